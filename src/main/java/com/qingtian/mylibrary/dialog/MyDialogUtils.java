// Part of the maker's own library module (com.qingtian.mylibrary), written here from the app's calls.
package com.qingtian.mylibrary.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** A confirm dialog titled "提示" with "确定" and "取消". */
public class MyDialogUtils {

    private MyDialogUtils() {
    }

    public interface OnDialogClickItenListener {
        void onSure();

        void onCancel();
    }

    /**
     * Shows the dialog at once. With a null listener, either button only dismisses it.
     */
    public static void creatDialog(Context context, String message, final OnDialogClickItenListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The dialog is dismissed before the listener runs, on both buttons.
                        d.dismiss();
                        if (listener != null) {
                            listener.onSure();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .create();
        dialog.show();
    }
}
