/*
 * Builds the XML comparison summary by sorting the model's deltas into three groups: elements,
 * attributes and character data. Each group is a sub-item whose filter checks the delta's element
 * under every role of the delta document.
 */
package com.garmedor.xml.internal.ui;

import com.garmedor.interfaces.IDiffNode;
import com.garmedor.script.Role;
import com.garmedor.structure.StructDiffModel;
import com.garmedor.structure.ui.StructDiffSummary;
import com.garmedor.xml.XMLMessages;
import com.garmedor.xml.internal.XmlAttribute;
import com.garmedor.xml.internal.XmlCharData;
import com.garmedor.xml.internal.XmlElement;

import java.util.Set;

/**
 * Summary of the XML comparison, grouped by elements, attributes and character data.
 */
public class XmlDiffSummary extends StructDiffSummary {

	public XmlDiffSummary(final StructDiffModel model) {
		super(model);
		setTitle(XMLMessages.XmlDiffSummary_title);
	}

	@Override
	protected void createItems(final StructDiffModel model) {
		// The roles are read once and shared by all three filters.
		final Set<Role> roles = model.deltaDoc().roles();
		// XmlSummaryStatusLineGroup reads items by position 0, 1 and 2 as element, attribute and
		// character data counts, so keep this order in step with it.
		createDeltaSubItems(XMLMessages.XmlDiffSummary_elements, model,
			new IDeltaItemFilter() {
				@Override
				public boolean matches(final IDiffNode delta) {
					// A delta matches if any single role holds the type. For example, an element
					// present only on one side still counts.
					for (final Role role : roles) {
						// A role with no element gives null, and instanceof is then false.
						if (delta.getElement(role) instanceof XmlElement) {
							return true;
						}
					}
					return false;
				}
			});
		createDeltaSubItems(XMLMessages.XmlDiffSummary_attributes, model,
			new IDeltaItemFilter() {
				@Override
				public boolean matches(final IDiffNode delta) {
					for (final Role role : roles) {
						// A delta whose roles hold different node types can match more than one
						// group.
						if (delta.getElement(role) instanceof XmlAttribute) {
							return true;
						}
					}
					return false;
				}
			});
		createDeltaSubItems(XMLMessages.XmlDiffSummary_charData, model,
			new IDeltaItemFilter() {
				@Override
				public boolean matches(final IDiffNode delta) {
					for (final Role role : roles) {
						if (delta.getElement(role) instanceof XmlCharData) {
							return true;
						}
					}
					return false;
				}
			});
	}

}
