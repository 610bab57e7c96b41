package com.meizu.cardwallet.data.flymedata;

import com.meizu.cardwallet.buscard.snbutils.JsonUtil;

import java.util.HashMap;

/**
 * A record sync that failed, kept as JSON until the next try: the request parameters as data.
 */
public class SyncForFlymeAccountData {
	private HashMap<String, String> data;

	public HashMap<String, String> get_data() {
		return data;
	}

	public void set_data(HashMap<String, String> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return JsonUtil.toJson(this, false);
	}
}
