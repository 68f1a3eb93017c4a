// Stand-in for the host compare application: the columns of a structure view's trees.
package com.garmedor.structure.ui;

import com.garmedor.interfaces.IDiffNode;
import com.garmedor.script.Role;
import com.garmedor.xml.internal.XmlNode;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;

/**
 * Makes a tree's columns: the expand column, one per node property, and the diffs column when
 * shown.
 */
public abstract class ColumnBoss {

	private final String[] props;
	private String expandColumnTitle = "";
	private boolean showDiffsColumn = true;

	protected ColumnBoss(final StructDiffView view, final String[] props) {
		this.props = props;
	}

	public void setExpandColumnTitle(final String title) {
		expandColumnTitle = title;
	}

	public void setShowDiffsColumn(final boolean show) {
		showDiffsColumn = show;
	}

	/** Makes the columns on a tree and resizes them whenever the tree is resized. */
	public void createColumns(final Tree tree, final Role role) {
		final List<TreeColumnEx> cols = new ArrayList<>();
		cols.add(new TreeColumnEx(tree, expandColumnTitle));
		for (final String prop : props) {
			cols.add(new TreeColumnEx(tree, prop));
		}
		if (showDiffsColumn) {
			cols.add(new TreeColumnEx(tree, "Diffs"));
		}
		initializeColumnWidths(role);
		tree.addListener(SWT.Resize, e -> resizeColumns(cols, tree.getClientArea().width));
	}

	/** Returns the text of a column in a delta's row: the node's type, a property or the kind. */
	public String columnText(final IDiffNode delta, final Role role, final int index) {
		final XmlNode node = (XmlNode) delta.getElement(role);
		if (node == null) {
			return "";
		}
		final String text = index == 0 ? node.type() : index <= props.length ? node.property(props[index - 1])
			: delta.kind();
		return text == null ? "" : text;
	}

	protected abstract void initializeColumnWidths(Role role);

	public abstract void resizeColumns(List<TreeColumnEx> cols, int width);

	/**
	 * A column of a structure tree.
	 */
	public static class TreeColumnEx extends TreeColumn {

		public TreeColumnEx(final Tree tree, final String title) {
			super(tree, SWT.LEFT);
			setText(title);
		}

		@Override
		protected void checkSubclass() {
		}
	}
}
