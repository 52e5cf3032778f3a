/*
 * Creates an 800 by 600 test window at 100,100 with a border layout that disposes on close and is
 * shown only when the first optional argument is true.
 */
package jc.lib.gui.frames;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

public class JcTestFrame extends JFrame {
	private static final long serialVersionUID = -683380823933322622L;

	public JcTestFrame(final boolean... pShow) {
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("JC Test Frame");
		setLayout(new BorderLayout());
		this.setBounds(100, 100, 800, 600);
		if (pShow != null && pShow.length > 0) {
			if (pShow[0]) this.setVisible(true);
		}
	}

}
