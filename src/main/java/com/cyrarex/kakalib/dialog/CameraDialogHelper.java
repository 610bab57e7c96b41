/*
 * Manages the camera-error dialog and a single camera-opening dialog kept in a static field that
 * every instance shares. showCameraOpening creates and shows that dialog only when no usable one
 * exists. Of the two dismiss methods, one removes it with an animation on the UI thread and the
 * other removes it at once through a fragment transaction. Confirming the error dialog finishes
 * the activity.
 */
package com.cyrarex.kakalib.dialog;

import android.annotation.SuppressLint;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.cyrarex.kakalib.ScanController;
import com.cyrarex.kakalib.util.Logger;
import com.cyrarex.kakalib.util.ResourceHelper;
import com.cyrarex.kakalib.views.CameraOpeningDialog;
import com.cyrarex.kakalib.views.DialogListener;
import com.cyrarex.kakalib.views.TextDialog;

/**
 * 相机Dialog帮助类,用来显示相机开启错误和开启中
 */
public class CameraDialogHelper extends BaseDialogHelper {
  /**
   * Shared by all instances. It is set on show and cleared either by the immediate dismissal or
   * when the animated dismissal's listener confirms.
   */
  private static CameraOpeningDialog cameraDialog;

  public CameraDialogHelper(FragmentActivity activity, ScanController callback) {
    super(activity, callback);
  }

  public void showCameraError() {
    TextDialog dialog = TextDialog.newInstance(getActivity().getString(ResourceHelper.getResId(getActivity(), "kakalib_msg_camera_framework_bug", 2131165188)));
    showDialogWithListener(dialog, "CAMERA_OPENING_ERROR", new DialogListener() {
      @Override
      public void onConfirm() {
        // Confirming the error closes the host activity; cancelling keeps it open and leaves
        // scanning alone.
        if (getActivity() != null) {
          getActivity().finish();
        }
      }

      @Override
      public void onCancel() {

      }
    });
  }

  /**
   * 显示相机切换等待窗口
   *
   * @param fragmentManager 加载使用的 FragmentManager
   */
  public synchronized static void showCameraOpening(FragmentManager fragmentManager) {
    // A new dialog is built only when none exists or the current one is neither ready nor visible,
    // so repeated calls while it is up add nothing. The method is synchronized on the class to
    // guard the shared field.
    if (cameraDialog == null ||
        (!cameraDialog.isReady() && !cameraDialog.isVisible())) {
      cameraDialog = CameraOpeningDialog.newInstance();
      // It cannot be cancelled and has no listener, so only the dismiss methods remove it.
      cameraDialog.setCancelable(false);
      cameraDialog.setDialogListener((DialogListener) null);
      cameraDialog.show(fragmentManager, "CAMERA_OPENING");
    }
  }


  public void dismissCameraDialog() {
    Logger.log("MainViewHelper", "dismissOpenCameraDialog");
    getActivity().runOnUiThread(new Runnable() {
      public void run() {
            Logger.log("MainViewHelper", "dismissOpenCameraDialog ,inintCameraDialogFragment =" + cameraDialog);

            if (cameraDialog != null) {
              // The reference is cleared only when this listener's onConfirm fires; until then
              // showCameraOpening still sees this dialog.
              cameraDialog.setDialogListener(new DialogListener() {
                @Override
                public void onConfirm() {
                  cameraDialog = null;
                }

                @Override
                public void onCancel() {

                }
              });
              cameraDialog.dismissWithAnimation();
            }
          }
    });
  }

  /**
   * dismiss CameraDialog
   */
  @SuppressLint("CommitTransaction")
  public static void dismissCameraDialogWithoutAnimation(FragmentManager fragmentManager) {
    Logger.log("MainViewHelper", "dismissOpenCameraDialogWithOutAnim ,inintCameraDialogFragment =" + cameraDialog);
    if (cameraDialog != null && fragmentManager != null) {
      // removeFragment commits the transaction, and the field is cleared straight away.
      removeFragment(fragmentManager.beginTransaction(), cameraDialog);
      cameraDialog = null;
    }
  }

}
