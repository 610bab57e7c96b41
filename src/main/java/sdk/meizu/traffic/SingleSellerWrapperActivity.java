/*
 * Moves the "url" and "title" extras into one PageData and localizes it under the same debug-flag
 * and directory condition. It then puts the page back through putPageExtras before
 * SingleSellerActivity's onCreate runs, and clears the user cache afterwards.
 */
package sdk.meizu.traffic;

import android.content.Intent;
import android.os.Bundle;

import com.meizu.hybrid.data.PageData;

import java.io.File;

import sdk.meizu.traffic.auth.UserManager;
import sdk.meizu.traffic.hybird.TelBuyConfig;
import sdk.meizu.traffic.ui.SingleSellerActivity;

public class SingleSellerWrapperActivity extends SingleSellerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        handleIntent();
        super.onCreate(savedInstanceState);
        UserManager.getInstance(this).clearCache();
    }

    private void handleIntent() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        intent.removeExtra("url");
        intent.removeExtra("title");
        // Missing extras give a null url or title, and localizePage returns a page with an empty
        // url unchanged.
        PageData page = new PageData(url, title, false);
        File dir = new File(TelBuyConfig.nativeDir);
        if (TelBuyConfig.debugLogging && dir.exists()) {
            page = LocalPageHelper.localizePage(page);
        }

        putPageExtras(intent, page, false);
    }

}
