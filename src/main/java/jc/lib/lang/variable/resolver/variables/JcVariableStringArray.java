/*
 * Holds a String[] value in the JcAVariable base and turns it into arrays and ArrayLists of other
 * element types on request. Each conversion method passes the stored mValue to the JcUArray method
 * of the same name and returns that result as is, so parsing and the handling of null or
 * unparsable entries are decided in JcUArray. Nothing is cached, so every call converts whatever
 * value the variable holds at that moment.
 */
package jc.lib.lang.variable.resolver.variables;

import java.util.ArrayList;
import java.util.Date;

import jc.lib.lang.JcUArray;

/**
 * Binds the base's generic value type to String[], so mValue is the string array that every method
 * below reads.
 */
public class JcVariableStringArray extends JcAVariable<String[]> {
    public JcVariableStringArray() {
        super();
    }

    /**
     * Stores pValue through the base constructor.
     */
    public JcVariableStringArray(final String[] pValue) {
        super(pValue);
    }

    /**
     * Primitive group: these element types cannot hold null.
     */
    public boolean[] toBooleanArray() {
        return JcUArray.toBooleanArray(this.mValue);
    }

    public byte[] toByteArray() {
        return JcUArray.toByteArray(this.mValue);
    }

    public short[] toShortArray() {
        return JcUArray.toShortArray(this.mValue);
    }

    public int[] toIntArray() {
        return JcUArray.toIntArray(this.mValue);
    }

    public long[] toLongArray() {
        return JcUArray.toLongArray(this.mValue);
    }

    public float[] toFloatArray() {
        return JcUArray.toFloatArray(this.mValue);
    }

    public double[] toDoubleArray() {
        return JcUArray.toDoubleArray(this.mValue);
    }

    public Date[] toDateArray() {
        return JcUArray.toDateArray(this.mValue);
    }

    /**
     * Boxed group: unlike the primitive arrays above, these element types can hold null entries.
     */
    public Boolean[] toBooleanRArray() {
        return JcUArray.toBooleanRArray(this.mValue);
    }

    public Byte[] toByteRArray() {
        return JcUArray.toByteRArray(this.mValue);
    }

    public Short[] toShortRArray() {
        return JcUArray.toShortRArray(this.mValue);
    }

    public Integer[] toIntegerRArray() {
        return JcUArray.toIntegerRArray(this.mValue);
    }

    public Long[] toLongRArray() {
        return JcUArray.toLongRArray(this.mValue);
    }

    public Float[] toFloatRArray() {
        return JcUArray.toFloatRArray(this.mValue);
    }

    public Double[] toDoubleRArray() {
        return JcUArray.toDoubleRArray(this.mValue);
    }

    /**
     * Converts to the element type mValue already has, yet still goes through JcUArray instead of
     * returning mValue itself.
     */
    public String[] toStringRArray() {
        return JcUArray.toStringRArray(this.mValue);
    }

    public Date[] toDateRArray() {
        return JcUArray.toDateRArray(this.mValue);
    }

    /**
     * List group: ArrayList results can grow or shrink, unlike the fixed-length arrays above.
     */
    public ArrayList<Boolean> toBooleanRArrayList() {
        return JcUArray.toBooleanRArrayList(this.mValue);
    }

    public ArrayList<Byte> toByteRArrayList() {
        return JcUArray.toByteRArrayList(this.mValue);
    }

    public ArrayList<Short> toShortRArrayList() {
        return JcUArray.toShortRArrayList(this.mValue);
    }

    public ArrayList<Integer> toIntegerRArrayList() {
        return JcUArray.toIntegerRArrayList(this.mValue);
    }

    public ArrayList<Long> toLongRArrayList() {
        return JcUArray.toLongRArrayList(this.mValue);
    }

    public ArrayList<Float> toFloatRArrayList() {
        return JcUArray.toFloatRArrayList(this.mValue);
    }

    public ArrayList<Double> toDoubleRArrayList() {
        return JcUArray.toDoubleRArrayList(this.mValue);
    }

    public ArrayList<String> toStringRArrayList() {
        return JcUArray.toStringRArrayList(this.mValue);
    }

    public ArrayList<Date> toDateRArrayList() {
        return JcUArray.toDateRArrayList(this.mValue);
    }
}
