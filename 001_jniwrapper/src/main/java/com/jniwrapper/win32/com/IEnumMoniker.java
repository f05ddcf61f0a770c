/*
 * Declares a moniker enumerator; next returns an Int32 result rather than declaring COMException,
 * unlike skip, reset and invokeClone.
 */
package com.jniwrapper.win32.com;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Int32;

public interface IEnumMoniker extends IUnknown {
	
	public final static String INTERFACE_IDENTIFIER 	= "{00000102-0000-0000-C000-000000000046}";

	public Int32 next(Int32 celt, ComplexArray reteced, Int32 pceltFetched);
	
	public void skip(Int32 celt) throws COMException;
	
	public void reset() throws COMException;
	
	public IEnumMoniker invokeClone() throws COMException;

}
