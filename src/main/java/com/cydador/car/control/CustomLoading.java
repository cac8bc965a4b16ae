/*
 * White overlay with a centred status label that switches between three states: loading, failed
 * with a retry hint, and hidden once content is ready. Each state method sets both flags and the
 * visibility together and leaves at most one flag true. failed is public, so outside code can
 * change it without using these methods.
 */
package com.cydador.car.control;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 加载视图：加载中、加载失败（点击重试），内容加载完成后隐藏
 */
public class CustomLoading extends FrameLayout {
	public boolean failed;
	private boolean loading;
	private TextView stateText;

	public CustomLoading(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.WHITE);
		stateText = new TextView(context);
		stateText.setTextSize(16);
		stateText.setTextColor(0xff666666);
		addView(stateText, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		// Starts in the loading state, so the overlay covers its area until showContent or
		// showError is called.
		showLoading();
	}

	public void showLoading() {
		loading = true;
		failed = false;
		stateText.setText("正在加载…");
		setVisibility(View.VISIBLE);
	}

	public void showContent() {
		loading = false;
		failed = false;
		setVisibility(View.GONE);
	}

	public void showError() {
		loading = false;
		failed = true;
		stateText.setText("加载失败，点击重试");
		setVisibility(View.VISIBLE);
	}

	public boolean isLoading() {
		return loading;
	}
}
