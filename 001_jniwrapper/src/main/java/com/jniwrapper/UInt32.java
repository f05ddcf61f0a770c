package com.jniwrapper;

/**
 * Represents an integer parameter which can only store unsigned values in a range from 0 to
 * 4 294 967 295. This parameter is similar to uint32_t defined in the C++ stdint.h 
 * header file.
 */
public class UInt32 extends AbstractIntegerParameter {

    /**
     * Instantiates a new unsigned int32 parameter.
     */
    public UInt32() {
        this(0L);
    }

    /** 
	 * Instantiates a new unsigned int32 parameter with the specified value.
	 * @param value the value of the parameter
	 */
    public UInt32(long value) {
        setValue(value);
    }

    /** 
     * Instantiates a new unsigned int32 parameter with a value that is taken
     * from an existing {@link IntegerParameter} instance.
     * @param value a numeric value for the new UInt32
     */
    public UInt32(IntegerParameter value) {
        this(value.getValue());
    }

    public int getLength() {
        return 4;
    }

    public Object clone() {
        return new UInt32(this);
    }

    public long getValue() {
        long val = getDataBuffer().readInt(getDataBufferOffset());
        // readInt is signed, so negative values are shifted up by 2^32. For example, -1 becomes
        // 4294967295.
        return val >= 0L ? val : 4294967296L + val;
    }

    public void setValue(long value) {
        // Only the low 32 bits are kept. Larger or negative values wrap modulo 2^32.
        getDataBuffer().writeInt(getDataBufferOffset(), (int) (value & 0xffffffffL));
    }

    public void write(DataBuffer buffer, int bufferOffset, boolean asReturnValue)
        throws MemoryAccessViolationException {

        // The cast to int restores the stored bit pattern, so 4294967295 is written as -1.
        buffer.writeInt(bufferOffset, (int) getValue());
    }
    public void read(DataBuffer buffer, int bufferOffset, boolean asReturnValue)
        throws MemoryAccessViolationException {

        // The mask is a long mask, so the result is non-negative before truncation.
        setValue(buffer.readInt(bufferOffset) & 0xffffffffL);
    }
}
