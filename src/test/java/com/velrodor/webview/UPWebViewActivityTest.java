package com.velrodor.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.velrodor.router.UrlRouter;
import com.velrodor.upstocksdk.R;

import java.lang.reflect.Field;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A web link goes through the router to the generic web container, which loads it; the page's
 * prompt("uphybrid://...") calls reach the JS services (Storage keeps what the page sets, not the callback id) and
 * answer through window.nativeCallback (an unknown service is refused before its callback id is read); a PDF
 * download opens the PDF viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class UPWebViewActivityTest {

    private UPWebViewActivity activity;
    private WebView webView;

    @Before
    public void setUp() throws Exception {
        // the file provider keeps the roots it read first, and each test has its own cache folder
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.openUrl(host, "https://news.example/page?id=3");
        Intent link = shadowOf(host).getNextStartedActivity();
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(UPWebViewActivity.class.getName(), target.activityInfo.name);
        link.setClassName(RuntimeEnvironment.getApplication(), target.activityInfo.name);
        activity = Robolectric.buildActivity(UPWebViewActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        webView = (WebView) activity.findViewById(R.id.uphybrid_web_view);
    }

    private String call(String method, JSONObject args) {
        String message = "uphybrid://" + new JSONArray().put(method).put(args.toString());
        JsPromptResult result = new JsPromptResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult r) {
            }
        });
        assertTrue(shadowOf(webView).getWebChromeClient().onJsPrompt(webView, "", message, "", result));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    @Test
    public void linkOpensInTheContainerAndServicesAnswer() throws Exception {
        assertEquals("https://news.example/page?id=3", webView.getOriginalUrl());

        String answer = call("Storage.set", new JSONObject().put("callbackId", "5").put("theme", "dark"));
        assertEquals("window.nativeCallback(5,0,'{\"ret\":0}')", answer);
        answer = call("Storage.get", new JSONObject().put("callbackId", "6").put("key", "theme"));
        assertEquals("window.nativeCallback(6,0,'{\"ret\":\"dark\"}')", answer);
        answer = call("Storage.get", new JSONObject().put("callbackId", "7").put("key", "callbackId"));
        assertEquals("window.nativeCallback(7,0,'{\"ret\":\"\"}')", answer);
    }

    @Test
    public void unknownServiceAnswersAnError() throws Exception {
        String answer = call("Nothing.here", new JSONObject().put("callbackId", "8"));
        assertEquals("window.nativeCallback(\"\",-1,'{\"error\":\"Service not found: Nothing\"}')", answer);
    }

    @Test
    public void pdfDownloadOpensTheViewer() throws Exception {
        shadowOf(webView).getDownloadListener().onDownloadStart("https://news.example/report.pdf", "ua", "", "application/pdf", 10);
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(viewer);
        assertEquals(UPPDFViewerActivity2.class.getName(), viewer.getComponent().getClassName());
        assertEquals("https://news.example/report.pdf", viewer.getStringExtra("url"));

        // with the storage mounted the viewer fetches the file and hands it to a PDF app
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Intent open = viewPdf(viewer);
        assertTrue(open.getData().getPath(), open.getData().getPath().endsWith("_report.pdf"));
        assertEquals("application/pdf", open.getType());
        // handed on as content, as a file: address leaving the app crashes it from Android 7 on
        assertEquals("content", open.getData().getScheme());
    }

    /** Runs the viewer and returns the intent with which it hands the file to a PDF app. */
    private Intent viewPdf(Intent viewer) throws Exception {
        UPPDFViewerActivity2 pdf = Robolectric.buildActivity(UPPDFViewerActivity2.class, viewer).setup().get();
        Intent open = null;
        for (int i = 0; i < 100 && open == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            open = shadowOf(pdf).getNextStartedActivity();
        }
        assertNotNull(open);
        return open;
    }

    private Intent viewPdf(String url) throws Exception {
        return viewPdf(new Intent(RuntimeEnvironment.getApplication(), UPPDFViewerActivity2.class).putExtra("url", url));
    }

    @Test
    public void pdfOfTheSameNameFromAnotherAddressShowsThatDocument() throws Exception {
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        viewPdf("https://news.example/a/report.pdf");
        Intent second = viewPdf("https://news.example/b/report.pdf");
        // the PDF app reads it through the file provider; the local server's page names the path it was asked for
        String text = new String(RuntimeEnvironment.getApplication().getContentResolver().openInputStream(second.getData()).readAllBytes(), "UTF-8");
        assertTrue(text, text.contains("/b/report.pdf"));
    }
}
