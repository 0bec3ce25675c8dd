/*
 * Enum of rights keys; each carries the string that getKey returns.
 */
package com.lc.ibps.api.common.rights.constants;

public enum RightsKey {
	DESKTOP_COLUMN("desktopColumn");

	private final String key;

	RightsKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
