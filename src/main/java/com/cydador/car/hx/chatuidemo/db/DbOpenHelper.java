/*
 * SQLite helper for a users table keyed by user name, with nick and avatar stored as text, at
 * database version 1. onUpgrade does nothing, so raising the version would leave the old table
 * unchanged.
 */
package com.cydador.car.hx.chatuidemo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 聊天用户数据库
 */
class DbOpenHelper extends SQLiteOpenHelper {
	static final String TABLE_NAME = "users";
	static final String COLUMN_NAME_ID = "username";
	static final String COLUMN_NAME_NICK = "nick";
	static final String COLUMN_NAME_AVATAR = "avatar";

	DbOpenHelper(Context context) {
		super(context, "chat_users.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The username column is the primary key, which lets UserDao.saveContact replace the row
		// for an existing user instead of adding a duplicate.
		db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + COLUMN_NAME_ID
				+ " TEXT PRIMARY KEY, " + COLUMN_NAME_NICK + " TEXT, "
				+ COLUMN_NAME_AVATAR + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
