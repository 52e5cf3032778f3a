/*
 * Defines keyboard focus order as the order components were added, wrapping around at both ends.
 */
package jc.lib.gui.lookandfeel;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.LinkedList;

public class JcFocusTraversalPolicy extends FocusTraversalPolicy {

	private final LinkedList<Component>	mComps	= new LinkedList<>();
	int									mIndex	= 0;

	public Component add(final Component pC) {
		this.mComps.add(pC);
		return pC;
	}

	public void add(final Component... pC) {
		for (final Component c : pC) {
			this.mComps.add(c);
		}
	}

	@Override
	public Component getComponentAfter(final Container pAContainer, final Component pAComponent) {
		// indexOf gives the first match, or -1 for an unlisted component, which makes the next one
		// the first entry.
		this.mIndex = correct(this.mComps.indexOf(pAComponent) + 1);
		return this.mComps.get(this.mIndex);
	}

	@Override
	public Component getComponentBefore(final Container pAContainer, final Component pAComponent) {
		this.mIndex = correct(this.mComps.indexOf(pAComponent) - 1);
		return this.mComps.get(this.mIndex);
	}

	@Override
	public Component getDefaultComponent(final Container pAContainer) {
		return this.mComps.get(0);
	}

	@Override
	public Component getFirstComponent(final Container pAContainer) {
		return this.mComps.get(0);
	}

	@Override
	public Component getLastComponent(final Container pAContainer) {
		return this.mComps.get(this.mComps.size() - 1);
	}

	/**
	 * Wraps an index into range by adding the size once: with 3 entries, 3 gives 0 and -1 gives 2;
	 * an empty list divides by zero.
	 */
	int correct(final int pIndex) {
		return (pIndex + this.mComps.size()) % this.mComps.size();
	}

}
