/*
 * Exercises a byte-oriented buffer class by writing primitives into it and reading them back,
 * printing mismatches and counts. The sequential tests write one value and read it straight back.
 * They then rewind the read cursor with setAutoIncrementReadPosition(0) and replay every stored
 * value into a second file, which JcUFileComparer.compare checks against the source. The
 * positional tests write bytes at explicit, partly negative or random indexes and then read each
 * index again. main picks which test runs through constant conditions.
 */
package jc.lib.container.buffer.universal;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashSet;

import jc.lib.io.files.comparer.JcUFileComparer;

public class JcUniversalBufferTest {

	/**
	 * Each call is guarded by a constant comparison. Only the float copy test, whose guard is 0 ==
	 * 0, runs; changing a guard from 0 == 1 to 0 == 0 enables another test.
	 */
	public static void main(String[] args) {
		if (0 == 1) test1();
		if (0 == 1) test2();
		if (0 == 1) test3();

		if (0 == 1) test4_fileCopy_byte();
		if (0 == 1) test4_fileCopy_short();
		if (0 == 1) test4_fileCopy_int();
		if (0 == 1) test4_fileCopy_long();
		if (0 == 0) test4_fileCopy_float();
		if (0 == 1) test4_fileCopy_double();
		if (0 == 1) test5();
	}

	/**
	 * Alternates one writeShort and one readShort on a buffer built with 3, so each read should
	 * return the short just written. The printed pairs show the values 0 to 19 going in and coming
	 * out.
	 */
	private static void test5() {
		JcUniversalBuffer b = new JcUniversalBuffer(3);
		for (int c=0; c<20;c++) {
			short wval = (short)c;
			b.writeShort(wval);
			short rval = b.readShort();
			System.out.println("Wrote "+wval+" Read "+rval);
		}
	}

	/**
	 * Copies the input file one byte at a time through the buffer in two passes. A fill pass
	 * checks each stored byte by reading it back, and an output pass replays the stored bytes into
	 * the second file.
	 */
	private static void test4_fileCopy_byte() {
		final File f1 = new File("D:\\x.jpg");
		final File f2 = new File("D:\\y.jpg");
		System.out.println("File " + f1 + " Size "+f1.length());
		try {

			final JcUniversalBuffer b = new JcUniversalBuffer(21);
			int read = 0;
			int written = 0;
			// The output file is removed first so its content comes only from this run.
			f2.delete();
			try (FileInputStream fis = new FileInputStream(f1);
				 DataInputStream  dis = new DataInputStream(fis);){

				// The loop has no exit condition and ends when readByte throws EOFException at the
				// end of input. The inner catch reports that exception, and the code then carries
				// on with the copy phase.
				while (true) {
					byte i =dis.readByte();
					b.writeByte(i);
					// readByte's result is kept in a short here, so the comparison with i works on
					// widened values. A mismatch stops the whole program via System.exit(1).
					short j = b.readByte();
					if (i != j) {
						System.out.println("Err: "+i+"!="+j+" in "+read);
						System.exit(1);
					}
					read++;
				}
			} catch(Exception e) {
				System.err.println("\ufffd\ufffd\ufffd\ufffd "+e.getMessage());
				e.printStackTrace();
			}

			System.out.println("Read "+read+" bytes");
			// Writing and reading in lockstep left the read position at the end of the data. It is
			// reset to 0 so the stored elements can be read again from the start, in the same
			// order.
			b.setAutoIncrementReadPosition(0);
			try (FileOutputStream fos = new FileOutputStream(f2);
				 DataOutputStream  dos = new DataOutputStream(fos);){
				// Exactly read elements are replayed, matching the count reached during the fill
				// pass.
				for (int c=0; c<read; c++) {
					byte by = b.readByte();
					dos.writeByte(by);
					written++;
				}
				fos.close();
			}

			System.out.println("Wrote "+written+" bytes");
			System.out.println("File copy done");
			System.out.println("Comparing...");

			// A result of -1 is taken as no difference; any other value is reported as the
			// position of the first difference.
			int res = JcUFileComparer.compare(f1, f2);
			String msg = (res == -1)
					? "Files are equal"
					: "Diff on pos "+res;
			System.out.println(msg);

		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Same two-pass copy with shorts, so the file is consumed two bytes per element. For a 5-byte
	 * file two shorts are stored, and the third readShort reaches the end of input, so the last
	 * byte is not copied.
	 */
	private static void test4_fileCopy_short() {
		final File f1 = new File("D:\\x.jpg");
		final File f2 = new File("D:\\y.jpg");
		System.out.println("File " + f1 + " Size "+f1.length());
		try {

			final JcUniversalBuffer b = new JcUniversalBuffer(21);
			int read = 0;
			int written = 0;
			f2.delete();
			try (FileInputStream fis = new FileInputStream(f1);
				 DataInputStream  dis = new DataInputStream(fis);){

				while (true) {
					short i =dis.readShort();
					b.writeShort(i);
					short j = b.readShort();
					if (i != j) {
						System.out.println("Err: "+i+"!="+j+" in "+read);
						System.exit(1);
					}
					read++;
				}
			} catch(Exception e) {
				System.err.println("\ufffd\ufffd\ufffd\ufffd "+e.getMessage());
				e.printStackTrace();
			}

			System.out.println("Read "+read+" bytes");
			b.setAutoIncrementReadPosition(0);
			try (FileOutputStream fos = new FileOutputStream(f2);
				 DataOutputStream  dos = new DataOutputStream(fos);){
				for (int c=0; c<read; c++) {
					short by = b.readShort();
					dos.writeShort(by);
					written++;
				}
				fos.close();
			}

			System.out.println("Wrote "+written+" bytes");
			System.out.println("File copy done");
			System.out.println("Comparing...");

			int res = JcUFileComparer.compare(f1, f2);
			String msg = (res == -1)
					? "Files are equal"
					: "Diff on pos "+res;
			System.out.println(msg);

		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same copy with four-byte ints. A 10-byte file yields two ints (8 bytes), and the remaining 2
	 * bytes end the loop, so only whole ints reach the output file.
	 */
	private static void test4_fileCopy_int() {
		final File f1 = new File("D:\\x.jpg");
		final File f2 = new File("D:\\y.jpg");
		System.out.println("File " + f1 + " Size "+f1.length());
		try {

			final JcUniversalBuffer b = new JcUniversalBuffer(21);
			int read = 0;
			int written = 0;
			f2.delete();
			try (FileInputStream fis = new FileInputStream(f1);
				 DataInputStream  dis = new DataInputStream(fis);){

				while (true) {
					int i =dis.readInt();
					b.writeInt(i);
					int j = b.readInt();
					if (i != j) {
						System.out.println("Err: "+i+"!="+j+" in "+read);
						System.exit(1);
					}
					read++;
				}
			} catch(Exception e) {
				System.err.println("\ufffd\ufffd\ufffd\ufffd "+e.getMessage());
				e.printStackTrace();
			}

			System.out.println("Read "+read+" bytes");
			b.setAutoIncrementReadPosition(0);
			try (FileOutputStream fos = new FileOutputStream(f2);
				 DataOutputStream  dos = new DataOutputStream(fos);){
				for (int c=0; c<read; c++) {
					int by = b.readInt();
					dos.writeInt(by);
					written++;
				}
				fos.close();
			}

			System.out.println("Wrote "+written+" bytes");
			System.out.println("File copy done");
			System.out.println("Comparing...");

			int res = JcUFileComparer.compare(f1, f2);
			String msg = (res == -1)
					? "Files are equal"
					: "Diff on pos "+res;
			System.out.println(msg);

		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Long variant with eight-byte elements. Unlike the byte, short, int and double variants, a
	 * mismatch does not exit; it is tallied in fail and matches in succ, so the copy and
	 * comparison still run after errors.
	 */
	private static void test4_fileCopy_long() {
		int fail=0;
		int succ=0;
		final File f1 = new File("D:\\x.jpg");
		final File f2 = new File("D:\\y.jpg");
		System.out.println("File " + f1 + " Size "+f1.length());
		try {

			final JcUniversalBuffer b = new JcUniversalBuffer(21);
			int read = 0;
			int written = 0;
			f2.delete();
			try (FileInputStream fis = new FileInputStream(f1);
				 DataInputStream  dis = new DataInputStream(fis);){

				while (true) {
					long i =dis.readLong();
					b.writeLong(i);
					long j = b.readLong();
					if (i != j) {
						System.out.println("Err: "+i+"!="+j+" in "+read);
						fail++;
					} else succ++;
					read++;
				}
			} catch(Exception e) {
				System.err.println("\ufffd\ufffd\ufffd\ufffd "+e.getMessage());
				e.printStackTrace();
			}

			System.out.println("Read "+read+" bytes");
			System.out.println("Succ "+succ+" Fail "+fail);

			b.setAutoIncrementReadPosition(0);
			try (FileOutputStream fos = new FileOutputStream(f2);
				 DataOutputStream  dos = new DataOutputStream(fos);){
				for (int c=0; c<read; c++) {
					long by = b.readLong();
					dos.writeLong(by);
					written++;
				}
				fos.close();
			}

			System.out.println("Wrote "+written+" bytes");
			System.out.println("File copy done");
			System.out.println("Comparing...");

			int res = JcUFileComparer.compare(f1, f2);
			String msg = (res == -1)
					? "Files are equal"
					: "Diff on pos "+res;
			System.out.println(msg);

		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Float variant, where a mismatch is only printed. The loop keeps going, and the copy and
	 * comparison then follow the fill pass.
	 */
	private static void test4_fileCopy_float() {
		final File f1 = new File("D:\\x.jpg");
		final File f2 = new File("D:\\y.jpg");
		System.out.println("File " + f1 + " Size "+f1.length());
		try {

			final JcUniversalBuffer b = new JcUniversalBuffer(21);
			int read = 0;
			int written = 0;
			f2.delete();
			try (FileInputStream fis = new FileInputStream(f1);
				 DataInputStream  dis = new DataInputStream(fis);){

				while (true) {
					float i =dis.readFloat();
					b.writeFloat(i);
					float j = b.readFloat();
					if (Float.isNaN(i)!=Float.isNaN(i) || i != j) {
						System.out.println("Err: "+i+"!="+j+" in "+read);
					}
					read++;
				}
			} catch(Exception e) {
				System.err.println("\ufffd\ufffd\ufffd\ufffd "+e.getMessage());
				e.printStackTrace();
			}

			System.out.println("Read "+read+" bytes");
			b.setAutoIncrementReadPosition(0);
			try (FileOutputStream fos = new FileOutputStream(f2);
				 DataOutputStream  dos = new DataOutputStream(fos);){
				for (int c=0; c<read; c++) {
					float by = b.readFloat();
					dos.writeFloat(by);
					written++;
				}
				fos.close();
			}

			System.out.println("Wrote "+written+" bytes");
			System.out.println("File copy done");
			System.out.println("Comparing...");

			int res = JcUFileComparer.compare(f1, f2);
			String msg = (res == -1)
					? "Files are equal"
					: "Diff on pos "+res;
			System.out.println(msg);

		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Double variant, which compares values by raw bit pattern rather than with !=.
	 */
	private static void test4_fileCopy_double() {
		final File f1 = new File("D:\\x.jpg");
		final File f2 = new File("D:\\y.jpg");
		System.out.println("File " + f1 + " Size "+f1.length());
		try {

			final JcUniversalBuffer b = new JcUniversalBuffer(21);
			int read = 0;
			int written = 0;
			f2.delete();
			try (FileInputStream fis = new FileInputStream(f1);
				 DataInputStream  dis = new DataInputStream(fis);){

				while (true) {
					double i =dis.readDouble();
					b.writeDouble(i);
					double j = b.readDouble();
					// Raw bits let identical NaN values count as equal. They also tell 0.0 from
					// -0.0, which == would treat as equal.
					if (Double.doubleToRawLongBits(i) != Double.doubleToRawLongBits(j)) { // NaN != NaN
						System.out.println("Err: "+i+"!="+j+" in "+read);
						System.exit(1);
					}
					read++;
				}
			} catch(Exception e) {
				System.err.println("\ufffd\ufffd\ufffd\ufffd "+e.getMessage());
				e.printStackTrace();
			}

			System.out.println("Read "+read+" bytes");
			b.setAutoIncrementReadPosition(0);
			try (FileOutputStream fos = new FileOutputStream(f2);
				 DataOutputStream  dos = new DataOutputStream(fos);){
				for (int c=0; c<read; c++) {
					double by = b.readDouble();
					dos.writeDouble(by);
					written++;
				}
				fos.close();
			}

			System.out.println("Wrote "+written+" bytes");
			System.out.println("File copy done");
			System.out.println("Comparing...");

			int res = JcUFileComparer.compare(f1, f2);
			String msg = (res == -1)
					? "Files are equal"
					: "Diff on pos "+res;
			System.out.println(msg);

		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes 30000 bytes at distinct random positions, both negative and positive, then reads
	 * every position back and counts matches against the recorded values.
	 */
	private static void test3() {
		JcUniversalBuffer buf= new JcUniversalBuffer(3);
		final int tests = 30000;
		final int indexMultiPlex=3;
		// Each test occupies indexMultiPlex = 3 slots: the position, the value and a marker set to
		// 1. Test c therefore lives at indexes 3c, 3c+1 and 3c+2.
		final int[] testValues = new int[tests*indexMultiPlex];
		final HashSet<Integer> usedPositions = new HashSet<>();

		System.out.println("Creating buffer");
		for (int c=0; c<tests; c++) {
			// Math.random() - .5 lies in [-0.5, 0.5), so after scaling and truncation toward zero,
			// pos spans -329067 to 329067.
			int pos = (int)(658135*(Math.random()-.5));
			// The same scheme gives values from -50 to 49, all within byte range.
			byte val = (byte)(100*(Math.random()-.5));

			// no rewrites for test
			if (!usedPositions.add(Integer.valueOf(pos))) { c--; continue; }

			// Reached only for a fresh position. The add check above rejects a repeated position
			// and decrements c to retry, so exactly tests distinct positions are stored.
			testValues[c*indexMultiPlex+0] = pos;
			testValues[c*indexMultiPlex+1] = val;
			testValues[c*indexMultiPlex+2] = 1;

			System.out.println("Writing " + val+" to "+pos);
			buf.writeByte(val,  pos);
		}
		System.out.println("Buffer created");

		System.out.println("Testing buffer");
		int fail=0;
		int succ=0;
		for (int c=0; c<tests;c++) {
			int  pos = testValues[c*indexMultiPlex+0];
			// The value is stored as int but cast back to byte, so the comparison with readByte's
			// int result uses the original signed value.
			byte val = (byte)testValues[c*indexMultiPlex+1];
			int  test = testValues[c*indexMultiPlex+2];
			if (test!=1)
				System.err.println("xfsdfsdsdf");
			int testVal = buf.readByte(pos);

			if (testVal!=val) {
				System.out.println("Discrepancy at "+c+": val="+testVal+" instead of expected="+val);
				fail++;
			} else succ++;
		}
		System.out.println("Test 2 complete. "+fail + " fails and "+succ+" successes");
	}

	/**
	 * Writes bytes at positions -10 through 0 (TO is exclusive), each equal to its own position,
	 * then reads each position back. All these values fit in a byte, so the cast keeps them
	 * unchanged; for example, position -7 holds -7.
	 */
	private static void test2() {
		JcUniversalBuffer buf= new JcUniversalBuffer(3);
		int succ=0;
		int fail=0;

		final int FROM	=-10;
		final int TO	= 1;

		for (int c=FROM; c<TO; c++) {
			byte val = (byte)c;
			buf.writeByte(val,  c);
		}

		for (int c=FROM; c<TO; c++) {
			// readByte returns an int here, which is compared against the byte after widening.
			int b = buf.readByte(c);
			byte bval = (byte)c;
			if (b!=bval) {
				System.err.println(b+" at "+c+" should be "+bval);
				fail++;
			} else succ++;
		}
		System.out.println("Test 1 complete. "+fail + " fails and "+succ+" successes");
	}
	private static void test1() {
		JcUniversalBuffer buf= new JcUniversalBuffer(7);
		for (int c=-30; c<30; c++) {
		}
	}

}
