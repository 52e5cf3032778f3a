/*
 * Reduces a string to a given set of characters. filterNumeric applies a fixed set of digits and
 * separators, and main prints one sample run.
 */
package jc.lib.format;

public class JcTextFilter {
  
  /**
   * @param pOriginal
   * @param pAllowedChars
   * @return only the allowed chars
   */
  public static String filter(final String pOriginal, final char... pAllowedChars) {
    final int len = pOriginal.length();
    final char[] chars = new char[len];
    pOriginal.getChars(0, pOriginal.length(), chars, 0);
    // Sized to the input length because at most every character is kept; tmpIndex counts the kept
    // ones and bounds the result.
    final char[] tmp = new char[len];
    int tmpIndex = 0;
    for (int c = 0; c < chars.length; ++c) {
      boolean contains = false;
      final char outer = chars[c];
      // Each character is checked by a linear scan of the allowed set. Duplicates in the set
      // change nothing, and an empty set yields an empty string.
      for (int i = 0; i < pAllowedChars.length; ++i) {
        final char inner = pAllowedChars[i];
        if (outer == inner) {
          contains = true;
          break;
        }
      }
      if (contains) {
        tmp[tmpIndex++] = outer;
      }
      
    }
    final String ret = new String(tmp, 0, tmpIndex);
    return ret;
  }
  
  public static String filterNumeric(final String pOriginal) {
    // Example: "a1.2,b" becomes "1.2,"; dots and commas are kept wherever they occur, so the
    // result may not form a number.
    return filter(pOriginal, '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '.', ',');
  }
  
  public static void main (String args[]) {
    
    System.out.println (filterNumeric ("Halllo5667leet76.reorel,.34..t74 and 4.5 or 8,4"));
    
  }
  
}
