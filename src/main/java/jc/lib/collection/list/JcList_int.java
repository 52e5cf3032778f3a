/*
 * Growable list of primitive ints backed by an array whose first mItemCount slots hold the items,
 * avoiding boxing. Every add path goes through checkResize, which grows the array by doubling
 * before any write. Removal behaviour depends on mRemovalMode: FAST moves the last item into the
 * gap, and KEEP_ORDER shifts the tail left. Lookups and removals by value scan linearly, and
 * getters return 0 (NULL) when nothing is found, so a stored 0 cannot be told apart from a miss.
 */
package jc.lib.collection.list;

import java.util.Arrays;

import jc.lib.lang.JcUArray;
import jc.lib.lang.exception.notimplemented.JcXNotImplementedCaseException;
import jc.lib.lang.exception.notimplemented.JcXNotImplementedException;

/**
 * This array can be set to remove elements fast (at cost of keeping order) or to keep the order.
 */
public class JcList_int {
	private static final int START_SIZE = 36;

	public static JcList_int of(int[] pValues) {
		return new JcList_int( pValues );
	}
	/**
	 * Copies the whole backing array, including slots past mItemCount, so the copy has the same
	 * capacity as the original.
	 */
	public JcList_int(JcList_int pOriginal) {
		mArray = new int[pOriginal.mArray.length];
		System.arraycopy( pOriginal.mArray, 0, mArray, 0, pOriginal.mArray.length );
		mItemCount=pOriginal.mItemCount;
		mRemovalMode=pOriginal.mRemovalMode;
	}
	public JcList_int(int... pArray) {
		// A null or empty input gives a zero-length backing array, unlike the offset constructor,
		// which allocates START_SIZE; checkResize still grows it, because it starts from at least
		// START_SIZE.
		if (pArray==null || pArray.length < 1) {
			mArray = new int[0];
			mItemCount = 0;
		} else {
			mArray = new int[pArray.length];
			System.arraycopy( pArray, 0, mArray, 0, pArray.length );
			mItemCount = pArray.length;
		}
	}
	public JcList_int(int[] pArray, int pOffset, int pLength) {
		// Empty input or a length below 1 skips the range check entirely, so pOffset is then
		// ignored.
		if (pArray==null || pArray.length < 1 || pLength < 1) {
			mArray = new int[START_SIZE];
			mItemCount = 0;
		} else {
			JcUArray.ensureValid(pArray, pOffset, pLength);
			mArray = new int[pLength];
			System.arraycopy( pArray, pOffset, mArray, 0, pLength );
			mItemCount = pLength;
		}
	}
	public JcList_int(int pInitialSize) {
		mArray = new int[pInitialSize];
		mItemCount = 0;
	}
	public JcList_int() {
		this( START_SIZE );
	}
	private void checkResize(int pNeededSize){
		if (pNeededSize > mArray.length) {// array too small
			// Doubles from at least START_SIZE, so a zero-length array also grows: for capacity 36
			// and need 80, the size goes 36, 72, 144. Only the live prefix is copied.
			int newSize = Math.max( mArray.length, START_SIZE );
			while (newSize < pNeededSize)
				newSize = newSize * 2;
			int[] newArray = new int[newSize];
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
	public int[] toArray(){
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
	public boolean addItem(int pItem) {
		checkResize( mItemCount + 1 );
		mArray[mItemCount++] = pItem;
		return true;
	}
	public boolean addItems(final int ... pItems) {
		if (pItems == null || pItems.length < 1) return false;
		checkResize( mItemCount + pItems.length );
		for (int item:pItems) {
			mArray[mItemCount++] = item;
		}
		return true;
	}
	public boolean addItem(int pIndex, int pItem){
		if (pIndex < 0) throw new IllegalArgumentException("Index must be greater or equal to zero!");
		// The new count is one past whichever is larger, the current end or the target index: with
		// 3 items, index 5 gives 6, and index 1 gives 4.
		final int maxIndex = Math.max( mItemCount, pIndex ) + 1;
		this.checkResize( maxIndex );		
		// At or before the end, the tail shifts right by one slot; index == count copies nothing
		// and simply appends.
		if (pIndex <= mItemCount) {
			// move the rest
			final int itemsToCopy = mItemCount - pIndex;
			System.arraycopy( mArray, pIndex, mArray, pIndex+1, itemsToCopy);
		} else {
			// Past the end, the gap between the old end and pIndex is filled with 0, so in the
			// example above slots 3 and 4 become 0.
			Arrays.fill( mArray, mItemCount, pIndex, NULL );
		}
		mArray[pIndex] = pItem;
		mItemCount = maxIndex;
		return true;
	}

	//Unique adding
	public boolean addItemUnique(int pItem) {
		if (containsItem( pItem )) return false;
		return addItem( pItem );
	}
	/**
	 * Each add updates the list before the next check, so duplicates inside pItems are counted
	 * once.
	 */
	public int addItemsUnique(final int ... pItems) {
		if (pItems == null || pItems.length < 1) return 0;
		int counter = 0;
		for (int item:pItems) {
			boolean added = addItemUnique( item );//this is slow to do massively..
			if (added) counter++;
		}		
		return counter;
	}	
	public boolean setItems(final int ... pItems){
		// Returns true if the list held items before or if any new items were given.
		boolean changed = removeAllItems();
		changed |= addItems( pItems );
		return changed;
	}
	public int setItem(int pIndex, int pItem) {
		// Only the Java array bounds apply here, so indexes between the item count and the
		// capacity read or write leftover slots without throwing.
		final int old = mArray[pIndex]; 
		mArray[pIndex] = pItem;
		return old;
	}
	public int getItem(int pIndex) {
		return mArray[pIndex];
	}
	public int getFirstItem() {
		if (getItemCount() < 1) return NULL;
		return getItem( 0 );
	}
	public int getLastItem() {
		if (getItemCount() < 1) return NULL;
		return getItem( getItemCount() - 1 );
	}
	public int getItemSafe(int pIndex) {
		if (pIndex < 0 || mItemCount <= pIndex) return NULL;
		return getItem( pIndex );
	}	
	public JcList_int getItems(int pMinIndex, int pMaxIndex) {
		// Both bounds are inclusive: indexes 2..4 give 3 items.
		final int newSize = pMaxIndex - pMinIndex + 1;
		final JcList_int ret = new JcList_int(newSize);
		System.arraycopy( mArray, pMinIndex, ret.mArray, 0, newSize );
		ret.mItemCount = newSize;
		return ret;
	}	
	public int removeItemByIndex(final int pIndex) {
		final int ret = mArray[pIndex];
		switch (mRemovalMode) {
			case FAST:
				// FAST: the last item fills the gap and its old slot is zeroed, so [a,b,c,d] with
				// index 1 removed becomes [a,d,c].
				mArray[pIndex] = mArray[--mItemCount];
				mArray[mItemCount]=NULL;
				break;
			case KEEP_ORDER:{
				// KEEP_ORDER: the items above the index move down one slot, and removing the last
				// item only shrinks the count.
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
	public int removeItem(int pItem) {
		final int index = getIndexOf( pItem );
		if (index == -1) return NULL;
		final int ret = removeItemByIndex( index );
		return ret;
	}
	public int removeItem(int pItem, boolean pCompletely) {
		if (!pCompletely) return removeItem(pItem);
		int removed = NULL;
		// Scanning backwards keeps removal safe in both modes, because any item moved into slot i
		// comes from a higher index that was already checked. Returns pItem if anything matched,
		// otherwise 0.
		for (int i=mItemCount-1; i>=0; i--) {
			final int item = mArray[i];
			if (item == pItem) removed = removeItemByIndex(i);
		}
		return removed;
	}
	public int removeItems(final int ... pItems) {
		if (pItems == null || pItems.length < 1) return NULL;
		// Only the result for the last value in pItems is returned.
		int removed = NULL;
		for (int item:pItems) {
			removed = removeItem( item, true);
		}
		return removed;
	}	
	public boolean removeAllItems() {
		final boolean ret = mItemCount > 0;
		// The stored values are left in the array and are overwritten by later adds.
		mItemCount = 0;
		return ret;
	}
	public int getIndexOf(int pItem) {
		for (int i=0; i<mItemCount; i++) {
			if (pItem == mArray[i]) return i;
		}
		return -1;
	}
	public int getLastIndexOf(int pItem) {
		for (int i=mItemCount-1; i>=0; i--) {
			if (pItem == mArray[i]) return i;
		}
		return -1;
	}
	public boolean containsItem(int pItem) {
		if (getIndexOf( pItem ) >= 0) return true;
		return false;
	}
	public void sort() {
		if (getItemCount() < 2) return;
		Arrays.sort( mArray, 0, mItemCount);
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
			// Trims the separator appended after the last item; the builder is non-empty only when
			// there is at least one item.
			sb.setLength(sb.length() - pSeparator.length());        
		}        
		return sb.toString();
	}
	@Override
	public JcList_int clone() {
		return new JcList_int(this);
	}

	/**
	 * Sentinel returned for absent items and used as the fill value; it is the same as a stored 0.
	 */
	private static final int NULL = 0;

	private JcListRemovalMode mRemovalMode = JcListRemovalMode.FAST;
	private int[] mArray;
	private int mItemCount;	
	
	
	
}
