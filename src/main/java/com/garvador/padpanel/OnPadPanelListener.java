/*
 * Receives an integer action code with an untyped payload; the CK7136 client reports button
 * presses through it.
 */
package com.garvador.padpanel;

public interface OnPadPanelListener {
	void onAction(int action, Object o);
}
