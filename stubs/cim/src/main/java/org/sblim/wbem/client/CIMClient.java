/*
 * Stand-in for the CIM client v1 (org.sblim.wbem), which Maven Central does not serve: only the
 * members that 002_rennemex calls, written from those callers.
 */
package org.sblim.wbem.client;

import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import org.sblim.wbem.cim.CIMException;
import org.sblim.wbem.cim.CIMObjectPath;
import org.sblim.wbem.cim.CIMValue;

/**
 * A client of one CIM server (URL, namespace and login). This stand-in has no CIM-XML transport:
 * nothing in the console creates an SMI-S connection, so every operation fails with a
 * CIMException naming the server it would have asked.
 */
public class CIMClient {

	private final URL url;
	private final String nameSpace;
	private final String user;
	private final String password;

	public CIMClient(URL url, String nameSpace, String user, String password) {
		this.url = url;
		this.nameSpace = nameSpace;
		this.user = user;
		this.password = password;
	}

	/** The instances of the class the path names, as CIMInstance elements. */
	public Enumeration enumerateInstances(CIMObjectPath path) {
		throw unreachable("EnumerateInstances " + path);
	}

	/** The paths of the instances of the class the path names, as CIMObjectPath elements. */
	public Enumeration enumerateInstanceNames(CIMObjectPath path) {
		throw unreachable("EnumerateInstanceNames " + path);
	}

	/** Calls a method; out-parameters are added to outArgs as CIMArgument elements. */
	public CIMValue invokeMethod(CIMObjectPath path, String method, Vector inArgs, Vector outArgs) {
		// The library client sends this call to the server and fills outArgs; this stub throws
		// before touching outArgs.
		throw unreachable(method + " on " + path);
	}

	private CIMException unreachable(String operation) {
		return new CIMException("CIM_ERR_FAILED: " + operation + " at " + url + " (" + nameSpace
				+ "): this CIM client stand-in has no transport");
	}
}
