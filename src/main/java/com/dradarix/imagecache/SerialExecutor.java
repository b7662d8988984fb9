/*
 * Runs submitted tasks strictly one after another. execute wraps each task in a SerialRunnable and
 * queues it, and each wrapper's finally block hands the next queued task to THREAD_POOL_EXECUTOR.
 */
package com.dradarix.imagecache;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

class SerialExecutor implements Executor {
    final ArrayDeque<Runnable> tasks = new ArrayDeque<Runnable>();
    Runnable active;
    /**
     * 处理下一个任务
     */
    protected synchronized void scheduleNext() {
        if ((active = tasks.poll()) != null) {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(active);
        }
    }
    /**
     * 有新任务时，提交该任务
     */
    public synchronized void execute(final Runnable r) {
        tasks.offer(new SerialRunnable(this,r)); 
        if (active == null) {
            scheduleNext();
        }
    }
}
