/*
 * Serves a caller-filled list of fragments and titles to a ViewPager as pages. The pager drives it
 * in passes. startUpdate checks the container id, instantiateItem and destroyItem queue attach,
 * add, remove and detach operations into one shared transaction, and finishUpdate commits it.
 * Fragments are found again through a tag built from the container id and the item id.
 * setPrimaryItem gives menu visibility and the user-visible hint only to the current page.
 */
package com.velrodor.market.view.pager;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.velrodor.market.MarketFragment;

import java.util.ArrayList;

public final class TabFragmentAdapter extends PagerAdapter {
    /**
     * mTitles and mFragments are parallel lists: addFragment appends to both, so index i holds
     * page i's title (possibly null) and its fragment.
     */
    private final ArrayList<String> mTitles = new ArrayList<String>();
    private final ArrayList<MarketFragment> mFragments = new ArrayList<MarketFragment>();

    private final FragmentManager mFragmentManager;
    /**
     * Open transaction shared by instantiateItem and destroyItem during one pager update; it is
     * created lazily and committed and cleared in finishUpdate.
     */
    private FragmentTransaction mCurTransaction = null;

    /**
     * Page that is currently primary; instantiateItem and setPrimaryItem compare against it when
     * setting menu visibility and the user-visible hint.
     */
    private Fragment mCurrentPrimaryItem = null;

    public TabFragmentAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public void addFragment(MarketFragment fragment) {
        addFragment(null, fragment);
    }
    public void addFragment(String title, MarketFragment fragment) {
        mTitles.add(title);
        mFragments.add(fragment);
    }

    public MarketFragment getFragment(int position) {
        return mFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // The container id is part of every fragment tag and is the add target, so a pager without
        // an id cannot host these fragments.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }

        // Do we already have this fragment?
        final long itemId = getItemId(position);
        Fragment fragment;
        // For example, container id 100 and item id 2 give the tag "android:switcher:100:2".
        final String name = makeFragmentName(container.getId(), itemId);
        final Fragment existed = mFragmentManager.findFragmentByTag(name);
        // If the same instance is already in the manager (detached earlier by destroyItem), it is
        // reattached. A different fragment under this tag is removed, and the held instance is
        // added in its place.
        if (existed != null && existed == getFragment(position)) {
            fragment = existed;
            mCurTransaction.attach(fragment);
        } else {
            if (existed != null) {
                mCurTransaction.remove(existed);
            }
            fragment = getFragment(position);
            mCurTransaction.add(container.getId(), fragment, name);
        }
        // Pages other than the primary one start hidden from menus and with a false user-visible
        // hint until setPrimaryItem selects them.
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }

        return fragment;
    }

    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // Detach keeps the fragment in the manager under its tag, so a later instantiateItem for
        // the same position finds it and reattaches it instead of adding it again.
        mCurTransaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            // Commits everything queued in this pass at once; commitAllowingStateLoss lets it run
            // even after the host's state was saved, and such a commit is then not part of that
            // saved state.
            mCurTransaction.commitAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are fragments, so a view belongs to the page whose fragment has it as its root
        // view.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        // No adapter state is kept across saves; restoreState likewise ignores what it receives.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * The item id feeds the fragment tag; returning the position means tags follow positions, and
     * if a different fragment later sits at a position, instantiateItem removes the old one and
     * adds the new one.
     */
    public long getItemId(int position) {
        return position;
    }
}
