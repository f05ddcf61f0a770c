/*
 * Pulls firmware, boot and tuning regions out of an image whose entry table is in entryVector, and
 * checks that the table fits a given adapter. Each build method scans entryVector for the first
 * entry with a fixed region type and, for most of them, a chip revision of 0 or the adapter's own.
 * It copies that region from m_Data to offset 0 of a zero-filled buffer of fixed size, then
 * returns the buffer or null. The two adapter validators read a device ID out of the adapter's ISP
 * string and require that each needed region's card type leads to a card-type list holding that
 * device and subsystem ID. The Ethernet check stores a card type in iCRBInitCardType when region
 * 112 matches, and buildCRBInitImage selects its entry by that value, so the CRB init build
 * depends on that check having run first.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.rpc.fc.report.AdapterReportEntry;

import java.util.Vector;

public class HildaILTImage extends ILTImage 
{
    /* Chip revision */
    public int m_ChipRevision = 0;
    /**
     * Card type of the region-112 entry whose card-type list matched the adapter; only
     * checkAllRegionsEthernet writes it, only buildCRBInitImage reads it, and it stays 0 until a
     * match is found.
     */
    public int iCRBInitCardType = 0;

    public HildaILTImage(AdapterReportEntry adapter, byte[] data, int iDataOffset)
    {
        super(adapter, data, iDataOffset);

        // Build methods accept an entry when its chip revision is 0, which fits any revision, or
        // equals this value.
        m_ChipRevision = adapter.iChipRev;
    }

    @Override
    public boolean validateSupportedITLVersion( ILTHeader header)
    {
        boolean bValid = false;
        // Any table version of 3 or lower passes, and 4 or higher is rejected.
        if ( header.getTableVersion() <= 3)
            bValid = true;

        return bValid;
    }

    
    
    public byte[] buildFWImage()
    {
        // Buffer of 2 * 1024 * 1024 = 2,097,152 bytes; bytes past the copied region stay zero, and
        // a region larger than this makes arraycopy throw.
        byte[] data = new byte[(1024 * 1024 * 2)];

        // A list with one element, so the outer loop runs once; the same pattern repeats in every
        // build method below.
        int[] regions = { 151};

        for ( int i = 0; i < (regions.length); i++)
        {
            boolean bFound = false;
            int iOffset = 0;
            int iLength = 0;

            for ( int j = 0; j < entryVector.size(); j++)
            {
                 ILTEntry entry = (ILTEntry)entryVector.elementAt(j);

                // The first entry in vector order wins; with a revision-0 entry and a revision-2
                // entry for this region and an adapter of revision 2, whichever comes first is
                // used.
                if (( entry.getRegionType() == regions[i]) &&
                     ((entry.getChipRevision() == 0) || (entry.getChipRevision() == m_ChipRevision)))
                {
                    bFound = true;
                    iLength = entry.getRegionSize();
                    iOffset = entry.getRegionOffset();
                    break;
                }
            }
            // A missing region returns null before any validator runs.
            if ( !bFound)
                return null;

            // The region always lands at offset 0 of the buffer; arraycopy throws if iOffset +
            // iLength runs past m_Data.
            System.arraycopy(m_Data, iOffset, data, 0, iLength);
        }
        // Any nonzero code from validate() discards the whole image, so callers get null for a bad
        // region as well as for a missing one.
        P3PFW fw = new P3PFW(m_Adapter, data);
        if (fw.validate() != 0)
            data = null;

        return data;
    }
    
    public byte[] buildFCoEFWImage()
    {
        // 512 * 1024 = 524,288 bytes, with the same lookup rule as buildFWImage but for region
        // type 164.
        byte[] data = new byte[(1024 * 512)];

        int[] regions = { 164};

        for ( int i = 0; i < (regions.length); i++)
        {
            boolean bFound = false;
            int iOffset = 0;
            int iLength = 0;

            for ( int j = 0; j < entryVector.size(); j++)
            {
                 ILTEntry entry = (ILTEntry)entryVector.elementAt(j);

                if (( entry.getRegionType() == regions[i]) &&
                     ((entry.getChipRevision() == 0) || (entry.getChipRevision() == m_ChipRevision)))
                {
                    bFound = true;
                    iLength = entry.getRegionSize();
                    iOffset = entry.getRegionOffset();
                    break;
                }
            }
            if ( !bFound)
                return null;

            System.arraycopy(m_Data, iOffset, data, 0, iLength);
        }
        // Checked by FW rather than P3PFW; a nonzero result again turns the return value into
        // null.
        FW fw = new FW(m_Adapter, data);
        if (fw.validate() != 0)
            data = null;

        return data;
    }
    

    /**
     * Builds the FC firmware image.
     * @return the image, or null if the region is missing or invalid
     */
    public byte[] buildFCFWImage()
    {
        byte[] data = new byte[(1024 * 512)];

        
        
        // Region type 1 is also the only region validateFCAdapter and validateEthernetAdapter
        // require for an adapter flagged as 16G FC only.
        int[] regions = { 1};

        for ( int i = 0; i < (regions.length); i++)
        {
            boolean bFound = false;
            int iOffset = 0;
            int iLength = 0;

            for ( int j = 0; j < entryVector.size(); j++)
            {
                 ILTEntry entry = (ILTEntry)entryVector.elementAt(j);

                if (( entry.getRegionType() == regions[i]) &&
                     ((entry.getChipRevision() == 0) || (entry.getChipRevision() == m_ChipRevision)))
                {
                    bFound = true;
                    iLength = entry.getRegionSize();
                    iOffset = entry.getRegionOffset();
                    break;
                }
            }
            if ( !bFound)
                return null;

            System.arraycopy(m_Data, iOffset, data, 0, iLength);
        }
        FW fw = new FW(m_Adapter, data);
        if (fw.validate() != 0)
            data = null;

        return data;
    }

    /**
     * Builds the CRB init image for the card type selected during Ethernet validation.
     */
    public byte[] buildCRBInitImage()
    {
        // 16 * 1024 = 16,384 bytes for the CRB init table.
        byte[] data = new byte[(16 * 1024)];
        int[] regions = { 112};

        for ( int i = 0; i < (regions.length); i++)
        {
            boolean bFound = false;
            int iOffset = 0;
            int iLength = 0;

            for ( int j = 0; j < entryVector.size(); j++)
            {
                 ILTEntry entry = (ILTEntry)entryVector.elementAt(j);

                // Besides type and revision, the entry's swap and card type must equal
                // iCRBInitCardType; if the Ethernet validation never matched region 112, only an
                // entry with card type 0 can be chosen.
                if (( entry.getRegionType() == regions[i]) &&
                     ((entry.getChipRevision() == 0) || (entry.getChipRevision() == m_ChipRevision))
                     &&  (iCRBInitCardType== entry.getSwapAndCardType()) )
                {
                    bFound = true;
                    iLength = entry.getRegionSize();
                    iOffset = entry.getRegionOffset();
                    break;
                }
            }
            if ( !bFound)
                return null;

            // With 112 as the only listed region this test always holds, so the copy always runs
            // once an entry is found.
            if ( regions[i] == 112)
                System.arraycopy(m_Data, iOffset, data, 0, iLength);
        }
        P3PCRBInit crbInit = new P3PCRBInit(m_Adapter, data);
        if (crbInit.validate() != 0)
            data = null;

        return data;
    }
    
    /**
     * Builds the PEG tune image.
     */
    public byte[] buildPEGTuneImage()
    {
        // 448 * 1024 = 458,752 bytes; HildaPEGTune reads its header from the last 32 bytes of this
        // buffer, at offset 458,720, so those bytes stay zero unless the region reaches that far.
        byte[] data = new byte[(1024 * 448)];
        int[] regions = { 115};

        for ( int i = 0; i < (regions.length); i++)
        {
            boolean bFound = false;
            int iOffset = 0;
            int iLength = 0;

            for ( int j = 0; j < entryVector.size(); j++)
            {
                 ILTEntry entry = (ILTEntry)entryVector.elementAt(j);

                if (( entry.getRegionType() == regions[i]) &&
                     ((entry.getChipRevision() == 0) || (entry.getChipRevision() == m_ChipRevision)))
                {
                    bFound = true;
                    iLength = entry.getRegionSize();
                    iOffset = entry.getRegionOffset();
                    break;
                }
            }
            if ( !bFound)
                return null;

            if ( regions[i] == 115)
                System.arraycopy(m_Data, iOffset, data, 0, iLength);
        }
        // HildaPEGTune.validate returns 102 for a failed checksum and 103 for a bad signature;
        // either one yields null here.
        HildaPEGTune pegTune = new HildaPEGTune(m_Adapter, data);
        if (pegTune.validate() != 0)
            data = null;

        return data;
    }

    public byte[] buildBootLoaderImage()
    {
        // 128 * 1024 = 131,072 bytes, checked by P3PBootLoader before it is returned.
        byte[] data = new byte[(1024 * 128)];
        int[] regions = { 114};

        for ( int i = 0; i < (regions.length); i++)
        {
            boolean bFound = false;
            int iOffset = 0;
            int iLength = 0;

            for ( int j = 0; j < entryVector.size(); j++)
            {
                 ILTEntry entry = (ILTEntry)entryVector.elementAt(j);

                if (( entry.getRegionType() == regions[i]) &&
                     ((entry.getChipRevision() == 0) || (entry.getChipRevision() == m_ChipRevision)))
                {
                    bFound = true;
                    iLength = entry.getRegionSize();
                    iOffset = entry.getRegionOffset();
                    break;
                }
            }
            if ( !bFound)
                return null;

            if ( regions[i] == 114)
                System.arraycopy(m_Data, iOffset, data, 0, iLength);
        }
        P3PBootLoader pegBootLoader = new P3PBootLoader(m_Adapter, data);
        if (pegBootLoader.validate() != 0)
            data = null;

        return data;
    }    

    
    
    public byte[] buildFCoEBootCodeImage()
    {
        // Boot code lookups ignore chip revision, so the first entry of region type 162 is taken
        // whatever its revision, and the 256 KiB buffer is returned without a validator object.
        byte[] data = new byte[(1024 * 256)];
        int[] regions = { 162};

        for ( int i = 0; i < (regions.length); i++)
        {
            boolean bFound = false;
            int iOffset = 0;
            int iLength = 0;

            for ( int j = 0; j < entryVector.size(); j++)
            {
                 ILTEntry entry = (ILTEntry)entryVector.elementAt(j);

                if ( entry.getRegionType() == regions[i])
                {
                    bFound = true;
                    iLength = entry.getRegionSize();
                    iOffset = entry.getRegionOffset();
                    break;
                }
            }
            if ( !bFound)
                return null;

            if ( regions[i] == 162)
                System.arraycopy(m_Data, iOffset, data, 0, iLength);
        }

        return data;
    }
    /**
     * Same lookup as buildFCoEBootCodeImage for region type 7: first entry by type only, no
     * validator.
     */
    public byte[] buildFCBootCodeImage()
    {
        byte[] data = new byte[(1024 * 256)];
        int[] regions = { 7};

        for ( int i = 0; i < (regions.length); i++)
        {
            boolean bFound = false;
            int iOffset = 0;
            int iLength = 0;

            for ( int j = 0; j < entryVector.size(); j++)
            {
                 ILTEntry entry = (ILTEntry)entryVector.elementAt(j);

                if ( entry.getRegionType() == regions[i])
                {
                    bFound = true;
                    iLength = entry.getRegionSize();
                    iOffset = entry.getRegionOffset();
                    break;
                }
            }
            if ( !bFound)
                return null;

            if ( regions[i] == 7)
                System.arraycopy(m_Data, iOffset, data, 0, iLength);
        }

        return data;
    }
    /**
     * Same lookup for region type 79 into a 256 KiB buffer.
     */
    public byte[] buildiSCSIBootCodeImage()
    {
        byte[] data = new byte[(1024 * 256)];
        int[] regions = { 79};

        for ( int i = 0; i < (regions.length); i++)
        {
            boolean bFound = false;
            int iOffset = 0;
            int iLength = 0;

            for ( int j = 0; j < entryVector.size(); j++)
            {
                 ILTEntry entry = (ILTEntry)entryVector.elementAt(j);

                if ( entry.getRegionType() == regions[i])
                {
                    bFound = true;
                    iLength = entry.getRegionSize();
                    iOffset = entry.getRegionOffset();
                    break;
                }
            }
            if ( !bFound)
                return null;

            if ( regions[i] == 79)
                System.arraycopy(m_Data, iOffset, data, 0, iLength);
        }

        return data;
    }

    /**
     * Same lookup for region type 46; the result is only null when no entry has that type.
     */
    public byte[] buildNicBootCodeImage() {
        byte[] data = new byte[(1024 * 256)];
        int[] regions = {46};
        for (int i = 0; i < (regions.length); i++) {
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
                return null;
            if (regions[i] == 46)
                System.arraycopy(m_Data, iOffset, data, 0, iLength);
        }
        return data;
    }

    /**
     * Must contain the entry for the Hilda card
     */
    @Override
    public boolean validateFCAdapter(AdapterReportEntry adapter)
    {
        // The adapter's subsystem IDs are compared with each card-type entry; 0xFFFF in an entry
        // matches any value.
        int adapterSSVID = adapter.iSSVID;
        int adapterSSDID = adapter.iSSDID;
        int iDid = 0;
        int iETHDid = 0;
        boolean bFoundDid = false;
        
        int[] regions = null;
        // A null result leaves bFoundDid false, so the method returns true without checking any
        // region.
        AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.iSSDID, adapter.iSSVID);
        // A 16G-FC-only adapter needs only region 1, and any other adapter needs region 151 and
        // region 1.
        if (adapterSubSystemID != null && adapterSubSystemID.is16GFCOnlyHBA()){
            regions = new int [1];
            regions[0] = 1;
        } else {
            regions = new int [2];
            regions[0] = 151;
            regions[1] = 1;
        }
        int chipRevision = adapter.iChipRev;
        if (adapterSubSystemID != null) {
            String ISPString = adapterSubSystemID.getISP();          
            // The device ID is the text from the start of "8031" to the end of the ISP string,
            // read as hex; "ISP8031" gives "8031", which is 0x8031 = 32817, while a non-hex
            // character after it makes parseInt throw NumberFormatException.
            if (ISPString.indexOf("8031") != -1) {
                int iStartIndex = ISPString.indexOf("8031");
                String DIDString = ISPString.substring(iStartIndex, ISPString.length());
                iDid = Integer.parseInt(DIDString, 16);
                bFoundDid = true;
            }
            // "8030" is tried only when "8031" is absent, and its value goes into iETHDid instead
            // of iDid.
            if (!bFoundDid) {
                ISPString = adapterSubSystemID.getISP();
                if (ISPString.indexOf("8030") != -1) {
                    int iStartIndex = ISPString.indexOf("8030");
                    String DIDString = ISPString.substring(iStartIndex, ISPString.length());
                    iETHDid = Integer.parseInt(DIDString, 16);
                    bFoundDid = true;
                }
            }
            
        }
        //for covering very old adapterReportEntry data
        if (!bFoundDid && adapterSubSystemID != null) {
            String ISPString = adapterSubSystemID.getISP();
            // This fallback tests ISPString for null, which the two checks above do not.
            if (ISPString != null && ISPString.indexOf("2031") != -1) {
                int iStartIndex = ISPString.indexOf("2031");
                String DIDString = ISPString.substring(iStartIndex, ISPString.length());
                iDid = Integer.parseInt(DIDString, 16);
                bFoundDid = true;
            }
        }
        // With no device ID parsed, the adapter is accepted without checking the table.
        if (bFoundDid) {
            boolean valid = checkAllRegionsFC(regions, chipRevision, iETHDid, iDid, adapterSSVID, adapterSSDID);
            if (!valid)
                return valid;
        }
        return true;
    }
    
    /**
     * Must contain the entry for a FC card - it's either 2031 or 8031
     */
    private boolean checkAllRegionsFC(int[] regions, int chipRevision, int iETHDid, int iDid,
            int adapterSSVID, int adapterSSDID) {
        // Starts true and is reset for each list entry; if a region's card-type list is null or
        // empty, it keeps the true left by the previous region, so that region passes.
        boolean bFoundMatch = true;
        int iSwapCardType = 0;
        for (int i = 0; i < (regions.length); i++) {
            boolean bFound = false;
            for (int j = 0; j < entryVector.size(); j++) {
                ILTEntry entry = (ILTEntry) entryVector.elementAt(j);

                // Only the first matching entry's card type is used for each region.
                if ((entry.getRegionType() == regions[i])
                        && ((entry.getChipRevision() == 0) || (entry
                                .getChipRevision() == chipRevision))) {
                    bFound = true;
                    iSwapCardType = entry.getSwapAndCardType();
                    break;
                }
            }
            if (!bFound)
                return false;

            ILTCTEntryHeader ctEntryHeader = null;
            boolean bFoundCTHeader = false;
            for (int j = 0; j < ctEntryHeaderVector.size(); j++) {
                ctEntryHeader = (ILTCTEntryHeader) ctEntryHeaderVector.elementAt(j);
                // A header is chosen only on exact equality of its list card type, unlike the
                // bitwise test in the Ethernet check.
                if (iSwapCardType == ctEntryHeader.getListForCardType()) {
                    bFoundCTHeader = true;
                    break;
                }
            }
            if (!bFoundCTHeader)
                return false;

            Vector ctEntryVector = (Vector) ctEntryHashMap.get(ctEntryHeader);
            if (ctEntryVector != null) {
                for (int j = 0; j < ctEntryVector.size(); j++) {
                    bFoundMatch = true;
                    ILTCTEntry ctEntry = (ILTCTEntry) ctEntryVector.elementAt(j);

                    // One of the two IDs is still 0, so an entry matches when its device ID equals
                    // whichever was parsed; with iDid 0x8031, an entry with device 0x8031, SSVID
                    // 0xFFFF and the adapter's SSDID passes all three tests.
                    if (iDid != ctEntry.getDeviceID() && iETHDid != ctEntry.getDeviceID())
                        bFoundMatch = false;
                    // 0xFFFF matches any subsystem ID
                    if ((adapterSSVID != ctEntry.getSubSystemVendorID())
                            && (ctEntry.getSubSystemVendorID() != 65535))
                        bFoundMatch = false;
                    // The subsystem device ID follows the same wildcard rule as the vendor ID
                    // above.
                    if ((adapterSSDID != ctEntry.getSubSystemDeviceID())
                            && (ctEntry.getSubSystemDeviceID() != 65535))
                        bFoundMatch = false;
                    if (bFoundMatch)
                        break;
                }
            }
            // One region without a matching list entry rejects the whole image.
            if (!bFoundMatch)
                return false;
        }
        return true;
    }


    /**
     * Must contain the entry for a ethernet card.
     */
    @Override
    public boolean validateEthernetAdapter(AdapterReportEntry adapter)
    {
        int adapterSSVID = adapter.iSSVID;
        int adapterSSDID = adapter.iSSDID;
        int iFCDid = 0;
        int iETHDid = 0;
        boolean bFoundDid = false;

        int[] regions = null;
        // A null lookup leaves regions null and bFoundDid false, so the helper is never called and
        // the adapter is accepted.
        AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.iSSDID, adapter.iSSVID);
        int chipRevision = adapter.iChipRev;
        if (adapterSubSystemID != null) {
            if (adapterSubSystemID.is16GFCOnlyHBA()){
                regions = new int [1];
                regions[0] = 1;
            } else {
                // Non-16G-FC-only adapters must match all five regions, including 112, the pass
                // that sets iCRBInitCardType.
                regions = new int [5];
                regions[0] = 114;
                regions[1] = 115;
                regions[2] = 112;
                regions[3] = 162;
                regions[4] = 164;
            }
            String ISPString = adapterSubSystemID.getISP();
            // Preference order is "8031", then "8030", then "2031"; the first and last fill
            // iFCDid, the middle one fills iETHDid, each parsed as hex from that point to the end
            // of the string.
            if (ISPString.indexOf("8031") != -1) {
                int iStartIndex = ISPString.indexOf("8031");
                String DIDString = ISPString.substring(iStartIndex, ISPString.length());
                iFCDid = Integer.parseInt(DIDString, 16);
                bFoundDid = true;
            }
            if (!bFoundDid) {
                ISPString = adapterSubSystemID.getISP();
                if (ISPString.indexOf("8030") != -1) {
                    int iStartIndex = ISPString.indexOf("8030");
                    String DIDString = ISPString.substring(iStartIndex, ISPString.length());
                    iETHDid = Integer.parseInt(DIDString, 16);
                    bFoundDid = true;
                }
            }    
            if (!bFoundDid) {
                ISPString = adapterSubSystemID.getISP();
                if (ISPString.indexOf("2031") != -1) {
                    int iStartIndex = ISPString.indexOf("2031");
                    String DIDString = ISPString.substring(iStartIndex, ISPString.length());
                    iFCDid = Integer.parseInt(DIDString, 16);
                    bFoundDid = true;
                }
            }
        }
        if (bFoundDid) {
            // Region 112 is checked third, so iCRBInitCardType may be set even if a later region
            // then fails.
            boolean valid = checkAllRegionsEthernet(regions, chipRevision, iFCDid, iETHDid, adapterSSVID, adapterSSDID);
            if (!valid)
                return valid;
        }
        return true;
    }
    
    /**
     * Must contain the entry for a Ethernet card.
     */
    private boolean checkAllRegionsEthernet(int[] regions, int chipRevision, int iFCDid, int iETHDid,
            int adapterSSVID, int adapterSSDID) {
        boolean bFoundMatch = true;
        for (int i = 0; i < (regions.length); i++) {
            // Unlike the FC check, every matching entry's card type is collected, with room for 32
            // per region.
            int[] iSwapCardTypeArray = new int[32];
            int iSwapCardTypeIndex = 0;
            boolean bFound = false;
            for (int j = 0; j < entryVector.size(); j++) {
                ILTEntry entry = (ILTEntry) entryVector.elementAt(j);

                if ((entry.getRegionType() == regions[i])
                        && ((entry.getChipRevision() == 0) || (entry
                                .getChipRevision() == chipRevision))) {
                    bFound = true;
                    iSwapCardTypeArray[iSwapCardTypeIndex] = entry.getSwapAndCardType();
                    iSwapCardTypeIndex++;
                }
            }
            if (!bFound)
                return false;

            ILTCTEntryHeader ctEntryHeader = null;
            boolean bFoundCTHeader = false;
            Vector cardtypeHeaderVector = new Vector();
            Vector cardtypeVector = new Vector();
            for (int j = 0; j < ctEntryHeaderVector.size(); j++) {
                ctEntryHeader = (ILTCTEntryHeader) ctEntryHeaderVector.elementAt(j);
                for (int n = 0; n < iSwapCardTypeIndex; n++) {
                    int iSwapCardType = iSwapCardTypeArray[n];
                    // A header is accepted on an exact match or when the card type shares any of
                    // the header's low three bits; card type 0x12 with header type 0x03 gives 0x03
                    // & 7 = 3 and 0x12 & 3 = 2, so it is accepted.
                    if (iSwapCardType == ctEntryHeader.getListForCardType() || ((iSwapCardType&(ctEntryHeader.getListForCardType()&(7))) > 0)) {
                        bFoundCTHeader = true;
                        // The two vectors are parallel: position k holds a header and the card
                        // type that selected it, and one header can appear several times.
                        cardtypeHeaderVector.add(ctEntryHeader);
                        cardtypeVector.add(new Integer(iSwapCardType));
                    }
                }
            }
            if (!bFoundCTHeader)
                return false;

            // Pairs are tried in the order collected, and the first pair whose list holds a
            // matching entry ends the search for this region.
            for (int k = 0; k < cardtypeHeaderVector.size(); k++) {
                ctEntryHeader = (ILTCTEntryHeader) cardtypeHeaderVector.elementAt(k);
                Integer swapCardTypeInteger = (Integer) cardtypeVector.elementAt(k);
                // The list is looked up by the header object itself in ctEntryHashMap.
                Vector ctEntryVector = (Vector) ctEntryHashMap.get(ctEntryHeader);
                for (int j = 0; j < ctEntryVector.size(); j++) {
                    bFoundMatch = true;
                    ILTCTEntry ctEntry = (ILTCTEntry) ctEntryVector.elementAt(j);

                    // Same device ID rule as the FC check: the entry must equal iFCDid or iETHDid,
                    // one of which is still 0.
                    if (iFCDid != ctEntry.getDeviceID() && iETHDid != ctEntry.getDeviceID())
                        bFoundMatch = false;
                    // 0xFFFF matches any subsystem ID
                    if ((adapterSSVID != ctEntry.getSubSystemVendorID())
                            && (ctEntry.getSubSystemVendorID() != 65535))
                        bFoundMatch = false;
                    if ((adapterSSDID != ctEntry.getSubSystemDeviceID())
                            && (ctEntry.getSubSystemDeviceID() != 65535))
                        bFoundMatch = false;
                    if (bFoundMatch) {
                        // Remember the card type used later to pick the CRB init table
                        if (regions[i] == 112)
                            iCRBInitCardType = swapCardTypeInteger.intValue();
                        break;
                    }
                }
                // Leaves the outer pair loop as soon as the inner loop broke on a match.
                if (bFoundMatch) {
                    break;
                }
            }
            // If no pair matched, the last entry tried left this false and the image is rejected.
            if (!bFoundMatch)
                return false;
        }
        return true;
    }
}
