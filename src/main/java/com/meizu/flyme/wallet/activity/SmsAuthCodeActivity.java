package com.meizu.flyme.wallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meizu.flyme.wallet.base.activity.WalletBaseActivity;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.downloadmanager.CardWalletHelper;

/**
 * Asks the bank for an SMS code to the card's phone number ("extra": the card's transaction
 * elements, "phoneNumber") and hands the code the user types back as "authcode".
 */
public class SmsAuthCodeActivity extends WalletBaseActivity implements View.OnClickListener {

    private Bundle extra;
    private EditText authCodeEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_auth_code);
        extra = getIntent().getBundleExtra("extra");
        ((TextView) findViewById(R.id.phone_number)).setText(getIntent().getStringExtra("phoneNumber"));
        authCodeEdit = (EditText) findViewById(R.id.auth_code);
        findViewById(R.id.get_auth_code).setOnClickListener(this);
        findViewById(R.id.done).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.get_auth_code) {
            CardWalletHelper.getCardOperations().getSmsAuthCode(extra);
        } else if (v.getId() == R.id.done) {
            String authCode = authCodeEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(authCode)) {
                setResult(RESULT_OK, new Intent().putExtra("authcode", authCode));
                finish();
            }
        }
    }
}
