/*
 * Posts print records to the server and refreshes the local print template cache, both through
 * PrintService requests built by RetrofitUtil. batchAddPrintRecord turns its parameter into a map
 * and posts it, ignoring the response. updatePrintTemplate fetches a fixed set of templates by id
 * and replaces the cached table with them. Each subscription's Disposable is handed to
 * addSubscribe from BasePresenter.
 */
package com.prironor.main.moduleprint.presenter;

import com.google.gson.Gson;
import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.ConvertMapUtils;
import com.prironor.main.core.util.X;
import com.prironor.main.core.util.log.LogUtils;
import com.prironor.main.moduleprint.PrintService;
import com.prironor.main.moduleprint.contract.PrintTemplateContract;
import com.prironor.main.moduleprint.entity.bean.PrintTemplateBean;
import com.prironor.main.moduleprint.entity.param.BatchAddPrintRecordParam;
import com.prironor.main.moduleprint.template.cache.PrintTemplateAccess;
import com.prironor.main.moduleprint.template.utils.PrintTemplateUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class PrintTemplatePresenter extends BasePresenter implements PrintTemplateContract.Presenter {

    @Override
    public void batchAddPrintRecord(BatchAddPrintRecordParam param) {
        LogUtils.i("batchAddPrintRecord" + new Gson().toJson(param));
        Map map;
        // If the parameter cannot be converted to a map, the stack trace is printed and no request
        // is sent.
        try {
            map = ConvertMapUtils.objectToMap(param);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Disposable disposable = (Disposable) RetrofitUtil.init().create(PrintService.class)
                .batchAddPrintRecord(map)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<Object>>(null){
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                    }
                });
        addSubscribe(disposable);

    }

    /**
     * 更新模版
     */
    @Override
    public void updatePrintTemplate() {
        // Only these ids are fetched; templates with other ids are not refreshed by this call.
        String[] ids = {"YGABDE7C6C174FCF89033747AF05F98G","YGABDE7C6C174FCF89033747AF05F98H","YGABDE7C6C174FCF89033747AF05F98I",
                "YGABDE7C6C174FCF89033747AF05F98K","YGABDE7C6C174FCF89033747AF05F98L","YGABDE7C6C174FCF89033747AF05F98M",
                "YGABDE7C6C174FCF89033747AF05F98O","YGABDE7C6C174FCF89033747AF05F98P"};
        Disposable disposable = RetrofitUtil.init().create(PrintService.class)
                .selectPrintTemplateByIds(ids)
                .subscribeOn(Schedulers.io())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<PrintTemplateBean>>>(null) {
                    @Override
                    public void onNext(BaseResponse<List<PrintTemplateBean>> response) {
                        // The table is cleared and refilled only inside onNext, so the cache is
                        // replaced wholesale by the rows converted with
                        // PrintTemplateUtils.getPrintTemplateInfo. When no response arrives the
                        // old rows stay.
                        PrintTemplateAccess printTemplateAccess = new PrintTemplateAccess(X.app(),true);
                        printTemplateAccess.clearTable();
                        printTemplateAccess.insert(PrintTemplateUtils.getPrintTemplateInfo(response.getRows()));
                    }
                });
        addSubscribe(disposable);
    }


}
