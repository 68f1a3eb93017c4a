// Stand-in for the host compare application: the roles of the documents in a comparison.
package com.garmedor.script;

/**
 * The role of a document in a comparison.
 */
public enum Role {
	LEFT, RIGHT, ANCESTOR
}
