/*
 * Collects Swing layout helpers around one JComponent subclass that acts as a box container, glue
 * or fixed-size strut, depending on the mode it is built with. Static factories create these
 * parts, and the size getters answer per mode: boxes ask their BoxLayout, glue reports a minimal
 * or maximal extent, and struts fall back to the sizes fixed at construction. Further static
 * utilities measure containers and their insets, sum child sizes along an axis, and recognize
 * Swing Box glue fillers by their exact size triple. createInsetDimension widens its sum to long
 * so that large totals clamp instead of wrapping.
 */
package jc.lib.gui.layout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.border.LineBorder;

import jc.lib.exception.notimplemented.JcNotImplementedCaseException;

public class JcULayout extends JComponent {
	private static final long serialVersionUID = 8282725066557300346L;

	/**
	 * A bare anonymous Component with no overridden behavior, so it can only be told apart from
	 * other components by identity.
	 */
	public final static Component NEWLINE = new Component() {
		private static final long serialVersionUID = 5361816704733830196L;
	};
	/**
	 * 32767, the largest value Swing box layouts handle for sizes, and the extent that glue asks
	 * for.
	 */
	public final static int MAX = java.lang.Short.MAX_VALUE;
	public final static int MAX_WIDTH = MAX;
	public final static int MAX_HEIGHT = MAX;
	public final static Dimension MAX_DIM = new Dimension(MAX_WIDTH, MAX_HEIGHT);
	public final static Dimension MAX_TEXT_SIZE = new Dimension(MAX_WIDTH, 20);

	public static JcULayout xbox() {
		final JcULayout ret = new JcULayout(EMode.XBox);
		return ret;
	}

	public static JcULayout xbox(final boolean pB) {
		// Builds a normal horizontal box and then adds a cyan line border around it.
		final JcULayout ret = JcULayout.xbox();
		ret.setBorder(new LineBorder(Color.CYAN));
		return ret;
	}

	public static JcULayout ybox() {
		final JcULayout ret = new JcULayout(EMode.YBox);
		return ret;
	}

	public static JComponent xglue() {
		return new JcULayout(EMode.XGlue);
	}

	public static JComponent yglue() {
		return new JcULayout(EMode.YGlue);
	}

	/**
	 * A STRUT whose minimum, preferred and maximum sizes are all pWidth x 0, so a box layout gives
	 * it exactly that width.
	 */
	public static JcULayout xstrut(final int pWidth) {
		return new JcULayout(pWidth, 0);
	}

	public static JcULayout ystrut(final int pHeight) {
		return new JcULayout(0, pHeight);
	}

	public static JcULayout spacer(final int pWidth, final int pHeight, final Color pBorderColor) {
		final JcULayout ret = new JcULayout(pWidth, pHeight);
		// With a null color the spacer stays without a border.
		if (pBorderColor != null) {
			ret.setBorder(new LineBorder(pBorderColor));
		}
		return ret;
	}

	public static JcULayout spacer(final int pWidth, final int pHeight) {
		return JcULayout.spacer(pWidth, pHeight, null);
	}

	public static void setBorder(final JComponent pComp, final Color pColor) {
		// A null color falls back to red.
		pComp.setBorder(new LineBorder(pColor != null ? pColor : Color.RED));
	}

	public static void setBorder(final JComponent pComp) {
		JcULayout.setBorder(pComp, null);
	}

	public static Dimension dim(final int pWidth, final int pHeight) {
		return new Dimension(pWidth, pHeight);
	}

	public static void setMaxPrefWidth(final JComponent pComponent) {
		JcULayout.setPrefWidth(pComponent, MAX_WIDTH);
	}

	public static void setPrefWidth(final JComponent pComponent, final int pPrefWidth) {
		// Reads the current preferred height first, so only the width changes.
		pComponent.setPreferredSize(new Dimension(pPrefWidth, pComponent.getPreferredSize().height));
	}

	public static void setMaxPrefWidth(final JComponent pComponent, final int pHeight) {
		pComponent.setPreferredSize(new Dimension(MAX_WIDTH, pHeight));
	}

	public static Dimension addContainerInsets(final Container pContainer, final int pAccWidth, final int pAccHeight) {
		int w = pAccWidth;
		int h = pAccHeight;
		final Insets ins = pContainer.getInsets();
		// Null insets leave the accumulated size unchanged; otherwise e.g. 100x40 with insets 5 on
		// every side gives 110x50.
		if (ins != null) {
			w += ins.left + ins.right;
			h += ins.top + ins.bottom;
		}
		return new Dimension(w, h);
	}

	public static int getContainerInnerHeight(final Container pContainer) {
		final Insets ins = pContainer.getInsets();
		// The result can be negative when the insets are larger than the current height.
		if (ins != null) { return pContainer.getHeight() - ins.top - ins.bottom; }
		return pContainer.getHeight();
	}

	public static int getContainerInnerWidth(final Container pContainer) {
		final Insets ins = pContainer.getInsets();
		if (ins != null) { return pContainer.getWidth() - ins.left - ins.right; }
		return pContainer.getWidth();
	}

	public static void setLayout(final Container pContainer, final JcELayout pLayout) {
		final LayoutManager2 l = JcELayout.getLayout(pLayout, pContainer);
		pContainer.setLayout(l);
	}

	public enum EMode {
		$UNDEFINED$,
		XBox,
		YBox,
		XGlue,
		YGlue,
		STRUT,
	}

	private EMode mMode;

	public JcULayout(final int pWidth, final int pHeight) {
		// Struts keep STRUT mode, so the size getters take their default branches and report these
		// fixed sizes.
		this.mMode = EMode.STRUT;
		this.setAllSizes(pWidth, pHeight);
	}

	public JcULayout(final EMode pMode, final Container pTarget) {
		this.setLayout(pMode, pTarget);
	}

	public JcULayout(final EMode pMode) {
		this.setLayout(pMode, this);
	}

	/**
	 * pTarget is the container the BoxLayout is bound to; the one-argument constructor passes
	 * this. Glue and strut modes install no layout manager.
	 */
	private void setLayout(final EMode pMode, final Container pTarget) {
		this.mMode = pMode;
		this.setOpaque(false);
		switch (pMode) {
			case XBox:
				setLayout(new BoxLayout(pTarget, BoxLayout.X_AXIS));
			break;
			case YBox:
				setLayout(new BoxLayout(pTarget, BoxLayout.Y_AXIS));
			break;
			default:
			break;
		}
	}

	public void addGlue() {
		// Does nothing outside XBox and YBox modes, so glue on a glue or strut is silently
		// ignored.
		if (this.mMode == EMode.XBox) {
			this.add(JcULayout.xglue());
		} else if (this.mMode == EMode.YBox) {
			this.add(JcULayout.yglue());
		}
	}

	public void addStrut(final int pSize) {
		if (this.mMode == EMode.XBox) {
			this.add(JcULayout.xstrut(pSize));
		} else if (this.mMode == EMode.YBox) {
			this.add(JcULayout.ystrut(pSize));
		}
	}

	public void setMinPrefSize(final Dimension pSize) {
		this.setMinimumSize(pSize);
		this.setPreferredSize(pSize);
	}

	public void setMinPrefSize(final int pWidth, final int pHeight) {
		this.setMinPrefSize(new Dimension(pWidth, pHeight));
	}

	/**
	 * Setting all three sizes lets box layouts neither stretch nor shrink the component.
	 */
	public void setAllSizes(final int pWidth, final int pHeight) {
		final Dimension d = new Dimension(pWidth, pHeight);
		this.setMinimumSize(d);
		this.setPreferredSize(d);
		this.setMaximumSize(d);
	}

	@Override
	public Dimension getMinimumSize() {
		final Insets ins = getInsets();
		final int insW = ins.left + ins.right;
		final int insH = ins.top + ins.bottom;

		switch (this.mMode) {
			case XBox:
			case YBox:
				// Boxes copy the layout's answer, so a caller changing the returned Dimension
				// cannot alter layout state.
				final Dimension tmp = getLayout().minimumLayoutSize(this);
				return new Dimension(tmp.width, tmp.height);
			case XGlue:
			case YGlue:
				// Glue only needs room for its own border.
				return new Dimension(insW, insH);
			default:
				return super.getMinimumSize();

		}

	}

	@Override
	public Dimension getPreferredSize() {
		final Insets ins = getInsets();
		final int insW = ins.left + ins.right;
		final int insH = ins.top + ins.bottom;

		switch (this.mMode) {
			case XBox:
			case YBox:
				final Dimension tmp = getLayout().preferredLayoutSize(this);
				final Dimension x = new Dimension(tmp.width, tmp.height);
				return x;
			case XGlue:
				// Horizontal glue asks for the full 32767 width and no height, so it soaks up the
				// free width in an X box.
				return new Dimension(MAX_WIDTH, 0);
			case YGlue:
				return new Dimension(0, MAX_HEIGHT);
			default:
				return super.getPreferredSize();
		}
	}

	@Override
	public Dimension getMaximumSize() {
		return super.getMaximumSize();
	}

	@Override
	public String toString() {
		// Renders as the mode in angle brackets, e.g. "<XBox>".
		return "<" + this.mMode.name() + ">";
	}

	public enum EOrientation {
		X, Y, BOTH
	}

	public enum ESizeMode {
		MIN, PREF, MAXI
	}

	public static Dimension getComponentsSize(final Container pParent, final ESizeMode pSizeMode, final EOrientation pOrientation) {
		int width = 0;
		int height = 0;
		// X sums widths and keeps the tallest height; Y keeps the widest width and sums heights.
		// With preferred sizes 30x10 and 20x15, X gives 50x15 and Y gives 30x25.
		switch (pOrientation) {
			case X:
				for (final Component c : pParent.getComponents()) {
					final Dimension dim = getComponentDim(c, pSizeMode);
					width += dim.width;
					height = Math.max(height, dim.height);
				}
			break;
			case Y:
				for (final Component c : pParent.getComponents()) {
					final Dimension dim = getComponentDim(c, pSizeMode);
					width = Math.max(width, dim.width);
					height += dim.height;
				}
			break;
			case BOTH:
			break;

			default:
			throw new JcNotImplementedCaseException(pOrientation);
		}
		final Dimension ret = new Dimension(width, height);
		return ret;
	}

	public static Dimension getMinimumComponentsSize(final Container pParent, final EOrientation pOrientation) {
		return JcULayout.getComponentsSize(pParent, ESizeMode.MIN, pOrientation);
	}

	public static Dimension getPreferredComponentsSize(final Container pParent, final EOrientation pOrientation) {
		return JcULayout.getComponentsSize(pParent, ESizeMode.PREF, pOrientation);
	}

	public static Dimension getMaximumComponentsSize(final Container pParent, final EOrientation pOrientation) {
		return JcULayout.getComponentsSize(pParent, ESizeMode.MAXI, pOrientation);
	}

	/**
	 * @return true if pDim is bigger than pThan in the given orientation. For BOTH, equal values in one direction still count as bigger if the dimensions differ
	 */
	public static boolean wantsBigger(final Dimension pDim, final Dimension pThan, final EOrientation pOrientation) {
		// Equal dimensions are never bigger. For BOTH, 10x5 against 10x4 is bigger since neither
		// side shrinks, while for X the same pair is not, because the width is not strictly
		// larger.
		if ((pDim.width == pThan.width) && (pDim.height == pThan.height)) { return false; }
		if (pOrientation == EOrientation.BOTH && (pDim.width >= pThan.width) && (pDim.height >= pThan.height)) { return true; }
		if (pOrientation == EOrientation.X && pDim.width > pThan.width) { return true; }
		if (pOrientation == EOrientation.Y && pDim.height > pThan.height) { return true; }
		return false;
	}

	public static boolean isBoxGlue(final Component pComponent) {
		final EBoxGlueType type = getBoxGlueType(pComponent);
		switch (type) {
			case NONE:
			return false;

			case X:
			case Y:
			return true;

		}
		// Java does not accept an enum switch as complete for definite return, so a throw ends the
		// method.
		throw new RuntimeException("Cant get here!");
	}

	public static EBoxGlueType getBoxGlueType(final Component pComponent) {
		// Matches a Box.Filler with zero minimum and preferred sizes and a maximum of 32767x0 or
		// 0x32767, the triples Box.createHorizontalGlue and Box.createVerticalGlue produce.
		if (!(pComponent instanceof Box.Filler)) { return EBoxGlueType.NONE; }

		if (!pComponent.getMinimumSize().equals(ZERO_DIM)) { return EBoxGlueType.NONE; }
		if (!pComponent.getPreferredSize().equals(ZERO_DIM)) { return EBoxGlueType.NONE; }

		final Dimension max = pComponent.getMaximumSize();

		if (max.equals(MAX_WIDTH_DIM)) { return EBoxGlueType.X; }
		if (max.equals(MAX_HEIGHT_DIM)) { return EBoxGlueType.Y; }
		return EBoxGlueType.NONE;
	}

	public static Dimension getRealPrefSize(final Component pComponent) {
		final EBoxGlueType type = getBoxGlueType(pComponent);
		// Swing glue reports a zero preferred size, so its maximum is returned instead to show how
		// much space it wants.
		switch (type) {
			case NONE:
			return pComponent.getPreferredSize();

			case X:
			return MAX_WIDTH_DIM;

			case Y:
			return MAX_HEIGHT_DIM;

		}
		throw new RuntimeException("Cant get here!");
	}

	public enum EBoxGlueType {
		NONE, X, Y,
	}

	public static final Dimension ZERO_DIM = new Dimension(0, 0);
	public static final Dimension MAX_WIDTH_DIM = new Dimension(java.lang.Short.MAX_VALUE, 0);
	public static final Dimension MAX_HEIGHT_DIM = new Dimension(0, java.lang.Short.MAX_VALUE);

	private static Dimension getComponentDim(final Component pComponent, final ESizeMode pSizeMode) {
		switch (pSizeMode) {
			case MIN:
			return pComponent.getMinimumSize();
			case PREF:
			return pComponent.getPreferredSize();
			case MAXI:
			return pComponent.getMaximumSize();

		}
		throw new RuntimeException("Cant reach");
	}

	protected static Dimension createInsetDimension(final Container pTarget, final int pWidth, final int pHeigh) {
		final Insets ins = pTarget.getInsets();
		// Adds in long so that a width near Integer.MAX_VALUE plus insets clamps to
		// Integer.MAX_VALUE rather than wrapping negative.
		final int totalWidth = (int) Math.min((long) pWidth + ins.left + ins.right, Integer.MAX_VALUE);
		final int totalHeight = (int) Math.min((long) pHeigh + ins.top + ins.bottom, Integer.MAX_VALUE);
		return new Dimension(totalWidth, totalHeight);
	}

}
