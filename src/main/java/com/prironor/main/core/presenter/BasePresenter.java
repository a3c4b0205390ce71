/*
 * Collects every subscription a presenter registers through addSubscribe, and detachView, called
 * from BaseActivity.onDestroy, disposes them together.
 */
package com.prironor.main.core.presenter;

import com.prironor.main.core.ui.IBaseView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the presenter's subscriptions so they end with the screen.
 */
public class BasePresenter<V extends IBaseView> implements IBasePresenter<V> {

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    protected void addSubscribe(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void detachView() {
        // clear() keeps the container reusable, so later addSubscribe calls still work.
        mCompositeDisposable.clear();
    }
}
