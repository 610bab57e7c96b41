/*
 * Shows the TAF guid and xua values, a fixed SDK version string and whether WUP uses the test or
 * production setting. Its buttons flip that setting, open the login log for type 0, or log out and
 * end the app's process. After every click the WUP label is redrawn, so a toggle shows at once.
 */
package com.velrodor.third.log;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.tormetra.TAFManager;
import com.velrodor.third.manager.ThirdLoginManager;
import com.velrodor.upstocksdk.R;

public class UPStockSecretActivity extends Activity implements View.OnClickListener {

    private EditText guidEdit, xuaEdit, sdkVersionEdit;
    private TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.third_secret_activity);
        this.guidEdit = (EditText) findViewById(R.id.guid);
        this.xuaEdit = (EditText) findViewById(R.id.xua);
        this.sdkVersionEdit = (EditText) findViewById(R.id.sdk_version);
        this.statusText = (TextView) findViewById(R.id.tv1);
        findViewById(R.id.btn1).setOnClickListener(this);
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.kill_process).setOnClickListener(this);
        findViewById(R.id.phone_btn).setOnClickListener(this);
        fillFields();
    }

    /**
     * The fields are filled once, in onCreate; only the WUP label is redrawn later.
     */
    private void fillFields() {
        guidEdit.setText(TAFManager.getGuid(this));
        xuaEdit.setText(TAFManager.getXua(this));
        sdkVersionEdit.setText("V1.0.0");
        showWupMode();
    }

    private void showWupMode() {
        // Reads the flag from TAFManager each time, showing the test label when it is true and the
        // production label otherwise.
        statusText.setText("WUP -> " + (TAFManager.isLoginEnabledStatic(this) ? "测试" : "生产"));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.kill_process) {
            // Logout runs first, so its logout record and state broadcast are issued before the
            // process is ended.
            ThirdLoginManager.getInstance(this).logout();
            finish();
            ((ActivityManager) this.getSystemService("activity")).killBackgroundProcesses(getPackageName());
            // Ends the current process after asking the system to kill background processes of
            // this package.
            Process.killProcess(Process.myPid());
        } else if (id == R.id.btn1) {
            // Inverts the flag; the showWupMode call after the branches redraws the label.
            TAFManager.setLoginEnabledStatic(this, !TAFManager.isLoginEnabledStatic(this));
        } else if (id == R.id.phone_btn) {
            openLoginLog(0);
        }
        showWupMode();
    }

    /**
     * The type goes into the "type" extra, which the log screen reads with 0 as its default.
     */
    private void openLoginLog(int type) {
        Intent intent = new Intent(this, UPStockLoginLogActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }
}
