/*
 * Hosts a stack of hybrid web-page fragments in one container view, swapping each new page in with
 * a back-stack entry named by its URL. pushFragment replaces the container's fragment and, when a
 * caller fragment is given, records the caller's tag in fragmentTags. popFragment and popToTag use
 * that list to pop back to a caller and then hand a JSON callback to the fragment that asked for
 * the result. A transitioning flag guards push and pop. Back presses and finish requests first go
 * to the newest registered BackInterceptor.
 */
package com.meizu.open.pay.hybrid.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import com.meizu.open.pay.base.BaseActivity;
import com.meizu.res.R;

import java.util.ArrayList;

public class HybridContainerActivity extends BaseActivity {
    private static final String TAG = HybridContainerActivity.class.getSimpleName();
    /**
     * Tags of caller fragments in push order; only pushes with a non-null caller add one, so pages
     * opened through openPage leave it unchanged and the last entry is where popFragment returns.
     */
    private ArrayList<String> fragmentTags;         // 融合页面栈
    protected FragmentManager fragmentManager;      // Fragment管理器
    private String currentTag;                      // 当前页面标识
    /**
     * True while a push or pop is running; a non-forced push and any pop are skipped while it is
     * set.
     */
    private boolean transitioning;                  // 页面转换中

    /**
     * Newest interceptor sits at index 0 because addBackInterceptor inserts at the front, and only
     * index 0 is ever consulted.
     */
    protected ArrayList<BackInterceptor> backInterceptors;

    /**
     * interceptBack returning true consumes a back press; interceptFinish returning true makes
     * isFinishIntercepted report the finish as blocked.
     */
    public interface BackInterceptor {
        boolean interceptBack();
        boolean interceptFinish();
    }

    @Override
    protected void onCreate(Bundle inInst) {
        super.onCreate(inInst);
        setContentView(getContentLayoutId());
        fragmentManager = getFragmentManager();
        // Created here, and the push, pop and back methods use it without a null check, so they
        // rely on onCreate having run.
        fragmentTags = new ArrayList<String>();
    }

    /**
     * 菜单项目选定
     *
     * @param item 菜单项目
     * @return 事件是否被处理
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void pushFragment(Fragment caller, final String url, Bundle arguments, boolean animated, boolean forceNow) {
        pushFragment(caller, url, arguments, animated, forceNow, 0);
    }

    /**
     * The whole push is skipped when another transition is marked and forceNow is false. A result
     * link to the caller is set only for requestCode > 0, so the short overload's 0 never creates
     * one. The fragment is added with tag and back-stack name both equal to the URL, which is the
     * name popToTag later pops back to. Commit errors are swallowed and the flag is still cleared.
     */
    private void pushFragment(Fragment caller, final String url, Bundle arguments, boolean animated, boolean forceNow, int requestCode) {
        if (!transitioning || forceNow) {
            HybridBaseFragment fragment = createFragment();
            transitioning = true;
            if (arguments == null) {
                arguments = new Bundle();
            }

            // The URL is written into the caller's own Bundle when one is passed, so that Bundle
            // is changed too.
            arguments.putString("url", url);

            fragment.setArguments(arguments);
            if (requestCode > 0 && caller != null) {
                fragment.setTargetFragment(caller, requestCode);
            }

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (animated) {
                fragmentTransaction.setCustomAnimations(R.animator.fragment_open_slide_left_enter, R.animator.fragment_open_slide_left_exit,
                        R.animator.fragment_open_slide_right_enter, R.animator.fragment_open_slide_right_exit);
            }
            // 把Fragment加入栈中
            fragmentTransaction.replace(getContainerId(), fragment, url);
            currentTag = url;
            fragmentTransaction.addToBackStack(url);
            if (caller != null) {
                // The caller was itself pushed with its URL as both tag and back-stack name, so
                // this tag later names the back-stack entry to return to.
                fragmentTags.add(caller.getTag());
            }
            try {
                fragmentTransaction.commitAllowingStateLoss();
            } catch (Exception ignore) {
            }
            transitioning = false;
        }
    }

    /**
     * Animated and not forced; once the page is popped, popToTag passes the JSON callback to the
     * caller through the target-fragment link.
     */
    public void openPageForResult(Fragment caller, final String url, int requestCode, Bundle bundle) {
        pushFragment(caller, url, bundle, true, false, requestCode);
    }

    /**
     * Forced and without a caller, so no tag is recorded and no result link is made.
     */
    public void openPage(final String url, Bundle bundle, boolean animated) {
        pushFragment(null, url, bundle, animated, true);
    }

    protected HybridBaseFragment createFragment() {
        return new HybridBaseFragment();
    }

    /**
     * Returns to the most recently recorded caller with an empty callback; does nothing when no
     * caller is recorded.
     */
    public void popFragment() {
        int curTagIndex = fragmentTags.size();
        if (curTagIndex > 0) {
            String targetTag = fragmentTags.get(curTagIndex - 1);
            popToTag(fragmentManager.findFragmentById(getContainerId()), targetTag, "");
        }
    }

    /**
     * Example: with tags [A, B] and target A, both entries are removed, leaving an empty list, and
     * the back stack pops to the entry named A, which stays visible. An unknown target leaves the
     * list as is but still pops. A null target pops to the first recorded tag and clears the list.
     */
    public void popToTag(Fragment fromFragment, String targetTag, String jsonCallback) {
        if (!transitioning && fragmentTags.size() > 0) {
            transitioning = true;
            if (targetTag != null) {
                int targetIndex = fragmentTags.indexOf(targetTag);
                if (targetIndex >= 0) {
                    // Removes the target and every tag recorded after it, walking from the end so
                    // removals don't shift the indexes still to visit.
                    for (int i = fragmentTags.size() - 1; i >= targetIndex; i--) {
                        fragmentTags.remove(i);
                    }
                }
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    try {
                        // Flag 0 keeps the named entry and pops only those above it; the immediate
                        // variant finishes before returning, so the stack agrees with the trimmed
                        // list.
                        fragmentManager.popBackStackImmediate(targetTag, 0);
                    } catch (Exception pe) {
                        pe.printStackTrace();
                        Log.e(TAG, "finish error:" + pe);
                    }
                }
            } else {
                try {
                    // Unlike the branch above, this pop is queued rather than immediate.
                    fragmentManager.popBackStack(fragmentTags.get(0), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "finish error:" + e);
                }
                fragmentTags.clear();
            }
            transitioning = false;
        }

        // Runs even when the pop was skipped; the target fragment must be a HybridBaseFragment or
        // the cast fails.
        if (fromFragment != null) {
            HybridBaseFragment frag = (HybridBaseFragment) fromFragment.getTargetFragment();
            if (frag != null) {
                frag.invokePageCallback(jsonCallback);
            }
        }
    }

    /**
     * 页面销毁
     */
    @Override
    protected void onDestroy() {
        if (fragmentTags != null) {
            fragmentTags.clear();
        }
        if (backInterceptors != null) {
            backInterceptors.clear();
            backInterceptors = null;
        }

        super.onDestroy();
    }

    /**
     * 返回界面
     */
    @Override
    public void onBackPressed() {
        BackInterceptor interceptor = backInterceptors != null && !backInterceptors.isEmpty() ? backInterceptors.get(0) : null;
        if (interceptor == null || !interceptor.interceptBack()) {
            // With no recorded caller, for example when only openPage was used, back finishes the
            // activity rather than popping the fragment back stack.
            if (fragmentTags.size() > 0) {
                popFragment();
            } else {
                finish();
            }
        }
    }

    @Override
    protected boolean isFinishIntercepted() {
        BackInterceptor interceptor = backInterceptors != null && !backInterceptors.isEmpty() ? backInterceptors.get(0) : null;
        // Only the newest interceptor can block; otherwise the base class decides.
        if (interceptor != null && interceptor.interceptFinish()) {
            return true;
        }
        return super.isFinishIntercepted();
    }

    public void addBackInterceptor(BackInterceptor step) {
        // The list is created lazily, and the same interceptor is never added twice.
        if (backInterceptors == null) backInterceptors = new ArrayList<BackInterceptor>();
        if (!backInterceptors.contains(step)) {
            backInterceptors.add(0, step);
        }
    }

    public void removeBackInterceptor(BackInterceptor step) {
        if (backInterceptors != null && backInterceptors.contains(step)) {
            backInterceptors.remove(step);
        }
    }

    /**
     * @return 主布局ID
     */
    protected int getContentLayoutId() {
        // PayAlertActivity overrides this; fragments are placed into the getContainerId view, so
        // that view must be in the layout.
        return R.layout.activity_open_pay_hybrid_base;
    }

    /**
     * @return Fragment容器ID
     */
    protected int getContainerId() {
        return R.id.fragment_content;
    }
}
