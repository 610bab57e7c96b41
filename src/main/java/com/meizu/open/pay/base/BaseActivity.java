package com.meizu.open.pay.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.meizu.res.R;

/**
 * 收银台Activity基类: 加载框, 初始化时的等待框, 主题与进出场动画
 */
public class BaseActivity extends AppCompatActivity {

    private ProgressDialog loadingDialog;
    private String loadingText;
    private boolean loadingCancelable = true;
    private DialogInterface.OnCancelListener loadingCancelListener;
    private boolean dialogCancelable = true;
    private DialogInterface.OnCancelListener dialogCancelListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (useTranslucentTheme()) {
            setTheme(R.style.OpenPayTranslucentTheme);
        }
        super.onCreate(savedInstanceState);
        if (useDimBackground()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setDimAmount(0.5f);
        }
        if (getTransitionAnimIndex() == 5) {
            overridePendingTransition(R.anim.open_slide_in_bottom, 0);
        }
        setupLoading();
    }

    protected boolean useTranslucentTheme() {
        return false;
    }

    protected boolean useDimBackground() {
        return false;
    }

    protected int getTransitionAnimIndex() {
        return 0;
    }

    protected void setupLoading() {
    }

    /**
     * WebView 的绘制层类型
     */
    protected int getLayerType() {
        return View.LAYER_TYPE_NONE;
    }

    /**
     * 初始化H5前: 子类先设置等待框, 再显示等待框直到页面可见
     */
    protected void initHybrid() {
        onBeforeInit();
        setLoadingCancelable(dialogCancelable);
        setOnLoadingCancelListener(dialogCancelListener);
        showLoadingDialog();
    }

    protected void onBeforeInit() {
    }

    public void setDialogCancelable(boolean cancelable) {
        dialogCancelable = cancelable;
    }

    public void setDialogCancelListener(DialogInterface.OnCancelListener listener) {
        dialogCancelListener = listener;
    }

    public void setLoadingText(String text) {
        loadingText = text;
        if (loadingDialog != null) {
            loadingDialog.setMessage(text);
        }
    }

    public void setLoadingCancelable(boolean cancelable) {
        loadingCancelable = cancelable;
        if (loadingDialog != null) {
            loadingDialog.setCancelable(cancelable);
        }
    }

    public void setOnLoadingCancelListener(DialogInterface.OnCancelListener listener) {
        loadingCancelListener = listener;
        if (loadingDialog != null) {
            loadingDialog.setOnCancelListener(listener);
        }
    }

    public void showLoadingDialog() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        loadingDialog.setMessage(loadingText == null ? getString(R.string.msg_loading) : loadingText);
        loadingDialog.setCancelable(loadingCancelable);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnCancelListener(loadingCancelListener);
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public boolean isLoadingDialogShowing() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    /**
     * 页面要求接管结束时不结束
     */
    protected boolean isFinishIntercepted() {
        return false;
    }

    @Override
    public void finish() {
        if (!isFinishIntercepted()) {
            hideLoadingDialog();
            super.finish();
        }
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        super.onDestroy();
    }
}
