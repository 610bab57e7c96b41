package com.meizu.flyme.wallet.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.meizu.flyme.wallet.fragment.WalletTabFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Test
    public void launcherOpensTheTabScreenWithItsFragment() {
        Activity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(WalletTabActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        WalletTabActivity tabs = Robolectric.buildActivity(WalletTabActivity.class, next).setup().get();
        assertTrue(tabs.getSupportFragmentManager().getFragments().get(0) instanceof WalletTabFragment);
    }

    @Test
    public void shortcutEditBillStartsBilling() {
        Intent started = startHelper(Uri.parse("flyme_3dtouch:///edit_bill"));
        assertEquals("com.meizu.flyme.wallet.billing.start", started.getAction());
        assertTrue(started.getBooleanExtra("flyme_3dtouch", false));
    }

    @Test
    public void otherShortcutDataOrNoneOpensTheTabs() {
        assertEquals(WalletTabActivity.class.getName(), startHelper(Uri.parse("flyme_3dtouch:///other")).getComponent().getClassName());
        assertEquals(WalletTabActivity.class.getName(), startHelper(Uri.parse("http:///edit_bill")).getComponent().getClassName());
        assertEquals(WalletTabActivity.class.getName(), startHelper(null).getComponent().getClassName());
    }

    private static Intent startHelper(Uri data) {
        Activity helper = Robolectric.buildActivity(LaunchHelperActivity.class, new Intent(Intent.ACTION_VIEW, data)).setup().get();
        assertTrue(helper.isFinishing());
        return shadowOf(helper).getNextStartedActivity();
    }
}
