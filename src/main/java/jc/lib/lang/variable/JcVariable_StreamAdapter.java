/*
 * Writes a typed value to a DataOutput and reads it back from a DataInput, choosing the encoding
 * from a JcVariableType. No type tag goes into the stream, so the caller of readFromStream must
 * pass the same type that the value's mType had when writeToStream ran. Scalars use the matching
 * DataOutput primitive, dates are stored as an epoch-millisecond long, and strings use modified
 * UTF-8. Each array is an int length followed by its elements in order, and wrapper (R) arrays
 * share the primitive layout. Reading grows each array step by step instead of trusting the stored
 * length for one big allocation.
 */
package jc.lib.lang.variable;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;
import java.util.Date;

import jc.lib.lang.exception.notimplemented.JcXNotImplementedCaseException;

public class JcVariable_StreamAdapter {

	/**
	 * Upper bound on the first array allocation during a read, so a huge length read from the
	 * stream does not reserve that much memory before any element has arrived.
	 */
	private static final int INITIAL_CAPACITY = 1024;

	/**
	 * Reads the int length that comes before every array. A negative value ends the read with an
	 * IOException before any allocation. Zero is allowed and yields an empty array.
	 */
	private static int readSize(DataInput pRaf) throws IOException {
		final int size = pRaf.readInt();
		if (size < 0) throw new IOException("Invalid array size: " + size);
		return size;
	}
	/**
	 * For example, size 10 gives 10 and size 5000 gives 1024.
	 */
	private static int initialCapacity(int pSize) {
		return Math.min(pSize, INITIAL_CAPACITY);
	}
	/**
	 * Doubles the current length, capped at the final size, using long arithmetic so the doubling
	 * cannot overflow int. For size 5000 the capacity goes 1024, 2048, 4096, then 5000. The last
	 * step lands exactly on size, so the returned array never needs trimming.
	 */
	private static int grownCapacity(int pLength, int pSize) {
		return (int) Math.min(pSize, Math.max(1L, 2L * pLength));
	}

	
	/**
	 * T is an unchecked cast, so it must match pType. A mismatch shows up as a ClassCastException
	 * where the result is assigned, not here. A stream that ends early throws EOFException from
	 * the DataInput read.
	 */
	public static <T> T readFromStream(DataInput pRaf, JcVariableType pType) throws IOException {
		switch (pType) {
		case $INVALID$		: throw new IllegalStateException("Invalid Type!");
		case BOOL			: return (T) (Boolean)pRaf.readBoolean();
		case BYTE			: return (T) (Byte)pRaf.readByte();
		case SHORT			: return (T) (Short)pRaf.readShort();
		case INT			: return (T) (Integer)pRaf.readInt();
		case LONG			: return (T) (Long)pRaf.readLong();
		case FLOAT			: return (T) (Float)pRaf.readFloat();
		case DOUBLE			: return (T) (Double)pRaf.readDouble();
			
		// Rebuilds the Date from the millisecond long that writeToStream stores for DATE.
		case DATE 			: return (T) new Date(pRaf.readLong());
		// The string comes with writeUTF's two-byte length prefix, as written by the STRING case
		// on the writing side.
		case STRING			: return (T) pRaf.readUTF();
			
		case BOOL_ARRAY		: {
			final int size = readSize(pRaf);
			boolean[] ret = new boolean[initialCapacity(size)];
			for(int i=0; i<size; i++) {
				// Reallocates only when the index reaches capacity. Memory therefore grows with
				// the elements actually read, and a truncated stream fails with EOF before
				// reaching the full claimed size.
				if (i==ret.length) ret = Arrays.copyOf(ret, grownCapacity(ret.length, size));
				ret[i] = pRaf.readBoolean();
			}
			return (T) ret;
		}
		case BYTE_ARRAY		: {
			final int size = readSize(pRaf);
			byte[] ret = new byte[initialCapacity(size)];
			for(int i=0; i<size; i++) {
				if (i==ret.length) ret = Arrays.copyOf(ret, grownCapacity(ret.length, size));
				ret[i] = pRaf.readByte();
			}
			return (T) ret;
		}
		case SHORT_ARRAY	: {
			final int size = readSize(pRaf);
			short[] ret = new short[initialCapacity(size)];
			for(int i=0; i<size; i++) {
				if (i==ret.length) ret = Arrays.copyOf(ret, grownCapacity(ret.length, size));
				ret[i] = pRaf.readShort();
			}
			return (T) ret;
		}
		case INT_ARRAY		: {
			final int size = readSize(pRaf);
			int[] ret = new int[initialCapacity(size)];
			for(int i=0; i<size; i++) {
				if (i==ret.length) ret = Arrays.copyOf(ret, grownCapacity(ret.length, size));
				ret[i] = pRaf.readInt();
			}
			return (T) ret;
		}
		case LONG_ARRAY		: {
			final int size = readSize(pRaf);
			long[] ret = new long[initialCapacity(size)];
			for(int i=0; i<size; i++) {
				if (i==ret.length) ret = Arrays.copyOf(ret, grownCapacity(ret.length, size));
				ret[i] = pRaf.readLong();
			}
			return (T) ret;
		}
		case FLOAT_ARRAY	: {
			final int size = readSize(pRaf);
			float[] ret = new float[initialCapacity(size)];
			for(int i=0; i<size; i++) {
				if (i==ret.length) ret = Arrays.copyOf(ret, grownCapacity(ret.length, size));
				ret[i] = pRaf.readFloat();
			}
			return (T) ret;
		}
		case DOUBLE_ARRAY	: {
			final int size = readSize(pRaf);
			double[] ret = new double[initialCapacity(size)];
			for(int i=0; i<size; i++) {
				if (i==ret.length) ret = Arrays.copyOf(ret, grownCapacity(ret.length, size));
				ret[i] = pRaf.readDouble();
			}
			return (T) ret;
		}
		
		// Reads the same bytes as BOOL_ARRAY and autoboxes each element. This matches
		// writeToStream, which sends both kinds through the primitive conversion.
		case BOOL_R_ARRAY	: {
			final int size = readSize(pRaf);
				Boolean[] ret = new Boolean[initialCapacity(size)];
				for(int i=0; i<size; i++) {
					if (i==ret.length) ret = Arrays.copyOf(ret, grownCapacity(ret.length, size));
					ret[i] = pRaf.readBoolean();
				}
			return (T) ret;
		}
		case BYTE_R_ARRAY	: {
			final int size = readSize(pRaf);
			Byte[] ret = new Byte[initialCapacity(size)];
			for(int i=0; i<size; i++) {
				if (i==ret.length) ret = Arrays.copyOf(ret, grownCapacity(ret.length, size));
				ret[i] = pRaf.readByte();
			}
		return (T) ret;
		}
		case SHORT_R_ARRAY	: {
			final int size = readSize(pRaf);
			Short[] ret = new Short[initialCapacity(size)];
			for(int i=0; i<size; i++) {
				if (i==ret.length) ret = Arrays.copyOf(ret, grownCapacity(ret.length, size));
				ret[i] = pRaf.readShort();
			}
		return (T) ret;
		}
		case INT_R_ARRAY	: {
			final int size = readSize(pRaf);
			Integer[] ret = new Integer[initialCapacity(size)];
			for(int i=0; i<size; i++) {
				if (i==ret.length) ret = Arrays.copyOf(ret, grownCapacity(ret.length, size));
				ret[i] = pRaf.readInt();
			}
		return (T) ret;
		}
		case LONG_R_ARRAY	: {
			final int size = readSize(pRaf);
			Long[] ret = new Long[initialCapacity(size)];
			for(int i=0; i<size; i++) {
				if (i==ret.length) ret = Arrays.copyOf(ret, grownCapacity(ret.length, size));
				ret[i] = pRaf.readLong();
			}
		return (T) ret;
		}
		case FLOAT_R_ARRAY	: {
			final int size = readSize(pRaf);
			Float[] ret = new Float[initialCapacity(size)];
			for(int i=0; i<size; i++) {
				if (i==ret.length) ret = Arrays.copyOf(ret, grownCapacity(ret.length, size));
				ret[i] = pRaf.readFloat();
			}
		return (T) ret;
		}
		case DOUBLE_R_ARRAY	: {
			final int size = readSize(pRaf);
			Double[] ret = new Double[initialCapacity(size)];
			for(int i=0; i<size; i++) {
				if (i==ret.length) ret = Arrays.copyOf(ret, grownCapacity(ret.length, size));
				ret[i] = pRaf.readDouble();
			}
		return (T) ret;
		}
		
		case DATE_ARRAY		: {
			final int size = readSize(pRaf);
			Date[] ret = new Date[initialCapacity(size)];
			for(int i=0; i<size; i++) {
				if (i==ret.length) ret = Arrays.copyOf(ret, grownCapacity(ret.length, size));
				ret[i] = new Date(pRaf.readLong());
			}
		return (T) ret;
		}
		case STRING_ARRAY	: {
			final int size = readSize(pRaf);
			String[] ret = new String[initialCapacity(size)];
			for(int i=0; i<size; i++) {
				if (i==ret.length) ret = Arrays.copyOf(ret, grownCapacity(ret.length, size));
				ret[i] = pRaf.readUTF();
			}
			return (T) ret;
		}
		// Reached for any enum constant not listed above.
		default				: throw new JcXNotImplementedCaseException();
		}
	}

	
	
	
	/**
	 * Writes only the payload, keyed by pData.mType. The type has to be recorded or known
	 * elsewhere for the value to be read back.
	 */
	public static void writeToStream(DataOutput pRaf, JcVariable pData) throws IOException {
		switch (pData.mType) {
		case $INVALID$		: throw new IllegalStateException("Invalid Type!");
		case BOOL			: pRaf.writeBoolean(	pData.getBool()); break;
		case BYTE			: pRaf.writeByte(		pData.getByte()); break;
		case SHORT			: pRaf.writeShort(		pData.getShort()); break;
		case INT			: pRaf.writeInt(		pData.getInt()); break;
		case LONG			: pRaf.writeLong(		pData.getLong()); break;
		case FLOAT			: pRaf.writeFloat(		pData.getFloat()); break;
		case DOUBLE			: pRaf.writeDouble(		pData.getDouble()); break;
			
		// Stores the Date as its getTime() milliseconds.
		case DATE 			: pRaf.writeLong(		pData.getDate().getTime()); break;
		// writeUTF limits the encoded string to 65535 bytes and throws UTFDataFormatException if
		// it is longer.
		case STRING			: pRaf.writeUTF(		pData.getString()); break;
			
		// The wrapper and primitive cases fall through to one branch. Both are converted with
		// toBoolArray, so they produce identical bytes, which is what the matching read cases
		// expect.
		case BOOL_R_ARRAY	:
		case BOOL_ARRAY		: {
			final boolean[] data = pData.toBoolArray();
			// The length goes first so that readSize on the reading side knows how many elements
			// follow.
			pRaf.writeInt(data.length);
			for(final boolean b: data) {
				pRaf.writeBoolean(b);
			}
			break;
		}
		case BYTE_R_ARRAY	:
		case BYTE_ARRAY		: {
			final byte[] data = pData.toByteArray();
			pRaf.writeInt(data.length);
			for(final byte b: data) {
				pRaf.writeByte(b);
			}
			break;
		}
		case SHORT_R_ARRAY	:
		case SHORT_ARRAY	: {
			final short[] data = pData.toShortArray();
			pRaf.writeInt(data.length);
			for(final short b: data) {
				pRaf.writeShort(b);
			}
			break;
		}
		case INT_R_ARRAY	:
		case INT_ARRAY		: {
			final int[] data = pData.toIntArray();
			pRaf.writeInt(data.length);
			for(final int b: data) {
				pRaf.writeInt(b);
			}
			break;
		}
		case LONG_R_ARRAY	:
		case LONG_ARRAY		: {
			final long[] data = pData.toLongArray();
			pRaf.writeInt(data.length);
			for(final long b: data) {
				pRaf.writeLong(b);
			}
			break;
		}
		case FLOAT_R_ARRAY	:
		case FLOAT_ARRAY	: {
			final float[] data = pData.toFloatArray();
			pRaf.writeInt(data.length);
			for(final float b: data) {
				pRaf.writeFloat(b);
			}
			break;
		}
		case DOUBLE_R_ARRAY	:
		case DOUBLE_ARRAY	: {
			final double[] data = pData.toDoubleArray();
			pRaf.writeInt(data.length);
			for(final double b: data) {
				pRaf.writeDouble(b);
			}
			break;
		}
		case DATE_ARRAY		: {
			// getDateArray is used directly rather than a to-conversion. getTime() is called on
			// every element, so each element must be non-null.
			final Date[] data = pData.getDateArray();
			pRaf.writeInt(data.length);
			for(final Date b: data) {
				pRaf.writeLong(b.getTime());
			}
			break;
		}
		case STRING_ARRAY	: {
			// Each element is written with writeUTF, so it has the same 65535-byte encoded limit
			// as a single STRING.
			final String[] data = pData.toStringArray();
			pRaf.writeInt(data.length);
			for(final String b: data) {
				pRaf.writeUTF(b==null ? null: b);
			}
			break;
		}
		default				: throw new JcXNotImplementedCaseException();
		}
	}
	
	
	
	
}
