/*
 * Declares one callback in which an implementer fills the given Menu using the supplied
 * MenuInflater.
 */
package com.telnetec.components.ta;

import android.view.Menu;
import android.view.MenuInflater;

public interface OptionsMenuProvider {
	void setupOptionsMenu(final Menu menu, final MenuInflater menuInflater);
}
