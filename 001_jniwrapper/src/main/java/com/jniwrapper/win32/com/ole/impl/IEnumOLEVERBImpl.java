/*
 * Wraps a native verb enumerator and adds OLEVERBS, which drains it into a Java list. The four
 * interface calls go to vtable slots 3 to 6 with stdcall. OLEVERBS builds on reset and next,
 * fetching one verb per call until the native side reports that none was fetched.
 */
package com.jniwrapper.win32.com.ole.impl;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.ole.IEnumOLEVERB;
import com.jniwrapper.win32.com.ole.types.OLEVERB;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class IEnumOLEVERBImpl extends IUnknownImpl implements IEnumOLEVERB {
    public static final String INTERFACE_IDENTIFIER = "{00000104-0000-0000-C000-000000000046}";
    private static final IID iid = IIDFromString(INTERFACE_IDENTIFIER);

    public IEnumOLEVERBImpl() {
    }

    public IEnumOLEVERBImpl(IUnknownImpl anIUnknownImpl)
            throws COMException {
        super(anIUnknownImpl);
    }

    public IEnumOLEVERBImpl(CLSID clsid, UInt32 clsCtx)
            throws COMException {
        super(clsid, clsCtx);
    }

    public IEnumOLEVERBImpl(CLSID clsid, IUnknown iunknown, UInt32 clsCtx)
            throws COMException {
        super(clsid, iunknown, clsCtx);
    }

    /**
     * The result code lands in the returned Int32. rgelt and pceltFetched are out-only, and rgelt
     * must have room for celt entries.
     */
    public Int32 next(Int32 celt, ComplexArray rgelt, Int32 pceltFetched) {
        Int32 i = new Int32();
        invokeVirtualMethod(3, Function.STDCALL_CALLING_CONVENTION, i, new Parameter[]{celt, rgelt == null ? IUnknownImpl.PTR_NULL : new Pointer.OutOnly(rgelt), pceltFetched == null ? IUnknownImpl.PTR_NULL : new Pointer.OutOnly(pceltFetched)});
        return i;
    }

    public void skip(Int32 celt)
            throws COMException {
        invokeStandardVirtualMethod(4, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{celt});
    }

    public void reset()
            throws COMException {
        invokeStandardVirtualMethod(5, Function.STDCALL_CALLING_CONVENTION);
    }

    public IEnumOLEVERB invokeClone()
            throws COMException {
        // Filled by the native clone through an out-only pointer to this wrapper.
        IEnumOLEVERBImpl ienumoleverbimpl = new IEnumOLEVERBImpl();
        invokeStandardVirtualMethod(6, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{ienumoleverbimpl == null ? IUnknownImpl.PTR_NULL : new Pointer.OutOnly(ienumoleverbimpl)});
        return ienumoleverbimpl;
    }

    public IID getIID() {
        return iid;
    }

    /**
     * Null is returned if wrapping this object throws COMException.
     */
    public Object clone() {
        IEnumOLEVERBImpl ienumoleverbimpl = null;
        try {
            ienumoleverbimpl = new IEnumOLEVERBImpl(this);
        } catch (COMException e) {
        }
        return ienumoleverbimpl;
    }

    public Collection OLEVERBS() {
        List linkedlist = new LinkedList();
        // Rewinds first, so the list always starts at the first verb no matter where earlier next
        // or skip calls left the enumerator. A COMException from reset propagates out of this
        // method.
        reset();
        Int32 i = new Int32(1);
        Int32 i1 = new Int32();
        OLEVERB oleverb = new OLEVERB();
        // A fresh slot holds each fetched verb. The element taken out each time is added to
        // the list as it is, so entries do not share native storage.
        ComplexArray complexarray = new ComplexArray(oleverb, 1);
        next(i, complexarray, i1);
        // The loop runs while the last fetch reported a nonzero count in i1. With two verbs: the
        // first fetch gives 1, add; the second gives 1, add; the third gives 0, stop, leaving two
        // OLEVERB entries.
        for (long l = i1.getValue(); l != 0L; l = i1.getValue()) {
            OLEVERB oleverb1 = (OLEVERB) complexarray.getElement(0);
            // Each verb's number and name are also printed to standard output as they are
            // collected.
            System.out.println((new StringBuffer()).append("oleverb.getLVerb() = ").append(oleverb1.getLVerb()).toString());
            System.out.println((new StringBuffer()).append("oleverb.getLpszVerbName() = ").append(oleverb1.getLpszVerbName()).toString());
            linkedlist.add(oleverb1);
            complexarray = new ComplexArray(new OLEVERB(), 1);
            next(i, complexarray, i1);
        }

        return linkedlist;
    }

}
