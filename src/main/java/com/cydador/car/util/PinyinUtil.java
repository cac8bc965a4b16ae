/*
 * Converts text to lowercase, toneless pinyin through one lazily created shared instance.
 * getInstance builds the instance once with its output format, and toPinyin passes each char
 * through pinyin4j.
 */
package com.cydador.car.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音，非汉字原样保留
 */
public class PinyinUtil {

	private static PinyinUtil instance;
	private HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private PinyinUtil() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	}

	public static synchronized PinyinUtil getInstance() {
		// The method is synchronized, so concurrent first calls create only one instance.
		if (instance == null) {
			instance = new PinyinUtil();
		}
		return instance;
	}

	public String toPinyin(String str) {
		StringBuilder sb = new StringBuilder();
		for (char ch : str.toCharArray()) {
			String[] pinyins = null;
			try {
				pinyins = PinyinHelper.toHanyuPinyinStringArray(ch, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
			if (pinyins != null && pinyins.length > 0) {
				// For a character with several readings, only pinyins[0] is appended.
				sb.append(pinyins[0]);
			} else {
				// pinyin4j gives null for characters that are not Chinese, so those are copied as
				// they are; for example, "A1" stays "A1".
				sb.append(ch);
			}
		}
		return sb.toString();
	}
}
