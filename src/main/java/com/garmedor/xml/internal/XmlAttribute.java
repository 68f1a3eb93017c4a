package com.garmedor.xml.internal;

/**
 * An XML attribute with its name and value.
 */
public class XmlAttribute extends XmlNode {

	public XmlAttribute(final String name, final String value) {
		super(name, value);
	}
}
