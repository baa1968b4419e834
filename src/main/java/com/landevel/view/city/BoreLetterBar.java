/*
 * Vertical letter index bar. Each item becomes a TextView child, and the children are rebuilt
 * whenever the letters or the layout mode change. On touch, the finger's y position is mapped to a
 * child by cutting the span from the first child's top to the last child's bottom into equal
 * slots. That child's text goes to the listener on down and move, and null goes to it on release.
 */
package com.landevel.view.city;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

@SuppressLint("ClickableViewAccessibility")
public class BoreLetterBar extends LinearLayout {
	private String[] items = { "A", "B", "C", "D", "E", "F", "G", "H", "I",
			"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
			"W", "X", "Y", "Z" };
	private OnLetterChangedListener listener;

	/**
	 * 0 spreads the labels evenly over the bar's height; 1 stacks them at natural height with a
	 * 4dp gap above each.
	 */
	private int layoutType;

	public BoreLetterBar(Context context) {
		this(context, null);
	}

	public BoreLetterBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER_VERTICAL);
		refreshItems();
		setItemsLayoutType(0);
	}

	public void setItems(String[] items) {
		this.items = items;
		refreshItems();
	}

	public void setItemsLayoutType(int type) {
		this.layoutType = type;
		refreshItems();
	}

	private void refreshItems() {
		// Old labels are cleared first, so repeated calls never leave duplicate children.
		removeAllViews();

		for (String item : items) {
			TextView textView = new TextView(getContext());
			textView.setText(item);
			textView.setTextSize(10);
			textView.setTextColor(0xFFFFFFFF);

			LayoutParams lp;
			if (layoutType == 1) {
				lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				lp.setMargins(0, dpToPx(4), 0, 0);
			} else {
				lp = new LayoutParams(LayoutParams.WRAP_CONTENT, 0);
				lp.weight = 1;
			}

			textView.setLayoutParams(lp);
			addView(textView);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Masking drops the pointer-index bits, so the switch compares the bare action code.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			TextView view = findLetterView(event.getX(), event.getY());

			if (listener != null) {
				listener.onLetterChanged(view != null ? view.getText()
						.toString() : null);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (listener != null)
				listener.onLetterChanged(null);
			break;
		}

		// Returning true claims the gesture, so later move and up events keep arriving here.
		return true;
	}

	private TextView findLetterView(float x, float y) {
		int top = getChildAt(0).getTop();

		// Example: first top 10, last bottom 530 and 26 items give avg 20; y 55 then gives 45/20,
		// truncated to index 2, the label C.
		int avg = (getChildAt(getChildCount() - 1).getBottom() - top)
				/ items.length;

		int index = (int) ((y - top) / avg);

		if (index >= 0 && index < items.length && x >= 0 && x <= getWidth()) {
			return (TextView) getChildAt(index);
		}

		return null;
	}

	public int dpToPx(float value) {
		// Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 +
		// 0.5 = 5 px.
		return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
	}

	public void setOnLetterChangedListener(OnLetterChangedListener listener) {
		this.listener = listener;
	}

	public static interface OnLetterChangedListener {
		void onLetterChanged(String letter);
	}
}
