/*
 * A base class for background tasks that are run through its static executors on threads named by
 * TaskThreadFactory. Results and progress come back through TaskHandler messages. There, finish
 * calls onCancelled or onPostExecute, depending on the cancelled flag, and then marks the task
 * FINISHED. SERIAL_EXECUTOR is the default executor. On API 11 and later it chains tasks one at a
 * time into THREAD_POOL_EXECUTOR; below that it uses a single thread.
 */
package com.dradarix.imagecache;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AsyncTask<Params, Progress, Result>{
	private static final int CORE_POOL_SIZE = 5;
    private static final int MAXIMUM_POOL_SIZE = 128;
    private static final int KEEP_ALIVE = 1;
    private volatile Status status;  
    private final AtomicBoolean cancelled = new AtomicBoolean();//新建一个原子性的boolean变量，如果被取消，则执行onCancelled,否则执行onPostExecute 
   
    
    private static final ThreadFactory threadFactory = new TaskThreadFactory();
 
    //BlockingQueue:阻塞队列
    private static final BlockingQueue<Runnable> poolWorkQueue =
            new LinkedBlockingQueue<Runnable>(10);
    
    /**
     * Five core threads run tasks first, then up to 10 tasks wait in the queue. Only when the
     * queue is full are extra threads added, up to 128. With 128 busy and 10 queued, the oldest
     * queued task is dropped to admit the new one.
     */
    public static final Executor THREAD_POOL_EXECUTOR
    = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE,
            TimeUnit.SECONDS, poolWorkQueue, threadFactory,
            new ThreadPoolExecutor.DiscardOldestPolicy());
    
    /**
     * Either branch runs tasks one at a time; the SerialExecutor branch borrows threads from
     * THREAD_POOL_EXECUTOR.
     */
    public static final Executor SERIAL_EXECUTOR = ApiCompat.isHoneycombOrLater()
            ? new SerialExecutor()
            : Executors.newSingleThreadExecutor(threadFactory);
    
    /**
     * An {@link Executor} that can be used to execute tasks in parallel.
     */
    public static final Executor FIXED_THREAD_POOL = Executors.newFixedThreadPool(2, threadFactory);
    
    /**
     * The no-argument Handler binds to the looper of the thread that loads this class, so
     * callbacks reach the UI only if the class is first loaded on the main thread.
     */
    private static final TaskHandler handler = new TaskHandler();
 
    private static volatile Executor sDefaultExecutor = SERIAL_EXECUTOR;
    //可变的默认的执行器,目的是让执行的线程一个接一个有序的执行

 

    /** 消息类型：后台任务结果 */
    static final int MESSAGE_POST_RESULT = 0x1;

    /** 消息类型：进度更新 */
    static final int MESSAGE_PROGRESS_UPDATE = 0x2;

    public static enum Status {  
        /**
         * 任务尚未运行 
         */  
        PENDING,  
        /**
         * 任务在运行 
         */  
        RUNNING,  
        /**
         * 任务已完成 
         */  
        FINISHED,  
    }

	 
    /**
     * 通知主线程后台线程已完成
     */
    final void finish(Result result) {
    	if (isCancelled()) {//判断后台线程是否取消
    		//新建一个原子性的boolean变量，如果被取消，则执行onCancelled,否则执行onPostExecute
            onCancelled(result);
        } else {
            onPostExecute(result);//完成之后，可更新ui
        }
        // Status becomes FINISHED only after the callback has returned.
        status = Status.FINISHED;
    }
    
    /**
     * 任务取消时由onCancelled(Result)调用
     */
    protected void onPreExecute() {
    }
    
    /**
     * 任务被取消时，代替onPostExecute执行
     */
    protected void onCancelled(Result result) {
    	onPreExecute();
    }
    
    /**
     * 进度更新时，在主线程执行此方法
     */
    protected void onProgressUpdate(Progress... values) {
    }
    
    /**
     * 后台线程完成后，执行此方法
     */
    protected void onPostExecute(Result result) {
    }
    
    public final boolean isCancelled() {
        return cancelled.get();
    }

   
}
