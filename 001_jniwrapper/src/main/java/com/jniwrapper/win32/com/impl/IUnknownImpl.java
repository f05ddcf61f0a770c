package com.jniwrapper.win32.com.impl;

import com.jniwrapper.DataBuffer;
import com.jniwrapper.Function;
import com.jniwrapper.FunctionCall;
import com.jniwrapper.IOPerformer;
import com.jniwrapper.MemoryAccessViolationException;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.ULongInt;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.COMFunctions;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.HResult;
import com.jniwrapper.win32.com.types.IID;

/**
 * Client side of a COM interface: the parameter is the interface pointer, and the interface's
 * methods are called through the object's virtual table (IUnknown takes slots 0 to 2, so the
 * methods of a derived interface start at 3). Subclasses name their interface with getIID().
 */
public class IUnknownImpl extends Parameter implements IUnknown
{
    public static final String INTERFACE_IDENTIFIER = IUnknown.INTERFACE_IDENTIFIER;

    /**
     * This is always IUnknown's IID. Subclasses name their own interface by overriding getIID.
     */
    private static final IID interfaceId = IIDFromString(INTERFACE_IDENTIFIER);

    /**
     * A null pointer, for optional pointer arguments that are not given.
     */
    public static final Pointer.Void PTR_NULL = new Pointer.Void();

    /**
     * This holds the raw interface pointer, and read, write and getLength all go through it, so
     * the parameter takes one pointer slot.
     */
    private final Pointer.Void pointer = new Pointer.Void();

    /**
     * A null interface pointer, to be filled by a call that returns an interface.
     */
    public IUnknownImpl()
    {
        super(null, 0);
    }

    /**
     * Asks the given object for this class's interface.
     * @throws COMException if the object does not support it
     */
    public IUnknownImpl(IUnknownImpl unknown) throws COMException
    {
        this();
        // getIID runs here as the subclass override before the subclass's fields are set, so an
        // override must not depend on instance fields.
        unknown.queryInterface(getIID(), this);
    }

    /**
     * Creates an instance of the given class and takes its interface of this class's IID.
     */
    public IUnknownImpl(CLSID clsid, UInt32 clsctx) throws COMException
    {
        this(clsid, null, clsctx);
    }

    /**
     * Creates an instance of the given class as part of an aggregate whose controlling unknown
     * is outer (or alone, if outer is null).
     */
    public IUnknownImpl(CLSID clsid, IUnknown outer, UInt32 clsctx) throws COMException
    {
        this();
        COMFunctions.coCreateInstance(clsid, outer, clsctx, this);
    }

    /**
     * Parses an interface identifier of the form <code>{XXXXXXXX-XXXX-XXXX-XXXX-XXXXXXXXXXXX}</code>.
     */
    public static IID IIDFromString(String iid)
    {
        return new IID(iid);
    }

    public IID getIID()
    {
        return interfaceId;
    }

    /**
     * Takes the interface pointer held by a void pointer.
     */
    public void fromVoidPointer(Pointer.Void voidPointer)
    {
        // Only the address is copied, and no addRef call is made here.
        pointer.setValue(voidPointer.getValue());
    }

    public boolean isNull()
    {
        return pointer.isNull();
    }

    public void setNull()
    {
        // The address is cleared without calling release.
        pointer.setValue(0);
    }

    public void queryInterface(IID riid, IUnknown object) throws COMException
    {
        // Slot 0 is QueryInterface: the IID is only read by the callee, and the returned pointer
        // is read into object after the call.
        invokeStandardVirtualMethod(0, Function.STDCALL_CALLING_CONVENTION, new Pointer.Const(riid), new Pointer.OutOnly(object));
    }

    /**
     * Asks for the interface of the given object's own IID.
     */
    public void queryInterface(IUnknown object) throws COMException
    {
        // This throws ClassCastException unless object is an IUnknownImpl.
        queryInterface(((IUnknownImpl) object).getIID(), object);
    }

    public ULongInt addRef()
    {
        ULongInt result = new ULongInt();
        // Slots 1 and 2 are AddRef and Release, which return the new count rather than an HRESULT,
        // so no failure check is made.
        invokeVirtualMethod(1, Function.STDCALL_CALLING_CONVENTION, result);
        return result;
    }

    public ULongInt release()
    {
        ULongInt result = new ULongInt();
        invokeVirtualMethod(2, Function.STDCALL_CALLING_CONVENTION, result);
        return result;
    }

    /**
     * Calls a method that returns an HRESULT.
     * @param vtblIndex the method's slot in the virtual table
     * @param callingConvention one of Function's calling convention constants
     * @throws COMException if the method returns a failure
     */
    protected void invokeStandardVirtualMethod(int vtblIndex, byte callingConvention, Parameter... parameters)
        throws COMException
    {
        HResult result = new HResult();
        invokeVirtualMethod(vtblIndex, callingConvention, result, parameters);
        // HRESULT failures have the high bit set and so are negative. S_FALSE (1) and other
        // positive codes pass without an exception.
        if (result.getValue() < 0)
        {
            throw new COMException((int) result.getValue());
        }
    }

    /**
     * Calls a method and leaves its result, whatever it is, in returnValue (which may be null for
     * a method returning nothing).
     */
    protected void invokeVirtualMethod(int vtblIndex, byte callingConvention, Parameter returnValue,
                                       Parameter... parameters)
    {
        // The address is read at call time, so a pointer set by fromVoidPointer or by a read
        // applies to every later call.
        FunctionCall.getSharedInstance().callVirtual(pointer.getValue(), vtblIndex, callingConvention,
                                                     returnValue, parameters);
    }

    public int getLength()
    {
        return pointer.getLength();
    }

    public void write(DataBuffer buffer, int offset, boolean asReturnValue)
        throws MemoryAccessViolationException
    {
        pointer.write(buffer, offset, asReturnValue);
    }

    public void read(DataBuffer buffer, int offset, boolean asReturnValue)
        throws MemoryAccessViolationException
    {
        pointer.read(buffer, offset, asReturnValue);
    }

    /**
     * The interface pointer is copied in and out rather than bound to the buffer, so the
     * object keeps it after the buffer is gone.
     */
    protected void acceptIOPerformer(IOPerformer ioPerformer, DataBuffer buffer, int offset,
                                     boolean read, boolean asReturnValue)
    {
        // Unlike Pointer, the performer is never called, and the read flag alone picks the
        // direction.
        if (read)
        {
            read(buffer, offset, asReturnValue);
        }
        else
        {
            write(buffer, offset, asReturnValue);
        }
    }

    public String toString()
    {
        return getClass().getName() + " value: " + pointer;
    }

    /**
     * Returns null if the object does not support this class's interface.
     */
    public Object clone()
    {
        try
        {
            // The copy is always a plain IUnknownImpl asking for IUnknown's IID, even from a
            // subclass. It gets its pointer from QueryInterface, not by copying the address.
            return new IUnknownImpl(this);
        }
        catch (COMException e)
        {
            return null;
        }
    }
}
