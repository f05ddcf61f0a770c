/*
 * Holds the five settings for one connection: user name, password, namespace, port and the HTTPS
 * flag. All are fixed by the public constructor and exposed only through getters.
 */
package com.rennemex.qms.hba.gwt.client;

import java.io.Serializable;

public class SMISConnectionInfo implements Serializable {

	private String m_strUserName;		// user name
	private String m_strPassword;       // password
	private String m_strNameSpace;      // namespace
	/**
	 * Kept as text, so no numeric range check happens here.
	 */
	private String m_strPort;           // port number
	private boolean m_bIsHTTPS;			// http or https

	/**
	 * Private, so outside code must pass all five values; an instance built through it has null
	 * strings and false.
	 */
	private SMISConnectionInfo() {}

	public SMISConnectionInfo(String userName, String pwd, String nameSpace, String port, boolean bHttps) 
	{
		m_strUserName = userName;
		m_strPassword = pwd;
		m_strNameSpace = nameSpace;
		m_strPort = port;
		m_bIsHTTPS = bHttps;
	}

	public String getUserName() {
		return m_strUserName;
	}

	public String getPassword() {
		return m_strPassword;
	}

	public String getNameSpace() {
		return m_strNameSpace;
	}

	public String getPort() {
		return m_strPort;
	}

	public boolean isHTTPS() {
		return m_bIsHTTPS;
	}
}
