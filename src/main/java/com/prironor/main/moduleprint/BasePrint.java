/*
 * Base class for printer drivers. It holds a list of PrintBean jobs and turns each one into a
 * Callable on the shared ThreadPoolManager pool, but only when Bluetooth or WiFi is enabled in the
 * static PrintConfig flags. print sends every bean to performPrint. printLabel and printOrder
 * first check the matching printer address, then pass on only beans whose flags select that kind
 * of output. Each task catches its own exception, so one failed bean does not stop the rest.
 * addPrintRecord turns a bean's flags into a BatchAddPrintRecordParam and hands it to
 * PrintTemplatePresenter.
 */
package com.prironor.main.moduleprint;

import android.util.Log;

import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.moduleprint.entity.bean.PrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintConfig;
import com.prironor.main.moduleprint.entity.param.BatchAddPrintRecordParam;
import com.prironor.main.moduleprint.presenter.PrintTemplatePresenter;
import com.prironor.main.moduleprint.utils.BluePrintUtil;
import com.prironor.main.moduleprint.utils.ThreadPoolManager;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;
import java.util.concurrent.Callable;

public abstract class BasePrint implements IPrint {

    /**
     * Built from BasePrint.class rather than getClass(), so every subclass logs under this same
     * tag.
     */
    protected final String TAG = BasePrint.class.getName();

    /**
     * Only the reference is stored. Each entry point walks this list when it runs, so changes the
     * caller makes to the list before then are seen.
     */
    private List<PrintBean> mList;

    public BasePrint(List<PrintBean> list) {
        this.mList = list;
    }

    /**
     * 以线程池的方式执行打印任务
     */
    @Override
    public void print() {
        Log.i(TAG, "print thread name:" + Thread.currentThread().getName());
        // These static flags are set by PrintManager's constructor. With both false, nothing is
        // queued and only the toast appears.
        if (PrintConfig.IS_BLUE_ENABLE || PrintConfig.IS_WIFI_ENABLE) {

            for (PrintBean printBean : mList) {
                // Every bean reaches performPrint whatever its flags. InitPrint takes this path
                // when the order and label printers share one address.
                ThreadPoolManager.getInstance().submit(new PrintTask(printBean));
            }

        } else {
            ToastUtil.showToast("请启用蓝牙或WIFI打印机");
        }
    }

    @Override
    public void printLabel() {
        Log.i(TAG, "print thread name:" + Thread.currentThread().getName());
        if (PrintConfig.IS_BLUE_ENABLE || PrintConfig.IS_WIFI_ENABLE) {
            // If checkPrinter returns false, nothing is queued and this method shows no message of
            // its own.
            if (BluePrintUtil.checkPrinter(PrintConfig.ADDRESS_LABEL)) {

                for (PrintBean printBean : mList) {
                    // A bean is queued once if any label-type flag is set. A bean with only
                    // document flags is skipped here and left to printOrder.
                    if (printBean.isPrintLabel() || printBean.isPrintVoyage()
                            || printBean.isPrintTransportLabel()
                            || printBean.isPrintAuxiliaryLabel() || printBean.isPrintUnLoadLabel() || printBean.isPrintPreOrder()) {
                        ThreadPoolManager.getInstance().submit(new PrintLabelTask(printBean));
                    }
                }

            }
        } else {
            ToastUtil.showToast("请启用蓝牙或WIFI打印机");
        }
    }

    @Override
    public void printOrder() {
        Log.i(TAG, "print thread name:" + Thread.currentThread().getName());
        if (PrintConfig.IS_BLUE_ENABLE || PrintConfig.IS_WIFI_ENABLE) {
            // Same gate as printLabel, but it checks the order printer's address.
            if (BluePrintUtil.checkPrinter(PrintConfig.ADDRESS_ORDER)) {

                for (PrintBean printBean : mList) {
                    // Pre-order beans are not in this list and only reach printLabel or print().
                    // Voyage detail is a document too, so it goes to the order printer.
                    if (printBean.isPrintCustomer() || printBean.isPrintSutb()
                            || printBean.isPrintDelivery() || printBean.isPrintDispath() || printBean.isPrintVoyageDtl()) {
                        ThreadPoolManager.getInstance().submit(new PrintOrderTask(printBean));
                    }
                }

            }
        } else {
            ToastUtil.showToast("请启用蓝牙或WIFI打印机");
        }
    }

    /**
     * 具体打印逻辑需要子类来重写
     */
    protected abstract void performPrint(PrintBean printBean) throws Exception;

    protected abstract void performPrintLabel(PrintBean printBean) throws Exception;

    protected abstract void performPrintOrder(PrintBean printBean) throws Exception;

    /**
     * Returns early for a bean with neither a pre-order flag nor an OrderPrintBean. With a null
     * idList, the customer, stub and take copies are marked from the bean's flags. With a non-null
     * idList on a label bean, only tagIds is filled, using CommonUtil.list2String on the ids, and
     * no union field is set. For example, a label bean passed ids a and b gets tagIds and nothing
     * else.
     */
    protected void addPrintRecord(PrintBean printBean, List<String> idList) {
        // A voyage or transport print (no waybill, no pre-order) is not recorded.
        if (!printBean.isPrintPreOrder() && printBean.getOrderPrintBean() == null) {
            return;
        }
        BatchAddPrintRecordParam param = new BatchAddPrintRecordParam();
        String flag = "print";
        if (idList == null) {
            if (printBean.isPrintCustomer()) {
                param.setCustomerUnion(flag);
            }
            if (printBean.isPrintSutb()) {
                param.setStubCouplet(flag);
            }
            // Delivery and dispatch both set the same take field, so either flag alone is enough.
            if (printBean.isPrintDelivery() || printBean.isPrintDispath()) {
                param.setTakeUnion(flag);
            }
        }
        if (printBean.isPrintLabel() && idList != null) {
            param.setTagIds(CommonUtil.list2String(idList));
        }
        printBean.isReprint();
        // The pre-order branch wins. When its flag is set, the reference id and number come from
        // the pre-order bean even if an OrderPrintBean is also present.
        if (printBean.isPrintPreOrder()) {
            param.setPriceUnion(flag);
            // A pre-order bean must carry a PreOrderPrintBean, or this throws.
            param.setPrintRefId(printBean.getPreOrderPrintBean().getPreOrderId());
            param.setPrintRefNo(printBean.getPreOrderPrintBean().getPreOrderNo());
        } else {
            param.setPrintRefId(printBean.getOrderPrintBean().getOrderId());
            param.setPrintRefNo(printBean.getOrderPrintBean().getOrderNo());
        }

        // A new presenter is created for each record. The request goes out only after the bean has
        // passed the early-return check above.
        PrintTemplatePresenter presenter = new PrintTemplatePresenter();
        presenter.batchAddPrintRecord(param);
    }

    /**
     * call returns the bean it was given. The loops above do not keep anything that submit
     * returns, so this value is not read here.
     */
    private class PrintTask implements Callable<PrintBean> {
        private PrintBean printBean;

        PrintTask(PrintBean printBean) {
            this.printBean = printBean;
        }

        @Override
        public PrintBean call() {
            try {
                performPrint(printBean);
            } catch (Exception e) {
                e.printStackTrace();
                CrashReport.postCatchedException(e);
                ToastUtil.showToast("打印失败" + e.getMessage());
            }
            return printBean;
        }

    }

    /**
     * Same wrapper as PrintTask, but it calls the label method of the subclass.
     */
    private class PrintLabelTask implements Callable<PrintBean> {
        private PrintBean printBean;

        PrintLabelTask(PrintBean printBean) {
            this.printBean = printBean;
        }

        @Override
        public PrintBean call() {
            try {
                performPrintLabel(printBean);
            } catch (Exception e) {
                e.printStackTrace();
                CrashReport.postCatchedException(e);
                ToastUtil.showToast("打印失败" + e.getMessage());
            }
            return printBean;
        }
    }

    /**
     * Same wrapper as PrintTask, but it calls the order method of the subclass.
     */
    private class PrintOrderTask implements Callable<PrintBean> {
        private PrintBean printBean;

        PrintOrderTask(PrintBean printBean) {
            this.printBean = printBean;
        }

        @Override
        public PrintBean call() {
            try {
                performPrintOrder(printBean);
            } catch (Exception e) {
                e.printStackTrace();
                CrashReport.postCatchedException(e);
                ToastUtil.showToast("打印失败" + e.getMessage());
            }
            return printBean;
        }
    }

}
