/*
 * Contract for reporting messages, warnings and errors, each given an AWT parent component, with
 * overloads that add a title or take a Throwable.
 */
package jc.lib.logging;

import java.awt.Component;

public interface JcLoggerIf {

	public		void	showMessage	(Component pParent, final String pRequest);
	public		void	showMessage	(Component pParent, final String pRequest, final String pTitle);

	public		void	showWarning	(Component pParent, final String pRequest);
	public		void	showWarning	(Component pParent, final String pRequest, final String pTitle);

	/**
	 * How much of the Throwable gets reported is left to each implementation.
	 */
	public		void	showError		(Component pParent, final Throwable pThrowable);
	public		void	showError		(Component pParent, final String pRequest);
	public		void	showError		(Component pParent, final String pRequest, final String pTitle);

}
