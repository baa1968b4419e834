/*
 * Static helpers used across the screens. The signed-in user is kept as JSON under the "user" key
 * of the application's SharedPreferences, so login state needs MyApplication.onCreate to have run.
 * MyApplication.clearUserInfo removes that same key. The seckill helpers compare wall-clock times
 * on today's date with the current moment.
 */
package com.landevel.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.landevel.bean.UserBean;

import java.util.Calendar;

/**
 * Helpers shared by the screens: the signed-in user, input checks, messages, the network state
 * and the time arithmetic of the seckill slots.
 */
public class CommonUtils {

    public static boolean isLoggedIn() {
        return getCurrentUser() != null;
    }

    public static UserBean getCurrentUser() {
        String json = MyApplication.getInstance().getPreferences().getString("user", null);
        // An absent key means nobody is signed in, and each call builds a new UserBean from the
        // JSON.
        return json == null ? null : new Gson().fromJson(json, UserBean.class);
    }

    public static void saveCurrentUser(UserBean user) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so getCurrentUser sees the user straight away.
        MyApplication.getInstance().getPreferences().edit()
                .putString("user", new Gson().toJson(user)).apply();
    }

    /** An 11-digit mainland mobile number. */
    public static boolean isValidPhone(String phone) {
        // matches() needs the whole string to fit, a "1" followed by ten more digits such as
        // "12345678901"; null, letters or other lengths fail.
        return phone != null && phone.matches("1\\d{10}");
    }

    /** Digits, letters and underscores only. */
    public static boolean isValidPassword(String password) {
        // Without Unicode flags \w covers ASCII letters, digits and underscore, and an empty
        // string fails because + needs at least one character.
        return password != null && password.matches("\\w+");
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showSnackbar(Context context, View anchor, String message) {
        // A Snackbar needs an anchor view, so without one the message falls back to a Toast.
        if (anchor == null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            Snackbar.make(anchor, message, Snackbar.LENGTH_SHORT).show();
        }
    }

    /** Positive when version1 is newer than version2, 0 when equal, negative when older. */
    public static int compareVersion(String version1, String version2) {
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");
        // Missing segments count as 0, so "1.0" equals "1". Segments compare as numbers, so "1.10"
        // against "1.2" gives 10-2 = 8, which means newer. A non-numeric segment throws
        // NumberFormatException.
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            int part1 = i < parts1.length ? Integer.parseInt(parts1[i].trim()) : 0;
            int part2 = i < parts2.length ? Integer.parseInt(parts2[i].trim()) : 0;
            if (part1 != part2) {
                return part1 - part2;
            }
        }
        return 0;
    }

    /** "0" when today's slot has ended, "1" while it runs, "2" before it starts. */
    public static String getTimeStatus(int startHour, int startMinute, int endHour, int endMinute) {
        // The end is checked first. At 10:30, a 10:00-12:00 slot has 90 minutes left until its end
        // and began 30 minutes ago, giving "1".
        if (getMillisUntilEnd(startHour, startMinute, endHour, endMinute) <= 0) {
            return "0";
        }
        return getMillisUntilStart(startHour, startMinute, endHour, endMinute) <= 0 ? "1" : "2";
    }

    public static long getMillisUntilEnd(int startHour, int startMinute, int endHour, int endMinute) {
        return millisUntil(endHour, endMinute);
    }

    public static long getMillisUntilStart(int startHour, int startMinute, int endHour, int endMinute) {
        return millisUntil(startHour, startMinute);
    }

    private static long millisUntil(int hour, int minute) {
        Calendar time = Calendar.getInstance();
        // Both times fall on today's date, so a time already past today gives a negative result.
        long now = time.getTimeInMillis();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        return time.getTimeInMillis() - now;
    }

    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getSdCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
