package com.prironor.main.modulebase.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prironor.main.modulebase.entity.bean.DriverBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Local cache of drivers in table BA_DRIVER of database "db_tms_main", schema version 1.
 * Filled at the app's start by BaseDataPresenter. Every method opens and closes its own handle.
 */
public class DriverAccess extends SQLiteOpenHelper {

    private static String TABLE_NAME = "BA_DRIVER";
    private static final String DRIVER_ID = "driver_id";             // driver id
    private static final String DRIVER_NAME = "driver_name";         // driver name
    private static final String TEXT = " text, ";

    public DriverAccess(Context context) {
        super(context, "db_tms_main", null, 1);
    }

    /**
     * Drops and recreates the table, discarding every cached row.
     */
    public DriverAccess(Context context, boolean isUpgrade) {
        super(context, "db_tms_main", null, 1);
        onUpgrade(this.getWritableDatabase(), 1, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("Create table " + TABLE_NAME +
                "(_id integer primary key autoincrement," +
                DRIVER_ID + TEXT +
                DRIVER_NAME + " text" +
                ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(" DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public void insert(List<DriverBean> datas) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        for (DriverBean bean : datas) {
            values.put(DRIVER_ID, bean.getDriverId());
            values.put(DRIVER_NAME, bean.getDriverName());
            db.insert(TABLE_NAME, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Names of the drivers whose name contains the text; null when none does.
     */
    public List<String> queryDriverName(String qryText) {
        List<String> datas = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        String sql = String.format("select * from %s where %s like ? ", TABLE_NAME, DRIVER_NAME);
        Cursor cursor = db.rawQuery(sql, new String[]{"%" + qryText + "%"});
        if (cursor.getCount() == 0) {
            cursor.close();
            db.close();
            return null;
        }
        while (cursor.moveToNext()) {
            datas.add(cursor.getString(cursor.getColumnIndex(DRIVER_NAME)));
        }
        cursor.close();
        db.close();
        return datas;
    }

    /**
     * The driver with this id or, as AccessUtil passes a driver's name, with this name. Never
     * null: no match gives an empty bean (null id); with several matches the last row wins.
     */
    public DriverBean getDriverByID(String driver) {
        DriverBean bean = new DriverBean();
        SQLiteDatabase db = getReadableDatabase();
        String sql = String.format("select * from %s where %s=? or %s=? ", TABLE_NAME, DRIVER_ID, DRIVER_NAME);
        Cursor cursor = db.rawQuery(sql, new String[]{driver, driver});
        while (cursor.moveToNext()) {
            bean.setDriverId(cursor.getString(cursor.getColumnIndex(DRIVER_ID)));
            bean.setDriverName(cursor.getString(cursor.getColumnIndex(DRIVER_NAME)));
        }
        cursor.close();
        db.close();
        return bean;
    }
}
