/*
 * Confirmation dialog saying an order was submitted, with one button that dismisses it. Its
 * owner's dismiss listener therefore gets the same callback whether the dialog is closed by the
 * button or by the back key.
 */
package com.cydador.car.control;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 预约提交成功对话框，点击确定关闭
 */
public class SendOrderDialog extends Dialog implements View.OnClickListener {

	public SendOrderDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(40, 30, 40, 30);
		TextView text = new TextView(context);
		text.setText("预约已提交");
		layout.addView(text);
		Button button = new Button(context);
		button.setText("确定");
		button.setOnClickListener(this);
		layout.addView(button);
		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
