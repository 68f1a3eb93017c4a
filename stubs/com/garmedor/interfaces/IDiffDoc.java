// Stand-in for the host compare application: a compared document.
package com.garmedor.interfaces;

import com.garmedor.DocType;
import com.garmedor.script.Role;

import java.util.Set;

/**
 * The document of one comparison: one text per role.
 */
public interface IDiffDoc {

	Set<Role> roles();

	String text(Role role);

	DocType docType();

	/** Returns true while the structure engine reads the document. */
	boolean isWorking();
}
