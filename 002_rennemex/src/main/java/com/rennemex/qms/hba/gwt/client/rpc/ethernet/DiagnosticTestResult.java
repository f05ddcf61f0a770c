/*
 * Result of diagnostic tests: 64 int status slots, 128 chars of result text and a Status, all
 * allocated for each instance.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class DiagnosticTestResult implements IsSerializable {

	  public int iDiagTestsStatus[] = new int[64];
	  public char acDiagnosticResultData[] = new char[128];
	  public Status status = new Status(); 
	  public char acReserved[] = new char[64];
	  public int iReserved1;
	  public int iReserved2;
	  public int iReserved3;
	  public int iReserved4;

}
