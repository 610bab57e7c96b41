package com.meizu.open.pay.hybrid;

import android.content.Context;
import android.os.Environment;

/**
 * 收银台H5资源: 内置包 assets/hybrid/pay, 下载的新包放在缓存目录 payNativeCache, 使用时在 files/pay
 */
public class HybridInitializerFactory extends BaseHybridManager {

    private static HybridInitializerFactory sInstance;

    private HybridInitializerFactory(Context context) {
        super(context);
    }

    public static synchronized HybridInitializerFactory getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new HybridInitializerFactory(context);
        }
        return sInstance;
    }

    public static HybridInitializerFactory create(Context context) {
        return getInstance(context);
    }

    public void init(Context context, ResultCallback callback) {
        updateResources(context, callback);
    }

    public String getBaseUrl() {
        return getViewUrl();
    }

    @Override
    protected long getLocalVersion(Context context) {
        return HybridConfigStore.getVersion(context);
    }

    @Override
    protected String getNativeDir() {
        return Environment.getExternalStorageDirectory().getPath() + "/.MzWallet/pay/native/";
    }

    @Override
    protected String getCacheDir() {
        return context.getFilesDir().getPath() + "/pay/";
    }

    @Override
    protected String getAssetZipPath() {
        return "hybrid/pay/flyme5_pay_h5.zip";
    }

    @Override
    protected String getAssetZipName() {
        return "hybrid/pay/config.json";
    }

    @Override
    protected String getTempDir() {
        return context.getCacheDir().getPath() + "/payNativeCache/";
    }
}
