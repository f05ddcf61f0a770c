/*
 * Integer enumeration of the verb attribute constants 1 and 2, which occupy separate bits. It can
 * be built from a long or from an IntegerParameter, and clone uses the latter constructor.
 */
package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.IntegerParameter;
import com.jniwrapper.win32.com.types.ComEnumeration;

public class OLEVERBATTRIB extends ComEnumeration {


	public static final int OLEVERBATTRIB_NEVERDIRTIES = 1;
	public static final int OLEVERBATTRIB_ONCONTAINERMENU = 2;

	public OLEVERBATTRIB() {
	}

	public OLEVERBATTRIB(long value) {
		super(value);
	}

	public OLEVERBATTRIB(IntegerParameter value) {
		super(value);
	}

	public Object clone() {
		return new OLEVERBATTRIB(this);
	}

}
