/*
 * Renders one kind of note for a data object of type T; print may throw any exception.
 */
package com.prironor.main.moduleprint;

/**
 * 一种票据的打印内容，由驱动的内容类以内部类实现
 */
public interface IPrintContent<T> {

    void print(T t) throws Exception;
}
