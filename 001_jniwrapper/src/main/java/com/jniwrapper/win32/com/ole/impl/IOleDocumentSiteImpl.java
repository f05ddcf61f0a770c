/*
 * Wraps a native COM interface pointer so Java code can call its one method, activateMe. The
 * constructors pass their arguments to IUnknownImpl, which holds the pointer. activateMe
 * dispatches through the inherited vtable helper, and getIID and clone let callers identify and
 * copy the wrapper.
 */
package com.jniwrapper.win32.com.ole.impl;

import com.jniwrapper.Const;
import com.jniwrapper.Function;
import com.jniwrapper.Parameter;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.ole.IOleDocumentSite;
import com.jniwrapper.win32.com.ole.IOleDocumentView;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;

/**
 * IOleDocumentSite interface wrapper implementation
 */
public class IOleDocumentSiteImpl extends IUnknownImpl implements IOleDocumentSite
{
    public static final String INTERFACE_IDENTIFIER = "{B722BCC7-4E68-101B-A2BC-00AA00404770}";
    /**
     * Parsed once when the class loads and shared by every instance through getIID.
     */
    private static final IID iid = IIDFromString(INTERFACE_IDENTIFIER);

    public IOleDocumentSiteImpl()
    {
    }

    public IOleDocumentSiteImpl(IUnknownImpl paramClass) throws COMException
    {
        super(paramClass);
    }

    public IOleDocumentSiteImpl(CLSID clsid, UInt32 dwClsContext) throws COMException
    {
        super(clsid, dwClsContext);
    }

    public IOleDocumentSiteImpl(CLSID clsid, IUnknown iUnk, UInt32 dwClsContext) throws COMException
    {
        super(clsid, iUnk, dwClsContext);
    }

    public void activateMe(IOleDocumentView pViewToActivate) throws COMException
    {
        // Slot 3 is the first slot after IUnknown's three methods. A null view is sent as a null
        // pointer. Any other view is cast to Parameter, so an object that is not one throws
        // ClassCastException.
        invokeStandardVirtualMethod(3, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{pViewToActivate == null ? PTR_NULL : new Const((Parameter)pViewToActivate)});
    }

    public IID getIID()
    {
        return iid;
    }

    public Object clone()
    {
        IOleDocumentSiteImpl instance = null;
        try
        {
            // If the copy constructor throws, the exception is dropped and clone returns null.
            instance = new IOleDocumentSiteImpl(this);
        } catch (COMException e)
        {
        }
        return instance;
    }
}
