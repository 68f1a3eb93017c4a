package com.garmedor.xml.internal.ui;

import com.garmedor.interfaces.IDiffDoc;
import com.garmedor.interfaces.IDiffNode;
import com.garmedor.interfaces.IReplaceable;
import com.garmedor.script.Role;
import com.garmedor.script.SortBy;
import com.garmedor.script.SortDirection;
import com.garmedor.structure.StructDiffModel;
import com.garmedor.ui.IDiffSummary;

import java.util.Comparator;

/**
 * Diff model of the XML structure view; copying and sorting are not supported.
 */
public class XmlDiffModel extends StructDiffModel {

	public XmlDiffModel(final IDiffDoc doc) {
		super(doc);
	}

	/**
	 * Left empty, so copy requests change nothing.
	 */
	@Override
	public void copy(final Role fromRole, final Role toRole,
		final boolean all, final IReplaceable element) {
		// Copying is not supported for XML.
	}

	@Override
	public IDiffSummary createSummary() {
		return new XmlDiffSummary(this);
	}

	/**
	 * Always null, so callers must cope with having no sorter.
	 */
	@Override
	public Comparator<IDiffNode> getSorter() {
		return null; // no sorting for XML.
	}

	/**
	 * The comparator is dropped, so getSorter stays null.
	 */
	@Override
	public void setSorter(final Comparator<IDiffNode> comparator) { /* n/a */ }

	/**
	 * Left empty, so the node order stays as built.
	 */
	@Override
	public void sort(final Role role, final SortBy sortBy, final SortDirection sortDirection) {
		// Sorting is not supported for XML.
	}
}
