package com.garmedor.xml.internal;

/**
 * The character data of an element, trimmed.
 */
public class XmlCharData extends XmlNode {

	public XmlCharData(final String text) {
		super(null, text.trim());
	}
}
