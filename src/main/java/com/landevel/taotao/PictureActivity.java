/*
 * Shows a full-screen, swipeable gallery of images named in a comma-separated intent extra "pic",
 * opening at position "pos". Each page is a ZoomImageView whose Fresco controller loads
 * RestClient.picHost2 + "smallMouthManage/" + the name. Its size listener and click listener both
 * receive the adapter. With more than one image a row of indicator dots is built, and
 * onPageSelected moves the highlight as pages change.
 */
package com.landevel.taotao;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.landevel.view.photoview4fresco.MultiTouchViewPager;
import com.landevel.view.photoview4fresco.zoomable.ZoomImageView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.landevel.network.RestClient;

public class PictureActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private Intent intent;
    private MultiTouchViewPager viewPager;
    private String[] pictures;
    private String picUrls;
    private int currentPos;
    private LinearLayout indicatorLayout;
    private ImageView dotView;
    private ImageView[] dots;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);

        intent = getIntent();
        picUrls = intent.getStringExtra("pic");
        currentPos = intent.getIntExtra("pos", 0);
        // String.split drops trailing empty entries, so "a.jpg,b.jpg," gives two pages, while an
        // empty extra gives one page with an empty name.
        pictures = picUrls.split(",");

        findViews();
        setupAdapter();
        // A single image gets no dots, so dots stays null in that case.
        if(pictures.length > 1) {
            createIndicators();
        }
        // Runs after the listener and the dots are set up, so the onPageSelected that
        // setCurrentItem triggers finds the dots array. Position 0 is the pager's default and
        // needs no call.
        if(currentPos > 0)
            viewPager.setCurrentItem(currentPos);

    }

    private void findViews() {
        viewPager = (MultiTouchViewPager) findViewById(R.id.viewpager);
        indicatorLayout = (LinearLayout) findViewById(R.id.viewGroup);
    }

    private void setupAdapter() {
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(this);
    }

    public class ImagePagerAdapter extends android.support.v4.view.PagerAdapter {
        /**
         * Keeps a reference to the enclosing activity on the adapter instance that is passed to
         * the listeners.
         */
        final PictureActivity pictureActivity = PictureActivity.this;

        @Override
        public int getCount() {
            return pictures.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the ZoomImageView itself, so identity comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removed pages are not cached; swiping back calls instantiateItem again and builds a
            // new view and controller.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            ZoomImageView imageView = new ZoomImageView(view.getContext());
            //设置图片显示专用控制器
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
            // The URL is built from the host, a fixed path segment and the name at this position,
            // for example the second entry of "a.jpg,b.jpg" gives host + "smallMouthManage/b.jpg".
            builder.setUri(Uri.parse(RestClient.picHost2 + "smallMouthManage/" + pictures[position]));    //要显示的图片的Uri
            builder.setOldController(imageView.getController());
            builder.setControllerListener(new ImageSizeListener(this, imageView));
            imageView.setController(builder.build());

            // An exception from addView is only printed, and the view is still returned as the
            // page object.
            try {
                view.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }

            imageView.setOnClickListener(new BackClickListener(this));

            return imageView;
        }
    }

    private void createIndicators() {
        dots = new ImageView[pictures.length];
        // The sizes are raw pixels: each dot is 25 by 25 with 10 pixels left and right and 3 above
        // and below.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(25, 25);
        layoutParams.setMargins(10, 3, 10, 3);
        for (int i = 0; i < pictures.length; i++) {
            dotView = new ImageView(this);
            dotView.setLayoutParams(layoutParams);
            dots[i] = dotView;
            // Each dot is tagged with its page index.
            dots[i].setTag(i);
            if (i == currentPos) {
                dots[i].setBackgroundResource(R.mipmap.ic_banner_selected);
            } else {
                dots[i].setBackgroundResource(R.mipmap.ic_banner_unselect);
            }
            indicatorLayout.addView(dots[i]);
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    // highlights the indicator dot of the given page
    @Override
    public void onPageSelected(int position) {
        // Every dot is reset on each change; for example, selecting page 2 of 4 marks dots 0, 1
        // and 3 unselected and dot 2 selected.
        for (int i = 0; i < dots.length; i++) {
            if (position != i) {
                dots[i].setBackgroundResource(R.mipmap.ic_banner_unselect);
            } else {
                dots[position].setBackgroundResource(R.mipmap.ic_banner_selected);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
