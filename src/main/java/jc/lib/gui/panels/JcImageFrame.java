/*
 * Shows a window as soon as it is constructed. Its image sits in a gray-bordered panel on a
 * magenta background, wrapped in a panel with a titled border. Pressing Escape or closing the
 * window disposes it. closeAfter disposes it from a started background thread once the sleep ends.
 */
package jc.lib.gui.panels;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

import jc.lib.gui.JcUWindow;
import jc.lib.gui.panel.JcCImagePanel;
import jc.lib.gui.window.frame.JcSavingFrame;
import jc.lib.lang.thread.JcUThread;

public class JcImageFrame extends JcSavingFrame {
    private static final long		serialVersionUID	= -1212945312225065168L;
    private final JcCImagePanel gPanImage;

    public JcImageFrame() {
        setDefaultCloseOperation(JcSavingFrame.DISPOSE_ON_CLOSE);
        setTitle("Test Image");
        setLayout(new BorderLayout());
        JcUWindow.activate_CloseOnEscape(this);
        {
            this.gPanImage = new JcCImagePanel();
            this.gPanImage.setBorder(new LineBorder(Color.GRAY));
            this.gPanImage.setBackground(Color.MAGENTA);
            final JPanel outer = new JPanel(new BorderLayout());
            outer.setBorder(new TitledBorder("Bild outer!"));
            outer.add(this.gPanImage);

            add(outer);
        }
        // The constructor makes the frame visible itself, so callers only need to create it and
        // set an image.
        setVisible(true);
    }

    public void setImage(final BufferedImage pImage) {
        this.gPanImage.setImage(pImage);
    }

    public void closeAfter(final int pMS) {
        JcUThread.start(() -> {
			JcUThread.sleep(pMS);
			dispose();
		});
    }
}
