/*
 * Wraps text in a SpannableString and colors the first occurrence of a target substring.
 */
package com.meizu.flyme.wallet.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.WalletApplication;

public class HighlightUtils {

    /**
     * Only the first match gets a span: text "coffee shop" with target "shop" colors indices 7 to
     * 11. An empty target leaves the text unstyled, and color 0 is replaced by colorPrimary.
     */
    public static CharSequence highlightText(String text,String target,int color){
        SpannableString builder = null;
        builder = new SpannableString(text);
        if (!TextUtils.isEmpty(target)) {
            int start = text.indexOf(target);
            if (start != -1) {
                if (color == 0) {
                    color = WalletApplication.getInstance().getAppContext().getResources().getColor(R.color.colorPrimary);
                }
                builder.setSpan(new ForegroundColorSpan(color), start,
                        start + target.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
