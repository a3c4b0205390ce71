/*
 * Submits the price entry form to the server. add and modify take the same steps and differ only
 * in the endpoint. Each reads the form through the view's getParam, stops if CheckParam finds a
 * missing field, turns the parameter object into a map, shows a progress dialog and sends the
 * request. On success the dialog is dismissed, any returned id is printed and the view is closed;
 * on error the base observer handles it first and the dialog is then dismissed.
 */
package com.prironor.main.moduleorder.ui.preorderhdr.add;

import android.content.Context;
import android.text.TextUtils;

import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.ConvertMapUtils;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.moduleorder.api.OrderService;
import com.prironor.main.moduleorder.entity.param.PreOrderHdrOmsAddParam;
import com.prironor.main.moduleprint.PrintManager;

import java.util.Map;

public class PreOrderHdrOmsAddPresenter extends BasePresenter<PreOrderHdrOmsAddContract.View> implements PreOrderHdrOmsAddContract.Presenter {

    /**
     * Kept as its own field so it can be cast to a Context for the progress dialog, which needs
     * the view to be an Android Context such as the activity.
     */
    private PreOrderHdrOmsAddContract.View mView;

    public PreOrderHdrOmsAddPresenter(PreOrderHdrOmsAddContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void add() {

        PreOrderHdrOmsAddParam param = mView.getParam();

        // CheckParam returns true when something is missing, and it has already shown the message,
        // so true means stop here.
        if (CheckParam(param)) {
            return;
        }

        Map<String, Object> params;
        try {
            // If the parameter object cannot be converted, nothing is sent and a toast appears
            // instead.
            params = ConvertMapUtils.objectToMap(param);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("查询参数异常");
            return;
        }

        DialogUtil.createProgressDialog((Context) mView, "", "数据提交中...");

        // The subscription is registered through the base presenter's addSubscribe.
        addSubscribe(RetrofitUtil.init().create(OrderService.class).appAddPreOrderHdrOms(params)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<Object>>(mView) {
                    @Override
                    public void onNext(BaseResponse<Object> response) {

                        // The dialog is dismissed first, so it does not outlive the activity that
                        // is closed below.
                        DialogUtil.dismissDialog();

                        // The rows value is used as the saved entry's id: when it is non-null and
                        // its text is non-empty, that id is printed before the form closes;
                        // otherwise the form just closes.
                        if (response.getRows() != null && !TextUtils.isEmpty(String.valueOf(response.getRows()))) {
                            PrintManager printManager = new PrintManager();
                            printManager.printPreOrderById(String.valueOf(response.getRows()));
                        }

                        mView.finishThis();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs before the dialog is dismissed.
                        super.onError(e);
                        DialogUtil.dismissDialog();
                    }
                }));

    }

    @Override
    public void modify() {
        // Same steps as add, sent to the edit endpoint; the preOrderId that getParam copied from
        // the edited bean names the entry.
        PreOrderHdrOmsAddParam param = mView.getParam();

        if (CheckParam(param)) {
            return;
        }

        Map<String, Object> params;
        try {
            params = ConvertMapUtils.objectToMap(param);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("查询参数异常");
            return;
        }

        DialogUtil.createProgressDialog((Context) mView, "", "数据提交中...");

        addSubscribe(RetrofitUtil.init().create(OrderService.class).editAddPreOrderHdrOms(params)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<Object>>(mView) {
                    @Override
                    public void onNext(BaseResponse<Object> response) {

                        DialogUtil.dismissDialog();

                        if (response.getRows() != null && !TextUtils.isEmpty(String.valueOf(response.getRows()))) {
                            PrintManager printManager = new PrintManager();
                            printManager.printPreOrderById(String.valueOf(response.getRows()));
                        }

                        mView.finishThis();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        DialogUtil.dismissDialog();
                    }
                }));

    }

    /**
     * 检查参数信息
     *
     * @return 参数不完整时返回 true
     */
    private boolean CheckParam(PreOrderHdrOmsAddParam param) {
        // Fields are checked in this order and only the first failure is reported; for example, a
        // department name with no resolved id passes the first check and stops at the second.
        if (TextUtils.isEmpty(param.getDiscDeptName())) {
            ToastUtil.showToast("请输入到站部门名称");
            return true;
        }
        if (TextUtils.isEmpty(param.getDiscDeptId())) {
            ToastUtil.showToast("请输入系统中存在的到站部门名称");
            return true;
        }
        if (TextUtils.isEmpty(param.getItemDesc())) {
            ToastUtil.showToast("请输入货物名称");
            return true;
        }
        if (TextUtils.isEmpty(param.getItemQty())) {
            ToastUtil.showToast("请输入件数");
            return true;
        }
        if (TextUtils.isEmpty(param.getAmountFreight())) {
            ToastUtil.showToast("请输入运费");
            return true;
        }
        // An empty payment code means the spinner selection was neither 提付 nor 现付.
        if (TextUtils.isEmpty(param.getAmountFreightPt())){
            ToastUtil.showToast("请选择运费结算方式");
            return true;
        }
        return false;
    }
}
