/*
 * Tests a BasePrinter subclass, defined here, that writes one short text command per page through
 * TSCActivity, so BasePrinter's spooling can be seen in PrinterOutput. The tests show how print()
 * routes each wrapper from PrintConfig's static addresses and the paired devices. Distinct
 * addresses run performPrintOrder and performPrintLabel against their own printer. The same
 * address for both runs performPrint once. pairPrinters resets the shared static flags and the
 * output buffers, and each test sets both addresses before calling print().
 */
package com.prironor.main.moduleprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;

import com.example.tscdll.TSCActivity;
import com.google.gson.Gson;
import com.prironor.main.moduleprint.baseprint.core.BasePrinter;
import com.prironor.main.moduleprint.baseprint.core.PrintSpoolerInterface;
import com.prironor.main.moduleprint.baseprint.entity.bean.PrintWrapper;
import com.prironor.main.moduleprint.baseprint.print.PrintInstance;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintConfig;
import com.prironor.stubs.printer.PrinterOutput;
import com.prironor.testing.TestSupport;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A caller's BasePrinter subclass (the README's example) prints through the spoolers. */
@RunWith(RobolectricTestRunner.class)
public class BasePrinterTest {

    /**
     * Two distinct paired addresses, so order and label output can be told apart in PrinterOutput.
     */
    private static final String ORDER = "00:11:22:33:44:01";
    private static final String LABEL = "00:11:22:33:44:02";

    /** The README's example subclass. */
    static class TscPrinter extends BasePrinter {
        TscPrinter(List<PrintWrapper> list) {
            super(list);
        }

        @Override
        protected PrintSpoolerInterface getPrintSpoolerInterface(String address) {
            // A new PrintInstance is returned for each address asked for.
            return new PrintInstance();
        }

        @Override
        protected void performPrint(PrintWrapper wrapper) {
            send(PrintConfig.ADDRESS_ORDER, "ALL " + wrapper.getOrderPrintBean().getOrderNo());
        }

        @Override
        protected void performPrintOrder(PrintWrapper wrapper) {
            send(PrintConfig.ADDRESS_ORDER, "ORDER " + wrapper.getOrderPrintBean().getOrderNo());
        }

        @Override
        protected void performPrintLabel(PrintWrapper wrapper) {
            send(PrintConfig.ADDRESS_LABEL, "LABEL " + wrapper.getOrderPrintBean().getOrderNo());
        }

        private void send(String address, String text) {
            TSCActivity tsc = new TSCActivity();
            // The command is sent only when openport returns "1"; for any other value nothing is
            // written, so an unpaired address leaves its buffer empty.
            if ("1".equals(tsc.openport(address))) {
                tsc.sendcommand("TEXT 10,10,\"TSS24.BF2\",0,1,1,\"" + text + "\"\r\nPRINT 1,1\r\n");
                // The port is closed after each page, so the next page or wrapper can open the
                // same address again.
                tsc.closeport();
            }
        }
    }

    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    @Before
    public void pairPrinters() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // getRemoteDevice makes device objects for both addresses. Only these two count as bonded,
        // and any other address is unpaired.
        shadowOf(adapter).setBondedDevices(new HashSet<>(Arrays.asList(adapter.getRemoteDevice(ORDER), adapter.getRemoteDevice(LABEL))));
        shadowOf(adapter).setEnabled(true);
        // These PrintConfig flags are static and shared by every test, so they are set again
        // before each one.
        PrintConfig.IS_BLUE_ENABLE = true;
        PrintConfig.IS_WIFI_ENABLE = false;
        PrinterOutput.clear();
    }

    private static PrintWrapper wrapper(String orderNo) {
        PrintWrapper w = new PrintWrapper();
        w.setPrintCustomer(true);
        w.setPrintLabel(true);
        // Only orderNo is filled in, since the subclass reads nothing else from the bean.
        w.setOrderPrintBean(new Gson().fromJson("{\"orderNo\":\"" + orderNo + "\"}", OrderPrintBean.class));
        return w;
    }

    @Test
    public void ordersAndLabelsGoToTheirOwnPrinters() {
        PrintConfig.ADDRESS_ORDER = ORDER;
        PrintConfig.ADDRESS_LABEL = LABEL;
        new TscPrinter(Arrays.asList(wrapper("YD1"), wrapper("YD2"))).print();
        // The two spoolers run independently, so each one is awaited on its own last wrapper, YD2,
        // before anything is asserted.
        TestSupport.await(() -> PrinterOutput.read(LABEL).contains("LABEL YD2"), "labels");
        TestSupport.await(() -> PrinterOutput.read(ORDER).contains("ORDER YD2"), "orders");
        assertTrue(PrinterOutput.read(LABEL).contains("\"LABEL YD1\"\r\nPRINT 1,1"));
        // Each page ends "PRINT 1,1\r\n", so the text after the last PRINT is never empty and
        // split counts correctly: two pages give three pieces, so the count is 2.
        assertEquals(2, PrinterOutput.read(ORDER).split("PRINT").length - 1);
    }

    @Test
    public void labelsPrintWhenTheOrderPrinterIsNotPaired() {
        // This address is not among the bonded devices.
        PrintConfig.ADDRESS_ORDER = "00:11:22:33:44:09";
        PrintConfig.ADDRESS_LABEL = LABEL;
        new TscPrinter(Arrays.asList(wrapper("YD1"))).print();
        TestSupport.await(() -> PrinterOutput.read(LABEL).contains("LABEL YD1"), "labels");
        // The label side still prints, and the toast names the unpaired order address.
        assertEquals("打印机未配对：00:11:22:33:44:09", TestSupport.lastToast());
    }

    @Test
    public void oneAddressPrintsEverythingThroughOneSpooler() {
        PrintConfig.ADDRESS_ORDER = PrintConfig.ADDRESS_LABEL = ORDER;
        new TscPrinter(Arrays.asList(wrapper("YD1"))).print();
        TestSupport.await(() -> PrinterOutput.read(ORDER).contains("ALL YD1"), "one printer");
        // A single PRINT shows that performPrint ran once instead of an order page plus a label
        // page. The label buffer stays empty because no separate label address is used.
        assertEquals(1, PrinterOutput.read(ORDER).split("PRINT").length - 1);
        assertEquals("", PrinterOutput.read(LABEL));
    }
}
