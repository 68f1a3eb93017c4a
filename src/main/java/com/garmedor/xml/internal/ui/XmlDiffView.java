package com.garmedor.xml.internal.ui;

import com.garmedor.App;
import com.garmedor.ImageCache;
import com.garmedor.ImageConst;
import com.garmedor.script.Role;
import com.garmedor.structure.StructMsg;
import com.garmedor.structure.ui.ColumnBoss;
import com.garmedor.structure.ui.StructDiffView;
import com.garmedor.ui.CompareEditor;
import com.garmedor.ui.DiffController;
import com.garmedor.ui.DiffView;
import com.deltopia.jface.util.IActiveViewListener;
import com.deltopia.jface.util.IViewHolder;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class represents the XML view in a triadic merge display.
 */
public class XmlDiffView extends StructDiffView {

	private static final Logger LOG = LoggerFactory.getLogger(XmlDiffView.class);

	/** The index of the XML diff view in the triadic merge display. */
	public static final int XML_VIEW_INDEX = 1;

	private boolean expand = true;
	private IActiveViewListener onView;
	private IViewHolder viewHolder;

	/**
	 * Constructs a new XML diff view instance.
	 *
	 * @param parent The parent composite for this view.
	 * @param style The SWT style to apply to this view.
	 */
	public XmlDiffView(final Composite parent, final int style) {
		super(parent, style);
		if (LOG.isInfoEnabled()) {
			LOG.info("C-tor: " + XmlDiffView.class.getSimpleName());
		}
		installListeners(true);
	}

	@Override
	public boolean canCopyFrom(final boolean toRight, final Role from, final Role to) {
		return false; // never
	}

	/**
	 * Creates one column boss per role on first use and caches it. The cast back assumes every
	 * cached entry was created here.
	 */
	@Override
	public XmlColumnBoss columnBoss(final Role role) {
		ColumnBoss cb = colBosses.get(role);
		if (cb == null) {
			cb = new XmlColumnBoss(this);
			cb.setExpandColumnTitle(StructMsg.XmlView_expandColumnTitle);
			cb.setShowDiffsColumn(false);
			colBosses.put(role, cb);
		}
		return (XmlColumnBoss) cb;
	}

	@Override
	public void compare() {
		// Nothing happens while the input is still working or when there is no holder. Otherwise the
		// view at index 0 of the holder is shown again.
		if (!getInput().isWorking() && viewHolder != null) {
			final DiffView view = (DiffView) viewHolder.view(0, false);
			App.instance().viewBoss().viewDoc(view, true, null, null, false, true);
		}
	}

	@Override
	protected XmlContentArea createContentArea(final Composite parent, final Role role) {
		return new XmlContentArea(parent, SWT.NONE, this, role);
	}

	@Override
	protected DiffController createController() {
		return new XmlDiffController();
	}

	/**
	 * The listener is removed before the parent dispose, and the finally block runs the parent
	 * dispose even if removal throws.
	 */
	@Override
	public void dispose() {
		try {
			// viewHolder is null when no listener was installed, and then nothing is removed.
			if (viewHolder != null) {
				viewHolder.removeActiveViewListener(onView);
				viewHolder = null;
				onView = null;
			}
		} finally {
			super.dispose();
		}
	}

	@Override
	public String getDoneMessage() {
		return StructMsg.StructDiffModelListener_doneXml;
	}

	@Override
	public Image getImage() {
		return ImageCache.getImage(ImageConst.XML_STRUCTURE);
	}

	@Override
	public int getOrientation() {
		return orientation;
	}

	/**
	 * Registers an active-view listener when the active workbench part is a compare editor.
	 *
	 * @param install Whether to install the listener at all.
	 */
	private void installListeners(final boolean install) {
		if (!install) {
			return;
		}
		// Only a compare editor that is the active part gets a listener. Otherwise viewHolder and
		// onView stay null.
		final IWorkbenchPart part = PlatformUI.getWorkbench().
			getActiveWorkbenchWindow().getActivePage().getActivePart();
		if (!(part instanceof CompareEditor)) {
			return;
		}
		final CompareEditor compareEditor = (CompareEditor) part;
		viewHolder = compareEditor.viewHolder();
		onView = new IActiveViewListener() {
			@Override
			public void activeViewerChanged(final IViewHolder viewHolder,
				final int triadIndex, final int viewIndex) {
				onActiveViewChanged(viewHolder, viewIndex);
			}
		};
		viewHolder.addActiveViewListener(onView);
	}

	/**
	 * Expands all diff nodes once, but only when our view is the active view.
	 *
	 * @param viewHolder The view holder that deployed this event.
	 * @param viewIndex The index of the active view.
	 */
	private void onActiveViewChanged(final IViewHolder viewHolder, final int viewIndex) {
		// Returns before the flag is cleared, so a later activation can still expand once a model
		// exists.
		if (deltaModel() == null) {
			return;
		}
		// expand makes this run once: the first activation of this view expands all diffs, and
		// later ones do nothing.
		if (viewIndex == XML_VIEW_INDEX && expand) {
			controller().getAction("com.garmedor.structure.expandDiffs").run();
			expand = false;
		}
	}

	/**
	 * Same index the active-view listener compares against.
	 */
	@Override
	public int triadIndex() {
		return XML_VIEW_INDEX;
	}

}
