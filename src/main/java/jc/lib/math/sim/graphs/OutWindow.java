/*
 * Shows a Map in a maximized Swing frame. Each paint reads the map's edges, vertices and
 * connections afresh and scales them so the largest coordinates fit the window. Connections are
 * drawn last, so they sit over the plain edges and vertices. Closing the frame ends the JVM.
 */
package jc.lib.math.sim.graphs;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JFrame;
import javax.swing.JPanel;

import jc.lib.gui.graphics.JcGraphics;
import jc.lib.math.sim.graphs.data.Edge;
import jc.lib.math.sim.graphs.data.Map;
import jc.lib.math.sim.graphs.data.Vertex;

public class OutWindow extends JFrame {
	private static final long serialVersionUID = 6862403194705530539L;
	private final JPanel      gMain;
	private final Map         mMap;

	public OutWindow(final Map pMap) {
		super();
		this.mMap = pMap;
		this.gMain = new JPanel(true) {
			private static final long serialVersionUID = 2521529070262846619L;

			// Wraps g in JcGraphics to raise rendering quality, then hands the drawing to paintMe.
			@Override
			public void paint(final Graphics g) {
				final JcGraphics g2 = new JcGraphics(g);
				g2.setMaxQuality();
				paintMe(g);
			}
		};
		setContentPane(this.gMain);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setVisible(true);
		setExtendedState(JFrame.MAXIMIZED_BOTH);
	}

	protected void paintMe(final Graphics g) {
		final float rel = getDrawScale();

		g.setColor(Color.WHITE);
		for (final Edge e : this.mMap.getEdges()) {
			drawEdge(g, rel, e);
		}

		g.setColor(Color.BLUE);
		for (final Vertex l : this.mMap.getVertices()) {
			drawVertex(g, rel, l, 10);
		}

		g.setColor(Color.GREEN);
		for (final Edge c : this.mMap.getConnections()) {
			drawEdge(g, rel, c);
		}
	}

	private static void drawEdge(final Graphics g, final float rel, final Edge e) {
		final int x1 = (int) (e.getP1().getX() * rel);
		final int y1 = (int) (e.getP1().getY() * rel);
		final int x2 = (int) (e.getP2().getX() * rel);
		final int y2 = (int) (e.getP2().getY() * rel);
		g.drawLine(x1, y1, x2, y2);
		// Labels the edge with its length at the midpoint of the scaled line.
		g.drawString(e.getLength() + "", x1 + (x2 - x1) / 2, y1 + (y2 - y1) / 2);
	}

	private static void drawVertex(final Graphics g, final float rel, final Vertex l, final int pRadius) {
		final int x = (int) (l.getX() * rel);
		final int y = (int) (l.getY() * rel);
		g.setColor(Color.RED);
		g.fillOval(x - pRadius, y - pRadius, pRadius * 2, pRadius * 2);
		g.drawString(l.getName(), x + 5, y - 5);
	}

	/**
	 * The scale is the smaller of width over largest x and (height − 100) over largest y, which
	 * leaves a 100 px margin at the bottom. For the 32-location map in a 1920x1080 frame that
	 * gives min(1920/2299, 980/2305) = min(0.835, 0.425) = 0.425.
	 */
	private float getDrawScale() {
		int maxX = 0, maxY = 0;
		for (final Vertex l : this.mMap.getVertices()) {
			maxX = Math.max(maxX, l.getX());
			maxY = Math.max(maxY, l.getY());
		}

		final float relX = getWidth() / (float) maxX;
		final float relY = (getHeight() - 100) / (float) maxY;
		final float rel = Math.min(relX, relY);
		return rel;
	}

	/**
	 * DISPOSE_ON_CLOSE routes the close button here, so closing the window also ends the program.
	 */
	@Override
	public void dispose() {
		super.dispose();
		System.exit(0);
	}

}
