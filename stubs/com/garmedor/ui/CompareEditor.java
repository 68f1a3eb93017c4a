// Stand-in for the host compare application: the compare editor, holding its views under a bar of buttons.
package com.garmedor.ui;

import com.deltopia.jface.util.IActiveViewListener;
import com.deltopia.jface.util.IViewHolder;
import com.garmedor.interfaces.IDiffDoc;
import com.garmedor.xml.internal.ui.XmlDiffModel;
import com.garmedor.xml.internal.ui.XmlDiffView;
import com.garmedor.xml.internal.ui.XmlViewFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IPersistableElement;
import org.eclipse.ui.part.EditorPart;

/**
 * The editor of one comparison. View 0 shows each role's text, view 1 the XML structure.
 */
public class CompareEditor extends EditorPart implements IViewHolder {

	public static final String ID = "com.garmedor.ui.CompareEditor";

	private static final String[] NAMES = {"Text", "XML"};

	private final DiffView[] views = new DiffView[NAMES.length];
	private final Button[] buttons = new Button[NAMES.length];
	private final List<IActiveViewListener> listeners = new ArrayList<>();
	private Composite stack;
	private int shown;

	@Override
	public void init(final IEditorSite site, final IEditorInput input) {
		setSite(site);
		setInput(input);
		setPartName(input.getName());
	}

	@Override
	public void createPartControl(final Composite parent) {
		parent.setLayout(new GridLayout());
		final Composite bar = new Composite(parent, SWT.NONE);
		bar.setLayout(new RowLayout());
		for (int i = 0; i < NAMES.length; i++) {
			final int index = i;
			buttons[i] = new Button(bar, SWT.TOGGLE);
			buttons[i].setText(NAMES[i]);
			buttons[i].addListener(SWT.Selection, e -> showView(index));
		}
		final Button compare = new Button(bar, SWT.PUSH);
		compare.setText("Compare");
		compare.addListener(SWT.Selection, e -> views[shown].compare());
		stack = new Composite(parent, SWT.NONE);
		stack.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		stack.setLayout(new StackLayout());
		stack.setData(this);
		showView(0);
	}

	public IViewHolder viewHolder() {
		return this;
	}

	/** Brings a view to the front, made when first shown, and tells the listeners. */
	public void showView(final int index) {
		final DiffView view = (DiffView) view(index, true);
		shown = index;
		((StackLayout) stack.getLayout()).topControl = view;
		stack.layout();
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].setSelection(i == index);
		}
		for (final IActiveViewListener l : new ArrayList<>(listeners)) {
			l.activeViewerChanged(this, view.triadIndex(), index);
		}
	}

	@Override
	public Control view(final int index, final boolean create) {
		if (views[index] == null && create) {
			final IDiffDoc doc = ((Input) getEditorInput()).doc;
			if (index == 0) {
				views[0] = new DiffView(stack, SWT.NONE);
				views[0].setInput(doc);
			} else {
				final XmlDiffView view = new XmlViewFactory().createDiffView(stack, SWT.NONE);
				view.setInput(doc);
				view.setDeltaModel(new XmlDiffModel(doc));
				views[1] = view;
			}
			buttons[index].setImage(views[index].getImage());
		}
		return views[index];
	}

	@Override
	public void addActiveViewListener(final IActiveViewListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeActiveViewListener(final IActiveViewListener listener) {
		listeners.remove(listener);
	}

	@Override
	public void setFocus() {
		stack.setFocus();
	}

	@Override
	public void doSave(final IProgressMonitor monitor) {
	}

	@Override
	public void doSaveAs() {
	}

	@Override
	public boolean isDirty() {
		return false;
	}

	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}

	/**
	 * The input of the editor: the document of one comparison.
	 */
	public static class Input implements IEditorInput {

		private final IDiffDoc doc;

		public Input(final IDiffDoc doc) {
			this.doc = doc;
		}

		@Override
		public boolean exists() {
			return false;
		}

		@Override
		public ImageDescriptor getImageDescriptor() {
			return ImageDescriptor.getMissingImageDescriptor();
		}

		@Override
		public String getName() {
			return "Compare " + doc.roles();
		}

		@Override
		public IPersistableElement getPersistable() {
			return null;
		}

		@Override
		public String getToolTipText() {
			return getName();
		}

		@Override
		public <T> T getAdapter(final Class<T> adapter) {
			return null;
		}
	}
}
