/*
 * Runs submitted print tasks one after another on a single daemon thread named "print", and
 * returns a Future for each so that callers can wait for its result or its exception.
 */
package com.prironor.main.moduleprint.utils;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 打印任务线程池：单线程依次执行，打印机 SDK 的静态状态不会被两个任务同时使用
 */
public class ThreadPoolManager {

    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "print");
        // A daemon thread, so a task still queued or running does not keep the process's JVM alive
        // on shutdown.
        thread.setDaemon(true);
        return thread;
    });

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public <T> Future<T> submit(Callable<T> task) {
        return mExecutor.submit(task);
    }
}
