package com.quamero.qingtian.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches a group of EditTexts and reports whether every one of them holds text.
 * Each getInstance() call gives a fresh watcher, so two screens never share state.
 */
public class BaseEditListener {

    private final List<EditText> editTexts = new ArrayList<>();
    private onEditChangeListener listener;

    private final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            report();
        }
    };

    public static BaseEditListener getInstance() {
        return new BaseEditListener();
    }

    /**
     * Null and an EditText already in the group are ignored, so a field never gets the watcher
     * twice and is never counted twice.
     */
    public BaseEditListener addListener(EditText editText) {
        if (editText != null && !editTexts.contains(editText)) {
            editTexts.add(editText);
            editText.addTextChangedListener(watcher);
        }
        return this;
    }

    public BaseEditListener setOnEditChangeListener(onEditChangeListener listener) {
        this.listener = listener;
        // Reports once at once, so the listener learns the current state before any text changes.
        report();
        return this;
    }

    private boolean allFilled() {
        // An empty group counts as not filled, so nothing reports true before fields are added.
        if (editTexts.isEmpty()) {
            return false;
        }
        for (EditText editText : editTexts) {
            CharSequence text = editText.getText();
            if (text == null || text.length() == 0) {
                return false;
            }
        }
        return true;
    }

    private void report() {
        if (listener != null) {
            listener.onTextChange(allFilled());
        }
    }

    public interface onEditChangeListener {
        void onTextChange(boolean avaible);
    }
}
