/*
 * Shows one card's balance and menu actions and runs a top-up for it. initParams fills the card
 * fields from the launching intent's extras. onCreate shows that balance, and onResume replaces it
 * with a queried one. The main button, or a promotion launch, requests an auth token through
 * AccountAuthHelper; tokenListener then opens the amount dialog or pays cardFee directly.
 * startTopup hands the amount to a CardTopUpHelper, whose payListener callbacks update the balance
 * and open the top-up detail. topupInProgress blocks a second top-up until one of those callbacks
 * clears it.
 */
package com.meizu.payservice.ui.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meizu.cardwallet.ICardWalletCallback;
import com.meizu.cardwallet.ICardWalletService;
import com.meizu.payservice.R;
import com.meizu.payservice.logic.data.db.CardRepository;
import com.meizu.payservice.logic.data.sp.CardLoader;
import com.meizu.payservice.logic.data.sp.CardTopUpHelper;
import com.meizu.payservice.logic.data.sp.CardWalletManager;
import com.meizu.payservice.ui.AccountAuthHelper;
import com.meizu.payservice.ui.CommonActivity;
import com.meizu.payservice.ui.home.HomeActivity;
import com.meizu.payservice.ui.records.SERecordsActivity;
import com.meizu.payservice.ui.records.TopupActivity;
import com.meizu.payservice.b.UiNavigator;
import com.meizu.payservice.b.CommonUtil;

public class CardDetailActivity extends CommonActivity {

    private static final String TAG = CardDetailActivity.class.getSimpleName();

    Button mainButton;
    TextView balanceView;

    String cardAid;
    String cardName;
    String cardNumber;
    /**
     * Balance taken from the extras; it is shown only until the query in onResume or a top-up
     * callback replaces it.
     */
    int cardBalance;
    /**
     * A value of 1 hides the set-default menu item; the set-default callback sets it to 1 after
     * success.
     */
    int activateStatus;
    int cardType;
    String servicePhone;

    String spId;

    /**
     * Source of the promotion amount; tokenListener divides it by 100 to get topupAmount.
     */
    int cardFee;
    String orderNo;
    /**
     * Chooses the token path: true pays cardFee at once, false opens the amount dialog. The main
     * button and onBalanceUpdated both clear it.
     */
    boolean promotionFlag = false;

    MenuItem recordsMenuItem;
    MenuItem deleteCardMenuItem;
    MenuItem setDefaultMenuItem;
    MenuItem topupMenuItem;

    /**
     * Whole amount picked in the dialog or derived from cardFee; startTopup converts it with
     * CommonUtil.yuanToFen before paying.
     */
    int topupAmount;
    /**
     * Kept as a field so the dialog's own cancel and pay buttons can dismiss the dialog that
     * showTopupDialog builds.
     */
    AlertDialog topupDialog;
    private AccountAuthHelper topupHelper;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_card_detail);
        initParams(getIntent().getExtras());

        // Starts an asynchronous load; its result is not read anywhere in this activity.
        new CardLoader(this).loadFromSeByActiveCardAsync();

        applyActionBarTitle(cardName);
        topupHelper = new AccountAuthHelper(this, tokenListener);
        balanceView = (TextView) findViewById(R.id.balance);
        // Shows the balance from the extras right away, before onResume's asynchronous query
        // returns.
        balanceView.setText(getString(R.string.card_balance_with_unit, CommonUtil.formatAmount(cardBalance)));

        mainButton = (Button) findViewById(R.id.main_button);
        mainButton.setText(R.string.now_topup_button);
        mainButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A manual top-up is never a promotion, so clearing the flag makes onToken open
                // the amount dialog instead of paying cardFee.
                promotionFlag = false;
                // Goes on only when checkNetworkAvailable returns false; the loading shown here is
                // hidden by tokenListener.
                if (!checkNetworkAvailable()) {
                    showLoading(R.string.processing);
                    topupHelper.requestAuthToken(true);
                }
            }
        });

        // Starts a top-up once during onCreate when launched with BUSINESS_ORIGIN 1 and
        // PROMTION_FLAG true. The flag stays set, so onToken pays cardFee without showing the
        // dialog.
        if (isFromBusinessOrigin() && promotionFlag) {
            if (!checkNetworkAvailable()) {
                showLoading(R.string.topuping);
                topupHelper.requestAuthToken(true);
            }
        }

        // For this one AID the top-up button is disabled, and refreshMenuState also hides the
        // records and top-up items.
        if ("A0000003964D344D114D45495A554D46".equals(cardAid)) {
            mainButton.setEnabled(false);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the balance is re-read after returning from another screen. The
        // update is posted with runOnUiThread before it touches the views.
        CardRepository.getInstance(this).queryBalanceAsync(cardAid, new CardRepository.CardBalanceListener() {

            @Override
            public void onBalanceLoaded(final int balance) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        balanceView.setText(getString(R.string.card_balance_with_unit, CommonUtil.formatAmount(balance)));
                        // The text is set first, then a negative balance hides the balance row and
                        // its divider line; this code never makes them visible again.
                        if (balance < 0) {
                            findViewById(R.id.balance_group_ll).setVisibility(View.INVISIBLE);
                            findViewById(R.id.balance_group_ll_black_line).setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }
        });
        Log.i(TAG, "onResume");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any token request still pending from the button or the promotion path.
        topupHelper.cancelRequest();
        Log.i(TAG, "onDestroy");
    }

    /**
     * Expects non-null extras; a missing key leaves a string field null, an int 0 and
     * promotionFlag false.
     */
    private void initParams(Bundle extras) {
        cardAid = extras.getString("CARD_AID");
        cardName = extras.getString("CARD_NAME");
        cardNumber = extras.getString("CARD_NUMBER");
        cardBalance = extras.getInt("CARD_BALANCE");
        activateStatus = extras.getInt("ACTIVATE_STATUS");
        cardType = extras.getInt("CARD_TYPE");
        servicePhone = extras.getString("SERVICE_PHONE");
        spId = extras.getString("SP_ID");
        promotionFlag = extras.getBoolean("PROMTION_FLAG");
        cardFee = extras.getInt("CARD_FEE");
        orderNo = extras.getString("ORDER_NO");

        Log.i(TAG, "initParam.  cardAid =" + cardAid + "   cardName =" + cardName + "   cardNumber =" + cardNumber + "   cardBalance =" + cardBalance + "   activatestatus =" + activateStatus
                + "   cardType =" + cardType + "   servicePhone =" + servicePhone + "   spId =" + spId + "   promotionFlag =" + promotionFlag + "   cardFee =" + cardFee + "   orderNo_OpenCard =" + orderNo);

    }

    /**
     * True only when BUSINESS_ORIGIN is present and equals 1; in that case back and up navigation
     * start HomeActivity.
     */
    private boolean isFromBusinessOrigin() {
        return getIntent().getExtras().containsKey("BUSINESS_ORIGIN")
                && getIntent().getExtras().getInt("BUSINESS_ORIGIN") == 1;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_card_detail, menu);
        recordsMenuItem = menu.findItem(R.id.action_records);
        deleteCardMenuItem = menu.findItem(R.id.action_delete_card);
        // The delete item is hidden every time the menu is created.
        deleteCardMenuItem.setVisible(false);
        setDefaultMenuItem = menu.findItem(R.id.action_set_default);
        topupMenuItem = menu.findItem(R.id.action_topup);
        // The menu item fields are assigned only here, and refreshMenuState reads them; the
        // set-default callback calls it again later.
        refreshMenuState();
        return true;
    }

    private void refreshMenuState() {
        if (activateStatus == 1) {
            setDefaultMenuItem.setVisible(false);
        } else {
            setDefaultMenuItem.setVisible(true);
        }

        if ("A0000003964D344D114D45495A554D46".equals(cardAid)) {
            recordsMenuItem.setVisible(false);
            topupMenuItem.setVisible(false);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        Log.d(TAG, "onKeyDown  keyCode:" + keyCode);
        // Starts HomeActivity but still passes the key to super, so the default back handling also
        // runs.
        if (KeyEvent.KEYCODE_BACK == keyCode && isFromBusinessOrigin()) {
            startActivity(new Intent(this, HomeActivity.class));
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled = true;

        int id = item.getItemId();
        if (android.R.id.home == id) {
            if (isFromBusinessOrigin()) {
                startActivity(new Intent(this, HomeActivity.class));
            } else {
                onBackPressed();
            }
        } else if (id == R.id.action_records) {
            if (!checkNetworkAvailable()) {
                Intent intent = new Intent(this, SERecordsActivity.class);
                intent.putExtra("CARD_AID", cardAid);
                intent.putExtra("SP_ID", spId);
                startActivity(intent);
            }
        } else if (id == R.id.action_delete_card) {
            // The delete item is hidden and has no action.
        } else if (id == R.id.action_set_default) {
            if (!checkNetworkAvailable()) {
                showSetDefaultDialog();
            }
        } else if (id == R.id.action_topup) {
            // Unlike records and set-default, this item opens TopupActivity without a network
            // check.
            Intent intent = new Intent(this, TopupActivity.class);
            intent.putExtra("CARD_AID", cardAid);
            intent.putExtra("CARD_NAME", cardName);
            intent.putExtra("CARD_TYPE", cardType);
            intent.putExtra("CARD_NUMBER", cardNumber);
            intent.putExtra("SERVICE_PHONE", servicePhone);
            intent.putExtra("SP_ID", spId);
            startActivity(intent);
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    private void showSetDefaultDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.set_default_warn_text);
        builder.setPositiveButton(R.string.ok_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showLoading(R.string.processing);
                setDefaultCard(cardAid);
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
     * Builds the request bundle: the owner comes from spId through parseIntSafe and the applet ID
     * is the card AID. When the service is null, only an error is logged.
     */
    private void setDefaultCard(String appletId) {
        Bundle parameter = new Bundle();
        parameter.putInt("appletSpTsmOwner", CommonUtil.parseIntSafe(spId));
        parameter.putString("appletID", appletId);

        ICardWalletService cardWalletService = CardWalletManager.getService();
        if (null != cardWalletService) {
            cardWalletService.setDefaultCard(cardWalletCallback, parameter);
        } else {
            Log.e(TAG, "topupPrepare. mCardWalletService is null.");
        }
    }

    private ICardWalletCallback cardWalletCallback = new ICardWalletCallback() {

        @Override
        public void onResult(Bundle bundle) {
            // Only a callbackType of 6 is acted on; any other value is ignored.
            int callBackType = bundle.getInt("callbackType");

            if (callBackType == 6) {
                Log.i(TAG, "mActivateCardCallback success.");
                // 修改运营中的卡状态
                UiNavigator.startUpdateCardActivateStatus(CardDetailActivity.this, cardAid, 1);
                // 修改缓存当中的卡状态
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reloads synchronously on the UI thread, then sets activateStatus to 1
                        // and refreshes the menu so set-default is hidden, then leaves the screen
                        // the same way back does.
                        new CardLoader(CardDetailActivity.this).loadFromSeByActiveCardSync();
                        hideLoading();
                        activateStatus = 1;
                        refreshMenuState();
                        if (isFromBusinessOrigin()) {
                            startActivity(new Intent(CardDetailActivity.this, HomeActivity.class));
                        } else {
                            onBackPressed();
                        }
                    }
                });
            }
        }

        @Override
        public void onError(int errorCode, String errorDesc) {
            Log.e(TAG, "mActivateCardCallback errorCode = " + errorCode + ", errorDesc = " + errorDesc);
            // Uses the async hide here, while the success path hides inside its own UI-thread
            // runnable.
            hideLoadingAsync();
        }
    };


    // 充值相关
    private void setTopupAmount(int amount) {
        topupAmount = amount;
    }

    /**
     * The three preset buttons act as a single choice, and each button's label text is parsed as
     * the amount. The token is captured so the pay button can start the top-up.
     */
    private void showTopupDialog(final String token) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_Flyme_AppCompat_Light_Alert_ShowAtBottom_Color_FireBrick);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogLayout = inflater.inflate(R.layout.topup_dialog_layout, null);

        final Button amount50Button = (Button) dialogLayout.findViewById(R.id.topup_amount_50);
        final Button amount100Button = (Button) dialogLayout.findViewById(R.id.topup_amount_100);
        // The 100 button is preselected, so its parsed label is the default amount; a label of
        // "100" gives topupAmount 100.
        setTopupAmount(CommonUtil.parseIntSafe(amount100Button.getText().toString()));
        amount100Button.setSelected(true);

        final Button amount200Button = (Button) dialogLayout.findViewById(R.id.topup_amount_200);
        amount50Button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Selecting one button clears the other two, so exactly one stays marked.
                view.setSelected(true);
                amount100Button.setSelected(false);
                amount200Button.setSelected(false);
                setTopupAmount(CommonUtil.parseIntSafe(amount50Button.getText().toString()));
            }
        });

        amount100Button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                view.setSelected(true);
                amount50Button.setSelected(false);
                amount200Button.setSelected(false);
                setTopupAmount(CommonUtil.parseIntSafe(amount100Button.getText().toString()));
            }
        });

        amount200Button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                view.setSelected(true);
                amount50Button.setSelected(false);
                amount100Button.setSelected(false);
                setTopupAmount(CommonUtil.parseIntSafe(amount200Button.getText().toString()));
            }
        });

        Button cancelbutton = (Button) dialogLayout.findViewById(R.id.cancel_button);
        cancelbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                topupDialog.dismiss();
            }
        });

        Button payButton = (Button) dialogLayout.findViewById(R.id.pay_button);
        payButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Dismisses the dialog before showing loading; onPayStarting hides that loading
                // once the payment starts.
                topupDialog.dismiss();
                showLoading(R.string.processing);
                startTopup(token);
            }
        });

        builder.setView(dialogLayout);

        topupDialog = builder.create();
        topupDialog.show();

    }


    private AccountAuthHelper.AccountCallback tokenListener = new AccountAuthHelper.AccountCallback() {

        @Override
        public void onToken(String token) {
            Log.i(TAG, "onGetTokenSuccess");

            // A null or empty token is ignored; nothing further happens on that path.
            if (!TextUtils.isEmpty(token)) {
                if (!promotionFlag) {
                    hideLoadingAsync();
                    showTopupDialog(token);
                } else {
                    // For a promotion, the amount comes from cardFee by integer division: 5000
                    // gives 50, and 5050 also gives 50. startTopup then passes it through
                    // CommonUtil.toCents.
                    topupAmount = cardFee / 100;
                    startTopup(token);
                }
            }
        }

        @Override
        public void onError(int errorCode) {
            Log.e(TAG, "onGetTokenError errorCode:" + errorCode);
            // Error codes 3 and 1 also show the Wi-Fi dialog; every error hides the loading.
            if (3 == errorCode || 1 == errorCode) {
                showWifiDialog();
            }
            hideLoadingAsync();
        }
    };

    /**
     * Set by startTopup and cleared by onPayFailed, onBalanceUpdated and onOrderCreated; while it
     * is true, a second startTopup only logs.
     */
    boolean topupInProgress = false;

    private void startTopup(final String token) {

        // Stops a double tap on pay, or a promotion plus a manual request, from creating two
        // payments.
        if (topupInProgress) {
            Log.e(TAG, "previous topup is not finish. please do not click again.thanks.");
            return;
        }

        topupInProgress = true;

        Log.i(TAG, "beginTopup.");
        // The helper is built with channel "02" and a null original order; the callback is
        // attached right after construction.
        CardTopUpHelper cardTopUpHelper = new CardTopUpHelper(this, cardNumber, cardAid, CommonUtil.yuanToFen(topupAmount), cardType, "02", token, null, spId, promotionFlag, orderNo);
        cardTopUpHelper.setCallback(payListener);
    }

    private CardTopUpHelper.TopUpCallback payListener = new CardTopUpHelper.TopUpCallback() {

        @Override
        public void onPayStarting() {
            // Hides the loading shown before startTopup once the payment step begins.
            hideLoadingAsync();
        }

        @Override
        public void onPaySuccess() {
            Log.i(TAG, "onPaySuccess  isFinishing:" + isFinishing());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // After payment, loading is shown again until onBalanceUpdated hides it.
                    showLoading(R.string.topuping);
                }
            });
        }

        @Override
        public void onPayFailed() {
            Log.i(TAG, "onPayFailed  isFinishing:" + isFinishing());
            // Clears the guard so the user can try again; the loading is not changed here.
            topupInProgress = false;
        }

        @Override
        public void onBalanceUpdated(final String orderNo, final int balance) {

            Log.i(TAG, "onTopupSuccess  isFinishing: " + isFinishing());
            // A promotion runs only once: clearing the flag makes later token callbacks open the
            // dialog instead.
            if (promotionFlag) {
                promotionFlag = false;
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    topupInProgress = false;
                    hideLoadingAsync();
                    // Shows the balance the callback reports, then opens the top-up detail if an
                    // order number came with it.
                    balanceView.setText(getString(R.string.card_balance_with_unit, CommonUtil.formatAmount(balance)));
                    if (!TextUtils.isEmpty(orderNo)) {
                        UiNavigator.jumpTopupDetail(CardDetailActivity.this, spId, cardAid, orderNo);
                    }
                }
            });
        }

        @Override
        public void onOrderCreated(final String orderNo) {
            // The guard is cleared and loading hidden here as well, and the detail screen opens
            // for the created order.
            Log.i(TAG, "onFailed   isFinishing: " + isFinishing());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    topupInProgress = false;
                    hideLoading();
                    if (!TextUtils.isEmpty(orderNo)) {
                        UiNavigator.jumpTopupDetail(CardDetailActivity.this, spId, cardAid, orderNo);
                    }
                }
            });
        }
    };

    // 充值相关  end
}
