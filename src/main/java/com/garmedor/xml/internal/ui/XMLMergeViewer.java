/*
 * Presents XML structure comparisons within the structure viewer framework, supplying XML content
 * areas, the controller, the column manager, messages and the image, and refusing copies between
 * sides. On construction it registers with the active compare editor's multi-viewer. Tree updates
 * on the merge tree's root node are then enabled only while this viewer, at index 1, is the active
 * one. On GTK the first activation also expands the differences asynchronously. Disposal removes
 * that listener before the base class disposes, and a DOCUMENT property change clears cached
 * viewable elements instead of reaching the base handler.
 */
package com.garmedor.xml.internal.ui;

import com.garmedor.GarmeDorImages;
import com.garmedor.ImageConstants;
import com.garmedor.Role;
import com.garmedor.structure.MergeTree;
import com.garmedor.structure.MergeTreeNode;
import com.garmedor.structure.StructureMessages;
import com.garmedor.structure.ui.StructureMergeViewer;
import com.garmedor.structure.ui.TreeColumnManager;
import com.garmedor.ui.CompareEditor;
import com.garmedor.ui.MergeController;
import com.deltopia.ui.IActiveViewerChangeListener;
import com.deltopia.ui.IActiveViewerChangeNotifier;
import com.deltopia.ui.IMultiViewer;
import com.deltopia.util.OSHelper;

import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

public class XMLMergeViewer extends StructureMergeViewer
{
    /** The triad index of this viewer. */
    public static final int XML_MERGE_VIEWER_INDEX = 1;
    
    public XMLMergeViewer(Composite parent)
    {
        super(parent);
        // Listeners are installed during construction, so a compare editor must already be the
        // active part when the viewer is created for the listener to be registered.
        installListeners(true);
    }
    //------------------------------------------------------------------------------------------------
    @Override
    public boolean canCopyFrom(boolean completeCopy, Role fromSide, Role toSide)
    {
        // Copying is refused for every side pair and mode, matching the controller's empty
        // copyFrom.
        return false;
    }
    //------------------------------------------------------------------------------------------------
    @Override
    protected XMLContentArea createContentArea(Composite parent, Role side)
    {
        return new XMLContentArea(parent, 0, this, side);
    }
    //------------------------------------------------------------------------------------------------
    @Override
    protected MergeController createController() { return new XMLMergeController(this); }
    //------------------------------------------------------------------------------------------------
    @Override
    public TreeColumnManager createTreeColumnManager()
    {
        TreeColumnManager treeColumnManager = new XmlColumnManager();
        treeColumnManager.setDisclosureColumnText(StructureMessages.XMLMergeViewer_firstColumnName);
        // The diffs column is hidden, leaving the disclosure column plus the manager's name and
        // value columns.
        treeColumnManager.setShowDiffsColumn(false);
        
        return treeColumnManager;
    }
    //------------------------------------------------------------------------------------------------
    @Override
    protected String getDoneMessage()
    {
        return StructureMessages.MergeTreeEventHandler_doneComparingXMLStructures;
    }
    //------------------------------------------------------------------------------------------------
    public Image getImage()
    {
        return GarmeDorImages.getImage(ImageConstants.XML_STRUCTURE);
    }
    //------------------------------------------------------------------------------------------------
    @Override
    protected int getTriadIndex() { return XML_MERGE_VIEWER_INDEX; }
    //------------------------------------------------------------------------------------------------
    private boolean forceUpdate = true;
    
    private void handleActiveViewerChanged(IMultiViewer viewer, int newActiveIndex)
    {
        MergeTree mergeTree = getMergeTree();
        if (mergeTree == null)
            return;
        
        // Updates are enabled only when the newly active index equals this viewer's index 1, and
        // are disabled when any other viewer becomes active.
        boolean enableUpdate = (newActiveIndex == XML_MERGE_VIEWER_INDEX);
        ((MergeTreeNode)mergeTree.rootNode()).enableUpdate(enableUpdate);
        
        // On GTK the expand-differences action is posted on activation, and forceUpdate stays true
        // until a posted task has run on a control that is not disposed.
        if (OSHelper.IS_GTK && enableUpdate && forceUpdate)
        {
            final Control control = getControl();
            control.getDisplay().asyncExec(new Runnable()
            {   public void run()
                {
                    // The task runs later on the UI thread, so the control may have been disposed
                    // since it was posted.
                    if (!control.isDisposed())
                    {
                        // Expand the differences.
                        getController().getAction("com.garmedor.structure.expandDiffs").run(); //$NON-NLS-1$
                        forceUpdate = false;
                    }
                }
            });
        }
    }
    //------------------------------------------------------------------------------------------------
    @Override
    protected void handleDispose(DisposeEvent event)
    {
        // Listener removal sits in try so that the base dispose in finally runs even if removal
        // throws; clearing both fields keeps a second dispose from removing again.
        try
        {
            if (activeViewerChangeNotifier != null)
            {
                activeViewerChangeNotifier.removeActiveViewerChangeListener(activeViewerChangeListener);
                activeViewerChangeNotifier = null;
                activeViewerChangeListener = null;
            }
        }
        finally
        {
            super.handleDispose(event);
        }
    }
    //------------------------------------------------------------------------------------------------
    private IActiveViewerChangeNotifier activeViewerChangeNotifier;
    /**
     * Both stay null when no compare editor was active at construction, and handleDispose checks
     * the notifier for that case.
     */
    private IActiveViewerChangeListener activeViewerChangeListener;
    
    private void installListeners(boolean install)
    {
        if (!install)
            return;
        
        // Listen for changes of the active viewer in the compare editor.
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        IWorkbenchPart part = page.getActivePart();
        // Registration happens only when the active workbench part is a CompareEditor; otherwise
        // the viewer never tracks activation changes.
        if (part instanceof CompareEditor == false)
            return;
        activeViewerChangeNotifier = ((CompareEditor)part).getMultiViewer();
        activeViewerChangeListener = new IActiveViewerChangeListener()
        {
            public void activeViewerChanged(IMultiViewer multiViewer, int oldActiveIndex, int newActiveIndex)
            {
                handleActiveViewerChanged(multiViewer, newActiveIndex);
            }
        };
        activeViewerChangeNotifier.addActiveViewerChangeListener(activeViewerChangeListener);
    }  // installListeners
    //------------------------------------------------------------------------------------------------
    @Override
    protected boolean propertyChange(PropertyChangeEvent event)
    {
        // DOCUMENT is handled here and reported as consumed; every other property is left to the
        // base class, whose result is returned.
        boolean consumed = true;
        String propertyName = event.getProperty();
        if (propertyName.equals("DOCUMENT")) //$NON-NLS-1$
            clearCachedViewableElements();
        else
            consumed = super.propertyChange(event);
        
        return consumed;
    }
}
