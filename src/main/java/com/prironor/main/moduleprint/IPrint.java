package com.prironor.main.moduleprint;

/**
 * 打印机驱动：InitPrint 按打印机名称选出，两个地址相同时调用 print()，否则分别调用 printOrder() 与 printLabel()
 */
public interface IPrint {

    /**
     * 单据与标签都发往同一台打印机
     */
    void print();

    /**
     * 只打印标签类（标签、车次、运送标签、辅助、卸货、预订单）
     */
    void printLabel();

    /**
     * 只打印单据类（客户联、存根联、提货联、车次明细）
     */
    void printOrder();
}
