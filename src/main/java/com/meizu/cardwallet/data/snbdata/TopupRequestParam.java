package com.meizu.cardwallet.data.snbdata;

import java.io.Serializable;

/**
 * Top-up request of the wallet service, sent as JSON.
 */
public class TopupRequestParam implements Serializable {

	private String instance_id;
	private String token;

	public String getInstance_id() {
		return instance_id;
	}

	public void setInstance_id(String instance_id) {
		this.instance_id = instance_id;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
