/*
 * Drives the pre-order pricing screen end to end. Before each test a shadow Bluetooth device is
 * paired and saved as both order and label printer, and the test waits for the start-up sync of
 * departments and print templates. The activity is opened with or without a bean extra, which
 * picks add or edit mode and the title. Saving posts to the stub server, whose request log is
 * counted by path to tell an add from an edit. A successful save finishes the activity and sends
 * the stored pre-order to PrinterOutput under the printer's address.
 */
package com.prironor.main.moduleorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import HPRTAndroidSDKA300.HPRTPrinterHelper;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kyleduo.switchbutton.SwitchButton;
import com.prironor.main.core.util.ViewUtil;
import com.prironor.main.moduleorder.entity.bean.PreOrderHdrOmsBean;
import com.prironor.main.moduleorder.ui.preorderhdr.add.PreOrderHdrOmsAddActivity;
import com.prironor.main.moduleprint.entity.bean.Printer;
import com.prironor.main.moduleprint.template.cache.PrintTemplateAccess;
import com.prironor.main.moduleprint.utils.SharedPreferencesPrinter;
import com.prironor.stubs.printer.PrinterOutput;
import com.prironor.testing.TestSupport;

import java.time.Duration;
import java.util.Collections;

import org.angmarch.views.NiceSpinner;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowSystemClock;

/** The 划价 screen posts the form to the server, prints the stored pre-order and closes. */
@RunWith(RobolectricTestRunner.class)
public class PreOrderHdrOmsAddActivityTest {

    /**
     * One address serves both printer roles, so every page of a job lands in the same
     * PrinterOutput buffer.
     */
    private static final String PRINTER = "00:11:22:33:44:55";
    /**
     * These must equal the paths as the stub server logs them, because posts() counts exact string
     * matches.
     */
    private static final String ADD = "preOrderHdr/appAddPreOrderHdrOms";
    private static final String EDIT = "preOrderHdr/editAddPreOrderHdrOms";

    private PreOrderHdrOmsAddActivity mActivity;

    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    /** One paired HM printer for orders and labels; the start's departments and print templates synced. */
    @Before
    public void printerAndCaches() {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(PRINTER);
        // The device name is set before the printer is saved, because the print path chooses its
        // driver from the paired device's name.
        shadowOf(device).setName("HM-A300");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        Printer printer = new Printer();
        printer.setBlueEnable(true);
        printer.setBlueOrderAddress(PRINTER);
        printer.setBlueLabelAddress(PRINTER);
        // Saved through the app's own settings store, so the screen's print path finds it as the
        // configured printer.
        SharedPreferencesPrinter.getInstance().savePrint(app, printer);
        PrinterOutput.clear();
        // the HM driver keeps its label port open across jobs: a fresh app starts with it closed
        HPRTPrinterHelper.PortClose();
        TestSupport.awaitBaseData();
        // Waits until the local cache holds a template of type "11019", the one the pre-order
        // print reads, so a save cannot race the start-up sync and find no template.
        TestSupport.await(() -> new PrintTemplateAccess(app).queryByTemplateType("11019") != null, "the print templates");
    }

    private void open(PreOrderHdrOmsBean bean) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreOrderHdrOmsAddActivity.class);
        // The extra is keyed by the bean's class name. Without it the screen is in add mode (title
        // 新增划价); with it, it is in edit mode (修改划价).
        if (bean != null) intent.putExtra(PreOrderHdrOmsBean.class.getName(), bean);
        mActivity = Robolectric.buildActivity(PreOrderHdrOmsAddActivity.class, intent).setup().get();
    }

    /**
     * Unchecked cast: the caller's target type decides T, so a wrong id or type fails with a
     * ClassCastException where the result is used.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        return (T) mActivity.findViewById(id);
    }

    private TextView field(int id) {
        return view(id);
    }

    /** Taps save a second after the double-tap guard's last tap (which may be another test's, on another clock). */
    private void save() {
        // Calling isFastClick here stores "now" as the last tap. Advancing the shadow clock one
        // second then puts the real click outside the guard's window, whatever tap was stored
        // before.
        ViewUtil.isFastClick();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view(R.id.preOrderHdrOmsAdd_save_btn).performClick();
    }

    private static long posts(String path) {
        // Counts every logged request to that path since the server started, including other
        // tests' requests. Callers therefore take a before value and compare deltas.
        return TestSupport.server().requests.stream().filter(path::equals).count();
    }

    private void awaitClosedAndPrinted(String what) {
        TestSupport.await(mActivity::isFinishing, "the screen to close");
        // The buffer ends with PRINT\r\n only after the job's final command, so this waits for the
        // whole page, not just the item text.
        TestSupport.await(() -> PrinterOutput.read(PRINTER).contains(what) && PrinterOutput.read(PRINTER).endsWith("PRINT\r\n"),
                "the printed pre-order");
    }

    @Test
    public void addStoresPrintsAndCloses() {
        open(null);
        assertEquals("新增划价", mActivity.getSupportActionBar().getTitle().toString());
        AutoCompleteTextView dept = view(R.id.preOrderHdrOmsAdd_discDept_at);
        dept.setText("上海");
        // Suggestions load asynchronously. "上海" matches exactly two synced departments, and the
        // adapter is only checked once it holds both.
        TestSupport.await(() -> dept.getAdapter() != null && dept.getAdapter().getCount() == 2, "two suggestions");
        dept.showDropDown();
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The adapter's row order is not assumed: whichever row holds 上海总部 is picked.
        int picked = dept.getAdapter().getItem(0).equals("上海总部") ? 0 : 1;
        // Clicking the popup list row goes through the same item-click path as a user's pick,
        // which fills the text field.
        list.performItemClick(null, picked, picked);
        assertEquals("上海总部", dept.getText().toString());
        field(R.id.preOrderHdrOmsAdd_itemDesc_at).setText("洗衣机");
        field(R.id.preOrderHdrOmsAdd_itemQty_at).setText("3");
        field(R.id.preOrderHdrOmsAdd_amountFreight_at).setText("120");
        this.<NiceSpinner>view(R.id.preOrderHdrOmsAdd_amountFreightPt_nsp).setSelectedIndex(2);
        TextView fee = field(R.id.preOrderHdrOmsAdd_amountShf_at);
        // The delivery fee stays disabled until the delivery switch is turned on.
        assertFalse(fee.isEnabled());
        this.<SwitchButton>view(R.id.preOrderHdrOmsAdd_isDelivery_sb).setChecked(true);
        assertTrue(fee.isEnabled());
        fee.setText("15");
        long before = posts(ADD);
        save();
        awaitClosedAndPrinted("洗衣机");
        assertEquals(before + 1, posts(ADD));
        String printed = PrinterOutput.read(PRINTER);
        // Matching " 3\r\n" finds the quantity as printed at a line end, not a 3 inside some other
        // number.
        assertTrue(printed, printed.contains("上海总部") && printed.contains(" 3\r\n"));
    }

    @Test
    public void editShowsTheBeanSendsItsIdPrintsAndCloses() {
        open(new Gson().fromJson("{\"preOrderId\":\"PRE001\",\"discDeptName\":\"上海总部\",\"itemDesc\":\"家电\","
                + "\"itemQty\":2,\"amountFreight\":80,\"amountFreightPt\":\"10301\",\"forDelivery\":\"1\",\"amountShf\":10}",
                PreOrderHdrOmsBean.class));
        assertEquals("修改划价", mActivity.getSupportActionBar().getTitle().toString());
        assertEquals("上海总部", field(R.id.preOrderHdrOmsAdd_discDept_at).getText().toString());
        assertEquals("2", field(R.id.preOrderHdrOmsAdd_itemQty_at).getText().toString());
        // Numbers come back in their bean types: the amount 80 shows as "80.0", while the integer
        // itemQty shows "2".
        assertEquals("80.0", field(R.id.preOrderHdrOmsAdd_amountFreight_at).getText().toString());
        // The settlement code "10301" is shown as the spinner item 提付.
        assertEquals("提付", this.<NiceSpinner>view(R.id.preOrderHdrOmsAdd_amountFreightPt_nsp).getSelectedItem());
        assertTrue(this.<SwitchButton>view(R.id.preOrderHdrOmsAdd_isDelivery_sb).isChecked());
        assertEquals("10.0", field(R.id.preOrderHdrOmsAdd_amountShf_at).getText().toString());
        field(R.id.preOrderHdrOmsAdd_itemDesc_at).setText("冰箱");
        long adds = posts(ADD);
        save();
        awaitClosedAndPrinted("冰箱");
        // the seed's PRE001 printed under its own number: edited, not added
        assertTrue(PrinterOutput.read(PRINTER).contains("YJ2026120001"));
        // The add count is unchanged, so the save went down the edit path.
        assertEquals(adds, posts(ADD));
    }

    @Test
    public void editOfAnUnknownPreOrderShowsTheServersMessageAndStays() {
        open(new Gson().fromJson("{\"preOrderId\":\"PRE-NOPE\",\"discDeptName\":\"上海总部\",\"itemDesc\":\"家电\","
                + "\"itemQty\":1,\"amountFreight\":5,\"amountFreightPt\":\"10302\",\"forDelivery\":\"0\"}", PreOrderHdrOmsBean.class));
        // forDelivery "0" leaves the fee field disabled.
        assertFalse(field(R.id.preOrderHdrOmsAdd_amountShf_at).isEnabled());
        save();
        TestSupport.await(() -> "未找到划价单: PRE-NOPE".equals(TestSupport.lastToast()), "the server's message");
        // When the server refuses, the screen stays open and nothing reaches the printer.
        assertFalse(mActivity.isFinishing());
        assertEquals("", PrinterOutput.read(PRINTER));
    }

    @Test
    public void eachMissingFieldToastsInOrderAndNothingIsPosted() {
        open(null);
        long before = posts(ADD) + posts(EDIT);
        // Each step fills one more field, so each save fails on the next check. Step 0 types
        // nothing. Step 1 types 上海西站, which is not in the synced departments, and gets the "must
        // exist" message. Step 2 corrects it to 上海总部, so validation moves on to the item name.
        int[] fields = {0, R.id.preOrderHdrOmsAdd_discDept_at, R.id.preOrderHdrOmsAdd_discDept_at,
                R.id.preOrderHdrOmsAdd_itemDesc_at, R.id.preOrderHdrOmsAdd_itemQty_at, R.id.preOrderHdrOmsAdd_amountFreight_at};
        String[] typed = {null, "上海西站", "上海总部", "家电", "2", "80"};
        // toasts[i] is the message expected after typed[i] is entered. The last one asks for the
        // settlement method, which this test never chooses.
        String[] toasts = {"请输入到站部门名称", "请输入系统中存在的到站部门名称", "请输入货物名称", "请输入件数",
                "请输入运费", "请选择运费结算方式"};
        for (int i = 0; i < fields.length; i++) {
            if (fields[i] != 0) field(fields[i]).setText(typed[i]);
            save();
            String toast = toasts[i];
            TestSupport.await(() -> toast.equals(TestSupport.lastToast()), toast);
        }
        // Summing both paths shows that neither an add nor an edit was posted.
        assertEquals(before, posts(ADD) + posts(EDIT));
        assertFalse(mActivity.isFinishing());
    }
}
