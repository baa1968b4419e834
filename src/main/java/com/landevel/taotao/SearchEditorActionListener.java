package com.landevel.taotao;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final CommodityListActivity activity;

    SearchEditorActionListener(CommodityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        // Fires on the keyboard's send action or on an Enter key. keyEvent is null for some editor
        // actions, hence the check. Returning true consumes the event; an Enter key's up event
        // is consumed without a second search.
        if (actionId == EditorInfo.IME_ACTION_SEND ||
                (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN)
                activity.search();
            return true;
        }
        return false;
    }
}
