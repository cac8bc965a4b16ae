// Stand-in for the navigation SDK's speech player (the speech engine cannot be had here):
// it keeps the last text it was asked to speak instead of speaking it.
package com.baidu.navisdk.comapi.tts;

public class BNTTSPlayer {
	private static String lastText;

	public static int getTTSState() {
		return 0;
	}

	public static int playTTSText(String text, int bPreempt) {
		lastText = text;
		return 1;
	}

	public static String getLastText() {
		return lastText;
	}
}
