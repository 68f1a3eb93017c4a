// Stand-in for the host compare application: a comparison's model.
package com.garmedor.interfaces;

/**
 * The result of a comparison.
 */
public interface IDiffModel {

	/** Returns true when the documents do not differ. */
	boolean isEmpty();
}
