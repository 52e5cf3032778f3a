/*
 * Shows a secret string in a text field as a flickering scramble while the field is focused,
 * hovered or made visible, and as a row of asterisks at other times. setText only stores the real
 * text in mText. A daemon thread started by startDisplayThread rebuilds a partly randomized copy
 * every 50 ms and hands it to the Swing event thread. On focus loss, mouse exit or hiding,
 * stopDisplay clears mThread, which ends the loop, and writes the mask. Each display thread checks
 * that mThread still refers to itself, so a restart or a stop retires the old thread without
 * locking.
 */
package jc.lib.gui.controls.text;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jc.lib.lang.string.JcUString;
import jc.lib.lang.thread.JcUThread;

public class JcCSecureDisplay extends JTextField {
	private static final long serialVersionUID = -5500663582245556289L;

	/**
	 * Real text, kept apart from what the field draws; while it is null, buildString yields null
	 * and the mask is empty.
	 */
	private String mText = null;
	/**
	 * Identity of the only display thread allowed to update the field; volatile because listeners
	 * write it and the display thread reads it on every loop.
	 */
	private volatile Thread mThread;
	/**
	 * Chance from 0 to 1 that a position shows its real character in a frame; 1 shows the text
	 * plainly, and 0 almost never shows it.
	 */
	private float mLetterProbability = 0.5f;

	public JcCSecureDisplay() {
		// A monospaced font keeps every scrambled frame and the asterisk mask the same width as
		// the real text.
		setFont(new Font("monospaced", Font.PLAIN, 12));
		addFocusListener(new FocusListener() {

			@Override
			public void focusLost(FocusEvent pE) {
				System.out.println("JcCSecureDisplay.JcCSecureDisplay().new FocusListener() {...}.focusLost()");
				stopDisplay();
			}

			@Override
			public void focusGained(FocusEvent pE) {
				System.out.println("JcCSecureDisplay.JcCSecureDisplay().new FocusListener() {...}.focusGained()");
				startDisplayThread();
			}
		});
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseExited(MouseEvent pE) {
				System.out.println("JcCSecureDisplay.JcCSecureDisplay().new MouseAdapter() {...}.mouseExited()");
				stopDisplay();
			}
			@Override
			public void mouseEntered(MouseEvent pE) {
				System.out.println("JcCSecureDisplay.JcCSecureDisplay().new MouseAdapter() {...}.mouseEntered()");
				startDisplayThread();
			}
		});
	}

	public void setLetterProbability(float pLetterProbability) {
		mLetterProbability = pLetterProbability;
	}
	public float getLetterProbability() {
		return mLetterProbability;
	}


	/**
	 * Only stores the text; what is drawn changes on the next display frame or when stopDisplay
	 * masks it.
	 */
	@Override
	public void setText(String pText) {
		System.out.println("JcCSecureDisplay.setText()");
		mText = pText;
	}
	/**
	 * Returns the stored real text, not the scrambled or masked content on screen.
	 */
	@Override
	public String getText() {
		return mText;
	}

	@Override
	public void setVisible(boolean pVisible) {
		System.out.println("JcCSecureDisplay.setVisible()");
		super.setVisible(pVisible);

		if(pVisible) {
			startDisplayThread();
		} else {
			stopDisplay();
		}
	}

	private void startDisplayThread() {
		// Replacing mThread makes any earlier display thread leave its loop at its next check; as
		// a daemon thread it does not keep the JVM running.
		final Thread t = new Thread(()->runDisplay(), "JcCSecureDisplay.runDisplay()");
		t.setDaemon(true);
		mThread = t;
		t.start();
	}

	/** Displays the text. Exits if made invisible*/
	private void runDisplay() {
		final Thread self = Thread.currentThread();
		while(isVisible() && self==mThread) {
			final String msg = buildString();
			SwingUtilities.invokeLater(() -> {
				// Drops frames queued before a stop or restart, so a late frame cannot overwrite
				// the asterisk mask.
				if(mThread!=self) return;
				try {
					super.setText(msg);
				} catch (Exception e) {
					// ignore
				}
			});
			// Limits updates to at most about 20 frames per second.
			JcUThread.sleep(50);
		}
	}

	private void stopDisplay() {
		// Clearing mThread first lets both the loop and any queued frame see that they are stale.
		final Thread stopThread = mThread;
		mThread = null;
		if(stopThread!=null)
			stopThread.interrupt();

		// Mask the text
		final String text = mText!=null?JcUString.createString("*", mText.length()):"";
		super.setText(text);
	}

	private String buildString() {
		if(mText==null) return null;
		if(mText.length()<1) return "";

		final char[] chars = new char[mText.length()];
		for(int i=0; i<chars.length; i++) {
			final double rnd = Math.random();
			// With the default 0.5, about half the positions show their real character in each
			// frame, and the positions differ from frame to frame.
			chars[i] = rnd<=mLetterProbability?mText.charAt(i):getRandomChar();
		}

		final String ret = new String(chars);
		return ret;
	}

	private static char getRandomChar() {
		// Math.random() is below 1, so the index falls in 32..126, the printable ASCII range.
		final int charIndex = (int)(32 + (Math.random()*95));
		return (char)charIndex;
	}

	public static void main(String[] args) {
		final JFrame f = new JFrame();
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.setBounds(200, 200, 400, 400);

		final JcCSecureDisplay d = new JcCSecureDisplay();
		d.setText("Welcome to the 21st century, traveller.");
		f.add(d, BorderLayout.NORTH);

		final JButton btn = new JButton("Test");
		f.add(btn, BorderLayout.SOUTH);

		f.setVisible(true);
		// Moves focus to the button so the field starts without focus; clicking or hovering over
		// the field then starts the display.
		btn.requestFocus();
		btn.requestFocusInWindow();
	}
}
