package com.jniwrapper;

/**
 * Represents a Parameter capable of storing unsigned 8 bits (a byte) values in the range
 * from 0 to 255. This parameter type is similar to uint8_t defined in the C++ stdint.h
 * header file. It also may be used for working with unsigned char parameters.
 */
public class UInt8 extends AbstractIntegerParameter {

    /** 
	 * Instantiates a new unsigned int8 parameter. 
	 */
    public UInt8() {
        // The short argument selects this constructor over the IntegerParameter one.
        this((short) 0);
    }

    /**
     * Instantiates a new unsigned int8 parameter with the specified value.
     * @param value the value of the parameter
     */
    public UInt8(short value) {
        setValue(value);
    }

    /** 
     * Instantiates a new unsigned int8 parameter with the value taken from an existing
     * {@link IntegerParameter} instance.
     */
    public UInt8(IntegerParameter value) {
        this((short) value.getValue());
    }

    public int getLength() {
        return 1;
    }

    public Object clone() {
        return new UInt8(this);
    }

    public long getValue() {
        long val = getDataBuffer().readByte(getDataBufferOffset());
        // readByte is signed, so negative values are shifted up by 256. For example, -1 becomes
        // 255.
        return val >= 0 ? val : 256 + val;
    }

    public void setValue(long value) {
        // Only the low 8 bits are kept. For example, 257 is stored as 1.
        getDataBuffer().writeByte(getDataBufferOffset(), (byte) (value & 0xff));
    }

    public void write(DataBuffer buffer, int bufferOffset, boolean asReturnValue)
        throws MemoryAccessViolationException {

        // The byte cast restores the stored bit pattern, so 255 is written as -1.
        buffer.writeByte(bufferOffset, (byte) getValue());
    }

    public void read(DataBuffer buffer, int bufferOffset, boolean asReturnValue)
        throws MemoryAccessViolationException {

        // The mask gives 0..255 before setValue truncates the value.
        setValue(buffer.readByte(bufferOffset) & 0xff);
    }
}
