/*
 * Supplies the home banner pages, one per entry in the fragment's banner list. Each page is an
 * inflated item view whose image is loaded from a URL built from the picture host, a fixed path
 * segment and the banner's description.
 */
package com.landevel.fragment;

import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.landevel.taotao.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.landevel.network.RestClient;

class BannerPagerAdapter extends PagerAdapter {

    final HomeFragment fragment;

    BannerPagerAdapter(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough here.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent; the container adds it below, and destroyItem later removes
        // that same view object.
        View view = fragment.inflater.inflate(R.layout.item_banner, null);
        Uri uri = Uri.parse(RestClient.picHost + "manage/" + fragment.banners.get(position).getDescription());
        SimpleDraweeView bannerImage = (SimpleDraweeView) view.findViewById(R.id.icon);
        bannerImage.setImageURI(uri);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
