/*
 * Shows a three-column grid of service plugins under a banner pager, launching the matching intent
 * when an entry or banner is tapped. A PluginLoader supplies the plugin list, and entries the
 * device cannot resolve or support are dropped before the adapter gets them. Bus-card entries on
 * one device model first check NFC and the network, then schedule a delayed progress dialog and
 * ask the card operations to check the environment. The result comes back as an EventBus Bundle in
 * onCardEvent, which closes the dialog and then downloads an update or opens the bus card list.
 * Banners are drawn from cached JSON first and refreshed from the network when the reply differs.
 * Setup in onCreate is undone in onDestroy, which unregisters from EventBus, cancels the banner
 * request and drops the pending dialog message.
 */
package com.meizu.flyme.wallet.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.meizu.cardwallet.CardWalletService;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.support.Analytics;
import com.meizu.flyme.wallet.support.AccountSession;
import com.meizu.flyme.wallet.support.WalletPrefs;
import com.meizu.flyme.wallet.adapter.PluginsAdapter;
import com.meizu.flyme.wallet.entry.AppEntry;
import com.meizu.flyme.wallet.entry.ServiceEntry;
import com.meizu.flyme.wallet.downloadmanager.CardWalletHelper;
import com.meizu.flyme.wallet.downloadmanager.WalletDownloadManager;
import com.meizu.flyme.wallet.network.RequestManager2;
import com.meizu.flyme.wallet.network.WalletApi;
import com.meizu.flyme.wallet.util.JsonUtils;
import com.meizu.flyme.wallet.util.ListUtils;
import com.meizu.flyme.wallet.util.NetworkUtils;
import com.meizu.flyme.wallet.util.SysUtils;
import com.meizu.flyme.wallet.util.WeakHandler;
import com.meizu.flyme.wallet.f.VelroDorLauncher;
import com.meizu.flyme.wallet.loader.PluginLoader;
import com.meizu.flyme.wallet.model.BannerInfo;
import com.meizu.flyme.wallet.model.PluginModel;
import com.meizu.flyme.wallet.model.ResultModel;
import com.meizu.flyme.wallet.service.CardService;
import com.meizu.flyme.wallet.widget.BannerView;
import com.meizu.flyme.wallet.widget.DividerItemDecoration;
import com.meizu.flyme.wallet.widget.HeadViewPage;

import flyme.support.v7.widget.GridLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

import com.velrodor.third.activity.UPStockMainActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LifeAppListFragment extends Fragment implements Handler.Callback,
        LoaderManager.LoaderCallbacks<ArrayList<ServiceEntry>>, HeadViewPage.BannerClickListener {
    private static final String TAG = "LifeAppListFragment";
    /**
     * Static, so the 500 ms click throttle is shared by every instance of this fragment in the
     * process rather than kept per view.
     */
    private static long lastClickTime = 0;
    /**
     * Application context taken in onAttach; the loader and the NFC, network and card-support
     * checks use it instead of the activity.
     */
    private Context appContext;
    private MzRecyclerView recyclerView;
    /**
     * Message 1 shows the wallet-service progress dialog after a delay. It is removed if a card
     * event comes or the fragment ends first; removing 0 would also drop the posted runnables.
     */
    private WeakHandler delayedHandler = new WeakHandler(this);
    private PluginsAdapter pluginsAdapter;
    private HeadViewPage headViewPage;
    /**
     * Last parsed banner list; onBannerClick indexes into it, and parseBanners redraws it when new
     * JSON cannot be parsed.
     */
    private List<BannerInfo> bannerList;
    private PluginModel pluginModel;



    @Override
    public boolean handleMessage(Message msg) {

        // Only message 1 is handled here; onCardEvent dismisses the dialog it creates.
        switch (msg.what){
            case 1:
                // Not cancelable, so the user cannot dismiss it; it stays up until onCardEvent
                // closes it.
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage(getString(R.string.checking_wallet_service));
                progressDialog.setCancelable(false);
                progressDialog.show();
                break;
        }

        return false;
    }
    private void openBusCardList() {
        // Drops a pending message 1, so the progress dialog cannot appear over the card list.
        delayedHandler.removeMessages(1);
        Intent intent =new Intent();
        intent.setAction("com.meizu.flyme.wallet.nfc.cardlist");
        intent.putExtra("type", "bus");
        startActivity(intent);
    }

    /**
     * lastClickTime moves only on accepted clicks. Example: after a click accepted at time t, a
     * click at t+300 ms is rejected (300 < 500), and one at t+600 ms is accepted because it is
     * still measured from t.
     */
    private boolean isClickTooFast() {
        long flag = 500;
        boolean tooFast = false;
        long tappedTimes = SystemClock.elapsedRealtime() - lastClickTime;
        if (tappedTimes < flag) {
            tooFast = true;
        } else {
            lastClickTime = SystemClock.elapsedRealtime();
        }
        return tooFast;
    }

    private MzRecyclerView.OnItemClickListener itemClickListener = new MzRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, long id) {
                if (isClickTooFast()) {
                    Log.e(TAG, "Click too fast, ignore");
                } else {
                    // getPlugin may return null for the position; such taps do nothing.
                    ServiceEntry plugin = pluginsAdapter.getPlugin(position);
                    if (plugin != null) {
                        // The tap is tracked before the status check, so taps on paused plugins
                        // still reach analytics.
                        Analytics.trackEvent(plugin.getPluginId(), Analytics.homeEvent);
                        if (plugin.getStatus() == ServiceEntry.Status.PAUSE) {
                            return;
                        }
                        if (plugin.isResolvable()) {
                            // Only intents whose "type" extra is "bus", on the device model
                            // checked by SysUtils, go through these checks. NFC off shows the NFC
                            // dialog, and no network shows the network dialog. Otherwise the
                            // environment check runs, and its answer arrives in onCardEvent.
                            if (isBusCardIntent(plugin.getIntent()) && SysUtils.isMeizuPro5()) {
                                if (!SysUtils.isNfcEnabled(appContext)) {
                                    showErrorDialog(true);
                                } else {
                                    if (!NetworkUtils.isNetworkConnected(appContext)) {
                                        showErrorDialog(false);
                                    } else {
                                        // The dialog shows only after the default animation delay;
                                        // if onCardEvent arrives first it removes message 1 and no
                                        // dialog appears.
                                        delayedHandler.sendEmptyMessageDelayed(1, getResources().getInteger(R.integer.default_animation_delay));
                                        CardWalletHelper.getCardOperations().checkEnvironment(true);
                                    }
                                }
                            } else {
                                // Account services try the account-pay screen first and fall back
                                // to the plugin's own intent.
                                if (plugin.isAccountService()) {
                                    openFlymeCoin(plugin.getIntent());
                                } else {
                                    startActivitySafely(plugin.getIntent());
                                }
                            }
                        }
                    }
                }
            }
        };
    private ProgressDialog progressDialog;
    public LifeAppListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pluginModel = new PluginModel(getActivity());
        // prepare the loader.  Either re-connect with an existing one, or start a new one.
        Loader<ArrayList<ServiceEntry>> listLoader = getLoaderManager().getLoader(1000);
        if (listLoader == null) {
            getLoaderManager().initLoader(1000, null, this);
        } else {
            getLoaderManager().restartLoader(1000, null, this);
        }
        // Registered once per fragment, as onDestroy unregisters; the view is made again each time the pager
        // re-attaches the fragment.
        EventBus.getDefault().register(this);
        // The card plugins and onCardEvent use the card manager, which CardService keeps up.
        getActivity().startService(new Intent(getActivity(), CardService.class));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        appContext = context.getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_life_app_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (MzRecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Three columns. The two decorations below are the same 1 px black line at alpha 15 and
        // differ only in their orientation value (1 and 0).
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setItemAnimator(new android.support.v7.widget.DefaultItemAnimator());
        recyclerView.setOnItemClickListener(itemClickListener);
        recyclerView.addItemDecoration(new DividerItemDecoration.Builder(getActivity())
                .setColor(Color.BLACK)
                .setSize(1)
                .setAlpha(15)
                .setShowLastDivider(true)
                .setOrientation(1)
                .build());
        recyclerView.addItemDecoration(new DividerItemDecoration.Builder(getActivity())
                .setColor(Color.BLACK)
                .setSize(1)
                .setAlpha(15)
                .setShowLastDivider(true)
                .setOrientation(0)
                .build());

        // The header is inflated with the recycler as parent but not attached, and the adapter
        // places it. headViewPage must be set before requestBanner, or parseBanners would skip
        // filling the pager.
        pluginsAdapter = new PluginsAdapter(getActivity());
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.life_app_list_header_view, recyclerView, false);
        headViewPage = (HeadViewPage) headerView.findViewById(R.id.head_view_page);
        pluginsAdapter.setHeaderView(headerView);
        recyclerView.setAdapter(pluginsAdapter);
        // Uses whatever token AccountSession holds at this moment; a later sign-in does not
        // re-request banners here.
        requestBanner(AccountSession.authToken);

        // The server plugin sync runs 500 ms after the view is built instead of inside
        // onViewCreated.
        delayedHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pluginModel.syncServerPluginData();
            }
        },500);
    }

    private void requestBanner(String authToken){
        // The cached string is parsed first so the header has content offline or before the reply.
        // A reply is parsed and cached only when it differs from that string, so an unchanged
        // reply causes no redraw.
        final String cachedBanner = WalletPrefs.getBanner();
        parseBanners(cachedBanner);
        if(NetworkUtils.isNetworkConnected(getContext())){
            StringRequest request = WalletApi.getInstance(getActivity()).getBannerRequest(authToken, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    if(!TextUtils.equals(cachedBanner,response)){
                        parseBanners(response);
                        WalletPrefs.setBanner(response);
                    }
                }
            }, new Response.ErrorListener() {
                // On a network error the stack trace is printed and the cached banners stay on
                // screen.
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                }
            });
            // The "request_banner" tag lets onDestroy cancel this request.
            RequestManager2.getInstance().addRequestWithTag(request,
                    "request_banner");
        }
    }

    private void parseBanners(String banner) {
        ResultModel<BannerInfo.ListModel> voLists = JsonUtils.fromJson(banner, new com.google.gson.reflect.TypeToken<ResultModel<BannerInfo.ListModel>>() {
        });
        // When parsing yields null, for example with no cache yet, the previous bannerList is
        // redrawn; on first use that list is null, so two placeholders are shown.
        if(voLists == null){
            updateBannerData(bannerList);
        }else {
            bannerList = voLists.getValue().getItemVoList();
            updateBannerData(bannerList);
            if (headViewPage != null) {
                // The click listener is attached only after a successful parse.
                headViewPage.setOnBannerClickListener(this);
            }
        }
    }


    /**
     * Example: three banners give three icon URLs. A null or empty list gives two empty strings,
     * so the pager still shows two pages.
     */
    private void updateBannerData(List<BannerInfo> data){
        List<String> imgUrl = new ArrayList<>();
        if(!ListUtils.isEmpty(data)){
            for (BannerInfo bannerInfo : data){
                imgUrl.add(bannerInfo.getIcon());
            }
        }else {
            // placeholders until banners are available
            for(int i = 0 ; i< 2 ; i ++){
                imgUrl.add("");
            }
        }
        if(headViewPage != null){
            headViewPage.setData(imgUrl);
        }
    }
    @Override
    public void onBannerClick(int index) {
        // Guards taps on placeholder pages, which exist while bannerList is empty or shorter than
        // the pager.
        if(ListUtils.isEmpty(bannerList) || index >= bannerList.size()){
            return;
        }
        BannerInfo bannerInfo = bannerList.get(index);
        Intent intent = bannerInfo.getIntent();
        // All five listed types launch the banner intent the same way. Any other type launches
        // nothing, but the click is still tracked below.
        switch (bannerInfo.getType()){
            case "NATIVE":
                startActivitySafely(intent);
                break;
            case "WEB":
                startActivitySafely(intent);
                break;
            case "WEB_NATIVE":
                startActivitySafely(intent);
                break;
            case "NONE":
                startActivitySafely(intent);
                break;
            case "INNER":
                startActivitySafely(intent);
                break;
            default:
                break;
        }
        Analytics.trackEvent(Analytics.bannerClick,bannerInfo.getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner animation runs only while the fragment is resumed.
        pauseBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeBanner();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        RequestManager2.getInstance().cancelRequests("request_banner");
        // Drops a pending progress-dialog message so it cannot fire after the fragment is
        // destroyed.
        delayedHandler.removeMessages(1);
    }

    private boolean startActivitySafely(Intent it) {
        // When the fragment is not added, nothing is started and false is returned. Any exception
        // from the launch is printed and also gives false.
        if(isAdded()) {
            try {
                // The stock home starts its SDK through the launcher first.
                if (it.getComponent() != null && UPStockMainActivity.class.getName().equals(it.getComponent().getClassName())) {
                    // Only the data URI moves to the launcher intent; the original's extras and
                    // flags are not carried over.
                    it = VelroDorLauncher.createIntent(getActivity()).setData(it.getData());
                }
                startActivity(it);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    public BannerView getAnimationView() {
        // Null until onViewCreated has set headViewPage, so pauseBanner and resumeBanner do
        // nothing before then.
        return headViewPage != null?headViewPage.getBannerView():null;
    }

    private void pauseBanner() {
        if(getAnimationView() != null){
            getAnimationView().pause();
        }
    }

    private void resumeBanner() {
        if(getAnimationView() != null){
            getAnimationView().resume();
        }
    }

    /**
     * True only for a non-null intent whose string extra "type" is exactly "bus".
     */
    private boolean isBusCardIntent(Intent intent) {
        if(intent!=null){
            String type = intent.getStringExtra("type");
            if(type!=null){
                return "bus".equals(type);
            }
        }
        return false;
    }

    private void showErrorDialog(boolean isNfcError){
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());

        if(isNfcError){
            dialog.setMessage(R.string.NFC_not_open);
            dialog.setPositiveButton(R.string.open_now, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Same NFC settings target that CardStateErrorFragment opens.
                    Intent intent = Intent.makeRestartActivityTask(
                            new ComponentName("com.android.settings", "com.android.settings.NfcSettings"));
                    startActivity(intent);
                }
            });
        }else {
            dialog.setMessage(R.string.dialog_net_error);
            dialog.setPositiveButton(R.string.dialog_net_settting, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(intent);
                }
            });
        }
        // Cancel only closes the dialog.
        dialog.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create();
        dialog.show();
    }

    @Override
    public Loader<ArrayList<ServiceEntry>> onCreateLoader(int id, Bundle args) {
        // The id and args are ignored; the loader uses the application context.
        return new PluginLoader(appContext);
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<ServiceEntry>> loader, ArrayList<ServiceEntry> data) {
        // Filters the loader's list in place before handing it to the adapter.
        filterUnsupportedPlugins(data);
        pluginsAdapter.setPlugins(data);
        pluginsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset(Loader<ArrayList<ServiceEntry>> loader) {
    }

    @Subscribe
    public void onCardEvent(Bundle bundle){
        // Outcomes: state 2 with type 22 downloads the upgrade, and state 3 with type 22 opens the
        // bus card list. Every event, matched or not, first clears the pending dialog message and
        // any shown dialog.
        int istate = bundle.getInt("MSG_EXE_STATE");
        int msg = bundle.getInt("MSG_EXE_TYPE");
        delayedHandler.removeMessages(1);
        if(progressDialog!=null){
            progressDialog.dismiss();
            progressDialog=null;
        }
        if(istate == 2){
            if(msg == 22){
                String updateurl = bundle.getString("upgrade_url");
                List<ServiceEntry> dataList = pluginsAdapter.getPlugins();
                int pluginIndex = 0;
                // Each entry with service id "10" gets upgrade_url as its source URL, and the last
                // such entry's index is kept for the download.
                for(ServiceEntry service: dataList){
                    if("10".equals(service.getServiceId())){
                        pluginIndex = dataList.indexOf(service);
                        AppEntry appEntry = service.getSource();
                        appEntry.url = updateurl;
                    }
                }
                pluginsAdapter.setPlugins(dataList);
                AppEntry appEntry = dataList.get(pluginIndex).getSource();

                // The file name is the package name plus ".apk", and the download shows a
                // notification.
                WalletDownloadManager.DownloadTask task = new WalletDownloadManager.DownloadTask();
                task.fileName = appEntry.packageName + ".apk";
                task.url = appEntry.url;
                task.showNotification = true;
                WalletDownloadManager.getInstance().start().enqueueTask(task);

            }
        }else if(istate == 3){
            if(msg == 22){
                openBusCardList();
            }
        }

    }
    /**
     * Filter plugins that are not supported by device
     */
    private void filterUnsupportedPlugins(List<ServiceEntry> plugins) {
        // The list is walked from the end so that remove(i) never shifts an entry not yet checked.
        // Null entries are kept.
        if (plugins != null && plugins.size() > 0) {
            for (int i = plugins.size() - 1; i >= 0; i--) {
                ServiceEntry entry = plugins.get(i);
                if(entry != null) {
                    if(!entry.isResolvable()){
                        plugins.remove(i);
                    }else if(entry.isBankService() && !CardWalletService.isSupportBankCard(appContext)) {
                        plugins.remove(i);
                    } else if(entry.isBusService() && !CardWalletService.isSupportBusCard(appContext)) {
                        plugins.remove(i);
                    }
                }
            }
        }
    }

    /**
     * open flyme coin
     * @param intentRoot
     */
    private void openFlymeCoin(Intent intentRoot) {
        Intent intent = null;
        // With a signed-in account and a resolvable account-pay activity, that screen is opened;
        // otherwise the plugin's own intent is used.
        if(AccountSession.getAccount(getContext()) != null) {
            Intent intent2 = new Intent("com.meizu.account.pay.FlymeCoinMain");

            // resolve intent
            PackageManager pm = getContext().getPackageManager();
            ResolveInfo resolveInfo = pm.resolveActivity(intent2, 0);
            if (resolveInfo != null) {
                intent = intent2;
            }
        }
        if(intent == null){
            intent = intentRoot;
        }
        if(intent != null){
            startActivitySafely(intent);
        }
    }

}
