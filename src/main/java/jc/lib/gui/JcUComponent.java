/*
 * Static helpers for Swing/AWT components. They set one dimension of the current, minimum,
 * preferred and maximum sizes while keeping the other. They find the enclosing Dialog or Frame,
 * print size diagnostics, and build a readable name. They also search ancestors for the field that
 * holds a component and collect descendants of given types. The width and height setters read the
 * existing Dimension and replace only one coordinate.
 */
package jc.lib.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.lang.reflect.Field;
import java.util.HashSet;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

import jc.lib.collection.tuples.JcPair;
import jc.lib.gui.panel.JcCLabelPanel;
import jc.lib.lang.reflect.JcUClass;
import jc.lib.lang.string.JcUString;

public class JcUComponent {
	/**
	 * 32767, used as an effectively unbounded size.
	 */
	public static final int MAX = Short.MAX_VALUE;

	public static void setWidth     (final Component pComponent, final int pValue) { pComponent.setSize        (new Dimension(pValue, pComponent.getSize().height        )); }
	public static void setMinWidth  (final Component pComponent, final int pValue) { pComponent.setMinimumSize (new Dimension(pValue, pComponent.getMinimumSize().height )); }
	public static void setPrefWidth (final Component pComponent, final int pValue) { pComponent.setPreferredSize(new Dimension(pValue, pComponent.getPreferredSize().height)); }
	public static void setMaxWidth  (final Component pComponent, final int pValue) { pComponent.setMaximumSize (new Dimension(pValue, pComponent.getMaximumSize().height )); }

	/**
	 * Sets maximum, preferred, minimum and current width in that order, each keeping its own
	 * current height.
	 */
	public static void setAllWidth(final Component pComponent, final int pValue) {
		setMaxWidth  (pComponent, pValue);
		setPrefWidth (pComponent, pValue);
		setMinWidth  (pComponent, pValue);
		setWidth     (pComponent, pValue);
	}

	public static void setHeight     (final Component pComponent, final int pValue) { pComponent.setSize        (new Dimension(pComponent.getSize().width        , pValue)); }
	public static void setMinHeight  (final Component pComponent, final int pValue) { pComponent.setMinimumSize (new Dimension(pComponent.getMinimumSize().width , pValue)); }
	public static void setPrefHeight (final Component pComponent, final int pValue) { pComponent.setPreferredSize(new Dimension(pComponent.getPreferredSize().width, pValue)); }
	public static void setMaxHeight  (final Component pComponent, final int pValue) { pComponent.setMaximumSize (new Dimension(pComponent.getMaximumSize().width , pValue)); }

	/**
	 * Same order as setAllWidth, with each call keeping its own current width.
	 */
	public static void setAllHeight(final Component pComponent, final int pValue) {
		setMaxHeight  (pComponent, pValue);
		setPrefHeight (pComponent, pValue);
		setMinHeight  (pComponent, pValue);
		setHeight     (pComponent, pValue);
	}

	// 'greedy'

	public static void setWidth_max     (final Component pComponent) { setWidth    (pComponent, MAX); }
	public static void setMinWidth_max  (final Component pComponent) { setMinWidth (pComponent, MAX); }
	public static void setPrefWidth_max (final Component pComponent) { setPrefWidth(pComponent, MAX); }
	public static void setMaxWidth_max  (final Component pComponent) { setMaxWidth (pComponent, MAX); }

	public static void setAllWidth_max(final Component pComponent) { setAllWidth(pComponent, MAX); }

	public static void setHeight_max    (final Component pComponent) { setHeight    (pComponent, MAX); }
	public static void setMinHeight_max (final Component pComponent) { setMinHeight (pComponent, MAX); }
	public static void setPrefHeight_max(final Component pComponent) { setPrefHeight(pComponent, MAX); }
	public static void setMaxHeight_max (final Component pComponent) { setMaxHeight (pComponent, MAX); }

	public static void setAllHeight_max(final Component pComponent) { setAllHeight(pComponent, MAX); }

	// both

	public static void setAllSizes(final Component pComponent, final int pWidth, final int pHeight) {
		pComponent.setSize        (new Dimension(pWidth, pHeight));
		pComponent.setMinimumSize (new Dimension(pWidth, pHeight));
		pComponent.setPreferredSize(new Dimension(pWidth, pHeight));
		pComponent.setMaximumSize (new Dimension(pWidth, pHeight));
	}

	/**
	 * Walks the parent chain starting at the component itself, so a Dialog passed in is returned
	 * as is. Returns null when no ancestor is a Dialog.
	 */
	public static Dialog getParentDialog(final Component pComponent) {
		Component current = pComponent;

		while (current != null) {
			if (current instanceof Dialog) {
				return (Dialog) current;
			}
			current = current.getParent();
		}
		return null;
	}

	/**
	 * Same walk as getParentDialog, but matches Frame.
	 */
	public static Frame getParentFrame(final Component pComponent) {
		Component current = pComponent;

		while (current != null) {
			if (current instanceof Frame) {
				return (Frame) current;
			}
			current = current.getParent();
		}
		return null;
	}

	/**
	 * Caps the height at the current preferred height and leaves the width unbounded, so a
	 * stretching layout can widen the component but not make it taller.
	 */
	public static JComponent setLimitedHeight(final JComponent pComponent) {
		pComponent.setMaximumSize(new Dimension(MAX, pComponent.getPreferredSize().height));
		return pComponent;
	}

	/**
	 * Caps the width at the current preferred width and leaves the height unbounded.
	 */
	public static JComponent setLimitedWidth(final JComponent pComponent) {
		pComponent.setMaximumSize(new Dimension(pComponent.getPreferredSize().width, MAX));
		return pComponent;
	}

	/**
	 * Prints each child, then, if recursive, that child's children one tab deeper.
	 */
	public static void printSizes(final Container pContainer, final boolean pRecursive, final int pIndentDepth) {
		for (final Component c : pContainer.getComponents()) {
			printSizes(c, pIndentDepth);
			if (pRecursive && c instanceof Container) {
				printSizes((Container) c, pRecursive, pIndentDepth + 1);
			}
		}
	}

	/**
	 * Prints the name line, then the min, pref and max sizes indented one tab further.
	 */
	public static void printSizes(final Component pComponent, final int pIndentDepth) {
		final String baseIndent = JcUString.createString("\t", pIndentDepth);
		System.out.println(baseIndent + getName(pComponent) + " aka " + pComponent);
		System.out.println(baseIndent + "\tmin: " + pComponent.getMinimumSize());
		System.out.println(baseIndent + "\tpref: " + pComponent.getPreferredSize());
		System.out.println(baseIndent + "\tmax: " + pComponent.getMaximumSize());
	}

	/**
	 * Passes two arguments, so it resolves to the Component overload and prints only the
	 * container's own sizes.
	 */
	public static void printSizes(final Container pContainer) {
		printSizes(pContainer, 0);
	}

	/**
	 * Falls back from the component name to button text, then text-component text, then the label
	 * text of a JcCLabelPanel, each tried only while JcUString.isValid rejects the current value.
	 * For example, an unnamed JButton with text OK gives "JButton (OK)".
	 */
	public static String getName(Component pComponent) {
		String additionalName = pComponent.getName();
		if (!JcUString.isValid(additionalName, true) && pComponent instanceof JButton) additionalName = ((JButton) pComponent).getText();
		if (!JcUString.isValid(additionalName, true) && pComponent instanceof JTextComponent) additionalName = ((JTextComponent) pComponent).getText();
		if (!JcUString.isValid(additionalName, true) && pComponent instanceof JcCLabelPanel) additionalName = ((JLabel) ((JcCLabelPanel) pComponent).getLabelComponent()).getText();

		// A null name leaves only the simple class name.
		additionalName = (additionalName == null ? "" : " (" + additionalName + ")");
		final String ret = pComponent.getClass().getSimpleName() + additionalName;
		return ret;
	}

	/**
	 * Climbs from pParent upward and returns the nearest container whose fields match the
	 * component, with that field. It prints to stderr and returns null when no ancestor matches.
	 */
	public static final JcPair<Container, Field> getMatchingField_recursive(final Container pParent, final Component pComponent) throws IllegalArgumentException {
		if (pParent == null) throw new IllegalArgumentException("pParent cannot be null!");
		Container parent = pParent;
		while (parent != null) {
			final Field f = JcUClass.getMatchingField(parent, pComponent);
			if (f != null) return new JcPair<>(parent, f);
			parent = parent.getParent();
		}

		System.err.println("Could not find " + pComponent.getClass().getSimpleName() + " in " + pParent.getClass().getSimpleName());
		return null;
	}

	// subcomponents

	public static HashSet<Component> getAllSubcomponents(final Container pContainer, final Class<?>... pAccept) {
		final HashSet<Container> checked = new HashSet<>();
		final HashSet<Component> components = new HashSet<>();
		getAllSubcomponents_(checked, components, pContainer, pAccept);
		return components;
	}

	private static void getAllSubcomponents_(final HashSet<Container> pChecked, final HashSet<Component> pComponents, final Container pContainer, final Class<?>... pAccept) {
		// Returns at once for a container already in pChecked.
		if (pChecked.contains(pContainer)) return;
		for (final Component c : pContainer.getComponents()) {
			final boolean isValidType = getAllSubcomponents_accepts(c, pAccept);
			if (isValidType) pComponents.add(c);
			// Descends into a child even when the child itself was not accepted, so matching
			// grandchildren are still found.
			if (c instanceof Container) getAllSubcomponents_(pChecked, pComponents, (Container) c, pAccept);
		}
	}

	private static boolean getAllSubcomponents_accepts(final Component pComponent, final Class<?>... pAccept) {
		for (final Class<?> checkClass : pAccept) {
			if (checkClass.isAssignableFrom(pComponent.getClass())) return true;
		}
		return false;
	}
}
