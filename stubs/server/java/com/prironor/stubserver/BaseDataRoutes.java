/*
 * Part of the TMS server's stand-in (see StubServer): base data for the caches.
 */
package com.prironor.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

class BaseDataRoutes {

    private static final Type ROWS = new TypeToken<List<JsonObject>>() {}.getType();

    private final List<JsonObject> mDepartments = StubServer.seed("base_departments.json", ROWS);
    private final List<JsonObject> mTrucks = StubServer.seed("base_trucks.json", ROWS);
    private final List<JsonObject> mDrivers = StubServer.seed("base_drivers.json", ROWS);
    private final List<JsonObject> mEmployees = StubServer.seed("base_employees.json", ROWS);
    private final List<JsonObject> mDictionaries = StubServer.seed("base_dictionaries.json", ROWS);
    private final List<JsonObject> mAccountBooks = StubServer.seed("base_account_books.json", ROWS);
    private final List<JsonObject> mSystemParams = StubServer.seed("base_system_params.json", ROWS);
    /** the menu permissions of the app's user */
    private final List<JsonObject> mPermissions = StubServer.seed("base_permissions.json", ROWS);

    void register(StubServer s) {
        s.route("department/selectDepartmentAll", form -> mDepartments);
        s.route("truck/selectTruckAll", form -> mTrucks);
        s.route("driver/selectDriverAll", form -> mDrivers);
        s.route("dictionary/selectDictionaryAll", form -> mDictionaries);
        s.route("accountBook/selectAccountBookAll", form -> mAccountBooks);
        s.route("permission/selectMenuPermission", form -> mPermissions);
        s.route("employee/selectEmployeesByConditions", form -> {
            int pageNum = Integer.parseInt(form.get("pageNum"));
            int pageSize = Integer.parseInt(form.get("pageSize"));
            if (pageNum < 1 || pageSize < 1) throw new StubServer.Failure("分页参数错误");
            int from = Math.min((pageNum - 1) * pageSize, mEmployees.size());
            int to = Math.min(from + pageSize, mEmployees.size());
            return new StubServer.Page(mEmployees.subList(from, to), mEmployees.size());
        });
        // no module: the parameters of every module
        s.route("systemParam/selectSystemParamListByConditions", form -> {
            String module = form.get("module");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject param : mSystemParams) {
                if (module == null || module.isEmpty() || module.equals(param.get("module").getAsString())) rows.add(param);
            }
            return rows;
        });
    }
}
