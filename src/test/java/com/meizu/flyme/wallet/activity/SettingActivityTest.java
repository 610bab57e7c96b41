package com.meizu.flyme.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.fragment.BillSettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.meizu.flyme.wallet.book.BookTestSupport.app;
import static com.meizu.flyme.wallet.book.BookTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings and about open; the push switch is stored and shown again on the next visit.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void pushSwitchPersistsAcrossVisits() throws Exception {
        // the installed app's version, which the update row compares
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "1.0.0";
        SettingActivity first = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settle();
        CompoundButton push = (CompoundButton) first.findViewById(R.id.switch_push);
        assertTrue(push.isChecked());
        push.setChecked(false);
        assertFalse(app().getSharedPreferences("system_preference", Context.MODE_PRIVATE)
                .getBoolean("receive_push_notification", true));

        SettingActivity second = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(((CompoundButton) second.findViewById(R.id.switch_push)).isChecked());

        second.findViewById(R.id.customer_call_layout).performClick();
        Intent call = shadowOf(second).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }

    @Test
    public void aboutShowsTheServiceNumber() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView number = (TextView) about.findViewById(R.id.customer_call_number);
        assertEquals("4000000000", number.getText().toString());
        number.performClick();
        assertEquals("4000000000", shadowOf(about).getNextStartedActivity().getDataString());
    }

    @Test
    public void billSettingsShowTheStoredSwitchWithoutImporting() throws Exception {
        app().getSharedPreferences("system_preference", Context.MODE_PRIVATE).edit()
                .putBoolean("auto_add_bill", true).commit();
        BillNoteActivity host = Robolectric.buildActivity(BillNoteActivity.class).setup().get();
        while (shadowOf(app()).getNextStartedService() != null) ;
        host.getFragmentManager().beginTransaction()
                .add(android.R.id.content, new BillSettingsFragment()).commitNow();
        assertTrue(((CompoundButton) host.findViewById(R.id.auto_add_bill)).isChecked());
        assertNull(shadowOf(app()).getNextStartedService());
    }
}
