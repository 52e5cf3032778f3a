/*
 * A helper JComponent that acts, by its mode, as a horizontal or vertical box container, as glue,
 * or as a fixed-size strut. Static factories build each kind. Box modes install JcXLayout or
 * JcYLayout and report sizes from that layout plus insets. Glue reports a small minimum and a huge
 * preferred size along its axis. Struts pin all three sizes to one value.
 */
package jc.lib.gui.layout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.border.LineBorder;

/**
 * Lightweight Layout-Helper for Xbox/Ybox. easy linear layouts with inner JComponents
 *
 */
public class GL extends JComponent {
	private static final long	serialVersionUID	= 8282725066557300346L;
	public static final Component NEWLINE = new Component() {private static final long serialVersionUID = 5361816704733830196L;};
	/**
	 * Short.MAX_VALUE (32767), used as an effectively unbounded preferred size.
	 */
	public static final int MAX = Short.MAX_VALUE;
	public static final int MAX_WIDTH = Short.MAX_VALUE; 
	public static final int MAX_HEIGHT = Short.MAX_VALUE;
	public static final Dimension MAX_DIM = new Dimension(MAX_WIDTH, MAX_HEIGHT);
	public static final Dimension MAX_TEXT_SIZE = new Dimension(MAX_WIDTH, 20); // only Default-Height for components like Labels

	// ------------------------------------------------------------------------------------------------------------------------

	public static GL xbox() {
		final GL ret = new GL(EMode.XBox);
		return ret;
	}
	/**
	 * Whatever pB is, the box gets a cyan line border.
	 */
	public static GL xbox(final boolean pB) {
		final GL ret = xbox();
		ret.setBorder(new LineBorder(Color.CYAN));
		return ret;
	}
	public static GL ybox() {
		final GL ret = new GL(EMode.YBox);
		return ret;
	}
	public static JComponent xglue() {
		return new GL(EMode.XGlue);
	}
	public static JComponent yglue() {
		return new GL(EMode.YGlue);
	}
	/**
	 * Struts use the STRUT constructor, which fixes minimum, preferred and maximum size; an x
	 * strut has zero height.
	 */
	public static GL xstrut(final int pWidth) {
		return new GL(pWidth, 0);
	}
	public static GL ystrut(final int pHeight) {
		return new GL(0, pHeight);
	}
	public static GL spacer(final int pWidth, final int pHeight, final Color pBorderColor) {
		final GL ret = new GL(pWidth, pHeight);		
		if (pBorderColor!=null) ret.setBorder(new LineBorder(pBorderColor));
		return ret;
	}
	public static GL spacer(final int pWidth, final int pHeight) {
		return spacer(pWidth, pHeight, null);
	}
	
	/**
	 * A null color falls back to red.
	 */
	public static void setBorder(final JComponent pComp, final Color pColor) {
		pComp.setBorder(new LineBorder(pColor!=null?pColor:Color.RED));
	}
	public static void setBorder(final JComponent pComp) {
		setBorder(pComp, null);
	}
	
	public static Dimension dim(final int pWidth, final int pHeight) {
		return new Dimension(pWidth, pHeight);
	}
	
	public static void setMaxPrefWidth(final JComponent pComponent) {
		setPrefWidth(pComponent, MAX);
	}
	
	/**
	 * Keeps the current preferred height and replaces only the width; on a box, that height is
	 * computed from its layout.
	 */
	public static void setPrefWidth(final JComponent pComponent, final int pPrefWidth) {
		pComponent.setPreferredSize(new Dimension(pPrefWidth, pComponent.getPreferredSize().height));
	}

	public static void setMaxPrefWidth(final JComponent pComponent, final int pHeight) {
		pComponent.setPreferredSize(new Dimension(MAX, pHeight));
	}

	// ------------------------------------------------------------------------------------------------------------------------

	public enum EMode {
		$UNDEFINED$, 
		XBox, YBox,
		XGlue, YGlue,
		STRUT
	}

	private final EMode mMode;
	
	/** STRUT */
	public GL(final int pWidth, final int pHeight) {
		mMode = EMode.STRUT;
		setAllSizes(pWidth, pHeight);
	}
	
	public GL(final EMode pMode) {
		mMode = pMode;
		setOpaque(false);
		// Only the box modes install a layout manager; the others keep JComponent's default.
		switch (pMode) {
		case $UNDEFINED$:
		case STRUT:
		case XGlue:
		case YGlue:
			break;
		case XBox: setLayout(new JcXLayout()); break;
		case YBox: setLayout(new JcYLayout()); break;
		}		
	}
	
	/**
	 * Does nothing for glue, strut or $UNDEFINED$ components; the same holds for addStrut.
	 */
	public void addGlue() {
		if (mMode == EMode.XBox) this.add(GL.xglue());
		else if (mMode == EMode.YBox) this.add(GL.yglue());
	}
	
	public void addStrut(final int pSize) {
		if (mMode == EMode.XBox) this.add(GL.xstrut(pSize));
		else if (mMode == EMode.YBox) this.add(GL.ystrut(pSize));
	}

	/**
	 * The maximum size is left untouched.
	 */
	public void setMinPrefSize(final Dimension pSize) {
		this.setMinimumSize(pSize);
		this.setPreferredSize(pSize);
	}
	
	public void setMinPrefSize(final int pWidth, final int pHeight) {
		setMinPrefSize(new Dimension(pWidth, pHeight));
	}

	public void setAllSizes(final int pWidth, final int pHeight) {
		final Dimension d = new Dimension(pWidth, pHeight);
		this.setMinimumSize(d);
		this.setPreferredSize(d);
		this.setMaximumSize(d);
	}

	
	// ======================================================================================================================================================

	@Override
	public Dimension getMinimumSize() {
		// For a box, a layout minimum of 100x20 inside a 1-pixel border gives 102x22; glue reports
		// only its insets, so it can shrink to its border.
		Insets ins = getInsets();
		int insW = ins.left + ins.right;
		int insH = ins.top + ins.bottom;

		switch (mMode) {
			case XBox: 
			case YBox: 
				Dimension tmp = getLayout().minimumLayoutSize(this);
				return new Dimension(tmp.width+insW, tmp.height+insH);
				
			case XGlue: 
			case YGlue:
				return new Dimension(insW, insH); // just the insets

			default: 
				return super.getMinimumSize();
		}		
	}
	
	@Override
	public Dimension getPreferredSize() {
		Insets ins = getInsets();		
		int insW = ins.left + ins.right;
		int insH = ins.top + ins.bottom;

		switch (mMode) {
			case XBox: 
			case YBox:
				Dimension tmp = getLayout().preferredLayoutSize(this);
				return new Dimension(tmp.width + insW, tmp.height + insH);
				
			case XGlue: 
				// Unlike the minimum, the glue's preferred size ignores insets.
				return new Dimension(MAX, 0); // glue grows to max but does not occupy height
			case YGlue: 
				return new Dimension(0, MAX); // glue grows to max but does not occupy width

			// STRUT and $UNDEFINED$ fall through to super, which returns the size set via
			// setAllSizes or setPreferredSize.
			default: 
				return super.getPreferredSize();
		}		
	}

	@Override
	public Dimension getMaximumSize() {
		return super.getMaximumSize();
	}

	/**
	 * Yields the mode in angle brackets, for example "<XBox>".
	 */
	@Override
	public String toString() {
		return new StringBuilder("<").append(mMode.name()).append(">").toString();
	}
}
