/*
 * Wraps a one-byte C char in the parameter's own data buffer; write and read copy that byte to or
 * from an outside buffer, such as a call's argument array.
 */
package com.jniwrapper;

/**
 *  <p>C runtime type <code>char</code> wrapper, corresponds to the <i>int8</i> (<i>byte</i>) declaration in other
 * languages.
 */
public class Int8 extends AbstractIntegerParameter {

  public Int8() {
    this((byte) 0);
  }

  public Int8(byte initialValue) {
    setValue(initialValue);
  }

  public Int8(IntegerParameter anotherParam) {
    this((byte) anotherParam.getValue());
  }

  public int getLength() {
    return 1;
  }

  public Object clone() {
    return new Int8(this);
  }

  public long getValue() {
    return getDataBuffer().readByte(getDataBufferOffset());
  }

  public void setValue(long integerValue) {
    // Only the low 8 bits are kept and readByte sign-extends, so setValue(200) reads back as -56
    // and setValue(256) as 0.
    getDataBuffer().writeByte(getDataBufferOffset(), (byte) integerValue);
  }

  public void write(DataBuffer buffer, int byteOffset, boolean direct) throws MemoryAccessViolationException {
    buffer.writeByte(byteOffset, (byte) getValue());
  }

  public void read(DataBuffer buffer, int byteOffset, boolean direct) throws MemoryAccessViolationException {
    setValue(buffer.readByte(byteOffset));
  }
}
