/*
 * Adds network-error and product-request dialogs to the barcode dialogs. All of them use the
 * REQUEST_PRODUCT tag, so each replaces the one before. Cancelling a request dialog aborts the
 * request through ApiRequestMgr and turns scanning back on.
 */
package com.cyrarex.kakalib.dialog;

import android.support.v4.app.FragmentActivity;
import android.taobao.apirequest.ApiID;
import android.taobao.apirequest.ApiRequestMgr;
import android.view.View;

import com.cyrarex.kakalib.ScanController;
import com.cyrarex.kakalib.util.ResourceHelper;
import com.cyrarex.kakalib.views.DialogListener;
import com.cyrarex.kakalib.views.ProgressDialog2;
import com.cyrarex.kakalib.views.RequestProgressDialog;
import com.cyrarex.kakalib.views.TextDialog;

public class RequestDialogHelper extends BarcodeDialogHelper {
  /**
   * Holds the most recent loading dialog; each showProductLoading call replaces it.
   */
  private ProgressDialog2 loadingDialog;

  public RequestDialogHelper(FragmentActivity activity, ScanController callback) {
    super(activity, callback);
  }

  /**
   * 显示网络错误提示
   */
  public void showNetworkError() {
    TextDialog dialog = TextDialog.newInstance(getActivity().getString(ResourceHelper.getResId(getActivity(), "kakalib_network_error", 2131165212)));

    // Tapping the dialog turns scanning back on, in addition to the default confirm and cancel
    // hooks.
    dialog.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onCancel();
      }
    });
    showDialog(dialog, "REQUEST_PRODUCT");
  }

  /**
   * 显示可取消的请求等待dialog，点击或取消时取消该请求
   */
  public void showCancelableRequest(final ApiID apiId) {
    RequestProgressDialog dialog = RequestProgressDialog.newInstance();
    // A tap and a cancel do the same thing: abort the request by apiId, then turn scanning back
    // on.
    dialog.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ApiRequestMgr.getInstance().cancelConnect(apiId);
        onCancel();
      }
    });
    showDialogWithListener(dialog, "REQUEST_PRODUCT", new DialogListener() {
      // Confirming does nothing here, so scanning is neither paused nor resumed.
      @Override
      public void onConfirm() {
      }

      @Override
      public void onCancel() {
        ApiRequestMgr.getInstance().cancelConnect(apiId);
        RequestDialogHelper.this.onCancel();
      }
    });
  }

  /**
   * 显示请求等待
   *
   * @param apiId 请求
   * @param text  显示文本
   */
  public void showProductLoading(final ApiID apiId, final String text) {
    loadingDialog = ProgressDialog2.newInstance(text);
    showDialogWithListener(loadingDialog, "REQUEST_PRODUCT", new DialogListener() {
      @Override
      public void onConfirm() {
        RequestDialogHelper.this.onConfirm();
      }

      @Override
      public void onCancel() {
        // A null apiId skips the abort but still turns scanning back on.
        if (apiId != null) {
          ApiRequestMgr.getInstance().cancelConnect(apiId);
        }
        RequestDialogHelper.this.onCancel();
      }
    });
  }



}
