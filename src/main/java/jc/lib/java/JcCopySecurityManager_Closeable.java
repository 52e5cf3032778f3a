package jc.lib.java;

import java.io.Closeable;

/**
 * Closing restores the previously installed security manager.
 */
public abstract class JcCopySecurityManager_Closeable extends JcCopySecurityManager implements Closeable{

	@Override
	public void close() {
		disposeAndRestore();
	}
}
