package com.garmedor.xml.internal;

/**
 * An XML element: its name is the tag; its text lies in its XmlCharData children.
 */
public class XmlElement extends XmlNode {

	public XmlElement(final String tag) {
		super(tag, null);
	}
}
