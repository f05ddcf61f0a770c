package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

/**
 * Port settings. Several fields only matter depending on others: bPerPriorityPauseFlowEnabled
 * applies when bLinkFlowControlEnabled is true, and bEffRateControlEnabled applies when it is
 * false.
 */
public class NICParams implements IsSerializable, Serializable {
		public boolean bHeaderDataSplit;
		public boolean bEnableJumboRX;
		public boolean bEnableJumboTX;
		public boolean bLinkFlowControlEnabled;
		public boolean bPerPriorityPauseFlowEnabled; // This is valid only when bLinkFlowControlEnabled is TRUE
		public boolean bEffRateControlEnabled;       // Valid only when bLinkFlowControlEnabled is FALSE
		public boolean bRSSEnabled;                  // Receive Side Scaling is enabled. If FALSE, then it is disabled.
		public boolean bWOLEnabled;                  // WOL for non indexed port.
		public boolean bOffloadIPv4LargeSendEnabled;        // Indicates if V1 LSO is enabled on port.
		public boolean bOffloadIPv4LargeSendV2Enabled; // Indicates if V2 LSO is enabled on port.
		public boolean bOffloadIPv6LargeSendV2Enabled; // Indicates if V2 LSO is enabled on port.
		public boolean bTxChecksumOffloadEnabled;    // Indicates if TX Checksum offload is enabled on port.
                public boolean b8021QoSEnabled;
		public int iLinkMTU;                // Maximum frame size allowed for this port.                        
		public int iPortFlowControl;        // Flow control setting for port
		public int iMaxSizeJumboRX;
		public int iMaxSizeJumboTX;
		/**
		 * LAA is always allocated with 6 chars; code reading or writing it by index must stay
		 * within that length.
		 */
		public char[] LAA;
		public int iReceiveRingSize;        // Receive Ring size.
		public int iTransmitRingSize;       // Transmit Ring size.
		public int iOffloadTCPIPv4Checksum; // Indicates if packet Type TCP/IPv4's TX/RX Checksum offload is enabled on port.
		public int iOffloadTCPIPv6Checksum; // Indicates if packet Type TCP/IPv6's TX/RX Checksum offload is enabled on port.
		public int iOffloadUDPIPv4Checksum; // Indicates if packet Type UDP/IPv4's TX/RX Checksum offload is enabled on port.
		public int iOffloadUDPIPv6Checksum; // Indicates if packet Type UDP/IPv6's TX/RX Checksum offload is enabled on port.
		public boolean bWatchDog;
		public boolean bTCPIpv4Offload;              // TCP IPv4 offload is supported. If FALSE, NIC or IOAT does not support or the feature
				// is not enabled.
		public boolean bIntModeration;               // Interrupt moderation is supported by the adapter. If FALSE, the adapter does not
				// support this feature.
		public int iRSSRings;               // Number of Receive Side Scaling rings.
		public int iCompletionQSize;        // - Size of the Completion Queue or Free buffer queue
		public int iChimneyMode;
		public boolean bLroEnabled;                  // This enables/disables LRO in stack. When enabled optimum Large receive Buffers
				// enabled. flag not relevant for Tx Chimney.
		public int iOptimization;
		public boolean bReserved;
		/**
		 * Bit 31 of iPVlanTag and of iVlanID decides whether the remaining bits mean anything.
		 * Test that bit before using the value.
		 */
		public int iPVlanTag;              // For reconfiguring priority in vlan header (802.1q). Valid only if the bit 31 is 1.
                                 // If bit 31 is set to 1, then the port is in private VLAN mode.
	    public int iVlanID;              // vlan id for port. Valid only if the bit 31 is 1.
	    public int iReserved;

	    public int iOffloadIPv4Checksum;  
		public short wReserved;
		public short wReserved1;
		public short wReserved2;
		public short wReserved3;
		public short wReserved4;
		public short wReserved5;
		public short wReserved6;
		public short wReserved7;
		public short wReserved8;

		public boolean	bReserved1;
		public boolean	bReserved2;
		public boolean	bReserved3;
		public boolean	bReserved4;
		public boolean	bReserved5;
		public boolean	bReserved6;
		public boolean	bReserved7;
		public boolean	bReserved8;
		public int iReserved1;
		public int iReserved2;
		public int iReserved3;
		public int iReserved4;
		public int iReserved5;
		public int iReserved6;
		
		public NICParams () {
			// Only LAA is allocated here. Every other field starts at the Java default of 0 or
			// false.
			LAA = new char[6];
		}
}
