package com.jniwrapper;

/**
 * This class encapsulates the C++ <i>char</i> data type.
 *
 */
public class Char extends Parameter
{
    /**
     * Creates a new <code>Char</code> instance encapsulating the <i>'\0'</i>
     * character.
     */
    public Char()
    {
        this('\0');
    }

    /**
     * Creates a new <code>Char</code> instance encapsulating the specified character.
     *
     * @param c the specified <code>char</code> value
     */
    public Char(char c)
    {
        super(new LongValueBuffer(), 0);
        setValue(c);
    }

    /**
     * Constructs a new <code>Char</code> instance containing the same character as the
     * character parameter.
     *
     * @param c the <code>Char</code> instance to copy.
     */
    public Char(Char c)
    {
        this(c.getValue());
    }

    /**
     * Gets the char value of this <code>Char</code> object.
     *
     * @return the <i>char</i>-type value represented by this object.
     */
    public char getValue()
    {
        // The mask stops bytes above 127 from turning into negative values, so the result is in
        // the range 0 to 255.
        return (char) (getDataBuffer().readByte(getDataBufferOffset()) & 0xff);
    }

    /**
     * Sets the value to this parameter
     *
     * @param c the new <i>char</i> value
     */
    public void setValue(char c)
    {
        // Only values that fit in one byte are accepted, 0 through 255. Anything larger throws.
        if (c > 0xff)
        {
            throw new IllegalArgumentException("value must be less than 255");
        }

        getDataBuffer().writeByte(getDataBufferOffset(), (byte) c);
    }

    public int getLength()
    {
        return 1;
    }

    public Object clone()
    {
        return new Char(this);
    }

    public String toString()
    {
        return getClass().getName() + " value: " + String.valueOf(getValue());
    }

    /**
     * Creates a new <code>Char</code> holding the same value as this one.
     * @return a copy of this <code>Char</code> instance
     */
    public Char toChar()
    {
        return new Char(getValue());
    }

    /**
     * Compares this <code>Char</code> instance to the specified object.
     * The result is <code>true</code> if and only if the argument is a <code>Char</code> object
     * that represents the same <code>char</code> character as this object.
     * @param obj the object to compare this <code>Char</code> with
     * @return <code>true</code> if the specified object is equal to this <code>Char</code>,
     * <code>false</code> otherwise
     */
    public boolean equals(Object obj)
    {
        if (obj instanceof Char)
        {
            return getValue() == ((Char) obj).getValue();
        }
        else
        {
            return super.equals(obj);
        }
    }


    public void write(DataBuffer dest, int offset, boolean ref) throws MemoryAccessViolationException
    {
        dest.writeByte(offset, (byte) getValue());
    }

    public void read(DataBuffer dest, int offset, boolean ref) throws MemoryAccessViolationException
    {
        // Goes through setValue. A masked byte is always within 0 to 255, so this never throws.
        setValue((char) (dest.readByte(offset) & 0xff));
    }
}
