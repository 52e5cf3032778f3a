/*
 * Holds a JFrame subclass whose constructor sets dispose-on-close, 400x400 bounds at (200,200) and
 * the title, then shows it.
 */
package jc.lib.gui;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

public class JcUFrame {
	public static class JcGDefaultFrame extends JFrame {
		private static final long	serialVersionUID	= 142979736503352417L;

		public JcGDefaultFrame(final String pTitle) {
			setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			setBounds(200, 200, 400, 400);
			setTitle(pTitle);
			setVisible(true);
		}
	}
}
