/*
 * Wraps Swing's BoxLayout so that every layout callback prints a tab-indented trace line to
 * standard output, and the size and alignment queries also print the value they return. All but
 * one override pass the call on to BoxLayout, and the preferred size is built from the minimum
 * size with its width widened.
 */
package jc.lib.gui.layouts.tests;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.BoxLayout;

public class JcTestLayout extends BoxLayout {

	/**
	 * Logs each time a layout is created; the container and axis go to BoxLayout unchanged.
	 */
	public JcTestLayout(Container paramContainer, int paramAxis) {
		super(paramContainer, paramAxis);
		System.out.println("\tJcTestLayout");
	}

	/**
	 * Needed because BoxLayout is Serializable.
	 */
	private static final long serialVersionUID = -6078813339419185786L;

	/**
	 * Only logs; unlike the String overload below, this does not pass the call on to BoxLayout.
	 */
	@Override
	public void addLayoutComponent(Component paramComponent, Object paramConstraints) {
		System.out.println("\tJcTestLayout.addLayoutComponent()");
	}

	/**
	 * Kept synchronized to match the BoxLayout method it overrides; the alignment comes from
	 * BoxLayout and is logged before returning.
	 */
	@Override
	public synchronized float getLayoutAlignmentX(Container paramContainer) {
		System.out.println("\tJcTestLayout.getLayoutAlignmentX()");
		float ret = super.getLayoutAlignmentX(paramContainer);
		System.out.println("\tReturning "+ret);
		return ret;
	}

	@Override
	public synchronized float getLayoutAlignmentY(Container paramContainer) {
		System.out.println("\tJcTestLayout.getLayoutAlignmentY()");
		float ret = super.getLayoutAlignmentY(paramContainer);
		System.out.println("\tReturning "+ret);
		return ret;
	}

	@Override
	public synchronized void invalidateLayout(Container paramContainer) {
		System.out.println("\tJcTestLayout.invalidateLayout()");
		super.invalidateLayout(paramContainer);
	}

	@Override
	public void addLayoutComponent(String paramName, Component paramComponent) {
		System.out.println("\tJcTestLayout.addLayoutComponent()");
		super.addLayoutComponent(paramName, paramComponent);
	}

	@Override
	public void layoutContainer(Container paramContainer) {
		System.out.println("\tJcTestLayout.layoutContainer()");
		super.layoutContainer(paramContainer);
	}

	@Override
	public Dimension minimumLayoutSize(Container paramContainer) {
		System.out.println("\tJcTestLayout.minimumLayoutSize()");
		Dimension ret = super.minimumLayoutSize(paramContainer);
		System.out.println("\tReturning "+ret);
		return ret;
	}

	@Override
	public Dimension preferredLayoutSize(Container paramContainer) {
		System.out.println("\tJcTestLayout.preferredLayoutSize()");
		// Calls this class's own minimumLayoutSize rather than BoxLayout's preferred size, so the
		// minimum-size trace lines appear nested inside this call.
		Dimension ret = minimumLayoutSize(paramContainer);
		// The printed value is still the minimum size, because the width is widened to 32767
		// (Short.MAX_VALUE) only afterwards.
		System.out.println("\tReturning "+ret);
		// preferred width is stretched to the maximum, height is the minimum height
		ret.setSize(32767.0, ret.getHeight());
		return ret;
	}

	@Override
	public Dimension maximumLayoutSize(Container paramContainer) {
		System.out.println("\tJcTestLayout.maximumLayoutSize()");
		Dimension ret = super.maximumLayoutSize(paramContainer);
		System.out.println("\tReturning "+ret);
		return ret;
	}

	@Override
	public void removeLayoutComponent(Component paramComponent) {
		System.out.println("\tJcTestLayout.removeLayoutComponent()");
		super.removeLayoutComponent(paramComponent);
	}

}
