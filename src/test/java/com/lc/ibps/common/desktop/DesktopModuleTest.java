/*
 * Integration tests of the desktop module against one in-memory H2 database that is built once for
 * the whole class. Three tables receive fixed rows, and the tests call the column repository, the
 * type DAO and the seeding bean directly. The defaults columnChart and columnList are already
 * present when the tests run, so the column table holds five rows. All tests share the database
 * and the static params map.
 */
package com.lc.ibps.common.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.common.bootstrap.DesktopInitialzation;
import com.lc.ibps.common.cat.persistence.dao.TypeQueryDao;
import com.lc.ibps.common.cat.persistence.entity.TypePo;
import com.lc.ibps.common.desktop.domain.DesktopColumn;
import com.lc.ibps.common.desktop.persistence.entity.DesktopColumnPo;
import com.lc.ibps.common.desktop.repository.impl.DesktopColumnRepositoryImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.sf.json.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

public class DesktopModuleTest {
	private static DesktopColumnRepositoryImpl repository;
	private static TypeQueryDao typeQueryDao;
	private static JdbcTemplate jdbc;
	/**
	 * a1's template <span>${data}</span> with data 21 * 2 = 42, after the alias attribute is added
	 * to its root element.
	 */
	private static final String A1_HTML = "<span template-alias=\"a1\">42</span>";
	/**
	 * Shared parameters: __ctx, plus x, the variable that the column scripts read.
	 */
	private static Map<String, Object> params = new HashMap<String, Object>();

	@BeforeClass
	public static void start() {
		// Set before the context is created so that beans reading jdbc.url at startup get the
		// in-memory database. DB_CLOSE_DELAY=-1 keeps that database alive between connections.
		System.setProperty("jdbc.url", "jdbc:h2:mem:desktop;DB_CLOSE_DELAY=-1");
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml");
		repository = context.getBean(DesktopColumnRepositoryImpl.class);
		typeQueryDao = context.getBean(TypeQueryDao.class);
		jdbc = context.getBean(JdbcTemplate.class);
		// Each row holds id, name, type key, category key, parent, path, owner and a number that
		// orders findByCategoryKey. Key ka appears both in DESKTOP_TYPE (t2) and in OTHER (t4).
		jdbc.update("insert into ibps_cat_type values ('t1','Type B','kb','DESKTOP_TYPE','0','0.t1.','u1',2),"
				+ "('t2','Type A','ka','DESKTOP_TYPE','0','0.t2.','u2',1),"
				+ "('t3','Child','kc','DESKTOP_TYPE','t2','0.t2.t3.','u2',3),('t4','Other','ka','OTHER','0','1.t4.','u1',1)");
		// a1 and a2 are enabled script columns (data mode 1) of types t1 and t2. a3 is disabled
		// and has no type. Only a2 has column type 1 and a height.
		jdbc.update("insert into ibps_desktop_column (id, alias, name, typeId, colType, dataMode, dataFrom, templateHtml,"
				+ " colHeight, isEnabled) values ('c1','a1','Col1','t1',0,1,'x * 2','<span>${data}</span>',null,'Y'),"
				+ "('c2','a2','Col2','t2',1,1,'[x]','<p>${model.height}</p>',100,'Y'),"
				+ "('c3','a3','Col3',null,0,1,'x','<b>${data}</b>',null,'N')");
		// u1 holds c1 and c3 under desktopColumn, and c2 only under another key. u2 holds c2, and
		// u3 holds nothing.
		jdbc.update("insert into ibps_rights values ('desktopColumn','c1','u1'),('desktopColumn','c3','u1'),"
				+ "('desktopColumn','c2','u2'),('other','c2','u1')");
		params.put("__ctx", "/ctx");
		params.put("x", 21);
	}

	/**
	 * Aliases as text, for example [a1, a2], so the assertions check order too.
	 */
	private static String aliases(List<DesktopColumnPo> columns) {
		return columns.stream().map(DesktopColumnPo::getAlias).collect(Collectors.toList()).toString();
	}

	private static String ids(List<TypePo> types) {
		return types.stream().map(TypePo::getId).collect(Collectors.toList()).toString();
	}

	@Test
	public void seedsDefaultColumnsOnceAndReplacesThemOnlyWhenAsked() throws Exception {
		// The three inserted rows plus the two defaults.
		assertEquals(5, repository.getCounts().intValue());
		jdbc.update("update ibps_desktop_column set name = 'changed' where alias = 'columnList'");
		// Neither this call nor initDesktopColumn(false) below may overwrite the renamed row, as
		// the next assertion checks.
		new DesktopInitialzation().initialize();
		// Taken from the context because the bean is a prototype with injected fields, which new
		// would leave null.
		DesktopColumn column = (DesktopColumn) AppUtil.getBean("desktopColumn");
		column.initDesktopColumn(false);
		assertEquals("changed", repository.getByAlias("columnList").getName());
		// cover true deletes columnList and recreates it from the JSON, which restores its name
		// and keeps five rows.
		column.initDesktopColumn(true);
		assertEquals("栏目列表", repository.getByAlias("columnList").getName());
		assertEquals(5, repository.getCounts().intValue());
	}

	@Test
	public void rendersColumnJson() throws Exception {
		// a1 gives 42 from x * 2 and height 320 for its null colHeight. It has no option because
		// its column type is 0.
		JSONObject json = JSONObject.fromObject(repository.getDataByAlias("a1", params));
		assertEquals(A1_HTML, json.getString("html"));
		assertEquals(320, json.getInt("height"));
		assertFalse(json.has("option"));
		// a2 renders its height of 100 and, having column type 1, adds the script result [21] as
		// option.
		json = JSONObject.fromObject(repository.getDataByAlias("a2", params));
		assertEquals("<p template-alias=\"a2\">100</p>", json.getString("html"));
		assertEquals("[21]", json.getString("option"));
		// a3 is disabled, so its html holds a notice instead of its template.
		json = JSONObject.fromObject(repository.getDataByAlias("a3", params));
		assertTrue(json.getString("html").contains("该栏目已被禁用"));
		// An unknown alias yields an empty string, not JSON.
		assertEquals("", repository.getDataByAlias("none", params));
	}

	@Test
	public void rendersHtmlAndData() throws Exception {
		assertEquals(A1_HTML, repository.getHtmlById("c1", params));
		assertEquals("", repository.getHtmlById("none", params));
		// The script result as text: 21 * 2 = 42.
		assertEquals("42", repository.getColumnDataByAlias("a1", params));
		assertEquals("[21]", repository.getOptionDataByAlias("a2", params).toString());
		// a3 yields an empty string instead of option data.
		assertEquals("", repository.getOptionDataByAlias("a3", params));
	}

	@Test
	public void fillsLayoutAndGroupsColumnsByType() throws Exception {
		// isParse false keeps the templates raw, and parserDesignHtml inserts them as they are.
		List<DesktopColumnPo> all = repository.getHashRightColumnList(new QueryFilter(), params, false);
		// Elements with a known alias are replaced by that column's template. zz matches no column
		// and disappears.
		String html = repository.parserDesignHtml("<div><i template-alias=\"a2\"></i><b template-alias=\"zz\"></b></div>", all);
		// Whitespace is stripped so that only the element structure is compared.
		assertEquals("<div><p>${model.height}</p></div>", html.replaceAll("\\s", ""));
		Map<String, List<DesktopColumnPo>> map = repository.getColumnMap(all);
		// Types come in their order number, t2 (1) before t1 (2), followed by the group for
		// columns without a type.
		assertEquals("[Type A, Type B, 默认栏目]", map.keySet().toString());
		// a3 and both defaults have no type, and disabled a3 is still included.
		assertEquals("[a3, columnChart, columnList]", aliases(map.get("默认栏目")));
	}

	@Test
	public void listsColumnsOfFilterAndDesktop() throws Exception {
		QueryFilter filter = new QueryFilter();
		filter.getParams().put("typeId", "t1");
		// Filter typeId t1 with isParse true: only a1 is returned, with its template rendered.
		List<DesktopColumnPo> list = repository.getHashRightColumnList(filter, params, true);
		assertEquals("[a1]", aliases(list));
		assertEquals(A1_HTML, list.get(0).getTemplateHtml());
		// Admin listing of enabled columns only, so a3 is absent.
		list = repository.getDesktopColumnData(params, true, null);
		assertEquals("[a1, a2, columnChart, columnList]", aliases(list));
		// columnList's rendered template lists column names, Col1 among them.
		assertTrue(list.get(3).getTemplateHtml().contains("<li>Col1</li>"));
	}

	@Test
	public void listsOnlyGrantedEnabledColumnsOfUser() throws Exception {
		// Of u1's grants c1 and c3, c3 is disabled, and c2 is granted only under another key,
		// which leaves a1.
		List<DesktopColumnPo> list = repository.getDesktopColumnData(params, false, "u1");
		assertEquals("[a1]", aliases(list));
		assertEquals(A1_HTML, list.get(0).getTemplateHtml());
		// findByUserIdFilter returns templates unrendered.
		assertEquals("<span>${data}</span>", repository.findByUserIdFilter("u1").get(0).getTemplateHtml());
		// u3 has no grants and sees no columns.
		assertEquals("[]", aliases(repository.findByUserIdFilter("u3")));
	}

	@Test
	public void findsTypes() {
		// ka exists in DESKTOP_TYPE through t2. t4's ka is in OTHER and does not count.
		assertEquals(1, typeQueryDao.isKeyExist(null, "ka", "DESKTOP_TYPE"));
		// Passing t2's own id excludes t2 from the check, leaving 0.
		assertEquals(0, typeQueryDao.isKeyExist("t2", "ka", "DESKTOP_TYPE"));
		// Types under parent 0 owned by u2: t2. t3 also belongs to u2 but sits under t2.
		assertEquals("[t2]", ids(typeQueryDao.getOwnerByParentIdAndUserId("0", "u2")));
		// Ordered by the last value of each row: 1, 2, 3.
		assertEquals("[t2, t1, t3]", ids(typeQueryDao.findByCategoryKey("DESKTOP_TYPE")));
		assertEquals("[t3]", ids(typeQueryDao.findByCategoryKeyPid("DESKTOP_TYPE", "t2")));
		// The category tells the two ka types apart.
		assertEquals("t4", typeQueryDao.getByCategoryKeyAndTypeKey("OTHER", "ka").getId());
		// Path prefix match: t2 and its child t3.
		assertEquals("[t2, t3]", ids(typeQueryDao.getByPath("0.t2.")));
		assertEquals("Type B", typeQueryDao.get("t1").getName());
	}
}
