/*
 * Integer enumeration with two update-mode constants, 1 and 3. It can be built from a long or from
 * another IntegerParameter, and clone uses the latter constructor.
 */
package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.IntegerParameter;
import com.jniwrapper.win32.com.types.ComEnumeration;

public class OLEUPDATE extends ComEnumeration {

	public static final int OLEUPDATE_ALWAYS = 1;
	public static final int OLEUPDATE_ONCALL = 3;

	public OLEUPDATE() {
	}

	public OLEUPDATE(long value) {
		super(value);
	}

	public OLEUPDATE(IntegerParameter value) {
		super(value);
	}

	public Object clone() {
		return new OLEUPDATE(this);
	}   

}
