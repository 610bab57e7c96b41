/*
 * Full-width modal list popup for bill settings. The constructor sizes it to the screen,
 * subtracting the action bar and status bar heights on Android N and later, and when isFlyme() is
 * true tries a reflective call on the inner popup window, falling back to a narrower width if that
 * throws. show() then caps the list at four rows of mz_preference_min_height and makes a click on
 * the list's parent dismiss the popup.
 */
package com.meizu.flyme.wallet.settings;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.compat.BillEditNavigator;
import com.meizu.flyme.wallet.util.DisplayInfo;

import flyme.support.v7.util.ResourceUtils;

public class BillSettingsPopupWindow extends ListPopupWindow {
    private Context context;

    public BillSettingsPopupWindow(Context context) {
        super(context);
        this.context = context;
        this.setModal(true);
        setWidth(DisplayInfo.getInstance().screenWidth);
        // From N on, the height leaves room for both bars; e.g. a 1920 px screen with a 144 px
        // action bar and a 72 px status bar gives 1704.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int actionBarHeight = ResourceUtils.getAppCompatActionBarHeight(context);
            int statusBarHeight = ResourceUtils.getStatusBarHeight(context);
            setHeight(DisplayInfo.getInstance().screenHeight - actionBarHeight - statusBarHeight);
        } else {
            setHeight(DisplayInfo.getInstance().screenHeight);
        }

        if (BillEditNavigator.isFlyme()) {
            try {
                // setHorizontalOffset runs before the reflective call, so the offset stays even
                // when the catch runs.
                setHorizontalOffset(-200);
                sdk.meizu.traffic.reflect.Reflector.fromObject(this)
                        .call("getPopupWindow")
                        .call("setMzClippingEnabled", true);
                setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                e.printStackTrace();
                // The fallback width trims 28 dp: at density 3 that is 84 px, so a 1080 px screen
                // gives 996.
                int nbheight = (int) (DisplayInfo.getInstance().density * 28);
                int width = DisplayInfo.getInstance().screenWidth - nbheight;
                setWidth(width);
            }
        }

        setPromptPosition(ListPopupWindow.POSITION_PROMPT_ABOVE);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4f000000")));
    }

    @Override
    public void show() {
        // Set before super.show() so it applies to this showing.
        setInputMethodMode(INPUT_METHOD_NOT_NEEDED);
        super.show();
        final ListView listView = getListView();
        if (listView != null) {
            // getListView() is only filled once super.show() has built the list, which is why this
            // runs after it.
            ViewGroup.LayoutParams params = getListView().getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;

            int count = getListView().getAdapter().getCount();
            int itemHeight = context.getResources().getDimensionPixelSize(R.dimen.mz_preference_min_height);
            // Four rows or fewer wrap their content; five or more fix the height at four rows,
            // e.g. six items at 144 px give 576 px and the rest scroll.
            params.height = count <= 4 ? ViewGroup.LayoutParams.WRAP_CONTENT : itemHeight * 4;
            listView.setLayoutParams(params);
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            listView.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_white));
            ((ViewGroup) getListView().getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
}
