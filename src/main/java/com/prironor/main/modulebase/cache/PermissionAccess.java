/*
 * Caches the menu permission codes the server grants the user in one SQLite table and answers
 * whether a given code is present. A refresh clears the table with the two-argument constructor
 * and then fills it through insert; hasPermissionByCode reads it later. Each method opens its own
 * database handle and closes it before returning, so no handle is held between calls.
 */
package com.prironor.main.modulebase.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prironor.main.modulebase.entity.bean.PermissionBean;

import java.util.List;

/**
 * Local cache of the menu permissions granted to this app's user, in table BA_PERMISSION of
 * database "db_tms_main", schema version 1. Filled at the app's start by BaseDataPresenter.
 */
public class PermissionAccess extends SQLiteOpenHelper {

    /**
     * Used by onCreate, onUpgrade and every query; the other cache helpers open the same database
     * file but each keeps its own table.
     */
    private static String TABLE_NAME = "BA_PERMISSION";
    private static final String PERMISSION_CODE = "permission_code";     // menu permission code
    private static final String PERMISSION_NAME = "permission_name";     // menu name
    /**
     * Placed after every column but the last, so each of those columns is followed by a comma in
     * the create statement.
     */
    private static final String TEXT = " text, ";

    public PermissionAccess(Context context) {
        super(context, "db_tms_main", null, 1);
    }

    /**
     * Drops and recreates the table, discarding every cached row.
     */
    public PermissionAccess(Context context, boolean isUpgrade) {
        super(context, "db_tms_main", null, 1);
        // Called directly instead of through the helper's version check, so the drop and recreate
        // run on each such construction; onUpgrade ignores the 1 and 2.
        onUpgrade(this.getWritableDatabase(), 1, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The helper calls this only when it creates the database file itself; if another helper
        // sharing the file created it, this table exists only once onUpgrade has run.
        db.execSQL("Create table " + TABLE_NAME +
                "(_id integer primary key autoincrement," +
                PERMISSION_CODE + TEXT +
                PERMISSION_NAME + " text" +
                ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops the rows and the schema together; neither version number is read.
        db.execSQL(" DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public void insert(List<PermissionBean> datas) {
        SQLiteDatabase db = getWritableDatabase();
        // All inserts commit together; a row that fails makes db.insert return -1 instead of
        // throwing, so the other rows are still kept.
        db.beginTransaction();
        // One ContentValues is reused; each put replaces the same two keys, so each row carries
        // only the current bean's values.
        ContentValues values = new ContentValues();
        for (PermissionBean bean : datas) {
            values.put(PERMISSION_CODE, bean.getPermissionCode());
            values.put(PERMISSION_NAME, bean.getPermissionName());
            db.insert(TABLE_NAME, null, values);
        }
        // Without this mark, endTransaction would roll back every insert.
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * True when the cache holds exactly this code.
     */
    public boolean hasPermissionByCode(String permissionCode) {
        SQLiteDatabase db = getReadableDatabase();
        // Exact equality, not LIKE, so a code must match in full.
        String sql = String.format("select * from %s where %s=? ", TABLE_NAME, PERMISSION_CODE);
        Cursor cursor = db.rawQuery(sql, new String[]{permissionCode});
        // Any number of rows above zero gives true, so duplicate codes don't matter.
        boolean has = cursor.getCount() > 0;
        cursor.close();
        db.close();
        return has;
    }
}
