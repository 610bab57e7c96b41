package com.meizu.flyme.wallet.screeninsurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.zhongan.screen.ScreenCheckActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The screen insurance check runs the insurer's check screen and reports its result to the page that
 * asked for it; a bad request or a refused permission ends it without a result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenInsuranceActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = (Application) RuntimeEnvironment.getApplication();
    }

    private ActivityController<ScreenInsuranceActivity> start(String tag) {
        Intent intent = ScreenInsuranceActivity.createIntent(app, "sign-9f2", tag, "https://finance.example/screen/check", "za_screen");
        return Robolectric.buildActivity(ScreenInsuranceActivity.class, intent).setup();
    }

    @Test
    public void checkRunsAndReportsPassed() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ScreenInsuranceActivity activity = start("1").get();
        ShadowActivity.IntentForResult check = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(check);
        assertEquals(101, check.requestCode);
        assertEquals(ScreenCheckActivity.class.getName(), check.intent.getComponent().getClassName());

        ScreenCheckActivity checker = Robolectric.buildActivity(ScreenCheckActivity.class, check.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(checker).getResultCode());
        shadowOf(activity).receiveResult(check.intent, shadowOf(checker).getResultCode(), shadowOf(checker).getResultIntent());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void badVisitTypeEndsWithoutResult() {
        ScreenInsuranceActivity activity = start("not-a-number").get();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void refusedPhoneStateEndsTheCheck() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        ScreenInsuranceActivity activity = start("1").get();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(101, asked.requestCode);
        activity.onRequestPermissionsResult(101, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
    }
}
