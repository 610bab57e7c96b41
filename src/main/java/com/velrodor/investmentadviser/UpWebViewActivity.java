/*
 * Shows a web page inside an activity that builds its own title bar, styled and configured by
 * Intent extras read in onCreate. initViews builds the view tree, registers JavaScript bridge
 * handlers on the UpWebView, and calls loadInitialUrl. That method takes one of three paths: a pay
 * URL fetched on a background executor, "openurl:" or "iwin" links turned into in-app view
 * intents, or a direct load with an XUA header. The web view reports back through the
 * HybridCallback methods, which handle page start and finish, link interception and title-bar
 * actions. PDF links are downloaded on the shared static executor into the external cache and
 * opened when a listener fires. The Handler and the loading and blank overlay popups are shared
 * state that onDestroy tears down.
 */
package com.velrodor.investmentadviser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JsResult;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrodor.base.ui.widget.UPEmptyView;
import com.velrodor.hybrid.webview.HybridCallback;
import com.velrodor.webview2.UpWebView;
import com.velrodor.investmentadviser.util.DensityUtil;
import com.velrodor.investmentadviser.util.PdfDownloadTask;
import com.velrodor.investmentadviser.util.XuaHeaderBuilder;
import com.velrodor.upstocksdk.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpWebViewActivity extends Activity implements View.OnClickListener, HybridCallback, PdfDownloadTask.PdfDownloadListener {
    private UPEmptyView errorView;
    /**
     * A title bar color of 0 means "use the built-in default". A title action color of 0 means
     * "inherit the title text color".
     */
    private int titleBarColor, titleTextColor, titleActionColor;
    private boolean showLoading, payMode, isJinnang, backDisabled;
    PopupWindow blankPopup;
    private TextView closeButton, titleView, rightButton, secondRightButton;
    private ImageView backButton;
    private FrameLayout errorContainer;
    UpWebViewActivity activity;
    UpWebView webView;
    private RelativeLayout titleBar, contentLayout;
    private Handler handler;
    private String openPlat = "";
    String uid = "", newsType = "";
    /**
     * These prefixes are matched with contains(), not startsWith(), so they trigger wherever they
     * appear in a URL.
     */
    private String url = "", activeId = "", telPrefix = "tel:", openUrlPrefix = "openurl:";


    /**
     * The queue holds at most 256 tasks. With 3 core threads, the pool only grows past 3 threads
     * once the queue is full. With the default policy, a task submitted when both the queue and
     * all 256 threads are full is rejected with RejectedExecutionException.
     */
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(256);
    private static final ThreadFactory threadFactory = new NamedThreadFactory();
    /**
     * The executor is static, so PDF downloads and user-info loaders from every instance of this
     * activity share the same threads. Threads above the core three exit after 1 second idle.
     */
    private static final Executor downloadExecutor = new ThreadPoolExecutor(3, 256, 1, TimeUnit.SECONDS, workQueue, threadFactory);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // A string extra that is absent comes back as null.
        openPlat = getIntent().getStringExtra("OPENPLAT");
        uid = getIntent().getStringExtra("UID");
        url = getIntent().getStringExtra("URL");
        newsType = getIntent().getStringExtra("NEWSTYPE");
        titleBarColor = getIntent().getIntExtra("TITLE_BAR_COLOR", 0);
        titleTextColor = getIntent().getIntExtra("TITLE_TEXT_COLOR", Color.WHITE);
        showLoading = getIntent().getBooleanExtra("SHOWLOADING", true);
        payMode = getIntent().getBooleanExtra("PAY", false);
        activeId = getIntent().getStringExtra("ACTIVEID");
        isJinnang = getIntent().getBooleanExtra("ISJINNANG", false);
        // The default of WHITE only applies when the extra is absent, so an explicit 0 is mapped
        // to white here as well.
        if (titleTextColor == 0) {
            titleTextColor = Color.WHITE;
        }
        titleActionColor = getIntent().getIntExtra("TITLE_ACTION_COLOR", Color.WHITE);
        // Only an explicit 0 inherits the text color. For example, text 0xFF000000 with action
        // color 0 gives black actions, while an absent action extra gives white.
        if (titleActionColor == 0) {
            titleActionColor = titleTextColor;
        }
        // The Handler is bound to the main looper that runs onCreate. It carries the delayed
        // NetworkCheckTask and ActivityRefreshRunnable.
        handler = new Handler();
        // initViews reads the colors, payMode and url set above, so it must run after them.
        initViews();
    }

    @Override
    protected void onDestroy() {
        // The web view is detached from its parent and has JavaScript turned off before destroy(),
        // so no script or layout pass touches it during teardown.
        if (webView != null) {
            webView.release();
            ViewParent pp = webView.getParent();
            if (pp != null) {
                ((ViewGroup) pp).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        // The popups are attached to the web view's window, so they are dismissed here rather than
        // left showing after the activity ends.
        hideBlankOverlay();
        hideLoading();
        // A null token removes every pending callback and message, including the network check and
        // refresh runnables, so none of them runs on a destroyed activity.
        handler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    private void initViews() {
        loadState = 0;
        LinearLayout contentView = new LinearLayout(this);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setBackgroundColor(getResources().getColor(R.color.up_base_title_bar_bg));
        // Leaves a 25 dp band at the top, painted in the background color set above, above the
        // title bar.
        contentView.setPadding(0, DensityUtil.dpToPx(this, 25), 0, 0);
        errorContainer = new FrameLayout(this);
        errorContainer.setBackgroundColor(Color.parseColor("#ffffff"));
        contentLayout = new RelativeLayout(this);
        titleBar = new RelativeLayout(this);
        titleBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(this, 50)));
        if (titleBarColor != 0) {
            titleBar.setBackgroundColor(titleBarColor);
        } else {
            titleBar.setBackgroundColor(-11182493);
        }

        backButton = new ImageView(this);
        // The drawable is looked up by name at runtime; getIdentifier returns 0 when no resource
        // with that name exists.
        int leftBtnId = getResources().getIdentifier("market_back_arrow", "drawable", getPackageName());
        // The id is required because the title text is laid out RIGHT_OF this view.
        backButton.setId(R.id.id_title);
        backButton.setImageResource(leftBtnId);
        backButton.setScaleType(ImageView.ScaleType.CENTER);
        RelativeLayout.LayoutParams backBtnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        backBtnParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backButton.setPadding(DensityUtil.dpToPx(this, 17), 0, DensityUtil.dpToPx(this, 15), 0);
        titleBar.addView(backButton, backBtnParams);
        backButton.setColorFilter(titleActionColor);
        titleView = new TextView(this);
        titleView.setTextColor(titleTextColor);
        titleView.setTextSize(18);
        titleView.setSingleLine();
        RelativeLayout.LayoutParams titleBtnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleBtnParams.addRule(RelativeLayout.CENTER_VERTICAL);
        titleBtnParams.addRule(RelativeLayout.RIGHT_OF, R.id.id_title);
        titleBar.addView(titleView, titleBtnParams);

        closeButton = new TextView(this);
        closeButton.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams closeBtnparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // With no horizontal rule, the close button sits at the left edge offset by 40 dp. It
        // starts GONE and notifyPageFinished keeps it GONE.
        closeBtnparams.leftMargin = DensityUtil.dpToPx(this, 40);
        titleBar.addView(closeButton, closeBtnparams);
        closeButton.setText("关闭");
        closeButton.setTextSize(16);
        closeButton.setTextColor(titleActionColor);
        closeButton.setVisibility(View.GONE);

        rightButton = new TextView(this);
        RelativeLayout.LayoutParams rightBtnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rightBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightBtnParams.rightMargin = DensityUtil.dpToPx(this, 10);
        rightButton.setLayoutParams(rightBtnParams);
        rightButton.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.addView(rightButton);
        rightButton.setTextSize(14);
        rightButton.setTextColor(titleActionColor);
        rightButton.setBackgroundColor(Color.TRANSPARENT);
        // INVISIBLE keeps the button's layout space. notifyEvent and setRightButton later switch
        // it to VISIBLE or GONE.
        rightButton.setVisibility(View.INVISIBLE);

        secondRightButton = new TextView(this);
        RelativeLayout.LayoutParams secondRightBtnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        secondRightBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The 60 dp right margin places this button to the left of the primary right button, whose
        // margin is 10 dp.
        secondRightBtnParams.rightMargin = DensityUtil.dpToPx(this, 60);
        secondRightButton.setLayoutParams(secondRightBtnParams);
        secondRightButton.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.addView(secondRightButton);
        secondRightButton.setTextSize(14);
        secondRightButton.setTextColor(titleActionColor);
        secondRightButton.setBackgroundColor(Color.TRANSPARENT);
        secondRightButton.setVisibility(View.INVISIBLE);

        contentView.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(this, 50)));
        View divide = new View(this);
        divide.setBackgroundColor(getResources().getColor(R.color.third_line_color));
        LinearLayout.LayoutParams divideParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(this, 1));
        divide.setLayoutParams(divideParams);
        contentView.addView(divide);

        webView = new UpWebView(this);
        // The web view and error container are stacked in the same RelativeLayout. The container
        // is added second, so it draws over the page when visible.
        contentLayout.addView(webView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentLayout.addView(errorContainer, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        errorContainer.setVisibility(View.GONE);
        contentView.addView(contentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(contentView);
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        //JS handler
        webView.sendToJs("UPUser", UserInfoBridgePlugin.class.getName(), null);
        // Only the UPOrder bridge receives startup data: the openid and news type taken from the
        // intent.
        HashMap<String, Object> pdata = new HashMap<String, Object>(3);
        pdata.put("openid", uid);
        pdata.put("newstype", newsType);
        webView.sendToJs("UPOrder", PayBridgePlugin.class.getName(), pdata);

        webView.sendToJs("Widget", PickerJsHandler.class.getName(), null);
        webView.sendToJs("App", AppInfoJsHandler.class.getName(), null);
        webView.sendToJs("network", NetworkJsHandler.class.getName(), null);
        webView.sendToJs("WebView", DatePickerJsHandler.class.getName(), null);
        webView.sendToJs("Navigation", ImageAndUrlBridgePlugin.class.getName(), null);
        webView.sendToJs("TAF", XuaBridgePlugin.class.getName(), null);

        // From here on, page events, link clicks and title-bar requests from the web view come
        // back to this activity's HybridCallback methods.
        webView.setUpHybridCallback(this);

        loadInitialUrl();
        bindListeners();
    }

    private void loadInitialUrl() {
        // In pay mode the URL extra is ignored and a pay URL is built and fetched instead.
        if (payMode) {
            fetchAndLoad(UrlBuilder.buildPayUrl(uid, newsType, activeId, this, isJinnang));
        } else {
            // Here "openurl:" is checked before "iwin", while shouldOverrideUrl checks "iwin"
            // first. A URL containing both is routed differently in the two places.
            if (url.contains(openUrlPrefix)) {
                handleFunUrl(this, url);
            } else if (url.contains("iwin")) {
                handleIwinUrl(this, url);
            } else {
                Map<String, String> headers = new HashMap<String, String>();
                // The XUA header is only attached to this initial direct load. Navigations in
                // shouldOverrideUrl call loadUrl without headers.
                headers.put("XUA", XuaHeaderBuilder.build(this));
                webView.loadUrl(url, headers);
            }
        }
    }

    private void bindListeners() {
        webView.setDownloadListener(new PdfDownloadListener(this));
        webView.setWebViewClient(new UpWebViewClient(this));
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The web view stays invisible until notifyPageFinished sets it visible again.
        webView.setVisibility(View.INVISIBLE);
        showErrorView(true);
    }

    /**
     * The error view is created lazily once and reused. The parent check prevents adding it to the
     * container twice, which addView would reject.
     */
    void showErrorView(boolean shown) {
        if (shown) {
            if (errorView == null) {
                errorView = createErrorView();
            }
            if (errorView != null && errorView.getParent() == null) {
                errorContainer.removeAllViews();
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER;
                errorContainer.addView(errorView, lp);
            }
            errorContainer.setVisibility(View.VISIBLE);
        } else {
            errorContainer.setVisibility(View.GONE);
        }
    }

    protected UPEmptyView createErrorView() {
        // Inflated with a null root, so the XML root's layout params are dropped. showErrorView
        // supplies centered wrap-content params instead.
        errorView = (UPEmptyView) LayoutInflater.from(this).inflate(R.layout.uphybrid_default_error_view, null);
        errorView.setButtonClickListener(this);
        return errorView;
    }

    /**
     * Reruns the same path as startup, so in pay mode the pay URL is fetched again rather than the
     * page being reloaded in place.
     */
    public void reload() {
        showErrorView(false);
        loadInitialUrl();
    }

    @Override
    public void onClick(View v) {
        // Both title-bar buttons close the activity outright. Unlike onBackPressed, they do not
        // step back through web history.
        if (v == backButton) {
            finish();
        } else if (v == closeButton) {
            finish();
        } else if (v == errorView) {
            reload();
        }
    }

    int loadState = 0;

    @Override
    public void notifyPageStarted(WebView view, String url, Bitmap favicon) {
        if (showLoading) {
            // The loading overlay is posted to the web view's queue rather than shown inline, so
            // it appears after the current callback returns.
            view.post(new ShowLoadingTask(this));
        }
        // Arms a 15-second check for every page start. notifyPageFinished clears the Handler, so
        // the check only runs if the page has not finished within 15 s.
        handler.postDelayed(new NetworkCheckTask(this), 15000);
    }

    @Override
    public void notifyPageFinished(WebView view, String url) {
        String title = view.getTitle();
        if (!TextUtils.isEmpty(title)) {
            // Long titles are cut to 10 characters plus "...". A 14-character title shows its
            // first 10 characters, while a title of exactly 10 characters is kept whole.
            if (title.length() > 10) {
                titleView.setText(title.substring(0, 10) + "...");
            } else {
                titleView.setText(title);
            }
        }
        // This also drops the 100 ms ActivityRefreshRunnable posted by fetchAndLoad, if it has not
        // run yet.
        handler.removeCallbacksAndMessages(null);
        closeButton.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void notifyProgress(WebView view, int progress) {
    }

    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {
        // Every non-empty URL returns true, so the WebView never navigates on its own; even
        // ordinary links are reloaded explicitly below. Empty or null URLs return false and get
        // default handling.
        boolean result = false;
        if (!TextUtils.isEmpty(url)) {
            if (url.contains(telPrefix)) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                startActivity(intent);
            } else if (url.contains("iwin")) {
                handleIwinUrl(this, url);
            } else if (url.contains(openUrlPrefix)) {
                handleFunUrl(this, url);
            } else if (url.contains(".pdf?") || url.endsWith(".pdf")) {
                String[] segments = url.split("/");
                String fileName = segments[segments.length - 1];
                int po = fileName.indexOf(".pdf");
                fileName = fileName.substring(0, po + 4);
                openPdf(url, fileName);
            } else {
                view.loadUrl(url);
            }
            result = true;
        }
        return result;
    }

    /**
     * Maps "iwin" links to in-app URIs: a login command or an openf5 stock command whose suffix
     * selects the market parsing. Any other command leaves the URI empty.
     */
    private void handleIwinUrl(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            String uri = "";
            try {
                if (url.contains("iwin://cmd=login")) {
                    uri = "velrodor://user/login";
                } else if (url.contains("iwin://cmd=openf5")) {
                    // Drops the 4-character suffix such as ".stk". The index is computed on url,
                    // but tmpUrl shares the same prefix, so it points at the same place.
                    String tmpUrl = url.substring(0, url.length() - 4);
                    int len = "stockcode=".length();
                    int index = url.indexOf("stockcode=") + len;
                    if (url.endsWith(".stk") || url.endsWith(".idx")) {
                        // The first two characters are the market. For
                        // "...stockcode=SH600000.stk", market is "SH", code is "600000" and
                        // setcode is 1.
                        String market = tmpUrl.substring(index, index + 2);
                        String code = tmpUrl.substring(index + 2);
                        int market_code = getMarketCode(market);
                        uri = "velrodor://market/stock?setcode=" + market_code + "&code=" + code;
                    } else if (url.endsWith(".bak") || url.endsWith(".ind") || url.endsWith(".the")) {

                        String code = tmpUrl.substring(index);
                        // Block, industry and theme suffixes always use setcode 1, with everything
                        // after "stockcode=" as the code.
                        uri = "velrodor://market/stock?setcode=1&code=" + code;
                    }
                }
            } catch (Exception e) {
                // A malformed link, for example one too short for the substrings above, lands
                // here. The URI keeps whatever value it had before the failure.
                e.printStackTrace();
            }
            // The intent is fired even when no case matched and the URI is empty, and the activity
            // finishes either way.
            startViewIntent(context, Uri.parse(uri.trim()));
            finish();
        }
    }

    /**
     * Fields are read by position after splitting on "&", not by name: [0] fun=, [1] id=, [2]
     * ex1=, [3] ex2=. For example, "openurl:fun=GGXQ&id=1&ex1=600000&ex2=1" gives
     * "...stock?setcode=1&code=600000".
     */
    private void handleFunUrl(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            String uri = "";
            String[] ss = url.split("&");
            int len = "fun=".length();
            // If "fun=" is absent, indexOf returns -1, so the substring starts at index 3 of the
            // first field.
            int index = ss[0].indexOf("fun=") + len;
            String fun = ss[0].substring(index);
            String id = "";
            if (ss.length > 1) {
                len = "id=".length();
                index = ss[1].indexOf("id=") + len;
                id = ss[1].substring(index);
            }
            if ("H5".equals(fun) && ss.length > 2) {
                len = "ex1=".length();
                index = ss[2].indexOf("ex1=") + len;
                String ex = ss[2].substring(index);
                // Escapes any '%' not followed by two hex digits so URLDecoder does not reject it.
                // For example, "50%off" becomes "50%25off" and decodes back to "50%off".
                ex = ex.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                String s = null;
                try {
                    s = URLDecoder.decode(ex, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // For H5, the decoded ex1 value itself becomes the target URI.
                uri = s;
            }else if("GGXQ".equals(fun)){
                String ex1="", ex2="";
                if(ss.length > 2){
                    len = "ex1=".length();
                    index = ss[2].indexOf("ex1=") + len;
                    ex1 = ss[2].substring(index);
                }
                if(ss.length > 3){
                    len = "ex2=".length();
                    index = ss[3].indexOf("ex2=") + len;
                    ex2 = ss[3].substring(index);
                }
                // ex1 is the code and ex2 the setcode; a missing field leaves its value empty.
                uri = "velrodor://market/stock?setcode=" + ex2 + "&code=" + ex1;
            }else if("BKLB".equals(fun)){//板块列表（全部）
                uri = "velrodor://market/block?type=all";
            }else if("BKXQ".equals(fun)){//板块详情
                String code = "";
                if(ss.length>2){
                    len = "ex1=".length();
                    index = ss[2].indexOf("ex1=") + len;
                    code = ss[2].substring(index);
                }
                uri = "velrodor://market/stock?setcode=1&code="+ code;
            }else if("ZDF".equals(fun)){
                String pmType = "";
                if(ss.length>2){
                    len = "ex1=".length();
                    index = ss[2].indexOf("ex1=") + len;
                    pmType = ss[2].substring(index);
                }
                // ex1 "1" maps to type=1 and "2" to type=0. Any other value leaves the URI empty.
                if("1".equals(pmType)){//涨幅
                    uri = "velrodor://market/risefall?type=1";
                }else if("2".equals(pmType)){//跌幅
                    uri = "velrodor://market/risefall?type=0";
                }
            }

            // As with iwin links, the intent is sent even if no function matched, and the activity
            // always finishes.
            startViewIntent(context, Uri.parse(uri.trim()));
            finish();
        }
    }

    /**
     * setPackage limits resolution to this app, so the custom-scheme URI only opens the app's own
     * screens. Failures such as a missing matching activity are caught and only printed.
     */
    public void startViewIntent(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            String pk = context.getPackageName();
            // FLAG_ACTIVITY_NEW_TASK below lets the call work even when the context is not an
            // Activity.
            intent.setPackage(pk);
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void downloadFile(String url, String contentDisposition, String mimetype) {
        // The name is guessed from the URL, Content-Disposition and MIME type, then handled
        // exactly like a PDF link.
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
        openPdf(url, fileName);
    }

    /**
     * Holds the most recent download path. The activity-level onComplete and onFailure use it,
     * while per-download listeners capture their own path.
     */
    private String pdfFilePath;
    // PdfDownloadTask holds its listener weakly, so each download's listener is kept here.
    private final List<PdfDownloadTask.PdfDownloadListener> pdfListeners = new ArrayList<PdfDownloadTask.PdfDownloadListener>();

    private void openPdf(String url, String fileName) {
        if (!TextUtils.isEmpty(url)) {
            showLoading();
            // The loading overlay stays up until a cached open, completeDownload or failDownload
            // dismisses it.
            String cacheDir = getExternalCacheDir() + "/pdf/";
            // Keyed by the address too, so two documents of the same name don't share one file.
            fileName = Integer.toHexString(url.hashCode()) + "_" + fileName;
            pdfFilePath = cacheDir + fileName;
            File file = new File(pdfFilePath);
            // An existing file is treated as a finished download and opened without fetching
            // again.
            if (file.exists()) {
                DensityUtil.openFile(this, file);
                hideLoading();
            } else {
                // The final copy ties this download's callbacks to its own file, even if a later
                // openPdf overwrites pdfFilePath.
                final String filePath = pdfFilePath;
                PdfDownloadTask.PdfDownloadListener listener = new PdfDownloadTask.PdfDownloadListener() {
                    @Override
                    public void onComplete() {
                        completeDownload(filePath);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        failDownload(filePath);
                    }
                };
                pdfListeners.add(listener);
                PdfDownloadTask task = new PdfDownloadTask(url, cacheDir, fileName, listener);
                downloadExecutor.execute(task);
            }
        }
    }

    public void runJavaScriptLoad(String url) {
        // Runs immediately on the calling thread. runJavaScript, by contrast, posts to the web
        // view's queue.
        webView.loadUrl(url);
    }

    @Override
    public boolean onReceivedAlert(WebView view, String url, String message, JsResult result) {
        // Returning false leaves JavaScript alerts to the default handling.
        return false;
    }

    @Override
    public boolean notifyFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        return false;
    }

    @Override
    public void setTitle(String title) {
        // Writes into the custom title view, not the window title.
        titleView.setText(title);
    }

    /**
     * Only the title, close and primary right buttons are recolored; the back arrow and secondary
     * button keep their colors.
     */
    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
        closeButton.setTextColor(color);
        rightButton.setTextColor(color);
    }

    public void setTitleBarColor(int color) {
        titleBar.setBackgroundColor(color);
    }

    @Override
    public void notifyEvent(String text, String url) {

        // An empty text hides the button. An empty URL leaves any previously set click listener in
        // place.
        if (TextUtils.isEmpty(text)) {
            rightButton.setVisibility(View.GONE);
        } else {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(text);
            if (!TextUtils.isEmpty(url)) {
                rightButton.setOnClickListener(new ShareClickListener(this, url));
            }
        }
    }

    public void setSecondaryAction(String text, String url) {

        // Mirrors notifyEvent for the secondary button, but clicks go to OpenClickListener instead
        // of ShareClickListener.
        if (TextUtils.isEmpty(text)) {
            secondRightButton.setVisibility(View.GONE);
        } else {
            secondRightButton.setVisibility(View.VISIBLE);
            secondRightButton.setText(text);
            if (!TextUtils.isEmpty(url)) {
                secondRightButton.setOnClickListener(new OpenClickListener(this, url));
            }
        }
    }


    /**
     * Starts a new instance that carries this one's identity and styling. The pay flag, active id,
     * ISJINNANG flag and OPENPLAT are not passed, so the new instance takes their defaults.
     */
    public void launch(Context context, String url, boolean newActivity, Object... data) {
        try {
            Intent intent = new Intent(context, UpWebViewActivity.class);
            intent.putExtra("URL", url);
            if (newActivity) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("UID", uid);
            intent.putExtra("NEWSTYPE", newsType);
            intent.putExtra("TITLE_BAR_COLOR", titleBarColor);
            intent.putExtra("TITLE_TEXT_COLOR", titleTextColor);
            intent.putExtra("TITLE_ACTION_COLOR", titleActionColor);
            intent.putExtra("SHOWLOADING", showLoading);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setRightButton(String title, View.OnClickListener listener) {
        rightButton.setText(title);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(listener);
    }

    /**
     * Only affects onBackPressed. The title-bar back button still finishes the activity.
     */
    public void setBackDisabled(boolean disabled) {
        backDisabled = disabled;
    }

    private PopupWindow loadingPopup;

    /**
     * 加载自控件loading
     */
    public void showLoading() {
        // The popup is built once and reused on later calls. Being focusable and ignoring outside
        // touches, it blocks the page while shown.
        if (loadingPopup == null) {
            RelativeLayout contentView = new RelativeLayout(this);
            contentView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            contentView.setFocusable(true);
            contentView.setFocusableInTouchMode(true);

            ProgressBar pb = new ProgressBar(this);
            RelativeLayout.LayoutParams pbParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            pbParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            contentView.addView(pb, pbParams);

            loadingPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            loadingPopup.setOutsideTouchable(false);

            // 设置窗体可以点击，
            // 然后监听物理返回键,才能返回消失
            loadingPopup.setFocusable(true);
            // Anchored to the web view's window, so the web view must already be attached to the
            // window.
            loadingPopup.showAtLocation(webView, Gravity.CENTER, 0, 0);
        } else {
            loadingPopup.showAtLocation(webView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 隐藏自控件loading
     */
    public void hideLoading() {
        // Does nothing when the popup was never created or is already hidden, so repeated calls
        // are harmless.
        if (loadingPopup != null && loadingPopup.isShowing()) {
            loadingPopup.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, asking the page to execute
        // reloadpage().
        runJavaScript("javascript:reloadpage()");
    }

    private void runJavaScript(String script) {
        webView.post(new LoadUrlTask(this, script));
    }

    /**
     * Unlike the loading popup, this overlay accepts outside touches and closes when its content
     * is tapped, through PopupCloseListener.
     */
    public void showBlankOverlay() {
        if (blankPopup == null) {
            RelativeLayout contentView = new RelativeLayout(this);
            contentView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            contentView.setFocusable(true);
            contentView.setFocusableInTouchMode(true);

            ProgressBar pb = new ProgressBar(this);
            RelativeLayout.LayoutParams pbParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            pbParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            contentView.addView(pb, pbParams);
            // Overrides the setFocusable(true) above, so the content view itself is not focusable.
            contentView.setFocusable(false);
            contentView.setOnClickListener(new PopupCloseListener(this));

            blankPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // 点击空白处消失
            blankPopup.setOutsideTouchable(true);

            // 设置窗体可以点击，
            // 然后监听物理返回键,才能返回消失
            blankPopup.setFocusable(true);
            blankPopup.showAtLocation(webView, Gravity.CENTER, 0, 0);
        } else {
            blankPopup.showAtLocation(webView, Gravity.CENTER, 0, 0);
        }
    }

    public void hideBlankOverlay() {
        if (blankPopup != null && blankPopup.isShowing()) {
            blankPopup.dismiss();
        }
    }

    private void fetchAndLoad(String url) {
        // The 100 ms refresh runnable is removed by notifyPageFinished if a page finishes first.
        // The user-info fetch runs off the main thread on the shared executor.
        handler.postDelayed(new ActivityRefreshRunnable(this), 100);
        UserInfoLoader loader = new UserInfoLoader(this, url);
        downloadExecutor.execute(loader);
    }

    public void handleActions(JSONObject json) {
        try {
            // Reads the "ret" array by position: item 0 sets the secondary button and item 1 sets
            // the primary right button; later items are ignored. Given
            // [{"action":"A","url":"u"},{"action":"B","url":"v"}], the secondary button shows "A"
            // and the right button shows "B".
            JSONArray array = json.getJSONArray("ret");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                String action = item.getString("action");
                String url = item.getString("url");
                if (i == 1) {
                    notifyEvent(action, url);
                } else if (i == 0) {
                    setSecondaryAction(action, url);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onComplete() {
        // This activity-level callback uses whichever path openPdf stored last.
        completeDownload(pdfFilePath);
    }

    /**
     * May be called from the download thread. The file is opened on the calling thread, while the
     * overlay is dismissed through runOnUiThread.
     */
    private void completeDownload(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                DensityUtil.openFile(this, file);
            }
        }
        runOnUiThread(new DismissLoadingTask(this));
    }

    @Override
    public void onFailure(int errorCode) {
        failDownload(pdfFilePath);
    }

    /**
     * Deletes the partial file so the next openPdf does not see it as cached and open a truncated
     * document.
     */
    private void failDownload(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
        runOnUiThread(new DownloadFailTask(this));
    }

    @Override
    public void onBackPressed() {
        // Steps back through web history first unless backing is disabled, and only then leaves
        // the activity.
        if (webView.canGoBack() && !backDisabled) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the same keys the intent supplies, plus the static UserConfig values, so they can
        // be restored after the process is recreated. The pay flag is not saved.
        outState.putString("URL", url);
        outState.putString("UID", uid);
        outState.putString("OPENPLAT", openPlat);
        outState.putString("NEWSTYPE", newsType);
        outState.putInt("TITLE_BAR_COLOR", titleBarColor);
        outState.putInt("TITLE_TEXT_COLOR", titleTextColor);
        outState.putInt("TITLE_ACTION_COLOR", titleActionColor);
        outState.putBoolean("SHOWLOADING", showLoading);
        outState.putString("ACTIVEID", activeId);
        outState.putBoolean("ISJINNANG", isJinnang);

        outState.putBoolean("SHOWLOADING", showLoading);
        outState.putString("UPID", UserConfig.uid);
        outState.putString("CHANNEL", UserConfig.channelId);
        outState.putString("RESULTURL", UserConfig.payResultUrl);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // This runs after onCreate has already built the views and started the load from the
        // intent. The values restored here only affect later uses of these fields.
        super.onRestoreInstanceState(savedInstanceState);
        openPlat = savedInstanceState.getString("OPENPLAT");
        uid = savedInstanceState.getString("UID");
        url = savedInstanceState.getString("URL");
        newsType = savedInstanceState.getString("NEWSTYPE");
        titleBarColor = savedInstanceState.getInt("TITLE_BAR_COLOR", 0);
        titleTextColor = savedInstanceState.getInt("TITLE_TEXT_COLOR", Color.WHITE);
        showLoading = savedInstanceState.getBoolean("SHOWLOADING", true);
        activeId = savedInstanceState.getString("ACTIVEID");
        isJinnang = savedInstanceState.getBoolean("ISJINNANG");
        UserConfig.uid = savedInstanceState.getString("UPID");
        UserConfig.channelId = savedInstanceState.getString("CHANNEL");
        UserConfig.payResultUrl = savedInstanceState.getString("RESULTURL");
    }

    /**
     * Maps a two-letter market prefix, case-insensitively, to a number. For example, "sh" gives 1
     * and "HK" gives 2; "SZ", empty or unknown prefixes give 0.
     */
    private static int getMarketCode(String market) {
        int marketCode = 0;
        if (!TextUtils.isEmpty(market)) {
            if (!market.equalsIgnoreCase("SZ")) {
                if (market.equalsIgnoreCase("SH")) {
                    marketCode = 1;
                } else if (market.equalsIgnoreCase("HK")) {
                    marketCode = 2;
                } else if (market.equalsIgnoreCase("CF")) {
                    marketCode = 3;
                } else if (market.equalsIgnoreCase("SF")) {
                    marketCode = 4;
                } else if (market.equalsIgnoreCase("DF")) {
                    marketCode = 5;
                } else if (market.equalsIgnoreCase("ZF")) {
                    marketCode = 6;
                } else if (market.equalsIgnoreCase("BC")) {
                    marketCode = 7;
                } else if (market.equalsIgnoreCase("SG")) {
                    marketCode = 8;
                } else if (market.equalsIgnoreCase("LG")) {
                    marketCode = 9;
                } else if (market.equalsIgnoreCase("TP")) {
                    marketCode = 10;
                } else if (market.equalsIgnoreCase("DY")) {
                    marketCode = 11;
                } else if (market.equalsIgnoreCase("GP")) {
                    marketCode = 12;
                } else if (market.equalsIgnoreCase("NA")) {
                    marketCode = 13;
                } else if (market.equalsIgnoreCase("NY")) {
                    marketCode = 14;
                } else if (market.equalsIgnoreCase("AM")) {
                    marketCode = 15;
                } else if (market.equalsIgnoreCase("HI")) {
                    marketCode = 16;
                } else if (market.equalsIgnoreCase("UI")) {
                    marketCode = 17;
                }
            }
        }
        return marketCode;
    }
}
