// Stand-in for the host compare application: the application object and its view boss.
package com.garmedor;

import com.garmedor.ui.CompareEditor;
import com.garmedor.ui.DiffView;

/**
 * The compare application.
 */
public final class App {

	private static final App INSTANCE = new App();

	private final ViewBoss viewBoss = new ViewBoss();

	private App() {
	}

	public static App instance() {
		return INSTANCE;
	}

	public ViewBoss viewBoss() {
		return viewBoss;
	}

	/**
	 * Shows documents in the views of compare editors.
	 */
	public static final class ViewBoss {

		/**
		 * Shows the document in a view and, when activate is true, brings the view to the front of
		 * its holder. This stand-in has no use for the other arguments.
		 */
		public void viewDoc(final DiffView view, final boolean activate, final Object hint1,
			final Object hint2, final boolean flag1, final boolean flag2) {
			if (activate) {
				((CompareEditor) view.getParent().getData()).showView(view.triadIndex());
			}
		}
	}
}
