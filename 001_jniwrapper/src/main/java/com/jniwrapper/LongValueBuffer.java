/*
 * Holds one long value as a one-slot buffer, and every access first passes its address to
 * assertZero. Narrower writes widen into the long and narrower reads truncate it.
 */
package com.jniwrapper;

class LongValueBuffer extends NullBuffer
{
    private long value;

    public void writeInt(int address, int v)
    {
        super.assertZero(address);
        value = v;
    }

    public int readInt(int address)
    {
        super.assertZero(address);
        // Truncation example: a stored 0x100000001 reads back as 1.
        return (int) value;
    }

    public void writeLong(int address, long value)
    {
        super.assertZero(address);
        this.value = value;
    }

    public long readLong(int address)
    {
        super.assertZero(address);
        return value;
    }

    public byte readByte(int address)
    {
        super.assertZero(address);
        return (byte) value;
    }

    public void writeShort(int address, short value)
    {
        super.assertZero(address);
        this.value = value;
    }

    public short readShort(int address)
    {
        super.assertZero(address);
        return (short) value;
    }

    public void writeByte(int address, byte b)
    {
        super.assertZero(address);
        // A byte 0xFF is stored sign-extended, so the value becomes -1L.
        this.value = b;
    }
}
