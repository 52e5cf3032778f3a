/*
 * A JPanel base for building Swing GUIs. It adds size-pinning helpers, shortcuts for Box fillers
 * and BorderLayout regions, labeled-control helpers, factory methods and wrappers that show the
 * panel in a frame or dialog. Lifecycle is reported through two public events. Removal from an
 * ancestor first saves settings through the subclass hook, then fires EVENT_PANEL_CLOSING; every
 * resize fires EVENT_PANEL_RESIZED. Settings come from one lazily created JcSettings instance
 * keyed by the runtime class and the settings tag, so the tag must be set before the first
 * settings access. The overridden getInsets feeds minimze and the inner-size getters, so its
 * titled-border correction affects all of them.
 */
package jc.lib.gui.panel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import jc.lib.gui.JcUComponent;
import jc.lib.gui.dialog.JcSavingDialog;
import jc.lib.gui.layout.JcELayout;
import jc.lib.gui.layout.JcULayout;
import jc.lib.gui.window.frame.JcSavingFrame;
import jc.lib.lang.thread.event.JcEvent;
import jc.lib.session.JcSettings;

/**
 * a layout panel with convenience methods and added features Provides minimize
 * methods to set set dimensions to the bottom right corner of the last component
 * why: because sometimes it is super trivial to fix a preferred\max dimension
 * 
 * USE: JcEBoxLayout or JcULayout methods
 * 
 * setMinimumWidth...()
 * setPreferredWidth... Height
 * setMaximumSize...
 *
 */
public class JcCPanel extends JPanel {

	private static final long	serialVersionUID	= -30838288483513402L;

	/**
	 * Subscribers receive this panel after the save hook has already run.
	 */
	public final JcEvent<JcCPanel>	EVENT_PANEL_CLOSING				= new JcEvent<>();
	public final JcEvent<JcCPanel>	EVENT_PANEL_RESIZED				= new JcEvent<>();

	private JcSettings				mSettings						= null;
	private String					mSettingsTag					= null;

	public JcCPanel() {
		// Saving happens before the event fires, so listeners of EVENT_PANEL_CLOSING see settings
		// that are already persisted.
		addAncestorListener(new AncestorListener() { // call onClose when panel is exited from a GUI

			@Override
			public void ancestorAdded(AncestorEvent pEvent) {
			}

			@Override
			public void ancestorMoved(AncestorEvent pEvent) {
			}

			@Override
			public void ancestorRemoved(AncestorEvent pEvent) {
				JcCPanel.this.saveSettings();
				JcCPanel.this.EVENT_PANEL_CLOSING.trigger(JcCPanel.this);
			}
		});

		addComponentListener(new ComponentListener() {

			@Override
			public void componentShown(ComponentEvent e) {
				//
			}

			@Override
			public void componentResized(ComponentEvent e) {
				JcCPanel.this.EVENT_PANEL_RESIZED.trigger(JcCPanel.this);
			}

			@Override
			public void componentMoved(ComponentEvent e) {
				//
			}

			@Override
			public void componentHidden(ComponentEvent e) {
				//
			}
		});

	}

	/**
	 * A null title leaves the border unchanged. If JcELayout.getLayout returns null, the panel
	 * keeps the layout it already has.
	 */
	public JcCPanel(String title, JcELayout layout) {
		this();

		if (title != null)
			setBorder(new TitledBorder(title));

		final LayoutManager2 lLayout = JcELayout.getLayout(layout, this);
		if (lLayout != null) {
			setLayout(lLayout);
		}
	}

	public JcCPanel(JcELayout layout) {
		this(null, layout);
	}

	/**
	 * Sizes come from the children's current bounds, so this is only meaningful after layout has
	 * run. Example: the farthest child ends at x=10+100=110 and the right inset is 5, so the width
	 * is 115. The right and bottom insets are added because child positions already include the
	 * left and top insets. An axis passed as false keeps the current width or height. The result
	 * is written to the minimum, preferred and maximum sizes and to the actual size, which pins
	 * the panel.
	 */
	public void minimze(boolean pMinX, boolean pMinY) {
		int maxX = Integer.MIN_VALUE;
		int maxY = Integer.MIN_VALUE;
		for (final Component c : getComponents()) {
			final int x = c.getX() + c.getWidth();
			final int y = c.getY() + c.getHeight();
			if (maxX < x) {
				maxX = x;
			}
			if (maxY < y) {
				maxY = y;
			}
		}
		maxX += getInsets().right; // der gleiches rand ^^
		maxY += getInsets().bottom; // der gleiches rand ^^
		if (!pMinX) {
			maxX = getWidth();
		}
		if (!pMinY) {
			maxY = getHeight();
		}

		final Dimension d = new Dimension(maxX, maxY);
		setMinimumSize(d);
		setPreferredSize(d);
		setMaximumSize(d);
		setSize(d);
	}

	public void minimze() {
		minimze(true, true);
	}

	/**
	 * This is opt-in and separate from EVENT_PANEL_RESIZED. Each call registers another listener,
	 * so calling it twice runs jcPanel_Resized twice per resize.
	 */
	protected void activate_ResizeCatch() {
		super.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				jcPanel_Resized();
			}
		});
	}

	/**
	 * This is opt-in like activate_ResizeCatch. It routes ancestor removal to the jcPanel_Close
	 * hook, independently of the save and event listener added in the constructor.
	 */
	protected void activate_CloseCatch() {
		addAncestorListener(
				new AncestorListener() {
					@Override
					public void ancestorRemoved(final AncestorEvent event) {
						jcPanel_Close();
					}

					@Override
					public void ancestorMoved(final AncestorEvent event) {
						//
					}

					@Override
					public void ancestorAdded(final AncestorEvent event) {
						//
					}
				});
	}

	/**
	 * Climbs the parent chain and stops at the first Window. If the panel is not inside a window,
	 * it stops at the topmost container.
	 */
	protected Component getTopParent() {
		Component ret = this;
		Container tmp;
		do {
			tmp = ret.getParent();
			if (tmp == null)
				return ret; // ret is top
			ret = tmp;
		} while (!(tmp instanceof Window));
		return ret;
	}

	/**
	 * Re-entrancy guard for validateWindow. It is set only while the top-level component
	 * validates.
	 */
	boolean mInvalidating = false;

	/**
	 * If validation leads back into this method, the nested call returns at once instead of
	 * validating again.
	 */
	protected void validateWindow() {
		if (this.mInvalidating)
			return;
		this.mInvalidating = true;
		final Component p = getTopParent();
		p.validate();
		this.mInvalidating = false;
	}

	protected void jcPanel_Resized() {
		// dont use, use EVENT_PANEL_RESIZED
	}

	protected void jcPanel_Close() {
		// dont use, use EVENT_PANEL_CLOSING
	}

	/**
	 * Returns a new horizontal Box. It is added to this panel only when pAdd is true, and the
	 * no-argument form never adds it. The Box, glue and strut helpers that follow use the same
	 * pattern.
	 */
	protected Box chb(boolean pAdd) {
		final Box c = Box.createHorizontalBox();
		if (pAdd) {
			add(c);
		}
		return c;
	}

	protected Box chb() {
		return chb(false);
	}

	protected Box cvb(boolean pAdd) {
		final Box c = Box.createVerticalBox();
		if (pAdd) {
			add(c);
		}
		return c;
	}

	protected Box cvb() {
		return cvb(false);
	}

	protected Component chg(boolean pAdd) {
		final Component c = Box.createHorizontalGlue();
		if (pAdd) {
			add(c);
		}
		return c;
	}

	protected Component chg() {
		return chg(false);
	}

	protected Component cvg(boolean pAdd) {
		final Component c = Box.createVerticalGlue();
		if (pAdd) {
			add(c);
		}
		return c;
	}

	protected Component cvg() {
		return cvg(false);
	}

	protected Component chs(int pSize, boolean pAdd) {
		final Component c = Box.createHorizontalStrut(pSize);
		if (pAdd) {
			add(c);
		}
		return c;
	}

	protected Component chs(int pSize) {
		return chs(pSize, false);
	}

	protected Component cvs(int pSize, boolean pAdd) {
		final Component c = Box.createVerticalStrut(pSize);
		if (pAdd) {
			add(c);
		}
		return c;
	}

	protected Component cvs(int pSize) {
		return cvs(pSize, false);
	}

	/**
	 * With a TitledBorder, 3 pixels are moved from the top inset to the bottom one; for example
	 * top 20 and bottom 5 become 17 and 8. Because of this, minimze and the inner-size getters use
	 * the corrected values.
	 */
	@Override
	public Insets getInsets() {
		final Insets i = super.getInsets();
		if (getBorder() instanceof TitledBorder) {
			i.set(i.top - 3, i.left, i.bottom + 3, i.right); // compensate titleborder insets fuckup
		}
		return i;
	}

	/////////////////////////////////////////////////////////
	private HashMap<Component, Boolean> mEnabledControls = null;

	/**
	 * Disabling records each direct child's own state and then disables it. A second disable
	 * returns early, so the first snapshot survives. Enabling restores each recorded state instead
	 * of forcing true, so a child that was already disabled stays disabled. Children added while
	 * the panel was disabled are not in the map and are left untouched. Only direct children are
	 * affected, and changes to JLabel children are printed to standard output.
	 */
	@Override
	public void setEnabled(boolean pEnabled) {
		super.setEnabled(pEnabled);
		if (!pEnabled) {
			if (this.mEnabledControls != null)
				return; // already disabled.
			this.mEnabledControls = new HashMap<>();
			for (final Component c : getComponents()) {
				this.mEnabledControls.put(c, c.isEnabled());
				c.setEnabled(pEnabled);
				if (c instanceof JLabel) {
					System.out.println("Setting '" + ((JLabel) c).getText() + "' to enabled=" + pEnabled);
				}
			}
		} else {
			if (this.mEnabledControls != null) {
				for (final Map.Entry<Component, Boolean> c : this.mEnabledControls.entrySet()) {
					c.getKey().setEnabled(c.getValue());
					if (c.getKey() instanceof JLabel) {
						System.out.println("Setting '" + ((JLabel) c.getKey()).getText() + "' to enabled=" + c.getValue());
					}
				}
			}
			this.mEnabledControls = null;
		}
	}

	/**
	 * Forces every direct child to the same state without touching the snapshot. A later
	 * setEnabled(true) can therefore still restore the older recorded states.
	 */
	public void setEnabledAll(boolean pEnabled) {
		super.setEnabled(pEnabled);
		for (final Component c : getComponents()) {
			c.setEnabled(pEnabled);
		}
	}

	@Override
	public boolean isEnabled() {
		return super.isEnabled();
	}

	/////////////////////////////////////////////////////////
	public void setMinimumWidth(int pWidth) {
		final Dimension s = getMinimumSize();
		setMinimumSize(new Dimension(pWidth, s.height));
	}

	public void setMinimumHeight(int pHeight) {
		final Dimension s = getMinimumSize();
		setMinimumSize(new Dimension(s.width, pHeight));
	}

	public void setMinimumSize_max() {
		setMinimumSize(JcULayout.MAX_DIM);
	}

	public void setPreferredWidth(int pWidth) {
		final Dimension s = getPreferredSize();
		setPreferredSize(new Dimension(pWidth, s.height));
	}

	public void setPreferredHeight(int pHeight) {
		final Dimension s = getPreferredSize();
		setPreferredSize(new Dimension(s.width, pHeight));
	}

	public void setPreferredHeight_max() {
		setPreferredHeight(32767);
	}

	public void setPreferredSize_max() {
		setPreferredSize(JcULayout.MAX_DIM);
	}

	public void setMaximumWidth(int pWidth) {
		final Dimension s = getMaximumSize();
		setMaximumSize(new Dimension(pWidth, s.height));
	}

	public void setMaximumHeight(int pHeight) {
		final Dimension s = getMaximumSize();
		setMaximumSize(new Dimension(s.width, pHeight));
	}

	public void setMaximumSize_max() {
		setMaximumSize(JcULayout.MAX_DIM);
	}

	/**
	 * Sets the minimum, preferred and maximum widths to one value, so width-respecting layouts
	 * such as BoxLayout keep the panel at exactly that width.
	 */
	public void setWidth(int pWidth) {
		setMinimumWidth(pWidth);
		setPreferredWidth(pWidth);
		setMaximumWidth(pWidth);
	}

	public void setHeight(int pHeight) {
		setMinimumHeight(pHeight);
		setPreferredHeight(pHeight);
		setMaximumHeight(pHeight);
	}

	/////////////////////////////////////////////////////////
	// convenience
	public void setLayout(JcELayout pLayout) {
		pLayout.applyTo(this);
	}

	public void setMinimumSize(int pWidth, int pHeight) {
		super.setMinimumSize(new Dimension(pWidth, pHeight));
	}

	public void setPreferredSize(int pWidth, int pHeight) {
		super.setPreferredSize(new Dimension(pWidth, pHeight));
	}

	public void setMaximumSize(int pWidth, int pHeight) {
		super.setMaximumSize(new Dimension(pWidth, pHeight));
	}

	/**
	 * Unlike setWidth and setHeight, this also sets the current size, so the change takes effect
	 * before the next layout pass.
	 */
	public void setAllSizes(int pWidth, int pHeight) {
		setMinimumSize(pWidth, pHeight);
		setPreferredSize(pWidth, pHeight);
		setMaximumSize(pWidth, pHeight);

		setSize(pWidth, pHeight);
	}

	/////////////////////////////////////////////////////////
	public int getInnerWidth() {
		// Uses the overridden getInsets, so a titled border's correction applies here too.
		return getWidth() - getInsets().left - getInsets().right;
	}

	public int getInnerHeight() {
		return getHeight() - getInsets().top - getInsets().bottom;
	}

	public Rectangle getInnerBounds() {
		return new Rectangle(getInsets().left, getInsets().top, getInnerWidth(), getInnerHeight());
	}

	/////////////////////////////////////////////////////////////////////////////////////////////////
	protected String getSettingsTag() {
		return this.mSettingsTag;
	}

	public void setSettingsTag(String pSettingsTag) {
		this.mSettingsTag = pSettingsTag;
	}

	/**
	 * Created on first use and then cached, so changing the tag afterwards does not change which
	 * settings are used.
	 */
	protected JcSettings getSettings() {
		if (this.mSettings == null) {
			this.mSettings = new JcSettings(getClass(), getSettingsTag());
		}
		return this.mSettings;
	}

	/**
	 * Not called automatically in this class; subclasses decide when to load. Saving, by contrast,
	 * is triggered on ancestor removal.
	 */
	protected final void loadSettings() {
		final JcSettings set = getSettings();
		loadSettings(set);
	}

	protected final void saveSettings() {
		final JcSettings set = getSettings();
		saveSettings(set);
	}

	protected void loadSettings(JcSettings pSettings) {
		// hook for subclasses
	}

	protected void saveSettings(JcSettings pSettings) {
		// hook for subclasses, called when the panel is removed from its ancestor
	}

	/////////////////////////////////////////////////////////////////////////////////////////////////
	private void addBorderlayout(Component pComponent, String pBorderlayoutDirection) {
		add(pComponent, pBorderlayoutDirection);
	}

	public void addWest(Component pComponent) {
		addBorderlayout(pComponent, BorderLayout.WEST);
	}

	public void addNorth(Component pComponent) {
		addBorderlayout(pComponent, BorderLayout.NORTH);
	}

	public void addEast(Component pComponent) {
		addBorderlayout(pComponent, BorderLayout.EAST);
	}

	public void addSouth(Component pComponent) {
		addBorderlayout(pComponent, BorderLayout.SOUTH);
	}

	public void addCenter(Component pComponent) {
		addBorderlayout(pComponent, BorderLayout.CENTER);
	}

	/**
	 * THIS SHOULD BE RENAMED A LA CLabeledControls.adda(label, pControl) but for now i'm calling it <br />
	 * addLabeled
	 */
	public <TLabel extends Component, TControl extends Component> JcCLabeledControl<TLabel, TControl> addLabeled(JcCLabeledControl<TLabel, TControl> pLabeledControl,
			boolean pMaxWidth) {
		// Widens only the control part to the maximum preferred width, leaving the label at its
		// natural size.
		if (pMaxWidth) {
			JcUComponent.setPrefWidth_max(pLabeledControl.getControlComponent());
		}

		add(pLabeledControl);
		return pLabeledControl;
	}

	public <TLabel extends Component, TControl extends Component> JcCLabeledControl<TLabel, TControl> addLabeled(TLabel pLabel,
			TControl pComponent,
			boolean pMaxWidth) {
		final JcCLabeledControl<TLabel, TControl> ret = new JcCLabeledControl<>(pLabel, pComponent);
		return addLabeled(ret, pMaxWidth);
	}

	/**
	 * Wraps a plain label text in a JcCLabelPanel. Unlike the generic overloads, it returns the
	 * JcCLabelPanel type.
	 */
	public <T extends Component> JcCLabelPanel<T> addLabeled(String pLabel, T pComponent, boolean pMaxWidth) {
		final JcCLabelPanel<T> ret = new JcCLabelPanel<>(pLabel, pComponent);
		addLabeled(ret, pMaxWidth);
		return ret;
	}

	/**
	 * within a container align all labeled elements to the right <br />
	 * hint: size bounds might not be correct if this is called before the GUI is fully loaded
	 */
	public void alignLabeledElements() {
		int maxWidth = Integer.MIN_VALUE;

		int minScreenX = Integer.MAX_VALUE;
		int maxScreenX = Integer.MIN_VALUE;

		final HashSet<Component> labels = JcUComponent.getAllSubcomponents(this, JLabel.class);

		for (final Component label : labels) {
			minScreenX = Math.min(minScreenX, label.getLocationOnScreen().x);
			maxScreenX = Math.max(maxScreenX, label.getLocationOnScreen().x + label.getWidth());
			maxWidth = Math.max(maxWidth, label.getWidth());
		}
		final int totalSpace = maxScreenX - minScreenX + 1;
		for (final Component label : labels) {
			int spaceLeft = totalSpace;
			spaceLeft -= label.getLocationOnScreen().x - minScreenX;
			JcUComponent.setWidth(label, spaceLeft);
		}

	}

	////////////////////////////////////////////////////////
	//// factories
	public static <T extends JComponent> JcCLabelPanel<T> label(String pLabel, T pComponent) {
		return new JcCLabelPanel<>(pLabel, pComponent);
	}

	public static <T extends JComponent> T border(String pTitle, T pComponent) {
		pComponent.setBorder(new TitledBorder(pTitle));
		return pComponent;
	}

	public static JcCPanel createBorderLayout(String pTitle) {
		// Uses the one-argument constructor, so the border is set only when a title is given.
		final JcCPanel ret = new JcCPanel(JcELayout.JAVA_BORDER);
		if (pTitle != null)
			ret.setBorder(new TitledBorder(pTitle));
		return ret;
	}

	public static JcCPanel createBorderLayout() {
		return createBorderLayout(null);
	}

	public static JcCPanel createBoxX(String pTitle) {
		final JcCPanel ret = new JcCPanel(JcELayout.JAVA_BOX_X);
		if (pTitle != null)
			ret.setBorder(new TitledBorder(pTitle));
		return ret;
	}

	public static JcCPanel createBoxX() {
		return createBoxX(null);
	}

	public static JcCPanel createBoxY(String pTitle) {
		final JcCPanel ret = new JcCPanel(JcELayout.JAVA_BOX_Y);
		if (pTitle != null)
			ret.setBorder(new TitledBorder(pTitle));
		return ret;
	}

	public static JcCPanel createBoxY() {
		return createBoxY(null);
	}

	////////////////////////////////////////////////////////
	public JcSavingFrame showInFrame(boolean pExitOnClose, String pTitle, boolean pShow) {
		final JcSavingFrame f = new JcSavingFrame();
		f.setDefaultCloseOperation(pExitOnClose ? JFrame.EXIT_ON_CLOSE : JFrame.DISPOSE_ON_CLOSE);
		if (pTitle != null)
			f.setTitle(pTitle);
		f.setLayout(new BorderLayout());
		f.add(this, BorderLayout.CENTER);
		if (pShow) {
			f.setVisible(true);
		}
		return f;
	}

	/**
	 * The dialog always disposes on close. If pModalDialog and pShow are both true, setVisible
	 * blocks until the dialog closes, so the dialog is returned only after the user has closed it.
	 */
	public JcSavingDialog showInDialog(Window pOwner, String pTitle, boolean pModalDialog, boolean pShow) {
		final JcSavingDialog f = new JcSavingDialog(pOwner);
		f.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		if (pTitle != null) {
			f.setTitle(pTitle);
		}
		f.setLayout(new BorderLayout());
		f.add(this, BorderLayout.CENTER);
		if (pModalDialog) {
			f.setModal(true);
		}
		if (pShow) {
			f.setVisible(true);
		}
		return f;
	}

	/////////////////////////////////////////////////////////

}
