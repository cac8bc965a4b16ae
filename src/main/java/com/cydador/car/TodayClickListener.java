/*
 * Moves the order time onto today. dayOffset becomes 0, and when the time field is not empty, its
 * hour and minute are kept while the date part is replaced with today's.
 */
package com.cydador.car;

import android.view.View;
import android.view.View.OnClickListener;

import com.cydador.car.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class TodayClickListener implements OnClickListener {
	final SendOrderActivity activity;

	TodayClickListener(SendOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dayOffset = 0;

		String timerstr = activity.timeText.getText().toString();
		if (!timerstr.isEmpty()) {
			Date d = DateUtils.parseDate(timerstr);

			SimpleDateFormat sdf;
			Date dt;
			int hour = d.getHours();
			int minute = d.getMinutes();
			Calendar c = Calendar.getInstance();
			c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), hour, minute);

			sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			c.add(Calendar.DAY_OF_MONTH, activity.dayOffset);// 计算日期
			dt = c.getTime();
			// Only the first 16 of the 19 formatted characters are kept, so the seconds are
			// dropped and the text reads yyyy-MM-dd HH:mm.
			String result = sdf.format(dt).substring(0, 16);

			activity.timeText.setText(result);
		}
	}
}
