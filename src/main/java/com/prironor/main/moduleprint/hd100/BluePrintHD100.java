package com.prironor.main.moduleprint.hd100;

import com.prironor.main.moduleprint.entity.bean.PrintBean;
import com.prironor.main.moduleprint.hma300.BluePrintHM;

import java.util.List;

/**
 * HD100 / XD100: printers of the HPRT make that take the same CPCL as the A300, so they print
 * through the same SDK calls, templates and port handling as BluePrintHM.
 */
public class BluePrintHD100 extends BluePrintHM {

    public BluePrintHD100(List<PrintBean> printBeanList) {
        super(printBeanList);
    }
}
