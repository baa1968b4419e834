/*
 * Drives the points screen against TestServer. Each test opens the screen from the account tab and
 * waits for an exact row count. It then clicks the check-in button in row 0 and checks both the
 * rendered rows and the server's user record. Row 0 is a header holding the points total and the
 * check-in button, and log entries follow from row 1. Failures are injected by adding request
 * paths to the server's failing set, which a test clears before it expects success again.
 */
package com.landevel.taotao;

import static com.landevel.TestServer.waitFor;
import static com.landevel.taotao.FromAccountTab.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.landevel.TestServer;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MyScoreActivityTest {

    /**
     * Blocks until the list holds exactly rows rows, so callers start from a loaded first page.
     * With no log entries the count is 1, the header alone.
     */
    static MyScoreActivity openScores(int rows) {
        MyScoreActivity activity = open(R.id.my_score, MyScoreActivity.class);
        waitFor(() -> rows(activity.recyclerView) == rows);
        return activity;
    }

    @Test
    public void checksInOnceADayAndShowsTheRules() {
        MyScoreActivity activity = openScores(1);
        SuperRecyclerView list = activity.recyclerView;
        assertEquals("100", text(list, 0, R.id.score));
        assertEquals("签到", text(list, 0, R.id.checkin));
        row(list, 0).findViewById(R.id.checkin).performClick();
        // A successful check-in adds one log row under the header, so the count goes from 1 to 2
        // and the total from 100 to 105.
        waitFor(() -> rows(list) == 2);
        View head = row(list, 0);
        assertEquals("105", text(head, R.id.score));
        assertEquals("已签到", text(head, R.id.checkin));
        assertFalse(head.findViewById(R.id.checkin).isEnabled());
        assertEquals("每日签到", text(list, 1, R.id.name));
        assertEquals("+5", text(list, 1, R.id.score));
        assertEquals(105, user().get("points").getAsInt());

        rulePage(activity, "积分规则", "points");
    }

    @Test
    public void serverRefusesASecondCheckInTheSameDay() {
        MyScoreActivity activity = openScores(1);
        // Stamping today's date, in the same yyyy-MM-dd form, as the user's last sign-in makes the
        // server refuse the click. The total therefore stays 100 on screen and in the record.
        user().addProperty("lastSign", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        row(activity.recyclerView, 0).findViewById(R.id.checkin).performClick();
        waitFor(() -> "今天已经签到过了".equals(snackbar(activity)));
        assertEquals("100", text(activity.recyclerView, 0, R.id.score));
        assertEquals(100, user().get("points").getAsInt());
    }

    @Test
    public void pagesAfterACheckInAppend() {
        // Seeds 12 log entries worth 1 to 12 points. The first load then shows 11 rows: the header
        // plus 10 entries.
        for (int i = 1; i <= 12; i++) {
            add("pointsLog", "pointsValues", i, "rule", "购物");
        }
        MyScoreActivity activity = openScores(11);
        SuperRecyclerView list = activity.recyclerView;
        row(list, 0).findViewById(R.id.checkin).performClick();
        // The check-in entry is inserted at row 1, directly under the header, ahead of the seeded
        // entries.
        waitFor(() -> "每日签到".equals(text(list, 1, R.id.name)));
        row(list, 10);
        // 14 rows are the header, the check-in entry and all 12 seeded entries, so the next page
        // is appended with none lost or repeated. The last row holds the entry worth 1.
        waitFor(() -> rows(list) == 14);
        assertEquals("+1", text(list, 13, R.id.score));
    }

    @Test
    public void serverErrorsShowTheErrorViewAndSnackbar() {
        // The list request fails first so the error view shows. Clearing the set before clicking
        // that view lets the retry load the lone header row.
        TestServer.get().failing.add("/shop/point/pointList.page");
        MyScoreActivity activity = open(R.id.my_score, MyScoreActivity.class);
        View error = activity.findViewById(R.id.stateError);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        TestServer.get().failing.clear();
        error.performClick();
        waitFor(() -> rows(activity.recyclerView) == 1);
        // Now only the check-in request fails. The progress dialog must be dismissed and the
        // button must keep its label, so the user can press it again.
        TestServer.get().failing.add("/shop/point/signal.page");
        row(activity.recyclerView, 0).findViewById(R.id.checkin).performClick();
        waitFor(() -> "签到失败".equals(snackbar(activity)));
        assertFalse(activity.progressDialog.isShowing());
        assertEquals("签到", text(activity.recyclerView, 0, R.id.checkin));
    }
}
