/*
 * Caches template fields in a local SQLite table, one row per field holding its note type and its
 * JSON. A sync builds the helper with the two-argument constructor, which drops and recreates the
 * table, and then insert stores the new rows in one transaction. Printing uses
 * queryByTemplateType, which returns the rows in insertion order. insert, queryByTemplateType,
 * clearTable and the table check each close the database when they finish, and the query and
 * clearTable first check that the table exists.
 */
package com.prironor.main.moduleprint.template.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.prironor.main.moduleprint.template.entity.PrintTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * 打印模板缓存：表 BA_PRINT_TEMPLATE（数据库 "db_tms_main"，版本1），每行一个模板域，按票据类型查询
 */
public class PrintTemplateAccess extends SQLiteOpenHelper {

    private static String TABLE_NAME = "BA_PRINT_TEMPLATE";
    private static final String TEMPLATE_TYPE = "template_type";                    // 票据类型
    /**
     * Stores the whole PrintTemplate as Gson JSON, paper setting included, so a new field in
     * PrintTemplate is kept without a schema change.
     */
    private static final String TEMPLATE_JSON = "template_json";                    // 模板域（含纸张设置）

    public PrintTemplateAccess(Context context) {
        // The version stays at 1, so the framework never calls onUpgrade through this constructor;
        // the table may be missing, which the query and clearTable check for.
        super(context, "db_tms_main", null, 1);
    }

    /**
     * 同步时使用：删除并重建表
     */
    public PrintTemplateAccess(Context context, boolean isUpgrade) {
        super(context, "db_tms_main", null, 1);
        // Calls onUpgrade directly to drop and recreate the table, which empties the cache; the
        // version numbers passed are not read.
        onUpgrade(this.getWritableDatabase(), 1, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("Create table " + TABLE_NAME +
                "(_id integer primary key autoincrement," +
                TEMPLATE_TYPE + " text, " +
                TEMPLATE_JSON + " text" +
                ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(" DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * Rows are stored in list order, and that order later sets the draw order. Nothing is deleted
     * first, so a second call without the upgrade constructor adds duplicate rows.
     */
    public void insert(List<PrintTemplate> datas) {
        Gson gson = new Gson();
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        // One ContentValues is reused, but both keys are put on every pass before the insert, so
        // no value carries over from one row to the next.
        ContentValues values = new ContentValues();
        for (PrintTemplate bean : datas) {
            values.put(TEMPLATE_TYPE, bean.getTemplateType());
            values.put(TEMPLATE_JSON, gson.toJson(bean));
            db.insert(TABLE_NAME, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * 按插入顺序返回该票据类型的模板域；没有时（或尚未同步建表）返回 null
     */
    public List<PrintTemplate> queryByTemplateType(String templateType) {
        // A missing table gives null, the same as no rows, so callers must test for null rather
        // than for an empty list.
        if (!isExistsTabel()) return null;
        List<PrintTemplate> datas = new ArrayList<>();
        Gson gson = new Gson();
        SQLiteDatabase db = getReadableDatabase();
        // The note type is bound as a parameter, and ordering by _id returns the rows in insertion
        // order.
        String sql = "select * from " + TABLE_NAME + " where " + TEMPLATE_TYPE + " = ? order by _id";
        Cursor cursor = db.rawQuery(sql, new String[]{templateType});
        if (cursor.getCount() == 0) {
            cursor.close();
            db.close();
            return null;
        }
        while (cursor.moveToNext()) {
            datas.add(gson.fromJson(cursor.getString(cursor.getColumnIndex(TEMPLATE_JSON)), PrintTemplate.class));
        }
        cursor.close();
        db.close();
        return datas;
    }

    public void clearTable() {
        if (!isExistsTabel()) return;
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("DELETE FROM " + TABLE_NAME);
        db.close();
    }

    private boolean isExistsTabel() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("select name from sqlite_master where type='table' and name=?", new String[]{TABLE_NAME});
        boolean isExist = cursor.getCount() > 0;
        cursor.close();
        db.close();
        return isExist;
    }
}
