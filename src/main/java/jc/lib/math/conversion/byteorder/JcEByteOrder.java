/*
 * Names the byte orders a converter can use: big endian, little endian and a syncsafe big-endian
 * variant.
 */
package jc.lib.math.conversion.byteorder;

public enum JcEByteOrder {
	BIG_ENDIAN,
	LITTLE_ENDIAN,
	BIG_ENDIAN_SYNCSAFE
}
