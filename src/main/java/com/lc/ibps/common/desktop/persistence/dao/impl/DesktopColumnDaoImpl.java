/*
 * MyBatis write DAO for desktop columns. Its namespace is the column class name, the same one the
 * query DAO uses, so reads and writes share one statement set.
 */
package com.lc.ibps.common.desktop.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisDaoImpl;
import com.lc.ibps.common.desktop.persistence.dao.DesktopColumnDao;
import com.lc.ibps.common.desktop.persistence.entity.DesktopColumnPo;

import org.springframework.stereotype.Repository;

@Repository
public class DesktopColumnDaoImpl extends MyBatisDaoImpl<String, DesktopColumnPo> implements DesktopColumnDao {

	@Override
	public String getNamespace() {
		return DesktopColumnPo.class.getName();
	}
}
