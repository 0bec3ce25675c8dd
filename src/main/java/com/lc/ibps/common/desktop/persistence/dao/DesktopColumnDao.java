/*
 * Write operations for desktop columns: insert a row, or delete one by id.
 */
package com.lc.ibps.common.desktop.persistence.dao;

import com.lc.ibps.common.desktop.persistence.entity.DesktopColumnPo;

public interface DesktopColumnDao {
	void create(DesktopColumnPo po);

	void delete(String id);
}
