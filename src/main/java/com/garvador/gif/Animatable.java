/*
 * Declares a single animate() operation for types that can be driven to animate.
 */
package com.garvador.gif;

public interface Animatable {
	void animate();
}
