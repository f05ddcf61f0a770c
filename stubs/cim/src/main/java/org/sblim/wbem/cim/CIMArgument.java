/*
 * Stand-in for the CIM client v1 (org.sblim.wbem), which Maven Central does not serve: only the
 * members that 002_rennemex calls, written from those callers.
 */
package org.sblim.wbem.cim;

/** A named parameter of a method call. */
public class CIMArgument {

	private String name;
	private CIMValue value;

	public CIMArgument() {
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setValue(CIMValue value) {
		this.value = value;
	}

	public CIMValue getValue() {
		return value;
	}
}
