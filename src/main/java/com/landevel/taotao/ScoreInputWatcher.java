/*
 * Validates the points typed on the order screen and turns them into a price deduction. Empty or
 * non-numeric text clears the deduction. A value above the balance or above maxScore shows a
 * snackbar, clears the deduction and empties the input. Otherwise the typed value becomes the
 * deduction. Every branch updates the discount label and calls recalculatePrice.
 */
package com.landevel.taotao;

import android.text.Editable;
import android.text.TextWatcher;

import com.landevel.util.CommonUtils;

import java.math.BigDecimal;

class ScoreInputWatcher implements TextWatcher {

    final CreateOrderActivity activity;

    ScoreInputWatcher(CreateOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().length() == 0){
            activity.useScore = false;
            activity.scoreDeduction = new BigDecimal(0);
            activity.scoreDiscountView.setText("— ￥0.0");
            activity.recalculatePrice();
        }
            else {
                try {
                    // Requires scoreHead, which is created only by a successful points reply.
                    if(Integer.valueOf(s.toString()) > activity.scoreHead.getScore()) {
                        CommonUtils.showSnackbar(activity, activity.messageView, "积分超过可用值");
                        activity.scoreDeduction = new BigDecimal(0);
                        activity.scoreDiscountView.setText("— ￥0.0");
                        activity.recalculatePrice();
                        activity.useScore = false;
                        // Clearing the input re-enters this watcher with empty text, which resets
                        // the state again through the first branch.
                        activity.useScoreInput.setText("");
                    }
                    else if(Integer.valueOf(s.toString()) > activity.maxScore){
                        CommonUtils.showSnackbar(activity, activity.messageView, "最多只能使用" + activity.maxScore + "积分");
                        activity.scoreDeduction = new BigDecimal(0);
                        activity.scoreDiscountView.setText("— ￥0.0");
                        activity.recalculatePrice();
                        activity.useScore = false;
                        activity.useScoreInput.setText("");
                    }
                    else{
                        activity.useScore = true;
                        // The deduction holds points, not currency; the label divides by 100, so
                        // 250 points show as 2.5 off.
                        activity.scoreDeduction = new BigDecimal(s.toString());
                        activity.scoreDiscountView.setText("— ￥" + activity.scoreDeduction.divide(new BigDecimal(100)));
                        activity.recalculatePrice();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    CommonUtils.showSnackbar(activity, activity.messageView, "积分格式错误");
                    activity.useScore = false;
                    activity.scoreDeduction = new BigDecimal(0);
                    activity.scoreDiscountView.setText("— ￥0.0");
                    activity.recalculatePrice();
                }
            }
    }
}
