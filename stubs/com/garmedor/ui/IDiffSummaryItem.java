// Stand-in for the host compare application: an item of a comparison summary.
package com.garmedor.ui;

/**
 * One item of a summary: a title and a count per delta kind.
 */
public interface IDiffSummaryItem {

	String getTitle();

	/** Returns the count of one Msg.DeltaKind_, or null when there is none. */
	Integer getValue(String kind);
}
