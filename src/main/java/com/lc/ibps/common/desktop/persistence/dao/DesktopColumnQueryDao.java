/*
 * Read queries for desktop columns. The one-argument getByAlias passes no enabled value,
 * findALLEnabled keeps rows flagged Y, and getByUserIdFilter takes a raw parameter map.
 */
package com.lc.ibps.common.desktop.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.common.desktop.persistence.entity.DesktopColumnPo;

import java.util.List;
import java.util.Map;

public interface DesktopColumnQueryDao extends IQueryDao<String, DesktopColumnPo> {
	Integer getCounts();

	DesktopColumnPo getByAlias(String alias);

	DesktopColumnPo getByAlias(String alias, String isEnabled);

	List<DesktopColumnPo> findALLEnabled();

	List<DesktopColumnPo> getByUserIdFilter(Map<String, Object> params);
}
