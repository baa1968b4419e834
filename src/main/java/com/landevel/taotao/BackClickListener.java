/*
 * Closes the picture viewer when clicked, reaching the activity through the pager adapter's
 * pictureActivity field.
 */
package com.landevel.taotao;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final PictureActivity.ImagePagerAdapter adapter;

    BackClickListener(PictureActivity.ImagePagerAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.pictureActivity.finish();
    }
}
