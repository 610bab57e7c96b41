/*
 * Unchanging holder for a validation message's text, keyword, color and retry and fallback flags;
 * getText passes text, keyword and color to HighlightUtils to build the displayed text.
 */
package com.meizu.flyme.wallet.pwd.validate;

import android.text.TextUtils;

import com.meizu.flyme.wallet.utils.HighlightUtils;

public class ValidateMessage {

    private String text;
    private String keyword;
    private int color;
    private boolean retryable;
    private boolean fallback;

    public ValidateMessage(String text, String keyword, int color, boolean retryable, boolean fallback) {
        this.text = text;
        this.keyword = keyword;
        this.color = color;
        this.retryable = retryable;
        this.fallback = fallback;
    }

    public CharSequence getText() {
        // Null or empty text skips highlighting and is returned unchanged, so callers may get null
        // back.
        if (!TextUtils.isEmpty(text)) {
            return HighlightUtils.highlightText(text, keyword, color);
        } else {
            return text;
        }
    }

    public boolean isRetryable() {
        return retryable;
    }

    public boolean isFallback() {
        return fallback;
    }
}
