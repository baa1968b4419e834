/*
 * Serves one ZoomImageView as both its scale listener and its gesture listener. Pinches zoom about
 * the fingers' focus, drags pan a zoomed picture, a double tap toggles the zoom and a confirmed
 * single tap becomes a click.
 */
package com.landevel.view.photoview4fresco.zoomable;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener implements ScaleGestureDetector.OnScaleGestureListener {

    final ZoomImageView view;

    ZoomGestureListener(ZoomImageView view) {
        this.view = view;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        view.zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // A sideways drag that reaches the picture's edge goes on to the pager.
        if (view.getScale() > 1 && !view.drag(-distanceX, -distanceY) && Math.abs(distanceX) > Math.abs(distanceY)) {
            view.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // At scale 1.5 the factor 1/1.5 brings the scale back to 1; at scale 1 it doubles, within
        // zoom's limit of three times.
        view.zoom(view.getScale() > 1 ? 1 / view.getScale() : 2, e.getX(), e.getY());
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return view.performClick();
    }
}
