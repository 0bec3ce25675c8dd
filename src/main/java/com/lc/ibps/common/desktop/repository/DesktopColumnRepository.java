/*
 * Service contract for desktop columns. It looks columns up, renders a column's template with the
 * data from its strategy into HTML or JSON, fills a design layout with column templates, groups
 * columns by type, and lists the columns a user may see.
 */
package com.lc.ibps.common.desktop.repository;

import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.common.desktop.persistence.entity.DesktopColumnPo;

import java.util.List;
import java.util.Map;

public interface DesktopColumnRepository {
	Integer getCounts();

	DesktopColumnPo getByAlias(String alias);

	String getDataByAlias(String alias, Map<String, Object> params) throws Exception;

	String getColumnDataByAlias(String alias, Map<String, Object> params);

	String parserDesignHtml(String designHtml, List<DesktopColumnPo> columnList);

	Object getOptionDataByAlias(String alias, Map<String, Object> params) throws Exception;

	Map<String, List<DesktopColumnPo>> getColumnMap(List<DesktopColumnPo> columnList);

	/**
	 * Filter params select the columns. isParse true renders each template, and false keeps the
	 * source text.
	 */
	List<DesktopColumnPo> getHashRightColumnList(QueryFilter queryFilter, Map<String, Object> params, boolean isParse)
			throws Exception;

	String getHtmlById(String id, Map<String, Object> params) throws Exception;

	/**
	 * In the test, isAdmin true ignores userId and lists every enabled column, while false limits
	 * the list to the user's grants.
	 */
	List<DesktopColumnPo> getDesktopColumnData(Map<String, Object> params, boolean isAdmin, String userId)
			throws Exception;

	List<DesktopColumnPo> findByUserIdFilter(String userId) throws Exception;
}
