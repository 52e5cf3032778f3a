/*
 * GridBagConstraints with fluent setters, each of which returns this so calls can be chained, as
 * in new GBConstraints(0, 1).span(2, 1).fill(GBFill.BOTH). The constructor sets fixed defaults:
 * one cell, zero weights, a northwest anchor, no fill, small insets and 1 pixel of internal
 * padding. Any setter can then override these. copy clones the object, so one set of base
 * constraints can be varied for each component.
 */
package jc.lib.gui.layout.gridbag;

import java.awt.GridBagConstraints;
import java.awt.Insets;

public class GBConstraints extends GridBagConstraints {
	private static final long serialVersionUID = -7488779176537775151L;

	public GBConstraints(final int pGridX, final int pGridY) {
		this.gridx = pGridX;
		this.gridy = pGridY;

		this.gridwidth = 1;
		this.gridheight = 1;

		this.weightx = 0;
		this.weighty = 0;

		this.anchor = GridBagConstraints.NORTHWEST;
		this.fill = GridBagConstraints.NONE;

		// 1 pixel above and below, 2 pixels left and right.
		this.insets = new Insets(1, 2, 1, 2);
		this.ipadx = 1;
		this.ipady = 1;
	}

	public GBConstraints() {
		this(0, 0);
	}

	public GBConstraints anchor(final GBAnchor pAnchor) {
		this.anchor = pAnchor.getConstraint();
		return this;
	}

	/**
	 * fill also sets weights when the GBFill carries them. HORIZONTAL sets weightx 1 and weighty
	 * 0. NONE has null weights and leaves the current weights unchanged.
	 */
	public GBConstraints fill(final GBFill pFill) {
		this.fill = pFill.Constraint;
		if (pFill.WeightX != null) {
			this.weightx = pFill.WeightX.intValue();
		}

		if (pFill.WeightY != null) {
			this.weighty = pFill.WeightY.intValue();
		}
		return this;
	}

	public GBConstraints grid(final int gridX, final int gridY) {
		return gridX(gridX).gridY(gridY);
	}

	public GBConstraints gridX(final int gridX) {
		this.gridx = gridX;
		return this;
	}

	public GBConstraints gridY(final int gridY) {
		this.gridy = gridY;
		return this;
	}

	/**
	 * Puts the same gap on all four sides.
	 */
	public GBConstraints insets(final int length) {
		return insets(length, length, length, length);
	}

	public GBConstraints insets(final int top, final int left, final int bottom, final int right) {
		this.insets = new Insets(top, left, bottom, right);
		return this;
	}

	public GBConstraints ipad(final int ipadX, final int ipadY) {
		return ipadX(ipadX).ipadY(ipadY);
	}

	public GBConstraints ipadX(final int ipadX) {
		this.ipadx = ipadX;
		return this;
	}

	public GBConstraints ipadY(final int ipadY) {
		this.ipady = ipadY;
		return this;
	}

	/**
	 * Sets gridwidth and gridheight, which is how many cells the component covers.
	 */
	public GBConstraints span(final int gridWidth, final int gridHeight) {
		return spanX(gridWidth).spanY(gridHeight);
	}

	public GBConstraints spanX(final int gridWidth) {
		this.gridwidth = gridWidth;
		return this;
	}

	public GBConstraints spanY(final int gridHeight) {
		this.gridheight = gridHeight;
		return this;
	}

	public GBConstraints weight(final double weightX, final double weightY) {
		return weightX(weightX).weightY(weightY);
	}

	public GBConstraints weightX(final double weightX) {
		this.weightx = weightX;
		return this;
	}

	public GBConstraints weightY(final double weightY) {
		this.weighty = weightY;
		return this;
	}

	public GBConstraints copy() {
		// clone keeps the runtime class, so the cast holds.
		return (GBConstraints) clone();
	}
}
