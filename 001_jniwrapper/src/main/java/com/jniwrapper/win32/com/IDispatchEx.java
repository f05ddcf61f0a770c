/*
 * Extends IDispatch with name lookup by flags, invocation through a service provider, member
 * deletion, and member enumeration and inspection. Every method declares COMException, and results
 * come back as DispID, BStr, UInt32 or IUnknown values.
 */
package com.jniwrapper.win32.com;

import com.jniwrapper.UInt16;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.DispID;
import com.jniwrapper.win32.com.types.DispParams;
import com.jniwrapper.win32.com.types.ExcepInfo;
import com.jniwrapper.win32.com.types.LCID;
import com.jniwrapper.win32.com.types.Variant;

public interface IDispatchEx extends IDispatch {

    public final static String INTERFACE_IDENTIFIER = "{A6EF9860-C720-11d0-9337-00A0C90DCAA9}";

    public DispID getDispID(BStr bstrName, UInt32 fdex) throws COMException;

    public void invokeEx(DispID dispIdMember, LCID lcid, UInt16 wFlags,
            DispParams pDispParams, Variant pVarRes, ExcepInfo pei, IServiceProvider pspCaller) throws COMException  ;

    public void deleteMemberByName( BStr bstrName, UInt32 fdex) throws COMException;

    public void deleteMemberByDispID( DispID id) throws COMException;

    public UInt32 getMemberPropeties(DispID id, UInt32 grfdexFetch) throws COMException;

    public BStr   getMemberName(DispID id)  throws COMException;

    /**
     * Returns the DispID following id under the grfdex flags, so repeated calls step through an
     * object's members.
     */
    public DispID getNextrDispID(UInt32 grfdex, DispID id) throws COMException;

    public IUnknown getNameSpaceParent()  throws COMException;

}
