/*
 * Collects components with an optional size request and, on layout, splits them into lines at
 * NEW_LINE markers and prints each line's components to standard output. Each component added
 * through the constraint form of addLayoutComponent is wrapped in a Bound and appended to one
 * ordered list, which is the only state. getNextLine scans that list starting after a given Bound,
 * so layoutContainer feeds each line's last Bound back in to reach the next line. Dim and the size
 * constants turn a request into a width/height pair, and Bound.getPrefDim chooses between that
 * request and a component's minimum size.
 */
package jc.lib.gui.layouts;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;
import java.util.LinkedList;

import javax.swing.JButton;
import javax.swing.JLabel;

import jc.lib.exception.notimplemented.JcNotImplementedCaseException;
import jc.lib.gui.layout.GL;

public class JcFreeLayout implements LayoutManager2 {

	////////////////////////////////////////////////////////////////////////////////
	//### SUB //////////////////////////////////////////////////////////////////////

	public static enum ERequest {
		/**
		 * Each size request pairs a width grade (S, M or L before X) with a height grade (before
		 * Y); NEW_LINE marks a line break rather than a size.
		 */
		SXSY, MXSY, LXSY,
		SXMY, MXMY, LXMY,
		SXLY, MXLY, LXLY,
		NEW_LINE,
	}

	private static final class Dim {
		static final Dim createDim(ERequest pREQUEST) {
			switch (pREQUEST) {
				case LXLY:
					return new Dim( LARGE, LARGE );
				case LXMY:
					return new Dim( LARGE, MEDIUM );
				case LXSY:
					return new Dim( LARGE, SMALL );
				case MXLY:
					return new Dim( MEDIUM, LARGE );
				case MXMY:
					return new Dim( MEDIUM, MEDIUM );
				case MXSY:
					return new Dim( MEDIUM, SMALL );
				case SXLY:
					return new Dim( SMALL, LARGE );
				case SXMY:
					return new Dim( SMALL, MEDIUM );
				case SXSY:
					return new Dim( SMALL, SMALL );
				// NEW_LINE maps to the same smallest pair as SXSY, so a marker that reaches here
				// still yields a Dim.
				case NEW_LINE:
					return new Dim( SMALL, SMALL );
				default:
					throw new JcNotImplementedCaseException( pREQUEST );
			}
		}

		Dim(int pW, int pH) {}

		Dim(Dimension pDim) {
			this( pDim.width, pDim.height );
		}
	}

	private static final class Bound {
		final Component COMPONENT;
		final ERequest	REQUEST;

		Bound(Component pComponent, ERequest pRequest) {
			this.COMPONENT = pComponent;
			this.REQUEST = pRequest;
		}

		Dim getPrefDim() {
			// An explicit request takes precedence; only without one does a JLabel or JButton fall
			// back to its minimum size, and any other component without a request gets null.
			if (this.REQUEST != null) {
				return Dim.createDim( this.REQUEST );
			} else {
				if (this.COMPONENT instanceof JLabel) {
					return new Dim( this.COMPONENT.getMinimumSize() );
				} else if (this.COMPONENT instanceof JButton) {
					return new Dim( this.COMPONENT.getMinimumSize() );
				}
			}
			return null;
		}
	}

	////////////////////////////////////////////////////////////////////////////////
	//### CONST ////////////////////////////////////////////////////////////////////

	public static final Component	NEWLINE		= GL.NEWLINE;
	public static final int			LARGE		= 32767;			// =0x7fff;
	public static final int			MEDIUM		= 0;
	public static final int			SMALL		= -2147483648;		//=0x80000000;

	////////////////////////////////////////////////////////////////////////////////
	//### MEMBERS //////////////////////////////////////////////////////////////////

	private final LinkedList<Bound>	mBounds		= new LinkedList<>();

	////////////////////////////////////////////////////////////////////////////////
	//### PUBLIC ///////////////////////////////////////////////////////////////////

	@Override
	public void addLayoutComponent(String pName, Component pComp) {}

	@Override
	public void addLayoutComponent(Component pComp, Object pConstraints) {
		// The constraint must be an ERequest or null; any other object fails the cast with a
		// ClassCastException, and a null constraint leaves REQUEST null so getPrefDim falls back
		// to the component type.
		final Bound b = new Bound( pComp, (ERequest) pConstraints );
		this.mBounds.add( b );
	}

	@Override
	public void removeLayoutComponent(Component pComp) {
		System.out.println( "LayoutManager.removeLayoutComponent()" );
	}

	@Override
	public Dimension minimumLayoutSize(Container pParent) {
		System.out.println( "LayoutManager.minimumLayoutSize()" );
		return null;
	}

	@Override
	public Dimension maximumLayoutSize(Container pTarget) {
		System.out.println( "LayoutManager2.maximumLayoutSize()" );
		return null;
	}

	@Override
	public Dimension preferredLayoutSize(Container pParent) {
		System.out.println( "LayoutManager.preferredLayoutSize()" );
		return null;
	}

	@Override
	public void layoutContainer(Container pParent) {
		Bound last = null;
		System.out.println( "\nLAYOUT -------------" );
		// Each pass asks for the line after the last Bound seen; the loop ends when getNextLine
		// returns an empty list because the list is exhausted.
		while (true) {
			final LinkedList<Bound> line = getNextLine( last );
			if (line.size() < 1) break;
			for (Bound b : line) {
				System.out.println( "\t" + b.COMPONENT );
				last = b;
			}
		}
		System.out.println( "[BREAK]" );
		System.out.println( "LayoutManager.layoutContainer()" );
		System.out.println( "LAYOUT ------------- ENDS " );
	}

	@Override
	public void invalidateLayout(Container pTarget) {
		System.out.println( "LayoutManager2.invalidateLayout()" );

	}

	@Override
	public float getLayoutAlignmentX(Container pTarget) {
		System.out.println( "JcFreeLayout.getLayoutAlignmentX()" );
		return 0.5f;
	}

	@Override
	public float getLayoutAlignmentY(Container pTarget) {
		System.out.println( "JcFreeLayout.getLayoutAlignmentY()" );
		return 0.5f;
	}

	////////////////////////////////////////////////////////////////////////////////
	//### PRIVATE //////////////////////////////////////////////////////////////////

	private final LinkedList<Bound> getNextLine(Bound pLast) {
		final LinkedList<Bound> ret = new LinkedList<>();
		// For a null pLast, indexOf returns -1, so the scan starts at index 0; marker Bounds are
		// never put into a line, so the caller's last Bound sits just before a marker, which the
		// next call skips.
		int index = this.mBounds.indexOf( pLast );
		while (true) {
			index++;
			if (index >= this.mBounds.size()) return ret;
			final Bound item = this.mBounds.get( index );
			if (item.REQUEST == ERequest.NEW_LINE) {
				// Markers met before any item is collected are skipped, so leading or repeated
				// NEW_LINEs produce no empty lines; a marker after items ends the line. Example:
				// [A, B, NL, NL, C] gives [A, B], then [C], then an empty list.
				if (ret.isEmpty()) continue;
				break;
			}
			ret.add( item );
		}
		return ret;
	}

}
