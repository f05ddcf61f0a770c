package com.jniwrapper;

/**
 * <p>Corresponds to the <i>int64</i> and <i>long long int</i> declarations in other languages.
 * <p>Be sure to remember that the <code>sizeof(long)</code> under some 64-bit platforms is 8 bytes, not 4.
 */
public class Int64 extends AbstractIntegerParameter {

  public Int64() {
    this(0L);
  }

  public Int64(long initialValue) {
    setValue(initialValue);
  }

  public Int64(IntegerParameter anotherParam) {
    // The full 64-bit value is kept, so nothing is truncated.
    this(anotherParam.getValue());
  }

  public int getLength() {
    return 8;
  }

  public Object clone() {
    return new Int64(this);
  }

  public long getValue() {
    return getDataBuffer().readLong(getDataBufferOffset());
  }

  public void setValue(long integerValue) {
    getDataBuffer().writeLong(getDataBufferOffset(), integerValue);
  }

  public void write(DataBuffer buffer, int byteOffset, boolean direct) throws MemoryAccessViolationException {
    // Copies from this parameter's own storage. direct is ignored.
    buffer.writeLong(byteOffset, getValue());
  }

  public void read(DataBuffer buffer, int byteOffset, boolean direct) throws MemoryAccessViolationException {
    setValue(buffer.readLong(byteOffset));
  }
}
