/*
 * Describes one table column: its title, the lambda that pulls its cell value from a row item, and
 * the class reported for that column.
 */
package jc.lib.gui.controls.table;

import jc.lib.lang.JcULambda;

public class JcJTableColumnWrapper<T> {
	private final String mTitle;
	private final JcULambda.JcLambda_TrU<T, Object> mLambda;
	private final Class<?> mColType;

	public JcJTableColumnWrapper(final String pTitle, final JcULambda.JcLambda_TrU<T, Object> pGetValueLambda, final Class<?> pColType) {
		mTitle = pTitle;
		mLambda = pGetValueLambda;
		mColType = pColType;
	}
	public JcJTableColumnWrapper(final String pTitle, final JcULambda.JcLambda_TrU<T, Object> pGetValueLambda) {
		// Without an explicit type, the column reports Object.class.
		this(pTitle, pGetValueLambda, Object.class);
	}

	public String getTitle() {
		return mTitle;
	}
	
	public Object getValue(T pT) {
		return mLambda.run(pT);
	}
	
	public Class<?> getColType(){
		return mColType;
	}
	
}
