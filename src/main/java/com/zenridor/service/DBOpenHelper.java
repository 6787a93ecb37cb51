/*
 * Opens the local good.db SQLite database that holds the cart while no one is logged in, and
 * creates its one table, good, on first use. Raising VERSION drops that table and creates it again
 * empty, so stored cart rows are lost on upgrade.
 */
package com.zenridor.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 未登录时购物车的数据库
 */
public class DBOpenHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "good.db";
	private static final int VERSION = 1;

	public DBOpenHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// goodCount是数字,GoodService会对它求和
		db.execSQL("create table good (goodId varchar(20), goodName varchar(100), goodPrice varchar(20), goodImage varchar(200), goodCount integer, goodFrom varchar(20), goodStatus varchar(2))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The upgrade ignores oldVersion and newVersion; every upgrade takes the same
		// drop-and-recreate path.
		db.execSQL("drop table if exists good");
		onCreate(db);
	}
}
