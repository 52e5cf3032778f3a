/*
 * Names the stages of a progress event, each with a three-letter abbreviation.
 */
package jc.lib.observer;

public enum JcProgessType {
	START		 ("STA"),
	PROGRESS	 ("PRO"),
	PROGRESS_FREQUENT ("PRF"),
	FINISH		 ("FIN"),
	ABORT		 ("ABR"),
	EXCEPTION			("EXC")
	;
	public final String Abbrev;
	JcProgessType(String pAbbrev) { Abbrev = pAbbrev; }
}
