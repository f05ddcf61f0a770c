package com.rennemex.qms.smis;

import com.rennemex.qms.hba.gwt.client.SMISConnectionInfo;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import org.sblim.wbem.cim.CIMObjectPath;
import org.sblim.wbem.client.CIMClient;

/**
 * The SMI-S (CIM) connection to one host, made from the settings of an SMISConnectionInfo; the
 * CIM client is created on first use.
 */
public class SMISClient {

	private final String host;
	private final SMISConnectionInfo info;
	private CIMClient client;

	public SMISClient(String host, SMISConnectionInfo info) {
		this.host = host;
		this.info = info;
	}

	/** The CIM client for http(s)://host:port, in the namespace and with the login of the info. */
	public synchronized CIMClient getClient() throws MalformedURLException {
		// Built once: later changes to info are not seen by this client. When the URL is
		// malformed, client stays null and the next call tries again.
		if (client == null) {
			URL url = new URL((info.isHTTPS() ? "https" : "http") + "://" + host + ":"
					+ info.getPort());
			client = new CIMClient(url, info.getNameSpace(), info.getUserName(),
					info.getPassword());
		}
		return client;
	}

	/** All instances of a CIM class, as CIMInstance elements. */
	public Vector getInstances(String className) throws MalformedURLException {
		return toVector(getClient().enumerateInstances(new CIMObjectPath(className)));
	}

	/** The object paths of all instances of a CIM class, as CIMObjectPath elements. */
	public Vector getInstanceNames(String className) throws MalformedURLException {
		return toVector(getClient().enumerateInstanceNames(new CIMObjectPath(className)));
	}

	private static Vector toVector(Enumeration e) {
		Vector v = new Vector();
		// Drains the enumeration into a Vector, so the result can be read more than once.
		while (e.hasMoreElements()) {
			v.add(e.nextElement());
		}
		return v;
	}
}
