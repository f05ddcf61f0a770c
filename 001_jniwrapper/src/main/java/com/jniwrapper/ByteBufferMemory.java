/*
 * Presents a NativeMemory block as a data buffer by viewing it through a ByteBuffer in the
 * platform's native byte order. Instances come only from allocate or createExternMemorySource, and
 * each registers itself and its NativeMemory with NativeResourceCollector. Whenever the block's
 * address or size changes, refreshBuffer has to run so the view matches the block again.
 */
package com.jniwrapper;

import java.nio.ByteOrder;

class ByteBufferMemory extends ByteBufferDataBuffer implements MemoryBuffer
{
    private NativeMemory resource;

    private ByteBufferMemory()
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
        refreshBuffer();
    }

    public void setupReallocation(long remoteAddr, int length)
    {
        resource.setReallocatedArea(remoteAddr, length);
        refreshBuffer();
    }

    public static MemoryBuffer allocate(int length)
    {
        ByteBufferMemory result = new ByteBufferMemory();
        result.resource.allocateMemory(length);
        result.refreshBuffer();

        return result;
    }

    /**
     * Replaces the view; called after allocation, resize and reallocation so reads never go
     * through a view of the old area.
     */
    private void refreshBuffer()
    {
        setBuffer(MemoryManager.createBuffer(resource.getAddress(), resource.getSize()).order(ByteOrder.nativeOrder()));
    }

    public static MemoryBuffer createExternMemorySource(long externAddr, int length)
    {
        ByteBufferMemory result = new ByteBufferMemory();
        result.resource.setReferencedArea(externAddr, length);
        result.refreshBuffer();
        return result;
    }
}
