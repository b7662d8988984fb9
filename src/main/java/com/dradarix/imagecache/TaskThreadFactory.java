/*
 * Names new threads AsyncTask #1, #2 and so on; the atomic counter keeps numbers unique when pool
 * threads are created concurrently.
 */
package com.dradarix.imagecache;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 后台线程工厂
 */
class TaskThreadFactory implements ThreadFactory {
	 
    private final AtomicInteger threadNumber = new AtomicInteger(1);
   
    public Thread newThread(Runnable r) {
        return new Thread(r, "AsyncTask #" + threadNumber.getAndIncrement());
    }
}
