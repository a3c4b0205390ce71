package com.prironor.main.modulebase.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prironor.main.modulebase.entity.bean.DictionaryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Local cache of dictionary rows in table BA_DICTIONARY of database "db_tms_main", schema version
 * 1. Filled at the app's start by BaseDataPresenter. Every method opens and closes its own handle.
 */
public class DictionaryAccess extends SQLiteOpenHelper {

    private static String TABLE_NAME = "BA_DICTIONARY";
    private static final String TYPE_CODE = "type_code";                 // dictionary type
    private static final String DICTIONARY_CODE = "dictionary_code";     // dictionary code
    private static final String DICTIONARY_NAME = "dictionary_name";     // dictionary name
    private static final String TEXT = " text, ";

    public DictionaryAccess(Context context) {
        super(context, "db_tms_main", null, 1);
    }

    /**
     * Drops and recreates the table, discarding every cached row.
     */
    public DictionaryAccess(Context context, boolean isUpgrade) {
        super(context, "db_tms_main", null, 1);
        onUpgrade(this.getWritableDatabase(), 1, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("Create table " + TABLE_NAME +
                "(_id integer primary key autoincrement," +
                TYPE_CODE + TEXT +
                DICTIONARY_CODE + TEXT +
                DICTIONARY_NAME + " text" +
                ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(" DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public void insert(List<DictionaryBean> datas) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        for (DictionaryBean bean : datas) {
            values.put(TYPE_CODE, bean.getTypeCode());
            values.put(DICTIONARY_CODE, bean.getDictionaryCode());
            values.put(DICTIONARY_NAME, bean.getDictionaryName());
            db.insert(TABLE_NAME, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Names of one type, in cache order; null when the type has no rows.
     */
    public List<String> queryDictionaryName(String typeCode) {
        List<String> datas = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        String sql = String.format("select * from %s where %s=? ", TABLE_NAME, TYPE_CODE);
        Cursor cursor = db.rawQuery(sql, new String[]{typeCode});
        if (cursor.getCount() == 0) {
            cursor.close();
            db.close();
            return null;
        }
        while (cursor.moveToNext()) {
            datas.add(cursor.getString(cursor.getColumnIndex(DICTIONARY_NAME)));
        }
        cursor.close();
        db.close();
        return datas;
    }

    /**
     * The row of that name in that type; null when absent, the last row on duplicates.
     */
    public DictionaryBean queryByName(String dictionaryName, String typeCode) {
        String sql = String.format("select * from %s where %s=? and %s=? ", TABLE_NAME, DICTIONARY_NAME, TYPE_CODE);
        return queryBean(sql, new String[]{dictionaryName, typeCode});
    }

    /**
     * The row of that code; null when absent, the last row on duplicates.
     */
    public DictionaryBean queryByDictionaryCode(String dictionaryCode) {
        String sql = String.format("select * from %s where %s=? ", TABLE_NAME, DICTIONARY_CODE);
        return queryBean(sql, new String[]{dictionaryCode});
    }

    /**
     * The code of the row of that name in that type; null when absent, the last row's on
     * duplicates.
     */
    public String queryDictionaryCodeByName(String dictionaryName, String typeCode) {
        DictionaryBean bean = queryByName(dictionaryName, typeCode);
        return bean == null ? null : bean.getDictionaryCode();
    }

    private DictionaryBean queryBean(String sql, String[] args) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, args);
        if (cursor.getCount() == 0) {
            cursor.close();
            db.close();
            return null;
        }
        DictionaryBean bean = new DictionaryBean();
        while (cursor.moveToNext()) {
            bean.setTypeCode(cursor.getString(cursor.getColumnIndex(TYPE_CODE)));
            bean.setDictionaryCode(cursor.getString(cursor.getColumnIndex(DICTIONARY_CODE)));
            bean.setDictionaryName(cursor.getString(cursor.getColumnIndex(DICTIONARY_NAME)));
        }
        cursor.close();
        db.close();
        return bean;
    }
}
