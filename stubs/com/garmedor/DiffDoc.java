// Stand-in for the host compare application: the document of one comparison.
package com.garmedor;

import com.garmedor.interfaces.IDiffDoc;
import com.garmedor.script.Role;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;
import java.util.Set;

/**
 * The texts of one comparison, one per role.
 */
public class DiffDoc implements IDiffDoc {

	private final Map<Role, String> texts;

	public DiffDoc(final Builder b) {
		texts = new EnumMap<>(b.texts);
	}

	/**
	 * Reads a saved comparison: an object that maps role names to texts.
	 */
	public DiffDoc(final JsonReader r) throws IOException {
		texts = new EnumMap<>(Role.class);
		r.beginObject();
		while (r.hasNext()) {
			texts.put(Role.valueOf(r.nextName()), r.nextString());
		}
		r.endObject();
	}

	@Override
	public Set<Role> roles() {
		return texts.keySet();
	}

	@Override
	public String text(final Role role) {
		return texts.get(role);
	}

	@Override
	public DocType docType() {
		return DocType.TEXT;
	}

	/**
	 * Always false: this stand-in's structure engine reads the document synchronously.
	 */
	@Override
	public boolean isWorking() {
		return false;
	}

	/**
	 * Collects the text of each role.
	 */
	public static class Builder {

		private final Map<Role, String> texts = new EnumMap<>(Role.class);

		public Builder text(final Role role, final String text) {
			texts.put(role, text);
			return this;
		}
	}
}
