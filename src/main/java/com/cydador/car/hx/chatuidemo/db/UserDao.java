/*
 * Reads and writes chat users through DbOpenHelper, opening and closing the database on each call.
 * saveContact inserts or replaces a row by user name, and getContactList loads every row into a
 * map keyed by user name.
 */
package com.cydador.car.hx.chatuidemo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cydador.car.hx.chatuidemo.domain.User;

import java.util.HashMap;
import java.util.Map;

/**
 * 保存、读取聊天用户
 */
public class UserDao {
	private DbOpenHelper dbHelper;

	public UserDao(Context context) {
		dbHelper = new DbOpenHelper(context);
	}

	public void saveContact(User user) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(DbOpenHelper.COLUMN_NAME_ID, user.getUsername());
		values.put(DbOpenHelper.COLUMN_NAME_NICK, user.getNick());
		values.put(DbOpenHelper.COLUMN_NAME_AVATAR, user.getAvatarUrl());
		// replace works as INSERT OR REPLACE, so saving an existing user name overwrites the nick
		// and avatar; on failure it returns -1 instead of throwing.
		db.replace(DbOpenHelper.TABLE_NAME, null, values);
		db.close();
	}

	public Map<String, User> getContactList() {
		Map<String, User> users = new HashMap<String, User>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Reads all columns of every row, with no filter and no ordering.
		Cursor cursor = db.query(DbOpenHelper.TABLE_NAME, null, null, null,
				null, null, null);
		while (cursor.moveToNext()) {
			User user = new User();
			user.setUsername(cursor.getString(cursor
					.getColumnIndex(DbOpenHelper.COLUMN_NAME_ID)));
			user.setNick(cursor.getString(cursor
					.getColumnIndex(DbOpenHelper.COLUMN_NAME_NICK)));
			user.setAvatarUrl(cursor.getString(cursor
					.getColumnIndex(DbOpenHelper.COLUMN_NAME_AVATAR)));
			// The primary key keeps user names unique, so no entry overwrites another; an empty
			// table gives an empty map, never null.
			users.put(user.getUsername(), user);
		}
		cursor.close();
		db.close();
		return users;
	}
}
