/*
 * Popup window whose content is inflated from the map_popup layout; it sets no size, focus or
 * click listeners.
 */
package com.landevel.view.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.PopupWindow;

import com.landevel.taotao.R;

public class MapPopup extends PopupWindow {

	public MapPopup(Context context)
	{
		super(context);
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		setContentView(layoutInflater.inflate(R.layout.map_popup, null));
	}

}
