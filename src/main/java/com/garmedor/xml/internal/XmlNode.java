package com.garmedor.xml.internal;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * A node of an XML structure: element, attribute or character data.
 */
public abstract class XmlNode {

	/** The node properties that the view shows as columns. */
	public static final String[] PROPS = {"Name", "Value"};

	private final String name;
	private final String value;
	private final List<XmlNode> children = new ArrayList<>();

	protected XmlNode(final String name, final String value) {
		this.name = name;
		this.value = value;
	}

	public String name() {
		return name;
	}

	public String value() {
		return value;
	}

	public List<XmlNode> children() {
		return children;
	}

	/** Returns the node's type as shown in the view. */
	public String type() {
		return getClass().getSimpleName();
	}

	/** Returns the value of one of PROPS. */
	public String property(final String prop) {
		return PROPS[0].equals(prop) ? name : value;
	}

	/**
	 * Reads an XML document into a tree of nodes.
	 *
	 * @param text The document.
	 * @return The root element, or null when the text is not well-formed XML.
	 */
	public static XmlNode read(final String text) {
		try {
			final Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(text))).getDocumentElement();
			return element(root);
		} catch (final ParserConfigurationException | SAXException | IOException e) {
			return null;
		}
	}

	private static XmlElement element(final Element e) {
		final XmlElement node = new XmlElement(e.getTagName());
		final NamedNodeMap attrs = e.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			node.children().add(new XmlAttribute(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue()));
		}
		for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
			if (c instanceof Element) {
				node.children().add(element((Element) c));
			} else if ((c.getNodeType() == Node.TEXT_NODE || c.getNodeType() == Node.CDATA_SECTION_NODE)
				&& !c.getNodeValue().isBlank()) {
				node.children().add(new XmlCharData(c.getNodeValue()));
			}
		}
		return node;
	}
}
