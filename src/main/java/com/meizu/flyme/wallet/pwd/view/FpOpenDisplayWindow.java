/*
 * Dialog that asks the user to turn on fingerprint payment. Its views come from createContentView,
 * which BasePwdAlertWindow calls on the first show, so every method that touches them needs show()
 * to have run once. Each successful show resets the dialog to its opening state: the looping
 * fingerprint animation plus a tip whose protocol name is highlighted and tappable.
 * startValidation switches to a loading status and locks the close button and the tip. The caller
 * then finishes with showStateText, showStateWithAnim or setAnimEndListener. Dismissing also
 * pauses the fingerprint loop.
 */
package com.meizu.flyme.wallet.pwd.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.pwd.PwdEventTracker;
import com.meizu.flyme.wallet.pwd.PwdUtils;
import com.meizu.flyme.wallet.utils.HighlightUtils;
import com.meizu.flyme.wallet.utils.TextAnimUtils;
import com.meizu.flyme.wallet.widget.CustomStatusView;

/**
 * 开启指纹支付
 */

public class FpOpenDisplayWindow extends BasePwdAlertWindow implements View.OnClickListener {
    private PwdPopHeaderBar headerBar;
    private FingerprintView fingerprintView;
    private TextView stateText;
    private CustomStatusView statusView;

    public FpOpenDisplayWindow(Context context) {
        super(context);
    }

    public boolean isStatusVisible() {
        return statusView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void startValidation() {
        // Close is locked while validation runs; show() unlocks it again on the next display.
        headerBar.disableClose();
        stateText.setClickable(false);
        stateText.setText(context.getString(R.string.fp_validate_ing));
        // Stops the colour loop before hiding the view, so no Runnable keeps reposting while the
        // view is invisible.
        fingerprintView.stopIfReady();
        fingerprintView.setVisibility(View.INVISIBLE);
        statusView.setVisibility(View.VISIBLE);
        statusView.startLoading();
    }

    @Override
    public void onValidationEnd() {

    }

    @Override
    public View createContentView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_open_fp_window,
                null);
        headerBar = (PwdPopHeaderBar) contentView.findViewById(R.id.header_bar);
        stateText = (TextView)contentView.findViewById(R.id.tv_fp_state);
        stateText.setOnClickListener(this);
        fingerprintView = (FingerprintView) contentView.findViewById(R.id.fingerprint_view);
        statusView = (CustomStatusView) contentView.findViewById(R.id.fingerprint_status_view);
        // Close goes through dismissIfShowing, so a tap on a dialog that is already dismissed does
        // nothing. The about callback is empty, and the about button is hidden right after.
        headerBar.setTitle(context.getString(R.string.validate_fp), new PwdPopHeaderBar.HeaderListener() {
            @Override
            public void onClose() {
                dismissIfShowing();
            }

            @Override
            public void onAbout() {

            }
        });
        headerBar.setAboutVisible(false);

        return contentView;
    }

    public void showStateWithAnim(String stateWithAnim) {
        stateText.setClickable(false);
        stateText.setText(stateWithAnim);
        TextAnimUtils.playShakeAnimation(stateText);
    }

    public void showStateText(String s) {
        stateText.setClickable(false);
        stateText.setText(s);
    }

    /**
     * Setting the listener also starts the status view's end animation at once, so call it only
     * when the result is ready.
     */
    public void setAnimEndListener(CustomStatusView.AnimEndListener listener) {
        statusView.setAnimEndListener(listener);
        statusView.playEndAnim();
    }

    @Override
    public void onClick(View v) {
        // Only the tip text is registered with this listener. It is clickable, and so opens the
        // protocol, only while the opening tip is shown.
        if (v.getId() == R.id.tv_fp_state) {
            PwdUtils.openFpProtocol(context);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        fingerprintView.pause();
    }

    @Override
    public boolean show() {
        boolean isSuccessShow = super.show();
        // The reset runs only when this call actually showed the dialog, so a second show() does
        // not restart the animation or log a second page view.
        if (isSuccessShow) {
            headerBar.enableClose();
            String protocolName = context.getString(R.string.fp_payment_protocol);
            String fulStateText = String.format(context.getString(R.string.open_fp_payment_tip), protocolName);
            int colorPrimary = context.getResources().getColor(R.color.colorPrimary);
            CharSequence spannableState = HighlightUtils.highlightText(fulStateText, protocolName, colorPrimary);
            stateText.setText(spannableState);
            stateText.setClickable(true);
            statusView.setVisibility(View.INVISIBLE);
            fingerprintView.setVisibility(View.VISIBLE);
            fingerprintView.startAnimation();
            PwdEventTracker.trackEvent("page_show_open_fp_pay_dialog");
        }
        return isSuccessShow;
    }
}
