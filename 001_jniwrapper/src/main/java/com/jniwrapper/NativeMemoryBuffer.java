/*
 * Exposes a NativeMemory block as a MemoryBuffer by forwarding each typed read and write to
 * MemoryManager13, together with the block's current base address and the given offset. Instances
 * come only from allocate, which reserves new memory, or createExternMemorySource, which refers to
 * an existing area. The private constructor registers the buffer and its NativeMemory with
 * NativeResourceCollector. Because the base address is fetched on every call, accesses made after
 * resize or setupReallocation use the new address.
 */
package com.jniwrapper;

class NativeMemoryBuffer implements MemoryBuffer
{
    private NativeMemory resource;

    private NativeMemoryBuffer()
    {
        resource = new NativeMemory();
        NativeResourceCollector.getInstance().addNativeResource(this, resource);
    }

    public long getHandle()
    {
        return resource.getAddress();
    }

    public int getLength()
    {
        return resource.getSize();
    }

    public void resize(int size)
    {
        resource.resize(size);
    }

    public void setupReallocation(long remoteAddr, int length)
    {
        resource.setReallocatedArea(remoteAddr, length);
    }

    public static MemoryBuffer allocate(int length)
    {
        NativeMemoryBuffer result = new NativeMemoryBuffer();
        result.resource.allocateMemory(length);
        return result;
    }

    public static MemoryBuffer createExternMemorySource(long externAddr, int length)
    {
        NativeMemoryBuffer result = new NativeMemoryBuffer();
        result.resource.setReferencedArea(externAddr, length);
        return result;
    }

    public void writeByte(int address, byte value)
    {
        // The address argument is an offset from the block start, not an absolute address; the
        // base is read from resource on each call.
        MemoryManager13.writeByte(resource.getAddress(), address, value);
    }

    public byte readByte(int address)
    {
        return MemoryManager13.readByte(resource.getAddress(), address);
    }

    public void writeShort(int address, short value)
    {
        MemoryManager13.writeInt16(resource.getAddress(), address, value);
    }

    public short readShort(int address)
    {
        return MemoryManager13.readInt16(resource.getAddress(), address);
    }

    public void writeInt(int address, int value)
    {
        MemoryManager13.writeInt32(resource.getAddress(), address, value);
    }

    public int readInt(int address)
    {
        return MemoryManager13.readInt32(resource.getAddress(), address);
    }

    public void writeLong(int address, long value)
    {
        MemoryManager13.writeInt64(resource.getAddress(), address, value);
    }

    public long readLong(int address)
    {
        return MemoryManager13.readInt64(resource.getAddress(), address);
    }

    public void writePointer(int address, long value)
    {
        MemoryManager13.writePointer(resource.getAddress(), address, value);
    }

    public long readPointer(int address)
    {
        return MemoryManager13.readPointer(resource.getAddress(), address);
    }

    /**
     * Callback references go through their own MemoryManager13 routines rather than through
     * writePointer.
     */
    public void writeCallbackReference(int address, long value)
    {
        MemoryManager13.writeCallbackReference(resource.getAddress(), address, value);
    }

    public long readCallbackReference(int address)
    {
        return MemoryManager13.readCallbackReference(resource.getAddress(), address);
    }

    public void writeByteArray(int address, byte[] src, int srcOffset, int length)
    {
        MemoryManager13.writeByteArray(resource.getAddress(), address, src, srcOffset, length);
    }

    public void readByteArray(int address, byte[] dst, int dstOffset, int length)
    {
        MemoryManager13.readByteArray(resource.getAddress(), address, dst, dstOffset, length);
    }

    /**
     * Copies all of src, starting at its index 0, through the four-argument form.
     */
    public void writeByteArray(int address, byte[] src)
    {
        writeByteArray(address, src, 0, src.length);
    }

    /**
     * Allocates a fresh array of length bytes and fills it from offset address; a negative length
     * makes the array creation throw NegativeArraySizeException.
     */
    public byte[] readByteArray(int address, int length)
    {
        byte[] buffer = new byte[length];
        readByteArray(address, buffer, 0, length);
        return buffer;
    }
}
