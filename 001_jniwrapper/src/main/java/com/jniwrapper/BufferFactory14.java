/*
 * Factory that wraps Java arrays in java.nio ByteBuffers and serves allocated or external native
 * memory through ByteBufferMemory.
 */
package com.jniwrapper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

class BufferFactory14 extends DataBufferFactory
{
    public BufferFactory14()
    {
    }

    public DataBuffer createArrayBuffer(byte[] buff)
    {
        ByteBuffer byteBuffer = ByteBuffer.wrap(buff);
        // Native byte order makes multi-byte values match the layout native code expects.
        byteBuffer.order(ByteOrder.nativeOrder());
        return new ByteBufferDataBuffer(byteBuffer);
    }

    public MemoryBuffer allocateMemoryBuffer(int size)
    {
        return ByteBufferMemory.allocate(size);
    }

    public MemoryBuffer createExternMemoryBuffer(long handle, int size)
    {
        return ByteBufferMemory.createExternMemorySource(handle, size);
    }
}
