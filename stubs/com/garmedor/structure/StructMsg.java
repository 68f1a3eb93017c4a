// Stand-in for the host compare application: texts of its structure views.
package com.garmedor.structure;

/**
 * Texts of the structure views.
 */
public final class StructMsg {

	public static final String XmlView_expandColumnTitle = "XML Structure";
	public static final String StructDiffModelListener_doneXml = "Done comparing XML structures.";
	public static final String XmlController_searchToolTip = "Find the first XML node whose name contains this text";

	private StructMsg() {
	}
}
