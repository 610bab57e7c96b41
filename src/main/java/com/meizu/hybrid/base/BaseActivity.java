/*
 * Base screen setup for activities that extend it. At creation it hides the soft keyboard and
 * makes the layout resize around it. Each setContentView call then sets or clears the translucent
 * status bar, following the overridable isTranslucentStatus hook. Taps on the home button go
 * through handleUpNavigation to a back press, and some memory-trim levels request garbage
 * collection.
 */
package com.meizu.hybrid.base;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import flyme.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

public class BaseActivity extends AppCompatActivity {

    protected Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSoftInputMode();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after every layout change, so a subclass returning false from isTranslucentStatus
        // clears the flag each time.
        setTranslucentStatus(isTranslucentStatus());
    }

    private void initSoftInputMode() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * 设置状态栏通明
     */
    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Below KitKat the flags are left as they are, but the attributes are still written back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (on) {
                winParams.flags |= bits;
            } else {
                winParams.flags &= ~bits;
            }
        }
        win.setAttributes(winParams);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Its return value is ignored; the superclass result is returned either way.
            handleUpNavigation();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 处理点击action bar的回退事件
     *
     * @return true 已处理
     * false 没处理
     */
    protected boolean handleUpNavigation() {
        onBackPressed();
        return true;
    }

    /**
     * 是否设置透明状态栏, 默认设置
     */
    protected boolean isTranslucentStatus() {
        return true;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        switch (level) {
            case TRIM_MEMORY_UI_HIDDEN:
            case TRIM_MEMORY_MODERATE:
                // Only these two levels act; every other level, including more severe ones, does
                // nothing here.
                System.gc();
                break;
        }
    }
}
