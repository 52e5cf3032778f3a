/*
 * Edits a colour as four numeric fields for alpha, red, green and blue, each limited to 0..255 and
 * laid out in a row. Editing any field re-reads all four, stores the new JcColorARGB, writes the
 * numbers back into the fields and fires EVENT_CHANGED with this panel. setARGB sets the colour
 * from code without firing the event. The colour is saved and loaded as one int ARGB code under
 * the component's tag in JcSettings.
 */
package jc.lib.gui.controls;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jc.lib.gui.colors.JcColorARGB;
import jc.lib.gui.controls.text.JcCTextField_Numeric_DragIncrease;
import jc.lib.lang.thread.event.JcEvent;
import jc.lib.session.IJcSaveNLoadable;
import jc.lib.session.JcSettings;

public class JcCARGBPanel extends JPanel implements IJcSaveNLoadable {
	private static final long	serialVersionUID		= 1831131739908260105L;

	/**
	 * Fired after a user edit has produced a valid colour; listeners receive this panel.
	 */
	public final JcEvent<JcCARGBPanel> EVENT_CHANGED = new JcEvent<>();

	private final JLabel gLabAlpha;
	private final JcCTextField_Numeric_DragIncrease gTxtAlpha = new JcCTextField_Numeric_DragIncrease(2);
	private final JcCTextField_Numeric_DragIncrease gTxtRed = new JcCTextField_Numeric_DragIncrease(2);
	private final JcCTextField_Numeric_DragIncrease gTxtGreen = new JcCTextField_Numeric_DragIncrease(2);
	private final JcCTextField_Numeric_DragIncrease gTxtBlue = new JcCTextField_Numeric_DragIncrease(2);

	private float mDragConversionFactor;
	private JcColorARGB mARGB;

	public JcCARGBPanel() {
		this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		this.add(this.gLabAlpha = new JLabel("A:"));
		this.gTxtAlpha.setMinMaxValue(0, 255);
		this.gTxtAlpha.EVENT_CHANGED.addListener(e -> this.update());
		this.add(this.gTxtAlpha);
		this.add(new JLabel(" R:"));
		this.gTxtRed.setMinMaxValue(0, 255);
		this.gTxtRed.EVENT_CHANGED.addListener(e -> this.update());
		this.add(this.gTxtRed);
		this.add(new JLabel(" G:"));
		this.gTxtGreen.setMinMaxValue(0, 255);
		this.gTxtGreen.EVENT_CHANGED.addListener(e -> this.update());
		this.add(this.gTxtGreen);
		this.add(new JLabel(" B:"));
		this.gTxtBlue.setMinMaxValue(0, 255);
		this.gTxtBlue.EVENT_CHANGED.addListener(e -> this.update());
		this.add(this.gTxtBlue);
	}

	public void setShowAlphaSettings(final boolean pShow) {
		// Only hides the alpha controls; update still parses the alpha field, so its value still
		// takes part in the colour.
		this.gLabAlpha.setVisible(pShow); this.gTxtAlpha.setVisible(pShow);
	}

	private void update() {
		// If any field does not parse as an int, e.g. while it is empty, the exception is
		// swallowed and neither the colour nor the event changes.
		try {
			final int a = Integer.parseInt(this.gTxtAlpha.getText());
			final int r = Integer.parseInt(this.gTxtRed.getText());
			final int g = Integer.parseInt(this.gTxtGreen.getText());
			final int b = Integer.parseInt(this.gTxtBlue.getText());
			this.setARGB(new JcColorARGB(a,r,g,b));
			this.EVENT_CHANGED.trigger(this);
		} catch (final Exception e) {
			/* Bad user input */
		}
	}

	/**
	 * Throws on null, since the fields of pValue are read.
	 */
	public void setARGB(final JcColorARGB pValue) {
		this.mARGB = pValue;
		this.gTxtAlpha.setText(""+pValue.Alpha);
		this.gTxtRed.setText(""+pValue.Red);
		this.gTxtGreen.setText(""+pValue.Green);
		this.gTxtBlue.setText(""+pValue.Blue);
	}
	public JcColorARGB getARGB() { return this.mARGB; }

	/**
	 * Returns the last factor passed to the setter, 0 until one is set.
	 */
	public float getDragConversionFactor() { return this.mDragConversionFactor; }
	public void setDragConversionFactor(final float pConversionFactor) {
		// Applies one factor to all four fields so dragging changes each channel at the same rate.
		this.mDragConversionFactor = pConversionFactor;
		this.gTxtAlpha.setDragConversionFactor(pConversionFactor);
		this.gTxtRed.setDragConversionFactor(pConversionFactor);
		this.gTxtGreen.setDragConversionFactor(pConversionFactor);
		this.gTxtBlue.setDragConversionFactor(pConversionFactor);
	}

	@Override public void save(final JcSettings pSettings) {
		// An unset colour is saved as 0.
		pSettings.saveInt(pSettings.getComponentTag(this), (this.mARGB == null ? 0:this.mARGB.getArgbCode()));
	}

	@Override public void load(final JcSettings pSettings, final Object pDefault) {
		// pDefault must be an Integer, since it is cast to int and unboxed.
		this.setARGB(new JcColorARGB(pSettings.loadInt(pSettings.getComponentTag(this), (int)pDefault)));
	}
}
