/*
 * Keeps the withdrawal amount to at most two digits after the decimal point by trimming the text
 * in the activity's amountEdit after each edit. Writing the trimmed text back through setText
 * fires this watcher again, and that second pass finds nothing to trim and stops.
 */
package com.landevel.taotao;

import android.text.Editable;
import android.text.TextWatcher;

class AmountInputWatcher implements TextWatcher {
    final WithDrawActivity activity;

    AmountInputWatcher(WithDrawActivity activity) {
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
            // A leading point is rejected outright, so ".5" becomes empty; the re-fired watcher
            // then sees an empty string, which contains no point.
            activity.amountEdit.setText("");
            return;
        }
        // 不是以.结尾的时候，插入了.
        if (!temp.endsWith(".")) {
            if (temp.contains(".")) {
                // 从后往前找第一个后面超过两位的.
                for (int i = temp.length() - 1; i >= 0; i--) {
                    // 起点是len-1
                    char c = temp.charAt(i);
                    if ('.' == c) {
                        // 判断点的位置后面是否超过两位,是去掉
                        String new_point = temp.substring(i + 1);
                        // Example: "12.345" finds the point at i=2, and new_point "345" is longer
                        // than 2, so the text becomes "12" + "." + "34" = "12.34".
                        if (new_point.length() > 2) {
                            String sub = temp.substring(0, i);
                            String above = temp.substring(i + 1);
                            // 从当前新字符串+条件好的点+条件的点后两位 新字符串
                            String news_str = sub + "." + above.substring(0, 2);
                            activity.amountEdit.setText(news_str);
                            // Puts the cursor after the trimmed text so typing continues at the
                            // end.
                            activity.amountEdit.setSelection(news_str.length());
                            break;
                        }
                    }
                }
            }
        } else {
            // Text that ends in a point, such as "12.", is left alone so the user can go on to
            // type the decimals.
            return;
        }
    }
}
