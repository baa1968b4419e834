/*
 * Shows a three-page intro on first run, with dots marking the current page. On later runs it
 * opens MainActivity and finishes. initPages inflates the pages and attaches GuidePagerAdapter,
 * with the third page's click going to GuideClickListener. initIndicators then creates one dot per
 * page, and onPageSelected recolors the dots.
 */
package com.landevel.taotao;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.landevel.util.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 介绍页
 */
public class GuideActivity extends android.support.v7.app.AppCompatActivity implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;

    /**
     * Index i of this list is the page whose dot sits at indicators[i].
     */
    List<View> pages;

    private LayoutInflater inflater;

    // 页面指示小点
    private LinearLayout indicatorLayout;
    private ImageView indicatorImage;
    private ImageView[] indicators;

    /**
     * Created when the activity object is constructed, before pages exists. It is attached to the
     * ViewPager only after initPages has filled pages.
     */
    PagerAdapter pagerAdapter = new GuidePagerAdapter(this);

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning right after finish means no layout is set and no pages are built.
        if (!MyApplication.getInstance().isFirstRun()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_guide);

        inflater = LayoutInflater.from(getApplicationContext());

        // This call order matters: initIndicators sizes the dot array from pages, so pages must
        // already be filled.
        initPages();
        initIndicators();


    }

    private void initPages() {

        pages = new ArrayList<>();
        // Inflated with no parent, so the pager adapter decides where each view is attached.
        View view1 = inflater.inflate(R.layout.item_guide, null);
        View view2 = inflater.inflate(R.layout.item_guide2, null);
        View view3 = inflater.inflate(R.layout.item_guide3, null);

        pages.add(view1);
        pages.add(view2);
        pages.add(view3);

        view3.setOnClickListener(new GuideClickListener(this));

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(this);
    }

    private void initIndicators() {
        indicatorLayout = (LinearLayout) findViewById(R.id.viewGroup);
        indicators = new ImageView[pages.size()];

        // LayoutParams sizes are in pixels, so each dot is 25 by 25 with 10 on each side and 3
        // above and below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(25, 25);
        params.setMargins(10, 3, 10, 3);

        for (int i = 0; i < pages.size(); i++) {
            indicatorImage = new ImageView(getApplicationContext());
            indicatorImage.setLayoutParams(params);

            indicators[i] = indicatorImage;
            // The tag holds the page index of the dot.
            indicators[i].setTag(i);

            // Dot 0 starts selected, matching the pager's first page.
            if (i == 0) {
                indicators[i].setBackgroundResource(R.mipmap.ic_banner_selected);
            } else {
                indicators[i].setBackgroundResource(R.mipmap.ic_banner_unselect);
            }

            indicatorLayout.addView(indicators[i]);
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 设置小圆点被选中或取消状态
     */
    @Override
    public void onPageSelected(int position) {

        // Marks the dot at the selected position and unmarks every other dot. For example,
        // position 2 of 3 leaves dots 0 and 1 unselected and dot 2 selected.
        for (int i = 0; i < indicators.length; i++) {
            indicators[position].setBackgroundResource(R.mipmap.ic_banner_selected);

            if (position != i) {
                indicators[i].setBackgroundResource(R.mipmap.ic_banner_unselect);
            }
        }

    }
}
