/*
 * Regex-based checks for form input, plus a Luhn check digit for card numbers and a middle-masking
 * helper. Every method except calculateCheckDigit throws NullPointerException on a null argument.
 */
package com.cydador.car.util;

import java.util.regex.Pattern;

public class InputValidator {

	/**
	 * find() accepts any run of five letters, digits or underscores anywhere in the value, so
	 * "ab_12!" passes and "abcd" fails.
	 */
	public static boolean containsFiveWordChars(String value) {
		if (value.isEmpty())
			return false;
		return Pattern.compile("[A-Z_0-9_a-z]{5}").matcher(value).find();
	}

	public static boolean containsTwentyWordChars(String value) {
		if (value.isEmpty())
			return false;
		return Pattern.compile("[A-Z_0-9_a-z]{20}").matcher(value).find();
	}

	public static boolean isValidPhoneNumber(String value) {
		if (value.isEmpty())
			return false;
		// Eleven digits starting 13x, 18x or 15x, where x is any digit but 4, so "15412345678"
		// fails.
		return Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$")
				.matcher(value).matches();
	}

	public static boolean isSixDigitCode(String value) {
		if (value.isEmpty())
			return false;
		return Pattern.compile("^[0-9]{6}$").matcher(value).matches();
	}

	public static boolean isValidPassword(String value) {
		if (value.isEmpty())
			return false;
		return Pattern.compile("^[\\s\\S]{6,18}$").matcher(value).matches();
	}

	public static boolean isSixDigitPin(String value) {
		if (value.isEmpty())
			return false;
		return Pattern.compile("^[0-9]{6}$").matcher(value).matches();
	}

	public static boolean isValidNickname(String value) {
		if (value.isEmpty())
			return false;
		return Pattern.compile("^[a-zA-Z0-9\u4E00-\u9FA5]{1,5}$").matcher(value)
				.matches();
	}

	public static boolean isValidRemark(String value) {
		if (value.isEmpty())
			return true;
		return Pattern.compile("^[\\s\\S]{0,100}$").matcher(value).matches();
	}

	/**
	 * Digits only, then a numeric value of at least 10, so "010" passes and "9.5" fails the
	 * pattern.
	 */
	public static boolean isAtLeastTen(String value) {
		return Pattern.compile("[0-9]+").matcher(value).matches()
				&& Double.parseDouble(value) >= 10;
	}
	
	public static boolean isValidCardNumber(String cardNumber){
		if (!cardNumber.equals("")){
			// The last character is the check digit, computed from all the others. A one-character
			// or non-numeric input gets 'N' and fails.
			char checkDigit = calculateCheckDigit(cardNumber.substring(0, cardNumber.length()-1));
			if(checkDigit != 'N'){
				if(cardNumber.charAt(cardNumber.length()-1) == checkDigit)
				{
					return true;
				}
			}
		}
		return false;
	}
	public static char calculateCheckDigit(String numericString)
	{
		if((numericString == null)|| (numericString.trim().length() == 0) || !numericString.matches("\\d+"))
		{
			return 'N';
		}
		numericString = numericString.trim();
		char[] charArray = numericString.toCharArray();
		int checkSum = 0;
		// Doubles every second digit, starting from the rightmost, and adds the digits of each
		// product (16 -> 7). For 7992739871 the sum is 67, giving check digit 3.
		for(int i = charArray.length - 1, j = 0; i >= 0; i--, j++ )
		{
			int temp = charArray[i] - '0';
			if((j % 2) == 0)
			{
				temp = temp * 2;
				temp = (temp / 10) + (temp % 10);
			}
			checkSum += temp;
		}
		if ((checkSum % 10) == 0)
		{
			return '0';
		}
		return ((char)((10 - (checkSum % 10)) + '0'));
	}

	/**
	 * Same masking as ApiHelper.maskString without its null and empty guard, so the input needs at
	 * least 8 characters.
	 */
	public static String maskMiddle(String str) {
		String masked = str.substring(3, 8);
		String star = "";
		for (int i = 0; i < masked.length(); i++) {
			star = star + "*";
		}
		return str.substring(0, 3) + star + str.substring(8);
	}
}
