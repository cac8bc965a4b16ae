/*
 * Download progress dialog built in code: a label sits above a full-width NumberProgressBar, and
 * touches outside are ignored. Callers update progress through getProgressBar; the dialog itself
 * never changes or closes because of the progress value.
 */
package com.cydador.car.control;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下载进度对话框
 */
public class ProgressDialog2 extends Dialog {
	private NumberProgressBar progressBar;

	public ProgressDialog2(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCanceledOnTouchOutside(false);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(40, 30, 40, 30);
		TextView text = new TextView(context);
		text.setText("正在下载…");
		layout.addView(text);
		// Passing null attrs still goes through the constructor that applies the horizontal style
		// and the maximum of 100.
		progressBar = new NumberProgressBar(context, null);
		layout.addView(progressBar, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		setContentView(layout);
	}

	public NumberProgressBar getProgressBar() {
		return progressBar;
	}
}
