/*
 * Keeps one process-wide list of activities so that finishAll can finish every registered one and
 * then end the process.
 */
package com.cydador.car.util;

import android.app.Activity;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class AppManager {
	private static AppManager instance;
	private List activities = new LinkedList();

	/**
	 * Creates the single instance on first use; being synchronized, two threads calling at once
	 * cannot each build one.
	 */
	public static synchronized AppManager getInstance() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void finishAll() {
		try {
			for (Iterator it = activities.iterator(); it.hasNext();) {
				Activity activity = (Activity) it.next();
				if (activity != null) {
					activity.finish();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// In finally, so the process exits with status 0 even if finishing an activity throws.
			System.exit(0);
		}
	}
}
