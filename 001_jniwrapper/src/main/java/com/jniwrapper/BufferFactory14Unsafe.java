/*
 * Factory that keeps Java arrays in ByteArrayDataBuffer but serves allocated and external native
 * memory through UnsafeMemory.
 */
package com.jniwrapper;

class BufferFactory14Unsafe extends DataBufferFactory
{
    public BufferFactory14Unsafe()
    {
    }

    public DataBuffer createArrayBuffer(byte[] buff)
    {
        return new ByteArrayDataBuffer(buff);
    }

    public MemoryBuffer allocateMemoryBuffer(int size)
    {
        return UnsafeMemory.allocate(size);
    }

    public MemoryBuffer createExternMemoryBuffer(long handle, int size)
    {
        return UnsafeMemory.createExternMemoryBuffer(handle, size);
    }
}
