/*
 * Growable list of primitive longs backed by an array whose first mItemCount slots hold the items.
 * All additions call checkResize, which doubles the capacity before writing. mRemovalMode chooses
 * how the gap left by a removal is closed: FAST moves the last item into it, and KEEP_ORDER shifts
 * the tail left. Searches scan linearly, and missing results come back as 0 (NULL), so they are
 * indistinguishable from a stored 0.
 */
package jc.lib.collection.list;

import java.util.Arrays;

import jc.lib.lang.JcUArray;
import jc.lib.lang.exception.notimplemented.JcXNotImplementedCaseException;
import jc.lib.lang.exception.notimplemented.JcXNotImplementedException;

/**
 * This array can be set to remove elements fast (at cost of keeping order) or to keep the order.
 */
public class JcList_long {
	private static final int START_SIZE = 36;

	public static JcList_long of(long[] pValues) {
		return new JcList_long( pValues );
	}
	/**
	 * Copies the full backing array, including slots beyond the item count, so capacity is
	 * preserved.
	 */
	public JcList_long(JcList_long pOriginal) {
		mArray = new long[pOriginal.mArray.length];
		System.arraycopy( pOriginal.mArray, 0, mArray, 0, pOriginal.mArray.length );
		mItemCount=pOriginal.mItemCount;
		mRemovalMode=pOriginal.mRemovalMode;
	}
	public JcList_long(long... pArray) {
		// Null or empty input yields a zero-length array; the offset constructor allocates
		// START_SIZE in that case instead.
		if (pArray==null || pArray.length < 1) {
			mArray = new long[0];
			mItemCount = 0;
		} else {
			mArray = new long[pArray.length];
			System.arraycopy( pArray, 0, mArray, 0, pArray.length );
			mItemCount = pArray.length;
		}
	}
	public JcList_long(long[] pArray, int pOffset, int pLength) {
		// With empty input or a length below 1, pOffset is not checked or used.
		if (pArray==null || pArray.length < 1 || pLength < 1) {
			mArray = new long[START_SIZE];
			mItemCount = 0;
		} else {
			JcUArray.ensureValid(pArray, pOffset, pLength);
			mArray = new long[pLength];
			System.arraycopy( pArray, pOffset, mArray, 0, pLength );
			mItemCount = pLength;
		}
	}
	public JcList_long(int pInitialSize) {
		mArray = new long[pInitialSize];
		mItemCount = 0;
	}
	public JcList_long() {
		this( START_SIZE );
	}
	private void checkResize(int pNeededSize){
		if (pNeededSize > mArray.length) {// array too small
			// Grows from at least START_SIZE by doubling: for capacity 36 and need 40, the new
			// size is 72. Only the live items are copied.
			int newSize = Math.max( mArray.length, START_SIZE );
			while (newSize < pNeededSize)
				newSize = newSize * 2;
			long[] newArray = new long[newSize];
			System.arraycopy( mArray, 0, newArray, 0, mItemCount );
			mArray = newArray;
		}
	}
	public void setRemovalMode(JcListRemovalMode pRemovalMode) {
		mRemovalMode = pRemovalMode;
	}
	public JcListRemovalMode getRemovalMode() {
		return mRemovalMode;
	}
	public int getItemCount() {
		return mItemCount;
	}
	public long[] toArray(){
		return JcUArray.copyOf(mArray, 0, getItemCount());
	}
	public boolean isEmpty() {
		if (mItemCount<1) return true;
		return false;
	}
	@Deprecated
	public void getSubList(int pFromIndex, int pToIndex) {
		throw new JcXNotImplementedException();
	}
	//Non unique adding
	public boolean addItem(long pItem) {
		checkResize( mItemCount + 1 );
		mArray[mItemCount++] = pItem;
		return true;
	}
	public boolean addItems(final long ... pItems) {
		if (pItems == null || pItems.length < 1) return false;
		checkResize( mItemCount + pItems.length );
		for (long item:pItems) {
			mArray[mItemCount++] = item;
		}
		return true;
	}
	public boolean addItem(int pIndex, long pItem){
		if (pIndex < 0) throw new IllegalArgumentException("Index must be greater or equal to zero!");
		// The new count is one past the larger of the end and the index: with 3 items, index 5
		// gives 6, and index 0 gives 4.
		final int maxIndex = Math.max( mItemCount, pIndex ) + 1;
		this.checkResize( maxIndex );		
		// Inserting at or before the end shifts the tail right; index == count is a plain append.
		if (pIndex <= mItemCount) {
			// move the rest
			final int itemsToCopy = mItemCount - pIndex;
			System.arraycopy( mArray, pIndex, mArray, pIndex+1, itemsToCopy);
		} else {
			// Inserting beyond the end zero-fills the skipped slots between the old end and
			// pIndex.
			Arrays.fill( mArray, mItemCount, pIndex, NULL );
		}
		mArray[pIndex] = pItem;
		mItemCount = maxIndex;
		return true;
	}

	//Unique adding
	public boolean addItemUnique(long pItem) {
		if (containsItem( pItem )) return false;
		return addItem( pItem );
	}
	/**
	 * Each value is checked against the list as it grows, so repeats within pItems are added once.
	 */
	public int addItemsUnique(final long ... pItems) {
		if (pItems == null || pItems.length < 1) return 0;
		int counter = 0;
		for (long item:pItems) {
			boolean added = addItemUnique( item );//this is slow to do massively..
			if (added) counter++;
		}		
		return counter;
	}	
	public boolean setItems(final long ... pItems){
		// True when the old contents were non-empty or the new values were non-empty.
		boolean changed = removeAllItems();
		changed |= addItems( pItems );
		return changed;
	}
	public long setItem(int pIndex, long pItem) {
		// Bounds are those of the backing array rather than the item count.
		final long old = mArray[pIndex]; 
		mArray[pIndex] = pItem;
		return old;
	}
	public long getItem(int pIndex) {
		return mArray[pIndex];
	}
	public long getFirstItem() {
		if (getItemCount() < 1) return NULL;
		return getItem( 0 );
	}
	public long getLastItem() {
		if (getItemCount() < 1) return NULL;
		return getItem( getItemCount() - 1 );
	}
	public long getItemSafe(int pIndex) {
		if (pIndex < 0 || mItemCount <= pIndex) return NULL;
		return getItem( pIndex );
	}	
	public JcList_long getItems(int pMinIndex, int pMaxIndex) {
		// Inclusive range: indexes 1..3 copy 3 items.
		final int newSize = pMaxIndex - pMinIndex + 1;
		final JcList_long ret = new JcList_long(newSize);
		System.arraycopy( mArray, pMinIndex, ret.mArray, 0, newSize );
		ret.mItemCount = newSize;
		return ret;
	}	
	public long removeItemByIndex(final int pIndex) {
		final long ret = mArray[pIndex];
		switch (mRemovalMode) {
			case FAST:
				// FAST: the last item moves into the freed slot, which clears the old last slot:
				// [a,b,c] with index 0 removed becomes [c,b].
				mArray[pIndex] = mArray[--mItemCount];
				mArray[mItemCount]=NULL;
				break;
			case KEEP_ORDER:{
				// KEEP_ORDER: shift later items down by one; when the last item is removed, only
				// the count drops.
				if (pIndex < mItemCount-1) {
					//Es gibt darüber elemente
					System.arraycopy( mArray, pIndex + 1, mArray, pIndex, mItemCount - pIndex - 1);//Alle darunter ein feld nach vorn
				}
				--mItemCount;
				break;
			}
			default: throw new JcXNotImplementedCaseException(mRemovalMode);
		}
		return ret;
	}
	public long removeItem(long pItem) {
		final int index = getIndexOf( pItem );
		if (index == -1) return NULL;
		final long ret = removeItemByIndex( index );
		return ret;
	}
	public long removeItem(long pItem, boolean pCompletely) {
		if (!pCompletely) return removeItem(pItem);
		long removed = NULL;
		// Walks from the end so that items moved by a removal have already been examined. Returns
		// pItem if any match was removed, otherwise 0.
		for (int i=mItemCount-1; i>=0; i--) {
			final long item = mArray[i];
			if (item == pItem) removed = removeItemByIndex(i);
		}
		return removed;
	}
	public long removeItems(final long ... pItems) {
		if (pItems == null || pItems.length < 1) return NULL;
		// Holds only the outcome for the final value in pItems.
		long removed = NULL;
		for (long item:pItems) {
			removed = removeItem( item, true);
		}
		return removed;
	}	
	public boolean removeAllItems() {
		final boolean ret = mItemCount > 0;
		// Old values stay in the array until overwritten.
		mItemCount = 0;
		return ret;
	}
	public int getIndexOf(long pItem) {
		for (int i=0; i<mItemCount; i++) {
			if (pItem == mArray[i]) return i;
		}
		return -1;
	}
	public int getLastIndexOf(long pItem) {
		for (int i=mItemCount-1; i>=0; i--) {
			if (pItem == mArray[i]) return i;
		}
		return -1;
	}
	public boolean containsItem(long pItem) {
		if (getIndexOf( pItem ) >= 0) return true;
		return false;
	}
	@Override
	public String toString() {
		return toString(", ");
	}
	public String toString(String pSeparator){
		StringBuilder sb = new StringBuilder();        
		for (int i=0; i<mItemCount; i++){             
			sb.append(mArray[i] + pSeparator);        
		}        
		if(sb.length() > 0){            
			// Strips the trailing separator; this happens only when at least one item was written.
			sb.setLength(sb.length() - pSeparator.length());        
		}        
		return sb.toString();
	}
	@Override
	public JcList_long clone() {
		return new JcList_long(this);
	}

	/**
	 * Sentinel for "not found" and for gap filling, identical to a stored 0.
	 */
	private static final long NULL = 0L;

	private JcListRemovalMode mRemovalMode = JcListRemovalMode.FAST;
	private long[] mArray;
	private int mItemCount;	
	
	
	
}
