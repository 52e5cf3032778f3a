/*
 * Writes three array-valued JcVariables and then a plain int to one stream, and reads them back by
 * type in the same order. The trailing 42 shows that each read takes exactly the bytes its write
 * produced: a read that took too few or too many would leave the final readInt on the wrong bytes.
 */
package jc.lib.lang.variable;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Date;

import org.junit.jupiter.api.Test;

class JcVariable_StreamAdapterTest {

	@Test
	void arraysReadBackAsWritten() throws Exception {
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		final DataOutputStream out = new DataOutputStream(bytes);
		// The reader is given the type explicitly, so the values must be read back in the order
		// they were written.
		JcVariable_StreamAdapter.writeToStream(out, new JcVariable(new int[] { 4, 5 }));
		JcVariable_StreamAdapter.writeToStream(out, new JcVariable(new Integer[] { 1, -2, 3 }));
		// Dates are compared by their millisecond values, 1000 and 2500.
		JcVariable_StreamAdapter.writeToStream(out, new JcVariable(new Date[] { new Date(1000), new Date(2500) }));
		out.writeInt(42);

		final DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		// The primitive int array and the boxed Integer array are read with separate types,
		// INT_ARRAY and INT_R_ARRAY. The -2 checks that the sign survives the round trip.
		assertArrayEquals(new int[] { 4, 5 }, JcVariable_StreamAdapter.readFromStream(in, JcVariableType.INT_ARRAY));
		assertArrayEquals(new Integer[] { 1, -2, 3 }, JcVariable_StreamAdapter.readFromStream(in, JcVariableType.INT_R_ARRAY));
		assertArrayEquals(new Date[] { new Date(1000), new Date(2500) }, JcVariable_StreamAdapter.readFromStream(in, JcVariableType.DATE_ARRAY));
		assertEquals(42, in.readInt());
	}
}
