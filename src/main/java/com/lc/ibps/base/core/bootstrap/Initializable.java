/*
 * Contract for startup work: AppUtil calls initialize on every such bean after a context refresh.
 */
package com.lc.ibps.base.core.bootstrap;

public interface Initializable {
	String getType();

	void initialize();
}
