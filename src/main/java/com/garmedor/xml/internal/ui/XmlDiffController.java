/*
 * Controller of the XML structure view: it builds XML summary panels from the window shell and
 * action bars and fills the JFace and SWT context menus. It leaves the toolbar empty and supplies
 * the XML search tooltip. Both menu paths check the view's delta model the same way before adding
 * navigation entries.
 */
package com.garmedor.xml.internal.ui;

import com.garmedor.interfaces.IDiffModel;
import com.garmedor.structure.StructMsg;
import com.garmedor.structure.ui.StructDiffController;
import com.garmedor.ui.SummaryStatusLineGroup;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;

/**
 * Controller of the XML structure view.
 */
public class XmlDiffController extends StructDiffController {

	@Override
	protected SummaryStatusLineGroup createSummaryPanels() {
		return new XmlSummaryStatusLineGroup(window().getShell(), getActionBars());
	}

	@Override
	protected void fillContextMenu(final IMenuManager menuMgr) {
		final IDiffModel d = view().deltaModel();
		// A missing or empty delta model leaves the JFace context menu empty. The select actions
		// are added only on this path, not in the SWT menu.
		if (d != null && !d.isEmpty()) {
			addShowActions(menuMgr);
			addSelectActions(menuMgr, false);
			addExpandActions(menuMgr, false);
		}
	}

	@Override
	protected void fillContextMenuSwt(final Control ctrl, final Menu menu) {
		// Show and expand entries appear only when a delta model exists and holds deltas. The report
		// and summary entries below are always added.
		final IDiffModel d = view().deltaModel();
		final boolean valid = d != null && !d.isEmpty();
		if (valid) {
			addShowActionsSwt(menu);
			addMenuItem(menu, null);
			addExpandActionsSwt(menu);
			addMenuItem(menu, null);
		}
		addMenuItem(menu, "createReportHtml");
		addMenuItem(menu, "compareSummary");
	}

	/**
	 * Intentionally empty, so the XML view adds no toolbar contributions.
	 */
	@Override
	protected void fillToolBar(final IToolBarManager toolBarMgr) {
	}

	@Override
	protected String getSearchToolTipText() {
		return StructMsg.XmlController_searchToolTip;
	}

}
