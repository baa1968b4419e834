package com.landevel.bean;

import java.math.BigDecimal;

/**
 * One balance transaction of the user's account (type "1" shopping, "2" top-up, "3" withdrawal, "4" refund).
 */
public class AccountBean {

    private String transType;
    private BigDecimal transAmount;
    private String issueTime;

    public String getTransType() {
        return transType;
    }

    public BigDecimal getTransAmount() {
        return transAmount;
    }

    public String getIssueTime() {
        return issueTime;
    }
}
