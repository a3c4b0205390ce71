/*
 * Static helpers that connect UI widgets (AutoCompleteTextView, NiceSpinner, view visibility) to
 * the local SQLite cache classes. Each call creates a fresh access object and runs one query. It
 * then either writes the result into the widget or returns a string, so nothing is kept between
 * calls. Empty input returns early, either with "" or without touching the widget. The spinner
 * fillers put a placeholder entry first. The name-to-code lookups turn those placeholders back
 * into "", so a spinner left on its first entry yields an empty code.
 */
package com.prironor.main.modulebase.cache;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.prironor.main.core.adapter.FilterAdapter;
import com.prironor.main.core.util.X;
import com.prironor.main.modulebase.entity.bean.DepartmentBean;
import com.prironor.main.modulebase.entity.bean.DictionaryBean;
import com.prironor.main.modulebase.entity.bean.DriverBean;

import java.util.List;

import org.angmarch.views.NiceSpinner;

/**
 * Helper methods around the local cache tables.
 */
public class AccessUtil {

    /**
     * Only used by the Log.i call in getDictionaryCodeByName(Context, String, String).
     */
    private static final String TAG = AccessUtil.class.getName();

    /**
     * Fills the department name suggestions for the typed text.
     * @param autvCompleteTextView
     */
    public static void getDeptNameByQry(Context context, AutoCompleteTextView autvCompleteTextView){
        // The text is trimmed, so input that is only whitespace counts as empty and leaves the
        // current adapter in place.
        String qryText = autvCompleteTextView.getText().toString().trim();
        if (TextUtils.isEmpty(qryText)) return;
        DepartmentAccess departmentAccess = new DepartmentAccess(context);
        List<String> deptNameList = departmentAccess.queryDeptNameByQry(qryText);
        // The adapter is replaced only when there are matches; with no match, whatever adapter was
        // attached before stays.
        if (deptNameList != null && deptNameList.size() > 0){
            autvCompleteTextView.setAdapter(new FilterAdapter(context,
                    android.R.layout.simple_list_item_1, deptNameList));
            // A threshold of 1 makes the dropdown open after one typed character instead of the
            // widget's default.
            autvCompleteTextView.setThreshold(1);
        }
    }

    /**
     * Fills the truck code suggestions for the typed text.
     * @param autvCompleteTextView
     */
    public static void getTruckCodeByQry(Context context, AutoCompleteTextView autvCompleteTextView){
        String qryText = autvCompleteTextView.getText().toString().trim();
        if (TextUtils.isEmpty(qryText)) return;
        // The cache is opened through X.app() rather than the context argument, which here is used
        // only to build the adapter.
        TruckAccess truckAccess = new TruckAccess(X.app());
        List<String> truckCodeList = truckAccess.queryTruckCodeList(qryText);
        if (truckCodeList != null && truckCodeList.size() > 0){
            autvCompleteTextView.setAdapter(new FilterAdapter(context,
                    android.R.layout.simple_dropdown_item_1line, truckCodeList));
            autvCompleteTextView.setThreshold(1);
        }
    }

    /**
     * Fills the driver name suggestions for the typed text.
     * @param autvCompleteTextView
     */
    public static void getDriverNameByQry(Context context, AutoCompleteTextView autvCompleteTextView){
        String qryText = autvCompleteTextView.getText().toString().trim();
        if (TextUtils.isEmpty(qryText)) return;
        DriverAccess driverAccess = new DriverAccess(X.app());
        List<String> driverNameList = driverAccess.queryDriverName(qryText);
        if (driverNameList != null && driverNameList.size() > 0){
            autvCompleteTextView.setAdapter(new FilterAdapter(context,
                    android.R.layout.simple_dropdown_item_1line, driverNameList));
            autvCompleteTextView.setThreshold(1);
        }
    }

    /**
     * Fills the employee suggestions for the typed text.
     * @param context
     * @param autvCompleteTextView
     */
    public static void selectUserByQry(Context context, AutoCompleteTextView autvCompleteTextView){
        String qryText = autvCompleteTextView.getText().toString().trim();
        if (TextUtils.isEmpty(qryText)) return;
        UserAccess userAccess = new UserAccess(context);
        // Unlike the other suggestion helpers, this one uses a raw List with a plain ArrayAdapter
        // rather than FilterAdapter, so the dropdown uses ArrayAdapter's own filtering.
        List userInfoList = userAccess.queryEmpNameByQry(qryText);
        if (userInfoList != null && userInfoList.size() > 0){
            autvCompleteTextView.setAdapter(new ArrayAdapter<>(context,
                    android.R.layout.simple_dropdown_item_1line, userInfoList));
            autvCompleteTextView.setThreshold(1);
        }
    }

    public static String getDeptIdByDeptName(Context context, String departmentName){
        // An empty name returns "" without opening the database.
        if (TextUtils.isEmpty(departmentName)) return "";
        DepartmentAccess departmentAccess = new DepartmentAccess(context);
        DepartmentBean departmentBean = departmentAccess.queryByDeptName(departmentName);
        // Returns the stored id only when it is non-empty; an empty id also gives "".
        if (!TextUtils.isEmpty(departmentBean.getDeptId())) return departmentBean.getDeptId();
        return "";
    }

    /**
     * Loads the dictionary names of a type into the spinner.
     * @param typeCode
     * @param nsp
     */
    public static void selectDictionaryNameByTypeCode(Context context, String typeCode, NiceSpinner nsp){
        DictionaryAccess dictionaryAccess = new DictionaryAccess(context);
        List<String> dictionaryName = dictionaryAccess.queryDictionaryName(typeCode);
        if (dictionaryName != null &&  dictionaryName.size() > 0){
            // The placeholder goes in at index 0, so it is what the spinner shows first. It is
            // added only when rows exist; with no rows the spinner keeps its old data.
            dictionaryName.add(0,"\u8bf7\u9009\u62e9");
            nsp.attachDataSource(dictionaryName);
        }
    }

    public static void selectDictionaryNameByTypeCodeQuery(Context context, String typeCode, NiceSpinner nsp){
        DictionaryAccess dictionaryAccess = new DictionaryAccess(context);
        List<String> dictionaryName = dictionaryAccess.queryDictionaryName(typeCode);
        if (dictionaryName != null &&  dictionaryName.size() > 0){
            // Same as the non-Query variant but with the other placeholder string.
            // getDictionaryCodeByName(String, String) treats both as no selection.
            dictionaryName.add(0,"\u5168\u90e8");
            nsp.attachDataSource(dictionaryName);
        }
    }

    /**
     * Looks up the dictionary code by dictionary name.
     * @param dictionaryName
     * @param typeCode
     * @return
     */
    public static String getDictionaryCodeByName(Context context, String dictionaryName, String typeCode) {
        Log.i(TAG, "dictionaryName:" + dictionaryName + ",typeCode:" + typeCode);
        DictionaryAccess dictionaryAccess = new DictionaryAccess(context);
        DictionaryBean dictionaryBean = dictionaryAccess.queryByName(dictionaryName, typeCode);
        // A null bean means no row matched, and the method returns "".
        if(dictionaryBean != null){
            return dictionaryBean.getDictionaryCode();
        }
        return "";
    }

    /**
     * Looks up the dictionary name by dictionary code.
     * @param dictionaryCode
     * @return
     */
    public static String getDictionaryNameByCode(Context context, String dictionaryCode) {
        // Only null is short-circuited; an empty code still runs a query.
        if (dictionaryCode == null) return "";
        DictionaryAccess dictionaryAccess = new DictionaryAccess(context);
        DictionaryBean dictionaryBean = dictionaryAccess.queryByDictionaryCode(dictionaryCode);
        if(dictionaryBean != null && dictionaryBean.getDictionaryName() != null){
            return dictionaryBean.getDictionaryName();
        }
        return "";
    }

    public static String getDeptIdByName(AutoCompleteTextView autvCompleteTextView){
        // The text is not trimmed here, unlike the suggestion helpers, so a name with trailing
        // spaces is looked up exactly as typed.
        String departmentName = autvCompleteTextView.getText().toString();
        if (TextUtils.isEmpty(departmentName)) return "";
        DepartmentAccess departmentAccess = new DepartmentAccess(X.app());
        DepartmentBean departmentBean = departmentAccess.queryByDeptName(departmentName);
        if (!TextUtils.isEmpty(departmentBean.getDeptId())) return departmentBean.getDeptId();
        return "";
    }

    /**
     * Looks up the dictionary code by name; placeholder entries give "".
     * @param dictionaryName
     * @param typeCode
     * @return
     */
    public static String getDictionaryCodeByName(String dictionaryName, String typeCode) {
        // Both placeholders map to "". For example, a spinner filled by
        // selectDictionaryNameByTypeCode and left on index 0 gives "" instead of a query for the
        // placeholder text.
        if (TextUtils.isEmpty(dictionaryName) || TextUtils.isEmpty(typeCode)) return "";
        if ("\u5168\u90e8".equals(dictionaryName) || "\u8bf7\u9009\u62e9".equals(dictionaryName)) return "";
        DictionaryAccess dictionaryAccess = new DictionaryAccess(X.app());
        return dictionaryAccess.queryDictionaryCodeByName(dictionaryName, typeCode);
    }

    /**
     * Looks up the driver id for the given driver.
     * @param empName
     * @return
     */
    public static String getDriverIdByDriverName(String empName){
        if (TextUtils.isEmpty(empName)) return "";
        DriverAccess driverAccess = new DriverAccess(X.app());
        // The name is passed to getDriverByID as it stands. Only a non-empty driverId is returned,
        // otherwise "".
        DriverBean driverBean = driverAccess.getDriverByID(empName);
       if (!TextUtils.isEmpty(driverBean.getDriverId())) return driverBean.getDriverId();
       return "";
    }

    /**
     * Loads the account names of a level into the spinner.
     * @param level
     * @param nsp
     */
    public static void selectAccountNameByTypeLevel(Context context, String level, NiceSpinner nsp){
        AccountBookAccess accountBookAccess = new AccountBookAccess(context);
        // queryAccountName returns null when no row has this level, so the spinner is then left
        // untouched. Otherwise it builds a new ArrayList, so inserting the placeholder changes
        // only this list.
        List<String> accountName = accountBookAccess.queryAccountName(level);
        if (accountName != null &&  accountName.size() > 0){
            accountName.add(0,"\u8bf7\u9009\u62e9");
            nsp.attachDataSource(accountName);
        }
    }

    public static void selectAccountNameByTypeLevelQuery(Context context, String level, NiceSpinner nsp){
        AccountBookAccess accountBookAccess = new AccountBookAccess(context);
        List<String> accountName = accountBookAccess.queryAccountName(level);
        if (accountName != null &&  accountName.size() > 0){
            accountName.add(0,"\u5168\u90e8");
            nsp.attachDataSource(accountName);
        }
    }

    /**
     * Looks up the account code by name; placeholder entries give "".
     * @param level
     * @param accountName
     * @return
     */
    public static String getAccountCodeByName(String level, String accountName) {
        if (TextUtils.isEmpty(level) || TextUtils.isEmpty(accountName)) return "";
        // Placeholders give "" before any query. Past this point the result comes straight from
        // queryAccountCodeByName, which returns null when no row matches, so callers may get null
        // as well as "".
        if ("\u5168\u90e8".equals(accountName) || "\u8bf7\u9009\u62e9".equals(accountName)) return "";
        AccountBookAccess accountBookAccess = new AccountBookAccess(X.app());
        return accountBookAccess.queryAccountCodeByName(level ,accountName);
    }

    /**
     * Checks whether the current user has the permission with the given code.
     * @param permissionCode
     * @return
     */
    public static boolean getPermission(String permissionCode) {
        // Builds a new PermissionAccess on every check, so each call reads the cache afresh.
        PermissionAccess permissionAccess = new PermissionAccess(X.app());
        return permissionAccess.hasPermissionByCode(permissionCode);
    }

    /**
     * Maps the permission with the given code to a view visibility.
     * @param permissionCode
     * @return
     */
    public static int getViewByPermission(String permissionCode) {
        boolean permission = getPermission(permissionCode);
        // GONE rather than INVISIBLE, so a view without the permission takes no space in the
        // layout.
        return permission ? View.VISIBLE : View.GONE;
    }

}
