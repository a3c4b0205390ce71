/*
 * Caches account book rows in the SQLite table BA_ACCOUNT of the database "db_tms_main", at schema
 * version 1. insert writes a whole list in one transaction. The query methods read rows back by
 * level, code, or name plus paid type, and clearTable deletes every row. Each method opens the
 * database itself and closes it before returning. Lookups that find no row return null, and
 * AccessUtil checks for that before filling spinners. Reads copy back only six of the ten stored
 * columns.
 */
package com.prironor.main.modulebase.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prironor.main.modulebase.entity.bean.AccountBook;

import java.util.ArrayList;
import java.util.List;

public class AccountBookAccess extends SQLiteOpenHelper {

    /**
     * Not final, but it is only read, and the table name is built into every SQL string below.
     */
    private static String TABLE_NAME = "BA_ACCOUNT";
    private static final String TENANT_ID = "tenantId";                             // tenant id
    private static final String COMPANY_ID = "companyId";                           // company id
    private static final String PAID_TYPE = "paid_type";                            // paid type
    private static final String ACCOUNT_QRY = "account_qry";                        // search key
    private static final String ACCOUNT_CODE = "account_code";                      // account code
    private static final String ACCOUNT_NAME = "account_name";                      // account name
    private static final String PARENT_ACCOUNT_CODE = "parent_account_code";        // parent account code
    private static final String ACCOUNT_REMARK = "account_remark";                  // remark
    private static final String ACCOUNT_LEVEL = "account_level";                    // account level
    private static final String ACTIVE = "active";                                  // active flag
    /**
     * Appended after each column name to give its type and a separator. For example, TENANT_ID +
     * TEXT yields "tenantId text, ". The last column uses " text" without a comma so the statement
     * closes.
     */
    private static final String TEXT = " text, ";

    public AccountBookAccess(Context context) {
        // Fixed version 1, so SQLiteOpenHelper never sees a version change by itself; the
        // drop-and-recreate happens only through the second constructor.
        super(context, "db_tms_main", null, 1);
    }

    /**
     * isUpgrade is not read. Every use of this constructor opens the database and drops and
     * recreates BA_ACCOUNT, erasing all cached rows. The 1 and 2 passed on are ignored by
     * onUpgrade.
     */
    public AccountBookAccess(Context context, boolean isUpgrade) {
        super(context, "db_tms_main", null, 1);
        onUpgrade(this.getWritableDatabase(), 1 , 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("Create table " + TABLE_NAME +
                "(_id integer primary key autoincrement," +
                TENANT_ID + TEXT +
                COMPANY_ID + TEXT +
                PAID_TYPE + TEXT +
                ACCOUNT_QRY + TEXT +
                ACCOUNT_CODE + TEXT +
                ACCOUNT_NAME + TEXT +
                PARENT_ACCOUNT_CODE + TEXT +
                ACCOUNT_REMARK + TEXT +
                ACCOUNT_LEVEL + TEXT +
                ACTIVE + " text" +
                ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any upgrade discards the cached rows and rebuilds an empty table.
        db.execSQL(" DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public void insert(List<AccountBook> datas) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        // One ContentValues is reused for every row. Each pass overwrites all ten keys, so no
        // value carries over from the previous bean, and a null getter stores NULL.
        ContentValues values = new ContentValues();
        for (AccountBook bean : datas) {
            values.put(TENANT_ID, bean.getTenantId());
            values.put(COMPANY_ID, bean.getCompanyId());
            values.put(PAID_TYPE, bean.getPaidType());
            values.put(ACCOUNT_QRY, bean.getAccountQry());
            values.put(ACCOUNT_CODE, bean.getAccountCode());
            values.put(ACCOUNT_NAME, bean.getAccountName());
            values.put(PARENT_ACCOUNT_CODE, bean.getParentAccountCode());
            values.put(ACCOUNT_REMARK, bean.getAccountRemark());
            values.put(ACCOUNT_LEVEL, bean.getAccountLevel());
            values.put(ACTIVE, bean.getActive());
            // The row id returned by insert is not used.
            db.insert(TABLE_NAME, null, values);
        }
        // Marking the transaction successful before endTransaction makes it commit; without this
        // mark, endTransaction would roll back every insert. An empty list commits nothing.
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    public List<AccountBook> queryByAccountLevel(String qryText) {
        List<AccountBook> accountBooks = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        String sql = "select * from " + TABLE_NAME + " where account_level =? ";
        Cursor cursor = db.rawQuery(sql, new String[]{qryText});
        // No match gives null, not an empty list, so callers must check for null.
        if (cursor.getCount() == 0) {
            cursor.close();
            db.close();
            return null;
        }
        while (cursor.moveToNext()) {
            AccountBook accountBook = new AccountBook();
            // Only paid type, search key, code, name, parent code and level are read back. Tenant,
            // company, remark and active stay unset on the returned beans.
            accountBook.setPaidType(cursor.getString(cursor.getColumnIndex(PAID_TYPE)));
            accountBook.setAccountQry(cursor.getString(cursor.getColumnIndex(ACCOUNT_QRY)));
            accountBook.setAccountCode(cursor.getString(cursor.getColumnIndex(ACCOUNT_CODE)));
            accountBook.setAccountName(cursor.getString(cursor.getColumnIndex(ACCOUNT_NAME)));
            accountBook.setParentAccountCode(cursor.getString(cursor.getColumnIndex(PARENT_ACCOUNT_CODE)));
            accountBook.setAccountLevel(cursor.getString(cursor.getColumnIndex(ACCOUNT_LEVEL)));
            accountBooks.add(accountBook);
        }
        cursor.close();
        db.close();
        return accountBooks;
    }

    public List<String> queryAccountName(String typeCode) {
        List<String> datas = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // Although the parameter is named typeCode, it is compared with account_level. There is no
        // ORDER BY, so the names come in whatever order SQLite returns them.
        String sql = "select * from " + TABLE_NAME + " where account_level = ? ";
        Cursor cursor = db.rawQuery(sql, new String[]{typeCode});
        if (cursor.getCount() == 0) {
            cursor.close();
            db.close();
            return null;
        }
        while (cursor.moveToNext()) {

            String accountName = cursor.getString(cursor.getColumnIndex(ACCOUNT_NAME));
            datas.add(accountName);
        }
        cursor.close();
        db.close();
        return datas;
    }

    public AccountBook queryByDictionaryCode(String accountCode) {
        AccountBook accountBean = new AccountBook();
        SQLiteDatabase db = getReadableDatabase();
        // String.format only inserts the table and column names; the code itself is bound through
        // the ? placeholder.
        String sql = String.format("select  * from %s where %s=? ", TABLE_NAME, ACCOUNT_CODE);
        Cursor cursor = db.rawQuery(sql, new String[]{ accountCode});
        if (cursor.getCount() == 0) {
            cursor.close();
            db.close();
            return null;
        }
        // Every matching row is written into the same bean, so the last row wins. For example,
        // with two rows for code A01, the returned fields come from the second row.
        while (cursor.moveToNext()) {
            accountBean.setPaidType(cursor.getString(cursor.getColumnIndex(PAID_TYPE)));
            accountBean.setAccountQry(cursor.getString(cursor.getColumnIndex(ACCOUNT_QRY)));
            accountBean.setAccountCode(cursor.getString(cursor.getColumnIndex(ACCOUNT_CODE)));
            accountBean.setAccountName(cursor.getString(cursor.getColumnIndex(ACCOUNT_NAME)));
            accountBean.setParentAccountCode(cursor.getString(cursor.getColumnIndex(PARENT_ACCOUNT_CODE)));
            accountBean.setAccountLevel(cursor.getString(cursor.getColumnIndex(ACCOUNT_LEVEL)));
        }
        cursor.close();
        db.close();

        return accountBean;
    }

    public AccountBook queryByName(String accountName, String paidType ) {
        AccountBook accountBean = new AccountBook();
        SQLiteDatabase db = getReadableDatabase();
        String sql = String.format("select  * from %s where %s=? and %s=?", TABLE_NAME, PAID_TYPE , ACCOUNT_NAME );
        // The bound values follow the placeholder order: paidType fills paid_type and accountName
        // fills account_name.
        Cursor cursor = db.rawQuery(sql, new String[]{ paidType, accountName});
        if (cursor.getCount() == 0) {
            cursor.close();
            db.close();
            return null;
        }
        while (cursor.moveToNext()) {
            accountBean.setPaidType(cursor.getString(cursor.getColumnIndex(PAID_TYPE)));
            accountBean.setAccountQry(cursor.getString(cursor.getColumnIndex(ACCOUNT_QRY)));
            accountBean.setAccountCode(cursor.getString(cursor.getColumnIndex(ACCOUNT_CODE)));
            accountBean.setAccountName(cursor.getString(cursor.getColumnIndex(ACCOUNT_NAME)));
            accountBean.setParentAccountCode(cursor.getString(cursor.getColumnIndex(PARENT_ACCOUNT_CODE)));
            accountBean.setAccountLevel(cursor.getString(cursor.getColumnIndex(ACCOUNT_LEVEL)));
        }
        cursor.close();
        db.close();
        return accountBean;
    }

    public String queryAccountCodeByName(String acLevel, String accountName ) {
        SQLiteDatabase db = getReadableDatabase();
        String sql = String.format("select  * from %s where %s=? and %s=?", TABLE_NAME, ACCOUNT_LEVEL , ACCOUNT_NAME );
        Cursor cursor = db.rawQuery(sql, new String[]{ acLevel, accountName});
        if (cursor.getCount() == 0) {
            cursor.close();
            db.close();
            return null;
        }
        // Because at least one row matched, the loop runs at least once and replaces this "". The
        // result is the code from the last matching row and is null only if that column is NULL.
        String accountCode = "";
        while (cursor.moveToNext()) {
            accountCode = cursor.getString(cursor.getColumnIndex(ACCOUNT_CODE));
        }
        cursor.close();
        db.close();
        return accountCode;
    }

    public void clearTable() {
        // Checking first means the DELETE is never run against a missing table. isExistsTabel
        // closes its connection, so a writable one is opened afresh.
        if (!isExistsTabel()) return;
        SQLiteDatabase db = getWritableDatabase();
        String sql = "DELETE FROM " + TABLE_NAME;
        db.execSQL(sql);
        db.close();
    }

    private boolean isExistsTabel() {
        SQLiteDatabase db = getReadableDatabase();
        // Lists every table in the database from sqlite_master. The equals check below is
        // case-sensitive, so only the exact name BA_ACCOUNT counts.
        String sql = "select name from sqlite_master where type='table';";
        Cursor cursor = db.rawQuery(sql, null);
        boolean isExist = false;
        while (cursor.moveToNext()) {
            String tableName = cursor.getString(0);
            if (tableName.equals(TABLE_NAME)) {
                isExist = true;
                break;
            }
        }
        cursor.close();
        db.close();
        return isExist;
    }

}
