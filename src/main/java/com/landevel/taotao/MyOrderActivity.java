/*
 * Shows the user's orders as five tabs. Each tab is an OrderListFragment created with its index as
 * a string type, from "0" to "4". The ViewPager holds the fragments through TabPagerAdapter, the
 * "position" extra picks the starting tab (0 when absent), and the TabLayout is tied to the pager.
 */
package com.landevel.taotao;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.landevel.adapter.TabPagerAdapter;
import com.landevel.fragment.OrderListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    List<Fragment> fragments;

    private String[] titles = {"全部", "待付款", "待发货", "已发货", "已完成"};

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);

        messageView = (TextView) findViewById(R.id.titleName);
        messageView.setText("我的订单");

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        // 类型与个人中心的position一致：0全部 1待付款 2待发货 3已发货 4已完成
        fragments = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            fragments.add(OrderListFragment.newInstance("" + i));
        }
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // The page is set before setupWithViewPager, so the tab strip starts on the same tab.
        // ViewPager clamps a position outside 0 to 4 to the nearest tab.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new OrderTabSelectedListener(this, viewPager));
    }
}
