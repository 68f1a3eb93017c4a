/*
 * Fills the XML diff view's four status line panels (deleted, added, different, conflicting) with
 * counts taken from the current diff summary. updateSummary reads the summary through the
 * inherited dsap field and formats one label per diff type from three summary items, which supply
 * the element, attribute and character data counts. It then hands the four strings to the
 * inherited updateSummaryPanels. updatePanelTooltips rebuilds tooltips from that same summary in
 * the same way.
 */
package com.garmedor.xml.internal.ui;

import com.garmedor.DiffType;
import com.garmedor.ui.DiffSummaryStatusLineGroup;
import com.garmedor.ui.IDiffSummary;
import com.garmedor.ui.IDiffSummaryItem;
import com.garmedor.xml.XMLMessages;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;

/**
 * Diff summary status line group extension for XML diff panel.
 */
public class XmlDiffSummaryStatusLineGroup extends DiffSummaryStatusLineGroup {
	
	/**
	 * Returned by getPanelTextWidth, so the base class sizes the XML panels with this width
	 * instead of its own.
	 */
	private static final int XML_PANEL_TEXT_WIDTH = 24;

	/**
	 * Constructor
	 * @param shell Shell for messages.
	 * @param site Actions bars (status line contribution).
	 */
	public XmlDiffSummaryStatusLineGroup(Shell shell, IActionBars site) {
		super(shell, site);
	}

	/*
	 * Builds the panel label text (elements, attributes, character data) for the given diff type.
	 */
	private String getLabelText(IDiffSummaryItem[] items, String propertyName) {
		String strElements = "0";
		String strAttributes = "0";
		String strCharData = "0";
		// Items 0, 1 and 2 give the element, attribute and character data counts for the diff type
		// whose toString is propertyName, and a null value keeps "0". For example, values 5, null
		// and 2 bind as 5, 0, 2. The summary must hold at least three items, or reading index 1 or
		// 2 throws ArrayIndexOutOfBoundsException.
		Object propertyValue = items[0].getValue(propertyName);
		
		strElements = propertyValue != null ? propertyValue.toString() : strElements;
		
		propertyValue = items[1].getValue(propertyName);
		strAttributes = propertyValue != null ? propertyValue.toString() : strAttributes;
		
		propertyValue = items[2].getValue(propertyName);
		strCharData = propertyValue != null ? propertyValue.toString() : strCharData;

		return NLS.bind(XMLMessages.SummaryPanel_text, 
				new Object[]{ strElements, strAttributes, strCharData });
	}

	/* (non-Javadoc)
	 * @see com.garmedor.ui.DiffSummaryStatusLineGroup#getPanelTextWidth()
	 */
	@Override
	protected int getPanelTextWidth() {
		return XML_PANEL_TEXT_WIDTH;
	}
	
	private String getToolTipText(IDiffSummaryItem[] items, String propertyName) {
		String strElements = "0";
		String strAttributes = "0";
		String strCharData = "0";
		
		// Reads the counts the same way as getLabelText, so the tooltip and the label always show
		// the same numbers.
		Object propertyValue = items[0].getValue(propertyName);
		strElements = propertyValue != null ? propertyValue.toString() : strElements;
		
		propertyValue = items[1].getValue(propertyName);
		strAttributes = propertyValue != null ? propertyValue.toString() : strAttributes;
		
		propertyValue = items[2].getValue(propertyName);
		strCharData = propertyValue != null ? propertyValue.toString() : strCharData;
		
		String strFull = "";
		// Chooses the long name of the diff type for the tooltip. An unmatched property name fails
		// the assert when assertions are enabled; otherwise strFull stays empty and is bound as
		// is.
		if ( propertyName.equals(DiffType.DELETED.toString()) ) 
			strFull = XMLMessages.SummaryPanel_deletions;
		else if ( propertyName.equals(DiffType.ADDED.toString()) )
			strFull = XMLMessages.SummaryPanel_additions;
		else if ( propertyName.equals(DiffType.DIFFERENT.toString()) )
			strFull = XMLMessages.SummaryPanel_diffs;
		else if ( propertyName.equals(DiffType.CONFLICTING.toString()) )
			strFull = XMLMessages.SummaryPanel_conflicts;
		else {
			assert(false);
		}
		
		return NLS.bind(XMLMessages.SummaryPanel_tooltip, 
				new Object[] { strFull, strElements, strAttributes, strCharData });
	}
	
	/* (non-Javadoc)
	 * @see com.garmedor.ui.DiffSummaryStatusLineGroup#updatePanelTooltips(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	protected void updatePanelTooltips(String strDeleted, String strAdded,
			String strDifferent, String strConflict) {
		
		// The four strings passed in are ignored, and tooltips are rebuilt from the live summary.
		// With no summary or an empty item array, no tooltip is set; the assert fails only when
		// assertions are enabled.
		IDiffSummary summary = dsap.getSummary();
		IDiffSummaryItem[] items = summary == null ? null : summary.getItems();
		if ( items != null && items.length > 0 ) {
			lblDeleted.setTooltip(getToolTipText(items, DiffType.DELETED.toString()));
			lblAdded.setTooltip(getToolTipText( items, DiffType.ADDED.toString()));
			lblDifferent.setTooltip(getToolTipText(items, DiffType.DIFFERENT.toString()));
			lblConflict.setTooltip(getToolTipText(items, DiffType.CONFLICTING.toString()));
		} else
			assert(false);
	}
	
	/**
	 * Update summary panel texts. 
	 */
	public void updateSummary() {
		String strDeleted = null;
		String strAdded = null;
		String strDifferent = null;
		String strConflict = null;
		IDiffSummary summary = dsap.getSummary();
		IDiffSummaryItem[] items = summary == null ? null : summary.getItems();
		// Without a summary or items, all four panels get the same text with zero counts instead.
		if ( items != null && items.length > 0 ) {
			strDeleted = getLabelText(items, DiffType.DELETED.toString());
			strAdded = getLabelText(items, DiffType.ADDED.toString());
			strDifferent = getLabelText(items, DiffType.DIFFERENT.toString());
			strConflict = getLabelText(items, DiffType.CONFLICTING.toString());
		} else {
			final String text = NLS.bind(XMLMessages.SummaryPanel_text, 
					new Object[]{ "0", "0", "0" });
			strDeleted = text;
			strAdded = text;
			strDifferent = text;
			strConflict = text;
		}
		// The base class receives one formatted string per diff type, in the order deleted, added,
		// different, conflicting.
		updateSummaryPanels(strDeleted, strAdded, strDifferent, strConflict);
	}


}
