package com.meizu.cardwallet.buscard.snbutils;

import java.io.Serializable;

/**
 * Token answer of the transit-card server (Gson bean).
 */
public class TokenData implements Serializable {

	private String resp_code;
	private String token;

	public String getResp_code() {
		return resp_code;
	}

	public void setResp_code(String resp_code) {
		this.resp_code = resp_code;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
