/*
 * Vertical index strip for A to Z plus #: it draws the 27 labels in equal rows and, while touched,
 * maps the finger's height to a letter. That letter appears in the TextView given to setTextView
 * and goes to the listener; lifting or cancelling the touch hides the TextView. Both must be set
 * before the first touch, because onTouchEvent calls them directly.
 */
package com.cydador.car.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 竖直的字母索引条（A - Z，#）
 */
public class SideBar extends View {
	static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H",
			"I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
			"V", "W", "X", "Y", "Z", "#" };
	private LetterChangeListener listener;
	private TextView textView;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xff666666);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public void setOnTouchingLetterChangedListener(LetterChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Each letter gets an equal share of the height. For example, a 540 px bar gives 20 px
		// rows, 14 px text and a first baseline at 16 px.
		float cell = (float) getHeight() / LETTERS.length;
		paint.setTextSize(cell * 0.7f);
		for (int i = 0; i < LETTERS.length; i++) {
			canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 0.8f), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			textView.setVisibility(View.INVISIBLE);
			return true;
		}
		// Reverses the drawing layout: y 250 on a 540 px bar gives 250/540*27 = 12.5, cut to 12,
		// which is "M". The cast truncates toward zero, so a finger slightly above the top still
		// gives index 0 ("A"); indexes of 27 or more are ignored. The listener fires on every
		// move, even when the letter has not changed.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		if (index >= 0 && index < LETTERS.length) {
			textView.setText(LETTERS[index]);
			textView.setVisibility(View.VISIBLE);
			listener.onLetterSelected(LETTERS[index]);
		}
		return true;
	}
}
