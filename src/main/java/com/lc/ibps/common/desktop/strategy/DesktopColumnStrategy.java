/*
 * One way of producing a column's data from the column and the request parameters.
 */
package com.lc.ibps.common.desktop.strategy;

import com.lc.ibps.common.desktop.persistence.entity.DesktopColumnPo;

import java.util.Map;

public interface DesktopColumnStrategy {
	Object getData(DesktopColumnPo po, Map<String, Object> params) throws Exception;
}
