// Part of the maker's own library module (com.qingtian.mylibrary), written here from the app's calls.
package com.qingtian.mylibrary.popwindow;

import android.view.View;

/** Row click of a popup list: the row's view and its adapter position. */
public interface MypopwindowOnclickListener {
    /**
     * position is the adapter position at click time and is never NO_POSITION.
     */
    void onItemClick(View view, int position);
}
