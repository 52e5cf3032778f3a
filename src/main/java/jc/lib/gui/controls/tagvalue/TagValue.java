/*
 * Wraps a JTextField as the value half of a tagged control and forwards text, selection, editing,
 * tooltip and document calls to it. Readers parse the text as int, long, float, double or a Euro
 * amount, and fall back to a caller default or a sentinel when parsing fails. Text can be set
 * directly or through update, which drops calls that arrive before the throttle interval has
 * passed. The text is saved to and loaded from JcSettings under the component's name.
 */
package jc.lib.gui.controls.tagvalue;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import jc.lib.gui.controls.valuable.ITextValidator;
import jc.lib.gui.controls.valuable.IValuableText;
import jc.lib.gui.controls.valuable.impl.money.Euro;
import jc.lib.gui.controls.valuable.impl.money.MoneyValue;
import jc.lib.lang.JcULambda;
import jc.lib.session.IJcSaveNLoadable;
import jc.lib.session.JcSettings;

/** A TagValue Pair of one String (readonly) and one input field*/
public class TagValue extends TaggedControl<JTextField> implements IJcSaveNLoadable {

	private static final long serialVersionUID = -7479989828946694788L;
	/**
	 * Minimum gap in milliseconds between two applied update calls; changed by setUpdateTime.
	 */
	long		mUpdateIntervalMS	= 300;
	/**
	 * Earliest time update may set text again; it starts at construction time.
	 */
	long		_nextUpdate			= System.currentTimeMillis();
	protected JTextField txtValue			= new JTextField("FUCK!");

	// ===========================================
	// Constructors
	// ===========================================

	public TagValue(String pTag, String pValue, boolean pVertical) {
		super(pTag, new JTextField("SHIT!"), pVertical);
		// Field initializers run after the super constructor returns, so txtValue is reassigned
		// here to the control held by the superclass, and every method below acts on that one.
		txtValue = super.getControl();
		txtValue.setText(pValue);
	}

	public TagValue(String pTag, String pValue) {
		this(pTag, pValue, false);
	}
	
	public TagValue(String pTag, boolean pVertical) {
		this(pTag, "", pVertical);
	}

	public TagValue(String pTag) {
		this(pTag, "", false);
	}
	
	public TagValue(String pTag, JcULambda.JcLambda_T<ActionEvent> pListener) {
		this(pTag);
		txtValue.addActionListener((e)->{ pListener.run(e); });
	}

	// ===========================================
	// Features
	// This Class is a wrapper for a TextField and a related Label
	// ===========================================

	@Override
	public void setText(String pNewVal) {
		this.txtValue.setText(pNewVal);
	}

	@Override
	public String getText() {
		return this.txtValue.getText();
	}
	
	public void setValue(String pNewVal) {
		this.txtValue.setText(pNewVal);
	}

	public String getValue() {
		return this.txtValue.getText();
	}

	/**
	 * Both selection ends are set to the new length, which puts the caret after the appended text:
	 * "ab" plus "c" leaves it at 3.
	 */
	public synchronized String append(String pString) {
		final String ret = this.txtValue.getText() + pString;
		this.txtValue.setText(ret);
		this.txtValue.setSelectionStart(ret.length());
		this.txtValue.setSelectionEnd(ret.length());
		return ret;
	}

	public void clear() {
		this.txtValue.setText(null);
	}

	public int getIntValue() {
		// Integer.MIN_VALUE marks empty or unparsable text.
		return this.getIntValue(Integer.MIN_VALUE);
	}

	public int getIntValue(int pDefault) {
		try {
			return Integer.parseInt(this.txtValue.getText());
		} catch (NumberFormatException e) {
			return pDefault;
		}
	}

	public long getLongValue() {
		return this.getLongValue(Long.MIN_VALUE);
	}

	public long getLongValue(long pDefault) {
		try {
			return Long.parseLong(this.txtValue.getText());
		} catch (NumberFormatException e) {
			return pDefault;
		}
	}

	public float getFloatValue() {
		return this.getFloatValue(Float.NEGATIVE_INFINITY);
	}

	public float getFloatValue(float pDefault) {
		try {
			// Commas become dots first, so "1,5" reads as 1.5.
			return Float.parseFloat(this.txtValue.getText().replace(',', '.'));
		} catch (NumberFormatException e) {
			return pDefault;
		}
	}

	public double getDoubleValue() {
		return this.getDoubleValue(Double.NEGATIVE_INFINITY);
	}

	public double getDoubleValue(double pDefault) {
		try {
			return Double.parseDouble(this.txtValue.getText());
		} catch (NumberFormatException e) {
			return pDefault;
		}
	}

	
	public MoneyValue getMoneyValue() {
		try {
			// The background is set to the good colour before parsing and overwritten with the
			// exception colour if the Euro constructor throws; the exception is then rethrown.
			this.txtValue.setBackground(IValuableText.COLOR_GOOD);
			return new Euro(this.getText());
		} catch (NumberFormatException e) {
			this.txtValue.setBackground(IValuableText.COLOR_EXCEPTION);
			throw e;
		}
	}

	public MoneyValue getMoneyValue(long pDefaultCents) {
		try {
			return this.getMoneyValue();
		} catch (NumberFormatException e) { // Dont rethrow the possible exception here, it is handled wtih the default value!
			// The field still shows the exception colour set by getMoneyValue.
			return new Euro(pDefaultCents);
		}
	}
	// Action Listener
	// ===================================

	public void addActionListener(ActionListener pActionListener) {
		this.txtValue.addActionListener(pActionListener);
	}

	public void addTextChangedListener(ActionListener pActionListener) {

		// Fires on Enter and on every document change; document events pass a null ActionEvent, so
		// the listener must not rely on its argument. The document listener stays on the current
		// document, so a later setDocument leaves it behind.
		this.txtValue.addActionListener(pActionListener);
		this.txtValue.getDocument().addDocumentListener(new DocumentListener() {

			@Override
			public void removeUpdate(DocumentEvent pE) {
				pActionListener.actionPerformed(null);
			}

			@Override
			public void insertUpdate(DocumentEvent pE) {
				pActionListener.actionPerformed(null);
			}

			@Override
			public void changedUpdate(DocumentEvent pE) {
				pActionListener.actionPerformed(null);
			}
		});

	}

	// Throttled updates
	// ===================================

	public void setUpdateTime(long pNewTimeMS) {
		this.mUpdateIntervalMS = pNewTimeMS;
	}

	public void update(String pText) {

		// Calls within the interval are dropped, not queued: with 300 ms, an update at 1000 sets
		// the next time to 1300, and calls up to 1300 are ignored. Hidden controls skip updates
		// without moving the time.
		if (isVisible() && (this._nextUpdate < System.currentTimeMillis())) {
			this.txtValue.setText(pText);
			this._nextUpdate = System.currentTimeMillis() + this.mUpdateIntervalMS;
		}
	}

	// ===============
	// Formatting
	// ===============

	public void setSelectionStart(int pPosition) {
		this.txtValue.setSelectionStart(pPosition);
	}

	public void setSelectionEnd(int pPosition) {
		this.txtValue.setSelectionEnd(pPosition);
	}

	@Override
	public void setToolTipText(String text) {
		this.txtValue.setToolTipText(text);
		this.labTag.setToolTipText(text);
		super.setToolTipText(text);
	}

	@Override
	public void setEditable(boolean pEditable) {
		this.txtValue.setEditable(pEditable);
		// Non-editable fields also drop out of focus traversal.
		this.txtValue.setFocusable(pEditable);
	}

	boolean isEditable() {
		return this.txtValue.isEditable();
	}

	public void setHorizontalAlignment(int pAlignment) {
		this.txtValue.setHorizontalAlignment(pAlignment);
	}

	public void setDocument(Document pDoc) {
		this.txtValue.setDocument(pDoc);
	}

	public Document getDocument() {
		return this.txtValue.getDocument();
	}

	// ===============
	// Save n Load
	// ===============

	@Override
	public void save(JcSettings pSettings) {
		// getName() is the settings key; load reads the same key.
		pSettings.saveString(getName(), this.getText());
	}

	@Override
	public void load(JcSettings pSettings, Object pDefault) {
		// Only a String default is used; any other default leaves the text unchanged.
		if (pDefault instanceof String) {
			this.setText(pSettings.loadString(getName(), (String) pDefault));
		}
	}

	@Override
	public void setValidator(ITextValidator pValidator) {
		throw new UnsupportedOperationException("This method should not be called, a TagValue does not have validation!");
	}

	public void setTagWidth(int pTagWidth) {
		// Sets all three sizes of the whole control, not just the tag, to pTagWidth by 20.
		final int TAG_HEIGHT = 20;
		this.setMinimumSize(new Dimension(pTagWidth, TAG_HEIGHT));
		this.setPreferredSize(new Dimension(pTagWidth, TAG_HEIGHT));
		this.setMaximumSize(new Dimension(pTagWidth, TAG_HEIGHT));
	}

	public int getTagWidth() {
		// The preferred width equals the tag width only after setTagWidth.
		return this.getPreferredSize().width;
	}
}
