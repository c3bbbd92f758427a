/*
 * Contract for components that report whether they run and can be reset.
 */
package com.fenronor.jedai.core.internal;

public interface Controllable {
	boolean isRunning();

	void reset();
}
