package com.prironor.main.modulebase.presenter;

import android.content.Context;

import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.X;
import com.prironor.main.modulebase.api.CommonService;
import com.prironor.main.modulebase.cache.AccountBookAccess;
import com.prironor.main.modulebase.cache.ConfigSystemAccess;
import com.prironor.main.modulebase.cache.DepartmentAccess;
import com.prironor.main.modulebase.cache.DictionaryAccess;
import com.prironor.main.modulebase.cache.DriverAccess;
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.cache.TruckAccess;
import com.prironor.main.modulebase.cache.UserAccess;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Syncs the base data into the local caches at the app's start: each cache table is recreated
 * and filled with what the server returns. The caches share one database, so they are filled one
 * after the other on one io thread; a failed call shows its message and the others still run.
 */
public class BaseDataPresenter extends BasePresenter {

    /** 员工一次取回的条数 **/
    private static final int EMPLOYEE_PAGE_SIZE = 10000;

    /**
     * 更新基础数据
     */
    public void updateBaseData() {
        CommonService service = RetrofitUtil.init().create(CommonService.class);
        Context ctx = X.app();
        Disposable mDisposable = Observable.concatArrayDelayError(
                sync(service.selectDepartmentAll(), rows -> new DepartmentAccess(ctx, true).insert(rows)),
                sync(service.selectTruckAll(), rows -> new TruckAccess(ctx, true).insert(rows)),
                sync(service.selectDriverAll(), rows -> new DriverAccess(ctx, true).insert(rows)),
                sync(service.selectEmployeesByConditions(1, EMPLOYEE_PAGE_SIZE), rows -> new UserAccess(ctx, true).insert(rows)),
                sync(service.selectDictionaryAll(), rows -> new DictionaryAccess(ctx, true).insert(rows)),
                sync(service.selectAccountBookAll(), rows -> new AccountBookAccess(ctx, true).insert(rows)),
                // no module: the parameters of every module
                sync(service.selectSystemParamListByConditions(null), rows -> new ConfigSystemAccess(ctx, true).insert(rows)),
                sync(service.selectMenuPermission(), rows -> new PermissionAccess(ctx, true).insert(rows)))
                .subscribeOn(Schedulers.io())
                .subscribeWith(new BaseObserver<Object>(null) {
                    @Override
                    public void onNext(Object response) {
                    }
                });
        addSubscribe(mDisposable);
    }

    private static <T> Observable<Object> sync(Observable<BaseResponse<T>> call, Consumer<T> cache) {
        return call.compose(RxObservableUtil.<T>handleResponseResult())
                .map(response -> {
                    cache.accept(response.getRows());
                    return (Object) response;
                });
    }
}
