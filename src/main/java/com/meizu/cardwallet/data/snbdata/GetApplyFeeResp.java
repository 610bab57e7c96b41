/*
 * Response holder for an apply-fee query with four string fields: a response code, a switch
 * status, an amount and open-card detail. None of them is parsed or validated, and toString
 * renders the object through JsonUtil.toJson, compact by default.
 */
package com.meizu.cardwallet.data.snbdata;

import com.meizu.cardwallet.buscard.snbutils.JsonUtil;

public class GetApplyFeeResp {
	  private String resp_code;
	  private String switchstatus;
	  /**
	   * The amount stays a string exactly as set, so any numeric use must parse it at the call
	   * site.
	   */
	  private String amount;
	  private String open_card_detail;
	  
	  public String getResp_code()
	  {
	    return this.resp_code;
	  }
	  
	  public void setResp_code(String resp_code) {
	    this.resp_code = resp_code;
	  }
	  
	  public String getSwitchstatus() {
	    return this.switchstatus;
	  }
	  
	  public void setSwitchstatus(String switchstatus) {
	    this.switchstatus = switchstatus;
	  }
	  
	  public String getAmount() {
	    return this.amount;
	  }
	  
	  public void setAmount(String amount) {
	    this.amount = amount;
	  }
	  
	  public String getOpen_card_detail() {
	    return this.open_card_detail;
	  }
	  
	  public void setOpen_card_detail(String open_card_detail) {
	    this.open_card_detail = open_card_detail;
	  }
	
	@Override
	public String toString() {
		return toString(false);
	}
	
	public String toString(boolean isFormat) {
		return JsonUtil.toJson(this, isFormat);
	}

}
