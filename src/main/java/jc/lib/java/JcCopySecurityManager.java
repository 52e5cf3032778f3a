/*
 * Forwards every security check to the manager captured when the instance was built, so a subclass
 * changes only the checks it overrides. With no earlier manager, each forwarded check returns
 * without throwing, and the identity and context methods fall back to the plain SecurityManager
 * behaviour. enable installs the instance; disposeAndRestore puts the captured manager back.
 */
package jc.lib.java;

import java.awt.AWTPermission;
import java.io.FileDescriptor;
import java.lang.reflect.Member;
import java.net.InetAddress;
import java.security.Permission;

/**
 * Security manager that forwards every check to the security manager that was installed when it was created.
 * Subclasses override the checks they want to change, then call enable(); disposeAndRestore() reinstalls the old one.
 */
public abstract class JcCopySecurityManager extends SecurityManager {

	/**
	 * Set during construction, not in enable, so it holds whatever manager was current when this
	 * object was created; null means none was installed.
	 */
	private final SecurityManager mOldSecMngr = System.getSecurityManager();

	/**
	 * While this instance is installed, a later setSecurityManager call is itself checked through
	 * this object's checkPermission, so the captured manager decides whether disposeAndRestore may
	 * succeed.
	 */
	public void enable() {
		System.setSecurityManager(this);
		System.out.println("NEW SM INSATLLED");
	}

	/**
	 * Reinstalls the captured manager; if it was null, this removes security checking entirely.
	 */
	public void disposeAndRestore() {
		System.setSecurityManager(mOldSecMngr);
		System.out.println("OLD SM RESTORED");
	}

	// === Inheritance: proxies to the old security manager, if any ===

	@Override
	public void checkAccept(String pHost, int pPort) {
		// An absent previous manager means the check simply passes.
		if (mOldSecMngr != null) {
			mOldSecMngr.checkAccept(pHost, pPort);
		}
	}

	@Override
	public void checkAccess(Thread pT) {
		if (mOldSecMngr != null) {
			mOldSecMngr.checkAccess(pT);
		}
	}

	@Override
	public void checkAccess(ThreadGroup pG) {
		if (mOldSecMngr != null) {
			mOldSecMngr.checkAccess(pG);
		}
	}

	@Deprecated // gone from SecurityManager in Java 9: checks the permission the Java 8 method checked
	public void checkAwtEventQueueAccess() {
		if (mOldSecMngr != null) {
			mOldSecMngr.checkPermission(new AWTPermission("accessEventQueue"));
		}
	}

	@Override
	public void checkConnect(String pHost, int pPort) {
		if (mOldSecMngr != null) {
			mOldSecMngr.checkConnect(pHost, pPort);
		}
	}

	@Override
	public void checkConnect(String pHost, int pPort, Object pContext) {
		if (mOldSecMngr != null) {
			mOldSecMngr.checkConnect(pHost, pPort, pContext);
		}
	}

	@Override
	public void checkCreateClassLoader() {
		if (mOldSecMngr != null) {
			mOldSecMngr.checkCreateClassLoader();
		}
	}

	@Override
	public void checkDelete(String pFile) {
		if (mOldSecMngr != null) {
			mOldSecMngr.checkDelete(pFile);
		}
	}

	@Override
	public void checkExec(String pCmd) {
		if (mOldSecMngr != null) {
			mOldSecMngr.checkExec(pCmd);
		}
	}

	@Override
	public void checkExit(int pStatus) {
		if (mOldSecMngr != null) {
			mOldSecMngr.checkExit(pStatus);
		}
	}

	@Override
	public void checkLink(String pLib) {
		if (mOldSecMngr != null) {
			mOldSecMngr.checkLink(pLib);
		}
	}

	@Override
	public void checkListen(int pPort) {
		if (mOldSecMngr != null) {
			mOldSecMngr.checkListen(pPort);
		}
	}

	@Deprecated // gone from SecurityManager in Java 9: checks the permission the Java 8 method checked
	public void checkMemberAccess(Class<?> pClazz, int pWhich) {
		// Only non-public member queries need accessDeclaredMembers; a Member.PUBLIC query always
		// passes.
		if (mOldSecMngr != null && pWhich != Member.PUBLIC) {
			mOldSecMngr.checkPermission(new RuntimePermission("accessDeclaredMembers"));
		}
	}

	@Override
	public void checkMulticast(InetAddress pMaddr) {
		if (mOldSecMngr != null) {
			mOldSecMngr.checkMulticast(pMaddr);
		}
	}

	@Override
	@Deprecated
	public void checkMulticast(InetAddress pMaddr, byte pTtl) {
		if (mOldSecMngr != null) {
			mOldSecMngr.checkMulticast(pMaddr, pTtl);
		}
	}

	@Override
	public void checkPackageAccess(String pPkg) {
		if (mOldSecMngr != null) {
			mOldSecMngr.checkPackageAccess(pPkg);
		}
	}

	@Override
	public void checkPackageDefinition(String pPkg) {
		if (mOldSecMngr != null) {
			mOldSecMngr.checkPackageDefinition(pPkg);
		}
	}

	/**
	 * The specific checks above call the old manager's matching method directly rather than
	 * this.checkPermission, so a subclass that overrides only checkPermission does not see
	 * checkRead, checkExec and the like.
	 */
	@Override
	public void checkPermission(Permission pPerm) {
		if (mOldSecMngr != null) {
			mOldSecMngr.checkPermission(pPerm);
		}
	}

	@Override
	public void checkPermission(Permission pPerm, Object pContext) {
		if (mOldSecMngr != null) {
			mOldSecMngr.checkPermission(pPerm, pContext);
		}
	}

	@Override
	public void checkPrintJobAccess() {
		if (mOldSecMngr != null) {
			mOldSecMngr.checkPrintJobAccess();
		}
	}

	@Override
	public void checkPropertiesAccess() {
		if (mOldSecMngr != null) {
			mOldSecMngr.checkPropertiesAccess();
		}
	}

	@Override
	public void checkPropertyAccess(String pKey) {
		if (mOldSecMngr != null) {
			mOldSecMngr.checkPropertyAccess(pKey);
		}
	}

	@Override
	public void checkRead(FileDescriptor pFd) {
		if (mOldSecMngr != null) {
			mOldSecMngr.checkRead(pFd);
		}
	}

	@Override
	public void checkRead(String pFile) {
		if (mOldSecMngr != null) {
			mOldSecMngr.checkRead(pFile);
		}
	}

	@Override
	public void checkRead(String pFile, Object pContext) {
		if (mOldSecMngr != null) {
			mOldSecMngr.checkRead(pFile, pContext);
		}
	}

	@Override
	public void checkSecurityAccess(String pTarget) {
		if (mOldSecMngr != null) {
			mOldSecMngr.checkSecurityAccess(pTarget);
		}
	}

	@Override
	public void checkSetFactory() {
		if (mOldSecMngr != null) {
			mOldSecMngr.checkSetFactory();
		}
	}

	@Deprecated // gone from SecurityManager in Java 9: checks the permission the Java 8 method checked
	public void checkSystemClipboardAccess() {
		if (mOldSecMngr != null) {
			mOldSecMngr.checkPermission(new AWTPermission("accessClipboard"));
		}
	}

	@Override
	public void checkWrite(FileDescriptor pFd) {
		if (mOldSecMngr != null) {
			mOldSecMngr.checkWrite(pFd);
		}
	}

	@Override
	public void checkWrite(String pFile) {
		if (mOldSecMngr != null) {
			mOldSecMngr.checkWrite(pFile);
		}
	}

	@Deprecated // gone from SecurityManager in Java 9: checks the permission the Java 8 method checked
	public boolean checkTopLevelWindow(Object pWindow) {
		if (mOldSecMngr != null) {
			// A refusal is turned into false instead of a thrown SecurityException; permission
			// granted or no previous manager gives true.
			try { mOldSecMngr.checkPermission(new AWTPermission("showWindowWithoutWarningBanner")); } catch (final SecurityException e) { return false; }
			return true;
		} else
			return true;
	}

	@Override
	public boolean equals(Object pObj) {
		// Identity first, then the old manager's equals, so this object compares equal to the
		// manager it wraps whenever that manager's equals is reflexive; hashCode below delegates
		// the same way to stay consistent.
		if (pObj == this) return true;
		if (mOldSecMngr != null) {
			return mOldSecMngr.equals(pObj);
		} else
			return super.equals(pObj);
	}

	/**
	 * Returns null when nothing was installed at construction.
	 */
	public SecurityManager getOldSecMngr() {
		return mOldSecMngr;
	}

	@Override
	public Object getSecurityContext() {
		// Context and thread group come from the wrapped manager so checks run with its view
		// rather than a fresh one.
		if (mOldSecMngr != null) {
			return mOldSecMngr.getSecurityContext();
		} else
			return super.getSecurityContext();
	}

	@Override
	public ThreadGroup getThreadGroup() {
		if (mOldSecMngr != null) {
			return mOldSecMngr.getThreadGroup();
		} else
			return super.getThreadGroup();
	}

	@Override
	public int hashCode() {
		if (mOldSecMngr != null) {
			return mOldSecMngr.hashCode();
		} else
			return super.hashCode();
	}

	@Override
	public String toString() {
		if (mOldSecMngr != null) {
			return mOldSecMngr.toString();
		} else
			return super.toString();
	}
}
