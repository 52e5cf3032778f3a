/*
 * Final-field holder for one process's id, name and command. toString formats these as e.g. "java
 * (PID=42) <java -jar app.jar>".
 */
package jc.lib.java.environment;

public class JcProcess {
	public final int mPid;
	public final String mName;
	public final String mCommand;

	public JcProcess(final int pPid, final String pName, final String pCommand) {
		mPid = pPid;
		mName = pName;
		mCommand = pCommand;
	}

	@Override
	public String toString() {
		return mName + " (PID=" + mPid + ") <" + mCommand + ">";
	}
}
