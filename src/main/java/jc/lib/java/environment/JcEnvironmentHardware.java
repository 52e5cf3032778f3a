package jc.lib.java.environment;

public class JcEnvironmentHardware {
	
	/** number of available processors available to the Java virtual machine, 
	 * this number may change during a particular invocation of the Jvm. */
	public static int getAvailableProcessors() { return Runtime.getRuntime().availableProcessors(); }
	
}
