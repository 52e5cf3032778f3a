package jc.lib;

import java.math.BigInteger;
import java.util.Collection;
import java.util.Map;

import jc.lib.lang.JcULambda;

/**Holds Frequently needed Constants and Functions
 */
public class Jc {

	//Constant Values
	public static final int		BUFFER_SIZE				= 1024*200;
	/**
	 * 1024*20 = 20480 bytes, one tenth of BUFFER_SIZE (204800).
	 */
	public static final int		BUFFER_SIZE_NET			= 1024*20;
	/**A little more descriptive than "null", -1 (not e.g. -2) is still also used to indicate things like a character that was searched for did not occur in anStr string etc*/
	public static final int		FALSE					= -1;
	/**This value is used by methods as return value, meaning that they have no valid value to return, like e.g. when ArrayUtils.indexOf() is called on an anArr that is null*/
	public static final int		INVALID					= -1;
	/**
	 * FALSE, INVALID, NOT_FOUND, UNUSED, END_OF_STREAM, NO_LIMIT and NULL_LENGTH are all -1, so a
	 * returned -1 cannot be told apart by which constant was meant.
	 */
	public static final int		NOT_FOUND				= -1;
	/**This is just a Synonym for -1, intended to indicate that a variable is not used, with max values and conditions*/
	public static final int		UNUSED					= -1;
	public static final int		END_OF_STREAM			= -1;
	public static final int		NO_LIMIT				= -1;
	/**
	 * 2^8 - 1 = 255 does not fit in a byte (max 127), hence short.
	 */
	public static final short	UINT8_MAX_VALUE			= (short) (Math.pow(2, 8) - 1);
	/**
	 * 65535 exceeds short's range (max 32767), hence int.
	 */
	public static final int		UINT16_MAX_VALUE		= (int) (Math.pow(2, 16) - 1);
	/**
	 * The cast happens before subtracting: 4294967296 - 1 = 4294967295, which is beyond int.
	 */
	public static final long	UINT32_MAX_VALUE		= (long) Math.pow(2, 32) - 1;
	/**
	 * 18446744073709551615 exceeds Long.MAX_VALUE, so only BigInteger can hold it.
	 */
	public static final BigInteger UINT64_MAX_VALUE		= BigInteger.valueOf(2).pow(64).subtract(BigInteger.ONE);
	public static final int		NULL_LENGTH				= -1;
	/**
	 * This is the literal text "[null]" for display, unlike NULL_STRINGVALUE, which is an actual
	 * null.
	 */
	public static final String	NULL_STRING				= "[null]";
	public static final Object	NULL_VALUE				= null;
	public static final String	NULL_STRINGVALUE		= null;

	public static boolean getTrue() { return true;}

	//Checks
	/**Returns true if the object is not null, returns false of the object is null, to save 1 char in code...*/
	public static boolean isValid (Object pObject) {
		if (pObject != null) return true;
		return false;
	}

	/**Checks if the passed object is NULL or EMPTY*/
	public static boolean isValid (Collection<?> pCollection) {
		// Both null and empty give false; only a non-empty collection counts as valid.
		if (pCollection != null && !pCollection.isEmpty()) return true;
		return false;
	}

	/**Checks if the passed object is NULL or EMPTY*/
	public static boolean isValid (Map<?, ?> pMap) {
		if (pMap != null && !pMap.isEmpty()) return true;
		return false;
	}

	/**Checks if the passed object is NULL or EMPTY*/
	public static boolean isValid (Object[] pArray) {
		if (pArray != null && pArray.length > 0) return true;
		return false;
	}

	/**Checks if the passed object is NULL or EMPTY*/
	public static boolean isValid(boolean[] pArray) {
		if (pArray != null && pArray.length > 0) return true;
		return false;
	}

	/**Checks if the passed object is NULL or EMPTY*/
	public static boolean isValid(byte[] pArray) {
		if (pArray != null && pArray.length > 0) return true;
		return false;
	}

	/**Checks if the passed object is NULL or EMPTY*/
	public static boolean isValid(short[] pArray) {
		if (pArray != null && pArray.length > 0) return true;
		return false;
	}

	/**Checks if the passed object is NULL or EMPTY*/
	public static boolean isValid(int[] pArray) {
		if (pArray != null && pArray.length > 0) return true;
		return false;
	}

	/**Checks if the passed object is NULL or EMPTY*/
	public static boolean isValid(long[] pArray) {
		if (pArray != null && pArray.length > 0) return true;
		return false;
	}

	/**Checks if the passed object is NULL or EMPTY*/
	public static boolean isValid(float[] pArray) {
		if (pArray != null && pArray.length > 0) return true;
		return false;
	}

	/**Checks if the passed object is NULL or EMPTY*/
	public static boolean isValid(double[] pArray) {
		if (pArray != null && pArray.length > 0) return true;
		return false;
	}

	//Methods
	/**This function can be called when a function parameter is needed, but not used or desired*/
	public static void doNothing() { }

	/** Runs the Lambda catching any Exception
	 * @param pLambda
	 * @param pDefault
	 * @return Lambda.result if successful execution, pDefault otherwise
	 */
	public static boolean	safe(final JcULambda.JcLambda_rBool_Ex pLambda, final boolean	 pDefault)	{try{return pLambda.run();}catch(final Throwable e){return pDefault;}}
	/**
	 * Every safe overload catches Throwable, so Errors as well as exceptions are swallowed and
	 * replaced by pDefault.
	 */
	public static byte		safe(final JcULambda.JcLambda_rByte_Ex pLambda, final byte	 pDefault)	{try{return pLambda.run();}catch(final Throwable e){return pDefault;}}
	public static short		safe(final JcULambda.JcLambda_rShort_Ex pLambda, final short	 pDefault)	{try{return pLambda.run();}catch(final Throwable e){return pDefault;}}
	public static int		safe(final JcULambda.JcLambda_rInt_Ex pLambda, final int		 pDefault)	{try{return pLambda.run();}catch(final Throwable e){return pDefault;}}
	public static long		safe(final JcULambda.JcLambda_rLong_Ex pLambda, final long	 pDefault)	{try{return pLambda.run();}catch(final Throwable e){return pDefault;}}
	public static float		safe(final JcULambda.JcLambda_rFloat_Ex pLambda, final float	 pDefault)	{try{return pLambda.run();}catch(final Throwable e){return pDefault;}}
	public static double	safe(final JcULambda.JcLambda_rDouble_Ex pLambda, final double pDefault)	{try{return pLambda.run();}catch(final Throwable e){return pDefault;}}
	/**
	 * A null pDefault makes a failure look the same as a lambda that returned null.
	 */
	public static <T> T 	safe(final JcULambda.JcLambda_rT_Ex<T> pLambda, final T 		 pDefault)	{try{return pLambda.run();}catch(final Throwable e){return pDefault;}}
}
