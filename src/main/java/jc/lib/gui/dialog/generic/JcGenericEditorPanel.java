/*
 * Builds a two-column form from a class's fields by reflection. Each field not marked ignored gets
 * a readable name label and a factory-made control, optionally preceded by a full-width separator
 * row and an annotation label row. The constructor counts rows first so the heights array is sized
 * exactly, then fills it while creating components. setValue pushes an object's fields into the
 * controls, and getReturnValue writes the controls back into that same object. Both set
 * mLoadSaveState so that controlContentChanged ignores change events fired during these transfers.
 */
package jc.lib.gui.dialog.generic;

import java.awt.Component;
import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jc.lib.exception.JcImplementationError;
import jc.lib.gui.dialog.generic.util.controls.JcGenericEditorControlFactory;
import jc.lib.gui.dialog.generic.util.controls.JcGenericEditorControlIf;
import jc.lib.gui.dialog.generic.util.controls.annotations.JcGenEditIgnore;
import jc.lib.gui.dialog.generic.util.controls.annotations.JcGenEditLabel;
import jc.lib.gui.dialog.generic.util.controls.annotations.JcGenEditLocked;
import jc.lib.gui.dialog.generic.util.controls.annotations.JcGenEditSeparator;
import jc.lib.gui.dialog.generic.util.controls.impl.DecoSeparator;
import jc.lib.gui.layout.table.JcTL4Constr;
import jc.lib.gui.layout.table.JcTableLayout4;
import jc.lib.gui.listeners.JcControlChangeLambda;
import jc.lib.lang.JcLoadSaveState;
import jc.lib.lang.reflect.JcUClass;
import jc.lib.lang.reflect.JcUField;

public class JcGenericEditorPanel<T> extends JPanel implements JcControlChangeLambda {

	private static final long			serialVersionUID	= -3179924637733556323L;

	/**
	 * Adds a full-width separator row when the field carries JcGenEditSeparator and returns the
	 * next free row index. Otherwise it returns the index unchanged, so the caller can chain it.
	 */
	private static int testSeparatorLabel(Field pField, float[] pHeights, int pHeightsIndex, HashMap<Component, JcTL4Constr> pConstraints, ArrayList<Component> pComponents) {
		final JcGenEditSeparator annSeparator = pField.getAnnotation(JcGenEditSeparator.class);
		if (annSeparator == null)
			return pHeightsIndex;// No Separator defined

		// -- Add Separator
		final DecoSeparator separator = new DecoSeparator(annSeparator);
		// Row heights are stored as the negated preferred height of the row's component.
		pHeights[pHeightsIndex] = -separator.getPreferredSize().height;
		pConstraints.put(separator, new JcTL4Constr().setColSpan(2));
		pComponents.add(separator);
		return pHeightsIndex + 1;
	}

	/**
	 * Same pattern as testSeparatorLabel, but for a JcGenEditLabel row whose text, font size and
	 * horizontal alignment come from the annotation.
	 */
	private static int testAnnotationLabel(Field pField, float[] pHeights, int pHeightsIndex, HashMap<Component, JcTL4Constr> pConstraints, ArrayList<Component> pComponents) {
		final JcGenEditLabel annLabel = pField.getAnnotation(JcGenEditLabel.class);
		if (annLabel == null)
			return pHeightsIndex;// No Label defined

		// -- Add Label
		final JLabel label = new JLabel(annLabel.text());
		label.setFont(label.getFont().deriveFont((float) annLabel.fontSize()));
		pHeights[pHeightsIndex] = -label.getPreferredSize().height;
		pConstraints.put(label, new JcTL4Constr(annLabel.textAlignX()).setColSpan(2));
		pComponents.add(label);
		return pHeightsIndex + 1;
	}

	/**
	 * Both directions are kept: controls are looked up by field when loading and saving, and
	 * fields by control when a change event arrives.
	 */
	private final HashMap<Field, JcGenericEditorControlIf<T>>	mField2Control		= new HashMap<>();
	private final HashMap<JcGenericEditorControlIf<T>, Field>	mControl2Field		= new HashMap<>();
	/**
	 * Holds the lock state per name label and control; setEnabled combines it with the requested
	 * state.
	 */
	private final HashMap<Component, Boolean> mControlEnabledMap	= new HashMap<>();
	private final Class<T>								mClass;
	private final HashSet<Field>									mFields;
	private T			mValue;
	/**
	 * Volatile, and reset to NORMAL in finally blocks, so a failed transfer never leaves change
	 * events suppressed.
	 */
	private volatile JcLoadSaveState									mLoadSaveState;

	public JcGenericEditorPanel(Class<T> pClass) throws IllegalArgumentException, IllegalAccessException, ClassNotFoundException, SQLException {
		mClass = pClass;
		// -- grow row count
		int matrixLines = 0;
		mFields = JcUClass.getFields(mClass, true);
		for (final Iterator<Field> iterator = mFields.iterator(); iterator.hasNext();) {
			final Field field = iterator.next();
			// Ignored fields are removed from mFields itself, so later loops over mFields never
			// see them and never look for a control.
			if (field.getAnnotation(JcGenEditIgnore.class) != null)
				iterator.remove();
			else {
				matrixLines++;
				if (field.getAnnotation(JcGenEditLabel.class) != null)
					matrixLines++;
				if (field.getAnnotation(JcGenEditSeparator.class) != null)
					matrixLines++;
			}
		}

		// TableLayout
		int cWidth = 250;
		final float heights[] = new float[matrixLines];
		int heightsIndex = 0;
		final HashMap<Component, JcTL4Constr> constraints = new HashMap<>();
		final ArrayList<Component> components = new ArrayList<>();

		// -- Populate Col1 and Col2
		for (final Field field : mFields) {
			heightsIndex = testSeparatorLabel(field, heights, heightsIndex, constraints, components);
			heightsIndex = testAnnotationLabel(field, heights, heightsIndex, constraints, components);

			// -- get the control for all object types
			final JcGenericEditorControlIf<T> control = JcGenericEditorControlFactory.createControl(this, field);
			// The second column is as wide as the widest control but at least 250; controls of 180
			// and 320 pixels give 320.
			cWidth = Math.max(cWidth, control.getPrefDim().width);
			heights[heightsIndex++] = -control.getPrefDim().height;
			mField2Control.put(field, control);
			mControl2Field.put(control, field);

			// Add to Panel:
			final String name = JcUField.makeFieldNameReadable(field.getName());
			final JLabel label = new JLabel(name);
			components.add(label);
			// Name labels and controls get no constraint, so constraints.get returns null for them
			// when they are added below.
			components.add((Component) control);
			final boolean isEnabled = field.getAnnotation(JcGenEditLocked.class) == null;
			mControlEnabledMap.put(label, isEnabled);
			mControlEnabledMap.put((Component) control, isEnabled);
		}
		this.setLayout(new JcTableLayout4(new float[] { -80, -cWidth }, heights, 5));
		for (final Component component : components) {
			final JcTL4Constr constraint = constraints.get(component);
			this.add(component, constraint);
		}
		// Applies the lock map for the first time, so locked fields start disabled.
		this.setEnabled(true); // makes sure not-editable fields are actually not editable

		// mValue is still null here, so this only sets and resets the load state.
		this.setValue(mValue);
	}

	/**
	 * A null value leaves the controls with their current contents.
	 */
	public void setValue(T pValue) throws IllegalArgumentException, IllegalAccessException {
		try {
			this.mLoadSaveState = JcLoadSaveState.LOADING;
			this.mValue = pValue;
			if (this.mValue == null) return;
			// -- Fill Gui with Object values
			for (final Field field : mFields) {
				final JcGenericEditorControlIf<T> control = mField2Control.get(field);
				control.object2gui(field, this.mValue);
			}
		} finally {
			this.mLoadSaveState = JcLoadSaveState.NORMAL;
		}
	}

	/**
	 * Writes into the object last passed to setValue and returns that same reference, not a copy.
	 */
	public T getReturnValue() throws NumberFormatException, IllegalArgumentException, IllegalAccessException, InstantiationException {
		try {
			this.mLoadSaveState = JcLoadSaveState.SAVING;
			// -- Fill Object with Gui values
			for (final Field field : mFields) {
				final JcGenericEditorControlIf<T> control = mField2Control.get(field);
				// Every field in mFields received a control in the constructor, so a missing one
				// means the two collections have diverged.
				if (control == null) {
					System.out.println("JcGenericEditorPanel.getReturnValue()");
					throw new JcImplementationError();
				}
				control.gui2object(field, this.mValue);
			}
			return this.mValue;
		} finally {
			this.mLoadSaveState = JcLoadSaveState.NORMAL;
		}
	}


	/**
	 * A locked field stays disabled even when the panel is enabled; components without a map entry
	 * simply follow pEnabled.
	 */
	@Override
	public void setEnabled(boolean pEnabled) {
		for (final Component component : this.getComponents()) {
			final Boolean isEnabled = mControlEnabledMap.get(component);
			// decoration components (separators, annotation labels) have no entry
			component.setEnabled(isEnabled != null ? isEnabled && pEnabled : pEnabled);
		}
		super.setEnabled(pEnabled);
	}

	/**
	 * Only user edits in NORMAL state reach the factory. pControl must be one of this panel's
	 * controls, since it is cast unchecked.
	 */
	@Override
	public void controlContentChanged(Object pControl) {
		if (mLoadSaveState != JcLoadSaveState.NORMAL)
			return;
		JcGenericEditorControlFactory.controlChanged(this, (JcGenericEditorControlIf<T>) pControl);
	}

	public JcLoadSaveState getLoadSaveState() {
		return mLoadSaveState;
	}

	public Class<T> getClassTarget() {
		return mClass;
	}

	public Field getFieldByControl(JcGenericEditorControlIf<?> pControl) {
		return mControl2Field.get(pControl);
	}

}
