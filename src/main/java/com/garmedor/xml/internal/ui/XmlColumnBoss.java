/*
 * Splits the tree width evenly across the XML structure view's columns and hands XmlNode.PROPS to
 * the base column handling.
 */
package com.garmedor.xml.internal.ui;

import com.garmedor.script.Role;
import com.garmedor.structure.ui.ColumnBoss;
import com.garmedor.structure.ui.StructDiffView;
import com.garmedor.xml.internal.XmlNode;

import java.util.List;

import org.eclipse.swt.widgets.TreeColumn;

/**
 * Column handling for the XML structure view; all columns share the width equally.
 */
public class XmlColumnBoss extends ColumnBoss {

	public XmlColumnBoss(final StructDiffView view) {
		super(view, XmlNode.PROPS);
	}

	@Override
	public void resizeColumns(final List<TreeColumnEx> cols, final int width) {
		// Integer division leaves the remainder unused: 301 pixels over 3 columns gives 100 each.
		// An empty list would divide by zero.
		final int w = width / cols.size();
		for (final TreeColumn col : cols) {
			// Skips setWidth when the width already matches.
			if (col.getWidth() != w) {
				col.setWidth(w);
			}
		}
	}

	/**
	 * Intentionally empty, so no per-role starting widths are set here.
	 */
	@Override
	protected void initializeColumnWidths(final Role role) {
	}

}
