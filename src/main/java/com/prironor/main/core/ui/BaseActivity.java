/*
 * Template for screens. onCreate sets the layout from initLayout() and then calls initPresenter,
 * initView and initEvent in that order. As a result, views exist before they are bound, and the
 * presenter exists before event handlers use it. onDestroy detaches the presenter, which ends its
 * requests.
 */
package com.prironor.main.core.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.prironor.main.core.presenter.IBasePresenter;

/**
 * Base screen: onCreate sets the layout, then creates the presenter, binds the views and wires
 * the events, in that order.
 */
public abstract class BaseActivity<P extends IBasePresenter> extends AppCompatActivity implements IBaseView {

    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initLayout());
        // Subclasses assign mPresenter here; if it stays null, onDestroy skips the detach.
        initPresenter();
        initView();
        initEvent();
    }

    protected abstract int initLayout();

    protected abstract void initPresenter();

    protected abstract void initView();

    protected abstract void initEvent();

    /**
     * 设置标题
     */
    public void setToolbarTitle(String title) {
        // Falls back to the window title when the theme gives no action bar.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        } else {
            setTitle(title);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void finishThis() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
