/*
 * Opens PictureActivity from a tapped pager image. It passes the commodity's getUrl() value as
 * "pic" and the page index, fixed at construction, as "pos". PicturePagerAdapter.instantiateItem
 * gives each page its own instance.
 */
package com.landevel.taotao;

import android.content.Intent;
import android.view.View;

class PictureClickListener implements View.OnClickListener {

    final PicturePagerAdapter pagerAdapter;

    final int position;

    PictureClickListener(PicturePagerAdapter pagerAdapter, int position) {
        this.pagerAdapter = pagerAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(pagerAdapter.activity, PictureActivity.class);
        intent.putExtra("pic", pagerAdapter.activity.commodity.getUrl());
        intent.putExtra("pos", position);
        pagerAdapter.activity.startActivity(intent);
    }
}
