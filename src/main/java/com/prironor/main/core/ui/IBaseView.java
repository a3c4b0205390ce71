package com.prironor.main.core.ui;

import android.content.Context;

/**
 * What a presenter may call on any screen.
 */
public interface IBaseView {

    Context getContext();

    /**
     * 关闭页面
     */
    void finishThis();
}
