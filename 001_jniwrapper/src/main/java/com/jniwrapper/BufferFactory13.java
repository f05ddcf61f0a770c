/*
 * Factory that backs Java arrays with ByteArrayDataBuffer and serves both allocated and externally
 * owned native memory through NativeMemoryBuffer.
 */
package com.jniwrapper;

class BufferFactory13 extends DataBufferFactory
{
    public BufferFactory13()
    {
    }

    public DataBuffer createArrayBuffer(byte[] buff)
    {
        return new ByteArrayDataBuffer(buff);
    }

    public MemoryBuffer allocateMemoryBuffer(int size)
    {
        return NativeMemoryBuffer.allocate(size);
    }

    public MemoryBuffer createExternMemoryBuffer(long handle, int size)
    {
        return NativeMemoryBuffer.createExternMemorySource(handle, size);
    }
}
