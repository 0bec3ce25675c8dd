/*
 * Turns a user's grants under a rights key into an SQL id condition. It selects the granted entity
 * ids with a parameterised JdbcTemplate query and writes them out as quoted literals.
 */
package com.lc.ibps.common.rights.service;

import com.lc.ibps.api.common.rights.service.IRightsDefService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

// 权限定义服务：授权存于 ibps_rights。
@Service
public class RightsDefService implements IRightsDefService {
	@Resource
	private JdbcTemplate jdbcTemplate;

	@Override
	public String buildSqls(String rightsKey, String userId) {
		List<String> ids = jdbcTemplate.queryForList(
				"select entityId from ibps_rights where rightsKey = ? and userId = ?", String.class, rightsKey, userId);
		// No id is '', so without a grant the condition admits nothing.
		StringBuilder sql = new StringBuilder("id in (''");
		for (String id : ids) {
			// Doubling each single quote keeps the id inside its literal, so a'b becomes 'a''b'.
			sql.append(",'").append(id.replace("'", "''")).append("'");
		}
		// For example, u1 under desktopColumn in the test yields id in ('','c1','c3').
		return sql.append(")").toString();
	}
}
