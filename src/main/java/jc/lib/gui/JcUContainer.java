/*
 * Container helpers: a depth-first visitor over child components, and field-name paths for
 * components. ComponentLocation builds a path such as "pkg.UI@'main'.gPanMain.gPanInternal" by
 * asking JcUComponent for the field that holds each component. It recurses up to a parentless
 * top-level container, whose name comes from ToplevelContainerNames. Finished paths are cached in
 * a static map. Test builds a frame that nests the same panel type in more than one place.
 */
package jc.lib.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.util.HashMap;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jc.lib.collection.tuples.JcPair;
import jc.lib.lang.JcULambda;

public class JcUContainer {

	/**
	 * Visits children in order and calls the lambda on a child before descending into it. A null
	 * class filter runs the lambda on every component.
	 */
	public static <T> void iterateOverAllComponents(final Container pContainer, final boolean pRecursive, final Class<T> pOnlyTriggerLambdaOnClass, final JcULambda.JcLambda_T<T> pLambda) {
		for (final Component c : pContainer.getComponents()) {
			if (pOnlyTriggerLambdaOnClass == null || pOnlyTriggerLambdaOnClass.isInstance(c)) {
				// The cast is unchecked, but isInstance has already matched whenever a filter is
				// given.
				final T inst = (T) c;
				pLambda.run(inst);
			}
			if (pRecursive && c instanceof Container)
				iterateOverAllComponents(((Container) c), pRecursive, pOnlyTriggerLambdaOnClass, pLambda);
		}
	}

	@Deprecated
	public static class ComponentLocation {
		private static HashMap<Component, String> sLocationMap = null;

		private static String registerLocation(final Component pComponent, final String pLocation) {
			if (sLocationMap == null) sLocationMap = new HashMap<>();
			// Returns the location previously stored for the component, or null.
			return sLocationMap.put(pComponent, pLocation);
		}

		private static String getLocation(final Component pComponent) {
			if (sLocationMap == null) return null;
			return sLocationMap.get(pComponent);
		}

		/**
		 * Caches only the result of this outer call; the recursive steps in getComponentLocation_
		 * read the cache but do not add to it.
		 */
		public static String getComponentLocation(final Component pComponent) {
			final String location = getComponentLocation_(pComponent);
			if (location == null) return null;
			registerLocation(pComponent, location);
			return location;
		}

		/**
		 * take pComponent and find its location as a dotted path of field names.
		 */
		private static String getComponentLocation_(final Component pComponent) {
			if (pComponent == null) return null;

			final String retLocation = getLocation(pComponent);
			// A cached location ends the upward recursion early.
			if (retLocation != null) return retLocation;

			final Container parent = pComponent.getParent();

			if (parent == null) {
				// pComponent is a toplevel frame
				final String assignedName = ToplevelContainerNames.get(pComponent);
				// Builds a root such as "pkg.Cls@'name'", or "pkg.Cls@" when no name was
				// registered with ToplevelContainerNames.
				final String ret = pComponent.getClass().getName() + "@" + (assignedName == null ? "" : "'" + assignedName + "'");
				return ret;
			}

			final JcPair<Container, Field> pair = JcUComponent.getMatchingField_recursive(parent, pComponent);
			// Every non-top-level component must be held by a field of some ancestor, or this
			// throws.
			if (pair == null) throw new IllegalStateException();
			final Field field = pair.Second;
			final Container realParent = pair.First; // since it might not be the Component's parent!

			final String nameInParent = field.getName();
			// Recurses from the container that holds the field, which may be higher than the AWT
			// parent.
			final String parentName = getComponentLocation_(realParent);
			final String fullName = parentName + "." + nameInParent;
			return fullName;
		}
	}

	/**
	 * Static, lazily created map of display names for top-level containers; get returns null until
	 * put has been called.
	 */
	public static class ToplevelContainerNames {
		private static HashMap<Component, String> sMap = null;

		public static void put(final Component pComponent, final String pName) {
			if (sMap == null) sMap = new HashMap<>();
			sMap.put(pComponent, pName);
		}

		public static String get(final Component pComponent) {
			if (sMap == null) return null;
			return sMap.get(pComponent);
		}
	}

	static class Test {

		private static class MyPanel1 extends JPanel {
			private static final long	serialVersionUID	= -9041723691720289220L;

			private final JTextField gTxtTest = new JTextField();

			public MyPanel1() {
				add(this.gTxtTest);
			}
		}

		private static class MyPanel2 extends JPanel {
			private static final long	serialVersionUID	= 500880870644457305L;

			private final MyPanel1 gPanInternal = new MyPanel1();

			public MyPanel2() {
				add(this.gPanInternal);
			}
		}

		private static class UI extends JFrame {
			private static final long	serialVersionUID	= -7591202466914331674L;

			private final MyPanel2	gPanMain	= new MyPanel2();
			private final MyPanel1	gPanInternal	= new MyPanel1();
			private final JTextField	gTxtTest	= new JTextField();

			public UI() {
				setLayout(new BorderLayout());
				add(this.gPanMain, BorderLayout.NORTH);
				add(this.gPanInternal, BorderLayout.CENTER);
				add(this.gTxtTest, BorderLayout.SOUTH);

				// Gives each of the three text fields different text; the frame holds MyPanel1
				// both directly and inside MyPanel2.
				this.gPanMain.gPanInternal.gTxtTest.setText("In internal panel in frame");
				this.gPanInternal.gTxtTest.setText("In internal panel");
				this.gTxtTest.setText("In here");
				setBounds(100, 100, 200, 200);
			}
		}

		/**
		 * Only builds the frame and shows it.
		 */
		public static void main(final String[] args) {
			final UI ui = new UI();
			ui.setVisible(true);
		}
	}
}
