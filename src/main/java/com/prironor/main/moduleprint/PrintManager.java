/*
 * Entry point for printing jobs. The constructor loads the saved printer settings into the static
 * PrintConfig fields, looks up the device names for the order and label addresses, and reads the
 * label cap from system config. Each public method checks its id, runs checkPrint, and fetches
 * print data through a PrintService made by RetrofitUtil, using the RxObservableUtil transformers.
 * In onNext it wraps the rows in PrintBean jobs whose flags pick a document or label type. The
 * jobs go to a new InitPrint built with the names captured at construction, so every call on one
 * instance reuses those names.
 */
package com.prironor.main.moduleprint;

import android.text.TextUtils;

import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.core.util.X;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.cache.ConfigSystemAccess;
import com.prironor.main.modulebase.entity.dicts.ParamCode;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.main.moduleprint.entity.bean.PreOrderPrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintConfig;
import com.prironor.main.moduleprint.entity.bean.Printer;
import com.prironor.main.moduleprint.entity.bean.TransportHdrPrintBean;
import com.prironor.main.moduleprint.entity.bean.VoyageDtlPrintBean;
import com.prironor.main.moduleprint.utils.BluePrintUtil;
import com.prironor.main.moduleprint.utils.SharedPreferencesPrinter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PrintManager {

    /**
     * Looked up by address in BluePrintUtil's map. If the address has no entry, InitPrint treats
     * the name as empty for that side.
     */
    private String mPrintNameLabel;
    private String mPrintNameOrder;
    /**
     * 标签最大打印数量
     */
    private int labelPrintMax = 0;

    /**
     * Reads the saved Printer and writes its choice into the static PrintConfig fields, which the
     * drivers and checkPrint read later. The name lookup and the label cap are also fixed here for
     * the life of this instance.
     */
    public PrintManager() {
        Printer printer = SharedPreferencesPrinter.getInstance().getPrint(X.app());
        // 获取保存的打印机信息，并存到PrintConfig中备用
        if (printer.isBlueEnable()) {
            // 先把wifi关了
            PrintConfig.IS_BLUE_ENABLE = true;
            PrintConfig.IS_WIFI_ENABLE = false;
            PrintConfig.ADDRESS_ORDER = printer.getBlueOrderAddress();
            PrintConfig.ADDRESS_LABEL = printer.getBlueLabelAddress();
        }
        // Checked after Bluetooth, so if both saved flags are true, WiFi wins and its addresses
        // replace the Bluetooth ones. If neither is true, the enable flags and addresses keep
        // whatever values they already held, because nothing here resets them.
        if (printer.isWifiEnabel()) {
            PrintConfig.IS_BLUE_ENABLE = false;
            PrintConfig.IS_WIFI_ENABLE = true;
            PrintConfig.ADDRESS_ORDER = printer.getWifiOrderAddress();
            PrintConfig.ADDRESS_LABEL = printer.getWifiLabelAddress();
        }
        // Copied on every construction, whichever connection type is active.
        PrintConfig.FORWARD_BACK = printer.isForwardBack();
        // 获得打印机名称 key:address  value:打印机名称
        Map<String, String> map = BluePrintUtil.getAddressMap();
        // The lookup uses whichever addresses the enabled connection type wrote above.
        mPrintNameOrder = map.get(PrintConfig.ADDRESS_ORDER);
        mPrintNameLabel = map.get(PrintConfig.ADDRESS_LABEL);
        // 标签打印次数
        ConfigSystemAccess access = new ConfigSystemAccess(X.app());
        // Integer.parseInt throws NumberFormatException if the configured text is not a plain
        // integer, which aborts construction. A value of 0 means no cap in print and printOrders.
        labelPrintMax = Integer.parseInt(CommonUtil.judgmentCostValue(access.query(ParamCode.LABEL_PRINT_MAX).getParamValue()));
    }


    /**
     * 打印预计单
     */
    public void printPreOrder(String orderNo) {
        // Checks run in a fixed order: the id first, then the printer settings, and only then the
        // network request, so nothing is fetched when printing could not start.
        if (TextUtils.isEmpty(orderNo)) {
            ToastUtil.showToast("打印运单No不存在");
            return;
        }
        if (!checkPrint()) {
            return;
        }

        // A new service proxy is created on each call.
        PrintService printService = RetrofitUtil.init().create(PrintService.class);

        printService.getPrintPreOrder(orderNo)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<PreOrderPrintBean>>(null) {
                    @Override
                    public void onNext(BaseResponse<PreOrderPrintBean> response) {
                        // Builds one pre-order job. Its flag sends it to the label driver, unless
                        // both printers share an address and print() takes it.
                        PreOrderPrintBean preOrderPrintBean = response.getRows();
                        List<PrintBean> list = new ArrayList<PrintBean>();

                        PrintBean printBean = new PrintBean();
                        printBean.setPrintPreOrder(true);
                        printBean.setPreOrderPrintBean(preOrderPrintBean);

                        list.add(printBean);
                        // Uses the names captured when this PrintManager was built, not a fresh
                        // lookup.
                        InitPrint initPrint = new InitPrint(list, mPrintNameOrder, mPrintNameLabel);
                        initPrint.print();
                    }
                });

    }

    /**
     * 打印预计单
     */
    public void printPreOrderById(String orderId) {
        if (TextUtils.isEmpty(orderId)) {
            ToastUtil.showToast("打印订单ID不存在");
            return;
        }
        if (!checkPrint()) {
            return;
        }
        // The by-id endpoint takes an array, so the single id is wrapped in one.
        String preOrderIds[] = new String[1];
        preOrderIds[0] = orderId;

        PrintService printService = RetrofitUtil.init().create(PrintService.class);
        printService.getPrintPreOrderById(preOrderIds)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<PreOrderPrintBean>>>(null) {
                    @Override
                    public void onNext(BaseResponse<List<PreOrderPrintBean>> response) {

                        List<PreOrderPrintBean> preOrderPrintBeanList = response.getRows();
                        // A null or empty result ends here without a toast. When several rows come
                        // back, only the first is printed.
                        if (preOrderPrintBeanList == null || preOrderPrintBeanList.size() <= 0) {
                            return;
                        }
                        PreOrderPrintBean preOrderPrintBean = preOrderPrintBeanList.get(0);
                        List<PrintBean> list = new ArrayList<PrintBean>();

                        PrintBean printBean = new PrintBean();
                        printBean.setPrintPreOrder(true);
                        printBean.setPreOrderPrintBean(preOrderPrintBean);

                        list.add(printBean);
                        InitPrint initPrint = new InitPrint(list, mPrintNameOrder, mPrintNameLabel);
                        initPrint.print();
                    }
                });

    }

    public void print(PrintBean printBean) {
        // Unlike printOrders, this method needs an order id on the caller's bean. It changes that
        // same bean: it fills in the label range and the OrderPrintBean, and the bean becomes the
        // only job.
        if (printBean == null || TextUtils.isEmpty(printBean.getOrderId())) {
            ToastUtil.showToast("打印运单ID不存在");
            return;
        }
        if (!checkPrint()) {
            return;
        }

        PrintService printService = RetrofitUtil.init().create(PrintService.class);
        printService.getPrintOrder(printBean.getOrderId())
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<OrderPrintBean>>(null) {
                    @Override
                    public void onNext(BaseResponse<OrderPrintBean> response) {

                        OrderPrintBean orderPrintBean = response.getRows();
                        // Zero means no value was given. The start defaults to label 1, and the
                        // end to the item count, capped by labelPrintMax when that is non-zero.
                        // Example: itemQty 30 with cap 20 gives labels 1 to 20; itemQty 5 with cap
                        // 20 gives 1 to 5; cap 0 with itemQty 30 gives 1 to 30. A non-zero end set
                        // by the caller is kept even when it is above the cap.
                        if (printBean.getStartLabel() == 0) {
                            printBean.setStartLabel(1);
                        }
                        if (printBean.getEndLabel() == 0) {
                            if (labelPrintMax == 0) {
                                printBean.setEndLabel(orderPrintBean.getItemQty());
                            } else {
                                if (labelPrintMax >= orderPrintBean.getItemQty()) {
                                    printBean.setEndLabel(orderPrintBean.getItemQty());
                                } else {
                                    printBean.setEndLabel(labelPrintMax);
                                }
                            }

                        }
                        // 重打时标记为补打
                        if (printBean.isReprint()) {
                            orderPrintBean.setReprint("补");
                        }
                        printBean.setOrderPrintBean(orderPrintBean);
                        List<PrintBean> list = new ArrayList<>();
                        list.add(printBean);

                        InitPrint initPrint = new InitPrint(list, mPrintNameOrder, mPrintNameLabel);
                        initPrint.print();
                    }
                });

    }

    /**
     * 打印多个运单
     */
    public void printOrders(PrintBean printBean) {
        // The caller's bean is a template here. A new job is made for each returned order, and
        // only the flags listed below are copied to it.
        if (!checkPrint()) {
            return;
        }

        PrintService printService = RetrofitUtil.init().create(PrintService.class);
        printService.getPrintOrders(printBean.getOrderId())
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<OrderPrintBean>>>(null) {

                    @Override
                    public void onNext(BaseResponse<List<OrderPrintBean>> response) {
                        List<PrintBean> list = new ArrayList<>();
                        // Each returned order becomes its own PrintBean, so the drivers queue a
                        // separate task for each order.
                        for (OrderPrintBean orderPrintBean : response.getRows()) {
                            PrintBean item = new PrintBean();
                            item.setPrintCustomer(printBean.isPrintCustomer());
                            item.setPrintSutb(printBean.isPrintSutb());
                            item.setPrintDelivery(printBean.isPrintDelivery());

                            item.setPrintAuxiliaryLabel(printBean.isPrintAuxiliaryLabel());
                            item.setPrintUnLoadLabel(printBean.isPrintUnLoadLabel());
                            item.setPrintDispath(printBean.isPrintDispath());
                            item.setPrintLabel(printBean.isPrintLabel());
                            // The caller's start and end are ignored. Each order prints from label
                            // 1 up to its item count, capped as in print. Example: itemQty 8 with
                            // cap 5 gives labels 1 to 5.
                            item.setStartLabel(1);
                            if (labelPrintMax == 0) {
                                item.setEndLabel(orderPrintBean.getItemQty());
                            } else {
                                if (labelPrintMax >= orderPrintBean.getItemQty()) {
                                    item.setEndLabel(orderPrintBean.getItemQty());
                                } else {
                                    item.setEndLabel(labelPrintMax);
                                }
                            }

                            // The reprint flag is read from the template and applied as a mark on
                            // each OrderPrintBean. The new item's own reprint flag is not set.
                            if (printBean.isReprint()) {
                                orderPrintBean.setReprint("补");
                            }
                            item.setOrderPrintBean(orderPrintBean);
                            list.add(item);
                        }
                        InitPrint initPrint = new InitPrint(list, mPrintNameOrder, mPrintNameLabel);
                        initPrint.print();
                    }
                });
    }

    /**
     * 打印车次明细
     */
    public void printVoyageDtl(String voyageHdrId) {
        if (TextUtils.isEmpty(voyageHdrId)) {
            ToastUtil.showToast("打印车次ID不存在");
            return;
        }
        if (!checkPrint()) {
            return;
        }

        // A JSON sort spec that asks the server to return the detail rows sorted by orderNo in
        // ascending order.
        String sort = "[{\"prop\":\"orderNo\",\"label\":\"运单号升序\",\"sortType\":\"asc\",\"tmsSort\":1}]";
        PrintService printService = RetrofitUtil.init().create(PrintService.class);
        printService.selectShortBargeVoyageDtlList(voyageHdrId,sort)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<VoyageDtlPrintBean>>(null) {

                    @Override
                    public void onNext(BaseResponse<VoyageDtlPrintBean> response) {
                        // The whole voyage detail rides on one PrintBean.
                        VoyageDtlPrintBean bean = response.getRows();
                        List<PrintBean> list = new ArrayList<PrintBean>();
                        PrintBean printBean = new PrintBean();
                        printBean.setVoyageDtlPrintBean(bean);
                        // This flag is a document type, so the job goes down the order-printer
                        // path when the two addresses differ.
                        printBean.setPrintVoyageDtl(true);

                        list.add(printBean);
                        InitPrint initPrint = new InitPrint(list, mPrintNameOrder, mPrintNameLabel);
                        initPrint.print();
                    }
                });

    }

    /**
     * 打印标签列表
     */
    public void printTransportLable(String taskId) {
        if (TextUtils.isEmpty(taskId)) {
            ToastUtil.showToast("打印任务ID不存在");
            return;
        }
        if (!checkPrint()) {
            return;
        }

        // The endpoint takes an array, so the single task id is wrapped in one.
        String[] taskIds = new String[1];
        taskIds[0] = taskId;
        PrintService printService = RetrofitUtil.init().create(PrintService.class);
        printService.selectTransportLabel(taskIds)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<TransportHdrPrintBean>>>(null) {

                    @Override
                    public void onNext(BaseResponse<List<TransportHdrPrintBean>> response) {
                        List<TransportHdrPrintBean> list = response.getRows();
                        List<PrintBean> printList = new ArrayList<PrintBean>();
                        PrintBean printBean = new PrintBean();
                        // All returned transport rows travel on a single PrintBean, so they make
                        // one label task rather than one task per row.
                        printBean.setTransportHdrPrintList(list);
                        printBean.setPrintTransportLabel(true);

                        printList.add(printBean);
                        InitPrint initPrint = new InitPrint(printList, mPrintNameOrder, mPrintNameLabel);
                        initPrint.print();
                    }
                });
    }

    /**
     * 打印车次信息单
     */
    public void printVoyage(String voyageHdrId) {
        if (TextUtils.isEmpty(voyageHdrId)) {
            ToastUtil.showToast("打印车次ID不存在");
            return;
        }
        if (!checkPrint()) {
            return;
        }

        PrintService printService = RetrofitUtil.init().create(PrintService.class);
        // Same flow as printVoyageDtl, but with a different endpoint, no sort argument, and a
        // different flag.
        printService.selectVoyageInfoByVoyageId(voyageHdrId)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<VoyageDtlPrintBean>>(null) {
                    @Override
                    public void onNext(BaseResponse<VoyageDtlPrintBean> response) {
                        VoyageDtlPrintBean bean = response.getRows();
                        List<PrintBean> list = new ArrayList<>();
                        PrintBean printBean = new PrintBean();
                        printBean.setVoyageDtlPrintBean(bean);
                        // Unlike the voyage-detail flag, this one is a label type, so the voyage
                        // sheet goes to the label printer when the two addresses differ.
                        printBean.setPrintVoyage(true);
                        list.add(printBean);

                        InitPrint initPrint = new InitPrint(list, mPrintNameOrder, mPrintNameLabel);
                        initPrint.print();
                    }
                });

    }


    /**
     * 检验打印机是否有异常
     *
     * @return T:成功  F:失败
     */
    private boolean checkPrint() {
        // 校验是否启用了打印机
        if (!(PrintConfig.IS_BLUE_ENABLE || PrintConfig.IS_WIFI_ENABLE)) {
            // Both connection types are off, so no driver could be chosen; this stops the request
            // before any network call.
            ToastUtil.showToast("请启用蓝牙或WIFI打印机");
            return false;
        }
        // Passes when at least one address is non-empty. InitPrint later decides, side by side,
        // whether a driver exists.
        if (PrintConfig.ADDRESS_ORDER.isEmpty() && PrintConfig.ADDRESS_LABEL.isEmpty()) {
            ToastUtil.showToast("请设置打印机地址");
            return false;
        }
        // Reaching here only means settings exist. Reachability is checked later in BasePrint with
        // BluePrintUtil.checkPrinter.
        return true;
    }


}
