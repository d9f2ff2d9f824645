/*
 * Base for panels carrying a started flag that callers set and subclasses read.
 */
package com.garvador.padpanel;

public class BaseShowPanel {
	protected boolean isStart;

	public void setStart(boolean isStart) {
		this.isStart = isStart;
	}
}
