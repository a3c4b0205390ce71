/*
 * Prints order notes and labels on TSC printers at the order and label addresses from PrintConfig.
 * performPrint sends order notes to the order printer and every kind of label to the label
 * printer. Each path opens a new TSCActivity port and goes on only when openport returns "1". It
 * then prints through BluePrintContentTsc inner classes, closes the port in a finally block and
 * calls addPrintRecord. Any other openport result shows a toast and records nothing.
 */
package com.prironor.main.moduleprint.tsc;

import com.example.tscdll.TSCActivity;
import com.prironor.main.core.util.log.LogUtils;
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

public class BluePrintTsc extends BasePrint {

    public BluePrintTsc(List<PrintBean> printBeans) {
        super(printBeans);
    }

    /**
     * 打印实现(可修改此方法实现不同的打印机)
     */
    @Override
    protected void performPrint(final PrintBean printBean) throws Exception {
        if ((printBean.isPrintCustomer() || printBean.isPrintSutb() || printBean.isPrintDelivery() || printBean.isPrintDispath())
                && BluePrintUtil.checkPrinter(PrintConfig.ADDRESS_ORDER)) {
            performPrintOrder(printBean);
        }

        // The label path runs if any of the four label kinds is requested, not only cargo labels.
        if ((printBean.isPrintLabel() || printBean.isPrintAuxiliaryLabel() || printBean.isPrintUnLoadLabel() || printBean.isPrintPreOrder())
                && BluePrintUtil.checkPrinter(PrintConfig.ADDRESS_LABEL)) {
            performPrintLabel(printBean);
        }
    }


    @Override
    protected void performPrintOrder(final PrintBean printBean) throws Exception {
        // A new TSCActivity is made on each call, so no connection is kept between prints.
        TSCActivity tsc = new TSCActivity();
        String returnPrint = tsc.openport(PrintConfig.ADDRESS_ORDER);
        LogUtils.i("打开打印机" + returnPrint);

        BluePrintContentTsc blueprintContent = new BluePrintContentTsc(tsc);
        // Only the exact string 1 counts as an opened port; any other value, including null, takes
        // the toast branch.
        if ("1".equals(returnPrint)) {
            try {
                if (printBean.isPrintCustomer()) {
                    blueprintContent.new PrintOrderCustomer().print(printBean.getOrderPrintBean());
                }
                if (printBean.isPrintSutb()) {
                    blueprintContent.new PrintOrderStub().print(printBean.getOrderPrintBean());
                }
                if (printBean.isPrintDelivery() || printBean.isPrintDispath()) {
                    // Delivery and dispatch flags share one delivery note, which prints once.
                    blueprintContent.new PrintOrderDelivery().print(printBean.getOrderPrintBean());
                }
            } finally {
                tsc.closeport();
            }
            // addPrintRecord is reached only if none of the prints throws; the port closes anyway.
            addPrintRecord(printBean,null);
        }else{
            ToastUtil.showToast("打开票据打印机失败!\n1.请重启打印机\n2.请解绑后重新配对蓝牙打印，\n3.在应用内[打印机设置]重新设置打印地址后重试!");
        }
    }

    @Override
    protected void performPrintLabel(final PrintBean printBean) throws Exception {
        TSCActivity tsc = new TSCActivity();
        String returnPrint = tsc.openport(PrintConfig.ADDRESS_LABEL);
        LogUtils.i("打开标签打印机" + returnPrint);

        // 执行操作
        if ("1".equals(returnPrint)) {

            BluePrintContentTsc blueprintContent = new BluePrintContentTsc(tsc);
            List<String> printBarmaList = new ArrayList<>();

            try {
                /** 打印辅助标签 **/
                if (printBean.isPrintAuxiliaryLabel()) {
                    blueprintContent.new PrintAuxiliaryLabel().print(printBean.getOrderPrintBean());
                }
                /** 打印到货通知 **/
                if (printBean.isPrintPreOrder()) {
                    // The pre-order notice prints from getPreOrderPrintBean; the other label kinds
                    // print from getOrderPrintBean.
                    blueprintContent.new PrintPreOrder().print(printBean.getPreOrderPrintBean());
                }
                /** 打印卸货标签 **/
                if (printBean.isPrintUnLoadLabel()) {
                    blueprintContent.new PrintUnLoadLabel().print(printBean.getOrderPrintBean());
                }

                /** 打印货物标签 **/
                if (printBean.isPrintLabel()) {
                    IPrintContent printLabel = blueprintContent.new PrintLabel();
                    List<String> orderBarNoList = printBean.getOrderBarNoList();
                    OrderPrintBean orderPrintBean = printBean.getOrderPrintBean();
                    // With no selected bar numbers the inclusive range startLabel to endLabel is
                    // printed. For example, start 1 and end 3 print indexes 1, 2 and 3, each bar
                    // number being the order number followed by
                    // BarcodeType.formatOrderBarNoByIndex of the index.
                    if (orderBarNoList == null || orderBarNoList.size() == 0) {
                        // 选择打印范围
                        for (int i = printBean.getStartLabel(); i <= printBean.getEndLabel(); i++) {
                            orderPrintBean.setCurQty(i);
                            orderPrintBean.setOrderBarNo(orderPrintBean.getOrderNo() + BarcodeType.formatOrderBarNoByIndex(i));
                            printLabel.print(orderPrintBean);
                            printBarmaList.add(orderPrintBean.getOrderBarNo());
                        }
                    } else {
                        // 已勾选的条码,没有选的不打印
                        for (int i = 1; i <= orderPrintBean.getItemQty(); i++) {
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
                }
            } finally {
                tsc.closeport();
            }
            // Only cargo labels add to printBarmaList, so a job with only auxiliary, unload or
            // pre-order output records an empty list.
            addPrintRecord(printBean, printBarmaList);
        }else{
            ToastUtil.showToast("打开标签打印机失败!\n1.请重启打印机\n2.请解绑后重新配对蓝牙打印，\n3.在应用内[打印机设置]重新设置打印地址后重试!");
        }
    }
}
