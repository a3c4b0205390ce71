/*
 * Defines the two sides of the receive screen for one transfer batch. The view supplies the batch
 * id and its current waybill list, including each row's local selection flag. The presenter loads
 * the batch's waybills, receives the selected ones, refuses one with a reason, and toggles PDA
 * scanning. After a successful receive the shown presenter clears the waybill number input and
 * reloads the list through showTransferDtlList.
 */
package com.prironor.tms.modulereceipt.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.tms.modulereceipt.entity.bean.TransferDtlBean;
import com.prironor.tms.modulereceipt.entity.param.OrderReceiptForAuthParam;

import java.util.List;

/**
 * Contract between the receive screen of one batch and its presenter.
 */
public interface ReceiptScanContract {

    interface View extends IBaseView {

        /**
         * 批次id
         */
        String getTransferId();

        /**
         * 显示批次的运单
         */
        void showTransferDtlList(List<TransferDtlBean> beans);

        /**
         * 当前列表, 含选中状态
         */
        List<TransferDtlBean> getTransferDtlBean();

        /**
         * 清空运单号输入框
         */
        void clearOrderBarNoEt();

        /**
         * 结束刷新
         */
        void endRefreshing();
    }

    interface Presenter extends IBasePresenter<ReceiptScanContract.View> {

        /**
         * 查询批次的运单
         */
        void getTransferDtlList();

        /**
         * 接收选中的回单
         */
        void receiveTransfer();

        /**
         * 拒绝回单
         */
        void sendBackOrderReceipt(OrderReceiptForAuthParam param);

        /**
         * 开始/结束监听PDA扫描
         */
        void startScan();

        void endScan();
    }
}
