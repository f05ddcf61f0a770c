/*
 * Identifies the target adapter by number, alongside a sequence number and a Security block, all
 * sent together as one GWT-serializable request.
 */
package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

///*****************  Clear Boot Code ********************************************/

public class ClearBootCodeRequest implements IsSerializable {
	public int iAdapterNumber;
	public int iSequenceNumber;
	public Security security = new Security();
	public char acReserved[] = new char[64];
	public int iReserved;
	public int iReserved2;
} /* end ClearBootCodeRequest */
///*****************  Clear Boot Code ********************************************/
