package jc.lib.gui.panel;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferStrategy;

import javax.swing.JPanel;
import javax.swing.JWindow;

import jc.lib.gui.graphics.JcGraphics;

public abstract class JcCDrawPanel extends JPanel {
	private static final long serialVersionUID = 1757272431733151435L;


	private JcGraphics mGraphics = null;


	@Override
	protected final void paintComponent( final Graphics pG ) {
		super.paintComponent( pG );
		final Graphics2D g = (Graphics2D) pG;
		setGraphics( g );

		final AffineTransform oldTrans = g.getTransform( );
		paintDrawing( mGraphics, g );
		g.setTransform( oldTrans );
	}

	public abstract void paintDrawing( JcGraphics pG, Graphics2D pG2 );

	private void setGraphics( final Graphics pG ) {
		if ( mGraphics == null ) {
			mGraphics = new JcGraphics( pG );
		}
		mGraphics.setGraphics( pG );
	}

	public static void doubleBufferedPainting( ) {
		boolean done = false;
		final Window w = new JWindow( );
		w.setVisible( true );

		BufferStrategy strategy;

		w.createBufferStrategy( 2 );
		strategy = w.getBufferStrategy( );

		while ( !done ) {
			if ( Math.random( ) < .0 ) {
				done = false;
			}

			// Render single frame
			do {
				// The following loop ensures that the contents of the drawing buffer
				// are consistent in case the underlying surface was recreated
				do {
					// Get a new graphics context every time through the loop
					// to make sure the strategy is validated
					final Graphics graphics = strategy.getDrawGraphics( );

					// Dispose the graphics
					graphics.dispose( );

					// Repeat the rendering if the drawing buffer contents
					// were restored
				} while ( strategy.contentsRestored( ) );

				// Display the buffer
				strategy.show( );

				// Repeat the rendering if the drawing buffer was lost
			} while ( strategy.contentsLost( ) );
		}

		w.setVisible( false );
		w.dispose( );
	}

	public static void simlpeDoubleBufferedPainting( ) {
		boolean done = false;
		final JWindow w = new JWindow( );
		w.setVisible( true );

		BufferStrategy strategy;

		w.createBufferStrategy( 2 );
		strategy = w.getBufferStrategy( );

		while ( !done ) {
			if ( Math.random( ) < .0 ) {
				done = true;
			}

			// Get a new graphics context every time through the loop
			// to make sure the strategy is validated
			final Graphics graphics = strategy.getDrawGraphics( );

			// Dispose the graphics
			graphics.dispose( );

			// Display the buffer
			strategy.show( );
		}
		w.setVisible( false );
		w.dispose( );

	}

	// this method should not be overriden by subclass.
	@Override
	public final void paint( final Graphics pArg0 ) {
		super.paint( pArg0 );
	}

	// this method should not be overriden by subclass.
	@Override
	public final void paintAll( final Graphics pG ) {
		super.paintAll( pG );
	}

	// this method should not be overriden by subclass.
	@Override
	protected final void paintBorder( final Graphics pG ) {
		super.paintBorder( pG );
	}

	// this method should not be overriden by subclass.
	@Override
	protected final void paintChildren( final Graphics pArg0 ) {
		super.paintChildren( pArg0 );
	}

	// this method should not be overriden by subclass.
	@Override
	public final void paintComponents( final Graphics pG ) {
		super.paintComponents( pG );
	}

}
