package jc.lib.gui.window.dialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Window;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Dialog with a content panel and Cancel/OK buttons; {@link #getResult()} tells how it was closed (CANCEL unless OK was pressed).
 */
public class JcGResultDialog extends JDialog {
	private static final long serialVersionUID = 2786306203441290377L;

	private final JPanel	gContent2	= new JPanel();
	private final JPanel	gPanButtons	= new JPanel(new BorderLayout());

	private JcEDialogResult	mResult		= JcEDialogResult.CANCEL;

	public JcGResultDialog(final Window pWindow, final String pTitle, final boolean pModal) {
		super(pWindow, pTitle);
		setModal(pModal);
		setLayout(new BorderLayout());
		add(this.gContent2, BorderLayout.CENTER);
		final Box buttons = Box.createHorizontalBox();
		buttons.add(Box.createHorizontalGlue());
		buttons.add(createButton("Cancel", JcEDialogResult.CANCEL));
		buttons.add(Box.createHorizontalStrut(20));
		buttons.add(createButton("OK", JcEDialogResult.OK));
		buttons.add(Box.createHorizontalStrut(30));
		this.gPanButtons.add(buttons);
		this.gPanButtons.add(Box.createVerticalStrut(10), BorderLayout.SOUTH);
		add(this.gPanButtons, BorderLayout.SOUTH);
	}

	private JButton createButton(final String pText, final JcEDialogResult pResult) {
		final JButton b = new JButton(pText);
		b.addActionListener(e -> {
			this.mResult = pResult;
			setVisible(false);
		});
		return b;
	}

	public JcEDialogResult getResult() {
		return this.mResult;
	}

	/** Center content - note: never remove this panel (only empty its contents); it has a FlowLayout by default */
	public Container getContentPane2() {
		return this.gContent2;
	}

	public void setButtonPanelVisible(final boolean pVisible) {
		this.gPanButtons.setVisible(pVisible);
	}
}
