/*
 * Builds the Intent that opens the seller screens for one or more RechargeItem descriptions.
 * launch turns the items into PageData through toPageInfos, which tags each url through
 * appendVersion, then picks SingleSellerActivity or SellerActivity and stores the pages as extras.
 * When TelBuyConfig.debugLogging is set and the TelBuyConfig.nativeDir directory exists, each page
 * first goes through localize, which keeps only the url's path and query. The class keeps no state
 * of its own and only reads TelBuyConfig's static fields.
 */
package sdk.meizu.traffic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meizu.hybrid.data.PageData;
import com.meizu.hybrid.util.UrlUtil;

import java.io.File;
import java.util.ArrayList;

import sdk.meizu.traffic.hybird.TelBuyConfig;
import sdk.meizu.traffic.ui.SellerActivity;
import sdk.meizu.traffic.ui.SingleSellerActivity;

public class SellerLauncher {
    /**
     * 返回Intent供客户端启动Sdk，参数为[充话费]和/或[充流量]的描述
     */
    public static Intent launch(Context context, RechargeItem... items) {
        // This stays null when items is null or empty, so callers must handle a null intent.
        Intent launchIntent = null;
        if (items != null && items.length > 0) {
            PageData[] list = toPageInfos(items);
            // A single item opens the single-page screen. Two or more items open the multi-page
            // screen, in the given order.
            if (list.length == 1) {
                PageData page = list[0];
                final File localPagePath = new File(TelBuyConfig.nativeDir);
                // Because of the && order, the directory is checked on disk only when debugLogging
                // is set.
                if (TelBuyConfig.debugLogging && localPagePath.exists()) {
                    page = localize(page);
                }
                launchIntent = new Intent(context, SingleSellerActivity.class);
                SingleSellerActivity.putPageExtras(launchIntent, page, true);
            } else {
                ArrayList<PageData> arraylist = new ArrayList<PageData>(
                        list.length);
                // The copy keeps the order of items, so the multi-page screen shows pages in the
                // order the caller passed them.
                for (PageData page : list) {
                    arraylist.add(page);
                }
                final File localPagePath = new File(TelBuyConfig.nativeDir);
                if (TelBuyConfig.debugLogging && localPagePath.exists()) {
                    for (int i = 0; i < arraylist.size(); i++) {
                        // Each page is replaced at its own index, so the order and the selected
                        // flags survive localization.
                        arraylist.set(i, localize(arraylist.get(i)));
                    }
                }
                launchIntent = new Intent(context, SellerActivity.class);
                SellerActivity.putPagesExtras(launchIntent, arraylist, true);
            }
        }
        return launchIntent;
    }

    protected static PageData localize(PageData info) {
        String url = info.url;
        if(!TextUtils.isEmpty(url)){
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            String query = uri.getQuery();
            if (!TextUtils.isEmpty(path)) {
                if (path.contains("flyme6/tel.html")) {
                    info = new PageData(UrlUtil.appendQuery(path, query), "充话费local", info.selected);
                } else if (path.contains("flyme6/flow.html")) {
                    info = new PageData(UrlUtil.appendQuery(path, query), "充流量local", info.selected);
                }else{
                    // Any other non-empty path still gets localized, only with a generic title.
                    info = new PageData(UrlUtil.appendQuery(path, query), "页面local", info.selected);
                }
            }
        }
        // With an empty url or an empty path, the same PageData comes back untouched.
        return info;
    }

    /**
     * Keeps item order and selection state, and adds the version parameter to each url.
     */
    private final static PageData[] toPageInfos(RechargeItem... items) {
        PageData[] list = new PageData[items.length];
        for (int i = 0; i < items.length; i++) {
            RechargeItem item = items[i];
            // The item's pageName is not carried into PageData, and only url, title and selected
            // reach the screens.
            PageData p2 = new PageData(appendVersion(item.url), item.title,
                    item.selected);
            list[i] = p2;
        }
        return list;
    }

    /**
     * Adds mz_seller_sys_v=v6 unless the parameter is already present, even with an empty value.
     * Any parse failure leaves the url unchanged.
     */
    protected final static String appendVersion(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                Uri uri = Uri.parse(url);
                String v = uri
                        .getQueryParameter("mz_seller_sys_v");
                // For example, a url with the query a=1 has no such parameter, so
                // mz_seller_sys_v=v6 is appended after a=1.
                if (v == null) {
                    url = UrlUtil.appendParam(url,
                            "mz_seller_sys_v", "v6");
                }
            } catch (Exception e) {

            }
        }
        // A null or empty url is returned as it came in.
        return url;
    }
}
