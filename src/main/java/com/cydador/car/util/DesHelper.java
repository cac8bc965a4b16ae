/*
 * Symmetric DES encryption in ECB mode with PKCS5 padding, turning strings into Base64 text and
 * back with a key given as hex. encrypt and decrypt each build a fresh helper from the hex key
 * through createFromHexKey, so they never use the key and cipher fields of the instance they are
 * called on. crypt routes "DECODE" to encrypt and "ENCODE" to decrypt.
 */
package com.cydador.car.util;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

@SuppressWarnings("unused")
public class DesHelper {
	private Key key;
	private Cipher cipher;
	
	private static int hexCharValue(char c) {
		int char0 = 0x0;
		int char1 = 0x1;
		int char2 = 0x2;
		int char3 = 0x3;
		int char4 = 0x4;
		int char5 = 0x5;
		int char6 = 0x6;
		int char7 = 0x7;
		int char8 = 0x8;
		int char9 = 0x9;
		int charA = 0xA;
		int charB = 0xB;
		int charC = 0xC;
		int charD = 0xD;
		int charE = 0xE;
		int charF = 0xF;
		// Later comparisons override earlier ones, so only uppercase hex digits map to their
		// values; lowercase letters and any other character yield 0.
		int ret = c == "0".charAt(0)?char0:0;
		ret = c == "1".charAt(0)?char1:ret;
		ret = c == "2".charAt(0)?char2:ret;
		ret = c == "3".charAt(0)?char3:ret;
		ret = c == "4".charAt(0)?char4:ret;
		ret = c == "5".charAt(0)?char5:ret;
		ret = c == "6".charAt(0)?char6:ret;
		ret = c == "7".charAt(0)?char7:ret;
		ret = c == "8".charAt(0)?char8:ret;
		ret = c == "9".charAt(0)?char9:ret;
		ret = c == "A".charAt(0)?charA:ret;
		ret = c == "B".charAt(0)?charB:ret;
		ret = c == "C".charAt(0)?charC:ret;
		ret = c == "D".charAt(0)?charD:ret;
		ret = c == "E".charAt(0)?charE:ret;
		ret = c == "F".charAt(0)?charF:ret;
		return ret;
	}

 
	public static DesHelper createFromHexKey(String hexKey) throws NoSuchAlgorithmException, NoSuchPaddingException {
		return createWithKey(hexToBytes(hexKey));		
	}
	
	/**
	 * DES keys are 8 bytes, so the hex key is expected as 16 characters.
	 */
	public static DesHelper createWithKey(byte[] keyBytes) throws NoSuchAlgorithmException, NoSuchPaddingException {
	
		DesHelper helper = new DesHelper();
		if(helper.key==null){
		    helper.key = new SecretKeySpec(keyBytes, "DES");
		}
		helper.cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        return helper;
	}
	

	
	 /*
     * 将十六进制构成的字符串转化为字节数组
     */
    public static byte[] hexToBytes(String hex) {
        // Reads hex two characters per byte, so "1F" gives 1*16+15 = 31; an odd trailing character
        // is ignored.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < hex.length()/2; i++) {
        	//将16进制的单个字符例如0xAB转化为包含
        	//0xA*0x10+0xB的数字
        	char c0 = hex.charAt(2*i);
        	char c1 = hex.charAt(2*i+1);
        	int b0 = hexCharValue(c0);
        	int b1 = hexCharValue(c1);
        	int b = b0 * 0x10 + b1;
        	
        	bytes[i] = (byte) b;
        }
        return bytes;
    }

    
    /**
     * Encodes the string as UTF-8, encrypts it and Base64-encodes the result. Any exception,
     * including a bad key, is swallowed and null is returned.
     */
    public String encrypt(String str, String hex_key) {
		String encrypted = null;
		
		try {
			DesHelper enCipher = DesHelper.createFromHexKey(hex_key);
			byte[] ciphertext = enCipher.encryptBytes(str.getBytes("UTF8"));
			
			byte[] base64 = Base64.encodeBase64(ciphertext);
			encrypted = new String(base64);
		}catch (Exception e) {
		}
		
		return encrypted;
	}
    
    /**
     * Any operate value other than "DECODE" or "ENCODE", including null, returns null without
     * touching the input.
     */
    public String crypt(String str, String operate, String hex_key){
		String result = null;
		if(operate!=null && operate.equals("DECODE")){
    		result = encrypt(str, hex_key);
    	}else if(operate!=null && operate.equals("ENCODE")){
    		result = decrypt(str, hex_key);
    	}
    	
    	return result;
	}
    
    /**
     * Reverses encrypt by Base64-decoding, decrypting and reading the bytes as UTF-8. On failure
     * it prints the stack trace and returns null.
     */
    public String decrypt(String str, String hex_key) {
		String decrypted = null;
		
		try {
			DesHelper deCipher = DesHelper.createFromHexKey(hex_key);
			byte[] desBytes = Base64.decodeBase64(str.getBytes());
			byte[] clearText = deCipher.decryptBytes(desBytes);
			decrypted = new String(clearText, "UTF8");
		}catch (Exception e) {
			e.printStackTrace();
		}
		return decrypted ;
	}
    
	/**
	 * Both byte methods re-initialize the one cipher for their own mode on every call, so calls on
	 * one instance must not run at the same time.
	 */
	public byte[] encryptBytes(byte[] str) throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
		cipher.init(Cipher.ENCRYPT_MODE, key);
		return cipher.doFinal(str);
	}
	
	public byte[] decryptBytes(byte[] str) throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
		cipher.init(Cipher.DECRYPT_MODE, key);
		return cipher.doFinal(str);
	}
}
