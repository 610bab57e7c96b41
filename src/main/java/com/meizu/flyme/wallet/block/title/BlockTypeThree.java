/*
 * Binds a PluginsData item into a grid of plugin shortcuts. bindView filters the plugins, sets the
 * column count from how many remain, reuses or creates the grid's LifeAppAdapter, and installs a
 * click listener. That listener debounces taps and forwards the chosen plugin's resolved intent.
 * For the coin plugin, resolution switches to the FlymeCoinMain action when an account exists and
 * that action resolves. The debounce timestamp is static, so all instances of this delegate share
 * it.
 */
package com.meizu.flyme.wallet.block.title;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.view.View;

import com.meizu.cardwallet.CardWalletService;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.WalletApplication;
import com.meizu.flyme.wallet.adapter.LifeAppAdapter;
import com.meizu.flyme.wallet.assist.AccountAssist;
import com.meizu.flyme.wallet.assist.WalletStats;
import com.meizu.flyme.wallet.block.data.PluginsData;
import com.meizu.flyme.wallet.block.recycler.IntentListener;
import com.meizu.flyme.wallet.block.recycler.MultiHolderAdapter;
import com.meizu.flyme.wallet.entry.PluginInfo;
import com.meizu.flyme.wallet.utils.LogUtils;
import com.meizu.flyme.wallet.widget.GridBlockLayout;

import java.util.ArrayList;
import java.util.List;

public class BlockTypeThree extends MultiHolderAdapter.ItemDelegate<PluginsData> {
    /**
     * Elapsed-realtime millis of the last accepted plugin click; it is static and so shared by
     * every grid this delegate binds.
     */
    private static long lastClickTime = 0;

    @Override
    public int getLayoutId() {
        return R.layout.block_lifeapp_layout;
    }

    @Override
    public void bindView(Context context, int index, final PluginsData data, MultiHolderAdapter.Holder holder, final IntentListener intentListener) {
        GridBlockLayout gridBlockLayout = holder.findView(R.id.grid_layout);

        final List<PluginInfo> plugins = filterPlugins(context, data.plugins);
        int pluginCount = 0;
        if (plugins != null) {
            pluginCount = plugins.size();
        }
        // With no plugins left after filtering, nothing is bound and the grid keeps whatever
        // adapter items it already had.
        if (pluginCount > 0) {
            // More than 8 plugins switches to 5 columns: 9 or 10 plugins give 5 columns and 1 to 8
            // give 4, since filtering caps the count at 10.
            int columnCount = pluginCount > 8 ? 5 : 4;
            gridBlockLayout.setColumnCount(columnCount);

            LifeAppAdapter lifeAppAdapter;
            // An existing LifeAppAdapter is reused, so rebinding a reused holder only replaces its
            // items.
            if (gridBlockLayout.getAdapter() instanceof LifeAppAdapter) {
                lifeAppAdapter = (LifeAppAdapter) gridBlockLayout.getAdapter();
            } else {
                lifeAppAdapter = new LifeAppAdapter(context);
                gridBlockLayout.setAdapter(lifeAppAdapter);
            }
            lifeAppAdapter.setItems(plugins);
            gridBlockLayout.setOnItemClickListener(new GridBlockLayout.OnItemClickListener() {
                @Override
                public void onItemClick(View parent, View view, int position, long id) {
                    if (isClickTooFast()) {
                        LogUtils.logWarn("Click too fast, ignore");
                        return;
                    }
                    if (plugins == null || position > plugins.size()) {
                        return;
                    }
                    PluginInfo info = plugins.get(position);
                    if (info == null) {
                        return;
                    }
                    if (intentListener != null) {
                        WalletStats.logEvent(info.getAppTag());
                        // resolveIntent returns null for a plugin that is no longer installed, and
                        // that null is passed to onIntent as is.
                        intentListener.onIntent(resolveIntent(info));
                    }
                }
            });
        }
    }

    @Override
    public void recycleView(MultiHolderAdapter.Holder holder) {

    }

    /**
     * A click is too fast when under 500 ms have passed since the last accepted one, and only
     * accepted clicks move lastClickTime; for taps at 0, 200, 400 and 600 ms, only the first and
     * last are accepted.
     */
    private boolean isClickTooFast() {
        boolean isFast;
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            isFast = true;
        } else {
            isFast = false;
            lastClickTime = SystemClock.elapsedRealtime();
        }
        return isFast;
    }

    private Intent resolveIntent(PluginInfo plugin) {
        Intent intent = null;
        if (plugin != null && plugin.checkPluginInstalled()) {
            if (plugin.isFlymeCoinPlugin()) {
                intent = resolveFlymeCoinIntent(plugin.getIntent());
            } else {
                intent = plugin.getIntent();
            }
        }
        return intent;
    }

    // Keeps at most 10 plugins; a bus card plugin is left out when a Meizu Pay plugin is shown
    private List<PluginInfo> filterPlugins(Context context, List<PluginInfo> plugins) {
        // A plugin is dropped when it is null, not SHOW, or not installed, or when it is a bank or
        // bus card plugin that CardWalletService reports as unsupported.
        List<PluginInfo> resultPlugins = new ArrayList<>();
        if (plugins != null && plugins.size() > 0) {
            PluginInfo meizuPayPlugin = null;
            PluginInfo busCardPlugin = null;
            for (int i = 0; i < plugins.size(); i++) {
                PluginInfo plugin = plugins.get(i);
                if (plugin == null || plugin.getStatus() != PluginInfo.Status.SHOW
                        || !plugin.checkPluginInstalled()) {
                    continue;
                }

                if (plugin.isBankCardPlugin() && !CardWalletService.isSupportBankCard(context)) {
                    continue;
                }

                if (plugin.isBusCardPlugin()) {
                    if (!CardWalletService.isSupportBusCard(context)) {
                        continue;
                    }
                }

                // Arrival order decides the pairing: a bus card plugin seen before the
                // isMeizuPayPlugin one is added and then removed, while one seen after it is only
                // remembered and skipped; for [bus, pay, app] the result is [pay, app].
                if (plugin.isMeizuPayPlugin()) {
                    if (busCardPlugin != null) {
                        resultPlugins.remove(busCardPlugin);
                        busCardPlugin = null;
                    }
                    meizuPayPlugin = plugin;
                } else if (plugin.isBusCardPlugin()) {
                    if (meizuPayPlugin != null) {
                        busCardPlugin = plugin;
                        continue;
                    }
                    busCardPlugin = plugin;
                }
                resultPlugins.add(plugin);
            }
            // subList keeps the first 10 in filtered order, as a view backed by the list built
            // here.
            if (resultPlugins.size() > 10) {
                resultPlugins = resultPlugins.subList(0, 10);
            }
        }
        return resultPlugins;
    }

    /**
     * Keeps the plugin's own intent unless findMeizuAccount returns an account and the package
     * manager resolves the FlymeCoinMain action; it uses the application context, not the bind
     * context.
     */
    private Intent resolveFlymeCoinIntent(Intent defaultIntent) {
        Intent intent = defaultIntent;
        Context context = WalletApplication.getInstance().getAppContext();
        if (AccountAssist.findMeizuAccount(context) != null) {
            Intent actionIntent = new Intent("com.meizu.account.pay.FlymeCoinMain");
            PackageManager pm = context.getPackageManager();
            ResolveInfo resolveInfo = pm.resolveActivity(actionIntent, 0);
            if (resolveInfo != null) {
                intent = actionIntent;
            }
        }
        return intent;
    }
}
