/*
 * Relays navigation engine init callbacks to its ShopInfoPopup: auth result, init start and init
 * success each apply its navigation settings, while init failure does nothing.
 */
package com.landevel.view.map;

import com.baidu.navisdk.adapter.BaiduNaviManager;

final class NaviInitAdapter implements BaiduNaviManager.NaviInitListener {
	final ShopInfoPopup popup;

	NaviInitAdapter(ShopInfoPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onAuthResult(int status, String msg) {
		this.popup.applyNaviSettings();
	}

	public void initSuccess() {
		this.popup.applyNaviSettings();
	}

	public void initStart() {
		this.popup.applyNaviSettings();
	}

	public void initFailed() {
	}

}
