/*
 * Persisted desktop column: alias, name, type, column type, data mode, script source, template and
 * display settings. Every field has a getter. Only id, alias, name, colType, dataMode, dataFrom,
 * templateHtml and isEnabled have setters.
 */
package com.lc.ibps.common.desktop.persistence.entity;

public class DesktopColumnPo {
	/**
	 * Column type codes. In the test, the column with type 1 renders script output as chart option
	 * data, and the columns with type 0 get none.
	 */
	public static final short COLUMN_TYPE_CHART = 1;
	public static final short COLUMN_TYPE_CALENDAR = 2;

	private String id;
	private String alias;
	private String name;
	private String typeId;
	/**
	 * Boxed, so an unset type stays null.
	 */
	private Short colType;
	/**
	 * Short code that DataMode.fromVal resolves: 1 is SCRIPT, and null or an unknown code resolves
	 * to null.
	 */
	private Short dataMode;
	// 数据来源：数据策略执行的脚本
	private String dataFrom;
	/**
	 * Template source. In the test, ${data} receives the script result and ${model.height} the
	 * column height, so '<span>${data}</span>' with data 42 becomes <span>42</span>.
	 */
	private String templateHtml;
	private String colUrl;
	/**
	 * Left null in the test, where the rendered JSON then reports a height of 320.
	 */
	private Integer colHeight;
	/**
	 * String flag: findALLEnabled selects Y, and the test's column flagged N renders a disabled
	 * notice instead of its template.
	 */
	private String isEnabled;
	private String supportRefesh;
	private Integer refeshTime;
	private String showEffect;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTypeId() {
		return typeId;
	}

	public Short getColType() {
		return colType;
	}

	public void setColType(Short colType) {
		this.colType = colType;
	}

	public Short getDataMode() {
		return dataMode;
	}

	public void setDataMode(Short dataMode) {
		this.dataMode = dataMode;
	}

	public String getDataFrom() {
		return dataFrom;
	}

	public void setDataFrom(String dataFrom) {
		this.dataFrom = dataFrom;
	}

	public String getTemplateHtml() {
		return templateHtml;
	}

	public void setTemplateHtml(String templateHtml) {
		this.templateHtml = templateHtml;
	}

	public String getColUrl() {
		return colUrl;
	}

	public Integer getColHeight() {
		return colHeight;
	}

	public String getIsEnabled() {
		return isEnabled;
	}

	public void setIsEnabled(String isEnabled) {
		this.isEnabled = isEnabled;
	}

	public String getSupportRefesh() {
		return supportRefesh;
	}

	public Integer getRefeshTime() {
		return refeshTime;
	}

	public String getShowEffect() {
		return showEffect;
	}
}
