/*
 * Builds the array of Bundles that describe transaction elements. Each label in
 * TRANS_ELEMENTS_LABLE gets one Bundle holding a numeric ID, the label and a must-show flag set to
 * true. When the card type is "2", one more card-number entry is added at the end.
 * whichTransElementID supplies each label's ID, and buildCommonTransElements is its only caller.
 */
package com.meizu.cardwallet.buscard.utils;

import android.os.Bundle;
import android.util.Log;

import com.meizu.cardwallet.Constants;

public class CommonUtils {
	
	private static final String TAG = "buscard:Utils";
	
	public static final String KEY_FLYME_ID = "flymeID";
    public static final String KEY_CURRENT_ACTIVITY = "currentActivity";
    public static final String KEY_PAYMENT_CHANNEL = "paymentChannel";
    public static final String KEY_CARD_NO = "cardNo";
	
    /**
     * The order here sets the array order. Each entry must be a label that whichTransElementID
     * knows, or its Bundle gets ID -1.
     */
    public static final String[] TRANS_ELEMENTS_LABLE = { KEY_FLYME_ID, KEY_CURRENT_ACTIVITY,
            KEY_PAYMENT_CHANNEL };
	
	/**
	 * With cardType "2" the array has four entries: the three labels, then KEY_CARD_NO with ID 53.
	 * Any other value, null included, gives three entries, and "2".equals never throws on null.
	 */
	public static Bundle[] buildCommonTransElements(String cardType){
		final int N;
		if("2".equals(cardType)){
			N = TRANS_ELEMENTS_LABLE.length + 1;
		}else{
			N = TRANS_ELEMENTS_LABLE.length;
		}
        Bundle[] transElements = new Bundle[N];

        int i = 0;
        for (; i < TRANS_ELEMENTS_LABLE.length; ++i) {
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
        
        // card type "2" carries the card number as an extra element
        if(i < N){
        	// At this point i equals the label count, so this fills the last slot, index 3.
        	transElements[i] = new Bundle();
            transElements[i].putInt("transElementID", 53);
            transElements[i].putString("transElementLable",
                    CommonUtils.KEY_CARD_NO);
            transElements[i].putBoolean("transElementIsMustShow", true);
            if (Constants.D){
            	Log.d(TAG, "KEY_TRANS_ELEMENT_LABLE = "
            			+ CommonUtils.KEY_CARD_NO);
            }
        }
        
        return transElements;
	}
	
    /**
     * An unknown label gets -1 and a warning, not an exception. "cardNo" is not matched here,
     * which is why the card-number element sets 53 directly.
     */
    private static int whichTransElementID(String transElementLable) {
        int transElementID = -1;
        if (KEY_FLYME_ID.equals(transElementLable)) {
            transElementID = 50;
        } else if (KEY_CURRENT_ACTIVITY.equals(transElementLable)) {
            transElementID = 51;
        } else if (KEY_PAYMENT_CHANNEL.equals(transElementLable)) {
            transElementID = 52;
        } else {
        	Log.w(TAG, "unknown transElementLable = " + transElementLable);
        }
        
        if (Constants.D) Log.d(TAG, "transElementID = " + transElementID);
        
        return transElementID;
    }

}
