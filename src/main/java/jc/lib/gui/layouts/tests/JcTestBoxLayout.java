/*
 * Wraps javax.swing.BoxLayout to trace it. Each override prints a tag starting with % and its
 * arguments, then passes the same arguments to BoxLayout and returns its result, so the layout
 * behaves exactly as BoxLayout does. The print comes before the super call, so nested calls that
 * BoxLayout makes appear after this line in the output, such as size queries on children traced by
 * JcTestComponent.
 */
package jc.lib.gui.layouts.tests;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.BoxLayout;

public class JcTestBoxLayout extends BoxLayout {
	/**
	 * BoxLayout binds to the container given here and rejects use with any other container, so
	 * pass the container this layout will be installed on.
	 */
	public JcTestBoxLayout(Container paramContainer, int paramAxis) {
		super(paramContainer, paramAxis);
	}

	/**
	 * BoxLayout is Serializable, so a fixed version id is declared.
	 */
	private static final long serialVersionUID = -4445564749456571843L;

	@Override public void addLayoutComponent(Component paramComponent, Object paramConstraints) {
		System.out.println("%addLC: "+paramComponent+", "+paramConstraints);
		super.addLayoutComponent(paramComponent, paramConstraints);
	}

	/**
	 * Declared synchronized, like the other alignment override and invalidateLayout, so this
	 * layout instance stays locked for both the print and the delegated call.
	 */
	@Override public synchronized float getLayoutAlignmentX(Container paramContainer) {
		System.out.println("%gLaX: "+paramContainer);
		return super.getLayoutAlignmentX(paramContainer);
	}

	@Override public synchronized float getLayoutAlignmentY(Container paramContainer) {
		System.out.println("%gLaY: "+paramContainer);
		return super.getLayoutAlignmentY(paramContainer);
	}

	@Override public synchronized void invalidateLayout(Container paramContainer) {
		System.out.println("%invL: "+paramContainer);
		super.invalidateLayout(paramContainer);
	}

	@Override public Dimension maximumLayoutSize(Container paramContainer) {
		System.out.println("%maxLAS: "+paramContainer);
		return super.maximumLayoutSize(paramContainer);
	}

	@Override public void addLayoutComponent(String paramName, Component paramComponent) {
		System.out.println("%addLC: "+paramName+", "+paramComponent);
		super.addLayoutComponent(paramName, paramComponent);
	}

	@Override public void layoutContainer(Container paramContainer) {
		System.out.println("%layoutC: "+paramContainer);
		super.layoutContainer(paramContainer);
	}

	@Override public Dimension minimumLayoutSize(Container paramContainer) {
		System.out.println("%minLAS: "+paramContainer);
		return super.minimumLayoutSize(paramContainer);
	}

	@Override public Dimension preferredLayoutSize(Container paramContainer) {
		System.out.println("%prefLAS: "+paramContainer);
		return super.preferredLayoutSize(paramContainer);
	}

	@Override public void removeLayoutComponent(Component paramComponent) {
		System.out.println("%remLC: "+paramComponent);
		super.removeLayoutComponent(paramComponent);
	}

}
