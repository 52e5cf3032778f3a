/*
 * Reads one image from a stream when constructed and paints it over the panel's whole width and
 * height on every repaint.
 */
package jc.lib.gui.controls;

import java.awt.Graphics;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import jc.lib.gui.panel.JcCPanel;
import jc.lib.io.images.JcSerializableImage;

public class GJcImagePanelDeprecated extends JcCPanel {
	private static final long serialVersionUID = -8675553134729450955L;
	
	private final JcSerializableImage mImage;
	
	public GJcImagePanelDeprecated(final InputStream pInputStream) throws IOException { 
		this.mImage = new JcSerializableImage(ImageIO.read(pInputStream));
		this.setOpaque(false);
	}

	@Override protected void paintComponent(final Graphics pG) {		
		// Passing the panel's width and height stretches the image to fit and ignores its aspect
		// ratio.
		pG.drawImage(this.mImage, 0, 0, this.getWidth(), this.getHeight(), null);	
	}
	
}
