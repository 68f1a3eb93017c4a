// Stand-in for the host compare application (the maker's JFace utilities): hears which view is shown.
package com.deltopia.jface.util;

/**
 * Is told when a view holder shows another view.
 */
public interface IActiveViewListener {

	void activeViewerChanged(IViewHolder viewHolder, int triadIndex, int viewIndex);
}
