package com.prironor.main.modulebase.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prironor.main.modulebase.entity.bean.DepartmentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Local cache of departments in table BA_DEPARTMENT of database "db_tms_main", schema version 1.
 * Filled at the app's start by BaseDataPresenter. Every method opens and closes its own handle.
 */
public class DepartmentAccess extends SQLiteOpenHelper {

    private static String TABLE_NAME = "BA_DEPARTMENT";
    private static final String DEPT_ID = "dept_id";                 // department id
    private static final String DEPT_NAME = "dept_name";             // department name
    private static final String TEXT = " text, ";

    public DepartmentAccess(Context context) {
        super(context, "db_tms_main", null, 1);
    }

    /**
     * Drops and recreates the table, discarding every cached row.
     */
    public DepartmentAccess(Context context, boolean isUpgrade) {
        super(context, "db_tms_main", null, 1);
        onUpgrade(this.getWritableDatabase(), 1, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("Create table " + TABLE_NAME +
                "(_id integer primary key autoincrement," +
                DEPT_ID + TEXT +
                DEPT_NAME + " text" +
                ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(" DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public void insert(List<DepartmentBean> datas) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        for (DepartmentBean bean : datas) {
            values.put(DEPT_ID, bean.getDeptId());
            values.put(DEPT_NAME, bean.getDeptName());
            db.insert(TABLE_NAME, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Names of the departments whose name contains the text; null when none does.
     */
    public List<String> queryDeptNameByQry(String qryText) {
        List<String> datas = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        String sql = String.format("select * from %s where %s like ? ", TABLE_NAME, DEPT_NAME);
        Cursor cursor = db.rawQuery(sql, new String[]{"%" + qryText + "%"});
        if (cursor.getCount() == 0) {
            cursor.close();
            db.close();
            return null;
        }
        while (cursor.moveToNext()) {
            datas.add(cursor.getString(cursor.getColumnIndex(DEPT_NAME)));
        }
        cursor.close();
        db.close();
        return datas;
    }

    /**
     * The department of that exact name. Never null: no match gives an empty bean (null id); with
     * duplicate names the last row wins.
     */
    public DepartmentBean queryByDeptName(String deptName) {
        DepartmentBean bean = new DepartmentBean();
        SQLiteDatabase db = getReadableDatabase();
        String sql = String.format("select * from %s where %s=? ", TABLE_NAME, DEPT_NAME);
        Cursor cursor = db.rawQuery(sql, new String[]{deptName});
        while (cursor.moveToNext()) {
            bean.setDeptId(cursor.getString(cursor.getColumnIndex(DEPT_ID)));
            bean.setDeptName(cursor.getString(cursor.getColumnIndex(DEPT_NAME)));
        }
        cursor.close();
        db.close();
        return bean;
    }
}
