// Stand-in for the host compare application: what provides a summary.
package com.garmedor.ui;

/**
 * Provides the summary of the current comparison.
 */
public interface IDiffSummaryProvider {

	/** Returns the summary, or null when there is no comparison. */
	IDiffSummary summary();
}
