package com.jniwrapper;

/**
 * Represents an integer parameter which can only store unsigned values in a range from 0 to
 * 65 535. Also known as unsigned short int.
 */
public class UInt16 extends AbstractIntegerParameter {

    /** 
	 * Instantiates a new unsigned Int16 parameter. 
	 */
    public UInt16() {
        this(0);
    }

    /** 
	 * Instantiates a new unsigned Int16 parameter with the specified value.
	 * @param value the value of the parameter
	 */
    public UInt16(int value) {
        setValue(value);
    }

    /** 
     * Instantiates a new unsigned Int16 parameter with a value that is taken from 
     * an existing {@link IntegerParameter} instance.
     * @param value an existing {@link IntegerParameter} instance which contains the new value for the parameter
     */
    public UInt16(IntegerParameter value) {
        this((int) value.getValue());
    }

    public int getLength() {
        return 2;
    }

    public Object clone() {
        return new UInt16(this);
    }

    public long getValue() {
        long val = getDataBuffer().readShort(getDataBufferOffset());
        // readShort is signed, so negative values are shifted up by 2^16. For example, -1 becomes
        // 65535.
        return val >= 0 ? val : 65536 + val;
    }

    public void setValue(long value) {
        // Only the low 16 bits are kept. For example, 65537 is stored as 1.
        getDataBuffer().writeShort(getDataBufferOffset(), (short) (value & 0xffff));
    }

    public void write(DataBuffer buffer, int bufferOffset, boolean asReturnValue)
        throws MemoryAccessViolationException {

        // The cast back to short restores the original bit pattern. For example, 65535 is written
        // as -1.
        buffer.writeShort(bufferOffset, (short) getValue());
    }
    public void read(DataBuffer buffer, int bufferOffset, boolean asReturnValue)
        throws MemoryAccessViolationException {

        // The mask makes the value non-negative before setValue truncates it to 16 bits.
        setValue(buffer.readShort(bufferOffset) & 0xffff);
    }
}
