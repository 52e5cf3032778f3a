/*
 * Holds one colour as four separate int channels (alpha, red, green, blue) that can be unpacked
 * from and packed into 32-bit ARGB pixels of a BufferedImage. The channels are plain ints and are
 * not kept in 0..255, so add, subst and setToAbsoluteValues can push them out of range or below
 * zero until normalize_raw clamps them. The comparison helpers (getMaxDelta, canTolerate,
 * createTolerance) build on copies made with subst and setToAbsoluteValues, so the receiver is
 * left unchanged.
 */
package jc.lib.gui.colors;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;

import jc.lib.math.JcUMath;

public class JcColorARGB implements Comparable<JcColorARGB>{

	public int Alpha = 0;
	public int Red   = 0;
	public int Green = 0;
	public int Blue  = 0;

	/**
	 * Averages red, green and blue over the part of the rectangle that lies inside the image; only
	 * the right and bottom edges are cut to the image size. Each channel sum is divided using
	 * integer division, so pixels with red 10 and 21 give 15. Alpha is always 255, and an empty
	 * region returns all channels 0, including alpha.
	 */
	public static JcColorARGB getAverageARGB(BufferedImage pImage, Rectangle pRectangle) {
		final JcColorARGB argb = new JcColorARGB();
		long red = 0, green = 0, blue = 0, counter = 0;
		final int supX = Math.min(pRectangle.x+pRectangle.width,  pImage.getWidth());
		final int supY = Math.min(pRectangle.y+pRectangle.height, pImage.getHeight());
		for (int y = pRectangle.y;y<supY; y++) {
			for (int x = pRectangle.x;x<supX; x++) {
				final int rgb = pImage.getRGB(x, y);
				argb.setArgb(rgb);
				red   += argb.Red;
				green += argb.Green;
				blue  += argb.Blue;
				counter++;
			}
		}
		final JcColorARGB ret = (counter < 1) ? new JcColorARGB(0) : new JcColorARGB(255, (int)(red/counter), (int)(green/counter), (int)(blue/counter));
		return ret;
	}

	/**
	 * Builds a per-channel limit for canTolerate, which compares only red, green and blue, so the
	 * alpha of 255 does not affect the check.
	 */
	public static JcColorARGB tolerance(int pValueForAll) {
		return new JcColorARGB(255, pValueForAll, pValueForAll, pValueForAll);
	}


	public JcColorARGB()																{}


	public JcColorARGB(BufferedImage pImage, int pX, int pY)							{ 
		final ColorModel m = pImage.getColorModel();
		// Prints the image's colour model to standard output each time this constructor runs.
		System.out.println("JcColorARGB.JcColorARGB() colorModel="+m);		
		setArgb(pImage.getRGB(pX, pY));														
	}

	public JcColorARGB(int pArgbCode)													{ setArgb				(pArgbCode);			}
	public JcColorARGB(JcColorARGB pArgb)												{ setArgb				(pArgb);				}
	public JcColorARGB(int pAlpha, int pRed, int pGreen, int pBlue)						{ setArgb				(pAlpha, pRed, pGreen, pBlue);	}
	public JcColorARGB(int pRed, int pGreen, int pBlue)									{ setArgb				(255, pRed, pGreen, pBlue);		}
	/**
	 * Color.getRGB includes the colour's alpha, but it is then overwritten with 255, so new
	 * Color(128,128,128,77) prints as A255.
	 */
	public JcColorARGB(Color pColor)													{ setArgb				(pColor.getRGB()); this.Alpha = 255;					}

	/**
	 * Copies the other colour's channels one by one, so the two objects stay independent.
	 */
	public JcColorARGB setArgb(JcColorARGB pArgb)										{ setArgb				(pArgb.Alpha, pArgb.Red, pArgb.Green, pArgb.Blue);		return this; }

	public JcColorARGB setArgb(BufferedImage pImage, int pX, int pY) 					{ setArgb				(pImage.getRGB(pX, pY));								return this; }
	public JcColorARGB setArgb(int pAlpha, int pRed, int pGreen, int pBlue) 			{ Alpha = pAlpha; Red = pRed; Green = pGreen; Blue = pBlue;				return this; }
	/**
	 * Unpacks by shifting and masking each byte, so 0x80FF4010 gives A128 R255 G64 B16.
	 */
	public JcColorARGB setArgb(int pArgbCode) {
		final int value = pArgbCode;
		Alpha 	= (value >> 24) & 0xFF;
		Red  	= (value >> 16) & 0xFF;
		Green	= (value >>  8) & 0xFF;
		Blue	=  value		& 0xFF;
		return this;		
	}

	/**
	 * Packs without masking, so it assumes every channel is in 0..255; a value like Red 300 spills
	 * into the alpha bits.
	 */
	public int getArgbCode() { 
		return (Alpha<<24) | (Red<<16) | (Green<<8) | Blue;
	}

	public JcColorARGB getNewARGB()														{ return new JcColorARGB(this); }
	/**
	 * @param pImage writes into this image
	 * @param pX on this 
	 * @param pY on this position
	 */
	public void writeToImage(BufferedImage pImage, int pX, int pY) 						{ pImage.setRGB(pX, pY, getArgbCode()); }

	public JcColorARGB add(JcColorARGB pArgb)											{ add(pArgb.Alpha, pArgb.Red, pArgb.Green, pArgb.Blue); return this; }
	public JcColorARGB add(BufferedImage pImage, int pX, int pY)						{ add(pImage.getRGB(pX, pY)); return this; }
	public JcColorARGB add(int pArgbCode)												{ JcColorARGB n = new JcColorARGB(pArgbCode); add(n); return this; }
	public JcColorARGB add(int pAlpha, int pRed, int pGreen, int pBlue)					{ Alpha += pAlpha; Red += pRed; Green += pGreen; Blue += pBlue; 		return this; }

	/**
	 * Passes 0 for alpha, so only red, green and blue are subtracted, and the same holds for the
	 * image and int overloads that call this one.
	 */
	public JcColorARGB subst(JcColorARGB pArgb)											{ subst(0, pArgb.Red, pArgb.Green, pArgb.Blue); 	return this; }
	public JcColorARGB subst(BufferedImage pImage, int pX, int pY)						{ subst(pImage.getRGB(pX, pY)); 	return this; }
	public JcColorARGB subst(int pArgbCode)												{ JcColorARGB n = new JcColorARGB(pArgbCode);subst(n); return this; }
	public JcColorARGB subst(int pAlpha, int pRed, int pGreen, int pBlue)				{ Alpha -= pAlpha; Red -= pRed; Green -= pGreen; Blue -= pBlue; 	return this; }

	public short getGrayValue() { 
		return getGrayValue(true);
	}
	/**
	 * @param pIncludeAlpha indicates whether or not the Alpha component should be included in the gray value
	 */
	public short getGrayValue(boolean pIncludeAlpha) { 
		// Maps alpha 0..255 to a weight from 0 to 1, or uses 1 when alpha is left out.
		final float alpha = (pIncludeAlpha) ? (float)Alpha / 255 : 1;
		return getGrayValue(alpha);
	}

	/**
	 * @param pAlpha expects a range between 0 and 1 where 0 means invisible and 1 means fully visible
	 */
	public short getGrayValue(float pAlpha) { 
		// Integer mean of the three colour channels, weighted by pAlpha and truncated: R90 G60 B30
		// gives 60, and with Alpha 128 (weight about 0.502) gives 30.
		final int gray = (Red + Green + Blue) / 3;
		final short ret = (short) ((gray * pAlpha));
		return ret;
	}

	/**Clamps this color to a range between 0 (inclusive) and 255 (inclusive) 
	 * @return this
	 */
	public JcColorARGB normalize_raw()									{ return normalize_raw(0, 255); }
	public JcColorARGB normalize_raw(int pMaxValue)						{ return normalize_raw(0, pMaxValue); }
	/**Clamps this color to a range between pMinValue (inclusive) and pMaxValue (inclusive) 
	 * @param pMinValue 
	 * @param pMaxValue 
	 * @return this
	 */
	public JcColorARGB normalize_raw(int pMinValue, int pMaxValue) {
		Alpha	= Math.max(Math.min(pMaxValue, Alpha), pMinValue);
		Red		= Math.max(Math.min(pMaxValue, Red), pMinValue);
		Green	= Math.max(Math.min(pMaxValue, Green), pMinValue);
		Blue	= Math.max(Math.min(pMaxValue, Blue), pMinValue);
		return this;
	}
	/**Scales this color to a range between 0 (inclusive) and pMaxValue (inclusive)
	 * Alpha channel will remain intact 
	 * @param pMaxValue 
	 * @return this
	 */
	public JcColorARGB normalize_linear(int pMaxValue) { return normalize_linear(pMaxValue, false); }
	/**Scales this color to a range between 0 (inclusive) and pMaxValue (inclusive) 
	 * @param pMaxValue 
	 * @param pNormalizeAlpha 
	 * @return this
	 */
	public JcColorARGB normalize_linear(int pMaxValue, boolean pNormalizeAlpha) {
		// The scale makes the largest colour channel equal pMaxValue: R200 G100 B50 with pMaxValue
		// 255 gives a scale of 1.275 and R255 G127 B63. When all three are 0 the scale is
		// infinite, and 0 times it is NaN, which casts to 0, so black stays black.
		final int max = JcUMath.maxInt(Red, Green, Blue);
		final float scale = (float) pMaxValue / max;
		if (pNormalizeAlpha) 
			Alpha	= (int)(Alpha * scale);			

		Red		= (int)(Red * scale);
		Green	= (int)(Green * scale);
		Blue	= (int)(Blue * scale);
		return this;
	}

	/**
	 * @return the maximum value of the red, green and blue channels (alpha excluded)
	 */
	public int getMaxValue() {
		return JcUMath.maxInt(Red, Green, Blue);
	}
	/**
	 * @return the minimum value of the red, green and blue channels (alpha excluded)
	 */
	public int getMinValue() {
		return JcUMath.minInt(Red, Green, Blue);
	}
	/**
	 * @return this
	 */
	public JcColorARGB setToGreyValue() {
		// Uses the alpha-weighted grey value, so a partly transparent colour also becomes darker.
		final int gv = getGrayValue();
		Red = gv;
		Green = gv;
		Blue = gv;
		return this;
	}
	/**Converts each channel value to the absolute of it's value
	 * @return this
	 */
	public JcColorARGB setToAbsoluteValues() {
		Alpha	= Math.abs(Alpha);
		Red 	= Math.abs(Red);
		Green	= Math.abs(Green);		
		Blue	= Math.abs(Blue);				
		return this;
	}
	/**
	 * Largest absolute difference in red, green or blue; alpha is never counted because subst
	 * leaves it unchanged. R10 G50 B200 against R30 G40 B190 gives 20.
	 */
	public int getMaxDelta(JcColorARGB pArgb) {
		final JcColorARGB ret = new JcColorARGB(this);
		ret.subst(pArgb);
		ret.setToAbsoluteValues();
		return ret.getMaxValue();
	}
	public int getChannelSum() {
		return Red + Green + Blue;
	}
	
	public boolean canTolerate(JcColorARGB pAverage, JcColorARGB pToleranceARGB) {
		boolean ret = canTolerate_(pAverage, pToleranceARGB);
		return ret;
	}
	private boolean canTolerate_(JcColorARGB pAverage, JcColorARGB pToleranceARGB) {
		// Works on copies so neither this colour nor the arguments are modified; a channel passes
		// if its difference is at most the absolute tolerance.
		final JcColorARGB test = new JcColorARGB(this).subst(pAverage).setToAbsoluteValues();
		final JcColorARGB tolerance = new JcColorARGB(pToleranceARGB).setToAbsoluteValues();
		if (test.Red	> tolerance.Red)	return false;  
		if (test.Green	> tolerance.Green)	return false;  
		if (test.Blue	> tolerance.Blue)	return false;  
		return true;
	}

	/**
	 * java.awt.Color throws IllegalArgumentException if any channel is outside 0..255, so colours
	 * changed by add or subst may need normalize_raw first.
	 */
	public Color toColor() { return new Color(Red, Green, Blue, Alpha); }

	public JcColorTolerance createTolerance(int pTolA, int pTolR, int pTolG, int pTolB) {
		// Passes each channel minus and plus its tolerance, in alpha, red, green, blue order,
		// without clamping, so the values may fall below 0 or rise above 255.
		return new JcColorTolerance(Alpha-pTolA, Alpha+pTolA, Red-pTolR, Red+pTolR, Green-pTolG, Green+pTolG, Blue-pTolB, Blue+pTolB);
	}

	public JcColorTolerance createTolerance(int pToleranceAlLChannels) {
		return createTolerance(pToleranceAlLChannels, pToleranceAlLChannels, pToleranceAlLChannels, pToleranceAlLChannels);
		
	}
	@Override public String toString() { return "A"+Alpha+" R"+Red+" G"+Green+" B"+Blue; }

	@Override
	public boolean equals(Object pObject) {
		if (pObject == null)						return false;
		if (pObject instanceof JcColorARGB == false)									return false;
		final JcColorARGB other = (JcColorARGB)pObject;
		if (	(Red 		!= other.Red) 		||
				(Green 		!= other.Green) 	||		
				(Blue 		!= other.Blue) 		||
				(Alpha 		!= other.Alpha)) 		return false;
		return true;
	}

	/**
	 * Uses the packed code, so colours that are equal by equals always hash alike.
	 */
	@Override public int hashCode() { return getArgbCode(); }

	@Override
	public int compareTo(JcColorARGB pOther) {
		// Orders by the packed signed code from high to low; colours with alpha of 128 or more
		// have a negative code, so they sort after colours with lower alpha.
		return Integer.compare(pOther.getArgbCode(), this.getArgbCode());
	}

	public static void main(String[] args) { 
		System.out.println("Red:\t"+new JcColorARGB(Color.RED));
		System.out.println("Green:\t"+new JcColorARGB(Color.GREEN));
		System.out.println("Blue:\t"+new JcColorARGB(Color.BLUE));
		System.out.println("Transparent:\t"+new JcColorARGB(new Color(128,128,128,77)));
		System.out.println("Cyan:\t"+new JcColorARGB(Color.CYAN));
	}

}
