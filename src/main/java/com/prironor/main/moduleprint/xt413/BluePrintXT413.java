/*
 * Drives one print job on the XT413 through the static zpSDK API, splitting the requested document
 * flags into an order-printer pass and a label-printer pass. performPrint checks each printer's
 * address with BluePrintUtil before calling the matching perform method, so either pass can run
 * alone. Each pass opens the printer with openPrinter and renders through inner classes of a fresh
 * BluePrintContentXT413. It then calls zp_close in a finally block. Print records are added after
 * the order pass, and inside the label pass for order labels, with the bar numbers actually
 * printed.
 */
package com.prironor.main.moduleprint.xt413;

import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.core.util.X;
import com.prironor.main.core.util.log.LogUtils;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.cache.ConfigSystemAccess;
import com.prironor.main.modulebase.entity.dicts.BarcodeType;
import com.prironor.main.modulebase.entity.dicts.ParamCode;
import com.prironor.main.moduleprint.BasePrint;
import com.prironor.main.moduleprint.IPrintContent;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintConfig;
import com.prironor.main.moduleprint.entity.bean.TransportHdrPrintBean;
import com.prironor.main.moduleprint.utils.BluePrintUtil;

import java.util.ArrayList;
import java.util.List;

public class BluePrintXT413 extends BasePrint {

    public BluePrintXT413(List<PrintBean> printList) {
        super(printList);
    }

    @Override
    protected void performPrint(PrintBean printBean) throws Exception {
        // Every flag in this group goes to the order printer, so a request with none of them never
        // touches that address.
        if(printBean.isPrintCustomer() || printBean.isPrintSutb() ||
                printBean.isPrintDelivery() || printBean.isPrintDispath() || printBean.isPrintVoyageDtl()){
            if(BluePrintUtil.checkPrinter(PrintConfig.ADDRESS_ORDER)){
                performPrintOrder(printBean);
            }
        }
        // This group is checked independently of the order group, so one PrintBean can produce
        // output on both printers in sequence, order printer first.
        if(printBean.isPrintLabel() || printBean.isPrintVoyage() ||
                printBean.isPrintTransportLabel() || printBean.isPrintAuxiliaryLabel() ||
                printBean.isPrintUnLoadLabel() || printBean.isPrintPreOrder()){
            if(BluePrintUtil.checkPrinter(PrintConfig.ADDRESS_LABEL)){
                performPrintLabel(printBean);
            }
        }
    }

    @Override
    protected void performPrintOrder(PrintBean printBean) throws Exception {
        // On failure openPrinter has already shown a toast and called zp_close, so returning here
        // leaves nothing open and adds no record.
        if (!openPrinter(PrintConfig.ADDRESS_ORDER)){
            return;
        }
        //打开成功，开始打印操作
        BluePrintContentXT413 contentXT413 = new BluePrintContentXT413();

        try {
            if(printBean.isPrintCustomer()){
                contentXT413.new PrintOrderCustomer().print(printBean.getOrderPrintBean());
            }
            if(printBean.isPrintSutb()){
                contentXT413.new PrintOrderSub().print(printBean.getOrderPrintBean());
            }
            if(printBean.isPrintDelivery() || printBean.isPrintDispath()){
                contentXT413.new PrintOrderDelivery().print(printBean.getOrderPrintBean());
            }
            // The delivery stub needs both a delivery or dispatch flag and the BluePrintUtil
            // setting, and it prints after the delivery copy.
            if((printBean.isPrintDelivery() || printBean.isPrintDispath()) &&
                    BluePrintUtil.isPrintDeliverySub()){
                contentXT413.new PrintOrderDeliveryStu().print(printBean.getOrderPrintBean());
            }
            if(printBean.isPrintVoyageDtl()){
                contentXT413.new PrintVoyageDtl().print(printBean.getVoyageDtlPrintBean());
            }
        } finally {
            //end打印
            zpSDK.zpSDK.zpSDK_2.zp_close();
        }
        // Reached only if every print call returned normally; an exception skips the record, not
        // the close. A null bar-number list marks a waybill print.
        addPrintRecord(printBean,null);
    }

    /**
     * 打印标签操作
     */
    @Override
    protected void performPrintLabel(PrintBean printBean) throws Exception {
        // The maximum is read and parsed before the printer is opened, so a value that
        // Integer.parseInt rejects throws before any connection is made.
        String number = new ConfigSystemAccess(X.app()).query(ParamCode.LABEL_PRINT_MAX).getParamValue();
        number = CommonUtil.judgmentCostValue(number);
        int labelPrintMax = Integer.parseInt(number);
        LogUtils.i("labelPrintMax:" + labelPrintMax);
        if (!openPrinter(PrintConfig.ADDRESS_LABEL)){
            return;
        }
        //打开成功，开始打印操作
        BluePrintContentXT413 contentXT413 = new BluePrintContentXT413();
        try {
            if(printBean.isPrintAuxiliaryLabel()){
                contentXT413.new PrintAuxiliaryLabel().print(printBean.getOrderPrintBean());
            }
            if(printBean.isPrintPreOrder()){
                contentXT413.new PrintPreOrder().print(printBean.getPreOrderPrintBean());
            }
            if(printBean.isPrintUnLoadLabel()){
                contentXT413.new PrintUnLoadLabel().print(printBean.getOrderPrintBean());
            }
            if(printBean.isPrintLabel()){
                // labelPrintMax is handed to the label renderer; the loops below do not use it to
                // limit how many labels they print.
                IPrintContent printLabel = contentXT413.new PrintLabel(labelPrintMax);
                //重打单号
                List<String> reprintBarNo = printBean.getOrderBarNoList();
                List<String> printedBarNoList = new ArrayList<>();
                OrderPrintBean orderPrintBean = printBean.getOrderPrintBean();
                // A null or empty reprint list means a fresh range print; otherwise only the
                // listed bar numbers are reprinted.
                if(reprintBarNo == null || reprintBarNo.size() == 0){
                    // The range is inclusive: startLabel 2 and endLabel 4 print labels 2, 3 and 4,
                    // each with bar number orderNo plus the suffix for its index. The same bean is
                    // changed on each pass, so afterwards it holds the last index and bar number.
                    for(int i = printBean.getStartLabel(); i <= printBean.getEndLabel(); i++){
                        orderPrintBean.setCurQty(i);
                        orderPrintBean.setOrderBarNo(orderPrintBean.getOrderNo()+ BarcodeType.formatOrderBarNoByIndex(i));
                        printLabel.print(orderPrintBean);
                        printedBarNoList.add(orderPrintBean.getOrderBarNo());
                    }
                }else{
                    // Reprint mode rebuilds every bar number from 1 to itemQty and prints an index
                    // only when it equals an entry in the list. An entry outside that range prints
                    // nothing, and a duplicate entry prints the label twice.
                    for(int i=1; i<=orderPrintBean.getItemQty(); i++){
                        orderPrintBean.setCurQty(i);
                        orderPrintBean.setOrderBarNo(orderPrintBean.getOrderNo()+ BarcodeType.formatOrderBarNoByIndex(i));
                        for(String reprintedBarNo : reprintBarNo){
                            LogUtils.i("orderPrintBean.getOrderBarNo():" + orderPrintBean.getOrderBarNo());
                            if(reprintedBarNo.equals(orderPrintBean.getOrderBarNo())){
                                printLabel.print(orderPrintBean);
                                printedBarNoList.add(orderPrintBean.getOrderBarNo());
                            }
                        }
                    }
                }
                // This sits inside the try and under isPrintLabel, so only order labels are
                // recorded here, and only when every label call above returned normally.
                addPrintRecord(printBean,printedBarNoList);
            }
            if(printBean.isPrintVoyage()){
                contentXT413.new PrintVoyage().print(printBean.getVoyageDtlPrintBean());
            }
            if(printBean.isPrintTransportLabel()){
                IPrintContent printTransportLabel = contentXT413.new PrintTransportLabel();
                List<TransportHdrPrintBean> transportList = printBean.getTransportHdrPrintList();
                // Transport labels print in list order, one print call per entry.
                for(int i=0; i<transportList.size(); i++){
                    TransportHdrPrintBean transportHdrPrintBean = transportList.get(i);
                    printTransportLabel.print(transportHdrPrintBean);
                }
            }
        } finally {
            //end打印
            zpSDK.zpSDK.zpSDK_2.zp_close();
        }
    }

    /**
     * Calls OpenPrinter up to three times on the same address, and success on any attempt returns
     * true at once. After the third failure it shows a toast and calls zp_close before returning
     * false.
     */
    private boolean openPrinter(String address){
        //打开打印机操作
        if(!zpSDK.zpSDK.zpSDK_2.OpenPrinter(address)){
            //3次机会尝试重连
            if(!zpSDK.zpSDK.zpSDK_2.OpenPrinter(address)){
                if(!zpSDK.zpSDK.zpSDK_2.OpenPrinter(address)){
                    ToastUtil.showToast("打开打印失败！");
                    zpSDK.zpSDK.zpSDK_2.zp_close();
                    return false;
                }
            }
        }
        return true;
    }

}
