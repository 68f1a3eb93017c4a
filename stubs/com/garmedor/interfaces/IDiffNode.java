// Stand-in for the host compare application: a node of the delta tree.
package com.garmedor.interfaces;

import com.garmedor.script.Role;

import java.util.List;

/**
 * A delta: the paired nodes of all roles.
 */
public interface IDiffNode {

	/** Returns that role's node, or null. */
	Object getElement(Role role);

	/** Returns one of the Msg.DeltaKind_ strings, or null when the roles agree. */
	String kind();

	List<IDiffNode> children();
}
