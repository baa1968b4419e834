/*
 * Holds a score that starts at 0 and a boxed check-in flag that starts false but can be set to
 * null.
 */
package com.landevel.bean;

public class ScoreHeadBean {

    private int score=0;
    private Boolean hasCheckin = false;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public Boolean getHasCheckin() {
        return hasCheckin;
    }

    public void setHasCheckin(Boolean hasCheckin) {
        this.hasCheckin = hasCheckin;
    }
}
