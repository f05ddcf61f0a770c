package com.jniwrapper;

/** 
 * Represents an integer parameter of the platform's int length which can
 * store only unsigned values.
 */
public class UInt extends c {

    /** 
	 * Instantiates a new unsigned int parameter.
	 * @see c 
	 */
    public UInt() {
        // The size comes from the platform's C int. The true flag is passed to c, as in the other
        // unsigned classes.
        super(PlatformContext.getIntLength(), true);
    }

    /**
     * Instantiates a new unsigned int parameter with the specified value.	
     * @see c 
     */
    public UInt(long value) {
        this();
        setValue(value);
    }

    /** 
     * Instantiates a new unsigned Int parameter and initializes it with a value of
     * an existing <code>IntegerParameter</code>.
     * @param value a numeric value that is set as the value of the new UInt
     * @see c 
     */
    public UInt(IntegerParameter value) {
        this();
        // Only the numeric value of the source is copied, not its width.
        setValue(value.getValue());
    }

    public Object clone() {
        return new UInt(this);
    }
}
