/*
 * Presenter operations that keep the local template cache in step with the server and report which
 * copies were printed.
 */
package com.prironor.main.moduleprint.contract;

import com.prironor.main.moduleprint.entity.param.BatchAddPrintRecordParam;

/**
 * 打印模板同步与打印记录
 */
public interface PrintTemplateContract {

    interface Presenter {

        /**
         * 上传打印记录
         */
        void batchAddPrintRecord(BatchAddPrintRecordParam param);

        /**
         * 从服务端同步打印模板到本地缓存
         */
        void updatePrintTemplate();
    }
}
