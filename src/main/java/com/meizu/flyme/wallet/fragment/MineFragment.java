/*
 * Shows the signed-in user's profile header and a set of business cards, and refreshes them from
 * the network. Account events reach accountCallback, which passes a profile to updateUser.
 * updateUser decides whether to replace the cached currentUser, then refreshUserViews redraws the
 * header and always ends by calling loadData2. loadData2 cancels every request carrying the
 * fragment's shared queue tag, then queues one request per listed business, plus bank card and
 * verification requests whenever the list is non-empty. Each reply looks its view up again and
 * shows or hides its card, and the bank card reply stops the pull-to-refresh spinner. Pulling down
 * or re-selecting the tab reruns loadData2, while unselecting the tab or detaching cancels the
 * queued requests.
 */
package com.meizu.flyme.wallet.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.activity.SettingActivity;
import com.meizu.flyme.wallet.activity.WalletVerifiedActivity;
import com.meizu.flyme.wallet.assist.AccountAssist;
import com.meizu.flyme.wallet.assist.WalletStats;
import com.meizu.flyme.wallet.compat.BillEditNavigator;
import com.meizu.flyme.wallet.base.fragment.LoadDataFragment;
import com.meizu.flyme.wallet.entry.AccountProfile;
import com.meizu.flyme.wallet.hybrid.HybridLauncher;
import com.meizu.flyme.wallet.model.mine.MineAssetInfo;
import com.meizu.flyme.wallet.model.mine.MineAssetSwitchInfo;
import com.meizu.flyme.wallet.model.mine.MineBusinessCountInfo;
import com.meizu.flyme.wallet.model.mine.MineLastRedeemInfo;
import com.meizu.flyme.wallet.model.mine.MineLoanCountInfo;
import com.meizu.flyme.wallet.model.mine.MineVerifiedInfo;
import com.meizu.flyme.wallet.network.WalletApiRequests;
import com.meizu.flyme.wallet.network.RequestQueueManager;
import com.meizu.flyme.wallet.network.request.EncryptedModelRequest;
import com.meizu.flyme.wallet.network.request.ModelRequest;
import com.meizu.flyme.wallet.pwd.soter.SoterHelper;
import com.meizu.flyme.wallet.dialog.DialogUtils;
import com.meizu.flyme.wallet.f.VelroDorLauncher;
import com.meizu.flyme.wallet.utils.ListUtils;
import com.meizu.flyme.wallet.utils.LogUtils;
import com.meizu.flyme.wallet.utils.MaskUtils;
import com.meizu.flyme.wallet.util.NetworkUtils;
import com.meizu.flyme.wallet.widget.CircleImageView;
import com.meizu.flyme.wallet.widget.MineBusinessCardView;
import com.meizu.flyme.wallet.widget.PasswordTextView;
import com.meizu.ptrpullrefreshlayout.PtrPullRefreshLayout;
import com.meizu.ptrpullrefreshlayout.listener.PullRefreshListener;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A simple {@link LoadDataFragment} subclass.
 * Use the {@link MineFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MineFragment extends LoadDataFragment implements View.OnClickListener, TabVisibilityListener, PullRefreshListener {

    /**
     * True until the first onTabSelected call, which only clears it. That first selection skips
     * loadData2 because the initial load already runs through loadData, the token callback,
     * updateUser and refreshUserViews. Every later selection reloads.
     */
    private boolean firstShow = true;
    /**
     * Stays null unless the "business" argument is non-empty; loadData2 treats null and empty the
     * same.
     */
    private List<String> businesses;
    private PtrPullRefreshLayout refreshLayout;
    private CircleImageView avatarView;
    private TextView usernameView, accountView, eyeView;
    private PasswordTextView assetView;
    /**
     * Created in onCreate with accountCallback, recreated in onClick if it is null, and released
     * in onDestroy.
     */
    private AccountAssist accountHelper;
    /**
     * Cached profile of the signed-in user, written only by updateUser. Null means signed out, and
     * while it is null loadData2 stops the spinner and queues nothing.
     */
    private AccountProfile currentUser;

    /**
     * businessNames is a comma-separated list stored under the "business" key. onCreate splits it
     * into the businesses list.
     */
    public static MineFragment newInstance(String businessNames) {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putString("business", businessNames);
        fragment.setArguments(args);
        return fragment;
    }

    public MineFragment() {
        // Required empty public constructor
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String successBusinessNames = getArguments().getString("business");
            // A value without a comma, such as "finance" alone, becomes the list [finance].
            // "finance,loan" becomes the fixed-size list [finance, loan].
            if (!TextUtils.isEmpty(successBusinessNames)) {
                businesses = Arrays.asList(successBusinessNames.split(","));
            }
        }
        // accountCallback is a field initializer, so it has already been assigned when onCreate
        // runs and the helper never receives null.
        accountHelper = new AccountAssist(getActivity(), accountCallback);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showLoading();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        refreshLayout = (PtrPullRefreshLayout) view.findViewById(R.id.ptrl);
        // The fragment is its own pull listener, so a pull runs onPullRefresh and then loadData2.
        refreshLayout.setOnPullRefreshListener(this);
        avatarView = (CircleImageView) view.findViewById(R.id.iv_mine_avatar);
        usernameView = (TextView) view.findViewById(R.id.tv_mine_username);
        accountView = (TextView) view.findViewById(R.id.tv_mine_account);
        // Only the header button and the "more" card are wired here. The other cards and asset
        // rows get this fragment as listener only after their replies arrive, so they cannot be
        // tapped before data is shown.
        view.findViewById(R.id.btn_user_info).setOnClickListener(this);
        view.findViewById(R.id.mine_card_more).setOnClickListener(this);
    }

    @Override
    public void loadData() {
        super.loadData();
        // If there is no helper or no account on the device, no token is requested and only the
        // loading flag is set. Otherwise requestAuthToken(false) starts the chain onTokenObtained,
        // updateUser, refreshUserViews, loadData2.
        if (accountHelper == null || AccountAssist.findMeizuAccount(getContext()) == null) {
            setLoading(true);
        } else {
            accountHelper.requestAuthToken(false);
        }
    }

    @Override
    public void onPullRefresh() {
        loadData2();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. The finance card and the total asset and yesterday
        // earning rows share one page.
        switch (v.getId()) {
            case R.id.btn_user_info:
                // With an account on the device, this opens the account center. Without one, it
                // requests a token, and the helper may then hand a login intent to onLoginIntent.
                if (AccountAssist.hasMeizuAccount(getContext())) {
                    BillEditNavigator.openAccountCenter(getContext(), "WalletMineFragment");
                } else {
                    if (accountHelper == null) {
                        accountHelper = new AccountAssist(getActivity(), accountCallback);
                    }
                    accountHelper.requestAuthToken(false);
                }
                break;
            case R.id.mine_card_finance:
            case R.id.ll_mine_total_asset:
            case R.id.ll_mine_yesterday_earning:
                // Each openPage call passes a page URL, an empty postUrl, a localized title and a
                // page name straight to HybridLauncher.
                openPage("https://finance-res.example/resources/jr/app/html/mine/financialRecord_current.html", "",
                        getString(R.string.mine_finance), "page_my_finance");
                break;
            case R.id.ll_mine_accumulated_income:
                openPage("https://finance-res.example/resources/jr/app/html/mine/profit.html?type=sum", "",
                        getString(R.string.mine_accumulated_income_detail), "page_profit");
                break;
            case R.id.mine_card_insurance:
                openPage("https://finance-res.example/resources/jr/app/html/mine/policy.html", "",
                        getString(R.string.mine_insurance), "page_my_policy");
                break;
            case R.id.mine_card_loan:
                openPage("https://loan-res.example/resources/loan/app/html/mine/#/", "",
                        getString(R.string.mine_loan), "page_my_loan");
                break;
            case R.id.mine_card_bank_card:
                openPage("https://finance-res.example/resources/jr/app/html/mine/card_list.html", "",
                        getString(R.string.mine_bank_card), "page_my_bankcard");
                break;
            case R.id.mine_card_verification:
                startActivity(new Intent(getContext(), WalletVerifiedActivity.class));
                break;
            case R.id.mine_card_more:
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.tv_mine_eye:
                // assetView and eyeView stay null until the first asset reply assigns them, so the
                // eye does nothing before then. After the toggle, the eye icon is set from the new
                // state: the open eye when visible, the closed eye when masked.
                if (assetView != null) {
                    assetView.togglePasswordVisibility();
                    if (eyeView != null) {
                        int resId = assetView.isEyesOpen() ? R.drawable.ic_eye_on : R.drawable.ic_eye_off;
                        eyeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 1 is the one onLoginIntent uses, so only the login result is routed to
            // accountHelper. Other codes go to the superclass.
            case 1:
                accountHelper.onActivityResult(requestCode, resultCode, data);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * stop refreshing
     *
     * @param delay delay to stop
     */
    private void stopRefreshAfter(long delay) {
        // Posts to weakHandler after delay milliseconds. loadData2 uses 500 on its early exits,
        // and the bank card listeners use 0. The state check means stopRefresh runs only while a
        // refresh is in progress.
        weakHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout.getRefreshState()) {
                    refreshLayout.stopRefresh();
                }
            }
        }, delay);
    }

    private void openPage(String url, String postUrl, String title, String pageName) {
        HybridLauncher.launch(getActivity(), url, postUrl, title, pageName);
    }

    private AccountAssist.AccountListener accountCallback = new AccountAssist.AccountListener() {
        @Override
        public void onAccountSignedIn() {
            LogUtils.logDebug("OnAccountLogin");
            //登录成功后, 仅更新userInfo, 资产需要获取到token之后再更新
            AccountProfile userInfo = AccountAssist.loadAccountProfile();
            // Even here updateUser ends in refreshUserViews, which calls loadData2.
            updateUser(userInfo);
        }

        @Override
        public void onAccountSignedOut() {
            LogUtils.logError("onAccountLogout");
            // Sign-out turns fingerprint payment off and calls refreshStockBinding before clearing
            // the user. Clearing the user hides every card.
            SoterHelper.setFpPayEnabled(false);
            VelroDorLauncher.refreshStockBinding();
            updateUser((AccountProfile) null);
        }

        @Override
        public void onTokenObtained(String tokenWithString) {
            // The loading flag is set before the profile is read. updateUser then triggers the
            // network load.
            setLoading(true);
            LogUtils.logError("onGetTokenSuccess");
            AccountProfile userInfo = AccountAssist.loadAccountProfile();
            updateUser(userInfo);
        }

        @Override
        public void onTokenFailed(int code) {
            setLoading(true);
            LogUtils.logError("onGetTokenError");
        }

        @Override
        public boolean onLoginIntent(Intent loginIntent) {
            if (loginIntent != null) {
                // Returns true only when an intent was started. Its result comes back through
                // onActivityResult with request code 1.
                startActivityForResult(loginIntent, 1);
                return true;
            }
            return false;
        }
    };

    /**
     * Chooses the profile to cache, then always redraws. Null clears the cache, and with an empty
     * cache any incoming profile is stored. If the cached userId is "u1" and the incoming userId
     * is also "u1", the incoming profile replaces the cache only when isValid() is true. An
     * incoming "u2", or a cached profile with an empty userId, is replaced without a validity
     * check.
     */
    private void updateUser(AccountProfile user) {
        if (user == null) {
            //登出时设置为null
            currentUser = null;
        } else if (currentUser == null) {
            //登录且缓存的用户信息为空时, 直接设置用户信息
            currentUser = user;
        } else if (!TextUtils.isEmpty(currentUser.userId) && currentUser.userId.equals(user.userId)) {
            //判断同一用户登录下传过来的用户信息是不是合法的
            LogUtils.logInfo("coming user is the same to cache user");
            if (user.isValid()) {
                currentUser = user;
            } else {
                //传过来的用户信息不合法, 则不更新
                LogUtils.logError("coming user_info is illegal, do not refresh cache.");
            }
        } else {
            //登录且缓存的用户信息不为null, 直接使用新拉下来的用户信息
            currentUser = user;
        }
        refreshUserViews();
    }

    private void refreshUserViews() {
        // Nothing is touched while isAdded() is false or getActivity() is null or finishing. In that case
        // loadData2 is not reached either.
        if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (currentUser != null) {
            // Loads the avatar URL, showing ic_avatar until it arrives. dontAnimate turns off the
            // transition.
            Glide.with(this).load(currentUser.icon).placeholder(R.drawable.ic_avatar).dontAnimate().into(avatarView);
            //用户已登录, 更新用户信息
            usernameView.setText(currentUser.nickname);
            // The phone number is preferred and shown masked. Without one, the account name is
            // shown as stored, and with neither the row is hidden.
            if (!TextUtils.isEmpty(currentUser.phone)) {
                accountView.setText(MaskUtils.maskString(currentUser.phone));
                accountView.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(currentUser.account)) {
                accountView.setText(currentUser.account);
                accountView.setVisibility(View.VISIBLE);
            } else {
                accountView.setVisibility(View.GONE);
            }
        } else {
            //用户已经登出, 恢复默认头像
            Glide.with(this).load(Integer.valueOf(R.drawable.ic_avatar)).into(avatarView);
            //用户已登出, 提示改为注册/登陆
            usernameView.setText(R.string.login_register);
            accountView.setText(null);
            accountView.setVisibility(View.GONE);
            //隐藏所有卡片
            View rootView = getView();
            if (rootView != null) {
                // Hides the asset block, the redeem line and every card, so nothing from the
                // previous user stays visible. The loadData2 call below then returns early because
                // currentUser is null.
                rootView.findViewById(R.id.btn_finance_info).setVisibility(View.GONE);
                rootView.findViewById(R.id.ll_redeem_layout).setVisibility(View.GONE);
                rootView.findViewById(R.id.mine_card_finance).setVisibility(View.GONE);
                rootView.findViewById(R.id.mine_card_insurance).setVisibility(View.GONE);
                rootView.findViewById(R.id.mine_card_loan).setVisibility(View.GONE);
                rootView.findViewById(R.id.mine_card_bank_card).setVisibility(View.GONE);
                rootView.findViewById(R.id.mine_card_verification).setVisibility(View.GONE);
            }
        }
        loadData2();
    }

    private void cancelRequests() {
        // Every request this fragment queues, including the one from loadFinanceSwitch, uses this
        // tag, so one call cancels them all.
        RequestQueueManager.getInstance().cancelAll("req_from_wallet_mine_fragment");
    }

    /**
     * The checks run in order: attached with a view, then network, then a signed-in user. Only
     * after all three does it cancel the old batch and queue a new one. Without network a dialog
     * is shown, and both the network and user exits stop the spinner after 500 ms.
     */
    public void loadData2() {
        if (!isAdded() || getView() == null) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            LogUtils.logError("No network, show net error dialog");
            DialogUtils.showNetErrorDialog(getActivity());
            stopRefreshAfter(500);
            return;
        }
        if (currentUser == null) {
            stopRefreshAfter(500);
            return;
        }
        // Cancels the previous batch first, so replies from an earlier refresh cannot overwrite
        // cards set by this one.
        cancelRequests();
        if (!ListUtils.isEmpty(businesses)) {
            // The finance branch queues three requests: total assets, last redeem date, and the
            // financial count. A successful count reply then starts loadFinanceSwitch as a fourth
            // request.
            if (businesses.contains("finance")) {
                // The layout is looked up once, before the request is sent. The listener still
                // checks getView(), because the reply can arrive after the view is gone.
                final LinearLayout financeLayout = (LinearLayout) getView().findViewById(R.id.btn_finance_info);
                ModelRequest assetInfoRequest = WalletApiRequests
                        .getInstance(getContext())
                        .getAssetRequest(new Response.Listener<MineAssetInfo>() {
                            @Override
                            public void onResponse(MineAssetInfo response) {
                                if (response != null && getView() != null) {
                                    financeLayout.setVisibility(View.VISIBLE);
                                    // The eye and asset views are cached in fields here, which is
                                    // what lets the eye click in onClick work.
                                    eyeView = (TextView) getView().findViewById(R.id.tv_mine_eye);
                                    eyeView.setOnClickListener(MineFragment.this);
                                    assetView = (PasswordTextView) getView().findViewById(R.id.tv_mine_total_asset);
                                    // assetView keeps its eye state across refreshes, so the new
                                    // amount is shown plainly or masked to match it.
                                    if (assetView.isEyesOpen()) {
                                        assetView.setText(getString(R.string.rmb_price_format, String.valueOf(response.getAsset())));
                                    } else {
                                        assetView.maskText(getString(R.string.rmb_price_format, String.valueOf(response.getAsset())));
                                    }
                                    TextView earningView = (TextView) getView().findViewById(R.id.tv_mine_yesterday_earning);
                                    // While profit is not complete, the calculating text is shown
                                    // at the tall font size. Once complete, the amount is shown at
                                    // the medium size. Both sizes are read as pixels, which is why
                                    // COMPLEX_UNIT_PX is used.
                                    earningView.setText(response.isProfitComplete() ? getString(R.string.rmb_price_format, String.valueOf(response.getLatestProfitAmount())) : getString(R.string.mine_yesterday_earning_calculating));
                                    earningView.setTextSize(TypedValue.COMPLEX_UNIT_PX, response.isProfitComplete() ? getResources().getDimensionPixelSize(R.dimen.font_size_medium) : getResources().getDimensionPixelSize(R.dimen.font_size_tall));
                                    TextView incomeView = (TextView) getView().findViewById(R.id.tv_mine_accumulated_income);
                                    incomeView.setText(getString(R.string.rmb_price_format, String.valueOf(response.getProfitAmount())));
                                    getView().findViewById(R.id.ll_mine_total_asset).setOnClickListener(MineFragment.this);
                                    getView().findViewById(R.id.ll_mine_yesterday_earning).setOnClickListener(MineFragment.this);
                                    getView().findViewById(R.id.ll_mine_accumulated_income).setOnClickListener(MineFragment.this);
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // financeLayout was captured when the request was built, so the
                                // error path hides it without checking getView().
                                financeLayout.setVisibility(View.GONE);
                                if (error != null) {
                                    error.printStackTrace();
                                }
                            }
                        });
                RequestQueueManager.getInstance().addRequest(assetInfoRequest, "req_from_wallet_mine_fragment");

                final LinearLayout redeemLayout = (LinearLayout) getView().findViewById(R.id.ll_redeem_layout);
                ModelRequest lastRedeemRequest = WalletApiRequests.getInstance(getContext())
                        .getLastRedeemRequest(new Response.Listener<MineLastRedeemInfo>() {
                            @Override
                            public void onResponse(MineLastRedeemInfo response) {
                                if (response != null && getView() != null) {
                                    if (!ListUtils.isEmpty(response.getRows())) {
                                        // Only the first row's time is used, read as milliseconds
                                        // for Date. A time of 0 or less shows nothing and leaves
                                        // the layout's visibility unchanged. Otherwise the date is
                                        // formatted as yyyy-MM-dd in the default locale and the
                                        // layout is shown.
                                        long redeemTime = response.getRows().get(0).getTime();
                                        if (redeemTime > 0) {
                                            String dateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(redeemTime));
                                            if (!TextUtils.isEmpty(dateStr)) {
                                                TextView lastRedeem = (TextView) getView().findViewById(R.id.tv_mine_last_redeem);
                                                lastRedeem.setText(getString(R.string.mine_next_claim, dateStr));
                                                redeemLayout.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                redeemLayout.setVisibility(View.GONE);
                                if (error != null) {
                                    error.printStackTrace();
                                }
                            }
                        });
                RequestQueueManager.getInstance().addRequest(lastRedeemRequest, "req_from_wallet_mine_fragment");

                // The same card id goes to both listener helpers, so either reply finds the
                // finance card, and the success reply switches to loadFinanceSwitch.
                int resId = R.id.mine_card_finance;
                ModelRequest businessCountRequest = WalletApiRequests.getInstance(getContext())
                        .getFinancialEffectCountRequest(businessCountListener(resId), businessErrorListener(resId));
                RequestQueueManager.getInstance().addRequest(businessCountRequest, "req_from_wallet_mine_fragment");
            }
            if (businesses.contains("insurance")) {
                int resId = R.id.mine_card_insurance;
                ModelRequest businessCountRequest = WalletApiRequests.getInstance(getContext())
                        .getInsuranceEffectCountRequest(businessCountListener(resId), businessErrorListener(resId));
                RequestQueueManager.getInstance().addRequest(businessCountRequest, "req_from_wallet_mine_fragment");
            }
            if (businesses.contains("loan")) {
                int resId = R.id.mine_card_loan;
                EncryptedModelRequest businessCountRequest = WalletApiRequests.getInstance(getContext())
                        .getLoanCountRequest(new Response.Listener<MineLoanCountInfo>() {
                            @Override
                            public void onResponse(MineLoanCountInfo response) {
                                MineBusinessCardView cardView = null;
                                if (getView() != null) {
                                    cardView = (MineBusinessCardView) getView().findViewById(R.id.mine_card_loan);
                                }
                                if (cardView != null) {
                                    // A due count takes precedence. due_count 2 shows the
                                    // due-count detail text. due_count 0 with count 3 shows "3",
                                    // and both at 0 clear the description.
                                    if (response.getDue_count() > 0) {
                                        cardView.setDescriptionDetail(getString(R.string.mine_loan_due_count, response.getDue_count()));
                                    } else {
                                        cardView.setDescription(response.getCount() > 0 ? String.valueOf(response.getCount()) : null);
                                    }
                                    cardView.setOnClickListener(MineFragment.this);
                                    cardView.setVisibility(View.VISIBLE);
                                }
                            }
                        }, businessErrorListener(resId));
                RequestQueueManager.getInstance().addRequest(businessCountRequest, "req_from_wallet_mine_fragment");
            }
            // Bank card and verification are requested for any non-empty business list, whatever
            // names it holds. The bank card reply is the one that stops the spinner.
            int resId = R.id.mine_card_bank_card;
            EncryptedModelRequest businessCountRequest = WalletApiRequests.getInstance(getContext())
                    .getBankCardCountRequest(businessCountListener(resId), businessErrorListener(resId));
            RequestQueueManager.getInstance().addRequest(businessCountRequest, "req_from_wallet_mine_fragment");

            final EncryptedModelRequest verifiedRequest = WalletApiRequests.getInstance(getContext())
                    .getMineVerifiedRequest(new Response.Listener<MineVerifiedInfo>() {
                        @Override
                        public void onResponse(MineVerifiedInfo response) {
                            MineBusinessCardView cardView = null;
                            if (getView() != null) {
                                cardView = (MineBusinessCardView) getView().findViewById(R.id.mine_card_verification);
                            }
                            if (cardView != null) {
                                // Status 1 hides the verification card. Any other status shows it
                                // and makes it clickable, and a click opens
                                // WalletVerifiedActivity.
                                if (response.getStatus() == 1) {
                                    cardView.setVisibility(View.GONE);
                                } else {
                                    cardView.setVisibility(View.VISIBLE);
                                    cardView.setOnClickListener(MineFragment.this);
                                }
                            }
                        }
                    }, businessErrorListener(R.id.mine_card_verification));
            RequestQueueManager.getInstance().addRequest(verifiedRequest, "req_from_wallet_mine_fragment");
        } else {
            // With no business names, no requests are queued and only the spinner is stopped after
            // 500 ms.
            LogUtils.logError("start load server data but there is no related business");
            stopRefreshAfter(500);
        }
    }

    /**
     * Returns null when resId is not above 0. The finance card's count is handed to
     * loadFinanceSwitch instead of being shown. Other cards show the count, or no description when
     * it is 0, and become visible and clickable. For the bank card the spinner is stopped whether
     * or not the view was found.
     */
    private Response.Listener<MineBusinessCountInfo> businessCountListener(final int resId) {
        return !(resId > 0) ? null : new Response.Listener<MineBusinessCountInfo>() {

            @Override
            public void onResponse(MineBusinessCountInfo response) {
                MineBusinessCardView cardView = null;
                if (getView() != null) {
                    cardView = (MineBusinessCardView) getView().findViewById(resId);
                }
                if (cardView != null) {
                    if (resId == R.id.mine_card_finance) {
                        loadFinanceSwitch(response.getCount());
                    } else {
                        cardView.setDescription(response.getCount() > 0 ? String.valueOf(response.getCount()) : null);
                        cardView.setOnClickListener(MineFragment.this);
                        cardView.setVisibility(View.VISIBLE);
                    }
                }
                if (resId == R.id.mine_card_bank_card) {
                    stopRefreshAfter(0);
                }
            }
        };
    }

    private Response.ErrorListener businessErrorListener(final int resId) {
        // Returns null when resId is not above 0. On error the card loses its description and
        // click listener and is hidden. As on success, a bank card reply stops the spinner.
        return !(resId > 0) ? null : new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error != null) {
                    error.printStackTrace();
                }
                MineBusinessCardView cardView = null;
                if (getView() != null) {
                    cardView = (MineBusinessCardView) getView().findViewById(resId);
                }
                if (cardView != null) {
                    cardView.setDescription(null);
                    cardView.setOnClickListener(null);
                    cardView.setVisibility(View.GONE);
                }
                if (resId == R.id.mine_card_bank_card) {
                    stopRefreshAfter(0);
                }
            }
        };
    }

    /**
     * Second finance request, carrying the count already received. A total above 0 shows the
     * switch amount as detail text. Otherwise, or if this request fails, the count is shown, so
     * the finance card appears either way. For example, a total of 0 with count 3 shows "3", and
     * count 0 shows no description.
     */
    private void loadFinanceSwitch(final int count) {
        ModelRequest request = WalletApiRequests.getInstance(getContext())
                .getAssetSwitchRequest(new Response.Listener<MineAssetSwitchInfo>() {
                    @Override
                    public void onResponse(MineAssetSwitchInfo response) {
                        LogUtils.logDebug(response.toString());
                        MineBusinessCardView cardView = null;
                        if (getView() != null) {
                            cardView = (MineBusinessCardView) getView().findViewById(R.id.mine_card_finance);
                        }
                        if (cardView != null) {
                            if (Double.valueOf(response.getTotalAmount()) > 0) {
                                cardView.setDescriptionDetail(getString(R.string.mine_finance_switch_amount, response.getTotalAmount()));
                            } else {
                                cardView.setDescription(count > 0 ? String.valueOf(count) : null);
                            }
                            cardView.setOnClickListener(MineFragment.this);
                            cardView.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        MineBusinessCardView cardView = null;
                        if (getView() != null) {
                            cardView = (MineBusinessCardView) getView().findViewById(R.id.mine_card_finance);
                        }
                        if (cardView != null) {
                            cardView.setDescription(count > 0 ? String.valueOf(count) : null);
                            cardView.setOnClickListener(MineFragment.this);
                            cardView.setVisibility(View.VISIBLE);
                        }
                        if (error != null) {
                            error.printStackTrace();
                        }
                    }
                });
        RequestQueueManager.getInstance().addRequest(request, "req_from_wallet_mine_fragment");
    }

    @Override
    public void onTabSelected() {
        // Skips the reload only on the first selection; see firstShow.
        if (!firstShow) {
            loadData2();
        }
        firstShow = false;
        WalletStats.logEndEvent("page_mine");
    }

    @Override
    public void onTabUnselected2() {
        WalletStats.logEventEnd("page_mine");
        // Leaving the tab cancels every request with the fragment's tag, so no card updates arrive
        // while another tab is shown.
        cancelRequests();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancelling here stops replies from reaching a fragment that has left its activity.
        cancelRequests();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (accountHelper != null) {
            // Releases the helper created in onCreate or onClick.
            accountHelper.release();
        }
    }
}
