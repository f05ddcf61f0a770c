/*
 * Stand-in for the CIM client v1 (org.sblim.wbem), which Maven Central does not serve: only the
 * members that 002_rennemex calls, written from those callers.
 */
package org.sblim.wbem.cim;

import java.util.Arrays;

/** A value (a scalar, an object path or an array) with its optional CIM data type. */
public class CIMValue {

	private final Object value;
	private final CIMDataType type;

	public CIMValue(Object value) {
		this(value, null);
	}

	public CIMValue(Object value, CIMDataType type) {
		this.value = value;
		this.type = type;
	}

	public Object getValue() {
		return value;
	}

	public CIMDataType getType() {
		return type;
	}

	/** MOF text: strings quoted, arrays in braces. */
	public String toString() {
		if (value instanceof Object[]) {
			String s = Arrays.toString((Object[]) value);
			return "{" + s.substring(1, s.length() - 1) + "}";
		}
		return (value instanceof String) ? "\"" + value + "\"" : String.valueOf(value);
	}
}
