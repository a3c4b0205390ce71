/*
 * Prints one PrintBean over Bluetooth, sending order documents to the order printer address and
 * label-type jobs to the label printer address. Each group runs only when
 * BluePrintUtil.checkPrinter accepts its address. Both paths open the single static helper port
 * with one retry, render through BluePrintConentHM's inner classes, and then record the job with
 * addPrintRecord. The order path runs first and closes the port afterwards. The label path leaves
 * its port open.
 */
package com.prironor.main.moduleprint.hma300;

import HPRTAndroidSDKA300.BTOperator;
import HPRTAndroidSDKA300.HPRTPrinterHelper;

import android.util.Log;

import com.prironor.main.core.util.X;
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

public class BluePrintHM extends BasePrint {

    /**
     * The helper instance is created here but not kept. BTOperator.isShake is a static flag, so it
     * stays false for the whole process.
     */
    public BluePrintHM(List<PrintBean> printBeanList) {
        super(printBeanList);
        new HPRTPrinterHelper(X.app(), HPRTPrinterHelper.PRINT_NAME_A300);
        BTOperator.isShake = false;
    }

    @Override
    protected void performPrint(PrintBean printBean) throws Exception {
        // The order path runs before the label path. An exception thrown while printing order
        // documents means the label jobs for this bean are never sent.
        if ((printBean.isPrintCustomer() || printBean.isPrintSutb()
                || printBean.isPrintDelivery() || printBean.isPrintDispath())
                && BluePrintUtil.checkPrinter(PrintConfig.ADDRESS_ORDER)) {
            performPrintOrder(printBean);
        }
        if ((printBean.isPrintLabel() || printBean.isPrintAuxiliaryLabel()
                || printBean.isPrintUnLoadLabel() || printBean.isPrintPreOrder())
                && BluePrintUtil.checkPrinter(PrintConfig.ADDRESS_LABEL)) {
            performPrintLabel(printBean);
        }
    }

    @Override
    protected void performPrintLabel(PrintBean printBean) throws Exception {
        Log.i(TAG, "performPrintLabel thread name:" + Thread.currentThread().getName());
        int isOpen;

      // A return value of 0 counts as open. A failed first attempt gets exactly one retry. A port
      // that is already open is used as is.
      if(!HPRTPrinterHelper.IsOpened()){
         isOpen = HPRTPrinterHelper.PortOpen("Bluetooth,"+ PrintConfig.ADDRESS_LABEL);
        if (isOpen != 0) {
            isOpen = HPRTPrinterHelper.PortOpen("Bluetooth,"+ PrintConfig.ADDRESS_LABEL);
        }
      } else {
          isOpen = 0;
      }
        Log.i("打开标签打印机：", isOpen + "");
        if (isOpen == 0) {
            // Jobs go out in a fixed order: auxiliary, pre-order, unload, then the piece labels.
            // Each template set is a separate page.
            BluePrintConentHM content = new BluePrintConentHM();

            if (printBean.isPrintAuxiliaryLabel()) {
                content.new PrintAuxiliaryLabel().print(printBean.getOrderPrintBean());
            }

            if (printBean.isPrintPreOrder()) {
                content.new PrintPreOrder().print(printBean.getPreOrderPrintBean());
            }

            if (printBean.isPrintUnLoadLabel()) {
                content.new PrintUnLoadLabel().print(printBean.getOrderPrintBean());
            }

            if (printBean.isPrintLabel()) {
                IPrintContent task = content.new PrintLabel();
                // If the list is empty, pieces startLabel to endLabel are printed inclusive, e.g.
                // 2 to 4 prints pieces 2, 3 and 4. Otherwise, pieces 1 to itemQty are generated,
                // and only those whose bar number appears in the list are printed. A bar number
                // listed twice prints and is recorded twice.
                List<String> orderBarNos = printBean.getOrderBarNoList();
                List<String> printOrderBarNos = new ArrayList<>();
                OrderPrintBean orderPrintBean = printBean.getOrderPrintBean();
                if (orderBarNos == null || orderBarNos.size() == 0) {
                    for (int i = printBean.getStartLabel(); i <= printBean.getEndLabel(); i++) {
                        // The same bean is changed on every pass, so after the loop it holds the
                        // last piece's quantity and bar number.
                        orderPrintBean.setCurQty(i);
                        orderPrintBean.setOrderBarNo(orderPrintBean.getOrderNo() + BarcodeType.formatOrderBarNoByIndex(i));
                        task.print(orderPrintBean);
                        printOrderBarNos.add(orderPrintBean.getOrderBarNo());
                    }
                } else {
                    for (int i = 1; i <= orderPrintBean.getItemQty(); i++) {
                        orderPrintBean.setCurQty(i);
                        orderPrintBean.setOrderBarNo(orderPrintBean.getOrderNo() + BarcodeType.formatOrderBarNoByIndex(i));
                        for (String barNo : orderBarNos) {
                            if (barNo.equals(orderPrintBean.getOrderBarNo())) {
                                task.print(orderPrintBean);
                                printOrderBarNos.add(orderPrintBean.getOrderBarNo());
                            }
                        }
                    }
                }
                // Only the generated bar numbers actually sent are recorded. If nothing matched,
                // or startLabel exceeds endLabel, the list is empty.
                addPrintRecord(printBean,printOrderBarNos);
            }
        } else {
            ToastUtil.showToast("打开打印机失败!\n1.请重启打印机\n2.请解绑后重新配对蓝牙打印，\n3.在应用内[打印机设置]重新设置打印地址后重试!");
        }
    }

    @Override
    protected void performPrintOrder(PrintBean printBean) throws Exception {
        int isOpen;
        // A port left open by the label path is the label printer's: reuse it only when the order
        // printer has the same address.
        if (HPRTPrinterHelper.IsOpened() && !PrintConfig.ADDRESS_ORDER.equals(PrintConfig.ADDRESS_LABEL)) {
            HPRTPrinterHelper.PortClose();
        }
        if (!HPRTPrinterHelper.IsOpened()) {
            isOpen=HPRTPrinterHelper.PortOpen("Bluetooth,"+ PrintConfig.ADDRESS_ORDER);
            if (isOpen !=0){
                isOpen=HPRTPrinterHelper.PortOpen("Bluetooth,"+ PrintConfig.ADDRESS_ORDER);
            }
        } else {
            isOpen = 0;
        }
        LogUtils.i("打开票据打印机：" + isOpen);
        if (isOpen == 0) {
            try {
                BluePrintConentHM content = new BluePrintConentHM();
                if (printBean.isPrintCustomer()) {
                    content.new PrintOrderCustomer().print(printBean.getOrderPrintBean());
                }
                if (printBean.isPrintSutb()) {
                    content.new PrintOrderStub().print(printBean.getOrderPrintBean());
                }
                // Delivery and dispatch share one template. The delivery stub is added only when
                // BluePrintUtil.isPrintDeliverySub() is also true.
                if (printBean.isPrintDelivery() || printBean.isPrintDispath()) {
                    content.new PrintOrderDelivery().print(printBean.getOrderPrintBean());
                }

                if ((printBean.isPrintDelivery() || printBean.isPrintDispath()) && BluePrintUtil.isPrintDeliverySub()) {
                    content.new PrintOrderDeliveryStu().print(printBean.getOrderPrintBean());
                }

                // Order documents are recorded without a bar-number list.
                addPrintRecord(printBean,null);
            } finally {
                // 打印结束，断开打印机
                Thread.sleep(1000);
                // The order port is closed one second after the last job, also when a print call
                // throws, while the label path leaves its port open.
                HPRTPrinterHelper.PortClose();
            }
        } else {
            // Shown only when both open attempts fail. No exception is thrown, so the rest of
            // performPrint continues.
            ToastUtil.showToast("打开打印机失败!\n1.请重启打印机\n2.请解绑后重新配对蓝牙打印，\n3.在应用内[打印机设置]重新设置打印地址后重试!");
        }
    }
}
