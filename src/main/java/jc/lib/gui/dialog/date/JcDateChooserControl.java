/*
 * Shows a set of chosen days in a Swing label, edits them through a full-year dialog on
 * double-click, and binds them to an object field by reflection. The days live in one list.
 * setValues and the dialog replace its contents and then call updateText, which refreshes the
 * label and notifies the VALUE_CHANGED listeners and the parent editor panel. object2gui reads a
 * Date, a JcDay or a collection of either from the field into the list. gui2object writes the list
 * back in the field's shape.
 */
package jc.lib.gui.dialog.date;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.TreeSet;

import javax.swing.JLabel;
import javax.swing.border.LineBorder;

import jc.lib.gui.dialog.generic.JcGenericEditorPanel;
import jc.lib.gui.dialog.generic.util.controls.JcGenericEditorControlIf;
import jc.lib.gui.window.dialog.date.JcCDateChooserFullYearWeeklyPanel;
import jc.lib.lang.date.JcDay;
import jc.lib.lang.date.JcUDate;
import jc.lib.lang.reflect.JcFieldAccess;
import jc.lib.lang.reflect.JcUField;
import jc.lib.lang.string.JcUString;
import jc.lib.lang.thread.event.JcEvent;

public class JcDateChooserControl<T> extends JLabel implements JcGenericEditorControlIf<T> {

	private static final long				serialVersionUID	= -557225344073239643L;
	/**
	 * Triggered by every updateText call, so listeners hear of each replacement of the list,
	 * including the first one made in the constructor.
	 */
	public final JcEvent<JcDateChooserControl<T>> VALUE_CHANGED			= new JcEvent<>();
	/**
	 * Selected days in the order they were supplied; single-valued fields use only the first
	 * entry.
	 */
	private final ArrayList<JcDay>			mValues;
	private final JcGenericEditorPanel<?>	mParent;
	/**
	 * Suffix appended to the count when more than one day is selected.
	 */
	private final String					mStringExt;
	/**
	 * Passed to the dialog to limit the selection to one day.
	 */
	private final boolean mSelectOnlyOne;

	public JcDateChooserControl(JcGenericEditorPanel<?> pParent, String pStringExt, boolean pSelectOnlyOne) {
		mValues = new ArrayList<>();
		mParent = pParent;
		mStringExt = pStringExt;
		mSelectOnlyOne=pSelectOnlyOne;
		setLayout(new BorderLayout());
		setBorder(new LineBorder(Color.GRAY));
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() > 1)
					gMouse_DblClicked();
			}
		});
		// Shows the empty placeholder and fires the change notifications before the constructor
		// returns.
		updateText();
	}

	@SuppressWarnings("unused")
	protected void gMouse_DblClicked() {
		Locale.setDefault(Locale.GERMANY);
		// The dialog starts at the current year with the current days selected; a null result
		// means it was cancelled, and the list stays as it was.
		final TreeSet<JcDay> newDates = JcCDateChooserFullYearWeeklyPanel.showDialog(this, JcUDate.getCurrentYear() , mValues, mSelectOnlyOne);
		if (newDates == null)
			return;
		mValues.clear();
		mValues.addAll(newDates);
		updateText();
	}

	public void setValues(Collection<JcDay> pValues) {
		this.mValues.clear();
		if (pValues != null) {
			this.mValues.addAll(pValues);
		}
		updateText();
	}

	/**
	 * Returns the live list, not a copy; changing it directly skips updateText, so neither the
	 * label nor the listeners are updated.
	 */
	public ArrayList<JcDay> getValues() {
		return mValues;
	}

	private void updateText() {
		final int size = mValues == null ? 0 : mValues.size();
		// For example, three days with the suffix " days" read "3 days", and a single day shows
		// that day's own string form.
		if (size < 1) {
			setText(" [ / ] ");
		} else if (size == 1) {
			setText(String.valueOf(mValues.get(0)));
		} else {
			setText(size + JcUString.toValidString(mStringExt));
		}
		VALUE_CHANGED.trigger(this);
		if (mParent != null) {
			mParent.controlContentChanged(this);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void object2gui(Field pField, T pObject) throws IllegalArgumentException, IllegalAccessException {
		// The JcFieldAccess resource is closed when the block ends, after the field has been read.
		try (final JcFieldAccess fa = new JcFieldAccess(pField)) {
			final Class<?> cType = pField.getType();
			// Types are matched exactly, so a field declared as a subclass of Date reaches the
			// error branch.
			if (cType == Date.class) {
				final Date value = (Date) pField.get(pObject);
				final ArrayList<JcDay> list = new ArrayList<>();
				if (value != null)
					list.add(new JcDay(value));
				this.setValues(list);
			} else if (cType == JcDay.class) {
				final JcDay value = (JcDay) pField.get(pObject);
				final ArrayList<JcDay> list = new ArrayList<>();
				if (value != null)
					list.add(value);
				this.setValues(list);
			} else if (Collection.class.isAssignableFrom(cType)) {
				// The element type comes from the field's first generic type argument; a null
				// collection gives an empty selection.
				final Class<?> cGeneric = JcUField.getGenericType(pField, 0);
				if (cGeneric == Date.class) {
					final Collection<Date> list = (Collection<Date>) pField.get(pObject);
					final ArrayList<JcDay> days = new ArrayList<>();
					if (list != null)
						for (final Date d : list)
							days.add(new JcDay(d));
					this.setValues(days);
				} else if (cGeneric == JcDay.class) {
					final Collection<JcDay> list = (Collection<JcDay>) pField.get(pObject);
					this.setValues(list);
				} else
					throw new IllegalArgumentException("Invalid/unknown generic type:" + cGeneric);
			} else
				throw new IllegalArgumentException("Invalid/unknown type:" + cType);
		}
	}

	@SuppressWarnings({ "unchecked", "deprecation" })
	@Override
	public void gui2object(Field pField, T pObject) throws NumberFormatException, IllegalArgumentException, IllegalAccessException, InstantiationException {
		try (final JcFieldAccess fa = new JcFieldAccess(pField)) {
			final Class<?> cType = pField.getType();
			if (cType == Date.class) {
				final Date value;
				// Only the first selected day is stored, and an empty selection writes null.
				if (mValues == null || mValues.size() < 1)
					value = null;
				else
					value = mValues.get(0).toDate();
				pField.set(pObject, value);
			} else if (cType == JcDay.class) {
				final JcDay value;
				if (mValues == null || mValues.size() < 1)
					value = null;
				else
					value = mValues.get(0);
				pField.set(pObject, value);
			} else if (Collection.class.isAssignableFrom(cType)) {
				final Class<?> cGeneric = JcUField.getGenericType(pField, 0);
				if (cGeneric == Date.class) {
					Collection<Date> coll = (Collection<Date>) pField.get(pObject);
					// An existing collection is cleared and refilled in place, so other holders of
					// it see the new days; a missing one is created and set on the field first.
					if (coll == null) {
						coll = (Collection<Date>) newCollection(cType);
						pField.set(pObject, coll);
					}
					coll.clear();
					for (final JcDay d : this.getValues())
						coll.add(d.toDate());
				} else if (cGeneric == JcDay.class) {
					Collection<JcDay> coll = (Collection<JcDay>) pField.get(pObject);
					if (coll == null) {
						coll = (Collection<JcDay>) newCollection(cType);
						pField.set(pObject, coll);
					}
					coll.clear();
					coll.addAll(this.getValues());
				} else
					throw new IllegalArgumentException("Invalid/unknown generic type:" + cGeneric);
			} else
				throw new IllegalArgumentException("Invalid/unknown type:" + cType);
		}
	}

	@SuppressWarnings("deprecation")
	private static Object newCollection(final Class<?> pType) throws InstantiationException, IllegalAccessException {
		// For example, a List or Collection field gets an ArrayList and a Set or SortedSet gets a
		// TreeSet; any other type must be a concrete class with a no-argument constructor.
		if (pType.isAssignableFrom(ArrayList.class))
			return new ArrayList<>();
		if (pType.isAssignableFrom(TreeSet.class))
			return new TreeSet<>();
		return pType.newInstance();
	}

}
