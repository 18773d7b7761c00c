/*
 * Caps an EditText at mMaxLength characters after every edit and shows the remaining count in a
 * TextView.
 */
package com.galvirex.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 限制输入框最多 maxLength 个字，并在 countView 中显示还能输入的字数。
 */
public class EditChangedListener implements TextWatcher {

    private final EditText mEditText;
    private final TextView mCountView;
    private final int mMaxLength;

    public EditChangedListener(EditText editText, TextView countView, int maxLength) {
        mEditText = editText;
        mCountView = countView;
        mMaxLength = maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Deleting inside afterTextChanged fires the watcher again with the cut text, which then
        // passes this check.
        if (s.length() > mMaxLength) {
            // 超出的部分删掉，光标放在末尾
            s.delete(mMaxLength, s.length());
            mEditText.setSelection(s.length());
        }
        // Example: with a maximum of 140, 100 characters shows 40. Pasting 150 is trimmed to 140
        // and shows 0, so the count does not go negative.
        mCountView.setText(String.valueOf(mMaxLength - s.length()));
    }
}
