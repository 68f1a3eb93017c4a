/*
 * Column manager for XML trees with name and value columns; initial width setup is skipped, and
 * resizeColumns splits a given width evenly across the columns.
 */
package com.garmedor.xml.internal.ui;

import com.garmedor.Role;
import com.garmedor.StructureProperty;
import com.garmedor.structure.ui.TreeColumnManager;

import org.eclipse.swt.widgets.TreeColumn;

public class XmlColumnManager extends TreeColumnManager
{
    public XmlColumnManager()
    {
        initialProperties = new StructureProperty[] { StructureProperty.NAME, StructureProperty.VALUE };
    }

    @Override
    protected void initializeColumnWidths(Role side) { return; }

    public void resizeColumns(TreeColumnManager.TreeColumnEx[] treeColumns, int width)
    {
        // Integer division drops the remainder, e.g. 501 pixels over 2 columns gives 250 each.
        int newWidth = width / treeColumns.length;
        for (int i = 0; i < treeColumns.length; ++i)
        {
            TreeColumn col = treeColumns[i];
            if (col.getWidth() != newWidth)
                col.setWidth(newWidth);
        }
    }
}
