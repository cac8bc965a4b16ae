/*
 * Reloads WashCarListActivity's list from the start: the loaded rows are cleared and pageIndex is
 * reset to 1 before page 1 is requested.
 */
package com.cydador.car;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class WashCarListRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final WashCarListActivity activity;

    WashCarListRefreshListener(WashCarListActivity ctx) {
        activity = ctx;
    }

    public void onRefresh(PullToRefreshBase refreshView) {
            activity.dataList.clear();
            activity.pageIndex = 1;
            activity.requestList(activity.pageIndex);
    }
}
