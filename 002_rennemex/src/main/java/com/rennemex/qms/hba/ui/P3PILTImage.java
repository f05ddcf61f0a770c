package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.rpc.fc.report.AdapterReportEntry;
import com.rennemex.util.Trace;

import java.util.Vector;

/**
 * Adapter-specific view of an ILT image: pulls out firmware, CRBInit, PEGTune, boot loader and
 * boot code regions and checks whether an FC or Ethernet adapter can take the image.
 */
public class P3PILTImage extends ILTImage {

  public int                           m_ChipRevision  = 0;
  /**
   * Card type used to select the CRBInit region. It stays 0 until validateEthernetAdapter finds a
   * match on region 112, so buildCRBInitImage only picks an entry whose swap/card type equals this
   * value.
   */
  public int                           iCRBInitCardType = 0;
  
  public P3PILTImage(AdapterReportEntry adapter, byte[] data, int iDataOffset) {
    super(adapter, data, iDataOffset);
    m_ChipRevision = adapter.iChipRev;
  }
  
  //Checks whether the table version of the given ILT header is supported.
  @Override
  public boolean validateSupportedITLVersion(ILTHeader header)
  {
    //Supports TableVerions up to 2.
    if(header.getTableVersion() <= 2)
      return true;

    // Any table version above 2 is rejected.
    return false;
    
    
  }


  //pulls out the data which contains the FW image
  //returns byte[] of Firmware Image
  //returns null on error
  public byte[] buildFWImage() {
    // Fixed 2 MB buffer. The copy below throws if a region entry is larger than this buffer or
    // runs past the end of m_Data.
    byte[] data = new byte[2097152];
    int[] regions = new int[1];
    regions[0] = 116;
    // Chip revisions above 0x54 take their firmware from region 151 instead of region 116. The
    // same rule is used in both adapter checks.
    if (m_ChipRevision > 0x54)
      regions[0] = 151;
    
    for (int i = 0; i < regions.length; i++) {
      boolean bFound = false;
      int iOffset = 0;
      int iLength = 0;
      for (int j = 0; j < entryVector.size(); j++) {
        ILTEntry entry = (ILTEntry) entryVector.elementAt(j);
        // Chip revision 0x00 in an entry matches any chip. Only the first matching entry in table
        // order is used.
        if ((entry.getRegionType() == regions[i]) &&
            (((entry.getChipRevision() == 0x00) || (entry.getChipRevision() == m_ChipRevision)))) {
          bFound = true;
          iLength = entry.getRegionSize();
          iOffset = entry.getRegionOffset();
          break;
        }
      }
      if (!bFound)
        return (null);
      // The region is copied to offset 0. Bytes after iLength stay zero, and the full fixed-size
      // buffer is what gets validated and returned.
      System.arraycopy(m_Data, iOffset, data, 0, iLength);
    }
    
    P3PFW fw = new P3PFW(m_Adapter, data);
    // Any nonzero validate() result drops the image, so callers only see null and not the reason.
    if (fw.validate() != 0) {
      Trace.warn("Unable to validate FW image");
      data = null;
    }
 
    return (data);
  }
  
  //pulls out the data which contains the CRBInit image
  //returns byte[] of CRBInit Image
  //returns null on error
  public byte[] buildCRBInitImage() {
    // The buffer is a fixed 16 KB. It is handed to P3PCRBInit whole, including any zero tail.
    byte[] data = new byte[16384];
    int[] regions = new int[1];
    regions[0] = 112;
    
    for (int i = 0; i < regions.length; i++) {
      boolean bFound = false;
      int iOffset = 0;
      int iLength = 0;
      for (int j = 0; j < entryVector.size(); j++) {
        ILTEntry entry = (ILTEntry) entryVector.elementAt(j);
        // The card type filter means this returns null until iCRBInitCardType matches an entry.
        // With the default 0, only an entry of card type 0 qualifies.
        if ((entry.getRegionType() == regions[i]) &&
        	  (iCRBInitCardType == entry.getSwapAndCardType()) &&
            (((entry.getChipRevision() == 0x00) || (entry.getChipRevision() == m_ChipRevision)))) {
          bFound = true;
          iLength = entry.getRegionSize();
          iOffset = entry.getRegionOffset();
          break;
        }
      }
      if (!bFound)
        return (null);
      if (regions[i] == 112)
        System.arraycopy(m_Data, iOffset, data, 0, iLength);
    }
    
    P3PCRBInit crbInit = new P3PCRBInit(m_Adapter, data);
    if (crbInit.validate() != 0) {
      Trace.warn("Unable to validate CRBInit image");
      data = null;
    }
    
    return (data);
  }
  
  //pulls out the data which contains the PEGTune Image
  //returns byte[] of PEGTune Image
  //returns null on error
  public byte[] buildPEGTuneImage() {
    // Fixed 128 KB buffer. P3PPEGTune reads its header at offset 131040, near the end of this
    // buffer, and checksums all 131072 bytes.
    byte[] data = new byte[131072];
    int[] regions = new int[1];
    regions[0] = 115;
    
    for (int i = 0; i < regions.length; i++) {
      boolean bFound = false;
      int iOffset = 0;
      int iLength = 0;
      for (int j = 0; j < entryVector.size(); j++) {
        ILTEntry entry = (ILTEntry) entryVector.elementAt(j);
        if ((entry.getRegionType() == regions[i]) &&
            (((entry.getChipRevision() == 0x00) || (entry.getChipRevision() == m_ChipRevision)))) {
          bFound = true;
          iLength = entry.getRegionSize();
          iOffset = entry.getRegionOffset();
          break;
        }
      }
      if (!bFound)
        return (null);
      if (regions[i] == 115)
        System.arraycopy(m_Data, iOffset, data, 0, iLength);
    }
    
    P3PPEGTune pegTune = new P3PPEGTune(m_Adapter, data);
    if (pegTune.validate() != 0) {
      Trace.warn("Unable to validate PegTune image");
      data = null;
    }
    
    return (data);
  }

  //pulls out the data which contains the Peg Boot loader image
  //returns byte[] of Peg Boot loader Image
  //returns null on error
  public byte[] buildBootLoaderImage() {
    byte[] data = new byte[131072];
    int[] regions = new int[1];
    regions[0] = 114;
    
    for (int i = 0; i < regions.length; i++) {
      boolean bFound = false;
      int iOffset = 0;
      int iLength = 0;
      for (int j = 0; j < entryVector.size(); j++) {
        ILTEntry entry = (ILTEntry) entryVector.elementAt(j);
        if ((entry.getRegionType() == regions[i]) &&
            (((entry.getChipRevision() == 0x00) || (entry.getChipRevision() == m_ChipRevision)))) {
          bFound = true;
          iLength = entry.getRegionSize();
          iOffset = entry.getRegionOffset();
          break;
        }
      }
      if (!bFound)
        return (null);
      if (regions[i] == 114)
        System.arraycopy(m_Data, iOffset, data, 0, iLength);
    }
    
    P3PBootLoader pegBootLoader = new P3PBootLoader(m_Adapter, data);  
    if (pegBootLoader.validate() != 0) {
      Trace.warn("Unable to validate BootLoader image");
      data = null;
    }
    
    return (data);
  }

  //pulls out the data which contains the boot code image
  //returns byte[] of boot code Image
  //returns null on error
  public byte[] buildBootCode0Image() {
    // The boot code regions are matched on region type only, with no chip revision check. Their
    // images are returned without any validate step.
    byte[] data = new byte[65536];
    int[] regions = new int[1];
    regions[0] = 120;
    
    for (int i = 0; i < regions.length; i++) {
      boolean bFound = false;
      int iOffset = 0;
      int iLength = 0;
      for (int j = 0; j < entryVector.size(); j++) {
        ILTEntry entry = (ILTEntry) entryVector.elementAt(j);
        // Region type is the only test here, so the first entry of type 120 is used whatever its
        // chip revision.
        if (entry.getRegionType() == regions[i]) {
          bFound = true;
          iLength = entry.getRegionSize();
          iOffset = entry.getRegionOffset();
          break;
        }
      }
      if (!bFound)
        return (null);
      if (regions[i] == 120)
        System.arraycopy(m_Data, iOffset, data, 0, iLength);
    }
    
    return (data);
  }

  //pulls out the data which contains the fc boot code image
  //returns byte[] of fc boot code Image
  //returns null on error
  public byte[] buildFCBootCodeImage() {
    byte[] data = new byte[262144];
    int[] regions = new int[1];
    regions[0] = 7;
    
    for (int i = 0; i < regions.length; i++) {
      boolean bFound = false;
      int iOffset = 0;
      int iLength = 0;
      for (int j = 0; j < entryVector.size(); j++) {
        ILTEntry entry = (ILTEntry) entryVector.elementAt(j);
        if (entry.getRegionType() == regions[i]) {
          bFound = true;
          iLength = entry.getRegionSize();
          iOffset = entry.getRegionOffset();
          break;
        }
      }
      if (!bFound)
        return (null);
      if (regions[i] == 7)
        System.arraycopy(m_Data, iOffset, data, 0, iLength);
    }
    
    return (data);
  }

  //pulls out the data which contains the iscsi boot code image
  //returns byte[] of iscsi boot code Image
  //returns null on error
  public byte[] buildiSCSIBootCodeImage() {
    byte[] data = new byte[262144];
    int[] regions = new int[1];
    regions[0] = 79;
    
    for (int i = 0; i < regions.length; i++) {
      boolean bFound = false;
      int iOffset = 0;
      int iLength = 0;
      for (int j = 0; j < entryVector.size(); j++) {
        ILTEntry entry = (ILTEntry) entryVector.elementAt(j);
        if (entry.getRegionType() == regions[i]) {
          bFound = true;
          iLength = entry.getRegionSize();
          iOffset = entry.getRegionOffset();
          break;
        }
      }
      if (!bFound)
        return (null);
      if (regions[i] == 79)
        System.arraycopy(m_Data, iOffset, data, 0, iLength);
    }
    
    return (data);
  }

  //pulls out the data which contains the boot code image
  //returns byte[] of boot code Image
  //returns null on error
  public byte[] buildNicBootCodeImage() {
    byte[] data = new byte[262144];
    int[] regions = new int[1];
    regions[0] = 46;
    
    for (int i = 0; i < regions.length; i++) {
      boolean bFound = false;
      int iOffset = 0;
      int iLength = 0;
      for (int j = 0; j < entryVector.size(); j++) {
        ILTEntry entry = (ILTEntry) entryVector.elementAt(j);
        if (entry.getRegionType() == regions[i]) {
          bFound = true;
          iLength = entry.getRegionSize();
          iOffset = entry.getRegionOffset();
          break;
        }
      }
      if (!bFound)
        return (null);
      if (regions[i] == 46)
        System.arraycopy(m_Data, iOffset, data, 0, iLength);
    }
    
    return (data);
  }

  /**
   * This method will validate that the adapter passed in will accept the ILTImage as a FW File.
   * 
   * FC centric implementation.
   */
  @Override
  public boolean validateFCAdapter(AdapterReportEntry adapter)
  {
  	// The vendor and device IDs here come from the adapter argument, but the chip revision below
  	// comes from m_Adapter.
  	int adapterSSVID = adapter.iSSVID;		//the adapter sub system vendor id
  	int adapterSSDID = adapter.iSSDID;		//the adapter sub system device id
  	int iDid = 0;
  	int iETHDid = 0;
  	boolean bFoundDid = false;
  	  
    int [] regions = new int [1];
    
    int iChipRevision = m_Adapter.iChipRev;
    
    regions[0] = 116;
    if (iChipRevision > 0x54)
      regions[0] = 151;

    // locate the ISP entry for this adapter
    AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.iSSDID, adapter.iSSVID);
    if (adapterSubSystemID != null) 
    {      
      String ISPString = adapterSubSystemID.getISP();
    	// The text from "8021" to the end of the ISP string is parsed as hex. For example,
    	// "ISP8021" gives 0x8021. Any trailing non-hex character makes parseInt throw
    	// NumberFormatException.
    	if(ISPString.indexOf("8021") != -1)
    	{
    		int iStartIndex = ISPString.indexOf("8021"); 
    		String DIDString = ISPString.substring(iStartIndex, ISPString.length());
    		iDid = Integer.parseInt(DIDString, 0x10);
    		bFoundDid = true;  
    	}          
    	
    	//If we didn't find the FC DID, check for ETHDid
    	if(!bFoundDid)
    	{
        ISPString = adapterSubSystemID.getISP();
      	if(ISPString.indexOf("8020") != -1)
      	{
      		int iStartIndex = ISPString.indexOf("8020"); 
      		String DIDString = ISPString.substring(iStartIndex, ISPString.length());
      		iETHDid = Integer.parseInt(DIDString, 0x10);
      		bFoundDid = true;  
      	}          
    	}
    }
  	
    boolean valid = false;
    // With no ISP entry, or with neither ID in it, the adapter is reported as not valid without
    // the regions being checked.
    if(bFoundDid)
    	valid = checkAllRegionsFC(regions, iChipRevision, iETHDid, iDid, adapterSSVID, adapterSSDID);
    
  	return valid;
  }

  /**
   * Checks each region's card type entries against the adapter IDs. Returns false on a missing
   * card type header or an unmatched region, and true otherwise.
   */
  private boolean checkAllRegionsFC(int[] regions, int chipRevision, int iETHDid, int iDid, int adapterSSVID, int adapterSSDID)
  {
  	boolean bFoundMatch = true;
  	int iSwapCardType = 0;
  	
    // find the card type entry that describes this adapter
    // go through each region and check the hardware constraints
    for (int i = 0; i < regions.length; i++) 
    {
    	boolean bFound = false;
	    
	    // Check each entry for one that we can use.
	    for (int j = 0; j < entryVector.size(); j++) 
	    {
	      ILTEntry entry = (ILTEntry)entryVector.elementAt(j);
	      
	      // Only the first matching entry's swap/card type is used for the header lookup.
	      if ((entry.getRegionType() == regions[i]) &&
	          (((entry.getChipRevision() == 0x00) || (entry.getChipRevision() == chipRevision))))
	      {
	        bFound = true;
        	iSwapCardType = entry.getSwapAndCardType();
        	
	        break;
	      }
	    }
	    
	    if(bFound)
		{
	    	// Check this Card Type Entry Vector.
	      ILTCTEntryHeader ctEntryHeader = null;
	      boolean bFoundCTHeader = false;
	      for (int j = 0; j < ctEntryHeaderVector.size(); j++) 
	      {
	            
	        ctEntryHeader = (ILTCTEntryHeader)ctEntryHeaderVector.elementAt(j);
	        // The card type header is matched by exact equality. The Ethernet check also accepts a
	        // bitwise overlap.
	        if (iSwapCardType == ctEntryHeader.getListForCardType()) 
	        {
	          bFoundCTHeader = true;
	          break;
	        }
	      }
	      
	      if(!bFoundCTHeader)
	      {
	        Trace.warn("could not find the specified card type header to check!");
	        return false;
	      }
	      
	      Vector ctEntryVector = (Vector)ctEntryHashMap.get(ctEntryHeader);
	      
	      // Check if there are entries under this card type
	      if(ctEntryVector != null)
	      {
	      	for(int j = 0; j < ctEntryVector.size(); j++)
        	{
	      	 	bFoundMatch = true;
	      		ILTCTEntry ctEntry = (ILTCTEntry) ctEntryVector.elementAt(j);
	          
	      		// An entry matches when its device ID equals either parsed ID. A 0 device ID in an
	      		// entry also matches the ID that was not found, since that ID stays 0.
	      		if(iDid != ctEntry.getDeviceID() && iETHDid != ctEntry.getDeviceID())
	          	bFoundMatch = false;
	  			
	      		// 0xffff in an entry's subsystem vendor or device ID acts as a wildcard.
	      		if(adapterSSVID != ctEntry.getSubSystemVendorID() && ctEntry.getSubSystemVendorID() != 0xffff) 
	  			  bFoundMatch = false;
	  			
	      		if(adapterSSDID != ctEntry.getSubSystemDeviceID()&& ctEntry.getSubSystemDeviceID() != 0xffff) 
	  			  bFoundMatch = false;
	      		
	      		if(bFoundMatch)
	      			break;
        	}
	      }
	      
	      //We haven't found a match yet so return false here.
	      if(!bFoundMatch)
        	return false;
		}
	    else
		{
	      // A missing region is only logged, and the loop goes on to the next region.
	      Trace.warn("could not find the specified region to check!");
		}
    }
    
    return true;
  }


  /**
   * This method will validate that the adapter passed in will accept the ILTImage as a FW File.
   * 
   * Ethernet centric implementation.
   */
  @Override
  public boolean validateEthernetAdapter(AdapterReportEntry adapter)
  {
  	int adapterSSVID = adapter.iSSVID;		//the adapter sub system vendor id
  	int adapterSSDID = adapter.iSSDID;		//the adapter sub system device id
  	int iFCDid = 0;
  	int iETHDid = 0;
  	boolean bFoundDid = false;
  	  
    int [] regions = null;
    
    int iChipRevision = m_Adapter.iChipRev;
    
    // locate the ISP entry for this adapter
    AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.iSSVID, adapter.iSSDID);
    if (adapterSubSystemID != null) 
    {
    	// Regions are checked in the order boot loader 114, firmware 116/151, PEGTune 115, CRBInit
    	// 112, and any miss returns false. The CRBInit card type is only recorded when the earlier
    	// regions pass.
    	regions = new int[4];
        
	    regions[0] = 114;
	    regions[1] = 116;
	    regions[2] = 115;
	    regions[3] = 112;
	    
	    if (iChipRevision > 0x54)
	        regions[1] = 151;
    
      String ISPString = adapterSubSystemID.getISP();
    	if(ISPString.indexOf("8021") != -1)
    	{
    		int iStartIndex = ISPString.indexOf("8021"); 
    		String DIDString = ISPString.substring(iStartIndex, ISPString.length());
    		iFCDid = Integer.parseInt(DIDString, 0x10);
    		bFoundDid = true;  
    	}          
    	
    	//Also check for the ETHDid
        ISPString = adapterSubSystemID.getISP();
      	if(ISPString.indexOf("8020") != -1)
      	{
      		int iStartIndex = ISPString.indexOf("8020"); 
      		String DIDString = ISPString.substring(iStartIndex, ISPString.length());
      		iETHDid = Integer.parseInt(DIDString, 0x10);
      		bFoundDid = true;  
      	}          
    }
  	
    boolean valid = false;
    if(bFoundDid)
    	valid = checkAllRegionsEthernet(regions, iChipRevision, iFCDid, iETHDid, adapterSSVID, adapterSSDID);
    
  	return valid;
  }

  /**
   * Returns true only when every region matches. It also sets iCRBInitCardType
   * when region 112 matches.
   */
  private boolean checkAllRegionsEthernet(int[] regions, int chipRevision, int iFCDid, int iETHDid, int adapterSSVID, int adapterSSDID)
  {
  	boolean bFoundMatch = false;

    // find the card type entry that describes this adapter
    // go through each region and check the hardware constraints
    for (int i = 0; i < regions.length; i++) 
    {
    	// Room for 32 matching entries per region. A 33rd match throws
    	// ArrayIndexOutOfBoundsException.
    	int[] iSwapCardTypeArray = new int[32];
    	int iSwapCardTypeIndex = 0;
      boolean bFound = false;
	    
	    // Check each entry for one that we can use.
	    for (int j = 0; j < entryVector.size(); j++) 
	    {
	      ILTEntry entry = (ILTEntry)entryVector.elementAt(j);
	      
	      if ((entry.getRegionType() == regions[i]) &&
	          (((entry.getChipRevision() == 0x00) || (entry.getChipRevision() == chipRevision))))
	      {
	        bFound = true;
	        
	        iSwapCardTypeArray[iSwapCardTypeIndex] = entry.getSwapAndCardType();
	        iSwapCardTypeIndex++;
	      }
	    }
	    
	    if(bFound)
		  {
	    	// Check this Card Type Entry Vector.
	      ILTCTEntryHeader ctEntryHeader = null;
	      boolean bFoundCTHeader = false;
	      
	      Vector cardtypeHeaderVector = new Vector();
	      Vector cardtypeVector = new Vector();
	      
	      for (int j = 0; j < ctEntryHeaderVector.size(); j++) 
	      {
	        ctEntryHeader = (ILTCTEntryHeader)ctEntryHeaderVector.elementAt(j);
	            
	        for(int n = 0; n < iSwapCardTypeIndex; n++)
          {
	        	int iSwapCardType = iSwapCardTypeArray[n];
	        	
	        	if (iSwapCardType == ctEntryHeader.getListForCardType() ||
	        			(iSwapCardType & (ctEntryHeader.getListForCardType() & 0x07)) > 0) 
	        	{
	        		bFoundCTHeader = true;
	        		cardtypeHeaderVector.add(ctEntryHeader);
	        		cardtypeVector.add(new Integer(iSwapCardType));
	        	}
          }
        }
	      
	      if(bFoundCTHeader)
	      {
	      	for(int k = 0; k < cardtypeHeaderVector.size(); k++)
	      	{
	      		ctEntryHeader = (ILTCTEntryHeader)cardtypeHeaderVector.elementAt(k); 
	      		Integer swapCardTypeInteger = (Integer)cardtypeVector.elementAt(k);
	      		// Every collected header is expected to have an entry list. A header missing from
	      		// ctEntryHashMap makes the size call throw NullPointerException.
	      		Vector ctEntryVector = (Vector)ctEntryHashMap.get(ctEntryHeader);
	      		
	      		for(int j = 0; j < ctEntryVector.size(); j++)
	      		{
	      			bFoundMatch = true;
	    	      	
		      		ILTCTEntry ctEntry = (ILTCTEntry) ctEntryVector.elementAt(j);
		          
		      		if(iFCDid != ctEntry.getDeviceID() && iETHDid != ctEntry.getDeviceID())
		            bFoundMatch = false;
		  			
		      		if(adapterSSVID != ctEntry.getSubSystemVendorID() && ctEntry.getSubSystemVendorID() != 0xffff) 
		  			  bFoundMatch = false;
		  			
		      		if(adapterSSDID != ctEntry.getSubSystemDeviceID() && ctEntry.getSubSystemDeviceID() != 0xffff) 
		  			  bFoundMatch = false;
	  			
			      	if(bFoundMatch)
			        {
			      		if (regions[i] == 112) 
			      			iCRBInitCardType = swapCardTypeInteger.intValue();
			      		
			      		break;
			        }
	      		}
	    	      	
	      		if(bFoundMatch)
	      			break;
	      	}
	      		
	    		if(!bFoundMatch)
	      		return false;
	      	
	    	  continue;
        }
  	    else 
  	    {
  	      Trace.warn("could not find the specified card type header to check!");
  	      return false;
  	    }
		  }
	    else
		  {
	      Trace.warn("could not find the specified region to check!  Region:  " + regions[i] + ".");
	      return false;
		  }
    }
    
    return true;
  }
}
