/*
 * Drives the receive screen for one transfer batch. getTransferDtlList loads the batch's waybills
 * using the view's batch id. receiveTransfer posts the ids of the selected rows with the batch id,
 * and sendBackOrderReceipt posts one refusal. Both writes reload the list on success so the
 * server's new statuses show. Each request ends the view's refresh on error. Scanning is delegated
 * to the scan manager and receiver given at construction.
 */
package com.prironor.tms.modulereceipt.presenter;

import android.content.BroadcastReceiver;

import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.ConvertMapUtils;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.core.util.scan.ScanManager;
import com.prironor.tms.modulereceipt.api.ReceiptService;
import com.prironor.tms.modulereceipt.contract.ReceiptScanContract;
import com.prironor.tms.modulereceipt.entity.bean.TransferDtlBean;
import com.prironor.tms.modulereceipt.entity.param.OrderReceiptForAuthParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReceiptScanPresenter extends BasePresenter<ReceiptScanContract.View> implements ReceiptScanContract.Presenter {

    private ReceiptScanContract.View mView;
    private ScanManager mScanManager;
    //扫描完成时的广播接收器
    private BroadcastReceiver mReceiver;

    public ReceiptScanPresenter(ReceiptScanContract.View mView, ScanManager mScanManager, BroadcastReceiver mReceiver) {
        this.mView = mView;
        this.mScanManager = mScanManager;
        this.mReceiver = mReceiver;
    }

    @Override
    public void getTransferDtlList() {
        // The batch id is read from the view at each call, so a reload after a write uses the same
        // batch. On success only showTransferDtlList is called; endRefreshing is not.
        addSubscribe(RetrofitUtil.init().create(ReceiptService.class).selectTransferDtlList(mView.getTransferId())
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<TransferDtlBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<TransferDtlBean>> response) {
                        mView.showTransferDtlList(response.getRows());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.endRefreshing();
                    }
                }));
    }

    @Override
    public void receiveTransfer() {
        // Collects transferDtlId from every row whose local select flag is set, in list order. For
        // example, four rows with the first and third selected send two ids.
        List<String> ids = new ArrayList<>();
        for (TransferDtlBean bean : mView.getTransferDtlBean()) {
            if (bean.isSelect()) {
                ids.add(bean.getTransferDtlId());
            }
        }
        // With nothing selected no request goes out; the user is only prompted to pick receipts.
        if (ids.isEmpty()) {
            ToastUtil.showToast("请选择要接收的回单");
            return;
        }

        addSubscribe(RetrofitUtil.init().create(ReceiptService.class).receiveTransfer(mView.getTransferId(), ids)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<Object>>(mView) {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        // Clears the number input, then reloads. The reloaded rows come from the
                        // server, and since select is a local boolean they arrive unselected.
                        ToastUtil.showToast("接收成功");
                        mView.clearOrderBarNoEt();
                        getTransferDtlList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.endRefreshing();
                    }
                }));
    }

    @Override
    public void sendBackOrderReceipt(OrderReceiptForAuthParam param) {
        Map<String, Object> params;
        try {
            // Flattens the param's fields into a map; per the core test, fields left null are not
            // in the map at all.
            params = ConvertMapUtils.objectToMap(param);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("查询参数异常");
            // Unlike the list presenter's parameter failure, this path does not end the refresh.
            return;
        }

        addSubscribe(RetrofitUtil.init().create(ReceiptService.class).sendBackOrderReceipt(params)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<Object>>(mView) {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        ToastUtil.showToast("拒绝成功");
                        // Reloads so the refused row's new status shows. Unlike after receiving,
                        // the number input is not cleared.
                        getTransferDtlList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.endRefreshing();
                    }
                }));
    }

    @Override
    public void startScan() {
        // Passes the view's context and the receiver from the constructor to the scan manager.
        mScanManager.startScan(mView.getContext(), mReceiver);
    }

    @Override
    public void endScan() {
        mScanManager.endScan();
    }
}
