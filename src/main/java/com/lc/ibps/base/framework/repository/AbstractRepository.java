/*
 * Base class for repositories. Subclasses supply the query DAO and build domain objects, either
 * empty or from a persisted object. The logger is named after the runtime subclass.
 */
package com.lc.ibps.base.framework.repository;

import com.lc.ibps.base.framework.persistence.dao.IQueryDao;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractRepository<PK, PO, D> {
	protected final Logger logger = LoggerFactory.getLogger(getClass());

	protected abstract IQueryDao<PK, PO> getQueryDao();

	public abstract D newInstance();

	public abstract D newInstance(PO po);
}
