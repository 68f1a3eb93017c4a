/*
 * Structure alerts for the XML merge controller that differ from the base only in the message
 * shown when the tree item limit is reached.
 */
package com.garmedor.xml.internal.ui;

import com.garmedor.structure.StructureMessages;
import com.garmedor.structure.ui.StructureAlerts;
import com.garmedor.ui.MergeController;

public class XmlAlerts extends StructureAlerts
{
    public XmlAlerts(MergeController controller)
    {
        super(controller);
    }
    
    @Override
    protected String getTreeItemLimitText()
    {
        return StructureMessages.XMLMergeController_treeItemLimitMessage;
    }
}
