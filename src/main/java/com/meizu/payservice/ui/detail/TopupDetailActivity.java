/*
 * Shows a single top-up or refund record, found by card AID and order number, and offers a retry
 * or a refund when it failed. TradeInfoTask loads the TradeInfo in the background, and refreshView
 * then renders the title, status, refund row, action button and fields. A retry requests a token
 * and runs the same order again through CardTopUpHelper. A refund goes through CardRefunder and
 * marks status 3 on success. Every render method reads tradeInfo, so none may run before the load
 * sets it.
 */
package com.meizu.payservice.ui.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.payservice.R;
import com.meizu.payservice.logic.data.db.TradeRecordManager;
import com.meizu.payservice.logic.data.sp.CardRefunder;
import com.meizu.payservice.logic.data.sp.CardTopUpHelper;
import com.meizu.payservice.model.TradeInfo;
import com.meizu.payservice.ui.AccountAuthHelper;
import com.meizu.payservice.ui.CommonActivity;
import com.meizu.payservice.b.CommonUtil;

public class TopupDetailActivity extends CommonActivity {

    private static final String TAG = TopupDetailActivity.class.getSimpleName();

    private String cardAid;
    private String orderNo;
    private String spId;

    /**
     * Stays null until TradeInfoTask returns a record; the retry and refund handlers read it
     * without checking.
     */
    private TradeInfo tradeInfo;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_topup_detail);
        applyActionBarTitle(getString(R.string.topup_detail));
        initParams(getIntent().getExtras());
        topupHelper = new AccountAuthHelper(this, tokenListener);
        // Runs after topupHelper is created, because the retry button built during rendering calls
        // it.
        loadTradeInfo(cardAid, orderNo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any token request still pending from a retry.
        topupHelper.cancelRequest();
    }

    private void initParams(Bundle extras) {
        cardAid = extras.getString("CARD_AID");
        orderNo = extras.getString("ORDER_NO");
        spId = extras.getString("SP_ID");

        Log.i(TAG, "initParam.topupNo =" + orderNo
                + "   cardAid =" + cardAid + "   spId =" + spId);

    }

    private void refreshView() {
        // A tradeType of 0 is titled as a refund detail and any other value as a top-up detail,
        // replacing the title set in onCreate.
        if (tradeInfo.tradeType == 0) {
            getSupportActionBar().setTitle(getString(R.string.card_refund_detail));
        } else {
            getSupportActionBar().setTitle(getString(R.string.topup_detail));
        }

        updateStatusView();
        updateRefundView();
        updateActionButton();

        ((TextView) findViewById(R.id.topup_amount)).setText(CommonUtil.formatAmount(tradeInfo.amount));
        ((TextView) findViewById(R.id.order_no)).setText(tradeInfo.orderNo);
        ((TextView) findViewById(R.id.payment_channel)).setText(CommonUtil.getPayChannelName(this, tradeInfo.payChannel));
        ((TextView) findViewById(R.id.receive_money_party)).setText(tradeInfo.payee);
        ((TextView) findViewById(R.id.topup_time)).setText(CommonUtil.formatTimeMillis(tradeInfo.tradeTime));

    }

    private void updateStatusView() {
        TextView statusView = (TextView) findViewById(R.id.topup_status);
        // Status 0 shows the success text in green, status 3 the apply-refund text in firebrick,
        // and any other status, including 2, the fail text in firebrick.
        if (tradeInfo.status == 0) {
            statusView.setText(getString(R.string.topup_status_success));
            statusView.setTextColor(getResources().getColor(R.color.green));
        } else if (tradeInfo.status == 3) {
            statusView.setText(getString(R.string.topup_status_apply_refund));
            statusView.setTextColor(getResources().getColor(R.color.firebrick));
        } else {
            statusView.setText(getString(R.string.topup_status_fail));
            statusView.setTextColor(getResources().getColor(R.color.firebrick));
        }
    }

    private void updateActionButton() {
        LinearLayout retopupLayout = (LinearLayout) findViewById(R.id.retopup_button_layout);
        Button mainButton = (Button) findViewById(R.id.main_button);
        // Only status 2 shows the retry layout and button; for any other status both are hidden.
        if (tradeInfo.status == 2) {
            retopupLayout.setVisibility(View.VISIBLE);
            mainButton.setText(R.string.retopup);
            mainButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Goes on only when checkNetworkAvailable returns false; tokenListener then
                    // calls startTopup.
                    if (!checkNetworkAvailable()) {
                        showLoading(R.string.topuping);
                        topupHelper.requestAuthToken(true);
                    }
                }
            });

        } else {
            retopupLayout.setVisibility(View.GONE);
            mainButton.setVisibility(View.GONE);
        }
    }

    private void updateRefundView() {
        TextView refundButton = (TextView) findViewById(R.id.refund_status_button);
        // Status 0 hides the refund row. Status 2 shows the apply-refund button without the dial
        // prefix. Status 3 shows the service phone with the prefix. Any other status leaves the
        // row as the layout defines it.
        if (tradeInfo.status == 0) {
            LinearLayout refundLayout = (LinearLayout) findViewById(R.id.refund_status_layout);
            refundLayout.setVisibility(View.GONE);
        } else if (tradeInfo.status == 2) {
            LinearLayout refundLayout = (LinearLayout) findViewById(R.id.refund_status_layout);
            refundLayout.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.prefix_dial)).setVisibility(View.GONE);
            refundButton.setText(R.string.topup_detail_refund_button);
            refundButton.setVisibility(View.VISIBLE);
            refundButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!checkNetworkAvailable()) {
                        showRefundDialog();
                    }
                }
            });
        } else if (tradeInfo.status == 3) {
            LinearLayout refundLayout = (LinearLayout) findViewById(R.id.refund_status_layout);
            refundLayout.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.prefix_dial)).setVisibility(View.VISIBLE);
            refundButton.setText(tradeInfo.servicePhone);
            refundButton.setVisibility(View.VISIBLE);
            refundButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // ACTION_CALL places the call directly rather than opening the dialer, which
                    // requires the CALL_PHONE permission.
                    Intent intent = new Intent(Intent.ACTION_CALL,
                            Uri.parse("tel:" + tradeInfo.servicePhone));
                    startActivity(intent);
                }
            });
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled = true;

        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    private void showRefundDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.topup_refund_warn_text);
        builder.setPositiveButton(R.string.card_refund_status_applyed, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showLoading(R.string.processing);
                applyRefund();
            }
        });

        builder.setNegativeButton(R.string.cancel_button, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create();

        builder.show();
    }

    /**
     * Passes the trade's card type, amount, channel and order number, with false and spId as
     * given.
     */
    private void applyRefund() {
        CardRefunder refunder = new CardRefunder(getApplicationContext(), cardAid,
                tradeInfo.cardType, tradeInfo.amount, tradeInfo.payChannel, tradeInfo.orderNo, false, spId);
        refunder.startRefund(refundCallback);
    }

    private CardRefunder.RefundListener refundCallback = new CardRefunder.RefundListener() {

        @Override
        public void onRefundFailed() {
            hideLoadingAsync();
        }

        @Override
        public void onRefundDone() {
            hideLoadingAsync();
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Only the in-memory copy is set to 3. Re-rendering then shows the
                    // apply-refund status and the service phone, and hides the retry button.
                    tradeInfo.status = 3;
                    refreshView();
                }
            });
        }
    };

    private AccountAuthHelper topupHelper;
    private AccountAuthHelper.AccountCallback tokenListener = new AccountAuthHelper.AccountCallback() {

        @Override
        public void onToken(String token) {
            Log.i(TAG, "onGetTokenSuccess");
            // An empty token clears the guard and starts nothing.
            if (TextUtils.isEmpty(token)) {
                topupInProgress = false;
            } else {
                startTopup(token);
            }

        }

        @Override
        public void onError(int errorCode) {
            Log.e(TAG, "onGetTokenError errorCode:" + errorCode);
            topupInProgress = false;
            hideLoadingAsync();
        }
    };

    boolean topupInProgress = false;

    /**
     * The retry reuses the trade's stored amount without any conversion, along with its payChannel
     * and original order number, and always passes promotion false.
     */
    private void startTopup(String token) {

        if (topupInProgress) {
            Log.e(TAG, "previous topup is not finish. please do not click again.thanks.");
            return;
        }

        topupInProgress = true;

        CardTopUpHelper cardTopUpHelper = new CardTopUpHelper(this, tradeInfo.cardNumber, cardAid,
                tradeInfo.amount, tradeInfo.cardType, tradeInfo.payChannel, token, tradeInfo.orderNo, spId, false, null);
        cardTopUpHelper.setCallback(topupCallback);
    }

    private CardTopUpHelper.TopUpCallback topupCallback = new CardTopUpHelper.TopUpCallback() {

        @Override
        public void onPayStarting() {
            hideLoadingAsync();
        }

        @Override
        public void onPaySuccess() {

        }

        @Override
        public void onPayFailed() {

        }

        @Override
        public void onBalanceUpdated(String orderNo, int balance) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    topupInProgress = false;
                    hideLoading();
                    // Marking status 0 and re-rendering turns the screen into a success view,
                    // which hides the refund row and the retry button.
                    tradeInfo.status = 0;
                    refreshView();

                }
            });
        }

        @Override
        public void onOrderCreated(String orderNo) {

            // The guard and loading are cleared, but the record stays displayed as failed.
            topupInProgress = false;
            hideLoadingAsync();

        }
    };


    private void loadTradeInfo(String cardAid, String orderNo) {
        new TradeInfoTask(cardAid, orderNo).execute();
    }


    /**
     * Shows loading before the query and hides it afterward. A null result is only logged, which
     * leaves the view unrendered and tradeInfo null.
     */
    private class TradeInfoTask extends AsyncTask<Void, Void, TradeInfo> {

        private String cardAid;
        private String orderNo;

        public TradeInfoTask(String aid, String orderNo) {
            this.orderNo = orderNo;
            this.cardAid = aid;
        }

        @Override
        protected void onPreExecute() {
            showLoading(R.string.loading);
        }

        @Override
        protected TradeInfo doInBackground(Void... params) {
            TradeRecordManager manager = TradeRecordManager.getInstance(TopupDetailActivity.this);
            return manager.queryTradeDetailInfo(cardAid, orderNo);
        }

        @Override
        protected void onPostExecute(TradeInfo result) {
            hideLoading();
            if (result == null) {
                Log.e(TAG, "onPostExecute. tradeInfo is null");
            } else {
                tradeInfo = result;
                refreshView();
            }
        }
    }

}
