package sdk.meizu.traffic.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.meizu.hybrid.data.PageData;

import java.util.List;

/**
 * One PageFragment per recharge page; pages load only once the account is known.
 */
public class PageAdapter extends FragmentPagerAdapter {
    private final List<PageData> pages;
    private final SparseArray<PageFragment> fragments = new SparseArray<PageFragment>();
    private boolean pagesLoaded;

    public PageAdapter(FragmentManager fm, List<PageData> pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        PageData page = pages.get(position);
        PageFragment fragment = new PageFragment();
        Bundle args = new Bundle();
        args.putString("url", page.url);
        args.putString("display", page.getDisplay());
        fragment.setArguments(args);
        fragment.setPageLoaded(pagesLoaded);
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PageFragment fragment = (PageFragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).title;
    }

    public void showError(int position) {
        PageFragment fragment = fragments.get(position);
        if (fragment != null) {
            fragment.showError();
        }
    }

    public void reloadPages() {
        pagesLoaded = true;
        for (int i = 0; i < fragments.size(); i++) {
            PageFragment fragment = fragments.valueAt(i);
            fragment.setPageLoaded(true);
            fragment.reload();
        }
    }
}
