/*
 * A movement method that makes ClickableSpans in a TextView respond to taps. A touch down
 * highlights the span under the finger, and a touch up fires its onClick. Other actions, and
 * touches that miss every span, are left unhandled. getInstance creates one shared object on its
 * first call.
 */
package com.velrodor.news.view;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class ClickableLinkMovementMethod extends BaseMovementMethod {

    private static ClickableLinkMovementMethod instance;

    public static ClickableLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new ClickableLinkMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Converts view coordinates to layout coordinates: with paddingLeft 10 and scrollX 30,
            // a touch at x 50 maps to 70 in the text layout.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // A zero-length range returns the spans that cover that offset; when several overlap,
            // only the first is used.
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            if (links.length > 0) {
                if (action == MotionEvent.ACTION_UP) {
                    links[0].onClick(widget);
                } else {
                    Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
                }
                // Returning true consumes the touch, so the TextView does not also handle it.
                return true;
            } else {
                // A touch outside every span clears any highlight left by an earlier down.
                Selection.removeSelection(buffer);
            }
        }
        return false;
    }

    @Override
    public void initialize(TextView widget, Spannable text) {
        // Starts each text with no selection, so no span appears highlighted before a touch.
        Selection.removeSelection(text);
    }
}
