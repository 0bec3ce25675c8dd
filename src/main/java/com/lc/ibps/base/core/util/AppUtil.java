/*
 * Keeps the application context in a static field so that code outside Spring, such as the
 * strategy factory, can look up beans through the static getBean methods. Spring sets the field
 * before it publishes the refresh event, so onApplicationEvent can use it. A getBean call made
 * before any context is set dereferences null and throws.
 */
package com.lc.ibps.base.core.util;

import com.lc.ibps.base.core.bootstrap.Initializable;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.stereotype.Component;

// 访问Spring容器；容器启动后执行每个Initializable。
@Component
public class AppUtil implements ApplicationContextAware, ApplicationListener<ContextRefreshedEvent> {
	private static ApplicationContext context;

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) {
		context = applicationContext;
	}

	@Override
	public void onApplicationEvent(ContextRefreshedEvent event) {
		// Runs on every ContextRefreshedEvent, so a second refresh runs every initializer again.
		for (Initializable initializable : context.getBeansOfType(Initializable.class).values()) {
			initializable.initialize();
		}
	}

	public static <T> T getBean(Class<T> cls) {
		return context.getBean(cls);
	}

	public static Object getBean(String name) {
		return context.getBean(name);
	}
}
