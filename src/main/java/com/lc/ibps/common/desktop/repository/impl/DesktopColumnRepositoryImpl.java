/*
 * Loads desktop column records and turns them into rendered output. Lookups by alias or id go
 * through the query DAO. Data comes from a strategy chosen by the column's data mode and is merged
 * into the column's FreeMarker template. The result is tagged with a template-alias attribute and
 * wrapped in a JSON object together with display settings. parserDesignHtml works the other way on
 * a whole layout, swapping each template-alias placeholder for the matching column's template
 * HTML, while the listing methods filter columns by rights SQL or enabled state and group them by
 * desktop category type.
 */
package com.lc.ibps.common.desktop.repository.impl;

import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.api.common.cat.constants.CategoryConstants;
import com.lc.ibps.api.common.rights.constants.RightsKey;
import com.lc.ibps.api.common.rights.service.IRightsDefService;
import com.lc.ibps.base.core.engine.freemarker.FreemarkerEngine;
import com.lc.ibps.base.core.engine.script.GroovyScriptEngine;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.json.JsonUtil;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.common.cat.persistence.dao.TypeQueryDao;
import com.lc.ibps.common.cat.persistence.entity.TypePo;
import com.lc.ibps.common.desktop.constant.DataMode;
import com.lc.ibps.common.desktop.domain.DesktopColumn;
import com.lc.ibps.common.desktop.persistence.dao.DesktopColumnQueryDao;
import com.lc.ibps.common.desktop.persistence.entity.DesktopColumnPo;
import com.lc.ibps.common.desktop.repository.DesktopColumnRepository;
import com.lc.ibps.common.desktop.strategy.DesktopColumnStrategy;
import com.lc.ibps.common.desktop.strategy.DesktopColumnStrategyFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.springframework.stereotype.Service;

@Service
public class DesktopColumnRepositoryImpl extends AbstractRepository<String, DesktopColumnPo, DesktopColumn> implements
		DesktopColumnRepository {
	@Resource
	private DesktopColumnQueryDao desktopColumnQueryDao;
	@Resource
	private FreemarkerEngine freemarkEngine;
	@Resource
	private GroovyScriptEngine groovyScriptEngine;
	@Resource
	private IRightsDefService rightsDefService;
	@Resource
	private TypeQueryDao typeQueryDao;
	
	@Override
	public DesktopColumn newInstance() {
		DesktopColumnPo desktopColumnPo = new DesktopColumnPo();
		// The domain object is taken from the application context instead of being constructed,
		// and a new empty record is attached as its data.
		DesktopColumn desktopColumn = AppUtil.getBean(DesktopColumn.class);
		desktopColumn.setData(desktopColumnPo);
		return desktopColumn;
	}

	@Override
	public DesktopColumn newInstance(DesktopColumnPo po) {
		DesktopColumn desktopColumn = AppUtil.getBean(DesktopColumn.class);
		desktopColumn.setData(po);
		return desktopColumn;
	}

	@Override
	protected IQueryDao<String, DesktopColumnPo> getQueryDao() {
		return desktopColumnQueryDao;
	}

	@Override
	public Integer getCounts() {
		return desktopColumnQueryDao.getCounts();
	}

	@Override
	public DesktopColumnPo getByAlias(String alias) {
		return desktopColumnQueryDao.getByAlias(alias);
	}

	/**
	 * 获取带模板的栏目数据
	 * 
	 * @param alias
	 *            栏目标识
	 * @param params
	 *            参数
	 * @return
	 * @throws Exception
	 */
	@Override
	public String getDataByAlias(String alias, Map<String, Object> params) throws Exception {
		// Returns the full JSON text (html plus display settings), or "" when no column has this
		// alias.
		DesktopColumnPo po = desktopColumnQueryDao.getByAlias(alias);
		if (BeanUtils.isEmpty(po)) {
			return "";
		}
		return parseTemplateHtmlJSON(po, params);
	}

	/**
	 * 获取栏目数据 ，不带有模板
	 * 
	 * @param alias
	 * @param params
	 * @return
	 */
	@Override
	public String getColumnDataByAlias(String alias, Map<String, Object> params) {
		DesktopColumnPo desktopColumn = desktopColumnQueryDao.getByAlias(alias);
		if (BeanUtils.isEmpty(desktopColumn)) {
			return "";
		}
		Object data = null;
		try {
			// Strategy failures are logged and swallowed, so data stays null and JsonUtil is given
			// "" as the fallback.
			data = getDesktopData(desktopColumn, params);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		return JsonUtil.getJSONString(data, "");
	}

	/**
	 * 解析DesignHtml 、获取DesignHtml中需要填充的并返回设计器
	 * 
	 * @return
	 */
	@Override
	public String parserDesignHtml(String designHtml, List<DesktopColumnPo> columnList) {
		if (StringUtils.isEmpty(designHtml)) {
			return null;
		}
		// Every element that carries template-alias is a placeholder. It is removed and the
		// column's template is appended to its parent, so the new markup lands at the end of the
		// parent, not in the placeholder's place. For example, <div><span
		// template-alias="a"></span><p></p></div> becomes <div><p></p>(a's html)</div>.
		Document doc = Jsoup.parseBodyFragment(designHtml);
		Elements els = doc.select("[template-alias]");
		Iterator<Element> it = els.iterator();
		while (it.hasNext()) {
			Element el = it.next();
			String alias = el.attr("template-alias");
			// An alias that matches no column yields "", so its placeholder simply disappears.
			String h = getDesktopColumn(alias, columnList);
			Element parent = el.parent();
			el.remove();
			parent.append(h);
		}
		designHtml = doc.body().html();
		return designHtml;
	}

	private String getDesktopColumn(String alias, List<DesktopColumnPo> columnList) {
		// Linear scan in which the first column with an equal alias wins. The alias must be
		// non-null, because equals is called on it.
		for (DesktopColumnPo desktopColumn : columnList) {
			if (alias.equals(desktopColumn.getAlias())) {
				return desktopColumn.getTemplateHtml();
			}
		}
		return "";
	}

	/**
	 * 解析模板输出
	 * 
	 * @param desktopColumn
	 * @return
	 * @throws Exception
	 */
	public String parseTemplateHtml(DesktopColumnPo desktopColumn, Map<String, Object> params) throws Exception {
		JSONObject json = parseTemplateJSON(desktopColumn, params);
		// Renders through the same path as the JSON output but keeps only the "html" field.
		return json.getString("html");
	}

	private String parseTemplateHtmlJSON(DesktopColumnPo desktopColumn, Map<String, Object> params) throws Exception {
		JSONObject json = parseTemplateJSON(desktopColumn, params);
		return json.toString();
	}

	@Override
	public Object getOptionDataByAlias(String alias, Map<String, Object> params) throws Exception {
		// Uses the two-argument lookup with "Y" and returns the raw strategy data instead of
		// rendered HTML, or "" when nothing matches.
		DesktopColumnPo po = desktopColumnQueryDao.getByAlias(alias, "Y");
		if (BeanUtils.isEmpty(po)) {
			return "";
		}
		return getDesktopData(po, params);
	}

	private Object getDesktopData(DesktopColumnPo desktopColumn, Map<String, Object> params) throws Exception {
		// The stored data mode picks the strategy through DataMode.fromVal, and that strategy does
		// the actual fetching with the caller's params.
		DesktopColumnStrategy desktopColumnStrategy = DesktopColumnStrategyFactory.get(DataMode
				.fromVal(desktopColumn.getDataMode()));
		return desktopColumnStrategy.getData(desktopColumn, params);
	}

	private JSONObject parseTemplateJSON(DesktopColumnPo desktopColumn, Map<String, Object> params) throws Exception {

		String html = desktopColumn.getTemplateHtml();
		Short colType = desktopColumn.getColType();
		JSONObject json = new JSONObject();
		// params must contain "__ctx"; if it is missing, toString throws NullPointerException
		// before any rendering happens.
		String ctxPath = params.get("__ctx").toString();
		Object data = null;
		try {
			// A data failure is logged, and the template is still rendered with null data.
			data = getDesktopData(desktopColumn, params);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}

		// 高度
		Integer height = BeanUtils.isEmpty(desktopColumn.getColHeight()) ? 320 : desktopColumn.getColHeight();

		// Template root: "model" (alias, title, url, height), "data" from the strategy, and "ctx"
		// from "__ctx".
		Map<String, Object> map = new HashMap<String, Object>();

		Map<String, Object> model = new HashMap<String, Object>();
		model.put("alias", desktopColumn.getAlias());
		model.put("title", desktopColumn.getName());
		model.put("url", desktopColumn.getColUrl());
		model.put("height", height);
		map.put("model", model);
		map.put("data", data);
		map.put("ctx", ctxPath);
		
		// The FreeMarker setting makes numbers print without grouping, so 12345 renders as 12345
		// instead of 12,345.
		html = "<#setting number_format=\"#\">" +html;
		html = freemarkEngine.parseByStringTemplate(html, map);
		// Puts the same attribute that parserDesignHtml searches for on the rendered root element.
		html = parserHtml(html, desktopColumn);

		// For a disabled column the rendered template is discarded and replaced by fixed portlet
		// markup showing a disabled notice at the same height. That markup carries template-alias
		// itself, because parserHtml is not applied to it.
		if ("N".equals(desktopColumn.getIsEnabled())) {// 判断是否被禁用
			html = "<div class=\"portlet light bordered\" "
					+ "template-alias =\""+desktopColumn.getAlias()+"\" "
					+ "template-enabled=\"true\" >"
					+ "<div class=\"portlet-title tabbable-line\">"
					+ "<div class=\"caption\"><span class=\"caption-subject font-dark bold uppercase\">"
					+ desktopColumn.getName()
					+ "</span></div></div><div class=\"portlet-body\"><div class=\"tab-content\">"
					+ "<div class=\"tab-pane active\" id=\"normal\"><div class=\"slimScrollDiv\" style=\"\">"
					+ "<div class=\"portlet-scroller\" style=\"height: "
					+ height
					+ "px;\"><div class=\"alert alert-info\">该栏目已被禁用！</div></div></div></div></div></div></div>";
		}
		// Chart and calendar columns also expose the raw strategy data under "option".
		if (DesktopColumnPo.COLUMN_TYPE_CHART == colType
				|| DesktopColumnPo.COLUMN_TYPE_CALENDAR == colType) {
			json.accumulate("option", data);
		}
		
		// Every result carries these keys, whether or not "option" was added, and "html" holds the
		// final markup, including the disabled replacement.
		json.accumulate("isRefresh", desktopColumn.getSupportRefesh()).accumulate("refreshTime",
				desktopColumn.getRefeshTime()).accumulate("show", desktopColumn.getShowEffect()).accumulate("type",
				colType).accumulate("height", height).accumulate("enabled", desktopColumn.getIsEnabled()).accumulate(
				"html", html);
		return json;
	}

	/**
	 * 解析HTML ,设置 template-alias
	 * 
	 * @param html
	 * @return
	 */
	private String parserHtml(String html, DesktopColumnPo desktopColumn) {
		// Empty input gives "", and a fragment with no top-level element is returned unchanged.
		if (StringUtils.isEmpty(html)) {
			return "";
		}
		Document doc = Jsoup.parseBodyFragment(html);
		Elements els = doc.body().children();
		if (BeanUtils.isEmpty(els)) {
			return html;
		}
		// Only the first top-level element is tagged: "<div>a</div><div>b</div>" gives
		// template-alias on the first div alone.
		Element el = els.first();
		el.attr("template-alias", desktopColumn.getAlias());
		html = doc.body().html();
		return html;
	}

	/**
	 * 
	 * 获取栏目字典表。
	 *
	 * @param columnList
	 * @return
	 */
	@Override
	public Map<String, List<DesktopColumnPo>> getColumnMap(List<DesktopColumnPo> columnList) {
		// Columns are first grouped by typeId, and a blank typeId is grouped under the key "null".
		// The output follows the order of the desktop category types and is keyed by type name,
		// with untyped columns added last under 默认栏目. Example: columns A (type t1), B (no type)
		// and C (type t9), with types [t1 named "Work"], give {"Work":[A], "默认栏目":[B]}; C is
		// dropped because no type matches it.
		List<TypePo> typeList = typeQueryDao.findByCategoryKey(CategoryConstants.CAT_DESKTOP.key());
		Map<String, List<DesktopColumnPo>> typeMap = new LinkedHashMap<String, List<DesktopColumnPo>>();
		String nullCatalog = "null";
		for (DesktopColumnPo desktopColumn : columnList) {
			String catalog = desktopColumn.getTypeId();
			if (BeanUtils.isEmpty(catalog)) {
				catalog = nullCatalog;
			}
			List<DesktopColumnPo> list = typeMap.get(catalog);
			// Reuses an existing group; put then re-stores the same list, so the key's original
			// insertion order is kept.
			if (BeanUtils.isEmpty(list)) {
				list = new ArrayList<DesktopColumnPo>();
			}
			list.add(desktopColumn);
			typeMap.put(catalog, list);
		}

		Map<String, List<DesktopColumnPo>> map = new LinkedHashMap<String, List<DesktopColumnPo>>();
		for (TypePo type : typeList) {
			String typeId = type.getId();
			String name = type.getName();
			List<DesktopColumnPo> list = typeMap.get(typeId);
			if (BeanUtils.isNotEmpty(list)) {
				// Two types with the same name write to the same key, and the later type's list
				// replaces the earlier one.
				map.put(name, list);
			}
		}
		List<DesktopColumnPo> list = typeMap.get(nullCatalog);
		if (BeanUtils.isNotEmpty(list)) {
			map.put("默认栏目", list);
		}
		return map;
	}

	/**
	 * 获取带权限过滤的栏目列表
	 * 
	 * @param queryFilter
	 * @param params
	 *            内置参数不能为空
	 * @param isParse
	 *            是不是解析栏目中的模板
	 * @return
	 * @throws Exception
	 */
	@Override
	public List<DesktopColumnPo> getHashRightColumnList(QueryFilter queryFilter, Map<String, Object> params,
			boolean isParse) throws Exception {
		// Runs the DAO query with only the filter's parameters. When isParse is true, each
		// record's templateHtml is overwritten with rendered HTML.
		List<DesktopColumnPo> list = desktopColumnQueryDao.query(queryFilter.getParams());
		if (isParse)
			parseList(list, params);
		return list;
	}

	/**
	 * 解析List
	 * 
	 * @param list
	 * @param params
	 * @throws Exception
	 */
	private void parseList(List<DesktopColumnPo> list, Map<String, Object> params) throws Exception {
		// Records are changed in place, so the caller's list then holds rendered HTML instead of
		// raw templates.
		if (BeanUtils.isEmpty(list))
			return;
		for (DesktopColumnPo desktopColumn : list) {
			String templateHtml = parseTemplateHtml(desktopColumn, params);
			desktopColumn.setTemplateHtml(templateHtml);
		}
	}

	@Override
	public String getHtmlById(String id, Map<String, Object> params) throws Exception {
		DesktopColumnPo desktopColumn = desktopColumnQueryDao.get(id);
		// Returns "" for an unknown id; otherwise returns only the rendered html.
		return BeanUtils.isEmpty(desktopColumn) ? "" : parseTemplateHtml(desktopColumn, params);
	}

	/**
	 * 获取带权限的桌面栏目列表（只获取有权限的。如果是管理员就获取所有的）。
	 * 
	 * @param isAdmin
	 *            是否为管理员。
	 * @param userId
	 *            当前用户ID。
	 * @return
	 * @throws Exception
	 */
	@Override
	public List<DesktopColumnPo> getDesktopColumnData(Map<String, Object> params, boolean isAdmin, String userId)
			throws Exception {
		List<DesktopColumnPo> list = new ArrayList<DesktopColumnPo>();
		// Admins get every enabled column, and other users only what the rights filter allows.
		// Both lists then have templateHtml replaced by rendered output.
		if (isAdmin) {
			list = desktopColumnQueryDao.findALLEnabled();
		} else {
			// 获取用户能看到的桌面栏目列表。
			list = getByUserIdFilter(userId);
		}
		for (DesktopColumnPo desktopColumn : list) {
			String templateHtml = parseTemplateHtml(desktopColumn, params);
			desktopColumn.setTemplateHtml(templateHtml);
		}
		return list;
	}

	private List<DesktopColumnPo> getByUserIdFilter(String userId) {
		// The rights service builds an SQL fragment for the desktop-column rights key and this
		// user. The DAO receives it as "sql", together with isEnabled "Y".
		String sql = rightsDefService.buildSqls(RightsKey.DESKTOP_COLUMN.getKey(), userId);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("sql", sql);
		params.put("isEnabled", "Y");
		return desktopColumnQueryDao.getByUserIdFilter(params);
	}

	@Override
	public List<DesktopColumnPo> findByUserIdFilter(String userId) throws Exception {
		// Public entry point that delegates to the same rights-filtered query, without rendering
		// templates.
		return getByUserIdFilter(userId);
	}
}
