/*
 * Describes one security policy for an adapter: address range, ports, protocol, action, IKE
 * settings and key material, with a Status. Entries chain through next, and each entry carries the
 * head of its own SecTransform chain.
 */
package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

public class SecPolicyEntry implements IsSerializable
{
	public int iAdapterNumber;
	public int iPolicyKind;
	public int iPriority;
	public IPAddr SourceAddr = new IPAddr();
	public IPAddr DestStartAddr = new IPAddr();
	public IPAddr DestEndAddr = new IPAddr();
	public int iAction;
	public int iProtocol;
	public int iDestPort;
	public int iDestType;
	public int iNumberOfTransforms;
	/**
	 * Head of a chain linked by SecTransform.next; iNumberOfTransforms is set by whoever fills the
	 * entry and is not checked against the chain here.
	 */
	public SecTransform TransformEntry;
/* IKE parameters */
	public int iIKEMode;
	public short wIKEPFS;
	public short wIKEDirection;
	public int iPreSharedKeyLen;
	public int iEncryptedPreSharedKeyLen;
	/**
	 * Key buffers have fixed capacity (64 here, 32 for the encrypt key, IV and auth key) while the
	 * matching Len fields give how much is used, so a longer key cannot be held.
	 */
	public char acPreSharedKey[] = new char[64];
/* Auto-ipsec */
	public short wAutoIPSec;
/* New Policies */
	public int iSourcePort;
	public int iEncryptKeyLen;
	public char acEncryptKey[] = new char[32];
	public int iEncryptIVLen;
	public char acEncryptIV[] = new char[32];
	
	public int iAuthKeyLen;
	public char acAuthKey[] = new char[32];
	public int iSPI;
	public int iAssociatedIKEPolicy;
/* Status Info */
	public int iSAControl;
	public int iChangeBitMap;
/* Tunnel Address */
	public IPAddr TunnelIPAddr = new IPAddr();

	/**
	 * Next policy in the chain; SecurityPolicyList holds the first one and a null next ends it.
	 */
	public SecPolicyEntry next;
	
	public char acReserved[] = new char[64];
	public Status status = new Status();
	public int iReserved;
}
