/*
 * Callback interface that hands a View to its implementer through onViewClick.
 */
package com.landevel.listener;

import android.view.View;

public interface ViewClickListener {
	public void onViewClick(View v);
}
