/* Stand-in for the LGame engine (not served by any registry here): how the frame fills the view. */
package org.loon.framework.android.game;

public enum LMode {
	Fill
}
