package com.meizu.pay.model;

/**
 * Order fields sent to the system pay service.
 */
public class OrderInfo {
	protected String partner;
	protected String subject;
	protected String totalFee;
	protected String outTradeNo;
	protected String notifyUrl;
	protected String body;
	protected String extContent;
	protected String sign;
	protected String signType;
	protected String payAccounts;

	public String getPartner() {
		return partner;
	}

	public String getSubject() {
		return subject;
	}

	public String getTotalFee() {
		return totalFee;
	}

	public String getOutTradeNo() {
		return outTradeNo;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public String getBody() {
		return body;
	}

	public String getExtContent() {
		return extContent;
	}

	public String getSign() {
		return sign;
	}

	public String getSignType() {
		return signType;
	}

	public String getPayAccounts() {
		return payAccounts;
	}
}
