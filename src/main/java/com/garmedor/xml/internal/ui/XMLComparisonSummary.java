/*
 * Builds the XML comparison summary for a merge tree as three counted items: elements, attributes
 * and character data. The constructor passes the tree and role mode to the base summary and sets
 * the title. createItems then supplies one filter per item, and the base class applies it to a
 * node and side to decide whether that node counts. Elements count only when the viewer shows them
 * as differing, while attributes and character data count whenever that side holds one.
 */
package com.garmedor.xml.internal.ui;

import com.garmedor.DiffType;
import com.garmedor.IMergeTreeNode;
import com.garmedor.Role;
import com.garmedor.structure.MergeTree;
import com.garmedor.structure.ui.StructureComparisonSummary;
import com.garmedor.structure.ui.StructureMergeViewer;
import com.garmedor.xml.XMLMessages;
import com.garmedor.xml.internal.XMLAttribute;
import com.garmedor.xml.internal.XMLCharacterData;
import com.garmedor.xml.internal.XMLElement;

import java.util.Map;

public class XMLComparisonSummary extends StructureComparisonSummary
{
    public XMLComparisonSummary(final MergeTree mergeTree, boolean roleMode)
    {
        super(mergeTree, roleMode);
        setTitle(XMLMessages.XMLComparisonSummary_title);
    }
    
    // Create the XML specific comparison summary items.
    @Override
    protected void createItems(final MergeTree mergeTree, Map<String, IMergeTreeNode[]> nodeMap)
    {
        // Elements are judged by the viewer's displayed diff type for that side, so an element
        // shown as SAME is not counted.
        createItem(XMLMessages.XMLComparisonSummary_elements, nodeMap, new IMergeTreeFilter()
        {   public boolean accept(IMergeTreeNode node, Role side)
            {
                Object obj = node.getElement(side);
                if (obj instanceof XMLElement)
                {
                    StructureMergeViewer mv = (StructureMergeViewer) mergeTree.getController().getViewer();
                    int diffType = mv.getDisplayDiffTypeAndDirection(side, node);
                    if (diffType != DiffType.SAME.value())
                        return true;
                }
                
                return false;
            }
        });
        
        // Attributes and character data below are accepted by type alone, with no diff check.
        createItem(XMLMessages.XMLComparisonSummary_attributes, nodeMap, new IMergeTreeFilter()
        {   public boolean accept(IMergeTreeNode node, Role side)
            {
                Object obj = node.getElement(side);
                return (obj instanceof XMLAttribute);
            }
        });
        
        createItem(XMLMessages.XMLComparisonSummary_characterData, nodeMap, new IMergeTreeFilter()
        {   public boolean accept(IMergeTreeNode node, Role side)
            {
                Object obj = node.getElement(side);
                return (obj instanceof XMLCharacterData);
            }
        });
    }  // createItems
}
