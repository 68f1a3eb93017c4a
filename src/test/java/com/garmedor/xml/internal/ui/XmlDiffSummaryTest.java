/*
 * Checks the summary counts that XmlDiffModel builds from an XmlDiffDoc, per group and delta kind,
 * for two-way and three-way comparisons, a side that does not parse, and a comparison read back
 * from JSON.
 */
package com.garmedor.xml.internal.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.garmedor.DiffDoc;
import com.garmedor.DocType;
import com.garmedor.Msg;
import com.garmedor.interfaces.IDiffDoc;
import com.garmedor.script.Role;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * The comparison data path: XML documents, XmlDiffModel, XmlDiffSummary; reopening from JSON.
 */
class XmlDiffSummaryTest {

	private static final String LEFT = "<a x='1' y='2'><b>t</b><d/></a>";
	private static final String RIGHT = "<a x='1' y='3' z='4'><b>u</b><c/></a>";

	/** Each item's title and counts: deleted, added, changed, conflicting. */
	private static List<String> counts(final IDiffDoc doc) {
		// Each line is the item title followed by its values in Msg.DELTA_KINDS order, and a kind
		// with no value prints as null.
		return new XmlDiffModel(doc).createSummary().getItems().stream()
			.map(i -> i.getTitle() + " " + Arrays.stream(Msg.DELTA_KINDS).map(k -> String.valueOf(i.getValue(k)))
				.collect(Collectors.joining(" ")))
			.collect(Collectors.toList());
	}

	@Test
	void twoDocumentsCountPerGroupAndKind() {
		// Traced: d is deleted and c added among elements, z is added and y changed from 2 to 3
		// among attributes, and t changes to u in character data, while x and b match.
		assertEquals(List.of("Elements 1 1 null null", "Attributes null 1 1 null", "Character data null null 1 null"),
			counts(new XmlDiffDoc(new DiffDoc.Builder().text(Role.LEFT, LEFT).text(Role.RIGHT, RIGHT))));
	}

	@Test
	void ancestorGivesConflictsWhereBothSidesChangeDifferently() {
		final DiffDoc.Builder b = new DiffDoc.Builder().text(Role.ANCESTOR, "<a x='1'><b>t</b></a>")
			.text(Role.LEFT, "<a x='2'><b>t</b></a>").text(Role.RIGHT, "<a x='3'><b>u</b><c/></a>");
		// x goes from 1 to 2 on the left and to 3 on the right, which differ, so it conflicts; t
		// changing to u and the added c happen on one side only.
		assertEquals(List.of("Elements null 1 null null", "Attributes null null null 1",
			"Character data null null 1 null"), counts(new XmlDiffDoc(b)));
	}

	@Test
	void sideThatIsNotWellFormedHasNoNodes() {
		// The unclosed left text gives no nodes, so the right root, its attribute and its text
		// each count as added.
		assertEquals(List.of("Elements null 1 null null", "Attributes null 1 null null",
			"Character data null 1 null null"),
			counts(new XmlDiffDoc(new DiffDoc.Builder().text(Role.LEFT, "<a>").text(Role.RIGHT, "<a x='1'>t</a>"))));
	}

	@Test
	void reopensSavedComparisonAsXml() throws IOException {
		// The single quotes in LEFT and RIGHT need no escaping inside JSON strings.
		final XmlDiffDoc doc = new XmlDiffDoc(new JsonReader(new StringReader(
			"{\"LEFT\": \"" + LEFT + "\", \"RIGHT\": \"" + RIGHT + "\"}")));
		assertEquals(DocType.XML, doc.docType());
		assertEquals(Set.of(Role.LEFT, Role.RIGHT), doc.roles());
		assertEquals(RIGHT, doc.text(Role.RIGHT));
		assertEquals(counts(new XmlDiffDoc(new DiffDoc.Builder().text(Role.LEFT, LEFT).text(Role.RIGHT, RIGHT))),
			counts(doc));
		// The JSON stops inside a string, so reading it fails with an IOException.
		assertThrows(IOException.class, () -> new XmlDiffDoc(new JsonReader(new StringReader("{\"LEFT\": \"<a/>"))));
	}
}
