/*
 * Screen of buttons that exercise each password and fingerprint window and each MzSoterHelper
 * operation by hand. All soter operations share one MzSoterHelper and report through logCallback,
 * which only logs. The fingerprint check also logs every event through SoterLog.logWarning. The
 * open_fp_pay button starts OpenFpPwdValidateActivity with request code 1, and the returned "pwd"
 * extra goes to OpenFpValidateManager.startOpenValidate. The manager also receives this activity's
 * onResume and onPause. The keyboard, pay and fingerprint windows are built on first use and
 * reused afterwards.
 */
package com.meizu.flyme.wallet.pwd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.pwd.soter.MzSoterHelper;
import com.meizu.flyme.wallet.pwd.soter.SoterCallback;
import com.meizu.flyme.wallet.pwd.soter.SoterLog;
import com.meizu.flyme.wallet.pwd.soter.net.OpenValidateRequest;
import com.meizu.flyme.wallet.pwd.soter.net.SoterResult;
import com.meizu.flyme.wallet.pwd.validate.OpenFpValidateManager;
import com.meizu.flyme.wallet.pwd.view.KeyboardPopupWindow;
import com.meizu.flyme.wallet.pwd.view.KeyboardView;
import com.meizu.flyme.wallet.pwd.view.PwdFingerprintWindow;
import com.meizu.flyme.wallet.pwd.view.PwdPasswordWindow;

public class PwdTestActivity extends PwdBaseActivity implements View.OnClickListener {
    private PwdPasswordWindow payDialog;
    private KeyboardPopupWindow keyboardDialog;
    private PwdFingerprintWindow fingerprintDialog;

    private View rootView;
    private Button kbButton;

    private MzSoterHelper soterHelper;

    private OpenFpValidateManager validateManager;

    /**
     * Shared by all soter buttons; it prints the library result and the picked server result,
     * which may be null.
     */
    private SoterCallback logCallback = new SoterCallback() {
        @Override
        public void onResult(com.tencent.b.b.a.e<?> result, SoterResult soterResult) {
            Log.e("@@@", "op result:" + result);
            Log.e("@@@", "op result:" + soterResult);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_test);

        rootView = findViewById(R.id.root_view);
        kbButton = (Button) findViewById(R.id.kb_btn);

        soterHelper = new MzSoterHelper(this);

        validateManager = new OpenFpValidateManager(this);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open keyboard first; the pay and fingerprint windows are not checked
        // here.
        if (keyboardDialog != null && keyboardDialog.isShowing()) {
            keyboardDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the lifecycle to the validation manager, which onCreate always sets before any
        // resume.
        if (validateManager != null) {
            validateManager.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (validateManager != null) {
            validateManager.onPause();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Ids 0 and 1 are the values matched in onOptionsItemSelected; the third argument only
        // sets their order.
        menu.add(0, 0, 0, "清除ASK");
        menu.add(0, 1, 1, "清除AuthKey");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                clearAskKey();
                break;
            case 1:
                clearAuthKey();
                break;
        }
        // Returns true for every item, so no selection reaches the superclass handler.
        return true;
    }

    private void clearAskKey() {
        // Unlike MzSoterHelper.clearAsk, this calls the library directly, without first checking
        // e() and without logging the result.
        com.tencent.b.a.a_2.d();
    }

    private void clearAuthKey() {
        // Same library call with argument 1 as MzSoterHelper.clearAuthKey, but its return value is
        // not logged.
        com.tencent.b.b.a_2.a(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kb_btn:
                showKeyboard();
                break;
            case R.id.pwd_btn:
                showPayDialog();
                break;
            case R.id.fp_btn:
                showFingerprintDialog();
                break;
            case R.id.init_btn: {
                // With net true a FingerprintSupportRequest is attached, so logCallback can also
                // receive a server result.
                soterHelper.generateAuthKey(true, logCallback);
                break;
            }
            case R.id.ask_btn: {
                soterHelper.queryAskInfo(logCallback);
                break;
            }
            case R.id.auth_key_btn: {
                // Uses the fixed uid "abc" instead of the digested PIN that
                // OpenFpPwdValidateActivity uploads.
                soterHelper.uploadAuthKey("abc", logCallback);
                break;
            }
            case R.id.fp_check_btn: {
                // The returned SoterOperation is discarded, so this check cannot be cancelled from
                // here. Each of the six listener methods logs a fixed label plus any id and text
                // it receives.
                soterHelper.authenticateByAsk("abc", new OpenValidateRequest("abc"), logCallback, new com.tencent.b.b.c.b() {
                    @Override
                    public void a() {
                        SoterLog.logWarning("onStartAuthentication");
                    }

                    @Override
                    public void a(int helpMsgId, CharSequence helpString) {
                        SoterLog.logWarning("onAuthenticationHelp:" + helpMsgId + "," + helpString);
                    }

                    @Override
                    public void b() {
                        SoterLog.logWarning("onAuthenticationSucceed");
                    }

                    @Override
                    public void c() {
                        SoterLog.logWarning("onAuthenticationFailed");
                    }

                    @Override
                    public void d() {
                        SoterLog.logWarning("onAuthenticationCancelled");
                    }

                    @Override
                    public void b(int errMsgId, CharSequence errString) {
                        SoterLog.logWarning("onAuthenticationError:" + errMsgId + "," + errString);
                    }
                });
                break;
            }
            case R.id.open_fp_pay: {
                // Request code 1 is the value onActivityResult checks before reading the "pwd"
                // extra.
                startActivityForResult(new Intent(this, OpenFpPwdValidateActivity.class), 1);
                break;
            }
        }
    }

    private void showKeyboard() {
        if (keyboardDialog == null) {
            // Built only once, anchored on kbButton. Later calls reuse the same window, listener
            // and slide binding.
            keyboardDialog = new KeyboardPopupWindow(this, kbButton);
            keyboardDialog.setEnterListener(new KeyboardView.EnterListener() {
                @Override
                public void onKeyPressed(int key) {
                    // Every key code the keyboard reports is shown as a toast.
                    Toast.makeText(PwdTestActivity.this, "" + key, Toast.LENGTH_SHORT).show();
                }
            });
            keyboardDialog.bindSlideAnimation(rootView);
        }


        if (!keyboardDialog.isShowing()) {
            keyboardDialog.show();
        }
    }

    private void showPayDialog() {
        if (payDialog == null) {
            // All three listener methods are empty, so entering a password here does nothing
            // beyond the window's own behaviour.
            payDialog = new PwdPasswordWindow(this, "使用招商银行 (2288) 支付 1000元", new PwdPasswordWindow.PwdActionListener() {
                @Override
                public void onBack() {

                }

                @Override
                public void onPasswordEntered(int[] targetPassword) {

                }

                @Override
                public void onDescClick() {

                }
            });
        }
        // Shown on every call without an isShowing check, unlike showKeyboard.
        payDialog.show();
    }

    private void showFingerprintDialog() {
        if (fingerprintDialog == null) {
            fingerprintDialog = new PwdFingerprintWindow(this, "请验证指纹", "使用招商银行 (2288) 支付 1000元");
            fingerprintDialog.setActionListener(new PwdFingerprintWindow.FingerprintActionListener() {
                @Override
                public void onBack() {

                }

                @Override
                public void onSwitchToPassword() {
                    // The fingerprint window is dismissed before the pay window is shown, so the
                    // two are never open together from this path.
                    fingerprintDialog.dismiss();
                    showPayDialog();
                }

                @Override
                public void onDescClick() {

                }
            });
        }
        fingerprintDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and other request codes are ignored. data is read only for RESULT_OK,
        // which OpenFpPwdValidateActivity always sends together with the "pwd" extra.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String pwd = data.getStringExtra("pwd");
            validateManager.startOpenValidate(pwd);
        }
    }
}
