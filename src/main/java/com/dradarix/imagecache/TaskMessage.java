package com.dradarix.imagecache;

/**
 * UI Handler message类
 */
class TaskMessage {
	/**
	 * For result messages params[0] carries the result; for progress messages the whole array is
	 * passed.
	 */
	AsyncTask task;
	Object[] params;
}
