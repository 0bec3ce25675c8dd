/*
 * Base class for MyBatis read DAOs. A subclass supplies the namespace, and each helper runs the
 * statement namespace + "." + key on the injected session. As a result, get and query map to the
 * statements "get" and "query". ParamBuilder collects named parameters into one map for statements
 * that take several values.
 */
package com.lc.ibps.base.db.ddd.dao;

import com.lc.ibps.base.framework.persistence.dao.IQueryDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.ibatis.session.SqlSession;

// 查询DAO：语句键为 namespace + "." + key。
public abstract class MyBatisQueryDaoImpl<PK, PO> implements IQueryDao<PK, PO> {
	@Resource
	protected SqlSession sqlSession;

	public abstract String getNamespace();

	protected ParamBuilder b() {
		return new ParamBuilder();
	}

	protected int countByKey(String key, Object params) {
		return sqlSession.<Integer>selectOne(getNamespace() + "." + key, params);
	}

	protected List<PO> findByKey(String key, Object params) {
		return sqlSession.selectList(getNamespace() + "." + key, params);
	}

	protected PO getByKey(String key, Object params) {
		// MyBatis selectOne returns null when no row matches and throws when more than one row
		// comes back.
		return sqlSession.selectOne(getNamespace() + "." + key, params);
	}

	@Override
	public PO get(PK id) {
		return getByKey("get", id);
	}

	@Override
	public List<PO> query(Map<String, Object> params) {
		return findByKey("query", params);
	}

	// Statement parameters: b().a("id", id).p()
	public static class ParamBuilder extends HashMap<String, Object> {
		/**
		 * Returns itself so calls chain. A repeated key keeps the last value.
		 */
		public ParamBuilder a(String key, Object value) {
			put(key, value);
			return this;
		}

		/**
		 * Ends the chain and returns this same builder, not a copy.
		 */
		public Map<String, Object> p() {
			return this;
		}
	}
}
