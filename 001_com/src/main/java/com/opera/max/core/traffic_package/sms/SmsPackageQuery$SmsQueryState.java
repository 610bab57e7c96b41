package com.opera.max.core.traffic_package.sms;

import com.opera.max.core.traffic_package.PackageQueryState;
import com.opera.max.core.util.Keep;

@Keep
public enum SmsPackageQuery$SmsQueryState implements PackageQueryState {
	IDLE, QUERY_SMS_CODE, CONFIRM_SEND_SMS, SEND_QUERY_SMS, PARSE_RECEIVED_SMS, DONE;


	/**
	 * The id is the ordinal, so reordering constants changes ids.
	 */
	public int getId() {
		return this.ordinal();
	}


	public String getName() {
		return this.name();
	}

}
