/*
 * Acts as a bare lightweight AWT Component that traces how a layout and its container query and
 * place it. Each override prints a line, indented by two tabs, that names the method, then
 * delegates to Component. The tab indent makes these lines appear nested under the unindented
 * JcTestPanel lines and the tagged layout lines. The size and alignment getters return Component's
 * own values unchanged, and setVisible is the only override that alters behaviour.
 */
package jc.lib.gui.layouts.tests;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.event.ComponentListener;

public class JcTestComponent extends Component {

	private static final long serialVersionUID = 5478479998122517038L;

	@Override
	public synchronized void addComponentListener(ComponentListener paramComponentListener) {
		System.out.println("\t\tJcTestComponent.addComponentListener()");
		super.addComponentListener(paramComponentListener);
	}

	@Override
	public void applyComponentOrientation(ComponentOrientation paramComponentOrientation) {
		System.out.println("\t\tJcTestComponent.applyComponentOrientation()");
		super.applyComponentOrientation(paramComponentOrientation);
	}

	@Override
	public float getAlignmentX() {
		System.out.println("\t\tJcTestComponent.getAlignmentX()");
		return super.getAlignmentX();
	}

	@Override
	public float getAlignmentY() {
		System.out.println("\t\tJcTestComponent.getAlignmentY()");
		return super.getAlignmentY();
	}

	@Override
	public int getHeight() {
		System.out.println("\t\tJcTestComponent.getHeight()");
		return super.getHeight();
	}

	@Override
	public int getWidth() {
		System.out.println("\t\tJcTestComponent.getWidth()");
		return super.getWidth();
	}

	@Override
	public Dimension getMinimumSize() {
		System.out.println("\t\tJcTestComponent.getMinimumSize()");
		return super.getMinimumSize();
	}

	@Override
	public Dimension getPreferredSize() {
		System.out.println("\t\tJcTestComponent.getPreferredSize()");
		return super.getPreferredSize();
	}

	@Override
	public Dimension getMaximumSize() {
		System.out.println("\t\tJcTestComponent.getMaximumSize()");
		return super.getMaximumSize();
	}

	@Override
	public void setBounds(int paramX, int paramY, int paramWidth, int paramHeight) {
		// Coordinates are printed exactly as passed, so the output shows the rectangle a layout
		// assigned, for example a line ending in 0 0 100 20 for a child placed at the origin, 100
		// wide and 20 high.
		System.out.println("\t\tJcTestComponent.setBounds() "+paramX+" "+paramY+" "+paramWidth+" "+paramHeight);
		super.setBounds(paramX, paramY, paramWidth, paramHeight);
	}

	@Override
	public void setLocation(int paramX, int paramY) {
		System.out.println("\t\tJcTestComponent.setLocation() "+paramX+" "+paramY);
		super.setLocation(paramX, paramY);
	}

	@Override
	public void setVisible(boolean paramVisible) {
		// The requested flag is not printed, so the output cannot tell a hide request from a show
		// request.
		System.out.println("\t\tJcTestComponent.setVisible()");
		// always stays visible, whatever is requested
		super.setVisible(true);
	}

}
