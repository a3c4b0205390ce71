/*
 * SQLite cache of system parameters, stored in one table with module, code, name and value text
 * columns. Because the version stays 1, onUpgrade never runs on its own, so the boolean
 * constructor calls it directly to drop and recreate an empty table. insert then writes a list in
 * one transaction, and query finds a parameter by its code. Each method opens and closes its own
 * database handle.
 */
package com.prironor.main.modulebase.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prironor.main.modulebase.entity.bean.ConfigSystemBean;

import java.util.List;

/**
 * Local cache of the system parameters in table BA_CONFIG_SYSTEM of database "db_tms_main",
 * schema version 1. Filled at the app's start by BaseDataPresenter.
 */
public class ConfigSystemAccess extends SQLiteOpenHelper {

    private static String TABLE_NAME = "BA_CONFIG_SYSTEM";
    private static final String MODULE = "module";                   // module
    private static final String PARAM_CODE = "param_code";           // parameter key (ParamCode)
    private static final String PARAM_NAME = "param_name";           // parameter name
    private static final String PARAM_VALUE = "param_value";         // parameter value
    /**
     * Type plus separator for the middle columns; the last column uses a plain " text" so the list
     * does not end in a comma.
     */
    private static final String TEXT = " text, ";

    public ConfigSystemAccess(Context context) {
        super(context, "db_tms_main", null, 1);
    }

    /**
     * Drops and recreates the table, discarding every cached row.
     */
    public ConfigSystemAccess(Context context, boolean isUpgrade) {
        super(context, "db_tms_main", null, 1);
        // onUpgrade ignores the version numbers; they only satisfy its signature.
        onUpgrade(this.getWritableDatabase(), 1, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("Create table " + TABLE_NAME +
                "(_id integer primary key autoincrement," +
                MODULE + TEXT +
                PARAM_CODE + TEXT +
                PARAM_NAME + TEXT +
                PARAM_VALUE + " text" +
                ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF EXISTS lets this run where the table was never created.
        db.execSQL(" DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public void insert(List<ConfigSystemBean> datas) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        // One ContentValues is reused, and each bean overwrites all four keys before its insert,
        // so no value carries over between rows.
        ContentValues values = new ContentValues();
        for (ConfigSystemBean bean : datas) {
            values.put(MODULE, bean.getModule());
            values.put(PARAM_CODE, bean.getParamCode());
            values.put(PARAM_NAME, bean.getParamName());
            values.put(PARAM_VALUE, bean.getParamValue());
            db.insert(TABLE_NAME, null, values);
        }
        // Marks the batch for commit; without this, endTransaction would roll back every row.
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * The parameter of that key. Never null: an unknown key gives an empty bean (null value);
     * with duplicate keys the last row wins.
     */
    public ConfigSystemBean query(String paramCode) {
        ConfigSystemBean bean = new ConfigSystemBean();
        SQLiteDatabase db = getReadableDatabase();
        String sql = String.format("select * from %s where %s=? ", TABLE_NAME, PARAM_CODE);
        // The code is bound as a ? argument rather than spliced into the SQL text.
        Cursor cursor = db.rawQuery(sql, new String[]{paramCode});
        // Each matching row overwrites the bean's fields, so the last row is what remains.
        while (cursor.moveToNext()) {
            bean.setModule(cursor.getString(cursor.getColumnIndex(MODULE)));
            bean.setParamCode(cursor.getString(cursor.getColumnIndex(PARAM_CODE)));
            bean.setParamName(cursor.getString(cursor.getColumnIndex(PARAM_NAME)));
            bean.setParamValue(cursor.getString(cursor.getColumnIndex(PARAM_VALUE)));
        }
        cursor.close();
        db.close();
        return bean;
    }
}
