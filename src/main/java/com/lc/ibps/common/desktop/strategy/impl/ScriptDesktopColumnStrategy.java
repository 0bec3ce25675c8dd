/*
 * Produces a column's data by running its dataFrom text as Groovy. For example, with x = 21, 'x *
 * 2' yields 42 and '[x]' yields a one-element list.
 */
package com.lc.ibps.common.desktop.strategy.impl;

import com.lc.ibps.base.core.engine.script.GroovyScriptEngine;
import com.lc.ibps.common.desktop.persistence.entity.DesktopColumnPo;
import com.lc.ibps.common.desktop.strategy.DesktopColumnStrategy;

import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

// 脚本取数：栏目的脚本以参数为变量执行，其值即数据。
@Component
public class ScriptDesktopColumnStrategy implements DesktopColumnStrategy {
	@Resource
	private GroovyScriptEngine groovyScriptEngine;

	@Override
	public Object getData(DesktopColumnPo po, Map<String, Object> params) {
		return groovyScriptEngine.executeObject(po.getDataFrom(), params);
	}
}
