/*
 * Wraps a COM allocator interface pointer so Java code can allocate, resize, free, measure and
 * query blocks of native memory. Each method calls invokeVirtualMethod with a fixed vtable slot
 * and the stdcall convention. Where there is a result, the native return value is written straight
 * into a fresh holder that the method then returns. Slots start at 3 because slots 0 to 2 belong
 * to the inherited IUnknown methods. Instances are built empty, from an existing wrapper, or by
 * creating a COM object from a class id and context.
 */
package com.jniwrapper.win32.com.impl;

import com.jniwrapper.Function;
import com.jniwrapper.Int;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.ULongInt;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IMalloc;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;

public class IMallocImpl extends IUnknownImpl implements IMalloc
{
    public static final String INTERFACE_IDENTIFIER = "{00000002-0000-0000-C000-000000000046}";

    /**
     * Parsed once, when the class loads, from the identifier string above; getIID returns this
     * same object for every instance.
     */
    private static final IID interfaceId = IIDFromString(INTERFACE_IDENTIFIER);

    public IMallocImpl()
    {
    }

    public IMallocImpl(IUnknownImpl unknown) throws COMException
    {
        super(unknown);
    }

    public IMallocImpl(CLSID clsid, UInt32 clsctx) throws COMException
    {
        super(clsid, clsctx);
    }

    public IMallocImpl(CLSID clsid, IUnknown outer, UInt32 clsctx) throws COMException
    {
        super(clsid, outer, clsctx);
    }

    public Pointer.Void alloc(ULongInt size)
    {
        final Pointer.Void result = new Pointer.Void();
        // The native method returns the block address directly rather than through a status code,
        // so it lands in result and the method declares no COMException.
        invokeVirtualMethod(3, Function.STDCALL_CALLING_CONVENTION, result, size);
        return result;
    }

    public Pointer.Void realloc(Pointer.Void pv, ULongInt cb)
    {
        final Pointer.Void result = new Pointer.Void();
        invokeVirtualMethod(4, Function.STDCALL_CALLING_CONVENTION, result, pv, cb);
        return result;
    }

    public void free(Pointer.Void pv)
    {
        // A null result holder tells invokeVirtualMethod that there is no return value to keep.
        invokeVirtualMethod(5, Function.STDCALL_CALLING_CONVENTION, null, pv);
    }

    public ULongInt getSize(Pointer.Void pv)
    {
        final ULongInt result = new ULongInt();
        invokeVirtualMethod(6, Function.STDCALL_CALLING_CONVENTION, result, pv);
        return result;
    }

    public Int didAlloc(Pointer.Void pv)
    {
        final Int result = new Int();
        invokeVirtualMethod(7, Function.STDCALL_CALLING_CONVENTION, result, pv);
        return result;
    }

    public void heapMinimize()
    {
        invokeVirtualMethod(8, Function.STDCALL_CALLING_CONVENTION, null);
    }

    public IID getIID()
    {
        return interfaceId;
    }

    public Object clone()
    {
        IMallocImpl res = null;
        try {
            // Wraps the same interface pointer in a new object; a COMException from that
            // constructor is swallowed, so callers can receive null.
            res = new IMallocImpl(this);
        } catch (COMException e) {
        }

        return res;
    }
}
