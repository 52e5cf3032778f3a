/*
 * Static Swing helpers for windows: Escape-key closing driven by a frame's or dialog's default
 * close operation, layout switching, text measuring and centred multi-line drawing, screen
 * placement, a wait cursor through the glass pane, and modal dialog building. The frame/dialog
 * helpers check for JFrame and JDialog and throw IllegalArgumentException for any other container.
 * Dialogs flow from showDialog through createDialog to createDialog_, which builds a
 * JcResultDialog, wires Escape and caller events to an EDefaultCloseOperation, packs and positions
 * it; showDialog then blocks on the modal setVisible and disposes afterwards. The debug flag is
 * static, so one setDebugMode call affects every later debugBorder call.
 */
package jc.lib.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.awt.LayoutManager2;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.LineBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import jc.lib.exception.notimplemented.JcNotImplementedCaseException;
import jc.lib.gui.controls.JcButton;
import jc.lib.gui.input.mouse.JcComponentMouseDrag;
import jc.lib.gui.layout.JcELayout;
import jc.lib.lang.string.JcUString;
import jc.lib.lang.thread.event.JcEvent;
import jc.lib.thread.JcThreads;

@SuppressWarnings("serial")
public class JcWindowSupport {

	/**
	 * Fully transparent colour (alpha 0); it only shows through as a window background where
	 * per-pixel translucency is supported.
	 */
	public static final Color	TRANSPARENT			= new Color(0, 0, 0, 0);
	private static boolean		_debugMode			= false;

	/**
	 * Precondition: pCont has at least one child and its first child is a JComponent, else
	 * indexing or the cast fails; for a JFrame or JDialog that child is the root pane.
	 */
	public static void activate_CloseOnEscape(Container pCont) {

		final Component[] components = pCont.getComponents();
		final JComponent c = (JComponent) components[0];

		// WHEN_IN_FOCUSED_WINDOW fires the binding whenever the window has focus, no matter which
		// child owns the keyboard focus.
		c.registerKeyboardAction(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent pArg0) {
				// The close operation is read when Escape is pressed, not when the binding is
				// registered, so a later setDefaultCloseOperation changes what Escape does.
				final int closeOperation = getDefaultCloseOperation(pCont);
				switch (closeOperation) {
				case JFrame.DISPOSE_ON_CLOSE:
					dispose(pCont);
					break;
				case JFrame.EXIT_ON_CLOSE:
					System.exit(0);
					break;
				case JFrame.HIDE_ON_CLOSE:
					pCont.setVisible(false);
					break;
				case JFrame.DO_NOTHING_ON_CLOSE:
					break;
				default:
					// Any value outside the four window constants ends here.
					throw new JcNotImplementedCaseException(Integer.valueOf(closeOperation));
				}
			}
		}, KeyStroke.getKeyStroke("ESCAPE"), JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	public static void activate_CloseOnEscape(Container pCont, int pDefualtCloseOperation) {
		// This also changes what the title-bar close button does, not only the Escape key.
		setDefaultCloseOperation(pCont, pDefualtCloseOperation);

		activate_CloseOnEscape(pCont);
	}

	public static void activate_CloseOnEscape(Container pCont, EDefaultCloseOperation pDefualtCloseOperation) {
		setDefaultCloseOperation(pCont, pDefualtCloseOperation.getWindowConstant());

		activate_CloseOnEscape(pCont);
	}

	/**
	 * Only JFrame and JDialog are supported; any other container, including a plain JWindow,
	 * throws.
	 */
	public static int getDefaultCloseOperation(Container pCont) {
		if (pCont instanceof JFrame) {
			return ((JFrame) pCont).getDefaultCloseOperation();
		}
		if (pCont instanceof JDialog) {
			return ((JDialog) pCont).getDefaultCloseOperation();
		}
		throw new IllegalArgumentException(pCont + " does not have a default close operation!");
	}

	public static void setDefaultCloseOperation(Container pCont, int pDefualtCloseOperation) {
		if (pCont instanceof JFrame) {
			((JFrame) pCont).setDefaultCloseOperation(pDefualtCloseOperation);
		} else if (pCont instanceof JDialog) {
			((JDialog) pCont).setDefaultCloseOperation(pDefualtCloseOperation);
		} else
			throw new IllegalArgumentException(pCont + " does not have a default close operation!");
	}

	public static void dispose(Container pCont) {
		if (pCont instanceof JFrame) {
			((JFrame) pCont).dispose();
		} else if (pCont instanceof JDialog) {
			((JDialog) pCont).dispose();
		} else
			throw new IllegalArgumentException(pCont + " cannot be disposed!");
	}

	/**
	 * Dispatches to the typed overloads so the Box cases can replace the content pane, which a
	 * plain Container cannot offer.
	 */
	public static void setLayout(Container pContainer, JcELayout pLayout) {
		if (pContainer instanceof JFrame) {
			setLayout((JFrame) pContainer, pLayout);
		} else if (pContainer instanceof JDialog) {
			setLayout((JDialog) pContainer, pLayout);
		} else
			throw new IllegalArgumentException("Container " + pContainer + " is not of JFrame or JDialog!");
	}

	private static void setLayout(JFrame pFrame, JcELayout pLayout) {
		final LayoutManager2 layoutManager = pLayout.getLayout();
		switch (pLayout) {
		// A Box is built with its own BoxLayout bound to that box, so the whole content pane is
		// swapped instead of only setting a layout manager.
		case BOX_X:
			pFrame.setContentPane(Box.createHorizontalBox());
			break;
		case BOX_Y:
			pFrame.setContentPane(Box.createVerticalBox());
			break;
		default:
			// JFrame.setLayout forwards to the content pane by default, so the existing content
			// pane stays and only its layout changes.
			pFrame.setLayout(layoutManager);
			break;
		}
	}

	private static void setLayout(JDialog pDialog, JcELayout pLayout) {
		final LayoutManager2 layoutManager = pLayout.getLayout();

		switch (pLayout) {
		case BOX_X:
			pDialog.setContentPane(Box.createHorizontalBox());
			break;
		case BOX_Y:
			pDialog.setContentPane(Box.createVerticalBox());
			break;
		default:
			pDialog.setLayout(layoutManager);
			break;
		}
	}

	/**
	 * Sets the given minimum size and the largest possible preferred size.
	 * 
	 * @param pComp
	 * @param pMinWidth
	 * @param pMinHeight
	 */
	public static void setPrefMaxSize(Component pComp, int pMinWidth, int pMinHeight) {
		pComp.setMinimumSize(new Dimension(pMinWidth, pMinHeight));
		// Short.MAX_VALUE (32767) asks layouts for as much room as they will give while staying
		// small enough that summing a few such widths fits an int.
		pComp.setPreferredSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
	}

	public static int getTextWidth(Font pFont, String pString) {
		return getTextDimension(pFont, pString).width;
	}

	public static int getTextWidth(Graphics pG, String pString) {
		return getTextDimension(pG, pString).width;
	}

	public static int getTextHeight(Font pFont, String pString) {
		return getTextDimension(pFont, pString).height;
	}

	/**
	 * Returns null for a null Graphics, and 0x0 for null or empty text; otherwise the width is the
	 * widest line and the height is one font height per line.
	 */
	public static Dimension getTextDimension(Graphics pG, String pString) {
		if (pG == null) return null;
		if (pString == null || pString.isEmpty()) return new Dimension(0, 0);

		final FontMetrics fm = pG.getFontMetrics();
		double maxW = 0;
		double height = 0;

		for (String line : JcUString.toLines(pString)) {
			Rectangle2D bounds = fm.getStringBounds(line, pG);
			maxW = Math.max(maxW, bounds.getWidth());
			height += fm.getHeight();
		}
		// The widest line is rounded up, e.g. line widths 10.2 and 7.5 give 11.
		int w = (int) Math.ceil(maxW);

		return new Dimension(w, (int) height);
	}

	public static Dimension getTextDimension(Font pFont, String pString) {

		// Measures without any Graphics, using an identity render context with neither
		// antialiasing nor fractional metrics, so results can differ slightly from what a
		// configured Graphics would draw.
		if (pString == null || pString.isEmpty()) return new Dimension(0, 0);
		final String[] split = JcUString.toLines(pString);
		final FontRenderContext frc = new FontRenderContext(null, false, false);

		double maxW = 0;
		double height = 0;

		for (String line : split) {
			Rectangle2D bounds = pFont.getStringBounds(line, frc);
			maxW = Math.max(maxW, bounds.getWidth());
			// Height adds each line's own bounds height; the total is truncated to int, not
			// rounded.
			height += bounds.getHeight();
		}
		int w = (int) Math.ceil(maxW);

		return new Dimension(w, (int) height);
	}

	public static void debugBorder(JComponent pComponent, Color pColor) {
		// No-op until setDebugMode(true) has been called.
		if (!_debugMode) return;
		pComponent.setBorder(new LineBorder(pColor));
	}

	public static void setDebugMode(boolean pB) {
		_debugMode = pB;
	}

	/**
	 * Draws each line centred within the widest line's width; pY is the baseline of the first line
	 * and each later line moves down by the average line height.
	 */
	public static void drawString(Graphics pG, String pName, int pX, int pY) {
		final String[] lines = pName.split("\n");
		int y = pY;
		final Dimension dim = getTextDimension(pG.getFont(), pName);
		// Integer division: a measured height of 50 over 3 lines gives a step of 16.
		final int lineHeight = dim.height / lines.length;

		for (String line : lines) {
			final int x = (dim.width - getTextWidth(pG.getFont(), line)) / 2 + pX;
			pG.drawString(line, x, y);
			y += lineHeight;
		}
	}

	public static void addKeyCatch_Escape(Container pCont, ActionListener pActionListener) {
		addKeyCatch(pCont, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), pActionListener);
	}

	/**
	 * Same first-child precondition as activate_CloseOnEscape; an unparseable key name makes
	 * getKeyStroke return null.
	 */
	public static void addKeyCatch(Container pCont, String pKeyName, ActionListener pActionListener) {
		final Component[] components = pCont.getComponents();
		final JComponent c = (JComponent) components[0];

		c.registerKeyboardAction(pActionListener, KeyStroke.getKeyStroke(pKeyName), JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	public static void addKeyCatch(Container pCont, int pKeyCode, ActionListener pActionListener) {
		final Component[] components = pCont.getComponents();
		final JComponent c = (JComponent) components[0];

		// A modifier mask of 0 means the key matches only when pressed without Shift, Ctrl, Alt or
		// Meta.
		c.registerKeyboardAction(pActionListener, KeyStroke.getKeyStroke(pKeyCode, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	public static void addKeyCatch(Container pCont, KeyStroke pKeyStroke, ActionListener pActionListener) {
		final Component[] components = pCont.getComponents();
		final JComponent c = (JComponent) components[0];

		c.registerKeyboardAction(pActionListener, pKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	/**
	 * pInputEvent is a modifier mask such as InputEvent.CTRL_DOWN_MASK, passed straight to
	 * KeyStroke.getKeyStroke.
	 */
	public static void addKeyCatch(Container pCont, int pKeyEvent, int pInputEvent, ActionListener pActionListener) {
		addKeyCatch(pCont, KeyStroke.getKeyStroke(pKeyEvent, pInputEvent), pActionListener);
	}

	public static void addDisposeListener(JComponent pConfigPanel, Runnable pRunnable) {
		pConfigPanel.addAncestorListener(new AncestorListener() {
			@Override
			public void ancestorRemoved(AncestorEvent pEvent) {
				// ancestorRemoved also fires when the component or an ancestor is made invisible,
				// so the runnable can run more than once, for example on each hide.
				pRunnable.run();
			}

			@Override
			public void ancestorMoved(AncestorEvent pEvent) {}

			@Override
			public void ancestorAdded(AncestorEvent pEvent) {}
		});
	}

	public static Dimension getScreenDim() {
		return Toolkit.getDefaultToolkit().getScreenSize();
	}

	/**
	 * Example: a 1920x1080 screen and an 800x600 window give bounds (560, 240, 800, 600); a window
	 * larger than the screen gets a negative origin.
	 */
	public static void placeInScreenMid(Container pCont, int pWidth, int pHeight) {
		final int left = (getScreenDim().width - pWidth) / 2;
		final int height = (getScreenDim().height - pHeight) / 2;
		pCont.setBounds(left, height, pWidth, pHeight);
	}

	@Deprecated
	public static void placeInCenter(JFrame pFrame, Window pParent) {
		final int parentCenterX = pParent.getX() + pParent.getWidth() / 2;
		final int parentCenterY = pParent.getY() + pParent.getHeight() / 2;
	}

	/**
	 * Centres within a rectangle anchored at (0, 0), using the window's current size, so set or
	 * pack the size first.
	 */
	public static void placeInCenter(Window pWindow, Dimension pCenterInDimension) {
		final int w2 = (pCenterInDimension.width - pWindow.getWidth()) / 2;
		final int h2 = (pCenterInDimension.height - pWindow.getHeight()) / 2;
		pWindow.setLocation(w2, h2);
	}

	public static void centerOnScreen(Window pWindow, int pWidth, int pHeight) {
		final Dimension sd = getScreenDim();
		final int x = (sd.width - pWidth) / 2;
		final int y = (sd.height - pHeight) / 2;
		pWindow.setBounds(x, y, pWidth, pHeight);
	}

	public static void centerOnScreen(Window pWindow) {
		// Keeps the current size; a window not yet sized has 0x0 and is placed with its corner at
		// the screen centre.
		centerOnScreen(pWindow, pWindow.getWidth(), pWindow.getHeight());
	}

	public static void setMouseCursor_working(RootPaneContainer pWindow) {
		final Component gp = pWindow.getGlassPane();
		gp.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// The glass pane covers the whole content area, so its cursor shows anywhere over the
		// window only while it is visible.
		gp.setVisible(true);
	}

	public static void setMouseCursor_normal(RootPaneContainer pWindow) {
		final Component gp = pWindow.getGlassPane();
		gp.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		gp.setVisible(true);
	}

	/**
	 * Walks up the parent chain recursively until a Window is found; a null start or a component
	 * not inside any window ends at JOptionPane's shared root frame, which throws
	 * HeadlessException without a display.
	 */
	public static Window getWindowForComponent(Component parentComponent) throws HeadlessException {
		if (parentComponent == null) return JOptionPane.getRootFrame();
		if (parentComponent instanceof Window) return (Window) parentComponent;
		return getWindowForComponent(parentComponent.getParent());
	}

	/**
	 * Manual demo: the content pane is first shown inside an option pane, then the frame is passed
	 * as a message, so its content pane is placed into a modal dialog.
	 */
	public static void main(String[] args) { // Testing / Debugging
		final JFrame f = new JFrame();
		f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		f.setBounds(100, 100, 800, 600);
		f.add(new JcButton("go", e -> setMouseCursor_working(f)));
		f.add(new JcButton("stop", e -> setMouseCursor_normal(f)), BorderLayout.EAST);
		f.getContentPane().setPreferredSize(new Dimension(800, 300));
		showDialog(null, f.getContentPane(), "aaa", EMessageType.PLAIN_MESSAGE, null);
		showDialog(null, f, "lol", EDefaultCloseOperation.DISPOSE);
	}

	public static JcComponentMouseDrag addComponentMouseDrag(Component pComponent, boolean pEnableResize, Runnable pCallbackLambda) {
		return new JcComponentMouseDrag(pComponent, pEnableResize, pCallbackLambda);
	}

	@Deprecated
	public static void showDialog(Component pParent, Object pMessage, String pTitle, EMessageType pMessageType, Icon pIcon) {
		// Maps the enum to the matching JOptionPane message type code.
		JOptionPane.showMessageDialog(pParent, pMessage, pTitle, pMessageType.getCode(), pIcon);
	}

	public static void showDialog(Component pParent, Component pMessage, String pTitle) throws HeadlessException {
		showDialog(pParent, pMessage, pTitle, EDefaultCloseOperation.DISPOSE);
	}

	public static void showDialog(Component pParent, Component pMessage, String pTitle, EDefaultCloseOperation pEscapeOp, JcEvent<?>... pOnEvents)
	throws HeadlessException {
		final JcResultDialog dialog = createDialog(pParent, pMessage, pTitle, pEscapeOp, pOnEvents);
		// Blocks here because createDialog_ makes the dialog modal; dispose afterwards frees it
		// even when Escape or a button only hid it.
		dialog.setVisible(true);
		dialog.dispose();
	}

	public static JcResultDialog createDialog(Component pParent, Component pMessage, String pTitle) throws HeadlessException {
		return createDialog(pParent, pMessage, pTitle, EDefaultCloseOperation.DISPOSE);
	}

	public static JcResultDialog createDialog(Component pParent, Component pMessage, String pTitle, EDefaultCloseOperation pEscapeOp, JcEvent<?>... pOnEvents)
	throws HeadlessException {
		return createDialog_(pParent, pMessage, pTitle, false, pEscapeOp, pOnEvents);
	}

	public static JcResultDialog createConfirm(Component pParent, Component pMessage, String pTitle, EDefaultCloseOperation pEscapeOp, JcEvent<?>... pOnEvents)
	throws HeadlessException {
		return createDialog_(pParent, pMessage, pTitle, true, pEscapeOp, pOnEvents);
	}

	/**
	 * pHasOkCancel shows or hides the OK/Cancel row; pEscapeOp is applied both on Escape and
	 * whenever any of pOnEvents fires its listeners.
	 */
	public static JcResultDialog createDialog_(Component pParent, Component pMessage, String pTitle, boolean pHasOkCancel, EDefaultCloseOperation pEscapeOp, JcEvent<?>... pOnEvents)
	throws HeadlessException {
		final Window window = getWindowForComponent(pParent);
		final JcResultDialog dialog = new JcResultDialog(window, pTitle, true);
		addKeyCatch_Escape(dialog, pEvent -> pEscapeOp.applyTo(dialog));
		for (JcEvent<?> e : pOnEvents) {
			e.addListener(pEvent -> pEscapeOp.applyTo(dialog));
		}
		// For a frame or dialog only its content pane is used; adding it below moves that
		// component out of its previous parent.
		final Component message = (pMessage instanceof RootPaneContainer) ? ((RootPaneContainer) pMessage).getContentPane() : pMessage;
		final Container contentPane = dialog.getContentPane2();
		// Replaces the center panel's default FlowLayout so the message fills the whole area.
		contentPane.setLayout(new BorderLayout());
		contentPane.add(message, BorderLayout.CENTER);
		dialog.setButtonPanelVisible(pHasOkCancel);
		dialog.setResizable(false);
		// Packing before setLocationRelativeTo lets the centring use the final size; a null parent
		// centres on the screen.
		dialog.pack();
		dialog.setLocationRelativeTo(pParent);
		dialog.setModal(true);//setVisible will block, need to wait for response...
		return dialog;
	}

	public static void setSystemLookAndFeel() {

		try {
			// Exceptions are swallowed, leaving the current look and feel; components created
			// before this call keep their old look.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (final Exception e) {}
	}

	public static void passMouseWheelEventsToParent(Component pComponent, Component pParent) {
		pComponent.addMouseWheelListener(pE -> {
			// Rebuilds the event with the parent as source, fixed coordinates (1, 1) and
			// popupTrigger false, keeping the scroll type, amount and rotation; dispatchEvent
			// delivers it to the parent's listeners synchronously.
			pParent.dispatchEvent(new MouseWheelEvent(pParent, pE.getID(), pE.getWhen(), pE.getModifiers(), 1, 1, pE.getClickCount(), false, pE.getScrollType(),
					pE.getScrollAmount(), pE.getWheelRotation()));
		});
	}

	/**
	 * pString : resource
	 */
	public static void setIcon(Class<?> pRepoClass, String pString, JFrame pMainWindow) {
		try {
			// Class.getResourceAsStream resolves a path starting with '/' from the classpath root
			// and any other path relative to the class's package; try-with-resources closes the
			// stream.
			try (final InputStream res = pRepoClass.getResourceAsStream(pString)) {
				if (res == null) {
					// Only a warning is printed here, and ImageIO.read is still called; any
					// exception it or later steps throw is caught and printed below.
					System.err.println("Warning: resource '" + pString + "' not found!");
					JcThreads.printHere(System.err);
				}
				final BufferedImage icon = ImageIO.read(res);
				if (icon == null) {
					System.err.println("Warning: resource '" + pString + "' present but not a valid image!");
					JcThreads.printHere(System.err);
				}
				// ImageIO.read returns null for data it cannot decode, and that null is passed on
				// as the icon after the warning.
				pMainWindow.setIconImage(icon);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean supportsTranslucency_uniform() {
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		GraphicsDevice gd = ge.getDefaultScreenDevice();
		// TRANSLUCENT is the capability needed for Window.setOpacity on the default screen device.
		return gd.isWindowTranslucencySupported(GraphicsDevice.WindowTranslucency.TRANSLUCENT);
	}

	public static boolean supportsTranslucency_perPixel() {
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		GraphicsDevice gd = ge.getDefaultScreenDevice();
		// PERPIXEL_TRANSLUCENT is the capability needed for per-pixel alpha, such as a TRANSPARENT
		// window background.
		return gd.isWindowTranslucencySupported(GraphicsDevice.WindowTranslucency.PERPIXEL_TRANSLUCENT);
	}

	public static boolean supportsTranslucency_shapedWindow() {
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		GraphicsDevice gd = ge.getDefaultScreenDevice();
		// PERPIXEL_TRANSPARENT is the capability needed for shaped windows via Window.setShape.
		return gd.isWindowTranslucencySupported(GraphicsDevice.WindowTranslucency.PERPIXEL_TRANSPARENT);
	}

	public static enum EMessageType {
		/** Used for error messages. */
		ERROR_MESSAGE(JOptionPane.ERROR_MESSAGE),
		/** Used for information messages. */
		INFORMATION_MESSAGE(JOptionPane.INFORMATION_MESSAGE),
		/** Used for warning messages. */
		WARNING_MESSAGE(JOptionPane.WARNING_MESSAGE),
		/** Used for questions. */
		QUESTION_MESSAGE(JOptionPane.QUESTION_MESSAGE),
		/** No icon is used. */
		PLAIN_MESSAGE(JOptionPane.PLAIN_MESSAGE);
		private final int mCode;

		private EMessageType(int pCode) {
			mCode = pCode;
		}

		public int getCode() {
			return mCode;
		}
	}

	/**
	 * Modal-capable dialog with a center panel for caller content and an optional OK/Cancel row;
	 * the chosen button is recorded as the result.
	 */
	public static class JcResultDialog extends JDialog {
		private static final long serialVersionUID = -2883289023821578521L;
		/**
		 * Stays null when the dialog closes by Escape, a caller event or the title bar instead of
		 * a button.
		 */
		private EDialogResult mResult;

		private final JPanel gContent2 = new JPanel();
		private final JPanel gPanButtons;

		public JcResultDialog(Window pWindow, String pTitle, boolean pModal) {
			super(pWindow, pTitle);
			setModal(pModal);
			// JDialog.setLayout and add forward to the root content pane, so gContent2 and the
			// button row sit inside the real content pane.
			setLayout(new BorderLayout());
			this.setResizable(false);
			add(gContent2, BorderLayout.CENTER);
			gPanButtons = new JPanel();
			gPanButtons.setLayout(new BorderLayout());
			final Box gPanButtons2 = Box.createHorizontalBox();
			// The glue pushes the buttons to the right edge: Cancel, a 20 px gap, OK, then a 30 px
			// right margin.
			gPanButtons2.add(Box.createHorizontalGlue());
			gPanButtons2.add(new JcButton("Cancel", pEvent -> gBtnCancel_Click()));
			gPanButtons2.add(Box.createHorizontalStrut(20));
			gPanButtons2.add(new JcButton("OK", pEvent -> gBtnOK_Click()));
			gPanButtons2.add(Box.createHorizontalStrut(30));
			gPanButtons.add(gPanButtons2);
			// 10 px strut below the buttons as bottom padding.
			gPanButtons.add(Box.createVerticalStrut(10), BorderLayout.SOUTH);
			add(gPanButtons, BorderLayout.SOUTH);
		}

		private void gBtnCancel_Click() {
			mResult = EDialogResult.CANCEL;
			// Hiding a modal dialog makes the blocked setVisible(true) call return, so the caller
			// can then read getResult.
			setVisible(false);
		}

		private void gBtnOK_Click() {
			mResult = EDialogResult.OK;
			setVisible(false);
		}

		public EDialogResult getResult() {
			return mResult;
		}

		/**
		 * Center content - note: never remove this panel (only empty its contents)<br>
		 * this has FlowLayout by default!
		 */
		public Container getContentPane2() {
			return gContent2;
		}

		public void setButtonPanelVisible(boolean pVisible) {
			gPanButtons.setVisible(pVisible);
		}
	}

	public static enum EDialogResult {
		/**
		 * Codes are JOptionPane's option values, for code that expects JOptionPane-style results.
		 */
		OK(JOptionPane.OK_OPTION), CANCEL(JOptionPane.CANCEL_OPTION);
		private final int mCode;

		private EDialogResult(int pCode) {
			mCode = pCode;
		}

		public int getCode() {
			return mCode;
		}
	}

	/**
	 * Note:<br>
	 * DISPOSE_ON_CLOSE = DISPOSE
	 * HIDE_ON_CLOSE = HIDE
	 * DO_NOTHING_ON_CLOSE = NOTHING
	 * EXIT_ON_CLOSE = EXIT
	 */
	public static enum EDefaultCloseOperation {
		DISPOSE(WindowConstants.DISPOSE_ON_CLOSE),	// = DISPOSE_ON_CLOSE,
		HIDE(WindowConstants.HIDE_ON_CLOSE),		// = HIDE_ON_CLOSE,
		NOTHING(WindowConstants.DO_NOTHING_ON_CLOSE),	// = DO_NOTHING_ON_CLOSE,
		EXIT(WindowConstants.EXIT_ON_CLOSE);		// = EXIT_ON_CLOSE;
		private final int mValue;

		EDefaultCloseOperation(int pVal) {

			mValue = pVal;
		}

		public int getWindowConstant() {
			return mValue;
		}

		/**
		 * Performs the action now, unlike getWindowConstant, whose value Swing applies only when
		 * the close button is used; EXIT ends the whole JVM.
		 */
		public void applyTo(Window pWindow) {
			switch (this) {
			case DISPOSE:
				pWindow.dispose();
				break;
			case HIDE:
				pWindow.setVisible(false);
				break;
			case NOTHING:
				break;
			case EXIT:
				System.exit(0);
				break;
			default:
				// All four constants have a case above, so only a constant without its own case
				// reaches this throw.
				throw new JcNotImplementedCaseException(this);
			}
		}
	}

}
