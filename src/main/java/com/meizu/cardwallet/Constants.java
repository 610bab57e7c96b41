/*
 * Shared constants for the card wallet service and its helpers: logging switches, service and
 * activity names, callback and message codes, Bundle key names and the string values stored under
 * them, plus three helpers for owner ids and error codes. Callback codes tag which request a
 * result answers, and message codes select the requested operation. The KEY_ and VAL_ strings must
 * match exactly wherever they are written and read. getSpTsmName turns an owner id into the owner
 * string, mapErrorCodeToIndex folds a raw error code into a small index, and getCodeGroup keeps
 * the bits above the five that the index keeps for small codes.
 */
package com.meizu.cardwallet;

public class Constants {

	/**
	 * Mutable rather than final, so they can be switched at runtime; both start off. In the
	 * classes here, V gates UpayConnectionListener's log lines and D gates
	 * ServiceConnectionTracker's.
	 */
	public static boolean V = false;
	public static boolean D = false;

	// service start action
	public static final String BIND_ACTION = "com.meizu.cardwallet.CardWalletService";
	public static final String BIND_ICardWalletService_ACTION = "com.meizu.cardwallet.ICardWalletService";

	/**
	 * Both home activity constants hold the same class name, so either one launches the same
	 * activity.
	 */
	public static final String ACTIVITY_BUSCARDHOME = "com.meizu.payservice.ui.home.HomeActivity";
	public static final String ACTIVITY_BANKCARDHOME = "com.meizu.payservice.ui.home.HomeActivity";

	/**
	 * These share the "1"/"0" strings of VAL_TYPE_CREDITCARD and VAL_TYPE_DEBITCARD further down,
	 * so a value written with one pair compares equal to the other.
	 */
	public static final String TYPE_CREDITCARD = "1";
	public static final String TYPE_DEBITCARD = "0";

	// result status callback type
	public static final int CALLBACK_TYPE_GET_SNB_APP_LIST = 1;
	/**
	 * Callback types run from 1 to 24 without gaps, so a new one takes the next free number. They
	 * overlap the message codes 1 and 2, so a number only has meaning together with the field it
	 * came from.
	 */
	public static final int CALLBACK_TYPE_GET_UPAY_APP_LIST = 2;
	public static final int CALLBACK_TYPE_GET_SNB_SE_APP_LIST = 3;
	public static final int CALLBACK_TYPE_GET_UPAY_SE_APP_LIST = 4;
	public static final int CALLBACK_TYPE_GET_DEFAULT_CARD = 5;
	public static final int CALLBACK_TYPE_SET_DEFAULT_CARD = 6;
	public static final int CALLBACK_TYPE_IS_DEFAULT_CARD = 7;
	public static final int CALLBACK_TYPE_APPLY_CARD_PREPARE = 8;
	public static final int CALLBACK_TYPE_APPLY_CARD = 9;
	public static final int CALLBACK_TYPE_GET_CARD_DETAIL = 10;
	public static final int CALLBACK_TYPE_GET_TRANS_RECORDS = 11;
	public static final int CALLBACK_TYPE_ECASH_TOP_UP = 12;
	public static final int CALLBACK_TYPE_DELETE_CARD = 13;
	public static final int CALLBACK_TYPE_GET_SE_ID = 14;
	public static final int CALLBACK_TYPE_GET_SMS_AUTH_CODE = 15;
	public static final int CALLBACK_TYPE_GET_CARD_NO_BALANCE = 16;
	public static final int CALLBACK_TYPE_SNB_INIT = 17;
	public static final int CALLBACK_TYPE_UPAY_INIT = 18;
	public static final int CALLBACK_TYPE_PAYMENT_COMPLETED = 19;
	public static final int CALLBACK_TYPE_GET_APPLY_CARD_FEE = 20;
	public static final int CALLBACK_TYPE_APPLY_REFUND = 21;
	public static final int CALLBACK_TYPE_CHK_ENVIRONMENT = 22;
	public static final int CALLBACK_TYPE_ENVIRONMENT_UPGRADE = 23;
	public static final int CALLBACK_TYPE_BEFORE_PAY = 24;

	// message type
	public static final int MSG_REGISTER_CLIENT = 1;
	/**
	 * Client registration uses 1 and 2, while operation messages use the separate block 100 to
	 * 117.
	 */
	public static final int MSG_UNREGISTER_CLIENT = 2;

	public static final int MSG_GET_CARD_LIST = 100;
	public static final int MSG_GET_SE_CARD_LIST = 101;
	public static final int MSG_GET_DEFAULT_CARD = 102;
	public static final int MSG_SET_DEFAULT_CARD = 103;
	public static final int MSG_IS_DEFAULT_CARD = 104;
	public static final int MSG_GET_CARD_INFO = 105;
	public static final int MSG_GET_TRANS_RECORDS = 106;
	public static final int MSG_APPLY_CARD_PREPARE = 107;
	public static final int MSG_APPLY_CARD = 108;
	public static final int MSG_ECASH_TOP_UP = 109;
	public static final int MSG_DELETE_CARD = 110;
	public static final int MSG_GET_SMS_AUTH_CODE = 111;
	public static final int MSG_GET_SE_ID = 112;
	public static final int MSG_GET_CARD_NO_BALANCE = 113;
	public static final int MSG_GET_APPLY_CARD_FEE = 114;
	public static final int MSG_GET_APPLY_REFUND = 115;
	public static final int MSG_CHK_ENVIRONMENT = 116;
	public static final int MSG_ENVIROMENT_UPGRADE = 117;

	// action type
	public static final String KEY_CALLBACK_TYPE = "callbackType";
	public static final String KEY_RESULT = "result";

	// card info key/value
	public static final String KEY_CARD_APPLY_MODE = "applyMode";
	public static final String KEY_CARD_RECHARGE_MODE = "cardRechargeMode";
	public static final String KEY_CARD_BALANCE = "cardBalance";
	public static final String KEY_CARD_OVERDRAW = "cardBalanceOverdraw";
	public static final String KEY_CARD_NUMBER = "cardNumber";
	public static final String KEY_CARD_VALID_DATE = "cardValidDate";
	public static final String KEY_CARD_CVN2 = "cardCVN2";
	public static final String KEY_CARD_SERVICE_PHONE = "cardServicePhone";
	/**
	 * Key strings here mix camelCase and snake_case; lookups match the exact string, case and
	 * underscores included, so reuse the constant instead of retyping it.
	 */
	public static final String KEY_ACTIVATION_STATUS = "activation_status";
	public static final String KEY_INS_STATUS = "install_status";
	public static final String KEY_IS_DEFAULT_CARD = "isDefaultCard";
	public static final String KEY_PROMOTION_FLAG = "promotionFlag";
	public static final String KEY_CARD_REFERENCE_ID = "cardReferenceID";

	public static final String KEY_SMS_AUTH_CODE = "smsAuthCode";
	public static final String KEY_ENCRYPT_PIN = "encryptPin";
	public static final String KEY_APP_CARD_ID = "cardID";
	public static final String KEY_TOP_UP_AMOUNT = "topUpAmount";
	public static final String KEY_CARD_RECHARGE_LOWER_LIMIT = "cardRechargeLowerLimit";
	public static final String KEY_ESE_CPLC = "eseCplc";
	public static final String KEY_CARD_QUERY_TAG = "tag";

	// card info key
	public static final String KEY_APP_ID = "appletID";
	/**
	 * KEY_APP_STATUS and KEY_CARD_PUBLISH_STATUS hold the same string, so a value stored under one
	 * is read back under the other.
	 */
	public static final String KEY_APP_STATUS = "appletPublishStatus";
	public static final String KEY_APP_VERSION = "appletIdVersion";
	public static final String KEY_CARD_ICON = "appletIcon";
	public static final String KEY_CARD_LOGO = "appletLogo";
	public static final String KEY_CARD_TYPE = "appletType";
	public static final String KEY_CARD_NAME = "appletName";
	public static final String KEY_CARD_DESC = "appletDescription";
	public static final String KEY_CARD_DOWNLOAD_COUNT = "appletDownloadCount";
	public static final String KEY_CARD_PUBLISH_TIME = "appletPublishTime";
	public static final String KEY_CARD_PUBLISH_STATUS = "appletPublishStatus";
	public static final String KEY_CARD_SPTSM_OWNER = "appletSpTsmOwner";
	public static final String KEY_CARD_TRANS_ELEMENTS = "appTransElements";

	// card's provider info key
	public static final String KEY_CARD_PROVIDER_AGREEMENT = "cardProviderAgreement";
	public static final String KEY_CARD_PROVIDER_LOGO = "cardProviderLogo";
	public static final String KEY_CARD_PROVIDER = "cardProvider";

	// card's detail key
	public static final String KEY_CARD_DETAIL = "appDetail";
	public static final String KEY_CARD_UP_AGREEMENT = "unionPayAgreement";

	// transaction record key
	public static final String KEY_CARD_TRANS_AMOUNT = "transaction_amount";
	public static final String KEY_CARD_TRANS_LOCATION = "transaction_location";
	public static final String KEY_CARD_TRANS_MERCHANT_NAME = "transaction_merchant_name";
	public static final String KEY_CARD_TRANS_STATUS = "transaction_status";
	public static final String KEY_CARD_TRANS_TYPE = "transaction_type";
	public static final String KEY_CARD_TRANS_TIME = "transaction_time";

	// result status
	public static final String KEY_RESULT_STATUS = "callbackStatus";

	// card transaction element
	public static final String KEY_TRANS_ELEMENT_ID = "transElementID";
	public static final String KEY_TRANS_ELEMENT_NAME = "transElementName";
	public static final String KEY_TRANS_ELEMENT_LABLE = "transElementLable";
	public static final String KEY_TRANS_ELEMENT_TYPE = "transElementType";
	public static final String KEY_TRANS_ELEMENT_VERIRY_RULE = "transElementVerifyRule";
	public static final String KEY_TRANS_ELEMENT_HINT = "transElementHint";
	public static final String KEY_TRANS_ELEMENT_IS_MUST_SHOW = "transElementIsMustShow";
	public static final String KEY_TRANS_ELEMENT_VALUE = "transElementValue";

	// card status value
	public static final String VAL_ACTIVE_CARD = "1";
	public static final String VAL_INACTIVE_CARD = "0";
	public static final String VAL_CARD_PROMOTION_EXIST = "1";
	public static final String VAL_CARD_PROMOTION_NOT_EXIST = "0";

	// card type value
	public static final String VAL_CARD_TYPE_BANK = "0";
	/**
	 * Two card-type encodings exist: bank/bus use one digit ("0"/"1"), while debit, credit and
	 * e-cash use two ("01", "02", "06"), so "1" never equals "01".
	 */
	public static final String VAL_CARD_TYPE_BUS = "1";

	public static final String VAL_CARD_TYPE_DEBITCARD = "01";
	public static final String VAL_CARD_TYPE_CREDITCARD = "02";
	public static final String VAL_CARD_TYPE_ECASH = "06";

	public static final String VAL_TYPE_DEBITCARD = "0";
	public static final String VAL_TYPE_CREDITCARD = "1";

	/**
	 * Bus card kinds are the one-digit strings "0" to "3".
	 */
	public static final String VAL_TYPE_BUS_CHONGQING = "0";
	public static final String VAL_TYPE_BUS_SUZHOU = "1";
	public static final String VAL_TYPE_BUS_SZT = "2";
	public static final String VAL_TYPE_BUS_WUHAN = "3";

	// sp tsm owner value
	public static final String VAL_APP_SPTSM_SNOWBALL = "elterix";
	public static final String VAL_APP_SPTSM_UPAY = "unionpay";

	// unionpay applet status
	public static final String VAL_APP_STATUS_UPAY_APPROVED = "00"; // 申请通过,
																	// 智能卡已开通
	public static final String VAL_APP_STATUS_UPAY_NOTAPPROVED = "01"; // 申请未通过
	/**
	 * Status codes are two-digit strings with no constant for "03" or "04"; the leading zero
	 * matters, so "5" does not equal VAL_APP_STATUS_UPAY_OPEN.
	 */
	public static final String VAL_APP_STATUS_UPAY_APPROVING = "02"; // 资料审核中
	public static final String VAL_APP_STATUS_UPAY_OPEN = "05"; // 从银联取得该用户开通的所有有效智能卡
	public static final String VAL_APP_STATUS_UPAY_APPLY = "06"; // 同意领用
	public static final String VAL_APP_STATUS_UPAY_VIEW = "07"; // 跳转转至银联门户

	// element type value
	public static final int VAL_TRANS_ELEMENT_ID_CARD_HOLDER_NAME = 1;
	/**
	 * Element ids run from 1 to 12 and then from 50 to 56; 13 to 49 are unassigned, so a new id
	 * has to avoid both blocks.
	 */
	public static final int VAL_TRANS_ELEMENT_ID_ID_TYPE = 2;
	public static final int VAL_TRANS_ELEMENT_ID_ID_NO = 3;
	public static final int VAL_TRANS_ELEMENT_ID_PHONE_NO = 4;
	public static final int VAL_TRANS_ELEMENT_ID_SMS_AUTH_CODE = 5;
	public static final int VAL_TRANS_ELEMENT_ID_ACCOUNT_LIMIT = 6;
	public static final int VAL_TRANS_ELEMENT_ID_ACCOUNT_TYPE = 7;
	public static final int VAL_TRANS_ELEMENT_ID_PAN = 8;
	public static final int VAL_TRANS_ELEMENT_ID_PIN = 9;
	public static final int VAL_TRANS_ELEMENT_ID_CARD_TYPE = 10;
	public static final int VAL_TRANS_ELEMENT_ID_CVN2 = 11;
	public static final int VAL_TRANS_ELEMENT_ID_EXPIRY_DATE = 12;
	public static final int VAL_TRANS_ELEMENT_ID_FLYME_ID = 50;
	public static final int VAL_TRANS_ELEMENT_ID_CURRENT_ACTIVITY = 51;
	public static final int VAL_TRANS_ELEMENT_ID_PAYMENT_CHANNEL = 52;
	public static final int VAL_TRANS_ELEMENT_ID_CARD_NO = 53;
	public static final int VAL_TRANS_ELEMENT_ID_PAYMENT_MONEY = 54;
	public static final int VAL_TRANS_ELEMENT_ID_ORDER_NO = 55;
	public static final int VAL_TRANS_ELEMENT_ID_PROMOTION_FLAG = 56;

	// current activity
	public static final String KEY_TRANS_ACTION_TYPE = "transaction_action_type";
	public static final String KEY_TRANS_APPLY_DEL = "transaction_appley_del";

	// transaction record type value
	public static final String VAL_TRANS_RECORD_TOPUP = "1";
	public static final String VAL_TRANS_RECORD_LOCAL_CONSUME = "2";
	public static final String VAL_TRANS_RECORD_REMOTE_CONSUME = "3";

	// action type
	public static final String VAL_TRANS_ACTION_TYPE_SNB_APPLY = "1";
	public static final String VAL_TRANS_ACTION_TYPE_SNB_TOPUP = "2";
	// payment channel
	public static final String KEY_ORDER_PAYMENT_CHANNEL = "paymentChannel";

	// Order status
	public static final String KEY_ORDER_STATUS = "orderStatus";
	/**
	 * Order status values are the one-digit strings "0" through "3", kept as strings like the
	 * other VAL_ constants.
	 */
	public static final String VAL_ORDER_STATUS_PAYMENT_TERMINAL = "0";
	public static final String VAL_ORDER_STATUS_PAYMENT_FAILED = "1";
	public static final String VAL_ORDER_STATUS_PAYMENT_SUCCESS = "2";
	public static final String VAL_ORDER_STATUS_APPLY_REFUND_SUCCESS = "3";

	public static final String KEY_ORDER_NO = "orderNo";
	public static final String KEY_ORDER_MONEY = "orderMoney";

	// AID instance
	public static final String AID_SZT_INSTANCE = "535A542E57414C4C45542E454E56";
	public static final String AID_MIFARE_INSTANCE = "A0000003964D344D114D45495A554D46";
	/**
	 * 1 and 2 are the only ids that getSpTsmName resolves to an owner string; any other int yields
	 * its fallback text.
	 */
	public static final int SNB_SPTSM_OWNER_ID = 1;
	public static final int UPAY_SPTSM_OWNER_ID = 2;

	public static final String KEY_CARD_APPLY_FEE = "applyCardFee";

	public static final String KEY_UPGRADE_URL = "upgrade_url";
	public static final String KEY_UPGRADE_LOG = "upgrade_log";
	public static final String KEY_UPGRADE_SIZE = "upgrade_size";
	public static final String KEY_UPGRADE_VERSION_CODE = "upgrade_version_code";
	public static final String KEY_UPGRADE_VERSION_NAME = "upgrade_version_name";
	public static final String KEY_MUST_UPGRADE_ENV = "mustUpgradeEnv";

	/**
	 * Maps 1 to VAL_APP_SPTSM_SNOWBALL and 2 to VAL_APP_SPTSM_UPAY. Any other id, including 0 or a
	 * negative, returns the literal "Unknow sp tsm" rather than null, so a null check cannot
	 * detect an unknown owner.
	 */
	public static final String getSpTsmName(int spTsmId) {
		String spTsm = "Unknow sp tsm";
		switch (spTsmId) {
		case SNB_SPTSM_OWNER_ID:
			spTsm = Constants.VAL_APP_SPTSM_SNOWBALL;
			break;
		case UPAY_SPTSM_OWNER_ID:
			spTsm = Constants.VAL_APP_SPTSM_UPAY;
			break;
		default:
			break;
		}

		return spTsm;
	}

	/*
	 * Maps a TSM error code to an error index. Codes up to 1000000 keep
	 * field [4:0]; larger ones are mapped by their first five digits.
	 */
	static final int mapErrorCodeToIndex(int error_code) {
		// index only picks between two cases: 1 for codes up to and including 1000000 (negatives
		// included) and 2 for codes above it.
		int index = 0;
		if (error_code > 1000000)
			index = 2;
		else
			index = 1;

		switch (index) {
		case 1:
			// Keeps the low five bits, giving 0 to 31: 37 & 0x1F = 5, 1000000 & 0x1F = 0, and -1 &
			// 0x1F = 31.
			return error_code & 0x1F;
		case 2:
			// Any code above 1000000 has at least seven digits and no minus sign, so substring(0,
			// 5) cannot go out of range.
			String strErrorCode = Integer.toString(error_code);
			String group = strErrorCode.substring(0, 5);
			// Example: 10007123 gives the prefix "10007" and returns 4, while 10010555 and
			// 10024000 both return 10. Several prefixes share a result, so an index cannot be
			// traced back to one group.
			switch (group) {
			case "10007":
				return 4;
			case "10010":
			case "10024":
				return 10;
			case "10011":
			case "10006":
				return 8;
			case "10005":
				return 14;
			case "10008":
				return 2;
			case "10012":
			case "10013":
				return 9;
			case "10026":
				return 5;
			case "10025":
				return 6;
			case "10019":
				return 15;
			case "10020":
				return 12;
			case "10001":
				return 18;
			case "10014":
				return 13;
			case "10021":
				return 11;
			}
			// Prefixes not listed, such as "20000" from 2000001, fall back to the low five bits:
			// 2000001 & 0x1F = 1.
			return error_code & 0x1F;
		}
		return error_code & 0x1F;
	}

	/*
	 * TSM Error Code, bits above field [4:0]
	 */
	static final int getCodeGroup(int error_code) {
		// Arithmetic shift: 37 >> 5 = 1 and 1000000 >> 5 = 31250, so (code >> 5) * 32 + (code &
		// 0x1F) rebuilds the code. Negative codes stay negative: -1 >> 5 = -1, and -1 * 32 + 31 =
		// -1.
		return error_code >> 5;
	}
}
