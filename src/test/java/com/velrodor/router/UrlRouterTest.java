package com.velrodor.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Link rules of the router: web links go to the web container, the partner's openurl/iwin links become
 * velrodor:// links, and a link missing its parameters gives an empty link instead of failing.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlRouterTest {

    private Activity host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Uri open(String url) {
        UrlRouter.openUrl(host, url);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return intent == null ? null : intent.getData();
    }

    @Test
    public void webLinksOpenInTheWebContainer() {
        Uri uri = open(" https://news.example/a?id=1 ");
        assertEquals("velrodor", uri.getScheme());
        assertEquals("web", uri.getHost());
        assertEquals("https://news.example/a?id=1", uri.getQueryParameter("url"));
    }

    @Test
    public void partnerLinksBecomeStockLinks() {
        assertEquals("velrodor://market/stock?setcode=1&code=600000", open("openurl:fun=GGXQ&id=0&ex1=600000&ex2=1").toString());
        assertEquals("velrodor://market/stock?setcode=0&code=000001", open("iwin://cmd=openf5&stockcode=SZ000001.stk").toString());
        assertEquals("velrodor://user/order?type=2&subType=3", open("openurl:fun=WDDD&id=0&ex1=2&ex2=3").toString());
        assertEquals("velrodor://market/risefall?type=0", open("openurl:fun=ZDF&id=0&ex1=2").toString());
    }

    @Test
    public void linkWithoutItsParametersGivesAnEmptyLink() {
        assertEquals("", UrlRouter.normalizeUrl("openurl:fun=H5"));
        assertEquals("", UrlRouter.normalizeUrl("openurl:fun=WDTQ&id=1"));
        assertEquals("", open("openurl:fun=H5&id=1").toString());
    }

    @Test
    public void adviserLinkWithOnlyTwoPartsGivesAnEmptyLink() {
        assertEquals("", open("openurl:fun=TG&ex1=1").toString());
    }

    @Test
    public void stockOpensByMarketAndCode() {
        UrlRouter.openStock(host, 1, "600000");
        Uri uri = shadowOf(host).getNextStartedActivity().getData();
        assertEquals("market", uri.getHost());
        assertEquals("/stock", uri.getPath());
        assertEquals("600000", uri.getQueryParameter("code"));
    }
}
