/*
 * Builds a Swing window that positions, sizes, titles and shows itself during construction.
 */
package jc.lib.gui.windows;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

public class JcDefaultFrame extends JFrame {
	private static final long serialVersionUID = 142979736503352417L;

	public JcDefaultFrame(String pTitle) {
		// Closing disposes only this window rather than exiting the application.
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		this.setBounds(200, 200, 400, 400);
		this.setTitle(pTitle);
		this.setVisible(true);

	}

}
