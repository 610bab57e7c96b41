package com.cyrarex.kakalib;

import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.cyrarex.kakalib.data.model.ProductInfo;
import com.meizu.flyme.wallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The product result screen shows the product and searches for it; without a product it closes. The web screen
 * loads the link it was given and its back button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class KakaLibScreensTest {

    @Test
    public void productScreenSearchesTheProduct() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KakaLibProductResultActivity.class)
                .putExtra("KEY_OF_PRODUCT", new ProductInfo("Green tea"));
        KakaLibProductResultActivity activity = Robolectric.buildActivity(KakaLibProductResultActivity.class, intent)
                .setup().get();

        assertEquals("Green tea", ((TextView) activity.findViewById(R.id.kakalib_product_name)).getText().toString());
        assertEquals(activity.getString(R.string.kakalib_huoyan_ad_download),
                ((Button) activity.findViewById(R.id.buttonDownloadHuoyan)).getText().toString());

        activity.findViewById(R.id.kakalib_product_search).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
        assertEquals("Green tea", search.getStringExtra(SearchManager.QUERY));
    }

    @Test
    public void productScreenWithoutProductCloses() {
        KakaLibProductResultActivity activity = Robolectric.buildActivity(KakaLibProductResultActivity.class).create().get();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void webScreenLoadsTheLinkAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KakaLibWebActivity.class)
                .setData(Uri.parse("https://kaka.example/product/6901234567892"));
        KakaLibWebActivity activity = Robolectric.buildActivity(KakaLibWebActivity.class, intent).setup().get();

        WebView webView = (WebView) activity.findViewById(R.id.kakalib_webview);
        assertEquals("https://kaka.example/product/6901234567892", shadowOf(webView).getLastLoadedUrl());

        activity.findViewById(R.id.buttonWebViewBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
