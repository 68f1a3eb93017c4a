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
	private String getLabelText(final List<IDiffSummaryItem> items, final String kind) {
		// Items 0, 1 and 2 fill the three numbers in order, so the list needs at least three
		// items. A missing value shows as 0.
		final Object elementCount = items.get(0).getValue(kind);
		final String elements = elementCount != null ? elementCount.toString() : "0";
		final Object attributeCount = items.get(1).getValue(kind);
		final String attributes = attributeCount != null ? attributeCount.toString() : "0";
		final Object charDataCount = items.get(2).getValue(kind);
		final String charData = charDataCount != null ? charDataCount.toString() : "0";
		return NLS.bind(XMLMessages.SummaryPanel_text,
			new Object[] {elements, attributes, charData});
	}

	/** Returns the tooltip text for one of the four status panels. */
	private String getToolTipText(final List<IDiffSummaryItem> items, final String kind) {
		final Object elementCount = items.get(0).getValue(kind);
		final String elements = elementCount != null ? elementCount.toString() : "0";
		final Object attributeCount = items.get(1).getValue(kind);
		final String attributes = attributeCount != null ? attributeCount.toString() : "0";
		final Object charDataCount = items.get(2).getValue(kind);
		final String charData = charDataCount != null ? charDataCount.toString() : "0";
		// An unknown kind fails the assertion when assertions are on. Otherwise the type stays
		// empty.
		String type = "";
		if (kind.equals(Msg.DeltaKind_deleted)) {
			type = XMLMessages.SummaryPanel_deletions;
		} else if (kind.equals(Msg.DeltaKind_added)) {
			type = XMLMessages.SummaryPanel_additions;
		} else if (kind.equals(Msg.DeltaKind_changed)) {
			type = XMLMessages.SummaryPanel_diffs;
		} else if (kind.equals(Msg.DeltaKind_conflicting)) {
			type = XMLMessages.SummaryPanel_conflicts;
		} else {
			assert false;
		}
		return NLS.bind(XMLMessages.SummaryPanel_tooltip,
			new Object[] {type, elements, attributes, charData});
	}

	@Override
	public String toString() {
		return "XML (" + hashCode() + ") " + super.hashCode();
	}

	@Override
	protected void updatePanelTooltips(final IDiffSummaryProvider provider, final String deleted,
		final String added, final String changed, final String conflicting) {
		final IDiffSummary summary = provider.summary();
		// Tooltips are left unchanged when no summary or no items are present.
		final List<IDiffSummaryItem> items = summary == null ? null : summary.getItems();
		if (items != null && !items.isEmpty()) {
			deletedItem().setTooltip(getToolTipText(items, Msg.DeltaKind_deleted));
			addedItem().setTooltip(getToolTipText(items, Msg.DeltaKind_added));
			changedItem().setTooltip(getToolTipText(items, Msg.DeltaKind_changed));
			conflictItem().setTooltip(getToolTipText(items, Msg.DeltaKind_conflicting));
		}
	}

	/**
	 * Runs on every update: status items that are not summary panels are hidden again, and panels
	 * get a width of PANEL_WIDTH_IN_CHARS characters.
	 */
	@Override
	public void updateSummary(final IDiffSummaryProvider provider, final IAction action,
		final boolean show) {
		final IDiffSummary summary = provider.summary();
		final List<IDiffSummaryItem> items = summary != null ? summary.getItems() : null;
		/*
		 * Hide status line items that are not summary panels and
		 * set the width of the summary panels.
		 */
		for (final IContributionItem ci : actionBars().getStatusLineManager().getItems()) {
			if (!delta2id.containsValue(ci.getId())) {
				ci.setVisible(false);
			} else {
				setItemWidth(ci, widthInChars());
			}
		}
		String deleted = null, added = null, changed = null, conflicting = null;
		if (items != null && !items.isEmpty()) {
			deleted = getLabelText(items, Msg.DeltaKind_deleted);
			added = getLabelText(items, Msg.DeltaKind_added);
			changed = getLabelText(items, Msg.DeltaKind_changed);
			conflicting = getLabelText(items, Msg.DeltaKind_conflicting);
		} else {
			// Without items, all four panels show the text with three zeros.
			deleted = NLS.bind(XMLMessages.SummaryPanel_text, new Object[] {"0", "0", "0"});
			added = changed = conflicting = deleted; // default text when nothing available
		}
		updateSummaryPanels(provider, deleted, added, changed, conflicting, action, show);
	}

	@Override
	protected int widthInChars() {
		return PANEL_WIDTH_IN_CHARS;
	}

}
