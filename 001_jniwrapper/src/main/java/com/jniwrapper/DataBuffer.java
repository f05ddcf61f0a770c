package com.jniwrapper;

/**
 * A block of bytes that parameters are written to and read from at byte offsets: a Java array,
 * a NIO buffer or native memory.
 */
public interface DataBuffer
{
    void writeByte(int offset, byte value);

    byte readByte(int offset);

    void writeShort(int offset, short value);

    short readShort(int offset);

    void writeInt(int offset, int value);

    int readInt(int offset);

    void writeLong(int offset, long value);

    long readLong(int offset);

    /**
     * Pointer stores addresses through this pair, and an address of 0 read back here makes a
     * pointer null.
     */
    void writePointer(int offset, long value);

    long readPointer(int offset);

    void writeCallbackReference(int offset, long value);

    long readCallbackReference(int offset);

    /**
     * Pointer.copyExternalSource copies a whole block with the two-argument pair: it reads length
     * bytes and writes them at offset 0.
     */
    void writeByteArray(int offset, byte[] src, int srcOffset, int length);

    void readByteArray(int offset, byte[] target, int targetOffset, int length);

    void writeByteArray(int offset, byte[] src);

    byte[] readByteArray(int offset, int length);

    void resize(int newSize);
}
