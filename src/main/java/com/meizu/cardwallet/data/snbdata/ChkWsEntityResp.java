package com.meizu.cardwallet.data.snbdata;

import java.io.Serializable;

/**
 * Answer of the upgrade check: resp_code and the environment as data (Gson bean).
 */
public class ChkWsEntityResp implements Serializable {

	private String resp_code;
	private EnvEntityResp data;

	public String getResp_code() {
		return resp_code;
	}

	public void setResp_code(String resp_code) {
		this.resp_code = resp_code;
	}

	public EnvEntityResp getData() {
		return data;
	}

	public void setData(EnvEntityResp data) {
		this.data = data;
	}
}
