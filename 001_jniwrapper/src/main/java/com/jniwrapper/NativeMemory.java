/*
 * Tracks one native memory block by address and size, together with whether this object owns it or
 * only refers to external memory. Memory is freed and reallocated only when it is owned. Otherwise
 * the fields are just cleared or replaced.
 */
package com.jniwrapper;

class NativeMemory implements NativeResource
{
    private long address;
    private int size;
    private boolean external;

    public NativeMemory()
    {
        setFields(0, 0);
    }

    public void freeMemory()
    {
        // External blocks are never freed here; the fields are cleared in either case.
        if (!external && address != 0)
        {
            MemoryManager.free(address);
        }

        setFields(0, 0);
    }

    public void allocateMemory(int size)
    {
        if (address == 0)
        {
            setFields(MemoryManager.alloc(size), size);
            external = false;
        }
        else
        {
            throw new IllegalStateException("Memory is already allocated");
        }
    }

    public void setReferencedArea(long address, int size)
    {
        // Passing the current address again changes nothing, neither the size nor the ownership
        // flag.
        if (this.address != address)
        {
            freeMemory();
            setFields(address, size);
            external = true;
        }
    }

    private void setFields(long address, int size)
    {
        this.address = address;
        this.size = size;
    }

    public void setReallocatedArea(long address, int size)
    {
        // The new block is marked as owned without freeing the previous one.
        setFields(address, size);
        this.external = false;
    }

    long getAddress()
    {
        return address;
    }

    int getSize()
    {
        return size;
    }

    public void release()
    {
        freeMemory();
    }

    public final void resize(int size)
    {
        if (address == 0)
        {
            throw new IllegalStateException("Memory is not allocated yet");
        }

        if (!external)
        {
            setFields(MemoryManager.realloc(address, size), size);
        }
        else
        {
            // External blocks are rejected because this object does not own them.
            throw new IllegalStateException("External memory cannot be reallocated");
        }
    }
}
