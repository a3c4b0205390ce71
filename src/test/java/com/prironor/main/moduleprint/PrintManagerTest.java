/*
 * Calls PrintManager the way the app does, on printers paired on the Bluetooth shadow under chosen
 * names and saved through SharedPreferencesPrinter. setUp waits for the start-up sync, resets
 * PrintConfig's static flags and addresses to empty, clears PrinterOutput, closes the HPRT port
 * and stores the server's record count. After that, records() and record() see only the current
 * test's print records. Checks read the printed text for each address and the fields of those
 * records. InitPrint is also built directly and read by reflection to show which driver class each
 * printer name selects.
 */
package com.prironor.main.moduleprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import HPRTAndroidSDKA300.HPRTPrinterHelper;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.prironor.main.modulebase.cache.ConfigSystemAccess;
import com.prironor.main.modulebase.entity.bean.ConfigSystemBean;
import com.prironor.main.moduleprint.entity.bean.PrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintConfig;
import com.prironor.main.moduleprint.entity.bean.Printer;
import com.prironor.main.moduleprint.template.cache.PrintTemplateAccess;
import com.prironor.main.moduleprint.utils.SharedPreferencesPrinter;
import com.prironor.stubs.printer.PrinterOutput;
import com.prironor.stubserver.PrintRoutes;
import com.prironor.testing.TestSupport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

/** PrintManager as the app calls it, on printers paired through the Bluetooth shadow and saved in the settings. */
@RunWith(RobolectricTestRunner.class)
public class PrintManagerTest {

    private static final String ORDER = "00:11:22:33:44:01";
    private static final String LABEL = "00:11:22:33:44:02";

    private Application mApp;
    /**
     * Index in PrintRoutes.printRecords() where this test's records begin.
     */
    private int mRecordMark;

    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        // the app's start syncs the system parameters (labelPrintedNumber 5, printDeliveryStuDeptIds set) and the templates
        TestSupport.awaitBaseData();
        // Template type "11009" is the last thing awaited, so the other synced templates are
        // expected to be in place by then.
        TestSupport.await(() -> new PrintTemplateAccess(mApp).queryByTemplateType("11009") != null, "template sync");
        // a fresh app: nothing enabled yet
        PrintConfig.IS_BLUE_ENABLE = false;
        PrintConfig.IS_WIFI_ENABLE = false;
        PrintConfig.ADDRESS_ORDER = "";
        PrintConfig.ADDRESS_LABEL = "";
        PrinterOutput.clear();
        // the HM driver keeps its label port open across jobs: a fresh app starts with it closed
        HPRTPrinterHelper.PortClose();
        // The mark is taken after the resets and before any print, so every later record belongs
        // to this test.
        mRecordMark = PrintRoutes.printRecords().size();
        // Bluetooth starts enabled; the error-path test switches it off to reach the "turn on
        // Bluetooth" refusal.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** Pairs the printers: address, name, address, name... */
    private static void pair(String... addressAndName) {
        // Each call replaces the whole bonded set, so a second pair() drops devices paired
        // earlier. The arguments must come in pairs, or addressAndName[i + 1] runs past the end of
        // the array.
        Set<BluetoothDevice> devices = new HashSet<>();
        for (int i = 0; i < addressAndName.length; i += 2) {
            BluetoothDevice device = ShadowBluetoothDevice.newInstance(addressAndName[i]);
            shadowOf(device).setName(addressAndName[i + 1]);
            devices.add(device);
        }
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(devices);
    }

    /**
     * An empty address means that role has no printer; the one-address test shows its half being
     * skipped.
     */
    private void saveBlue(String orderAddress, String labelAddress) {
        Printer printer = new Printer();
        printer.setBlueEnable(true);
        printer.setBlueOrderAddress(orderAddress);
        printer.setBlueLabelAddress(labelAddress);
        SharedPreferencesPrinter.getInstance().savePrint(mApp, printer);
    }

    private static PrintBean order(String orderId, boolean customer, boolean delivery, boolean label) {
        PrintBean bean = new PrintBean();
        bean.setOrderId(orderId);
        bean.setPrintCustomer(customer);
        bean.setPrintDelivery(delivery);
        bean.setPrintLabel(label);
        return bean;
    }

    private List<Map<String, String>> records() {
        List<Map<String, String>> all = PrintRoutes.printRecords();
        // A view from the mark onward over the server's own list, so later records show up in it
        // without calling again.
        return all.subList(mRecordMark, all.size());
    }

    private List<Map<String, String>> awaitRecords(int count) {
        // Waits for at least count records; more may already be present.
        TestSupport.await(() -> records().size() >= count, count + " print records");
        return records();
    }

    /** The first new record with that field (and value, when given). */
    private Map<String, String> record(String field, String value, String... alsoHas) {
        for (Map<String, String> record : records()) {
            // A null value matches any record holding the field. alsoHas checks only its first
            // name. For example, record("printRefNo", "YD2026120001", "tagIds") skips the waybill
            // record with the same printRefNo and returns the label record.
            if ((value == null ? record.containsKey(field) : value.equals(record.get(field)))
                    && (alsoHas.length == 0 || record.containsKey(alsoHas[0]))) return record;
        }
        throw new AssertionError("no record with " + field + "=" + value + " in " + records());
    }

    private static void awaitOutput(String address, String text) {
        TestSupport.await(() -> PrinterOutput.read(address).contains(text), "'" + text + "' on " + address);
    }

    private static String labels(String orderNo, int... pieces) {
        List<String> barNos = new ArrayList<>();
        // %04d zero-pads the piece: labels("YD2026120001", 3) gives "YD20261200010003", and
        // several pieces are joined with commas, as in the tagIds field.
        for (int piece : pieces) barNos.add(orderNo + String.format("%04d", piece));
        return String.join(",", barNos);
    }

    private static int count(String text, String part) {
        // Pattern.quote makes part a literal, and -1 keeps a match at the very end counted.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    public void preOrderAndOrderPrintOnTwoPrinters() {
        pair(ORDER, "GP-M322", LABEL, "XT423-B");
        saveBlue(ORDER, LABEL);

        new PrintManager().printPreOrderById("PRE001");
        // The by-id job is awaited before the by-number job starts, so the two pre-orders do not
        // interleave on the label printer.
        awaitOutput(LABEL, "YJ2026120001");
        new PrintManager().printPreOrder("YJ2026120001");
        new PrintManager().print(order("ORD001", true, true, true));
        awaitRecords(4);

        // pre-orders (template 11019) and labels (11002) on the label printer, the waybill copies on the order printer
        String label = PrinterOutput.read(LABEL);
        // Two arrival notices: one from printPreOrderById and one from printPreOrder.
        assertEquals(2, count(label, "到货通知"));
        assertTrue(label.contains(labels("YD2026120001", 3)));
        // Labels stop at 3 although the cap is 5: min(itemQty, 5) = 3, so this order has 3 pieces
        // and piece 4 does not exist.
        assertFalse(label.contains(labels("YD2026120001", 4)));
        assertFalse(label.contains("托运单"));
        String order = PrinterOutput.read(ORDER);
        assertTrue(order.contains("托运单") && order.contains("YD2026120001"));
        // 11006 and, as printDeliveryStuDeptIds is set, the delivery stub 11007
        assertEquals(2, count(order, "提货联"));
        assertFalse(order.contains("到货通知"));

        // priceUnion "print" marks the pre-order's record, whose printRefId is the id that was
        // passed.
        assertEquals("PRE001", record("priceUnion", "print").get("printRefId"));
        Map<String, String> waybill = record("customerUnion", "print");
        assertEquals("YD2026120001", waybill.get("printRefNo"));
        assertEquals("print", waybill.get("takeUnion"));
        // takeUnion is "print" because delivery was asked for, but the record carries no
        // stubCouplet value.
        assertNull(waybill.get("stubCouplet"));
        assertEquals(labels("YD2026120001", 1, 2, 3), record("printRefNo", "YD2026120001", "tagIds").get("tagIds"));
    }

    @Test
    public void preOrderAndOrderPrintOnTscPrinters() {
        pair(ORDER, "RF-200", LABEL, "RF-201");
        saveBlue(ORDER, LABEL);

        new PrintManager().printPreOrderById("PRE001");
        new PrintManager().print(order("ORD001", true, false, true));
        awaitRecords(3);

        // the pre-order (11019) alone, not a cargo label with it; then labels (11002) 1..3 of ORD001
        String label = PrinterOutput.read(LABEL);
        assertEquals(1, count(label, "到货通知"));
        assertTrue(label.contains(labels("YD2026120001", 3)));
        assertFalse(label.contains(labels("YD2026120001", 4)));
        assertTrue(PrinterOutput.read(ORDER).contains("托运单"));
        assertEquals("PRE001", record("priceUnion", "print").get("printRefId"));
        assertEquals("YD2026120001", record("customerUnion", "print").get("printRefNo"));
        assertEquals(labels("YD2026120001", 1, 2, 3), record("printRefNo", "YD2026120001", "tagIds").get("tagIds"));
        // the template's lines as BAR x,y,width,height: one 66 mm across from x 2, one 8 mm down at x 38
        assertTrue(label.contains("BAR 16,64,528,1 \n") && label.contains("BAR 304,160,1,64 \n"));

        // an auxiliary label with a piece listed: no cargo label with it
        PrinterOutput.clear();
        PrintBean auxiliary = order("ORD001", false, false, false);
        auxiliary.setPrintAuxiliaryLabel(true);
        // The auxiliary label is asked for piece 2 alone, with the cargo label flag off.
        auxiliary.setOrderBarNoList(Arrays.asList(labels("YD2026120001", 2)));
        new PrintManager().print(auxiliary);
        awaitRecords(4);
        assertTrue(PrinterOutput.read(LABEL).contains("随货标签"));
        // The auxiliary label is printed, but piece 2's bar number is not, so no cargo label went
        // with it.
        assertFalse(PrinterOutput.read(LABEL).contains(labels("YD2026120001", 2)));
    }

    @Test
    public void hmPrintsAWaybillAfterLabelsOnTheOrderPrinter() {
        pair(ORDER, "HM-A300", LABEL, "HM-A301");
        saveBlue(ORDER, LABEL);
        // the label job leaves the label printer's port open
        new PrintManager().print(order("ORD001", false, false, true));
        awaitRecords(1);
        // The waybill has to reach the order printer although the earlier label job left the HPRT
        // port open on the label printer.
        new PrintManager().print(order("ORD001", true, false, false));
        awaitRecords(2);
        assertTrue(PrinterOutput.read(ORDER).contains("托运单"));
        assertFalse(PrinterOutput.read(LABEL).contains("托运单"));
    }

    @Test
    public void voyageDetailVoyageAndTransportLabelsPrintOnXT413() {
        pair(ORDER, "XT413-A", LABEL, "XT413-B");
        saveBlue(ORDER, LABEL);

        // The three jobs start without waiting, so their output may arrive in any order; the
        // awaits below wait for each one's last page.
        new PrintManager().printVoyageDtl("VOY001");
        new PrintManager().printVoyage("VOY001");
        new PrintManager().printTransportLable("TASK001");
        // the three jobs print in the order their data arrives: wait for the last page of each
        awaitOutput(LABEL, "TASK001-0002\r\nPRINT LABEL");
        awaitOutput(LABEL, "CC2026120001\r\nPRINT LABEL");
        awaitOutput(ORDER, "PRINT");

        // the voyage detail (11005) on the order printer, its rows sorted by order number
        String order = PrinterOutput.read(ORDER);
        int first = order.indexOf("YD2026120001");
        // first >= 0 stops a missing order number, whose indexOf is -1, from passing the ordering
        // checks.
        assertTrue(first >= 0 && first < order.indexOf("YD2026120003") && order.indexOf("YD2026120003") < order.indexOf("YD2026120004"));
        // the voyage label (11010) and one transport label (11009) per piece on the label printer
        String label = PrinterOutput.read(LABEL);
        assertTrue(label.contains("CC2026120001") && label.contains("沪A12345"));
        assertTrue(label.contains("TASK001-0001"));
        // Only the requested task's labels print, and none of them go to the order printer.
        assertFalse(label.contains("TASK002"));
        assertFalse(order.contains("TASK001"));
    }

    @Test
    public void wifiPrinterSavedWithItsNamePrints() throws Exception {
        // the Wi-Fi printer: whatever listens at the saved address on this machine
        StringBuffer received = new StringBuffer();
        // Room for several queued connections; the loop accepts them one after another, so both
        // the waybill and the labels get through.
        try (ServerSocket printer = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            Thread listener = new Thread(() -> {
                try {
                    while (true) {
                        try (Socket job = printer.accept()) {
                            // Each connection is read to its end and then decoded, so one job's
                            // bytes are never split across appends.
                            received.append(new String(readAll(job.getInputStream()), "GB2312"));
                        }
                    }
                } catch (IOException closed) {
                    // the test is over
                }
            });
            // A daemon thread, so a listener still blocked in accept never keeps the JVM alive.
            listener.setDaemon(true);
            listener.start();
            Printer wifi = new Printer();
            wifi.setWifiEnabel(true);
            wifi.setWifiOrderAddress("127.0.0.1:" + printer.getLocalPort());
            wifi.setWifiLabelAddress("127.0.0.1:" + printer.getLocalPort());
            wifi.setWifiOrderName("WH-1");
            wifi.setWifiLabelName("WH-1");
            SharedPreferencesPrinter.getInstance().savePrint(mApp, wifi);

            new PrintManager().print(order("ORD001", true, false, true));
            awaitRecords(2);
            // Piece 3 is the last label, min(itemQty 3, cap 5), so its arrival means the label job
            // has finished.
            TestSupport.await(() -> received.indexOf(labels("YD2026120001", 3)) >= 0, "the Wi-Fi labels");
            assertTrue(received.indexOf("托运单") >= 0);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Stops when read returns -1 at end of stream. With a 4096-byte buffer, read never returns
        // 0.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    @Test
    public void driverIsChosenByPrinterNameFirstMatchWins() {
        PrintConfig.IS_BLUE_ENABLE = true;
        // Each row is a device name, the expected order driver and the expected label driver,
        // relative to the moduleprint package. "CS3-XT413" shows that a name containing a known
        // pattern still selects that driver.
        String[][] cases = {
                {"XT413-01", "xt413.BluePrintXT413", "xt413.BluePrintXT413"},
                {"CS3-XT413", "xt413.BluePrintXT413", "xt413.BluePrintXT413"},
                {"Buyer 3", "xt423.BluePrintXT423", "xt423.BluePrintXT423"},
                {"HM-GP", "hma300.BluePrintHM", "hma300.BluePrintHM"},
                {"RF-200", "tsc.BluePrintTsc", "tsc.BluePrintTsc"},
                {"XD100", "hd100.BluePrintHD100", "hd100.BluePrintHD100"},
                {"JCP351", "jlp351.BluePrintJLP351", "jlp351.BluePrintJLP351"},
                {"Printer_GP", "jbcpcl.BluePrintJB", "jbcpcl.BluePrintJB"},
                // N31 is a JB order printer but an HM label printer
                {"N31", "jbcpcl.BluePrintJB", "hma300.BluePrintHM"},
        };
        for (String[] c : cases) {
            // The same name is used for both roles, so each row checks the order and label choice
            // for one name.
            InitPrint initPrint = new InitPrint(new ArrayList<>(), c[0], c[0]);
            assertEquals(c[0], "com.prironor.main.moduleprint." + c[1], driver(initPrint, "mOrderPrint"));
            assertEquals(c[0], "com.prironor.main.moduleprint." + c[2], driver(initPrint, "mLabelPrint"));
        }
        // An unknown name leaves the order driver null and shows the name itself as a toast; the
        // label name is null here.
        InitPrint unknown = new InitPrint(new ArrayList<>(), "ABC-1", null);
        TestSupport.await(() -> "ABC-1".equals(TestSupport.lastToast()), "the unknown name's toast");
        assertNull(driver(unknown, "mOrderPrint"));
        // with Wi-Fi any name gives the Wi-Fi driver
        PrintConfig.IS_BLUE_ENABLE = false;
        PrintConfig.IS_WIFI_ENABLE = true;
        // With Wi-Fi on and Bluetooth off, the names are ignored and the Wi-Fi driver is chosen.
        assertEquals("com.prironor.main.moduleprint.wifiwh.WifiPrintWH", driver(new InitPrint(new ArrayList<>(), "XT413", "HM"), "mOrderPrint"));
    }

    private static String driver(InitPrint initPrint, String field) {
        try {
            java.lang.reflect.Field f = InitPrint.class.getDeclaredField(field);
            f.setAccessible(true);
            Object driver = f.get(initPrint);
            // Returns the driver's runtime class name, or null when no driver was chosen for that
            // role.
            return driver == null ? null : driver.getClass().getName();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void labelRangeIsCappedByLabelPrintMaxUnlessTheCallerSetsIt() {
        pair(LABEL, "HM-A300");
        saveBlue("", LABEL);

        // itemQty 30, cap 5: labels 1..5
        new PrintManager().print(order("ORD002", false, false, true));
        // itemQty 30 with cap 5 gives pieces 1..5.
        assertEquals(labels("YD2026120002", 1, 2, 3, 4, 5), awaitRecords(1).get(0).get("tagIds"));
        // a range set by the caller is kept, beyond the cap too
        PrintBean range = order("ORD002", false, false, true);
        range.setStartLabel(6);
        range.setEndLabel(8);
        new PrintManager().print(range);
        // The second record holds 6..8: an explicit range is kept, even beyond the cap.
        assertEquals(labels("YD2026120002", 6, 7, 8), awaitRecords(2).get(1).get("tagIds"));
        // printOrders ignores the caller's range: each order from 1 to min(itemQty, cap)
        PrintBean orders = order("ORD001,ORD002", false, false, true);
        orders.setStartLabel(3);
        new PrintManager().printOrders(orders);
        Set<String> tagIds = new HashSet<>();
        // Records 2 and 3 are the two printOrders records. They are compared as a set because the
        // two orders may finish in either order.
        for (Map<String, String> record : awaitRecords(4).subList(2, 4)) tagIds.add(record.get("tagIds"));
        assertEquals(new HashSet<>(Arrays.asList(labels("YD2026120001", 1, 2, 3), labels("YD2026120002", 1, 2, 3, 4, 5))), tagIds);
        // cap 0: every piece
        ConfigSystemBean cap = new ConfigSystemBean();
        cap.setParamCode("labelPrintedNumber");
        cap.setParamValue("0");
        // Writes a labelPrintedNumber row of "0" into the local parameter cache, which the next
        // print reads.
        new ConfigSystemAccess(mApp, true).insert(Collections.singletonList(cap));
        new PrintManager().print(order("ORD002", false, false, true));
        // With a cap of 0, all 30 pieces print.
        assertEquals(30, awaitRecords(5).get(4).get("tagIds").split(",").length);
        assertTrue(PrinterOutput.read(LABEL).contains(labels("YD2026120002", 30)));
    }

    @Test
    public void reprintPrintsOnlyTheListedPiecesMarkedAsReprint() {
        pair(LABEL, "JLP352");
        saveBlue("", LABEL);

        PrintBean bean = order("ORD002", false, false, true);
        bean.setReprint(true);
        // a piece beyond the cap still prints; a bar number of no piece never does
        bean.setOrderBarNoList(Arrays.asList(labels("YD2026120002", 29), labels("YD2026120002", 2), "YD20261200020031"));
        new PrintManager().print(bean);

        assertEquals(labels("YD2026120002", 2, 29), awaitRecords(1).get(0).get("tagIds"));
        String label = PrinterOutput.read(LABEL);
        // The reprint marker appears on the printed labels.
        assertTrue(label.contains("补"));
        assertFalse(label.contains(labels("YD2026120002", 1)));
        assertFalse(label.contains("YD20261200020031"));
    }

    @Test
    public void oneAddressPrintsEverythingOnOnePrinterAndAMissingAddressSkipsItsHalf() {
        // the same address for both: one printer gets the waybill and the labels
        pair(ORDER, "BT-SPP01");
        // One address for both roles.
        saveBlue(ORDER, ORDER);
        new PrintManager().print(order("ORD001", true, false, true));
        awaitRecords(2);
        String both = PrinterOutput.read(ORDER);
        assertTrue(both.contains("托运单") && both.contains(labels("YD2026120001", 3)));

        // only a label printer: labels print, the waybill copy is skipped without a message
        PrinterOutput.clear();
        // This replaces the bonded set, so the order address is no longer paired, and the order
        // role is saved as empty.
        pair(LABEL, "XT423-B");
        saveBlue("", LABEL);
        new PrintManager().print(order("ORD001", true, false, true));
        // The third record since the mark is the label job; no waybill record was needed.
        assertEquals(labels("YD2026120001", 1, 2, 3), awaitRecords(3).get(2).get("tagIds"));
        assertFalse(PrinterOutput.read(LABEL).contains("托运单"));
        // The order buffer is still empty from the clear above, so the waybill copy went nowhere.
        assertTrue(PrinterOutput.read(ORDER).isEmpty());
    }

    @Test
    public void eachErrorPathShowsItsToast() {
        PrintManager manager = new PrintManager();
        // These input checks toast synchronously, so they are asserted without await, unlike the
        // later steps.
        manager.printPreOrder("");
        assertEquals("打印运单No不存在", TestSupport.lastToast());
        manager.printPreOrderById(null);
        assertEquals("打印订单ID不存在", TestSupport.lastToast());
        manager.print(new PrintBean());
        assertEquals("打印运单ID不存在", TestSupport.lastToast());
        manager.printVoyageDtl("");
        assertEquals("打印车次ID不存在", TestSupport.lastToast());
        manager.printTransportLable("");
        assertEquals("打印任务ID不存在", TestSupport.lastToast());
        // nothing saved
        manager.print(order("ORD001", true, false, false));
        // setUp left both Bluetooth and Wi-Fi disabled, and nothing has been saved yet.
        assertEquals("请启用蓝牙或WIFI打印机", TestSupport.lastToast());
        // enabled without addresses
        saveBlue("", "");
        // printVoyage reaches the address check with Bluetooth enabled but no addresses saved.
        new PrintManager().printVoyage("VOY001");
        assertEquals("请设置打印机地址", TestSupport.lastToast());
        // an address of no paired printer has no name
        saveBlue(ORDER, "");
        // No device has been paired in this test yet, so the saved address has no name to choose a
        // driver from.
        new PrintManager().print(order("ORD001", true, false, false));
        TestSupport.await(() -> "未获取到打印机名称，请重新打印!".equals(TestSupport.lastToast()), "the no-name toast");
        // the server's refusal
        pair(ORDER, "XT423-A");
        // Now paired under a known name, the request reaches the server, which refuses the unknown
        // order.
        new PrintManager().print(order("NOPE", true, false, false));
        TestSupport.await(() -> "未找到运单: NOPE".equals(TestSupport.lastToast()), "the server's message");
        // Bluetooth off: the printer check refuses
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        new PrintManager().print(order("ORD001", true, false, false));
        TestSupport.await(() -> "请打开蓝牙".equals(TestSupport.lastToast()), "the Bluetooth toast");
        // Across every failed step, nothing reached the order printer.
        assertTrue(PrinterOutput.read(ORDER).isEmpty());
    }
}
