/*
 * Provides a static logger that routes each message to print streams registered per log level,
 * after checking the message's levels against a minimum level chosen for the calling code. Sinks
 * are held as weak references in a level-keyed multimap and also joined into one split stream that
 * can replace System.out. The minimum level is found by walking the stack to the caller, then
 * trying its method key, then its class key, then the global key in one shared map.
 */
package jc.lib.logging;

import java.io.InputStream;
import java.io.PrintStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import jc.lib.collection.map.FastEqualsList;
import jc.lib.collection.map.JcMultiMap;
import jc.lib.io.stream.split.JcSplitPrintStream;
import jc.lib.lang.thread.JcUStackTrace;

public class JcLogger {

	public static void main(final String[] pArgs) {
		// Registers System.out and System.err before logging so the demo calls below have sinks;
		// each call then finds its own minimum level through the stack lookup.
		defaultInit(JcELogLevel.ALL_MIN);
		class JcLogger_Test {
			void runx() {
				logFine("Test 1");
				logInfo("Test 2");
				logSevere("Test 3");
			}
		}
		new JcLogger_Test().runx();
		new Thread ( () -> {
			logFine("Test 1");
			logInfo("Test 2");
			logSevere("Test 3");
		} ).start();
	}

	private static InputStream sSysInStream = null;
	private static PrintStream sSysOutStream = null, sSysErrStream = null;
	/**
	 * Fans every write out to all streams passed to addOutStream; sOutPrint wraps it so it can be
	 * installed as System.out.
	 */
	private static JcSplitPrintStream sOuts = new JcSplitPrintStream();
	private static PrintStream sOutPrint = new PrintStream (sOuts); // filtered system out

	/**
	 * Keys are "class.method" names, class names or GLOBAL_LOGLEVEL; values are the minimum level
	 * a message needs to be printed.
	 */
	private static HashMap<String, JcELogLevel> sSourceLevels = new HashMap<> ();
	private static JcMultiMap<JcELogLevel, WeakReference<PrintStream>> sSinkLevels = new JcMultiMap<> ();

	static {
		// Seeds the global entry so the last fallback in getLoglevel() has a value before any
		// configuration is done.
		setGlobalLoglevel(JcELogLevel.WARNING_900);
	}

	public synchronized static void lockIntoSystem() {
		// A saved System.in doubles as the "already locked" flag, so a second call does not
		// overwrite the saved originals with sOutPrint.
		if  (sSysInStream!=null) return;
		sSysInStream = System.in;
		sSysOutStream = System.out;
		sSysErrStream = System.err;

		addOutStream(System.out, JcELogLevel.WARNING_900);
		addOutStream(System.err, JcELogLevel.SEVERE_1000);

		// Set after the real System.out has joined sOuts, so plain prints still reach the console
		// through the split stream.
		System.setOut(sOutPrint);
	}

	public synchronized static void restoreSystemDefaults() {
		// Only the saved System streams are put back; the streams added to sOuts and the level
		// sinks stay registered.
		if  (sSysInStream==null) return;
		System.setIn(sSysInStream);
		System.setOut(sSysOutStream);
		System.setErr(sSysErrStream);

		sSysInStream = null;
		sSysOutStream = null;
		sSysErrStream = null;
	}

	public static void addOutStream (final PrintStream pOut, final JcELogLevel... pLogLevels) {
		sOuts.addPrintStream(pOut);
		final WeakReference<PrintStream> wref = new WeakReference<> (pOut);
		for (final JcELogLevel ll : pLogLevels) {
			sSinkLevels.put(ll, wref);
		}
		// With no levels given, the stream is filed under the global level as it is at this call;
		// a later global change does not move it.
		if (pLogLevels==null || pLogLevels.length < 1) {
			final JcELogLevel gll = getGlobalLoglevel();
			sSinkLevels.put(gll, wref);
		}
	}

	public static void removeOutStream (final PrintStream pOut) {
		sOuts.removePrintStream(pOut);
		for (final JcELogLevel ll : JcELogLevel.values()) {
			final FastEqualsList<WeakReference<PrintStream>> sinks = sSinkLevels.getValues(ll);
			if (sinks == null) continue;
			for (final WeakReference<PrintStream> wref : sinks) {
				// Clearing the weak reference makes log() skip this entry through its null check,
				// without removing it from the multimap.
				if (wref != null && wref.get() == pOut) wref.clear();
			}
		}
	}

	public static boolean setOutstreamLoglevels (final PrintStream pOut, final JcELogLevel... pLogLevels) {
		// Each call adds a new weak reference next to any earlier ones for the same level; earlier
		// entries are not replaced.
		final WeakReference<PrintStream> wref = new WeakReference<> (pOut);
		for (final JcELogLevel ll : pLogLevels) {
			sSinkLevels.put(ll, wref);
		}
		return true;
	}

	public static HashSet<PrintStream> getLoglevelsOutstreams (final JcELogLevel... pLogLevels) {

		final HashSet<PrintStream> ret = new HashSet<>();

		for (final JcELogLevel ll : pLogLevels) {
			final FastEqualsList<WeakReference<PrintStream>> wrefs = sSinkLevels.getValues(ll);
			for (final WeakReference<PrintStream> wref : wrefs) {
				final PrintStream inner = wref.get();
				if (inner!=null)
					ret.add(inner);
			}
		}
		return ret;
	}


	public static void log (final String pMessage, final JcELogLevel... pLogLevels) {

		// For example, with only the global entry set to WARNING_900, logInfo passes INFO_800,
		// which fails the check below if its intValue is lower, so nothing is printed.
		final JcELogLevel minRequiredLoglevel = getLoglevel();
		final HashSet<JcELogLevel> validLevels = new HashSet<>();
		for ( final JcELogLevel ll : pLogLevels ) {
			if (ll.intValue() >= minRequiredLoglevel.intValue())
				validLevels.add(ll);
		}
		if (validLevels.size() < 1)
			return; // no output

		// A set, so a stream filed under several of the requested levels prints the message once.
		final HashSet<PrintStream> validSinks = new HashSet<>();
		for (final JcELogLevel ll : pLogLevels) {
			final FastEqualsList<WeakReference<PrintStream>> sinks = sSinkLevels.getValues(ll);
			if (sinks!=null && sinks.getItemCount()>=1) {
				for (final WeakReference<PrintStream> wref : sinks) {
					final PrintStream item = wref == null ? null : wref.get(); // may be null after GC
					if (item!=null) {
						validSinks.add(item);
					}
				}
			}
		}
		for (final PrintStream sink : validSinks) {
			sink.println (pMessage);
		}
	}

	private static JcELogLevel getLoglevel () {
		// The caller is the last stack frame outside JcLogger; with none found, OFF_MAX is
		// returned as the minimum level.
		final StackTraceElement lvl = JcUStackTrace.getLastCallIntoClass(JcLogger.class);
		if (lvl == null) return JcELogLevel.OFF_MAX;
		final String logClass = lvl.getClassName();

		// Method keys use the same "class.method" form as getMethodName, so setMethodLoglevel
		// entries match here.
		final String logMethod = logClass+"."+lvl.getMethodName();
		JcELogLevel minRequiredLoglevel = JcLogger.getLoglevel(logMethod);
		if (minRequiredLoglevel==null)
			minRequiredLoglevel = JcLogger.getLoglevel(logClass);
		if (minRequiredLoglevel==null)
			minRequiredLoglevel = JcLogger.getGlobalLoglevel();
		return minRequiredLoglevel;
	}

	public static void logSevere (final String pMessage) {
		log(pMessage, JcELogLevel.SEVERE_1000);
	}

	public static void logWarning (final String pMessage) {
		log (pMessage, JcELogLevel.WARNING_900);
	}

	public static void logInfo (final String pMessage) {
		log (pMessage, JcELogLevel.INFO_800);
	}

	public static void logConfig (final String pMessage) {
		log (pMessage, JcELogLevel.CONFIG_700);
	}

	public static void logFine (final String pMessage) {
		log (pMessage, JcELogLevel.FINE_500);
	}

	public static void logFiner (final String pMessage) {
		log (pMessage, JcELogLevel.FINER_400);
	}

	public static void logFinest (final String pMessage) {
		log (pMessage, JcELogLevel.FINEST_300);
	}

	public static final String GLOBAL_LOGLEVEL = "[GLOBAL_LOGLEVEL]";

	public static JcELogLevel setLoglevel (final String pSource, final JcELogLevel pLevel) {
		// HashMap.put returns the level this source had before, or null if it had none.
		return sSourceLevels.put(pSource, pLevel);
	}

	public static JcELogLevel getLoglevel (final String pSource) {
		return sSourceLevels.get(pSource);
	}

	public static Set<String> getLogConfigStrings() {
		// The HashMap key view, so it reflects later changes and removals also change the map.
		return sSourceLevels.keySet();
	}

	public static JcELogLevel setGlobalLoglevel (final JcELogLevel pLevel) {
		return setLoglevel (GLOBAL_LOGLEVEL, pLevel);
	}

	public static JcELogLevel getGlobalLoglevel () {
		return getLoglevel (GLOBAL_LOGLEVEL);
	}

	// == via class ==

	public static JcELogLevel setClassLoglevel (final Class<?> pClass, final JcELogLevel pLevel) {
		return setLoglevel (getClassName(pClass), pLevel);
	}

	public static JcELogLevel getClassLoglevel (final Class<?> pClass) {
		return getLoglevel (getClassName(pClass));
	}

	private static String getClassName (final Class<?> pClass) {
		return pClass.getName();
	}

	// == via method ==

	public static JcELogLevel setMethodLoglevel (final Method pMethod, final JcELogLevel pLevel) {
		return setLoglevel (getMethodName(pMethod), pLevel);
	}

	public static JcELogLevel getMethodLoglevel (final Method pMethod) {
		return getLoglevel (getMethodName(pMethod));
	}

	private static String getMethodName (final Method pMethod) {
		return pMethod.getDeclaringClass().getName()+"."+pMethod.getName();
	}

	public static void defaultInit () {
		final JcELogLevel dl = getGlobalLoglevel();
		addOutStream(System.out, dl);
		for (final JcELogLevel ll : JcELogLevel.values()) {
			// Adds System.out for every level strictly between the global level and SEVERE_1000,
			// leaving SEVERE messages to System.err alone unless the global level is SEVERE
			// itself.
			if (dl.intValue() < ll.intValue() && ll.intValue() < JcELogLevel.SEVERE_1000.intValue())
				setOutstreamLoglevels(System.out, ll); // do not add but update
		}
		addOutStream(System.err, JcELogLevel.SEVERE_1000);
	}

	public static void defaultInit (final JcELogLevel pGlobalLoglevel) {
		// The global level is set first so the no-argument defaultInit registers System.out under
		// the new value.
		setGlobalLoglevel(pGlobalLoglevel);
		defaultInit();
	}
}
