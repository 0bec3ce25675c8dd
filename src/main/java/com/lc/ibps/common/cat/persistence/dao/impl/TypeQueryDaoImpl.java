/*
 * MyBatis query DAO for type records. Each method runs the mapped statement named by its string,
 * under the namespace returned by getNamespace. Several keys are packed into a parameter map with
 * the b().a(...).p() chain; a single key is passed directly.
 */
package com.lc.ibps.common.cat.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisQueryDaoImpl;
import com.lc.ibps.common.cat.persistence.dao.TypeQueryDao;
import com.lc.ibps.common.cat.persistence.entity.TypePo;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class TypeQueryDaoImpl extends MyBatisQueryDaoImpl<String, TypePo> implements TypeQueryDao {

	@Override
	public String getNamespace() {
		// Statement ids are resolved under TypePo's fully qualified class name, so the mapper
		// namespace has to match it.
		return TypePo.class.getName();
	}

	@Override
	public int isKeyExist(String id, String typeKey, String categoryKey) {
		Map<String, Object> params = b().a("id", id).a("typeKey", typeKey).a("categoryKey", categoryKey).p();
		// Returns the row count of the isKeyExist statement instead of a boolean, with the id
		// passed alongside both keys.
		return countByKey("isKeyExist", params);
	}

	@Override
	public List<TypePo> getOwnerByParentIdAndUserId(String id, String currentUserId) {
		// The incoming id is bound as "parentId" and the user as "userId"; these are the names the
		// mapped statement receives.
		return findByKey("getOwnerByParentIdAndUserId", b().a("parentId", id).a("userId", currentUserId).p());
	}

	@Override
	public List<TypePo> findByCategoryKey(String categoryKey) {
		return findByKey("findByCategoryKey", categoryKey);
	}

	@Override
	public List<TypePo> findByCategoryKeyPid(String categoryKey, String pid) {
		return findByKey("findByCategoryKeyPid", b().a("categoryKey", categoryKey).a("pid", pid).p());
	}

	@Override
	public TypePo getByCategoryKeyAndTypeKey(String categoryKey, String typeKey) {
		return getByKey("getByCategoryKeyAndTypeKey", b().a("categoryKey", categoryKey).a("typeKey", typeKey).p());
	}

	@Override
	public List<TypePo> getByPath(String path) {
		return findByKey("getByPath", path);
	}

}
