/*
 * Shows a scanned product's details and offers a related app. onCreate reads a ProductInfo from
 * the launching intent and closes the screen if there is none. Otherwise it creates the image
 * binder, puts a ProductMsgFragment into the container, and shows the promotion line only when
 * PackageUtils returns text. onResume sets the label and action of one button: it launches the
 * companion app if that package is installed, or opens its download URL if not. The image binder
 * is created before the fragment receives it and is destroyed in onDestroy.
 */
package com.cyrarex.kakalib;

import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.taobao.imagebinder.ImagePoolBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyrarex.kakalib.data.model.ProductInfo;
import com.cyrarex.kakalib.util.ActivityTracker;
import com.cyrarex.kakalib.util.IntentUtils;
import com.cyrarex.kakalib.util.Logger;
import com.cyrarex.kakalib.util.PackageUtils;
import com.cyrarex.kakalib.util.ResourceHelper;
import com.cyrarex.kakalib.views.ProductMsgFragment;
import com.meizu.flyme.wallet.R;

public class KakaLibProductResultActivity extends BaseFragmentActivity {

    /**
     * Created only when a product was passed in, and null otherwise, which is why onDestroy checks
     * it before destroying.
     */
    private ImagePoolBinder imageBinder;

    public ImagePoolBinder getImageBinder() {
        return imageBinder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called ahead of super.onCreate, so the page name is already set when the base class's
        // onCreate runs.
        setPageName("BarcodeProductMsg");
        super.onCreate(savedInstanceState);
        setContentView(ResourceHelper.getLayoutId(this, "kakalib_product_result_activity",  R.layout.kakalib_product_result_activity));
        // A missing extra yields null, and the activity then finishes without adding the fragment
        // or touching the promotion views.
        ProductInfo product = (ProductInfo) getIntent().getSerializableExtra(
                "KEY_OF_PRODUCT");
        if (product == null) {
            finish();
        } else {
            // Built before showProductMsg because the fragment is handed this binder through
            // getImageBinder.
            imageBinder = new ImagePoolBinder(getClass().getName(), getApplication(), 1, 0);
            showProductMsg(product);
            // 先隐藏宣传文案，有内容时再显示
            findViewById(ResourceHelper.getViewId(this, "viewHuoyanLine2", R.id.viewHuoyanLine2)).setVisibility(
                    View.GONE);
            findViewById(ResourceHelper.getViewId(this, "textViewMsgFromKakaServer",R.id.textViewMsgFromKakaServer)).setVisibility(View.GONE);
            // showPromotion makes both views visible only for non-empty text, so with no text they
            // stay GONE as set just above.
            showPromotion();
        }
    }

    @Override
    protected void onResume() {
        // 显示
        Button downloadApk = (Button) (findViewById(ResourceHelper.getViewId(this, "buttonDownloadHuoyan",
                R.id.buttonDownloadHuoyan)));
        // Checked on every resume rather than once, so coming back after the app was installed or
        // removed updates both the label and the click action.
        final boolean isInstalled = PackageUtils.isAppInstalled(this,
                getString(ResourceHelper.getStringId(this, "kakalib_kaka_package_name", R.string.kakalib_kaka_package_name)));
        if (isInstalled) {
            downloadApk.setText(ResourceHelper.getStringId(this, "kakalib_huoyan_ad_open", R.string.kakalib_huoyan_ad_open));
        } else {
            downloadApk.setText(ResourceHelper.getStringId(this, "kakalib_huoyan_ad_download", R.string.kakalib_huoyan_ad_download));
        }
        // 再更新响应
        downloadApk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.debug("KakaLibProductResultActivity", "huoyan button clicked");
                // Uses the isInstalled value captured at the most recent onResume, not a fresh
                // check at click time.
                if (isInstalled) {
                    PackageUtils.launchApp(KakaLibProductResultActivity.this, getString(ResourceHelper.getStringId(KakaLibProductResultActivity.this,
                            "kakalib_kaka_package_name", R.string.kakalib_kaka_package_name)));
                } else {
                    // The click is tracked only on the download path, not when the installed app
                    // is launched.
                    ActivityTracker.trackClick("huoyansdk_barcode_tb_down");
                    PackageUtils.openDownloadUrl(
                            KakaLibProductResultActivity.this,
                            getString(ResourceHelper.getStringId(
                                    KakaLibProductResultActivity.this,
                                    "kakalib_url_huoyan_apk_download",
                                    R.string.kakalib_url_huoyan_apk_download)));
                }
            }
        });
        super.onResume();
    }

    private void showPromotion() {
        String textString = PackageUtils.getPromotionText(this);
        Logger.debug("KakaLibProductResultActivity", "系统当前宣传文案" + textString);
        // Null or empty text leaves both views in the GONE state set by onCreate.
        if (!TextUtils.isEmpty(textString)) {
            try {
                findViewById(ResourceHelper.getViewId(this, "viewHuoyanLine2", R.id.viewHuoyanLine2)).setVisibility(
                        View.VISIBLE);
                findViewById(ResourceHelper.getViewId(this, "textViewMsgFromKakaServer",
                        R.id.textViewMsgFromKakaServer)).setVisibility(View.VISIBLE);
                ((TextView) findViewById(ResourceHelper.getViewId(this, "textViewMsgFromKakaServer",
                        R.id.textViewMsgFromKakaServer))).setText(textString);
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void onDestroy() {
        Logger.info("KakaLibProductResultActivity", "------onDestroy");
        super.onDestroy();
        // Null when onCreate finished early because no product was passed.
        if (getImageBinder() != null) {
            getImageBinder().destroy();
        }
    }

    /**
     * Adds a new fragment tagged "KEY_OF_PRODUCT" on each call; onCreate calls it once per
     * creation, with the product it has already checked for null.
     */
    private void showProductMsg(final ProductInfo productInfo) {
        if (productInfo != null) {
            final FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            ProductMsgFragment productMsgFragment = ProductMsgFragment.newInstance(productInfo);
            productMsgFragment.setImageBinder(getImageBinder());
            productMsgFragment.setOnSearchClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ActivityTracker.trackClick("huoyansdk_barcode_tb_search");
                    try {
                        // A failure to find an activity for the search is caught here and only
                        // printed, so the click then does nothing visible.
                        IntentUtils.openSearch(KakaLibProductResultActivity.this,
                                productInfo.getSearchKeyword());
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();

                    }
                }
            });
            trans.add(ResourceHelper.getViewId(this, "containerOfProductMsg", R.id.containerOfProductMsg),
                    productMsgFragment, "KEY_OF_PRODUCT");
            // commit schedules the transaction rather than running it immediately, so the fragment
            // is attached on a later pass of the main thread.
            trans.commit();
        }
    }
}
