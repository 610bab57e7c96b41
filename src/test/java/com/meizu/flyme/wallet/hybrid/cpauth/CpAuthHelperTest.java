package com.meizu.flyme.wallet.hybrid.cpauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.meizu.flyme.wallet.assist.AccountAssist;
import com.meizu.flyme.wallet.assist.WalletStats;
import com.meizu.statsapp.v3.lib.plugin.sdk.SDKInstanceImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.host.ShadowAccountApp;
import stubs.host.SyncHost;
import stubs.server.SyncRoutes;

/**
 * The account token comes from the account app, a partner page's sign-in turns into the
 * partner's redirect with a sign-in code; without an account the account app's sign-in opens;
 * stats events reach the stats plugin.
 */
@RunWith(RobolectricTestRunner.class)
public class CpAuthHelperTest {

    private static final String AUTHORIZE = "https://ssoapi.example/oauth/authorize?client_id=partner1"
            + "&redirect_uri=" + Uri.encode("https://www.partner.example/back") + "&state=s1";

    private Activity activity;
    private String successUrl;
    private String failure;

    @Before
    public void setUp() {
        AccountAssist.cachedToken = "";
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private CpAuthHelper.AuthCallback callback() {
        return new CpAuthHelper.AuthCallback() {
            @Override
            public void onSuccess(String url) {
                successUrl = url;
            }

            @Override
            public void onFailure(boolean tokenIsDeprecated, String message) {
                failure = message;
            }
        };
    }

    /** Runs the main looper until the answer is in (sign-in work runs on a background thread). */
    private void await() throws InterruptedException {
        for (int i = 0; i < 200 && successUrl == null && failure == null
                && shadowOf(activity).peekNextStartedActivityForResult() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void signInTurnsTheAccountTokenIntoThePartnersCode() throws Exception {
        CpAuthHelper helper = new CpAuthHelper(activity);
        assertTrue(helper.canHandleUrl(AUTHORIZE));
        assertFalse(helper.canHandleUrl("https://www.partner.example/page"));

        helper.start(AUTHORIZE, callback());
        await();

        assertNotNull(failure, successUrl);
        Uri back = Uri.parse(successUrl);
        assertEquals("www.partner.example", back.getHost());
        assertEquals("s1", back.getQueryParameter("state"));
        assertEquals("partner1", SyncRoutes.clientOfCode(back.getQueryParameter("code")));
        assertEquals(SyncHost.TOKEN, AccountAssist.cachedToken);
    }

    @Test
    public void withoutAnAccountTheAccountAppsSignInOpens() throws Exception {
        SyncHost.signOut(RuntimeEnvironment.getApplication());
        CpAuthHelper helper = new CpAuthHelper(activity);
        helper.start(AUTHORIZE, callback());
        await();

        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ShadowAccountApp.ACTION_SIGN_IN, signIn.getAction());
        assertEquals(null, successUrl);
        // the user backs out of the sign-in: the page is told so
        helper.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertNotNull(failure);
    }

    @Test
    public void statsEventsReachTheStatsPlugin() throws Exception {
        WalletStats.logEventWithValue(WalletStats.AUTO_SYNC_SWITCH, "on");
        SDKInstanceImpl.Record found = null;
        for (int i = 0; i < 100 && found == null; i++) {
            for (SDKInstanceImpl.Record r : SDKInstanceImpl.records()) {
                if (WalletStats.AUTO_SYNC_SWITCH.equals(r.name)) {
                    found = r;
                }
            }
            Thread.sleep(20);
        }
        assertNotNull(found);
        assertEquals("on", found.attributes.get("value"));
    }
}
