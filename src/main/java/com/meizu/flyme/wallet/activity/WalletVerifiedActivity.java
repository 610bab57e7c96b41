package com.meizu.flyme.wallet.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.base.activity.WalletBaseActivity;
import com.meizu.flyme.wallet.model.mine.MineVerifiedInfo;
import com.meizu.flyme.wallet.network.RequestQueueManager;
import com.meizu.flyme.wallet.network.WalletApiRequests;

/**
 * The account's real-name verification: shows whether the finance server has the account verified.
 */
public class WalletVerifiedActivity extends WalletBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_verified);
        final TextView statusView = (TextView) findViewById(R.id.tv_verified_status);
        RequestQueueManager.getInstance().addRequest(WalletApiRequests.getInstance(this)
                .getMineVerifiedRequest(new Response.Listener<MineVerifiedInfo>() {
                    @Override
                    public void onResponse(MineVerifiedInfo response) {
                        statusView.setText(response.getStatus() == 1 ? R.string.verified_done : R.string.verified_not_yet);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        statusView.setText(R.string.network_error);
                    }
                }), "req_from_wallet_verified");
    }

    @Override
    protected void onDestroy() {
        RequestQueueManager.getInstance().cancelAll("req_from_wallet_verified");
        super.onDestroy();
    }
}
