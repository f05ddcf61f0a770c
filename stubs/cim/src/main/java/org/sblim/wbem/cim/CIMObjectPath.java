/*
 * Stand-in for the CIM client v1 (org.sblim.wbem), which Maven Central does not serve: only the
 * members that 002_rennemex calls, written from those callers.
 */
package org.sblim.wbem.cim;

import java.util.Vector;

/** The name of a CIM class, or of one instance of it when keys are given. */
public class CIMObjectPath {

	private final String objectName;
	private final Vector<CIMProperty> keys = new Vector<CIMProperty>();

	public CIMObjectPath(String objectName) {
		this.objectName = objectName;
	}

	public String getObjectName() {
		return objectName;
	}

	public void addKey(String name, CIMValue value) {
		keys.add(new CIMProperty(name, value));
	}

	/** The key of that name (case-insensitive), or null. */
	public CIMProperty getKey(String name) {
		for (CIMProperty k : keys) {
			if (k.getName().equalsIgnoreCase(name)) {
				return k;
			}
		}
		return null;
	}

	public String toString() {
		StringBuilder s = new StringBuilder(objectName);
		for (int i = 0; i < keys.size(); i++) {
			s.append(i == 0 ? "." : ",").append(keys.get(i).getName()).append('=')
					.append(keys.get(i).getValue());
		}
		return s.toString();
	}
}
