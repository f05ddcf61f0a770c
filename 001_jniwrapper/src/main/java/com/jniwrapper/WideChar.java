package com.jniwrapper;

/**
* Abstraction of the <code>wchar_t</code> type.
* <p/>
* The size of the allocated memory
* adapts to the default length of the <code>wchar_t</code> type on the current platform.
*/
public class WideChar extends ParameterWrapper
{
    public WideChar()
    {
        this('\0');
    }

    public WideChar(char value)
    {
        super(createParameter());
        setValue(value);
    }

    /**
     * Picks an unsigned integer matching the platform wchar_t size of 1, 2 or 4 bytes. Any other
     * size fails when a WideChar is constructed.
     */
    private static Parameter createParameter()
    {
        switch (PlatformContext.getWideCharLength())
        {
        case 1:
            return new UInt8();
        case 2:
            return new UInt16();
        case 4:
            return new UInt32();
        default:
            throw new IllegalStateException("Wide character length is not supported: " + PlatformContext.getWideCharLength());
        }
    }

    public WideChar(WideChar another)
    {
        // Copies by value, so the copy gets its own wrapped parameter.
        this(another.getValue());
    }

    /**
     * Returns the size of this <code>WideChar</code> in bytes.
     *
     * @return The size of this <code>WideChar</code> in bytes.
     */
    public int getLength()
    {
        // This is the same platform value createParameter switches on.
        return PlatformContext.getWideCharLength();
    }

    public Object clone()
    {
        return new WideChar(this);
    }

    /**
     * Returns the value of this <code>WideChar</code> instance as a <code>char</code>.
     *
     * @return The value of this <code>WideChar</code> instance as a <code>char</code>.
     */
    public char getValue()
    {
        // The cast keeps only the low 16 bits, so a 4-byte wide char above 0xFFFF loses its high
        // bits.
        return (char) ((IntegerParameter) getDelegate()).getValue();
    }

    /**
     * Sets the value of this <code>WideChar</code> instance.
     *
     * @param value Value to set.
     */
    public void setValue(char value)
    {
        ((IntegerParameter) getDelegate()).setValue(value);
    }

    public String toString()
    {
        return getClass().getName() + " value: " + getValue();
    }

    /**
     * Creates a new instance of class <code>Char</code> with the same value as this <code>WideChar</code> has.
     *
     * @return An instance of the class <code>Char</code> with a value the same as this instance of <code>WideChar</code>.
     */
    public Char toChar()
    {
        return new Char(getValue());
    }
}
