package com.meizu.flyme.wallet.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.webkit.WebView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.activity.ChooseCityActivity;
import com.meizu.flyme.wallet.activity.LaunchActivity;
import com.meizu.flyme.wallet.activity.SettingActivity;
import com.meizu.flyme.wallet.activity.WalletTabActivity;
import com.meizu.flyme.wallet.location.LocationActivity;
import com.meizu.hybrid.method.JsToAndroidBridge;
import com.obverix.muna.biodetector.BioDetectorActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import flyme.support.v7.widget.MzRecyclerView;

import stubs.host.SyncHost;

/**
 * An H5 tab of the tab screen loads its page when shown, and the page's calls on "androidJs" are answered
 * through the callback the page names. The page's chooseCity opens the picker and gets the chosen city. The
 * page's face check hears its verdict.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletHybridFragmentTest {

    private WalletTabActivity activity;
    private WebView page;
    private JsToAndroidBridge androidJs;

    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static WebView findPage(View view, String host) {
        if (view instanceof WebView) {
            String url = ((WebView) view).getUrl();
            return url != null && url.contains(host) ? (WebView) view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findPage(((ViewGroup) view).getChildAt(i), host);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Answers still on their way to the screens of earlier tests land first; then the app starts as newly installed
     * (no tab list kept), so such an answer cannot stand in for this screen's own.
     */
    @Before
    public void openTheFinanceTab() throws Exception {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("wallet_cache", Context.MODE_PRIVATE).edit().clear().commit();
        // the permissions were allowed on an earlier start
        com.meizu.flyme.wallet.utils.PermissionUtils.setAllPermissionAllowed(RuntimeEnvironment.getApplication());
        Activity launcher = Robolectric.buildActivity(LaunchActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        activity = Robolectric.buildActivity(WalletTabActivity.class, shadowOf(launcher).getNextStartedActivity())
                .setup().visible().get();
        ActionBar bar = activity.getSupportActionBar();
        for (int i = 0; i < 300 && bar.getTabCount() != 4; i++) {
            idle(1);
        }
        idle(15);
        assertEquals("Finance", String.valueOf(bar.getTabAt(1).getText()));
        bar.selectTab(bar.getTabAt(1));
        idle(10);
        page = findPage(activity.getWindow().getDecorView(), "finance-res.example");
        assertNotNull("the finance page is loaded", page);
        androidJs = (JsToAndroidBridge) shadowOf(page).getJavascriptInterface("androidJs");
    }

    @Test
    public void getTodayAnswersThroughThePagesCallback() throws Exception {
        androidJs.invoke("getToday", "{}", "onToday");
        idle(2);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals("javascript:onToday(\"" + today + "\")", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void unknownMethodIsNotAnswered() throws Exception {
        String before = shadowOf(page).getLastLoadedUrl();
        assertNull(androidJs.invoke("noSuchMethod", "{}", "onAnswer"));
        idle(2);
        assertEquals(before, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void getMobileInfoAnswersTheDevicesDetails() throws Exception {
        androidJs.invoke("getMobileInfo", "{}", "onInfo");
        idle(2);
        String answer = shadowOf(page).getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:onInfo("));
        assertTrue(answer, answer.contains("\"ext_device\""));
    }

    @Test
    public void getUserInfoAnswersTheAccountsProfile() throws Exception {
        androidJs.invoke("getUserInfo", "{}", "onUser");
        idle(2);
        String answer = shadowOf(page).getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:onUser("));
        assertTrue(answer, answer.contains("\"nickName\":\"User " + SyncHost.UID + "\""));
        assertTrue(answer, answer.contains("\"phone\":\"1380000" + SyncHost.UID + "\""));
    }

    @Test
    public void startSettingsActivityOpensTheSettings() throws Exception {
        androidJs.invoke("startSettingsActivity", "{}", null);
        idle(2);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void startBioDetectorAnswersThePageAfterACollection() throws Exception {
        androidJs.invoke("startBioDetector", "{\"userName\":\"Zhang San\",\"idNo\":\"110101199001011234\"}", "onBio");
        idle(2);
        Intent check = shadowOf(activity).getNextStartedActivity();
        assertEquals(BioDetectorActivity.class.getName(), check.getComponent().getClassName());
        // a collection while the check runs
        System.gc();
        BioDetectorActivity detector = Robolectric.buildActivity(BioDetectorActivity.class, check).setup().get();
        detector.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(2);
        assertEquals("javascript:onBio(\"5\")", shadowOf(page).getLastLoadedUrl());
    }

    private static void tapRow(Activity screen, int listId, int position) {
        MzRecyclerView list = (MzRecyclerView) screen.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(position);
        list.performItemClick(row, position, list.getChildItemId(row));
    }

    @Test
    public void chooseLocationAnswersThePageWithThePickedDistrict() throws Exception {
        String answer = pickTheOnlyDistrict(false);
        assertTrue(answer, answer.startsWith("javascript:onLocation("));
        assertTrue(answer, answer.contains("110105"));
    }

    @Test
    public void chooseLocationStillAnswersAfterThePickerIsRecreated() throws Exception {
        // the picker is rotated before the user picks
        String answer = pickTheOnlyDistrict(true);
        assertTrue(answer, answer.startsWith("javascript:onLocation("));
        assertTrue(answer, answer.contains("110105"));
    }

    private String pickTheOnlyDistrict(boolean recreatePicker) throws Exception {
        JSONObject district = new JSONObject().put("code", "110105").put("name", "朝阳");
        JSONObject city = new JSONObject().put("province_code", "110000").put("province_name", "北京")
                .put("code", "110100").put("name", "北京").put("districts", new JSONArray().put(district));
        String dataSet = new JSONObject().put("cityList", new JSONArray().put(city))
                .put("hotCityList", new JSONArray()).toString();
        androidJs.invoke("chooseLocation", new JSONObject().put("dataSet", dataSet).toString(), "onLocation");
        idle(2);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), picker.getComponent().getClassName());

        ActivityController<LocationActivity> controller = Robolectric.buildActivity(LocationActivity.class, picker).setup();
        if (recreatePicker) {
            controller.recreate();
        }
        Activity chooser = controller.get();
        idle(2);
        // the first row after the list's header is the city, then its district
        tapRow(chooser, R.id.location_recyclerView, 1);
        idle(2);
        tapRow(chooser, R.id.district_recyclerView, 0);
        shadowOf(activity).receiveResult(picker, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        idle(2);
        return shadowOf(page).getLastLoadedUrl();
    }

    @Test
    public void chooseLocationOffersTheDistrictWhereTheDeviceIs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2);
        here.setLongitude(121.5);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        androidJs.invoke("chooseLocation", "{\"dataSet\":\"{\\\"cityList\\\":[],\\\"hotCityList\\\":[]}\"}", "onLocation");
        idle(2);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        Activity chooser = Robolectric.buildActivity(LocationActivity.class, picker).setup().get();
        TextView located = (TextView) chooser.findViewById(R.id.current_city_info);
        for (int i = 0; i < 300 && !"上海".equals(String.valueOf(located.getText())); i++) {
            idle(1);
        }
        located.performClick();
        shadowOf(activity).receiveResult(picker, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        idle(2);

        String answer = shadowOf(page).getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:onLocation("));
        assertTrue(answer, answer.contains("310115"));
    }

    @Test
    public void chooseCityAnswersThePageWithThePickedCity() throws Exception {
        androidJs.invoke("chooseCity", "{\"dataSet\":\"[{\\\"code\\\":\\\"110100\\\",\\\"name\\\":\\\"北京\\\"}]\"}",
                "onCity");
        idle(2);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseCityActivity.class.getName(), picker.getComponent().getClassName());

        Activity chooser = Robolectric.buildActivity(ChooseCityActivity.class, picker).setup().get();
        MzRecyclerView list = (MzRecyclerView) chooser.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View first = list.getChildAt(0);
        list.performItemClick(first, 0, list.getChildItemId(first));
        shadowOf(activity).receiveResult(picker, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        idle(2);

        String answer = shadowOf(page).getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:onCity("));
        assertTrue(answer, answer.contains("110100"));
    }
}
