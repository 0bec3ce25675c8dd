/*
 * Picks the data strategy for a mode, fetching the script strategy bean from the Spring context.
 */
package com.lc.ibps.common.desktop.strategy;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.common.desktop.constant.DataMode;
import com.lc.ibps.common.desktop.strategy.impl.ScriptDesktopColumnStrategy;

public class DesktopColumnStrategyFactory {
	// null for a mode that has no strategy
	public static DesktopColumnStrategy get(DataMode dataMode) {
		// The lookup goes through AppUtil, so it works only after a context has been set there.
		return DataMode.SCRIPT == dataMode ? AppUtil.getBean(ScriptDesktopColumnStrategy.class) : null;
	}
}
