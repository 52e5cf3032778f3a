/*
 * Base for dialogs with a content panel in the centre and a Cancel/OK button row at the bottom.
 * The button clicks go to the two abstract handlers that subclasses implement. Subclasses put
 * their controls into getChildComponentPanel(), and the title starts as the app's default dialog
 * title.
 */
package jc.lib.gui.dialog;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import jc.lib.gui.controls.JcButton;
import jc.lib.lang.app.JcUApp;

public abstract class JcDialogBase extends JcSavingDialog {

	private static final long serialVersionUID = 6852739653731981176L;

	protected JcDialogBase(final Window pParent) {
		super (pParent);
		setTitle (JcUApp.getDefaultDialogTitle());
		setLayout (new BorderLayout());

		mChildComponentPanel = new JPanel();
		add (mChildComponentPanel, BorderLayout.CENTER);

		final Box x = Box.createHorizontalBox();
		x.setBorder (new EmptyBorder (10, 20, 10, 20));
		x.add (new JcButton ("Cancel", e -> gBtnCancel_Click()));
		// The glue pushes OK to the right edge and keeps Cancel on the left.
		x.add (Box.createHorizontalGlue());
		x.add (new JcButton ("OK", e -> gBtnOK_Click()));
		add (x, BorderLayout.SOUTH);
	}

	protected JcDialogBase() {
		this (null);
	}

	private final JPanel mChildComponentPanel;

	public JPanel getChildComponentPanel() {
		return mChildComponentPanel;
	}

	protected abstract void gBtnOK_Click();
	protected abstract void gBtnCancel_Click();
}
