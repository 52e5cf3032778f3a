/*
 * Round-trips random short values through the converter for each JcEByteOrder, 50,000,000 per
 * order. At the first mismatch it throws a RuntimeException carrying the value, its bytes and the
 * decoded result, and it prints progress every 1,000,000 iterations.
 */
package jc.lib.math.conversion.byteorder.test;

import jc.lib.lang.JcUArray;
import jc.lib.math.conversion.JcConverter;
import jc.lib.math.conversion.byteorder.JcEByteOrder;
import jc.lib.math.conversion.byteorder.JcIByteOrderConverter;

public class JcConverterTest {

	public static void main(String[] args) {

		for (JcEByteOrder endian : JcEByteOrder.values()) {
			JcIByteOrderConverter converter = JcConverter.getEndianConverter(endian);
			System.out.println("Using converter for "+endian);
			for (int iteration = 0; iteration < 50000000; iteration++) {
				// The double spans roughly the int range and is narrowed to short, so only its low
				// 16 bits remain.
				short val = (short) (Math.random() * 2. * Integer.MAX_VALUE - Integer.MAX_VALUE);
				byte[] bytes = converter.toBytes(val);
				int decoded = converter.toShort(bytes);
				if (decoded != val)
					throw new RuntimeException("Fuck!:\t" + val + "\t["+JcUArray.toString(", ", bytes)+"]\t" + decoded);
				if (iteration % 1000000 == 0)
					System.out.println("\t"+iteration+"\t"+val+" OK");
			}
		}
		System.out.println("All OK!");

	}

}
