/*
 * Opens a reflective member for the span of a try-with-resources block, then restores its prior
 * accessibility on close.
 */
package jc.lib.lang.reflect;

import java.io.Closeable;
import java.lang.reflect.AccessibleObject;

public class JcFieldAccess implements Closeable{

	private final AccessibleObject mField;
	private final boolean mIsAccessible;

	public JcFieldAccess(AccessibleObject pField) {
		mField = pField;
		mIsAccessible = mField.isAccessible();
		if(!mIsAccessible) {
			mField.setAccessible(true);
		}
	}

	@Override
	public void close () {
		// Members that were already accessible are left as found.
		if(mIsAccessible) return;
		if (mField != null) {
			mField.setAccessible(false);
		}
	}
}
