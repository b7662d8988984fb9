package com.dradarix.view.datetimepicker;

/**
 * 改变监听
 */
public interface OnWheelChangedListener {
	/**
	 * 调用改变
	 * 
	 * @param wheel
	 *            the wheel view whose state has changed
	 * @param oldValue
	 *            the old value of current item
	 * @param newValue
	 *            the new value of current item
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
