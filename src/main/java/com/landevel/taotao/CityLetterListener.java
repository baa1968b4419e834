/*
 * Links the letter bar to the city list: the touched letter shows in an overlay, and the list
 * jumps to the position the adapter gives for that letter.
 */
package com.landevel.taotao;

import android.view.View;

import com.landevel.view.city.BoreLetterBar;

class CityLetterListener implements BoreLetterBar.OnLetterChangedListener {

    final CityListActivity activity;

    CityLetterListener(CityListActivity activity) {
        this.activity = activity;
    }

    /**
     * A null letter means the finger left the bar or was lifted.
     */
    @Override
    public void onLetterChanged(String letter) {
        if (letter == null) {
            activity.overlayText.setVisibility(View.GONE);
            return;
        }
        activity.overlayText.setText(letter);
        activity.overlayText.setVisibility(View.VISIBLE);
        int position = activity.cityAdapter.getPositionForLetter(letter);
        // getPositionForLetter returns -1 when it has no position for the letter; the list then
        // stays where it is while the overlay still shows.
        if (position != -1) {
            activity.listView.setSelection(position);
        }
    }
}
