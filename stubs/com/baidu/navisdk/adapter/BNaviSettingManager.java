/* Stand-in for the Baidu navigation SDK: the navigation settings, kept as set. */
package com.baidu.navisdk.adapter;

public class BNaviSettingManager {
    static int dayNightMode;
    static int showTotalRoadConditionBar;
    static int voiceMode;
    static int powerSaveMode;
    static int realRoadCondition;

    /**
     * Each setter only stores its value; the SDK applies the setting to navigation.
     */
    public static void setDayNightMode(int mode) {
        dayNightMode = mode;
    }

    public static void setShowTotalRoadConditionBar(int show) {
        showTotalRoadConditionBar = show;
    }

    public static void setVoiceMode(int mode) {
        voiceMode = mode;
    }

    public static void setPowerSaveMode(int mode) {
        powerSaveMode = mode;
    }

    public static void setRealRoadCondition(int condition) {
        realRoadCondition = condition;
    }
}
