/*
 * Runs one Alipay payment through PayTask and classifies the result string, either returning
 * success or cancel as a boolean or throwing AlipayException with a user-facing message.
 */
package com.meizu.open.pay.sdk.thirdparty.alipay;

import android.app.Activity;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.meizu.res.R;

import java.net.URLDecoder;

public class AlipayPayHelper {

    public static boolean payWithAlipay(Activity activity, String orderInfo) throws AlipayException{
        try{
            PayTask loader = new PayTask(activity);
            // The order info arrives URL-encoded and is decoded as UTF-8 before PayTask.pay is
            // given it.
            String orderInfoUtf8 = URLDecoder.decode(orderInfo, "UTF-8");
            String result = loader.pay(orderInfoUtf8, true);
            Log.i("AlipayComponentHelper", "pay result : " + result);
            AlipayResult alipayResult = new AlipayResult(result);
            // Only a status that is not success, user cancel or a parameter error throws; those
            // last two return false.
            if (!alipayResult.isSuccess() && !alipayResult.isUserCancelled() && !alipayResult.isParamError()) {
                throw new AlipayException(alipayResult.getErrorMessage(activity));
            }
            return alipayResult.isSuccess();
        }catch (AlipayException e){
            throw e;
        }catch (Exception e){
            throw new AlipayException(activity.getString(R.string.alipay_unknown_error));
        }
    }

}
