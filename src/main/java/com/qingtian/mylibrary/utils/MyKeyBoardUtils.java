// Part of the maker's own library module (com.qingtian.mylibrary), written here from the app's calls.
package com.qingtian.mylibrary.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Soft keyboard helpers. */
public class MyKeyBoardUtils {

    private MyKeyBoardUtils() {
    }

    /** Hides the soft keyboard opened for the given field. */
    public static void closeKeybord(EditText editText, Context context) {
        // A null field or context does nothing.
        if (editText == null || context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // This works through the field's window token, so the field must be attached to the
            // window that shows the keyboard.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
