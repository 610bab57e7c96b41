/*
 * Loads a page that needs a token into the hybrid web view. If a page URL is already held, the
 * page opens directly. Otherwise the server is asked for a link, the returned session is stored,
 * cookies are cleared when the user is reported as changed, and then the page opens. The URL field
 * doubles as the token flag, so a failed request leaves it empty and the next load asks again.
 */
package com.meizu.flyme.stepinsurancelib.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.meizu.flyme.stepinsurancelib.hybrid.ZhongAnJsObject;
import com.meizu.flyme.stepinsurancelib.server.CpLinkInfo;
import com.meizu.flyme.stepinsurancelib.server.ServerRequestManager;
import com.meizu.flyme.stepinsurancelib.session.SessionStore;
import com.meizu.flyme.stepinsurancelib.util.Logger;

/**
 * Implement Activities with url that required token
 */
public abstract class SilHybridActivity extends AuthHybridActivity {


  /**
   * A non-empty value means a link was obtained; hasToken depends only on this.
   */
  protected String pageUrl;
  private ServerRequestManager requestManager;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }


  /** {@inheritDoc} */
  @Override
  protected void initContent() {
    // Set only here, so initContent must run before a load that has no URL, since requestToken
    // uses it.
    requestManager = new ServerRequestManager(this);
  }

  /** {@inheritDoc} */
  @Override
  protected void loadContent(boolean firstTime) {
    if (hasToken()) {
      if (firstTime) {
        // On the first load the web view is reset to a blank page before the real page is queued.
        hybridView.getWebView().loadUrl("about:blank");
      }
      openPage();
    } else {
      requestToken();
    }
  }

  @Override
  protected void onWebViewReady(WebView view) {

    ZhongAnJsObject jsObject = new ZhongAnJsObject(this, new ZhongAnJsObject.Callback() {
      @Override
      public void onJsCall() {
        initWebView();
      }
    });
    // The bridge is registered under the name the bridge object supplies; page scripts call it to
    // trigger initWebView.
    view.addJavascriptInterface(jsObject, jsObject.getJsObjectName());
  }

  /**
   * An empty hook that subclasses override; it runs when page script calls the bridge.
   */
  protected void initWebView() {

  }


  private void requestToken() {
    // With no network, this returns before showing the loading view or sending a request.
    if (!checkNetwork()) {
      return;
    }
    hybridView.showLoading();
    requestManager.requestCpLink(new ServerRequestManager.ResultCallback<CpLinkInfo>() {
      @Override
      public void onSuccess(CpLinkInfo result) {
        pageUrl = result.linkUrl;
        SessionStore.getInstance().setSession(result.uid, result.openId);
        // This check runs after setSession and before saveUser stores result.uid, so swapping
        // these calls changes what it compares against.
        if (SessionStore.getInstance().isUserChanged(SilHybridActivity.this)) {
          Logger.log("user change, clear ck");
          CookieManager.getInstance().removeAllCookie();

        }
        SessionStore.getInstance().saveUser(SilHybridActivity.this, result.uid);
        openPage();
      }

      @Override
      public void onFailure(String errorMsg) {
        // pageUrl stays unchanged here, so a later loadContent requests the link again.
        hybridView.showError();
      }
    });
  }


  private void openPage() {
    loadUrlDelayed(pageUrl);
  }

  private boolean hasToken() {
    return !TextUtils.isEmpty(pageUrl);
  }


}
