/*
 * Panel with a combo box between "<" and ">" buttons, each of which moves the selection back or
 * forward by one entry. Whether stepping past either end wraps around or stays at the edge depends
 * on mWrapIndex. The other methods pass straight through to the inner combo box.
 */
package jc.lib.gui.controls.list;

import java.awt.BorderLayout;
import java.awt.event.ItemListener;

import javax.swing.JPanel;

import jc.lib.gui.controls.JcButton;
import jc.lib.math.JcUMath;

public class JcComboBoxFastSwitch<T> extends JPanel {

	private static final long	serialVersionUID	= 8679158066296075833L;

	private final JcComboBox<T>	gLst				= new JcComboBox<>();
	/**
	 * When true, changeIndex wraps past either end, otherwise it keeps the index within 0 to
	 * count-1.
	 */
	private boolean				mWrapIndex			= false;

	public JcComboBoxFastSwitch() {
		super();
		setLayout(new BorderLayout());
		add(new JcButton("<", a -> gBtnLeft_Click()), BorderLayout.WEST);
		add(gLst);
		add(new JcButton(">", a -> gBtnRight_Click()), BorderLayout.EAST);
	}

	public void setWrapIndex(boolean pWrapIndex) {
		this.mWrapIndex = pWrapIndex;
	}

	public boolean isWrapIndex() {
		return this.mWrapIndex;
	}

	public JcComboBox<T> getComboBox() {
		return this.gLst;
	}

	private void gBtnLeft_Click() {
		changeIndex(-1);
	}

	private void gBtnRight_Click() {
		changeIndex(1);
	}

	private void changeIndex(int pDelta) {
		// With no selection getSelectedIndex is -1, so ">" gives 0 and selects the first entry.
		int newIndex = this.gLst.getSelectedIndex() + pDelta;
		if (this.mWrapIndex)
			newIndex = (newIndex + this.gLst.getItemCount()) % this.gLst.getItemCount();
		else
			newIndex = JcUMath.minMax(newIndex, 0, this.gLst.getItemCount() - 1);
		this.gLst.setSelectedIndex(newIndex);
	}

	public void addItem(T pItem) {
		this.gLst.addItem(pItem);
	}

	public void addItemListener(ItemListener pListener) {
		this.gLst.addItemListener(pListener);
	}

	public T getSelectedItem() {
		return this.gLst.getSelectedItem();
	}

	public int getSelectedIndex() {
		return this.gLst.getSelectedIndex();
	}

	public void setSelectedIndex(int pIndex) {
		this.gLst.setSelectedIndex(pIndex);
	}

	public void setSelectedItem(T pObject) {
		this.gLst.setSelectedItem(pObject);
	}

}
