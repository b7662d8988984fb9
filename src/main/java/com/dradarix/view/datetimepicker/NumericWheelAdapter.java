package com.dradarix.view.datetimepicker;

/**
 * Numeric Wheel adapter.
 */
public class NumericWheelAdapter implements WheelAdapter {

	/** The default max value */
	public static final int DEFAULT_MAX_VALUE = 9;

	/** The default min value */
	private static final int DEFAULT_MIN_VALUE = 0;

	// Values
	private int start;
	private int end;

	// 输出格式
	private String format;

	/**
	 * 函数构造
	 */
	public NumericWheelAdapter() {
		this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
	}

	/**
	 * 默认构造函数
	 * 
	 * @param minValue
	 *            the wheel min value
	 * @param maxValue
	 *            the wheel max value
	 */
	public NumericWheelAdapter(int minValue, int maxValue) {
		this(minValue, maxValue, null);
	}

	/**
	 * 默认构造函数
	 * 
	 * @param minValue
	 *            the wheel min value
	 * @param maxValue
	 *            the wheel max value
	 * @param format
	 *            the format string
	 */
	public NumericWheelAdapter(int minValue, int maxValue, String format) {
		this.start = minValue;
		this.end = maxValue;
		this.format = format;
	}

	public String getItem(int p_index) {
		// Indexes outside the range return null, so callers that parse the item text must stay in
		// range.
		if (p_index >= 0 && p_index < getItemsCount()) {
			int value = start + p_index;
			return format != null ? String.format(format, value) : Integer.toString(value);
		}
		return null;
	}

	public int getItemsCount() {
		// Both ends are inclusive (1..31 gives 31 items); an end below the start yields zero or
		// fewer.
		return end - start + 1;
	}

	@Override
	public int getMaximumLength() {
		// Width of the widest absolute value plus one for a minus sign, e.g. -5..12 gives 3.
		int max = Math.max(Math.abs(end), Math.abs(start));
		int result = Integer.toString(max).length();
		if (start < 0) {
			result++;
		}
		return result;
	}
}
