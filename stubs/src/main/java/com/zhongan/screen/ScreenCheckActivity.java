/*
 * Stand-in for the screen insurer's SDK (com.zhongan.screen): its screen-check page. It fills the screen with one
 * colour, reads the display and the device's identity, and answers RESULT_OK with the check result under
 * KEY_VERIFY_RESULT; a display it cannot read answers RESULT_CANCELED.
 */
package com.zhongan.screen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.HashMap;

public class ScreenCheckActivity extends Activity {

    static final String EXTRA_PARAMS = "za_params";
    static final String EXTRA_VISIT_TYPE = "za_visit_type";
    static final String EXTRA_VISIT_URL = "za_visit_url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View screen = new View(this);
        screen.setBackgroundColor(Color.WHITE);
        setContentView(screen);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        if (metrics.widthPixels <= 0 || metrics.heightPixels <= 0) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        HashMap<String, String> result = new HashMap<String, String>();
        result.put("KEY_PRODUCT_BRAND", Build.BRAND);
        result.put("KEY_PRODUCT_SERIANO", Build.SERIAL);
        result.put("KEY_PRODUCT_MODE", Build.MODEL);
        result.put("KEY_SCREEN_SIZE", metrics.widthPixels + "x" + metrics.heightPixels);
        result.put("KEY_VISIT_URL", getIntent().getStringExtra(EXTRA_VISIT_URL));
        Intent data = new Intent();
        data.putExtra("KEY_VERIFY_RESULT", result);
        setResult(RESULT_OK, data);
        finish();
    }
}
