/*
 * Holds the XML structure view's display texts: when the class is first used,
 * NLS.initializeMessages fills each public static String field from the key of the same name in
 * the messages bundle.
 */
package com.garmedor.xml;

import org.eclipse.osgi.util.NLS;

/**
 * Texts of the XML structure view, read from messages.properties.
 */
public final class XMLMessages extends NLS {

	private static final String BUNDLE_NAME = "com.garmedor.xml.messages";

	public static String XmlDiffSummary_title;
	public static String XmlDiffSummary_elements;
	public static String XmlDiffSummary_attributes;
	public static String XmlDiffSummary_charData;
	public static String SummaryPanel_text;
	public static String SummaryPanel_tooltip;
	public static String SummaryPanel_deletions;
	public static String SummaryPanel_additions;
	public static String SummaryPanel_diffs;
	public static String SummaryPanel_conflicts;

	static {
		NLS.initializeMessages(BUNDLE_NAME, XMLMessages.class);
	}

	private XMLMessages() {
	}
}
