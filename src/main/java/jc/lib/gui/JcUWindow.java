/*
 * Static helpers for Swing top-level containers: binding keys (Escape in particular) to actions,
 * applying a JFrame's or JDialog's default close operation, sizing and centering windows, a wait
 * cursor via the glass pane, and building modal JcGResultDialog instances around a message
 * component. Key bindings go through registerKeyboardAction on pContainer.getComponents()[0] with
 * WHEN_IN_FOCUSED_WINDOW, so the container must already have a JComponent as its first child; for
 * a JFrame or JDialog that child is the JRootPane. Close handling knows only JFrame and JDialog
 * and throws IllegalArgumentException for any other container.
 */
package jc.lib.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;
import javax.swing.WindowConstants;
import javax.swing.border.LineBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import jc.lib.collection.tuples.JcPair;
import jc.lib.gui.controls.button.JcCButton;
import jc.lib.gui.font.JcUFont;
import jc.lib.gui.input.mouse.JcComponentMouseDrag;
import jc.lib.gui.window.dialog.JcGResultDialog;
import jc.lib.lang.JcULambda;
import jc.lib.lang.exception.notimplemented.JcXNotImplementedCaseException;
import jc.lib.lang.thread.JcUThread;
import jc.lib.lang.thread.event.JcEvent;

public class JcUWindow {

	/**
	 * Applies the default close operation of the pair's container: dispose, nothing,
	 * System.exit(0) or hide. The key code in the pair is ignored, and an unlisted close operation
	 * value throws JcXNotImplementedCaseException.
	 */
	public static JcULambda.JcLambda_T<JcPair<Container, Integer>> CLOSE_OPERATION = new JcULambda.JcLambda_T<JcPair<Container, Integer>>() {
		@Override
		public void run(JcPair<Container, Integer> pItem) {
			final Container cont = pItem.First;
			final int closeOp = JcUWindow.getDefaultCloseOperation(cont);
			switch (closeOp) {
				case WindowConstants.DISPOSE_ON_CLOSE:
					JcUWindow.dispose(cont);
					break;
				case WindowConstants.DO_NOTHING_ON_CLOSE:
					break;
				case WindowConstants.EXIT_ON_CLOSE:
					System.exit(0);
					break;
				case WindowConstants.HIDE_ON_CLOSE:
					cont.setVisible(false);
					break;
				default:
					throw new JcXNotImplementedCaseException(Integer.valueOf(closeOp));
			}
		}
	};

	/**
	 * Global switch read by debugBorder; while false, debugBorder does nothing.
	 */
	private static boolean _debugMode = false;

	/**
	 * The key stroke has no modifiers, so it fires only on the bare key, and the lambda receives
	 * the container together with the key code that was registered.
	 */
	public static void registerKeyboardAction(Container pContainer, int pKeyCode, final JcULambda.JcLambda_T<JcPair<Container, Integer>> pLambda) {
		final JComponent c = (JComponent) pContainer.getComponents()[0];
		final int keyCode = pKeyCode;
		final KeyStroke s = KeyStroke.getKeyStroke(keyCode, 0);
		c.registerKeyboardAction(pEvent -> pLambda.run(new JcPair<>(pContainer, pKeyCode)), s, JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	/**
	 * Only the event's key code is used; its modifiers are dropped.
	 */
	public static void registerKeyboardAction(Container pContainer, KeyEvent pKeyCode, final JcULambda.JcLambda_T<JcPair<Container, Integer>> pLambda) {
		registerKeyboardAction(pContainer, pKeyCode.getKeyCode(), pLambda);
	}

	public static void registerCloseOnEscape(Container pContainer) {
		registerKeyboardAction(pContainer, KeyEvent.VK_ESCAPE, CLOSE_OPERATION);
	}

	/**
	 * Reads the close operation at the moment Escape is pressed, so a later
	 * setDefaultCloseOperation still takes effect; the mapping is the same as in CLOSE_OPERATION.
	 */
	public static void activate_CloseOnEscape(Container pCont) {
		final JComponent c = (JComponent) pCont.getComponents()[0];
		c.registerKeyboardAction(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				final int closeOp = JcUWindow.getDefaultCloseOperation(pCont);
				switch (closeOp) {
					case WindowConstants.DISPOSE_ON_CLOSE:
						JcUWindow.dispose(pCont);
						break;
					case WindowConstants.DO_NOTHING_ON_CLOSE:
						break;
					case WindowConstants.EXIT_ON_CLOSE:
						System.exit(0);
						break;
					case WindowConstants.HIDE_ON_CLOSE:
						pCont.setVisible(false);
						break;
					default:
						throw new JcXNotImplementedCaseException(Integer.valueOf(closeOp));
				}
			}
		}, KeyStroke.getKeyStroke("ESCAPE"), JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	/**
	 * Sets the close operation before registering Escape, so the handler applies it; the enum
	 * overload below does the same with the enum's window constant.
	 */
	public static void activate_CloseOnEscape(Container pCont, int pDefualtCloseOperation) {
		setDefaultCloseOperation(pCont, pDefualtCloseOperation);
		activate_CloseOnEscape(pCont);
	}

	public static void activate_CloseOnEscape(Container pCont, JcEDefaultCloseOperation pDefualtCloseOperation) {
		setDefaultCloseOperation(pCont, pDefualtCloseOperation.getWindowConstant());
		activate_CloseOnEscape(pCont);
	}

	/**
	 * Only JFrame and JDialog expose a close operation; any other container, including a plain
	 * Window, throws IllegalArgumentException.
	 */
	public static int getDefaultCloseOperation(Container pCont) {
		if (pCont instanceof JFrame) {
			return ((JFrame) pCont).getDefaultCloseOperation();
		} else if (pCont instanceof JDialog) {
			return ((JDialog) pCont).getDefaultCloseOperation();
		} else {
			throw new IllegalArgumentException(pCont + " does not have a default close operation!");
		}
	}

	public static void setDefaultCloseOperation(Container pCont, int pDefualtCloseOperation) {
		if (pCont instanceof JFrame) {
			((JFrame) pCont).setDefaultCloseOperation(pDefualtCloseOperation);
		} else if (pCont instanceof JDialog) {
			((JDialog) pCont).setDefaultCloseOperation(pDefualtCloseOperation);
		} else {
			throw new IllegalArgumentException(pCont + " does not have a default close operation!");
		}
	}

	public static void dispose(Container pCont) {
		if (pCont instanceof JFrame) {
			((JFrame) pCont).dispose();
		} else if (pCont instanceof JDialog) {
			((JDialog) pCont).dispose();
		} else {
			throw new IllegalArgumentException(pCont + " cannot be disposed!");
		}
	}

	/**
	 * The two values set the minimum size, while the preferred size becomes Short.MAX_VALUE
	 * (32767) in both directions, so layouts that use preferred size stretch the component as far
	 * as they allow.
	 */
	public static void setPrefMaxSize(Component pComp, int pMinWidth, int pMinHeight) {
		pComp.setMinimumSize(new java.awt.Dimension(pMinWidth, pMinHeight));
		pComp.setPreferredSize(new java.awt.Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
	}

	@Deprecated
	public static Dimension getTextDimension(Font pFont, String pString) {
		return JcUFont.getTextDimension(pFont, pString);
	}

	/**
	 * Adds a LineBorder only while setDebugMode(true) is in effect, replacing any border the
	 * component already had.
	 */
	public static void debugBorder(JComponent pComponent, Color pColor) {
		if (_debugMode)
			pComponent.setBorder(new LineBorder(pColor));
	}

	public static void setDebugMode(boolean pB) {
		_debugMode = pB;
	}

	public static void drawString(Graphics pG, final String pName, int pX, int pY) {
		final String[] lines = pName.split("\n");
		int y = pY;
		final Dimension dim = JcUFont.getTextDimension(pG.getFont(), pName);
		final int lineHeight = dim.height / lines.length;
		for (String l : lines) {
			final int x = pX + (dim.width - JcUFont.getTextWidth(pG.getFont(), l)) / 2;
			pG.drawString(l, x, y);
			y += lineHeight;
		}
	}

	/**
	 * Escape without modifiers; the listener alone decides what happens, and no close handling is
	 * added.
	 */
	public static void addKeyCatch_Escape(Container pCont, ActionListener pActionListener) {
		JcUWindow.addKeyCatch(pCont, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), pActionListener);
	}

	/**
	 * pKeyName uses KeyStroke's text format, such as "ESCAPE" or "control S".
	 */
	public static void addKeyCatch(Container pCont, String pKeyName, ActionListener pActionListener) {
		final JComponent c = (JComponent) pCont.getComponents()[0];
		c.registerKeyboardAction(pActionListener, KeyStroke.getKeyStroke(pKeyName), JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	public static void addKeyCatch(Container pCont, int pKeyCode, ActionListener pActionListener) {
		final JComponent c = (JComponent) pCont.getComponents()[0];
		c.registerKeyboardAction(pActionListener, KeyStroke.getKeyStroke(pKeyCode, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	public static void addKeyCatch(Container pCont, KeyStroke pKeyStroke, ActionListener pActionListener) {
		final JComponent c = (JComponent) pCont.getComponents()[0];
		c.registerKeyboardAction(pActionListener, pKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	/**
	 * pInputEvent is the modifier mask passed to KeyStroke, for example InputEvent.CTRL_DOWN_MASK.
	 */
	public static void addKeyCatch(Container pCont, int pKeyEvent, int pInputEvent, ActionListener pActionListener) {
		addKeyCatch(pCont, KeyStroke.getKeyStroke(pKeyEvent, pInputEvent), pActionListener);
	}

	/**
	 * ancestorRemoved fires when the component or an ancestor is removed from the hierarchy or
	 * made invisible, so pRunnable can run more than once, for example each time a hosting dialog
	 * is hidden.
	 */
	public static void addDisposeListener(JComponent pConfigPanel, final Runnable pRunnable) {
		pConfigPanel.addAncestorListener(new AncestorListener() {
			@Override
			public void ancestorRemoved(AncestorEvent pEvent) {
				pRunnable.run();
			}

			@Override
			public void ancestorMoved(AncestorEvent pEvent) {
			}

			@Override
			public void ancestorAdded(AncestorEvent pEvent) {
			}
		});
	}

	/**
	 * Size of the primary screen from the default toolkit; getScreenRect places it at origin 0,0.
	 */
	public static Dimension getScreenDim() {
		return Toolkit.getDefaultToolkit().getScreenSize();
	}

	public static Rectangle getScreenRect() {
		return new Rectangle(getScreenDim());
	}

	/**
	 * A 1920x1080 screen and an 800x600 container give bounds 560, 240, 800, 600; a container
	 * larger than the screen gets negative coordinates.
	 */
	public static void placeInScreenMid(Container pCont, int pWidth, int pHeight) {
		final int left = (getScreenDim().width - pWidth) / 2;
		final int height = (getScreenDim().height - pHeight) / 2;
		pCont.setBounds(left, height, pWidth, pHeight);
	}

	/**
	 * Uses the parent's x and y, which are relative to its own parent unless pParent is itself a
	 * window; a parent at x 100 and width 400 with a window 200 wide gives x = 300 - 100 = 200.
	 */
	public static void placeInCenter(Window pWindow, Component pParent) {
		int parentCenterX = pParent.getX() + pParent.getWidth() / 2;
		int parentCenterY = pParent.getY() + pParent.getHeight() / 2;
		int x = parentCenterX - pWindow.getWidth() / 2;
		int y = parentCenterY - pWindow.getHeight() / 2;
		pWindow.setLocation(x, y);
	}

	/**
	 * Centers within a region of the given size that starts at origin 0,0.
	 */
	public static void placeInCenter(Window pWindow, Dimension pCenterInDimension) {
		int w2 = (pCenterInDimension.width - pWindow.getWidth()) / 2;
		int h2 = (pCenterInDimension.height - pWindow.getHeight()) / 2;
		pWindow.setLocation(w2, h2);
	}

	/**
	 * The local named y holds the horizontal offset and x the vertical one, and setBounds receives
	 * them as left and top.
	 */
	public static void centerOnScreen(Window pWindow, int pWidth, int pHeight) {
		final Dimension sd = getScreenDim();
		final int y = (sd.width - pWidth) / 2;
		final int x = (sd.height - pHeight) / 2;
		pWindow.setBounds(y, x, pWidth, pHeight);
	}

	/**
	 * Uses the window's current size, so it should run after pack or setSize.
	 */
	public static void centerOnScreen(Window pWindow) {
		centerOnScreen(pWindow, pWindow.getWidth(), pWindow.getHeight());
	}

	/**
	 * Showing the glass pane makes its wait cursor apply across the whole window.
	 */
	public static void setMouseCursor_working(RootPaneContainer pWindow) {
		final Component gp = pWindow.getGlassPane();
		gp.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		gp.setVisible(true);
	}

	/**
	 * Leaves the glass pane visible, now with the default cursor.
	 */
	public static void setMouseCursor_normal(RootPaneContainer pWindow) {
		final Component gp = pWindow.getGlassPane();
		gp.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		gp.setVisible(true);
	}

	/**
	 * Walks up getParent until a Window is found; a null component, or a chain that reaches no
	 * Window, ends at JOptionPane's shared root frame, which throws HeadlessException in a
	 * headless environment.
	 */
	public static java.awt.Window getWindowForComponent(Component parentComponent) throws HeadlessException {
		if (parentComponent == null)
			return JOptionPane.getRootFrame();
		if (parentComponent instanceof java.awt.Window)
			return (java.awt.Window) parentComponent;
		return getWindowForComponent(parentComponent.getParent());
	}

	/**
	 * Demo: two buttons switch the cursor, then the content pane is shown in a message dialog and
	 * the frame itself in a modal dialog, which unwraps it to its content pane.
	 */
	public static void main(String[] args) {
		final JFrame f = new javax.swing.JFrame();
		f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		f.setBounds(100, 100, 800, 600);

		f.add(new JcCButton("go", e -> JcUWindow.setMouseCursor_working(f)));
		f.add(new JcCButton("stop", e -> JcUWindow.setMouseCursor_normal(f)), BorderLayout.EAST);

		f.getContentPane().setPreferredSize(new Dimension(800, 300));

		showDialog(null, f.getContentPane(), "aaa", JcEMessageType.PLAIN_MESSAGE, null);
		showDialog(null, f, "lol", JcEDefaultCloseOperation.DISPOSE);
	}

	public static JcComponentMouseDrag addComponentMouseDrag(Component pComponent, boolean pEnableResize, Runnable pCallbackLambda) {
		return new JcComponentMouseDrag(pComponent, pEnableResize, pCallbackLambda);
	}

	@Deprecated
	public static void showDialog(Component pParent, Object pMessage, String pTitle, JcEMessageType pMessageType, Icon pIcon) {
		// pMessageType.getCode() supplies the JOptionPane message type constant.
		JOptionPane.showMessageDialog(pParent, pMessage, pTitle, pMessageType.getCode(), pIcon);
	}

	public static void showDialog(Component pParent, Component pMessage, String pTitle) throws HeadlessException {
		showDialog(pParent, pMessage, pTitle, JcEDefaultCloseOperation.DISPOSE);
	}

	/**
	 * Blocks in setVisible because the dialog is modal, then disposes it after it has been closed.
	 */
	public static void showDialog(Component pParent, Component pMessage, String pTitle, JcEDefaultCloseOperation pEscapeOp, JcEvent<?>... pOnEvents) throws HeadlessException {
		final JcGResultDialog dialog = createDialog(pParent, pMessage, pTitle, pEscapeOp, pOnEvents);
		dialog.setVisible(true);
		dialog.dispose();
	}

	public static JcGResultDialog createDialog(Component pParent, Component pMessage, String pTitle) throws HeadlessException {
		return createDialog(pParent, pMessage, pTitle, JcEDefaultCloseOperation.DISPOSE);
	}

	public static JcGResultDialog createDialog(Component pParent, Component pMessage, String pTitle, JcEDefaultCloseOperation pEscapeOp, JcEvent<?>... pOnEvents) throws HeadlessException {
		return createDialog_(pParent, pMessage, pTitle, false, pEscapeOp, pOnEvents);
	}
	
	/**
	 * Same as createDialog, but with the OK/Cancel button panel shown.
	 */
	public static JcGResultDialog createConfirm(Component pParent, Component pMessage, String pTitle, JcEDefaultCloseOperation pEscapeOp, JcEvent<?>... pOnEvents) throws HeadlessException {
		return createDialog_(pParent, pMessage, pTitle, true, pEscapeOp, pOnEvents);
	}

	public static JcGResultDialog createDialog_(Component pParent, Component pMessage, String pTitle, final boolean pHasOkCancel, JcEDefaultCloseOperation pEscapeOp, JcEvent<?>... pOnEvents)
			throws HeadlessException {
		final java.awt.Window window = getWindowForComponent(pParent);
		// The dialog is owned by the window that contains pParent and is created modal.
		final JcGResultDialog dialog = new JcGResultDialog(window, pTitle, true);

		// Escape and every passed event both apply pEscapeOp to the dialog; the listeners stay on
		// the events after the dialog closes.
		addKeyCatch_Escape(dialog, pEvent -> pEscapeOp.applyTo(dialog));

		for (JcEvent<?> e : pOnEvents) {
			e.addListener(pEvent -> pEscapeOp.applyTo(dialog));
		}

		// A window cannot be added to a container, so a JFrame or other root pane container passed
		// as the message contributes only its content pane, which is moved into the dialog.
		final Component message = pMessage instanceof RootPaneContainer ? ((RootPaneContainer) pMessage).getContentPane() : pMessage;

		final Container contentPane = dialog.getContentPane2();
		contentPane.setLayout(new BorderLayout());
		contentPane.add(message, BorderLayout.CENTER);
		// The button panel shows only when createConfirm asked for OK/Cancel.
		dialog.setButtonPanelVisible(pHasOkCancel);
		dialog.setResizable(false);
		// Packing before setLocationRelativeTo lets the centering use the dialog's final size.
		dialog.pack();
		dialog.setLocationRelativeTo(pParent);
		dialog.setModal(true);
		return dialog;
	}

	/**
	 * Forwards mouseWheelEvents to the parent as dispatched event enabling the parents own scrollable to react to the wheel roll
	 * 
	 * @param pComponent the sub-component
	 * @param pParent    the parent
	 */
	public static void passMouseWheelEventsToParent(Component pComponent, Component pParent) {
		// The copy uses pParent as its source, fixed coordinates 1,1 and no popup trigger, and
		// keeps the time, modifiers, click count and scroll data, so a scrollable parent reacts as
		// if it were wheeled directly.
		pComponent.addMouseWheelListener(pE -> pParent.dispatchEvent(new MouseWheelEvent(pParent, pE.getID(), pE.getWhen(), pE.getModifiers(), 1, 1,
				pE.getClickCount(), false, pE.getScrollType(), pE.getScrollAmount(), pE.getWheelRotation())));
	}

	public static void setIcon(Class<?> pRepoClass, String pRelativeResourceString, JFrame pTargetWindow) {
		try {
			final BufferedImage icon;
			// The resource path resolves relative to pRepoClass's package unless it starts with
			// "/".
			try (final InputStream res = pRepoClass.getResourceAsStream(pRelativeResourceString);) {

				// A missing resource only prints a warning; ImageIO.read then gets null and throws
				// IllegalArgumentException, which the outer catch prints, so no icon is set.
				if (res == null) {
					System.err.println("Warning: resource '" + pRelativeResourceString + "' not found!");
					JcUThread.printHere(System.err);
				}
				icon = ImageIO.read(res);
				// ImageIO.read returns null for data no registered reader understands, and
				// setIconImage then receives null.
				if (icon == null) {
					System.err.println("Warning: resource '" + pRelativeResourceString + "' present but not a valid image!");
					JcUThread.printHere(System.err);
				}
				pTargetWindow.setIconImage(icon);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
