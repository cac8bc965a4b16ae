/*
 * Sends error and info messages to the Android log under one fixed tag, unless the private
 * disabled flag is true.
 */
package com.cydador.car.util;

import android.util.Log;

public class LogUtil  {
	private  static String TAG = "aaa";
	private  static boolean disabled = false;
	
	public static void error(String message) {
		if(!disabled){
			Log.e(TAG, message);
		}
		
	}
	public static void info(String message) {
		if(!disabled){
			Log.i(TAG, message);
		}
	}
}
