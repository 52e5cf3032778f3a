/*
 * Shows a window whose text area holds a reference list of lines, restored from the frame's
 * settings on construction and saved back to them when the window is disposed. Pressing the button
 * reads the clipboard, keeps each clipboard line whose trimmed form is not among the trimmed
 * text-area lines, and puts those lines back on the clipboard, then beeps.
 */
package jc.filecomparer;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.time.LocalDate;
import java.util.HashSet;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import jc.lib.gui.controls.button.JcCButton_Safe;
import jc.lib.gui.window.frame.JcSavingFrame;
import jc.lib.lang.JcUClipboard;
import jc.lib.lang.app.JcAppVersion;
import jc.lib.lang.app.JcUApp;
import jc.lib.lang.string.JcUString;

public class JcFileLineComparer extends JcSavingFrame {
	private static final long serialVersionUID = 3856088792375102462L;

	static {
		JcUApp.init("JC File Line Comparer", new JcAppVersion(0, 0, 0, JcAppVersion.ReleaseState.ALPHA), LocalDate.of(2021, 1, 31));
	}

	public static void main(String[] args) {
		new JcFileLineComparer().setVisible(true);
	}

	private final JTextArea	gTxt		= new JTextArea();
	private final JcCButton_Safe gBtnStart = new JcCButton_Safe("Go!", (s,e)->gBtnStart_click());

	public JcFileLineComparer() {
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setTitle(JcUApp.getDefaultDialogTitle());
		setLayout(new BorderLayout());
		add(new JScrollPane(this.gTxt), BorderLayout.CENTER);
		add(this.gBtnStart, BorderLayout.SOUTH);

		this.gTxt.setText(this.mSettings.loadString("txt", ""));
	}

	@Override
	public void dispose() {
		// Saved before the superclass dispose runs, so the text is stored while the frame is still
		// intact.
		this.mSettings.saveString("txt", this.gTxt.getText());
		super.dispose();
	}

	private void gBtnStart_click() {
		final String[] oldLines = JcUString.toLines(this.gTxt.getText());
		final String[] newLines = JcUString.toLines(JcUClipboard.getContents());
		final HashSet<String> old = new HashSet<>();
		for(final String line : oldLines){
			// Trimming makes matching ignore leading and trailing whitespace, so " a " in the text
			// area matches "a" from the clipboard.
			old.add(line.trim());
		}
		// diff
		final StringBuilder diff = new StringBuilder();
		for(final String newLine : newLines){
			final String tmp = newLine.trim();
			if (!old.contains(tmp)){
				// The untrimmed clipboard line is written; lines present only in the text area are
				// never reported.
				diff.append("+\t" + newLine +"\n");
			}
		}
		// write out
		JcUClipboard.setContents(diff.toString());
		Toolkit.getDefaultToolkit().beep();
	}

}
