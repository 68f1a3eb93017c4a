// Stand-in for the host compare application: the tree of one role in a structure view.
package com.garmedor.structure.ui;

import com.garmedor.interfaces.IDiffNode;
import com.garmedor.script.Role;
import com.garmedor.structure.StructDiffModel;
import com.garmedor.ui.DiffView;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.PlatformUI;

/**
 * The delta tree as one role sees it: rows where the role has no node stay blank.
 */
public abstract class StructContentArea extends Composite {

	private final TreeViewer viewer;

	protected StructContentArea(final Composite parent, final int style, final DiffView view,
		final Role role) {
		super(parent, style);
		setLayout(new FillLayout());
		final StructDiffView structView = (StructDiffView) view;
		viewer = new TreeViewer(this, SWT.MULTI | SWT.FULL_SELECTION | SWT.BORDER);
		final Tree tree = viewer.getTree();
		tree.setHeaderVisible(true);
		final ColumnBoss boss = structView.columnBoss(role);
		boss.createColumns(tree, role);
		viewer.setContentProvider(new ITreeContentProvider() {
			@Override
			public Object[] getElements(final Object input) {
				return ((StructDiffModel) input).roots().toArray();
			}

			@Override
			public Object[] getChildren(final Object parentElement) {
				return ((IDiffNode) parentElement).children().toArray();
			}

			@Override
			public Object getParent(final Object element) {
				return null;
			}

			@Override
			public boolean hasChildren(final Object element) {
				return !((IDiffNode) element).children().isEmpty();
			}
		});
		class Labels extends LabelProvider implements ITableLabelProvider {
			@Override
			public Image getColumnImage(final Object element, final int columnIndex) {
				return null;
			}

			@Override
			public String getColumnText(final Object element, final int columnIndex) {
				return boss.columnText((IDiffNode) element, role, columnIndex);
			}
		}
		viewer.setLabelProvider(new Labels());
		final MenuManager menu = new MenuManager();
		menu.setRemoveAllWhenShown(true);
		menu.addMenuListener(m -> structView.controller().fillContextMenu(m));
		tree.setMenu(menu.createContextMenu(tree));
		PlatformUI.getWorkbench().getHelpSystem().setHelp(tree, getHelpContextId());
	}

	protected abstract String getHelpContextId();

	public TreeViewer viewer() {
		return viewer;
	}
}
