/*
 * Measures as usual, then sets the height to the measured width, so a view laid out 300 px wide
 * becomes 300 by 300 whatever height its layout asks for.
 */
package com.landevel.view.facebook;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A Fresco drawee view as high as it is wide.
 */
public class SquareImageView extends SimpleDraweeView {

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
