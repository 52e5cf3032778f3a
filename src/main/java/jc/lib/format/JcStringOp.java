/*
 * Declares an empty public class in the format package with no members.
 */
package jc.lib.format;

public class JcStringOp {
  
}
