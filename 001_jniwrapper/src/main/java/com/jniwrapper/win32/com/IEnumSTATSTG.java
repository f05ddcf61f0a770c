/*
 * Declares a STATSTG enumerator with the same shape as IEnumMoniker, filling a ComplexArray in
 * next and returning an Int32.
 */
package com.jniwrapper.win32.com;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Int32;

public interface IEnumSTATSTG extends IUnknown {
	public final static String INTERFACE_IDENTIFIER = "{0000000D-0000-0000-C000-000000000046}";

	public Int32 next(Int32 celt, ComplexArray rgelt, Int32 pceltFetched);
	
	public void skip(Int32 celt) throws COMException;
	
	public void reset() throws COMException;
	
	public IEnumSTATSTG invokeClone() throws COMException;

}
