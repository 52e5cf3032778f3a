/*
 * Lays out components as a grid: rows are horizontal panels stacked in one vertical panel, and
 * cells of a column are kept equally wide. addTab puts a cell into the current row and records it
 * in a 2D array by column and row. addLineBreak appends that row to the outer panel and starts a
 * new one, so a row shows only after the next addLineBreak. Each cell's resize runs
 * component_changedSize, which widens its column to the widest cell.
 */
package jc.lib.gui.panel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

import jc.lib.collection.array.JcAutoArray2D;
import jc.lib.collection.map.JcHashMap;
import jc.lib.gui.JcUFrame;
import jc.lib.gui.JcUWindow;
import jc.lib.gui.layout.JcELayout;

public class JcCTableLayoutPanel {

	private final JPanel gPanel = new JPanel();

	/**
	 * One listener is shared by every registered cell and sends each resize to
	 * component_changedSize.
	 */
	private final ComponentAdapter mComponentAdapter = new ComponentAdapter() {
		@Override
		public void componentResized(final ComponentEvent pE) {
			component_changedSize(pE);
		}
	};

	/**
	 * Cells are indexed by (column, row). The constructor's addLineBreak moves mInsertY to 1, so
	 * row 0 stays empty.
	 */
	private final JcAutoArray2D<Component>		mComponents				= new JcAutoArray2D<>(10, 2);
	/**
	 * Maps each cell back to its column when a resize event arrives.
	 */
	private final JcHashMap<Component, Integer>	mComponent2Index		= new JcHashMap<>();
	/**
	 * The row being filled; only the next addLineBreak adds it to gPanel.
	 */
	private JPanel								mLine;
	private int									mInsertX, mInsertY;

	/**
	 * Cleared while component_changedSize resizes cells, so the resize events it causes itself are
	 * ignored rather than recursing.
	 */
	private boolean mTrackChanges = true;

	public JcCTableLayoutPanel() {
		this.gPanel.setBackground(Color.BLACK);
		this.gPanel.setForeground(Color.GREEN);
		JcELayout.Y.applyTo(this.gPanel);
		this.gPanel.setLayout(new BoxLayout(this.gPanel, BoxLayout.Y_AXIS));
		this.addLineBreak();
	}

	public JPanel getPanel() { return this.gPanel; }

	/**
	 * Returns the cell placed. A null or empty argument inserts nothing, leaves the column index
	 * unchanged and returns null.
	 */
	public Component addTab(final Component... pComponents) {
		if (pComponents != null && pComponents.length >= 1) {
			if (pComponents.length == 1) {
				final Component c = pComponents[0];
				this.mComponents.set(this.mInsertX, this.mInsertY, c);
				this.registerComponent(c, this.mInsertX);
				++this.mInsertX;
				return c;
			} else {
				// multiple components share one cell, wrapped in a panel
				final JPanel p = createPanel();
				for (final Component c : pComponents) {
					p.add(c);
				}
				this.mComponents.set(this.mInsertX, this.mInsertY, p);
				this.registerComponent(p, this.mInsertX);
				++this.mInsertX;
				return p;
			}
		}
		return null;
	}

	private static JPanel createPanel() {
		final JPanel p = new JPanel();
		p.setAlignmentX(0.0f);
		p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
		p.setBorder(new LineBorder(Color.ORANGE));
		return p;
	}

	/**
	 * Returns the row just closed, which is null on the constructor's call. Resetting mInsertX
	 * makes the next addTab land in column 0.
	 */
	public JPanel addLineBreak() {
		final JPanel old_line = this.mLine;
		if (this.mLine != null) {
			this.gPanel.add(this.mLine);
		}
		this.mLine = new JPanel();
		this.mLine.setLayout(new BoxLayout(this.mLine, BoxLayout.X_AXIS));
		this.mLine.setAlignmentX(0.0f);
		this.mLine.setBorder(new LineBorder(Color.CYAN));
		++this.mInsertY;
		this.mInsertX = 0;
		return old_line;
	}

	private void registerComponent(final Component pComponent, final int pInsertX) {
		this.mComponent2Index.put(pComponent, pInsertX);
		pComponent.addComponentListener(this.mComponentAdapter);
		this.mLine.add(pComponent);
	}

	/**
	 * First pass finds the widest cell in the resized cell's column. The second sets that width as
	 * each cell's minimum, preferred, maximum and current width, keeping its heights; widths 30,
	 * 80 and 50 all become 80. The finally block restores tracking even if resizing throws.
	 */
	protected void component_changedSize(final ComponentEvent pE) {
		if (!this.mTrackChanges) return;
		final Component comp = pE.getComponent();
		final int xIndex = this.mComponent2Index.get(comp).intValue();
		int maxWidth = comp.getWidth();
		for (int y = 0; y <= this.mComponents.getMaxY(); ++y) {
			final Component c = this.mComponents.getSafe(xIndex, y);
			if (c != null) {
				if (maxWidth < c.getWidth()) {
					maxWidth = c.getWidth();
				}
			}
		}
		try {
			this.mTrackChanges = false;
			for (int y = 0; y <= this.mComponents.getMaxY(); ++y) {
				final Component c = this.mComponents.getSafe(xIndex, y);
				if (c != null) {
					c.setMinimumSize(new Dimension(maxWidth, c.getMinimumSize().height));
					c.setPreferredSize(new Dimension(maxWidth, c.getPreferredSize().height));
					c.setMaximumSize(new Dimension(maxWidth, c.getMaximumSize().height));
					c.setSize(maxWidth, c.getSize().height);
				}
			}
			this.gPanel.validate();
		} finally {
			this.mTrackChanges = true;
		}
	}

	/**
	 * The trailing addLineBreak is what appends the last row, the one cell holding three labels.
	 */
	public static void main(final String[] args) {
		final JcUFrame.JcGDefaultFrame f = new JcUFrame.JcGDefaultFrame("JcCTableLayoutPanel");
		JcUWindow.registerCloseOnEscape(f);
		f.setLayout(new BorderLayout());
		final JcCTableLayoutPanel p = new JcCTableLayoutPanel();
		p.addTab(new JLabel("hey"));
		p.addTab(new JLabel("fdgfsdgss"));
		p.addTab(new JLabel("536z5vg5eggz4"));
		p.addLineBreak();
		p.addTab(new JLabel("tr534f5t"));
		p.addTab(new JLabel("jo"));
		p.addTab(new JLabel("gf4nc83rn934c4983cn4"));
		p.addLineBreak();
		p.addTab(new JLabel("eins"), new JLabel("zwei"), new JLabel("drei"));
		p.addLineBreak();
		f.add(p.getPanel());
		f.setVisible(true);
	}

}
