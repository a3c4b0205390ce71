/*
 * Sends a batch of print jobs, each a PrintWrapper, to the order printer and the label printer.
 * print() asks PrintSpoolerUtils whether both addresses are the same, takes spooler interfaces
 * from the subclass's getPrintSpoolerInterface, and opens a print instance whose result comes back
 * to a Handler. On OPENED it submits one Callable per wrapper to the ThreadPoolManager pool, and
 * each Callable calls the subclass's performPrint, performPrintOrder or performPrintLabel. Only
 * the first wrapper's flags decide which printers are opened, and print() sets both interfaces
 * before any instance is opened.
 */
package com.prironor.main.moduleprint.baseprint.core;

import android.os.Handler;
import android.os.Message;

import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.moduleprint.baseprint.entity.bean.PrintWrapper;
import com.prironor.main.moduleprint.baseprint.print.PrintInstance;
import com.prironor.main.moduleprint.baseprint.utills.PrintSpoolerUtils;
import com.prironor.main.moduleprint.entity.bean.PrintConfig;
import com.prironor.main.moduleprint.utils.BluePrintUtil;
import com.prironor.main.moduleprint.utils.ThreadPoolManager;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * 打印类基类
 */
public abstract class BasePrinter implements PrintInterface {
    /**
     * Jobs to print, kept by reference. Every routing check reads mList.get(0), so an empty list
     * makes print() throw IndexOutOfBoundsException; later wrappers are submitted with the same
     * task kind whatever their own flags.
     */
    private List<PrintWrapper> mList;
    /**
     * 打印处理层
     */
    public PrintSpoolerInterface mInterface;
    /**
     * 标签打印处理层
     */
    public PrintSpoolerInterface mLabelInterface;

    private PrintInstance mPrintInstance;


    public BasePrinter(List<PrintWrapper> list) {
        mList = list;
    }


    /**
     * @description 打印处理逻辑处理
     **/
    @Override
    public void print() {
        // When both addresses match, one interface serves orders and labels and a single PrintTask
        // per wrapper does all the work; otherwise each printer gets its own interface and its own
        // task kind.
        if (PrintSpoolerUtils.printAddressIsSame()) {
            mInterface = getPrintSpoolerInterface(PrintConfig.ADDRESS_ORDER);
            mLabelInterface = mInterface;
            printOne();
        } else {
            mInterface = getPrintSpoolerInterface(PrintConfig.ADDRESS_ORDER);
            mLabelInterface = getPrintSpoolerInterface(PrintConfig.ADDRESS_LABEL);
            printTwo();
        }
    }

    /**
     * Returns without opening anything unless the first wrapper asks for at least one of eight
     * kinds; printVoyageDtl is not among them, so a wrapper with only that flag set prints nothing
     * here.
     */
    private void printOne() {
        final PrintWrapper printWrapper = mList.get(0);
        if (!printWrapper.isPrintCustomer() &&
                !printWrapper.isPrintSutb() &&
                !printWrapper.isPrintDelivery() &&
                !printWrapper.isPrintDispath() &&
                !printWrapper.isPrintLabel() &&
                !printWrapper.isPrintVoyage() &&
                !printWrapper.isPrintTransportLabel() &&
                !printWrapper.isPrintPreOrder()) {
            return;
        }
        // If the printer check fails, no instance is opened and this method shows nothing itself.
        if (BluePrintUtil.checkPrinter(PrintConfig.ADDRESS_ORDER)) {
            // new Handler() with no Looper argument binds to the calling thread's Looper, so
            // print() has to run on a thread that has one, such as the main thread, and the
            // messages are handled there.
            mInterface.openPrintInstance(PrintConfig.ADDRESS_ORDER, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // 100：打印实例已开启，101：开启失败
                    switch (msg.what) {
                        case PrintSpoolerInterface.OPENED:
                            // One PrintTask per wrapper, so a list of three jobs queues three
                            // calls to performPrint.
                            for (PrintWrapper wrapper : mList) {
                                ThreadPoolManager.getInstance().submit(new PrintTask(wrapper));
                            }
                            mInterface.closePrintInstance(PrintConfig.ADDRESS_ORDER);
                            break;
                        case PrintSpoolerInterface.OPEN_FAILED:
                            // msg.obj is cast to String, so the spooler has to send the failure
                            // text as a String or null; null appears in the toast as the text
                            // "null".
                            ToastUtil.showToast("打印失败" + (String) msg.obj);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * The first wrapper's four order flags pick the order half and its four label flags pick the
     * label half, so a job with both kinds opens two instances, one per address.
     */
    private void printTwo() {
        final PrintWrapper printWrapper = mList.get(0);
        // Order documents go to the ADDRESS_ORDER printer, and label kinds go to the ADDRESS_LABEL
        // printer below. Each half opens its own instance, so a failed order printer check does not
        // stop the labels.
        if ((printWrapper.isPrintCustomer() ||
                printWrapper.isPrintSutb() ||
                printWrapper.isPrintDelivery() ||
                printWrapper.isPrintDispath()) && BluePrintUtil.checkPrinter(PrintConfig.ADDRESS_ORDER)) {
            mInterface.openPrintInstance(PrintConfig.ADDRESS_ORDER, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case PrintSpoolerInterface.OPENED:
                            for (PrintWrapper wrapper : mList) {
                                // PrintOrderTask calls performPrintOrder only, so label content is
                                // left to the label half below.
                                ThreadPoolManager.getInstance().submit(new PrintOrderTask(wrapper));
                            }
                            mInterface.closePrintInstance(PrintConfig.ADDRESS_ORDER);
                            break;
                        case PrintSpoolerInterface.OPEN_FAILED:
                            ToastUtil.showToast("打印失败" + (String) msg.obj);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        if (printWrapper.isPrintLabel() ||
                printWrapper.isPrintVoyage() ||
                printWrapper.isPrintTransportLabel() ||
                printWrapper.isPrintPreOrder()) {
            if (BluePrintUtil.checkPrinter(PrintConfig.ADDRESS_LABEL)) {
                mLabelInterface.openPrintInstance(PrintConfig.ADDRESS_LABEL, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        switch (msg.what) {
                            case PrintSpoolerInterface.OPENED:
                                for (PrintWrapper wrapper : mList) {
                                    // Label jobs go through performPrintLabel, one task per
                                    // wrapper, as in the order half.
                                    ThreadPoolManager.getInstance().submit(new PrintLabelTask(wrapper));
                                }
                                mLabelInterface.closePrintInstance(PrintConfig.ADDRESS_LABEL);
                                break;
                            case PrintSpoolerInterface.OPEN_FAILED:
                                ToastUtil.showToast("打印失败" + (String) msg.obj);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        }
    }

    /**
     * 获取指定打印机地址的打印处理层
     *
     * @param address 打印机地址
     */
    protected abstract PrintSpoolerInterface getPrintSpoolerInterface(String address);

    /**
     * 打印单据
     */
    protected abstract void performPrintOrder(PrintWrapper printWrapper) throws Exception;

    /**
     * 打印标签
     */
    protected abstract void performPrintLabel(PrintWrapper printWrapper) throws Exception;

    /**
     * 打印
     */
    protected abstract void performPrint(PrintWrapper printWrapper) throws Exception;

    /**
     * Runs performPrint for one wrapper on a pool thread. Any exception is printed, reported to
     * Bugly with CrashReport.postCatchedException and shown as a toast, and the wrapper is
     * returned either way, so the Future's value does not tell success from failure.
     */
    private class PrintTask implements Callable<PrintWrapper> {

        private PrintWrapper printWrapper;

        PrintTask(PrintWrapper wrapper) {
            this.printWrapper = wrapper;
        }

        @Override
        public PrintWrapper call() {
            try {
                performPrint(printWrapper);
            } catch (Exception e) {
                e.printStackTrace();
                CrashReport.postCatchedException(e);
                ToastUtil.showToast("打印失败" + e.getMessage());
            }
            return printWrapper;
        }
    }

    /**
     * Same error handling as PrintTask, around performPrintLabel.
     */
    private class PrintLabelTask implements Callable<PrintWrapper> {

        private PrintWrapper printWrapper;

        PrintLabelTask(PrintWrapper wrapper) {
            this.printWrapper = wrapper;
        }

        @Override
        public PrintWrapper call() {
            try {
                performPrintLabel(printWrapper);
            } catch (Exception e) {
                e.printStackTrace();
                CrashReport.postCatchedException(e);
                ToastUtil.showToast("打印失败" + e.getMessage());
            }
            return printWrapper;
        }
    }

    /**
     * Same error handling as PrintTask, around performPrintOrder.
     */
    private class PrintOrderTask implements Callable<PrintWrapper> {

        private PrintWrapper printWrapper;

        PrintOrderTask(PrintWrapper wrapper) {
            this.printWrapper = wrapper;
        }

        @Override
        public PrintWrapper call() {
            try {
                performPrintOrder(printWrapper);
            } catch (Exception e) {
                e.printStackTrace();
                CrashReport.postCatchedException(e);
                ToastUtil.showToast("打印失败" + e.getMessage());
            }
            return printWrapper;
        }
    }
}
