/*
 * Stores a C-style zero-terminated string in a private byte array, with subclasses supplying the
 * character encoding, the decoding and the terminator search. Values set from Java are encoded and
 * followed by one zero character when it fits, and getValue and write copy only up to and
 * including the terminator that getStrLen finds. When passed to native code, push and pop go
 * through a lazily created Pointer to this string, so the callee sees an address rather than the
 * characters.
 */
package com.jniwrapper;

/**
* Abstract implementation of a C compatible string.
* To create your own C compatible string class extend this one.
*
* @see WideString
*/
public abstract class ZeroTerminatedString extends Parameter implements StringParameter
{
    private final int maxLength;
    private final int charLength;
    private int length;

    /**
     * Here maxLength is in bytes: maxLength 12 with charLength 2 gives a 12-byte array and a
     * getMaxLength of 6.
     */
    protected ZeroTerminatedString(byte[] value, int maxLength, int charLength)
    {
        super(new ByteArrayBuffer(maxLength), 0);

        this.charLength = charLength;
        this.maxLength = maxLength / charLength;
        length = maxLength;

        setBytes(value);
    }

    /**
     * Here maxLength is in characters, so the byte array holds maxLength * charLength bytes.
     */
    protected ZeroTerminatedString(String value, int maxLength, int charLength)
    {
        super(new ByteArrayBuffer(maxLength * charLength), 0);
        this.charLength = charLength;
        this.maxLength = maxLength;
        length = this.charLength * this.maxLength;

        setValue(value);
    }

    public int getMaxLength()
    {
        return maxLength;
    }

    public final void setValue(String value)
    {
        setBytes(stringToBytes(value));
    }

    private void setBytes(byte[] value)
    {
        getDataBuffer().writeByteArray(getDataBufferOffset(), value);
        // The terminator is written only when the value leaves room for it, so a value exactly
        // getLength bytes long gets none.
        if (value.length < getLength())
        {
            for (int i = 0; i < getCharLength(); i++)
            {
                getDataBuffer().writeByte(getDataBufferOffset() + value.length + i, (byte) 0);
            }
        }
    }

    public final String getValue()
    {
        final int strLength = getStrLen(getDataBuffer(), getDataBufferOffset());
        // Example: "ab" with charLength 2 gives strLength 2, so 6 bytes are read, terminator
        // included.
        byte[] bytes = getDataBuffer().readByteArray(getDataBufferOffset(), (strLength + 1) * charLength);
        return bytesToString(bytes);
    }

    protected int getCharLength()
    {
        return charLength;
    }

    /**
     * Returns the length of the string stored inside of the passed <code>dataBuffer</code>.
     * Implement this method to exclude the length of the 0 terminator
     * from the call to getLength(). getStrLen() should return
     * "Test".length() if the str is "Test\0".
     *
     * @return the String length
     */
    protected abstract int getStrLen(DataBuffer dataBuffer, int offset);

    public int getLength()
    {
        return length;
    }

    /**
     * Alignment follows the pointer, since push hands native code the string's address.
     */
    protected int getAlignedLength()
    {
        return getPointer().getAlignedLength();
    }

    protected Parameter asReturnValue()
    {
        return getPointer();
    }

    private Pointer pointer = null;

    private Pointer getPointer()
    {
        if (pointer == null)
        {
            // Created once and reused, so every push and pop refers to the same Pointer.
            pointer = new Pointer(this);
        }
        return pointer;
    }

    public void push(DataBuffer dataBuffer, int location, boolean allocateNewBufferOnAdaptingLevel)
    {
        // the string is passed by reference, so only the pointer to it is pushed
        if (!allocateNewBufferOnAdaptingLevel)
        {
            getPointer().push(dataBuffer, location, false);
        }
    }

    public void pop(DataBuffer dataBuffer, int location, boolean allocateNewBufferOnAPILevel)
            throws MemoryAccessViolationException
    {
        if (allocateNewBufferOnAPILevel)
        {
            super.pop(dataBuffer, location, allocateNewBufferOnAPILevel);
        }
        else
        {
            getPointer().pop(dataBuffer, location, false);
        }
    }

    public void write(DataBuffer dataBuffer, int location, boolean allocateNewBufferOnStorageLevel)
            throws MemoryAccessViolationException
    {
        final int strLength = getStrLen(getDataBuffer(), getDataBufferOffset());
        // Copies the string and its terminator only, not the unused tail of the buffer.
        byte[] bytes = getDataBuffer().readByteArray(getDataBufferOffset(), (strLength + 1) * charLength);
        dataBuffer.writeByteArray(location, bytes);
    }

    public void read(DataBuffer dataBuffer, int address, boolean allocateNewBufferOnStorageLevel)
            throws MemoryAccessViolationException
    {
        // The length is measured in the source buffer, not in this one, and the terminator is
        // copied too.
        byte[] bytes = dataBuffer.readByteArray(address, (getStrLen(dataBuffer, address) + 1) * charLength);
        getDataBuffer().writeByteArray(getDataBufferOffset(), bytes);
    }

    public String toString()
    {
        return getClass().getName() + " value: " + getValue() + ", MaxLength: " + getMaxLength();
    }

    public boolean equals(Object another)
    {
        if (another instanceof ZeroTerminatedString)
        {
            ZeroTerminatedString ansiStr = (ZeroTerminatedString) another;
            // Equality compares decoded values, so strings with different maximum lengths or of
            // different subclasses can be equal.
            return getValue().equals(ansiStr.getValue());
        }
        return super.equals(another);
    }

    protected abstract byte[] stringToBytes(String value);

    protected abstract String bytesToString(byte[] bytes);
}
