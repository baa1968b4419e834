/*
 * Ends the first-run guide: it marks the app as no longer first run, opens the main screen, and
 * finishes the guide so back navigation does not return to it.
 */
package com.landevel.taotao;

import android.content.Intent;
import android.view.View;

import com.landevel.util.MyApplication;

class GuideClickListener implements View.OnClickListener {

    final GuideActivity activity;

    GuideClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyApplication.getInstance().setFirstRun(false);
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
