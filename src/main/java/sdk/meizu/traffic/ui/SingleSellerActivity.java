/*
 * Shows a single hybrid page, but only after the user's account has been confirmed or authorized.
 * It follows the same resume-time account check and auth-screen flow as the tabbed seller
 * activity. The pageLoaded flag is shared by showPage and createFragment, so a fragment learns
 * whether loading is allowed whenever it is created.
 */
package sdk.meizu.traffic.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.meizu.flyme.wallet.util.NetworkUtils;
import com.meizu.hybrid.data.PageData;
import com.meizu.hybrid.ui.HybridFragment;
import com.meizu.hybrid.ui.SimpleHybridActivity;
import sdk.meizu.traffic.auth.AuthListener;
import sdk.meizu.traffic.auth.UserManager;

public class SingleSellerActivity extends SimpleHybridActivity implements UserManager.AccountStateListener {
    private boolean authPending;
    /**
     * Becomes true once loading is allowed, and is passed to each PageFragment.
     */
    private boolean pageLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("TrafficSdk", "sdk version:" + "3.4.9");

        Intent intent = getIntent();
        // A true flag, written by putPageExtras, clears cached user data before the first account
        // check.
        boolean isInit = intent.getBooleanExtra("param_is_init", false);
        if (isInit) {
            UserManager.getInstance(this).clearCache();
        }

        authPending = false;
        pageLoaded = false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The account check is skipped once when coming back from the auth screen
        if (!authPending) {
            UserManager.getInstance(this).checkAccountState(this);
        } else {
            // Consumes the flag so that only the first resume after the auth screen is skipped.
            authPending = false;
        }
    }

    protected void registerAuthListener() {
        UserManager.getInstance(this).fetchToken(new AuthListener() {
            @Override
            public void onAuthIntent(Intent intent) {
                authPending = true;
                startActivityForResult(intent, 101);
            }

            @Override
            public void onToken(String token) {
                showPage();
            }

            @Override
            public void onError(int errCode) {
                // An error while online is ignored. An offline error shows the error view, and
                // only if a fragment is already in the container.
                if (!NetworkUtils.isNetworkConnected(SingleSellerActivity.this)) {
                    PageFragment fragment = (PageFragment) fragmentManager.findFragmentById(getContainerId());
                    if (fragment != null) {
                        fragment.showError();
                    }
                }
            }
        });
    }

    @Override
    protected HybridFragment createFragment() {
        PageFragment fragment = new PageFragment();
        // Passes the current flag, so a fragment built after showPage has run starts in the loaded
        // state.
        fragment.setPageLoaded(pageLoaded);
        return fragment;
    }

    /**
     * The url and display extras carry the page to show, and param_is_init is read back in
     * onCreate.
     */
    public static void putPageExtras(Intent intent, PageData pageData, boolean isInit) {
        intent.putExtra("url", pageData.url);
        intent.putExtra("display", pageData.getDisplay());
        intent.putExtra("param_is_init", isInit);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 101:
                // Any result other than RESULT_OK, such as backing out of the auth screen, ends
                // the activity as cancelled.
                if (resultCode != Activity.RESULT_OK) {
                    finishAsCancelled();
                } else {
                    showPage();
                }
                break;
        }
    }

    protected void showPage() {
        // Set first so that, if no fragment is in the container yet, createFragment still passes
        // true to the one it builds.
        pageLoaded = true;
        PageFragment fragment = (PageFragment) fragmentManager.findFragmentById(getContainerId());
        if (fragment != null) {
            fragment.setPageLoaded(pageLoaded);
            fragment.reload();
        }
    }

    @Override
    public void onNoAccount() {
        registerAuthListener();
    }

    @Override
    public void onAccountChanged() {
        UserManager.getInstance(this).clearCache();

        finishAsCancelled();
    }

    @Override
    public void onAccountUnchanged() {
        // Keeps the page from being reloaded on every resume once it has been shown.
        if (!pageLoaded) {
            showPage();
        }
    }
}
