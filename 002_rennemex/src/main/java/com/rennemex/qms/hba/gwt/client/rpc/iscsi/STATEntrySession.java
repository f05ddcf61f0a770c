/*
 * Holds one snapshot of per-session counters as a GWT RPC payload; it has no methods, so every
 * value is read and written directly through public fields. Each counter is an eight-byte array
 * allocated at construction. The counters are grouped into session totals, per-PDU-type transmit
 * and receive counts, status, reject, logout and async tallies, and reserved slots, followed by a
 * Status block. GWT RPC serializes these fields themselves, so renaming, adding or retyping one
 * changes the serialized form that client and server must share.
 */
package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * IsSerializable is the GWT marker that lets the class cross RPC; it relies on the implicit
 * no-argument constructor, so adding a constructor with parameters needs an explicit empty one
 * kept beside it.
 */
public class STATEntrySession implements IsSerializable
{
	/* Session */ 
	public byte TxCmdPDUCount[] = new byte[8];
	public byte TxResponsePDUCount[] = new byte[8];
	public byte RxResponsePDUCount[] = new byte[8];
	public byte RxCmdPDUCount[] = new byte[8];
	public byte TxDataOctetCount[] = new byte[8];
	public byte RxDataOctetCount[] = new byte[8];
	/**
	 * Error tallies use the same eight-byte form as the traffic counts, so the same conversion
	 * applies to them.
	 */
	public byte HeaderDigestErrorCount[] = new byte[8];
	public byte DataDigestErrorCount[] = new byte[8];
	public byte ConnectTimeoutErrorCount[] = new byte[8];
	public byte FramingErrorCount[] = new byte[8];

	/* Connection */
	
/* 
	iSCSI Tx packet counts
*/	
	
	public byte TxNopOutPDUCount[] = new byte[8];
	public byte TxSCSICmdPDUCount[] = new byte[8];
	public byte TxSCSITMgmtCmdPDUCount[] = new byte[8];
	public byte TxLoginCmdPDUCount[] = new byte[8];
	public byte TxTextCmdPDUCount[] = new byte[8];
	public byte TxSCSIDataWritePDUCount[] = new byte[8];
	public byte TxLogoutCmdPDUCount[] = new byte[8];
	public byte TxSNACKRequestPDUCount[] = new byte[8];
	
/* 
	iSCSI Rx packet counts
*/	
	public byte RxNopInPDUCount[] = new byte[8];
	public byte RxISCSIResponsePDUCount[] = new byte[8];
	public byte RxSCSITMgmtResponsePDUCount[] = new byte[8];
	public byte RxLoginResponsePDUCount[] = new byte[8];
	public byte RxTextResponsePDUCount[] = new byte[8];
	public byte RxSCSIDataReadPDUCount[] = new byte[8];
	public byte RxLogoutResponsePDUCount[] = new byte[8];
	public byte RxR2TPDUCount[] = new byte[8];
	public byte RxAsyncPDUCount[] = new byte[8];
	public byte RxRejectDUCount[] = new byte[8];

/* 
	All iSCSI Tx packet counts
*/	

	public byte TxNopInPDUCount[] = new byte[8];
	public byte TxSCSIResponsePDUCount[] = new byte[8];
	public byte TxSCSITMgmtResponsePDUCount[] = new byte[8];
	public byte TxLoginResponsePDUCount[] = new byte[8];
	public byte TxTextResponsePDUCount[] = new byte[8];
	public byte TxSCSIDataReadPDUCount[] = new byte[8];
	public byte TxLogoutResponsePDUCount[] = new byte[8];
	public byte TxR2TPDUCount[] = new byte[8];
	public byte TxAsyncPDUCount[] = new byte[8];
	public byte TxRejectDUCount[] = new byte[8];
	
/* 
	All iSCSI Rx packet counts
*/	
	public byte RxNopOutPDUCount[] = new byte[8];
	public byte RxSCSICmdPDUCount[] = new byte[8];
	public byte RxSCSITMgmtCmdPDUCount[] = new byte[8];
	public byte RxLoginCmdPDUCount[] = new byte[8];
	public byte RxTextCmdPDUCount[] = new byte[8];
	public byte RxSCSIDataWritePDUCount[] = new byte[8];
	public byte RxLogoutCmdPDUCount[] = new byte[8];
	public byte RxSNACKRequestPDUCount[] = new byte[8];
/*
	Per Adapter Httpd statistics
*/
	public byte TxStatusAuthenticatedCount[] = new byte[8];
	public byte TxStatusMoveTempCount[] = new byte[8];
	public byte TxStatusMovePermCount[] = new byte[8];
	public byte TxStatusProxyCount[] = new byte[8];
	public byte TxStatusAuthenFailureCount[] = new byte[8];
	public byte TxStatusForbiddenCount[] = new byte[8];
	public byte TxStatusNotFoundCount[] = new byte[8];
	public byte TxStatusRemovedCount[] = new byte[8];
	public byte TxStatusConflictCount[] = new byte[8];
	public byte TxStatusTargetErrorCount[] = new byte[8];
	public byte TxStatusUnAvailableCount[] = new byte[8];
	public byte TxStatusBadVersionCount[] = new byte[8];
/*
	Per Adapter Reject statistics
*/
	public byte TxRejectFormatCount[] = new byte[8];
	public byte TxRejectHeaderDigestCount[] = new byte[8];
	public byte TxRejectDataDigestCount[] = new byte[8];
	public byte TxRejectDataSNACKCount[] = new byte[8];
	public byte TxRejectRestartCount[] = new byte[8];
	public byte TxRejectFullFeatureCount[] = new byte[8];
/*
	Per Adapter Logout statistics
*/
	public byte TxLogoutSessionCloseCount[] = new byte[8];	
	public byte TxLogoutConnRecoveryCount[] = new byte[8];	
	public byte TxLogoutTargetRequestCount[] = new byte[8];	
/*
	Aync msg statistics
*/	
	public byte TxAsyncTargetResetCount[] = new byte[8];
	public byte TxAsyncLogoutRequestCount[] = new byte[8];
	public byte TxAsyncConnDropCount[] = new byte[8];
/*
	Per Adapter Httpd statistics
*/
	public byte RxStatusAuthenticateCount[] = new byte[8];
	public byte RxStatusMoveTempCount[] = new byte[8];
	public byte RxStatusMovePermCount[] = new byte[8];
	public byte RxStatusProxyCount[] = new byte[8];
	public byte RxStatusAuthFailCount[] = new byte[8];
	public byte RxStatusForbiddenCount[] = new byte[8];
	public byte RxStatusNotFoundCount[] = new byte[8];
	public byte RxStatusRemovedCount[] = new byte[8];
	public byte RxStatusConflictCount[] = new byte[8];
	public byte RxStatusTargetErrorCount[] = new byte[8];
	public byte RxStatusUnAvailableCount[] = new byte[8];
	public byte RxStatusBadVersionCount[] = new byte[8];
/*
	Per Adapter Reject statistics
*/
	public byte RxRejectFormatCount[] = new byte[8];
	public byte RxRejectHeaderDigestCount[] = new byte[8];
	public byte RxRejectDataDigestCount[] = new byte[8];
	public byte RxRejectDataSNACKCount[] = new byte[8];
	public byte RxRejectRestartCount[] = new byte[8];
	public byte RxRejectFullFeatureCount[] = new byte[8];
/*
	Per Adapter Logout statistics
*/
	public byte RxLogoutSessionCount[] = new byte[8];
	public byte RxLogoutConnRecoveryCount[] = new byte[8];
	public byte RxLogoutTargetRequestCount[] = new byte[8];
/*
	Aync msg statistics
*/
	public byte RxAsyncTargetResetCount[] = new byte[8];
	public byte RxAsyncLogoutRequestCount[] = new byte[8];
	public byte RxAsyncConnDropCount[] = new byte[8];
	
/* Session Reserved */
	public byte reservedCounter1[] = new byte[8];
	public byte reservedCounter2[] = new byte[8];
	public byte reservedCounter3[] = new byte[8];
	public byte reservedCounter4[] = new byte[8];
	public byte reservedCounter5[] = new byte[8];
	public byte reservedCounter6[] = new byte[8];
	public byte reservedCounter7[] = new byte[8];
	public byte reservedCounter8[] = new byte[8];
	public byte reservedCounter9[] = new byte[8];
	public byte reservedCounter10[] = new byte[8];
	
	/**
	 * Numeric code plus text, created eagerly so it can be filled without a null check.
	 */
	public Status status = new Status();
	public char acReserved[] = new char[64];
	public int iReserved;
}
