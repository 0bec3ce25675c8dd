/*
 * Renders FreeMarker template text against a model. Each call compiles the source as a new
 * template named "template" under one shared configuration and returns the output as a string.
 */
package com.lc.ibps.base.core.engine.freemarker;

import java.io.StringWriter;

import org.springframework.stereotype.Component;

import freemarker.template.Configuration;
import freemarker.template.Template;

@Component
public class FreemarkerEngine {
	private final Configuration configuration = new Configuration(Configuration.VERSION_2_3_32);

	public String parseByStringTemplate(String templateSource, Object model) throws Exception {
		StringWriter writer = new StringWriter();
		new Template("template", templateSource, configuration).process(model, writer);
		return writer.toString();
	}
}
