package com.jniwrapper;

/**  
 * Represents a signed short integer parameter of the platform's short length.
 */
public class ShortInt extends c {

    /**
     * Instantiates a new <code>ShortInt</code>.
     * @see c
     */
    public ShortInt() {
        // The size comes from the platform's C short. The false flag is passed to c; unsigned
        // classes such as UShortInt pass true.
        super(PlatformContext.getShortLength(), false);
    }

    /**
     * Instantiates a new <code>ShortInt</code> with a specified value.
     * @param value the value of the shortint parameter
     * @see c
     */
    public ShortInt(long value) {
        this();
        setValue(value);
    }

    /**
     * Instantiates a new <code>ShortInt</code> and sets its value to the value of
     * an existing <code>IntegerParameter</code>.
     * @param value a numeric value that is set to the value of the new {@link ShortInt}
     * @see c
     */
    public ShortInt(IntegerParameter value) {
        this();
        // Only the numeric value of the source is copied, not its width. How c treats a value that
        // does not fit is decided inside c.
        setValue(value.getValue());
    }

    public Object clone() {
        return new ShortInt(this);
    }
}
