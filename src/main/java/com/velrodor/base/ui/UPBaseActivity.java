package com.velrodor.base.ui;

import android.app.Activity;

/**
 * 基础Activity
 */
public class UPBaseActivity extends Activity {
}
