/*
 * Fills the four status-line panels (deleted, added, different, conflicting) with per-kind counts
 * of elements, attributes and character data taken from the provider's comparison summary.
 * updateSummary builds each panel's label text and hands all four to the base class, and
 * updatePanelTooltips sets a longer tooltip on each panel label that names the kind. Both read the
 * summary items by position, so they depend on items 0, 1 and 2 being elements, attributes and
 * character data, the order in which XMLComparisonSummary creates them.
 */
package com.garmedor.xml.internal.ui;

import com.garmedor.ui.ComparisonSummary;
import com.garmedor.ui.ComparisonSummaryStatusLineGroup;
import com.garmedor.ui.IComparisonSummary;
import com.garmedor.ui.IComparisonSummaryItem;
import com.garmedor.xml.XMLMessages;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;

public class XMLComparisonSummaryStatusLineGroup extends ComparisonSummaryStatusLineGroup
{
    public XMLComparisonSummaryStatusLineGroup(Shell parentShell, IActionBars actionBars)
    {
        super(parentShell, actionBars);
    }
    

    /**
     * Panel text width reported to the base class through getPanelTextWidth.
     */
    private static final int XML_PANEL_TEXT_WIDTH = 24;
    
    // Return the string for the label panels
    private String getLabelText(IComparisonSummaryItem[] items, String kind)
    {
        // A missing count is shown as "0"; for example, values 3, null and 5 give the arguments
        // "3", "0" and "5" to the panel text.
        Object obj = items[0].getValue(kind);
        String elements = (obj != null ? obj.toString() : "0");  //$NON-NLS-1$
        obj = items[1].getValue(kind);
        String attributes = (obj != null ? obj.toString() : "0");  //$NON-NLS-1$
        obj = items[2].getValue(kind);
        String charData = (obj != null ? obj.toString() : "0");  //$NON-NLS-1$
        String s = XMLMessages.SummaryPanel_text;
        return NLS.bind(s, new Object[] {elements, attributes, charData});
    }  // getLabelText
    
    @Override
    protected int getPanelTextWidth() { return XML_PANEL_TEXT_WIDTH; }
    
    // Return the string for the summary panels' tool tips
    private String getToolTipText(IComparisonSummaryItem[] items, String kind)
    {
        Object obj = items[0].getValue(kind);
        String elements = (obj != null ? obj.toString() : "0");  //$NON-NLS-1$
        obj = items[1].getValue(kind);
        String attributes = (obj != null ? obj.toString() : "0");  //$NON-NLS-1$
        obj = items[2].getValue(kind);
        String charData = (obj != null ? obj.toString() : "0");  //$NON-NLS-1$
        // The kind picks the tooltip's leading word; any kind other than the four handled leaves
        // it empty and trips the assertion when assertions are enabled.
        String type = "";  //$NON-NLS-1$
        if (kind.equals(ComparisonSummary.DELETED))
            type = XMLMessages.SummaryPanel_deletions;
        else if (kind.equals(ComparisonSummary.ADDED))
            type = XMLMessages.SummaryPanel_additions;
        else if (kind.equals(ComparisonSummary.DIFFERENT))
            type = XMLMessages.SummaryPanel_diffs;
        else if (kind.equals(ComparisonSummary.CONFLICTING))
            type = XMLMessages.SummaryPanel_conflicts;
        else
            assert(false);
        String s = XMLMessages.SummaryPanel_tooltip;
        return NLS.bind(s, new Object[] {type, elements, attributes, charData});
    }  // getToolTipText
    
    // Update the tool tips for the summary panels.
    @Override
    protected void updatePanelTooltips(String deletedPanelPclText, String addedPanelPclText,
        String differentPanelPclText, String conflictingPanelPclText)
    {
        IComparisonSummary summary = provider.getSummary();
        // With no summary or no items the tooltips are left as they were.
        IComparisonSummaryItem[] items = summary == null ? null : summary.getItems();
        if (items != null && items.length > 0)
        {
            labelDeleted.setTooltip(getToolTipText(items, ComparisonSummary.DELETED));
            labelAdded.setTooltip(getToolTipText(items, ComparisonSummary.ADDED));
            labelDifferent.setTooltip(getToolTipText(items, ComparisonSummary.DIFFERENT));
            labelConflicting.setTooltip(getToolTipText(items, ComparisonSummary.CONFLICTING));
        }
        else
            assert(false);
    }
    
    @Override
    public void updateSummary()
    {
        IComparisonSummary summary = provider.getSummary();
        IComparisonSummaryItem[] items = summary == null ? null : summary.getItems();
        String deletedText = null, addedText = null, differentText = null, conflictingText = null;
        // Each kind gets its own label text; without a summary or items, all four panels share one
        // text with every count set to "0".
        if (items != null && items.length > 0)
        {
            deletedText = getLabelText(items, ComparisonSummary.DELETED);
            addedText = getLabelText(items, ComparisonSummary.ADDED);
            differentText = getLabelText(items, ComparisonSummary.DIFFERENT);
            conflictingText = getLabelText(items, ComparisonSummary.CONFLICTING);
        }
        else
        {
            String s = XMLMessages.SummaryPanel_text;
            String s2 = NLS.bind(s, new Object[] {"0", "0", "0"}); //$NON-NLS-1$ //$NON-NLS-2$
            deletedText = s2;
            addedText = s2;
            differentText = s2;
            conflictingText = s2;
        }
        
        // The base class receives the four texts in deleted, added, different, conflicting order.
        updateSummaryPanels(deletedText, addedText, differentText, conflictingText);
    }  // updateSummary
}
