/*
 * Response with a Status, two adapter fields and an NPARParametersV2 reference, plus six reserved
 * char buffers and six reserved ints.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class GetNPARParametersResponse implements IsSerializable {

		 public Status status = new Status();
		 public int iAdapter;
		 public int iAdapterNumber;
		 /**
		  * Starts null, unlike status, so readers have to check it before use.
		  */
		 public NPARParametersV2 NparInfo;
		 public char acReserved[] = new char[64];
		 public char acReserved1[] = new char[64];
		 public char acReserved2[] = new char[64];
		 public char acReserved3[] = new char[64];
		 public char acReserved4[] = new char[64];
		 public char acReserved5[] = new char[64];
		 public int iReserved;
		 public int iReserved1;
		 public int iReserved2;
		 public int iReserved3;
		 public int iReserved4;
		 public int iReserved5;
		
}
