/*
 * Shows one bank card's details from the CardEntry passed as argument "extra" and offers actions
 * on it: set default, delete, trade records and recharge. Cards of type CMB_BANK get their own
 * layout, hide the delete row and keep trade record and recharge; other cards do the reverse. The
 * settings menu slides a panel in over a shadow layer, and hideDialog slides it back out. Card
 * operations run through CardWalletHelper and report back as EventBus Bundles, which onCardEvent
 * turns into toasts or the delete confirmation screen.
 */
package com.meizu.flyme.wallet.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.activity.ConfirmCardInfoActivity;
import com.meizu.flyme.wallet.activity.TransRecordActivity;
import com.meizu.flyme.wallet.downloadmanager.CardWalletHelper;
import com.meizu.flyme.wallet.entry.CardEntry;
import com.meizu.flyme.wallet.util.SysUtils;
import com.meizu.flyme.wallet.util.UiUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 银行卡详情
 */

public class BankCardPayFragment extends BaseFragment implements View.OnClickListener {

    private FrameLayout loadingView;

    private LinearLayout dialogLayout;
    private LinearLayout shadowLayout;
    /**
     * Static, so it is shared by all instances. onViewCreated reads it from a resource, and both
     * slide animations use it.
     */
    private static int dialogDuration = 0;

    /**
     * Card being shown, read in onCreate from the arguments Bundle that newInstance sets.
     */
    private CardEntry cardEntry;

    /**
     * The Bundle must carry the CardEntry under "extra".
     */
    public static BankCardPayFragment newInstance(Bundle bundle) {
        BankCardPayFragment fragment = new BankCardPayFragment();

        fragment.setArguments(bundle);

        return fragment;
    }


    public BankCardPayFragment() {
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy, a longer span than the view's lifetime.
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();

        cardEntry = (CardEntry) arguments.getParcelable("extra");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView;
        // CMB_BANK cards use the quick-pay detail layout and all others the union-pay one. Both
        // layouts must supply every id looked up in onViewCreated.
        if (cardEntry != null && cardEntry.cardType == CardWalletHelper.CardType.CMB_BANK)
            rootView = inflater.inflate(R.layout.activity_quick_pay_detail, container, false);
        else {
            rootView = inflater.inflate(R.layout.activity_quick_pay_unionpay_detail, container,
                    false);

        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.mz_titlebar_ic_back);
        // Title is a fixed name for CMB_BANK, otherwise the first four characters of blankName;
        // with no card it falls back to a generic title.
        if (cardEntry != null) {
            if (cardEntry.cardType == CardWalletHelper.CardType.CMB_BANK)
                toolbar.setTitle(R.string.bank_card_cmb);
            else
                toolbar.setTitle(cardEntry.blankName.substring(0, 4));
        } else {
            toolbar.setTitle(getResources().getString(R.string.quick_pay_card_detail));
        }
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        dialogDuration = getResources().getInteger(R.integer.dialog_animate);
        loadingView = (FrameLayout) view.findViewById(R.id.loadingViewLayout);
        shadowLayout = (LinearLayout) view.findViewById(R.id.shadow_layout);
        dialogLayout = (LinearLayout) view.findViewById(R.id.dialog_layout);

        TextView balanceText = (TextView) view.findViewById(R.id.balance);
        balanceText.setText(cardEntry.balance);
        balanceText.setTypeface(UiUtils.getDinTypeface());

        View deleteView = view.findViewById(R.id.delete_card);
        View setDefaultView = view.findViewById(R.id.set_default_card);
        View tradeRecordView = view.findViewById(R.id.trade_record);
        View rechargeLayout = view.findViewById(R.id.quick_pay_recharge_layout);

        // CMB_BANK cards lose the delete row, while other cards lose trade record and recharge.
        if (cardEntry != null && cardEntry.cardType == CardWalletHelper.CardType.CMB_BANK) {
            deleteView.setVisibility(View.GONE);
        } else {
            tradeRecordView.setVisibility(View.GONE);
            rechargeLayout.setVisibility(View.GONE);
        }

        // A card that is already the default does not offer set-as-default.
        if (cardEntry != null && cardEntry.defaultCard) {
            setDefaultView.setVisibility(View.GONE);
        }

        tradeRecordView.setOnClickListener(this);
        view.findViewById(R.id.consume_location).setOnClickListener(this);
        setDefaultView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        // Tapping the shadow outside the panel closes it.
        view.findViewById(R.id.shadow_layout).setOnClickListener(this);

        view.findViewById(R.id.quick_pay_recharge).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        Bundle bundle;
        switch (view.getId()) {
            case R.id.shadow_layout:
                hideDialog();
                break;

            case R.id.trade_record:
            case R.id.arrow_notice:
                intent = new Intent(getActivity(), TransRecordActivity.class);
                bundle = new Bundle();
                bundle.putParcelable("extra", cardEntry);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.set_default_card:
                // The result arrives later as event type 6 in onCardEvent, while the panel closes
                // at once.
                CardWalletHelper.getCardOperations().setDefaultCard(cardEntry.appletId);
                hideDialog();
                break;
            // Delete has three paths. The fixed applet id hands off to the external app. A known
            // card number shows loading and calls prepareDeleteCard, where a -1 return hides
            // loading again and otherwise event 8 continues the flow. With no number,
            // AddBankCardFragment replaces this fragment, with isDelete set on the host intent.
            // onOptionsItemSelected repeats this logic, so both must change together.
            case R.id.delete_card:
                hideDialog();

                if ("A0000003330101010003080000030801".equals(cardEntry.appletId)) {
                    launchCmbApp();
                } else if (!TextUtils.isEmpty(cardEntry.bankcardNo)) {
                    loadingView.setVisibility(View.VISIBLE);
                    if (CardWalletHelper.getCardOperations().prepareDeleteCard(cardEntry.bankcardNo) == -1) {
                        loadingView.setVisibility(View.GONE);
                    }
                } else {
                    getActivity().getIntent().putExtra("isDelete", true);
                    getFragmentManager().beginTransaction().replace(R.id.fragment_container,
                            AddBankCardFragment.newInstance()).addToBackStack(null).commit();
                }
                break;

            // If the external app's package is installed, recharge opens it and closes this
            // screen. Otherwise a dialog offers to open its store page, and Cancel only dismisses.
            case R.id.quick_pay_recharge:
                if (SysUtils.isPackageInstalled("cmb.pb"))  // 招行应用
                {
                    launchCmbApp();
                    getActivity().finish();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(getString(R.string.card_download_cmb));
                    builder.setPositiveButton(getString(R.string.dialog_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("mstore:" + "http://apps.store.example/phone/apps/package/cmb.pb"));
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    });
                    builder.setNegativeButton(getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).create();
                    builder.show();
                }
                break;
        }
    }


    // 启动招行钱包
    private void launchCmbApp() {
        // Implicit intent carrying the action and extras the external app reads; extParm is sent
        // empty.
        Intent intent = new Intent();
        intent.setAction("com.cmbchina.pb.nfc");
        intent.putExtra("from", "examplevendor");
        intent.putExtra("to", "topup");
        intent.putExtra("extParm", "");
        startActivity(intent);
    }

    /**
     * Slides the panel from one panel height above down to its place while the shadow fades in.
     * The shadow must be made visible first, and getHeight needs a panel that is already laid out.
     */
    private void showDialog() {
        shadowLayout.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(shadowLayout, "alpha", 0.0f, 1.0f).setDuration(dialogDuration).start();
        ObjectAnimator.ofFloat(dialogLayout, "translationY", -dialogLayout.getHeight(), 0.0f).setDuration(dialogDuration).start();
    }

    /**
     * Reverse of showDialog. The shadow turns GONE only when its fade ends, and
     * onOptionsItemSelected checks exactly that before opening the panel again.
     */
    private void hideDialog() {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(shadowLayout, "alpha", 1.0f, 0.0f);
        ObjectAnimator.ofFloat(dialogLayout, "translationY", 0.0f, -dialogLayout.getHeight()).setDuration(dialogDuration).start();
        alphaAnimator.setDuration(dialogDuration).start();
        alphaAnimator.addListener(new AnimatorListenerAdapter() {
                                      @Override
                                      public void onAnimationEnd(Animator animation) {
                                          super.onAnimationEnd(animation);
                                          shadowLayout.setVisibility(View.GONE);
                                      }
                                  }
        );
    }

    /**
     * Returns true for every item. Home does nothing while the loading view is visible.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (!isLoadingVisible()) {
                    getActivity().finish();
                }
                break;
            case R.id.action_setting:
                // Panel opens only once it is fully hidden, that is, after the last hide animation
                // has ended.
                if (shadowLayout.getVisibility() == View.GONE)
                    showDialog();
                break;
            case R.id.action_delete_card:

                // Same three delete paths as the delete_card branch in onClick.
                if ("A0000003330101010003080000030801".equals(cardEntry.appletId)) {
                    launchCmbApp();
                } else if (!TextUtils.isEmpty(cardEntry.bankcardNo)) {
                    loadingView.setVisibility(View.VISIBLE);
                    if (CardWalletHelper.getCardOperations().prepareDeleteCard(cardEntry.bankcardNo) == -1) {
                        loadingView.setVisibility(View.GONE);
                    }
                } else {
                    getActivity().getIntent().putExtra("isDelete", true);
                    getFragmentManager().beginTransaction().replace(R.id.fragment_container,
                            AddBankCardFragment.newInstance()).addToBackStack(null).commit();
                }

                break;
        }
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Example choices: a non-CMB_BANK default card gets menu_quick_pay_text. Any non-default
        // card, or a non-CMB_BANK one, gets menu_quick_pay. A CMB_BANK default card gets no menu
        // items.
        if (cardEntry.cardType != CardWalletHelper.CardType.CMB_BANK && cardEntry.defaultCard)
            inflater.inflate(R.menu.menu_quick_pay_text, menu);
        else if (cardEntry.cardType != CardWalletHelper.CardType.CMB_BANK || !cardEntry.defaultCard)
            inflater.inflate(R.menu.menu_quick_pay, menu);
    }

    @Subscribe
    public void onCardEvent(final Bundle data) {
        // State 2 is handled as success: type 6 shows a toast, and type 8 moves on to
        // ConfirmCardInfoActivity. State 3 hides loading, maps the type through getCallbackType,
        // and shows a toast for 6 or 8.
        int exeState = data.getInt("MSG_EXE_STATE");
        int exeType = data.getInt("MSG_EXE_TYPE");

        if (exeState == 2) {
            switch (exeType) {
                /* 设置默认卡 */
                case 6:
                    Toast.makeText(getActivity(), R.string.set_default_card_success, Toast.LENGTH_SHORT).show();
                    break;
                case 8:
                    // Reuses the host activity's own intent, so whatever extras it was started
                    // with go along, plus isDelete and the card number.
                    Intent intent = getActivity().getIntent();
                    intent.setClass(getActivity(), ConfirmCardInfoActivity.class);
                    intent.putExtra("isDelete", true);
                    intent.putExtra("cardNumber", cardEntry.bankcardNo);

                    // Loading is hidden before leaving, so returning here does not show a stale
                    // spinner.
                    loadingView.setVisibility(View.GONE);
                    startActivity(intent);
                    break;

            }

        } else if (exeState == 3) {

            if (isLoadingVisible())
                loadingView.setVisibility(View.GONE);
            switch (CardWalletHelper.getCardOperations().getCallbackType(data.getInt("MSG_EXE_TYPE"))) {
                case 6:

                    Toast.makeText(getActivity(), R.string.set_default_card_error, Toast.LENGTH_SHORT).show();

                    break;

                case 8:
                    Toast.makeText(getActivity(), getString(R.string.error_try_later), Toast.LENGTH_SHORT).show();

            }
        }

    }

    /**
     * Visible loading marks a pending delete preparation; the home button checks this before
     * finishing.
     */
    private boolean isLoadingVisible() {
        return loadingView.getVisibility() == View.VISIBLE;
    }
}
