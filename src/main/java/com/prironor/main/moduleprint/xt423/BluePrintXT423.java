/*
 * Drives one print job on the XT423 by connecting a zpBluetoothPrinter for each pass and rendering
 * with BluePrintContentXT423. performPrint sends the order-document flags to the order printer and
 * the label flags to the label printer, each only after BluePrintUtil accepts that printer's
 * address. Each pass creates its own printer object and returns with a toast if connect fails.
 * Otherwise it prints inside a try and disconnects in finally. A print record follows each pass
 * only when every print call in it returned normally.
 */
package com.prironor.main.moduleprint.xt423;

import com.prironor.main.core.util.X;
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

public class BluePrintXT423 extends BasePrint {

    public BluePrintXT423(List<PrintBean> printList) {
        super(printList);
    }

    @Override
    protected void performPrint(PrintBean printBean) throws Exception {
        if(printBean.isPrintCustomer() || printBean.isPrintSutb() ||
                printBean.isPrintDelivery() || printBean.isPrintDispath()){
            if(BluePrintUtil.checkPrinter(PrintConfig.ADDRESS_ORDER)){
                performPrintOrder(printBean);
            }
        }
        if(printBean.isPrintLabel() || printBean.isPrintAuxiliaryLabel() ||
                printBean.isPrintUnLoadLabel() || printBean.isPrintPreOrder()){
            if(BluePrintUtil.checkPrinter(PrintConfig.ADDRESS_LABEL)){
                performPrintLabel(printBean);
            }
        }
    }

    @Override
    protected void performPrintOrder(PrintBean printBean) throws Exception {
        // A new printer object is made for each pass and handed to the content class, which never
        // connects or disconnects it itself.
        zpBluetoothPrinter zpBluetoothPrinter = new zpBluetoothPrinter(X.app());
        // On connect failure nothing is printed and no record is added.
        if(!zpBluetoothPrinter.connect(PrintConfig.ADDRESS_ORDER)){
            ToastUtil.showToast("打开运单打印机失败");
            return;
        }
        //打开成功，开始打印操作
        BluePrintContentXT423 contentXT423 = new BluePrintContentXT423(zpBluetoothPrinter);

        try {
            if(printBean.isPrintCustomer()){
                contentXT423.new PrintOrderCustomer().print(printBean.getOrderPrintBean());
            }
            if(printBean.isPrintSutb()){
                contentXT423.new PrintOrderStub().print(printBean.getOrderPrintBean());
            }
            if(printBean.isPrintDelivery() || printBean.isPrintDispath()){
                contentXT423.new PrintOrderDelivery().print(printBean.getOrderPrintBean());
            }
            // The delivery stub also depends on BluePrintUtil.isPrintDeliverySub() and prints
            // after the delivery copy.
            if((printBean.isPrintDelivery() || printBean.isPrintDispath()) &&
                    BluePrintUtil.isPrintDeliverySub()){
                contentXT423.new PrintOrderDeliveryStub().print(printBean.getOrderPrintBean());
            }
        } finally {
            zpBluetoothPrinter.disconnect();
        }
        // The record is written only if every print call returns normally.
        addPrintRecord(printBean,null);
    }

    /**
     * 打印标签操作
     */
    @Override
    protected void performPrintLabel(PrintBean printBean) throws Exception {
        // Collects bar numbers in print order for the record; it stays empty when isPrintLabel is
        // false.
        List<String> printedBarNoList = new ArrayList<>();

        zpBluetoothPrinter zpBluetoothPrinter = new zpBluetoothPrinter(X.app());
        if(!zpBluetoothPrinter.connect(PrintConfig.ADDRESS_LABEL)){
            ToastUtil.showToast("打开标签打印机失败");
            return;
        }

        //打开成功，开始打印操作
        BluePrintContentXT423 contentXT423 = new BluePrintContentXT423(zpBluetoothPrinter);
        try {
            if(printBean.isPrintAuxiliaryLabel()){
                contentXT423.new PrintAuxiliaryLabel().print(printBean.getOrderPrintBean());
            }
            if(printBean.isPrintPreOrder()){
                contentXT423.new PrintPreOrder().print(printBean.getPreOrderPrintBean());
            }
            if(printBean.isPrintUnLoadLabel()){
                contentXT423.new PrintUnLoadLabel().print(printBean.getOrderPrintBean());
            }
            if(printBean.isPrintLabel()){
                IPrintContent printLabel = contentXT423.new PrintLabel();
                //重打单号
                List<String> reprintBarNo = printBean.getOrderBarNoList();
                OrderPrintBean orderPrintBean = printBean.getOrderPrintBean();
                // A null or empty reprint list means a fresh inclusive range: startLabel 1 and
                // endLabel 3 print indexes 1, 2 and 3. Otherwise only the listed bar numbers are
                // reprinted.
                if(reprintBarNo == null || reprintBarNo.size() == 0){
                    for(int i = printBean.getStartLabel(); i <= printBean.getEndLabel(); i++){
                        orderPrintBean.setCurQty(i);
                        orderPrintBean.setOrderBarNo(orderPrintBean.getOrderNo()+ BarcodeType.formatOrderBarNoByIndex(i));
                        printLabel.print(orderPrintBean);
                        printedBarNoList.add(orderPrintBean.getOrderBarNo());
                    }
                }else{
                    // Every index from 1 to itemQty is rebuilt and printed only on an exact match.
                    // A listed bar number not built from orderNo within that range prints nothing,
                    // and a duplicate entry prints twice.
                    for(int i=1; i<=orderPrintBean.getItemQty(); i++){
                        orderPrintBean.setCurQty(i);
                        orderPrintBean.setOrderBarNo(orderPrintBean.getOrderNo()+ BarcodeType.formatOrderBarNoByIndex(i));
                        for(String reprintedBarNo : reprintBarNo){
                            if(reprintedBarNo.equals(orderPrintBean.getOrderBarNo())){
                                printLabel.print(orderPrintBean);
                                printedBarNoList.add(orderPrintBean.getOrderBarNo());
                            }
                        }
                    }
                }
            }
        } finally {
            zpBluetoothPrinter.disconnect();
        }
        // Called even when no order label was printed, with an empty list in that case; it is
        // skipped if any print call threw.
        addPrintRecord(printBean,printedBarNoList);
    }

}
