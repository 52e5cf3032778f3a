/*
 * Manual demo that wraps a linked observable list in a JcListPanel before adding 20 items, so each
 * add reaches the panel through its change listener. It shows the panel in a 200 by 200 frame,
 * then a background thread waits 2 seconds and selects index 2.
 */
package jc.lib.gui.controls.list;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import jc.lib.container.collection.JcLinkedList;
import jc.lib.container.collection.JcObservableListIf;
import jc.lib.thread.JcThreads;

public class JcListPanel_Test {

	public static void main(String[] args) {
		test2();
	}

	private static void test2(){
		JFrame f = new JFrame();
		f.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		f.setLayout(new BorderLayout());
		f.setTitle("Test 2");
		JcObservableListIf<JcListPanel_TestItem> list = new JcLinkedList<>();
		JcListPanel<JcListPanel_TestItem> pan = new JcListPanel<>(list);
		f.add(pan);
		for (int i = 0; i < 20; i++) {
			JcListPanel_TestItem item = new JcListPanel_TestItem("peter " + i);
			list.add(item);
		}
		f.setBounds(200,200,200,200);
		f.setVisible(true);

		//-Thread change selection    
		new Thread(() -> {
			JcThreads.sleep(2000);
			pan.setSelectedIndex(2);
		}).start();
	}
}
