/*
 * Shows a frame that stacks four TagValue rows vertically: tag with value, tag only, null value
 * and null tag. After showing it, prints the first row's current, minimum, preferred and maximum
 * sizes.
 */
package jc.lib.gui.controls.tagged;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

import jc.lib.gui.controls.tagvalue.TagValue;

public class TagValue_Test {

	public static void main(String[] args) {
		final JFrame f = new JFrame("Alter Peter");
		f.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		f.setLayout(new BoxLayout(f.getContentPane(), BoxLayout.Y_AXIS));

		final TagValue a = new TagValue("peter", "hans");
		f.add(a);

		f.add(new TagValue("zenzi"));
		// The cast picks the two-String constructor over the listener one.
		f.add(new TagValue("jockl", (String) null));
		f.add(new TagValue(null, "resal"));

		f.setSize(200, 200);
		f.setVisible(true);
		System.out.println(a.getSize());
		System.out.println(a.getMinimumSize());
		System.out.println(a.getPreferredSize());
		System.out.println(a.getMaximumSize());

	}

}
