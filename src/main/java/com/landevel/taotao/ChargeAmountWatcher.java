/*
 * Cleans the charge amount text after every edit and rewrites the field whenever the text breaks
 * the format.
 */
package com.landevel.taotao;

import android.text.Editable;
import android.text.TextWatcher;

class ChargeAmountWatcher implements TextWatcher {
    final ChargeActivity activity;

    ChargeAmountWatcher(ChargeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence cs, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String temp = editable.toString();
        // 如果第一个字符是. 直接置空
        if (temp.startsWith(".")) {
            // If the watcher runs again, this empty text passes both checks.
            activity.amountEdit.setText("");
            return;
        }
        // 小数点后最多两位
        int point = temp.lastIndexOf('.');
        // Example: "12.345" has its dot at index 2 and length 6, so 6 - 2 = 4 > 3 and it becomes
        // "12.34"; the cursor is then moved to the end.
        if (point >= 0 && temp.length() - point > 3) {
            String text = temp.substring(0, point + 3);
            activity.amountEdit.setText(text);
            activity.amountEdit.setSelection(text.length());
        }
    }
}
