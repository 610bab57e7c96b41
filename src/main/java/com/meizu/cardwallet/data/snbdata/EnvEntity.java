/*
 * Plain holder for fifteen string values: versions, device and phone identifiers such as imei,
 * mobile_number and uid, and the application's package name and version. Every field starts null,
 * and each setter stores its argument unchanged, with no null, empty or format check, so callers
 * must fill in whatever the receiver needs. Getters and setters map one-to-one to fields, and none
 * derives or caches a value. toString hands the object to JsonUtil.toJson, so its string form is
 * whatever that utility produces.
 */
package com.meizu.cardwallet.data.snbdata;

import com.meizu.cardwallet.buscard.snbutils.JsonUtil;

public class EnvEntity {
	
	/**
	 * Version codes are kept as strings like the names, so ws_version_code and
	 * application_version_code are never parsed or compared as numbers here.
	 */
	private String jcop_version;
	private String cplc;
	private String se_version;
	private String ws_version_code;
	private String ws_version_name;
	private String mobile_number;
	private String mobile_vendor;
	private String mobile_model;
	private String rom_version;
	private String imei;
	private String uid;
	private String android_version;
	private String application_packagename;
	private String application_version_name;
	private String application_version_code;
	
	public String getJcop_version() {
		return jcop_version;
	}

	public void setJcop_version(String jcop_version) {
		this.jcop_version = jcop_version;
	}

	public String getCplc() {
		return cplc;
	}

	public void setCplc(String cplc) {
		this.cplc = cplc;
	}

	public String getWs_version_code() {
		return ws_version_code;
	}

	public void setWs_version_code(String ws_version_code) {
		this.ws_version_code = ws_version_code;
	}

	public String getWs_version_name() {
		return ws_version_name;
	}

	public void setWs_version_name(String ws_version_name) {
		this.ws_version_name = ws_version_name;
	}

	public String getMobile_number() {
		return mobile_number;
	}

	public void setMobile_number(String mobile_number) {
		this.mobile_number = mobile_number;
	}

	public String getMobile_vendor() {
		return mobile_vendor;
	}

	public void setMobile_vendor(String mobile_vendor) {
		this.mobile_vendor = mobile_vendor;
	}

	public String getMobile_model() {
		return mobile_model;
	}

	public void setMobile_model(String mobile_model) {
		this.mobile_model = mobile_model;
	}

	public String getRom_version() {
		return rom_version;
	}

	public void setRom_version(String rom_version) {
		this.rom_version = rom_version;
	}

	public String getSe_version() {
		return se_version;
	}

	public void setSe_version(String se_version) {
		this.se_version = se_version;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getAndroid_version() {
		return android_version;
	}

	public void setAndroid_version(String android_version) {
		this.android_version = android_version;
	}

	public String getApplication_packagename() {
		return application_packagename;
	}

	public void setApplication_packagename(String application_packagename) {
		this.application_packagename = application_packagename;
	}

	public String getApplication_version_name() {
		return application_version_name;
	}

	public void setApplication_version_name(String application_version_name) {
		this.application_version_name = application_version_name;
	}

	public String getApplication_version_code() {
		return application_version_code;
	}

	public void setApplication_version_code(String application_version_code) {
		this.application_version_code = application_version_code;
	}
	
	/**
	 * Fixed to the unformatted variant; call toString(true) for the formatted form from JsonUtil.
	 */
	@Override
	public String toString() {
		return toString(false);
	}
	
	/**
	 * Delegates entirely to JsonUtil.toJson, so how null fields and field names appear in the
	 * output follows that utility.
	 */
	public String toString(boolean isFormat) {
		return JsonUtil.toJson(this, isFormat);
	}

}
