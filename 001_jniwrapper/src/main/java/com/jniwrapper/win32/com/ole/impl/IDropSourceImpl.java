/*
 * Wraps a native drag-source interface pointer so Java code can call its two methods. Both calls
 * go through IUnknownImpl's vtable invocation with the stdcall convention, and the Java parameter
 * objects are passed straight through as native arguments.
 */
package com.jniwrapper.win32.com.ole.impl;

import com.jniwrapper.Function;
import com.jniwrapper.Parameter;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.ole.IDropSource;
import com.jniwrapper.win32.com.ole.types.DROPEFFECT;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.com.types.VariantBool;

public class IDropSourceImpl extends IUnknownImpl implements IDropSource {
    public static final String INTERFACE_IDENTIFIER = "{00000121-0000-0000-C000-000000000046}";
    /**
     * Parsed once when the class loads and shared by every instance; getIID hands out this same
     * object.
     */
    private static final IID iid = IIDFromString(INTERFACE_IDENTIFIER);

    public IDropSourceImpl() {
    }

    public IDropSourceImpl(IUnknownImpl anIUnknownImpl)
            throws COMException {
        super(anIUnknownImpl);
    }

    public IDropSourceImpl(CLSID clsid, UInt32 clsCtx)
            throws COMException {
        super(clsid, clsCtx);
    }

    public IDropSourceImpl(CLSID clsid, IUnknown iunknown, UInt32 clsCtx)
            throws COMException {
        super(clsid, iunknown, clsCtx);
    }

    /**
     * Slot 3, right after the three IUnknown slots that COM places first in every vtable.
     */
    public void queryContinueDrag(VariantBool vbEscapePressed, UInt32 grfKeyState)
            throws COMException {
        invokeStandardVirtualMethod(3, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{vbEscapePressed, grfKeyState});
    }

    public void giveFeedback(DROPEFFECT dwEffect)
            throws COMException {
        invokeStandardVirtualMethod(4, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{dwEffect});
    }

    public IID getIID() {
        return iid;
    }

    /**
     * Wraps this same native object through the copy constructor; if that throws COMException, the
     * exception is dropped and null is returned.
     */
    public Object clone() {
        IDropSourceImpl dropsourceimpl = null;
        try {
            dropsourceimpl = new IDropSourceImpl(this);
        } catch (COMException e) {
        }
        return dropsourceimpl;
    }

}
