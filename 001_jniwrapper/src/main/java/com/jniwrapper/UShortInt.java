package com.jniwrapper;

/** 
 * Represents an integer parameter of the platform's short length which can
 * only store unsigned values.
 */
public class UShortInt extends c {

    /** 
	 * Instantiates a new unsigned short int parameter.
	 */
    public UShortInt() {
        // The width is the platform's C short.
        super(PlatformContext.getShortLength(), true);
    }

    /**
     * Instantiates a new unsigned short int parameter with the specified value.
     * @param value the value of the parameter
     */
    public UShortInt(long value) {
        this();
        setValue(value);
    }

    /**
     * Instantiates a new unsigned short int parameter and sets its value to the value of an
     * existing {@link IntegerParameter} instance.
     * @param value an existing {@link IntegerParameter} instance which contains a value for the new parameter
     */
    public UShortInt(IntegerParameter value) {
        this();
        // Only the numeric value of the source is copied, not its width.
        setValue(value.getValue());
    }

    public Object clone() {
        return new UShortInt(this);
    }
}
