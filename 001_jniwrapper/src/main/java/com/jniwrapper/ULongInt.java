package com.jniwrapper;

/** 
 * Represents an integer parameter of the platform's long length which can
 * only store unsigned values.
 */
public class ULongInt extends c {

    /** 
	 * Instantiates a new unsigned long int parameter.
	 */
    public ULongInt() {
        // The width is the platform's C long, which may be 4 or 8 bytes depending on the native
        // query.
        super(PlatformContext.getLongLength(), true);
    }

    /**
     * Instantiates a new unsigned long int parameter with the specified value.
     * @param value the value of the parameter
     */
    public ULongInt(long value) {
        this();
        setValue(value);
    }

    /**
     * Instantiates a new unsigned long int parameter and sets its value 
     * to a value of an existing {@link IntegerParameter} instance.
     * @param value an existing {@link IntegerParameter} instance which contains a new value of the new parameter
     * @see c
     */
    public ULongInt(IntegerParameter value) {
        this();
        // Only the numeric value of the source is copied, not its width.
        setValue(value.getValue());
    }

    public Object clone() {
        return new ULongInt(this);
    }
}
