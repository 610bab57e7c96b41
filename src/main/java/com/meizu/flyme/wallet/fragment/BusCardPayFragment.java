/*
 * Shows one bus card's balance with actions for top-up, transaction records, setting it as default
 * and deleting. The CardEntry comes from the fragment arguments under extra in onCreate, and
 * onViewCreated and the click handlers read it. A settings menu item slides an action panel down
 * over a shadow overlay, and tapping the shadow or a panel action slides the panel back up. Top-up
 * checks that the payment app is installed and recent enough, and otherwise asks to open its store
 * page.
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.activity.TransRecordActivity;
import com.meizu.flyme.wallet.downloadmanager.CardWalletHelper;
import com.meizu.flyme.wallet.entry.CardEntry;
import com.meizu.flyme.wallet.support.AlipayIntents;
import com.meizu.flyme.wallet.util.SysUtils;
import com.meizu.flyme.wallet.util.UiUtils;

public class BusCardPayFragment extends BaseFragment implements View.OnClickListener {

    /**
     * This field is static, so every instance shares the value last read from resources in
     * onViewCreated, and the animations use it only after that.
     */
    private static int animDuration;
    private LinearLayout shadowLayout;
    private LinearLayout dialogLayout;
    private CardEntry cardEntry;
    private Toolbar toolbar;
    private TextView balanceText;
    private TextView specificationText;

    /**
     * args must hold a CardEntry Parcelable under extra, because onCreate reads it and
     * onViewCreated uses its balance.
     */
    public static BusCardPayFragment newInstance(Bundle args) {
        BusCardPayFragment fragment = new BusCardPayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public BusCardPayFragment() {
        super();
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null here, so the fragment has to be created through
        // newInstance or be given arguments some other way.
        cardEntry = (CardEntry) getArguments().getParcelable("extra");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_bus_pay, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.mz_titlebar_ic_back);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        animDuration = getResources().getInteger(R.integer.dialog_animate);
        shadowLayout = (LinearLayout) view.findViewById(R.id.shadow_layout);
        dialogLayout = (LinearLayout) view.findViewById(R.id.dialog_layout);
        balanceText = (TextView) view.findViewById(R.id.balance);
        specificationText = (TextView) view.findViewById(R.id.user_specification);
        balanceText.setTypeface(UiUtils.getDinTypeface());
        // The balance is shown exactly as stored in the entry, with no formatting.
        balanceText.setText(cardEntry.balance);

        view.findViewById(R.id.trade_record).setOnClickListener(this);
        view.findViewById(R.id.set_default_card).setOnClickListener(this);
        view.findViewById(R.id.delete_card).setOnClickListener(this);
        view.findViewById(R.id.shadow_layout).setOnClickListener(this);
        view.findViewById(R.id.recharge).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shadow_layout:
                hideShadow();
                break;
            case R.id.recharge:
                // There are three outcomes. If the app is not installed, a dialog asks to download
                // it; if its version code is under 73, a dialog asks to update it; otherwise the
                // bill loading intent starts. Both dialogs lead to the same store page.
                if (SysUtils.isPackageInstalled("com.eg.android.AlipayGphone")) {
                    if (SysUtils.getPackageVersionCode("com.eg.android.AlipayGphone") < 73) {
                        showConfirmDialog(getString(R.string.card_update_alipay),
                                getString(R.string.dialog_confirm),
                                getString(R.string.dialog_cancel));
                        break;
                    }
                    Intent intent = AlipayIntents.buildLoadBillIntent();
                    startActivity(intent);
                } else {
                    showConfirmDialog(getString(R.string.card_download_alipay),
                            getString(R.string.dialog_confirm),
                            getString(R.string.dialog_cancel));
                }
                break;
            case R.id.trade_record:
                // The card goes to the records screen under the same extra key that this fragment
                // read it from.
                Intent intent = new Intent(getActivity(), TransRecordActivity.class);
                Bundle extra = new Bundle();
                extra.putParcelable("extra", cardEntry);
                intent.putExtras(extra);
                startActivity(intent);
                break;
            case R.id.set_default_card:
                hideShadow();
                // The panel closes before the default-card request is made with the card's
                // appletId, and no result is handled here.
                CardWalletHelper.getCardOperations().setDefaultCard(cardEntry.appletId);
                break;
            case R.id.delete_card:
                // Delete only closes the panel, and no card is removed here.
                hideShadow();
                break;
            default:
                break;
        }
    }

    private void showConfirmDialog(String hint, String ok, String cancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(hint);
        // Confirm opens the store page for the payment app, and cancel only lets the dialog close.
        builder.setPositiveButton(ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("mstore:http://appstore.example/phone/apps/package/com.eg.android.AlipayGphone"));
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }).setNegativeButton(cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();
        builder.show();
    }

    /**
     * Fades the shadow in and slides the panel into place from one panel height above, both over
     * animDuration. getHeight is 0 before layout, in which case the panel does not move.
     */
    private void showShadow() {
        shadowLayout.setVisibility(View.VISIBLE);
        final ObjectAnimator alpha = ObjectAnimator.ofFloat(shadowLayout, "alpha", 0f, 1f);
        alpha.setDuration(animDuration);
        alpha.start();
        ObjectAnimator.ofFloat(dialogLayout, "translationY", -dialogLayout.getHeight(), 0).setDuration(animDuration).start();
    }

    /**
     * Runs showShadow's animations in reverse. The shadow is set to GONE only when its fade ends,
     * so during the fade it still counts as shown.
     */
    private void hideShadow() {
        final ObjectAnimator alpha = ObjectAnimator.ofFloat(shadowLayout, "alpha", 1f, 0f);
        ObjectAnimator.ofFloat(dialogLayout, "translationY", 0, -dialogLayout.getHeight()).setDuration(animDuration).start();
        alpha.setDuration(animDuration);
        alpha.start();
        alpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                shadowLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.action_setting:
                // Opening only while the shadow is GONE stops a second tap, or a tap during the
                // fade-out, from restarting the animations.
                if (shadowLayout.getVisibility() == View.GONE) {
                    showShadow();
                }
                break;
            default:
                break;
        }
        // Returns true for every item, including ones that are not handled.
        return true;
    }

}
