package com.lc.ibps.base.core.engine.script;

import groovy.lang.Binding;
import groovy.lang.GroovyShell;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class GroovyScriptEngine {
	// Runs the script with the variables bound and returns its value.
	public Object executeObject(String script, Map<String, Object> vars) {
		return new GroovyShell(new Binding(vars)).evaluate(script);
	}
}
