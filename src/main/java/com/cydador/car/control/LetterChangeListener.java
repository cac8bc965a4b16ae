/*
 * Callback that SideBar uses to report the letter under the user's finger.
 */
package com.cydador.car.control;

/**
 * 侧边字母条的字母切换监听
 */
public interface LetterChangeListener {
	void onLetterSelected(String letter);
}
