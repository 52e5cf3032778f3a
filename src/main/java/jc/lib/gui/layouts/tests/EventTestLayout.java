/*
 * Acts as a layout manager that lays nothing out: each LayoutManager2 callback prints a short tag
 * and its arguments to standard output, so a container using it shows which callbacks it receives
 * and in what order. Because layoutContainer only prints, this layout never sets the children's
 * bounds.
 */
package jc.lib.gui.layouts.tests;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;

public class EventTestLayout implements LayoutManager2 {

	@Override public void addLayoutComponent(Component paramComponent, Object paramConstraints) {
		System.out.println("aLC: "+paramComponent+", "+paramConstraints);
	}

	@Override public void addLayoutComponent(String paramName, Component paramComponent) {
		System.out.println("aLC: "+paramName+", "+paramComponent);
	}

	@Override public void removeLayoutComponent(Component paramComponent) {
		System.out.println("rLC: "+paramComponent);
	}

	@Override public float getLayoutAlignmentX(Container paramContainer) {
		System.out.println("gLAX: "+paramContainer);
		// Zero is returned for both axes, and a container that asks its LayoutManager2 for its
		// alignment reports this value.
		return 0;
	}

	@Override public float getLayoutAlignmentY(Container paramContainer) {
		System.out.println("gLAY: "+paramContainer);
		return 0;
	}

	@Override public void invalidateLayout(Container paramContainer) {
		System.out.println("iL: "+paramContainer);
	}

	@Override public void layoutContainer(Container paramContainer) {
		// The printed tag does not match the method name, so search the output for this tag.
		System.out.println("gLA: "+paramContainer);
	}

	@Override public Dimension minimumLayoutSize(Container paramContainer) {
		System.out.println("minLAS: "+paramContainer);
		return null;
	}

	@Override public Dimension preferredLayoutSize(Container paramContainer) {
		System.out.println("prefLAS: "+paramContainer);
		return null;
	}

	@Override public Dimension maximumLayoutSize(Container paramContainer) {
		System.out.println("maxLAS: "+paramContainer);
		return null;
	}

}
