package com.jniwrapper;

/**
 * Chosen when the safemem property is set or java.nio.ByteBuffer cannot be loaded.
 */
class BufferFactory13 extends DataBufferFactory
{
    public BufferFactory13()
    {
    }

    public DataBuffer createArrayBuffer(byte[] buff)
    {
        return new n(buff);
    }

    public MemoryBuffer allocateMemoryBuffer(int size)
    {
        return d.allocate(size);
    }

    public MemoryBuffer createExternMemoryBuffer(long handle, int size)
    {
        return d.createExternMemorySource(handle, size);
    }
}
