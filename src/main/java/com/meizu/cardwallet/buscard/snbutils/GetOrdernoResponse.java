package com.meizu.cardwallet.buscard.snbutils;

import java.io.Serializable;

/**
 * Order-number answer of the transit-card server (Gson bean).
 */
public class GetOrdernoResponse implements Serializable {

	private String resp_code;
	private String biz_serial_no;
	private String notify_url;
	private int txn_amt;

	public String getResp_code() {
		return resp_code;
	}

	public void setResp_code(String resp_code) {
		this.resp_code = resp_code;
	}

	public String getBiz_serial_no() {
		return biz_serial_no;
	}

	public void setBiz_serial_no(String biz_serial_no) {
		this.biz_serial_no = biz_serial_no;
	}

	public String getNotify_url() {
		return notify_url;
	}

	public void setNotify_url(String notify_url) {
		this.notify_url = notify_url;
	}

	public int getTxn_amt() {
		return txn_amt;
	}

	public void setTxn_amt(int txn_amt) {
		this.txn_amt = txn_amt;
	}
}
