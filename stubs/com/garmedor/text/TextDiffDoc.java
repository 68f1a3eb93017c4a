// Stand-in for the host compare application: a text document of one comparison.
package com.garmedor.text;

import com.garmedor.DiffDoc;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * A comparison of texts.
 */
public class TextDiffDoc extends DiffDoc {

	public TextDiffDoc(final DiffDoc.Builder b) {
		super(b);
	}

	public TextDiffDoc(final JsonReader r) throws IOException {
		super(r);
	}
}
