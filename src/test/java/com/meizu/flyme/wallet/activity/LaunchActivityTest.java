package com.meizu.flyme.wallet.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.fragment.PermissionFragment;
import com.meizu.flyme.wallet.fragment.WalletTabFragment;
import com.meizu.flyme.wallet.utils.PermissionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

        // the first start asks for the permissions; allowing them opens the tabs
        WalletTabActivity tabs = Robolectric.buildActivity(WalletTabActivity.class, next).setup().get();
        assertTrue(tabs.getSupportFragmentManager().getFragments().get(0) instanceof PermissionFragment);
        tabs.findViewById(R.id.home_permission_accept).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabs.getSupportFragmentManager().getFragments().get(0) instanceof WalletTabFragment);
        assertTrue(PermissionUtils.isAllPermissionAllowed(tabs));
    }

    @Test
    public void refusingThePermissionsClosesTheTabScreen() {
        WalletTabActivity tabs = Robolectric.buildActivity(WalletTabActivity.class).setup().get();
        tabs.findViewById(R.id.home_permission_refuse).performClick();
        assertTrue(tabs.isFinishing());
        assertFalse(PermissionUtils.isAllPermissionAllowed(tabs));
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
