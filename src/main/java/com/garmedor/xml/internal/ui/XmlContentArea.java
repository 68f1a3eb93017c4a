/*
 * Content area for one role of the XML structure view; it passes its arguments on unchanged and
 * supplies the XML comparison help context.
 */
package com.garmedor.xml.internal.ui;

import com.garmedor.script.Role;
import com.garmedor.structure.ui.StructContentArea;
import com.garmedor.ui.DiffView;
import com.garmedor.xml.internal.XmlContextId;

import org.eclipse.swt.widgets.Composite;

/**
 * Content area of the XML structure view.
 */
public class XmlContentArea extends StructContentArea {

	public XmlContentArea(final Composite parent, final int style,
		final DiffView view, final Role role) {
		super(parent, style, view, role);
	}

	/**
	 * Ties this area to the XML comparison window's help entry.
	 */
	@Override
	protected String getHelpContextId() {
		return XmlContextId.XML_COMPARISON_WINDOW;
	}
}
