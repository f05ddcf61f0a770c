package com.jniwrapper;

/**
 * <p>Corresponds to the <i>int32</i> and <i>long int</i> declarations in other languages.
 * <p>Be sure to remember that the <code>sizeof(long)</code> under some 64-bit platforms is 8 bytes, not 4.
 */
public class Int32 extends AbstractIntegerParameter {

  public Int32() {
    this(0);
  }

  public Int32(int initialValue) {
    setValue(initialValue);
  }

  public Int32(IntegerParameter anotherParam) {
    // Keeps the low 32 bits, e.g. 4294967301 becomes 5.
    this((int) anotherParam.getValue());
  }

  public int getLength() {
    return 4;
  }

  public Object clone() {
    return new Int32(this);
  }

  public long getValue() {
    // Sign-extended to long, so 0xFFFFFFFF returns -1.
    return getDataBuffer().readInt(getDataBufferOffset());
  }

  public void setValue(long integerValue) {
    getDataBuffer().writeInt(getDataBufferOffset(), (int) integerValue);
  }

  /**
   * Copies from this parameter's own storage. direct is ignored.
   */
  public void write(DataBuffer buffer, int byteOffset, boolean direct) throws MemoryAccessViolationException {
    buffer.writeInt(byteOffset, (int) getValue());
  }

  public void read(DataBuffer buffer, int byteOffset, boolean direct) throws MemoryAccessViolationException {
    setValue(buffer.readInt(byteOffset));
  }
}
