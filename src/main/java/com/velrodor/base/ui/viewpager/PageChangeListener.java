package com.velrodor.base.ui.viewpager;

import android.support.v4.view.ViewPager;

/**
 * Adds nothing to ViewPager.OnPageChangeListener; implementations supply all of its methods.
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener{

}
