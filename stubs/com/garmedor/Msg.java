// Stand-in for the host compare application: its texts.
package com.garmedor;

/**
 * Texts of the compare application.
 */
public final class Msg {

	public static final String DeltaKind_deleted = "Deleted";
	public static final String DeltaKind_added = "Added";
	public static final String DeltaKind_changed = "Changed";
	public static final String DeltaKind_conflicting = "Conflicting";

	/** The four delta kinds in panel order. */
	public static final String[] DELTA_KINDS = {DeltaKind_deleted, DeltaKind_added, DeltaKind_changed,
		DeltaKind_conflicting};

	private Msg() {
	}
}
