package com.landevel.taotao;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final PictureActivity.ImagePagerAdapter pictureHost;

    BackClickListener(PictureActivity.ImagePagerAdapter pictureHost) {
        super();
        this.pictureHost = pictureHost;
    }

    @Override
    public void onClick(View view) {
        pictureHost.pictureActivity.finish();
    }
}
