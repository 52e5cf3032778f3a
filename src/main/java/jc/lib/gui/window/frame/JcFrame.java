/*
 * JFrame base that lets callers switch the window type between NORMAL and UTILITY.
 */
package jc.lib.gui.window.frame;

import java.awt.Window;

import javax.swing.JFrame;

public class JcFrame extends JFrame {
	
	private static final long serialVersionUID = -1052586016818300420L;
	
	///////////////////////////
	
	public JcFrame() 				{ super(); }
	public JcFrame(String pTitle)	{ super(pTitle);  }
	
	/**
	 * Window.setType throws once the window is displayable, so call this before the frame is first
	 * shown.
	 */
	public void setVisibleInTaskbar(boolean pVisible)	{ this.setType(pVisible ? Window.Type.NORMAL : Window.Type.UTILITY); }
	
}
