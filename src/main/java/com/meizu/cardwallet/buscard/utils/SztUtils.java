/*
 * Builds three transaction-element Bundles, for payment money, order number and promotion flag.
 * They use the same Bundle keys as CommonUtils, but IDs 54 to 56 come from this class's own
 * whichTransElementID. Every element is first marked must-show, then the second one is switched to
 * optional.
 */
package com.meizu.cardwallet.buscard.utils;

import android.os.Bundle;
import android.util.Log;

import com.meizu.cardwallet.Constants;

public class SztUtils {

	private static final String TAG = "buscard:SztUtils";
	
	public static final String KEY_PAYMENT_MONEY = "paymentMoney";
    public static final String KEY_ORDER_NO = "orderNo";
    public static final String KEY_PROMOTION_FLAG = "promotionFlag";
    /**
     * Index 1 must stay KEY_ORDER_NO, because buildSztTransElements clears the must-show flag by
     * position, not by label.
     */
    public static final String[] TRANS_ELEMENTS_LABLE = { KEY_PAYMENT_MONEY, KEY_ORDER_NO,
            KEY_PROMOTION_FLAG };
			
	/**
	 * Returns a new array of three Bundles on each call, in label order.
	 */
	public static Bundle[] buildSztTransElements(){
		final int N = TRANS_ELEMENTS_LABLE.length;
        Bundle[] transElements = new Bundle[N];

        for (int i = 0; i < N; ++i) {
            transElements[i] = new Bundle();
            transElements[i].putInt("transElementID",
                    whichTransElementID(TRANS_ELEMENTS_LABLE[i]));
            transElements[i].putString("transElementLable",
                    TRANS_ELEMENTS_LABLE[i]);
            transElements[i].putBoolean("transElementIsMustShow", true);
            if (Constants.D){
            	Log.d(TAG, "KEY_TRANS_ELEMENT_LABLE = "
            			+ TRANS_ELEMENTS_LABLE[i]);
            }
        }
        
        // the order number element is optional
        transElements[1].putBoolean("transElementIsMustShow", false);
        
        return transElements;
	}
	
    /**
     * Returns -1 and logs a warning for any label outside the three keys. A changed label would
     * therefore get ID -1.
     */
    private static int whichTransElementID(String transElementLable) {
        int transElementID = -1;
        if (KEY_PAYMENT_MONEY.equals(transElementLable)) {
            transElementID = 54;
        } else if (KEY_ORDER_NO.equals(transElementLable)) {
            transElementID = 55;
        } else if (KEY_PROMOTION_FLAG.equals(transElementLable)) {
            transElementID = 56;
        } else {
        	Log.w(TAG, "unknown transElementLable = " + transElementLable);
        }
        
        if (Constants.D) Log.d(TAG, "transElementID = " + transElementID);
        
        return transElementID;
    }
	
}
