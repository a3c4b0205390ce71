/*
 * A single no-argument entry point that starts printing.
 */
package com.prironor.main.moduleprint.baseprint.core;

/**
 * 打印入口
 */
public interface PrintInterface {

    void print();
}
