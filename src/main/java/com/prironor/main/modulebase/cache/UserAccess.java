package com.prironor.main.modulebase.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prironor.main.modulebase.entity.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Local cache of employees in table BA_USER of database "db_tms_main", schema version 1.
 * Filled at the app's start by BaseDataPresenter. Every method opens and closes its own handle.
 */
public class UserAccess extends SQLiteOpenHelper {

    private static String TABLE_NAME = "BA_USER";
    private static final String EMP_ID = "emp_id";                   // employee id
    private static final String EMP_NAME = "emp_name";               // employee name
    private static final String TEXT = " text, ";

    public UserAccess(Context context) {
        super(context, "db_tms_main", null, 1);
    }

    /**
     * Drops and recreates the table, discarding every cached row.
     */
    public UserAccess(Context context, boolean isUpgrade) {
        super(context, "db_tms_main", null, 1);
        onUpgrade(this.getWritableDatabase(), 1, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("Create table " + TABLE_NAME +
                "(_id integer primary key autoincrement," +
                EMP_ID + TEXT +
                EMP_NAME + " text" +
                ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(" DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public void insert(List<UserBean> datas) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        for (UserBean bean : datas) {
            values.put(EMP_ID, bean.getEmpId());
            values.put(EMP_NAME, bean.getEmpName());
            db.insert(TABLE_NAME, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Names of the employees whose name contains the text; null when none does.
     */
    public List<String> queryEmpNameByQry(String qryText) {
        List<String> datas = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        String sql = String.format("select * from %s where %s like ? ", TABLE_NAME, EMP_NAME);
        Cursor cursor = db.rawQuery(sql, new String[]{"%" + qryText + "%"});
        if (cursor.getCount() == 0) {
            cursor.close();
            db.close();
            return null;
        }
        while (cursor.moveToNext()) {
            datas.add(cursor.getString(cursor.getColumnIndex(EMP_NAME)));
        }
        cursor.close();
        db.close();
        return datas;
    }
}
