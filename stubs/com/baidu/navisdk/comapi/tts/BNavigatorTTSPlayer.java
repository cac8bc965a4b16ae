// Stand-in for the navigation SDK's guide voice (the navigation SDK cannot be had here):
// the guide's spoken text goes to the registered speech listener.
package com.baidu.navisdk.comapi.tts;

public class BNavigatorTTSPlayer {
	private static IBNTTSPlayerListener listener;

	public static void setTTSPlayerListener(IBNTTSPlayerListener ttsListener) {
		listener = ttsListener;
	}

	public static int playTTSText(String text, int bPreempt) {
		return listener.playTTSText(text, bPreempt);
	}
}
