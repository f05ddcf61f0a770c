/*
 * Pulls individual firmware region images out of the flash image held in m_Data, and decides
 * whether that image suits a given adapter. Each build method scans entryVector for the first
 * entry with one region type (most also require chip revision 0 or the adapter's revision). It
 * bounds-checks that entry's offset and size, copies the bytes into a zero-filled buffer of fixed
 * size and, for several regions, returns null unless a region-specific validate() call yields 0.
 * The two adapter validators take a device ID from the subsystem ID's ISP string, then require
 * every needed region to have an entry whose card type leads to a card-type list holding a
 * matching device and subsystem ID. validateEthernetAdapter also records the card type used for
 * region 112 in iCRBInitCardType, which buildCRBInitImage reads, so that validation should run
 * before the CRB init image is built.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.util.Vector;

public class HildaILTImage extends ILTImage
{
    /**
     * Chip revision of the adapter this image was opened for; entries tagged with revision 0 match
     * any adapter, others only when equal to this value. It stays 0 for adapters that are neither
     * FibreAdapter nor EthernetAdapter, so then only revision-0 entries are used.
     */
    int m_ChipRevision = 0;
    
    /**
     * The superclass receives the adapter, data and offset first; m_Adapter, m_Data, entryVector
     * and the card-type tables used below are inherited from ILTImage, and only the chip revision
     * is captured here.
     */
    public HildaILTImage(Adapter adapter, byte [] data, int iDataOffset)
    {
        super(adapter, data, iDataOffset);
        if(adapter instanceof FibreAdapter)
        {
            m_ChipRevision = adapter.getChipVersion();
        }
        else if(adapter instanceof EthernetAdapter)
        {
            m_ChipRevision = adapter.getChipVersion();
        }
    }
    @Override
    public boolean validateSupportedITLVersion(ILTHeader header)
    {
        // Accepts any ILT table version up to and including 3, so 3 passes and 4 or above fails.
        if(header.getTableVersion() <= 3)
        {
            return true;
        }
        return false;
    }
    
    /**
     * Builds the 2 MiB image for region type 151 and, unlike several other builders, runs no
     * validate() step; the region is copied to offset 0 and the rest stays zero, so the result
     * always has the full buffer length, not the region size.
     */
    public byte [] buildFWImage()
    {
        byte FWImage[] = new byte[2097152];
        int [] regions = new int [] {151};
        for(int i=0; i<regions.length; i++)
        {
            boolean bFound = false;
            int iOffset=0;
            int iLength = 0;
            // The first matching entry wins; later entries with the same region type and a
            // compatible chip revision are ignored, so entry order in the table decides which copy
            // is used.
            for(int j=0; j<entryVector.size(); j++)
            {
                ILTEntry entry = (ILTEntry)entryVector.elementAt(j);
                if(entry.getRegionType() == regions[i] && 
                   (entry.getChipRevision() == 0 || entry.getChipRevision() == m_ChipRevision))
                {
                    bFound = true;
                    iLength = entry.getRegionSize();
                    iOffset = entry.getRegionOffset();
                    break;
                }
            }
            if(bFound == false)
            {
                // Only this builder reports a missing region to the service before returning null;
                // the others return null silently.
                MainEntryPoint.getService().warn("The Hilda CNA FW image not found, null", CallBackUtil.callBackTrace);
                return null;
            }
            // Rejects a region larger than the 2 MiB buffer or one reaching past the end of m_Data
            // before any bytes are copied.
            if(!isRegionInBounds(iOffset, iLength, FWImage.length))
                return null;
            GeneralUtils.ArrayCopy(m_Data, iOffset, FWImage, 0, iLength);
        }
        return FWImage;
    }
    
    /**
     * Same lookup as buildFWImage for region type 164 into a 512 KiB buffer, then checks the
     * copied bytes with FW.validate(); any nonzero result discards the image and returns null.
     */
    public byte [] buildFCoEFWImage()
    {
        byte FWImage[] = new byte[524288];
        int [] regions = new int [] {164};
        for(int i=0; i<regions.length; i++)
        {
            boolean bFound = false;
            int iOffset=0;
            int iLength = 0;
            for(int j=0; j<entryVector.size(); j++)
            {
                ILTEntry entry = (ILTEntry)entryVector.elementAt(j);
                if(entry.getRegionType() == regions[i] && 
                   (entry.getChipRevision() == 0 || entry.getChipRevision() == m_ChipRevision))
                {
                    bFound = true;
                    iLength = entry.getRegionSize();
                    iOffset = entry.getRegionOffset();
                    break;
                }
            }
            if(bFound == false)
                return null;
            if(!isRegionInBounds(iOffset, iLength, FWImage.length))
                return null;
            GeneralUtils.ArrayCopy(m_Data, iOffset, FWImage, 0, iLength);
        }
        
        // The whole zero-padded buffer, not just the copied region, is handed to the validator.
        FW fcoeFW = new FW(m_Adapter, FWImage);
        if(fcoeFW.validate() != 0)
            FWImage = null;
        return FWImage;
    }
    
    /**
     * Region type 1 is handled like buildFCoEFWImage: 512 KiB buffer, first compatible entry, and
     * FW.validate() must return 0.
     */
    public byte [] buildFCFWImage()
    {
        byte FWImage[] = new byte[524288];
        int [] regions = new int [] {1};
        for(int i=0; i<regions.length; i++)
        {
            boolean bFound = false;
            int iOffset=0;
            int iLength = 0;
            for(int j=0; j<entryVector.size(); j++)
            {
                ILTEntry entry = (ILTEntry)entryVector.elementAt(j);
                if(entry.getRegionType() == regions[i] && 
                   (entry.getChipRevision() == 0 || entry.getChipRevision() == m_ChipRevision))
                {
                    bFound = true;
                    iLength = entry.getRegionSize();
                    iOffset = entry.getRegionOffset();
                    break;
                }
            }
            if(bFound == false)
                return null;
            if(!isRegionInBounds(iOffset, iLength, FWImage.length))
                return null;
            GeneralUtils.ArrayCopy(m_Data, iOffset, FWImage, 0, iLength);
        }
        
        FW fcFW = new FW(m_Adapter, FWImage);
        if(fcFW.validate() != 0)
            FWImage = null;
        return FWImage;
    }
    /**
     * Card type chosen while validateEthernetAdapter matched region 112; buildCRBInitImage only
     * accepts a region-112 entry whose swap-and-card-type equals this value. It starts at 0 and is
     * not reset here, so a later validation that fails after region 112 matched still leaves the
     * value it set.
     */
    int iCRBInitCardType = 0;
    
    
    /**
     * Builds the 16 KiB CRB init image from region type 112 and keeps it only when
     * P3PCRBInit.validate() returns 0.
     */
    public byte [] buildCRBInitImage()
    {
        byte CRBImage[] = new byte[16384];
        int [] regions = new int [] {112};
        for(int i=0; i<regions.length; i++)
        {
            boolean bFound = false;
            int iOffset=0;
            int iLength = 0;
            for(int j=0; j<entryVector.size(); j++)
            {
                ILTEntry entry = (ILTEntry)entryVector.elementAt(j);
                // Besides region and chip revision, the entry's swap-and-card-type must equal
                // iCRBInitCardType; if validateEthernetAdapter has not run, that value is 0 and
                // only entries with card type 0 qualify.
                if(entry.getRegionType() == regions[i] && 
                  (entry.getChipRevision() == 0 || entry.getChipRevision() == m_ChipRevision) && 
                  iCRBInitCardType == entry.getSwapAndCardType())
                {
                    bFound = true;
                    iLength = entry.getRegionSize();
                    iOffset = entry.getRegionOffset();
                    break;
                }
            }
            if(bFound == false)
                return null;
            if(regions[i] == 112)
            {
                if(!isRegionInBounds(iOffset, iLength, CRBImage.length))
                    return null;
                GeneralUtils.ArrayCopy(m_Data, iOffset, CRBImage, 0, iLength);
            }
        }
        
        P3PCRBInit crbInit = new P3PCRBInit(m_Adapter, CRBImage);
        if(crbInit.validate() != 0)
            CRBImage = null;
        return CRBImage;
    }
    
    /**
     * Builds the 448 KiB PEG tune image from region type 115, honouring chip revision, and returns
     * null unless HildaPEGTune.validate() returns 0.
     */
    public byte [] buildPEGTuneImage()
    {
        byte PEGTuneImage[] = new byte[458752];
        int [] regions = new int [] {115};
        for(int i=0; i<regions.length; i++)
        {
            boolean bFound = false;
            int iOffset=0;
            int iLength = 0;
            for(int j=0; j<entryVector.size(); j++)
            {
                ILTEntry entry = (ILTEntry)entryVector.elementAt(j);
                if(entry.getRegionType() == regions[i] && 
                  (entry.getChipRevision() == 0 || entry.getChipRevision() == m_ChipRevision))
                {
                    bFound = true;
                    iLength = entry.getRegionSize();
                    iOffset = entry.getRegionOffset();
                    break;
                }
            }
            if(bFound == false)
                return null;
            if(regions[i] == 115)
            {
                if(!isRegionInBounds(iOffset, iLength, PEGTuneImage.length))
                    return null;
                GeneralUtils.ArrayCopy(m_Data, iOffset, PEGTuneImage, 0, iLength);
            }
        }
        
        HildaPEGTune pegTune = new HildaPEGTune(m_Adapter, PEGTuneImage);
        if(pegTune.validate() != 0)
            PEGTuneImage = null;
        return PEGTuneImage;
    }
    /**
     * Builds the 128 KiB boot loader image from region type 114, accepted only when
     * P3PBootLoader.validate() returns 0.
     */
    public byte [] buildBootLoaderImage()
    {
        byte BootLoaderImage[] = new byte[131072];
        int [] regions = new int [] {114};
        for(int i=0; i<regions.length; i++)
        {
            boolean bFound = false;
            int iOffset=0;
            int iLength = 0;
            for(int j=0; j<entryVector.size(); j++)
            {
                ILTEntry entry = (ILTEntry)entryVector.elementAt(j);
                if(entry.getRegionType() == regions[i] && 
                   (entry.getChipRevision() == 0 || entry.getChipRevision() == m_ChipRevision))
                {
                    bFound = true;
                    iLength = entry.getRegionSize();
                    iOffset = entry.getRegionOffset();
                    break;
                }
            }
            if(bFound == false)
                return null;
            if(regions[i] == 114)
            {
                if(!isRegionInBounds(iOffset, iLength, BootLoaderImage.length))
                    return null;
                GeneralUtils.ArrayCopy(m_Data, iOffset, BootLoaderImage, 0, iLength);
            }
        }
        
        P3PBootLoader pegBootLoader = new P3PBootLoader(m_Adapter, BootLoaderImage);
        if(pegBootLoader.validate() != 0)
            BootLoaderImage = null;
        return BootLoaderImage;
    }
    
    /**
     * Builds a 256 KiB boot code image from region type 162. Chip revision is not checked here, so
     * the first entry of that type is used whatever revision it carries, and no validate() step
     * follows.
     */
    public byte [] buildFCoEBootCodeImage()
    {
        byte BootCodeImage[] = new byte[262144];
        int [] regions = new int [] {162};
        for(int i=0; i<regions.length; i++)
        {
            boolean bFound = false;
            int iOffset=0;
            int iLength = 0;
            for(int j=0; j<entryVector.size(); j++)
            {
                ILTEntry entry = (ILTEntry)entryVector.elementAt(j);
                // Region type alone selects the entry in all four boot code builders.
                if(entry.getRegionType() == regions[i])
                {
                    bFound = true;
                    iLength = entry.getRegionSize();
                    iOffset = entry.getRegionOffset();
                    break;
                }
            }
            if(bFound == false)
                return null;
            if(regions[i] == 162)
            {
                if(!isRegionInBounds(iOffset, iLength, BootCodeImage.length))
                    return null;
                GeneralUtils.ArrayCopy(m_Data, iOffset, BootCodeImage, 0, iLength);
            }
        }
        
        return BootCodeImage;
    }
    /**
     * Same as buildFCoEBootCodeImage but for region type 7: first entry of that type, any chip
     * revision, 256 KiB buffer, no validation.
     */
    public byte [] buildFCBootCodeImage()
    {
        byte BootCodeImage[] = new byte[262144];
        int [] regions = new int [] {7};
        for(int i=0; i<regions.length; i++)
        {
            boolean bFound = false;
            int iOffset=0;
            int iLength = 0;
            for(int j=0; j<entryVector.size(); j++)
            {
                ILTEntry entry = (ILTEntry)entryVector.elementAt(j);
                if(entry.getRegionType() == regions[i])
                {
                    bFound = true;
                    iLength = entry.getRegionSize();
                    iOffset = entry.getRegionOffset();
                    break;
                }
            }
            if(bFound == false)
                return null;
            if(regions[i] == 7)
            {
                if(!isRegionInBounds(iOffset, iLength, BootCodeImage.length))
                    return null;
                GeneralUtils.ArrayCopy(m_Data, iOffset, BootCodeImage, 0, iLength);
            }
        }
        
        return BootCodeImage;
    }
    /**
     * Same pattern for region type 79: any chip revision, 256 KiB buffer, no validation.
     */
    public byte [] buildiSCSIBootCodeImage()
    {
        byte BootCodeImage[] = new byte[262144];
        int [] regions = new int [] {79};
        for(int i=0; i<regions.length; i++)
        {
            boolean bFound = false;
            int iOffset=0;
            int iLength = 0;
            for(int j=0; j<entryVector.size(); j++)
            {
                ILTEntry entry = (ILTEntry)entryVector.elementAt(j);
                if(entry.getRegionType() == regions[i])
                {
                    bFound = true;
                    iLength = entry.getRegionSize();
                    iOffset = entry.getRegionOffset();
                    break;
                }
            }
            if(bFound == false)
                return null;
            if(regions[i] == 79)
            {
                if(!isRegionInBounds(iOffset, iLength, BootCodeImage.length))
                    return null;
                GeneralUtils.ArrayCopy(m_Data, iOffset, BootCodeImage, 0, iLength);
            }
        }
        
        return BootCodeImage;
    }
    /**
     * Same pattern for region type 46: any chip revision, 256 KiB buffer, no validation.
     */
    public byte [] buildNicBootCodeImage()
    {
        byte BootCodeImage[] = new byte[262144];
        int [] regions = new int [] {46};
        for(int i=0; i<regions.length; i++)
        {
            boolean bFound = false;
            int iOffset=0;
            int iLength = 0;
            for(int j=0; j<entryVector.size(); j++)
            {
                ILTEntry entry = (ILTEntry)entryVector.elementAt(j);
                if(entry.getRegionType() == regions[i])
                {
                    bFound = true;
                    iLength = entry.getRegionSize();
                    iOffset = entry.getRegionOffset();
                    break;
                }
            }
            if(bFound == false)
                return null;
            if(regions[i] == 46)
            {
                if(!isRegionInBounds(iOffset, iLength, BootCodeImage.length))
                    return null;
                GeneralUtils.ArrayCopy(m_Data, iOffset, BootCodeImage, 0, iLength);
            }
        }
        
        return BootCodeImage;
    }
    /**
     * Builds the 128 KiB signature region from region type 158, honouring chip revision, and
     * returns null unless SignatureRegion.validate() returns 0.
     */
    public byte [] buildSignatureImage()
    {
        byte SignatureRegionImage[] = new byte[131072];
        int [] regions = new int [] {158};
        for(int i=0; i<regions.length; i++)
        {
            boolean bFound = false;
            int iOffset=0;
            int iLength = 0;
            for(int j=0; j<entryVector.size(); j++)
            {
                ILTEntry entry = (ILTEntry)entryVector.elementAt(j);
                if(entry.getRegionType() == regions[i] && 
                  (entry.getChipRevision() == 0 || entry.getChipRevision() == m_ChipRevision))
                {
                    bFound = true;
                    iLength = entry.getRegionSize();
                    iOffset = entry.getRegionOffset();
                    break;
                }
            }
            if(bFound == false)
                return null;
            if(regions[i] == 158)
            {
                if(!isRegionInBounds(iOffset, iLength, SignatureRegionImage.length))
                    return null;
                GeneralUtils.ArrayCopy(m_Data, iOffset, SignatureRegionImage, 0, iLength);
            }
        }
        
        SignatureRegion signatureRegion = new SignatureRegion(m_Adapter, SignatureRegionImage);
        if(signatureRegion.validate() != 0)
            SignatureRegionImage = null;
        return SignatureRegionImage;
    }
    /**
     * True only when m_Data exists, offset and length are non-negative, the region fits the
     * destination buffer, and offset plus length stays within m_Data. The last test is a
     * subtraction so it cannot overflow int: with m_Data.length 1000, offset 900 and length 200,
     * 900 <= 800 fails and the region is rejected, while offset 800 passes with the region ending
     * exactly at 1000. A zero-length region at offset m_Data.length also passes.
     */
    private boolean isRegionInBounds(int iOffset, int iLength, int iBufferSize)
    {
        return m_Data != null && iOffset >= 0 && iLength >= 0 &&
               iLength <= iBufferSize && iOffset <= m_Data.length - iLength;
    }
    
    /**
     * Scans the card-type entry list stored in ctEntryHashMap under the inherited ctEntryHeader
     * member and returns true at the first entry whose device ID equals any of the three IDs and
     * whose subsystem vendor and device IDs each equal the adapter's or are the wildcard.
     */
    private boolean foundMatchFC(int iDid, int iETHDid, int iSCSIDid, int adapterSSVID, int adapterSSDID)
    {
        boolean bFoundMatch = true;
        // No list for that header means nothing to reject, so the method then returns true.
        Vector ctEntryVector = (Vector)ctEntryHashMap.get(ctEntryHeader);
        if(ctEntryVector != null)
        {
            for(int j=0; ctEntryVector != null && j<ctEntryVector.size(); j++)
            {
                // Each entry is judged on its own; the flag is reset so one entry's device match
                // cannot carry over to the next.
                bFoundMatch = false;
                ILTCTEntry ctEntry = (ILTCTEntry)ctEntryVector.elementAt(j);
                if(iDid == ctEntry.getDeviceID())
                {
                    bFoundMatch = true;
                }
                else if(iETHDid == ctEntry.getDeviceID())
                {
                    bFoundMatch = true;
                }
                else if(iSCSIDid == ctEntry.getDeviceID())
                {
                    bFoundMatch = true;
                }
                // 0xFFFF in a card type entry matches any subsystem ID
                if(adapterSSVID != ctEntry.getSubSystemVendorID() && ctEntry.getSubSystemVendorID() != 0xFFFF)
                {
                    // A subsystem mismatch overrides a device ID match, so both conditions must
                    // hold for the same entry.
                    bFoundMatch = false;
                }
                if(adapterSSDID != ctEntry.getSubSystemDeviceID() && ctEntry.getSubSystemDeviceID() != 0xFFFF)
                {
                    bFoundMatch = false;
                }
                if(bFoundMatch == true)
                {
                    return bFoundMatch;
                }
            }
        }
        // Still true here only when the list is missing or empty; after any non-matching entry it
        // is false.
        return bFoundMatch;
    }
    
    /**
     * Checks each region type in turn and fails fast: the region needs a compatible entry, that
     * entry's swap-and-card-type must name a header in ctEntryHeaderVector, and foundMatchFC must
     * then succeed. An empty regions array returns true.
     */
    private boolean checkAllRegionsFC(int [] regions, int chipRevision, int iDid, int iETHDid, int iSCSIDid, int adapterSSVID, int adapterSSDID)
    {
        boolean bFoundMatch = true;
        int iSwapCardType = 0;
        for(int i=0; i<regions.length; i++)
        {
            boolean bFound = false;
            for(int j=0; j<entryVector.size(); j++)
            {
                ILTEntry entry = (ILTEntry)entryVector.elementAt(j);
                if(entry.getRegionType() == regions[i] && 
                   (entry.getChipRevision() == 0 || entry.getChipRevision() == chipRevision))
                {
                    bFound = true;
                    // Only the first compatible entry's card type is used; further entries for the
                    // same region are not considered.
                    iSwapCardType = entry.getSwapAndCardType();
                    break;
                }
            }
            if(bFound == false)
                return false;
            
            boolean bFoundCTHeader = false;
            // Null headers in the vector are skipped; the header found here only confirms that a
            // list for this card type exists.
            for(int j=0; j<ctEntryHeaderVector.size(); j++)
            {
                ILTCTEntryHeader ctEntryHeader = (ILTCTEntryHeader)ctEntryHeaderVector.elementAt(j);
                if(ctEntryHeader != null && iSwapCardType == ctEntryHeader.getListForCardType())
                {
                    bFoundCTHeader = true;
                    break;
                }
            }
            if(bFoundCTHeader == false)
                return false;
            
            bFoundMatch = foundMatchFC(iDid, iETHDid, iSCSIDid, adapterSSVID, adapterSSDID);
            if(bFoundMatch == false)
                return false;
        }
        return bFoundMatch;
    }
    /**
     * Returns true only when the adapter's subsystem IDs resolve to an entry in
     * m_AdapterSubSystemIDs, its ISP string contains a recognised device ID tag, and
     * checkAllRegionsFC accepts every required region.
     */
    @Override
    public boolean validateFCAdapter(Adapter adapter)
    {
        
        int adapterSSVID = adapter.getSubSystemVendorID();
        int adapterSSDID = adapter.getSubSystemDeviceID();

        int iDid = 0;
        int iETHDid = 0;
        int iSCSIDid = 0;
        boolean bFoundDid = false;
        int [] regions = null;
        int chipRevision = 0;

        AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());

        // Regions 151 and 1 are both required by default; when is16GFCOnlyHBA() or
        // is32GFCOnlyHBA() reports true, only region 1 is.
        regions = new int [] {151, 1};
        if(adapterSubSystemID != null && (adapterSubSystemID.is16GFCOnlyHBA() || adapterSubSystemID.is32GFCOnlyHBA()))
        {
            regions = new int [] {1};
        }

        
        // The chip revision is read from the adapter being validated rather than taken from
        // m_ChipRevision.
        if(adapter instanceof FibreAdapter)
        {
            chipRevision = adapter.getChipVersion();
            
        }
        else if(adapter instanceof EthernetAdapter)
        {
            chipRevision = adapter.getChipVersion();
        }

        if(adapterSubSystemID != null)
        {
            // Tags are tried in a fixed order and the first one present wins: 8031 fills iDid,
            // 8030 iETHDid, 8032 iSCSIDid and 2031 iETHDid. The ID is parsed as hex from the tag's
            // position to the end of the string, so an ISP string of "ISP8031" yields 0x8031;
            // trailing non-hex text makes Integer.parseInt throw NumberFormatException, which is
            // not caught here.
            String ISPString = adapterSubSystemID.getISP();
            if(ISPString.indexOf("8031") != -1)
            {
                int iStartIndex = ISPString.indexOf("8031");
                String DIDString = ISPString.substring(iStartIndex, ISPString.length());
                iDid = Integer.parseInt(DIDString, 16);
                bFoundDid = true;
            }
            if(!bFoundDid)
            {
                ISPString = adapterSubSystemID.getISP();
                if(ISPString.indexOf("8030") != -1)
                {
                    int iStartIndex = ISPString.indexOf("8030");
                    String DIDString = ISPString.substring(iStartIndex, ISPString.length());
                    iETHDid = Integer.parseInt(DIDString, 16);
                    bFoundDid = true;
                }
            }
            if(!bFoundDid)
            {
                ISPString = adapterSubSystemID.getISP();
                if(ISPString.indexOf("8032") != -1)
                {
                    int iStartIndex = ISPString.indexOf("8032");
                    String DIDString = ISPString.substring(iStartIndex, ISPString.length());
                    iSCSIDid = Integer.parseInt(DIDString, 16);
                    bFoundDid = true;
                }
            }
            if(!bFoundDid)
            {
                ISPString = adapterSubSystemID.getISP();
                if(ISPString.indexOf("2031") != -1)
                {
                    int iStartIndex = ISPString.indexOf("2031");
                    String DIDString = ISPString.substring(iStartIndex, ISPString.length());
                    iETHDid = Integer.parseInt(DIDString, 16);
                    bFoundDid = true;
                }
            }
            if(!bFoundDid)
            {
                ISPString = adapterSubSystemID.getISP();
                if(ISPString.indexOf("2031") != -1)
                {
                    int iStartIndex = ISPString.indexOf("2031");
                    String DIDString = ISPString.substring(iStartIndex, ISPString.length());
                    iDid = Integer.parseInt(DIDString, 16);
                    bFoundDid = true;
                }
            }
        }
        // Without a subsystem ID entry or a recognised tag there is no device ID to compare, so
        // the adapter is rejected.
        if(bFoundDid == true)
        {
            boolean valid = checkAllRegionsFC(regions, chipRevision, iDid, iETHDid, iSCSIDid, adapterSSVID, adapterSSDID);
            if(valid == false)
                return valid;
        }
        else
            return false;
        return true;
    }
    /**
     * Walks the candidate headers built by checkAllRegionsEthernet in order and returns true at
     * the first card-type entry that matches one of the device IDs and, allowing 0xFFFF as a
     * wildcard, both subsystem IDs. A header with no stored list, or an empty one, leaves the flag
     * unchanged, so it counts as a match only if no earlier header's list was scanned without
     * success; an empty header vector returns true.
     */
    private boolean foundMatchEthernet(int region, int iFCDid, int iETHDid, int iSCSIDid, int adapterSSVID, int adapterSSDID, Vector cardtypeHeaderVector, Vector cardtypeVector)
    {
        boolean bFoundMatch = true;
        for(int k=0; k<cardtypeHeaderVector.size(); k++)
        {
            ILTCTEntryHeader ctEntryHeader = (ILTCTEntryHeader)cardtypeHeaderVector.elementAt(k);
            // cardtypeVector runs parallel to cardtypeHeaderVector, holding at the same index the
            // entry card type that selected that header.
            Integer swapCardTypeInteger = (Integer)cardtypeVector.elementAt(k);
            Vector ctEntryVector = (Vector)ctEntryHashMap.get(ctEntryHeader);
            if(ctEntryVector != null)
            {
                for(int j=0; j<ctEntryVector.size(); j++)
                {
                    // Reset per entry so a device match on one entry cannot carry over to the
                    // next.
                    bFoundMatch = false;
                    ILTCTEntry ctEntry = (ILTCTEntry)ctEntryVector.elementAt(j);
                    if(iFCDid == ctEntry.getDeviceID())
                    {
                        bFoundMatch = true;
                    }
                    else if(iETHDid == ctEntry.getDeviceID())
                    {
                        bFoundMatch = true;
                    }
                    else if(iSCSIDid == ctEntry.getDeviceID())
                    {
                        bFoundMatch = true;
                    }
                    if(adapterSSVID != ctEntry.getSubSystemVendorID() && ctEntry.getSubSystemVendorID() != 0xFFFF)
                    {
                        bFoundMatch = false;
                    }
                    if(adapterSSDID != ctEntry.getSubSystemDeviceID() && ctEntry.getSubSystemDeviceID() != 0xFFFF)
                    {
                        bFoundMatch = false;
                    }
                    if(bFoundMatch == true)
                    {
                        // On a match while checking region 112, the paired card type is stored for
                        // buildCRBInitImage, which then selects the region-112 entry with that
                        // card type.
                        if(region == 112)
                        {
                            iCRBInitCardType = swapCardTypeInteger.intValue();
                        }
                        return bFoundMatch;
                    }
                }
            }
            // Returns true here when this header contributed no entries and no earlier list
            // failed.
            if(bFoundMatch == true)
            {
                return bFoundMatch;
            }
        }
        return bFoundMatch;
    }
    
    /**
     * Like checkAllRegionsFC, but collects the card types of every compatible entry for a region
     * rather than just the first, and accepts a header on an exact or bitwise match before handing
     * all candidate headers to foundMatchEthernet. Any region failing a step returns false; an
     * empty regions array returns true. The SCSI device ID comes last in this parameter list.
     */
    private boolean checkAllRegionsEthernet(int [] regions, int chipRevision, int iFCDid, int iETHDid, int adapterSSVID, int adapterSSDID, int iSCSIDid)
    {
        boolean bFoundMatch = true;
        for(int i=0; i<regions.length; i++)
        {
            // Holds the card types of up to 32 compatible entries per region; a 33rd raises
            // ArrayIndexOutOfBoundsException.
            int [] iSwapCardTypeArray = new int[32];
            int iSwapCardTypeIndex = 0;
            boolean bFound = false;
            for(int j=0; j<entryVector.size(); j++)
            {
                ILTEntry entry = (ILTEntry)entryVector.elementAt(j);
                if(entry.getRegionType() == regions[i] && 
                   (entry.getChipRevision() == 0 || entry.getChipRevision() == chipRevision))
                {
                    bFound = true;
                    iSwapCardTypeArray[iSwapCardTypeIndex] = entry.getSwapAndCardType();
                    iSwapCardTypeIndex++;
                }
            }
            if(bFound == false)
                return false;
            
            boolean bFoundCTHeader = false;
            Vector cardtypeHeaderVector = new Vector();
            Vector cardtypeVector = new Vector();
            for(int j=0; j<ctEntryHeaderVector.size(); j++)
            {
                ILTCTEntryHeader ctEntryHeader = (ILTCTEntryHeader)ctEntryHeaderVector.elementAt(j);
                
                for(int n=0; n<iSwapCardTypeIndex; n++)
                {
                    int iSwapCardType = iSwapCardTypeArray[n];
    
                    // A header qualifies if its card type equals the entry's, or if the entry's
                    // card type shares a bit with the low three bits of the header's. For example,
                    // entry card type 0x05 and header value 0x0C give 0x0C & 0x07 = 0x04 and 0x05
                    // & 0x04 = 0x04, so the header is added.
                    if(iSwapCardType == ctEntryHeader.getListForCardType() || 
                        (iSwapCardType & (ctEntryHeader.getListForCardType() & 0x07)) > 0)
                    {
                        bFoundCTHeader = true;
                        cardtypeHeaderVector.add(ctEntryHeader);
                        // A header matched by several card types is added once per match, each
                        // time paired with the card type that matched it; the first pair that
                        // matches in foundMatchEthernet decides which card type region 112
                        // records.
                        cardtypeVector.add(new Integer(iSwapCardType));
                    }
                }
            }
            if(bFoundCTHeader == false)
                return false;
            
            // Only the headers collected for this region are searched, so each region is judged
            // against its own card types.
            bFoundMatch = foundMatchEthernet(regions[i], iFCDid, iETHDid, iSCSIDid, adapterSSVID, adapterSSDID, cardtypeHeaderVector, cardtypeVector);
            if(bFoundMatch == false)
                return false;
        }
        return bFoundMatch;
    }
    /**
     * Same flow as validateFCAdapter for the Ethernet path: subsystem ID lookup, device ID from
     * the ISP string, then every required region checked through checkAllRegionsEthernet, which
     * also sets iCRBInitCardType.
     */
    @Override
    public boolean validateEthernetAdapter(Adapter adapter)
    {
        
        int adapterSSVID = adapter.getSubSystemVendorID();
        int adapterSSDID = adapter.getSubSystemDeviceID();

        int iFCDid = 0;
        int iETHDid = 0;
        int iSCSIDid = 0;
        boolean bFoundDid = false;
        int [] regions = null;
        int chipRevision = 0;

        AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());

        if(adapter instanceof FibreAdapter)
        {
            chipRevision = adapter.getChipVersion();
        }
        else if(adapter instanceof EthernetAdapter)
        {
            chipRevision = adapter.getChipVersion();
        }
        
        if(adapterSubSystemID != null)
        {
            // A subsystem ID reporting is16GFCOnlyHBA() needs only region 1; otherwise regions
            // 114, 115, 112, 162 and 164 must all match. Region 112 comes after 114 and 115, so
            // iCRBInitCardType is set only if those two pass first.
            if(adapterSubSystemID.is16GFCOnlyHBA())
            {
                regions = new int [] {1};
            }
            else
            {
                regions = new int [] {114, 115, 112, 162, 164};
            }
            
            String ISPString = adapterSubSystemID.getISP();
            // Tags are tried in order and the first present wins: 8031 and 2031 fill iFCDid, 8030
            // iETHDid and 8032 iSCSIDid, each parsed as hex from the tag to the end of the string.
            if(ISPString.indexOf("8031") != -1)
            {
                int iStartIndex = ISPString.indexOf("8031");
                String DIDString = ISPString.substring(iStartIndex, ISPString.length());
                iFCDid = Integer.parseInt(DIDString, 16);
                bFoundDid = true;
            }
            if(!bFoundDid)
            {
                ISPString = adapterSubSystemID.getISP();
                if(ISPString.indexOf("8030") != -1)
                {
                    int iStartIndex = ISPString.indexOf("8030");
                    String DIDString = ISPString.substring(iStartIndex, ISPString.length());
                    iETHDid = Integer.parseInt(DIDString, 16);
                    bFoundDid = true;
                }
            }
            if(!bFoundDid)
            {
                ISPString = adapterSubSystemID.getISP();
                if(ISPString.indexOf("8032") != -1)
                {
                    int iStartIndex = ISPString.indexOf("8032");
                    String DIDString = ISPString.substring(iStartIndex, ISPString.length());
                    iSCSIDid = Integer.parseInt(DIDString, 16);
                    bFoundDid = true;
                }
            }
            if(!bFoundDid)
            {
                ISPString = adapterSubSystemID.getISP();
                if(ISPString.indexOf("2031") != -1)
                {
                    int iStartIndex = ISPString.indexOf("2031");
                    String DIDString = ISPString.substring(iStartIndex, ISPString.length());
                    iFCDid = Integer.parseInt(DIDString, 16);
                    bFoundDid = true;
                }
            }
        }
        // regions is assigned only inside the subsystem-ID branch, and bFoundDid can only become
        // true there too, so checkAllRegionsEthernet never receives null.
        if(bFoundDid == true)
        {
            boolean valid = checkAllRegionsEthernet(regions, chipRevision, iFCDid, iETHDid, adapterSSVID, adapterSSDID, iSCSIDid);
            if(valid == false)
                return false;
        }
        else
            return false;
        return true;
    }
    
}
