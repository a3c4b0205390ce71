/*
 * Contract between the price entry form and its presenter: the view supplies the form data through
 * getParam, and the presenter submits it as a new entry through add or as a change through modify.
 */
package com.prironor.main.moduleorder.ui.preorderhdr.add;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.moduleorder.entity.param.PreOrderHdrOmsAddParam;

public interface PreOrderHdrOmsAddContract {

    interface View extends IBaseView {

        /**
         * 获取参数
         */
        PreOrderHdrOmsAddParam getParam();
    }

    interface Presenter extends IBasePresenter<PreOrderHdrOmsAddContract.View> {
        /**
         * 添加划价
         */
        void add();

        /**
         * 修改划价
         */
        void modify();
    }
}
