/*
 * Stand-in for the CIM client v1 (org.sblim.wbem), which Maven Central does not serve: only the
 * members that 002_rennemex calls, written from those callers.
 */
package org.sblim.wbem.cim;

/** A failed CIM operation; unchecked, as the callers catch it only where they choose to. */
public class CIMException extends RuntimeException {

	public CIMException(String message) {
		super(message);
	}
}
