/*
 * Parses an in-memory flash image, checks it against a given adapter, and cuts firmware regions
 * out of it. The constructor walks the byte array in a fixed order: header, region entries,
 * tracker record, card-type header, then each card-type entry header followed by its own entries.
 * Once the image parses, the checksum, signature and both adapter checks decide `m_bValid`. The
 * Ethernet check also records which MPI and MPI config card types matched, and the NIC MPI build
 * methods rely on those values. All parts read from and write into the same `m_Data` array, so
 * `updateImage` edits show up in `buildILTImage`.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.util.HashMap;
import java.util.Vector;

public class ILTImage {
	
	ILTHeader header = null;
	Vector entryVector = new Vector();
	ILTTracker tracker = null;
	ILTCTHeader ctHeader = null;
	ILTCTEntryHeader ctEntryHeader = null;
	Vector ctEntryHeaderVector = new Vector();
	/**
	 * Maps each card-type entry header to the Vector of `ILTCTEntry` records that follow it in the
	 * data.
	 */
	HashMap ctEntryHashMap = new HashMap();
	/**
	 * Starts true and is cleared by any failed parse or validation step; it is never set back to
	 * true.
	 */
	boolean m_bValid=true;

	/**
	 * Card types chosen by `validateEthernetAdapter` for regions 0x40 and 0x41. They stay 0 until
	 * a match is found, and `buildNICMPIImage` and `buildNICMPIConfigImage` select entries by
	 * them.
	 */
	int iMPICardType = 0;
	int iMPIConfigCardType = 0;

	byte[] m_Data=null;
	
	AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
	Adapter m_Adapter=null; 


	public ILTImage(Adapter adapter,byte[] data, int iDataOffset) {

		m_Adapter = adapter;
		m_Data = data;
		int iCurrentOffset = iDataOffset;
		header = new ILTHeader(data, iCurrentOffset);
		// An early return here or below leaves `tracker` and the entry lists empty or null, so
		// `updateImage` must not be called on such an image.
		if(!header.CompareSignature()){
			m_bValid=false;
			return;
		}
		if(!validateSupportedITLVersion(header)) {
			m_bValid=false;
			return;
		}
		int iNoEntries = header.getNumberOfEntries();
		int iLength = header.getLength();

		iCurrentOffset += header.getSize();

		// The loop reads one entry fewer than the header's count.
		iNoEntries--;
		for(int i=0; i<iNoEntries; i++)
		{
			ILTEntry entry = new ILTEntry(data, iCurrentOffset);
			entryVector.add(entry);
			iCurrentOffset += entry.getSize();
		}

		tracker = new ILTTracker(data, iCurrentOffset);
		iCurrentOffset += tracker.getSize();

		// This local shadows the `ctHeader` field, which therefore stays null.
		ILTCTHeader ctHeader = new ILTCTHeader(data, iCurrentOffset);
		iCurrentOffset += ctHeader.getSize();

		int iCTNoEntries = ctHeader.getNumberOfEntries();
		// Each card-type entry header is followed at once by its own entries, so the offset
		// advances through both in turn.
		for(int i=0; i<iCTNoEntries; i++)
		{
			ILTCTEntryHeader ctEntryHeader = new ILTCTEntryHeader(data, iCurrentOffset);
			iCurrentOffset += ctEntryHeader.getSize();
			int iCTNoHeaderEntries = ctEntryHeader.getNumberOfEntries();
			Vector ctEntryVector = new Vector();
			for(int j=0; j < iCTNoHeaderEntries; j++)
			{
				ILTCTEntry ctEntry = new ILTCTEntry(data, iCurrentOffset);
				iCurrentOffset += ctEntry.getSize();
				ctEntryVector.add(ctEntry);				
			}
			ctEntryHashMap.put(ctEntryHeader, ctEntryVector);
			ctEntryHeaderVector.add(ctEntryHeader);
		}

		// The checksum covers `header.getLength()` bytes starting at array index 0, not at
		// `iDataOffset`.
		if(validateChecksum(data, iLength)==false) {
			m_bValid=false;
		} else if(!header.CompareSignature()) {
			m_bValid=false;
		} else if(!validateFCAdapter(m_Adapter)) {
			m_bValid=false;
		} else if(!validateEthernetAdapter(m_Adapter)) {
			m_bValid=false;
		}
		
		
	}		
	
	public boolean validateSupportedITLVersion(ILTHeader header) {
		
		// Only version 0 or 1 images are supported.
		if (header.getTableVersion() > 1) {
			return false;
		}
		return true;
	}

	
	public ILTTracker getTracker() {
		return tracker;
	}

	public Vector getITLEntries() {
		return entryVector;
	}
	public Vector getITLCardTypeEntryHeaders() {
		return ctEntryHeaderVector;
	}

	/**
	 * Looks up the Vector stored during parsing; it returns null when the map holds no key equal
	 * to the given header.
	 */
	public Vector getITLCardTypeEntries(ILTCTEntryHeader ctHeader) {
		return (Vector)ctEntryHashMap.get(ctHeader);
	}
	
	
	public byte[] getImageVersion() {
		return header.getImageVersion();
	}
	
	public boolean isValid() {
		return m_bValid;
	}

	public boolean updateImage() {
		// The checksum is zeroed first so its old value does not add into the new sum. The tracker
		// writes the new time stamp straight into `m_Data` before the sum is taken.
		header.updateChecksum(0);
		tracker.updateTimeStamp(m_Adapter);
		
		int iLength = header.getLength();
		
		header.updateChecksum(calculateChecksum(m_Data,iLength));
		
		// Re-sums every word of the length; the result is zero when the stored checksum cancels
		// the rest.
		return validateChecksum(m_Data,iLength);
	}

	
	public byte[] buildILTImage() {
		int iLength = header.getLength();
		// Copies the first `header.getLength()` bytes of the shared array, including any tracker
		// edits made by `updateImage`.
		byte[] data = new byte[iLength];
		
		for(int i=0; i < iLength; i++) {
			data[i]=m_Data[i];
		}
		return data;
	}

	public byte[] buildFCImage() {
		// Lays out a 1 MiB buffer: region 0x7 goes at offset 0 and region 0x1 at 0x80000 (512
		// KiB). The first entry of each type is used, and the method returns null if either region
		// is absent.
		byte[] data = new byte[1048576];
		
		int regions[] = {0x7, 0x1};
		
		// Search and pack FC image
		for(int i=0; i < regions.length; i++) {
			
			boolean bFound=false;
			int iOffset=0;
			int iLength=0;
			
			for(int j=0; j < entryVector.size(); j++) {
				ILTEntry entry = (ILTEntry)entryVector.elementAt(j);
				if(entry.getRegionType()==regions[i]) {
					bFound=true;
					iLength = entry.getRegionSize();
					iOffset = entry.getRegionOffset();
					break;
				}
			}
			if(!bFound) return null;

			// if region type is 0x07, we need to build FW section
			if(regions[i]==0x7) {
				GeneralUtils.ArrayCopy(m_Data, iOffset, data, 0, iLength);
			// else it's BIOS
			} else {
				GeneralUtils.ArrayCopy(m_Data, iOffset, data, 0x80000, iLength);
			}
			
		}
				
		return data;
	}

	
	public byte[] buildNICBootImage() {
		byte[] data = null;
		
		// Uses the first 0x2e entry and copies it into a zeroed 512 KiB buffer; it returns null
		// when no such entry exists.
		int regions[] = {0x2e};
		
		// Search and pack ETH Boot image
		for(int i=0; i < regions.length; i++) {
			
			boolean bFound=false;
			int iOffset=0;
			int iLength=0;
			
			for(int j=0; j < entryVector.size(); j++) {
				ILTEntry entry = (ILTEntry)entryVector.elementAt(j);
				if(entry.getRegionType()==regions[i]) {
					bFound=true;
					iLength = entry.getRegionSize();
					iOffset = entry.getRegionOffset();
					break;
				}
			}
			if(!bFound) return null;

			// if region type is 0x2e, we need to build Boot Area.
			if(regions[i]==0x2e) {
				data = new byte[512*1024];
				GeneralUtils.ArrayCopy(m_Data, iOffset, data, 0, iLength);
			}
			
		}
				
		return data;
	}

	public byte[] buildNICMPIImage() {
		Vector images = new Vector();
		byte[] data = null;
		
		int regions[] = {0x40};
		
		// Search and pack ETH MPI image
		for(int i=0; i < regions.length; i++) {
			
			boolean bFound=false;
			int iOffset=0;
			int iLength=0;
			
			for(int j=0; j < entryVector.size(); j++) {
				ILTEntry entry = (ILTEntry)entryVector.elementAt(j);
				// Unlike the FC search there is no break here, so the last 0x40 entry whose card
				// type equals `iMPICardType` wins. The result goes into a 64 KiB buffer.
				if(entry.getRegionType()==regions[i]) {
					images.add(entry);
					if(iMPICardType == entry.getSwapAndCardType()) {
						bFound=true;
						iLength = entry.getRegionSize();
						iOffset = entry.getRegionOffset();
					}
				}
			}
			if(!bFound) return null;

			// if region type is 0x40, we need to build MPI Area.
			if(regions[i]==0x40) {
				data = new byte[64*1024];
				GeneralUtils.ArrayCopy(m_Data, iOffset, data, 0, iLength);
			}
			
		}
				
		return data;
	}

	public byte[] buildNICMPIConfigImage() {
		Vector images = new Vector();
		byte[] data = null;
		
		int regions[] = {0x41};
		
		// Search and pack ETH MPI Config image
		for(int i=0; i < regions.length; i++) {
			
			boolean bFound=false;
			int iOffset=0;
			int iLength=0;
			
			for(int j=0; j < entryVector.size(); j++) {
				ILTEntry entry = (ILTEntry)entryVector.elementAt(j);
				if(entry.getRegionType()==regions[i]) {
					images.add(entry);
					// Selects the last 0x41 entry matching `iMPIConfigCardType`, as set by
					// `validateEthernetAdapter`; it returns null if none matches.
					if(iMPIConfigCardType == entry.getSwapAndCardType()) {
						bFound=true;
						iLength = entry.getRegionSize();
						iOffset = entry.getRegionOffset();
					}
				}
			}
			if(!bFound) return null;

			// if region type is 0x41, we need to build MPI Config Area.
			if(regions[i]==0x41) {
				data = new byte[64*1024];
				GeneralUtils.ArrayCopy(m_Data, iOffset, data, 0, iLength);
			}
			
		}
				
		return data;
	}

	
	public byte[] buildNICEDCImage() {
		byte[] data = null;
		
		int regions[] = {0x45};
		
		// Search and pack ETH EDC image
		for(int i=0; i < regions.length; i++) {
			
			boolean bFound=false;
			int iOffset=0;
			int iLength=0;
			
			for(int j=0; j < entryVector.size(); j++) {
				ILTEntry entry = (ILTEntry)entryVector.elementAt(j);
				// Takes the first 0x45 entry and copies it into a 128 KiB buffer.
				if(entry.getRegionType()==regions[i]) {
					bFound=true;
					iLength = entry.getRegionSize();
					iOffset = entry.getRegionOffset();
					break;
				}
			}
			if(!bFound) return null;

			// if region type is 0x45, we need to build EDC Area.
			if(regions[i]==0x45) {
				data = new byte[128*1024];
				GeneralUtils.ArrayCopy(m_Data, iOffset, data, 0, iLength);
			}
			
		}
		
		
				
		return data;
	}


	public boolean validateFCAdapter(Adapter adapter)
	{

		int adapterSSVID = adapter.getSubSystemVendorID();
		int adapterSSDID = adapter.getSubSystemDeviceID();
		int iDid=0;
		int iSwapCardType=0;
		boolean bFoundDid=false;
		boolean bFoundMatch=true;
		
		int regions[] = {0x7, 0x1};
		
		AdapterSubSystemID adapterSubSystemID=null;
		
		adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
		if(adapterSubSystemID != null) {
			
			// The device ID is the hex text from the first "8001" to the end of the ISP string.
			// For example, "ISP8001" yields "8001", which is 0x8001. Without such text the method
			// returns false.
			String ISPString=adapterSubSystemID.getISP();
			if(ISPString.indexOf("8001")!=-1) {
				int iStartIndex=ISPString.indexOf("8001");
				String DIDString=ISPString.substring(iStartIndex,ISPString.length());
				iDid = Integer.parseInt(DIDString, 16);
				bFoundDid = true;
			}
		}

		// For each of the regions, we need to make sure we have a matching vendor/device set
		// for each of the types.
		if(bFoundDid) {
			
			for(int i=0; i < regions.length; i++) {
				
				boolean bFound=false;
				
				// Only the first entry of each region type is used; its card type must equal some
				// header's list-for-card-type exactly.
				for(int j=0; j < entryVector.size(); j++) {
					ILTEntry entry = (ILTEntry)entryVector.elementAt(j);
					if(entry.getRegionType()==regions[i]) {
						bFound=true;
						iSwapCardType = entry.getSwapAndCardType();
						break;
					}
				}
				if(!bFound) return false;

				ILTCTEntryHeader ctEntryHeader = null;
				boolean bFoundCTHeader=false;

				for(int j=0; j < ctEntryHeaderVector.size(); j++) {
					ctEntryHeader = (ILTCTEntryHeader)ctEntryHeaderVector.elementAt(j);
					if(iSwapCardType==ctEntryHeader.getListForCardType()) {
						bFoundCTHeader=true;
						break;
					}
				}

				if(!bFoundCTHeader) return false;
				
				Vector ctEntryVector = (Vector)ctEntryHashMap.get(ctEntryHeader);
				
				if(ctEntryVector!=null){
					for(int j=0; j < ctEntryVector.size(); j++) {
						bFoundMatch = true;
						ILTCTEntry ctEntry = (ILTCTEntry)ctEntryVector.elementAt(j);
	
						if(iDid!=ctEntry.getDeviceID()) {
							bFoundMatch=false;
						}
						
						// A value of 0xffff in a card-type entry matches any adapter subsystem
						// vendor or device ID.
						if(adapterSSVID!=ctEntry.getSubSystemVendorID() && ctEntry.getSubSystemVendorID()!=0xffff) {
							bFoundMatch=false;
						}
						
						if(adapterSSDID!=ctEntry.getSubSystemDeviceID() && ctEntry.getSubSystemDeviceID()!=0xffff) {
							bFoundMatch=false;
						}

						if(bFoundMatch) {
							break;
						}
					}
				}

				// An entry list that is null leaves `bFoundMatch` at its previous value.
				if(!bFoundMatch) {
					
					return false;
					
				}
				
			}
					
			return true;
			
		}
		
		return false;
	}


	public boolean validateEthernetAdapter(Adapter adapter)
	{

		int adapterSSVID = adapter.getSubSystemVendorID();
		int adapterSSDID = adapter.getSubSystemDeviceID();
		int iFCDid=0;
		int iETHDid=0;
		boolean bFoundDid=false;
		boolean bFoundMatch=true;
		
		int regions[] = null;
		
		AdapterSubSystemID adapterSubSystemID=null;
		
		adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
		if(adapterSubSystemID != null) {
			
			// EDC region 0x45 is required only when the subsystem ID reports EDC update support.
			// Otherwise just BOOT, MPI and MPI config are checked.
			if(adapterSubSystemID.isEDCUpdateSupported()){
				regions = new int[4];
				regions[0] = 0x2e;  // BOOT
				regions[1] = 0x40;  // MPI
				regions[2] = 0x41;  // MPI config
				regions[3] = 0x45;  // EDC
			}else{
				regions = new int[3];
			    regions[0] = 0x2e;  // BOOT
			    regions[1] = 0x40;  // MPI
			    regions[2] = 0x41;  // MPI config
			}
			
			String ISPString=adapterSubSystemID.getISP();
			if(ISPString.indexOf("8001")!=-1) {
				int iStartIndex=ISPString.indexOf("8001");
				String DIDString=ISPString.substring(iStartIndex,ISPString.length());
				// Both the "8001" and "8000" IDs are parsed, and a card-type entry may match
				// either one. Finding either ID is enough to proceed.
				iFCDid = Integer.parseInt(DIDString, 16);
				bFoundDid = true;
			}

			ISPString=adapterSubSystemID.getISP();
			if(ISPString.indexOf("8000")!=-1) {
				int iStartIndex=ISPString.indexOf("8000");
				String DIDString=ISPString.substring(iStartIndex,ISPString.length());
				iETHDid = Integer.parseInt(DIDString, 16);
				bFoundDid = true;
			}
		}

		// For each of the regions, we need to make sure we have a matching vendor/device set
		// for each of the types.
		if(bFoundDid) {
			
			for(int i=0; i < regions.length; i++) {
				
				// Holds the card types of every entry of this region type, up to 32 of them; a
				// 33rd entry would throw `ArrayIndexOutOfBoundsException`.
				int []  iSwapCardTypeArray = new int[32];
				int iSwapCardTypeIndex=0;				
				boolean bFound=false;
				
				for(int j=0; j < entryVector.size(); j++) {
					ILTEntry entry = (ILTEntry)entryVector.elementAt(j);
					if(entry.getRegionType()==regions[i]) {
						bFound=true;
						iSwapCardTypeArray[iSwapCardTypeIndex] = entry.getSwapAndCardType();
						iSwapCardTypeIndex++;
					}
				}
				if(!bFound) {
					// A missing BOOT or MPI config region is tolerated, but a missing MPI or EDC
					// region fails the check.
					if(regions[i] == 0x2e || regions[i] == 0x41 )
					{
						continue;
					}
					else {
						return false;
					}
				}
				// Now get CTRecord and validate 
				boolean bFoundCTHeader=false;
				Vector cardtypeHeaderVector = new Vector();
				Vector cardtypeVector = new Vector();

				ILTCTEntryHeader ctEntryHeader = null;
				for(int j=0; j < ctEntryHeaderVector.size(); j++) {
					ctEntryHeader = (ILTCTEntryHeader)ctEntryHeaderVector.elementAt(j);
					for(int n =0; n<iSwapCardTypeIndex; n++)
					{
						int iSwapCardType=iSwapCardTypeArray[n];
						// A header is accepted on an exact match, or when the card type shares a
						// bit with the header's low three bits. For example, card type 0x05 and
						// header 0x03 give 0x05 & 0x03 = 0x01, which counts as a match.
						if(iSwapCardType==ctEntryHeader.getListForCardType() || ((iSwapCardType & (ctEntryHeader.getListForCardType() & 0x07)) >0)) {
							bFoundCTHeader=true;
							cardtypeHeaderVector.add(ctEntryHeader);
							cardtypeVector.add(new Integer(iSwapCardType));
						}
					}
					
				}

				if(!bFoundCTHeader) return false;
				
				// Candidate pairs are tried in header order, and the first entry matching the IDs
				// decides the recorded MPI or MPI config card type.
				for(int k=0; k< cardtypeHeaderVector.size(); k++) {
						ctEntryHeader = (ILTCTEntryHeader)cardtypeHeaderVector.elementAt(k);
						Integer swapCardTypeInteger = (Integer)cardtypeVector.elementAt(k);
						int iSwapCardType = swapCardTypeInteger.intValue();
						
						Vector ctEntryVector = (Vector)ctEntryHashMap.get(ctEntryHeader);
						for(int j=0; j < ctEntryVector.size(); j++) {
							bFoundMatch = true;
							ILTCTEntry ctEntry = (ILTCTEntry)ctEntryVector.elementAt(j);
		
							if(iFCDid!=ctEntry.getDeviceID() && iETHDid!=ctEntry.getDeviceID()) {
								bFoundMatch=false;
							}
							
							if(adapterSSVID!=ctEntry.getSubSystemVendorID() && ctEntry.getSubSystemVendorID()!=0xffff) {
								bFoundMatch=false;
							}
							
							if(adapterSSDID!=ctEntry.getSubSystemDeviceID() && ctEntry.getSubSystemDeviceID()!=0xffff) {
								bFoundMatch=false;
							}
							
	
							if(bFoundMatch) {
								if(regions[i] == 0x40)
								{
			
									iMPICardType = iSwapCardType;
								}
								if(regions[i] == 0x41)
								{
			
									iMPIConfigCardType = iSwapCardType;
								}
								break;
							}
						}
						if(bFoundMatch)
							break;
				}
	
				if(!bFoundMatch) return false;
			}
					
			return true;
			
		}
		
		return false;
	}

	public int calculateChecksum(byte []	data, int 		byteBufLen) {
		int checksum = 0;
		// Adds little-endian 16-bit words over all but the last word, then returns the
		// two's-complement negation masked to 16 bits. For example, a sum of 0x1234 gives ~0x1234
		// + 1, which is 0xEDCC.
		for (int i = 0; i < byteBufLen-2; i = i + 2) {
			int iValue = (data[i] & 0xff) | ((data[i+1] & 0xff) << 8);
			checksum += iValue & 0xffff;
		}
		int realchecksum = checksum & 0xffff;
		realchecksum = ((~realchecksum) + 1);
		realchecksum = realchecksum & 0xffff;
		return realchecksum;
	}

	// The image is accepted only when the 16-bit word sum over its length is zero.
	public boolean validateChecksum(byte [] 	data, int 		byteBufLen) {
		int checksum = 0;
		// Each step reads `data[i+1]`, so an odd length reads one byte past it.
		for (int i = 0; i < byteBufLen; i = i + 2) {
			int iValue = (data[i] & 0xff) | ((data[i+1] & 0xff) << 8);
			if((i+2)<byteBufLen) 
				checksum += iValue & 0xffff;
			else
				checksum += iValue & 0xffff;
		}
		return (checksum & 0xffff) == 0;
	}

}
