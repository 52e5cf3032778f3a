/*
 * Describes one table column: a title, an alignment and a lambda that turns a row item of type T
 * into the string shown for it. The getters are package-private, so only classes in this package
 * read them.
 */
package jc.lib.gui.controls.table.v2;

import jc.lib.gui.JcEAligns;
import jc.lib.lang.JcULambda;

public class JcCTableColumn <T> {
	
	private final String 								mTitle;
	private final JcEAligns 							mAligment	;
	private final JcULambda.JcLambda_TrU<T, String>		mLambda;
	
	public JcCTableColumn(String pTitle, JcEAligns pAligment, JcULambda.JcLambda_TrU<T, String>	pLambda) {
		mTitle = pTitle;
		mAligment = pAligment;
		mLambda = pLambda;
	}
	
	String getTitle() 										{ return mTitle; }
	JcEAligns getAligment() 								{ return mAligment; }
	JcULambda.JcLambda_TrU<T, String> getLambda() 					{ return mLambda; }
}
