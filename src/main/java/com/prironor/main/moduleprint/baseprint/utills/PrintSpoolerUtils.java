/*
 * Tells whether notes and labels go to one printer by comparing the two addresses in PrintConfig.
 */
package com.prironor.main.moduleprint.baseprint.utills;

import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.moduleprint.entity.bean.PrintConfig;

public class PrintSpoolerUtils {

    /**
     * 面单与标签是否同一台打印机 (the same test as InitPrint.print)
     */
    public static boolean printAddressIsSame() {
        // judgmentTxtValue is applied to the order address only; the label address is compared as
        // it stands.
        return CommonUtil.judgmentTxtValue(PrintConfig.ADDRESS_ORDER).equals(PrintConfig.ADDRESS_LABEL);
    }
}
