/*
 * Reloads the sales record list from scratch on a single refresh gesture by clearing the shared
 * recordList, resetting pageIndex to 1 and loading that page.
 */
package com.cydador.car;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class SalesRecodeRefreshListener implements OnRefreshListener<ListView> {
	final SalesmanSalesRecodeActivity activity;

	SalesRecodeRefreshListener(SalesmanSalesRecodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.recordList.clear();
		activity.pageIndex = 1;
		activity.loadRecords(activity.pageIndex);
	}
}
