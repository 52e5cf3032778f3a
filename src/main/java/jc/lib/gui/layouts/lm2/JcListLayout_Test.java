/*
 * Opens a frame holding a vertical split pane. Its top half is a scrolling panel laid out by
 * JcListLayout with FIXED_HEIGHT_GROW_WITDH and filled with 30 check boxes; its bottom half is a
 * single button.
 */
package jc.lib.gui.layouts.lm2;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import jc.lib.gui.JcWindowSupport;
import jc.lib.gui.layout.JcListLayout;

public class JcListLayout_Test {

	public static void main(String[] args) {
		JcWindowSupport.setSystemLookAndFeel();
		final JFrame f = new JFrame("Bier!");
		f.setDefaultCloseOperation( WindowConstants.EXIT_ON_CLOSE );
		f.setVisible( true );
		f.setLayout( new BorderLayout() );

		final JPanel p = new JPanel();
		p.setBorder( new TitledBorder( "Bier!" ) );
		p.setLayout( new JcListLayout( JcListLayout.GrowStrategy.FIXED_HEIGHT_GROW_WITDH ) );
		final JScrollPane sp = new JScrollPane( p );
		final JSplitPane ssp = new JSplitPane( JSplitPane.VERTICAL_SPLIT, sp, new JButton( "Ficken" ) );
		f.add( ssp );

		final String BASE = "fdfsdgf42f8h23fio2fj8243523f343f";
		for (int i = 0; i < 30; i++) {
			// Math.random() * 20 truncates to 0..19, which always stays within the 32-character
			// base string; a length of 0 gives an empty label.
			final int textLen = (int) (Math.random() * 20);
			final String text = BASE.substring( 0, textLen );
			p.add( new JCheckBox( text ) );
		}

		f.setBounds( 200, 200, 800, 600 );
		// This runs after setBounds, so the frame height is 600 and the divider sits at 300
		// pixels.
		ssp.setDividerLocation( f.getHeight() / 2 );
	}

}
