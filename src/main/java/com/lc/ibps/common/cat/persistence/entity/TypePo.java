/*
 * Persisted category type that exposes its id and name read-only.
 */
package com.lc.ibps.common.cat.persistence.entity;

public class TypePo {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
