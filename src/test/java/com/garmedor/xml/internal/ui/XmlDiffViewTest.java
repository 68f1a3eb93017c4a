/*
 * Drives the XML structure view through a real CompareEditor on an SWT shell, with the workbench
 * reached through a static mock of PlatformUI. open() wires a mocked site and action bars to a
 * spied editor, makes that editor the active part, shows the XML view and returns it. The tests
 * then read the view's trees, context menus and status-line panels. The shell, the spied status
 * line, the deep-stubbed workbench and the static mock are made for each test instance and torn
 * down after each test.
 */
package com.garmedor.xml.internal.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.deltopia.jface.util.IActiveViewListener;
import com.garmedor.DiffDoc;
import com.garmedor.interfaces.IDiffDoc;
import com.garmedor.script.Role;
import com.garmedor.structure.StructMsg;
import com.garmedor.structure.ui.StructContentArea;
import com.garmedor.ui.CompareEditor;
import com.garmedor.xml.internal.XmlContextId;
import com.garmedor.xml.internal.XmlNode;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.StatusLineManager;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;

/**
 * The XML structure view as a CompareEditor shows it. PlatformUI is mocked so that the editor is
 * the active part; SWT and JFace are real.
 */
class XmlDiffViewTest {

	private static final String LEFT = "<a x='1' y='2'><b>t</b><d/></a>";
	private static final String RIGHT = "<a x='1' y='3' z='4'><b>u</b><c/></a>";

	private final Shell shell = new Shell(Display.getDefault());
	/**
	 * Spied so that the messages set on it can be captured; the report test reads the report path
	 * from the last one.
	 */
	private final StatusLineManager status = spy(new StatusLineManager());
	/**
	 * Deep stubs make chained calls return mocks, and the same mock for each repeat of a call, so
	 * a window or help system that is stubbed or verified once is the one the code under test
	 * gets.
	 */
	private final IWorkbench workbench = mock(IWorkbench.class, RETURNS_DEEP_STUBS);
	private final MockedStatic<PlatformUI> platform = mockStatic(PlatformUI.class);
	private CompareEditor editor;

	@AfterEach
	void close() {
		// A static mock is bound to its thread, so it must be closed before the next test can mock
		// PlatformUI again.
		platform.close();
		shell.dispose();
	}

	private IActionBars actionBars(final StatusLineManager manager) {
		// The status line gets its control on the shell first, so panels() has a composite whose
		// children it can read.
		manager.createControl(shell);
		final IActionBars bars = mock(IActionBars.class);
		when(bars.getStatusLineManager()).thenReturn(manager);
		when(bars.getToolBarManager()).thenReturn(new ToolBarManager());
		return bars;
	}

	/** Opens a CompareEditor on the document, shows the XML view and returns it. */
	private XmlDiffView open(final IDiffDoc doc) {
		final IActionBars bars = actionBars(status);
		final IEditorSite site = mock(IEditorSite.class);
		when(site.getActionBars()).thenReturn(bars);
		// This is the same deep-stubbed window that the workbench returns later, so the shell and
		// active-part stubs take effect there.
		final IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		when(window.getShell()).thenReturn(shell);
		// A spy, so the listener that the view registers can be verified and captured.
		editor = spy(new CompareEditor());
		when(window.getActivePage().getActivePart()).thenReturn(editor);
		// Stubbed before init and createPartControl so that any workbench lookup during them gets
		// this workbench.
		platform.when(PlatformUI::getWorkbench).thenReturn(workbench);
		editor.init(site, new CompareEditor.Input(doc));
		editor.createPartControl(new Composite(shell, SWT.NONE));
		editor.showView(XmlDiffView.XML_VIEW_INDEX);
		// With false, the view that showView has just made is returned rather than a new one being
		// made.
		return (XmlDiffView) editor.view(XmlDiffView.XML_VIEW_INDEX, false);
	}

	private XmlDiffView open(final String left, final String right) {
		return open(new XmlDiffDoc(new DiffDoc.Builder().text(Role.LEFT, left).text(Role.RIGHT, right)));
	}

	private static Tree tree(final XmlDiffView view) {
		return view.areas().get(0).viewer().getTree();
	}

	private static List<String> texts(final Item[] items) {
		return Arrays.stream(items).map(Item::getText).collect(Collectors.toList());
	}

	/**
	 * Firing SWT.Show lets a menu that fills itself on showing add its items before they are read.
	 */
	private static List<String> menu(final Control control) {
		final Menu menu = control.getMenu();
		menu.notifyListeners(SWT.Show, new Event());
		return texts(menu.getItems());
	}

	/** The summary panels of a status line: deleted, added, changed, conflicting. */
	private static List<CLabel> panels(final StatusLineManager manager) {
		return Arrays.stream(((Composite) manager.getControl()).getChildren())
			.filter(c -> c.getData() instanceof IContributionItem).map(CLabel.class::cast)
			.collect(Collectors.toList());
	}

	private static List<String> panelTexts(final StatusLineManager manager, final Function<CLabel, String> text) {
		return panels(manager).stream().map(text).collect(Collectors.toList());
	}

	@Test
	void opensContentAreasWithXmlColumnsOfEqualWidth() {
		final XmlDiffView view = open(LEFT, RIGHT);
		assertEquals(2, view.areas().size());
		for (final StructContentArea area : view.areas()) {
			assertTrue(area instanceof XmlContentArea);
			assertEquals(view.getOrientation(), ((SashForm) area.getParent()).getOrientation());
			final Tree tree = area.viewer().getTree();
			verify(workbench.getHelpSystem()).setHelp(tree, XmlContextId.XML_COMPARISON_WINDOW);
			assertEquals(List.of(StructMsg.XmlView_expandColumnTitle, XmlNode.PROPS[0], XmlNode.PROPS[1]),
				texts(tree.getColumns()));
			tree.setSize(320, 200);
			// Integer division: for example, a client width of 316 would give 105 to each of the
			// three columns.
			final int width = tree.getClientArea().width / 3;
			assertEquals(List.of(width, width, width),
				Arrays.stream(tree.getColumns()).map(c -> c.getWidth()).collect(Collectors.toList()));
		}
		// The first row shows the node type from the class's simple name, then the tag, then an
		// empty value cell because an element has no value.
		assertEquals(List.of("XmlElement", "a", ""), List.of(tree(view).getItem(0).getText(0),
			tree(view).getItem(0).getText(1), tree(view).getItem(0).getText(2)));
	}

	@Test
	void expandsDifferencesOnFirstShowingOnlyAndRemovesListenerOnDispose() {
		final XmlDiffView view = open(LEFT, RIGHT);
		// In the left tree a and b are expanded: b holds the changed text, while y and d are
		// leaves.
		assertEquals(2, view.areas().get(0).viewer().getExpandedTreePaths().length);
		view.controller().getAction("com.garmedor.structure.collapseAll").run();
		// Switching away and back must not expand the tree again, so it stays collapsed.
		editor.showView(0);
		editor.showView(XmlDiffView.XML_VIEW_INDEX);
		assertEquals(0, view.areas().get(0).viewer().getExpandedTreePaths().length);
		final ArgumentCaptor<IActiveViewListener> listener = ArgumentCaptor.forClass(IActiveViewListener.class);
		verify(editor).addActiveViewListener(listener.capture());
		view.dispose();
		// The view must remove the same listener it added.
		verify(editor).removeActiveViewListener(listener.getValue());
	}

	@Test
	void compareShowsTextViewUnlessDocumentIsWorking() {
		final XmlDiffView view = open(LEFT, RIGHT);
		// The document is finished, so compare() puts the text view at index 0 on top of the
		// parent's StackLayout.
		view.compare();
		assertSame(editor.view(0, false), ((StackLayout) view.getParent().getLayout()).topControl);
		// Only isWorking is overridden; while it returns true, compare() leaves the XML view on
		// top.
		final XmlDiffView working = open(new XmlDiffDoc(new DiffDoc.Builder().text(Role.LEFT, LEFT)) {
			@Override
			public boolean isWorking() {
				return true;
			}
		});
		working.compare();
		assertSame(working, ((StackLayout) working.getParent().getLayout()).topControl);
	}

	@Test
	void viewOutsideCompareEditorWithoutModelComparesNothingAndOffersReportAndSummary() {
		final IActionBars bars = actionBars(status);
		// A plain editor part, not a CompareEditor, is the active part; only its site's action
		// bars are stubbed.
		final IEditorPart part = mock(IEditorPart.class, RETURNS_DEEP_STUBS);
		when(part.getEditorSite().getActionBars()).thenReturn(bars);
		when(workbench.getActiveWorkbenchWindow().getActivePage().getActivePart()).thenReturn(part);
		platform.when(PlatformUI::getWorkbench).thenReturn(workbench);
		final XmlDiffView view = new XmlViewFactory().createDiffView(shell, SWT.NONE);
		view.setInput(new XmlDiffDoc(new DiffDoc.Builder().text(Role.LEFT, LEFT).text(Role.RIGHT, RIGHT)));
		view.compare();
		final Menu menu = new Menu(shell);
		((XmlDiffController) view.controller()).fillContextMenuSwt(shell, menu);
		assertEquals(List.of("Create HTML Report", "Comparison Summary"), texts(menu.getItems()));
	}

	@Test
	void contextMenusOfferActionsByDeltas() throws Exception {
		final XmlDiffView view = open(LEFT, RIGHT);
		assertEquals(List.of("Show All", "Show Differences", "Select All", "Select Differences", "Expand All",
			"Collapse All", "Expand Differences"), menu(tree(view)));
		// Empty texts are separators.
		assertEquals(List.of("Show All", "Show Differences", "", "Expand All", "Collapse All", "Expand Differences", "",
			"Create HTML Report", "Comparison Summary"), menu(panels(status).get(0)));
		view.controller().getAction("com.garmedor.structure.selectDiffs").run();
		// Five left rows differ: y, the text under b, d, and the two empty rows that stand for the
		// right-only z and c.
		assertEquals(5, tree(view).getSelectionCount());
		view.controller().getAction("com.garmedor.structure.showDiffs").run();
		// Show Differences hides the equal x; b stays as the parent of a changed text, and the two
		// rows with empty names have no left node.
		assertEquals(List.of("y", "b", "d", "", ""), Arrays.stream(tree(view).getItem(0).getItems())
			.map(i -> i.getText(1)).collect(Collectors.toList()));
		view.controller().getAction("createReportHtml").run();
		final ArgumentCaptor<String> report = ArgumentCaptor.forClass(String.class);
		verify(status, atLeastOnce()).setMessage(report.capture());
		// The last status message is the report's file path; its row for y shows the right value 3
		// as Changed.
		assertTrue(Files.readString(Path.of(report.getValue())).contains("<td>y</td><td>3</td><td>Changed</td>"));

		final XmlDiffView same = open(LEFT, LEFT);
		// Identical documents leave the tree's context menu with no items.
		assertEquals(List.of(), menu(tree(same)));
		// The status line still holds the first view's four panels, so index 4 is the first panel
		// of this view, whose menu keeps only the report and summary.
		assertEquals(List.of("Create HTML Report", "Comparison Summary"), menu(panels(status).get(4)));
	}

	@Test
	void panelsShowCountsWithTooltipsAndHideOtherItems() {
		open(LEFT, RIGHT);
		// Traced per panel: deleted holds d; added holds c and z; changed holds y and t to u; no
		// delta conflicts.
		assertEquals(List.of("E 1 | A 0 | C 0", "E 1 | A 1 | C 0", "E 0 | A 1 | C 1", "E 0 | A 0 | C 0"),
			panelTexts(status, CLabel::getText));
		assertEquals("Conflicts: 0 elements, 0 attributes, 0 character data", panels(status).get(3).getToolTipText());

		final StatusLineManager other = new StatusLineManager();
		final IContributionItem item = new ContributionItem("other") {
		};
		other.add(item);
		// A summary supplier that yields null, on a status line holding an unrelated item: that
		// item is hidden and every panel shows zero counts.
		new XmlSummaryStatusLineGroup(shell, actionBars(other)).updateSummary(() -> null, null, true);
		assertFalse(item.isVisible());
		assertEquals(List.of("E 0 | A 0 | C 0", "E 0 | A 0 | C 0", "E 0 | A 0 | C 0", "E 0 | A 0 | C 0"),
			panelTexts(other, CLabel::getText));
	}
}
