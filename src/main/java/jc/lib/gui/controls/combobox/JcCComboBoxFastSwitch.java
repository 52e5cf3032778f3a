/*
 * Lays out a combo box between a "<" button and a ">" button that step the selection back or
 * forward by one. Both buttons go through changeIndex. Depending on the wrap flag, changeIndex
 * either wraps past the ends or bounds the index to the list. The remaining methods pass straight
 * through to the inner combo box.
 */
package jc.lib.gui.controls.combobox;

import java.awt.BorderLayout;
import java.awt.event.ItemListener;

import javax.swing.JPanel;

import jc.lib.gui.controls.button.JcCButton;
import jc.lib.math.JcUMath;

public class JcCComboBoxFastSwitch<T> extends JPanel {

	private static final long serialVersionUID = 8679158066296075833L;
	private final JcCComboBox<T> gLst = new JcCComboBox<>();
	private boolean mWrapIndex = false;

	public JcCComboBoxFastSwitch() {
		setLayout(new BorderLayout());
		add(new JcCButton("<", a -> gBtnLeft_Click()), BorderLayout.WEST);
		add(this.gLst);
		add(new JcCButton(">", a -> gBtnRight_Click()), BorderLayout.EAST);
	}

	public void setWrapIndex(final boolean b) {
		this.mWrapIndex = b;
	}

	public boolean isWrapIndex() {
		return this.mWrapIndex;
	}

	public JcCComboBox<T> getComboBox() {
		return this.gLst;
	}

	private void gBtnLeft_Click() {
		changeIndex(-1);
	}

	private void gBtnRight_Click() {
		changeIndex(1);
	}

	private void changeIndex(final int pDelta) {
		int newIndex = this.gLst.getSelectedIndex() + pDelta;
		// With wrapping, floorMod turns an out-of-range result around: index 0 with delta -1 in a
		// 5-item list gives -1, then 4. Without wrapping, JcUMath.minMax is given the bounds 0 and
		// itemCount-1.
		if (this.mWrapIndex)
			newIndex = Math.floorMod(newIndex, this.gLst.getItemCount());
		else
			newIndex = JcUMath.minMax(newIndex, 0, this.gLst.getItemCount() - 1);
		this.gLst.setSelectedIndex(newIndex);
	}

	public void addItem(final T pItem) {
		gLst.addItem(pItem);
	}

	public void addItemListener(final ItemListener pListener) {
		gLst.addItemListener(pListener);
	}

	public T getSelectedItem() {
		return this.gLst.getSelectedItem();
	}

	public int getSelectedIndex() {
		return this.gLst.getSelectedIndex();
	}

	public void setSelectedIndex(final int pIndex) {
		this.gLst.setSelectedIndex(pIndex);
	}

	public void setSelectedItem(final T pObject) {
		this.gLst.setSelectedItem(pObject);
	}

}
