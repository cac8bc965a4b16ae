/*
 * Pages WashCarListActivity's pull-to-refresh list. Pulling down clears the loaded rows and
 * requests page 1 again; pulling up advances pageIndex and requests that page.
 */
package com.cydador.car;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class WashCarListPullRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final WashCarListActivity activity;
    WashCarListPullRefreshListener(WashCarListActivity ctx) {
        activity = ctx;
    }
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        activity.dataList.clear();
        activity.pageIndex = 1;
        activity.requestList(activity.pageIndex);
    }

    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        activity.pageIndex++;
        // With count 25 and size 10, num is 3. Pages 2 and 3 are requested as pageIndex rises; at
        // pageIndex 4 the else branch sets it to num plus 1, which is 4, and requests it. A size
        // of 0 makes the division throw ArithmeticException.
        int num = 0;
        // number of pages, rounded up
        if (activity.count % activity.size != 0) {
            num = activity.count / activity.size + 1;
        } else {
            num = activity.count / activity.size;
        }
        if(activity.pageIndex <= num){
            activity.requestList(activity.pageIndex);
        }else{
            activity.pageIndex = ++num;
            activity.requestList(activity.pageIndex);
        }
    }
}
