/*
 * Stand-in for the CIM client v1 (org.sblim.wbem), which Maven Central does not serve: only the
 * members that 002_rennemex calls, written from those callers.
 */
package org.sblim.wbem.cim;

/** A CIM data type, known by its type number (the callers use 16 for an array of uint8). */
public class CIMDataType {

	private final int type;

	private CIMDataType(int type) {
		this.type = type;
	}

	public static CIMDataType getPredefinedType(int type) {
		return new CIMDataType(type);
	}

	public int getType() {
		return type;
	}
}
