package com.velrodor.base.ui;

import android.support.v4.app.FragmentActivity;

/**
 * 基础FragmentActivity
 */
public class UPBaseFragmentActivity extends FragmentActivity {
}
