/*
 * Hosts a hybrid web page in a fragment, with a native title bar, a progress indicator, an error
 * panel, header menu buttons and a fullscreen video overlay. onViewCreated wraps the inflated
 * UPHybridWebView in a HybridHost, registers this fragment as its listener, sets request headers
 * and the user agent, and adds the JavaScript services, including the inner WebViewBridge and
 * UserBridge. Page-load callbacks move mPageState through its four values and toggle the loading,
 * error and title views. Page scripts reach the native header and user data through the two inner
 * services, and native events flow back to the page as emitted events. Public setters need
 * onViewCreated to have run first, and checkCreated enforces this.
 */
package com.velrodor.hybrid;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tormetra.TAFManager;
import com.velrodor.hybrid.imageload.image.WebImageView;
import com.velrodor.hybrid.plugin.MediaPlugin;
import com.velrodor.hybrid.plugin.NetworkPlugin;
import com.velrodor.hybrid.plugin.ShareHandler;
import com.velrodor.hybrid.plugin.StatisticsPlugin;
import com.velrodor.hybrid.plugin.StoragePlugin;
import com.velrodor.hybrid.plugin.TafPlugin;
import com.velrodor.hybrid.plugin.WidgetPlugin;
import com.velrodor.upstocksdk.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment类
 */
public abstract class BaseHybridFragment extends android.support.v4.app.Fragment implements View.OnClickListener,
        UPHybridWebView.PageLoadListener, UPHybridWebView.WebClientCallback, HybridHost.HybridWebListener {
    /**
     * Persists the debug switch under the "UPHYBRID_DEBUG" key of the private "UPHybrid"
     * preferences; apply writes asynchronously, and the debug button only reads the flag when the
     * view is next created.
     */
    public static void setDebugMode(Context context, boolean enable) {
        context.getSharedPreferences("UPHybrid", Context.MODE_PRIVATE).edit().putBoolean("UPHYBRID_DEBUG", enable).apply();
    }

    /**
     * Reads the same preference that setDebugMode writes, defaulting to false when it has never
     * been set.
     */
    public static boolean isDebugMode(Context context) {
        return context.getSharedPreferences("UPHybrid", Context.MODE_PRIVATE).getBoolean("UPHYBRID_DEBUG", false);
    }
    /**
     * 视图创建完成后调用
     */
    public abstract void initialize();

    /**
     * 打开新网页
     */
    public abstract void openUrl(String url);

    /**
     * Set true at the end of host setup in onViewCreated; checkCreated throws until then, so the
     * public setters cannot run against a null host.
     */
    private boolean mInitialized = false;

    // 1: 顶部进度条, 其他: 圆形进度
    private int mLoadingMode = 1;

    private UPHybridWebView mWebView;

    // 0: 初始, 1: 加载中, 2: 加载完成, 3: 加载出错
    private int mPageState = 0;

    /**
     * Created in onViewCreated, so every lifecycle forward and bridge call below assumes the view
     * has been created.
     */
    HybridHost mWebController;

    private HybridUser mUserInfo;

    private View mHeaderView;
    private FrameLayout mFooterView;
    private View mBackView;
    private View mCloseView;
    private TextView mTitleView;
    private TextView mSubtitleView;
    private String mTitleText;
    private String mSubtitleText;
    /**
     * Loading mode 1 shows this bar with a maximum of 1000, which mProgressHandler advances in
     * steps of 10.
     */
    ProgressBar mProgressBar;
    private ProgressBar mProgressBarCircle;
    /**
     * Created lazily by showLoading and reused for every load; hideLoading and onDestroyView drop
     * its pending ticks.
     */
    Handler mProgressHandler;

    private ViewGroup mErrorLayout;
    private View mErrorView;
    private View mRefreshView;

    private ImageView mMenuIcon;
    private WebImageView mLeftMenuIcon;
    private WebImageView mRightMenuIcon;
    private TextView mTextMenu;
    private View mDebugView;
    /**
     * Built lazily by showMenu from the items current at that moment; updateMenu sets it to null
     * so the next tap rebuilds it with the new items.
     */
    PopupWindow mMenuPopup;

    /**
     * Zero means the dimension has not been read yet; showMenu loads it on first use.
     */
    private int mMenuOffsetY;

    private View mLoadingView;

    /**
     * Kept as a field because lifecycle callbacks and header taps emit events through it, while
     * the other plugins are only registered.
     */
    WebViewBridge mWebViewBridge;
    private UserBridge mUserBridge;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the shared layout and caches each child view; every tappable view routes to
        // this fragment's onClick, which tells them apart by identity.
        final View view = inflater.inflate(R.layout.uphybrid_layout, container, false);

        mHeaderView = view.findViewById(R.id.uphybrid_header);
        mFooterView = (FrameLayout) view.findViewById(R.id.uphybrid_footer);
        mBackView = view.findViewById(R.id.uphybrid_back);
        mCloseView = view.findViewById(R.id.uphybrid_close);
        mBackView.setOnClickListener(this);
        mCloseView.setOnClickListener(this);

        mTitleView = (TextView) view.findViewById(R.id.uphybrid_title);
        mSubtitleView = (TextView) view.findViewById(R.id.uphybrid_subtitle);

        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        mProgressBarCircle = (ProgressBar) view.findViewById(R.id.progressBarCircle);
        mErrorLayout = (ViewGroup) view.findViewById(R.id.error_layout);

        mWebView = (UPHybridWebView) view.findViewById(R.id.uphybrid_web_view);
        mWebView.setHorizontalScrollBarEnabled(false);

        mMenuIcon = (ImageView) view.findViewById(R.id.uphybrid_menu);
        mLeftMenuIcon = (WebImageView) view.findViewById(R.id.uphybrid_left_menu);
        mRightMenuIcon = (WebImageView) view.findViewById(R.id.uphybrid_right_menu);
        mTextMenu = (TextView) view.findViewById(R.id.uphybrid_text_menu);
        mDebugView = view.findViewById(R.id.debug_view);

        // The floating debug entry stays hidden unless the persisted debug flag is on.
        if (isDebugMode(getContext())) {
            mDebugView.setVisibility(View.VISIBLE);
        }

        mMenuIcon.setOnClickListener(this);
        mLeftMenuIcon.setOnClickListener(this);
        mRightMenuIcon.setOnClickListener(this);
        mTextMenu.setOnClickListener(this);
        mDebugView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Wires the host to this fragment for web, client and page-load callbacks, then adds the
        // identification headers taken from TAFManager and a fixed user agent before any page is
        // loaded.
        mWebController = new HybridHost(mWebView);
        mWebController.setWebListener(this);
        mWebController.setWebClientCallback(this);
        mWebController.setPageLoadListener(this);
        mWebController.addHeader("X-GUID", TAFManager.getGuid(getContext()));
        mWebController.addHeader("X-XUA", TAFManager.getXua(getContext()));
        mWebController.setUserAgent("UPHybridSDK/1.0");
        // Marked initialized before the services are added and before initialize runs, so subclass
        // code in initialize can call loadUrl, setTitle and the other checked setters.
        mInitialized = true;
        mPageState = 0;

        mWebViewBridge = new WebViewBridge();
        mUserBridge = new UserBridge();

        mWebController.addService(mWebViewBridge);
        mWebController.addService(mUserBridge);
        mWebController.addService(new ShareHandler());
        mWebController.addService(new NetworkPlugin());
        mWebController.addService(new StoragePlugin());
        mWebController.addService(new WidgetPlugin());
        mWebController.addService(new MediaPlugin());
        mWebController.addService(new TafPlugin());
        mWebController.addService(new StatisticsPlugin());

        // Runs last, after every built-in service is registered, so a page the subclass loads here
        // can already reach all of them.
        initialize();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result and permission callbacks are passed to the host, which lets plugins that started
        // an activity or asked for a permission receive the answer.
        mWebController.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mWebController.handlePermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onStart() {
        super.onStart();
        mWebController.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebController.onResume();
        // Besides resuming the host, tells the page it is visible through the bridge's "visible"
        // event; onPause sends "invisible" in the same way.
        mWebViewBridge.notifyVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebController.onPause();
        mWebViewBridge.notifyInvisible();
    }

    @Override
    public void onStop() {
        super.onStop();
        mWebController.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mWebController.onDestroy();
        // Removes pending progress ticks so the handler does not keep updating the bar after the
        // view is gone.
        if (mProgressHandler != null) {
            mProgressHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == mBackView) {
            Log.e("UPHybridFragment", "mViewBack onClick->");
            // The back and close buttons both finish the host activity instead of navigating back
            // inside the web history.
            exitPage();
        } else if (view == mCloseView) {
            Log.e("UPHybridFragment", "mViewClose onClick->");
            exitPage();
        } else if (view == mLeftMenuIcon || view == mRightMenuIcon || view == mTextMenu) {
            Log.e("UPHybridFragment", "mLeftMenuIcon onClick->");
            // updateMenu stores the menu id string as the tag of these buttons; an empty or
            // missing tag sends nothing to the page.
            String id = (String) view.getTag();
            if (!TextUtils.isEmpty(id)) {
                mWebViewBridge.sendMenuClick(id);
            }
        } else if (view == mMenuIcon) {
            Log.e("UPHybridFragment", "mMenuIcon onClick->");
            // In overflow mode updateMenu stores the whole item list as the tag of the menu icon,
            // and the popup is built from it.
            if (view.getTag() instanceof List<?>) {
                showMenu((List<MenuItem2>) view.getTag());
            }
        } else if (view == mRefreshView) {
            Log.e("UPHybridFragment", "mRefreshView onClick->");
            // mRefreshView exists only after createErrorView has inflated the error layout.
            mWebController.reload();
        } else if (view == mDebugView) {
            Log.e("UPHybridFragment", "mDebugView onClick->");
            showDebugDialog();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onPageLoadStarted() {
        Log.e("UPHybridFragment", "onPageLoadStarted->");
        // Leaving the error state hides the error panel, because a new load has begun.
        if (mPageState == 3) {
            showErrorView(false);
        }
        mPageState = 1;
        showLoading();
        // Clears the header menu, so menu items set by the previous page do not carry over; the
        // new page has to call setMenu again.
        updateMenu(null);
        // Titles are reset so onPageLoadFinished falls back to the document title unless the page
        // sets its own through the bridge while loading. For example, a setTitle call with "A"
        // during the load makes the finish handler show "A".
        mTitleText = "";
        mSubtitleText = "";
    }

    @Override
    public void onPageLoadFinished() {
        Log.e("UPHybridFragment", "onPageLoadFinished->");
        hideLoading();
        // 出错状态下不展示页面
        if (mPageState != 3) {
            mPageState = 2;
            mWebView.setVisibility(View.VISIBLE);
            mWebView.setHorizontalScrollBarEnabled(true);
            if (TextUtils.isEmpty(mTitleText)) {
                mTitleView.setText(mWebController.getTitle());
            }
            // An explicit title from setTitle wins; otherwise the host's document title is shown.
            if (TextUtils.isEmpty(mTitleText)) {
                setTitleText(mWebController.getTitle());
            } else {
                setTitleText(mTitleText);
            }
            // An empty subtitle goes through setSubtitleText, which also hides the subtitle view.
            if (TextUtils.isEmpty(mSubtitleText)) {
                setSubtitleText("");
            } else {
                setSubtitleText(mSubtitleText);
            }
        }
    }

    @Override
    public void onProgressChanged(int newProgress) {
    }

    @Override
    public void onReceivedError(int errorCode) {
        // The error state keeps the page hidden even when onPageLoadFinished follows, because that
        // handler skips all of its work while the state is 3.
        mPageState = 3;
        showErrorView(true);
        mWebView.setVisibility(View.INVISIBLE);

        hideLoading();
        setTitleText("");
        setSubtitleText("");
    }

    @Override
    public boolean shouldOverrideUrlLoading(String url) {
        Uri uri = Uri.parse(url);
        String schema = uri.getScheme();

        // Phone, message, mail and map schemes go to the system through ACTION_VIEW instead of
        // loading in the web view; NEW_TASK is added to the intent.
        if ("tel".equals(schema) || "sms".equals(schema) || "mms".equals(schema) || "mailto".equals(schema) || "geo".equals(schema)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(uri);
            try {
                startActivity(intent);
            } catch (Exception e) {
            }
            // Returns true whether or not an activity could be started, so the web view never
            // tries to load these schemes itself, and a start failure is ignored.
            return true;
        }

        return false;
    }

    @Override
    public boolean shouldInterceptUrl(String url) {
        // No URL is intercepted here.
        return false;
    }

    @Override
    public void hideCloseButton() {
        mCloseView.setVisibility(View.GONE);
    }

    @Override
    public void onDownloadStart(String url, String mimeType, String contentDisposition) {
        // 专门用于播放音频、视频
        if (!TextUtils.isEmpty(mimeType) && (mimeType.startsWith("audio/") || mimeType.startsWith("video/"))) {
            // Only audio and video MIME types are handed to an external viewer through
            // ACTION_VIEW; other downloads are not handled here.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(url), mimeType);
            try {
                startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public View getLoadingView() {
        // Built on the first call and cached, so every later call returns the same instance; its
        // RelativeLayout parameters centre it in its parent.
        if (mLoadingView == null) {
            LinearLayout container = new LinearLayout(getContext());
            container.setOrientation(LinearLayout.VERTICAL);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            container.setLayoutParams(lp);

            ProgressBar progressBar = new ProgressBar(getContext());
            LinearLayout.LayoutParams progressLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            progressLp.gravity = Gravity.CENTER;
            progressBar.setLayoutParams(progressLp);

            container.addView(progressBar);
            mLoadingView = container;
        }
        return mLoadingView;
    }

    /**
     * Non-null while a fullscreen custom view, such as a video, is shown; handleBackPressed checks
     * it first.
     */
    private View mCustomView;

    private WebChromeClient.CustomViewCallback mCustomViewCallback;

    /**
     * Orientation saved when the custom view is shown and restored when it is hidden.
     */
    private int mOriginalOrientation;

    private FullscreenContainer mFullscreenContainer;

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (mCustomView != null) {
            callback.onCustomViewHidden();
        } else {
            // The custom view goes inside a black, touch-consuming container that covers the whole
            // activity decor view, above the fragment's own layout.
            FrameLayout decor = (FrameLayout) getActivity().getWindow().getDecorView();
            mFullscreenContainer = new FullscreenContainer(getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mFullscreenContainer.addView(view, params);
            decor.addView(mFullscreenContainer, params);
            mCustomView = view;
            mCustomViewCallback = callback;
            // Saves the current requested orientation before landscape is forced, so
            // onHideCustomView can put it back.
            mOriginalOrientation = getActivity().getRequestedOrientation();
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setFullscreen(true);
        }
    }

    @Override
    public void onHideCustomView() {
        // Does nothing when no custom view is shown, so repeated hide calls are harmless.
        if (mCustomView != null) {
            setFullscreen(false);
            getActivity().setRequestedOrientation(mOriginalOrientation);

            FrameLayout decor = (FrameLayout) getActivity().getWindow().getDecorView();
            decor.removeView(mFullscreenContainer);
            mFullscreenContainer = null;
            mCustomView = null;
            // The callback is told the view is gone only after the container has been removed and
            // the fields cleared.
            mCustomViewCallback.onCustomViewHidden();
        }
    }

    @Override
    public void onSizeChanged() {
        mWebViewBridge.notifySizeChange();
    }

    @Override
    public void onScrollChanged(int x, int y) {
    }

    /**
     * Returns true when it used the back press itself: it first leaves fullscreen video, and
     * otherwise returns whatever the host's goBack reports.
     */
    public boolean handleBackPressed() {
        if (mCustomView != null) {
            onHideCustomView();
            return true;
        }
        return mWebController.goBack();
    }

    /**
     * One header menu entry parsed from a setMenu call: the id is sent back to the page when the
     * entry is tapped, the title is the label and the icon is an image URL.
     */
    class MenuItem2 {
        final String id;
        final String title;
        final String icon;

        public MenuItem2(String id, String title, String icon) {
            this.id = id;
            this.title = title;
            this.icon = icon;
        }
    }

    private void showMenu(List<MenuItem2> items) {
        // The popup and its rows are built only when none exists, so items passed on later taps
        // are ignored until updateMenu discards the popup.
        if (mMenuPopup == null) {
            ViewGroup menuLayout = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.uphybrid_menu_layout, null);
            mMenuPopup = new PopupWindow(menuLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            populateMenu(menuLayout, items);
            // A background drawable is set along with focusable and outside-touchable, so that
            // taps outside the popup close it.
            mMenuPopup.setBackgroundDrawable(new BitmapDrawable());
            mMenuPopup.setFocusable(true);
            mMenuPopup.setOutsideTouchable(true);
        }

        // A tap on the menu icon toggles the popup: it closes it when open and otherwise drops it
        // below the icon by the configured offset.
        if (mMenuPopup.isShowing()) {
            mMenuPopup.dismiss();
        } else {
            if (mMenuOffsetY == 0) {
                mMenuOffsetY = getResources().getDimensionPixelOffset(R.dimen.uphybrid_menu_offset_y);
            }
            mMenuPopup.showAsDropDown(mMenuIcon, 0, mMenuOffsetY);
        }
    }

    private void populateMenu(ViewGroup menuLayout, List<MenuItem2> items) {
        // Clears earlier rows before adding new ones; a null or empty list leaves the popup with
        // no rows.
        if (menuLayout == null) {
            return;
        }
        menuLayout.removeAllViews();
        if (items == null || items.isEmpty()) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            MenuItem2 item = items.get(i);
            View menuItemView = LayoutInflater.from(getContext()).inflate(R.layout.uphybrid_menu_item_layout, menuLayout, false);
            WebImageView menuIcon = (WebImageView) menuItemView.findViewById(R.id.menu_icon);
            TextView menuText = (TextView) menuItemView.findViewById(R.id.menu_text);
            View menuLine = menuItemView.findViewById(R.id.menu_line);
            menuLayout.addView(menuItemView);
            if (!TextUtils.isEmpty(item.icon)) {
                menuIcon.setImageUrl(getContext(), item.icon);
            }
            // The label falls back to the id when the title is empty.
            menuText.setText(!TextUtils.isEmpty(item.title) ? item.title : item.id);
            // Hides the divider on the last row only; for three items the first two show their
            // dividers.
            menuLine.setVisibility(i == items.size() - 1 ? View.GONE : View.VISIBLE);
            menuItemView.setTag(item);
            // Each row reads its MenuItem2 back from its tag, sends the id to the page and closes
            // the popup.
            menuItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MenuItem2 item = (MenuItem2) v.getTag();
                    if (item != null) {
                        mWebViewBridge.sendMenuClick(item.id);
                        if (mMenuPopup != null && mMenuPopup.isShowing()) {
                            mMenuPopup.dismiss();
                        }
                    }
                }
            });
        }
    }

    /**
     * Sets or clears the fullscreen and keep-screen-on window flags together, and on API 14 and
     * above dims or restores the system bars, so a show and a hide cancel each other out.
     */
    private void setFullscreen(boolean enabled) {
        Window window = getActivity().getWindow();
        if (enabled) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            window.setAttributes(layoutParams);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            }
        } else {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            window.setAttributes(layoutParams);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    /**
     * Black full-window container for the custom view; it consumes touches that the custom view
     * does not handle, so they never reach the fragment underneath.
     */
    class FullscreenContainer extends FrameLayout {
        public FullscreenContainer(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    /**
     * Throws IllegalStateException when called before onViewCreated.
     */
    public void loadUrl(String url) {
        checkCreated();
        mWebController.loadUrl(url);
    }

    /**
     * A non-null user sets seven identity headers on the host; null removes the same seven. Either
     * way the page is then sent a "userChange" event carrying the new user JSON, which is null
     * when there is no user.
     */
    public void setUserInfo(HybridUser userInfo) {
        checkCreated();
        mUserInfo = userInfo;
        if (mUserInfo != null) {
            mWebController.addHeader("X-UP-CID", mUserInfo.cid);
            mWebController.addHeader("X-UP-UID", mUserInfo.uid);
            mWebController.addHeader("X-UP-SIGN", mUserInfo.sign);
            mWebController.addHeader("X-UP-TOKEN", mUserInfo.token);
            mWebController.addHeader("X-UP-CID-SIGN", mUserInfo.cidSign);
            mWebController.addHeader("X-UP-CID-TOKEN", mUserInfo.cidToken);
            // The login state is sent as "1" or "0".
            mWebController.addHeader("X-UP-LOGIN", mUserInfo.isLogin ? "1" : "0");
        } else {
            mWebController.removeHeader("X-UP-CID");
            mWebController.removeHeader("X-UP-UID");
            mWebController.removeHeader("X-UP-SIGN");
            mWebController.removeHeader("X-UP-TOKEN");
            mWebController.removeHeader("X-UP-CID-SIGN");
            mWebController.removeHeader("X-UP-CID-TOKEN");
            mWebController.removeHeader("X-UP-LOGIN");
        }
        mUserBridge.notifyUserChanged();
    }

    /**
     * Saves the title so that onPageLoadFinished keeps it instead of the document title, and shows
     * it at once.
     */
    public void setTitle(String title) {
        checkCreated();
        mTitleText = title;
        setTitleText(mTitleText);
    }

    /**
     * Saves the subtitle for onPageLoadFinished; an empty value hides the subtitle view.
     */
    public void setSubtitle(String subtitle) {
        checkCreated();
        mSubtitleText = subtitle;
        setSubtitleText(mSubtitleText);
    }

    public void setHeaderColor(int color) {
        checkCreated();
        mHeaderView.setBackgroundColor(color);
    }

    public void setHeaderVisible(boolean visible) {
        checkCreated();
        mHeaderView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Not checked against initialization, so it may be called before the view exists; it takes
     * effect on the next showLoading.
     */
    public void setLoadingMode(int loadingMode) {
        mLoadingMode = loadingMode;
    }

    /**
     * Services added here join the built-in ones that onViewCreated registers.
     */
    public void addBridgeHandler(HybridService handler) {
        checkCreated();
        mWebController.addService(handler);
    }

    public void addJsInterface(Object obj, String handlerName) {
        checkCreated();
        mWebController.addJsInterface(obj, handlerName);
    }

    /**
     * Returns 0 before any load, 1 while loading, 2 after a successful load and 3 after an error.
     */
    public int getPageState() {
        return mPageState;
    }

    /**
     * Loads the web view's current URL again through loadUrl; it does nothing when there is no URL
     * yet.
     */
    public void reload() {
        if (!TextUtils.isEmpty(mWebView.getUrl())) {
            loadUrl(mWebView.getUrl());
        }
    }

    /**
     * Picks a header layout by item count: one item becomes an icon button or a text button, two
     * items that both have icons become a left and a right icon, and any other non-empty list
     * becomes an overflow icon that opens the popup. Null or empty hides every menu view.
     */
    void updateMenu(List<MenuItem2> items) {
        checkCreated();
        // Any existing popup is closed and dropped, so showMenu rebuilds it from the new list.
        if (mMenuPopup != null) {
            if (mMenuPopup.isShowing()) {
                mMenuPopup.dismiss();
            }
            mMenuPopup = null;
        }
        if (items != null && !items.isEmpty()) {
            // A single item uses the right icon when it has an icon URL, and otherwise the text
            // button showing its title, or its id when the title is empty.
            if (items.size() == 1) {
                MenuItem2 item = items.get(0);
                if (!TextUtils.isEmpty(item.icon)) {
                    mRightMenuIcon.setVisibility(View.VISIBLE);
                    mLeftMenuIcon.setVisibility(View.GONE);
                    mMenuIcon.setVisibility(View.GONE);
                    mTextMenu.setVisibility(View.GONE);
                    mRightMenuIcon.setTag(item.id);
                    mRightMenuIcon.setImageUrl(getContext(), item.icon);
                } else {
                    mTextMenu.setVisibility(View.VISIBLE);
                    mRightMenuIcon.setVisibility(View.GONE);
                    mLeftMenuIcon.setVisibility(View.GONE);
                    mMenuIcon.setVisibility(View.GONE);
                    mTextMenu.setText(!TextUtils.isEmpty(item.title) ? item.title : item.id);
                    mTextMenu.setTag(item.id);
                }
            } else if (items.size() == 2 && !TextUtils.isEmpty(items.get(0).icon) && !TextUtils.isEmpty(items.get(1).icon)) {
                // This hides only the left icon; its tag and image are still set below.
                if ("分享".equals(items.get(0).title)) {
                    // 第一个为分享时不显示左边的图标
                    mLeftMenuIcon.setVisibility(View.GONE);
                } else {
                    mLeftMenuIcon.setVisibility(View.VISIBLE);
                }
                mRightMenuIcon.setVisibility(View.VISIBLE);
                mMenuIcon.setVisibility(View.GONE);
                mTextMenu.setVisibility(View.GONE);
                mLeftMenuIcon.setTag(items.get(0).id);
                mRightMenuIcon.setTag(items.get(1).id);
                mLeftMenuIcon.setImageUrl(getContext(), items.get(0).icon);
                mRightMenuIcon.setImageUrl(getContext(), items.get(1).icon);
            } else {
                mMenuIcon.setVisibility(View.VISIBLE);
                mTextMenu.setVisibility(View.GONE);
                mRightMenuIcon.setVisibility(View.GONE);
                mLeftMenuIcon.setVisibility(View.GONE);
                mMenuIcon.setTag(items);
            }
        } else {
            mMenuIcon.setVisibility(View.GONE);
            mTextMenu.setVisibility(View.GONE);
            mRightMenuIcon.setVisibility(View.GONE);
            mLeftMenuIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Guards the public setters against being used before onViewCreated has created the host and
     * bridges.
     */
    private void checkCreated() {
        if (!mInitialized) {
            throw new IllegalStateException("UPHybridFragment is not create");
        }
    }

    /**
     * Finishes the whole host activity, but only while the fragment is attached, so a late call
     * after detach does nothing.
     */
    private void exitPage() {
        if (isAdded()) {
            getActivity().finish();
        }
    }

    private void setTitleText(String text) {
        mTitleView.setText(text);
    }

    /**
     * Shows the subtitle only when its text is non-empty, so one call both sets and shows or hides
     * it.
     */
    private void setSubtitleText(String text) {
        mSubtitleView.setText(text);
        if (!TextUtils.isEmpty(text)) {
            mSubtitleView.setVisibility(View.VISIBLE);
        } else {
            mSubtitleView.setVisibility(View.GONE);
        }
    }

    private void showLoading() {
        // Clears both indicators and any pending ticks first, so a new load never leaves two
        // animations running.
        hideLoading();
        if (mLoadingMode == 1) {
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(0);
            mProgressBar.setMax(1000);
            // 最初加载只显示到90%
            if (mProgressHandler == null) {
                // Ticks every 16 ms and adds 10 per tick, stopping at 900 of 1000. From 0 that
                // takes 90 ticks, about 1.4 seconds; hideLoading then removes the bar.
                mProgressHandler = new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        if (msg.what == 0) {
                            int progress = mProgressBar.getProgress();
                            // The check runs before the step, so 890 becomes 900 and the next tick
                            // sends no further message.
                            if (progress < 1000 * 0.9) {
                                progress += 10;
                                mProgressBar.setProgress(progress);
                                mProgressHandler.sendEmptyMessageDelayed(0, 16);
                            }
                        }
                        return true;
                    }
                });
            }
            // Starts the first tick; the callback keeps scheduling the next one until the limit is
            // reached.
            mProgressHandler.sendEmptyMessageDelayed(0, 16);
        } else {
            mProgressBarCircle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also called from onPageLoadFinished and onReceivedError, so both outcomes stop the tick
     * loop.
     */
    private void hideLoading() {
        mProgressBar.setVisibility(View.GONE);
        mProgressBarCircle.setVisibility(View.GONE);
        if (mProgressHandler != null) {
            mProgressHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Subclasses may override this to supply their own error view; the default also wires the
     * refresh button to onClick.
     */
    protected View createErrorView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uphybrid_error_layout, mErrorLayout, false);
        mRefreshView = view.findViewById(R.id.refresh);
        mRefreshView.setOnClickListener(this);
        return view;
    }

    private void showErrorView(boolean show) {
        // Returns early when the fragment has no context, such as a late callback after detach.
        if (getContext() == null) {
            return;
        }

        if (show) {
            // The error view is created once and reused for later errors.
            if (mErrorView == null) {
                mErrorView = createErrorView();
            }
            if (mErrorView != null) {
                // It is attached only when it has no parent, after the container is emptied, so
                // repeated errors never add it twice.
                if (mErrorView.getParent() == null) {
                    mErrorLayout.removeAllViews();
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                                   ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.CENTER;
                    mErrorLayout.addView(mErrorView, params);
                }
            }
            mErrorLayout.setVisibility(View.VISIBLE);
        } else {
            mErrorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the developer dialog in code: the current URL, inputs for a URL and for script, and
     * buttons for navigation, DOM logging, running script and turning debug mode off. Each button
     * dismisses the dialog after acting.
     */
    private void showDebugDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null || !isAdded()) {
            return;
        }
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ScrollView scrollView = new ScrollView(activity);
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView textTitle = new TextView(activity);
        textTitle.setText("WebView测试菜单");
        textTitle.setTextSize(20);
        textTitle.setGravity(Gravity.CENTER);
        linearLayout.addView(textTitle, layoutParams);

        TextView textUrl = new TextView(activity);
        textUrl.setText(mWebController.getUrl());
        textUrl.setTextSize(18);
        textUrl.setTextColor(Color.BLUE);
        linearLayout.addView(textUrl, layoutParams);

        final EditText editTextUrl = new EditText(activity);
        editTextUrl.setHint("请输入URL");
        editTextUrl.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
        linearLayout.addView(editTextUrl, layoutParams);

        final EditText editTextJs = new EditText(activity);
        editTextJs.setHint("请输入javascript");
        editTextJs.setInputType(InputType.TYPE_CLASS_TEXT);
        linearLayout.addView(editTextJs, layoutParams);

        Button openButton = new Button(activity);
        openButton.setText("打开URL");
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entered URL goes to the subclass's openUrl, not loadUrl.
                openUrl(editTextUrl.getText().toString().trim());
                dialog.dismiss();
            }
        });
        linearLayout.addView(openButton, layoutParams);

        Button forwardButton = new Button(activity);
        forwardButton.setText("前进");
        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebController.goForward();
                dialog.dismiss();
            }
        });
        linearLayout.addView(forwardButton, layoutParams);

        Button backButton = new Button(activity);
        backButton.setText("后退");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebController.goBack();
                dialog.dismiss();
            }
        });
        linearLayout.addView(backButton, layoutParams);

        Button reloadButton = new Button(activity);
        reloadButton.setText("刷新");
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebController.reload();
                dialog.dismiss();
            }
        });
        linearLayout.addView(reloadButton, layoutParams);

        Button domButton = new Button(activity);
        domButton.setText("查看DOM");
        domButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs a script URL in the web view that writes the page markup to the page
                // bridge's logger.
                mWebController.getWebView().loadUrl("javascript:document.body.innerHTML+=('<style>a{max-width:800px;display:block;word-wrap:break-word;margin-top:10px;}</style>')+window.XBridge.logHTML||window.XBridge.log(document.documentElement.outerHTML)");
                dialog.dismiss();
            }
        });
        linearLayout.addView(domButton, layoutParams);

        Button jsButton = new Button(activity);
        jsButton.setText("执行javascript");
        jsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty script input is not evaluated, but the dialog is still dismissed.
                String js = editTextJs.getText().toString().trim();
                if (!TextUtils.isEmpty(js)) {
                    mWebController.evaluateJavascript(js);
                }
                dialog.dismiss();
            }
        });
        linearLayout.addView(jsButton, layoutParams);

        Button closeDebugButton = new Button(activity);
        closeDebugButton.setText("关闭Debug模式(需重启)");
        closeDebugButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores false and hides the debug button for now; onCreateView reads the flag
                // again only when the view is next created.
                setDebugMode(getContext(), false);
                mDebugView.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
        linearLayout.addView(closeDebugButton, layoutParams);

        Button closeButton = new Button(activity);
        closeButton.setText("关闭");
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        linearLayout.addView(closeButton, layoutParams);

        scrollView.addView(linearLayout);
        dialog.setContentView(scrollView);
        dialog.show();
    }

    /**
     * The page-side "WebView" service: it lets scripts set titles and menus, open URLs and close
     * the page, and it emits menu taps, visibility and size changes back to the page.
     */
    class WebViewBridge extends HybridService {
        public WebViewBridge() {
            super("WebView");
        }

        @Override
        public boolean handle(String callbackId, String action, JSONObject params) throws JSONException {
            // optString returns an empty string for missing keys, so a call without a subtitle
            // hides the subtitle view.
            if ("setTitle".equals(action)) {
                String title = params.optString("title");
                String subtitle = params.optString("subtitle");
                setTitle(title);
                setSubtitle(subtitle);
                respond(callbackId, (JSONObject) null);
            } else if ("setMenu".equals(action)) {
                // Only entries with both an id and a title are kept; the icon may be empty.
                JSONArray items = params.optJSONArray("items");
                if (items != null) {
                    List<MenuItem2> menuItems = new ArrayList<>();
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.optJSONObject(i);
                        if (item != null) {
                            String id = item.optString("id");
                            String title = item.optString("title");
                            String icon = item.optString("icon");
                            if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(title)) {
                                menuItems.add(new MenuItem2(id, title, icon));
                            }
                        }
                    }
                    // Succeeds only if at least one entry survived. For example, items [{id:"a"}]
                    // keep nothing because the title is missing, so the page gets "set menu
                    // failed".
                    if (!menuItems.isEmpty()) {
                        updateMenu(menuItems);
                        respond(callbackId, (JSONObject) null);
                        // The early return skips the error response that follows.
                        return true;
                    }
                }
                respondError(callbackId, "set menu failed");
            } else if ("open".equals(action)) {
                String url = params.optString("url");
                if (!TextUtils.isEmpty(url)) {
                    // Delegates to the subclass's openUrl.
                    openUrl(url);
                    respond(callbackId, (JSONObject) null);
                } else {
                    respondError(callbackId, "url is empty");
                }
            } else if ("close".equals(action)) {
                // Finishes the activity before responding.
                exitPage();
                respond(callbackId, (JSONObject) null);
            }
            // Returns true for every action, including unknown ones, and sends no response for
            // those.
            return true;
        }

        /**
         * Sends the tapped menu id to the page as a "menu" event, such as {"id":"share"}; it is
         * used both for the header buttons and for popup rows.
         */
        public void sendMenuClick(String id) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("id", id);
                emit("menu", obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Lifecycle and size events carry no payload.
         */
        public void notifyVisible() {
            emit("visible", null);
        }

        public void notifyInvisible() {
            emit("invisible", null);
        }

        public void notifySizeChange() {
            emit("sizeChange", null);
        }
    }

    /**
     * The page-side "UPUser" service: it answers "getUserInfo" with the current user JSON and
     * pushes "userChange" when setUserInfo runs.
     */
    class UserBridge extends HybridService {
        public UserBridge() {
            super("UPUser");
        }

        @Override
        public boolean handle(String callbackId, String action, JSONObject params) throws JSONException {
            // Other actions get no response, yet the method still reports them as handled.
            if (TextUtils.equals(action, "getUserInfo")) {
                respond(callbackId, buildUserJson());
            }
            return true;
        }

        public void notifyUserChanged() {
            emit("userChange", buildUserJson());
        }

        /**
         * Returns null when there is no user or the JSON cannot be built; otherwise only non-empty
         * groups are included.
         */
        private JSONObject buildUserJson() {
            if (mUserInfo != null) {
                try {
                    JSONObject obj = new JSONObject();
                    // The cid group also writes cid under "id". For example, cid "c1" with an
                    // empty uid gives id, cid, cidSign and cidToken but no uid, sign or token.
                    if (!TextUtils.isEmpty(mUserInfo.cid)) {
                        obj.put("id", mUserInfo.cid);
                        obj.put("cid", mUserInfo.cid);
                        obj.put("cidSign", mUserInfo.cidSign);
                        obj.put("cidToken", mUserInfo.cidToken);
                    }
                    // The uid, sign and token are added only when the uid is non-empty.
                    if (!TextUtils.isEmpty(mUserInfo.uid)) {
                        obj.put("uid", mUserInfo.uid);
                        obj.put("sign", mUserInfo.sign);
                        obj.put("token", mUserInfo.token);
                    }
                    if (!TextUtils.isEmpty(mUserInfo.nickName)) {
                        obj.put("nickName", mUserInfo.nickName);
                    }
                    if (!TextUtils.isEmpty(mUserInfo.avatar)) {
                        obj.put("avatar", mUserInfo.avatar);
                    }
                    return obj;
                } catch (JSONException e) {
                }
            }
            return null;
        }
    }
}
