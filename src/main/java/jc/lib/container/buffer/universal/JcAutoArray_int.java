package jc.lib.container.buffer.universal;

import java.util.Arrays;

/**
 * A self resizing int array that allows setting of out of bounds indices, which results in a resize of the array.
 * Both set and get methods provide primitive type exchanges.
 * 
 * - does not implement the JC Collection framework, so if used heavily beware of using / boxing into templates
 *
 */
@SuppressWarnings("unused")
public class JcAutoArray_int
{
	private 		int[] 			mBuffer 		= null;
	private 		int 			mBufferSize 	= 0;	  //size of buffer array
	public static final int 		RESIZE_SIZE 	= 128; //resize amount
	private 		int 			mBufferMin; 		  //lowest index in collection. may not be set or received. can be negative
	private 		int 			mBufferMax; 		  //highest index in collection. may not be set or received. can be positive
	private 		int 			mBufferOffset 	= 0;  //contains positive value to make negative set/get-indices positive for buffer access
	private final 	int 			mInitialValue; //every buffer index will be filled with this value after creation / resize

	public JcAutoArray_int(final int pStartSize, final int pInitialValues) {
		mInitialValue = pInitialValues;
		resize(pStartSize);
	}

	//=========================================================================
	public int get(final int pIndex, final int pDefault) {
		int index = mBufferOffset+pIndex;
		try {
			return mBuffer[index];
		} catch (ArrayIndexOutOfBoundsException e) {
			return pDefault;
		}
	}

	public void set(final int pIndex, final int pValue) {
		int arrayIndex = mBufferOffset+pIndex;
		if (arrayIndex < 0 || mBufferSize <= arrayIndex)
			resize(arrayIndex);
		mBuffer[mBufferOffset+pIndex] = pValue;
	}
	
	//=========================================================================
	public int getMinIndex() {
		return mBufferMin;
	}
	public int getMaxIndex() {
		return mBufferMax;
	}
	public int getSize() {
		return mBufferSize;
	}
	//=========================================================================
	private synchronized void resize(final int pNewArrayIndex) { //creates the initial buffer or grows it to cover the given array index
		if (mBufferSize == 0) {
			mBufferSize = RESIZE_SIZE;
			//Lege anfangspuffer an
			mBuffer = new int[mBufferSize];
			Arrays.fill(mBuffer, mInitialValue);
			mBufferMin = pNewArrayIndex;
			mBufferMax = mBufferMin+mBufferSize-1;
			mBufferOffset = -pNewArrayIndex;
		} else {
			if (pNewArrayIndex < 0) {
				//resize to 0
				int diff = 0; while (pNewArrayIndex+diff < 0) 			 	    diff += mBufferSize;
				final int 	newSize 	= mBufferSize+diff; 		//wenn erforderlich um >mBufferSize vergrößert
				final int[] tmpBuffer 	= new int[newSize];
				Arrays.fill(tmpBuffer, 	mInitialValue);
				if (mBuffer != null) {
					System.arraycopy(	mBuffer, 0, tmpBuffer, diff, mBufferSize);
				}
				
				mBufferSize 	+= 		diff; // size += added amount of new indices
				mBufferMin 		-= 		diff; // decrement min
				mBufferOffset 	+= 		diff; // increment offset
				mBuffer			= 		tmpBuffer;
			}else if (mBufferSize <= pNewArrayIndex) {
				//resize to infinity
				int diff = 0; while (pNewArrayIndex >= mBufferSize+diff) 	diff += mBufferSize;
				final int 	newSize 	= mBufferSize+diff; 		//wenn erforderlich um >mBufferSize vergrößert
				final int[] tmpBuffer 	= new int[newSize];
				Arrays.fill(tmpBuffer, 	mInitialValue);
				if (mBuffer != null) {
					System.arraycopy(	mBuffer, 0, tmpBuffer, 0, mBufferSize);
				}
				mBufferSize 	+= 		diff; // size += added amount of new indices
				mBufferMax 		+= 		diff; // increment max offset
				mBuffer			= 		tmpBuffer;
			} else throw new IllegalStateException("Lol rofl muahaha");
		}
	}
	//=================================================================
	public static void main(final String[] args) {
		final JcAutoArray_int b = new JcAutoArray_int(0,0);
		for (int c=0; c<1000000; c++) {
			final int index = (int) (1000000*(Math.random()-.5));
			b.set(index, index);
		}
	}
}
