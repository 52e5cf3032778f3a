/*
 * Turns a flat list of recorded entries, each a code, a label and a nesting change, into a nested
 * Swing menu. populateMenu builds the real items once entries are added, and each item's clicks go
 * through tiggerEvent, which matches the event source to its entry and passes that entry's code to
 * the listener.
 */
package jc.lib.gui.menu;

import com.sun.istack.internal.Nullable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Stack;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import jc.lib.exception.notimplemented.JcNotImplementedCaseException;

public class JcMenu<T> extends JMenu {

	private static final long						serialVersionUID	= -7409027956020750826L;
	private final ArrayList<MenuItemThing>			mMenuItemWrappers	= new ArrayList<>();
	/**
	 * Null when built from a title only; clicks are then ignored.
	 */
	private final JcMenuListenerIf<T>				mListener;

	/**
	 * Copies the entries without their built Swing items and populates right away, so the copy
	 * owns separate menu items.
	 */
	public JcMenu(final JcMenu<T> pOriginal) {
		super(pOriginal.getText());
		this.mListener = pOriginal.mListener;
		for (final MenuItemThing mw : pOriginal.mMenuItemWrappers) {
			final MenuItemThing m2 = new MenuItemThing(mw);
			this.mMenuItemWrappers.add(m2);
		}
		populateMenu();
	}

	public JcMenu(final String pString) {
		super(pString);
		this.mListener = null;
	}

	public JcMenu(final JcMenuListenerIf<T> pListener, final String pTitle) {
		super(pTitle);
		this.mListener = pListener;
	}

	public enum IntendationChange {
		NONE,
		PUSH,
		POP;
	}

	public void addMenuItem(final T pCode, final String pText, final IntendationChange pIntendationChange) {
		// A null change is stored as NONE, so every recorded entry has a non-null change for the
		// switch in populateMenu.
		final IntendationChange i = pIntendationChange != null ? pIntendationChange : IntendationChange.NONE;
		final MenuItemThing p = new MenuItemThing(pCode, pText, i);
		this.mMenuItemWrappers.add(p);
	}

	public void addMenuItem(final int pCode, final String pText, final IntendationChange pIntendationChange) {
		addMenuItem((T) ((Object) pCode), pText, pIntendationChange);
	}

	public void addMenuSeparator() {
		addMenuItem(null, null, null);
	}

	public void addMenuLevelPop() {
		// Produces no Swing item; it only closes the current submenu level.
		addMenuItem(null, null, IntendationChange.POP);
	}

	public void populateMenu() {
		final Stack<MenuItemThing> stack = new Stack<>();
		// Root frame standing for this menu itself; an unmatched POP removes it and the next
		// entry's peek throws EmptyStackException.
		final MenuItemThing w = new MenuItemThing(null, null, IntendationChange.PUSH);
		w.setMenuItem(this);
		stack.add(w);

		loop: for (final MenuItemThing wrapper : this.mMenuItemWrappers) {
			// add to stack head
			if (wrapper.isSeparator()) {
				((JMenu) stack.peek().getMenuItem()).addSeparator();
			} else if (wrapper.mText != null) {
				JMenuItem mi;
				// A PUSH entry becomes a submenu that later entries fill until a POP, e.g. Subs-1
				// PUSH, Subs-1-a, pop puts Subs-1-a inside Subs-1.
				if (wrapper.mIntendationChangeAfter == IntendationChange.PUSH) {
					mi = new JMenu(wrapper.mText);
				} else {
					mi = new JMenuItem(wrapper.mText);
				}
				mi.addActionListener(new ActionListener() {

					@Override
					public void actionPerformed(final ActionEvent pE) {
						tiggerEvent(pE);
					}
				});
				wrapper.setMenuItem(mi);
				stack.peek().getMenuItem().add(mi);
			}

			// intendation
			switch (wrapper.mIntendationChangeAfter) {
				// The change is applied after the entry is added, so a PUSH entry itself lands in
				// the outer level and only later entries go inside it.
				case NONE:
					continue loop;
				case PUSH:
					stack.push(wrapper);
					continue loop;
				case POP:
					stack.pop();
					continue loop;
				default:
					throw new JcNotImplementedCaseException(wrapper.mIntendationChangeAfter);

			}
		}
	}

	/**
	 * Linear search for the entry whose built item fired the event; only the first match is
	 * reported.
	 */
	protected void tiggerEvent(final ActionEvent pE) {
		System.out.println("Trigger source: " + pE.getSource());
		for (final MenuItemThing w : this.mMenuItemWrappers) {
			if (pE.getSource() != w.getMenuItem()) continue;
			if (this.mListener != null) {
				this.mListener.jcMenuListener_action((T) w.mCode);
			}
			break;
		}
	}

	public interface JcMenuListenerIf<T> {
		void jcMenuListener_action(T pCode);
	}

	private static class MenuItemThing {
		final Object			mCode;
		final String			mText;
		final IntendationChange	mIntendationChangeAfter;
		JMenuItem				mMenuItem;

		public MenuItemThing(final MenuItemThing pOriginal) {
			this(pOriginal.mCode, pOriginal.mText, pOriginal.mIntendationChangeAfter);
		}

		public MenuItemThing(final Object pCode, final String pText, @Nullable final IntendationChange pIntendationChangeAfter) {
			this.mCode = pCode;
			this.mText = pText;
			this.mIntendationChangeAfter = pIntendationChangeAfter;
		}

		public JMenuItem getMenuItem() {

			return this.mMenuItem;
		}

		public void setMenuItem(final JMenuItem pMenuItem) {
			this.mMenuItem = pMenuItem;

		}

		/**
		 * Entries with null text but another change, such as a level pop, are not separators and
		 * create no item.
		 */
		public boolean isSeparator() {
			if (this.mCode == null && this.mText == null && this.mIntendationChangeAfter == IntendationChange.NONE) return true;
			return false;
		}
	}
}
