/*
 * Runnable demo of the column listing. Building the context triggers the refresh, and
 * try-with-resources closes the context after printing.
 */
package com.lc.ibps.common.desktop;

import com.lc.ibps.common.desktop.persistence.entity.DesktopColumnPo;
import com.lc.ibps.common.desktop.repository.DesktopColumnRepository;

import java.util.HashMap;
import java.util.Map;

import org.springframework.context.support.ClassPathXmlApplicationContext;

// 示例：启动容器（执行每个Initializable），打印管理员桌面的栏目。
public class DesktopExample {
	public static void main(String[] args) throws Exception {
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml")) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("__ctx", "");
			// Runs as admin with a null user id. In the test this call returns the enabled columns
			// a1, a2, columnChart and columnList with their templates rendered.
			for (DesktopColumnPo column : context.getBean(DesktopColumnRepository.class).getDesktopColumnData(params,
					true, null)) {
				System.out.println(column.getAlias() + ": " + column.getTemplateHtml());
			}
		}
	}
}
