// Stand-in for the navigation SDK's speech listener (the navigation SDK cannot be had here).
package com.baidu.navisdk.comapi.tts;

public interface IBNTTSPlayerListener {
	void phoneHangUp();

	void phoneCalling();

	int getTTSState();

	int playTTSText(String text, int bPreempt);
}
