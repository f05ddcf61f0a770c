/*
 * Stand-in for the CIM client v1 (org.sblim.wbem), which Maven Central does not serve: only the
 * members that 002_rennemex calls, written from those callers.
 */
package org.sblim.wbem.cim;

import java.util.Vector;

/** An instance of a CIM class with its properties. */
public class CIMInstance {

	private final CIMObjectPath path;
	private final Vector<CIMProperty> properties;

	public CIMInstance(CIMObjectPath path, Vector<CIMProperty> properties) {
		this.path = path;
		this.properties = properties;
	}

	public CIMObjectPath getObjectPath() {
		return path;
	}

	/** The property of that name (case-insensitive, as CIM names are), or null. */
	public CIMProperty getProperty(String name) {
		for (CIMProperty p : properties) {
			if (p.getName().equalsIgnoreCase(name)) {
				return p;
			}
		}
		return null;
	}
}
