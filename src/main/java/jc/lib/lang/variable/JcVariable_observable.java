/*
 * Extends JcVariable so that each setValue call notifies subscribers of EVENT_CHANGED, passing
 * this instance. The event fires after the superclass has applied the value and regardless of what
 * super.setValue returns. JcVariableListener declares a veto hook and an update callback for
 * listeners.
 */
package jc.lib.lang.variable;

import jc.lib.lang.thread.event.JcEvent;

public final class JcVariable_observable extends JcVariable {

	// / #############################################################################################################################
	// / ###### Fields ##############################################################################################################
	// / #############################################################################################################################
	
	public final JcEvent<JcVariable_observable> EVENT_CHANGED = new JcEvent<>();	
	
	// / #############################################################################################################################
	// / ###### Construction ########################################################################################################
	// / #############################################################################################################################

	public JcVariable_observable(JcVariableType pType, Object pValue) {
		super(pType, pValue);
	}
	public JcVariable_observable(JcVariable pOriginal) {
		// Copies the original's type and current value into a new instance; subscribers of the
		// original's EVENT_CHANGED are not carried over, since this object has its own event.
		super(pOriginal.mType, pOriginal.getValue());
	}
	
	
	/** Creates an instance wrapping the given value<br>
	 *  @param pValue                                 */
	public JcVariable_observable(Object pValue) {
		super(pValue);
	}
	


	
	// / #############################################################################################################################
	// / ###### Setters #############################################################################################################
	// / #############################################################################################################################

	@Override
	public boolean setValue(Object pValue) {
		// The superclass applies the value first, so subscribers see the new state when triggered.
		final boolean ret = super.setValue(pValue);
		// Field initializers of this class run only after the JcVariable constructor returns, so
		// EVENT_CHANGED is still null until then; if setValue is reached during that time, no
		// event fires.
		if (EVENT_CHANGED!=null) EVENT_CHANGED.trigger(this);
		// The superclass result is passed through unchanged.
		return ret;
	}
	

	
	// / #############################################################################################################################
	// / ###### Interface ###########################################################################################################
	// / #############################################################################################################################

	
	/** Can be implemented to listen for a change and intercept/abort if needed.*/
	public static interface JcVariableListener {
		/**
		 * The default allows every update by returning true; implementers override it to veto a
		 * change, and must always implement valueUpdated.
		 */
		public default boolean negotiateValueUpdate(Object pOldVal, Object pNewValue) { return true; }
		public void valueUpdated(Object pOldVal, Object pNewValue);
	}


}
