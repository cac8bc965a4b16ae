/*
 * Pages the sales record list. Pulling down clears recordList and reloads page 1, and pulling up
 * advances pageIndex and loads that page through loadRecords.
 */
package com.cydador.car;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

//上拉加载，下来刷新
class SalesRecodePullListener implements OnRefreshListener2<ListView> {
	final SalesmanSalesRecodeActivity activity;

	SalesRecodePullListener(SalesmanSalesRecodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.recordList.clear();
		activity.pageIndex = 1;
		activity.loadRecords(activity.pageIndex);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.pageIndex++;
		int num;
		// The page count is a ceiling division: totalCount 25 with pageSize 10 gives 3 pages,
		// while 20 gives 2. pageSize must be nonzero here.
		if (activity.totalCount % activity.pageSize != 0) {
			num = activity.totalCount / activity.pageSize + 1;
		} else {
			num = activity.totalCount / activity.pageSize;
		}
		if (activity.pageIndex <= num) {
			activity.loadRecords(activity.pageIndex);
		} else {
			// Past the last page the index is pinned to one beyond it; with 3 pages it stays at 4
			// however often the user pulls up.
			activity.pageIndex = num + 1;
			activity.loadRecords(activity.pageIndex);
		}
	}
}
