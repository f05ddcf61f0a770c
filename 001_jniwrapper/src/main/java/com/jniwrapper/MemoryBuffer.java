package com.jniwrapper;

/**
 * A data buffer over a block of native memory.
 */
public interface MemoryBuffer extends DataBuffer
{
    /**
     * @return the address of the memory block
     */
    long getHandle();

    /**
     * @return the size of the memory block in bytes
     */
    int getLength();

    /**
     * Takes over a block that native code has reallocated.
     */
    void setupReallocation(long handle, int length);
}
