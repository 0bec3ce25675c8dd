/*
 * Read queries on category types by key, category, parent, owner and path. In the test, isKeyExist
 * leaves out the type whose id is passed, and getByPath also returns descendants.
 */
package com.lc.ibps.common.cat.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.common.cat.persistence.entity.TypePo;

import java.util.List;

public interface TypeQueryDao extends IQueryDao<String, TypePo> {
	int isKeyExist(String id, String typeKey, String categoryKey);

	List<TypePo> getOwnerByParentIdAndUserId(String id, String currentUserId);

	List<TypePo> findByCategoryKey(String categoryKey);

	List<TypePo> findByCategoryKeyPid(String categoryKey, String pid);

	TypePo getByCategoryKeyAndTypeKey(String categoryKey, String typeKey);

	List<TypePo> getByPath(String path);
}
