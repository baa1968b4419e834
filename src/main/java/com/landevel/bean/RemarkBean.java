package com.landevel.bean;

/**
 * One goods comment: user, time, text, score and comma-separated picture paths.
 */
public class RemarkBean {

    private String picPath;
    private String time;
    private String userName;
    private String content;
    private int score;

    public String getPicPath() {
        return picPath;
    }

    public String getTime() {
        return time;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public int getScore() {
        return score;
    }
}
