/*
 * Traces a Swing JPanel. Construction, the size and bounds setters, the location setters and each
 * paint entry point print a line naming the method, then delegate to JPanel unchanged. These lines
 * are unindented, so the tab-indented JcTestComponent lines show as nested beneath them. The two
 * setSize overloads print identical text, as do the two paintImmediately overloads, so the output
 * does not show which overload ran.
 */
package jc.lib.gui.layouts.tests;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JPanel;

public class JcTestPanel extends JPanel{
	public JcTestPanel() {
		// The implicit JPanel constructor has already finished by the time this line prints.
		System.out.println("JcTestPanel");
	}

	/**
	 * JPanel is Serializable, hence the fixed version id.
	 */
	private static final long serialVersionUID = 2049314952474935695L;

	@Override
	public void setSize(Dimension paramD) {
		System.out.println("JcTestPanel.setSize()");
		super.setSize(paramD);
	}

	@Override
	public void setSize(int paramWidth, int paramHeight) {
		System.out.println("JcTestPanel.setSize()");
		super.setSize(paramWidth, paramHeight);
	}

	@Override
	public void setMinimumSize(Dimension paramMinimumSize) {
		System.out.println("JcTestPanel.setMinimumSize()");
		super.setMinimumSize(paramMinimumSize);
	}

	@Override
	public void setPreferredSize(Dimension paramPreferredSize) {
		System.out.println("JcTestPanel.setPreferredSize()");
		super.setPreferredSize(paramPreferredSize);
	}

	@Override
	public void setMaximumSize(Dimension paramMaximumSize) {
		System.out.println("JcTestPanel.setMaximumSize()");
		super.setMaximumSize(paramMaximumSize);
	}

	@Override
	public void setBounds(int paramX, int paramY, int paramWidth, int paramHeight) {
		// Unlike the size setters, this prints its values, in the order x y width height.
		System.out.println("JcTestPanel.setBounds() "+paramX+" "+paramY+" "+paramWidth+" "+paramHeight);
		super.setBounds(paramX, paramY, paramWidth, paramHeight);
	}

	@Override
	public void paint(Graphics paramG) {
		System.out.println("JcTestPanel.paint()");
		// JComponent.paint calls paintComponent, paintBorder and paintChildren in that order, so
		// their lines follow this one.
		super.paint(paramG);
	}

	@Override
	public void paintAll(Graphics paramG) {
		System.out.println("JcTestPanel.paintAll()");
		super.paintAll(paramG);
	}

	@Override
	protected void paintBorder(Graphics paramG) {
		System.out.println("JcTestPanel.paintBorder()");
		super.paintBorder(paramG);
	}

	@Override
	protected void paintChildren(Graphics paramG) {
		System.out.println("JcTestPanel.paintChildren()");
		super.paintChildren(paramG);
	}

	@Override
	protected void paintComponent(Graphics paramG) {
		System.out.println("JcTestPanel.paintComponent()");
		super.paintComponent(paramG);
	}

	@Override
	public void paintComponents(Graphics paramG) {
		System.out.println("JcTestPanel.paintComponents()");
		super.paintComponents(paramG);
	}

	@Override
	public void paintImmediately(int paramX, int paramY, int paramW, int paramH) {
		System.out.println("JcTestPanel.paintImmediately()");
		super.paintImmediately(paramX, paramY, paramW, paramH);
	}

	@Override
	public void paintImmediately(Rectangle paramR) {
		System.out.println("JcTestPanel.paintImmediately()");
		super.paintImmediately(paramR);
	}

	@Override
	public void setLocation(int paramX, int paramY) {
		System.out.println("JcTestPanel.setLocation() "+paramX+" "+paramY);
		super.setLocation(paramX, paramY);
	}

	@Override
	public void setLocation(Point paramP) {
		// Prints no coordinates, unlike the int overload above.
		System.out.println("JcTestPanel.setLocation()");
		super.setLocation(paramP);
	}
}
