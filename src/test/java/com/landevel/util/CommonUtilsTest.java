/*
 * Tests of CommonUtils and MyApplication state: saving and clearing the current user, the shop id,
 * version comparison, time-slot status and the phone and password rules.
 */
package com.landevel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.landevel.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    @Test
    public void signedInUserPersistsUntilCleared() {
        assertFalse(CommonUtils.isLoggedIn());
        // JSON with just a userId and loginName is enough for isLoggedIn; clearUserInfo on the
        // application removes what saveCurrentUser stored.
        UserBean user = new com.google.gson.Gson().fromJson("{\"userId\":7,\"loginName\":\"13800138000\"}", UserBean.class);
        CommonUtils.saveCurrentUser(user);
        assertTrue(CommonUtils.isLoggedIn());
        assertEquals("13800138000", CommonUtils.getCurrentUser().getLoginName());
        MyApplication.getInstance().clearUserInfo();
        assertFalse(CommonUtils.isLoggedIn());
        assertNull(CommonUtils.getCurrentUser());
    }

    @Test
    public void storeStartsNegativeUntilChosen() {
        assertTrue(MyApplication.getInstance().getShopId() < 0);
        MyApplication.getInstance().setShopId(3);
        assertEquals(3, MyApplication.getInstance().getShopId());
    }

    @Test
    public void versionsCompareByNumberPerPart() {
        // Parts compare as numbers, so 1.10 is newer than 1.9; a missing part counts as 0, so 1.2
        // equals 1.2.0 but is older than 1.2.1.
        assertTrue(CommonUtils.compareVersion("1.10", "1.9") > 0);
        assertTrue(CommonUtils.compareVersion("1.2", "1.2.1") < 0);
        assertEquals(0, CommonUtils.compareVersion("1.2", "1.2.0"));
    }

    @Test
    public void slotStatusFollowsTheTimeOfDay() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // A slot around now runs; one that ended an hour ago is over; one later today has not begun.
        assertEquals("1", CommonUtils.getTimeStatus(0, 0, 23, 59));
        // The guards skip empty slots: at 1:00 the ended slot would be 0:00 to 0:00, and from
        // 22:00 the later slot would start at or after its 23:00 end.
        if (hour >= 2) {
            assertEquals("0", CommonUtils.getTimeStatus(0, 0, hour - 1, 0));
        }
        if (hour <= 21) {
            assertEquals("2", CommonUtils.getTimeStatus(hour + 1, 0, 23, 0));
        }
    }

    @Test
    public void phoneAndPasswordRules() {
        assertTrue(CommonUtils.isValidPhone("13800138000"));
        // A phone needs 11 digits and, as the next case shows, may not start with 2.
        assertFalse(CommonUtils.isValidPhone("1380013800"));
        assertFalse(CommonUtils.isValidPhone("23800138000"));
        assertTrue(CommonUtils.isValidPassword("abc_123"));
        assertFalse(CommonUtils.isValidPassword("abc 123"));
    }
}
