package com.jniwrapper;

import java.util.Arrays;

/**
 * This class encapsulates a value of the <i>boolean</i>
 * parameter type.
 *
 */
public class Bool extends Parameter
{
    /**
     * A constant that defines the "false" value for this class.
     */
    public static final Bool FALSE = new Bool(false);
    /**
     * A constant that defines the "true" value for this class.
     */
    public static final Bool TRUE = new Bool(true);

    /**
     * The byte that carries the flag depends on byte order. For example, a 4-byte bool is
     * {1,0,0,0} on little-endian and {0,0,0,1} on big-endian.
     */
    private static final int valueIndex = PlatformContext.isLittleEndian() ? 0 : PlatformContext.getBoolLength() - 1;

    /**
     * Creates a <code>Bool</code> instance encapsulating a <i>false</i> value.
     */
    public Bool()
    {
        super(new BoolStorage(), 0);
    }

    /**
     * Creates a <code>Bool</code> instance encapsulating a <i>value</i> value.
     * @param value  a value to set (true or false)
     */
    public Bool(boolean value)
    {
        this();
        setValue(value);
    }

    /**
     * Constructs a new <code>Bool</code> instance by copying the contents
     * of a specified <code>Bool</code> object.
     * @param b the <code>Bool</code> instance to copy.
     */
    public Bool(Bool b)
    {
        this(b.getValue());
    }

    /**
     * Gets the value of this <code>Bool</code> object (true or false).
     * @return  the boolean value represented by this object.
     */
    public boolean getValue()
    {
        byte[] bytes = getDataBuffer().readByteArray(getDataBufferOffset(), getLength());
        // Any non-zero byte reads as true, so native values other than 1 are still treated as
        // true.
        for (int i = 0; i < getLength(); i++)
        {
            if (bytes[i] != 0)
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Sets a boolean value stored in this <code>Bool</code> object.
     * @param value a boolean value
     */
    public void setValue(boolean value)
    {
        byte[] bytes = new byte[getLength()];
        Arrays.fill(bytes, 0, 0 + getLength(), (byte) 0);
        bytes[valueIndex] = (byte)(value ? 1 : 0);
        getDataBuffer().writeByteArray(getDataBufferOffset(), bytes);
    }

    /**
     * Retrieves the length of the <code>Bool</code> value in bytes
     * as defined by the platform.
     * @return the length of the <code>Bool</code> value in bytes
     *
     * @see Parameter#getLength
     */
    public int getLength()
    {
        return PlatformContext.getBoolLength();
    }

    public void write(DataBuffer dest, int offset, boolean ref) throws MemoryAccessViolationException
    {
        // write and read copy the raw platform-length bytes, so the native representation is kept
        // unchanged.
        byte[] bytes = getDataBuffer().readByteArray(getDataBufferOffset(), getLength());
        dest.writeByteArray(offset, bytes);
    }

    public void read(DataBuffer dest, int offset, boolean ref) throws MemoryAccessViolationException
    {
        byte[] bytes = dest.readByteArray(offset, getLength());
        getDataBuffer().writeByteArray(getDataBufferOffset(), bytes);
    }

    /**
     * Creates a copy of this <code>Bool</code> instance with the contents equal to the
     * contents of this instance. However, the returned <code>Bool</code>
     * instance becomes new
     * and disposing this <code>Bool</code> instance doesn't lead to dispose of the
     * returned instance and vice verse.
     * <br>
     * Note: after the <code>Bool</code> instance is no longer used
     * the <code>dispose()</code> method of this instance must be explicitly called.
     * @return the <code>Bool</code> instance containing same boolean value
     * as this
     * <code>Bool</code> instance
     */
    public Object clone()
    {
        return new Bool(this);
    }

    public String toString()
    {
        return getClass().getName() + " value: " + String.valueOf(getValue());
    }

    /**
     * Fixed array of the platform bool length. Only offset 0 is accepted.
     */
    static class BoolStorage extends NullBuffer
    {
        byte[] bytes;

        public BoolStorage()
        {
            bytes = new byte[PlatformContext.getBoolLength()];
        }

        public void writeByteArray(int offset, byte[] buff)
        {
            assertZero(offset);
            // Always copies bytes.length bytes, so a shorter source array throws
            // IndexOutOfBoundsException.
            System.arraycopy(buff, 0, bytes, 0, bytes.length);
        }

        public byte[] readByteArray(int offset, int length)
        {
            assertZero(offset);
            // Returns the internal array itself, not a copy. Changing the result changes the
            // stored value.
            return bytes;
        }
    }

    /**
     * Converts this <code>Bool</code> to a <code>Boolean</code>.
     * @return value of this <code>Bool</code> instance in terms 
     * of <i>Boolean</i>
     */
    public Boolean toBoolean()
    {
        return new Boolean(getValue());
    }

    /**
     * Compares this <code>Bool</code> instance to the specified object.
     * The result is <code>true</code> if the argument is a <code>Bool</code> object
     * that represents the same <code>boolean</code> value as this object, or an
     * <code>IntegerParameter</code> whose non-zero state matches this value.
     * @param obj the object to compare this <code>Bool</code> with 
     * @return <code>true</code> if the specified object is equal to this <code>Bool</code>,
     * <code>false</code> otherwise
     */
    public boolean equals(Object obj)
    {
        if (obj instanceof Bool)
        {
            return getValue() == ((Bool)obj).getValue();
        }
        else if (obj instanceof IntegerParameter)
        {
            // An integer compares by zero or non-zero, so any non-zero IntegerParameter equals a
            // true Bool.
            return getValue() == (((IntegerParameter)obj).getValue() != 0);
        }
        else
        {
            return super.equals(obj);
        }
    }
}
