/*
 * Demo window that fills a JcMenu with Integer codes, nested levels and separators, puts it on a
 * menu bar, and attaches a JcPopupMenu holding a copy of that menu to three components; clicked
 * items print their code.
 */
package jc.lib.gui.menu;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.LineBorder;

public class JcMenu_Test {

	public static void main(final String[] args) {
		final JFrame f = new JFrame();
		f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		f.setTitle(JcMenu_Test.class.getSimpleName());
		final JcMenu<Integer> subMenu = new JcMenu<>(new JcMenu.JcMenuListenerIf<Integer>() {

			@Override
			public void jcMenuListener_action(final Integer pCode) {
				System.out.println("Action: " + pCode);
			}
		}, "Test-Menu");
		subMenu.addMenuItem(1, "Hello", null);
		subMenu.addMenuSeparator();
		subMenu.addMenuItem(2, "World", null);
		subMenu.addMenuSeparator();
		subMenu.addMenuItem(3, "Subs-1", JcMenu.IntendationChange.PUSH);
		subMenu.addMenuItem(4, "Subs-1-a", null);
		subMenu.addMenuItem(5, "Subs-1-b", null);
		subMenu.addMenuLevelPop();
		subMenu.addMenuItem(6, "Subs-2", JcMenu.IntendationChange.PUSH);
		subMenu.addMenuItem(7, "Subs-2-a", null);
		subMenu.addMenuItem(8, "Subs-2-b", null);
		subMenu.addMenuLevelPop();
		// Subs-3 opens and at once closes a level, leaving an empty submenu; it reuses code 6.
		subMenu.addMenuItem(6, "Subs-3", JcMenu.IntendationChange.PUSH);
		subMenu.addMenuLevelPop();
		// Nothing appears in the menu until this call builds the items.
		subMenu.populateMenu();

		final JMenuBar menuBar = new JMenuBar();
		f.setJMenuBar(menuBar);
		menuBar.add(subMenu);

		// Plain items added after populateMenu have no entry, so clicking them prints nothing from
		// the listener.
		final JMenuItem mntmA = new JMenuItem("a");
		subMenu.add(mntmA);

		final JMenuItem mntmB = new JMenuItem("b");
		subMenu.add(mntmB);

		final JMenu mnC = new JMenu("c");
		subMenu.add(mnC);

		final JMenuItem mntmD = new JMenuItem("d");
		mnC.add(mntmD);

		final JButton b = new JButton("Bier");
		f.getContentPane().add(b);
		final JcPopupMenu pm = new JcPopupMenu();
		pm.addMenuItem(new JMenuItem("Shit"), null);

		pm.attachToComponent(b);

		// The copy is rebuilt from the recorded entries only, so items a, b and c added directly
		// above are not in it.
		pm.add(new JcMenu(subMenu));

		final JPanel p = new JPanel();
		p.setBorder(new LineBorder(Color.CYAN));
		f.add(p, BorderLayout.SOUTH);
		pm.attachToComponent(p);

		final JTextArea t = new JTextArea();
		pm.attachToComponent(t);
		f.add(t, BorderLayout.NORTH);

		f.setBounds(200, 200, 400, 400);
		f.setVisible(true);
	}
}
