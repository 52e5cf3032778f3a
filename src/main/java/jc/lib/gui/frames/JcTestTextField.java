/*
 * A text field that prints one fixed line to stdout for each component, ancestor, caret,
 * container, hierarchy and hierarchy-bounds event it receives, and for each overridden notify,
 * layout and visibility call before passing it to the superclass. The main method shows one
 * instance in a frame for five seconds and then ends the JVM. The printed labels carry the name
 * JcCSecureDisplay rather than this class's name, so search output for that text.
 */
package jc.lib.gui.frames;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.HierarchyBoundsListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * <p> Text field that logs its component, ancestor, caret, container and hierarchy events and layout calls to stdout. </p>
 */
public class JcTestTextField extends JTextField {
	private static final long serialVersionUID = -5500663582245556289L;

	public static void main(final String[] args) {
		final JFrame f = new JFrame();
		// Closing the window ends the JVM at once, without waiting out the sleep below.
		f.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		// Places the frame at x=200, y=200 with a size of 400 by 400 pixels.
		f.setBounds(200, 200, 400, 400);
		final JcTestTextField demo = new JcTestTextField();
		// The text is set before the field joins any container, so the notify and hierarchy lines
		// come later.
		demo.setText("Welcome to the 21st century, traveller.");
		f.add(demo);
		// Showing the frame makes it displayable, which triggers addNotify and the layout calls
		// logged below.
		f.setVisible(true);
		// An interrupt is swallowed and the program goes straight to exit.
		try {
			Thread.sleep(5000);
		} catch (final InterruptedException e1) {}
		// Ends the program even if the frame is still open.
		System.exit(0);
	}

	/**
	 * Each listener prints only its fixed label and ignores the event object, so the output shows
	 * order and count of events but no details.
	 */
	public JcTestTextField() {
		addComponentListener(new ComponentListener() {
			@Override
			public void componentShown(final ComponentEvent pE) {
				System.out.println("JcCSecureDisplay.JcCSecureDisplay().new ComponentListener() {...}.componentShown()");
			}

			@Override
			public void componentResized(final ComponentEvent pE) {
				System.out.println("JcCSecureDisplay.JcCSecureDisplay().new ComponentListener() {...}.componentResized()");
			}

			@Override
			public void componentMoved(final ComponentEvent pE) {
				System.out.println("JcCSecureDisplay.JcCSecureDisplay().new ComponentListener() {...}.componentMoved()");
			}

			@Override
			public void componentHidden(final ComponentEvent pE) {
				System.out.println("JcCSecureDisplay.JcCSecureDisplay().new ComponentListener() {...}.componentHidden()");
			}
		});
		addAncestorListener(new AncestorListener() {
			@Override
			public void ancestorRemoved(final AncestorEvent pEvent) {
				System.out.println("JcCSecureDisplay.JcCSecureDisplay().new AncestorListener() {...}.ancestorRemoved()");
			}

			@Override
			public void ancestorMoved(final AncestorEvent pEvent) {
				System.out.println("JcCSecureDisplay.JcCSecureDisplay().new AncestorListener() {...}.ancestorMoved()");
			}

			@Override
			public void ancestorAdded(final AncestorEvent pEvent) {
				System.out.println("JcCSecureDisplay.JcCSecureDisplay().new AncestorListener() {...}.ancestorAdded()");
			}
		});
		addCaretListener(new CaretListener() {
			@Override
			public void caretUpdate(final CaretEvent pE) {
				System.out.println("JcCSecureDisplay.JcCSecureDisplay().new CaretListener() {...}.caretUpdate()");
			}
		});
		// These fire only when components are added to or removed from this field as a container.
		addContainerListener(new ContainerListener() {

			@Override
			public void componentRemoved(final ContainerEvent pE) {
				System.out.println("JcCSecureDisplay.JcCSecureDisplay().new ContainerListener() {...}.componentRemoved()");
			}

			@Override
			public void componentAdded(final ContainerEvent pE) {
				System.out.println("JcCSecureDisplay.JcCSecureDisplay().new ContainerListener() {...}.componentAdded()");
			}
		});
		// These fire when any ancestor such as the frame moves or is resized, not when the field
		// itself changes.
		addHierarchyBoundsListener(new HierarchyBoundsListener() {

			@Override
			public void ancestorResized(final HierarchyEvent pE) {
				System.out.println("JcCSecureDisplay.JcCSecureDisplay().new HierarchyBoundsListener() {...}.ancestorResized()");
			}

			@Override
			public void ancestorMoved(final HierarchyEvent pE) {
				System.out.println("JcCSecureDisplay.JcCSecureDisplay().new HierarchyBoundsListener() {...}.ancestorMoved()");
			}
		});
		addHierarchyListener(new HierarchyListener() {

			@Override
			public void hierarchyChanged(final HierarchyEvent pE) {
				System.out.println("JcCSecureDisplay.JcCSecureDisplay().new HierarchyListener() {...}.hierarchyChanged()");
			}
		});

	}

	/**
	 * The message prints before super runs, so it appears before the native peer exists.
	 */
	@Override
	public void addNotify() {
		System.out.println("JcCSecureDisplay.addNotify()");
		super.addNotify();
	}

	@Override
	public void doLayout() {
		System.out.println("JcCSecureDisplay.doLayout()");
		super.doLayout();
	}

	@Override
	public void invalidate() {
		System.out.println("JcCSecureDisplay.invalidate()");
		super.invalidate();
	}

	@Override
	public void validate() {
		System.out.println("JcCSecureDisplay.validate()");
		super.validate();
	}

	@Override
	protected void validateTree() {
		System.out.println("JcCSecureDisplay.validateTree()");
		super.validateTree();
	}

	@Override
	public void revalidate() {
		System.out.println("JcCSecureDisplay.revalidate()");
		super.revalidate();
	}

	@Override
	public void setVisible(final boolean pVisible) {
		System.out.println("JcCSecureDisplay.setVisible()");
		super.setVisible(pVisible);
	}

}
