// Stand-in for the host compare application: the summary panels of the status line.
package com.garmedor.ui;

import com.garmedor.Msg;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.StatusLineLayoutData;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;

/**
 * Four status line panels: deleted, added, changed and conflicting.
 */
public abstract class SummaryStatusLineGroup {

	/** The id of each delta kind's panel. */
	protected final Map<String, String> delta2id = new HashMap<>();
	private final IActionBars actionBars;
	private final Panel[] panels = new Panel[Msg.DELTA_KINDS.length];
	private IDiffSummaryProvider provider;

	protected SummaryStatusLineGroup(final Shell shell, final IActionBars actionBars) {
		this.actionBars = actionBars;
		for (int i = 0; i < panels.length; i++) {
			panels[i] = new Panel("com.garmedor.summaryPanel." + i);
			delta2id.put(Msg.DELTA_KINDS[i], panels[i].getId());
			actionBars.getStatusLineManager().add(panels[i]);
		}
	}

	public IActionBars actionBars() {
		return actionBars;
	}

	public Panel deletedItem() {
		return panels[0];
	}

	public Panel addedItem() {
		return panels[1];
	}

	public Panel changedItem() {
		return panels[2];
	}

	public Panel conflictItem() {
		return panels[3];
	}

	/** Sets the width of the panel of a status line item. */
	protected void setItemWidth(final IContributionItem item, final int chars) {
		for (final Panel p : panels) {
			if (p.getId().equals(item.getId())) {
				p.chars = chars;
			}
		}
	}

	protected abstract int widthInChars();

	public abstract void updateSummary(IDiffSummaryProvider summaryProvider, IAction action, boolean show);

	protected abstract void updatePanelTooltips(IDiffSummaryProvider summaryProvider, String deleted,
		String added, String changed, String conflicting);

	/**
	 * Sets the panels' texts and click action, shows or hides them, then updates their tooltips.
	 */
	protected void updateSummaryPanels(final IDiffSummaryProvider summaryProvider, final String deleted,
		final String added, final String changed, final String conflicting, final IAction action,
		final boolean show) {
		provider = summaryProvider;
		final String[] texts = {deleted, added, changed, conflicting};
		for (int i = 0; i < panels.length; i++) {
			panels[i].setText(texts[i]);
			panels[i].action = action;
			panels[i].setVisible(show);
		}
		updatePanelTooltips(summaryProvider, deleted, added, changed, conflicting);
		actionBars.getStatusLineManager().update(true);
	}

	/**
	 * One panel: a label whose click runs the panel action, with the controller's context menu.
	 */
	public final class Panel extends ContributionItem {

		private String text = "";
		private String tooltip;
		private int chars;
		private IAction action;
		private CLabel label;

		private Panel(final String id) {
			super(id);
		}

		public void setText(final String text) {
			this.text = text;
			update();
		}

		public void setTooltip(final String tooltip) {
			this.tooltip = tooltip;
			update();
		}

		@Override
		public void fill(final Composite parent) {
			label = new CLabel(parent, SWT.SHADOW_IN);
			final GC gc = new GC(label);
			final StatusLineLayoutData data = new StatusLineLayoutData();
			data.widthHint = (int) (gc.getFontMetrics().getAverageCharacterWidth() * chars) + 12;
			gc.dispose();
			label.setLayoutData(data);
			label.addListener(SWT.MouseUp, e -> {
				if (e.button == 1 && action != null) {
					action.run();
				}
			});
			final Menu menu = new Menu(label);
			menu.addListener(SWT.Show, e -> {
				for (final MenuItem item : menu.getItems()) {
					item.dispose();
				}
				((DiffController) provider).fillContextMenuSwt(label, menu);
			});
			label.setMenu(menu);
			update();
		}

		@Override
		public void update() {
			if (label != null && !label.isDisposed()) {
				label.setText(text);
				label.setToolTipText(tooltip);
			}
		}
	}
}
