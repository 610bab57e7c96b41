/*
 * Hosts a single web page fragment, configured entirely by string intent extras. createIntent
 * packs the options, and onCreate reads them back and sets up the action bar with a close icon and
 * an empty title. When the title is off, onCreate hides the action bar and offsets the container
 * by the status bar height; otherwise it offsets by the toolbar height. It then adds the fragment
 * under the tag "TAG_FRAGMENT". Back presses and activity results are forwarded to that fragment,
 * and page titles come back through onTitleChanged.
 */
package com.meizu.flyme.wallet.hybrid.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.meizu.common.util.ScreenUtil;
import com.meizu.flyme.wallet.base.activity.WalletBaseActivity;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.util.ThemeUtils;

public class WalletWebActivity extends WalletBaseActivity implements WalletWebFragment.TitleListener {

    private ActionBar actionBar;
    private Fragment fragment;
    private View webContainer;

    /**
     * The booleans are stored as the strings "true" or "false" because onCreate and the fragment
     * read them with getStringExtra and Boolean.valueOf. A boolean extra would read back as null
     * here, and null parses as false.
     */
    public static Intent createIntent(String url, boolean isNewActivity, boolean showTitle, String appName, String titleName) {
        Intent intent = new Intent("com.meizu.flyme.wallet.webview");
        intent.putExtra("url", url);
        intent.putExtra("isNewActivity", String.valueOf(isNewActivity));
        intent.putExtra("title", String.valueOf(showTitle));
        intent.putExtra("app_name", appName);
        intent.putExtra("titleName", titleName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        webContainer = findViewById(R.id.webViewContainer);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle("");
        actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.mz_titlebar_background_bottom_color_firebrick));
        actionBar.setHomeAsUpIndicator(R.drawable.ic_close);
        //获取url
        String url = getIntent().getStringExtra("url");
        //获取该界面是否已独立activity启动
        String isNewActivity = getIntent().getStringExtra("isNewActivity");
        String showTitle = getIntent().getStringExtra("title");
        String appName = getIntent().getStringExtra("app_name");
        // Stays empty unless the title bar is shown and the caller supplied "titleName".
        String optTitleName = "";
        int statusBarHeight;
        //如果需要隐藏标题，将actionBar隐藏，然后边距设置为状态栏的高度，
        //不需要隐藏则将边距设置为工具栏的高度
        if (!Boolean.valueOf(showTitle)) {
            statusBarHeight = ScreenUtil.getStatusBarHeight(this);
            actionBar.hide();
        } else {
            statusBarHeight =  getResources().getDimensionPixelSize(R.dimen.widget_height_toolbar);
            if(getIntent().hasExtra("titleName")) {
               optTitleName = getIntent().getStringExtra("titleName");
            }
        }
        //根据是否隐藏标题设置到主题
        ThemeUtils.applyTheme(this, !Boolean.valueOf(showTitle));

        //配置web容器的边距
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, statusBarHeight, 0, 0);
        webContainer.setLayoutParams(params);

        //业务容器Fragment，使用webFragment包含web容器
        if (!TextUtils.isEmpty(url)) {
            // If the fragment manager already holds a fragment under this tag, for example after
            // recreation, it is reused so that a second page is not stacked on top.
            fragment = getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT");
            if (fragment == null) {
                fragment = WalletWebFragment.newInstance(url, isNewActivity, showTitle, appName, optTitleName);
                // If "originUrl" is absent, null is stored, and the fragment's getString(key, url)
                // then falls back to the url itself.
                fragment.getArguments().putString("originUrl", getIntent().getStringExtra("originUrl"));
                getSupportFragmentManager().beginTransaction().replace(R.id.webViewContainer, fragment, "TAG_FRAGMENT")
                        .addToBackStack((String)null).commit();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Without a url no fragment was added in onCreate, so there is no page history to step
        // back through.
        if (TextUtils.isEmpty(getIntent().getStringExtra("url"))){
            finish();
        }
        // The fragment decides between moving back in web history and finishing the activity.
        WalletWebFragment fragment = (WalletWebFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT");
        if (fragment != null) {
            fragment.goBack();
        }
    }

    /**
     * 标题修改的监听
     * @param title
     */
    @Override
    public void onTitleChanged(String title) {
        actionBar.setTitle(title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are handed to the fragment first, so that it sees results for requests started
        // from the page.
        fragment.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home button shows the close icon, so it closes the whole activity. All items
            // report as handled.
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }
}
