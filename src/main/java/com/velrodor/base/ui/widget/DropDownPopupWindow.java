/*
 * A popup window that, on API 24 and later, resizes itself before showing as a drop-down so that
 * it fills the screen from below the anchor to the bottom edge.
 */
package com.velrodor.base.ui.widget;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class DropDownPopupWindow extends PopupWindow {
    public DropDownPopupWindow() {
        this(null, 0, 0);
    }

    public DropDownPopupWindow(View contentView, int width, int height) {
        this(contentView, width, height, false);
    }

    public DropDownPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        int height = getHeight();
        // API 24 及以上：高度设为屏幕高度减去锚点View的底部和纵向偏移
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // For example, a 1920px display, an anchor whose visible bottom is at 400 and a yoff
            // of 20 give a height of 1500. WRAP_CONTENT heights are kept, and any other value,
            // including MATCH_PARENT, is replaced.
            height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom - yoff;
            setHeight(height);
        }
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }
}
