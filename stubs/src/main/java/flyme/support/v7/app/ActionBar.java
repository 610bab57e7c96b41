/*
 * Stand-in for the vendor's fork of the support library: ActionBar, the served appcompat-v7 28.0.0 ActionBar
 * with the fork's extras (a tab bar that can be hidden while the title shows, tab padding, tab scroll
 * following). AppCompatActivity.getSupportActionBar() hands each call on to the served action bar.
 */
package flyme.support.v7.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.SpinnerAdapter;

import java.util.IdentityHashMap;
import java.util.Map;

public abstract class ActionBar extends android.support.v7.app.ActionBar {

    /** Hides the tab bar (the title shows) or shows it, in tab navigation mode. */
    public abstract void setDisplayShowTabEnabled(boolean enabled);

    /** The tab indicator following a pager scroll: the served tab bar draws no indicator, so nothing to move. */
    public void setTabScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /** Whether the tab bar may collapse into the title bar while scrolling: the served one never does. */
    public void setScrollTabAllowCollapse(boolean allow) {
    }

    @Override
    public abstract Tab newTab();

    @Override
    public abstract Tab getTabAt(int index);

    @Override
    public abstract Tab getSelectedTab();

    public abstract static class Tab extends android.support.v7.app.ActionBar.Tab {

        private int paddingLeft;
        private int paddingRight;

        /** Horizontal padding of the tab's view. */
        public Tab setPadding(int left, int right) {
            paddingLeft = left;
            paddingRight = right;
            return this;
        }
    }

    public interface TabListener extends android.support.v7.app.ActionBar.TabListener {
        void onTabSelected(Tab tab, FragmentTransaction ft);

        void onTabUnselected(Tab tab, FragmentTransaction ft);

        void onTabReselected(Tab tab, FragmentTransaction ft);

        @Override
        default void onTabSelected(android.support.v7.app.ActionBar.Tab tab, FragmentTransaction ft) {
            onTabSelected((Tab) tab, ft);
        }

        @Override
        default void onTabUnselected(android.support.v7.app.ActionBar.Tab tab, FragmentTransaction ft) {
            onTabUnselected((Tab) tab, ft);
        }

        @Override
        default void onTabReselected(android.support.v7.app.ActionBar.Tab tab, FragmentTransaction ft) {
            onTabReselected((Tab) tab, ft);
        }
    }

    /** Hands every call on to the served action bar. */
    static class Impl extends ActionBar {

        final android.support.v7.app.ActionBar delegate;
        private final Map<android.support.v7.app.ActionBar.Tab, TabImpl> tabs = new IdentityHashMap<>();
        private int navigationMode;
        private boolean showTab = true;

        Impl(android.support.v7.app.ActionBar delegate) {
            this.delegate = delegate;
            navigationMode = delegate.getNavigationMode();
        }

        private void applyNavigationMode() {
            delegate.setNavigationMode(navigationMode == NAVIGATION_MODE_TABS && !showTab
                    ? NAVIGATION_MODE_STANDARD : navigationMode);
        }

        @Override
        public void setDisplayShowTabEnabled(boolean enabled) {
            showTab = enabled;
            applyNavigationMode();
        }

        @Override
        public void setNavigationMode(int mode) {
            navigationMode = mode;
            applyNavigationMode();
        }

        @Override
        public int getNavigationMode() {
            return navigationMode;
        }

        private TabImpl wrap(android.support.v7.app.ActionBar.Tab tab) {
            if (tab == null || tab instanceof TabImpl) {
                return (TabImpl) tab;
            }
            TabImpl wrapped = tabs.get(tab);
            if (wrapped == null) {
                wrapped = new TabImpl(tab);
                tabs.put(tab, wrapped);
            }
            return wrapped;
        }

        private static android.support.v7.app.ActionBar.Tab unwrap(android.support.v7.app.ActionBar.Tab tab) {
            return tab instanceof TabImpl ? ((TabImpl) tab).tab : tab;
        }

        @Override
        public Tab newTab() {
            return wrap(delegate.newTab());
        }

        @Override
        public Tab getTabAt(int index) {
            return wrap(delegate.getTabAt(index));
        }

        @Override
        public Tab getSelectedTab() {
            return wrap(delegate.getSelectedTab());
        }

        @Override
        public void addTab(android.support.v7.app.ActionBar.Tab tab) {
            delegate.addTab(unwrap(tab));
        }

        @Override
        public void addTab(android.support.v7.app.ActionBar.Tab tab, boolean setSelected) {
            delegate.addTab(unwrap(tab), setSelected);
        }

        @Override
        public void addTab(android.support.v7.app.ActionBar.Tab tab, int position) {
            delegate.addTab(unwrap(tab), position);
        }

        @Override
        public void addTab(android.support.v7.app.ActionBar.Tab tab, int position, boolean setSelected) {
            delegate.addTab(unwrap(tab), position, setSelected);
        }

        @Override
        public void removeTab(android.support.v7.app.ActionBar.Tab tab) {
            tabs.remove(unwrap(tab));
            delegate.removeTab(unwrap(tab));
        }

        @Override
        public void selectTab(android.support.v7.app.ActionBar.Tab tab) {
            delegate.selectTab(unwrap(tab));
        }

        @Override
        public void setCustomView(View a) {
            delegate.setCustomView(a);
        }

        @Override
        public void setCustomView(View a, LayoutParams b) {
            delegate.setCustomView(a, b);
        }

        @Override
        public void setCustomView(int a) {
            delegate.setCustomView(a);
        }

        @Override
        public void setIcon(int a) {
            delegate.setIcon(a);
        }

        @Override
        public void setIcon(Drawable a) {
            delegate.setIcon(a);
        }

        @Override
        public void setLogo(int a) {
            delegate.setLogo(a);
        }

        @Override
        public void setLogo(Drawable a) {
            delegate.setLogo(a);
        }

        @Override
        public void setListNavigationCallbacks(SpinnerAdapter a, OnNavigationListener b) {
            delegate.setListNavigationCallbacks(a, b);
        }

        @Override
        public void setSelectedNavigationItem(int a) {
            delegate.setSelectedNavigationItem(a);
        }

        @Override
        public int getSelectedNavigationIndex() {
            return delegate.getSelectedNavigationIndex();
        }

        @Override
        public int getNavigationItemCount() {
            return delegate.getNavigationItemCount();
        }

        @Override
        public void setTitle(CharSequence a) {
            delegate.setTitle(a);
        }

        @Override
        public void setTitle(int a) {
            delegate.setTitle(a);
        }

        @Override
        public void setSubtitle(CharSequence a) {
            delegate.setSubtitle(a);
        }

        @Override
        public void setSubtitle(int a) {
            delegate.setSubtitle(a);
        }

        @Override
        public void setDisplayOptions(int a) {
            delegate.setDisplayOptions(a);
        }

        @Override
        public void setDisplayOptions(int a, int b) {
            delegate.setDisplayOptions(a, b);
        }

        @Override
        public void setDisplayUseLogoEnabled(boolean a) {
            delegate.setDisplayUseLogoEnabled(a);
        }

        @Override
        public void setDisplayShowHomeEnabled(boolean a) {
            delegate.setDisplayShowHomeEnabled(a);
        }

        @Override
        public void setDisplayHomeAsUpEnabled(boolean a) {
            delegate.setDisplayHomeAsUpEnabled(a);
        }

        @Override
        public void setDisplayShowTitleEnabled(boolean a) {
            delegate.setDisplayShowTitleEnabled(a);
        }

        @Override
        public void setDisplayShowCustomEnabled(boolean a) {
            delegate.setDisplayShowCustomEnabled(a);
        }

        @Override
        public void setBackgroundDrawable(Drawable a) {
            delegate.setBackgroundDrawable(a);
        }

        @Override
        public void setStackedBackgroundDrawable(Drawable a) {
            delegate.setStackedBackgroundDrawable(a);
        }

        @Override
        public void setSplitBackgroundDrawable(Drawable a) {
            delegate.setSplitBackgroundDrawable(a);
        }

        @Override
        public View getCustomView() {
            return delegate.getCustomView();
        }

        @Override
        public CharSequence getTitle() {
            return delegate.getTitle();
        }

        @Override
        public CharSequence getSubtitle() {
            return delegate.getSubtitle();
        }

        @Override
        public int getDisplayOptions() {
            return delegate.getDisplayOptions();
        }

        @Override
        public void removeTabAt(int a) {
            delegate.removeTabAt(a);
        }

        @Override
        public void removeAllTabs() {
            delegate.removeAllTabs();
        }

        @Override
        public int getTabCount() {
            return delegate.getTabCount();
        }

        @Override
        public int getHeight() {
            return delegate.getHeight();
        }

        @Override
        public void show() {
            delegate.show();
        }

        @Override
        public void hide() {
            delegate.hide();
        }

        @Override
        public boolean isShowing() {
            return delegate.isShowing();
        }

        @Override
        public void addOnMenuVisibilityListener(OnMenuVisibilityListener a) {
            delegate.addOnMenuVisibilityListener(a);
        }

        @Override
        public void removeOnMenuVisibilityListener(OnMenuVisibilityListener a) {
            delegate.removeOnMenuVisibilityListener(a);
        }

        @Override
        public void setHomeButtonEnabled(boolean a) {
            delegate.setHomeButtonEnabled(a);
        }

        @Override
        public Context getThemedContext() {
            return delegate.getThemedContext();
        }

        @Override
        public boolean isTitleTruncated() {
            return delegate.isTitleTruncated();
        }

        @Override
        public void setHomeAsUpIndicator(Drawable a) {
            delegate.setHomeAsUpIndicator(a);
        }

        @Override
        public void setHomeAsUpIndicator(int a) {
            delegate.setHomeAsUpIndicator(a);
        }

        @Override
        public void setHomeActionContentDescription(CharSequence a) {
            delegate.setHomeActionContentDescription(a);
        }

        @Override
        public void setHomeActionContentDescription(int a) {
            delegate.setHomeActionContentDescription(a);
        }

        @Override
        public void setHideOnContentScrollEnabled(boolean a) {
            delegate.setHideOnContentScrollEnabled(a);
        }

        @Override
        public boolean isHideOnContentScrollEnabled() {
            return delegate.isHideOnContentScrollEnabled();
        }

        @Override
        public int getHideOffset() {
            return delegate.getHideOffset();
        }

        @Override
        public void setHideOffset(int a) {
            delegate.setHideOffset(a);
        }

        @Override
        public void setElevation(float a) {
            delegate.setElevation(a);
        }

        @Override
        public float getElevation() {
            return delegate.getElevation();
        }

        @Override
        public void setShowHideAnimationEnabled(boolean a) {
            delegate.setShowHideAnimationEnabled(a);
        }

        /** A served tab, handed the fork's listener with the wrapped tab. */
        class TabImpl extends Tab {
            final android.support.v7.app.ActionBar.Tab tab;

            TabImpl(android.support.v7.app.ActionBar.Tab tab) {
                this.tab = tab;
            }

            @Override
            public int getPosition() {
                return tab.getPosition();
            }

            @Override
            public Drawable getIcon() {
                return tab.getIcon();
            }

            @Override
            public CharSequence getText() {
                return tab.getText();
            }

            @Override
            public Tab setIcon(Drawable icon) {
                tab.setIcon(icon);
                return this;
            }

            @Override
            public Tab setIcon(int resId) {
                tab.setIcon(resId);
                return this;
            }

            @Override
            public Tab setText(CharSequence text) {
                tab.setText(text);
                return this;
            }

            @Override
            public Tab setText(int resId) {
                tab.setText(resId);
                return this;
            }

            @Override
            public Tab setCustomView(View view) {
                tab.setCustomView(view);
                return this;
            }

            @Override
            public Tab setCustomView(int layoutResId) {
                tab.setCustomView(layoutResId);
                return this;
            }

            @Override
            public View getCustomView() {
                return tab.getCustomView();
            }

            @Override
            public Tab setTag(Object obj) {
                tab.setTag(obj);
                return this;
            }

            @Override
            public Object getTag() {
                return tab.getTag();
            }

            @Override
            public Tab setTabListener(final android.support.v7.app.ActionBar.TabListener listener) {
                tab.setTabListener(listener == null ? null : new android.support.v7.app.ActionBar.TabListener() {
                    @Override
                    public void onTabSelected(android.support.v7.app.ActionBar.Tab t, FragmentTransaction ft) {
                        listener.onTabSelected(wrap(t), ft);
                    }

                    @Override
                    public void onTabUnselected(android.support.v7.app.ActionBar.Tab t, FragmentTransaction ft) {
                        listener.onTabUnselected(wrap(t), ft);
                    }

                    @Override
                    public void onTabReselected(android.support.v7.app.ActionBar.Tab t, FragmentTransaction ft) {
                        listener.onTabReselected(wrap(t), ft);
                    }
                });
                return this;
            }

            @Override
            public void select() {
                selectTab(this);
            }

            @Override
            public Tab setContentDescription(int resId) {
                tab.setContentDescription(resId);
                return this;
            }

            @Override
            public Tab setContentDescription(CharSequence contentDesc) {
                tab.setContentDescription(contentDesc);
                return this;
            }

            @Override
            public CharSequence getContentDescription() {
                return tab.getContentDescription();
            }
        }
    }
}
