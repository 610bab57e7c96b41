package com.velrodor.third.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tormetra.TAFManager;
import com.velrodor.third.manager.user.UserInfo;
import com.velrodor.third.test.UPStockLoginActivity;
import com.velrodor.upstocksdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * The secret screen shows the terminal's GUID and XUA and flips the WUP test flag; its log button opens the
 * sign-in log, which lists the signed-in users; the test receiver opens the test sign-in screen only in the
 * partner's process.
 */
@RunWith(RobolectricTestRunner.class)
public class UPStockSecretActivityTest {

    @Test
    public void secretScreenShowsTheTerminalAndTheSignInLog() {
        UserInfo user = new UserInfo();
        user.uid = "up42";
        user.userName = "Lee";
        LoginLogStore.addLoginEntry(user);

        UPStockSecretActivity secret = Robolectric.buildActivity(UPStockSecretActivity.class).setup().get();
        assertEquals(TAFManager.getGuid(secret), ((EditText) secret.findViewById(R.id.guid)).getText().toString());
        assertEquals(TAFManager.getXua(secret), ((EditText) secret.findViewById(R.id.xua)).getText().toString());
        TextView mode = (TextView) secret.findViewById(R.id.tv1);
        String before = mode.getText().toString();
        secret.findViewById(R.id.btn1).performClick();
        assertTrue(!before.equals(mode.getText().toString()));

        secret.findViewById(R.id.phone_btn).performClick();
        Intent log = shadowOf(secret).getNextStartedActivity();
        UPStockLoginLogActivity logScreen = Robolectric.buildActivity(UPStockLoginLogActivity.class, log).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        ListView list = (ListView) logScreen.findViewById(R.id.listview);
        assertTrue(list.getAdapter().getCount() >= 1);
        assertEquals("up42", ((LoginLogEntry) list.getAdapter().getItem(0)).getUid());
    }

    @Test
    public void testReceiverOpensTheTestSignInOnlyInThePartnersProcess() {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent("com.velrodor.startAPPFunc").putExtra("param", "p1").setPackage(app.getPackageName());
        app.sendBroadcast(start);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo("com.oem.meizu",
                android.os.Process.myPid(), null);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        app.sendBroadcast(start);
        shadowOf(Looper.getMainLooper()).idle();
        Intent signIn = shadowOf(app).getNextStartedActivity();
        assertNotNull(signIn);
        assertEquals(UPStockLoginActivity.class.getName(), signIn.getComponent().getClassName());
        assertEquals("p1", signIn.getStringExtra("param"));
    }
}
