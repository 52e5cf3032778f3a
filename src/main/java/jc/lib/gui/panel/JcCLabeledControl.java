/*
 * Panel that puts a label and a control side by side, both fixed at construction, and lays them
 * out with JcXLayout2 using BorderLayout WEST and CENTER constraints. setEnabled passes the state
 * on to both children. The static methods are manual checks: they build frames, change a label's
 * text and print its sizes through JcUComponent.printSizes with pauses of one second between
 * steps, and main runs only testOnLabelPanel.
 */
package jc.lib.gui.panel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jc.lib.gui.JcUComponent;
import jc.lib.gui.layout.JcXLayout2;
import jc.lib.lang.thread.JcUThread;

public class JcCLabeledControl<TLabel extends Component, TControl extends Component> extends JPanel implements JcILabeledControl<TLabel, TControl> {
	private static final long serialVersionUID = -4037503503079206585L;

	private final TLabel gLabel;
	private final TControl gControl;

	public JcCLabeledControl( final TLabel pLabel, final TControl pComponent ) {
		// The layout has to be set before the adds, because the constraints are handed to the
		// layout manager at add time.
		this.setLayout( new JcXLayout2( ) );

		gLabel = pLabel;
		this.add( gLabel, BorderLayout.WEST );

		gControl = pComponent;
		this.add( gControl, BorderLayout.CENTER );
	}

	@Override
	public TLabel getLabelComponent( ) {
		return gLabel;
	}

	@Override
	public TControl getControlComponent( ) {
		return gControl;
	}

	@Override
	public void setEnabled( final boolean pEnabled ) {
		// Disabling a Swing container does not disable its children, so both parts are switched
		// here as well.
		super.setEnabled( pEnabled );
		if ( gLabel != null ) gLabel.setEnabled( pEnabled );
		if ( gControl != null ) gControl.setEnabled( pEnabled );
	}

	public static void main( final String[] args ) {

		testOnLabelPanel( );

	}

	/**
	 * Runs the same text-change sequence on a bare label in a plain BorderLayout frame, to compare
	 * against the labeled-control case.
	 */
	static void testOnFreeJFrame( ) {
		final JFrame f = new JFrame( "Yeah!" );
		f.setSize( 400, 100 );
		f.setLayout( new BorderLayout( ) );

		final JLabel l = new JLabel( "Kleiner" );
		f.add( l, BorderLayout.WEST );

		final JTextField txt = new JTextField( "I cam the culprit" );
		// A very large preferred width makes the text field ask for as much room as it can get.
		JcUComponent.setPrefWidth( txt, Short.MAX_VALUE );
		f.add( txt, BorderLayout.CENTER );

		System.out.println( Integer.MAX_VALUE );
		System.out.println( "\nStart Size:" );
		JcUComponent.printSizes( l, 0 );

		System.out.println( "\nMore Size:" );
		l.setText( "a bit more" );
		JcUComponent.printSizes( l, 0 );

		JcUThread.sleep( 1000 );
		JcUComponent.printSizes( l, 0 );
		f.setVisible( true );
		JcUThread.sleep( 1000 );
		JcUComponent.printSizes( l, 0 );

		System.out.println( "\nMax Size:" );
		l.setText( "Much more blablablablabla" );
		JcUComponent.printSizes( l, 0 );
		JcUThread.sleep( 1000 );

		System.out.println( "\nLess Size:" );
		l.setText( "Little" );
		JcUComponent.printSizes( l, 0 );
		JcUThread.sleep( 1000 );

		System.out.println( "\nArtificial more:" );
		// A minimum width of 300 combined with very short text shows whether the minimum keeps the
		// label wide.
		JcUComponent.setMinWidth( l, 300 );
		l.setText( "Li" );
		JcUComponent.printSizes( l, 0 );
		JcUThread.sleep( 1000 );

		JcUThread.sleep( 1000 );

		JcUThread.sleep( 1000 );

		JcUThread.sleep( 1000 );
		JcUComponent.printSizes( l, 0 );

		f.dispose( );

	}

	/**
	 * Repeats the sequence with the label inside a JcCLabeledControl and the frame using
	 * JcXLayout2; it also revalidates and prints the panel's layout manager.
	 */
	static void testOnLabelPanel( ) {
		final JFrame f = new JFrame( "Yeah!" );
		f.setSize( 400, 100 );
		f.setLayout( new BoxLayout( f.getContentPane( ), BoxLayout.Y_AXIS ) );
		f.setLayout( new JcXLayout2( ) );

		final JTextField txt = new JTextField( );
		// Only the height of 20 is meant to be used as is; the width asks for as much space as
		// possible.
		txt.setPreferredSize( new Dimension( Short.MAX_VALUE, 20 ) );
		final JcCLabeledControl<JLabel, JTextField> pan = new JcCLabeledControl<>( new JLabel( "Fuck" ), txt );
		final JLabel l = pan.getLabelComponent( );
		f.add( pan, BorderLayout.WEST );

		System.out.println( "\nStart Size:" );
		JcUComponent.printSizes( l, 0 );

		System.out.println( "\nMore Size:" );
		l.setText( "a bit more" );
		JcUComponent.printSizes( l, 0 );

		JcUThread.sleep( 1000 );
		JcUComponent.printSizes( l, 0 );
		f.setVisible( true );
		JcUThread.sleep( 1000 );
		JcUComponent.printSizes( l, 0 );

		System.out.println( "\nMax Size:" );
		l.setText( "Much more blablablablabla" );
		JcUComponent.printSizes( l, 0 );
		JcUThread.sleep( 1000 );

		System.out.println( "\nLess Size:" );
		l.setText( "Little" );
		JcUComponent.printSizes( l, 0 );
		JcUThread.sleep( 1000 );

		System.out.println( "\nArtificial more:" );
		JcUComponent.setMinWidth( l, 300 );
		l.setText( "Li" );
		// Revalidation only queues a new layout, so the print right after it can still show old
		// sizes; the print after the pause shows the result.
		l.revalidate( );
		pan.revalidate( );
		JcUComponent.printSizes( l, 0 );
		System.out.println( "Layout manager: " + pan.getLayout( ) );
		JcUThread.sleep( 1000 );
		JcUComponent.printSizes( l, 0 );

		f.dispose( );

	}

}
