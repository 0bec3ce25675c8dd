/*
 * Enum of column data modes, stored as short codes and resolved back by fromVal.
 */
package com.lc.ibps.common.desktop.constant;

// 栏目数据的取得方式。
public enum DataMode {
	// 执行栏目的Groovy脚本
	SCRIPT((short) 1);

	private final short value;

	DataMode(short value) {
		this.value = value;
	}

	/**
	 * Linear scan over the modes. A null value, or an unknown one such as 2, returns null, which
	 * the strategy factory turns into no strategy.
	 */
	public static DataMode fromVal(Short value) {
		for (DataMode mode : values()) {
			if (value != null && mode.value == value) {
				return mode;
			}
		}
		return null;
	}
}
