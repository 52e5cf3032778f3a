package jc.lib.lang;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Objects;

import jc.lib.Jc;
import jc.lib.collection.list.JcList;
import jc.lib.lang.date.JcUDate;

public class JcUArray {

	/**
	 * An empty array counts as invalid, the same as null.
	 */
	public static <T> boolean isValid(T[] pArray) {
		if (pArray != null && pArray.length > 0) return true;
		return false;
	}

	public static boolean isValid(byte[] pArray) {
		if (pArray != null && pArray.length > 0) return true;
		return false;
	}

	public static boolean isValid(char[] pArray) {
		if (pArray != null && pArray.length > 0) return true;
		return false;
	}

	/**
	 * The outer array must hold at least one array; null or empty inner arrays are skipped.
	 */
	public static <T> boolean isValid_any(T[]... pArrays) {
		if (!isValid(pArrays)) return false;
		for (Object[] array : pArrays) {
			if (isValid(array))
				return true;
		}
		return false;
	}

	/**
	 * False when no arrays are given or when any inner array is null or empty.
	 */
	public static <T> boolean isValid_each(T[]... pArrays) {
		if (!isValid(pArrays)) return false;
		for (Object[] array : pArrays) {
			if (!isValid(array))
				return false;
		}
		return true;
	}

	/**
	 * returns true if no ex. would be thrown when calling {@link #ensureValidAccess(byte[], int, int)}<br>
	 */
	public static boolean isValidAccess(byte[] pBuffer, int pOffset, int pLength) {
		if (pBuffer == null) return false;
		if (pOffset < 0) return false;
		if (pLength < 0) return false;
		// A zero length passes whatever the offset, so length 4, offset 10 and pLength 0 is valid.
		if (pLength == 0) return true;
		// The end is exclusive: length 4, offset 1 and pLength 3 passes (4 <= 4), while pLength 4
		// fails.
		if (pBuffer.length < pOffset + pLength) return false;
		return true;
	}

	public static void ensureValidAccess(byte[] pBuffer, int pOffset, int pLength) {
		if (isValidAccess(pBuffer, pOffset, pLength))
			return;
		throw new IllegalArgumentException("Array access invalid: cannot access array(" + (pBuffer==null?"[null]":"len=" + pBuffer.length) + ") with offset "+pOffset+" and length "+pLength+"!"); 
	}

	/**
	 * Equality is decided by pItem.equals, and the method returns false when pItem fails
	 * JcUObject.isValid or the array is null or empty.
	 */
	public static <T> boolean contains(T pItem, T...pArray) {
		if (!JcUObject.isValid(pItem))		return false;
		if (!JcUArray.isValid(pArray))		return false;
		for(T t:pArray) {
			if(pItem.equals(t))
				return true;
		}
		return false;
	}

	public static boolean contains(char pItem, char...pArray) {
		if (pArray==null || pArray.length<1)		return false;
		for(char t:pArray) {
			if(t==pItem)
				return true;
		}
		return false;
	}

	public static boolean contains(int pItem, int...pArray) {
		if (pArray==null || pArray.length<1)		return false;
		for(int t:pArray) {
			if(t==pItem)
				return true;
		}
		return false;
	}

	/**
	 * The first difference found by {@link #arraysContainSameElements_difference(Object[], Object...)}.<br>
	 * If both items are null, the request was invalid.
	 */
	public static class ArrayDifference<T> {
		/**
		 * Array 1 contains too many of this element
		 */
		public final T ItemTooMuchIn1;
		/**
		 * Array 1 is missing an of this elements
		 */
		public final T ItemMissingIn1;
		/**
		 * @param pItemTooMuchIn1			Array 1 contains too many of this element
		 * @param pItemMissingIn1			Array 1 is missing an of this elements
		 */
		public ArrayDifference(T pItemTooMuchIn1, T pItemMissingIn1) {
			ItemTooMuchIn1 = pItemTooMuchIn1;
			ItemMissingIn1 = pItemMissingIn1;
		}
		/**
		 * Both fields null is the result for a null or empty input array.
		 */
		public boolean wasInvalidRequest() {
			if (ItemMissingIn1 == null && ItemTooMuchIn1 == null) return true;
			return false;
		}
	}
	/**
	 * Returns true if both arrays contain the same elements. See {@link #arraysContainSameElements_difference(Object[], Object...)}
	 */
	@SuppressWarnings("unchecked")
	public static <T> boolean arraysContainSameElements_boolean(T[] pArray1, T... pArray2) {
		// Null input gives a non-null ArrayDifference, so null or empty arrays yield false.
		if (arraysContainSameElements_difference(pArray1, pArray2) == null)
			return true;
		return false;
	}

	/**
	 * returns null if true<br>
	 * returns an ArrayDifference if not, which idicates the first difference<br>
	 * checks if both arrays contain the same elements
	 * the order does not matter<br>
	 * the amount does not matter.<br>
	 *   [1,2,2,3]==[2,3,1,2]<br>
	 *   [1,2,2,3]!=[2,3,1,2,4]<br>
	 *   [1,2,2,3]!=[4,1,2,2,3]<br>
	 *   [1,2,2,3]==[1,2,3,2]<br>
	 *   [1,2,2,3]==[1,2,3]<br>
	 */
	@SuppressWarnings("unchecked")
	public static <T> ArrayDifference<T> arraysContainSameElements_difference(T[] pArray1, T... pArray2){
		// Counts are ignored because both arrays are reduced to set membership. First, every
		// element of array 2 must occur in array 1, otherwise it is reported as missing in 1. Then
		// array 2's elements are removed, and anything left occurs only in array 1. Example:
		// [4,1,2,2,3] against [1,2,2,3] gives (4, null).
		if (!isValid(pArray1))		return new ArrayDifference<T>(null, null);
		if (!isValid(pArray2))		return new ArrayDifference<T>(null, null);
		final HashSet<T> set = new HashSet<>();
		for (T t : pArray1) {
			set.add(t);
		}
		for (T t : pArray2) {
			if (!set.contains(t))
				return new ArrayDifference<T>(null, t);
		}
		for (T t : pArray2) {
			set.remove(t);
		}
		// Which leftover is reported follows HashSet iteration order, not its position in array 1.
		if (!set.isEmpty())
			for (T t : set) {  // report the first element left over from array 1
				return new ArrayDifference<T>(t, null);
			}
		return null;
	}
	/**
	 * The order matters
	 */
	public static <T> boolean arraysAreCompletelyEqual(T[] pArray1, T... pArray2){
		// Null or empty arrays are unequal even to each other; elements are compared with
		// Objects.equals, so null matches null.
		if (!isValid(pArray1))		return false;
		if (!isValid(pArray2))		return false;
		if (pArray1.length != pArray2.length) return false;
		for (int i=0; i<pArray1.length; i++) {
			if (!Objects.equals(pArray1[i], pArray2[i])) return false;
		}
		return true;
	}

	@SafeVarargs
	public static <T> T firstValidOf(T...pItems) {
		for(T i:pItems)
			if(i!=null) return i;
		return null;
	}

	/**
	 * Unlike isValidAccess, the offset must index an existing element even when pLength is 0. For
	 * example, length 4, offset 4 and pLength 0 throws here.
	 */
	public static <T> void ensureValid(T[] pBytes, int pOffset, int pLength) {
		if (pBytes==null || pBytes.length<1) throw new IllegalArgumentException("Parameter pBytes invalid!");
		if (pOffset < 0 || pBytes.length<=pOffset) throw new IllegalArgumentException("Parameter pOffset out of scope!");
		if (pLength < 0) throw new IllegalArgumentException("Parameter pSize invalid!");
		if (pBytes.length<pOffset+pLength) throw new IllegalArgumentException("Parameters pOffset and pSize too big!");
	}

	public  static void ensureValid(byte[] pBytes, int pOffset) {
		if (pBytes==null || pBytes.length<1) throw new IllegalArgumentException("Parameter pBytes invalid!");
		if (pOffset < 0 || pBytes.length<=pOffset) throw new IllegalArgumentException("Parameter pOffset out of scope!");
	}

	public static void ensureValid(byte[] pBytes, int pOffset, int pLength) {
		ensureValid(pBytes, pOffset);
		if (pLength < 0) throw new IllegalArgumentException("Parameter pLength invalid!");
		if (pBytes.length<pOffset+pLength) throw new IllegalArgumentException("Parameters pOffset and pLength too big!");
	}

	@SafeVarargs
	public static <T> void ensureValid(T...pObject) {
		if (pObject==null || pObject.length<1) throw new IllegalArgumentException("Invalid parameter!");
	}

	/**
	 * A shallow copy that keeps the runtime component type; null throws NullPointerException.
	 */
	public static <T> T[] copyOf(T[] pOriginal) {
		return Arrays.copyOf(pOriginal, pOriginal.length);
	}

	/**
	 * Null returns null. A range past the end makes System.arraycopy throw, and a negative pLength
	 * throws NegativeArraySizeException at allocation.
	 */
	public static int[] copyOf(int[] pOriginal, int pStartIndex, int pLength){
		if (pOriginal==null) return null;
		final int[] ret = new int[pLength];
		System.arraycopy(pOriginal, pStartIndex, ret, 0, pLength);
		return ret;
	}
	/**
	 * Unlike the ranged overload, null throws NullPointerException here, because length is read
	 * before that method's null check.
	 */
	public static int[] copyOf(int[] pOriginal){
		return copyOf(pOriginal, 0, pOriginal.length);
	}
	public static long[] copyOf(long[] pOriginal, int pStartIndex, int pLength){
		if (pOriginal==null) return null;
		final long[] ret = new long[pLength];
		System.arraycopy(pOriginal, pStartIndex, ret, 0, pLength);
		return ret;
	}
	public static long[] copyOf(long[] pOriginal){
		return copyOf(pOriginal, 0, pOriginal.length);
	}
	public static double[] copyOf(double[] pOriginal){
		if (pOriginal==null) return null;
		final double[] ret = new double[pOriginal.length];
		System.arraycopy(pOriginal, 0, ret, 0, pOriginal.length);
		return ret;
	}

	/**
	 * A null or empty needle matches anywhere. The haystack must hold pNeedle.length bytes from
	 * pHaystackStartPos, or ensureValid throws IllegalArgumentException.
	 */
	public static boolean matchesPositionInArray(byte[] pNeedle, int pNeedleStartPos, byte[] pHayStack, int pHaystackStartPos) {
		if (pNeedle == null || pNeedle.length<1)
			return true;
		ensureValid(pHayStack, pHaystackStartPos, pNeedle.length);
		for (int i=0; i<pNeedle.length; i++) {
			if (pNeedle[pNeedleStartPos+i] != pHayStack[pHaystackStartPos+i])
				return false;
		}
		return true;
	}

	/**
	 * A null needle returns 0. The last start tried is haystack length minus needle length, so
	 * each comparison stays in bounds: a haystack of 10 and a needle of 3 try up to position 7. An
	 * empty needle matches at pStartPos.
	 */
	public static int findPositionInArray(byte[] pNeedle, byte[] pHayStack, int pStartPos) {
		if (pNeedle == null)							return 0;
		if (pHayStack == null || pHayStack.length<pNeedle.length)	return -1;
		for (int h=pStartPos; h<=pHayStack.length - pNeedle.length; h++) {
			final boolean matches = matchesPositionInArray(pNeedle, 0, pHayStack, h);
			if (matches)
				return h;
		}
		return -1;
	}

	public static int findPositionInArray(byte[] pNeedle, byte[] pHayStack) {
		return findPositionInArray(pNeedle, pHayStack, 0);
	}

	/**
	 * Stop values are compared with signed bytes, so they must be given in -128..127; a byte 0xFF
	 * is matched by passing -1. Returns the index of the first byte equal to any stop value, or -1
	 * when none is found.
	 */
	public static int findAnyByteInArray(byte[] pHaystack, int pStartPos, int...pPossibleStopBytes) {
		if(pHaystack==null || pHaystack.length<pStartPos) return -1;
		for(int pos=pStartPos;pos<pHaystack.length;pos++) {
			final byte b = pHaystack[pos];
			for (int stopByte : pPossibleStopBytes) {
				if (b == stopByte)
					return pos;
			}
		}
		return -1;
	}


	@SafeVarargs
	public static <T> T[] toArray(T... pItems) {
		return pItems;
	}

	public static void printArray(Object[] pArr) {
		for (Object o : pArr)
			System.out.println(o);
	}
	/**
	 * The returned array's runtime type is Object[]; the cast to T[] is unchecked, so it holds
	 * only when the caller treats the result as Object[].
	 */
	public static <T> T[] convertToArray(Collection<T> pCollection) {
		final Object[] ret = new Object[pCollection.size()];
		int index=0;
		for(T t:pCollection) {
			ret[index++] = t;			
		}
		return (T[]) ret;
	}
	@SuppressWarnings("unchecked")
	public static <T> T[] convertToArray(Iterable<T> pIterable, int pSize) {
		int index=0;
		final Object[] ret = new Object[pSize];
		for(T t:pIterable) {
			ret[index++] = t;			
		}
		return (T[]) ret;
	}
	/**
	 * Iterates twice, once to count and once to copy, so the iterable must yield the same elements
	 * both times.
	 */
	public static <T> T[] convertToArray(Iterable<T> pIterable) {
		int sizeCounter = 0;
		for(T t:pIterable) {
			sizeCounter++;
		}
		return convertToArray(pIterable, sizeCounter);
	}
	@SafeVarargs
	public static <T> boolean containsValue(T pValue, T...pItems) {
		for(T lookForItem:pItems)
			if (Objects.equals(lookForItem, pValue))
				return true;
		return false;	
	}
	@SafeVarargs
	public static <T> boolean contains(T[] pArray, T...pItems) {
		for(T lookForItem:pItems)
			for (T t : pArray)
				if(Objects.equals(lookForItem, t))
					return true;
		return false;	
	}

	public static <T> JcList<T> convertToIterable(T[] pItems) {
		final JcList<T> ret = new JcList<T>(pItems);
		return ret;
	}

	public static <T> JcList<T> convertToCollection(T[] pItems) {
		final JcList<T> ret = new JcList<T>(pItems);
		return ret;
	}

	/**
	 * String.split takes a regular expression, so separators such as "." or "|" must be escaped.
	 * Trailing empty parts are dropped: "a,b,," gives [a, b]. A null string or separator passes
	 * null to JcList.
	 */
	public static JcList<String> convertToCollection(String pString, String pSeparator) {
		String[] items = null;
		if(pString!=null && pSeparator!=null)
			items = pString.split(pSeparator);
		final JcList<String> ret = new JcList<String>(items);
		return ret;
	}

	@SafeVarargs
	public static <T> String toString(String pSeparator, T...pObjects) {
		if (pObjects==null) 		return null;
		final StringBuilder ret = new StringBuilder();
		for (T o : pObjects) {
			ret.append(o + pSeparator);
		}
		if (ret.length()>0)
			ret.setLength(ret.length()-pSeparator.length());
		return ret.toString();
	}
	public static String toString(String pSeparator, byte...pItems) {
		if (pItems==null) 		return null;
		final StringBuilder ret = new StringBuilder();
		// Primitives are boxed, so bytes print as signed decimals, e.g. -1.
		for (Object o : pItems) {
			ret.append(o + pSeparator);
		}
		if (ret.length()>0)
			ret.setLength(ret.length()-pSeparator.length());
		return ret.toString();
	}
	public static String toString(String pSeparator, short...pItems) {
		if (pItems==null) 		return null;
		final StringBuilder ret = new StringBuilder();
		for (Object o : pItems) {
			ret.append(o + pSeparator);
		}
		if (ret.length()>0)
			ret.setLength(ret.length()-pSeparator.length());
		return ret.toString();
	}
	public static String toString(String pSeparator, int...pItems) {
		if (pItems==null) 		return null;
		final StringBuilder ret = new StringBuilder();
		for (Object o : pItems) {
			ret.append(o + pSeparator);
		}
		if (ret.length()>0)
			ret.setLength(ret.length()-pSeparator.length());
		return ret.toString();
	}
	public static String toString(String pSeparator, long...pItems) {
		if (pItems==null) 		return null;
		final StringBuilder ret = new StringBuilder();
		for (Object o : pItems) {
			ret.append(o + pSeparator);
		}
		if (ret.length()>0)
			ret.setLength(ret.length()-pSeparator.length());
		return ret.toString();
	}
	public static String toString(String pSeparator, float...pItems) {
		if (pItems==null) 		return null;
		final StringBuilder ret = new StringBuilder();
		for (Object o : pItems) {
			ret.append(o + pSeparator);
		}
		if (ret.length()>0)
			ret.setLength(ret.length()-pSeparator.length());
		return ret.toString();
	}
	public static String toString(String pSeparator, double...pItems) {
		if (pItems==null) 		return null;
		final StringBuilder ret = new StringBuilder();
		for (Object o : pItems) {
			ret.append(o + pSeparator);
		}
		if (ret.length()>0)
			ret.setLength(ret.length()-pSeparator.length());
		return ret.toString();
	}
	public static String toString(String pSeparator, boolean...pItems) {
		if (pItems==null) 		return null;
		final StringBuilder ret = new StringBuilder();
		for (Object o : pItems) {
			ret.append(o + pSeparator);
		}
		if (ret.length()>0)
			ret.setLength(ret.length()-pSeparator.length());
		return ret.toString();
	}
	public static String toString(String pSeparator, char...pItems) {
		if (pItems==null) 		return null;
		final StringBuilder ret = new StringBuilder();
		for (Object o : pItems) {
			ret.append(o + pSeparator);
		}
		if (ret.length()>0)
			ret.setLength(ret.length()-pSeparator.length());
		return ret.toString();
	}

	/**
	 * Only start positions in [pStartPos, pStopPos) are tried, but a match may extend past
	 * pStopPos up to the end of the haystack. Example: haystack "abcabc", needle "ca", stop 3
	 * gives 2, with the match ending at 4. An empty or null needle returns 0 whatever pStartPos
	 * is.
	 */
	public static int findBytesInByteArray(byte[] pHaystackBytes, byte[] pNeedleBytes, int pStartPos, int pStopPos) {
		if (pHaystackBytes==null)							return -1;
		if (pNeedleBytes==null || pNeedleBytes.length <1)	return 0;
		if (pHaystackBytes.length<pNeedleBytes.length) return -1;
		final byte find = pNeedleBytes[0];
		for(int i=pStartPos;i<pStopPos;i++) {
			if(find == pHaystackBytes[i]) {
				boolean foundCompletely=true;
				for(int o=1;o<pNeedleBytes.length;o++) {
					// Stops reading at the end of the haystack when a candidate start lies near
					// it.
					if(i+o>=pHaystackBytes.length || pHaystackBytes[i+o]!=pNeedleBytes[o]) {
						foundCompletely=false;
						break;
					}
				}
				if(foundCompletely) return i;
			}
		}
		return -1;
	}

	public static int findBytesInByteArray(byte[] pHaystackBytes, byte[] pNeedleBytes) {
		return findBytesInByteArray(pHaystackBytes, pNeedleBytes, 0, pHaystackBytes.length);
	}

	/**
	 * String.getBytes uses the platform default charset, so non-ASCII text matches only bytes
	 * encoded the same way.
	 */
	public static int findStringInByteArray(byte[] pBytes, String pString, int pStartPos, int pStopPos) {
		return findBytesInByteArray(pBytes, pString.getBytes(), pStartPos, pStopPos);
	}

	public static int findStringInByteArray(byte[] pBytes, String pString) {
		return findStringInByteArray(pBytes, pString, 0, pBytes.length);
	}

	@SuppressWarnings("unused")
	public static void main(String[] args) {
		final String a = "Lena Otto Berg";
		final String b = "Otto";
		final int pos = findStringInByteArray("Lena Otto Berg".getBytes(), "Otto");

		System.out.println("Text\t"  + "Lena Otto Berg");
		System.out.println("Find\t"  + "Otto");
		System.out.println("Found at pos "  + pos);
	}

	/**
	 * Arrays of length 0 or 1 are returned themselves, and longer ones as a new array, so callers
	 * cannot rely on getting a copy.
	 */
	public static byte[] reverse(byte ... pArray) {
		if (pArray==null)		return null;
		if (pArray.length<2)		return pArray;

		final int size = pArray.length;
		final byte[] ret = new byte[size];

		for (int i=0; i<size; i++) {
			final byte t = pArray[i];
			ret[size-i-1] = t;
		}
		return ret;
	}

	@SafeVarargs
	public static <T> T[] reverse(T ... pArray) {
		if (pArray==null)		return null;
		if (pArray.length<2)			return pArray;

		final int size = pArray.length;
		final T[] ret = Arrays.copyOf(pArray, size, (Class <? extends T[]>) pArray.getClass());

		for (int i=0; i<size; i++) {
			final T t = pArray[i];
			ret[size-i-1] = t;
		}
		return ret;
	}





	/**
	 * Throws IllegalStateException, unlike the IllegalArgumentException of the other ensureValid
	 * overloads.
	 */
	public static void ensureValid(byte[] pBytes) {
		if (pBytes == null) throw new IllegalStateException("JcDataPacker buffer is null!");
	}

	/**
	 * Requires the exact length, not a minimum.
	 */
	public static void ensureLength(byte[] pBytes, int pLength) {
		ensureValid(pBytes);
		if (pBytes.length != pLength) throw new IllegalStateException("JcDataPacker size should be '" + pLength + "' but is '" + pBytes.length + "'!");
	}

	/**
	 * Passes only when pOffset is 0 and the array is non-empty with exactly pLength elements,
	 * because the first check needs pOffset + pLength <= length and the second needs length ==
	 * pLength.
	 */
	public static void ensureValidAndLength(byte[] pBytes, int pOffset, int pLength) {
		ensureValid(pBytes, pOffset, pLength);
		ensureLength(pBytes, pLength);
	}


	/**
	 * returns null on null, the input itself on empty, otherwise a copy
	 */
	@SuppressWarnings("unchecked")
	public static <T> T[] copy(T[] pArray){
		if (pArray==null) 		return null;
		if (pArray.length<1)	return pArray;
		final T[] ret = Arrays.copyOf(pArray, pArray.length);
		System.arraycopy(pArray, 0, ret, 0, pArray.length);
		return ret;

	}


	/**
	 * @param pArray array where you want to remove items at the specified indices
	 * @param pIndices indices of objects to remove
	 * @return a copy of INPUT without items in specified indices<br>
	 * When input is null or empty then it will return input.<br>
	 * Negative indices will be ignored<br>
	 * 
	 */
	public static <T> T[] removeIndices(T[] pArray, int...pIndices){
		if (pArray==null)								return null;
		if (pArray.length<1)							return pArray;
		if (pIndices==null || pIndices.length<1)	return pArray;

		final boolean[] skipIndex = new boolean[pArray.length];
		int invalidCounter=0;  // counts distinct removed indices
		for (int index:pIndices) {
			if (index<0)							continue;
			if (skipIndex[index])				continue;
			skipIndex[index]=true;
			invalidCounter++;
		}
		final int newSize = pArray.length-invalidCounter;
		@SuppressWarnings("unchecked")
		final T[] ret = Arrays.copyOf(pArray, newSize);
		int insertIndex=0;
		for (int i=0;i<pArray.length; i++) {
			if (skipIndex[i]) 		continue;
			ret[insertIndex++] = pArray[i];
		}
		return ret;
	}

	/**
	 * @param pArray array where you want to remove an object
	 * @param pItems objects to remove. If is null or empty, then it will return by identical meaning, not a copy.
	 * @return a a copy of old array without the specified object<br>
	 * When input is null or empty then it will return input.
	 * works same way as;<br>
	 * for(T removeItem: pItems)<br>
	 *     pArray.remove(removeItem);
	 */
	public static <T> T[] removeItems(T[] pArray, T...pItems){
		if (pArray==null)								return null;
		if (pArray.length<1)							return pArray;
		if (pItems==null || pItems.length<1) 	return pArray;
		int[] indices = new int[pItems.length];
		for (int i=0;  i<pItems.length;  i++) {
			final T t = pItems[i];
			final int index = indexOf(t, pArray);
			indices[i] = index;
		}
		return removeIndices(pArray, indices);
	}


	/**
	 * does the same as append. if pAdds is empty or null returns pArray. if pArray is null or empty returns pAdds.<br>
	 * Use removeItems() to remove from an array<br>
	 * <br>
	 * @return returns a copy of old array, extended by new array<br>
	 * Order is as follows: <br>
	 *            pArray <br>
	 *            pAdds   <br>
	 */
	public static <T> T[] extend(T[] pArray, T...pAdds){
		if (pArray==null || pArray.length<1) 			return pAdds;
		if (pAdds==null || pAdds.length<1) 				return pArray;

		final int newSize = pArray.length + pAdds.length;
		@SuppressWarnings("unchecked")
		final T[] ret = Arrays.copyOf(pArray, newSize);
		System.arraycopy(pAdds, 0, ret, pArray.length, pAdds.length);
		return ret;
	}

	/**
	 * Range errors throw IllegalArgumentException; a zero length returns an empty array even for
	 * an offset past the end.
	 */
	public static byte[] subsect(byte[] pArray, int pOffset, int pLength) {
		ensureValidAccess(pArray, pOffset, pLength);
		final byte[] ret = new byte[pLength];
		System.arraycopy(pArray, pOffset, ret, 0, pLength);
		return ret;
	}

	/**
	 * Compares pNeedle with the bytes of pHaystack starting at pHayStackPos. Bytes of the haystack
	 * after the needle's length are not checked.
	 */
	public static boolean equals(byte[] pNeedle, byte[] pHaystack, int pHayStackPos) {
		if (pNeedle == null) {
			if (pHaystack == null) return true;
			return false;
		}
		if (pHaystack == null) return false;

		if (pNeedle.length > pHaystack.length)
			return false;
		for (int i = 0; i < pNeedle.length; i++) {
			if (pNeedle[i] != pHaystack[i + pHayStackPos])
				return false;
		}
		return true;
	}


	/**
	 * Not symmetric: true when pArray1 matches the start of pArray2. [1,2] against [1,2,3] is
	 * true, and swapped it is false. Two nulls are equal.
	 */
	public static boolean equals(byte[] pArray1, byte[] pArray2) {
		return equals(pArray1, pArray2,0);
	}


	/**
	 * A null needle returns 0, and a null haystack returns -1. The last start position is maxLen,
	 * so equals never reads past the end: a haystack of 10 and a needle of 3 stop at 7.
	 */
	public static int indexOf(byte[] pNeedle, byte[] pHaystack, int pHayStackStartPos) {
		if (pNeedle == null) return 0;
		if (pHaystack == null) return -1;

		if (pNeedle.length > pHaystack.length)
			return -1;
		final int maxLen = pHaystack.length - pNeedle.length;
		for (int i = pHayStackStartPos; i <= maxLen; i++) {
			// Every position divisible by 10,000, including 0, is written to standard output.
			if (i % 10_000 == 0)
				System.out.println(i);
			final boolean eq = equals(pNeedle, pHaystack, i);
			if (eq) return i;
		}
		return -1;
	}

	public static int indexOf(byte[] pNeedle, byte[] pHaystack) {
		return indexOf(pNeedle, pHaystack, 0);
	}

	/**
	 * A null needle counts as found, because indexOf returns 0 for it.
	 */
	public static boolean contains(byte[] pNeedle, byte[] pHaystack, int pHayStackStartPos) {
		if (indexOf(pNeedle, pHaystack, pHayStackStartPos) > -1)
			return true;
		return false;
	}
	public static boolean contains(byte[] pNeedle, byte[] pHaystack) {
		return contains(pNeedle, pHaystack, 0);
	}




	@SafeVarargs
	@SuppressWarnings("unchecked")
	public static <T> int indexOf(T pNeedle,T...pHaystack) {
		for (int i=0; i<pHaystack.length; i++) {
			final T t = pHaystack[i];
			if(JcUObject.equals(pNeedle, t))
				return i;
		}
		return -1;
	}






	/**
	 * Null or empty returns null here, while the primitive overloads throw
	 * IllegalArgumentException. Math.random is in [0,1), so the index lies in 0..length-1; length
	 * 5 with 0.999 gives 4.
	 */
	public static <T> T getRandomItem(T[] pItems){
		if ( ! isValid(pItems)) 	return null;
		return pItems [ (int) (Math.random()*pItems.length) ];
	}

	public static byte getRandomItem(byte[] pItems){
		if ( ! isValid(pItems)) 	throw new IllegalArgumentException("Array is empty or null!");
		return pItems [ (int) (Math.random()*pItems.length) ];
	}

	public static short getRandomItem(short[] pItems){
		if (pItems==null || pItems.length<1) 	throw new IllegalArgumentException("Array is empty or null!");
		return pItems [ (int) (Math.random()*pItems.length) ];
	}

	public static int getRandomItem(int[] pItems){
		if (pItems==null || pItems.length<1) 	throw new IllegalArgumentException("Array is empty or null!");
		return pItems [ (int) (Math.random()*pItems.length) ];
	}

	public static long getRandomItem(long[] pItems){
		if (pItems==null || pItems.length<1) 	throw new IllegalArgumentException("Array is empty or null!");
		return pItems [ (int) (Math.random()*pItems.length) ];
	}

	public static float getRandomItem(float[] pItems){
		if (pItems==null || pItems.length<1) 	throw new IllegalArgumentException("Array is empty or null!");
		return pItems [ (int) (Math.random()*pItems.length) ];
	}

	public static double getRandomItem(double[] pItems){
		if (pItems==null || pItems.length<1) 	throw new IllegalArgumentException("Array is empty or null!");
		return pItems [ (int) (Math.random()*pItems.length) ];
	}

	public static boolean getRandomItem(boolean[] pItems){
		if (pItems==null || pItems.length<1) 	throw new IllegalArgumentException("Array is empty or null!");
		return pItems [ (int) (Math.random()*pItems.length) ];
	}





	/**
	 * Converts an array of strings to a boolean array.<br>
	 */
	public static boolean[] toBooleanArray(String[] pValues) {
		if(pValues==null) 		return null;
		if(pValues.length<1)	return new boolean[0];
		final boolean[] ret = new boolean[pValues.length];
		for(int i=0;i<ret.length;i++) ret[i] = Boolean.parseBoolean(pValues[i]);
		return ret;
	}

	/**
	 * Converts an array of strings filled with numbers to a number array.<br>
	 */
	public static byte[] toByteArray(String[] pValues) {
		if(pValues==null) 		return null;
		if(pValues.length<1)	return new byte[0];
		final byte[] ret = new byte[pValues.length];
		for(int i=0;i<ret.length;i++) ret[i] = Byte.parseByte(pValues[i]);
		return ret;
	}

	/**
	 * Converts an array of strings filled with numbers to a number array.<br>
	 */
	public static short[] toShortArray(String[] pValues) {
		if(pValues==null) 		return null;
		if(pValues.length<1)	return new short[0];
		final short[] ret = new short[pValues.length];
		for(int i=0;i<ret.length;i++) ret[i] = Short.parseShort(pValues[i]);
		return ret;
	}

	/**
	 * Converts an array of strings filled with numbers to a number array.<br>
	 */
	public static int[] toIntArray(String[] pValues) {
		if(pValues==null) 		return null;
		if(pValues.length<1)	return new int[0];
		final int[] ret = new int[pValues.length];
		for(int i=0;i<ret.length;i++) ret[i] = Integer.parseInt(pValues[i]);
		return ret;
	}

	/**
	 * Converts an array of strings filled with numbers to a number array.<br>
	 */
	public static long[] toLongArray(String[] pValues) {
		if(pValues==null) 		return null;
		if(pValues.length<1)	return new long[0];
		final long[] ret = new long[pValues.length];
		for(int i=0;i<ret.length;i++) ret[i] = Long.parseLong(pValues[i]);
		return ret;
	}

	/**
	 * Converts an array of strings filled with numbers to a number array.<br>
	 */
	public static float[] toFloatArray(String[] pValues) {
		if(pValues==null) 		return null;
		if(pValues.length<1)	return new float[0];
		final float[] ret = new float[pValues.length];
		for(int i=0;i<ret.length;i++) ret[i] = Float.parseFloat(pValues[i]);
		return ret;
	}

	/**
	 * Converts an array of strings filled with numbers to a number array.<br>
	 */
	public static double[] toDoubleArray(String[] pValues) {
		if(pValues==null) 		return null;
		if(pValues.length<1)	return new double[0];
		final double[] ret = new double[pValues.length];
		for(int i=0;i<ret.length;i++) ret[i] = Double.parseDouble(pValues[i]);
		return ret;
	}

	/**
	 * Converts an array of strings to a date array.<br>
	 */
	public static Date[] toDateArray(String[] pValues) {
		if(pValues==null) 		return null;
		if(pValues.length<1)	return new Date[0];
		final Date[] ret = new Date[pValues.length];
		for(int i=0;i<ret.length;i++) ret[i] = JcUDate.tryParseAll(pValues[i], null);
		return ret;
	}

	/**
	 * Converts a boolean array to a Boolean array.<br>
	 */
	public static Boolean[] toBooleanRArray(boolean[] pValues) {
		if(pValues==null) 		return null;
		if(pValues.length<1)	return new Boolean[0];
		final Boolean[] ret = new Boolean[pValues.length];
		for(int i=0;i<ret.length;i++) ret[i] = pValues[i];
		return ret;
	}

	/**
	 * Converts a byte array to a Byte array.<br>
	 */
	public static Byte[] toByteRArray(byte[] pValues) {
		if(pValues==null) 		return null;
		if(pValues.length<1)	return new Byte[0];
		final Byte[] ret = new Byte[pValues.length];
		for(int i=0;i<ret.length;i++) ret[i] = pValues[i];
		return ret;
	}

	/**
	 * Converts a short array to a Short array.<br>
	 */
	public static Short[] toShortRArray(short[] pValues) {
		if(pValues==null) 		return null;
		if(pValues.length<1)	return new Short[0];
		final Short[] ret = new Short[pValues.length];
		for(int i=0;i<ret.length;i++) ret[i] = pValues[i];
		return ret;
	}

	/**
	 * Converts an int array to an Integer array.<br>
	 */
	public static Integer[] toIntegerRArray(int[] pValues) {
		if(pValues==null) 		return null;
		if(pValues.length<1)	return new Integer[0];
		final Integer[] ret = new Integer[pValues.length];
		for(int i=0;i<ret.length;i++) ret[i] = pValues[i];
		return ret;
	}

	/**
	 * Converts a long array to a Long array.<br>
	 */
	public static Long[] toLongRArray(long[] pValues) {
		if(pValues==null) 		return null;
		if(pValues.length<1)	return new Long[0];
		final Long[] ret = new Long[pValues.length];
		for(int i=0;i<ret.length;i++) ret[i] = pValues[i];
		return ret;
	}

	/**
	 * Converts a float array to a Float array.<br>
	 */
	public static Float[] toFloatRArray(float[] pValues) {
		if(pValues==null) 		return null;
		if(pValues.length<1)	return new Float[0];
		final Float[] ret = new Float[pValues.length];
		for(int i=0;i<ret.length;i++) ret[i] = pValues[i];
		return ret;
	}

	/**
	 * Converts a double array to a Double array.<br>
	 */
	public static Double[] toDoubleRArray(double[] pValues) {
		if(pValues==null) 		return null;
		if(pValues.length<1)	return new Double[0];
		final Double[] ret = new Double[pValues.length];
		for(int i=0;i<ret.length;i++) ret[i] = pValues[i];
		return ret;
	}

	// ################################################################ RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY
	// ################################################################ RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY
	// ################################################################ RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY RARRAY

	/**
	 * Converts an array of strings to a Boolean array.<br>
	 */
	public static Boolean[] toBooleanRArray(String[] pValues) {
		if(pValues==null) 		return null;
		if(pValues.length<1)	return new Boolean[0];
		final Boolean[] ret = new Boolean[pValues.length];
		for(int i=0;i<ret.length;i++) ret[i] = Boolean.valueOf(pValues[i]);
		return ret;
	}

	/**
	 * Converts an array of string filled with numbers to a byte array.<br>
	 */
	public static Byte[] toByteRArray(String[] pValues) {
		if(pValues==null) 		return null;
		if(pValues.length<1)	return new Byte[0];
		final Byte[] ret = new Byte[pValues.length];
		for(int i=0;i<ret.length;i++) ret[i] = Byte.valueOf(pValues[i]);
		return ret;
	}

	/**
	 * Converts an array of string filled with numbers to a short array.<br>
	 */
	public static Short[] toShortRArray(String[] pValues) {
		if(pValues==null) 		return null;
		if(pValues.length<1)	return new Short[0];
		final Short[] ret = new Short[pValues.length];
		for(int i=0;i<ret.length;i++) ret[i] = Short.valueOf(pValues[i]);
		return ret;
	}

	/**
	 * Converts an array of string filled with numbers to a int array.<br>
	 */
	public static Integer[] toIntegerRArray(String[] pValues) {
		if(pValues==null) 		return null;
		if(pValues.length<1)	return new Integer[0];
		final Integer[] ret = new Integer[pValues.length];
		for(int i=0;i<ret.length;i++) ret[i] = Integer.valueOf(pValues[i]);
		return ret;
	}

	/**
	 * Converts an array of string filled with numbers to a long array.<br>
	 */
	public static Long[] toLongRArray(String[] pValues) {
		if(pValues==null) 		return null;
		if(pValues.length<1)	return new Long[0];
		final Long[] ret = new Long[pValues.length];
		for(int i=0;i<ret.length;i++) ret[i] = Long.valueOf(pValues[i]);
		return ret;
	}

	/**
	 * Converts an array of string filled with numbers to a float array.<br>
	 */
	public static Float[] toFloatRArray(String[] pValues) {
		if(pValues==null) 		return null;
		if(pValues.length<1)	return new Float[0];
		final Float[] ret = new Float[pValues.length];
		for(int i=0;i<ret.length;i++) ret[i] = Float.valueOf(pValues[i]);
		return ret;
	}

	/**
	 * Converts an array of string filled with numbers to a double array.<br>
	 */
	public static Double[] toDoubleRArray(String[] pValues) {
		if(pValues==null) 		return null;
		if(pValues.length<1)	return new Double[0];
		final Double[] ret = new Double[pValues.length];
		for(int i=0;i<ret.length;i++) ret[i] = Double.valueOf(pValues[i]);
		return ret;
	}

	/**
	 * Converts an array of string to a string array.<br>
	 */
	public static String[] toStringRArray(String[] pValues) {
		if(pValues==null) 		return null;
		if(pValues.length<1)	return new String[0];
		final String[] ret = new String[pValues.length];
		for(int i=0;i<ret.length;i++) ret[i] = String.valueOf(pValues[i]);
		return ret;
	}

	/**
	 * Converts an array of string to a date array.<br>
	 */
	public static Date[] toDateRArray(String[] pValues) {
		if(pValues==null) 		return null;
		if(pValues.length<1)	return new Date[0];
		final Date[] ret = new Date[pValues.length];
		for(int i=0;i<ret.length;i++) ret[i] = JcUDate.tryParseAll(pValues[i], null);
		return ret;
	}

	// ################################################################ RARRAYLIST RARRAYLIST RARRAYLIST RARRAYLIST RARRAYLIST RARRAYLIST RARRAYLIST RARRAYLIST RARRAYLIST RARRAYLIST RARRAYLIST 
	// ################################################################ RARRAYLIST RARRAYLIST RARRAYLIST RARRAYLIST RARRAYLIST RARRAYLIST RARRAYLIST RARRAYLIST RARRAYLIST RARRAYLIST RARRAYLIST 
	// ################################################################ RARRAYLIST RARRAYLIST RARRAYLIST RARRAYLIST RARRAYLIST RARRAYLIST RARRAYLIST RARRAYLIST RARRAYLIST RARRAYLIST RARRAYLIST 

	/**
	 * Converts an array of strings to a Boolean list.<br>
	 */
	public static ArrayList<Boolean> toBooleanRArrayList(String[] pValues) {
		// Null gives null, and empty input gives an empty list sized to the input.
		if (pValues == null) return null;
		final ArrayList<Boolean> ret = new ArrayList<>(pValues.length);
		if (pValues.length < 1) return ret;
		for (int i = 0; i < pValues.length; i++) ret.add(Boolean.valueOf(pValues[i]));
		return ret;
	}

	/**
	 * Converts an array of string filled with numbers to a byte list.<br>
	 */
	public static ArrayList<Byte> toByteRArrayList(String[] pValues) {
		if (pValues == null) return null;
		final ArrayList<Byte> ret = new ArrayList<>(pValues.length);
		if (pValues.length < 1) return ret;
		for (int i = 0; i < pValues.length; i++) ret.add(Byte.valueOf(pValues[i]));
		return ret;
	}

	/**
	 * Converts an array of string filled with numbers to a short list.<br>
	 */
	public static ArrayList<Short> toShortRArrayList(String[] pValues) {
		if (pValues == null) return null;
		final ArrayList<Short> ret = new ArrayList<>(pValues.length);
		if (pValues.length < 1) return ret;
		for (int i = 0; i < pValues.length; i++) ret.add(Short.valueOf(pValues[i]));
		return ret;
	}

	/**
	 * Converts an array of string filled with numbers to a int list.<br>
	 */
	public static ArrayList<Integer> toIntegerRArrayList(String[] pValues) {
		if (pValues == null) return null;
		final ArrayList<Integer> ret = new ArrayList<>(pValues.length);
		if (pValues.length < 1) return ret;
		for (int i = 0; i < pValues.length; i++) ret.add(Integer.valueOf(pValues[i]));
		return ret;
	}

	/**
	 * Converts an array of string filled with numbers to a long list.<br>
	 */
	public static ArrayList<Long> toLongRArrayList(String[] pValues) {
		if (pValues == null) return null;
		final ArrayList<Long> ret = new ArrayList<>(pValues.length);
		if (pValues.length < 1) return ret;
		for (int i = 0; i < pValues.length; i++) ret.add(Long.valueOf(pValues[i]));
		return ret;
	}

	/**
	 * Converts an array of string filled with numbers to a float list.<br>
	 */
	public static ArrayList<Float> toFloatRArrayList(String[] pValues) {
		if (pValues == null) return null;
		final ArrayList<Float> ret = new ArrayList<>(pValues.length);
		if (pValues.length < 1) return ret;
		for (int i = 0; i < pValues.length; i++) ret.add(Float.valueOf(pValues[i]));
		return ret;
	}

	/**
	 * Converts an array of string filled with numbers to a double list.<br>
	 */
	public static ArrayList<Double> toDoubleRArrayList(String[] pValues) {
		if (pValues == null) return null;
		final ArrayList<Double> ret = new ArrayList<>(pValues.length);
		if (pValues.length < 1) return ret;
		for (int i = 0; i < pValues.length; i++) ret.add(Double.valueOf(pValues[i]));
		return ret;
	}

	/**
	 * Converts an array of strings to a string list.<br>
	 */
	public static ArrayList<String> toStringRArrayList(String[] pValues) {
		if (pValues == null) return null;
		final ArrayList<String> ret = new ArrayList<>(pValues.length);
		if (pValues.length < 1) return ret;
		for (int i = 0; i < pValues.length; i++) ret.add(String.valueOf(pValues[i]));
		return ret;
	}

	/**
	 * Converts an array of strings to a date list.<br>
	 */
	public static ArrayList<Date> toDateRArrayList(String[] pValues) {
		if (pValues == null) return null;
		final ArrayList<Date> ret = new ArrayList<>(pValues.length);
		if (pValues.length < 1) return ret;
		for (int i = 0; i < pValues.length; i++) ret.add(JcUDate.tryParseAll(pValues[i], null));
		return ret;
	}


	/**
	 * Unlike firstValidOf, which checks only for non-null, each item is tested with Jc.isValid.
	 */
	public static <T> T getFirstValid(T... pItems) {
		for (T i : pItems)
			if (Jc.isValid(i))
				return i;
		return null;
	}

	/**
	 * Returns the default for a null array, an index past the end, or a null element. A negative
	 * index throws ArrayIndexOutOfBoundsException.
	 */
	public static <T> T get(T[] pParts, int pIndex, T pDefaultOnNull) {
		if (pParts==null)					return pDefaultOnNull;
		if (pParts.length<=pIndex)	return pDefaultOnNull;
		if (pParts[pIndex]==null) 		return pDefaultOnNull;
		return pParts[pIndex];
	}
	public static <T> T get(T[] pParts, int pIndex) {
		return get(pParts, pIndex, null);
	}

	/**
	 * The lambda is always called, even with null when the slot is missing or null, so it must
	 * accept null.
	 */
	public static <T, U> U getL(T[] pParts, int pIndex, JcULambda.JcLambda_TrU<T,U> pConversionLambda) {
		final T t = get(pParts, pIndex, null);
		final U u = pConversionLambda.run(t);
		return u;
	}
}
