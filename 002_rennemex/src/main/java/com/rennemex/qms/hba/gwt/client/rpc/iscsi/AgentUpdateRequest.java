/*
 * Packs an agent update file as a ChunkedFileV3, whose next field can link further chunks,
 * together with options, an operation code, a sequence number and Security in one serializable
 * request.
 */
package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

public class AgentUpdateRequest implements IsSerializable {
	public int iOptions;
	public int iOperation;
	public int iSequenceNumber;
	public Security security = new Security();
	/**
	 * Each new request allocates a 500000-byte data buffer through the ChunkedFileV3 initializer,
	 * so building one always costs that much memory.
	 */
	public ChunkedFileV3 agentUpdateFile = new ChunkedFileV3();

	public int iReserved;
	public int iReserved2;
	public int iReserved3;
	public int iReserved4;
	public int iReserved5;
	public int iReserved6; /* Alignment patch */
	public char acReserved[] = new char[64];
	public char acReserved2[] = new char[64];
} // GENERIC INPUT
