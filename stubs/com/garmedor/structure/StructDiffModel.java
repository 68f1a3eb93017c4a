// Stand-in for the host compare application: its structure engine, reading XML texts into node trees and pairing them.
package com.garmedor.structure;

import com.garmedor.Msg;
import com.garmedor.interfaces.IDiffDoc;
import com.garmedor.interfaces.IDiffModel;
import com.garmedor.interfaces.IDiffNode;
import com.garmedor.interfaces.IReplaceable;
import com.garmedor.script.Role;
import com.garmedor.script.SortBy;
import com.garmedor.script.SortDirection;
import com.garmedor.ui.IDiffSummary;
import com.garmedor.xml.internal.XmlNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The deltas of a comparison: the nodes of all roles paired into one tree.
 */
public abstract class StructDiffModel implements IDiffModel {

	private final IDiffDoc doc;
	private final List<IDiffNode> roots;

	/**
	 * Reads each role's text; a text that is not well-formed XML gives that role no nodes.
	 */
	protected StructDiffModel(final IDiffDoc doc) {
		this.doc = doc;
		final Map<Role, List<XmlNode>> tops = new EnumMap<>(Role.class);
		for (final Role role : doc.roles()) {
			final XmlNode root = XmlNode.read(doc.text(role));
			tops.put(role, root == null ? List.of() : List.of(root));
		}
		roots = pair(tops);
	}

	public IDiffDoc deltaDoc() {
		return doc;
	}

	public List<IDiffNode> roots() {
		return roots;
	}

	@Override
	public boolean isEmpty() {
		return !hasDiff(roots);
	}

	/** Returns true when one of the nodes or their descendants differs. */
	public static boolean hasDiff(final List<IDiffNode> nodes) {
		for (final IDiffNode n : nodes) {
			if (n.kind() != null || hasDiff(n.children())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Pairs the nodes of all roles in document order: same node class and name.
	 */
	private List<IDiffNode> pair(final Map<Role, List<XmlNode>> nodes) {
		final Map<Role, List<XmlNode>> rest = new EnumMap<>(Role.class);
		nodes.forEach((role, list) -> rest.put(role, new ArrayList<>(list)));
		final List<IDiffNode> deltas = new ArrayList<>();
		for (final Role role : rest.keySet()) {
			while (!rest.get(role).isEmpty()) {
				final XmlNode first = rest.get(role).remove(0);
				final Delta d = new Delta();
				d.nodes.put(role, first);
				for (final Map.Entry<Role, List<XmlNode>> e : rest.entrySet()) {
					e.getValue().stream().filter(n -> e.getKey() != role && n.getClass() == first.getClass()
						&& Objects.equals(n.name(), first.name())).findFirst().ifPresent(n -> {
							e.getValue().remove(n);
							d.nodes.put(e.getKey(), n);
						});
				}
				final Map<Role, List<XmlNode>> children = new EnumMap<>(Role.class);
				d.nodes.forEach((r, n) -> children.put(r, n.children()));
				d.children = pair(children);
				d.kind = kind(d);
				deltas.add(d);
			}
		}
		return deltas;
	}

	private String kind(final Delta d) {
		final XmlNode left = d.nodes.get(Role.LEFT);
		final XmlNode right = d.nodes.get(Role.RIGHT);
		if (!doc.roles().contains(Role.ANCESTOR)) {
			return change(left, right);
		}
		final XmlNode ancestor = d.nodes.get(Role.ANCESTOR);
		final String l = change(ancestor, left);
		final String r = change(ancestor, right);
		if (l != null && r != null && change(left, right) != null) {
			return Msg.DeltaKind_conflicting;
		}
		return l != null ? l : r;
	}

	/** Returns the change from one node to another, or null when there is none. */
	private static String change(final XmlNode from, final XmlNode to) {
		if (from == null) {
			return to == null ? null : Msg.DeltaKind_added;
		}
		if (to == null) {
			return Msg.DeltaKind_deleted;
		}
		return Objects.equals(from.value(), to.value()) ? null : Msg.DeltaKind_changed;
	}

	public abstract void copy(Role fromRole, Role toRole, boolean all, IReplaceable element);

	public abstract IDiffSummary createSummary();

	public abstract Comparator<IDiffNode> getSorter();

	public abstract void setSorter(Comparator<IDiffNode> comparator);

	public abstract void sort(Role role, SortBy sortBy, SortDirection sortDirection);

	/**
	 * One delta: the paired nodes of the roles, its kind and its children.
	 */
	private static final class Delta implements IDiffNode {

		private final Map<Role, XmlNode> nodes = new EnumMap<>(Role.class);
		private List<IDiffNode> children;
		private String kind;

		@Override
		public Object getElement(final Role role) {
			return nodes.get(role);
		}

		@Override
		public String kind() {
			return kind;
		}

		@Override
		public List<IDiffNode> children() {
			return children;
		}
	}
}
