/*
 * Request body that pairs a request code and a timestamp with a nested EnvEntity. toString renders
 * the whole object through JsonUtil.toJson, unformatted by default.
 */
package com.meizu.cardwallet.data.snbdata;

import com.meizu.cardwallet.buscard.snbutils.JsonUtil;

import java.io.Serializable;

public class ChkWsEntity implements Serializable {
	
	private String request_code;
	private String requesttimestamp;
	
	private EnvEntity data;

	public String getRequest_code() {
		return request_code;
	}

	public void setRequest_code(String request_code) {
		this.request_code = request_code;
	}

	public String getRequesttimestamp() {
		return requesttimestamp;
	}

	public void setRequesttimestamp(String requesttimestamp) {
		this.requesttimestamp = requesttimestamp;
	}

	public EnvEntity getData() {
		return data;
	}
	
	public void setData(EnvEntity data) {
		this.data = data;
	}
	
	@Override
	public String toString() {
		return toString(false);
	}
	
	/**
	 * Passes isFormat straight to JsonUtil.toJson along with this whole object, data included;
	 * toString() is the false case.
	 */
	public String toString(boolean isFormat) {
		return JsonUtil.toJson(this, isFormat);
	}

}
