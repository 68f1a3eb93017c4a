// Stand-in for the host compare application: the base of its structure views.
package com.garmedor.structure.ui;

import com.garmedor.interfaces.IDiffNode;
import com.garmedor.script.Role;
import com.garmedor.structure.StructDiffModel;
import com.garmedor.ui.DiffController;
import com.garmedor.ui.DiffView;
import com.garmedor.xml.internal.XmlNode;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * A view of the delta tree: a search field over one content area per role.
 */
public abstract class StructDiffView extends DiffView {

	/** The column boss of each role. */
	protected final Map<Role, ColumnBoss> colBosses = new EnumMap<>(Role.class);
	private final List<StructContentArea> areas = new ArrayList<>();
	private StructDiffController controller;
	private StructDiffModel model;

	protected StructDiffView(final Composite parent, final int style) {
		super(parent, style);
		final Text search = new Text(this, SWT.SEARCH);
		search.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		search.setToolTipText(controller().getSearchToolTipText());
		search.addListener(SWT.DefaultSelection, e -> find(search.getText()));
	}

	public StructDiffController controller() {
		if (controller == null) {
			controller = (StructDiffController) createController();
			controller.setView(this);
		}
		return controller;
	}

	protected abstract DiffController createController();

	protected abstract StructContentArea createContentArea(Composite parent, Role role);

	public abstract ColumnBoss columnBoss(Role role);

	public abstract boolean canCopyFrom(boolean toRight, Role from, Role to);

	@Override
	protected Control createArea(final Composite parent, final Role role) {
		final StructContentArea area = createContentArea(parent, role);
		areas.add(area);
		return area;
	}

	public List<StructContentArea> areas() {
		return areas;
	}

	public StructDiffModel deltaModel() {
		return model;
	}

	/**
	 * Sets the model: fills the trees, puts the done message in the status line and updates the
	 * summary panels.
	 */
	public void setDeltaModel(final StructDiffModel deltaModel) {
		model = deltaModel;
		for (final StructContentArea area : areas) {
			area.viewer().setInput(model);
		}
		controller().getActionBars().getStatusLineManager().setMessage(getDoneMessage());
		controller().modelChanged();
	}

	/** Selects the first row whose name contains the text. */
	private void find(final String text) {
		final List<Object> path = new ArrayList<>();
		if (model != null && find(model.roots(), text, path)) {
			for (final StructContentArea area : areas) {
				area.viewer().setSelection(new TreeSelection(new TreePath(path.toArray())), true);
			}
		}
	}

	private boolean find(final List<IDiffNode> nodes, final String text, final List<Object> path) {
		for (final IDiffNode n : nodes) {
			path.add(n);
			for (final Role role : getInput().roles()) {
				final XmlNode node = (XmlNode) n.getElement(role);
				if (node != null && node.name() != null && node.name().contains(text)) {
					return true;
				}
			}
			if (find(n.children(), text, path)) {
				return true;
			}
			path.remove(path.size() - 1);
		}
		return false;
	}
}
