/*
 * Java-side proxy for a COM enumerator of IUnknown pointers, with next, skip, reset and a native
 * clone on vtable slots 3 to 6. next passes back the native status in an Int32 rather than
 * declaring COMException. The remaining calls use invokeStandardVirtualMethod and declare
 * COMException.
 */
package com.jniwrapper.win32.com.impl;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IEnumUnknown;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;

/**
 * Implementation of the IEnumUnknown interface.
 *
 */
public class IEnumUnknownImpl extends IUnknownImpl implements IEnumUnknown
{
/**
 * The string representation of the interface identifier.
 */
    public static final String INTERFACE_IDENTIFIER = "{00000100-0000-0000-C000-000000000046}";
    private final static IID interfaceId = IUnknownImpl.IIDFromString(INTERFACE_IDENTIFIER);

/**
 * Creates a IEnumUnknownImpl instance.
 */
    public IEnumUnknownImpl()
    {
        super();
    }

/**
 * Creates a IEnumUnknownImpl instance as a copy of parameter <code>iUnknown</code>.
 * @param iUnknown An instance that is used to create new.
 * @throws com.jniwrapper.win32.com.COMException if no interface specified in the parameter is supported.
 */
    public IEnumUnknownImpl(IUnknownImpl iUnknown) throws COMException
    {
        super(iUnknown);
    }

    public IEnumUnknownImpl(CLSID classIdentifier, UInt32 classContext) throws COMException
    {
        super(classIdentifier, classContext);
    }

    public IEnumUnknownImpl(CLSID classIdentifier, IUnknown unkOuter, UInt32 classContext) throws COMException
    {
        super(classIdentifier, unkOuter, classContext);
    }

    /**
     * Collects up to celt interface pointers into rgelt and the count actually collected into
     * pceltFetched. A null for either is sent as PTR_NULL. Check the returned status, because a
     * short batch at the end is a normal result.
     */
    public Int32 next(Int32 celt, ComplexArray rgelt, Int32 pceltFetched)
	{
        Int32 result = new Int32();
        invokeVirtualMethod(3, Function.STDCALL_CALLING_CONVENTION, result,
                            new Parameter[]
                            {
                                celt,
                                rgelt == null ? PTR_NULL : new Pointer.OutOnly(rgelt),
                                pceltFetched == null ? PTR_NULL : new Pointer.OutOnly(pceltFetched),
                            });
        return result;
	}

	public void skip(Int32 celt) throws COMException
	{
        invokeStandardVirtualMethod(4, Function.STDCALL_CALLING_CONVENTION, new Parameter[] { celt } );
	}

	/**
	 * Rewinds to the first element. The native method takes no arguments, so an empty Parameter
	 * array is passed.
	 */
	public void reset() throws COMException
	{
        invokeStandardVirtualMethod(5, Function.STDCALL_CALLING_CONVENTION, new Parameter[0]);
	}

	/**
	 * Native Clone: ppEnum receives a new enumerator at the same position that moves independently
	 * of this one. clone instead rewraps this same native pointer.
	 */
	public IEnumUnknown invokeClone() throws COMException
	{
        IEnumUnknownImpl ppEnum = new IEnumUnknownImpl();
        invokeStandardVirtualMethod(6, Function.STDCALL_CALLING_CONVENTION, new Parameter[] {ppEnum == null ? PTR_NULL : new Pointer.OutOnly(ppEnum)});
        return ppEnum;
	}

	/**
	 * Identifier parsed once at class load from INTERFACE_IDENTIFIER.
	 */
	public IID getIID()
    {
        return interfaceId;
    }

    /**
     * Rewraps this native pointer, returning null if the copy constructor throws COMException.
     */
    public Object clone()
    {
        IEnumUnknownImpl clone = null;
        try {
            clone = new IEnumUnknownImpl(this);
        }
        catch (COMException e) {
            // leave it null
        }
        return clone;
    }
}
