/*
 * Exposes a COM moniker's methods to Java through vtable slots 8 to 22. Slots 0 to 7 are taken by
 * IUnknown, the inherited getClassID and the four stream-persistence methods. Most methods
 * allocate an empty wrapper or value holder and pass it as an out-only pointer for the native side
 * to fill, then return it. Those calls go through invokeStandardVirtualMethod and declare
 * COMException. isEqual and isRunning instead use invokeVirtualMethod and return the raw native
 * return code in an Int32. Any null Java argument is replaced by PTR_NULL, so the native method
 * receives a null pointer.
 */
package com.jniwrapper.win32.com.impl;

import com.jniwrapper.Const;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IEnumMoniker;
import com.jniwrapper.win32.com.IMoniker;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.ole.IBindCtx;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.CY;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.com.types.VariantBool;

public class IMonikerImpl extends IPersistStreamImpl implements IMoniker
{
    public static final String INTERFACE_IDENTIFIER = "{0000000F-0000-0000-C000-000000000046}";

    private static final IID interfaceId = IIDFromString(INTERFACE_IDENTIFIER);

    public IMonikerImpl()
    {
    }

    public IMonikerImpl(IUnknownImpl unknown) throws COMException
    {
        super(unknown);
    }

    public IMonikerImpl(CLSID clsid, UInt32 clsctx) throws COMException
    {
        super(clsid, clsctx);
    }

    public IMonikerImpl(CLSID clsid, IUnknown outer, UInt32 clsctx) throws COMException
    {
        super(clsid, outer, clsctx);
    }

    public IUnknown bindToObject(IBindCtx bc, IMoniker pmkToLeft, IID riid) throws COMException
    {
        // The empty IUnknownImpl is the out slot; afterwards it holds the interface pointer the
        // moniker wrote. It is returned typed only as IUnknown, whatever interface riid requested.
        IUnknownImpl out = new IUnknownImpl();
        // riid goes by constant pointer so the native side can read the requested interface id;
        // the moniker and bind context go as read-only arguments.
        invokeStandardVirtualMethod(8, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{
                bc == null ? PTR_NULL : new Const((Parameter) bc),
                pmkToLeft == null ? PTR_NULL : new Const((Parameter) pmkToLeft),
                riid == null ? PTR_NULL : new Pointer.Const(riid),
                new Pointer.OutOnly(out)
        });
        return out;
    }

    public IUnknown bindToStorage(IBindCtx bc, IMoniker pmkToLeft, IID riid) throws COMException
    {
        IUnknownImpl out = new IUnknownImpl();
        // Same argument layout as bindToObject, but slot 9 binds to the object's storage instead
        // of the object itself.
        invokeStandardVirtualMethod(9, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{
                bc == null ? PTR_NULL : new Const((Parameter) bc),
                pmkToLeft == null ? PTR_NULL : new Const((Parameter) pmkToLeft),
                riid == null ? PTR_NULL : new Pointer.Const(riid),
                new Pointer.OutOnly(out)
        });
        return out;
    }

    public IMoniker reduce(IBindCtx bc, Int32 dwReduceHowFar, IMoniker ppmkToLeft) throws COMException
    {
        IMonikerImpl out = new IMonikerImpl();
        // ppmkToLeft is wrapped in a plain Pointer rather than a Const or out-only pointer, so the
        // native side can both read it and write a replacement moniker into it; dwReduceHowFar
        // goes by value.
        invokeStandardVirtualMethod(10, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{
                bc == null ? PTR_NULL : new Const((Parameter) bc),
                dwReduceHowFar,
                ppmkToLeft == null ? PTR_NULL : new Pointer((Parameter) ppmkToLeft),
                out != null ? new Pointer.OutOnly(out) : PTR_NULL
        });
        return out;
    }

    public IMoniker composeWith(IMoniker pmkRight, VariantBool fOnlyIfNotGeneric) throws COMException
    {
        IMonikerImpl out = new IMonikerImpl();
        // The VariantBool flag goes by value between the right-hand moniker and the out slot for
        // the composite.
        invokeStandardVirtualMethod(11, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{
                pmkRight == null ? PTR_NULL : new Const((Parameter) pmkRight),
                fOnlyIfNotGeneric,
                out != null ? new Pointer.OutOnly(out) : PTR_NULL
        });
        return out;
    }

    /**
     * The trailing underscore is needed because enum is a reserved word in Java.
     */
    public IEnumMoniker enum_(VariantBool fForward) throws COMException
    {
        IEnumMonikerImpl out = new IEnumMonikerImpl();
        // fForward picks the direction of enumeration; the enumerator wrapper is filled through
        // the out-only pointer.
        invokeStandardVirtualMethod(12, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{
                fForward,
                out == null ? PTR_NULL : new Pointer.OutOnly(out)
        });
        return out;
    }

    public Int32 isEqual(IMoniker pmkOtherMoniker)
    {
        Int32 out = new Int32();
        // The comparison result comes back as the method's return code rather than through an out
        // pointer. In COM, 0 (S_OK) means equal and 1 (S_FALSE) means not equal, and no
        // COMException is raised for either.
        invokeVirtualMethod(13, Function.STDCALL_CALLING_CONVENTION, out, new Parameter[]{
                pmkOtherMoniker == null ? PTR_NULL : new Const((Parameter) pmkOtherMoniker)
        });
        return out;
    }

    public Int32 hash() throws COMException
    {
        Int32 out = new Int32();
        // The only argument is the out pointer that receives the hash value.
        invokeStandardVirtualMethod(14, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{
                out == null ? PTR_NULL : new Pointer.OutOnly(out)
        });
        return out;
    }

    public Int32 isRunning(IBindCtx bc, IMoniker pmkToLeft, IMoniker pmkNewlyRunning)
    {
        Int32 out = new Int32();
        // As with isEqual, the return code itself is the answer: 0 when the object is running.
        // Each of the three monikers may be null and then becomes a null pointer.
        invokeVirtualMethod(15, Function.STDCALL_CALLING_CONVENTION, out, new Parameter[]{
                bc == null ? PTR_NULL : new Const((Parameter) bc),
                pmkToLeft == null ? PTR_NULL : new Const((Parameter) pmkToLeft),
                pmkNewlyRunning == null ? PTR_NULL : new Const((Parameter) pmkNewlyRunning)
        });
        return out;
    }

    public CY getTimeOfLastChange(IBindCtx bc, IMoniker pmkToLeft) throws COMException
    {
        CY out = new CY();
        // The time value is written into the CY holder through the out-only pointer.
        invokeStandardVirtualMethod(16, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{
                bc == null ? PTR_NULL : new Const((Parameter) bc),
                pmkToLeft == null ? PTR_NULL : new Const((Parameter) pmkToLeft),
                out == null ? PTR_NULL : new Pointer.OutOnly(out)
        });
        return out;
    }

    public IMoniker inverse() throws COMException
    {
        IMonikerImpl out = new IMonikerImpl();
        // Takes no input besides the moniker itself; the inverse moniker comes back through the
        // out slot.
        invokeStandardVirtualMethod(17, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{
                out == null ? PTR_NULL : new Pointer.OutOnly(out)
        });
        return out;
    }

    public IMoniker commonPrefixWith(IMoniker pmkOther) throws COMException
    {
        IMonikerImpl out = new IMonikerImpl();
        // pmkOther is read-only; the prefix moniker the two share is written into out.
        invokeStandardVirtualMethod(18, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{
                pmkOther == null ? PTR_NULL : new Const((Parameter) pmkOther),
                out == null ? PTR_NULL : new Pointer.OutOnly(out)
        });
        return out;
    }

    public IMoniker relativePathTo(IMoniker pmOther) throws COMException
    {
        IMonikerImpl out = new IMonikerImpl();
        // Same shape as commonPrefixWith: the other moniker goes in read-only and the relative
        // moniker is written into out.
        invokeStandardVirtualMethod(19, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{
                pmOther == null ? PTR_NULL : new Const((Parameter) pmOther),
                out == null ? PTR_NULL : new Pointer.OutOnly(out)
        });
        return out;
    }

    public BStr getDisplayName(IBindCtx bc, IMoniker pmkToLeft) throws COMException
    {
        BStr out = new BStr();
        // The native side writes a string pointer into the empty BStr, which is then returned as
        // the display name.
        invokeStandardVirtualMethod(20, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{
                bc == null ? PTR_NULL : new Const((Parameter) bc),
                pmkToLeft == null ? PTR_NULL : new Const((Parameter) pmkToLeft),
                out == null ? PTR_NULL : new Pointer.OutOnly(out)
        });
        return out;
    }

    public IMoniker parseDisplayName(IBindCtx bc, IMoniker pmkToLeft, BStr pszDisplayName, Int32 pchEaten) throws COMException
    {
        IMonikerImpl out = new IMonikerImpl();
        // The display name is passed as the BStr itself, not wrapped in a pointer. pchEaten
        // receives how many characters were consumed, so pass an Int32 to learn it or null to skip
        // it.
        invokeStandardVirtualMethod(21, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{
                bc == null ? PTR_NULL : new Const((Parameter) bc),
                pmkToLeft == null ? PTR_NULL : new Const((Parameter) pmkToLeft),
                pszDisplayName == null ? PTR_NULL : pszDisplayName,
                pchEaten == null ? PTR_NULL : new Pointer.OutOnly(pchEaten),
                out == null ? PTR_NULL : new Pointer.OutOnly(out)
        });
        return out;
    }

    public Int32 isSystemMoniker() throws COMException
    {
        Int32 out = new Int32();
        // The out Int32 receives the system moniker type code.
        invokeStandardVirtualMethod(22, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{
                out == null ? PTR_NULL : new Pointer.OutOnly(out)
        });
        return out;
    }

    public IID getIID()
    {
        return interfaceId;
    }

    public Object clone()
    {
        IMonikerImpl res = null;
        try {
            // A COMException while wrapping is swallowed, so clone can return null.
            res = new IMonikerImpl(this);
        } catch (COMException e) {
        }

        return res;
    }
}
