/*
 * Seeds desktop columns at startup. initialize fetches the column repository, returns early when
 * any column rows already exist, and otherwise has the desktopColumn bean create the defaults. Any
 * exception is logged and not rethrown, so a failed seed does not stop startup.
 */
package com.lc.ibps.common.bootstrap;

import com.lc.ibps.base.core.bootstrap.Initializable;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.common.desktop.domain.DesktopColumn;
import com.lc.ibps.common.desktop.repository.DesktopColumnRepository;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 桌面栏目数据初始化。
 */
public class DesktopInitialzation implements Initializable{
	private static final Logger logger = LoggerFactory.getLogger(DesktopInitialzation.class);
	@Override
	public String getType() {
		return "desktop";
	}
	public long getDelay() {
		return -1;
	}
	@Override
	public void initialize() {
		try {
			logger.debug("开始初始化桌面信息------------------>");
			// 初始化  栏目信息
			DesktopColumnRepository desktopColumnRepository = AppUtil.getBean(DesktopColumnRepository.class);
			// A null or zero count leads to seeding. A positive count skips it, so later startups
			// do not seed a second time.
			Integer count = desktopColumnRepository.getCounts();
			if(BeanUtils.isNotEmpty(count) && count>0) {
				return;
			}
			DesktopColumn deskCol = (DesktopColumn) AppUtil.getBean("desktopColumn");
			deskCol.initDesktopColumn(false);
		} catch (Exception e) {
			logger.error("初始化桌面信息失败，详细请查看:", e);
		}finally {
			logger.debug("结束初始化桌面信息<---------------------");
		}
		
	}
}
