/*
 * Shared static executors: one single-thread queue that runs tasks in order, and a pool of three
 * threads.
 */
package com.garvador.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Thread 工具类
 */
public class ThreadUtil {

    public static ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();

    public static ExecutorService fixedThreadPool = Executors.newFixedThreadPool(3);
}
