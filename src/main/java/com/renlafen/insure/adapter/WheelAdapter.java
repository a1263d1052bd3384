package com.renlafen.insure.adapter;

/**
 * Indexed text source: item count, item at an index, and maximum item length.
 */
public interface WheelAdapter {

	/**
	 * 获取控件数目
	 */
	public int getItemsCount();

	/**
	 * 获取真实控件
	 */
	public String getItem(int index);

	/**
	 * 获取控件最大长度
	 * 
	 * @return 返回最大值
	 */
	public int getMaximumLength();
}
