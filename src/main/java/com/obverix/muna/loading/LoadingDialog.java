/*
 * Shows a modal, untitled loading dialog whose style, layout and text view are looked up by name
 * in the given package's resources. Text passed before the view exists is held in textHint and
 * applied in onCreate, which runs the first time the dialog is shown. After that, setText writes
 * straight to the view. Neither the back key nor a touch outside cancels it.
 */
package com.obverix.muna.loading;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;

public class LoadingDialog extends Dialog implements ILoadingDialog {

    private static final String TAG = "UpdateDialog";
    private int screenWidth;
    private int screenHeight;

    Context context;
    String textHint;
    TextView textHintView;
    String mPackageName;

    /**
     * getIdentifier resolves the style named loadingDialog in packageName here, and the package
     * name is kept for the later layout and view lookups.
     */
    public LoadingDialog(Context context, String packageName) {
        super(context, context.getResources().getIdentifier("loadingDialog", "style", packageName));
        this.context = context;
        mPackageName = packageName;

    }

    /**
     * Returning true consumes the back key, so it never reaches Dialog and cannot dismiss the
     * dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Android requires requestFeature before setContentView adds content.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(context.getResources().getIdentifier("dialog_loading", "layout", mPackageName));
        // Because onCreate runs at first show, this overrides any setCancelable(true) made before
        // then.
        setCancelable(false);

        textHintView = (TextView) findViewById(context.getResources().getIdentifier("text_hit", "id", mPackageName));
        // Applies text that setText buffered before the view existed.
        if (!TextUtils.isEmpty(textHint)) {
            textHintView.setText(textHint);
        }
        setCanceledOnTouchOutside(false);
        DisplayMetrics metrics = new DisplayMetrics();

    }

    /**
     * Before onCreate the view is null, so the text is kept for onCreate to apply; later calls
     * update the view directly.
     */
    @Override
    public void setText(String text) {
        if (textHintView != null) {
            textHintView.setText(text);
        } else {
            textHint = text;

        }
    }

    /**
     * Rounds to the nearest pixel: density 2.75 and 10 dp give 27.5 + 0.5 = 28.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);

    }

    /**
     * Null or whitespace-only input returns 0, even when searching for a space. Example: "a,b,c"
     * with ',' gives 2.
     */
    public static int countStrCharAt(String sourceString, char searchChar) {
        int res = 0;
        if (sourceString == null || sourceString.trim().length() == 0) {
            return res;
        }

        int length = sourceString.length();
        for (int i = length - 1; i >= 0; --i) {
            if (sourceString.charAt(i) == searchChar) {
                res++;
            }
        }

        return res;
    }

    public void onEvent(int event) {

    }

    /**
     * Sets the text first so that a first show picks it up in onCreate.
     */
    @Override
    public void showDialog(Context context, String tipText) {
        setText(tipText);
        super.show();
    }

    @Override
    public void hideDialog() {
        super.dismiss();
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }
}
