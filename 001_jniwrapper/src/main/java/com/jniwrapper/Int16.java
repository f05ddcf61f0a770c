/*
 * Wraps a two-byte C short kept in the parameter's own data buffer. getValue and setValue use that
 * storage, while write and read copy it to or from an outside buffer at a given offset.
 */
package com.jniwrapper;

/**
 * <p>C runtime type <code>short</code> or <code>short int</code> wrapper.
 * <p>Corresponds to the <i>int16</i> (or <i>word</i>) declarations in other languages.
 */
public class Int16 extends AbstractIntegerParameter {

  public Int16() {
    this((short) 0);
  }

  public Int16(short initialValue) {
    setValue(initialValue);
  }

  public Int16(IntegerParameter anotherParam) {
    this((short) anotherParam.getValue());
  }

  public int getLength() {
    return 2;
  }

  public Object clone() {
    return new Int16(this);
  }

  public long getValue() {
    return getDataBuffer().readShort(getDataBufferOffset());
  }

  public void setValue(long integerValue) {
    // Only the low 16 bits are kept and readShort sign-extends, so setValue(65535) reads back as
    // -1 and setValue(70000) as 4464.
    getDataBuffer().writeShort(getDataBufferOffset(), (short) integerValue);
  }

  public void write(DataBuffer buffer, int byteOffset, boolean direct) throws MemoryAccessViolationException {
    buffer.writeShort(byteOffset, (short) getValue());
  }

  public void read(DataBuffer buffer, int byteOffset, boolean direct) throws MemoryAccessViolationException {
    setValue(buffer.readShort(byteOffset));
  }
}
