// Stand-in for the host compare application: the controller of a structure view: its actions, menus and summary panels.
package com.garmedor.structure.ui;

import com.garmedor.Msg;
import com.garmedor.interfaces.IDiffNode;
import com.garmedor.script.Role;
import com.garmedor.structure.StructDiffModel;
import com.garmedor.ui.DiffController;
import com.garmedor.ui.IDiffSummary;
import com.garmedor.ui.IDiffSummaryItem;
import com.garmedor.ui.IDiffSummaryProvider;
import com.garmedor.ui.SummaryStatusLineGroup;
import com.garmedor.xml.internal.XmlNode;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.widgets.Menu;

/**
 * Acts on all trees of a structure view; the summary provider of its status line panels.
 */
public abstract class StructDiffController extends DiffController implements IDiffSummaryProvider {

	private static final String PREFIX = "com.garmedor.structure.";
	private static final String SHOW_ALL = PREFIX + "showAll";
	private static final String SHOW_DIFFS = PREFIX + "showDiffs";
	private static final String SELECT_ALL = PREFIX + "selectAll";
	private static final String SELECT_DIFFS = PREFIX + "selectDiffs";
	private static final String EXPAND_ALL = PREFIX + "expandAll";
	private static final String COLLAPSE_ALL = PREFIX + "collapseAll";
	private static final String EXPAND_DIFFS = PREFIX + "expandDiffs";

	/** Keeps the rows that differ and their parents. */
	private static final ViewerFilter DIFFS = new ViewerFilter() {
		@Override
		public boolean select(final Viewer viewer, final Object parent, final Object element) {
			return StructDiffModel.hasDiff(List.of((IDiffNode) element));
		}
	};

	private StructDiffView view;
	private SummaryStatusLineGroup panels;

	protected StructDiffController() {
		addAction(SHOW_ALL, "Show All", () -> each(TreeViewer::resetFilters));
		addAction(SHOW_DIFFS, "Show Differences", () -> each(v -> v.setFilters(DIFFS)));
		addAction(SELECT_ALL, "Select All", () -> each(v -> v.getTree().selectAll()));
		addAction(SELECT_DIFFS, "Select Differences", () -> each(v -> v.setSelection(new TreeSelection(paths(false)))));
		addAction(EXPAND_ALL, "Expand All", () -> each(TreeViewer::expandAll));
		addAction(COLLAPSE_ALL, "Collapse All", () -> each(TreeViewer::collapseAll));
		addAction(EXPAND_DIFFS, "Expand Differences", () -> each(v -> v.setExpandedTreePaths(paths(true))));
		addAction("createReportHtml", "Create HTML Report", this::createReportHtml);
		addAction("compareSummary", "Comparison Summary", this::compareSummary);
	}

	/** Attaches the view and fills the editor's tool bar. */
	void setView(final StructDiffView structView) {
		view = structView;
		attach();
		fillToolBar(getActionBars().getToolBarManager());
	}

	public StructDiffView view() {
		return view;
	}

	@Override
	public IDiffSummary summary() {
		return view.deltaModel() == null ? null : view.deltaModel().createSummary();
	}

	/** Makes the summary panels once and updates them with the model's summary. */
	void modelChanged() {
		if (panels == null) {
			panels = createSummaryPanels();
		}
		panels.updateSummary(this, getAction("compareSummary"), true);
	}

	protected abstract SummaryStatusLineGroup createSummaryPanels();

	protected abstract void fillContextMenu(IMenuManager menuMgr);

	protected abstract void fillToolBar(IToolBarManager toolBarMgr);

	protected abstract String getSearchToolTipText();

	protected void addShowActions(final IMenuManager menu) {
		menu.add(getAction(SHOW_ALL));
		menu.add(getAction(SHOW_DIFFS));
	}

	/** Adds the select actions, after a separator when separator is true. */
	protected void addSelectActions(final IMenuManager menu, final boolean separator) {
		if (separator) {
			menu.add(new Separator());
		}
		menu.add(getAction(SELECT_ALL));
		menu.add(getAction(SELECT_DIFFS));
	}

	/** Adds the expand actions, after a separator when separator is true. */
	protected void addExpandActions(final IMenuManager menu, final boolean separator) {
		if (separator) {
			menu.add(new Separator());
		}
		menu.add(getAction(EXPAND_ALL));
		menu.add(getAction(COLLAPSE_ALL));
		menu.add(getAction(EXPAND_DIFFS));
	}

	protected void addShowActionsSwt(final Menu menu) {
		addMenuItem(menu, SHOW_ALL);
		addMenuItem(menu, SHOW_DIFFS);
	}

	protected void addExpandActionsSwt(final Menu menu) {
		addMenuItem(menu, EXPAND_ALL);
		addMenuItem(menu, COLLAPSE_ALL);
		addMenuItem(menu, EXPAND_DIFFS);
	}

	private void each(final Consumer<TreeViewer> action) {
		for (final StructContentArea area : view.areas()) {
			action.accept(area.viewer());
		}
	}

	/** Returns the paths to the rows that differ, or to all their parents when parents is true. */
	private TreePath[] paths(final boolean parents) {
		final Set<TreePath> out = new LinkedHashSet<>();
		paths(view.deltaModel().roots(), new ArrayList<>(), parents, out);
		return out.toArray(new TreePath[0]);
	}

	private static void paths(final List<IDiffNode> nodes, final List<Object> path, final boolean parents,
		final Set<TreePath> out) {
		for (final IDiffNode n : nodes) {
			path.add(n);
			if (n.kind() != null) {
				if (!parents) {
					out.add(new TreePath(path.toArray()));
				}
				for (int i = 1; parents && i < path.size(); i++) {
					out.add(new TreePath(path.subList(0, i).toArray()));
				}
			}
			paths(n.children(), path, parents, out);
			path.remove(path.size() - 1);
		}
	}

	/** Returns an item's count per kind, e.g. "Deleted 1, Added 0, ...". */
	private static String counts(final IDiffSummaryItem item) {
		final List<String> counts = new ArrayList<>();
		for (final String kind : Msg.DELTA_KINDS) {
			counts.add(kind + " " + (item.getValue(kind) == null ? 0 : item.getValue(kind)));
		}
		return String.join(", ", counts);
	}

	/** Shows a dialog with the summary's title and each item's counts per kind. */
	private void compareSummary() {
		final IDiffSummary summary = summary();
		final StringBuilder text = new StringBuilder();
		for (final IDiffSummaryItem item : summary.getItems()) {
			text.append(item.getTitle()).append(": ").append(counts(item)).append('\n');
		}
		MessageDialog.openInformation(window().getShell(), summary.getTitle(), text.toString());
	}

	/**
	 * Writes an HTML report into the temp folder: the summary's counts and one row per delta with
	 * each role's name and value and its kind. Its path goes to the status line.
	 */
	private void createReportHtml() {
		final IDiffSummary summary = summary();
		final StringBuilder html = new StringBuilder("<html><body><h1>" + esc(summary.getTitle()) + "</h1><table>");
		for (final IDiffSummaryItem item : summary.getItems()) {
			html.append("<tr><td>").append(esc(item.getTitle())).append("</td><td>").append(counts(item));
		}
		html.append("</table><table border=\"1\"><tr>");
		for (final Role role : view.getInput().roles()) {
			html.append("<th>").append(role).append("</th><th>").append(role).append(" value</th>");
		}
		html.append("<th>Kind</th>");
		report(view.deltaModel().roots(), html);
		html.append("</table></body></html>");
		try {
			final Path file = Files.createTempFile("xml-compare-report", ".html");
			Files.writeString(file, html);
			getActionBars().getStatusLineManager().setMessage(file.toString());
		} catch (final IOException e) {
			getActionBars().getStatusLineManager().setErrorMessage(e.toString());
		}
	}

	private void report(final List<IDiffNode> deltas, final StringBuilder html) {
		for (final IDiffNode d : deltas) {
			html.append("<tr>");
			for (final Role role : view.getInput().roles()) {
				final XmlNode node = (XmlNode) d.getElement(role);
				html.append("<td>").append(node == null ? "" : esc(node.name()))
					.append("</td><td>").append(node == null ? "" : esc(node.value())).append("</td>");
			}
			html.append("<td>").append(d.kind() == null ? "" : d.kind()).append("</td>");
			report(d.children(), html);
		}
	}

	private static String esc(final String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
