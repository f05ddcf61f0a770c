package com.jniwrapper.win32.com;

import com.jniwrapper.Int;
import com.jniwrapper.Pointer;
import com.jniwrapper.ULongInt;

/**
 * Java interface for COM <code>IMalloc</code>: allocates, reallocates and frees task memory.
 */
public interface IMalloc extends IUnknown
{
    public static final String INTERFACE_IDENTIFIER = "{00000002-0000-0000-C000-000000000046}";

    /**
     * Sizes use ULongInt, whose width follows the platform.
     */
    Pointer.Void alloc(ULongInt size);

    Pointer.Void realloc(Pointer.Void pv, ULongInt cb);

    void free(Pointer.Void pv);

    ULongInt getSize(Pointer.Void pv);

    /**
     * @return 1 if this allocator allocated the block, 0 if not, -1 if it cannot tell
     */
    Int didAlloc(Pointer.Void pv);

    void heapMinimize();
}
