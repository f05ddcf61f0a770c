/*
 * Request for NPAR parameters that names a 64-char GUID, a sequence number and an adapter, plus
 * five 64-char reserved buffers and five reserved ints.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class GetNPARParametersRequest implements IsSerializable {

	  public char acGuid[] = new char[64];
	  public int iSequenceNumber;
	  public int iAdapter;
	  public char acReserved[] = new char[64];
	  public char acReserved1[] = new char[64];
	  public char acReserved2[] = new char[64];
	  public char acReserved3[] = new char[64];
	  public char acReserved4[] = new char[64];
	  public int iReserved;
	  public int iReserved1;
	  public int iReserved2;
	  public int iReserved3;
	  public int iReserved4;
	
}
