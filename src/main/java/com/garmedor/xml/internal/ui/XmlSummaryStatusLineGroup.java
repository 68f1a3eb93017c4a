package com.garmedor.xml.internal.ui;

import com.garmedor.Msg;
import com.garmedor.ui.IDiffSummary;
import com.garmedor.ui.IDiffSummaryItem;
import com.garmedor.ui.IDiffSummaryProvider;
import com.garmedor.ui.SummaryStatusLineGroup;
import com.garmedor.xml.XMLMessages;

import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;

/**
 * Status line summary panels of the XML comparison.
 */
public class XmlSummaryStatusLineGroup extends SummaryStatusLineGroup {

	/** The width of each status line panel in characters. */
	private static final int PANEL_WIDTH_IN_CHARS = 24;

	/**
	 * Constructor.
	 *
	 * @param shell The window to which these controls are attached.
	 * @param actionBars The action bars to which these controls are attached.
	 */
	public XmlSummaryStatusLineGroup(final Shell shell, final IActionBars actionBars) {
		super(shell, actionBars);
	}

	/** Returns the label text for one of the four status panels. */
	private String getLabelText(final List<IDiffSummaryItem> it, final String kind) {
		// Items 0, 1 and 2 fill the three numbers in order, so the list needs at least three
		// items. A missing value shows as 0.
		final Object dl = it.get(0).getValue(kind);
		final String l = dl != null ? dl.toString() : "0";
		final Object dm = it.get(1).getValue(kind);
		final String m = dm != null ? dm.toString() : "0";
		final Object dr = it.get(2).getValue(kind);
		final String r = dr != null ? dr.toString() : "0";
		final String label = NLS.bind(XMLMessages.SummaryPanel_text, new Object[] {l, m, r});
		return label;
	}

	/** Returns the tooltip text for one of the four status panels. */
	private String getToolTipText(final List<IDiffSummaryItem> it, final String kind) {
		final Object dl = it.get(0).getValue(kind);
		final String l = dl != null ? dl.toString() : "0";
		final Object dm = it.get(1).getValue(kind);
		final String m = dm != null ? dm.toString() : "0";
		final Object dr = it.get(2).getValue(kind);
		final String r = dr != null ? dr.toString() : "0";
		// An unknown kind fails the assertion when assertions are on. Otherwise the kind name
		// stays empty.
		String kn = "";
		if (kind.equals(Msg.DeltaKind_deleted)) {
			kn = XMLMessages.SummaryPanel_deletions;
		} else if (kind.equals(Msg.DeltaKind_added)) {
			kn = XMLMessages.SummaryPanel_additions;
		} else if (kind.equals(Msg.DeltaKind_changed)) {
			kn = XMLMessages.SummaryPanel_diffs;
		} else if (kind.equals(Msg.DeltaKind_conflicting)) {
			kn = XMLMessages.SummaryPanel_conflicts;
		} else {
			assert false;
		}
		final String tip = NLS.bind(XMLMessages.SummaryPanel_tooltip, new Object[] {kn, l, m, r});
		return tip;
	}

	@Override
	public String toString() {
		return "XML (" + hashCode() + ") " + super.hashCode();
	}

	@Override
	protected void updatePanelTooltips(final IDiffSummaryProvider provider, final String left,
		final String middle, final String right, final String merge) {
		final IDiffSummary deltaDoc = provider.summary();
		// Tooltips are left unchanged when no summary or no items are present.
		final List<IDiffSummaryItem> it = deltaDoc == null ? null : deltaDoc.getItems();
		if (it != null && !it.isEmpty()) {
			deletedItem().setTooltip(getToolTipText(it, Msg.DeltaKind_deleted));
			addedItem().setTooltip(getToolTipText(it, Msg.DeltaKind_added));
			changedItem().setTooltip(getToolTipText(it, Msg.DeltaKind_changed));
			conflictItem().setTooltip(getToolTipText(it, Msg.DeltaKind_conflicting));
		}
	}

	/**
	 * Runs on every update: status items that are not summary panels are hidden again, and panels
	 * get a width of PANEL_WIDTH_IN_CHARS characters.
	 */
	@Override
	public void updateSummary(final IDiffSummaryProvider provider, final IAction action,
		final boolean show) {
		final IDiffSummary deltaDoc = provider.summary();
		final List<IDiffSummaryItem> it = deltaDoc != null ? deltaDoc.getItems() : null;
		/*
		 * Hide status line items that are not summary panels and
		 * set the width of the summary panels.
		 */
		final IContributionItem[] arr = actionBars().getStatusLineManager().getItems();
		for (final IContributionItem ci : arr) {
			if (!delta2id.containsValue(ci.getId())) {
				ci.setVisible(false);
			} else {
				setItemWidth(ci, widthInChars());
			}
		}
		// l, m, r and glue hold the deleted, added, changed and conflicting texts in that order.
		String l = null, m = null, r = null, glue = null;
		if (it != null && !it.isEmpty()) {
			l = getLabelText(it, Msg.DeltaKind_deleted);
			m = getLabelText(it, Msg.DeltaKind_added);
			r = getLabelText(it, Msg.DeltaKind_changed);
			glue = getLabelText(it, Msg.DeltaKind_conflicting);
		} else {
			// Without items, all four panels show the text with three zeros.
			l = NLS.bind(XMLMessages.SummaryPanel_text, new Object[] {"0", "0", "0"});
			m = r = glue = l; // default text when nothing available
		}
		updateSummaryPanels(provider, l, m, r, glue, action, show);
	}

	@Override
	protected int widthInChars() {
		return PANEL_WIDTH_IN_CHARS;
	}

}
