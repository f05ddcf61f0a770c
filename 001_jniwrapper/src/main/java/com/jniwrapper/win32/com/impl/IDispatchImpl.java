/*
 * Java-side proxy for a COM IDispatch pointer, covering type-information queries, name-to-DispID
 * mapping and late-bound invocation. Each method calls invokeStandardVirtualMethod with the native
 * vtable slot, 3 to 6, which follow the three IUnknown slots. Inputs are passed through
 * Pointer.Const or Pointer, and outputs through Pointer.OutOnly around objects that are either
 * created here or supplied by the caller. The DISPATCH_* constants are the bits combined into the
 * wFlags argument of invoke.
 */
package com.jniwrapper.win32.com.impl;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Function;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt;
import com.jniwrapper.UInt16;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IDispatch;
import com.jniwrapper.win32.com.ITypeInfo;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.DispID;
import com.jniwrapper.win32.com.types.DispParams;
import com.jniwrapper.win32.com.types.ExcepInfo;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.com.types.LCID;
import com.jniwrapper.win32.com.types.Variant;

/**
 * Implementation of the IDispatch interface.
 *
 */
public class IDispatchImpl extends IUnknownImpl implements IDispatch
{
/**
 * The string representation of the interface identifier.
 */
    public static final String INTERFACE_IDENTIFIER = "{00020400-0000-0000-C000-000000000046}";
    /**
     * Parsed once at class load from INTERFACE_IDENTIFIER. getIID returns it, and callers such as
     * IClassFactoryImpl.createInstance use it as the interface to request.
     */
    private final static IID interfaceId = IUnknownImpl.IIDFromString(INTERFACE_IDENTIFIER);

/**
 * Invokes method.
 */
    public static final int DISPATCH_METHOD = 1;
/**
 * Gets property value.
 */
    public static final int DISPATCH_PROPERTYGET = 2;
/**
 * Sets property value.
 */
    public static final int DISPATCH_PROPERTYPUT = 4;
/**
 * Sets property reference. 
 */
    public static final int DISPATCH_PROPERTYPUTREF = 8;

/**
 * Creates a IDispatchImpl instance.
 */
    public IDispatchImpl()
    {
        super();
    }

/**
 * Creates a IDispatchImpl instance as a copy of parameter <code>iDispatch</code>.
 * @param iDispatch An instance that is used to create new.
 * @throws com.jniwrapper.win32.com.COMException if no interface specified in the parameter is supported.
 */
    public IDispatchImpl(IUnknownImpl iDispatch) throws COMException
    {
        super(iDispatch);
    }

    public IDispatchImpl(CLSID classIdentifier, UInt32 classContext) throws COMException
    {
        super(classIdentifier, classContext);
    }

    public IDispatchImpl(CLSID classIdentifier, IUnknown unkOuter, UInt32 classContext) throws COMException
    {
        super(classIdentifier, unkOuter, classContext);
    }

	/**
	 * Number of type-information interfaces the object provides, which the native call writes into
	 * a fresh UInt (0 or 1 under the COM contract).
	 */
	public final UInt getTypeInfoCount() throws COMException
	{
        UInt uint = new UInt();
        invokeStandardVirtualMethod(3, Function.STDCALL_CALLING_CONVENTION, new Pointer.OutOnly(uint));
        return uint;
	}

	/**
	 * The returned ITypeInfoImpl starts empty and becomes usable only after the native call writes
	 * an interface pointer into it.
	 */
	public final ITypeInfo getTypeInfo(UInt iTInfo, LCID lcid) throws COMException
	{
        ITypeInfoImpl typeInfo = new ITypeInfoImpl();
        invokeStandardVirtualMethod(4, Function.STDCALL_CALLING_CONVENTION, iTInfo, lcid, new Pointer.OutOnly(typeInfo));
        return typeInfo;
	}

	/**
	 * cNames must not exceed the number of entries in arrayOfNames, and arrayOfDispIds needs at
	 * least cNames slots because the native call writes one DispID per name.
	 */
	public final void getIDsOfNames(IID riid, ComplexArray arrayOfNames, UInt cNames, LCID lcid,
                                    ComplexArray arrayOfDispIds)	throws COMException
	{
        invokeStandardVirtualMethod(5, Function.STDCALL_CALLING_CONVENTION,
                                    new Parameter[] {new Pointer.Const(riid), new Pointer.Const(arrayOfNames), cNames, lcid,
                                                     new Pointer.OutOnly(arrayOfDispIds)});
	}

	public final void getIDsOfNames(IID riid, ComplexArray arrayOfNames, LCID lcid, ComplexArray arrayOfDispIds)
        throws COMException
	{
        // Derives cNames from the array, so three names give cNames 3 and arrayOfDispIds then
        // needs room for three DispIDs.
        getIDsOfNames(riid, arrayOfNames, new UInt(arrayOfNames.getElementCount()), lcid, arrayOfDispIds);
	}

	public final void invoke(DispID dispidMember, IID riid, LCID lcid, UInt16 wFlags, DispParams dispParams,
        Variant varResult, ExcepInfo excepInfo, UInt argErr)
        throws COMException
	{
        // A null varResult or excepInfo is still wrapped, with the Pointer's second argument set
        // to true when the object is null. A null argErr is replaced by a throwaway UInt, so that
        // wrapper always has an object. wFlags takes the DISPATCH_* bits, for example
        // DISPATCH_METHOD | DISPATCH_PROPERTYGET gives 3.
        invokeStandardVirtualMethod(
            6, Function.STDCALL_CALLING_CONVENTION,
            new Parameter[] {
                dispidMember,
                new Pointer(riid),
                lcid,
                wFlags,
                new Pointer(dispParams),
                new Pointer(varResult, varResult == null),
                new Pointer(excepInfo, excepInfo == null),
                new Pointer(argErr == null ? new UInt() : argErr, argErr == null)
            });
	}

	public IID getIID()
    {
        return interfaceId;
    }

    /**
     * Returns a new wrapper over the same native pointer, or null when the copy constructor throws
     * COMException.
     */
    public Object clone()
    {
        IDispatchImpl clone = null;
        try {
            clone = new IDispatchImpl(this);
        }
        catch (COMException e) {
            // leave it null
        }
        return clone;
    }
}
