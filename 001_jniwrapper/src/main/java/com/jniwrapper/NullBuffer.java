package com.jniwrapper;

/**
 * A buffer with no storage. Subclasses that keep a single value implement the accessors they
 * need and check the offset with assertZero; every other access is unsupported.
 */
public class NullBuffer implements DataBuffer
{
    /**
     * One shared instance, which is enough because the class has no fields and every access on it
     * throws.
     */
    private static final NullBuffer instance = new NullBuffer();

    public static DataBuffer getInstance()
    {
        return instance;
    }

    /**
     * Single-value subclasses accept only offset 0, where their value lives. Other offsets throw
     * IllegalArgumentException rather than UnsupportedOperationException.
     */
    protected void assertZero(int offset)
    {
        if (offset != 0)
        {
            throw new IllegalArgumentException("Offset must be 0: " + offset);
        }
    }

    /**
     * A new exception is built for each call, so its stack trace points at the access that failed.
     */
    private static UnsupportedOperationException unsupported()
    {
        return new UnsupportedOperationException("The buffer has no storage for this access");
    }

    public void writeByte(int offset, byte value)
    {
        throw unsupported();
    }

    public byte readByte(int offset)
    {
        throw unsupported();
    }

    public void writeShort(int offset, short value)
    {
        throw unsupported();
    }

    public short readShort(int offset)
    {
        throw unsupported();
    }

    public void writeInt(int offset, int value)
    {
        throw unsupported();
    }

    public int readInt(int offset)
    {
        throw unsupported();
    }

    public void writeLong(int offset, long value)
    {
        throw unsupported();
    }

    public long readLong(int offset)
    {
        throw unsupported();
    }

    public void writePointer(int offset, long value)
    {
        throw unsupported();
    }

    public long readPointer(int offset)
    {
        throw unsupported();
    }

    public void writeCallbackReference(int offset, long value)
    {
        throw unsupported();
    }

    public long readCallbackReference(int offset)
    {
        throw unsupported();
    }

    public void writeByteArray(int offset, byte[] src, int srcOffset, int length)
    {
        throw unsupported();
    }

    public void readByteArray(int offset, byte[] target, int targetOffset, int length)
    {
        throw unsupported();
    }

    public void writeByteArray(int offset, byte[] src)
    {
        throw unsupported();
    }

    public byte[] readByteArray(int offset, int length)
    {
        throw unsupported();
    }

    /**
     * Resizing is unsupported too, so a NullBuffer never gains storage.
     */
    public void resize(int newSize)
    {
        throw unsupported();
    }
}
