/*
 * Backs a parameter with a fixed Java byte array sized at construction. Bulk copies always start
 * at array index 0 after passing their address to assertZero, while single-byte access indexes the
 * array directly.
 */
package com.jniwrapper;

class ByteArrayBuffer extends NullBuffer
{
    private byte[] bytes;

    public ByteArrayBuffer(int size)
    {
        bytes = new byte[size];
    }

    public void writeByteArray(int address, byte[] value)
    {
        super.assertZero(address);
        // The whole source array is copied, so a value longer than the buffer makes arraycopy
        // throw IndexOutOfBoundsException.
        System.arraycopy(value, 0, bytes, 0, value.length);
    }

    public byte[] readByteArray(int address, int size)
    {
        super.assertZero(address);
        byte[] result = new byte[size];
        System.arraycopy(bytes, 0, result, 0, size);
        return result;
    }

    public void writeByte(int address, byte value)
    {
        bytes[address] = value;
    }

    public byte readByte(int address)
    {
        return bytes[address];
    }
}
