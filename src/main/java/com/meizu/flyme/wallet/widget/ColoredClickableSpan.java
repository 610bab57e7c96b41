/*
 * Base for clickable text spans that draw in a color resource with no underline; subclasses supply
 * onClick.
 */
package com.meizu.flyme.wallet.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import com.meizu.flyme.wallet.WalletApplication;

public abstract class ColoredClickableSpan extends ClickableSpan {

    protected int colorResId;

    public ColoredClickableSpan(int colorResId) {
        this.colorResId = colorResId;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // The color is looked up through the application singleton on every draw, so colorResId
        // must name a color resource and the application instance must exist by then.
        ds.setColor(WalletApplication.getInstance().getResources().getColor(colorResId));
        ds.bgColor = 0xffffff;
        ds.setUnderlineText(false);
    }

}
