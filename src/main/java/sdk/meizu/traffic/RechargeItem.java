/*
 * Describes one recharge page entry: a URL carrying channel and phone query parameters, a
 * localized title, a page name and a selection flag. The two factories build the tel and flow
 * entries from fixed base URLs, both unselected.
 */
package sdk.meizu.traffic;

import android.content.Context;

import com.meizu.flyme.wallet.R;
import com.meizu.hybrid.util.UrlUtil;

public class RechargeItem {
    public final String url;
    public final String title;
    /**
     * Public and not final, so callers can also clear it directly; markSelected only ever sets it.
     */
    public boolean selected;
    public final String pageName;

    public RechargeItem(String url, String title, String pageName,
                        boolean selected) {
        this.url = url;
        this.title = title;
        this.selected = selected;
        this.pageName = pageName;
    }

    private static final String TEL_URL = "https://recharge.example/html/tel.html";

    private static final String FLOW_URL = "https://recharge.example/html/flow.html";

    public static RechargeItem createFlowItem(Context context, String channelID,
                                              String phone) {
        return new RechargeItem(buildRechargeUrl(FLOW_URL, channelID, phone),
                context.getString(R.string.title_buy_data),
                "page_recharge_flow", false);
    }

    public static RechargeItem createTelItem(Context context,
                                             String channelID, String phone) {
        return new RechargeItem(buildRechargeUrl(TEL_URL, channelID, phone),
                context.getString(R.string.title_buy_tel), "page_recharge_tel",
                false);
    }

    /**
     * Does not unselect other items, so keeping a single selection is up to the caller.
     */
    public void markSelected() {
        selected = true;
    }

    public static String buildRechargeUrl(String url, String channelId,
                                          String phone) {
        // Appends channel_id first and phone second through UrlUtil.appendParam; separators and
        // encoding are left to that helper.
        return UrlUtil.appendParam(UrlUtil.appendParam(url, "channel_id", channelId), "phone", phone);
    }
}
