/*
 * A Swing panel that shows a file path in a read-only text field, with an optional title label on
 * the left and a "..." button on the right that opens a chooser starting from the current text.
 * Paths from the chooser or from loaded settings both go through setFile, which stores the File,
 * shows its absolute path and tints the field pink if the file is missing. Saving writes that
 * absolute path under a key, "EJcFileField" by default.
 */
package jc.lib.gui.controls;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jc.lib.gui.window.dialog.files.EFileSelectionMode;
import jc.lib.gui.window.dialog.files.JcFileChooser;
import jc.lib.session.IJcSaveNLoadable;
import jc.lib.session.JcSettings;

public class GJcFileField extends JPanel implements IJcSaveNLoadable {
	private static final long serialVersionUID = -4789593079732842366L;

	private final JTextField								gTxtFile;

	private File											mFile;
	private final EFileSelectionMode						mFileSeelctionMode;

	public GJcFileField() {
		this(null, EFileSelectionMode.FILES_ONLY);
	}

	public GJcFileField(final String pTitle, final EFileSelectionMode pFileSeelctionMode) {
		this.mFileSeelctionMode = pFileSeelctionMode;
		this.setLayout(new BorderLayout());
		if (pTitle != null) {
			this.add(new JLabel(pTitle), BorderLayout.WEST);
		}
		this.gTxtFile = new JTextField();
		// Disabled, so the user cannot type a path; it changes only through the chooser or
		// setFile.
		this.gTxtFile.setEnabled(false);
		this.gTxtFile.setMinimumSize(new Dimension(20, 20));
		this.gTxtFile.setPreferredSize(new Dimension(200, 20));

		this.add(this.gTxtFile);

		this.add(new GJcButton("...") {
			private static final long serialVersionUID = -7699173917882744807L;

			@Override protected void action() { GJcFileField.this.gBtnSelect_click(); }
		}, BorderLayout.EAST);
	}

	protected void gBtnSelect_click() {
		final File f = JcFileChooser.get(this.gTxtFile.getText(), this.mFileSeelctionMode, false);
		// A null chooser result passes null on, which setFile ignores, so the previous file stays.
		final String s = f == null ? null : f.getAbsolutePath();
		this.setFile(s);
	}

	@Override public void save(final JcSettings pSettings) { this.save(pSettings, "EJcFileField"); }
	@Override public void save(final JcSettings pSettings, final String pName) {
		// Without a file set yet, nothing is written.
		if (this.mFile == null) return;
		pSettings.saveString(pName, this.mFile.getAbsolutePath());
	}

	@Override public void load(final JcSettings pSettings, final String pName, final Object pDefault) {
		// The default must be a String or null; any other type throws ClassCastException here.
		final String s = pSettings.loadString(pName, (String) pDefault);
		this.setFile(s);
	}
	@Override public void load(final JcSettings pSettings, final Object pDefault) { this.load(pSettings, "EJcFileField", pDefault); }

	public void setFile(final String pText) {
		if (pText == null) return;
		final File f = new File(pText);
		this.mFile = f;
		this.gTxtFile.setText(this.mFile.getAbsolutePath());
		// Existence is checked only at set time, so the colour is not refreshed if the file later
		// appears or disappears.
		this.gTxtFile.setBackground(this.mFile.exists() ? Color.WHITE : new Color(255,200,200));
	}

	public File getFile() {
		return this.mFile;
	}

}
