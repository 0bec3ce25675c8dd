/*
 * Read access to persisted objects, by primary key or by a parameter map.
 */
package com.lc.ibps.base.framework.persistence.dao;

import java.util.List;
import java.util.Map;

public interface IQueryDao<PK, PO> {
	PO get(PK id);

	List<PO> query(Map<String, Object> params);
}
