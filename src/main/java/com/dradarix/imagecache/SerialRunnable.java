/*
 * Wraps a task so that its SerialExecutor starts the next queued task whether this one returns or
 * throws.
 */
package com.dradarix.imagecache;

class SerialRunnable implements Runnable {  
	final SerialExecutor executor;  
	private final Runnable runnable;  
   
	SerialRunnable(SerialExecutor executor, Runnable runnable) {  
		this.executor = executor;  
		this.runnable = runnable;  
	}  
   
	public void run() {  
		try {  
			runnable.run();  
		} finally {  
			executor.scheduleNext();  
		}  
	}  
}
