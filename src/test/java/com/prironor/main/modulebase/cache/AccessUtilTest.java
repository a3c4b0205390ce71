/*
 * Checks the local lookup caches after the application's start sync has filled them from the stub
 * server. Before each test it waits until the permission cache answers. It then compares lookups
 * with the server's data: autocomplete adapters, name-to-id lookups, spinner items with a
 * placeholder first, account book queries, permission visibility and system parameters. Further
 * tests cover placeholder, blank and unmatched input, duplicates where the last inserted row wins,
 * and a second sync that rebuilds the caches.
 */
package com.prironor.main.modulebase.cache;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.sqlite.SQLiteException;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import com.prironor.main.modulebase.entity.bean.AccountBook;
import com.prironor.main.modulebase.entity.bean.DepartmentBean;
import com.prironor.main.modulebase.entity.bean.DictionaryBean;
import com.prironor.main.modulebase.entity.bean.PermissionBean;
import com.prironor.main.modulebase.presenter.BaseDataPresenter;
import com.prironor.testing.TestSupport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cache look-ups after the app's start filled the caches from the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AccessUtilTest {

    /**
     * CHOOSE heads spinners filled by the plain select methods, and ALL heads those filled by the
     * Query variants, as the tests below check.
     */
    private static final String CHOOSE = "\u8bf7\u9009\u62e9";
    private static final String ALL = "\u5168\u90e8";

    private Application app;

    @BeforeClass
    public static void startServer() {
        // Runs once before the class, ahead of each test's application start, so the start sync
        // finds the server.
        TestSupport.server();
    }

    @Before
    public void awaitStartSync() {
        app = RuntimeEnvironment.getApplication();
        // permissions are synced last
        awaitCache(() -> new PermissionAccess(app).hasPermissionByCode("Z.01.27"), "the start's base data");
    }

    /**
     * A SQLiteException means the table doesn't exist yet and is treated as not ready; any other
     * exception fails the wait.
     */
    private static void awaitCache(java.util.function.BooleanSupplier filled, String what) {
        TestSupport.await(() -> {
            try {
                return filled.getAsBoolean();
            } catch (SQLiteException e) {
                return false; // table not created yet
            }
        }, what);
    }

    /**
     * Gives a fresh text view holding the text, the input the lookup methods read.
     */
    private AutoCompleteTextView typed(String text) {
        AutoCompleteTextView view = new AutoCompleteTextView(app);
        view.setText(text);
        return view;
    }

    /**
     * Returns null when no adapter was set, so a test can tell that a lookup left the view
     * untouched.
     */
    private static List<Object> items(ListAdapter adapter) {
        if (adapter == null) return null;
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) items.add(adapter.getItem(i));
        return items;
    }

    /**
     * Reads the spinner's items by selecting each index in turn, which leaves it at index count -
     * 1.
     */
    private static List<Object> items(NiceSpinner nsp, int count) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            nsp.setSelectedIndex(i);
            items.add(nsp.getSelectedItem());
        }
        return items;
    }

    @Test
    public void lookUpsAnswerFromTheCachesFilledAtStart() {
        AutoCompleteTextView dept = typed("北京");
        AccessUtil.getDeptNameByQry(app, dept);
        // "北京" matches two departments, and the lookup also sets the completion threshold to 1.
        assertEquals(asList("北京朝阳分部", "北京海淀分部"), items(dept.getAdapter()));
        assertEquals(1, dept.getThreshold());
        // The padded text is trimmed, and the match is on any part of the name. "分部" therefore
        // matches all four department names, not only those starting with it.
        dept = typed(" 分部 ");
        AccessUtil.getDeptNameByQry(app, dept);
        assertEquals(asList("北京朝阳分部", "北京海淀分部", "上海浦东分部", "广州天河分部"), items(dept.getAdapter()));
        AutoCompleteTextView truck = typed("京A");
        AccessUtil.getTruckCodeByQry(app, truck);
        assertEquals(asList("京A12345", "京A67890"), items(truck.getAdapter()));
        AutoCompleteTextView driver = typed("张");
        AccessUtil.getDriverNameByQry(app, driver);
        assertEquals(asList("张伟", "张强"), items(driver.getAdapter()));
        AutoCompleteTextView user = typed("王");
        AccessUtil.selectUserByQry(app, user);
        assertEquals(asList("王芳", "王磊"), items(user.getAdapter()));

        // getDeptIdByDeptName matches the exact name. getDeptIdByName reads the name from the text
        // view itself.
        assertEquals("D002", AccessUtil.getDeptIdByDeptName(app, "北京海淀分部"));
        assertEquals("D004", AccessUtil.getDeptIdByName(typed("上海总部")));
        assertEquals("DR02", AccessUtil.getDriverIdByDriverName("张强"));

        NiceSpinner nsp = new NiceSpinner(app);
        // A fresh spinner filled for type 103 has the placeholder selected first, followed by the
        // three names in cache order.
        AccessUtil.selectDictionaryNameByTypeCode(app, "103", nsp);
        assertEquals(CHOOSE, nsp.getSelectedItem());
        assertEquals(asList(CHOOSE, "提付", "现付", "月结"), items(nsp, 4));
        AccessUtil.selectDictionaryNameByTypeCodeQuery(app, "105", nsp);
        assertEquals(asList(ALL, "纸箱", "木箱", "编织袋"), items(nsp, 4));
        // Codes are looked up by name within one type code, both with and without the application
        // argument.
        assertEquals("10302", AccessUtil.getDictionaryCodeByName(app, "现付", "103"));
        assertEquals("10502", AccessUtil.getDictionaryCodeByName("木箱", "105"));
        assertEquals("编织袋", AccessUtil.getDictionaryNameByCode(app, "10503"));

        AccessUtil.selectAccountNameByTypeLevel(app, "1", nsp);
        assertEquals(asList(CHOOSE, "运费收入", "油费", "路桥费"), items(nsp, 4));
        AccessUtil.selectAccountNameByTypeLevelQuery(app, "2", nsp);
        assertEquals(asList(ALL, "现金运费"), items(nsp, 2));
        assertEquals("6401", AccessUtil.getAccountCodeByName("1", "油费"));

        // A permission code in the cache gives VISIBLE; one that is absent gives GONE.
        assertEquals(View.VISIBLE, AccessUtil.getViewByPermission("Z.01.27.01"));
        assertEquals(View.GONE, AccessUtil.getViewByPermission("Z.01.27.03"));
        assertEquals("5", new ConfigSystemAccess(app).query("labelPrintedNumber").getParamValue());
        assertEquals("D001,D003", new ConfigSystemAccess(app).query("printDeliveryStuDeptIds").getParamValue());
    }

    @Test
    public void accountBookAccessAnswersFromTheCache() {
        AccountBookAccess access = new AccountBookAccess(app);
        List<AccountBook> level2 = access.queryByAccountLevel("2");
        assertEquals(1, level2.size());
        assertEquals("600101", level2.get(0).getAccountCode());
        assertEquals("6001", level2.get(0).getParentAccountCode());
        assertEquals(asList("运费收入", "油费", "路桥费"), access.queryAccountName("1"));
        assertEquals("路桥费", access.queryByDictionaryCode("6402").getAccountName());
        assertEquals("6401", access.queryByName("油费", "2").getAccountCode());
        assertNull(access.queryByName("油费", "1"));
        assertEquals("6001", access.queryAccountCodeByName("1", "运费收入"));
        // After clearTable the list and single-row queries return null rather than empty lists.
        access.clearTable();
        assertNull(access.queryAccountName("1"));
        assertNull(access.queryByAccountLevel("2"));
        assertNull(access.queryByDictionaryCode("6402"));
    }

    @Test
    public void placeholdersAtIndexZeroGiveEmptyCodes() {
        // Placeholders give an empty code, not null, so the index-0 entry of a spinner sends no
        // code.
        assertEquals("", AccessUtil.getDictionaryCodeByName(CHOOSE, "103"));
        assertEquals("", AccessUtil.getDictionaryCodeByName(ALL, "105"));
        assertEquals("", AccessUtil.getAccountCodeByName("1", CHOOSE));
        assertEquals("", AccessUtil.getAccountCodeByName("1", ALL));
    }

    @Test
    public void emptyOrBlankInputQueriesNothing() {
        // Blank text queries nothing, so the view keeps a null adapter; empty or null names give
        // "".
        AutoCompleteTextView blank = typed("   ");
        AccessUtil.getDeptNameByQry(app, blank);
        AccessUtil.getTruckCodeByQry(app, blank);
        AccessUtil.getDriverNameByQry(app, blank);
        AccessUtil.selectUserByQry(app, blank);
        assertNull(blank.getAdapter());
        assertEquals("", AccessUtil.getDeptIdByDeptName(app, ""));
        assertEquals("", AccessUtil.getDeptIdByName(typed("")));
        assertEquals("", AccessUtil.getDriverIdByDriverName(null));
        assertEquals("", AccessUtil.getDictionaryCodeByName("", "103"));
        assertEquals("", AccessUtil.getDictionaryNameByCode(app, null));
        assertEquals("", AccessUtil.getAccountCodeByName("", "油费"));
    }

    @Test
    public void noMatchKeepsTheOldDataAndGivesEmptyOrNull() {
        AutoCompleteTextView dept = typed("上海");
        AccessUtil.getDeptNameByQry(app, dept);
        // A later query with no match ("深圳") leaves the earlier adapter in place instead of
        // replacing it with an empty one.
        ListAdapter shanghai = dept.getAdapter();
        dept.setText("深圳");
        AccessUtil.getDeptNameByQry(app, dept);
        assertEquals(shanghai, dept.getAdapter());
        NiceSpinner nsp = new NiceSpinner(app);
        AccessUtil.selectDictionaryNameByTypeCode(app, "103", nsp);
        // An unknown type 999 and an unknown level 9 leave the type 103 items in the spinner.
        AccessUtil.selectDictionaryNameByTypeCode(app, "999", nsp);
        AccessUtil.selectAccountNameByTypeLevel(app, "9", nsp);
        assertEquals(asList(CHOOSE, "提付", "现付", "月结"), items(nsp, 4));

        assertEquals("", AccessUtil.getDeptIdByDeptName(app, "深圳分部"));
        assertEquals("", AccessUtil.getDeptIdByName(typed("北京")));
        assertEquals("", AccessUtil.getDriverIdByDriverName("王五"));
        assertEquals("", AccessUtil.getDictionaryCodeByName(app, "到付", "103"));
        assertEquals("", AccessUtil.getDictionaryNameByCode(app, "99999"));
        // Some misses give null rather than "". Examples are a level-2 account name looked up at
        // level 1, a type 103 name looked up in type 105 without the application argument, a
        // missing parameter's value, and an unknown level's names.
        assertNull(AccessUtil.getAccountCodeByName("1", "现金运费"));
        assertNull(AccessUtil.getDictionaryCodeByName("提付", "105"));
        assertNull(new ConfigSystemAccess(app).query("noSuchParam").getParamValue());
        assertNull(new AccountBookAccess(app).queryAccountName("9"));
    }

    @Test
    public void theLastRowWinsOnDuplicates() {
        DepartmentBean dept = new DepartmentBean();
        dept.setDeptId("D009");
        dept.setDeptName("上海总部");
        // Inserting a second department with an existing name makes the lookup return the newer
        // id.
        new DepartmentAccess(app).insert(Collections.singletonList(dept));
        assertEquals("D009", AccessUtil.getDeptIdByDeptName(app, "上海总部"));
        DictionaryBean dict = new DictionaryBean();
        dict.setTypeCode("103");
        dict.setDictionaryCode("10309");
        dict.setDictionaryName("现付");
        new DictionaryAccess(app).insert(Collections.singletonList(dict));
        assertEquals("10309", AccessUtil.getDictionaryCodeByName(app, "现付", "103"));
        AccountBook book = new AccountBook();
        book.setAccountLevel("1");
        book.setAccountName("油费");
        book.setAccountCode("6409");
        new AccountBookAccess(app).insert(Collections.singletonList(book));
        assertEquals("6409", AccessUtil.getAccountCodeByName("1", "油费"));
    }

    @Test
    public void theStartSyncRecreatesEachCache() {
        DepartmentBean stale = new DepartmentBean();
        stale.setDeptId("D000");
        stale.setDeptName("已撤销分部");
        // Stale rows are added first, so the sync below can be shown to drop rows the server
        // doesn't send.
        new DepartmentAccess(app).insert(Collections.singletonList(stale));
        PermissionBean revoked = new PermissionBean();
        revoked.setPermissionCode("Z.01.27.03");
        new PermissionAccess(app).insert(Collections.singletonList(revoked));
        assertEquals(View.VISIBLE, AccessUtil.getViewByPermission("Z.01.27.03"));

        new BaseDataPresenter().updateBaseData();
        // Both parts are needed: while the permission table is being rebuilt, the revoked code is
        // also absent. The second part waits until the table is filled again.
        awaitCache(() -> !AccessUtil.getPermission("Z.01.27.03") && AccessUtil.getPermission("Z.01.27"), "the second sync");
        // The stale department is gone while the server's own departments are back, so the sync
        // replaces rows rather than merging them.
        assertEquals("", AccessUtil.getDeptIdByDeptName(app, "已撤销分部"));
        assertEquals("D001", AccessUtil.getDeptIdByDeptName(app, "北京朝阳分部"));
    }
}
