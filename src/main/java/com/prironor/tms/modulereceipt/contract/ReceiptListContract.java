/*
 * Defines the two sides of the receipt batch list screen. The view supplies the query parameter
 * object and receives a page of batches together with the total count. The presenter queries the
 * batches and turns PDA scan listening on and off. The shown presenter calls endRefreshing when a
 * query fails.
 */
package com.prironor.tms.modulereceipt.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.tms.modulereceipt.entity.bean.TransferReceiptBean;
import com.prironor.tms.modulereceipt.entity.param.SelectTransferReceiptHdrParam;

import java.util.List;

/**
 * Contract between the receipt batch list and its presenter.
 */
public interface ReceiptListContract {

    interface View extends IBaseView {

        /**
         * 查询参数: department and page
         */
        SelectTransferReceiptHdrParam selectReceiptHdrParam();

        /**
         * 显示一页批次
         */
        void showReceiptList(List<TransferReceiptBean> list, int total);

        /**
         * 结束刷新
         */
        void endRefreshing();
    }

    interface Presenter extends IBasePresenter<ReceiptListContract.View> {

        /**
         * 查询回单批次
         */
        void getTransferReceiptArriveList();

        /**
         * 开始/结束监听PDA扫描
         */
        void startScan();

        /**
         * Pairs with startScan; the shown presenter hands it straight to its scan manager.
         */
        void endScan();
    }
}
