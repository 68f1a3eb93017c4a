// Stand-in for the host compare application: the application that runs the Eclipse workbench and opens a
// compare editor on the documents named on the command line.
package com.garmedor;

import com.garmedor.interfaces.IDiffDoc;
import com.garmedor.script.Role;
import com.garmedor.ui.CompareEditor;
import com.garmedor.xml.internal.ui.XmlDiffDoc;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;

/**
 * Opens two or three XML files (LEFT, RIGHT, ANCESTOR) or one saved comparison (.json).
 */
public class Application implements IApplication {

	public static final String ID = "com.garmedor.xml.application";

	@Override
	public Object start(final IApplicationContext context) {
		final String[] args = (String[]) context.getArguments().get(IApplicationContext.APPLICATION_ARGS);
		if (args.length < 1 || args.length > Role.values().length) {
			System.err.println("Usage: LEFT.xml RIGHT.xml [ANCESTOR.xml] | COMPARISON.json");
			return 1;
		}
		final IDiffDoc doc;
		final DiffDoc.Builder builder = new DiffDoc.Builder();
		String file = args[0];
		try {
			if (args.length == 1) {
				try (Reader r = Files.newBufferedReader(Path.of(file))) {
					doc = new XmlDiffDoc(new JsonReader(r));
				}
			} else {
				for (int i = 0; i < args.length; i++) {
					file = args[i];
					builder.text(Role.values()[i], Files.readString(Path.of(file)));
				}
				doc = new XmlDiffDoc(builder);
			}
		} catch (final IOException | IllegalArgumentException | IllegalStateException e) {
			System.err.println("Cannot read " + file + ": " + e);
			return 1;
		}
		final Display display = PlatformUI.createDisplay();
		try {
			return PlatformUI.createAndRunWorkbench(display, new Advisor(doc)) == PlatformUI.RETURN_RESTART
				? EXIT_RESTART : EXIT_OK;
		} finally {
			display.dispose();
		}
	}

	/** Nothing to stop: the workbench ends when its window is closed. */
	@Override
	public void stop() {
	}

	/**
	 * Opens the compare editor once the workbench runs.
	 */
	private static final class Advisor extends WorkbenchAdvisor {

		private final IDiffDoc doc;

		Advisor(final IDiffDoc doc) {
			this.doc = doc;
		}

		@Override
		public String getInitialWindowPerspectiveId() {
			return Perspective.ID;
		}

		@Override
		public void postStartup() {
			try {
				getWorkbenchConfigurer().getWorkbench().getActiveWorkbenchWindow().getActivePage()
					.openEditor(new CompareEditor.Input(doc), CompareEditor.ID);
			} catch (final PartInitException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * A perspective with the editor area alone.
	 */
	public static final class Perspective implements IPerspectiveFactory {

		public static final String ID = "com.garmedor.xml.perspective";

		@Override
		public void createInitialLayout(final IPageLayout layout) {
			layout.setEditorAreaVisible(true);
		}
	}
}
