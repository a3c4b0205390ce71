/*
 * Runs four concrete drivers against the templates the app syncs at start. It reads what they
 * send, to PrinterOutput for Bluetooth or to a local ServerSocket for Wi-Fi, and the print records
 * the stub server logs. Before each test one device is paired as both order and label address, the
 * HPRT port is closed, the current record count is stored, and the test waits until the local
 * database holds the needed template and the labelPrintedNumber parameter. Each test ends by
 * awaiting its print records, so a late record is not counted by the next test.
 */
package com.prironor.main.moduleprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.google.gson.reflect.TypeToken;
import com.prironor.main.core.util.X;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintConfig;
import com.prironor.main.moduleprint.entity.bean.TransportHdrPrintBean;
import com.prironor.main.moduleprint.entity.bean.VoyageDtlPrintBean;
import com.prironor.main.moduleprint.hd100.BluePrintHD100;
import com.prironor.main.moduleprint.jlp351.BluePrintJLP351;
import com.prironor.main.moduleprint.jlp351.printer.JQPrinter;
import com.prironor.main.moduleprint.jlp351.printer.Port;
import com.prironor.main.moduleprint.wifiwh.WifiPrintWH;
import com.prironor.main.moduleprint.xt413.BluePrintXT413;
import com.prironor.stubs.printer.PrinterOutput;
import com.prironor.stubserver.PrintRoutes;
import com.prironor.stubserver.StubServer;
import com.prironor.testing.TestSupport;

import HPRTAndroidSDKA300.HPRTPrinterHelper;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The XT413, JLP351, HD100 and Wi-Fi drivers render the synced templates to their printers. */
@RunWith(RobolectricTestRunner.class)
public class PrintDriversTest {

    private static final String PRINTER = "00:11:22:33:44:11";

    /**
     * The server's record count when the test starts; awaitRecords counts new records from here.
     */
    private int mRecords;

    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    @Before
    public void pairPrinterAndSync() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setBondedDevices(new HashSet<>(Arrays.asList(adapter.getRemoteDevice(PRINTER))));
        shadowOf(adapter).setEnabled(true);
        PrintConfig.IS_BLUE_ENABLE = true;
        PrintConfig.IS_WIFI_ENABLE = false;
        PrintConfig.ADDRESS_ORDER = PrintConfig.ADDRESS_LABEL = PRINTER;
        PrinterOutput.clear();
        HPRTPrinterHelper.PortClose();
        mRecords = PrintRoutes.printRecords().size();
        // synced stays false until the table exists and has a matching row, so await keeps polling
        // through the sync.
        TestSupport.await(() -> synced("BA_PRINT_TEMPLATE where template_type = '11009'")
                && synced("BA_CONFIG_SYSTEM where param_code = 'labelPrintedNumber'"), "the start's sync");
    }

    /** Reads the caches read-only, so that no table is created while the start's sync makes them. */
    private static boolean synced(String tableWhere) {
        File db = X.app().getDatabasePath("db_tms_main");
        // The file is checked first: opening a missing path read-only throws instead of creating a
        // database.
        if (!db.exists()) return false;
        try (SQLiteDatabase d = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = d.rawQuery("select count(*) from " + tableWhere, null)) {
            return c.moveToFirst() && c.getInt(0) > 0;
        } catch (SQLiteException e) {
            return false;
        }
    }

    private static <T> T seed(String file, int index, Class<T> type) {
        // Parses the named seed file as List<type> and returns one element.
        // TypeToken.getParameterized builds the generic type that the parse needs.
        return StubServer.<List<T>>seed(file, TypeToken.getParameterized(List.class, type).getType()).get(index);
    }

    /**
     * The range is inclusive: labels(0, 2, 3) prints pieces 2 and 3 and never piece 1, as the
     * JLP351 test checks.
     */
    private static PrintBean labels(int orderIndex, int start, int end) {
        PrintBean bean = new PrintBean();
        bean.setPrintLabel(true);
        bean.setStartLabel(start);
        bean.setEndLabel(end);
        bean.setOrderPrintBean(seed("print_orders.json", orderIndex, OrderPrintBean.class));
        return bean;
    }

    /** A job's last output is its print record: wait for it, so none lands in a later test. */
    private void awaitRecords(int n) {
        TestSupport.await(() -> PrintRoutes.printRecords().size() >= mRecords + n, n + " print records");
    }

    private static int count(String t, String p) {
        // The limit of -1 keeps trailing empty strings, so a match at the very end still counts:
        // "A PRINT" splits to ["A ", ""], giving 1. p is a regular expression.
        return t.split(p, -1).length - 1;
    }

    @Test
    public void xt413PrintsVoyageDetailRowsTransportLabelsAndTheCallersLabelRange() {
        PrintBean voyageDtl = new PrintBean();
        voyageDtl.setPrintVoyageDtl(true);
        voyageDtl.setVoyageDtlPrintBean(seed("print_voyages.json", 0, VoyageDtlPrintBean.class));
        PrintBean transport = new PrintBean();
        transport.setPrintTransportLabel(true);
        transport.setTransportHdrPrintList(Arrays.asList(seed("print_transport_labels.json", 0, TransportHdrPrintBean.class),
                seed("print_transport_labels.json", 1, TransportHdrPrintBean.class)));
        // labels 1..7 of a 30-piece order: a range set by the caller prints in full, past the cap labelPrintedNumber = 5
        new BluePrintXT413(Arrays.asList(voyageDtl, labels(1, 1, 7), transport)).print();
        // Ten pages: one voyage detail page, seven labels (1..7) and two transport labels. The
        // nine "PRINT LABEL" counted below are the last two groups.
        TestSupport.await(() -> count(PrinterOutput.read(PRINTER), "PRINT") == 10, "10 pages");
        awaitRecords(1);
        // The first new record lists the printed label ids, one per piece in 1..7.
        assertEquals(7, PrintRoutes.printRecords().get(mRecords).get("tagIds").split(",").length);

        String out = PrinterOutput.read(PRINTER);
        assertTrue(out.startsWith("PAGE 640 800\r\nTEXT 16 16 3 0 1 装车清单\r\n"));
        // one row per voyage detail line, 4 mm apart
        assertTrue(out.contains("TEXT 16 144 2 0 0 YD2026120003\r\nTEXT 16 176 2 0 0 YD2026120001\r\nTEXT 16 208 2 0 0 YD2026120004\r\n"));
        // The bar number is the order number followed by the piece number padded to four digits,
        // so piece 7 ends in 0007.
        assertTrue(out.contains("BARCODE128 16 160 80 0 YD20261200020007\r\nPRINT LABEL"));
        assertTrue(out.contains("QRCODE 16 144 4 TASK001-0002\r\nPRINT LABEL\r\n"));
        assertEquals(9, count(out, "PRINT LABEL"));
    }

    @Test
    public void jlp351PrintsWaybillDeliveryCopyAndTheLabelRange() throws Exception {
        PrintBean bean = labels(0, 2, 3);
        bean.setPrintCustomer(true);
        bean.setPrintDelivery(true);
        new BluePrintJLP351(Arrays.asList(bean)).print();
        TestSupport.await(() -> count(PrinterOutput.read(PRINTER), "PRINT") == 4, "4 pages");
        awaitRecords(2);
        String out = PrinterOutput.read(PRINTER);
        assertTrue(out.startsWith("PAGE 640 640\r\nTEXT 16 16 3 0 1 托运单\r\n"));
        assertTrue(out.contains("PAGE 640 480\r\nTEXT 16 16 3 0 1 提货联\r\n"));
        // The waybill title appears once, so one customer copy was printed.
        assertEquals(1, count(out, "托运单"));
        assertTrue(out.contains("PAGE 560 400\r\nTEXT 16 16 3 0 1 杭州营业部\r\n"));
        // the address wraps at lineCharNum 40 of its ExtentConfigJson, a Chinese character counting 2, lines textHight 4 mm apart
        assertTrue(out.contains("TEXT 16 240 2 0 0 杭州市西湖区文三路100号华星时代广场A座12\r\nTEXT 16 272 2 0 0 楼1201室\r\n"));
        assertTrue(out.contains("TEXT 320 96 2 0 0 3\r\nTEXT 368 96 2 0 0 /\r\nTEXT 400 96 2 0 0 3\r\nBARCODE128 16 160 80 0 YD20261200010003\r\nPRINT LABEL"));
        // The range starts at 2, so piece 1's bar number never appears.
        assertFalse(out.contains("YD20261200010001"));

        // the cover open: the state check says so and closes the port
        BluePrintJLP351 driver = new BluePrintJLP351(Arrays.asList(labels(0, 1, 1)));
        // Reflection reaches the driver's private JQPrinter, so its cover state can be set before
        // print() checks it.
        Field field = BluePrintJLP351.class.getDeclaredField("mJLP351");
        field.setAccessible(true);
        JQPrinter printer = (JQPrinter) field.get(driver);
        printer.printerInfo.isCoverOpen = true;
        driver.print();
        // Both conditions must hold together: the cover toast shown and the port left closed.
        TestSupport.await(() -> "打印机纸仓盖未关闭".equals(TestSupport.lastToast())
                && printer.getPortState() == Port.PORT_STATE.PORT_CLOSED, "the cover's toast, the port closed");
    }

    @Test
    public void hd100PrintsCpclLabelsThroughTheHprtSdk() {
        // a voyage detail is the XT413's alone: the HM order path prints nothing and fails nothing
        PrintBean voyageDtl = new PrintBean();
        voyageDtl.setPrintVoyageDtl(true);
        // printOrder is given a bean that only asks for a voyage detail.
        new BluePrintHD100(Arrays.asList(voyageDtl)).printOrder();
        new BluePrintHD100(Arrays.asList(labels(0, 1, 2))).print();
        // Counting "\r\nPRINT" matches PRINT only at the start of a line, once per label page.
        TestSupport.await(() -> count(PrinterOutput.read(PRINTER), "\r\nPRINT") == 2, "2 labels");
        awaitRecords(1);
        // String.valueOf turns a null toast into "null", so startsWith cannot throw when no toast
        // was shown.
        assertFalse(String.valueOf(TestSupport.lastToast()).startsWith("打印失败"));
        String out = PrinterOutput.read(PRINTER);
        assertTrue(out.startsWith("! 0 200 370 370 1\r\n"));
        assertTrue(out.contains("BARCODE 128 1 0 80 16 200 YD20261200010002\r\nFORM\r\nPRINT\r\n"));
    }

    @Test
    public void wifiSendsTsplToTheSavedAddressAndToastsWhenNoneListens() throws Exception {
        PrintConfig.IS_BLUE_ENABLE = false;
        PrintConfig.IS_WIFI_ENABLE = true;
        String job;
        // A loopback socket on a free port with a backlog of 1. The ten-second timeout makes
        // accept fail instead of hanging if the driver never connects.
        try (ServerSocket printer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            printer.setSoTimeout(10_000);
            PrintConfig.ADDRESS_ORDER = PrintConfig.ADDRESS_LABEL = "127.0.0.1:" + printer.getLocalPort();
            new WifiPrintWH(Arrays.asList(labels(0, 1, 2))).print();
            try (Socket socket = printer.accept(); InputStream in = socket.getInputStream()) {
                // The "\A" delimiter reads the whole stream as one token, up to the driver closing
                // the socket, decoded as GB2312.
                job = new Scanner(in, "GB2312").useDelimiter("\\A").next();
            }
        }
        assertTrue(job.startsWith("SIZE 70 mm,50 mm\r\nGAP 2 mm,0 mm\r\nCLS\r\nTEXT 16,16,\"TSS24.BF2\",0,1,1,\"杭州营业部\"\r\n"));
        assertTrue(job.contains("BARCODE 16,160,\"128\",80,1,0,2,2,\"YD20261200010002\"\r\nPRINT 1,1\r\n"));
        assertEquals(2, count(job, "PRINT 1,1"));

        // The first job's record is awaited before the second job starts, so it cannot land in a
        // later test.
        awaitRecords(1);
        new WifiPrintWH(Arrays.asList(labels(0, 1, 1))).print();
        // The server socket is closed by now, so connecting to the same saved address fails and
        // the toast names that address.
        TestSupport.await(() -> ("连接WIFI打印机失败：" + PrintConfig.ADDRESS_LABEL).equals(TestSupport.lastToast()), "toast");
    }
}
