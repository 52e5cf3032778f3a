/*
 * Console implementation of JcLoggerIf: each method prints one line to System.out, warnings and
 * errors included, made of an optional parent-name prefix, a tab, a severity tag for warnings and
 * errors, an optional title and the text.
 */
package jc.lib.logging;

import java.awt.Component;

public class JcSystemIOLogger implements JcLoggerIf {

	@Override
	public void showMessage(Component pParent, final String pRequest) {
		System.out.println(gvp(pParent) +"\t"+ pRequest);
	}

	@Override
	public void showMessage(Component pParent, final String pRequest,	final String pTitle) {
		System.out.println(gvp(pParent) +"\t"+ pTitle +": "+ pRequest);
	}

	@Override
	public void showWarning(Component pParent, final String pRequest) {
		System.out.println(gvp(pParent) +"\t"+"WARNING: "+ pRequest);
	}

	@Override
	public void showWarning(Component pParent, final String pRequest,	final String pTitle) {
		System.out.println(gvp(pParent) +"\t"+"WARNING: "+ pTitle +": "+ pRequest);
	}

	@Override
	public void showError(Component pParent, final Throwable pThrowable) {
		// Concatenation uses Throwable.toString, so only the class name and message print, with no
		// stack trace.
		System.out.println(gvp(pParent) +"\t"+"ERROR: "+ pThrowable);
	}

	@Override
	public void showError(Component pParent, final String pRequest) {
		System.out.println(gvp(pParent) +"\t"+ "ERROR: "+ pRequest);
	}

	@Override
	public void showError(Component pParent, final String pRequest, final String pTitle) {
		System.out.println(gvp(pParent) +"\t"+ "ERROR: "+ pTitle +": "+ pRequest);
	}

	/**
	 * Builds the line prefix: the component's name plus a tab, or an empty string for a null
	 * parent; a component named "main" gives "main\t\tERROR: x", a null parent "\tERROR: x".
	 */
	private static String gvp (Component pParent) {
		return (pParent != null ? pParent.getName() +"\t" : "");
	}

}
