/*
 * Declares a class with no fields, methods or constructors of its own.
 */
package jc.lib.format;

public class JcNumbers {
  
}
