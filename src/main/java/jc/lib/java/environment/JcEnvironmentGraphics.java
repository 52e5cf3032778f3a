package jc.lib.java.environment;

import java.awt.DisplayMode;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;

public class JcEnvironmentGraphics {
	
    // Returns all graphics devices
    public static GraphicsDevice[] getDevices() {
    	return GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
    }
    
    // Returns default graphics device
    public static GraphicsDevice getDefaultDevice() {
        return GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
    }

    /** Returns the device whose bounds contain the window location, falling back to the window's own device */
    public static GraphicsDevice getDeviceOfWindow(final Window pWindow) {
    	final GraphicsDevice gd = pWindow.getGraphicsConfiguration().getDevice();
    	if (gd.getDefaultConfiguration().getBounds().contains(pWindow.getLocation())) return gd;
    	for (final GraphicsDevice d : JcEnvironmentGraphics.getDevices()) {
    		if (d.getDefaultConfiguration().getBounds().contains(pWindow.getLocation())) return d;
    	}
    	return gd;
    }
    
    public static DisplayMode getDisplayMode_ofCurrentScreen() {
      final DisplayMode displayMode = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDisplayMode();
      return displayMode;
    }
    /** @returns display mode of the device the window is on */
    public static DisplayMode getDisplayMode(final Window pWindow) {
      final DisplayMode displayMode = getDeviceOfWindow(pWindow).getDisplayMode();
      return displayMode;
    }

    
    public static Rectangle getScreenSize(final DisplayMode pDisplayMode) {
    	return new Rectangle(pDisplayMode.getWidth(), pDisplayMode.getHeight());
    }
    /** Does not seem to work on headless */
    public static Rectangle getScreenSize(final Window pWindow) {
    	return getScreenSize( getDisplayMode( pWindow ) );
    }
    /** Does NOT seem to work on headless */
    public static Rectangle getScreenSize() {
    	return getScreenSize( getDisplayMode_ofCurrentScreen() );
    }
}
