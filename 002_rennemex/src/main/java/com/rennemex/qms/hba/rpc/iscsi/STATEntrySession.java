/*
 * Carries one block of session counters across an XDR-based RPC link, converting between public
 * Java fields and an XDRStream in a fixed sequence. The fields hold the data: 104 eight-byte
 * counters, a nested Status, a 64-entry char array and an int. xdr_encode writes them to the
 * stream, and xdr_decode reads them back in exactly the same sequence. The declaration order, the
 * encode order and the decode order together define the layout. Callers fill the fields before
 * encoding, or decode first and then read the fields. The class has no other methods.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Implements XDRType through the xdr_encode/xdr_decode pair, whose two bodies mirror each other
 * line for line. Any field that is added, removed or moved has to change in both methods at the
 * same position. Otherwise the decoder reads every later value from the wrong offset.
 */
public class STATEntrySession   implements XDRType {
 	  /**
 	   * Each counter is kept as eight raw bytes rather than a Java long, so no signed conversion
 	   * happens in this class. A value above 2^63-1 passes through untouched, and turning the
 	   * bytes into a number is left to whoever reads the field. Every array starts as eight zero
 	   * bytes, so a freshly built object encodes all counters as zero.
 	   */
 	  public  byte [] TxCmdPDUCount=new byte[8]; /* unsigned long long */
 	  public  byte [] TxResponsePDUCount=new byte[8]; /* unsigned long long */
 	  public  byte [] RxResponsePDUCount=new byte[8]; /* unsigned long long */
 	  public  byte [] RxCmdPDUCount=new byte[8]; /* unsigned long long */
 	  public  byte [] TxDataOctetCount=new byte[8]; /* unsigned long long */
 	  public  byte [] RxDataOctetCount=new byte[8]; /* unsigned long long */
 	  public  byte [] HeaderDigestErrorCount=new byte[8]; /* unsigned long long */
 	  public  byte [] DataDigestErrorCount=new byte[8]; /* unsigned long long */
 	  public  byte [] ConnectTimeoutErrorCount=new byte[8]; /* unsigned long long */
 	  public  byte [] FramingErrorCount=new byte[8]; /* unsigned long long */
 	  public  byte [] TxNopOutPDUCount=new byte[8]; /* unsigned long long */
 	  public  byte [] TxSCSICmdPDUCount=new byte[8]; /* unsigned long long */
 	  public  byte [] TxSCSITMgmtCmdPDUCount=new byte[8]; /* unsigned long long */
 	  public  byte [] TxLoginCmdPDUCount=new byte[8]; /* unsigned long long */
 	  public  byte [] TxTextCmdPDUCount=new byte[8]; /* unsigned long long */
 	  public  byte [] TxSCSIDataWritePDUCount=new byte[8]; /* unsigned long long */
 	  public  byte [] TxLogoutCmdPDUCount=new byte[8]; /* unsigned long long */
 	  public  byte [] TxSNACKRequestPDUCount=new byte[8]; /* unsigned long long */
 	  public  byte [] RxNopInPDUCount=new byte[8]; /* unsigned long long */
 	  public  byte [] RxISCSIResponsePDUCount=new byte[8]; /* unsigned long long */
 	  public  byte [] RxSCSITMgmtResponsePDUCount=new byte[8]; /* unsigned long long */
 	  public  byte [] RxLoginResponsePDUCount=new byte[8]; /* unsigned long long */
 	  public  byte [] RxTextResponsePDUCount=new byte[8]; /* unsigned long long */
 	  public  byte [] RxSCSIDataReadPDUCount=new byte[8]; /* unsigned long long */
 	  public  byte [] RxLogoutResponsePDUCount=new byte[8]; /* unsigned long long */
 	  public  byte [] RxR2TPDUCount=new byte[8]; /* unsigned long long */
 	  public  byte [] RxAsyncPDUCount=new byte[8]; /* unsigned long long */
 	  public  byte [] RxRejectDUCount=new byte[8]; /* unsigned long long */
 	  /**
 	   * TxNopInPDUCount through TxRejectDUCount mirror the Rx group that runs from RxNopInPDUCount
 	   * to RxRejectDUCount, with one spelling difference: RxISCSIResponsePDUCount against
 	   * TxSCSIResponsePDUCount.
 	   */
 	  public  byte [] TxNopInPDUCount=new byte[8]; /* unsigned long long */
 	  public  byte [] TxSCSIResponsePDUCount=new byte[8]; /* unsigned long long */
 	  public  byte [] TxSCSITMgmtResponsePDUCount=new byte[8]; /* unsigned long long */
 	  public  byte [] TxLoginResponsePDUCount=new byte[8]; /* unsigned long long */
 	  public  byte [] TxTextResponsePDUCount=new byte[8]; /* unsigned long long */
 	  public  byte [] TxSCSIDataReadPDUCount=new byte[8]; /* unsigned long long */
 	  public  byte [] TxLogoutResponsePDUCount=new byte[8]; /* unsigned long long */
 	  public  byte [] TxR2TPDUCount=new byte[8]; /* unsigned long long */
 	  public  byte [] TxAsyncPDUCount=new byte[8]; /* unsigned long long */
 	  public  byte [] TxRejectDUCount=new byte[8]; /* unsigned long long */
 	  /**
 	   * RxNopOutPDUCount through RxSNACKRequestPDUCount mirror TxNopOutPDUCount through
 	   * TxSNACKRequestPDUCount in the same order.
 	   */
 	  public  byte [] RxNopOutPDUCount=new byte[8]; /* unsigned long long */
 	  public  byte [] RxSCSICmdPDUCount=new byte[8]; /* unsigned long long */
 	  public  byte [] RxSCSITMgmtCmdPDUCount=new byte[8]; /* unsigned long long */
 	  public  byte [] RxLoginCmdPDUCount=new byte[8]; /* unsigned long long */
 	  public  byte [] RxTextCmdPDUCount=new byte[8]; /* unsigned long long */
 	  public  byte [] RxSCSIDataWritePDUCount=new byte[8]; /* unsigned long long */
 	  public  byte [] RxLogoutCmdPDUCount=new byte[8]; /* unsigned long long */
 	  public  byte [] RxSNACKRequestPDUCount=new byte[8]; /* unsigned long long */
 	  /**
 	   * The Status, Reject, Logout and Async counters that follow come in Tx/Rx pairs, but the
 	   * pairs are not adjacent. All Tx ones, up to TxAsyncConnDropCount, precede all Rx ones, and
 	   * both codec methods repeat this split. A few pair names differ, for example
 	   * TxLogoutSessionCloseCount against RxLogoutSessionCount and TxStatusAuthenticatedCount
 	   * against RxStatusAuthenticateCount.
 	   */
 	  public  byte [] TxStatusAuthenticatedCount=new byte[8]; /* unsigned long long */
 	  public  byte [] TxStatusMoveTempCount=new byte[8]; /* unsigned long long */
 	  public  byte [] TxStatusMovePermCount=new byte[8]; /* unsigned long long */
 	  public  byte [] TxStatusProxyCount=new byte[8]; /* unsigned long long */
 	  public  byte [] TxStatusAuthenFailureCount=new byte[8]; /* unsigned long long */
 	  public  byte [] TxStatusForbiddenCount=new byte[8]; /* unsigned long long */
 	  public  byte [] TxStatusNotFoundCount=new byte[8]; /* unsigned long long */
 	  public  byte [] TxStatusRemovedCount=new byte[8]; /* unsigned long long */
 	  public  byte [] TxStatusConflictCount=new byte[8]; /* unsigned long long */
 	  public  byte [] TxStatusTargetErrorCount=new byte[8]; /* unsigned long long */
 	  public  byte [] TxStatusUnAvailableCount=new byte[8]; /* unsigned long long */
 	  public  byte [] TxStatusBadVersionCount=new byte[8]; /* unsigned long long */
 	  public  byte [] TxRejectFormatCount=new byte[8]; /* unsigned long long */
 	  public  byte [] TxRejectHeaderDigestCount=new byte[8]; /* unsigned long long */
 	  public  byte [] TxRejectDataDigestCount=new byte[8]; /* unsigned long long */
 	  public  byte [] TxRejectDataSNACKCount=new byte[8]; /* unsigned long long */
 	  public  byte [] TxRejectRestartCount=new byte[8]; /* unsigned long long */
 	  public  byte [] TxRejectFullFeatureCount=new byte[8]; /* unsigned long long */
 	  public  byte [] TxLogoutSessionCloseCount=new byte[8]; /* unsigned long long */
 	  public  byte [] TxLogoutConnRecoveryCount=new byte[8]; /* unsigned long long */
 	  public  byte [] TxLogoutTargetRequestCount=new byte[8]; /* unsigned long long */
 	  public  byte [] TxAsyncTargetResetCount=new byte[8]; /* unsigned long long */
 	  public  byte [] TxAsyncLogoutRequestCount=new byte[8]; /* unsigned long long */
 	  public  byte [] TxAsyncConnDropCount=new byte[8]; /* unsigned long long */
 	  public  byte [] RxStatusAuthenticateCount=new byte[8]; /* unsigned long long */
 	  public  byte [] RxStatusMoveTempCount=new byte[8]; /* unsigned long long */
 	  public  byte [] RxStatusMovePermCount=new byte[8]; /* unsigned long long */
 	  public  byte [] RxStatusProxyCount=new byte[8]; /* unsigned long long */
 	  public  byte [] RxStatusAuthFailCount=new byte[8]; /* unsigned long long */
 	  public  byte [] RxStatusForbiddenCount=new byte[8]; /* unsigned long long */
 	  public  byte [] RxStatusNotFoundCount=new byte[8]; /* unsigned long long */
 	  public  byte [] RxStatusRemovedCount=new byte[8]; /* unsigned long long */
 	  public  byte [] RxStatusConflictCount=new byte[8]; /* unsigned long long */
 	  public  byte [] RxStatusTargetErrorCount=new byte[8]; /* unsigned long long */
 	  public  byte [] RxStatusUnAvailableCount=new byte[8]; /* unsigned long long */
 	  public  byte [] RxStatusBadVersionCount=new byte[8]; /* unsigned long long */
 	  public  byte [] RxRejectFormatCount=new byte[8]; /* unsigned long long */
 	  public  byte [] RxRejectHeaderDigestCount=new byte[8]; /* unsigned long long */
 	  public  byte [] RxRejectDataDigestCount=new byte[8]; /* unsigned long long */
 	  public  byte [] RxRejectDataSNACKCount=new byte[8]; /* unsigned long long */
 	  public  byte [] RxRejectRestartCount=new byte[8]; /* unsigned long long */
 	  public  byte [] RxRejectFullFeatureCount=new byte[8]; /* unsigned long long */
 	  public  byte [] RxLogoutSessionCount=new byte[8]; /* unsigned long long */
 	  public  byte [] RxLogoutConnRecoveryCount=new byte[8]; /* unsigned long long */
 	  public  byte [] RxLogoutTargetRequestCount=new byte[8]; /* unsigned long long */
 	  public  byte [] RxAsyncTargetResetCount=new byte[8]; /* unsigned long long */
 	  public  byte [] RxAsyncLogoutRequestCount=new byte[8]; /* unsigned long long */
 	  public  byte [] RxAsyncConnDropCount=new byte[8]; /* unsigned long long */
 	  /**
 	   * The ten reserved counters carry no meaning in this class but still take 10 × 8 = 80 bytes
 	   * of counter data in the stream. Removing them would shift status and everything after it.
 	   */
 	  public  byte [] reservedCounter1=new byte[8]; /* unsigned long long */
 	  public  byte [] reservedCounter2=new byte[8]; /* unsigned long long */
 	  public  byte [] reservedCounter3=new byte[8]; /* unsigned long long */
 	  public  byte [] reservedCounter4=new byte[8]; /* unsigned long long */
 	  public  byte [] reservedCounter5=new byte[8]; /* unsigned long long */
 	  public  byte [] reservedCounter6=new byte[8]; /* unsigned long long */
 	  public  byte [] reservedCounter7=new byte[8]; /* unsigned long long */
 	  public  byte [] reservedCounter8=new byte[8]; /* unsigned long long */
 	  public  byte [] reservedCounter9=new byte[8]; /* unsigned long long */
 	  public  byte [] reservedCounter10=new byte[8]; /* unsigned long long */
 	  /**
 	   * Encoded inline right after the last counter; its own xdr_encode/xdr_decode decide how much
 	   * of the stream it takes.
 	   */
 	  public  Status  status=new  Status();
 	  /**
 	   * Must hold at least 64 entries when encoding, because xdr_encode indexes positions 0 to 63
 	   * without looking at the length. A shorter array throws ArrayIndexOutOfBoundsException after
 	   * the counters and status have already been written to the stream. Entries past index 63 are
 	   * never sent.
 	   */
 	  public  char [] acReserved=new char[64]; /* char */
 	  /**
 	   * Last item of the structure, written and read after the 64 chars.
 	   */
 	  public  int  iReserved=0; /* int */
 	  
	/**
	 * Writes the structure in declaration order: 104 opaque items of 8 bytes, then status, then 64
	 * chars, then iReserved. Nothing is checked or copied beforehand, so the stream receives
	 * whatever the public fields hold at the moment of the call.
	 */
	public void xdr_encode(XDRStream xdrs)
	{
	  // Loop index used only by the 64-char loop near the end.
	  int i;
       // The length argument is the constant 8, not TxCmdPDUCount.length, so each counter is sent
       // as a fixed 8-byte item. With 104 such calls, the counter block is 104 × 8 = 832 bytes of
       // data before status.
       xdrs.xdr_encode_opaque(TxCmdPDUCount, 8);
       xdrs.xdr_encode_opaque(TxResponsePDUCount, 8);
       xdrs.xdr_encode_opaque(RxResponsePDUCount, 8);
       xdrs.xdr_encode_opaque(RxCmdPDUCount, 8);
       xdrs.xdr_encode_opaque(TxDataOctetCount, 8);
       xdrs.xdr_encode_opaque(RxDataOctetCount, 8);
       xdrs.xdr_encode_opaque(HeaderDigestErrorCount, 8);
       xdrs.xdr_encode_opaque(DataDigestErrorCount, 8);
       xdrs.xdr_encode_opaque(ConnectTimeoutErrorCount, 8);
       xdrs.xdr_encode_opaque(FramingErrorCount, 8);
       xdrs.xdr_encode_opaque(TxNopOutPDUCount, 8);
       xdrs.xdr_encode_opaque(TxSCSICmdPDUCount, 8);
       xdrs.xdr_encode_opaque(TxSCSITMgmtCmdPDUCount, 8);
       xdrs.xdr_encode_opaque(TxLoginCmdPDUCount, 8);
       xdrs.xdr_encode_opaque(TxTextCmdPDUCount, 8);
       xdrs.xdr_encode_opaque(TxSCSIDataWritePDUCount, 8);
       xdrs.xdr_encode_opaque(TxLogoutCmdPDUCount, 8);
       xdrs.xdr_encode_opaque(TxSNACKRequestPDUCount, 8);
       xdrs.xdr_encode_opaque(RxNopInPDUCount, 8);
       xdrs.xdr_encode_opaque(RxISCSIResponsePDUCount, 8);
       xdrs.xdr_encode_opaque(RxSCSITMgmtResponsePDUCount, 8);
       xdrs.xdr_encode_opaque(RxLoginResponsePDUCount, 8);
       xdrs.xdr_encode_opaque(RxTextResponsePDUCount, 8);
       xdrs.xdr_encode_opaque(RxSCSIDataReadPDUCount, 8);
       xdrs.xdr_encode_opaque(RxLogoutResponsePDUCount, 8);
       xdrs.xdr_encode_opaque(RxR2TPDUCount, 8);
       xdrs.xdr_encode_opaque(RxAsyncPDUCount, 8);
       xdrs.xdr_encode_opaque(RxRejectDUCount, 8);
       xdrs.xdr_encode_opaque(TxNopInPDUCount, 8);
       xdrs.xdr_encode_opaque(TxSCSIResponsePDUCount, 8);
       xdrs.xdr_encode_opaque(TxSCSITMgmtResponsePDUCount, 8);
       xdrs.xdr_encode_opaque(TxLoginResponsePDUCount, 8);
       xdrs.xdr_encode_opaque(TxTextResponsePDUCount, 8);
       xdrs.xdr_encode_opaque(TxSCSIDataReadPDUCount, 8);
       xdrs.xdr_encode_opaque(TxLogoutResponsePDUCount, 8);
       xdrs.xdr_encode_opaque(TxR2TPDUCount, 8);
       xdrs.xdr_encode_opaque(TxAsyncPDUCount, 8);
       xdrs.xdr_encode_opaque(TxRejectDUCount, 8);
       xdrs.xdr_encode_opaque(RxNopOutPDUCount, 8);
       xdrs.xdr_encode_opaque(RxSCSICmdPDUCount, 8);
       xdrs.xdr_encode_opaque(RxSCSITMgmtCmdPDUCount, 8);
       xdrs.xdr_encode_opaque(RxLoginCmdPDUCount, 8);
       xdrs.xdr_encode_opaque(RxTextCmdPDUCount, 8);
       xdrs.xdr_encode_opaque(RxSCSIDataWritePDUCount, 8);
       xdrs.xdr_encode_opaque(RxLogoutCmdPDUCount, 8);
       xdrs.xdr_encode_opaque(RxSNACKRequestPDUCount, 8);
       xdrs.xdr_encode_opaque(TxStatusAuthenticatedCount, 8);
       xdrs.xdr_encode_opaque(TxStatusMoveTempCount, 8);
       xdrs.xdr_encode_opaque(TxStatusMovePermCount, 8);
       xdrs.xdr_encode_opaque(TxStatusProxyCount, 8);
       xdrs.xdr_encode_opaque(TxStatusAuthenFailureCount, 8);
       xdrs.xdr_encode_opaque(TxStatusForbiddenCount, 8);
       xdrs.xdr_encode_opaque(TxStatusNotFoundCount, 8);
       xdrs.xdr_encode_opaque(TxStatusRemovedCount, 8);
       xdrs.xdr_encode_opaque(TxStatusConflictCount, 8);
       xdrs.xdr_encode_opaque(TxStatusTargetErrorCount, 8);
       xdrs.xdr_encode_opaque(TxStatusUnAvailableCount, 8);
       xdrs.xdr_encode_opaque(TxStatusBadVersionCount, 8);
       xdrs.xdr_encode_opaque(TxRejectFormatCount, 8);
       xdrs.xdr_encode_opaque(TxRejectHeaderDigestCount, 8);
       xdrs.xdr_encode_opaque(TxRejectDataDigestCount, 8);
       xdrs.xdr_encode_opaque(TxRejectDataSNACKCount, 8);
       xdrs.xdr_encode_opaque(TxRejectRestartCount, 8);
       xdrs.xdr_encode_opaque(TxRejectFullFeatureCount, 8);
       xdrs.xdr_encode_opaque(TxLogoutSessionCloseCount, 8);
       xdrs.xdr_encode_opaque(TxLogoutConnRecoveryCount, 8);
       xdrs.xdr_encode_opaque(TxLogoutTargetRequestCount, 8);
       xdrs.xdr_encode_opaque(TxAsyncTargetResetCount, 8);
       xdrs.xdr_encode_opaque(TxAsyncLogoutRequestCount, 8);
       xdrs.xdr_encode_opaque(TxAsyncConnDropCount, 8);
       xdrs.xdr_encode_opaque(RxStatusAuthenticateCount, 8);
       xdrs.xdr_encode_opaque(RxStatusMoveTempCount, 8);
       xdrs.xdr_encode_opaque(RxStatusMovePermCount, 8);
       xdrs.xdr_encode_opaque(RxStatusProxyCount, 8);
       xdrs.xdr_encode_opaque(RxStatusAuthFailCount, 8);
       xdrs.xdr_encode_opaque(RxStatusForbiddenCount, 8);
       xdrs.xdr_encode_opaque(RxStatusNotFoundCount, 8);
       xdrs.xdr_encode_opaque(RxStatusRemovedCount, 8);
       xdrs.xdr_encode_opaque(RxStatusConflictCount, 8);
       xdrs.xdr_encode_opaque(RxStatusTargetErrorCount, 8);
       xdrs.xdr_encode_opaque(RxStatusUnAvailableCount, 8);
       xdrs.xdr_encode_opaque(RxStatusBadVersionCount, 8);
       xdrs.xdr_encode_opaque(RxRejectFormatCount, 8);
       xdrs.xdr_encode_opaque(RxRejectHeaderDigestCount, 8);
       xdrs.xdr_encode_opaque(RxRejectDataDigestCount, 8);
       xdrs.xdr_encode_opaque(RxRejectDataSNACKCount, 8);
       xdrs.xdr_encode_opaque(RxRejectRestartCount, 8);
       xdrs.xdr_encode_opaque(RxRejectFullFeatureCount, 8);
       xdrs.xdr_encode_opaque(RxLogoutSessionCount, 8);
       xdrs.xdr_encode_opaque(RxLogoutConnRecoveryCount, 8);
       xdrs.xdr_encode_opaque(RxLogoutTargetRequestCount, 8);
       xdrs.xdr_encode_opaque(RxAsyncTargetResetCount, 8);
       xdrs.xdr_encode_opaque(RxAsyncLogoutRequestCount, 8);
       xdrs.xdr_encode_opaque(RxAsyncConnDropCount, 8);
       // The reserved counters are written like the named ones, which keeps the decoder's reads of
       // status and later items aligned.
       xdrs.xdr_encode_opaque(reservedCounter1, 8);
       xdrs.xdr_encode_opaque(reservedCounter2, 8);
       xdrs.xdr_encode_opaque(reservedCounter3, 8);
       xdrs.xdr_encode_opaque(reservedCounter4, 8);
       xdrs.xdr_encode_opaque(reservedCounter5, 8);
       xdrs.xdr_encode_opaque(reservedCounter6, 8);
       xdrs.xdr_encode_opaque(reservedCounter7, 8);
       xdrs.xdr_encode_opaque(reservedCounter8, 8);
       xdrs.xdr_encode_opaque(reservedCounter9, 8);
       xdrs.xdr_encode_opaque(reservedCounter10, 8);
       // status must be non-null here, since the call is made on it directly. It sits between the
       // counters and acReserved, so xdr_decode calls Status.xdr_decode at the same point.
       status.xdr_encode(xdrs);
       // Each char is written with its own call rather than as one opaque block. acReserved[0]
       // goes first and acReserved[63] goes last, immediately before iReserved.
       for (i = 0; i < 64; ++i) {
           xdrs.xdr_encode_char( acReserved[i]);
       }
      // Final item; xdr_decode reads it last with xdr_decode_int.
      xdrs.xdr_encode_int(iReserved);	

       return;
	}

	/**
	 * Reads the structure back in the exact order xdr_encode wrote it. Each counter field is
	 * reassigned to the array the stream returns, and status and acReserved are replaced by new
	 * objects instead of being filled in place. A reference taken to the old Status or the old
	 * char array before the call therefore keeps the old values. An RPCError from the stream
	 * propagates out. If it occurs partway, the fields assigned before the failure already hold
	 * new data, while the rest keep their previous contents.
	 */
	public void xdr_decode(XDRStream xdrs) throws RPCError
	{
	  int i;
      // Each call consumes one 8-byte item, and the returned array becomes the field's value. The
      // reads follow the same 104-step sequence as the writes, so a mismatch at any line shifts
      // every later counter.
      TxCmdPDUCount=xdrs.xdr_decode_opaque(8);
      TxResponsePDUCount=xdrs.xdr_decode_opaque(8);
      RxResponsePDUCount=xdrs.xdr_decode_opaque(8);
      RxCmdPDUCount=xdrs.xdr_decode_opaque(8);
      TxDataOctetCount=xdrs.xdr_decode_opaque(8);
      RxDataOctetCount=xdrs.xdr_decode_opaque(8);
      HeaderDigestErrorCount=xdrs.xdr_decode_opaque(8);
      DataDigestErrorCount=xdrs.xdr_decode_opaque(8);
      ConnectTimeoutErrorCount=xdrs.xdr_decode_opaque(8);
      FramingErrorCount=xdrs.xdr_decode_opaque(8);
      TxNopOutPDUCount=xdrs.xdr_decode_opaque(8);
      TxSCSICmdPDUCount=xdrs.xdr_decode_opaque(8);
      TxSCSITMgmtCmdPDUCount=xdrs.xdr_decode_opaque(8);
      TxLoginCmdPDUCount=xdrs.xdr_decode_opaque(8);
      TxTextCmdPDUCount=xdrs.xdr_decode_opaque(8);
      TxSCSIDataWritePDUCount=xdrs.xdr_decode_opaque(8);
      TxLogoutCmdPDUCount=xdrs.xdr_decode_opaque(8);
      TxSNACKRequestPDUCount=xdrs.xdr_decode_opaque(8);
      RxNopInPDUCount=xdrs.xdr_decode_opaque(8);
      RxISCSIResponsePDUCount=xdrs.xdr_decode_opaque(8);
      RxSCSITMgmtResponsePDUCount=xdrs.xdr_decode_opaque(8);
      RxLoginResponsePDUCount=xdrs.xdr_decode_opaque(8);
      RxTextResponsePDUCount=xdrs.xdr_decode_opaque(8);
      RxSCSIDataReadPDUCount=xdrs.xdr_decode_opaque(8);
      RxLogoutResponsePDUCount=xdrs.xdr_decode_opaque(8);
      RxR2TPDUCount=xdrs.xdr_decode_opaque(8);
      RxAsyncPDUCount=xdrs.xdr_decode_opaque(8);
      RxRejectDUCount=xdrs.xdr_decode_opaque(8);
      TxNopInPDUCount=xdrs.xdr_decode_opaque(8);
      TxSCSIResponsePDUCount=xdrs.xdr_decode_opaque(8);
      TxSCSITMgmtResponsePDUCount=xdrs.xdr_decode_opaque(8);
      TxLoginResponsePDUCount=xdrs.xdr_decode_opaque(8);
      TxTextResponsePDUCount=xdrs.xdr_decode_opaque(8);
      TxSCSIDataReadPDUCount=xdrs.xdr_decode_opaque(8);
      TxLogoutResponsePDUCount=xdrs.xdr_decode_opaque(8);
      TxR2TPDUCount=xdrs.xdr_decode_opaque(8);
      TxAsyncPDUCount=xdrs.xdr_decode_opaque(8);
      TxRejectDUCount=xdrs.xdr_decode_opaque(8);
      RxNopOutPDUCount=xdrs.xdr_decode_opaque(8);
      RxSCSICmdPDUCount=xdrs.xdr_decode_opaque(8);
      RxSCSITMgmtCmdPDUCount=xdrs.xdr_decode_opaque(8);
      RxLoginCmdPDUCount=xdrs.xdr_decode_opaque(8);
      RxTextCmdPDUCount=xdrs.xdr_decode_opaque(8);
      RxSCSIDataWritePDUCount=xdrs.xdr_decode_opaque(8);
      RxLogoutCmdPDUCount=xdrs.xdr_decode_opaque(8);
      RxSNACKRequestPDUCount=xdrs.xdr_decode_opaque(8);
      TxStatusAuthenticatedCount=xdrs.xdr_decode_opaque(8);
      TxStatusMoveTempCount=xdrs.xdr_decode_opaque(8);
      TxStatusMovePermCount=xdrs.xdr_decode_opaque(8);
      TxStatusProxyCount=xdrs.xdr_decode_opaque(8);
      TxStatusAuthenFailureCount=xdrs.xdr_decode_opaque(8);
      TxStatusForbiddenCount=xdrs.xdr_decode_opaque(8);
      TxStatusNotFoundCount=xdrs.xdr_decode_opaque(8);
      TxStatusRemovedCount=xdrs.xdr_decode_opaque(8);
      TxStatusConflictCount=xdrs.xdr_decode_opaque(8);
      TxStatusTargetErrorCount=xdrs.xdr_decode_opaque(8);
      TxStatusUnAvailableCount=xdrs.xdr_decode_opaque(8);
      TxStatusBadVersionCount=xdrs.xdr_decode_opaque(8);
      TxRejectFormatCount=xdrs.xdr_decode_opaque(8);
      TxRejectHeaderDigestCount=xdrs.xdr_decode_opaque(8);
      TxRejectDataDigestCount=xdrs.xdr_decode_opaque(8);
      TxRejectDataSNACKCount=xdrs.xdr_decode_opaque(8);
      TxRejectRestartCount=xdrs.xdr_decode_opaque(8);
      TxRejectFullFeatureCount=xdrs.xdr_decode_opaque(8);
      TxLogoutSessionCloseCount=xdrs.xdr_decode_opaque(8);
      TxLogoutConnRecoveryCount=xdrs.xdr_decode_opaque(8);
      TxLogoutTargetRequestCount=xdrs.xdr_decode_opaque(8);
      TxAsyncTargetResetCount=xdrs.xdr_decode_opaque(8);
      TxAsyncLogoutRequestCount=xdrs.xdr_decode_opaque(8);
      TxAsyncConnDropCount=xdrs.xdr_decode_opaque(8);
      RxStatusAuthenticateCount=xdrs.xdr_decode_opaque(8);
      RxStatusMoveTempCount=xdrs.xdr_decode_opaque(8);
      RxStatusMovePermCount=xdrs.xdr_decode_opaque(8);
      RxStatusProxyCount=xdrs.xdr_decode_opaque(8);
      RxStatusAuthFailCount=xdrs.xdr_decode_opaque(8);
      RxStatusForbiddenCount=xdrs.xdr_decode_opaque(8);
      RxStatusNotFoundCount=xdrs.xdr_decode_opaque(8);
      RxStatusRemovedCount=xdrs.xdr_decode_opaque(8);
      RxStatusConflictCount=xdrs.xdr_decode_opaque(8);
      RxStatusTargetErrorCount=xdrs.xdr_decode_opaque(8);
      RxStatusUnAvailableCount=xdrs.xdr_decode_opaque(8);
      RxStatusBadVersionCount=xdrs.xdr_decode_opaque(8);
      RxRejectFormatCount=xdrs.xdr_decode_opaque(8);
      RxRejectHeaderDigestCount=xdrs.xdr_decode_opaque(8);
      RxRejectDataDigestCount=xdrs.xdr_decode_opaque(8);
      RxRejectDataSNACKCount=xdrs.xdr_decode_opaque(8);
      RxRejectRestartCount=xdrs.xdr_decode_opaque(8);
      RxRejectFullFeatureCount=xdrs.xdr_decode_opaque(8);
      RxLogoutSessionCount=xdrs.xdr_decode_opaque(8);
      RxLogoutConnRecoveryCount=xdrs.xdr_decode_opaque(8);
      RxLogoutTargetRequestCount=xdrs.xdr_decode_opaque(8);
      RxAsyncTargetResetCount=xdrs.xdr_decode_opaque(8);
      RxAsyncLogoutRequestCount=xdrs.xdr_decode_opaque(8);
      RxAsyncConnDropCount=xdrs.xdr_decode_opaque(8);
      // The reserved counters must be read to stay in step with the encoder. Otherwise status
      // would be decoded from counter bytes.
      reservedCounter1=xdrs.xdr_decode_opaque(8);
      reservedCounter2=xdrs.xdr_decode_opaque(8);
      reservedCounter3=xdrs.xdr_decode_opaque(8);
      reservedCounter4=xdrs.xdr_decode_opaque(8);
      reservedCounter5=xdrs.xdr_decode_opaque(8);
      reservedCounter6=xdrs.xdr_decode_opaque(8);
      reservedCounter7=xdrs.xdr_decode_opaque(8);
      reservedCounter8=xdrs.xdr_decode_opaque(8);
      reservedCounter9=xdrs.xdr_decode_opaque(8);
      reservedCounter10=xdrs.xdr_decode_opaque(8);
      // A new Status is built before decoding, so values from an earlier decode never carry over,
      // and a previously null status field causes no error here.
      status= new  Status();
      status.xdr_decode(xdrs);
       // A fresh 64-entry array gives the decoded object exactly 64 entries, whatever length the
       // field had before. The object can then be passed straight back to xdr_encode.
       acReserved=new char[64];
       // Reads one char per call, 64 calls in all, matching the per-char writes in xdr_encode.
       for (i = 0; i < 64; ++i) {
          acReserved[i]=xdrs.xdr_decode_char();
       }
      // Last read of the structure; any bytes the stream holds after iReserved are left for the
      // caller.
      iReserved=xdrs.xdr_decode_int();	

       return;
	}
}
