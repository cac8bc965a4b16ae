/*
 * Static helpers for external storage: a mount check, a root path lookup, and a byte writer that
 * creates the target directory and reports success as a boolean.
 */
package com.cydador.car.util;

import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class StorageUtil {

	/**
	 * 
	 * @return true	SDCard已挂载
	 */
	public static boolean isSdCardMounted() {
		if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return true;
		}
		return false;
	}
	
	/**
	 * 根据传入的路径和文件名将字节码存为文件
	 * @param bytes 字节码
	 * @param parentPath 父级路径
	 * @param childDir 子目录
	 * @param fileName 文件名
	 * @return true 存储成功
	 */
	public static boolean saveBytes(byte[] bytes, String parentPath, String childDir, String fileName) {
		// Stays false when storage is not mounted or when any step of opening or writing throws.
		boolean saveOk = false;
		if(isSdCardMounted()) {
			//创建文件存放目录
			String dirPath = parentPath + File.separator + childDir;
			File dir = new File(dirPath);
			if(!dir.exists()) {
				// mkdirs also creates missing parents. Its result is not checked, so a failure
				// shows up as an exception from FileOutputStream below.
				dir.mkdirs();
			}
			BufferedOutputStream bos = null;
			try {
				// An existing file with this name is overwritten, not appended to.
				bos = new BufferedOutputStream(new FileOutputStream(new File(dir, fileName)));
				bos.write(bytes, 0, bytes.length);
				bos.flush();
				saveOk = true;
			}
			catch(Exception e) {
				e.printStackTrace();
			}
			finally {
				// bos is still null when opening the stream failed, so there is nothing to close.
				if(bos != null) {
					try {
						bos.close();
					}
					catch(IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return saveOk;
	}
	
	/**
	 * 
	 * @return SDCard路径
	 */
	public static String getSdCardPath() {
		File dir = null;
		if(isSdCardMounted()) {
			dir = Environment.getExternalStorageDirectory();
			return dir.getAbsolutePath();
		}
		// Returns null when storage is not mounted, so callers must check before building paths.
		return null;
	}

}
