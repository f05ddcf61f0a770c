/*
 * Holds a floating-point value as a fixed-length byte encoding in a private FPStorage array,
 * always addressed at offset 0. Subclasses supply the double-to-bytes and bytes-to-double
 * conversions, setValue and getValue run through them, and read and write copy the raw encoding to
 * and from another buffer.
 */
package com.jniwrapper;

public abstract class AbstractFloat extends Parameter implements FloatParameter
{
    private final int length;

    protected AbstractFloat(double value, int length)
    {
        // The storage is sized to length bytes and the parameter's offset into it is 0, the only
        // offset FPStorage accepts.
        super(new FPStorage(length), 0);
        this.length = length;
        // The value is written after length is stored, and it calls the subclass's convertToBytes
        // before the subclass constructor body has run.
        setValue(value);
    }

    public int getLength()
    {
        return length;
    }

    public void write(DataBuffer dataBuffer, int offset, boolean ref) throws MemoryAccessViolationException
    {
        // Copies exactly getLength() bytes of the stored encoding to offset in the destination;
        // ref is not consulted.
        dataBuffer.writeByteArray(offset, getDataBuffer().readByteArray(getDataBufferOffset(), getLength()), 0, getLength());
    }

    public void read(DataBuffer dataBuffer, int offset, boolean ref) throws MemoryAccessViolationException
    {
        byte[] b = dataBuffer.readByteArray(offset, getLength());
        getDataBuffer().writeByteArray(getDataBufferOffset(), b);
    }

    public double getValue()
    {
        return convertToDouble(getDataBuffer().readByteArray(getDataBufferOffset(), getLength()));
    }

    protected abstract double convertToDouble(byte[] bytes);

    protected abstract byte[] convertToBytes(double d);

    public void setValue(double d)
    {
        byte[] bytes = convertToBytes(d);
        getDataBuffer().writeByteArray(getDataBufferOffset(), bytes);
    }

    long getKind()
    {
        return Function.KIND_FLOAT;
    }

    public String toString()
    {
        return getClass().getName() + " value: " + String.valueOf(getValue());
    }

    static class FPStorage extends NullBuffer
    {
        byte[] bytes;

        public FPStorage(int length)
        {
            bytes = new byte[length];
        }

        public byte[] readByteArray(int offset, int length)
        {
            assertZero(offset);
            // Returns a new array each time, so callers can change it without altering the stored
            // value.
            byte[] result = new byte[length];
            System.arraycopy(bytes, 0, result, 0, length);
            return result;
        }

        public void writeByteArray(int offset, byte[] buff)
        {
            assertZero(offset);
            // Copies buff.length bytes, so an encoding longer than the storage array makes
            // arraycopy throw IndexOutOfBoundsException, and a shorter one leaves the trailing
            // stored bytes unchanged.
            System.arraycopy(buff, 0, bytes, 0, buff.length);
        }

        public void writeByteArray(int offset, byte[] buff, int pos, int length)
        {
            assertZero(offset);
            System.arraycopy(buff, pos, bytes, 0, length);
        }

        public void readByteArray(int offset, byte[] buff, int pos, int length)
        {
            assertZero(offset);
            System.arraycopy(bytes, 0, buff, pos, length);
        }
    }
}
