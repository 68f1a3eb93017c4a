// Stand-in for the host compare application (the maker's JFace utilities): what holds several views.
package com.deltopia.jface.util;

import org.eclipse.swt.widgets.Control;

/**
 * Holds several views, one of them shown at a time.
 */
public interface IViewHolder {

	/** Returns the view at an index, made first when create is true. */
	Control view(int index, boolean create);

	void addActiveViewListener(IActiveViewListener listener);

	void removeActiveViewListener(IActiveViewListener listener);
}
