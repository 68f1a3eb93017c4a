// Stand-in for the host compare application: a comparison summary.
package com.garmedor.ui;

import java.util.List;

/**
 * A summary of a comparison: a title and items of counts.
 */
public interface IDiffSummary {

	String getTitle();

	List<IDiffSummaryItem> getItems();
}
