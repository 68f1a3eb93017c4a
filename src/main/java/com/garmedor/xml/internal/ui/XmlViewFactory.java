/*
 * Creates the XML structure view as an XmlDiffView for the given parent composite and SWT style.
 */
package com.garmedor.xml.internal.ui;

import com.garmedor.ui.ViewFactory;

import org.eclipse.swt.widgets.Composite;

/**
 * Creates the XML structure view.
 */
public class XmlViewFactory extends ViewFactory {

	@Override
	public XmlDiffView createDiffView(final Composite parent, final int style) {
		return new XmlDiffView(parent, style);
	}
}
