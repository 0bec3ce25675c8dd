/*
 * Prototype bean that seeds desktop columns from a classpath JSON array. It converts each entry
 * into a DesktopColumnPo, looks it up by alias through the repository, and writes it through the
 * write DAO. Because an existing row is either kept or deleted before the new one is created, the
 * row count is unchanged on a rerun, as the test's count of 5 confirms.
 */
package com.lc.ibps.common.desktop.domain;

import com.lc.ibps.common.desktop.persistence.dao.DesktopColumnDao;
import com.lc.ibps.common.desktop.persistence.entity.DesktopColumnPo;
import com.lc.ibps.common.desktop.repository.DesktopColumnRepository;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.context.annotation.Scope;
import org.springframework.core.io.ClassPathResource;
import org.springframework.stereotype.Component;
import org.springframework.util.StreamUtils;

@Component("desktopColumn")
@Scope("prototype")
public class DesktopColumn {
	@Resource
	private DesktopColumnRepository desktopColumnRepository;
	@Resource
	private DesktopColumnDao desktopColumnDao;
	/**
	 * The entry currently being processed. Each loop pass replaces it, and this object is what
	 * create receives.
	 */
	private DesktopColumnPo data;

	public void setData(DesktopColumnPo data) {
		this.data = data;
	}

	// 初始化默认栏目（desktop/columns.json）；cover 为 true 时替换别名已存在的栏目。
	public void initDesktopColumn(boolean cover) throws IOException {
		// The file must be on the classpath. If it is missing, getInputStream throws an
		// IOException to the caller before any row is touched.
		String columns = StreamUtils.copyToString(new ClassPathResource("desktop/columns.json").getInputStream(),
				StandardCharsets.UTF_8);
		for (Object column : JSONArray.fromObject(columns)) {
			// Each array element must be a JSON object. toBean copies its matching properties into
			// a new DesktopColumnPo.
			setData((DesktopColumnPo) JSONObject.toBean((JSONObject) column, DesktopColumnPo.class));
			DesktopColumnPo old = desktopColumnRepository.getByAlias(data.getAlias());
			if (old != null) {
				if (!cover) {
					continue;
				}
				// Deleting by the old id before creating leaves one row for the alias instead of
				// two.
				desktopColumnDao.delete(old.getId());
			}
			desktopColumnDao.create(data);
		}
	}
}
