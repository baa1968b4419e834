/*
 * Callback called with a ScrollViewExt, its new left and top, and its old x and y.
 */
package com.landevel.listener;

import com.landevel.view.scrollview.ScrollViewExt;

public interface ScrollListener {
	public void onScrolled(ScrollViewExt view, int left, int top, int xOld, int yOld);
}
