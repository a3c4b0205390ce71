package com.prironor.main.core.presenter;

/**
 * Base of every presenter contract.
 */
public interface IBasePresenter<V> {

    /**
     * The screen is gone: stop its requests.
     */
    void detachView();
}
