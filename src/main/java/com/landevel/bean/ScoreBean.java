/*
 * Plain holder for one points record: its id, order and user ids, issue time, points value and
 * rule text. It has getters and setters only and no parcel support.
 */
package com.landevel.bean;

public class ScoreBean {

    private int id;
    private int orderId;
    /**
     * Starts as an empty string rather than null, unlike rule.
     */
    private String issueTime="";
    private int pointsValues;//积分值
    private String rule;//积分规则
    private int userId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIssueTime() {
        return issueTime;
    }

    public void setIssueTime(String issueTime) {
        this.issueTime = issueTime;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getPointsValues() {
        return pointsValues;
    }

    public void setPointsValues(int pointsValues) {
        this.pointsValues = pointsValues;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
