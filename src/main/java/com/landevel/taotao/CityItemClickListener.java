/*
 * Returns the tapped city's name to the calling screen under "city" with RESULT_OK, then closes
 * the city list.
 */
package com.landevel.taotao;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CityItemClickListener implements AdapterView.OnItemClickListener {

    final CityListActivity activity;

    CityItemClickListener(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The AdapterView position goes straight to cityAdapter.getCity, so it must match the
        // adapter's indexing.
        intent.putExtra("city", activity.cityAdapter.getCity(position).getName());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
