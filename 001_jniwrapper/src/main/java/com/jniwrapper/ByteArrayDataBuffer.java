package com.jniwrapper;

/**
 * Little-endian DataBuffer over a plain byte array: every multi-byte value goes lowest byte first
 * at the given offset. An offset outside the array throws ArrayIndexOutOfBoundsException.
 */
class ByteArrayDataBuffer implements DataBuffer {

  private byte[] bytes;

  public ByteArrayDataBuffer(byte[] bytes) {
    this.bytes = bytes;
  }

  public void writeByte(int offset, byte value) {
    bytes[offset] = value;
  }

  public byte readByte(int offset) {
    return bytes[offset];
  }

  public void writeShort(int offset, short value) {
    // Low byte first, so 0x1234 is stored as 0x34 at offset and 0x12 at offset + 1.
    bytes[offset] = (byte)value;
    bytes[offset + 1] = (byte)(value >> 8);
  }

  public short readShort(int offset) {
    // Each byte is masked with 0xff so that sign extension of a negative byte cannot set the upper
    // bits of the result.
    return (short)(((short)bytes[offset] & (short)0x00ff) | (((short)bytes[offset + 1] & 0x00ff) << 8));
  }

  public void writeInt(int offset, int value) {
    bytes[offset] = (byte)value;
    bytes[offset + 1] = (byte)(value >> 8);
    bytes[offset + 2] = (byte)(value >> 16);
    bytes[offset + 3] = (byte)(value >> 24);
  }

  public int readInt(int offset) {
    return (bytes[offset] & 0x000000ff) |
           ((bytes[offset + 1] & 0x000000ff) << 8) |
           ((bytes[offset + 2] & 0x000000ff) << 16) |
           ((bytes[offset + 3] & 0x000000ff) << 24);
  }

  public void writeLong(int offset, long value) {
    bytes[offset] = (byte)value;
    bytes[offset + 1] = (byte)(value >> 8);
    bytes[offset + 2] = (byte)(value >> 16);
    bytes[offset + 3] = (byte)(value >> 24);
    bytes[offset + 4] = (byte)(value >> 32);
    bytes[offset + 5] = (byte)(value >> 40);
    bytes[offset + 6] = (byte)(value >> 48);
    bytes[offset + 7] = (byte)(value >> 56);
  }

  public long readLong(int offset) {
    return (bytes[offset] & 0x00000000000000ffL) |
           ((bytes[offset + 1] & 0x00000000000000ffL) << 8) |
           ((bytes[offset + 2] & 0x00000000000000ffL) << 16) |
           ((bytes[offset + 3] & 0x00000000000000ffL) << 24) |
           ((bytes[offset + 4] & 0x00000000000000ffL) << 32) |
           ((bytes[offset + 5] & 0x00000000000000ffL) << 40) |
           ((bytes[offset + 6] & 0x00000000000000ffL) << 48) |
           ((bytes[offset + 7] & 0x00000000000000ffL) << 56);
  }

  /**
   * Pointers take the platform's pointer length: eight bytes on a 64-bit platform, otherwise four,
   * where the upper 32 bits of the value are dropped.
   */
  public void writePointer(int offset, long value) {
    if (PlatformContext.getPointerLength() == 8) {
      writeLong(offset, value);
    } else {
      writeInt(offset, (int)value);
    }
  }

  public long readPointer(int offset) {
    // A four-byte int is sign-extended, so a stored 0xFFFFFFFF reads back as -1L.
    return PlatformContext.getPointerLength() == 8 ? readLong(offset) : readInt(offset);
  }

  public void writeCallbackReference(int offset, long value) {
    writePointer(offset, value);
  }

  public long readCallbackReference(int offset) {
    return readPointer(offset);
  }

  public void writeByteArray(int offset, byte[] src, int srcOffset, int length) {
    System.arraycopy(src, srcOffset, bytes, offset, length);
  }

  public void readByteArray(int offset, byte[] target, int targetOffset, int length) {
    System.arraycopy(bytes, offset, target, targetOffset, length);
  }

  public void writeByteArray(int offset, byte[] src) {
    writeByteArray(offset, src, 0, src.length);
  }

  public byte[] readByteArray(int offset, int length) {
    byte[] result = new byte[length];
    readByteArray(offset, result, 0, length);
    return result;
  }

  /**
   * Keeps the first min(old, new) bytes and zero-fills any growth. An unchanged size keeps the
   * same array.
   */
  public void resize(int newSize) {
    if (newSize != bytes.length) {
      byte[] resized = new byte[newSize];
      System.arraycopy(bytes, 0, resized, 0, Math.min(newSize, bytes.length));
      bytes = resized;
    }
  }
}
