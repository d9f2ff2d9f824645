/*
 * Callback for button actions, carrying an integer action code and an untyped payload.
 */
package com.garvador.padpanel;

public interface OnButtonClickListener {
	void onAction(int action, Object o);
}
