/*
 * Shows hybrid pages as a stack of HybridFragments in one container of a single window. commitPage
 * swaps a new fragment into the container. It uses the url as both the fragment tag and the back
 * stack name, and records the opener's tag in fragmentTags. popFragment pops the back stack to a
 * recorded tag, trims fragmentTags to match, and passes a result string to the fragment that asked
 * for it. The navigating flag drops navigation requests that overlap. initData must run first,
 * because it creates the FragmentManager reference and the tag list that every navigation method
 * uses.
 */
package com.meizu.hybrid.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.MenuItem;

import com.meizu.hybrid.R;

import java.util.ArrayList;

/**
 * 注意分类：以fragment栈管理页面、没有多页模式的单页面 hybrid 窗口
 */
public abstract class HybridContainerActivity extends HybridBaseActivity {

    /**
     * A separate tag name because the base class's logTag is private.
     */
    private static final String logTag2 = HybridContainerActivity.class.getSimpleName();

    protected FragmentManager fragmentManager;
    protected String currentUrl;
    /**
     * Tags of the pages that opened another page, in push order. The last entry is the page that
     * popPage returns to, and an empty list means the current page is the root.
     */
    private ArrayList<String> fragmentTags;
    /**
     * Set while a commit or pop is running, so a second request that arrives meanwhile is ignored.
     */
    private boolean navigating;

    // #
    // # Implements HybridBaseActivity
    // #

    @Override
    protected void initData() {
        // initData is called from onCreate; until then fragmentTags is null and the navigation
        // methods cannot run.
        fragmentManager = getSupportFragmentManager();
        fragmentTags = new ArrayList<String>();
    }

    // #
    // # Options menu
    // #

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // #
    // # Open a fragment
    // #

    public void openUrl(String url, Bundle args, boolean modal) {
        // noAnim is true, so this call goes ahead even while navigating is set. The opener is
        // null, so nothing is added to fragmentTags and the page acts as a stack root.
        pushPage(null, url, args, modal, true);
    }

    public void openFragmentWithTarget(Fragment from, String url, int requestCode, Bundle args) {
        // Passes noAnim false, so this request is dropped if another navigation is under way.
        commitPage(from, url, args, true, false, requestCode);
    }

    private void pushPage(Fragment from, String url, Bundle args, boolean addToBackStack, boolean noAnim) {
        commitPage(from, url, args, addToBackStack, noAnim, 0);
    }

    private void commitPage(Fragment from, String url, Bundle args, boolean addToBackStack, boolean noAnim, int requestCode) {
        if (navigating && !noAnim) {
            return;
        }

        final HybridFragment fragment = createFragment();
        navigating = true;

        Bundle fragmentArgs = args != null ? args : new Bundle();
        fragmentArgs.putString("url", url);
        fragment.setArguments(fragmentArgs);
        // The target link is set only for a positive request code and a non-null opener;
        // popFragment later reads it to deliver the result.
        if (requestCode > 0 && from != null) {
            fragment.setTargetFragment(from, requestCode);
        }

        FragmentTransaction tx = fragmentManager.beginTransaction();
        // Tagging the fragment with its url lets popPage find the visible page again through
        // currentUrl.
        tx.replace(getContainerId(), fragment, url);
        // 以url作为回退栈名称
        tx.addToBackStack(url);
        // currentUrl and fragmentTags change only if commit does not throw. The exception is
        // swallowed, so a failed commit, such as one after state has been saved, leaves both
        // unchanged.
        try {
            tx.commit();
            currentUrl = url;
            if (from != null) {
                fragmentTags.add(from.getTag());
            }
        } catch (Exception e) {
        }

        // Cleared after a failed commit as well, so a later navigation is not blocked.
        navigating = false;
    }

    public void popPage() {
        // Example: fragmentTags is ["u1","u2"] and currentUrl is "u3". popFragment trims the list
        // to ["u1"], pops back to the "u2" entry, and sends "" to u3's target. currentUrl then
        // becomes "u2".
        int size = fragmentTags.size();
        if (size > 0) {
            String tag = fragmentTags.get(size - 1);
            Fragment current = fragmentManager.findFragmentByTag(currentUrl);
            popFragment(current, tag, "");
            currentUrl = tag;
        }
    }

    public void popFragment(Fragment fragment, String targetTag, String result) {
        if (! navigating
                && fragmentTags.size() > 0) {
            navigating = true;

            // A given tag pops back to that entry. A null tag returns to the first recorded opener
            // and empties the list.
            if (targetTag != null) {
                int index = fragmentTags.indexOf(targetTag);

                if (index >= 0) {
                    // Removes the target's own entry and every later one, because the target
                    // becomes the visible page and no longer sits below another page.
                    for (int i = fragmentTags.size() - 1; i >= index; i--) {
                        fragmentTags.remove(i);
                    }
                }

                if (fragmentManager.getBackStackEntryCount() > 0) {
                    try {
                        // Flag 0 pops the entries above the named one and keeps the named entry on
                        // top; this call runs synchronously.
                        fragmentManager.popBackStackImmediate(targetTag, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(logTag2, "finish error:" + e);
                    }
                }
            } else {
                try {
                    // Unlike the branch above, popBackStack only schedules the pop, so it finishes
                    // after this method returns.
                    fragmentManager.popBackStack(fragmentTags.get(0), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(logTag2, "finish error:" + e);
                }

                fragmentTags.clear();
            }

            navigating = false;
        }

        // Runs outside the navigating check, so the result goes out even when no pop happened. The
        // cast requires the target fragment to be a HybridFragment.
        if (fragment != null) {
            HybridFragment targetFragment = (HybridFragment) fragment.getTargetFragment();
            if (targetFragment != null) {
                targetFragment.sendPageResult(result);
            }
        }
    }

    // #
    // # Other handlings
    // #

    @Override
    protected void onDestroy() {
        // fragmentTags is null if the activity is destroyed before initData has run.
        if (fragmentTags != null) {
            fragmentTags.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        BackHandler e = null;
        // Only the newest handler is consulted; if it returns false, the default handling below
        // runs.
        if (backHandlers != null && !backHandlers.isEmpty()) {
            e = backHandlers.get(0);
        }

        if (e == null || !e.interceptBack()) {
            // A recorded opener means there is a page below the current one; otherwise Back closes
            // the activity.
            if (fragmentTags.size() > 0) {
                popPage();
            } else {
                finish();
            }
        }
    }

    @Override
    protected boolean handleUpNavigation() {
        BackHandler e = null;
        if (backHandlers != null && !backHandlers.isEmpty()) {
            e = backHandlers.get(0);
        }

        // A handler that returns true consumes Up; otherwise the base class's Up handling applies.
        if (e != null && e.interceptUp()) {
            return true;
        }

        return super.handleUpNavigation();
    }

    @Override
    protected int initSoftInputMode() {
        // The default layout, which must contain the container that getContainerId names.
        return R.layout.activity_hybrid_base;
    }

    // #
    // # Custom functionalities
    // #

    /**
     * 可选实现此函数。
     */
    protected int getContainerId(){
        // Override this to put the pages in a different container of the layout.
        return  R.id.fragment_content;
    }

    // #
    // # Templates
    // #

    protected abstract HybridFragment createFragment();
}
