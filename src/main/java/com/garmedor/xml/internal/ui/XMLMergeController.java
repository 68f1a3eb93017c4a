package com.garmedor.xml.internal.ui;

import com.garmedor.Role;
import com.garmedor.interfaces.IReplaceable;
import com.garmedor.structure.StructureMessages;
import com.garmedor.structure.ui.StructureMergeController;
import com.garmedor.structure.ui.StructureMergeViewer;
import com.garmedor.ui.ComparisonSummaryStatusLineGroup;
import com.garmedor.ui.IComparisonSummary;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;

/**
 * Controller for XML structure comparison: copying is a no-op, the toolbar gets no items, and the
 * context menu holds only show, select and expand actions.
 */
public class XMLMergeController extends StructureMergeController
{
    /**
     * Create the merge controller for the given viewer.
     */
    public XMLMergeController(Viewer viewer)
    {
        super(viewer);
    }
    
    @Override
    public XmlAlerts alerts()
    {
        // Created on the first call. The cast assumes the inherited field holds an XmlAlerts,
        // which this creation provides.
        if (alerts == null)
            alerts = new XmlAlerts(this);

        return (XmlAlerts)alerts;
    }
    //------------------------------------------------------------------------------------------------
    /**
     * Copying between XML structures is not supported; this does nothing.
     * 
     * @param fromSide Role of source side.
     * @param toSide Role of destination side.
     * @param completeCopy whether the element and all subtree elements would be copied.
     * @param addOrReplace whether the node would be added or replace the corresponding node.
     */
    public void copyFrom(Role fromSide, Role toSide, boolean completeCopy, IReplaceable addOrReplace)
    {
    }
    //------------------------------------------------------------------------------------------------
    public IComparisonSummary createComparisonSummary(boolean roleMode)
    {
        // The summary is built from the viewer's current merge tree.
        return new XMLComparisonSummary(getViewer().getMergeTree(), roleMode);
    }
    //------------------------------------------------------------------------------------------------
    @Override
    protected ComparisonSummaryStatusLineGroup createComparisonSummaryPanels()
    {
        return new XMLComparisonSummaryStatusLineGroup(window.getShell(), getActionBars());
    }
    //------------------------------------------------------------------------------------------------
    @Override
    protected void fillContextMenu(IMenuManager contextMenu)
    {
        StructureMergeViewer smv = (StructureMergeViewer) getViewer();
        TreeViewer fv = (TreeViewer) smv.getFocusViewer();
        // With no focus viewer or an empty tree, the context menu gets no actions at all.
        if (fv == null || fv.getTree().getItemCount() <= 0)
            return;
        
        addShowActions(contextMenu);
        addSelectActions(contextMenu);
        addExpandActions(contextMenu, true);
    }
    //------------------------------------------------------------------------------------------------
    @Override
    protected void fillToolBar(IToolBarManager toolBar)
    {
    }
    //------------------------------------------------------------------------------------------------
    @Override
    protected String getSearchToolTipText()
    {
        return StructureMessages.XMLMergeController_searchToolTip;
    }
}
