/*
 * An alarm record with an int type, a host and a string parameter, chained through next.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fca;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

//
// ALARM
//
public class ALARM implements IsSerializable, Serializable {

	public int iType;
	public String host;
	public String iParam;
	/** Points to next ALARM */
	public ALARM next;
}
