/*
 * Wraps a native COM sink interface so Java code can call its two notification methods, at virtual
 * table slots 3 and 4 after IUnknown's three. Each call sends a single Int32 by value and returns
 * nothing, and a failure surfaces as COMException.
 */
package com.jniwrapper.win32.com.ole.impl;

import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.ole.IPropertyNotifySink;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;

public class IPropertyNotifySinkImpl extends IUnknownImpl implements IPropertyNotifySink
{
    /**
     * IPropertyNotifySink interface unique identifier string representation.
     */
    public static final String INTERFACE_IDENTIFIER = "{9BFBBC02-EFF1-101A-84ED-00AA00341D07}";

    /**
     * Parsed once at class load from the string above and shared by every instance.
     */
    private static final IID iid = IIDFromString(INTERFACE_IDENTIFIER);

    public IPropertyNotifySinkImpl()
    {
    }

    public IPropertyNotifySinkImpl(IUnknownImpl unknown) throws COMException
    {
        super(unknown);
    }

    public IPropertyNotifySinkImpl(CLSID clsid, UInt32 clsCtx) throws COMException
    {
        super(clsid, clsCtx);
    }

    public IPropertyNotifySinkImpl(CLSID clsid, IUnknown punkOuter, UInt32 clsCtx) throws COMException
    {
        super(clsid, punkOuter, clsCtx);
    }

    public void onChanged(Int32 dispID) throws COMException {
        invokeStandardVirtualMethod(3, Function.STDCALL_CALLING_CONVENTION, 
        		dispID
        );
    }
    
    public void onRequestEdit(Int32 dispID) throws COMException {
        invokeStandardVirtualMethod(4, Function.STDCALL_CALLING_CONVENTION, 
        		dispID
        );
	}

    public IID getIID()
    {
        return iid;
    }

    public Object clone()
    {
        IPropertyNotifySinkImpl iUnknown = null;
        try {
            // Wraps this object again through the copying constructor. If that constructor throws
            // COMException, clone returns null.
            iUnknown = new IPropertyNotifySinkImpl(this);
        } catch (COMException ignore){}
        return iUnknown;
    }
}
