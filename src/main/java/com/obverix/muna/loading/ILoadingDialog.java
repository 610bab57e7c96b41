/*
 * Declares a loading dialog contract: show with text, update the text, hide, query visibility and
 * set cancelability.
 */
package com.obverix.muna.loading;

import android.content.Context;

public interface ILoadingDialog {
    void showDialog(Context context, String text);
    void setText(String text);

    void hideDialog();
    boolean isShowing();
    void setCancelable(boolean cancel);
}
