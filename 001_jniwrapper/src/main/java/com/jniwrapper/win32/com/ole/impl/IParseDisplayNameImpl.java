/*
 * Wraps a native COM interface that turns a display name string into a moniker, through one call
 * at virtual table slot 3, just past IUnknown's three slots. The caller may supply an Int32 that
 * the callee writes to. The moniker comes back in a new wrapper.
 */
package com.jniwrapper.win32.com.ole.impl;

import com.jniwrapper.Const;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IMoniker;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.impl.IMonikerImpl;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.ole.IBindCtx;
import com.jniwrapper.win32.com.ole.IParseDisplayName;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;

public class IParseDisplayNameImpl extends IUnknownImpl implements IParseDisplayName
{
    /**
     * IParseDisplayName interface unique identifier string representation.
     */
    public static final String INTERFACE_IDENTIFIER = "{0000011A-0000-0000-C000-000000000046}";

    private static final IID iid = IIDFromString(INTERFACE_IDENTIFIER);

    public IParseDisplayNameImpl()
    {
    }

    public IParseDisplayNameImpl(IUnknownImpl unknown) throws COMException
    {
        super(unknown);
    }

    public IParseDisplayNameImpl(CLSID clsid, UInt32 clsCtx) throws COMException
    {
        super(clsid, clsCtx);
    }

    public IParseDisplayNameImpl(CLSID clsid, IUnknown punkOuter, UInt32 clsCtx) throws COMException
    {
        super(clsid, punkOuter, clsCtx);
    }

    public IMoniker parseDisplayName(IBindCtx pbc, BStr pszDisplayName, Int32 pchEaten) throws COMException {
    	IMonikerImpl ppmkOut = new IMonikerImpl();
        // The four arguments follow native order. The bind context and the name go in, each as a
        // null pointer when null. Then the caller's pchEaten and the new moniker wrapper are both
        // filled through out-only pointers, and a null pchEaten sends a null pointer in its place.
        invokeStandardVirtualMethod(3, Function.STDCALL_CALLING_CONVENTION, 
        		pbc != null ? new Const((Parameter) pbc) : PTR_NULL,
        		pszDisplayName != null ? pszDisplayName : PTR_NULL,
        		pchEaten != null ? new Pointer.OutOnly(pchEaten) : PTR_NULL,
        		ppmkOut != null ? new Pointer.OutOnly(ppmkOut) : PTR_NULL
        );
        return ppmkOut;
    }

    public IID getIID()
    {
        return iid;
    }

    public Object clone()
    {
        IParseDisplayNameImpl iUnknown = null;
        try {
            iUnknown = new IParseDisplayNameImpl(this);
        } catch (COMException ignore){}
        return iUnknown;
    }
}
