/*
 * Splits a string into character, line, word or sentence segments with java.text.BreakIterator so
 * they can be read in a for-each loop. The constructor picks the BreakIterator for the mode and
 * binds it to the text. iterator() then walks pairs of boundaries, returning the substring between
 * one boundary and the next. Every returned iterator shares the single BreakIterator field, so
 * creating a second one calls first() and resets the position the first is reading from.
 */
package jc.lib.format;

import java.text.BreakIterator;
import java.util.Iterator;

import jc.lib.exception.notimplemented.JcNotImplementedCaseException;

public final class JcBreakIterator implements Iterable<String> {
  
  protected final BreakIterator mIterator;
  protected final String        mText;
  
  /******************************\
   * [ Constructors ] *
  \******************************/
  
  public JcBreakIterator(final String pText, final EJcBreakIteratorMode pMode) {
    mText = pText;
    mIterator = resolveIterator(pMode);
    mIterator.setText(pText);
  }
  
  @Override
  public Iterator<String> iterator() {
    final Iterator<String> iter = new Iterator<String>() {
      // last is where the next segment starts and next where it ends; next equals DONE once the
      // text is used up.
      int last, next;
      
      { // init
        last = mIterator.first();
        // For an empty string, first() returns 0 and next() returns DONE, so hasNext is false at
        // once.
        next = mIterator.next();
      }
      
      @Override
      public boolean hasNext() {
        if (next != BreakIterator.DONE) {
          return true;
        }
        return false;
      }
      
      @Override
      public String next() {
        // Example: in WORD mode, "Hi there" has boundaries 0, 2, 3 and 8, which yield "Hi", " "
        // and "there".
        final String ret = mText.substring(last, next);
        last = next;
        next = mIterator.next();
        return ret;
      }
      
      @Override
      public void remove() {
        throw new IllegalStateException("Not implemented!");
      }
      
    };
    return iter;
  }
  
  private static BreakIterator resolveIterator(final EJcBreakIteratorMode pMode) {
    switch (pMode) {
    case CHARACTER:
      return BreakIterator.getCharacterInstance();
    case LINE:
      return BreakIterator.getLineInstance();
    case WORD:
      return BreakIterator.getWordInstance();
    case SENTENCE:
      return BreakIterator.getSentenceInstance();
    default:
      // Reached only for a mode constant without a branch above; a null mode throws
      // NullPointerException at the switch instead.
      throw new JcNotImplementedCaseException(pMode);
    }
  }
  
  public enum EJcBreakIteratorMode {
    CHARACTER, LINE, WORD, SENTENCE,
  }
  
}
