package jc.lib.gui.panel.editing;

import javax.swing.JScrollPane;

/**
 * Scroll pane wrapping exactly one editing control (set as its viewport view).
 */
public class PDControlScrollPane extends JScrollPane {

	private static final long serialVersionUID = -1739604530212766420L;

}
