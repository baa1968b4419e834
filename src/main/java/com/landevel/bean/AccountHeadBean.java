package com.landevel.bean;

import java.math.BigDecimal;

/**
 * Header row of the account list: the current balance.
 */
public class AccountHeadBean {

    private BigDecimal currentAmount;

    public BigDecimal getCurrentAmount() {
        return currentAmount;
    }

    public void setCurrentAmount(BigDecimal currentAmount) {
        this.currentAmount = currentAmount;
    }
}
