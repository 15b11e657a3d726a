/*
 * Opens a read-only SQLite connection to an asset-backed database file, hands it out and closes
 * it. openDatabase must run before getDatabase or closeDatabase.
 */
package com.lorsarel.item;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lorsarel.util.AssetsDatabaseManager;

/**
 * 留学评估表单用的省市库（表 province、city，在 assets 的 china_Province_city_zone.db 里）。
 * 每次 openDatabase 打开自己的连接，用完由 closeDatabase 关闭。
 */
public class DBManager {

	public static final String DB_NAME = "china_Province_city_zone.db";
	private Context context;
	private SQLiteDatabase database;

	public DBManager(Context context) {
		this.context = context;
	}

	public void openDatabase() {
		// 确保库已从 assets 复制出来
		AssetsDatabaseManager.getManager().getDatabase(DB_NAME);
		// Opened with OPEN_READONLY at the app's database path, so any write through this
		// connection fails.
		database = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
	}

	public SQLiteDatabase getDatabase() {
		return database;
	}

	public void closeDatabase() {
		// Throws NullPointerException if openDatabase was never called, because database is still
		// null.
		database.close();
	}
}
