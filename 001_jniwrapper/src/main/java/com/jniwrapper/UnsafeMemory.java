package com.jniwrapper;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/**
 * Scalar accesses use sun.misc.Unsafe directly at handle plus offset. Bulk array copies still go
 * through MemoryManager13.
 */
class UnsafeMemory implements MemoryBuffer
{
    private NativeMemory resource;
    private static Unsafe unsafe;
    private static int arrayBaseOffset;

    static Class unsafeClass;

    /**
     * Unsafe is read reflectively from its private theUnsafe field. Any failure becomes an
     * IllegalStateException, which makes class initialization fail.
     */
    static
    {
        try
        {
            if (unsafeClass == null)
            {
                unsafeClass = loadClass("sun.misc.Unsafe");
            }
            Field f = unsafeClass.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            unsafe = (Unsafe) f.get(null);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new IllegalStateException("Cannot get the Unsafe");
        }
        arrayBaseOffset = unsafe.arrayBaseOffset(new byte[0].getClass());
    }

    /**
     * Registered with NativeResourceCollector before any memory is attached.
     */
    private UnsafeMemory()
    {
        resource = new NativeMemory();
        NativeResourceCollector.getInstance().addNativeResource(this, resource);
    }

    public void writeByte(int address, byte value)
    {
        unsafe.putByte(address(address), value);
    }

    /**
     * The offset is widened to long and added to the handle, with no bounds check against
     * getLength.
     */
    private long address(int address)
    {
        return getHandle() + address;
    }

    public byte readByte(int address)
    {
        return unsafe.getByte(address(address));
    }

    public void writeShort(int address, short value)
    {
        unsafe.putShort(address(address), value);
    }

    public short readShort(int address)
    {
        return unsafe.getShort(address(address));
    }

    public void writeInt(int address, int value)
    {
        unsafe.putInt(address(address), value);
    }

    public int readInt(int address)
    {
        return unsafe.getInt(address(address));
    }

    public void writeLong(int address, long value)
    {
        unsafe.putLong(address(address), value);
    }

    public long readLong(int address)
    {
        return unsafe.getLong(address(address));
    }

    /**
     * Pointers take the platform's pointer length. On a 32-bit platform they are stored as ints,
     * so the high 32 bits are dropped, and readPointer sign-extends, so 0x80000000 reads back as
     * 0xFFFFFFFF80000000.
     */
    public void writePointer(int address, long value)
    {
        if (PlatformContext.getPointerLength() == 8)
        {
            unsafe.putLong(address(address), value);
        }
        else
        {
            unsafe.putInt(address(address), (int)value);
        }
    }

    public long readPointer(int address)
    {
        return PlatformContext.getPointerLength() == 8 ? unsafe.getLong(address(address)) : unsafe.getInt(address(address));
    }

    /**
     * Callback references use the same encoding as pointers.
     */
    public void writeCallbackReference(int address, long value)
    {
        writePointer(address, value);
    }

    public long readCallbackReference(int address)
    {
        return readPointer(address);
    }

    public void writeByteArray(int address, byte[] src, int srcOffset, int length)
    {
        MemoryManager13.writeByteArray(getHandle(), address, src, srcOffset, length);
    }

    public void readByteArray(int address, byte[] dst, int dstOffset, int length)
    {
        MemoryManager13.readByteArray(getHandle(), address, dst, dstOffset, length);
    }

    public void writeByteArray(int address, byte[] src)
    {
        writeByteArray(address, src, 0, src.length);
    }

    public byte[] readByteArray(int address, int length)
    {
        byte[] buffer = new byte[length];
        readByteArray(address, buffer, 0, length);
        return buffer;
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
        UnsafeMemory result = new UnsafeMemory();
        result.resource.allocateMemory(length);
        return result;
    }

    public static MemoryBuffer createExternMemoryBuffer(long externAddr, int length)
    {
        UnsafeMemory result = new UnsafeMemory();
        result.resource.setReferencedArea(externAddr, length);
        return result;
    }

    /**
     * Converts ClassNotFoundException into NoClassDefFoundError, keeping only the message.
     */
    static Class loadClass(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
