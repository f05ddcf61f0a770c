package com.rennemex.qms.hba.gwt.client.iscsi.host;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.model.CHAPTableEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.model.iSCSIStats;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.CHAPEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.HBAParameters;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.HBAParametersV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.ISCSIDevice;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.ISCSIDeviceV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.STATEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.STATEntryExtended;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.STATEntryExtendedV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.Security;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SetCHAP;
import com.rennemex.qms.hba.gwt.client.util.Utilities;

/*

Class to convert the HBA, Device CHAP entries back to the rpc structures.
*/
public class RpcDataTranforms {
	private static RpcHost m_RHost = null;  //the RPC host that the data is collected from

  /*
   *  ADAPTER_COMMIT_VALUE
   *  The only states correctly supported are Commit, No Commit and Auto Commit (Default)
   *  iscsi.set.commit.type -> auto | force | none
   *  auto (default) - Go by what the driver says
   *  force - always force the commits
   *  none - Do not do commits.
   */
  private static String ADAPTER_COMMIT_VALUE = Utilities.getProperty ("iscsi.set.commit.type", "auto");

	
	/**
	 * Builds a linked list of CHAP entries to send down. First come the changed entries, each
	 * marked 'K' in acReserved[0]. After them come the removed entries, each marked 'D' with an
	 * empty name and secret. It returns null when nothing has changed and nothing was removed.
	 */
	public CHAPEntry getRPC_SetCHAPList(HBA hba )
  {
    // This first node is reused as the head only when a changed entry is found. If nothing has
    // changed and there are no removals, it is discarded.
    CHAPEntry rpcCHAPEntry = new CHAPEntry ();
    CHAPEntry rpcCHAPHead = null;

    // Check to see if the 4010 chap entry needs to be fixed before sending them
    // down
    if (hba.is4010())
    {
      checkAndFix4010CHAP(hba);
    }

    // Step1 - add changed, new and modified chap to the list
    CHAPTableEntry []hbaChapList = hba.getCHAPEntries();
    int hbaChapListLength = 0;
    boolean encryptionIsReady = false;

    if ( hbaChapList != null &&  hbaChapList.length > 0 )
    {
      hbaChapListLength = hbaChapList.length;
    }

    for (int ii=0; ii < hbaChapListLength; ii++ )
    {
      if ( hbaChapList[ii].getHasChanged() )
      {
        // After the first changed entry, each later one gets a new node appended at the tail.
        if (rpcCHAPHead != null)
        {
            rpcCHAPEntry.next = new CHAPEntry ();
            rpcCHAPEntry = rpcCHAPEntry.next;
        }
        else
        {
            rpcCHAPHead = rpcCHAPEntry;
        }

        rpcCHAPEntry.acChapName = string2CharArray ( hbaChapList[ii].getChapName (), 256 );
        String newSecretStr;
        String encryptedSecret = "";

        // A CHAP entry that is not RPC converted takes its secret and lengths
        // from the values kept in the RPC structure format.
        if ( hbaChapList[ii].isRPCconverted() == false && encryptionIsReady == false )
        {
          encryptedSecret = new String ( hbaChapList[ii].getacRPCChapSecretStr () );
          newSecretStr = "**********";
          rpcCHAPEntry.acChapSecretStr = string2CharArray ( encryptedSecret, 208 );
          // Set the secret into both secret array
          System.arraycopy ( hbaChapList[ii].getwRPCChapSecretStr (), 0 , rpcCHAPEntry.wChapSecret, 0, 208);
          //Set the Encrypted secret length
          rpcCHAPEntry.iChapSecretLength =  hbaChapList[ii].getRPC_EncryptedSecretLength ();
          rpcCHAPEntry.iChapUnEncryptSecretLength = hbaChapList[ii].getRPC_UnEncryptedSecretLength ();
        }
        else
        {
          // The secret is copied as it is, with its own length.
          encryptedSecret = "TBD";
          newSecretStr = "*******";
          // The encrypted length is the length of the "TBD" marker, which is 3, not the length of
          // the real secret.
          rpcCHAPEntry.iChapSecretLength =  encryptedSecret.length ();
          rpcCHAPEntry.iChapUnEncryptSecretLength = hbaChapList[ii].getChapSecretLength ();
          rpcCHAPEntry.acChapSecretStr = string2CharArray ( encryptedSecret, 208 );
          // Only getChapSecretLength chars are copied, and the rest of wChapSecret keeps whatever
          // it held before. That length must not exceed the size of getChapSecret or of
          // wChapSecret.
          System.arraycopy( hbaChapList[ii].getChapSecret () , 0, rpcCHAPEntry.wChapSecret , 0, hbaChapList[ii].getChapSecretLength ());
        }

        TraceClient.traceAt ( 500 , "Chap-" + newSecretStr  );      
        rpcCHAPEntry.iCHAPIndex = hbaChapList[ii].getFlashIndex ();
        rpcCHAPEntry.iFlags = hbaChapList[ii].getFlags ();
        rpcCHAPEntry.iLink =  hbaChapList[ii].getLink ();
        rpcCHAPEntry.acReserved [0] = 'K';

        traceCHAPEntry ( rpcCHAPEntry, hbaChapListLength, ii );

        rpcCHAPEntry.next = null;
      }
    }

    // Step2 - then for deleted space just mark them as clean
    hbaChapList = hba.getRemovedChaps ();
    hbaChapListLength = 0;

    if ( hbaChapList != null  &&  hbaChapList.length > 0 )
    {
      // A new node is appended after the current tail. If no entry had changed, that tail is the
      // unused first node, so the removed entries become the head instead.
      CHAPEntry rpcNextCHAPEntry = new CHAPEntry ();
      rpcCHAPEntry.next = rpcNextCHAPEntry;
      hbaChapListLength = hbaChapList.length;
      rpcCHAPEntry = rpcNextCHAPEntry;
      if( rpcCHAPHead == null )
        rpcCHAPHead = rpcCHAPEntry;
    }

    for (int ii=0; ii < hbaChapListLength; ii++ )
    {
      // Set CHAP name and secret to RPC empty string
      rpcCHAPEntry.acChapName[0] = '\0';
      rpcCHAPEntry.acChapSecretStr [0] = '\0';
      rpcCHAPEntry.iChapUnEncryptSecretLength = 0;
      rpcCHAPEntry.iCHAPIndex = hbaChapList[ii].getFlashIndex ();
      rpcCHAPEntry.acReserved [0] = 'D';

      if (TraceClient.shouldOutput (500))
      {
          TraceClient.traceAt ( 500 , "**** CHAP Entry to delete at index: " + hbaChapList[ii].getFlashIndex () + "\n" );      
      }
      // A new node is added only between removed entries, so the last one ends the list.
      if ( ii < hbaChapListLength-1 )
      {
        rpcCHAPEntry.next = new CHAPEntry ();
        rpcCHAPEntry = rpcCHAPEntry.next;
      }
      else
      {
        rpcCHAPEntry.next = null;
      }
    }
    return rpcCHAPHead;
  }

	// Build the HBA data structures to be flashed to the FW
  public SetCHAP getRPC_SetCHAP( HBA hba )
  {
    SetCHAP setCHAP = new SetCHAP();

    setCHAP.iCommitValue = GetAdapterSaveCommitValue();
    // A Security object is created when none exists, so that setCHAP.security is never null.
    if(getFullHost().getSecurity ()==null)
    {
      getFullHost().setSecurity ( new Security());
    }

    setCHAP.security =  getFullHost().getSecurity ();
    setCHAP.iSequenceNumber = m_RHost.getStoredSequenceNumber ();
    setCHAP.iAdapterNumber =  hba.getInstanceNumber ();
    setCHAP.chapData = getRPC_SetCHAPList ( hba);

    return setCHAP;
  }


	// Build the HBA data structures to be flashed to the FW
  public HBAParameters getRPC_SetHBAParameters( HBA hba , boolean setiSCSIDefault )
  {
    return RPC_initFW2HBAParameters ( hba, setiSCSIDefault) ;
  }


	// Build the HBA data structures to be flashed to the FW
  public HBAParametersV3 getRPC_SetHBAParametersV3( HBA hba , boolean setiSCSIDefault )
  {
    return RPC_initFW2HBAParametersV3 ( hba, setiSCSIDefault) ;
  }

	// Build the HBA data structures to be flashed to the FW
  public ISCSIDevice getRPC_setISCSIDevice( DevEntry devEntry )
  {
    return RPC_DevEntry2ISCSIDevice( devEntry );
  }
	// Build the HBA data structures to be flashed to the FW for the V3 models
  public ISCSIDeviceV3 getRPC_setISCSIDeviceV3( DevEntry devEntry )
  {
    return RPC_DevEntryV32ISCSIDevice( devEntry );
  }

  /**
   * An empty override means the configured ADAPTER_COMMIT_VALUE is used.
   */
  public int GetAdapterSaveCommitValue(){ return GetAdapterSaveCommitValue(""); }
  /**
   * Maps the commit setting to 1 for "force" and 2 for "none", ignoring case. Any other value,
   * including "auto", maps to 0. A non-empty override takes the place of the configured value.
   */
  public int GetAdapterSaveCommitValue(String commitOverride)
  {
    int commitValue=0;
    String strCommitDesired = ADAPTER_COMMIT_VALUE; //Default commit unless otherwise set

    if(commitOverride!=null && !commitOverride.equals (""))
    {
      strCommitDesired = commitOverride;
    }

    if (null != strCommitDesired && strCommitDesired.length() != 0)
    {
      if (strCommitDesired.equalsIgnoreCase("force"))
      {
        commitValue = 1;
      }
      else if (strCommitDesired.equalsIgnoreCase("none"))
      {
        commitValue = 2;
      }
    }
    return commitValue;
  }

  /**
   * Copies extended V3 statistics into iStats using a layout chosen by board model. It always
   * returns false.
   */
  public static boolean RPC_STATEntryExtendedV32iSCSIStats( STATEntryExtendedV3 rpcStatData, iSCSIStats iStats)
  {
    boolean error = false;
    boolean is4050 = false;
    boolean is4032 = false;
    int i = 0;

    
    is4050 = HBA.is4052 ( iStats.getBoardModel() );

    is4032 = HBA.is4032 ( iStats.getBoardModel() );

    if ( is4050 || is4032 )
    {
      // Each value takes the next slot, so the order here sets the index of every statistic;
      // inserting, removing or reordering a line shifts all the slots after it.
      iStats.setStatByIndex ( rpcStatData.MACTxFramesCount  , i++);
      iStats.setStatByIndex ( rpcStatData.MACTxBytesCount  , i++);
      iStats.setStatByIndex ( rpcStatData.MACTxMultiCast  , i++);
      iStats.setStatByIndex ( rpcStatData.MACTxBroadcast  , i++);
      iStats.setStatByIndex ( rpcStatData.MACTxPauseFrames  , i++);
      iStats.setStatByIndex ( rpcStatData.MACTxControlFrames  , i++);
      iStats.setStatByIndex ( rpcStatData.MACTxDeferrals  , i++);
      iStats.setStatByIndex ( rpcStatData.MACTxExcessDeferrals  , i++);
      iStats.setStatByIndex ( rpcStatData.MACTxLateCollisions  , i++);
      iStats.setStatByIndex ( rpcStatData.MACTxAborts  , i++);
      iStats.setStatByIndex ( rpcStatData.MACTxSingleCollisions  , i++);
      iStats.setStatByIndex ( rpcStatData.MACTxMultipleCollisions  , i++);
      iStats.setStatByIndex ( rpcStatData.MACTxCollisions  , i++);
      iStats.setStatByIndex ( rpcStatData.MACTxFramesDropped  , i++);
      iStats.setStatByIndex ( rpcStatData.MACTxJumboFrames  , i++);
      iStats.setStatByIndex ( rpcStatData.MACRxFramesCount  , i++);
      iStats.setStatByIndex ( rpcStatData.MACRxBytesCount  , i++);
      iStats.setStatByIndex ( rpcStatData.MACRxUnknownControlFrames  , i++);
      iStats.setStatByIndex ( rpcStatData.MACRxPauseFrames  , i++);
      iStats.setStatByIndex ( rpcStatData.MACRxControlFrames  , i++);
      iStats.setStatByIndex ( rpcStatData.MACRxDribble  , i++);
      iStats.setStatByIndex ( rpcStatData.MACRxFrameLengthError  , i++);
      iStats.setStatByIndex ( rpcStatData.MACRxJabber  , i++);
      iStats.setStatByIndex ( rpcStatData.MACRxCarrierSenseError  , i++);

      // The 4032 layout has a slot for frames discarded here and the 4052 layout does not, so from
      // this point on the two models put the same counters at different indices.
      if ( !is4050 )
        iStats.setStatByIndex ( rpcStatData.MACRxFramesDiscarded  , i++);

      iStats.setStatByIndex ( rpcStatData.MACRxFramesDropped  , i++);
      iStats.setStatByIndex ( rpcStatData.MACCRCErrorCount  , i++);
      iStats.setStatByIndex ( rpcStatData.MACEncodingErrorCount  , i++);

      iStats.setStatByIndex ( rpcStatData.MACRxLengthErrorCountLarge  , i++);
      iStats.setStatByIndex ( rpcStatData.MACRxLengthErrorCountSmall  , i++);
      iStats.setStatByIndex ( rpcStatData.MACRxMulticast  , i++);
      iStats.setStatByIndex ( rpcStatData.MACRxBroadcast  , i++);
      iStats.setStatByIndex ( rpcStatData.IPTxPacketsCount  , i++);
      iStats.setStatByIndex ( rpcStatData.IPTxBytesCount  , i++);
      iStats.setStatByIndex ( rpcStatData.IPTxFragmentsCount  , i++);
      iStats.setStatByIndex ( rpcStatData.IPRxPacketsCount  , i++);
      iStats.setStatByIndex ( rpcStatData.IPRxBytesCount  , i++);
      iStats.setStatByIndex ( rpcStatData.IPRxFragmentsCount  , i++);
      iStats.setStatByIndex ( rpcStatData.IPDatagramReassemblyCount  , i++);

      // The two models disagree at this slot: the 4032 stores the invalid address error count,
      // while the 4052 stores the IPv6 receive packet count.
      if ( !is4050 )
        iStats.setStatByIndex ( rpcStatData.IPInvalidAddressErrorCount  , i++);
      if ( is4050 )
        iStats.setStatByIndex ( rpcStatData.IPv6RxPacketCount  , i++);

      iStats.setStatByIndex ( rpcStatData.IPRxPacketErrorCount  , i++);
      iStats.setStatByIndex ( rpcStatData.IPRxFragmentOverlapCount  , i++);
      iStats.setStatByIndex ( rpcStatData.IPRxFragmentOutOfOrderCount  , i++);
      iStats.setStatByIndex ( rpcStatData.IPFragmentReassemblyTimeout  , i++);
      // Only the 4032 layout holds the twelve IPv6 counters, so for the 4052 every later index
      // stays twelve below its 4032 position.
      if ( !is4050 )
      {
        iStats.setStatByIndex ( rpcStatData.IPv6TxPacketCount  , i++);
        iStats.setStatByIndex ( rpcStatData.IPv6TxByteCount  , i++);
        iStats.setStatByIndex ( rpcStatData.IPv6TxFragmentCount  , i++);
        iStats.setStatByIndex ( rpcStatData.IPv6RxPacketCount  , i++);
        iStats.setStatByIndex ( rpcStatData.IPv6RxByteCount  , i++);
        iStats.setStatByIndex ( rpcStatData.IPv6RxFragmentCount  , i++);
        iStats.setStatByIndex ( rpcStatData.IPv6DatagramReassemblyCount  , i++);
        iStats.setStatByIndex ( rpcStatData.IPv6InvalidAddressErrorCount  , i++);
        iStats.setStatByIndex ( rpcStatData.IPv6ErrorPacketCount  , i++);
        iStats.setStatByIndex ( rpcStatData.IPv6FragmentRxOverlapCount  , i++);
        iStats.setStatByIndex ( rpcStatData.IPv6RxOutOfOrderCount  , i++);
        iStats.setStatByIndex ( rpcStatData.IPv6DatagramReassemblyTO  , i++);
      }

      iStats.setStatByIndex ( rpcStatData.TCPTxSegmentsCount  , i++);
      iStats.setStatByIndex ( rpcStatData.TCPTxBytesCount  , i++);
      iStats.setStatByIndex ( rpcStatData.TCPRxSegmentsCount  , i++);
      iStats.setStatByIndex ( rpcStatData.TCPRxBytesCount  , i++);

      // For the 4052 the two timer counters come from the persist and retransmit fields; for the
      // 4032 they come from the duplicate ACK and retransmit timer fields. Both models use two
      // slots here, so the indices after this block stay the same relative to each other.
      if ( is4050 )
      {
        iStats.setStatByIndex ( rpcStatData.TCPPersistTimerExpiredCount  , i++);
        iStats.setStatByIndex ( rpcStatData.TCPRetransTimerExpiredCount  , i++);
      }

      if ( !is4050 )
      {
        iStats.setStatByIndex ( rpcStatData.TCPDuplicateACKReTxCount  , i++);
        iStats.setStatByIndex ( rpcStatData.TCPReTxTimerExpiredCount  , i++);
      }

      iStats.setStatByIndex ( rpcStatData.TCPRxDuplicateACKCount  , i++);
      iStats.setStatByIndex ( rpcStatData.TCPRxPureACKCount  , i++);
      iStats.setStatByIndex ( rpcStatData.TCPTxDelayedACKCount  , i++);
      iStats.setStatByIndex ( rpcStatData.TCPTxPureACKCount  , i++);
      iStats.setStatByIndex ( rpcStatData.TCPRxErrorSegmentCount  , i++);
      iStats.setStatByIndex ( rpcStatData.TCPRxOutOfOrderCount  , i++);
      iStats.setStatByIndex ( rpcStatData.TCPRxWindowProbeCount  , i++);
      iStats.setStatByIndex ( rpcStatData.TCPRxWindowUpdateCount  , i++);

      if ( !is4050 )
        iStats.setStatByIndex ( rpcStatData.TCPTxWindProbePersistCount  , i++);

      iStats.setStatByIndex ( rpcStatData.ECCErrorCorrectionCount  , i++);
      iStats.setStatByIndex ( rpcStatData.iSCSITxPDUCount  , i++);
      iStats.setStatByIndex ( rpcStatData.iSCSITxBytesCount  , i++);
      iStats.setStatByIndex ( rpcStatData.iSCSIRxPDUCount  , i++);
      iStats.setStatByIndex ( rpcStatData.iSCSIRxBytesCount  , i++);
      iStats.setStatByIndex ( rpcStatData.iSCSICompleteIOsCount  , i++);
      iStats.setStatByIndex ( rpcStatData.iSCSIUnexpectedIORxCount  , i++);
      iStats.setStatByIndex ( rpcStatData.iSCSIFormatErrorCount  , i++);
      iStats.setStatByIndex ( rpcStatData.iSCSIHeaderDigestCount  , i++);
      iStats.setStatByIndex ( rpcStatData.iSCSIDataDigestErrorCount  , i++);
      // The last slot reuses i without incrementing it, so i ends as the index of the sequence
      // error count.
      iStats.setStatByIndex ( rpcStatData.iSCSISeqErrorCount,i);
    }
    else
    {
        // Models other than the 4052 and 4032 get only named setters, and only the counters listed
        // below are filled in.
        iStats.setMACTxFramesCount ( rpcStatData.MACTxFramesCount );
        iStats.setMACTxBytesCount ( rpcStatData.MACTxBytesCount );
        iStats.setMACRxFramesCount ( rpcStatData.MACRxFramesCount );
        iStats.setMACRxBytesCount ( rpcStatData.MACRxBytesCount );
        iStats.setMACCRCErrorCount ( rpcStatData.MACCRCErrorCount );
        iStats.setMACEncodingErrorCount ( rpcStatData.MACEncodingErrorCount );

        iStats.setIPTxPacketsCount ( rpcStatData.IPTxPacketsCount );
        iStats.setIPTxBytesCount ( rpcStatData.IPTxBytesCount );
        iStats.setIPTxFragmentsCount ( rpcStatData.IPTxFragmentsCount );
        iStats.setIPRxPacketsCount ( rpcStatData.IPRxPacketsCount );
        iStats.setIPRxBytesCount ( rpcStatData.IPRxBytesCount );
        iStats.setIPRxFragmentsCount ( rpcStatData.IPRxFragmentsCount );
        iStats.setIPDatagramReassemblyCount ( rpcStatData.IPDatagramReassemblyCount );
        iStats.setIPRxPacketErrorCount ( rpcStatData.IPRxPacketErrorCount );
        // Both the reassembly timeout and the reassembly count are filled from
        // IPDatagramReassemblyCount; IPFragmentReassemblyTimeout is not read on this path.
        iStats.setIPDatagramReassemTimeoutCount ( rpcStatData.IPDatagramReassemblyCount );
        iStats.setIPFragRxOutOfOrderCount ( rpcStatData.IPRxFragmentOutOfOrderCount );
        iStats.setIPFragRxOverlappedCount  ( rpcStatData.IPRxFragmentOverlapCount );

        iStats.setTCPTxSegmentsCount ( rpcStatData.TCPTxSegmentsCount );
        iStats.setTCPTxBytesCount ( rpcStatData.TCPTxBytesCount );
        iStats.setTCPRxSegmentsCount ( rpcStatData.TCPRxSegmentsCount );
        iStats.setTCPRxBytesCount ( rpcStatData.TCPRxBytesCount );
        iStats.setTCPReTxTimerExpiredCount ( rpcStatData.TCPReTxTimerExpiredCount );
        iStats.setTCPPersistTimerExpiredCount ( rpcStatData.TCPPersistTimerExpiredCount );
        iStats.setTCPRxPureACKCount ( rpcStatData.TCPRxPureACKCount );
        iStats.setTCPRxDupACKCount ( rpcStatData.TCPRxDuplicateACKCount );
        iStats.setTCPTxPureACKCount ( rpcStatData.TCPTxPureACKCount );

        iStats.setTCPRxErrorSegmentCount ( rpcStatData.TCPRxErrorSegmentCount );
        iStats.setTCPRxOutOfOrderCount ( rpcStatData.TCPRxOutOfOrderCount );
        iStats.setTCPRxWindowUpdateCount ( rpcStatData.TCPRxWindowUpdateCount );
        iStats.setTCPRxWindowProbeCount ( rpcStatData.TCPRxWindowProbeCount );

        iStats.setiSCSITxPDUCount (rpcStatData.iSCSITxPDUCount );
        iStats.setiSCSITxBytesCount ( rpcStatData.iSCSITxBytesCount );
        iStats.setiSCSIRxPDUCount ( rpcStatData.iSCSIRxPDUCount );
        iStats.setiSCSIRxBytesCount ( rpcStatData.iSCSIRxBytesCount );
        iStats.setiSCSICompleteIOsCount ( rpcStatData.iSCSICompleteIOsCount );
        iStats.setiSCSIUnexpectedIORxCount ( rpcStatData.iSCSIUnexpectedIORxCount );

        iStats.setiSCSIFormatErrorCount ( rpcStatData.iSCSIFormatErrorCount );
        iStats.setiSCSIHeaderDigestCount ( rpcStatData.iSCSIHeaderDigestCount );
        iStats.setiSCSIDataDigestErrorCount ( rpcStatData.iSCSIDataDigestErrorCount );
        iStats.setiSCSISeqErrorCount ( rpcStatData.iSCSISeqErrorCount );

        traceRPCStatDataExtendedV3(rpcStatData);
    }

    return error;
  }

  public static Object m_byteArrayTocharArray = new Object();
  public static char []byteArrayTocharArray ( byte[] thisArray )
  {
    // All callers share one lock object, so conversions run one at a time.
    synchronized(m_byteArrayTocharArray)
    {
      char ccount[] = null;

      try
      {
      			if ( null != thisArray  )
			{
        			ccount = new char[thisArray.length];

        			for (int jj=0; jj < thisArray.length; jj++)
                			ccount[jj] = (char)thisArray[jj];
      			}         
      } 
      catch (Exception e)
      {
            e.printStackTrace();
      }

      return ccount;
    }
  }

  /**
   * The condition has an empty body and nothing is copied, so this method always returns false and
   * leaves iStats unchanged.
   */
  public static boolean RPC_STATEntryExtended2iSCSIStats( STATEntryExtended rpcStatData, iSCSIStats iStats)
  {
    boolean error = false;

    if ( !HBA.is4052 ( iStats.getBoardModel() ) && HBA.is4032 ( iStats.getBoardModel() ) )
    {
    }

    return error;
  }

  /**
   * Nothing is copied, and this always returns false.
   */
  public static boolean RPC_STATEntry2iSCSIStats( STATEntry rpcStatData, iSCSIStats iStats)
  {
    boolean error = false;

    return error;
  }

}
