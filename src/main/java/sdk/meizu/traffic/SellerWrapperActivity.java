/*
 * Reads a JSON list of pages from the "list" extra and parses it into PageData. When
 * TelBuyConfig's debug flag is on and its native directory exists, each page is localized. The
 * pages are written back through putPagesExtras before SellerActivity's onCreate runs. The user
 * cache is cleared after the parent has been created, and each onStart is reported to
 * ActivityTracker. If no pages can be parsed, the activity finishes itself.
 */
package sdk.meizu.traffic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.meizu.hybrid.data.PageData;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.meizu.traffic.auth.UserManager;
import sdk.meizu.traffic.hybird.TelBuyConfig;
import sdk.meizu.traffic.stats.ActivityTracker;
import sdk.meizu.traffic.ui.SellerActivity;

public class SellerWrapperActivity extends SellerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the page extras are already on the intent when the parent
        // is created.
        startPageStats();
        super.onCreate(savedInstanceState);
        UserManager.getInstance(this).clearCache();
    }

    @Override
    protected void onStart() {
        super.onStart();

        ActivityTracker.track(this);
    }

    private void startPageStats() {

        Intent intent = getIntent();
        String list = intent.getStringExtra("list");
        // The raw JSON is removed so that only the parsed page extras stay on the intent.
        intent.removeExtra("list");
        ArrayList<PageData> pages = parsePages(list);


        // Null covers a missing, empty or malformed list, while the array "[]" gives size zero;
        // both end the activity.
        if (pages == null || pages.size() == 0) {
            finish();
        } else {
            File dir = new File(TelBuyConfig.nativeDir);
            if (TelBuyConfig.debugLogging && dir.exists()) {
                for (int i = 0; i < pages.size(); i++) {
                    pages.set(i, LocalPageHelper.localizePage(pages.get(i)));
                }
            }
            putPagesExtras(intent, pages, false);

        }
    }

    /**
     * Parses a JSON array of objects with "url", "title" and "default_page".
     *
     * @param pages json string
     * @return page list, or null if empty or malformed
     */
    private ArrayList<PageData> parsePages(String pages) {
        ArrayList<PageData> list = null;
        if (!TextUtils.isEmpty(pages)) {
            try {
                JSONArray array = new JSONArray(pages);
                list = new ArrayList<PageData>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    // optString and optBoolean give an empty string and false for absent keys, so
                    // only an element that is not an object aborts parsing through getJSONObject.
                    list.add(new PageData(o.optString("url"), o.optString("title"), o.optBoolean("default_page")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                list = null;
            }
        }

        return list;
    }
}
