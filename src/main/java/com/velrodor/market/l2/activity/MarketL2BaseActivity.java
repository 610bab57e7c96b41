/*
 * Base screen for the L2 pages. onCreate inflates the layout a subclass names, binds the shared
 * title bar, then hands control to the subclass's onInitContent. Back closes the screen and the
 * right button opens whatever getHelpUrl returns, so a subclass only overrides those hooks and
 * calls the title setters. Because the title bar is bound before onInitContent runs, the setters
 * work from inside it.
 */
package com.velrodor.market.l2.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velrodor.base.ui.UPBaseFragmentActivity;
import com.velrodor.router.UrlRouter;
import com.velrodor.upstocksdk.R;

/**
 * L2页面基类
 */
public abstract class MarketL2BaseActivity extends UPBaseFragmentActivity {
    private TextView mTitleView;
    private TextView mSubtitleView;

    private TextView mRightButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutResId());

        // Must run before onInitContent, since subclasses set titles there and the setters
        // silently do nothing while the views are still null.
        initViews();

        onInitContent(savedInstanceState);
    }

    public abstract int getLayoutResId();
    public abstract void onInitContent(Bundle savedInstanceState);

    private void initViews() {
        mTitleView = (TextView) findViewById(R.id.title_view);
        mSubtitleView = (TextView) findViewById(R.id.subtitle_view);
        findViewById(R.id.back_btn).setOnClickListener(new FinishClickListener(this));
        mRightButton = (TextView) findViewById(R.id.right_btn);
        mRightButton.setOnClickListener(new HelpClickListener(this));
    }

    public void setTitleText(int resId) {
        if (mTitleView != null) {
            mTitleView.setText(resId);
        }
    }

    public void setTitleText(String text) {
        if (mTitleView != null) {
            mTitleView.setText(text);
        }
    }

    public void setSubtitle(String subtitle) {
        if (mSubtitleView != null) {
            // A null or empty subtitle hides the view with GONE so it takes no space; any other
            // text shows it.
            mSubtitleView.setVisibility(!TextUtils.isEmpty(subtitle) ? View.VISIBLE : View.GONE);
            mSubtitleView.setText(subtitle);
        }
    }

    public void setRightButtonText(int resId) {
        if (mRightButton != null) {
            mRightButton.setText(resId);
        }
    }

    public String getHelpUrl() {
        return null;
    }

    /**
     * A null or empty help link opens nothing, and null is what this base class returns.
     */
    public void openHelpPage() {
        String helpUrl = getHelpUrl();
        if (!TextUtils.isEmpty(helpUrl)) {
            UrlRouter.openUrl(this, helpUrl);
        }
    }
}
