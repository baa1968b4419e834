package com.landevel.view.recyclerview;

import android.content.Context;

/**
 * A thin divider between the rows of a list, vertical (1) or horizontal (0).
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
