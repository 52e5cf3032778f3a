/*
 * A horizontal test row showing the item's name, a 15 px gap, and a label with a random number
 * from 0 up to 100. The random number lets separate panel instances be told apart on screen.
 * setBackground prints a line before and after delegating, so colour changes can be traced.
 */
package jc.lib.gui.controls.list;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

class JcListPanel_TestPanel2 extends JPanel {

	private static final long	serialVersionUID	= 1671960468664008980L;

	
	public JcListPanel_TestPanel2 (JcListPanel_TestItem pItem) {
		this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		this.setAlignmentX(Component.LEFT_ALIGNMENT);
		this.add(new JLabel(pItem.mName));
		this.add(Box.createHorizontalStrut(15));
		// Each construction draws a new number, so a rebuilt panel shows a different value.
		this.add(new JLabel("Hallo " + Math.random()*100));
	}			
	
	
	@Override
	public void setBackground(Color pBg) {
		System.out.println("JcListPanel_TestPanel2.setBackground(1)");
		super.setBackground(pBg);
		System.out.println("JcListPanel_TestItem.enclosing_method(2)");
	}
	
}
