/*
 * Prints order notes and cargo labels on a JLP351 printer through one JQPrinter, handling one
 * PrintBean per call. performPrint sends the customer, stub and delivery notes to
 * performPrintOrder at the order address, and labels to performPrintLabel at the label address.
 * Each path opens the port, checks it with getPrinterState, prints through BluePrintContentJLP351
 * inner classes and closes the port in a finally block. It then reports the job with
 * addPrintRecord.
 */
package com.prironor.main.moduleprint.jlp351;

import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.entity.dicts.BarcodeType;
import com.prironor.main.moduleprint.BasePrint;
import com.prironor.main.moduleprint.IPrintContent;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintConfig;
import com.prironor.main.moduleprint.jlp351.printer.JQPrinter;
import com.prironor.main.moduleprint.jlp351.printer.Port;
import com.prironor.main.moduleprint.utils.BluePrintUtil;

import java.util.ArrayList;
import java.util.List;

public class BluePrintJLP351 extends BasePrint {

    /**
     * Single JQPrinter made in the constructor and shared by both print paths; each path reopens
     * it at its own address.
     */
    private JQPrinter mJLP351;

    public BluePrintJLP351(List<PrintBean> printBeans) {
        super(printBeans);
        mJLP351 = new JQPrinter();
    }


    @Override
    protected void performPrintOrder(final PrintBean printBean) throws Exception {

        BluePrintContentJLP351 content = new BluePrintContentJLP351(mJLP351);
        // The port must be opened before getPrinterState, which reads the port state and queries
        // the printer. A failed check closes the port and returns without addPrintRecord.
        mJLP351.open(PrintConfig.ADDRESS_ORDER, JQPrinter.PRINTER_TYPE.JLP351);

        if (!getPrinterState()) {
            mJLP351.close();
            return;
        }

        try {
            OrderPrintBean orderPrintBean = printBean.getOrderPrintBean();
            if (printBean.isPrintCustomer()) {
                // Notes print in a fixed order: customer, then stub, then delivery. An exception
                // in one skips the rest, and after the finally block closes the port it also skips
                // addPrintRecord.
                content.new PrintOrderCustomer().print(orderPrintBean);
            }
            if (printBean.isPrintSutb()) {
                content.new PrintOrderStub().print(orderPrintBean);
            }
            // One delivery note covers both the delivery and dispatch flags, so setting both still
            // prints it once.
            if (printBean.isPrintDelivery() || printBean.isPrintDispath()) {
                content.new PrintOrderDelivery().print(orderPrintBean);
            }
        } finally {
            mJLP351.close();
        }
        // Order notes carry no bar numbers, hence the null list.
        addPrintRecord(printBean, null);
    }

    @Override
    protected void performPrintLabel(final PrintBean printBean) throws Exception {

        // performPrint already checks isPrintLabel; this check covers direct calls.
        if (!printBean.isPrintLabel()) {
            return;
        }

        mJLP351.open(PrintConfig.ADDRESS_LABEL, JQPrinter.PRINTER_TYPE.JLP351);

        if (!getPrinterState()) {
            mJLP351.close();
            return;
        }

        OrderPrintBean orderPrintBean = printBean.getOrderPrintBean();
        List<String> printBarmaList = new ArrayList<>();
        BluePrintContentJLP351 content = new BluePrintContentJLP351(mJLP351);
        IPrintContent printLabel = content.new PrintLabel();
        List<String> orderBarNoList = printBean.getOrderBarNoList();
        try {
            // With no selected bar numbers the inclusive range startLabel to endLabel is printed.
            // For example, start 2 and end 4 print indexes 2, 3 and 4, while a start above the end
            // prints nothing and records an empty list.
            if (orderBarNoList == null || orderBarNoList.size() == 0) {
                // 选择打印范围
                for (int i = printBean.getStartLabel(); i <= printBean.getEndLabel(); i++) {
                    // The same OrderPrintBean is overwritten on every pass, so after the loop its
                    // curQty and orderBarNo hold the last index printed.
                    orderPrintBean.setCurQty(i);
                    orderPrintBean.setOrderBarNo(orderPrintBean.getOrderNo() + BarcodeType.formatOrderBarNoByIndex(i));
                    printLabel.print(orderPrintBean);
                    printBarmaList.add(orderPrintBean.getOrderBarNo());
                }
            } else {
                // 已勾选的条码,没有选的不打印
                for (int i = 1; i <= orderPrintBean.getItemQty(); i++) {
                    // Each index from 1 to itemQty is rebuilt and printed once for each equal
                    // entry in the selected list. A listed bar number that no index produces
                    // prints nothing, and a repeated one prints and is recorded twice.
                    orderPrintBean.setCurQty(i);
                    orderPrintBean.setOrderBarNo(orderPrintBean.getOrderNo() + BarcodeType.formatOrderBarNoByIndex(i));
                    for (String orderBarNo : orderBarNoList) {
                        if (orderBarNo.equals(orderPrintBean.getOrderBarNo())) {
                            printLabel.print(orderPrintBean);
                            printBarmaList.add(orderPrintBean.getOrderBarNo());
                        }
                    }
                }
            }
        } finally {
            mJLP351.close();
        }
        addPrintRecord(printBean, printBarmaList);
    }

    /**
     * Checks run in order: port open, the state query, cover, paper, battery. The first failure
     * shows a toast and returns false, and the printerInfo flags are read only after the query
     * succeeds.
     */
    private boolean getPrinterState() {
        if (mJLP351.getPortState() != Port.PORT_STATE.PORT_OPEND) {
            ToastUtil.showToast("蓝牙错误");
            return false;
        }
        if (!mJLP351.getPrinterState(3000)) {
            ToastUtil.showToast("获取打印机状态失败");
            return false;
        }
        if (mJLP351.printerInfo.isCoverOpen) {
            ToastUtil.showToast("打印机纸仓盖未关闭");
            return false;
        }
        if (mJLP351.printerInfo.isNoPaper) {
            ToastUtil.showToast("打印机缺纸");
            return false;
        }
        if (mJLP351.printerInfo.isBatteryLow) {
            ToastUtil.showToast("打印机电量低");
            return false;
        }
        return true;
    }

    /**
     * 打印实现(可修改此方法实现不同的打印机)
     */
    @Override
    protected void performPrint(final PrintBean printBean) throws Exception {

        // Order notes run before labels, each gated by BluePrintUtil.checkPrinter on its own
        // address; an exception from the order path keeps the label path from running.
        if ((printBean.isPrintCustomer() || printBean.isPrintSutb() || printBean.isPrintDelivery() || printBean.isPrintDispath())
                && BluePrintUtil.checkPrinter(PrintConfig.ADDRESS_ORDER)) {
            performPrintOrder(printBean);
        }

        if (printBean.isPrintLabel() && BluePrintUtil.checkPrinter(PrintConfig.ADDRESS_LABEL)) {
            performPrintLabel(printBean);
        }

    }

}
