/*
 * Declares the IDispatch COM interface: type info count and lookup, name-to-DISPID mapping, and
 * late-bound invoke. Each operation declares COMException, the exception this package uses for
 * failing HRESULTs.
 */
package com.jniwrapper.win32.com;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.UInt;
import com.jniwrapper.UInt16;
import com.jniwrapper.win32.com.types.DispID;
import com.jniwrapper.win32.com.types.DispParams;
import com.jniwrapper.win32.com.types.ExcepInfo;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.com.types.LCID;
import com.jniwrapper.win32.com.types.Variant;

public interface IDispatch extends IUnknown {

	public final static String INTERFACE_IDENTIFIER = "{00020400-0000-0000-C000-000000000046}";

	public UInt getTypeInfoCount() throws COMException;

	public ITypeInfo getTypeInfo(UInt iTInfo, LCID lcid)  throws COMException;

	/**
	 * Names and the DispIDs they are matched to travel in ComplexArray buffers, with their count
	 * in cNames.
	 */
	public void getIDsOfNames(IID riid, ComplexArray rgszNames, UInt cNames, LCID lcid, ComplexArray rgDispId)  throws COMException;


	public void invoke(DispID dispIdMember, IID riid, LCID lcid, UInt16 wFlags ,
			DispParams pDispParams, Variant pVarResult, ExcepInfo pExcepInfo, UInt pArgErr) throws COMException;

}
