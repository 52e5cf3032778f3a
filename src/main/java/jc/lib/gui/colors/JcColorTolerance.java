/*
 * Decides whether a color lies inside inclusive per-channel ranges for alpha, red, green and blue.
 * Colors can be given as a JcColorARGB, four channel ints or one packed ARGB int, and all three
 * forms end in the four-int check. The main method runs a fixed tolerance over a gray ramp and
 * prints each color with its result.
 */
package jc.lib.gui.colors;

/**Collects tolerance values
 * 
 */
public class JcColorTolerance {

	private final int mMinAlpha;
	private final int mMaxAlpha;
	private final int mMinRed;
	private final int mMaxRed;
	private final int mMinGreen;
	private final int mMaxGreen;
	private final int mMinBlue;
	private final int mMaxBlue;
	
	public JcColorTolerance(	final int pMinAlpha, final int pMaxAlpha, 
								final int pMinRed, final int pMaxRed,
								final int pMinGreen, final int pMaxGreen,
								final int pMinBlue, final int pMaxBlue	) {
		// Each pair is ordered with min/max, so reversed bounds still make a valid range: red
		// given as 10,1 becomes 1..10.
		mMinAlpha 	= Math.min(pMinAlpha, pMaxAlpha);
		mMaxAlpha 	= Math.max(pMinAlpha, pMaxAlpha);
		
		mMinRed 	= Math.min(pMinRed, pMaxRed);
		mMaxRed 	= Math.max(pMinRed	, pMaxRed);
		
		mMinGreen 	= Math.min(pMinGreen, pMaxGreen);
		mMaxGreen 	= Math.max(pMinGreen, pMaxGreen);
		
		mMinBlue 	= Math.min(pMinBlue, pMaxBlue);
		mMaxBlue 	= Math.max(pMinBlue, pMaxBlue);
	}
	
	
	public boolean accept(JcColorARGB pColor) {
		return accept(pColor.Alpha, pColor.Red, pColor.Green, pColor.Blue);
	}
	public boolean accept(int pAlpha, int pRed, int pGreen, int pBlue) {
		// Bounds are inclusive, and a color fails as soon as any one channel is outside its range.
		if (pAlpha < mMinAlpha || mMaxAlpha < pAlpha) return false;
		if (pRed < mMinRed || mMaxRed < pRed) return false;
		if (pGreen < mMinGreen || mMaxGreen < pGreen) return false;
		if (pBlue < mMinBlue || mMaxBlue < pBlue) return false;
		return true;
	}
	
	public boolean accept(int pArgbCode) {
		return accept(new JcColorARGB(pArgbCode));
	}
	@Override public String toString() { return "A"+mMinAlpha+"-"+mMaxAlpha+" R"+mMinRed+"-"+mMaxRed+" G"+mMinGreen+"-"+mMaxGreen+" B"+mMinBlue+"-"+mMaxBlue; }

	
	public static void main(String[] args) {
		// Alpha must be 255, red 1..10, green 1..10 and blue 2..9, so only the grays i = 2..9
		// print true.
		final JcColorTolerance T = new JcColorTolerance(255,255,10,1,1,10,2,9);
		for (int i = 0; i <= 255; i++) {
			test(T,255,i,i,i);
		}
	}
	private static void test(JcColorTolerance pT, int pA, int pR, int pG, int pB) {
		final JcColorARGB col = new JcColorARGB(pA,pR,pG,pB);
		System.out.println("\t"+col+"\t"+pT.accept(col));
	}
}
