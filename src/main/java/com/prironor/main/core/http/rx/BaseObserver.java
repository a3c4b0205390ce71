package com.prironor.main.core.http.rx;

import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.core.util.log.LogUtils;
import com.prironor.main.core.util.log.ToastUtil;

import io.reactivex.observers.DisposableObserver;

/**
 * Shows the message of a failed request. The view may be null (callers without a screen).
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {

    private final IBaseView mBaseView;

    public BaseObserver(IBaseView view) {
        mBaseView = view;
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.i("request failed: " + e);
        ToastUtil.showToast(e instanceof ApiException ? e.getMessage() : "网络请求失败: " + e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
