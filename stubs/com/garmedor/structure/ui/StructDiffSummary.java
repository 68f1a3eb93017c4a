// Stand-in for the host compare application: the summary of a structure comparison.
package com.garmedor.structure.ui;

import com.garmedor.interfaces.IDiffNode;
import com.garmedor.structure.StructDiffModel;
import com.garmedor.ui.IDiffSummary;
import com.garmedor.ui.IDiffSummaryItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A summary whose items count the model's deltas per kind.
 */
public abstract class StructDiffSummary implements IDiffSummary {

	private final List<IDiffSummaryItem> items = new ArrayList<>();
	private String title;

	protected StructDiffSummary(final StructDiffModel model) {
		createItems(model);
	}

	protected abstract void createItems(StructDiffModel model);

	public void setTitle(final String title) {
		this.title = title;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public List<IDiffSummaryItem> getItems() {
		return items;
	}

	/**
	 * Adds one item that counts, per kind, the deltas of the whole tree that the filter matches.
	 */
	protected void createDeltaSubItems(final String itemTitle, final StructDiffModel model,
		final IDeltaItemFilter filter) {
		final Map<String, Integer> counts = new HashMap<>();
		count(model.roots(), filter, counts);
		items.add(new IDiffSummaryItem() {
			@Override
			public String getTitle() {
				return itemTitle;
			}

			@Override
			public Integer getValue(final String kind) {
				return counts.get(kind);
			}
		});
	}

	private static void count(final List<IDiffNode> deltas, final IDeltaItemFilter filter,
		final Map<String, Integer> counts) {
		for (final IDiffNode d : deltas) {
			if (d.kind() != null && filter.matches(d)) {
				counts.merge(d.kind(), 1, Integer::sum);
			}
			count(d.children(), filter, counts);
		}
	}

	/**
	 * Chooses the deltas that an item counts.
	 */
	public interface IDeltaItemFilter {

		boolean matches(IDiffNode delta);
	}
}
