/*
 * Handler given to navigation init; handleMessage has no cases, so it ignores every message.
 */
package com.landevel.view.map;

import android.os.Handler;
import android.os.Message;

class PopupHandler extends Handler {
	final ShopInfoPopup popup;

	PopupHandler(ShopInfoPopup popup) {
		this.popup = popup;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		}
	}
}
