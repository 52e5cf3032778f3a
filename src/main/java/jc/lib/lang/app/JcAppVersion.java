/*
 * Immutable version triple with an optional release state, printed as text by toString.
 */
package jc.lib.lang.app;

/**
 * Version of an application: major.minor.revision and its release state.
 */
public class JcAppVersion {

	public enum ReleaseState {
		ALPHA
	}

	public final int			mMajor;
	public final int			mMinor;
	public final int			mRevision;
	public final ReleaseState	mReleaseState;

	public JcAppVersion(final int pMajor, final int pMinor, final int pRevision, final ReleaseState pReleaseState) {
		this.mMajor = pMajor;
		this.mMinor = pMinor;
		this.mRevision = pRevision;
		this.mReleaseState = pReleaseState;
	}

	@Override
	public String toString() {
		// e.g. 1, 2, 3 with ALPHA gives "1.2.3 ALPHA"; with a null state it gives "1.2.3".
		return this.mMajor + "." + this.mMinor + "." + this.mRevision + (this.mReleaseState == null ? "" : " " + this.mReleaseState);
	}
}
