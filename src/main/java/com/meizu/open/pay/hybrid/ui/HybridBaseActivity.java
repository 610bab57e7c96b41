/*
 * Hosts web-based payment pages, one fragment per page, in a single activity. onCreate refuses to
 * rebuild from saved state; on a fresh launch it styles the action bar and opens the page named in
 * the intent extras, using the fragment made by createFragment. Fragments then call back into
 * startFragment, pushFragment, finishWithData and finishAll to open pages in this container, pop
 * back to an earlier page, or end the activity with a result. buildIntent and buildArguments
 * produce the extras that openUrlFromIntent and the fragment read back.
 */
package com.meizu.open.pay.hybrid.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.meizu.open.pay.sdk.log.Logger;
import com.meizu.res.R;

import org.json.JSONObject;

public class HybridBaseActivity extends HybridContainerActivity {
    private static final String logTag = HybridBaseActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state means the system is recreating the activity, and this class finishes
        // rather than rebuilding its pages, so initContent only runs on a fresh launch.
        if (savedInstanceState != null) {
            Log.e(logTag, "cant restore pay activity from history!");
            finish();
        }else{
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                int color = R.color.mz_theme_color_tomato;
                // The getDrawable overload that takes a theme exists from Lollipop on; older
                // versions fall back to the one-argument form.
                Drawable drawable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? getResources().getDrawable(color, null) : getResources().getDrawable(color);
                actionBar.setBackgroundDrawable(drawable);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    actionBar.setElevation(0f);
            }

            // Runs after the bar is styled, so the first page opens with the final bar in place.
            initContent();
        }
    }

    @Override
    protected void setupLoading() {
        // The loading dialog starts out not cancelable; the fragment's loading handler switches
        // this per request.
        setLoadingCancelable(false);
    }

    protected void initContent(){
        openUrlFromIntent();
    }

    @Override
    protected HybridBaseFragment createFragment() {
        return new PayFragment();
    }

    @Override
    protected int getLayerType() {
        return WebView.LAYER_TYPE_HARDWARE;
    }

    /**
     * Copies every extra into a new Bundle and adds the layer type, so the fragment finds url,
     * data and display under the same keys buildArguments wrote; with no extras, no page is
     * opened.
     */
    protected void openUrlFromIntent(){
        Bundle bundle = getIntent().getExtras();
        String url = bundle != null ? bundle.getString(HybridBaseFragment.ARGUMENT_URL) : null;
        if (bundle != null) {
            Bundle arguments = new Bundle();
            arguments.putAll(bundle);
            arguments.putInt(HybridBaseFragment.ARGUMENT_WEB_VIEW_LAYER_TYPE, getIntentLayerType());
            openPage(url, arguments, false);
        }
    }

    /**
     * Layer type for the first page, opened from the intent; getFragmentLayerType covers pages
     * pushed later, so a subclass can set the two apart.
     */
    protected int getIntentLayerType(){
        return WebView.LAYER_TYPE_HARDWARE;
    }

    protected int getFragmentLayerType(){
        return WebView.LAYER_TYPE_HARDWARE;
    }

    /**
     * The caller's args are copied rather than modified before the layer type is added.
     */
    public void startFragment(int reqCode, Fragment fragment, String url, Bundle args){
        Bundle bundle = new Bundle();
        bundle.putAll(args);
        bundle.putInt(HybridBaseFragment.ARGUMENT_WEB_VIEW_LAYER_TYPE, getFragmentLayerType());
        openPageForResult(fragment, url, reqCode, bundle);
    }

    /**
     * HybridBaseFragment.finishPage3 passes a page url as fragmentTag, so the container pops back
     * to the page registered under that tag and hands it data.
     */
    public void pushFragment(Fragment lastFragment, String fragmentTag, String data){
        popToTag(lastFragment, fragmentTag, data);
    }

    /**
     * The data travels under the "data" key, which HybridBaseFragment.onActivityResult reads for
     * request code 10.
     */
    public void finishWithData(boolean success, String data){
        Intent intent = new Intent();
        intent.putExtra(HybridBaseFragment.ARGUMENT_DATA, data);
        setResult(success ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);
        finish();
    }

    public static Bundle buildArguments(String url, String data, JSONObject display) {
        return HybridBaseFragment.buildArguments(url, data, display);
    }

    public static Intent buildIntent(Context context,String url,String data,JSONObject display){
        Intent intent = new Intent(context,HybridBaseActivity.class);
        intent.putExtras( buildArguments(url, data, display));
        return intent;
    }

    /**
     * A fragment calls this when a child activity it opened returned 11, so each opener in turn
     * ends with 11 and the whole chain of pay activities closes.
     */
    public void finishAll(){
        Logger.info("request finish end all!");
        // result code 11 asks the calling page to finish as well
        setResult(11);
        finish();
    }

}
