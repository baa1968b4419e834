/*
 * Pager over the commodity detail images, with one page per entry of activity.imageUrls. Each page
 * is inflated and given an image URI built from RestClient.picHost, "manage/" and that entry. The
 * page is added to the container and returned as its own key. That is why isViewFromObject
 * compares by identity and destroyItem removes the object as a View.
 */
package com.landevel.taotao;

import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.landevel.network.RestClient;

class PicturePagerAdapter extends PagerAdapter {

    final CommodityDetailActivity activity;

    PicturePagerAdapter(CommodityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.imageUrls.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.item_commodity_detail_pic, null);
        Uri uri = Uri.parse(RestClient.picHost + "manage/" + activity.imageUrls[position]);
        SimpleDraweeView draweeView = (SimpleDraweeView) view.findViewById(R.id.icon);
        draweeView.setImageURI(uri);
        container.addView(view);
        // The listener remembers this page's index, so PictureActivity receives the page that was
        // tapped.
        view.setOnClickListener(new PictureClickListener(this, position));
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
