package com.meizu.flyme.wallet.biometric;

import android.app.Activity;
import android.content.Context;

import com.meizu.common.app.LoadingDialog;
import com.meizu.flyme.wallet.utils.LogUtils;
import com.obverix.muna.biodetector.BioDetectorCallback;
import com.obverix.muna.biodetector.BioDetectorHelper;
import com.obverix.muna.loading.ILoadingDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Starts bio detection for an activity and reports the numeric result code back through
 * ResultCallback.
 */
public class BioVerifier {

  /**
   * A weak reference keeps a pending detection from holding the activity alive; it may be gone by
   * the time it is used. The callback is held until the result arrives.
   */
  private final WeakReference<Activity> activityRef;
  private final ResultCallback callback;

  public BioVerifier(Activity activity, ResultCallback callback) {
    this.activityRef = new WeakReference<>(activity);
    this.callback = callback;
    this.setupLoadingDialog();
  }

  private static void setupLoadingDialog() {
    // Installed through a static call; the dialog is created on showDialog and released on
    // hideDialog.
    BioDetectorHelper.setLoadingDialog(new ILoadingDialog() {

      private LoadingDialog dialog;

      @Override
      public void showDialog(Context ctx, String message) {
        if (dialog == null) {
          dialog = new LoadingDialog(ctx);
        }
        dialog.setMessage(message);
        dialog.show();
      }

      @Override
      public void hideDialog() {
        // Before showDialog or after hideDialog there is no dialog, so hide, setCancelable and
        // setText do nothing.
        if (dialog != null && dialog.isShowing()) {
          dialog.dismiss();
        }
        dialog = null;
      }

      @Override
      public boolean isShowing() {
        return dialog != null && dialog.isShowing();
      }

      @Override
      public void setCancelable(boolean cancelable) {
        if (dialog != null) {
          dialog.setCancelable(cancelable);
        }
      }

      @Override
      public void setText(String text) {
        if (dialog != null) {
          dialog.setMessage(text);
        }
      }
    });
  }

  public void startVerification(String nameAndCard) {
    int environment = "release".equals("release") ? 4 : 2;
    // init runs even when the activity has already been collected or there is no callback, and
    // nothing is started.
    BioDetectorHelper.init(environment);
    if (activityRef.get() == null || callback == null) {
      LogUtils.logError("activity or callback is null");
      return;
    }
    BioDetectorHelper.startDetector(activityRef.get(), null, parseParams(nameAndCard), new BioDetectorCallback() {
      @Override
      public void onResult(int result) {
        LogUtils.logDebug("bio result: " + result + " reason: " + describeResult(result));
        callback.onDetectResult(result);
      }
    });
  }

  /**
   * Copies a flat JSON object into string pairs. Malformed input is swallowed, leaving whatever
   * pairs were read before the failure, possibly none.
   */
  private HashMap<String, String> parseParams(String nameAndCard) {
    HashMap<String, String> params = new HashMap<>();
    try {
      JSONObject object = new JSONObject(nameAndCard);
      Iterator<String> iterator = object.keys();
      while (iterator.hasNext()) {
        String key = iterator.next();
        String value = object.getString(key);
        params.put(key, value);
      }
    } catch (Exception e) {
      // skip
    }
    return params;
  }

  /**
   * Only used for the debug log; codes not listed fall back to "unknown reason".
   */
  private String describeResult(int result) {
    String reason = "unknown reason";
    switch (result) {
      case 0:
        reason = "照片比对成功，比对分数大于阈值（检测成功）";
        break;
      case 1:
        reason = "活体动作失败";
        break;
      case 2:
        reason = "照片比对成功，比对分值小于阈值";
        break;
      case 3:
        reason = "链接超时";
        break;
      case 4:
        reason = "网络未连接";
        break;
      case 5:
        reason = "用户取消";
        break;
      case 6:
        reason = "身份信息填写有误（身份证存在，但姓名不匹配）";
        break;
      case 7:
        reason = "公安无照片";
        break;
      case 8:
        reason = "身份证不存在";
        break;
      case 9:
        reason = "未知错误";
        break;
      case 99:
        reason = "其他情况的人脸比对失败，有可能是账户信息不存在等原因";
        break;
      default:
        break;
    }
    return reason;
  }

  public interface ResultCallback {
    void onDetectResult(int result);
  }
}
