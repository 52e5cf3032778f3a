/*
 * Lets the user drag an AWT component around, or resize it, with the mouse. The constructor
 * registers the object as both mouse and motion listener on the component, and dispose removes
 * both. mouseMoved shows a cursor for the zone under the pointer. mousePressed picks the mode and
 * records the start point, and each mouseDragged applies the offset from that start and then runs
 * the optional callback. Mode is the state shared between press and drag.
 */
package jc.lib.gui.input.mouse;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class JcComponentMouseDrag implements MouseListener, MouseMotionListener {
	/**
	 * Width in pixels of the edge zones; the move zone along the top is twice this tall, and
	 * resizing never shrinks below this width or twice this height.
	 */
	private static int RESIZE_SPACE = 5;

	public static final Cursor CURSOR_DEFAULT = Cursor.getDefaultCursor();
	public static final Cursor CURSOR_RESIZE = new Cursor(Cursor.SE_RESIZE_CURSOR);
	public static final Cursor CURSOR_MOVE = new Cursor(Cursor.MOVE_CURSOR);

	private final Component mComponent;
	private final boolean mEnableResize;
	private final Runnable mCallbackLambda;
	private int mMouseDragStartX;
	private int mMouseDragStartY;
	private int mComponentWidth;
	private int mComponentHeight;

	// init mode with "INVALID"
	private Mode mMode = Mode.$INVALID$;

	public JcComponentMouseDrag(Component pComponent, boolean pEnableResize, Runnable pCallbackLambda) {
		mComponent = pComponent;
		mEnableResize = pEnableResize;
		mCallbackLambda = pCallbackLambda;

		mComponent.addMouseListener(this);
		mComponent.addMouseMotionListener(this);

	}
	
	public void dispose() {
		mComponent.removeMouseListener(this);
		mComponent.removeMouseMotionListener(this);		
	}

	/**
	 * True in the strip along the right or bottom edge, exclusive on both ends: with width 100, x
	 * from 96 to 99 matches.
	 */
	private boolean isInResizeSpace(final int pX, final int pY) {
		final int w = mComponent.getWidth();
		final int h = mComponent.getHeight();

		if (((w - RESIZE_SPACE) < pX && pX < w) || ((h - RESIZE_SPACE) < pY && pY < h)) {
			return true;
		}

		return false;
	}

	private boolean isInResizeSpace(final MouseEvent pE) {
		return isInResizeSpace(pE.getX(), pE.getY());
	}

	/**
	 * True in the left strip (x 1 to 4) or the top strip (y 1 to 9); coordinate 0 on either axis
	 * is excluded.
	 */
	private static boolean isInMoveSpace(final int pX, final int pY) {
		if ((pX > 0 && pX < RESIZE_SPACE) || (pY > 0 && pY < RESIZE_SPACE * 2)) {
			return true;
		}

		return false;
	}

	private static boolean isInMoveSpace(final MouseEvent pE) {
		return isInMoveSpace(pE.getX(), pE.getY());
	}

	/**
	 * Resize is tested after move, so where the zones overlap, such as the top-right corner,
	 * RESIZE wins when resizing is enabled.
	 */
	private Mode getMode(final MouseEvent pE) {
		Mode mode = Mode.$INVALID$;
		if (isInMoveSpace(pE)) {
			mode = Mode.MOVE;
		}

		if (mEnableResize && isInResizeSpace(pE)) {
			mode = Mode.RESIZE;
		}

		return mode;
	}

	@Override
	public void mousePressed(final MouseEvent pE) {
		final int x = pE.getX();
		final int y = pE.getY();

		mMode = getMode(pE);
		switch (mMode) {
		// Component-relative start: the component moves with the pointer, so this grab offset
		// stays valid for the whole drag.
		case MOVE:
			mMouseDragStartX = x;
			mMouseDragStartY = y;
			break;
		case RESIZE:
			// Screen coordinates and the size at press are kept, so every drag event resizes
			// against the original size rather than adding up steps.
			mMouseDragStartX = pE.getXOnScreen();
			mMouseDragStartY = pE.getYOnScreen();

			mComponentWidth = mComponent.getWidth();
			mComponentHeight = mComponent.getHeight();
			break;
		}
	}

	@Override
	public void mouseDragged(final MouseEvent pE) {
		switch (mMode) {
		case MOVE: {
			// Pressing at (3,4) and dragging to (8,4) moves the component 5 pixels right, which
			// puts the pointer back at (3,4) relative to it.
			final int deltaX = pE.getX() - mMouseDragStartX;
			final int deltaY = pE.getY() - mMouseDragStartY;

			final int newX = mComponent.getX() + deltaX;
			final int newY = mComponent.getY() + deltaY;

			mComponent.setLocation(newX, newY);
			break;
		}
		case RESIZE: {
			final int deltaX = pE.getXOnScreen() - mMouseDragStartX;
			final int deltaY = pE.getYOnScreen() - mMouseDragStartY;

			// Width 50 dragged by -60 gives 5 rather than -10; the height floor is twice
			// RESIZE_SPACE.
			final int newWidth = Math.max(mComponentWidth + deltaX, RESIZE_SPACE);
			final int newHeight = Math.max(mComponentHeight + deltaY, RESIZE_SPACE * 2);

			mComponent.setSize(newWidth, newHeight);
			break;
		}
		}
		// Runs after every drag event, whatever the mode.
		if (mCallbackLambda != null) {
			mCallbackLambda.run();
		}
	}

	/**
	 * The cursor only changes on plain moves, so it keeps its shape while a drag is under way.
	 */
	@Override
	public void mouseMoved(final MouseEvent pE) {
		// set mouse cursor to MOVE/RESIZE
		mComponent.setCursor(getMode(pE).mCursor);
	}

	@Override
	public void mouseClicked(final MouseEvent pE) {
	}

	@Override
	public void mouseReleased(final MouseEvent pE) {
	}

	@Override
	public void mouseEntered(final MouseEvent pE) {
	}

	@Override
	public void mouseExited(final MouseEvent pE) {

	}

	/**
	 * Each mode carries the cursor that mouseMoved shows for it.
	 */
	private static enum Mode {
		/** INIT VALUE */
		$INVALID$(CURSOR_DEFAULT),
		MOVE(CURSOR_MOVE),
		RESIZE(CURSOR_RESIZE);

		public final Cursor mCursor;

		private Mode(final Cursor mCursor) {
			this.mCursor = mCursor;
		}
	}

}
