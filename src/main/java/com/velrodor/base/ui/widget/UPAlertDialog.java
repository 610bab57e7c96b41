/*
 * Wraps an AlertDialog built around a custom layout with title, message, cancel and confirm text
 * views. Callers set texts and listeners and then call show. show first hides every part whose
 * text is empty and picks the message color according to whether a title is present. Both buttons
 * dismiss the dialog after running their listener.
 */
package com.velrodor.base.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velrodor.upstocksdk.R;

/**
 * 对话框
 */
public class UPAlertDialog {
    private TextView titleView;
    private TextView messageView;
    private TextView cancelView;
    private TextView confirmView;
    private Context context;
    /**
     * Package-private so that the cancel and confirm click handlers can dismiss it.
     */
    AlertDialog dialog;

    public UPAlertDialog(Context context){
        this.context = context;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View layout = View.inflate(context, R.layout.up_base_dialog_layout, null);
        titleView = (TextView) layout.findViewById(R.id.title);
        messageView = (TextView) layout.findViewById(R.id.message);
        cancelView = (TextView) layout.findViewById(R.id.cancel);
        confirmView = (TextView) layout.findViewById(R.id.confirm);
        builder.setView(layout);
        dialog = builder.create();
    }


    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMessage(String message){
        messageView.setText(message);
    }

    public void setCancelButton(String text, View.OnClickListener listener) {
        cancelView.setText(text);
        cancelView.setOnClickListener(new CancelClickListener(this, listener));
    }

    public void setConfirmButton(String text, View.OnClickListener listener) {
        confirmView.setText(text);
        confirmView.setOnClickListener(new ConfirmClickListener(this, listener));
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setCanceledOnTouchOutside(boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    public void show() {
        updateViews();
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Runs on each show. It only hides views and never makes one visible again, so a part that was
     * empty at one show stays hidden at later shows even if text is set afterwards.
     */
    private void updateViews(){
        // A message shown without a title gets its own color resource.
        if (TextUtils.isEmpty(titleView.getText())){
            titleView.setVisibility(View.GONE);
            messageView.setTextColor(context.getResources().getColor(R.color.up_alert_dialog_only_message_color));
        }else{
            messageView.setTextColor(context.getResources().getColor(R.color.up_alert_dialog_message_color));
        }
        if (TextUtils.isEmpty(messageView.getText())){
            messageView.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(confirmView.getText())){
            confirmView.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(cancelView.getText())){
            cancelView.setVisibility(View.GONE);
        }
    }
}
