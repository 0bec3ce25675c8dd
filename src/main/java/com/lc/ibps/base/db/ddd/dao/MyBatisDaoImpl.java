/*
 * Adds writes to the query DAO, reusing its injected session and getNamespace to build statement
 * ids.
 */
package com.lc.ibps.base.db.ddd.dao;

// 写DAO：语句 create、delete 在查询的 namespace 下。
public abstract class MyBatisDaoImpl<PK, PO> extends MyBatisQueryDaoImpl<PK, PO> {
	public void create(PO po) {
		sqlSession.insert(getNamespace() + ".create", po);
	}

	public void delete(PK id) {
		sqlSession.delete(getNamespace() + ".delete", id);
	}
}
