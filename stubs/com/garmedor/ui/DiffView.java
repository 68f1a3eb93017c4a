// Stand-in for the host compare application: a view of a compare editor; used as is, it shows each role's text.
package com.garmedor.ui;

import com.garmedor.interfaces.IDiffDoc;
import com.garmedor.script.Role;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * A view of a comparison: one area per role, side by side.
 */
public class DiffView extends Composite {

	/** SWT.HORIZONTAL or SWT.VERTICAL: how the role areas stand. */
	protected int orientation = SWT.HORIZONTAL;
	private IDiffDoc input;

	public DiffView(final Composite parent, final int style) {
		super(parent, style);
		setLayout(new GridLayout());
	}

	public void setInput(final IDiffDoc doc) {
		input = doc;
		final SashForm sash = new SashForm(this, getOrientation());
		sash.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		for (final Role role : doc.roles()) {
			createArea(sash, role);
		}
		layout(true, true);
	}

	/** Makes the area of one role: here its text, read-only. */
	protected Control createArea(final Composite parent, final Role role) {
		final Text text = new Text(parent, SWT.MULTI | SWT.READ_ONLY | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		text.setText(input.text(role));
		return text;
	}

	public IDiffDoc getInput() {
		return input;
	}

	public int getOrientation() {
		return orientation;
	}

	public Image getImage() {
		return null;
	}

	public String getDoneMessage() {
		return null;
	}

	public int triadIndex() {
		return 0;
	}

	/** Compares again; the texts need nothing. */
	public void compare() {
	}
}
