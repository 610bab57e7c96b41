package com.meizu.cardwallet.buscard.snbutils;

import java.io.Serializable;

/**
 * Common answer of the transit-card server (Gson bean).
 */
public class BaseResponse implements Serializable {

	private String resp_code;
	private String resp_msg;

	public String getResp_code() {
		return resp_code;
	}

	public void setResp_code(String resp_code) {
		this.resp_code = resp_code;
	}

	public String getResp_msg() {
		return resp_msg;
	}

	public void setResp_msg(String resp_msg) {
		this.resp_msg = resp_msg;
	}
}
