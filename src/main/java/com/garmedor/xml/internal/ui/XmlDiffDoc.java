package com.garmedor.xml.internal.ui;

import com.garmedor.DiffDoc;
import com.garmedor.DocType;
import com.garmedor.text.TextDiffDoc;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * This class is a thin wrapper class, ensuring that each TextDiffDoc
 * instance carries an XML flag with it.
 */
public class XmlDiffDoc extends TextDiffDoc {

	public XmlDiffDoc(final DiffDoc.Builder b) {
		super(b);
	}

	/**
	 * Rebuilds the document from a JSON stream. Read errors surface as IOException.
	 */
	public XmlDiffDoc(final JsonReader r) throws IOException {
		super(r);
	}

	/**
	 * Overriding the type is what marks this document as XML.
	 */
	@Override
	public DocType docType() {
		return DocType.XML;
	}

}
