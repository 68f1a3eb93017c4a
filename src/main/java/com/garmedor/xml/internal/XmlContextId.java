package com.garmedor.xml.internal;

/**
 * Help context ids of the XML structure view.
 */
public final class XmlContextId {

	/** Help context of the XML comparison window. */
	public static final String XML_COMPARISON_WINDOW = "com.garmedor.xml.xml_comparison_window";

	private XmlContextId() {
	}
}
