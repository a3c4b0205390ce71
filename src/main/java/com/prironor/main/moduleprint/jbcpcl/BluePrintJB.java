/*
 * Sends the documents a PrintBean selects to two Bluetooth printers: order documents to the order
 * printer address and labels to the label printer address. Each perform method opens a new port on
 * its address with up to three attempts and prints the chosen documents through one
 * BluePrintContentJB. It closes the port in a finally block and only then records the print. mPort
 * is shared and reassigned by both perform methods, and closePrinter closes whichever port is
 * current.
 */
package com.prironor.main.moduleprint.jbcpcl;

import android.util.Log;

import com.gprinternew.io.BluetoothPort;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.entity.dicts.BarcodeType;
import com.prironor.main.moduleprint.BasePrint;
import com.prironor.main.moduleprint.IPrintContent;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintConfig;
import com.prironor.main.moduleprint.utils.BluePrintUtil;

import java.util.ArrayList;
import java.util.List;

public class BluePrintJB extends BasePrint {
    /**
     * Set at the start of each perform method. closePrinter closes this field, so the two methods
     * must not run interleaved on one instance.
     */
    private BluetoothPort mPort;

    public BluePrintJB(List<PrintBean> list) {
        super(list);
    }

    @Override
    protected void performPrint(PrintBean obj) throws Exception {
        if ((obj.isPrintCustomer() || obj.isPrintSutb() || obj.isPrintDelivery() || obj.isPrintDispath()) &&
                BluePrintUtil.checkPrinter(PrintConfig.ADDRESS_ORDER))
            performPrintOrder(obj);


        if ((obj.isPrintLabel() || obj.isPrintAuxiliaryLabel() ||
                obj.isPrintUnLoadLabel() || obj.isPrintPreOrder()) &&
                BluePrintUtil.checkPrinter(PrintConfig.ADDRESS_LABEL))
            performPrintLabel(obj);
    }

    @Override
    protected void performPrintOrder(PrintBean obj) throws Exception {
        // 每次按面单打印机地址建立端口，避免沿用标签打印机的端口
        mPort = new BluetoothPort(PrintConfig.ADDRESS_ORDER);
        // Up to three open attempts; each later attempt runs only if the previous one failed.
        boolean openState = mPort.openPort();
        if (!openState) openState = mPort.openPort();
        if (!openState) openState = mPort.openPort();
        // A record is added only after the port opened and every selected document was sent. A
        // failed open shows a toast and records nothing. An exception skips the record, not the
        // close.
        if (openState) {
            BluePrintContentJB content = new BluePrintContentJB(mPort);
            try {
                // Documents go out in a fixed order, each as its own job: customer, stub,
                // delivery, then delivery stub. The delivery and dispatch flags both print the
                // same delivery template, once even when both are set. The delivery stub also
                // needs isPrintDeliverySub.
                if (obj.isPrintCustomer())
                    content.new PrintOrderCustomer().print(obj.getOrderPrintBean());
                if (obj.isPrintSutb())
                    content.new PrintOrderStub().print(obj.getOrderPrintBean());
                if (obj.isPrintDelivery() || obj.isPrintDispath())
                    content.new PrintOrderDelivery().print(obj.getOrderPrintBean());
                if ((obj.isPrintDelivery() || obj.isPrintDispath()) && BluePrintUtil.isPrintDeliverySub())
                    content.new PrintOrderDeliveryStu().print(obj.getOrderPrintBean());
            } finally {
                closePrinter();
            }
            // Order documents have no piece barcodes, so the record gets null.
            addPrintRecord(obj,null);
        } else {
            ToastUtil.showToast("打开打印机失败!\n1.请重启打印机\n2.请解绑后重新配对蓝牙打印，\n3.在应用内[打印机设置]重新设置打印地址后重试!");
        }
    }

    @Override
    protected void performPrintLabel(PrintBean obj) throws Exception {
        Log.i(TAG, "performPrintLabel thread name:" + Thread.currentThread().getName());
        // 每次按标签打印机地址建立端口，避免沿用面单打印机的端口
        mPort = new BluetoothPort(PrintConfig.ADDRESS_LABEL);
        boolean openState = mPort.openPort();
        if (!openState) openState = mPort.openPort();
        if (!openState) openState = mPort.openPort();
        if (openState) {
            BluePrintContentJB content = new BluePrintContentJB(mPort);
            // Collects the barcode of each label actually sent, for the print record.
            List<String> printAfterItemBarCodes = new ArrayList<>();
            try {
                if (obj.isPrintAuxiliaryLabel())
                    content.new PrintAuxiliaryLabel().print(obj.getOrderPrintBean());
                if (obj.isPrintPreOrder())
                    content.new PrintPreOrder().print(obj.getPreOrderPrintBean());
                if (obj.isPrintUnLoadLabel())
                    content.new PrintUnLoadLabel().print(obj.getOrderPrintBean());
                if (obj.isPrintLabel()) {
                    IPrintContent<OrderPrintBean> printLabel = content.new PrintLabel();
                    List<String> itemBarcodes = obj.getOrderBarNoList();
                    OrderPrintBean orderPrintBean = obj.getOrderPrintBean();
                    // With no explicit list, pieces startLabel to endLabel print inclusive, e.g. 2
                    // to 4 prints pieces 2, 3 and 4, and a start above the end prints none. The
                    // one bean is changed for each piece, and its curQty also decides the HD
                    // template inside PrintLabel.
                    if (itemBarcodes == null || itemBarcodes.size() == 0) {
                        for (int i = obj.getStartLabel(); i <= obj.getEndLabel(); i++) {
                            orderPrintBean.setCurQty(i);
                            String barcode = orderPrintBean.getOrderNo() + BarcodeType.formatOrderBarNoByIndex(i);
                            orderPrintBean.setOrderBarNo(barcode);
                            printLabel.print(orderPrintBean);
                            printAfterItemBarCodes.add(barcode);
                        }
                    } else {
                        // With a list, pieces 1 to itemQty are generated and only those whose
                        // barcode appears in the list print. A barcode listed twice prints twice,
                        // and entries matching no generated barcode are ignored.
                        for (int i = 1; i <= orderPrintBean.getItemQty(); i++) {
                            orderPrintBean.setCurQty(i);
                            String barcode = orderPrintBean.getOrderNo() + BarcodeType.formatOrderBarNoByIndex(i);
                            orderPrintBean.setOrderBarNo(barcode);
                            for (String itemBarcode : itemBarcodes) {
                                if (itemBarcode.equals(barcode)) {
                                    printLabel.print(orderPrintBean);
                                    printAfterItemBarCodes.add(barcode);
                                }
                            }
                        }
                    }
                }
            } finally {
                closePrinter();
            }
            // Reached only when every selected label was sent without an exception.
            addPrintRecord(obj, printAfterItemBarCodes);
        } else {
            ToastUtil.showToast("打开打印机失败!\n1.请重启打印机\n2.请解绑后重新配对蓝牙打印，\n3.在应用内[打印机设置]重新设置打印地址后重试!");
        }
    }


    /**
     * Waits 800 ms, then closes the current mPort. It runs from finally blocks, so it also
     * executes after a print throws.
     */
    private void closePrinter() throws Exception {
        Thread.sleep(800);
        mPort.closePort();
    }

}
