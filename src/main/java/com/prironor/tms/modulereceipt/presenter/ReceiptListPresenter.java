/*
 * Loads the receipt batch list and switches PDA scanning for it. A query reads the view's
 * parameter object and flattens it into a map. It then sends the map through the receipt service
 * with the shared scheduling and result-checking transformers. A successful page and its total go
 * back to the view, and a failure ends the view's pull-to-refresh. Scanning is delegated to the
 * scan manager and broadcast receiver given at construction.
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
import com.prironor.tms.modulereceipt.contract.ReceiptListContract;
import com.prironor.tms.modulereceipt.entity.bean.TransferReceiptBean;

import java.util.List;
import java.util.Map;

public class ReceiptListPresenter extends BasePresenter<ReceiptListContract.View> implements ReceiptListContract.Presenter {

    private ReceiptListContract.View mView;
    private ScanManager mScanManager;
    //扫描完成时的广播接收器
    private BroadcastReceiver mReceiver;

    public ReceiptListPresenter(ReceiptListContract.View mView, ScanManager mScanManager, BroadcastReceiver mReceiver) {
        this.mView = mView;
        this.mScanManager = mScanManager;
        this.mReceiver = mReceiver;
    }

    @Override
    public void getTransferReceiptArriveList() {
        Map<String, Object> params;
        try {
            // If the parameter object can't be flattened, no request is sent. The refresh is ended
            // here because no observer exists to end it.
            params = ConvertMapUtils.objectToMap(mView.selectReceiptHdrParam());
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("查询参数异常");
            mView.endRefreshing();
            return;
        }

        // handleResponseResult turns a response with success false into an ApiException carrying
        // the server's message, as the core test checks. Server-side failures therefore arrive in
        // onError rather than onNext.
        addSubscribe(RetrofitUtil.init().create(ReceiptService.class).selectTransferReceiptArriveList(params)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<TransferReceiptBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<TransferReceiptBean>> response) {
                        // Unlike onError, this path does not call endRefreshing.
                        mView.showReceiptList(response.getRows(), response.getTotal());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, so BaseObserver's own error handling happens
                        // before the refresh is ended.
                        super.onError(e);
                        mView.endRefreshing();
                    }
                }));
    }

    @Override
    public void startScan() {
        // Passes the view's context and the receiver from the constructor; what a scan then does
        // is up to that receiver.
        mScanManager.startScan(mView.getContext(), mReceiver);
    }

    @Override
    public void endScan() {
        mScanManager.endScan();
    }
}
