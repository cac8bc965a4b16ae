/*
 * Dialog that shows the new version's description as HTML, with upgrade and cancel buttons.
 * Upgrade, when external storage is mounted, creates the progress dialog on UpdateManager, links
 * its bar for UpdateHandler, starts the download thread and closes this dialog. Cancel only closes
 * it. The views are looked up in onCreate after the layout is set.
 */
package com.cydador.car.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.cydador.car.R;
import com.cydador.car.control.ProgressDialog2;

/**
 * 该类继承自Dialog，用于显示更新信息对话框
 * 
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {

	final UpdateManager updateManager;

	private Button upgradeButton; // 升级按钮
	private Button cancelButton; // 取消按钮
	private TextView contentView; // 新版本更新信息描述

	public UpdateDialog(UpdateManager updateManager, Context ctx) {
		super(ctx, R.style.Dialog_bocop);
		this.updateManager = updateManager;
	}

	/**
	 * 初始化该对话框界面
	 */
	private void initViews() {
		upgradeButton = (Button) findViewById(R.id.uppdate_app_up);
		cancelButton = (Button) findViewById(R.id.uppdate_app_cancel);
		// 设置新版本更新信息描述
		contentView = (TextView) findViewById(R.id.update_app_content);
		// versionDescription is filled by UpdateResponseHandler before this dialog is shown, and
		// it is parsed as HTML, so markup is rendered.
		contentView.setText(Html.fromHtml(updateManager.versionDescription));

		upgradeButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 立即升级
		case R.id.uppdate_app_up:
			// 判断sd卡是否可用
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				LogUtil.info("");
				updateManager.progressDialog = new ProgressDialog2(
						updateManager.activity);
				// Dismissing the progress dialog, whether at the end of the download or by the
				// user, runs UpdateDialogDismissListener.
				updateManager.progressDialog
						.setOnDismissListener(new UpdateDialogDismissListener(
								this));
				// The bar must be assigned before the thread starts, because UpdateHandler writes
				// to it on the first progress message.
				updateManager.progressBar = updateManager.progressDialog
						.getProgressBar();
				updateManager.progressDialog.show();
				// A Thread can be started only once, so a second upgrade on the same UpdateManager
				// throws IllegalThreadStateException.
				updateManager.downloadThread.start();
				dismiss();
			} else {
				Toast.makeText(updateManager.activity, "", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case R.id.uppdate_app_cancel:
			// 取消之后关闭对话框
			dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before initViews, so findViewById can find the buttons and text view.
		setContentView(R.layout.updateapp_layout);
		initViews();
	}
}
