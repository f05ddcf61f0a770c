/*
 * Stand-in for the CIM client v1 (org.sblim.wbem), which Maven Central does not serve: only the
 * members that 002_rennemex calls, written from those callers.
 */
package org.sblim.wbem.cim;

/** A named value of an instance, or a key of an object path. */
public class CIMProperty {

	private final String name;
	private final CIMValue value;

	public CIMProperty(String name, CIMValue value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public CIMValue getValue() {
		return value;
	}

	/**
	 * MOF text, e.g. {@code LunID = 5;} or {@code DeviceID = "A_B";}; the callers split it at '='
	 * and ';'.
	 */
	public String toString() {
		return name + " = " + value + ";";
	}
}
