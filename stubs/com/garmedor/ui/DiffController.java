// Stand-in for the host compare application: the controller of a view, holding its actions.
package com.garmedor.ui;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Holds a view's actions by id and the editor's window and action bars.
 */
public abstract class DiffController {

	private final Map<String, IAction> actions = new HashMap<>();
	private IWorkbenchWindow window;
	private IActionBars actionBars;

	/** Attaches the controller to the compare editor that is the active part. */
	protected void attach() {
		window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		actionBars = ((IEditorPart) window.getActivePage().getActivePart()).getEditorSite().getActionBars();
	}

	public IWorkbenchWindow window() {
		return window;
	}

	public IActionBars getActionBars() {
		return actionBars;
	}

	public IAction getAction(final String id) {
		return actions.get(id);
	}

	protected void addAction(final String id, final String text, final Runnable run) {
		final IAction action = new Action(text) {
			@Override
			public void run() {
				run.run();
			}
		};
		action.setId(id);
		actions.put(id, action);
	}

	/** Adds the action of an id to an SWT menu; a null id adds a separator. */
	protected void addMenuItem(final Menu menu, final String id) {
		if (id == null) {
			new MenuItem(menu, SWT.SEPARATOR);
			return;
		}
		final IAction action = getAction(id);
		final MenuItem item = new MenuItem(menu, SWT.PUSH);
		item.setText(action.getText());
		item.addListener(SWT.Selection, e -> action.run());
	}

	/** Fills the context menu of a summary panel. */
	protected abstract void fillContextMenuSwt(Control ctrl, Menu menu);
}
