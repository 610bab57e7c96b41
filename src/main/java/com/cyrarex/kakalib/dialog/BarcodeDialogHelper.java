/*
 * Shows the barcode-scan dialogs: an error when no code was obtained, and the decoded result text.
 */
package com.cyrarex.kakalib.dialog;

import android.support.v4.app.FragmentActivity;

import com.cyrarex.kaka.decode.DecodeResult;
import com.cyrarex.kakalib.ScanController;
import com.cyrarex.kakalib.util.ResourceHelper;
import com.cyrarex.kakalib.views.BarcodeResultDialog;
import com.cyrarex.kakalib.views.TextDialog;

public class BarcodeDialogHelper extends BaseDialogHelper {

  public BarcodeDialogHelper(FragmentActivity activity, ScanController callback) {
    super(activity, callback);
  }

  /**
   * 显示无二维码错误提示
   */
  public void showNoQrError() {
    TextDialog dialog = TextDialog.newInstance(getActivity().getString(ResourceHelper.getResId(getActivity(), "kakalib_no_qr_obtain", 2131165213)));
    // Both dialogs share the DIALOG_ID_BARCODE tag, so showing one first removes the other.
    // Confirming pauses scanning and cancelling turns it back on, through the base helper's hooks.
    showDialog(dialog, "DIALOG_ID_BARCODE");
  }

  /**
   * 显示扫条形码结果
   */
  public void showDecodeResult(DecodeResult result) {
    // Only the result's strCode is shown.
    BarcodeResultDialog dialog = BarcodeResultDialog.newInstance(result.strCode);
    showDialog(dialog, "DIALOG_ID_BARCODE");
  }
}
