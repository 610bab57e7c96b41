/*
 * Shows DialogFragments on the UI thread, keyed by tag, and passes their outcome to a
 * ScanController. A dialog about to appear triggers a beep, confirming pauses scanning and
 * cancelling turns it back on. Any fragment already holding the same tag is removed before the new
 * one is shown, so each tag holds at most one dialog. Subclasses build the dialogs and either keep
 * these default hooks or pass their own DialogListener.
 */
package com.cyrarex.kakalib.dialog;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.cyrarex.kakalib.ScanController;
import com.cyrarex.kakalib.util.Logger;
import com.cyrarex.kakalib.views.BaseDialog;
import com.cyrarex.kakalib.views.DialogListener;

public class BaseDialogHelper {

  private ScanController callback;
  private FragmentActivity activity;


  public BaseDialogHelper(FragmentActivity activity, ScanController callback) {
    this.callback = callback;
    this.activity = activity;
  }

  public FragmentActivity getActivity() {
    return activity;
  }

  /**
   * 创建基础样式对话框
   */
  public void showDialog(final BaseDialog dialog, final String tag) {
    // The listener calls the overridable onConfirm and onCancel hooks rather than the controller,
    // so subclasses can change the behaviour.
    showDialogWithListener(dialog, tag, new DialogListener() {
      @Override
      public void onConfirm() {
        BaseDialogHelper.this.onConfirm();
      }

      @Override
      public void onCancel() {
        BaseDialogHelper.this.onCancel();
      }
    });
  }

  /**
   * 创建基础样式对话框, 并设置监听器
   */
  public void showDialogWithListener(final BaseDialog dialog, final String tag,
                                     final DialogListener dialogListener) {
    // Does nothing when there is no activity or no dialog.
    if (getActivity() == null || dialog == null) {
      return;
    }

    getActivity().runOnUiThread(new Runnable() {
      public void run() {
        if (getActivity() != null) {
          // Removing the old fragment with the same tag first keeps dialogs from stacking up.
          dismissDialog(tag);
          if (getActivity() != null) {
            // The beep comes before the dialog is attached.
            onDialogShown();
            dialog.setDialogListener(dialogListener);
            dialog.show(getActivity().getSupportFragmentManager(), tag);
          }
        }
      }
    });
  }


  /**
   * 直接从事务中移除fragment并提交
   */
  protected static void removeFragment(FragmentTransaction fm, Fragment remove) {
    if (remove != null) {
      Logger.log("KakaLibBaseDialogHelper", "#####find fragment" + remove);
      fm.remove(remove);
      // Commits the given transaction itself, so callers must not commit it again. Allowing state
      // loss lets the removal run after onSaveInstanceState without throwing.
      fm.commitAllowingStateLoss();
    }
  }

  protected void dismissDialog(String tag) {
    // A null activity or tag makes this a no-op; a tag with no matching fragment commits nothing.
    if (activity == null || tag == null) {return;}

    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
    Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(tag);
    if (dialog != null) {
      Logger.log("KakaLibBaseDialogHelper", "#####find dialog" + tag);
      transaction.remove(dialog);
      transaction.commitAllowingStateLoss();
    }
  }


  /**
   * Each hook does nothing when no controller was supplied.
   */
  protected void onConfirm() {
    if (callback != null) {
      callback.pauseScanning();
    }
  }

  protected void onCancel() {
    if (callback != null) {
      callback.enableScanning();
    }
  }
  protected void onDialogShown() {
    if (callback != null) {
      callback.beep();
    }
  }



}
