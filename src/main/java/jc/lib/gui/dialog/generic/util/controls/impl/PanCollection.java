/*
 * Edits a collection-typed field as a checked multiple-choice list. At construction the candidate
 * items are loaded from JcInstanceFactory for the field's first generic type argument. object2gui
 * checks the items held in the field, and gui2object writes the checked items back, creating a
 * collection first if the field is null.
 */
package jc.lib.gui.dialog.generic.util.controls.impl;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.SQLException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.TreeSet;

import jc.lib.gui.controls.list.finalsolution.JcItemSelectionField;
import jc.lib.gui.controls.list.finalsolution.JcItemSelectionMode;
import jc.lib.gui.dialog.generic.JcGenericEditorPanel;
import jc.lib.gui.dialog.generic.util.JcInstanceFactory;
import jc.lib.gui.dialog.generic.util.controls.JcGenericEditorControlIf;
import jc.lib.lang.reflect.JcFieldAccess;
import jc.lib.lang.reflect.JcUField;

public class PanCollection<T> extends JcItemSelectionField<T> implements JcGenericEditorControlIf<T> {

	private static final long serialVersionUID = -8828352418963745551L;
	private final JcGenericEditorPanel<T> mParent;
	private final Field mField;
	/**
	 * The last object passed to either copy method; it is still null during construction, so
	 * refreshList passes null to getInstances.
	 */
	private T mObject;

	public PanCollection(JcGenericEditorPanel<T> pParent, Field pField) throws IllegalArgumentException, IllegalAccessException, ClassNotFoundException, SQLException {
		super ( JcItemSelectionMode.OBJECT_CHECKED_MULTIPLE );
		mParent = pParent;
		mField = pField;
		// Runs before any object2gui call, so the item list exists when a selection is applied.
		refreshList();
	}


	@Override
	public void object2gui(Field pField, T pObject) throws IllegalArgumentException, IllegalAccessException {
		mObject = pObject;
		try (JcFieldAccess fa = new JcFieldAccess( pField )) {
			@SuppressWarnings ("unchecked")
			final Collection<T> coll = (Collection<T>) pField.get( pObject );
			setSelectedItems( coll );
		}
	}

	@Override
	public void gui2object(Field pField, T pObject) throws NumberFormatException, IllegalArgumentException, IllegalAccessException, InstantiationException {
		mObject = pObject;
		try (JcFieldAccess fa = new JcFieldAccess( pField )) {
			@SuppressWarnings ("unchecked")
			Collection<T> coll = (Collection<T>) pField.get( pObject );
			// A null field gets a new collection of a fitting type before the items are added.
			if (coll == null) {
				final Class<?> fieldType = pField.getType();
				coll = (Collection<T>) newCollectionFor( fieldType );
				try (JcFieldAccess ia = new JcFieldAccess( pField )) {
					pField.set( pObject, coll );
				}
			}

			// Clearing and refilling changes the contents in place, keeping the collection
			// instance the object already holds.
			coll.clear();
			coll.addAll (getSelectedItems());
		}
	}


	/**
	 * Concrete types are instantiated directly. For an interface or abstract type, the first of
	 * ArrayList, LinkedHashSet, TreeSet or ArrayDeque that the type accepts is used: a List field
	 * gets an ArrayList, a Set a LinkedHashSet, a SortedSet a TreeSet and a Queue an ArrayDeque.
	 */
	private static Collection<?> newCollectionFor(final Class<?> pType) throws InstantiationException, IllegalAccessException {
		if (!pType.isInterface() && !Modifier.isAbstract( pType.getModifiers() )) return (Collection<?>) pType.newInstance();
		for (final Class<?> c : new Class<?>[] { ArrayList.class, LinkedHashSet.class, TreeSet.class, ArrayDeque.class }) {
			if (pType.isAssignableFrom( c )) return (Collection<?>) c.newInstance();
		}
		return (Collection<?>) pType.newInstance();
	}

	private void refreshList() throws IllegalArgumentException, IllegalAccessException, ClassNotFoundException, SQLException {
		// The element type comes from the field's declared type argument, so a List<Foo> field
		// lists Foo instances.
		final Class<T> clas = (Class<T>) JcUField.getGenericType( mField, 0 );
		final Collection<T> instances = JcInstanceFactory.getInstances( clas, mObject );
		setItems( instances );
	}
}
