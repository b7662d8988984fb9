package com.dradarix.view.datetimepicker;

/**
 * 滚轮适配器接口
 */
public interface WheelAdapter {

	/**
	 * 获取项目的数量
	 * 
	 * @return the count of wheel items
	 */
	public int getItemsCount();

	/**
	 * 返回程序要在指定位置显示的数据
	 * 
	 * @param index
	 *            the item index
	 * @return the wheel item text or null
	 */
	public String getItem(int index);

	/**
	 * 返回项目文本的最大长度
	 * 
	 * @return 最大长度
	 */
	public int getMaximumLength();
}
