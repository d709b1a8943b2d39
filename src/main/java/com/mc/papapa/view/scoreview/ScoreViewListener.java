/*
 * Declares an empty listener interface; implementing it requires no methods.
 */
package com.mc.papapa.view.scoreview;

public interface ScoreViewListener {
}
