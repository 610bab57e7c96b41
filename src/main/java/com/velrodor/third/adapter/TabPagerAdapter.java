/*
 * Supplies an append-only list of fragments as ViewPager pages, each tagged by container id and
 * position. ViewPager's update cycle drives it: startUpdate checks the container id, and
 * instantiateItem and destroyItem queue add, attach, remove and detach operations on one shared
 * transaction. setPrimaryItem moves menu visibility and the user-visible hint to the selected
 * page, and finishUpdate commits the queued operations synchronously. Page state is neither saved
 * nor restored.
 */
package com.velrodor.third.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * TabPagerAdapter
 */
public final class TabPagerAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;
    private final ArrayList<String> titles = new ArrayList<>();
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private FragmentTransaction currentTransaction = null;
    private Fragment currentFragment = null;

    public TabPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void addFragment(String title, Fragment fragment) {
        titles.add(title);
        fragments.add(fragment);
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // Fragments are added into the container by its id and tagged with it, so a pager without
        // an id cannot host them.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException(
                    "ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // One transaction is shared across calls until finishUpdate(ViewGroup) commits it and clears
        // the field.
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        final long itemId = getItemId(position);

        final Fragment fragment = getFragment(position);
        final String name = makeFragmentName(container.getId(), itemId);
        // If the tag already maps to this same fragment, for example one detached earlier by
        // destroyItem, it is only re-attached. A different fragment under that tag is removed and
        // the new one is added in its place.
        Fragment oldFragment = fragmentManager.findFragmentByTag(name);
        if (oldFragment != null && oldFragment == fragment) {
            currentTransaction.attach(fragment);
        } else {
            if (oldFragment != null) {
                currentTransaction.remove(oldFragment);
            }
            currentTransaction.add(container.getId(), fragment, name);
            oldFragment = fragment;
        }

        // Every page other than the current one gets setMenuVisibility(false) and setUserVisibleHint(false)
        // when instantiated.
        if (oldFragment != currentFragment) {
            oldFragment.setMenuVisibility(false);
            oldFragment.setUserVisibleHint(false);
        }

        return oldFragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        currentTransaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != currentFragment) {
            if (currentFragment != null) {
                currentFragment.setMenuVisibility(false);
                currentFragment.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentFragment = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (currentTransaction != null) {
            // Applies the queued operations before returning, so the pages exist when the pager
            // continues, and it does not throw if state was already saved.
            currentTransaction.commitNowAllowingStateLoss();
            currentTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public long getItemId(int position) {
        // Positions double as ids. In a container with id 5, the third page is tagged
        // android:switcher:5:2, so the tag always names whichever fragment sits at that index.
        return position;
    }

    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

}
