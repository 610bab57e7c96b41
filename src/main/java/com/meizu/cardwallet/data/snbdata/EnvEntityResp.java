/*
 * Response holder for an environment check: a result code, an upgrade description (URL, size, log,
 * version code and name, method, notification title and content) and a need_info_code, all held as
 * strings. Only upgrade_version_code has a default and a guard; the other fields start null and
 * are stored as given. toString renders the object through JsonUtil.toJson.
 */
package com.meizu.cardwallet.data.snbdata;

import com.meizu.cardwallet.buscard.snbutils.JsonUtil;

/**
 * 检查环境响应Json的POJO类
 *
 */
public class EnvEntityResp {
	
	private String result_code;
	private String upgrade_url;
	/**
	 * Size stays the string that was set; nothing here parses it into a number.
	 */
	private String upgrade_size;
	private String upgrade_log;
	/**
	 * Defaults to "0", so a fresh instance reports "0" rather than null.
	 */
	private String upgrade_version_code = "0";
	private String upgrade_version_name;
	private String upgrade_method;
	private String upgrade_noti_title;
	private String upgrade_noti_content;
	private String need_info_code;
	
	public String getResult_code() {
		return result_code;
	}

	public void setResult_code(String result_code) {
		this.result_code = result_code;
	}

	public String getUpgrade_url() {
		return upgrade_url;
	}

	public void setUpgrade_url(String upgrade_url) {
		this.upgrade_url = upgrade_url;
	}

	public String getUpgrade_size() {
		return upgrade_size;
	}

	public void setUpgrade_size(String upgrade_size) {
		this.upgrade_size = upgrade_size;
	}

	public String getUpgrade_log() {
		return upgrade_log;
	}

	public void setUpgrade_log(String upgrade_log) {
		this.upgrade_log = upgrade_log;
	}

	public String getUpgrade_version_code() {
		return upgrade_version_code;
	}

	public void setUpgrade_version_code(String upgrade_version_code) {
		// Replaces null with "0", so the getter stays non-null after any call made here. For
		// example, setUpgrade_version_code(null) makes the getter return "0", while any other
		// string, blank ones included, is stored unchanged.
		this.upgrade_version_code = upgrade_version_code == null ? "0" : upgrade_version_code;
	}

	public String getUpgrade_version_name() {
		return upgrade_version_name;
	}

	public void setUpgrade_version_name(String upgrade_version_name) {
		this.upgrade_version_name = upgrade_version_name;
	}

	public String getUpgrade_method() {
		return upgrade_method;
	}

	public void setUpgrade_method(String upgrade_method) {
		this.upgrade_method = upgrade_method;
	}

	public String getUpgrade_noti_title() {
		return upgrade_noti_title;
	}

	public void setUpgrade_noti_title(String upgrade_noti_title) {
		this.upgrade_noti_title = upgrade_noti_title;
	}

	public String getUpgrade_noti_content() {
		return upgrade_noti_content;
	}

	public void setUpgrade_noti_content(String upgrade_noti_content) {
		this.upgrade_noti_content = upgrade_noti_content;
	}

	public String getNeed_info_code() {
		return need_info_code;
	}

	public void setNeed_info_code(String need_info_code) {
		this.need_info_code = need_info_code;
	}

	@Override
	public String toString() {
		return toString(false);
	}
	
	public String toString(boolean isFormat) {
		return JsonUtil.toJson(this, isFormat);
	}

}
