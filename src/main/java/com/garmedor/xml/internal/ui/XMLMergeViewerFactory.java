/*
 * Creates a new XMLMergeViewer under the given parent each time createViewer is called, through
 * the ViewerFactory interface.
 */
package com.garmedor.xml.internal.ui;

import com.garmedor.ui.ViewerFactory;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Composite;

public class XMLMergeViewerFactory extends ViewerFactory
{
    /**
     * Create the viewer.
     */
    public Viewer createViewer(Composite parent)
    {
        return new XMLMergeViewer(parent);
    }
}
