/*
 * Lays out a tag label next to or above a wrapped component and sizes the pair as one unit.
 * Subclasses supply the component and implement text and editing, while the tag text lives in the
 * label. The sizing methods push sizes to the label and the control, then give the panel the sum
 * of both widths when horizontal or the larger width when vertical. The preferred and minimum
 * getters recompute from the children. Colors, the enabled state and key listeners are routed to
 * the control.
 */
package jc.lib.gui.controls.tagvalue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.KeyListener;
import java.awt.font.FontRenderContext;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import jc.lib.gui.controls.valuable.IValuableText;
import jc.lib.gui.panel.JcCPanel;

public abstract class TaggedControl <T extends Component> extends JcCPanel implements IValuableText {
	private static final long serialVersionUID = -1873078029665387120L;

	protected final T 		mControl;
	protected final boolean		mVertical;
	protected final JLabel		labTag;

	// ===========================================
	// Constructors
	// ===========================================

	public TaggedControl(String pTag, T pT, boolean pVertical) {
		mControl	= pT;
		mVertical 	= pVertical;

		// The tag also becomes the component name, so a later setTag changes only the label, not
		// the name.
		this.setName( pTag );
		int axis = mVertical ? BoxLayout.Y_AXIS : BoxLayout.X_AXIS;
		this.setLayout(new BoxLayout(this, axis));
		
		
		labTag = new JLabel(pTag);
		// CENTER_ALIGNMENT positions the label along the x axis inside the BoxLayout, while the
		// LEFT setting places the text within the label.
		labTag.setAlignmentX(Component.CENTER_ALIGNMENT);
		labTag.setHorizontalAlignment(SwingConstants.LEFT);
		this.add(labTag);

		
		this.add(pT);
		
		
		// Gives the panel and the control a 10x10 floor.
		final Dimension d 				= new Dimension(10, 10);
		this.setMinimumSize(d);
		mControl	.setMinimumSize(d);

	}

	/**
	 * Sets minimum, preferred, maximum and current size to the same value, so the BoxLayout cannot
	 * stretch or shrink the control. The height is fixed at 10.
	 */
	public void setControlWidth(int pControlWidth) {
		Dimension d = new Dimension(pControlWidth, 10);
		mControl.setMinimumSize(d);
		mControl.setPreferredSize(d);
		mControl.setMaximumSize(d);
		mControl.setSize(d);
	}
	
	public void setControlSize(int pControlWidth, int pControlHeight) {
		Dimension d = new Dimension(pControlWidth, pControlHeight);
		mControl.setMinimumSize(d);
		mControl.setPreferredSize(d);
		mControl.setMaximumSize(d);
		mControl.setSize(d);
	}
	
	/**
	 * Measures the label text in its own font, with no transform, antialiasing or fractional
	 * metrics. The measured width becomes the tag width. Example: if the text measures 42.7, the
	 * cast truncates it to 42, and setAllSizes(42, 100) gives a horizontal panel 142 wide and 20
	 * high. A label without text gets tag width 0.
	 */
	public void setAutoSize(int pTextWidth) {
		FontRenderContext frc = new FontRenderContext(null,false,false);

		Font f = this.labTag.getFont();
		if (f == null) {
			System.err.println("*FSF*111");
		}else if (this.labTag == null) {
			System.err.println("*FSF*222D*F*S" );
		}else if (this.labTag.getText() == null) {
			setAllSizes(0, pTextWidth);
		}else if (f.getStringBounds(this.labTag.getText(), frc) == null) {
			System.err.println("*FSF*S444*S" );
		}else {
			final int tagWidth = (int) f.getStringBounds(this.labTag.getText(), frc).getWidth();
			setAllSizes(tagWidth, pTextWidth);
		}
	}
	
	/**
	 * mControl is still null while a superclass constructor runs, so colors set at that time go to
	 * the panel itself. Afterwards they apply only to the control.
	 */
	@Override
	public void setForeground(Color pFg) {
		if (mControl == null) {
			super.setForeground(pFg);
		}else {
			mControl.setForeground(pFg);
		}
	}
	
	@Override
	public void setBackground(Color pBg) {
		if (mControl == null) {
			super.setBackground(pBg);
		}else {
			mControl.setBackground(pBg);
		}
	}
	
	@Override
	public void	setAllSizes(int pTagWidth, int pTextWidth) {
		// Both orientations use height 20.
		int height = mVertical ? 20 : 20;
		setMinimumSize	(pTagWidth, pTextWidth, height);
		setPreferredSize(pTagWidth, pTextWidth, height);
		setMaximumSize	(pTagWidth, pTextWidth, height);
	}
	
	/**
	 * Example: with tag 42 and text 100, a horizontal panel gets width 142 and a vertical one gets
	 * width 100. In both cases the height stays pHeight and is not summed.
	 */
	public void setMinimumSize(int pTagWidth, int pTextWidth, int pHeight) {
		labTag	.setMinimumSize(new Dimension(pTagWidth		, pHeight));
		mControl.setMinimumSize(new Dimension(pTextWidth	, pHeight));
		if (mVertical) super.setMinimumSize(new Dimension(Math.max(pTagWidth, pTextWidth), pHeight));
		else super.setMinimumSize(new Dimension(pTagWidth + pTextWidth, pHeight));
	}
	
	public void setPreferredSize(int pTagWidth, int pTextWidth, int pHeight) {
		labTag.setPreferredSize	(new Dimension(pTagWidth	, pHeight));
		mControl	.setPreferredSize(new Dimension(pTextWidth	, pHeight));
		if (mVertical) super.setPreferredSize(new Dimension(Math.max(pTagWidth, pTextWidth), pHeight));
		else super.setPreferredSize	(new Dimension(pTagWidth + pTextWidth, pHeight));
	}
	
	public void setMaximumSize(int pTagWidth, int pTextWidth, int pHeight) {
		labTag	.setMaximumSize(new Dimension(pTagWidth		, pHeight));
		mControl	.setMaximumSize(new Dimension(pTextWidth	, pHeight));
		if (mVertical) super.setMaximumSize(new Dimension(Math.max(pTagWidth, pTextWidth), pHeight));
		else super.setMaximumSize	(new Dimension(pTagWidth + pTextWidth, pHeight));
	}
	
	/**
	 * The size is computed from the children, so a value stored on the panel by setPreferredSize
	 * is not returned here. Example: a label of 40x16 and a control of 100x20 give 140x20
	 * horizontally and 100x36 vertically.
	 */
	@Override
	public Dimension getPreferredSize() {
		int w = this.labTag.getPreferredSize().width + mControl.getPreferredSize().width;
		int h = Math.max(this.labTag.getPreferredSize().height, mControl.getPreferredSize().height);
		if (mVertical) {
			w = Math.max(this.labTag.getPreferredSize().width, mControl.getPreferredSize().width);
			h = this.labTag.getPreferredSize().height + mControl.getPreferredSize().height;
		}
		return new Dimension(w, h);
	}

	/**
	 * Follows the same rule as getPreferredSize. getMaximumSize is not overridden, so it returns
	 * the value stored by setMaximumSize.
	 */
	@Override
	public Dimension getMinimumSize() {
		int w = this.labTag.getMinimumSize().width + this.mControl.getMinimumSize().width;
		int h = Math.max(this.labTag.getMinimumSize().height, this.mControl.getMinimumSize().height);
		if (mVertical) {
			w = Math.max(this.labTag.getMinimumSize().width, this.mControl.getMinimumSize().width);
			h = this.labTag.getMinimumSize().height + this.mControl.getMinimumSize().height;
		}
		return new Dimension(w, h);
	}

	/**
	 * Only the control is enabled or disabled, and isEnabled reports the control's state rather
	 * than the panel's.
	 */
	@Override
	public void setEnabled(boolean b) {
		mControl.setEnabled(b);
	}

	@Override
	public boolean isEnabled() {
		return mControl.isEnabled();
	}
	
	/**
	 * The listener is registered on the panel, the label and the control, so the listener gets
	 * events from whichever of the three has focus.
	 */
	@Override
	public synchronized void addKeyListener(KeyListener pKL) {
		super.addKeyListener(pKL);
		labTag.addKeyListener(pKL);
		mControl.addKeyListener(pKL);
	}

	// ===========================================
	// Features
	// ===========================================

	@Override
	public void setTag(String pNewTag) {
		this.labTag.setText(pNewTag);
	}

	@Override
	public String getTag() {
		return this.labTag.getText();
	}

	@Override
	public String getToString() {
		// Example: tag "name" and text "x" give "name => x".
		return this.getTag() + " => " + this.getText();
	}


	@Override
	public String toString() {
		return getToString();
	}

	@Override
	public abstract void setEditable(boolean pEditable);

	@Override
	public abstract void setText(String pText);

	@Override
	public abstract String getText();
	
	/**
	 * Subclasses read the control through this method, as TagCombo does in its field initializer.
	 */
	protected T getControl() { return mControl; }
	
	/**
	 * A demo that stacks four TagValue rows, including ones built with a null value and a null
	 * tag, then prints the first row's sizes once the frame is shown.
	 */
	public static void main(String[] args) {
		final JFrame f = new JFrame("Alter Peter");
		f.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		f.setLayout(new BoxLayout(f.getContentPane(), BoxLayout.Y_AXIS));

		final TagValue a = new TagValue("peter", "hans");
		f.add(a);

		f.add(new TagValue("zenzi"));
		f.add(new TagValue("jockl", (String) null));
		f.add(new TagValue(null, "resal"));

		f.setSize(200, 200);
		f.setVisible(true);
		System.out.println(a.getSize());
		System.out.println(a.getMinimumSize());
		System.out.println(a.getPreferredSize());
		System.out.println(a.getMaximumSize());

	}
}
