package com.landevel.view.photoview4fresco.zoomable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A Fresco drawee view that shows its picture whole and zooms it by pinch (up to three times) or
 * double tap; a zoomed picture is dragged within its edges. A single tap is a click.
 */
public class ZoomImageView extends SimpleDraweeView {

    static final float MAX_SCALE = 3f;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private int imageWidth, imageHeight;

    public ZoomImageView(Context context) {
        super(context);
        getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        ZoomGestureListener listener = new ZoomGestureListener(this);
        scaleDetector = new ScaleGestureDetector(context, listener);
        gestureDetector = new GestureDetector(context, listener);
    }

    /** Takes the loaded picture's size and shows the picture whole. */
    public void update(int imageWidth, int imageHeight) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        matrix.reset();
        invalidate();
    }

    float getScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    void zoom(float factor, float focusX, float focusY) {
        float scale = getScale();
        factor = Math.max(1f / scale, Math.min(factor, MAX_SCALE / scale));
        matrix.postScale(factor, factor, focusX, focusY);
        fitBounds();
    }

    /** Moves the picture as far as its edges allow; true if it moved sideways. */
    boolean drag(float dx, float dy) {
        float left = displayRect().left;
        matrix.postTranslate(dx, dy);
        fitBounds();
        return displayRect().left != left;
    }

    /** Where the picture is drawn in the view. */
    RectF displayRect() {
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        if (imageWidth > 0 && imageHeight > 0) {
            float fit = Math.min(getWidth() / (float) imageWidth, getHeight() / (float) imageHeight);
            float width = imageWidth * fit, height = imageHeight * fit;
            rect.set((getWidth() - width) / 2, (getHeight() - height) / 2, (getWidth() + width) / 2, (getHeight() + height) / 2);
        }
        matrix.mapRect(rect);
        return rect;
    }

    /** Centres a side of the picture that is smaller than the view, else keeps the view covered. */
    private void fitBounds() {
        RectF rect = displayRect();
        matrix.postTranslate(offset(rect.left, rect.right, getWidth()), offset(rect.top, rect.bottom, getHeight()));
        invalidate();
    }

    private static float offset(float start, float end, int size) {
        if (end - start <= size) {
            return (size - end - start) / 2;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            // the pager keeps off a pinch and off the drag of a zoomed picture
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1 || event.getPointerCount() > 1);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saved = canvas.save();
        canvas.concat(matrix);
        super.onDraw(canvas);
        canvas.restoreToCount(saved);
    }
}
