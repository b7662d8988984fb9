package com.dradarix.view.datetimepicker;

/**
 * 滚轮的改变监听类
 */
public interface OnWheelScrollListener {
	/**
	 * 调用滚动改变
	 * 
	 * @param wheel
	 *            the wheel view
	 */
	void onScrollingStarted(WheelView wheel);

	/**
	 * 调用滚动结束
	 * 
	 * @param wheel
	 *            the wheel view
	 */
	void onScrollingFinished(WheelView wheel);
}
