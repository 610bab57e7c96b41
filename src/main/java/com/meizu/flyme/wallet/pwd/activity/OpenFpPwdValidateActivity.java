/*
 * Collects a payment PIN on a popup keyboard, sends its digest through
 * MzSoterHelper.uploadAuthKey, and finishes with RESULT_OK and the digest as the "pwd" extra when
 * the callback's result.a() is true. During creation it builds the keyboard, calls generateAuthKey
 * with net false, and clears the ASK through MzSoterHelper.clearAsk. The keyboard opens 100 ms
 * after the first resume and again whenever the input view is tapped. A complete PIN dismisses the
 * keyboard. With no network it clears the input and shows a network dialog. Failures write a
 * formatted message into the error text and reopen the keyboard empty.
 */
package com.meizu.flyme.wallet.pwd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.dialog.DialogUtils;
import com.meizu.flyme.wallet.pwd.PwdUtils;
import com.meizu.flyme.wallet.pwd.soter.MzSoterHelper;
import com.meizu.flyme.wallet.pwd.soter.SoterCallback;
import com.meizu.flyme.wallet.pwd.soter.SoterErrorFormatter;
import com.meizu.flyme.wallet.pwd.soter.net.SoterResult;
import com.meizu.flyme.wallet.pwd.view.PwdInputView;
import com.meizu.flyme.wallet.pwd.view.PwdKeyboardPopupWindow;
import com.meizu.flyme.wallet.pwd.view.PwdKeyboardView;
import com.meizu.flyme.wallet.util.NetworkUtils;

public class OpenFpPwdValidateActivity extends PwdBaseActivity implements View.OnClickListener {
    private PwdInputView pwdInputView;
    private PwdKeyboardPopupWindow pwdDialog;
    private MzSoterHelper soterHelper;
    private TextView errorText;
    /**
     * Guards onResume so the keyboard opens by itself only once. Later resumes, such as returning
     * from the reset-password screen, leave it closed.
     */
    private boolean firstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_validate);
        initViews();
        initKeyboard();
    }

    private void initViews() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        pwdInputView = (PwdInputView) findViewById(R.id.pwd_input_view);
        pwdInputView.setOnClickListener(this);

        findViewById(R.id.tv_forget).setOnClickListener(this);
        errorText = (TextView) findViewById(R.id.tv_error);
    }

    private void initKeyboard() {
        pwdDialog = new PwdKeyboardPopupWindow(this, pwdInputView);
        pwdDialog.setPwdEnterListener(new PwdKeyboardView.PwdEnterListener() {
            @Override
            public void onPinEntered(int []pin) {
                // Runs on every key, not only when the PIN is complete, so the input view's filled
                // count always matches the digits typed so far.
                pwdInputView.setCurrentIndex(pin.length);
                if (PwdUtils.isPasswordComplete(pin)) {
                    // Only a complete PIN moves on, and only the string from
                    // PwdUtils.digestPassword is passed on, never the raw digits.
                    dismissDialog();
                    if (NetworkUtils.isNetworkConnected(OpenFpPwdValidateActivity.this)) {
                        verifyPassword(PwdUtils.digestPassword(pin));
                    } else {
                        // Clears the typed digits so that after the network dialog the user enters
                        // the whole PIN again.
                        hideDialog();
                        DialogUtils.showNetErrorDialog(OpenFpPwdValidateActivity.this);
                    }
                }
            }
        });

        soterHelper = new MzSoterHelper(this);
        // With net false no FingerprintSupportRequest is attached. With a null callback nothing is
        // reported back to this activity.
        soterHelper.generateAuthKey(false, null);
        clearAskKey();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
            // The runnable is posted on the input view's queue with a 100 ms delay, so it runs
            // after onResume has returned.
            pwdInputView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showDialog();
                }
            }, 100);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        // After finish() the home item still falls through to the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoading();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open keyboard. Only when no keyboard was showing does the activity
        // handle back normally.
        boolean closed = dismissDialog();
        if (!closed) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pwd_input_view:
                showDialog();
                break;
            case R.id.tv_forget:
                PwdUtils.openResetPassword(this);
                break;
        }
    }

    /**
     * Returns true only if a showing keyboard was actually dismissed; onBackPressed uses this to
     * decide whether to consume the press.
     */
    private boolean dismissDialog() {
        if (pwdDialog != null && pwdDialog.isShowing()) {
            pwdDialog.dismiss();
            return true;
        } else {
            return false;
        }
    }

    private void showDialog() {
        if (pwdDialog != null && !pwdDialog.isShowing()) {
            pwdDialog.show();
        }
    }

    /**
     * pwd is the digest: the same string is uploaded and, on success, handed back to the caller.
     */
    private void verifyPassword(final String pwd) {
        showLoading();
        soterHelper.uploadAuthKey(pwd, new SoterCallback() {
            @Override
            public void onResult(com.tencent.b.b.a.e<?> result, SoterResult soterResult) {
                // The loading dialog is hidden before branching, so it never stays up after either
                // outcome.
                hideLoading();
                if (result.a()) {
                    returnResult(pwd);
                } else {
                    // The formatter prefers a failed server result picked by the wrapper and
                    // otherwise uses the library's error code.
                    showError(SoterErrorFormatter.buildErrorMessage(result, soterResult));
                }
            }
        });
    }

    private void returnResult(String pwd) {
        Intent data = new Intent();
        // PwdTestActivity reads this extra and passes it to
        // OpenFpValidateManager.startOpenValidate.
        data.putExtra("pwd", pwd);
        setResult(RESULT_OK, data);
        finish();
    }

    private void hideDialog() {
        // Only clears the typed digits; it does not dismiss the keyboard.
        pwdDialog.clearInput();
    }

    private void showError(CharSequence error) {
        errorText.setText(error);

        // Clearing first and then calling showDialog lets the user retry at once; showDialog does
        // nothing if the keyboard is already showing.
        hideDialog();
        showDialog();
    }

    private void clearAskKey() {
        MzSoterHelper.clearAsk();
    }
}
