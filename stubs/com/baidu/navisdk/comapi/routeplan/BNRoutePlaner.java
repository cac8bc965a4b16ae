// Stand-in for the navigation SDK's route planner (the navigation SDK cannot be had here):
// holds the route-plan observer of the navigation screen.
package com.baidu.navisdk.comapi.routeplan;

import com.baidu.navisdk.ui.widget.RoutePlanObserver;

public class BNRoutePlaner {
	private static BNRoutePlaner instance = new BNRoutePlaner();
	private RoutePlanObserver observer;

	public static BNRoutePlaner getInstance() {
		return instance;
	}

	public void setObserver(RoutePlanObserver observer) {
		this.observer = observer;
	}

	public RoutePlanObserver getObserver() {
		return observer;
	}
}
