/*
 * Loads one voided waybill for the detail screen. getObsoleteOrderDetails takes the waybill number
 * from the view, sends the request through OrderService, and passes the rows of a successful
 * response back to the same view. The subscription is handed to addSubscribe from BasePresenter.
 */
package com.prironor.main.moduleorder.ui.obsoleteorder.detail;

import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.moduleorder.api.OrderService;
import com.prironor.main.moduleorder.entity.bean.OrderDetailsBean;

public class OrderObsoleteDetailPresenter extends BasePresenter<OrderObsoleteDetailContract.View>
        implements OrderObsoleteDetailContract.Presenter {

    /**
     * The view given to the constructor; both the request and its result go through this
     * reference.
     */
    private OrderObsoleteDetailContract.View mView;

    public OrderObsoleteDetailPresenter(OrderObsoleteDetailContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void getObsoleteOrderDetails() {
        // The number is read from the view once, when the request is built; later changes on the
        // screen don't affect a request already running.
        addSubscribe(RetrofitUtil.init().create(OrderService.class).selectObsoleteOrderByOrderNo(mView.getOrderNo())
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<OrderDetailsBean>>(mView) {
                    @Override
                    public void onNext(BaseResponse<OrderDetailsBean> response) {
                        // Only onNext is overridden, so every other callback is inherited from
                        // BaseObserver, which is given the view.
                        mView.showObsoleteOrderDetails(response.getRows());
                    }
                }));
    }
}
