/*
 * Undecorated, see-through, always-on-top frame with a close button that disposes it. Escape also
 * closes it, through JcUWindow. Disposal fires a Disposing event before teardown and a Disposed
 * event after it. While auto-positioning is on, the frame is pinned to the screen's top right. The
 * setBounds override does this on resize or move, and so does a background JcThread started by
 * setAutoSetToTopRight(true). main is a demo that repaints random rectangles every second,
 * forever.
 */
package jc.lib.gui.window.frame;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagLayout;

import jc.lib.gui.JcUWindow;
import jc.lib.gui.colors.JcUColor;
import jc.lib.gui.controls.button.JcCCloseButton;
import jc.lib.lang.thread.JcThread;
import jc.lib.lang.thread.JcUThread;
import jc.lib.lang.thread.event.JcEvent;

public class JcGOverlayFrame extends JcFrame {
	private static final long serialVersionUID = -5447186939924287809L;
	
	public static void main(String[] args) {
		final JcGOverlayFrame w = new JcGOverlayFrame() {
			private static final long serialVersionUID = 1842932273660828463L;
			@Override
			public void paint(Graphics pG) {
				super.paint(pG);
				pG.setColor(JcUColor.getRandomColor());
				for (int i = 0; i < 1000; ++i) {
					pG.fillRect((int) (Math.random() * 400), (int) (Math.random() * 400), (int) (Math.random() * 20), (int) (Math.random() * 20));
				}
			}
		};
		w.setVisible(true);
		w.setBounds(200, 200, 800, 600);
		while (true) {
			w.repaint();
			JcUThread.sleep(1000);
		}
	}

	///////////////////////////////////////////////////////////////////////////
	
	public final JcEvent<JcGOverlayFrame> EVENT_Frame_Disposing = new JcEvent<JcGOverlayFrame>();
	public final JcEvent<JcGOverlayFrame> EVENT_Frame_Disposed 	= new JcEvent<JcGOverlayFrame>();
	
	private boolean mAutoSetToTopRight								= true;
	/**
	 * The flag starts true, but this thread starts only through setAutoSetToTopRight(true). Until
	 * then only setBounds pins the frame.
	 */
	private final JcThread mWindowPosCheckingThread					= new JcThread(() -> runWindowPosCheckingThread(), true);
	
	/**
	 * Vertical gap kept below the screen's top edge when pinned.
	 */
	public static final int WINDOWS_CLOSE_BUTTONS_Y					= 20;
	
	///////////////////////////////////////////////////////////////////////////
	
	public JcGOverlayFrame() {
		super("Ficken!");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		JcUWindow.activate_CloseOnEscape(this);
		// Must run here, before the frame becomes displayable, because setType rejects displayable
		// windows.
		setVisibleInTaskbar(false);
		setUndecorated(true);
		setLayout(new GridBagLayout());
		setLocationRelativeTo(null);
		// A translucent frame background needs the frame to be undecorated, which is why
		// setUndecorated comes first.
		setBackground(new Color(0, 0, 0, 0)); // make window transparent
		setAlwaysOnTop(true);
		// This replaces the GridBagLayout set above.
		setLayout(null);
		
		final JcCCloseButton closeButton = new JcCCloseButton(s -> dispose());
		add(closeButton);
	}
	
	public boolean isAutoSetToTopRight()					{ return mAutoSetToTopRight; }
	public void setAutoSetToTopRight(boolean pAutoSetToTopRight) {
		this.mAutoSetToTopRight = pAutoSetToTopRight;
		if (pAutoSetToTopRight)
			mWindowPosCheckingThread.runInNewThread();
		else
			mWindowPosCheckingThread.terminate();
	}

	@Override
	public void paint(Graphics pG) {
		super.paint(pG);
		final int w = getWidth();
		final int h = getHeight();
		pG.setColor(new Color(0, 0, 0, 50));
		// Black at alpha 50 of 255 draws faint edges: 60 px along the top right, the full right
		// side, and 20 px at the bottom right.
		pG.drawLine(w - 60, 0, w, 0); // top line
		pG.drawLine(w - 1, 0, w - 1, h); // right line
		pG.drawLine(w - 20, h - 1, w, h - 1); // bottom line
	}

	
	@Override
	public void dispose() {
		// The thread stops first so it cannot move a disposed frame. Disposing fires while the
		// frame still exists, and Disposed fires after super.dispose.
		mWindowPosCheckingThread.terminate(); 
		EVENT_Frame_Disposing.trigger(this);
		super.dispose();
		EVENT_Frame_Disposed.trigger(this);
	}
	
	public void setLocationToTopRight() {
		final Dimension sd	= JcUWindow.getScreenDim();
		// On a 1920 px wide screen, an 800 px frame goes to x = 1120, y = 20.
		setLocation(sd.width-getWidth(), WINDOWS_CLOSE_BUTTONS_Y);
	}
	
	/**
	 * Each call puts the frame back at top right if it has moved, then sleeps 1000 ms.
	 */
	private void runWindowPosCheckingThread() {
		System.out.println("JcGOverlayFrame.runWindowPosCheckingThread()");
		final Dimension sd = JcUWindow.getScreenDim();
		final int x = sd.width-getWidth();
		final int y = WINDOWS_CLOSE_BUTTONS_Y;
		if (getX() != x || getY() != WINDOWS_CLOSE_BUTTONS_Y) {
			setLocation(x, WINDOWS_CLOSE_BUTTONS_Y);
		}
		JcUThread.sleep(1000);
	}
	
	@Override
	public void setBounds(int pX, int pY, int pWidth, int pHeight) {
		System.out.println("JcGOverlayFrame.setBounds()");
		// Old bounds are read before super.setBounds. Both X and Y must change: moving from
		// (200,200) to (300,200) gives false.
		final boolean locationDiffers = pX != this.getX() && pY != this.getY();
		final boolean sizeDiffers = pWidth != this.getWidth() && pHeight != this.getHeight();
		super.setBounds(pX, pY, pWidth, pHeight);
		if (isAutoSetToTopRight() && (locationDiffers|| sizeDiffers))
			setLocationToTopRight();
	}
	
}
