package jc.lib.java.environment;

public class JcEnvironmentMemory {

	private static Runtime rt() {
		return Runtime.getRuntime();
	}

	/***
	 * Returns the amount of free memory in the Java Virtual Machine.
	 * Calling the <code>gc</code> method may result in increasing the value
	 * returned by <code>freeMemory.</code>
	 * 
	 * @return an approximation to the total amount of memory currently
	 *         available for future allocated objects, measured in bytes.
	 */
	public static long getFreeMemoryInsideVM() {
		return rt().freeMemory();
	}

	/**
	 * @return the maximum amount of memory that the Java virtual machine will
	 *         attempt to use.
	 */
	public static long getMaxMemoryUseableAfterMaxAllocation() {
		return rt().maxMemory();
	}

	/**
	 * see {@link #getMaxMemoryUseableAfterMaxAllocation()}<br>
	 * Please notice that this methode returnes the total amount the VM has
	 * allocated so far.<br>
	 * 
	 * @return the total amount of memory currently available for current and
	 *         future objects, measured in bytes.
	 */
	public static long getTotalMemoryUsedByVM() {
		return rt().totalMemory();
	}

	/**
	 * calculates {@link #getTotalMemoryUsedByVM()} -
	 * {@link #getFreeMemoryInsideVM()}<br>
	 * <em>see {@link #getTotalMemoryUsedByVM()} for more information</em>
	 */
	public static long getMemoryUsedInsideVM() {
		// Bytes held by live objects and by objects not yet collected. For example, 256 MB total
		// minus 100 MB free gives 156 MB. The two values are read separately, so they can come
		// from slightly different moments.
		return getTotalMemoryUsedByVM() - getFreeMemoryInsideVM();
	}

	/**
	 * calculates {@link #getMaxMemoryUseableAfterMaxAllocation()} -
	 * {@link #getMemoryUsedInsideVM()}<br>
	 * <p>
	 * <em>see {@link #getMaxMemoryUseableAfterMaxAllocation()} for more information</em>
	 */
	public static long getFreeMemoryAfterMaxAllocation() {
		// Headroom left before the heap limit. For example, 1024 MB max minus 156 MB used gives
		// 868 MB.
		return getMaxMemoryUseableAfterMaxAllocation() - getMemoryUsedInsideVM();
	}

	/***
	 * Run the garbage collector and finalization. This method calls the
	 * gc and runFinalization methods of the Runtime object for the current
	 * application.
	 */
	public static void runGarbageCollectorAndFinalization() {
		// gc() is only a request. Finalization then runs for whatever objects are pending at that
		// point.
		System.gc();
		System.runFinalization();
	}

}
