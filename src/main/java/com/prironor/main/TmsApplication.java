package com.prironor.main;

import android.app.Application;

import com.prironor.main.core.util.X;
import com.prironor.main.moduleprint.presenter.PrintTemplatePresenter;
import com.prironor.main.modulebase.presenter.BaseDataPresenter;

/**
 * The app's start: sets up X, then fills the local caches from the server.
 */
public class TmsApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        X.init(this);
        // base data sync (caches)
        new BaseDataPresenter().updateBaseData();
        // print template sync
        new PrintTemplatePresenter().updatePrintTemplate();
    }
}
