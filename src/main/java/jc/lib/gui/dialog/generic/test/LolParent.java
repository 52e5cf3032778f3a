/*
 * Plain class whose only member is a package-private int field.
 */
package jc.lib.gui.dialog.generic.test;

public class LolParent {

	int mBier;

}
