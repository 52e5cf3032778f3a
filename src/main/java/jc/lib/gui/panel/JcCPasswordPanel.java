/*
 * Shows a modal OK/Cancel option dialog with an HTML label above or beside a password field. It
 * returns the typed characters, or null when the dialog is canceled or closed. A window-focus
 * listener moves the keyboard focus into the password field the first time the dialog gains focus.
 */
package jc.lib.gui.panel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import jc.lib.gui.JcUGui;

public class JcCPasswordPanel extends JPanel {
	private static final long serialVersionUID = 149609613022427103L;

	/**
	 * Demo entry point that shows the stacked layout, then the inline layout, and prints each
	 * result.
	 */
	public static void main(String[] args) {
		JcUGui.setSystemLookAndFeel();

		String html = "<html>Basswaaad<br />\nand <b>more</b><br />\nand even more crazzzey stuff to show line lengths</html>";

		char[] pass1 = showDialog(null, "My Dlg #1", html, false);
		System.out.println("Entered: " + (pass1 == null ? null : ("'" + new String(pass1) + "'")));

		char[] pass2 = showDialog(null, "My Dlg #2", html, true);
		System.out.println("Entered: " + (pass2 == null ? null : ("'" + new String(pass2) + "'")));
	}

	/**
	 * @return the entered password or null if canceled
	 */
	public static char[] showDialog(Component pParentComponent, String pDialogTitle, String pHtmlLabel, boolean pShowControlsInline) {
		final JcCPasswordPanel passwordPanel = new JcCPasswordPanel(pHtmlLabel, pShowControlsInline);
		final JOptionPane optionPane = new JOptionPane(passwordPanel, JOptionPane.INFORMATION_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
		final JDialog dialog = optionPane.createDialog(pParentComponent, pDialogTitle);
		try {
			dialog.addWindowFocusListener(new WindowAdapter() {
				@Override
				public void windowGainedFocus(WindowEvent e) {
					passwordPanel.gainedFocus();
				}
			});

			dialog.setModal(true);
			dialog.setVisible(true);

			final Object ans = optionPane.getValue();
			// getValue is null when the dialog is closed without a button. Otherwise it is the
			// Integer code of the pressed button.
			if (ans == null)
				return null;

			final int answerCode = (Integer) ans;
			if (answerCode != JOptionPane.OK_OPTION)
				return null;
			
			final char[] password = passwordPanel.getPassword();
			return password;
		} finally {
			// Runs on every return path, so the dialog's native resources are released even on
			// cancel.
			dialog.dispose();
		}
	}

	private final JPasswordField gTxtPassword = new JPasswordField(12);
	/**
	 * Makes the focus request happen only once, so switching windows later does not move the
	 * cursor back into the field.
	 */
	private boolean mGainedFocusBefore;

	public JcCPasswordPanel(String pHtmlLabel, boolean pShowControlsInline) {
		// Inline puts the label and the field in one flowing row. Otherwise the label fills the
		// center and the field sits below it.
		if (pShowControlsInline) {
			setLayout(new FlowLayout());
			add(new JLabel(pHtmlLabel));
			add(gTxtPassword);
		} else {
			setLayout(new BorderLayout());
			add(new JLabel(pHtmlLabel), BorderLayout.CENTER);
			add(gTxtPassword, BorderLayout.SOUTH);
		}
	}

	private void gainedFocus() {
		if (!this.mGainedFocusBefore) {
			this.mGainedFocusBefore = true;
			this.gTxtPassword.requestFocusInWindow();
		}

	}

	/**
	 * JPasswordField.getPassword returns a new char array on each call.
	 */
	public char[] getPassword() {
		return this.gTxtPassword.getPassword();
	}

}
