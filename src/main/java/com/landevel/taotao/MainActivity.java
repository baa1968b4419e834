/*
 * Hosts the main pages from MainPagerAdapter in a NonSwipeableViewPager linked to a TabLayout with
 * custom tab views. A "goMain" broadcast with an int "pos" extra switches pages from anywhere in
 * the app. Back sends the task to the background instead of finishing this activity.
 */
package com.landevel.taotao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;

import com.landevel.adapter.MainPagerAdapter;
import com.landevel.view.viewpager.NonSwipeableViewPager;

public class MainActivity extends android.support.v7.app.AppCompatActivity {
    private NonSwipeableViewPager viewPager;

    private GoMainReceiver goMainReceiver;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        viewPager = (NonSwipeableViewPager) findViewById(R.id.viewPager);
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
        // This must run after setupWithViewPager, because that call creates the tabs from the
        // adapter; only then can getTabAt return tabs to customise.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(adapter.createTabView(i));
        }

        // Page 1 is selected first and then page 0, so the screen opens on the first page after
        // page 1 has been selected once.
        viewPager.setCurrentItem(1);
        viewPager.setCurrentItem(0);

        goMainReceiver = new GoMainReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("goMain");
        // Registered on the Context rather than through LocalBroadcastManager. onDestroy
        // unregisters it.
        registerReceiver(goMainReceiver, intentFilter);
    }

    class GoMainReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without "pos" selects page 0.
            int pos = intent.getIntExtra("pos", 0);
            viewPager.setCurrentItem(pos);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press moves the whole task to the background. Repeats from a held key do
        // not.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) { // 按下返回键，并且是第一次按下
            moveTaskToBack(true);
            return true;
        }

        // All other keys, and repeated back events, get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(goMainReceiver);
    }
}
