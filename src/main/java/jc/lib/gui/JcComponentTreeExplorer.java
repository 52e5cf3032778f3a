/*
 * Maps each reachable Swing/AWT component to a dotted path built from the names of the fields that
 * hold it. explore walks the graph in three directions: child components, the parent chain, and
 * component-typed fields read by reflection. It records two maps as it goes: one from component to
 * its location name, and one from component to the container treated as its parent. getPath then
 * chains those entries upward into a string, and print sorts and prints every path. explore must
 * run before getPath or print, or the maps are empty.
 */
package jc.lib.gui;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TreeSet;

import jc.lib.lang.reflect.JcFieldAccess;
import jc.lib.lang.reflect.JcUClass;

public class JcComponentTreeExplorer {
	/**
	 * Placeholder location that explore stores before recursing; it stays if no later step
	 * overwrites it.
	 */
	public static final String		INVESTIGATING		= "-INVESTIGATING-";

	/**
	 * Component to its location, either the name of the field holding it or its simple class name.
	 */
	private final HashMap<Component, String>	mComponent2LocationMap	= new HashMap<>();
	/**
	 * Component to the container that getPath steps to next; entries from the field search replace
	 * the plain AWT parent.
	 */
	private final HashMap<Component, Container>	mComponent2ParentMap	= new HashMap<>();

	public void explore(final Component pComponent) {
		if (this.mComponent2LocationMap.containsKey(pComponent)) return;
		// Marking the component before recursing stops the child, parent and field cycles from
		// looping forever.
		this.mComponent2LocationMap.put(pComponent, INVESTIGATING);
		if (pComponent instanceof Container) {
			final Container cont = (Container) pComponent;
			for (final Component c : cont.getComponents()) {
				explore(c);
			}
		}

		final Container parent = pComponent.getParent();

		if (parent != null) {
			// Records the AWT parent only as a default; the field search below can replace it.
			if (!this.mComponent2ParentMap.containsKey(pComponent)) {
				this.mComponent2ParentMap.put(pComponent, parent);
			}
			explore(parent);
		}

		// A container is searched first in itself, then in each AWT ancestor; a plain component
		// starts at its parent.
		Container tempParent = pComponent instanceof Container ? (Container) pComponent : parent;
		boolean foundRealParent = false;
		while (tempParent != null) {
			Field f = JcUClass.getMatchingField(tempParent, pComponent);
			// The loop keeps climbing after a match, so the highest ancestor with a matching field
			// wins the location and parent entries.
			if (f != null) {
				foundRealParent = true;
				this.mComponent2LocationMap.put(pComponent, f.getName());
				this.mComponent2ParentMap.put(pComponent, tempParent);
			} else if (!foundRealParent) {
				// Until a field is found, the simple class name serves as the location, e.g.
				// "JTextField".
				this.mComponent2LocationMap.put(pComponent, pComponent.getClass().getSimpleName());
			}
			tempParent = tempParent.getParent();
		}

		final HashSet<Field> fields = JcUClass.getFields(pComponent.getClass());
		for (final Field field : fields) {
			// Reflection errors for a field are swallowed so that one unreadable field does not
			// stop the walk.
			try (final JcFieldAccess fa = new JcFieldAccess(field)) {
				final Object val = field.get(pComponent);
				if (val instanceof Component) {
					explore((Component) val);
				}
			} catch (final Exception e) {}
		}
	}

	/**
	 * Prepends each location and follows the parent map, e.g. gTxtTest under UI gives
	 * "UI.gTxtTest." and then "UI.gTxtTest". A component on the chain with no location entry adds
	 * "null".
	 */
	public String getPath(final Component pComponent) {
		String name = "";
		Component c = pComponent;
		while (c != null) {
			name = this.mComponent2LocationMap.get(c) + "." + name;
			c = this.mComponent2ParentMap.get(c);
		}
		if (name.endsWith(".")) {
			name = name.substring(0, name.length() - 1);
		}
		return name;
	}

	public void print() {
		// Uses the larger key set so that the printed set covers the most components; the TreeSet
		// sorts the paths and drops duplicates.
		final Collection<Component> values = this.mComponent2LocationMap.size() > this.mComponent2ParentMap.size() ? this.mComponent2LocationMap.keySet() : this.mComponent2ParentMap.keySet();
		final TreeSet<String> ts = new TreeSet<>();
		for (final Component c : values) {
			ts.add(getPath(c));
		}
		for (final String s : ts) {
			System.out.println(s);
		}
	}
}
