/*
 * Title bar that centres a white label on top of any children given in the layout. The label text
 * comes from the android:text attribute on the XML tag, and setTitleText replaces it later.
 */
package com.cydador.car.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 标题栏：居中的标题文字，子控件（如返回键）写在布局里
 */
public class CustomTitlebar extends FrameLayout {
	private TextView titleText;

	public CustomTitlebar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The super constructor has already applied any android:background, so this amber default
		// applies only when the layout sets none.
		if (getBackground() == null) {
			setBackgroundColor(0xffffb400);
		}
		titleText = new TextView(context);
		titleText.setTextSize(18);
		titleText.setTextColor(Color.WHITE);
		TypedArray a = context.obtainStyledAttributes(attrs,
				new int[] { android.R.attr.text });
		titleText.setText(a.getText(0));
		// The TypedArray must be recycled after use. getText(0) returns null when no text
		// attribute is set, which leaves the label empty.
		a.recycle();
		addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	public void setTitleText(String text) {
		titleText.setText(text);
	}
}
