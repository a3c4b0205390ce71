/*
 * Links the voided-waybill detail screen to its presenter: the presenter reads the waybill number
 * from the view, queries the details, and hands the result back through showObsoleteOrderDetails.
 */
package com.prironor.main.moduleorder.ui.obsoleteorder.detail;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.moduleorder.entity.bean.OrderDetailsBean;

/**
 * Contract between the voided-waybill detail screen and its presenter.
 */
public interface OrderObsoleteDetailContract {

    /**
     * getOrderNo is read when the query starts, so the number must be known before the presenter
     * is asked to load.
     */
    interface View extends IBaseView {

        /**
         * 显示作废单详情
         */
        void showObsoleteOrderDetails(OrderDetailsBean bean);

        /**
         * 运单号
         */
        String getOrderNo();
    }

    interface Presenter extends IBasePresenter<View> {

        /**
         * 查询作废单详情
         */
        void getObsoleteOrderDetails();
    }
}
