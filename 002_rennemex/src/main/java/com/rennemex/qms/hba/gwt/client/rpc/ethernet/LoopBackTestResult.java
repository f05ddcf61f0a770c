/*
 * Loopback test result: one status int, 128 chars of result data, a Status object and reserved
 * fields.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class LoopBackTestResult implements IsSerializable {

	  public int iLoopBackStatus;
	  public char acDiagnosticResultData[] = new char[128];
	  public Status status = new Status();
	  public char acReserved[] = new char[64];
	  public int iReserved1;
	  public int iReserved2;	
	
}
