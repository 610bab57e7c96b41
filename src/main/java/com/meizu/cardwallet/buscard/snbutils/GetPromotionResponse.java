package com.meizu.cardwallet.buscard.snbutils;

import java.io.Serializable;

/**
 * Promotion answer of the transit-card server (Gson bean).
 */
public class GetPromotionResponse implements Serializable {

	private String resp_code;
	private String activity_flag;
	private String card_switch_status;
	private int charge_amount;

	public String getResp_code() {
		return resp_code;
	}

	public void setResp_code(String resp_code) {
		this.resp_code = resp_code;
	}

	public String getActivity_flag() {
		return activity_flag;
	}

	public void setActivity_flag(String activity_flag) {
		this.activity_flag = activity_flag;
	}

	public String getCard_switch_status() {
		return card_switch_status;
	}

	public void setCard_switch_status(String card_switch_status) {
		this.card_switch_status = card_switch_status;
	}

	public int getCharge_amount() {
		return charge_amount;
	}

	public void setCharge_amount(int charge_amount) {
		this.charge_amount = charge_amount;
	}
}
