package com.meizu.cardwallet.data.snbdata;

import com.meizu.cardwallet.buscard.snbutils.BaseResponse;

/**
 * Refund answer of the transit-card server (Gson bean): the common resp_code and resp_msg.
 */
public class ApplyRefundResp extends BaseResponse {
}
