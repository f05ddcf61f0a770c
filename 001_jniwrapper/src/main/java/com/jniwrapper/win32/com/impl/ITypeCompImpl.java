package com.jniwrapper.win32.com.impl;

import com.jniwrapper.Function;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt16;
import com.jniwrapper.UInt32;
import com.jniwrapper.ULongInt;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.ITypeComp;
import com.jniwrapper.win32.com.ITypeInfo;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.BindPtr;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.DescKind;
import com.jniwrapper.win32.com.types.IID;

/**
 * ITypeComp interface implementation.
 */
public class ITypeCompImpl extends IUnknownImpl implements ITypeComp {
    /**
     * A string representation of the identifier of this interface.
     */
    public static final String INTERFACE_IDENTIFIER = "{00020403-0000-0000-C000-000000000046}"; //$NON-NLS-1$

    private static final IID iid = IIDFromString(INTERFACE_IDENTIFIER);

    /**
     * Creates uninitialized instance of ITypeCompImpl.
     */
    public ITypeCompImpl() {
    }

    /**
     * Creates a new instance of ITypeCompImpl from another interface instance.
     *
     * @param iUnknown a native interface pointer
     * @throws COMException if COM exception occurs while initializing this
     *                      instance
     */
    public ITypeCompImpl(IUnknownImpl iUnknown) throws COMException {
        super(iUnknown);
    }

    /**
     * Creates an instance of the class specified by the argument clsid.
     *
     * @param clsid          CLSID of the instantiable class
     * @param clsctx         requested context in which the IUnknown instance will
     *                       be run
     * @throws COMException if COM exception occurs while initializing this
     *                      instance
     */
    public ITypeCompImpl(CLSID clsid, UInt32 clsctx) throws COMException {
        super(clsid, clsctx);
    }

    /**
     * Creates an instance of the class specified by the argument clsid.
     *
     * @param clsid          CLSID of the instantiable class
     * @param hostIUnknown   host IUnknown passed to the base class
     * @param clsctx         requested context passed to the base class
     * @throws COMException if COM exception occurs while initializing this
     *                      instance
     */
    public ITypeCompImpl(CLSID clsid, IUnknown hostIUnknown, UInt32 clsctx) throws COMException {
        super(clsid, hostIUnknown, clsctx);
    }

    /**
     * Binds to the type descriptions contained within an ITypeInfo.
     *
     * @param szName    name to bind to
     * @param lHashVal  hash value of szName
     * @param wFlags    invocation kind to bind to
     * @param ppTInfo   type description bound to
     * @param pDescKind member of type description bound to
     * @param pBindPtr  pointer to the bound member
     * @throws COMException
     */
    public final void bind(BStr szName, ULongInt lHashVal, UInt16 wFlags,
                           ITypeInfo ppTInfo, DescKind pDescKind, BindPtr pBindPtr)
            throws COMException {
        // The last three arguments are outputs filled by the native call, so callers pass
        // instances that receive the results; ppTInfo must be a Parameter.
        invokeStandardVirtualMethod(3, Function.STDCALL_CALLING_CONVENTION,
                new Parameter[] {szName, lHashVal, wFlags, new Pointer.OutOnly(
                        (Parameter)ppTInfo), new Pointer.OutOnly(pDescKind),
                        new Pointer.OutOnly(pBindPtr)});
    }

    /**
     * Binds to the type descriptions contained within an ITypeInfo.
     *
     * @param szName    name to bind to
     * @param lHashVal  hash value of szName
     * @param ppTInfo   type description bound to
     * @param ppTComp   component of the type description bound to
     * @throws COMException
     */
    public final void bindType(BStr szName, ULongInt lHashVal,
                               ITypeInfo ppTInfo, ITypeComp ppTComp)
            throws COMException {
        // Both the type info and type comp are filled through out pointers; either argument that
        // is not a Parameter makes the cast throw.
        invokeStandardVirtualMethod(4, Function.STDCALL_CALLING_CONVENTION,
                new Parameter[] {szName, lHashVal,
                        new Pointer.OutOnly((Parameter)ppTInfo),
                        new Pointer.OutOnly((Parameter)ppTComp)});
    }

    public IID getIID() {
        return iid;
    }

    public Object clone() {
        ITypeCompImpl clone = null;
        try {
            clone = new ITypeCompImpl(this);
        }
        catch (COMException e) {
            // returns null if the copy cannot be created
        }
        // Null is returned if the copy constructor throws.
        return clone;
    }
}
