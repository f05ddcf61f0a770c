/*
 * Wraps a native COM window interface with two calls: one reads a window handle and the other
 * switches context help mode. They sit at virtual table slots 3 and 4, right after IUnknown's
 * three. The in-place UI window wrapper extends this class and continues the slot numbering from
 * 5, so these two slots and their order must stay fixed.
 */
package com.jniwrapper.win32.com.ole.impl;

import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.ole.IOleWindow;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.com.types.VariantBool;

public class IOleWindowImpl extends IUnknownImpl implements IOleWindow
{
    /**
     * IOleWindow interface unique identifier string representation.
     */
    public static final String INTERFACE_IDENTIFIER = "{00000114-0000-0000-C000-000000000046}";

    private static final IID iid = IIDFromString(INTERFACE_IDENTIFIER);

    public IOleWindowImpl()
    {
    }

    public IOleWindowImpl(IUnknownImpl unknown) throws COMException
    {
        super(unknown);
    }

    public IOleWindowImpl(CLSID clsid, UInt32 clsCtx) throws COMException
    {
        super(clsid, clsCtx);
    }

    public IOleWindowImpl(CLSID clsid, IUnknown punkOuter, UInt32 clsCtx) throws COMException
    {
        super(clsid, punkOuter, clsCtx);
    }

    public Int32 getWindow() throws COMException {
        // The handle is read into a fresh Int32 through an out-only pointer, and that Int32 is
        // returned.
        Int32 phwnd = new Int32();
        invokeStandardVirtualMethod(3, Function.STDCALL_CALLING_CONVENTION, 
        		phwnd != null ? new Pointer.OutOnly(phwnd) : PTR_NULL
        );
        return phwnd;
    }

    public void contextSensitiveHelp(VariantBool fEnterMode) throws COMException {
        invokeStandardVirtualMethod(4, Function.STDCALL_CALLING_CONVENTION, 
        		fEnterMode
        );
	}


    public IID getIID()
    {
        return iid;
    }

    public Object clone()
    {
        IOleWindowImpl iUnknown = null;
        try {
            iUnknown = new IOleWindowImpl(this);
        } catch (COMException ignore){}
        return iUnknown;
    }
}
