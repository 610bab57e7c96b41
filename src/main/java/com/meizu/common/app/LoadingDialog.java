/*
 * Shows a dimmed, untitled dialog holding a loading animation view and an optional message. The
 * constructor sets the defaults, which are a 0.7 dim, no custom text color and the loading
 * background drawable. onCreate applies these to the window, inflates the layout and then looks up
 * the child views. setMessage works both before and after creation. Before creation the text is
 * only stored and later applied by initViews; after creation it is also set on the view at once.
 * onStart and onStop show and hide the root layout.
 */
package com.meizu.common.app;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.common.R;
import com.meizu.common.widget.LoadingAnimotionView;

public class LoadingDialog extends Dialog {
    private Context context;
    private Drawable backgroundDrawable;
    private RelativeLayout rootLayout;
    private LoadingAnimotionView loadingView;
    private TextView messageView;
    private CharSequence message;
    private int textColor;
    private float dimAmount;
    private boolean cancelable;
    private Window dialogWindow;

    public LoadingDialog(Context context) {
        this(context, R.style.LoadingDialogTheme);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        // -1 means "no custom color", and initViews then keeps the layout's own text color.
        this.textColor = -1;
        this.dimAmount = 0.7f;
        this.context = getContext();
        backgroundDrawable = this.context.getResources().getDrawable(R.drawable.mc_loading_alert);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogWindow = getWindow();
        // Android requires window features to be requested before setContentView, so this must
        // stay ahead of the layout inflation below.
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = dimAmount;
        dialogWindow.setAttributes(params);
        dialogWindow.setBackgroundDrawable(backgroundDrawable);
        setContentView(R.layout.loading_alert_dialog);
        initViews();
    }

    private void initViews(){
        rootLayout = (RelativeLayout)findViewById(R.id.relativeLayout);
        loadingView = (LoadingAnimotionView)findViewById(R.id.applyAnimView);
        messageView = (TextView)findViewById(R.id.applyAnimTitle);
        // A null or empty message leaves the layout's own text in place.
        if (messageView != null && !TextUtils.isEmpty(message)) {
            messageView.setText(message);
            if (textColor != -1) {
                messageView.setTextColor(textColor);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(rootLayout != null) {
            rootLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(rootLayout != null) {
            rootLayout.setVisibility(View.INVISIBLE);
        }
    }


    public void setMessage(CharSequence message) {
        this.message = message;
        // Before onCreate runs, messageView is still null, so the message is only stored here and
        // applied later by initViews.
        if (messageView != null && !TextUtils.isEmpty(this.message)) {
            messageView.setText(this.message);
        }
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        // The flag is stored next to the superclass's own handling.
        this.cancelable = cancelable;
    }
}
