/*
 * Shows a set of tabbed hybrid pages, but only once the user's account has been confirmed or
 * authorized. Each resume asks UserManager to check the account state and passes this activity as
 * the listener for the outcome. A missing account starts a token fetch that may open an auth
 * screen. A changed account clears the cache and ends the activity. An unchanged account loads the
 * pages if they are not loaded yet. Tab and lifecycle events record page-visit statistics for the
 * current tab's URL.
 */
package sdk.meizu.traffic.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.flyme.wallet.util.NetworkUtils;
import com.meizu.hybrid.util.UrlUtil;
import com.meizu.hybrid.data.PageData;
import com.meizu.hybrid.ui.MultiPageActivity;
import com.meizu.statsapp.UsageStatsProxy;
import sdk.meizu.traffic.auth.AuthListener;
import sdk.meizu.traffic.auth.UserManager;

import java.util.ArrayList;
import java.util.List;

public class SellerActivity extends MultiPageActivity implements UserManager.AccountStateListener {
    protected PageAdapter pagerAdapter;
    private ArrayList<PageData> pageDataList;
    private String currentPageUrl;
    /**
     * Set when the auth screen is launched, so that the resume after it returns skips the account
     * check.
     */
    private boolean authPending;
    private boolean started;
    /**
     * Becomes true once the pages are reloaded, which stops later unchanged-account callbacks from
     * reloading them again.
     */
    private boolean pagesLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cleared before the base class runs, so a URL exists only after a tab has been selected.
        currentPageUrl = null;
        super.onCreate(savedInstanceState);
        Log.i("TrafficSdk", "sdk version:" + "3.4.9");

        Intent intent = getIntent();
        // A true flag, written by putPagesExtras, drops cached user data so the account is checked
        // afresh.
        boolean isInit = intent.getBooleanExtra("param_is_init", false);
        if (isInit) {
            UserManager.getInstance(this).clearCache();
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        authPending = false;
        started = false;
        pagesLoaded = false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The account check is skipped once when coming back from the auth screen
        if (!authPending) {
            UserManager.getInstance(this).checkAccountState(this);
        } else {
            // Consumes the flag so that only one resume is skipped, because onActivityResult
            // handles the auth screen's outcome.
            authPending = false;
        }
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        super.onTabSelected(tab, fragmentTransaction);
        // A position of -1, or one past the end of the page list, leaves the previous URL in
        // place.
        if (pages != null && tab.getPosition() != -1 && pages.size() > tab.getPosition()) {
            PageData pageData = pages.get(tab.getPosition());
            currentPageUrl = pageData.url;
        }
        // Before onStart has run, the URL is only recorded, and onStart then starts the statistics
        // for it.
        if (started) {
            startPageStats();
        }
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        super.onTabUnselected(tab, fragmentTransaction);
        if (started) {
            stopPageStats();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
        startPageStats();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopPageStats();
    }

    /**
     * Strips the query, so URLs ending in ?id=5 and ?id=6 count as one page. Nothing is reported
     * while no tab URL is known.
     */
    private void startPageStats() {
        if (!TextUtils.isEmpty(currentPageUrl)) {
            String pageUrl = UrlUtil.getUrlWithoutQuery(currentPageUrl);
            UsageStatsProxy.getOnlineInstance(this, true).onPageStart(pageUrl);
            Log.v("UsageEvent", "onStart-" + pageUrl);
        }
    }

    private void stopPageStats() {
        if (!TextUtils.isEmpty(currentPageUrl)) {
            String pageUrl = UrlUtil.getUrlWithoutQuery(currentPageUrl);
            Log.v("UsageEvent", "onStop-" + pageUrl);
            UsageStatsProxy.getOnlineInstance(this, true).onPageStop(pageUrl);
        }
    }

    @Override
    public void openFragment(int position, Fragment fragment, String title, String url, String display) {
    }

    @Override
    public void finishFragment(Fragment fragment, String result, String ext) {
    }

    /**
     * Asks UserManager for a token. The listener either opens the auth screen under request code
     * 101 or shows the pages once a token arrives. On an error, it shows an error on the current
     * tab, but only when the network is down.
     */
    protected void registerAuthListener() {
        UserManager.getInstance(this).fetchToken(new AuthListener() {
            @Override
            public void onAuthIntent(Intent intent) {
                authPending = true;
                startActivityForResult(intent, 101);
            }

            @Override
            public void onToken(String token) {
                showPages();
            }

            @Override
            public void onError(int errCode) {
                if (!NetworkUtils.isNetworkConnected(SellerActivity.this)) {
                    pagerAdapter.showError(viewPager.getCurrentItem());
                }
            }
        });
    }

    @Override
    protected FragmentPagerAdapter createPagerAdapter() {
        pagerAdapter = new PageAdapter(getSupportFragmentManager(), pages);
        return pagerAdapter;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        pageDataList = intent.getParcelableArrayListExtra("pages_data");
    }

    /**
     * Returns the list read in initViews, which is null if the intent carried no pages_data extra.
     */
    @Override
    protected List<PageData> loadPages() {
        return pageDataList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 101:
                // Backing out of the auth screen, for example, gives a result other than RESULT_OK
                // and ends the activity as cancelled.
                if (resultCode != Activity.RESULT_OK) {
                    finishAsCancelled();
                } else {
                    showPages();
                }
                break;
        }
    }

    /**
     * Writes the pages_data and param_is_init extras that initViews and onCreate read back.
     */
    public static void putPagesExtras(Intent intent, ArrayList<PageData> pageDataList, boolean isInit) {
        intent.putParcelableArrayListExtra("pages_data", pageDataList);
        intent.putExtra("param_is_init", isInit);
    }

    @Override
    public void onNoAccount() {
        registerAuthListener();
    }

    @Override
    public void onAccountChanged() {
        // The cached data belongs to the previous account, so it is dropped before leaving.
        UserManager.getInstance(this).clearCache();

        finishAsCancelled();
    }

    @Override
    public void onAccountUnchanged() {
        if (!pagesLoaded) {
            showPages();
        }
    }

    private void showPages() {
        pagesLoaded = true;
        pagerAdapter.reloadPages();
    }
}
