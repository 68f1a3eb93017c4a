// Stand-in for the host compare application: makes the views of a compare editor.
package com.garmedor.ui;

import org.eclipse.swt.widgets.Composite;

/**
 * Makes one kind of view.
 */
public abstract class ViewFactory {

	public abstract DiffView createDiffView(Composite parent, int style);
}
