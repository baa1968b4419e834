/*
 * Builds the flash-sale screen from the server's list of sessions. Each session becomes one
 * SecondKillFragment page in the ViewPager and one tab, titled by its begin time. The list is
 * stored in secKillList and statusView shows content. A null body, a nonzero code or a failed call
 * show statusView's error state instead, and SecondKillClickListener retries from there.
 */
package com.landevel.taotao;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.landevel.adapter.SecondKillPagerAdapter;
import com.landevel.fragment.SecondKillFragment;
import com.landevel.network.ReceiveData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class SecondKillCallback implements Callback<ReceiveData.secondKillResponse> {
    final SecondKillActivity activity;

    SecondKillCallback(SecondKillActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ReceiveData.secondKillResponse> call, Response<ReceiveData.secondKillResponse> response) {
        // A null body is treated as a network failure, so every error path ends in onFailure.
        if (response.body() == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        SecondKillPagerAdapter adapter;
        if (response.body().code == 0) {
            activity.statusView.showContent();
            activity.secKillList = response.body().seckill;
            // The views are looked up on each response, so a retry sets a new adapter on the same
            // pager and tab layout.
            ViewPager viewPager = (ViewPager)activity.findViewById(R.id.viewPager);
            List<Fragment> fragments = new ArrayList<>();
            // titles is sized to the list so that index i pairs each fragment with its tab title;
            // an empty list gives a pager with no pages.
            String[] titles = new String[activity.secKillList.size()];
            int i = 0;
            while (true) {
                if (i >= activity.secKillList.size()) {
                    break;
                }
                fragments.add(SecondKillFragment.newInstance(activity.secKillList.get(i)));
                titles[i] = activity.secKillList.get(i).getBeginTime();
                ++i;
            }
            adapter = new SecondKillPagerAdapter(activity.getApplicationContext(), activity.getSupportFragmentManager(), fragments, titles);
            viewPager.setAdapter(adapter);
            TabLayout tabLayout = (TabLayout)activity.findViewById(R.id.tabLayout);
            // setupWithViewPager creates the tabs from the adapter, so custom tab views can only
            // be attached after this call. For example, three sessions give tabs 0 to 2, and each
            // one gets adapter.createTabView(i).
            tabLayout.setupWithViewPager(viewPager);
            for (i = 0; i < tabLayout.getTabCount(); ++i) {
                tabLayout.getTabAt(i).setCustomView(adapter.createTabView(i));
            }
        } else {
            activity.statusView.showError();
        }
    }

    @Override
    public void onFailure(Call<ReceiveData.secondKillResponse> call, Throwable t) {
        activity.statusView.showError();
    }
}
