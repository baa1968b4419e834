package com.landevel.fragment;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorListener implements TextView.OnEditorActionListener {

    final CategoryFragment fragment;

    SearchEditorListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Searches on editor action 4 or key code 66. The event can be null for editor actions,
        // hence the check.
        if (actionId == 4 || (event != null && event.getKeyCode() == 66)) {
            fragment.search();
        }
        // Returning false lets the editor also run its default handling.
        return false;
    }
}
