/*
 * Maps a numeric source-address ID to an IP address and a display label, and back again. Hardware
 * HBAs use the fixed IDs 0, 4, 8 and 12, whose addresses come from the HBA's NodeInfo, plus 255
 * for "N/A". Software-initiator HBAs use IDs taken from the type-1 entries of the HBA's
 * SourceAddressList, labelled "Scope ID= n". The static helpers build combo-box labels, turn a
 * chosen label back into an ID, and resolve an ID to an address. Each instance holds an address,
 * its ID and the HBA it was resolved against.
 */
package com.rennemex.qms.hba.gwt.client.iscsi.model;

import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;

import java.io.Serializable;

public class SourceAddress implements Serializable, Comparable<SourceAddress> {

	private static final long serialVersionUID = -8051235518965750552L;

	/**
	 * Created once and never replaced; copy and setIPV6Address change it in place, so a reference
	 * from getSourceIPAddress sees later updates.
	 */
	private IPAddr m_SourceIPAddress = new IPAddr();	// match id to the ipv6 addr so if the
														// ipv6 addr is changed, or some other
														// source address is changed we can
														// still be in sync

	private int m_SourceIPAddressID;
	/**
	 * Null for entries built by the software-initiator constructor; copy gives this object its own
	 * HBA rather than sharing the other entry's.
	 */
	private HBA m_HBA;

	private final static int NUM_SOURCE_ADDR = 4;
	public final static String AUTO_PREFIX = "Auto Address";
	public final static String LINK_LOCAL_PREFIX = "Link Local Address";
	public final static String SOURCE_ADDRESS_1_PREFIX = "Routable Address 1";
	public final static String SOURCE_ADDRESS_2_PREFIX = "Routable Address 2";
	public final static String SOURCE_ADDRESS_NA = "N/A";
	public final static int SOURCE_ADDRESS_ID_NA = 255;
	
	public final static String SWINIT_SRC_STRING_PREFIX = "Scope ID= ";

	public SourceAddress() {
	}
	
	/**
	 * SourceAddressList.add uses this constructor to store an entry. The ID is kept exactly as
	 * given, and the address is copied into the existing field instead of keeping the caller's
	 * object.
	 */
	public SourceAddress(int sourceAddrID, IPAddr swInitSourceAddress) {
		this();
		// Edit for software iniator
		m_HBA = null;
		m_SourceIPAddressID = sourceAddrID;
		m_SourceIPAddress.copy(swInitSourceAddress);
	}

	/**
	 * The address is not passed in; it is resolved from the ID through setSourceAddressID.
	 */
	public SourceAddress(int sourceAddrID, HBA thisHBA) {
		this();
		m_HBA = thisHBA;
		m_SourceIPAddressID = sourceAddrID;
		// Append the IPV6 address
		setSourceAddressID(sourceAddrID, thisHBA);
	}

	public void setSourceAddressID(int sourceAddrID, HBA thisHBA) {
		m_HBA = thisHBA;
		m_SourceIPAddressID = sourceAddrID;
		setSrcAddrIpFromSrcAddrID(sourceAddrID, thisHBA);
	}
	
	/**
	 * With a null HBA nothing changes. The hardware branch tests the m_SourceIPAddressID field,
	 * not the argument, so the field must be set first, as setSourceAddressID does. For example,
	 * ID 8 copies NodeInfo's routable address 1. The software branch looks the ID up in the HBA's
	 * entry list.
	 */
	public void setSrcAddrIpFromSrcAddrID(int sourceAddrID, HBA thisHBA) {
		if (thisHBA != null) {
			m_HBA = thisHBA;

			if (!thisHBA.is_SW_INITIATOR()) {
		
				NodeInfo thisNodeInfo = thisHBA.getNodeInfo();
				if (m_SourceIPAddressID == 0) {
					m_SourceIPAddress.clearAddress();
				}
				else if (m_SourceIPAddressID == 4) {
					m_SourceIPAddress.setIPV6Address(thisNodeInfo.getIPV6LinkLocalAddr().toString());
				}
				else if (m_SourceIPAddressID == 8) {
					m_SourceIPAddress.setIPV6Address(thisNodeInfo.getIPV6RoutableAddr1().toString());
				}
				else if (m_SourceIPAddressID == 12) {
					m_SourceIPAddress.setIPV6Address(thisNodeInfo.getIPV6RoutableAddr2().toString());
				}
				else if (m_SourceIPAddressID == 255) {
					m_SourceIPAddress.setIPV6Address("N/A");
				}
				else {
					// An unknown ID leaves the previously held address in place.
					TraceClient.warn("Invalid sourceAddrID specified for setSourceAddressID: " + sourceAddrID);
				}
			}
			else {
				m_SourceIPAddress.setIPV6Address(getSrcIPAddrFromID(sourceAddrID, thisHBA).toString());
			}
		}
	}
	
	/**
	 * Any HBA this object already holds is reused and overwritten. One is only constructed, from
	 * the other's instance number and host, when this side has none.
	 */
	public void copy (SourceAddress otherSrcAddr) {
		m_SourceIPAddress.copy(otherSrcAddr.getSourceIPAddress());
		m_SourceIPAddressID = otherSrcAddr.getSourceAddressID();
		
		HBA otherHBA = otherSrcAddr.getHBA();
		
		// Copy HBA
		if (otherHBA != null) {		
			if (m_HBA == null) {
				m_HBA = new HBA(otherHBA.getInstanceNumber(), otherHBA.getHost());
			}
			m_HBA.copy(otherHBA);
		}
		else
			m_HBA = null;
	}
	
	/**
	 * Two null HBAs count as equal and a single null counts as unequal. Otherwise the result is
	 * HBA.equals; the IP address and the ID must also match.
	 */
	public boolean equals (SourceAddress otherSrcAddr) {
		
		boolean equalIP = m_SourceIPAddress.equals(otherSrcAddr.getSourceIPAddress());
		boolean equalID = (m_SourceIPAddressID == otherSrcAddr.getSourceAddressID());
		
		HBA otherHBA = otherSrcAddr.getHBA();
		boolean equalHBA = (((otherHBA != null) && (m_HBA != null)) || ((otherHBA == null) && (m_HBA == null)));
		
		if (equalHBA && (m_HBA != null) && (otherHBA != null))
			equalHBA = m_HBA.equals(otherHBA);

		return (equalIP && equalID && equalHBA);
	}
	
	public HBA getHBA() {
		return m_HBA;
	}

	public int getSourceAddressID() {
		return m_SourceIPAddressID;
	}
	
	/**
	 * Reverses the ID-to-address mapping: an address equal to routable address 2 gives 12. An
	 * uninitialised address, an unmatched address or a null HBA gives 0, the auto ID, and 255 is
	 * never returned.
	 */
	public static int getSrcAddrIdFromSrcIP(HBA thisHBA, IPAddr thisIPAddress) {
		int returnSrcID = 0;
		
		if (thisHBA != null) {
			if (!thisHBA.is_SW_INITIATOR()) {
		
				NodeInfo thisNodeInfo = thisHBA.getNodeInfo();
				if (thisIPAddress.isUninitialized()) {
					returnSrcID = 0;
				}
				else if (thisIPAddress.equals(thisNodeInfo.getIPV6LinkLocalAddr())) {
					returnSrcID = 4;
				}
				else if (thisIPAddress.equals(thisNodeInfo.getIPV6RoutableAddr1())) {
					returnSrcID = 8;
				}
				else if (thisIPAddress.equals(thisNodeInfo.getIPV6RoutableAddr2())) {
					returnSrcID = 12;
				}
				else {
					TraceClient.warn("Invalid sourceAddrID specified for setSourceAddressID: " + thisIPAddress);
				}
			}
			else {
				// The array holds copies, so the loop compares against snapshots. The first entry
				// with an equal address decides the ID.
				SourceAddress SrcAddrList[] = thisHBA.getSourceAddrList().getSourceAddrArray(1);
				if (SrcAddrList != null && SrcAddrList.length > 0) {
					for (int ii = 0; ii < SrcAddrList.length; ii++) {
						if (thisIPAddress.equals(SrcAddrList[ii].getSourceIPAddress())) {
							returnSrcID = SrcAddrList[ii].getSourceAddressID();
							break;
						}
					}
				}
			}
		}
		return returnSrcID;
	}

	/**
	 * Only type-1 addresses are accepted; anything else is ignored. The ID is recomputed from the
	 * HBA, so address and ID stay consistent.
	 */
	public void setSourceIPAddress(IPAddr sourceIPAddress, HBA thisHBA) {
		if (sourceIPAddress.getType() == 1) {
			m_SourceIPAddress.setIPV6Address(sourceIPAddress.toString());
			m_SourceIPAddressID = getSrcAddrIdFromSrcIP(thisHBA, sourceIPAddress);
		}
	}

	public IPAddr getSourceIPAddress() {
		return m_SourceIPAddress;
	}
	
	
	/**
	 * Hardware (or null HBA) IDs map to the fixed positions 0, 4, 8, 12 → 0, 1, 2, 3 used by
	 * getJComboBoxStringArray; for example ID 12 gives index 3. Any other ID gives 0. For a
	 * software initiator, each label is parsed back to an ID and the first match wins, with 0 if
	 * none matches.
	 */
	public static int getJComboBoxSelectionIndex(HBA hba, int sourceID, String stringArray[]) {
		int index = 0;
		if (hba != null && hba.is_SW_INITIATOR()) {
			for (int ii = 0; ii < stringArray.length; ii++) {
				if (sourceID == getJComboBoxSourceAddressID(stringArray[ii], hba)) {
					index = ii;
					break;
				}
			}
		}
		else {
			index = 0;
			if (sourceID == 4)
				index = 1;
			else if (sourceID == 8)
				index = 2;
			else if (sourceID == 12)
				index = 3;
		}
	
		return index;
	}
	
	/**
	 * Builds labels in the same order getJComboBoxSelectionIndex assumes. With plusFullIP each
	 * label gets " (address)" appended, which getJComboBoxSourceAddressID still matches because it
	 * searches with indexOf. A null HBA takes the hardware branch, and its addresses resolve as
	 * empty.
	 */
	public static String[] getJComboBoxStringArray(HBA hba, boolean plusFullIP) {
		
		String returnList[] = null;
		if (hba != null && hba.is_SW_INITIATOR()) {
			SourceAddressList  srcAddrList = hba.getSourceAddrList();
			SourceAddress[] srcArray = srcAddrList.getSourceAddrArray(1);
			
			returnList = new String[srcArray.length];
			int thisID = 0;
			for (int jj = 0; jj < srcArray.length; jj++) {
				thisID = srcArray[jj].getSourceAddressID();
				returnList[jj] = getSrcAddrAlias(thisID, hba);
				
				if (plusFullIP)
					returnList[jj] = returnList[jj] + " (" + getSrcIPAddrFromID(thisID, hba).toString() + ")";
			}
		}
		else {
			returnList = new String[4];
			
			// Add entry for auto selection
			returnList[0] = getSrcAddrAlias(0, hba);
			returnList[1] = getSrcAddrAlias(4, hba);
			returnList[2] = getSrcAddrAlias(8, hba);
			returnList[3] = getSrcAddrAlias(12, hba);
			
			if (plusFullIP) {
				returnList[0] = returnList[0] + " (" + getSrcIPAddrFromID(0, hba).toString() + ")";
				returnList[1] = returnList[1] + " (" + getSrcIPAddrFromID(4, hba).toString() + ")";
				returnList[2] = returnList[2] + " (" + getSrcIPAddrFromID(8, hba).toString() + ")";
				returnList[3] = returnList[3] + " (" + getSrcIPAddrFromID(12, hba).toString() + ")";
			}
		}
		
		return returnList;
	}
	
	public static String getSrcAddrAlias(int ID, HBA thisHBA) {
		String srcString = null;
		
		// Software-initiator labels embed the ID itself, so getJComboBoxSourceAddressID can
		// recover it from the text.
		if (thisHBA != null && thisHBA.is_SW_INITIATOR()) {
			srcString = SWINIT_SRC_STRING_PREFIX + Integer.toString(ID);
		}
		else {
			
			switch (ID) {
				case 0:
					srcString = AUTO_PREFIX;
					break;
					
				case 4:
					srcString = LINK_LOCAL_PREFIX;
					break;
		
				case 8:
					srcString = SOURCE_ADDRESS_1_PREFIX;
					break;
		
				case 12:
					srcString = SOURCE_ADDRESS_2_PREFIX;
					break;
		
				// Unknown IDs, including 255, fall back to the auto label here, whereas
				// srcAddrString shows 255 as "N/A".
				default:
					srcString = AUTO_PREFIX;
					break;
			}
		}
		return srcString;
	}
	
	/**
	 * Unmatched text returns 0. A software-initiator HBA with an empty list falls through to the
	 * hardware label checks. Those checks run in order, so text containing "Auto Address" yields 0
	 * even if another label also appears.
	 */
	public static int getJComboBoxSourceAddressID(String selection, HBA hba) {
		
		int selectedSourceAddrID = 0;
		if (hba != null && hba.is_SW_INITIATOR() && hba.getSourceAddrList() != null && hba.getSourceAddrList().size() > 0) {
			SourceAddress SrcAddrList[] = hba.getSourceAddrList().getSourceAddrArray(1);
			if (SrcAddrList != null && SrcAddrList.length > 0) {
				for (int ii = 0; ii < SrcAddrList.length; ii++) {
					int id = SrcAddrList[ii].getSourceAddressID();
					String testString = SWINIT_SRC_STRING_PREFIX + Integer.toString(id);
					// The label text must not be followed by another digit, so "Scope ID= 1" is
					// not taken for "Scope ID= 12"; the first list entry whose text matches wins.
					int matchIdx = selection.indexOf(testString);
					int matchEnd = matchIdx + testString.length();
					if (matchIdx >= 0 && (matchEnd == selection.length() || !Character.isDigit(selection.charAt(matchEnd)))) {
						selectedSourceAddrID = id;
						break;
					}
				}
			}
		}
		else if (selection.indexOf(AUTO_PREFIX) >= 0) {
			selectedSourceAddrID = 0;
		}
		else if (selection.indexOf(LINK_LOCAL_PREFIX) >= 0) {
			selectedSourceAddrID = 4;
		}
		else if (selection.indexOf(SOURCE_ADDRESS_1_PREFIX) >= 0) {
			selectedSourceAddrID = 8;
		}
		else if (selection.indexOf(SOURCE_ADDRESS_2_PREFIX) >= 0) {
			selectedSourceAddrID = 12;
		}
		return selectedSourceAddrID;
	}
		
	/**
	 * For a software initiator, or when the NodeInfo is missing (including a null HBA), the result
	 * is "Scope ID= n", plus " - address" when a list entry has that ID. Otherwise ID 4 gives
	 * "Link Local Address - " followed by the link-local address, and IDs 0 or unknown give "Auto
	 * Address".
	 */
	public static String srcAddrString(int thisSrcAddr, HBA thisHBA) {
		
		String outputString = AUTO_PREFIX;
		NodeInfo thisNodeInfo = null;
		
		if (thisHBA != null)
			thisNodeInfo = thisHBA.getNodeInfo();
			
		if ((thisNodeInfo == null) || (thisHBA != null && thisHBA.is_SW_INITIATOR())) {
			outputString = SWINIT_SRC_STRING_PREFIX + Integer.toString(thisSrcAddr);

			// The ID is matched against the IDs of the IPv6 list entries; an ID with no matching
			// entry gets no address suffix.
			if (thisHBA != null) {
				SourceAddress[] srcArray = thisHBA.getSourceAddrList().getSourceAddrArray(1);
				for (int ii = 0; srcArray != null && ii < srcArray.length; ii++) {
					if (srcArray[ii].getSourceAddressID() == thisSrcAddr) {
						outputString += " - " + srcArray[ii].getSourceIPAddress().toString();
						break;
					}
				}
			}

		}
		else {
			if (thisSrcAddr == 0) {
				// Auto address keeps the default string
			}
			else if (thisSrcAddr == 4) {
				outputString = LINK_LOCAL_PREFIX;
				outputString += " - " + thisNodeInfo.getIPV6LinkLocalAddr().toString();
			}
			else if (thisSrcAddr == 8) {
				outputString = SOURCE_ADDRESS_1_PREFIX;
				outputString += " - " + thisNodeInfo.getIPV6RoutableAddr1().toString();
			}
			else if (thisSrcAddr == 12) {
				outputString = SOURCE_ADDRESS_2_PREFIX;
				outputString += " - " + thisNodeInfo.getIPV6RoutableAddr2().toString();
			}
			else if (thisSrcAddr == 255) {
				outputString = SOURCE_ADDRESS_NA;
			}
		}
		
		return outputString;
	}
	
	
	/**
	 * Always returns a new type-1 IPAddr owned by the caller. In the software branch the loop does
	 * not stop at a match, so the last entry with the ID supplies the address. In the hardware
	 * branch, IDs 0, 255 and unknown IDs leave it empty.
	 */
	public static IPAddr getSrcIPAddrFromID(int thisSrcAddrID, HBA hba) {
	
		IPAddr outputAddress = new IPAddr(1);
		
		if (hba != null && hba.is_SW_INITIATOR()) {
			SourceAddress[] srcAddrList = hba.getSourceAddrList().getSourceAddrArray(1);
			if (srcAddrList != null && srcAddrList.length > 0) {
				for (int ii = 0; ii < srcAddrList.length; ii++) {
					if (srcAddrList[ii].getSourceAddressID() == thisSrcAddrID) {
						outputAddress.copy(srcAddrList[ii].getSourceIPAddress());
					}
				}
			}
		}
		else {
			if (hba == null || hba.getNodeInfo() == null)
				return outputAddress;
	
			NodeInfo thisNodeInfo = hba.getNodeInfo();
			
			if (thisSrcAddrID == 0) {
				// Auto address leaves the address empty
			}
			else if (thisSrcAddrID == 4) {
				outputAddress.copy(thisNodeInfo.getIPV6LinkLocalAddr());
			}
			else if (thisSrcAddrID == 8) {
				outputAddress.copy(thisNodeInfo.getIPV6RoutableAddr1());
			}
			else if (thisSrcAddrID == 12) {
				outputAddress.copy(thisNodeInfo.getIPV6RoutableAddr2());
			}
		}
		return outputAddress;
	}

	/**
	 * Relabels from the current ID and HBA on every call rather than using the stored address.
	 */
	@Override
	public String toString() {
		return srcAddrString(m_SourceIPAddressID, m_HBA);
	}

	/**
	 * Orders by address type, then ID, then full address text, so sorting keeps entries of one
	 * type together in ID order. A null argument returns -2.
	 */
	@Override
	public int compareTo(SourceAddress o) {
		int tempCompare = 0;
		
		if (o != null) {
			SourceAddress otherEntry = o;
	
			if (this.getSourceIPAddress().getType() < otherEntry.getSourceIPAddress().getType())
				return -1;
			else if (this.getSourceIPAddress().getType() > otherEntry.getSourceIPAddress().getType())
				return 1;
			else {
				if (this.getSourceAddressID() < otherEntry.getSourceAddressID())
					return -1;
				else if (this.getSourceAddressID() > otherEntry.getSourceAddressID())
					return 1;
				else {
					tempCompare = this.getSourceIPAddress().toFullString().compareTo(otherEntry.
								  getSourceIPAddress().
								  toFullString());
					if (tempCompare != 0) {
						return tempCompare;
					}
					else {
						return 0;
					}
				}
			}
		}
		else {
			// The other object is null
			return -2;
		}
	}

}
