package com.landevel.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorListener implements TextView.OnEditorActionListener {

    final CategoryFragment fragment;

    SearchEditorListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Searches on the send action or the Enter key. The event can be null for editor actions,
        // hence the check.
        if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            fragment.search();
        }
        // Returning false lets the editor also run its default handling.
        return false;
    }
}
