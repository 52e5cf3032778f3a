/*
 * Wraps one value together with a JcVariableType tag and offers two ways to read it: strict typed
 * accessors and lenient converters. Each constructor picks the tag from the Java overload the
 * compiler selects and stores the argument through setValue, and the tag never changes afterwards.
 * Typed setters and getters first pass the tag and the requested type to checkAccess, which throws
 * IllegalStateException when JcUVariable rejects the pair, and only then store or cast the raw
 * value. The to* converters skip that check and hand the raw value to JcUVariable. toField uses
 * those converters to write the value reflectively into a field, and the field's own type picks
 * the conversion.
 */
package jc.lib.lang.variable;

import java.lang.reflect.Field;
import java.util.Date;

import jc.lib.lang.exception.notimplemented.JcXNotImplementedCaseException;
import jc.lib.lang.string.JcStringBuilder;

public class JcVariable {

	/**
	 * Set once in each constructor and never reassigned; checkAccess compares it with the type a
	 * setter or getter asks for, and toString() chooses its formatting from it.
	 */
	protected final JcVariableType mType;
	/**
	 * Holds a boxed primitive, an array, a Date, a String or any object exactly as passed; arrays
	 * are kept by reference, so later changes to the caller's array show through here.
	 */
	protected Object mValue;			/** must set via setValue */

	/**
	 * Creates a variable with only a type tag and a null value; unboxing getters such as getInt
	 * then throw NullPointerException until a value is set.
	 */
	public JcVariable(JcVariableType pType) {
		mType  = pType;
		this.setValue(null);
	}



	/////////////////////////
	///Constructors///

	public JcVariable(boolean                      pValue){ mType = JcVariableType.BOOL;         setValue(pValue); }
	/**
	 * Overloads come in fours per numeric kind: primitive, boxed, primitive array and boxed array,
	 * each setting its own tag. The compiler picks by static type and tries varargs forms last, so
	 * a call with a single boolean reaches the boolean form, not boolean...
	 */
	public JcVariable(Boolean                      pValue){ mType = JcVariableType.BOOL_R;       setValue(pValue); }
	/**
	 * A boolean[] argument is stored as is; a comma list of booleans is packed into a new array by
	 * the compiler before it arrives here.
	 */
	public JcVariable(boolean  ... pValue){ mType = JcVariableType.BOOL_ARRAY;   setValue(pValue); }
	public JcVariable(Boolean  ... pValue){ mType = JcVariableType.BOOL_R_ARRAY; setValue(pValue); }

	/**
	 * An int literal does not narrow to byte in a method call, so new JcVariable(5) gets INT;
	 * (byte) 5 is needed to reach BYTE.
	 */
	public JcVariable(byte	                       pValue){ mType = JcVariableType.BYTE;         setValue(pValue); }
	public JcVariable(Byte 	                       pValue){ mType = JcVariableType.BYTE_R;       setValue(pValue); }
	public JcVariable(byte       ... pValue){ mType = JcVariableType.BYTE_ARRAY;   setValue(pValue); }
	public JcVariable(Byte       ... pValue){ mType = JcVariableType.BYTE_R_ARRAY; setValue(pValue); }

	public JcVariable(short                        pValue){ mType = JcVariableType.SHORT;        setValue(pValue); }
	public JcVariable(Short                        pValue){ mType = JcVariableType.SHORT_R;      setValue(pValue); }
	public JcVariable(short      ... pValue){ mType = JcVariableType.SHORT_ARRAY;  setValue(pValue); }
	public JcVariable(Short      ... pValue){ mType = JcVariableType.SHORT_R_ARRAY;setValue(pValue); }

	public JcVariable(int                          pValue){ mType = JcVariableType.INT;          setValue(pValue); }
	public JcVariable(Integer                      pValue){ mType = JcVariableType.INT_R;        setValue(pValue); }
	public JcVariable(int        ... pValue){ mType = JcVariableType.INT_ARRAY;    setValue(pValue); }
	public JcVariable(Integer    ... pValue){ mType = JcVariableType.INT_R_ARRAY;  setValue(pValue); }

	/**
	 * Likewise 5 picks the INT constructor while 5L picks this one, since an exact match beats
	 * widening.
	 */
	public JcVariable(long                         pValue){ mType = JcVariableType.LONG;         setValue(pValue);  }
	public JcVariable(Long                         pValue){ mType = JcVariableType.LONG_R;       setValue(pValue); }
	public JcVariable(long       ... pValue){ mType = JcVariableType.LONG_ARRAY;   setValue(pValue); }
	public JcVariable(Long       ... pValue){ mType = JcVariableType.LONG_R_ARRAY; setValue(pValue); }

	/**
	 * 1.5 is a double literal and lands in the DOUBLE constructor; 1.5f is needed for FLOAT.
	 */
	public JcVariable(float                        pValue){ mType = JcVariableType.FLOAT;        setValue(pValue); }
	public JcVariable(Float                        pValue){ mType = JcVariableType.FLOAT_R;      setValue(pValue); }
	public JcVariable(float      ... pValue){ mType = JcVariableType.FLOAT_ARRAY;  setValue(pValue); }
	public JcVariable(Float      ... pValue){ mType = JcVariableType.FLOAT_R_ARRAY;setValue(pValue); }

	public JcVariable(double                       pValue){ mType = JcVariableType.DOUBLE;       setValue(pValue); }
	public JcVariable(Double                       pValue){ mType = JcVariableType.DOUBLE_R;     setValue(pValue); }
	public JcVariable(double     ... pValue){ mType = JcVariableType.DOUBLE_ARRAY; setValue(pValue); }
	public JcVariable(Double     ... pValue){ mType = JcVariableType.DOUBLE_R_ARRAY;setValue(pValue); }

	/**
	 * A Date is more specific than Object, so it gets DATE; a Date held in an Object-typed
	 * variable gets OBJECT instead, because the overload is chosen at compile time.
	 */
	public JcVariable(Date                         pValue){ mType = JcVariableType.DATE;         setValue(pValue); }
	public JcVariable(Date       ... pValue){ mType = JcVariableType.DATE_ARRAY;   setValue(pValue); }

	public JcVariable(String                       pValue){ mType = JcVariableType.STRING;       setValue(pValue); }
	/**
	 * A String[] argument binds here rather than to Object... because String[] is the more
	 * specific array type.
	 */
	public JcVariable(String     ... pValue){ mType = JcVariableType.STRING_ARRAY; setValue(pValue); }

	/**
	 * Catch-all for any reference with no narrower overload; the tag depends only on the declared
	 * type of the argument, not its runtime class.
	 */
	public JcVariable(Object                       pValue){ mType = JcVariableType.OBJECT;       setValue(pValue); }
	public JcVariable(Object     ... pValue){ mType = JcVariableType.OBJECT_ARRAY; setValue(pValue); }

	/**
	 * pVariantDummy only selects the variant constructors; its value is ignored.
	 */
	public JcVariable(boolean pVariantDummy, String                       pValue) { mType = JcVariableType.VARIANT;            setValue(pValue); }
	/**
	 * VARIANT_ARRAY keeps the String array unchanged; the leading boolean is the only thing that
	 * separates this from the STRING_ARRAY constructor.
	 */
	public JcVariable(boolean pVariantDummy, String         ... pValue)          { mType = JcVariableType.VARIANT_ARRAY;      setValue(pValue); }


	/////////////////////////
	///Setter/Getter///



	//////////////////////
	//Setters

	public void setBool  (boolean                      pValue){ checkAccess(JcVariableType.BOOL);           setValue(pValue); }
	/**
	 * Every typed setter takes the same two steps: checkAccess with its own tag throws
	 * IllegalStateException before anything is stored, so a rejected call leaves mValue unchanged,
	 * and only then does setValue replace the value.
	 */
	public void setBoolR (Boolean                      pValue){ checkAccess(JcVariableType.BOOL_R);         setValue(pValue); }
	/**
	 * The array is stored by reference, not copied.
	 */
	public void setBoolArray   (boolean  ... pValue){ checkAccess(JcVariableType.BOOL_ARRAY);     setValue(pValue); }
	public void setBoolRArray  (Boolean  ... pValue){ checkAccess(JcVariableType.BOOL_R_ARRAY);   setValue(pValue); }

	public void setByte  (byte	                       pValue){ checkAccess(JcVariableType.BYTE);           setValue(pValue); }
	public void setByteR (Byte 	                       pValue){ checkAccess(JcVariableType.BYTE_R);         setValue(pValue); }
	public void setByteArray   (byte       ... pValue){ checkAccess(JcVariableType.BYTE_ARRAY);     setValue(pValue); }
	public void setByteRArray  (Byte       ... pValue){ checkAccess(JcVariableType.BYTE_R_ARRAY);   setValue(pValue); }

	public void setShort (short                        pValue){ checkAccess(JcVariableType.SHORT);          setValue(pValue); }
	public void setShortR(Short                        pValue){ checkAccess(JcVariableType.SHORT_R);        setValue(pValue); }
	public void setShortArray  (short      ... pValue){ checkAccess(JcVariableType.SHORT_ARRAY);    setValue(pValue); }
	public void setShortRArray (Short      ... pValue){ checkAccess(JcVariableType.SHORT_R_ARRAY);  setValue(pValue); }

	public void setInt   (int                          pValue){ checkAccess(JcVariableType.INT);            setValue(pValue); }
	public void setIntR  (Integer                      pValue){ checkAccess(JcVariableType.INT_R);          setValue(pValue); }
	public void setIntArray    (int        ... pValue){ checkAccess(JcVariableType.INT_ARRAY);      setValue(pValue); }
	public void setIntRArray   (Integer    ... pValue){ checkAccess(JcVariableType.INT_R_ARRAY);    setValue(pValue); }

	public void setLong  (long                         pValue){ checkAccess(JcVariableType.LONG);           setValue(pValue); }
	public void setLongR (Long                         pValue){ checkAccess(JcVariableType.LONG_R);         setValue(pValue); }
	public void setLongArray   (long       ... pValue){ checkAccess(JcVariableType.LONG_ARRAY);     setValue(pValue); }
	public void setLongRArray  (Long       ... pValue){ checkAccess(JcVariableType.LONG_R_ARRAY);   setValue(pValue); }

	public void setFloat (float                        pValue){ checkAccess(JcVariableType.FLOAT);          setValue(pValue); }
	public void setFloatR(Float                        pValue){ checkAccess(JcVariableType.FLOAT_R);        setValue(pValue); }
	public void setFloatArray  (float      ... pValue){ checkAccess(JcVariableType.FLOAT_ARRAY);    setValue(pValue); }
	public void setFloatRArray (Float      ... pValue){ checkAccess(JcVariableType.FLOAT_R_ARRAY);  setValue(pValue); }

	public void setDouble (double                      pValue){ checkAccess(JcVariableType.DOUBLE);         setValue(pValue); }
	public void setDoubleR(Double                      pValue){ checkAccess(JcVariableType.DOUBLE_R);       setValue(pValue); }
	public void setDoubleArray  (double    ... pValue){ checkAccess(JcVariableType.DOUBLE_ARRAY);   setValue(pValue); }
	public void setDoubleRArray (Double    ... pValue){ checkAccess(JcVariableType.DOUBLE_R_ARRAY); setValue(pValue); }

	public void setDate  (Date pValue){ checkAccess(JcVariableType.DATE);         setValue(pValue); }
	public void setDateArray   (Date ... pValue){ checkAccess(JcVariableType.DATE_ARRAY);   setValue(pValue); }

	public void setString(String                       pValue){ checkAccess(JcVariableType.STRING);         setValue(pValue); }
	public void setStringArray (String     ... pValue){ checkAccess(JcVariableType.STRING_ARRAY);   setValue(pValue); }

	public void setObject(Object                       pValue){ checkAccess(JcVariableType.OBJECT);         setValue(pValue); }
	public void setObjectArray (Object     ... pValue){ checkAccess(JcVariableType.OBJECT_ARRAY);   setValue(pValue); }


	//Overloaded setters:

	public void set      (boolean                      pValue){ setBool       (pValue);   }
	/**
	 * The set overloads only route to the named setter for the static argument type, so set(5)
	 * goes to setInt and is subject to its INT access check; they add no conversion of their own.
	 */
	public void set      (Boolean                      pValue){ setBoolR      (pValue);   }
	public void set      (boolean  ... pValue){ setBoolArray  (pValue);   }
	public void set      (Boolean  ... pValue){ setBoolRArray  (pValue);  }

	public void set      (byte	                       pValue){ setByte       (pValue);   }
	public void set      (Byte 	                       pValue){ setByteR      (pValue);   }
	public void set      (byte       ... pValue){ setByteArray  (pValue);   }
	public void set      (Byte       ... pValue){ setByteRArray  (pValue);  }

	public void set      (short                        pValue){ setShort      (pValue);   }
	public void set      (Short                        pValue){ setShortR     (pValue);   }
	public void set      (short      ... pValue){ setShortArray  (pValue);   }
	public void set      (Short      ... pValue){ setShortRArray  (pValue);  }

	public void set      (int                          pValue){ setInt        (pValue);   }
	public void set      (Integer                      pValue){ setIntR       (pValue);   }
	public void set      (int        ... pValue){ setIntArray   (pValue);   }
	public void set      (Integer    ... pValue){ setIntRArray  (pValue);   }

	public void set      (long                         pValue){ setLong       (pValue);   }
	public void set      (Long                         pValue){ setLongR      (pValue);   }
	public void set      (long       ... pValue){ setLongArray  (pValue);   }
	public void set      (Long       ... pValue){ setLongRArray (pValue);   }

	public void set      (float                        pValue){ setFloat      (pValue);   }
	public void set      (Float                        pValue){ setFloatR     (pValue);   }
	public void set      (float      ... pValue){ setFloatArray (pValue);   }
	public void set      (Float      ... pValue){ setFloatRArray(pValue);   }

	public void set      (double                       pValue){ setDouble     (pValue);   }
	public void set      (Double                       pValue){ setDoubleR    (pValue);   }
	public void set      (double     ... pValue){ setDoubleArray(pValue);   }
	public void set      (Double     ... pValue){ setDoubleRArray(pValue);  }

	public void set      (Date                         pValue){ setDate       (pValue);   }
	public void set		(Date       ... pValue){ setDateArray  (pValue);    }

	public void set      (String                       pValue){ setString     (pValue);   }
	public void set      (String     ... pValue){ setStringArray(pValue);    }

	/**
	 * set(Object) is chosen only when no narrower overload fits, and it asks for OBJECT access
	 * even when the runtime value is, for example, an Integer.
	 */
	public void set      (Object                       pValue){ setObject     (pValue);   }
	public void set      (Object     ... pValue){ setObjectArray(pValue);    }


	//Getters

	public boolean getBool  (){ checkAccess(JcVariableType.BOOL);         return (Boolean         )getValue(); }
	/**
	 * Reference getters return null when no value is set, since the cast lets null through.
	 */
	public Boolean getBoolR (){ checkAccess(JcVariableType.BOOL_R);       return (Boolean         )getValue(); }
	public boolean[] getBoolArray  (){ checkAccess(JcVariableType.BOOL_ARRAY);   return (boolean[]       )getValue(); }
	public Boolean[] getBoolRArray (){ checkAccess(JcVariableType.BOOL_R_ARRAY); return (Boolean[]       )getValue(); }

	/**
	 * Primitive getters cast to the wrapper class and then unbox, so a null value throws
	 * NullPointerException and a value of another class throws ClassCastException.
	 */
	public byte 	getByte  (){ checkAccess(JcVariableType.BYTE);         return (Byte            )getValue(); }
	public Byte 	getByteR (){ checkAccess(JcVariableType.BYTE_R);       return (Byte            )getValue(); }
	public byte[]	getByteArray  (){ checkAccess(JcVariableType.BYTE_ARRAY);   return (byte[]          )getValue(); }
	public Byte[]	getByteRArray (){ checkAccess(JcVariableType.BYTE_R_ARRAY); return (Byte[]          )getValue(); }

	public short 	getShort  (){ checkAccess(JcVariableType.SHORT);       return (Short       )getValue(); }
	public Short 	getShortR (){ checkAccess(JcVariableType.SHORT_R);     return (Short       )getValue(); }
	public short[]	getShortArray   (){ checkAccess(JcVariableType.SHORT_ARRAY); return (short[]        )getValue(); }
	public Short[]	getShortRArray  (){ checkAccess(JcVariableType.SHORT_R_ARRAY);return (Short[]      )getValue(); }

	/**
	 * For example a stored Integer 7 comes back as 7, while a stored Long 7L makes the (Integer)
	 * cast fail with ClassCastException; no numeric widening takes place.
	 */
	public int 		getInt   (){ checkAccess(JcVariableType.INT);       return (Integer       )getValue(); }
	public Integer 	getIntR  (){ checkAccess(JcVariableType.INT_R);     return (Integer       )getValue(); }
	public int[]	getIntArray     (){ checkAccess(JcVariableType.INT_ARRAY); return (int[]         )getValue(); }
	public Integer[]getIntRArray    (){ checkAccess(JcVariableType.INT_R_ARRAY);return (Integer[]    )getValue(); }

	public long 	getLong  (){ checkAccess(JcVariableType.LONG);      return (Long        )getValue(); }
	public Long 	getLongR (){ checkAccess(JcVariableType.LONG_R);    return (Long        )getValue(); }
	public long[]	getLongArray    (){ checkAccess(JcVariableType.LONG_ARRAY);return (long[] 		   )getValue(); }
	public Long[]	getLongRArray   (){ checkAccess(JcVariableType.LONG_R_ARRAY); return (Long[]	   )getValue(); }

	public float  	getFloat (){ checkAccess(JcVariableType.FLOAT);     return (Float       )getValue(); }
	public Float  	getFloatR(){ checkAccess(JcVariableType.FLOAT_R);   return (Float       )getValue(); }
	public float[]	getFloatArray   (){ checkAccess(JcVariableType.FLOAT_ARRAY);   return (float[]     )getValue(); }
	public Float[]	getFloatRArray  (){ checkAccess(JcVariableType.FLOAT_R_ARRAY); return (Float[]     )getValue(); }

	public double 	getDouble (){ checkAccess(JcVariableType.DOUBLE);    return (Double		)getValue(); }
	public Double 	getDoubleR(){ checkAccess(JcVariableType.DOUBLE_R);  return (Double		)getValue(); }
	public double[]	getDoubleArray  (){ checkAccess(JcVariableType.DOUBLE_ARRAY);  return (double[])getValue(); }
	public Double[]	getDoubleRArray (){ checkAccess(JcVariableType.DOUBLE_R_ARRAY);return (Double[])getValue(); }

	public Date 	getDate ()	{ checkAccess(JcVariableType.DATE);        return (Date      )getValue(); }
	public Date[] 	getDateArray ()	{ checkAccess(JcVariableType.DATE_ARRAY);  return (Date[]    )getValue(); }

	public String 	getString ()	{ checkAccess(JcVariableType.STRING);   return (String     )getValue(); }
	public String[]	getStringArray ()	{ checkAccess(JcVariableType.STRING_ARRAY);    return (String[]  )getValue(); }

	/**
	 * Returns the raw value uncast, so any class comes back once checkAccess accepts OBJECT.
	 */
	public Object 	getObject ()	{ checkAccess(JcVariableType.OBJECT);   return getValue(); }
	public Object[]	getObjectArray ()	{ checkAccess(JcVariableType.OBJECT_ARRAY);    return (Object[]  )getValue(); }


	//////////////////////
	///Basic///

	protected boolean setValue (Object pValue){
		// Reports whether the stored reference changed. The test is by identity, so two equal but
		// distinct Strings or boxed numbers count as a change, and storing the very same object
		// again reports false.
		Object oldValue = this.mValue;
		this.mValue = pValue;
		if (oldValue != pValue) return true;
		return false;
	}

	/**
	 * Raw access with no type check; the converters, toString and toField all read the value
	 * through here.
	 */
	public Object getValue() {
		return mValue;
	}

	/**
	 * True for a missing value under any tag, including primitive tags created through the
	 * type-only constructor.
	 */
	public boolean isNull() {
		if (getValue() == null) return true;
		return false;
	}


	/**
	 * Guards every typed setter and getter; which tag pairs may match is decided in
	 * JcUVariable.checkAccess, and a mismatch names both tags in the message.
	 */
	protected void checkAccess(JcVariableType pType) {

		boolean isOK = JcUVariable.checkAccess(this.mType, pType);

		if (!isOK) throw new IllegalStateException("Cannot access actual type '" + this.mType +"' as '" + pType + "'");
	}

	public JcVariableType getType() {
		return mType;
	}

		/**
		 * Unlike toString(), ignores the tag and leaves the formatting and the use of pDefault to
		 * JcUVariable.
		 */
		public String toString(String pDefault) {
			return JcUVariable.toString(getValue(),pDefault);
		}

		@Override
	    public String toString() {
			// Formats by tag, reading the value back through the matching typed getter, so the
			// same access check and cast rules apply as for callers.
			switch (this.mType){

			// $INVALID$ is never a usable state and fails with an exception instead of returning
			// text.
			case $INVALID$ 	: throw new IllegalStateException("State '"+this.mType+"' is not valid!");

			case NULL		: return null;

			// Primitive tags test mValue for null first because the getter would throw
			// NullPointerException while unboxing; a missing value yields null.
			case BOOL		:	return mValue == null ? null : ""+this.getBool		();
			case BYTE		:	return mValue == null ? null : ""+this.getByte		();
			case SHORT 	    :	return mValue == null ? null : ""+this.getShort 	();
			case INT		:	return mValue == null ? null : ""+this.getInt		();
			case LONG		:	return mValue == null ? null : ""+this.getLong		();
			case FLOAT		:	return mValue == null ? null : ""+this.getFloat		();
			case DOUBLE		:	return mValue == null ? null : ""+this.getDouble	();

			// Boxed tags have no such test: string concatenation turns a null value into the
			// four-letter text null rather than returning null.
			case BOOL_R	    :	return ""+this.getBoolR	    ();
			case BYTE_R	    :	return ""+this.getByteR	    ();
			case SHORT_R	:	return ""+this.getShortR	();
			case INT_R		:	return ""+this.getIntR		();
			case LONG_R	    :	return ""+this.getLongR	    ();
			case FLOAT_R	:	return ""+this.getFloatR	();
			case DOUBLE_R	:	return ""+this.getDoubleR	();

			// DATE goes through toDate rather than getDate, so the text is whatever
			// JcUVariable.toDate returns, concatenated to a String.
			case DATE 		: 	return mValue == null ? null : ""+this.toDate();
			case STRING		: 	return mValue == null ? null : ""+this.mValue;

			// Arrays are joined by JcStringBuilder with ';', the same delimiter the no-argument
			// array converters below pass to JcUVariable.
			case BOOL_ARRAY	: 	return JcStringBuilder.buildFromArray(";",this.getBoolArray		());
			case BYTE_ARRAY	:	return JcStringBuilder.buildFromArray(";",this.getByteArray	 	());
			case SHORT_ARRAY:	return JcStringBuilder.buildFromArray(";",this.getShortArray	());
			case INT_ARRAY	:	return JcStringBuilder.buildFromArray(";",this.getIntArray		());
			case LONG_ARRAY	:	return JcStringBuilder.buildFromArray(";",this.getLongArray		());
			case FLOAT_ARRAY: 	return JcStringBuilder.buildFromArray(";",this.getFloatArray	());
			case DOUBLE_ARRAY:	return JcStringBuilder.buildFromArray(";",this.getDoubleArray	());

			case BOOL_R_ARRAY	: 	return JcStringBuilder.buildFromArray(";",this.getBoolRArray	());
			case BYTE_R_ARRAY	:	return JcStringBuilder.buildFromArray(";",this.getByteRArray	());
			case SHORT_R_ARRAY	:	return JcStringBuilder.buildFromArray(";",this.getShortRArray	());
			case INT_R_ARRAY	:	return JcStringBuilder.buildFromArray(";",this.getIntRArray		());
			case LONG_R_ARRAY	:	return JcStringBuilder.buildFromArray(";",this.getLongRArray	());
			case FLOAT_R_ARRAY	: 	return JcStringBuilder.buildFromArray(";",this.getFloatRArray	());
			case DOUBLE_R_ARRAY	:	return JcStringBuilder.buildFromArray(";",this.getDoubleRArray	());

			// DATE_ARRAY and STRING_ARRAY read through the converters instead of the getters, so
			// the value passes through JcUVariable before it is joined.
			case DATE_ARRAY	:	return JcStringBuilder.buildFromArray(";",this.toDateArray());
			// The cast to Object[] decides which buildFromArray overload the compiler binds.
			case STRING_ARRAY:	return JcStringBuilder.buildFromArray(";",(Object[]) this.toStringArray());

			// OBJECT, VARIANT, their array tags and any other tag fall back to
			// JcUVariable.toString on the raw value.
			default 		: return JcUVariable.toString(getValue());
			}
		}

	public String toValidString() {
		// Passes only the raw value, so the tag plays no part in the result.
		return JcUVariable.toValidString(getValue());
	}


	//To Primitives
	public boolean toBool  (boolean pDefault) {return JcUVariable.toBool(getValue(), pDefault); }
	/**
	 * The to* converters skip checkAccess and pass the raw value to JcUVariable, so any tag may be
	 * converted; how unparsable input is handled is decided there, with pDefault as the fallback
	 * in these overloads.
	 */
	public byte 	toByte  (byte    pDefault) {return JcUVariable.toByte(getValue(), pDefault); }
	public short 	toShort (short   pDefault) {return JcUVariable.toShort(getValue(), pDefault); }
	public int 		toInt   (int     pDefault) {return JcUVariable.toInt(getValue(), pDefault); }
	public long 	toLong  (long    pDefault) {return JcUVariable.toLong(getValue(), pDefault); }
	public float  	toFloat (float   pDefault) {return JcUVariable.toFloat(getValue(), pDefault); }
	public double 	toDouble(double  pDefault) {return JcUVariable.toDouble(getValue(), pDefault); }

	/**
	 * The no-default forms call the one-argument JcUVariable overloads; toField uses them for
	 * primitive fields.
	 */
	public boolean toBool  () {return JcUVariable.toBool(getValue()); }
	public byte 	toByte  () {return JcUVariable.toByte(getValue()); }
	public short 	toShort () {return JcUVariable.toShort(getValue()); }
	public int 		toInt   () {return JcUVariable.toInt(getValue()); }
	public long 	toLong  () {return JcUVariable.toLong(getValue()); }
	public float  	toFloat () {return JcUVariable.toFloat(getValue()); }
	public double 	toDouble() {return JcUVariable.toDouble(getValue()); }

	/**
	 * The Def forms give JcUVariable false or zero as the fallback in place of a caller-chosen
	 * default.
	 */
	public boolean toBoolDef  () {return JcUVariable.toBool(getValue(), false); }
	public byte 	toByteDef  () {return JcUVariable.toByte(getValue(), (byte) 0); }
	public short 	toShortDef () {return JcUVariable.toShort(getValue(), (short) 0); }
	public int 		toIntDef   () {return JcUVariable.toInt(getValue(), 0); }
	public long 	toLongDef  () {return JcUVariable.toLong(getValue(), 0L); }
	public float  	toFloatDef () {return JcUVariable.toFloat(getValue(), 0f); }
	public double 	toDoubleDef() {return JcUVariable.toDouble(getValue(), 0d); }

	//To Reference
	public Boolean toBoolR( Boolean pDefault) {return JcUVariable.toBoolR( getValue(), pDefault); }
	public Byte 	toByteR( Byte    pDefault) {return JcUVariable.toByteR( getValue(), pDefault); }
	public Short 	toShortR( Short   pDefault) {return JcUVariable.toShortR( getValue(), pDefault); }
	public Integer 	toIntR( Integer     pDefault) {return JcUVariable.toIntR( getValue(), pDefault); }
	public Long 	toLongR( Long    pDefault) {return JcUVariable.toLongR( getValue(), pDefault); }
	public Float  	toFloatR( Float   pDefault) {return JcUVariable.toFloatR( getValue(), pDefault); }
	public Double 	toDoubleR( Double  pDefault) {return JcUVariable.toDoubleR( getValue(), pDefault); }
	public Date 	toDate  ( Date    pDefault) {return JcUVariable.toDate(   getValue(), pDefault); }

	/**
	 * These pass null as the fallback to JcUVariable; toField uses them for wrapper fields, so the
	 * field may receive null.
	 */
	public Boolean toBoolR  () {return toBoolR   (null); }
	public Byte 	toByteR  () {return toByteR   (null); }
	public Short 	toShortR () {return toShortR  (null); }
	public Integer 	toIntR   () {return toIntR    (null); }
	public Long 	toLongR  () {return toLongR   (null); }
	public Float  	toFloatR () {return toFloatR  (null); }
	public Double 	toDoubleR() {return toDoubleR (null); }
	public Date 	toDate   () {return toDate     (null); }

	/**
	 * Returns the raw value with no check or conversion; toField uses it for OBJECT and VARIANT
	 * fields.
	 */
	public Object 	toObject   ()  { return getValue(); }

	/**
	 * Enum lookup is left to JcUVariable with the target class; the one-argument form passes null
	 * as the default.
	 */
	public <U extends Enum<U>> U toEnum(Class<U> pClass, U pDefault ) {return JcUVariable.toEnum( getValue(),pClass,pDefault); }
	public <U extends Enum<U>> U toEnum(Class<U> pClass ) {return JcUVariable.toEnum( getValue(),pClass,null); }

	/**
	 * Use this carefully for STRING or VARIANT
	 */
	public String[]	toStringArray  	(String pDelimiter, String[]    pDefault){ return JcUVariable.toStringArray	(getValue(), pDelimiter, pDefault     );	}
	/**
	 * Falls back to JcUVariable.DEFAULT_ARRAY_RETURN_VALUE when no default is given.
	 */
	public String[]	toStringArray  	(String pDelimiter               ) 		{ return JcUVariable.toStringArray  (getValue(), pDelimiter, JcUVariable.DEFAULT_ARRAY_RETURN_VALUE);	}
	/**
	 * Splits on ';', the delimiter toString() joins arrays with, and calls the two-argument
	 * JcUVariable overload with no fallback argument.
	 */
	public String[]	toStringArray  	(                  ) 					{ return JcUVariable.toStringArray	(getValue(), ";");	}




	///Reference Array Converter

	public Boolean[]	toBoolRArray  	(String pDelimiter               )  { return JcUVariable.toBoolRArray   (getValue(), pDelimiter ); }
	/**
	 * Each array converter hands the raw value and a delimiter to JcUVariable; the no-argument
	 * forms below always use ';'.
	 */
	public Byte[]   	toByteRArray  	(String pDelimiter               )  { return JcUVariable.toByteRArray   (getValue(), pDelimiter ); }
	public Short[]  	toShortRArray 	(String pDelimiter               )  { return JcUVariable.toShortRArray  (getValue(), pDelimiter ); }
	public Integer[]    toIntRArray   	(String pDelimiter               )  { return JcUVariable.toIntRArray    (getValue(), pDelimiter ); }
	public Long[]   	toLongRArray  	(String pDelimiter               )  { return JcUVariable.toLongRArray   (getValue(), pDelimiter ); }
	public Float[]  	toFloatRArray 	(String pDelimiter               )  { return JcUVariable.toFloatRArray  (getValue(), pDelimiter ); }
	public Double[] 	toDoubleRArray	(String pDelimiter               )  { return JcUVariable.toDoubleRArray (getValue(), pDelimiter ); }

	public Date [] 	toDateArray		(String pDelimiter			  	 )  { return JcUVariable.toDateArray(getValue(), pDelimiter ); }

	public Boolean[]	toBoolRArray  	()  { return JcUVariable.toBoolRArray   (getValue(), ";"); }
	public Byte[]   	toByteRArray  	()  { return JcUVariable.toByteRArray   (getValue(), ";"); }
	public Short[]  	toShortRArray 	()  { return JcUVariable.toShortRArray  (getValue(), ";"); }
	public Integer[]    toIntRArray   	()  { return JcUVariable.toIntRArray    (getValue(), ";"); }
	public Long[]   	toLongRArray  	()  { return JcUVariable.toLongRArray   (getValue(), ";"); }
	public Float[]  	toFloatRArray 	()  { return JcUVariable.toFloatRArray  (getValue(), ";"); }
	public Double[] 	toDoubleRArray	()  { return JcUVariable.toDoubleRArray (getValue(), ";"); }
	public Date [] 		toDateArray		()  { return JcUVariable.toDateArray    (getValue(), ";"); }

	//Primitive array converter

	public boolean[]	toBoolArray  	(String pDelimiter               ){ return JcUVariable.toBoolArray  (getValue(), pDelimiter); }
	public byte[]   	toByteArray  	(String pDelimiter               ){ return JcUVariable.toByteArray  (getValue(), pDelimiter); }
	public short[]  	toShortArray 	(String pDelimiter               ){ return JcUVariable.toShortArray (getValue(), pDelimiter); }
	public int[]    	toIntArray   	(String pDelimiter               ){ return JcUVariable.toIntArray   (getValue(), pDelimiter); }
	public long[]   	toLongArray  	(String pDelimiter               ){ return JcUVariable.toLongArray  (getValue(), pDelimiter); }
	public float[]  	toFloatArray 	(String pDelimiter               ){ return JcUVariable.toFloatArray (getValue(), pDelimiter); }
	public double[] 	toDoubleArray	(String pDelimiter               ){ return JcUVariable.toDoubleArray(getValue(), pDelimiter); }

	/**
	 * toField calls these no-argument forms, so primitive array fields receive whatever
	 * JcUVariable produces with the ';' delimiter.
	 */
	public boolean[]	toBoolArray  	(){ return JcUVariable.toBoolArray  (getValue(), ";"); }
	public byte[]   	toByteArray  	(){ return JcUVariable.toByteArray  (getValue(), ";"); }
	public short[]  	toShortArray 	(){ return JcUVariable.toShortArray (getValue(), ";"); }
	public int[]    	toIntArray   	(){ return JcUVariable.toIntArray   (getValue(), ";"); }
	public long[]   	toLongArray  	(){ return JcUVariable.toLongArray  (getValue(), ";"); }
	public float[]  	toFloatArray 	(){ return JcUVariable.toFloatArray (getValue(), ";"); }
	public double[] 	toDoubleArray	(){ return JcUVariable.toDoubleArray(getValue(), ";"); }




	/**
	 * Runs toField and narrows its failures: IllegalStateException and
	 * JcXNotImplementedCaseException pass through unchanged, and every other exception, including
	 * the checked IllegalAccessException from Field, is wrapped in RuntimeException. Java requires
	 * the narrower catches to stand before catch Exception, and rethrowing
	 * JcXNotImplementedCaseException without a throws clause means it is unchecked.
	 */
	public static void toField_reducedEx(JcVariable pValue, Object pToObject, Field pInField ){
		try {
			toField(pValue,pToObject,pInField);
		} catch (IllegalStateException e) { throw e;
		} catch (JcXNotImplementedCaseException e) { throw e;
		} catch (Exception e) {
			// IllegalArgumentException from Field is a RuntimeException yet still lands here, so
			// callers find it as the cause of the wrapper.
			throw new RuntimeException(e);
		}
	}



	/**
	 * Writes this variable into pField of pObject. With pThrowEx set, the first failure propagates
	 * in its narrowed form; otherwise any Exception from the first attempt triggers a second write
	 * built from pDefaultValue.
	 */
	public void toField(Object pObject, Field pField,Object pDefaultValue,boolean pThrowEx) {
		if (pThrowEx) {
			toField_reducedEx(this,pObject,pField);
		} else {
			try {
				toField_reducedEx(this,pObject,pField);
			} catch (Exception e) {
				// pDefaultValue is declared Object, so the compiler binds the Object constructor
				// and the fallback is tagged OBJECT whatever its runtime class; the field's type
				// still drives the conversion in toField.
				final JcVariable newVar = new JcVariable(pDefaultValue);
				// A failure of this fallback write is not caught and reaches the caller.
				toField_reducedEx(newVar,pObject,pField);
			}
		}
	}

	/**
	 * Chooses the conversion from the field, not from the variable's tag, and uses the lenient
	 * converters, so checkAccess only runs inside toString() for String fields. Field.set and its
	 * typed forms need an accessible field, and nothing here calls setAccessible.
	 */
	public static void toField(JcVariable pValue, Object pObject, Field pField) throws IllegalArgumentException, IllegalAccessException {
		// JcVariableType.of maps the Field to a tag; which tags it can return is decided there.
		final JcVariableType type = JcVariableType.of(pField);

		switch (type) {

		case $INVALID$     : throw new IllegalStateException("State '"+type+"' is not valid!");
		case NULL		    : /* sets the variable object itself */ pField.set(pObject,pValue); break;

		// Primitive fields take the no-default converters; for a static field Field ignores
		// pObject, and for an instance field a pObject of the wrong class makes Field throw
		// IllegalArgumentException.
		case BOOL		    : pField.setBoolean(pObject, pValue.toBool			());break;
		case BYTE		    : pField.setByte   (pObject, pValue.toByte			());break;
		case SHORT		    : pField.setShort  (pObject, pValue.toShort			());break;
		case INT		    : pField.setInt    (pObject, pValue.toInt			());break;
		case LONG		    : pField.setLong   (pObject, pValue.toLong			());break;
		case FLOAT		    : pField.setFloat  (pObject, pValue.toFloat			());break;
		case DOUBLE		    : pField.setDouble (pObject, pValue.toDouble			());break;

		// Wrapper fields take the null-default converters, so a value JcUVariable cannot convert
		// may be stored as null.
		case BOOL_R		    : pField.set       (pObject, pValue.toBoolR			());break;
		case BYTE_R		    : pField.set       (pObject, pValue.toByteR			());break;
		case SHORT_R		: pField.set       (pObject, pValue.toShortR			());break;
		case INT_R		    : pField.set       (pObject, pValue.toIntR			());break;
		case LONG_R		    : pField.set       (pObject, pValue.toLongR			());break;
		case FLOAT_R		: pField.set       (pObject, pValue.toFloatR			());break;
		case DOUBLE_R		: pField.set       (pObject, pValue.toDoubleR		());break;

		case DATE			: pField.set       (pObject, pValue.toDate			());break;
		// String fields use toString(), which formats by the variable's own tag: an INT variable
		// holding 5 writes "5", an INT_ARRAY writes its elements joined with ';', and a
		// primitive-tagged variable with no value writes null.
		case STRING			: pField.set       (pObject, pValue.toString		());break;
		// OBJECT and VARIANT fields receive the raw value, so Field.set throws
		// IllegalArgumentException when its class does not fit the field's declared type.
		case OBJECT			: pField.set       (pObject, pValue.toObject		());break;
		case VARIANT		: pField.set       (pObject, pValue.toObject		());break;


		// Array fields take the no-argument converters, which use ';' as the delimiter.
		case BOOL_ARRAY		: pField.set       (pObject, pValue.toBoolArray		   ());break;
		case BYTE_ARRAY		: pField.set       (pObject, pValue.toByteArray	   	());break;
		case SHORT_ARRAY	: pField.set       (pObject, pValue.toShortArray	   ());break;
		case INT_ARRAY		: pField.set       (pObject, pValue.toIntArray		   ());break;
		case LONG_ARRAY		: pField.set       (pObject, pValue.toLongArray		   ());break;
		case FLOAT_ARRAY	: pField.set       (pObject, pValue.toFloatArray		());break;
		case DOUBLE_ARRAY	: pField.set       (pObject, pValue.toDoubleArray	());break;

		case BOOL_R_ARRAY		: pField.set       (pObject, pValue.toBoolRArray		());break;
		case BYTE_R_ARRAY		: pField.set       (pObject, pValue.toByteRArray		());break;
		case SHORT_R_ARRAY	: pField.set       (pObject, pValue.toShortRArray	   ());break;
		case INT_R_ARRAY		: pField.set       (pObject, pValue.toIntRArray		());break;
		case LONG_R_ARRAY		: pField.set       (pObject, pValue.toLongRArray		());break;
		case FLOAT_R_ARRAY	: pField.set       (pObject, pValue.toFloatRArray	());break;
		case DOUBLE_R_ARRAY	: pField.set       (pObject, pValue.toDoubleRArray	());break;

		case DATE_ARRAY		: pField.set       (pObject, pValue.toDateArray		   ());break;
		// String array fields go through toStringArray(), the same ';' split.
		case STRING_ARRAY	: pField.set       (pObject, pValue.toStringArray	());break;

		// Tags with no case here, such as OBJECT_ARRAY or VARIANT_ARRAY should JcVariableType.of
		// return them, end in JcXNotImplementedCaseException, which toField_reducedEx rethrows
		// unwrapped.
		default: throw new JcXNotImplementedCaseException(type);
		}

	}

}
