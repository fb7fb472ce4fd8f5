/* Stand-in for the LGame engine (not served by any registry here): the dialog listener. */
package org.loon.framework.android.game.core;

public interface LInput {
	interface ClickListener {
		void clicked();

		void cancled();
	}
}
