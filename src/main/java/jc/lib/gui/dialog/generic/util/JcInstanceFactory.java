/*
 * Static registry that routes create, save, list and delete requests for a class and parent to the
 * first registered manager that accepts them. Managers are tried newest-first, so a later
 * registration overrides earlier ones for the same match. Each operation lists the registered
 * managers to standard output once, on the first call of any of them. If no manager matches, an
 * exception naming the class, the parent and every registered manager is thrown.
 */
package jc.lib.gui.dialog.generic.util;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

import jc.lib.exception.JcImplementationException;
import jc.lib.lang.JcInstanceManagerIf;

public class JcInstanceFactory {

	/**
	 * Shared by all callers and not synchronized; order decides priority.
	 */
	private static final ArrayList<JcInstanceManagerIf>	mProviders			= new ArrayList<>();
	/**
	 * Set once and never reset, so managers added after the first request are not printed.
	 */
	private static boolean								mProvidersDisplayed	= false;

	public static void addInstantiator (JcInstanceManagerIf pInstantiator) {
		mProviders.add(0, pInstantiator); //add at front, so last provider added has highest priority.
	}

	/**
	 * Removes one equal entry; a manager added twice stays registered once.
	 */
	public static boolean removeInstantiator (JcInstanceManagerIf pInstantiator) {
		return mProviders.remove(pInstantiator);
	}

	public static <T, U> T createNewInstance (Class<T> pClass, U pParentInstance) throws IllegalArgumentException, IllegalAccessException, ClassNotFoundException, SQLException {
		checkAndDisplayManagers();

		// The loop stops at the first manager whose matches returns true, even if later ones would
		// also match.
		for (JcInstanceManagerIf m : mProviders) {
			if (m.matches(pClass, pParentInstance)) return m.createNewInstance(pClass, pParentInstance);
		}

		// This call always throws, so the return after it only satisfies the compiler.
		throwExNoManagerFound(pClass, pParentInstance);
		return null; //will never reach
	}

	public static <T, U> boolean saveInstance (Class<T> pClass, U pParentInstance, T pInstance) throws IllegalArgumentException, IllegalAccessException, ClassNotFoundException, SQLException {
		checkAndDisplayManagers();

		for (JcInstanceManagerIf m : mProviders) {
			if (m.matches(pClass, pParentInstance)) return m.saveInstance(pClass, pParentInstance, pInstance);
		}

		throwExNoManagerFound(pClass, pParentInstance);
		return false; //will never reach
	}

	public static <T, U> Collection<T> getInstances (Class<T> pClass, U pParentInstance) throws IllegalArgumentException, IllegalAccessException, ClassNotFoundException, SQLException {
		checkAndDisplayManagers();

		for (JcInstanceManagerIf m : mProviders) {
			if (m.matches(pClass, pParentInstance)) return m.getInstances(pClass, pParentInstance);
		}

		throwExNoManagerFound(pClass, pParentInstance);
		return null; //will never reach
	}

	public static <T, U> boolean deleteInstance (Class<T> pClass, U pParentInstance, T pInstance) throws IllegalArgumentException, IllegalAccessException, SQLException {
		checkAndDisplayManagers();

		for (JcInstanceManagerIf m : mProviders) {
			if (m.matches(pClass, pParentInstance)) return m.deleteInstance(pClass, pParentInstance, pInstance);
		}

		throwExNoManagerFound(pClass, pParentInstance);
		return false; //will never reach
	}

	/**
	 * Callers don't declare JcImplementationException, so it must be an unchecked exception.
	 */
	private static <T, U> void throwExNoManagerFound (Class<T> pClass, U pParentInstance) throws JcImplementationException {
		final StringBuilder sb = new StringBuilder();
		sb.append("No matching " + JcInstanceManagerIf.class.getSimpleName() + " found for class '" + pClass + "' on parent '" + pParentInstance + "'!\n");
		sb.append("\tRegistered Managers:\n");
		// An empty registry is shown as "[ NONE ]" so the message still explains the failure.
		if (mProviders.size() < 1) {
			sb.append("\t\t[ NONE ]\n");
		} else {
			for (JcInstanceManagerIf im : mProviders)
				sb.append("\t\t" + im.getClass().getName() + "\n");
		}
		throw new JcImplementationException(sb.toString());
	}

	private static void checkAndDisplayManagers () {
		if (mProvidersDisplayed) return;
		mProvidersDisplayed = true;
		System.out.println("JcInstanceManager.checkAndDisplayManagers() listing registered managers:");
		for (JcInstanceManagerIf im : mProviders)
			System.out.println("\t" + im.getClass().getName());
	}

}
