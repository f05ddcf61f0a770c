package com.jniwrapper;

import java.nio.ByteBuffer;

/**
 * <p/>
 * NIO-based {@link DataBuffer} implementation.
 */
class ByteBufferDataBuffer implements DataBuffer {
    /**
     * Byte order and capacity come from the wrapped ByteBuffer. The scalar accessors use absolute
     * get and put, which leave the position unchanged.
     */
    private ByteBuffer buffer;

    /**
     * Leaves the buffer null, so setBuffer must be called before any read or write, or they throw
     * NullPointerException.
     */
    ByteBufferDataBuffer() {
    }

    public ByteBufferDataBuffer(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public ByteBuffer getBuffer() {
        return buffer;
    }

    void setBuffer(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public void writeByte(int offset, byte value) {
        getBuffer().put(offset, value);
    }

    public byte readByte(int offset) {
        return getBuffer().get(offset);
    }

    public void writeShort(int offset, short value) {
        getBuffer().putShort(offset, value);
    }

    public short readShort(int offset) {
        return getBuffer().getShort(offset);
    }

    public void writeInt(int offset, int value) {
        getBuffer().putInt(offset, value);
    }

    public int readInt(int offset) {
        return getBuffer().getInt(offset);
    }

    public void writeLong(int offset, long value) {
        getBuffer().putLong(offset, value);
    }

    public long readLong(int offset) {
        return getBuffer().getLong(offset);
    }

    /**
     * Pointers and callback references take the platform's pointer length in the buffer's byte
     * order: eight bytes on a 64-bit platform, otherwise four, where the upper 32 bits are dropped
     * on write and reads are sign-extended.
     */
    public void writePointer(int offset, long value) {
        if (PlatformContext.getPointerLength() == 8) {
            getBuffer().putLong(offset, value);
        } else {
            getBuffer().putInt(offset, (int) value);
        }
    }

    public long readPointer(int offset) {
        return PlatformContext.getPointerLength() == 8 ? getBuffer().getLong(offset) : getBuffer().getInt(offset);
    }

    public void writeCallbackReference(int offset, long value) {
        writePointer(offset, value);
    }

    public long readCallbackReference(int offset) {
        return readPointer(offset);
    }

    /**
     * Unlike the scalar accessors, this moves the buffer's position to offset + length. The cast
     * keeps it compiling where position() returns Buffer.
     */
    public void writeByteArray(int offset, byte[] src, int srcOffset, int length) {
        ((ByteBuffer) getBuffer().position(offset)).put(src, srcOffset, length);
    }

    public void readByteArray(int offset, byte[] target, int targetOffset, int length) {
        ((ByteBuffer) getBuffer().position(offset)).get(target, targetOffset, length);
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
     * The wrapped buffer's size is fixed, so this always throws.
     */
    public void resize(int newSize) {
        throw new UnsupportedOperationException("Method resize() is not implemented");
    }
}
