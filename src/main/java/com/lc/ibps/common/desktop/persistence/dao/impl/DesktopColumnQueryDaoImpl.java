/*
 * Maps each column query to a statement in the column class's namespace. Named parameters are
 * built with the inherited ParamBuilder.
 */
package com.lc.ibps.common.desktop.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisQueryDaoImpl;
import com.lc.ibps.common.desktop.persistence.dao.DesktopColumnQueryDao;
import com.lc.ibps.common.desktop.persistence.entity.DesktopColumnPo;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class DesktopColumnQueryDaoImpl extends MyBatisQueryDaoImpl<String, DesktopColumnPo> implements DesktopColumnQueryDao {

	@Override
	public String getNamespace() {
		return DesktopColumnPo.class.getName();
	}

	@Override
	public Integer getCounts() {
		// Takes no parameters; the int count is boxed into the Integer result.
		return countByKey("getCounts", null);
	}

	@Override
	public DesktopColumnPo getByAlias(String alias) {
		return getByAlias(alias, null);
	}

	@Override
	public DesktopColumnPo getByAlias(String alias, String isEnabled) {
		// Sends alias and isEnabled as one map, so the statement reads them by name.
		return getByKey("getByAlias", b().a("alias", alias).a("isEnabled", isEnabled).p());
	}

	@Override
	public List<DesktopColumnPo> findALLEnabled() {
		// Reuses the generic "query" statement with isEnabled set to Y rather than a dedicated
		// statement.
		return query(b().a("isEnabled", "Y").p());
	}

	@Override
	public List<DesktopColumnPo> getByUserIdFilter(Map<String, Object> params) {
		// Passes the caller's map through unchanged as the statement parameters.
		return findByKey("getByUserIdFilter", params);
	}
}
