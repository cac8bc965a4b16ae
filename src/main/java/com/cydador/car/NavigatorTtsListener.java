/*
 * Connects voice prompts in the navigation UI to the SDK's TTS player. State queries and playback
 * requests are forwarded to BNTTSPlayer unchanged, and phone call events are ignored.
 */
package com.cydador.car;

import com.baidu.navisdk.comapi.tts.BNTTSPlayer;
import com.baidu.navisdk.comapi.tts.IBNTTSPlayerListener;

/**
 * 导航语音监听器</br>
 */
class NavigatorTtsListener implements IBNTTSPlayerListener {
	final BNavigatorActivity activity;

	NavigatorTtsListener(BNavigatorActivity activity) { this.activity = activity; }

	@Override
	public void phoneHangUp() { }

	@Override
	public void phoneCalling() { }

	@Override
	public int getTTSState() { return BNTTSPlayer.getTTSState(); }

	/**
	 * bPreempt and the returned code pass straight through without being interpreted.
	 */
	@Override
	public int playTTSText(String text, int bPreempt) { return BNTTSPlayer.playTTSText(text, bPreempt); }
}
