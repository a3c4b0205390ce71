/*
 * Caches trucks, with their ids and plate codes, in one SQLite table and searches the plate codes
 * by part of their text. The two-argument constructor drops and recreates the table, insert fills
 * it in one transaction, and queryTruckCodeList reads it afterwards. Each method opens and closes
 * its own handle. A search that matches nothing returns null, not an empty list.
 */
package com.prironor.main.modulebase.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prironor.main.modulebase.entity.bean.TruckBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Local cache of trucks in table BA_TRUCK of database "db_tms_main", schema version 1.
 * Filled at the app's start by BaseDataPresenter. Every method opens and closes its own handle.
 */
public class TruckAccess extends SQLiteOpenHelper {

    private static String TABLE_NAME = "BA_TRUCK";
    private static final String TRUCK_ID = "truck_id";               // truck id
    private static final String TRUCK_CODE = "truck_code";           // plate number
    /**
     * Follows every column but the last, so those columns end with a comma in the create
     * statement.
     */
    private static final String TEXT = " text, ";

    public TruckAccess(Context context) {
        super(context, "db_tms_main", null, 1);
    }

    /**
     * Drops and recreates the table, discarding every cached row.
     */
    public TruckAccess(Context context, boolean isUpgrade) {
        super(context, "db_tms_main", null, 1);
        // Runs the drop and recreate on every such construction, whatever version is stored; the 1
        // and 2 are not read.
        onUpgrade(this.getWritableDatabase(), 1, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when this helper creates the database file; when another helper sharing the
        // file created it first, the table comes only from onUpgrade.
        db.execSQL("Create table " + TABLE_NAME +
                "(_id integer primary key autoincrement," +
                TRUCK_ID + TEXT +
                TRUCK_CODE + " text" +
                ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(" DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public void insert(List<TruckBean> datas) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        // The shared ContentValues has both keys overwritten on each pass, so no value from a
        // previous bean is left in a row.
        for (TruckBean bean : datas) {
            values.put(TRUCK_ID, bean.getTruckId());
            values.put(TRUCK_CODE, bean.getTruckCode());
            db.insert(TABLE_NAME, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Plate numbers containing the text; null when none does.
     */
    public List<String> queryTruckCodeList(String qryText) {
        List<String> datas = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        String sql = String.format("select * from %s where %s like ? ", TABLE_NAME, TRUCK_CODE);
        // The text is bound as a parameter, so quotes in it can't change the statement, but % and
        // _ typed in it act as wildcards; "A12" matches plate "XA123", and a null text becomes
        // "%null%".
        Cursor cursor = db.rawQuery(sql, new String[]{"%" + qryText + "%"});
        // Callers must check for null before iterating the result.
        if (cursor.getCount() == 0) {
            cursor.close();
            db.close();
            return null;
        }
        while (cursor.moveToNext()) {
            // Rows come in no set order, since there is no ORDER BY, and a plate stored twice
            // appears twice.
            datas.add(cursor.getString(cursor.getColumnIndex(TRUCK_CODE)));
        }
        cursor.close();
        db.close();
        return datas;
    }
}
