/*
 * Enum of category constants; each carries the string key that key() returns.
 */
package com.lc.ibps.api.common.cat.constants;

public enum CategoryConstants {
	// 桌面栏目的分类
	CAT_DESKTOP("DESKTOP_TYPE");

	private final String key;

	CategoryConstants(String key) {
		this.key = key;
	}

	public String key() {
		return key;
	}
}
