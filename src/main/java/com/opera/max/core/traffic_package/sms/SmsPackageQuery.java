package com.opera.max.core.traffic_package.sms;

import android.support.annotation.Keep;

import com.opera.max.core.traffic_package.PackageQueryError;
import com.opera.max.core.traffic_package.PackageQueryState;
import com.opera.max.core.traffic_package.PackageQueryType;

public class SmsPackageQuery {

	@Keep
	public enum SmsQueryError implements PackageQueryError {
		NO_ERROR, NETWORK_ERROR, CONTENT_ERROR, RECV_SMS_TIMEOUT_ERROR, SEND_SMS_ERROR, ABORTED_ERROR, SERVER_ERROR, NOT_SUPPORT_ERROR, INQUIRY_CODE_NOT_FOUND_ERROR, INQUIRY_CODE_CHANGED_ERROR, OPERATOR_BUSY_ERROR, INCORRECT_INQUIRY_CODE_ERROR, SIM_NOT_READY, OTHER_ERROR;


		@Override
		public boolean isApiOrderNotSupported() {
			return false;
		}


		public boolean isNoCapabilityError() {
			return false;
		}


		public boolean isIncorrectInquiryCodeError() {
			return this == INCORRECT_INQUIRY_CODE_ERROR;
		}


		public boolean isReceiveSmsTimeoutError() {
			return this == RECV_SMS_TIMEOUT_ERROR;
		}


		@Override
		public int getId() {
			// The id is the ordinal, so reordering or inserting constants changes ids. New constants
			// should be appended at the end.
			return this.ordinal();
		}


		@Override
		public String getErrorMessage() {
			// The message is the constant's name, so renaming a constant changes the message.
			return this.name();
		}


		@Override
		public boolean isOK() {
			return this == NO_ERROR;
		}


		public PackageQueryType getQueryType() {
			return PackageQueryType.SMS;
		}

	}

	@Keep
	public enum SmsQueryState implements PackageQueryState {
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
}
