/*
 * Parses an image buffer laid out as a header, a run of region entries, a tracker block and
 * card-type tables, then checks it against the adapter it is meant for. The constructor walks the
 * buffer once. It builds each part at the current offset and advances by that part's size, then
 * runs the version, checksum, signature, FC and Ethernet checks and records the outcome in
 * m_bValid. The Ethernet check also stores the card types that the MPI and MPI config builders
 * later select by. updateImage rewrites the tracker and checksum in the shared buffer, and the
 * build methods copy regions out of that same buffer.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.rpc.fc.report.AdapterReportEntry;
import com.rennemex.util.Trace;

import java.util.HashMap;
import java.util.Vector;

//ILTImage for the ILT image.
//This class reads and writes image data.
public class ILTImage
{
    //member data for the ILT Header:
    ILTHeader header = null;

    /**
     * Region entries in buffer order; the last entry counted by the header is not parsed into this
     * list.
     */
    Vector entryVector = new Vector();

    /**
     * Parsed from the bytes right after the entries; it keeps a reference to m_Data, so its
     * timestamp writes change this image's buffer.
     */
    ILTTracker tracker = null;

    ILTCTHeader ctHeader = null;

    ILTCTEntryHeader ctEntryHeader = null;

    Vector ctEntryHeaderVector = new Vector();

    /**
     * Maps each card-type entry header to the Vector of ILTCTEntry objects that follow it in the
     * buffer; lookups use the header objects held in ctEntryHeaderVector.
     */
    HashMap ctEntryHashMap = new HashMap();

    /**
     * Starts true and is cleared by the first failed check in the constructor; the checks after it
     * are then skipped.
     */
    boolean m_bValid = true;

    /**
     * Card type chosen by foundMatch for region 64 during the Ethernet check; buildNICMPIImage
     * copies only the region 64 entry with this swap-and-card type, and the value stays 0 until a
     * match is found.
     */
    int iMPICardType = 0;

    /**
     * Same as iMPICardType, for region 65 and buildNICMPIConfigImage.
     */
    int iMPIConfigCardType = 0;

    /**
     * Whole input buffer, held by reference; updateImage writes into it and the build methods copy
     * out of it.
     */
    byte[] m_Data = null;

    /**
     * Lookup table of known subsystem IDs, used by both adapter checks to find the ISP string for
     * the adapter's subsystem vendor and device IDs.
     */
    AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();

    AdapterReportEntry m_Adapter = null;

    /**
     * Parsing is strictly sequential: each part is read at the offset left by the one before, so a
     * wrong size from any part shifts every later part. The outcome of the checks is read through
     * isValid.
     */
    public ILTImage(AdapterReportEntry adapter, byte[] data, int iDataOffset)
    {
        m_Adapter = adapter;
        m_Data = data;

        int iCurrentOffset = iDataOffset;

        // create the ILT header:
        header = new ILTHeader(data, iCurrentOffset);
        // The header's count includes a trailing entry that is subtracted below and never parsed.
        int iNoEntries = header.getNumberOfEntries();
        // Length of the whole image in bytes, used as the range for the checksum.
        int iLength = header.getLength();

        // validate the ITL Version:
        if(!validateSupportedITLVersion(header))
        {
            // Returning here leaves the entry and card-type lists empty and the tracker null, so
            // callers must check isValid before using them.
            m_bValid = false;
            return;
        }
        // update our current offset:
        iCurrentOffset += header.getSize();

        // subtract footer ILTEntry:
        iNoEntries--;

        // create ILTEntries:
        for(int i = 0; i < iNoEntries; i++)
        {
            // Example: a header of size H at offset 0 puts the first entry at H, and an entry of
            // size E puts the next one at H+E.
            ILTEntry entry = new ILTEntry(data, iCurrentOffset);
            entryVector.add(entry);

            // update our current offset:
            iCurrentOffset += entry.getSize();
        }

        // create the ILTTracker:
        tracker = new ILTTracker(data, iCurrentOffset);
        // update our current offset:
        iCurrentOffset += tracker.getSize();

        //create the ctHeader object.
        ILTCTHeader ctHeader = new ILTCTHeader(data, iCurrentOffset);
        // update our current offset:
        iCurrentOffset += ctHeader.getSize();

        // create CT entryheaders:
        int iCTNoEntries = ctHeader.getNumberOfEntries();
        // Each card-type entry header is followed directly by its own entries, so the inner loop
        // must consume them before the next header is read.
        for(int i = 0; i < iCTNoEntries; i++)
        {
            ILTCTEntryHeader ctEntryHeader = new ILTCTEntryHeader(data, iCurrentOffset);
            // update our current offset:
            iCurrentOffset += ctEntryHeader.getSize();

            // create CT entries:
            int iCTNoHeaderEntries = ctEntryHeader.getNumberOfEntries();
            // A fresh Vector per header keeps each header's entries separate in the map.
            Vector ctEntryVector = new Vector();
            for(int j = 0; j < iCTNoHeaderEntries; j++)
            {
                ILTCTEntry ctEntry = new ILTCTEntry(data, iCurrentOffset);

                // update our current offset:
                iCurrentOffset += ctEntry.getSize();

                // add CT Entries:
                ctEntryVector.add(ctEntry);
            }

            // add CT entryheader/entry to hashmap:
            ctEntryHashMap.put(ctEntryHeader, ctEntryVector);

            // add CT entryheader to vector:
            ctEntryHeaderVector.add(ctEntryHeader);
        }
        // validate the checksum:
        if(!validateChecksum(data, iLength))
        {
            // The checks form an else-if chain, so only the first failure is acted on and later
            // checks run only when earlier ones pass; validateEthernetAdapter therefore sets the
            // MPI card types only when every earlier check succeeds.
            m_bValid = false;
        }
        else if (!header.CompareSignature())
        {
        	m_bValid = false;
        }
        // validate the FC version/dids/ costumer id info:
        else if(!validateFCAdapter(m_Adapter))
        {
            m_bValid = false;
        }

        // validate the ethernet version/dids/ costumer id info:
        else if(!validateEthernetAdapter(m_Adapter))
        {
            m_bValid = false;
        }
    }

    //------------------------------------------------------------------------
    //Method:  validateSupportedITLVersion
    //Objective:
    //Called to verify the ITL version is supported by the management app
    //------------------------------------------------------------------------
    public boolean validateSupportedITLVersion(ILTHeader header)
    {
        // Accepts any table version up to 1, including 0 and negative values.
        boolean validSupportedITLVersion = false;

        // verify table version:
        int iTableValue = header.getTableVersion();
        // 1 is the max supported ITL version:
        if(iTableValue <= 1)
        {
            validSupportedITLVersion = true;
        }

        return validSupportedITLVersion;
    }

    //------------------------------------------------------------------------
    //Method:  getTracker()
    //Objective:
    //------------------------------------------------------------------------
    public ILTTracker getTracker()
    {
        // Null when the constructor stopped at the version check.
        return tracker;
    }

    //------------------------------------------------------------------------
    //Method:  getITLEntries()
    //Objective:
    //------------------------------------------------------------------------
    public Vector getITLEntries()
    {
        // Returns the internal Vector itself, so changes by a caller affect this image.
        return entryVector;
    }

    //------------------------------------------------------------------------
    //Method:  getITLCardTypeEntryHeaders()
    //Objective:
    //------------------------------------------------------------------------
    public Vector getITLCardTypeEntryHeaders()
    {
        return ctEntryHeaderVector;
    }

    //------------------------------------------------------------------------
    //Method:  getITLCardTypeEntries(ILTCTEntryHeader ctHeader)
    //Objective:
    //------------------------------------------------------------------------
    public Vector getITLCardTypeEntries(ILTCTEntryHeader ctHeader)
    {
        // Returns null for a header object that did not come from getITLCardTypeEntryHeaders.
        return (Vector) ctEntryHashMap.get(ctHeader);
    }

    //------------------------------------------------------------------------
    //Method:  getImageVersion()
    //Objective:
    //------------------------------------------------------------------------
    public byte[] getImageVersion()
    {
        return header.getImageVersion();
    }

    //------------------------------------------------------------------------
    //Method:  isValid()
    //Objective:
    //------------------------------------------------------------------------
    public boolean isValid()
    {
        // True only if every check run by the constructor passed.
        return m_bValid;
    }

    //------------------------------------------------------------------------
    //Method:  updateImage()
    //Objective:
    //------------------------------------------------------------------------
    public boolean updateImage()
    {
//      1.  Update the tracker information in the iLT image.
        //update the checksum with the value of zero temporarily.
        header.updateChecksum(0);

        //update the tracker with the current time.
        tracker.updateTimeStamp(m_Adapter);

//      2.  Update the checksum in the iLT header with the new value.
        //Update the ILT checksum with the updated checksum.
        int iLength = header.getLength();
        // The checksum is zeroed and the tracker rewritten in m_Data before summing, so the new
        // value covers the fresh timestamp bytes rather than the old ones; the result is then
        // written into the header and the buffer is checked again.
        header.updateChecksum(calculateChecksum(m_Data, iLength));

//      3.  Validate the checksum.
        return validateChecksum(m_Data, iLength);
    }

    //------------------------------------------------------------------------
    //Method:  buildILTImage()
    //Objective:
    //------------------------------------------------------------------------
    public byte[] buildILTImage()
    {
        // Copies the first header.getLength() bytes of m_Data starting at index 0, so it includes
        // any tracker and checksum changes made by updateImage.
        int iLength = header.getLength();

        byte[] data = new byte[iLength];

        for(int i = 0; i < iLength; i++)
        {
            data[i] = m_Data[i];
        }

        return data;
    }

    //------------------------------------------------------------------------
    //Method:  buildFCImage()
    //Objective:
    //------------------------------------------------------------------------
    public byte[] buildFCImage()
    {
        // create a new array with maximum size of FC card:
        byte[] data = new byte[1048576]; //1M region!
        // go thru the FC entries in the list and find the FC code:
        int[] regions = new int[2];
        // Region 7 goes at the start of the 1 MiB buffer and region 1 at 0x80000 (512 KiB); bytes
        // covered by neither stay zero.
        regions[0] = 7;
        regions[1] = 1;
        for(int i = 0; i < regions.length; i++)
        {
            boolean bFound = false;
            int iOffset = 0;
            int iLength = 0;
            for(int j = 0; j < entryVector.size(); j++)
            {
                ILTEntry entry = (ILTEntry) entryVector.elementAt(j);

                // Only the first entry of each region type is used; later entries of the same type
                // are ignored.
                if(entry.getRegionType() == regions[i])
                {
                    bFound = true;
                    iLength = entry.getRegionSize();
                    iOffset = entry.getRegionOffset();

                    break;
                }
            }
            if(!bFound)
            {
                // If either region is missing the whole build returns null, even if the other was
                // already copied.
                return null;
            }
            // A region larger than the room left after its destination offset makes
            // System.arraycopy throw IndexOutOfBoundsException.
            if(regions[i] == 7)
            {
                // add driver & HT_Firmware/PCIStructures/footer:
                System.arraycopy(m_Data, iOffset, data, 0, iLength);
            }
            else
            {
                // add just fc firmware:
                System.arraycopy(m_Data, iOffset, data, 0x80000, iLength);
            }
        }

        return data;
    }

    //------------------------------------------------------------------------
    //Method:  buildNICBootImage()
    //Objective:
    //------------------------------------------------------------------------
    public byte[] buildNICBootImage()
    {
        // Copies the first region 46 entry into a zero-filled 512 KiB buffer; returns null when no
        // such entry exists.
        byte[] data = null;
        // go thru the entries in the list and find the code:
        int[] regions = new int[1];
        regions[0] = 46;
        for(int i = 0; i < regions.length; i++)
        {
            boolean bFound = false;
            int iOffset = 0;
            int iLength = 0;
            for(int j = 0; j < entryVector.size(); j++)
            {
                ILTEntry entry = (ILTEntry) entryVector.elementAt(j);

                if(entry.getRegionType() == regions[i])
                {
                    bFound = true;
                    iLength = entry.getRegionSize();
                    iOffset = entry.getRegionOffset();

                    break;
                }
            }
            if(!bFound)
            {
                return null;
            }
            else if(regions[i] == 46)
            {
                // Allocated only once the region is found, so the missing case returns the initial
                // null.
                data = new byte[524288];
                System.arraycopy(m_Data, iOffset, data, 0, iLength);
            }
        }

        return data;
    }

    //------------------------------------------------------------------------
    //Method:  buildNICMPIImage()
    //Objective:
    //------------------------------------------------------------------------
    public byte[] buildNICMPIImage()
    {
        // Picks the region 64 entry whose swap-and-card type equals iMPICardType, which
        // validateEthernetAdapter sets, and copies it into a 64 KiB zero-filled buffer.
        Vector images = new Vector();
        byte[] data = null;
        // go thru the MPI entries in the list and find the MPI image:
        int[] regions = new int[1];
        regions[0] = 64;
        for(int i = 0; i < regions.length; i++)
        {
            // add all MPIs to vector to find the MPI later:
            boolean bFound = false;
            int iOffset = 0;
            int iLength = 0;
            for(int j = 0; j < entryVector.size(); j++)
            {
                ILTEntry entry = (ILTEntry) entryVector.elementAt(j);

                if(entry.getRegionType() == regions[i])
                {
                    images.add(entry);
                    // There is no break here, so when several region 64 entries share the card
                    // type, the last one in the list wins.
                    if(iMPICardType == entry.getSwapAndCardType())
                    {
                        bFound = true;
                        iLength = entry.getRegionSize();
                        iOffset = entry.getRegionOffset();
                    }
                }
            }
            if(!bFound)
            {
                // Also reached when region 64 entries exist but none has the stored card type.
                return null;
            }
            if(regions[i] == 64)
            {
                data = new byte[65536];
                System.arraycopy(m_Data, iOffset, data, 0, iLength);
            }
        }

        return data;
    }

    //------------------------------------------------------------------------
    //Method:  buildNICMPIConfigImage()
    //Objective:
    //------------------------------------------------------------------------
    public byte[] buildNICMPIConfigImage()
    {
        Vector images = new Vector();
        byte[] data = null;
        // go thru the MPI config entries in the list and find the MPI config image:
        int[] regions = new int[1];
        // Mirrors buildNICMPIImage for region 65, selecting by iMPIConfigCardType.
        regions[0] = 65;
        for(int i = 0; i < regions.length; i++)
        {
            // add all MPI configs to vector to find the MPI config later:
            boolean bFound = false;
            int iOffset = 0;
            int iLength = 0;
            for(int j = 0; j < entryVector.size(); j++)
            {
                ILTEntry entry = (ILTEntry) entryVector.elementAt(j);

                if(entry.getRegionType() == regions[i])
                {
                    images.add(entry);
                    // As in the MPI build, the last matching entry in the list is the one copied.
                    if(iMPIConfigCardType == entry.getSwapAndCardType())
                    {
                        bFound = true;
                        iLength = entry.getRegionSize();
                        iOffset = entry.getRegionOffset();
                    }
                }
            }
            if(!bFound)
            {
                return null;
            }

            if(regions[i] == 65)
            {
                data = new byte[65536];
                System.arraycopy(m_Data, iOffset, data, 0, iLength);
            }
        }

        return data;
    }

    //------------------------------------------------------------------------
    //Method:  buildNICEDCImage()
    //Objective:
    //------------------------------------------------------------------------
    public byte[] buildNICEDCImage()
    {
        // Copies the first region 69 entry into a zero-filled 128 KiB buffer, or returns null when
        // there is none.
        byte[] data = null;
        // go thru the entries in the list and find the code:
        int[] regions = new int[1];
        regions[0] = 69;
        for(int i = 0; i < regions.length; i++)
        {
            boolean bFound = false;
            int iOffset = 0;
            int iLength = 0;
            for(int j = 0; j < entryVector.size(); j++)
            {
                ILTEntry entry = (ILTEntry) entryVector.elementAt(j);

                if(entry.getRegionType() == regions[i])
                {
                    bFound = true;
                    iLength = entry.getRegionSize();
                    iOffset = entry.getRegionOffset();

                    break;
                }
            }
            if(!bFound)
            {
                return null;
            }
            else if(regions[i] == 69)
            {
                data = new byte[131072];
                System.arraycopy(m_Data, iOffset, data, 0, iLength);
            }
        }

        return data;
    }

    //------------------------------------------------------------------------
    //Method:  validateFCAdapter(AdapterReportEntry adapter)
    //Objective:
    //------------------------------------------------------------------------
    public boolean validateFCAdapter(AdapterReportEntry adapter)
    {
        // Passes only when, for both region 7 and region 1, the card type of the region's first
        // entry has a card-type header, and that header lists an entry whose device ID equals the
        // FC DID and whose subsystem IDs match the adapter's or are 0xffff.
        int adapterSSVID = adapter.iSSVID;
        int adapterSSDID = adapter.iSSDID;
        int iDid = 0;
        int iSwapCardType = 0;

        // flag to see if we found the DID:
        boolean bFoundDid = false;

        // flag to see if we found the wanted values:
        boolean bFoundMatch = true;

        // go thru the FC entries in the list and find the FC code:
        int[] regions = new int[2];
        regions[0] = 7;
        regions[1] = 1;

        // find the VID/DID combination that is in the list of known IDs:
        AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.iSSDID, adapter.iSSVID);
        if(adapterSubSystemID != null)
        {
            // get the FC DID:
            String ISPString = adapterSubSystemID.getISP();
            // The DID is parsed as hex from the first "8001" to the end of the ISP string, so the
            // rest of the string must be hex digits that fit in an int or Integer.parseInt throws
            // NumberFormatException. Example: a string ending in "8001" gives 0x8001, which is
            // 32769.
            if(ISPString.indexOf("8001") != -1)
            {
                int iStartIndex = ISPString.indexOf("8001");
                String DIDString = ISPString.substring(iStartIndex, ISPString.length());
                iDid = Integer.parseInt(DIDString, 16);
                bFoundDid = true;
            }
        }
        // With no known subsystem ID, or no "8001" in its ISP string, the adapter fails at once.
        if(bFoundDid)
        {
            for(int i = 0; i < regions.length; i++)
            {
                boolean bFound = false;
                for(int j = 0; j < entryVector.size(); j++)
                {
                    ILTEntry entry = (ILTEntry) entryVector.elementAt(j);

                    if(entry.getRegionType() == regions[i])
                    {
                        bFound = true;
                        // Only the first entry of the region is consulted for its card type.
                        iSwapCardType = entry.getSwapAndCardType();

                        break;
                    }
                }
                if(bFound)
                {
                    ILTCTEntryHeader ctEntryHeader = null;
                    boolean bFoundCTHeader = false;
                    for(int j = 0; j < ctEntryHeaderVector.size(); j++)
                    {
                        ctEntryHeader = (ILTCTEntryHeader) ctEntryHeaderVector.elementAt(j);
                        // The first header whose card type equals the region's card type is used;
                        // unlike the Ethernet check, there is no variant matching here.
                        if(iSwapCardType == ctEntryHeader.getListForCardType())
                        {
                            bFoundCTHeader = true;
                            break;
                        }
                    }
                    if(bFoundCTHeader)
                    {
                        Vector ctEntryVector = (Vector) ctEntryHashMap.get(ctEntryHeader);
                        if(ctEntryVector != null)
                        {
                            for(int j = 0; j < ctEntryVector.size(); j++)
                            {
                                // Reset for each entry, so only the last tested entry decides the
                                // outcome; the loop stops at the first full match.
                                bFoundMatch = true;
                                ILTCTEntry ctEntry = (ILTCTEntry) ctEntryVector.elementAt(j);

                                if(iDid != ctEntry.getDeviceID())
                                {
                                    bFoundMatch = false;
                                }
                                // A stored value of 0xffff acts as a wildcard. Example: an entry
                                // with vendor ID 0xffff and a device ID equal to the adapter's
                                // matches any adapter vendor ID.
                                if((adapterSSVID != ctEntry.getSubSystemVendorID()
                                        && ctEntry.getSubSystemVendorID() != 0xffff))
                                {
                                    bFoundMatch = false;
                                }
                                if((adapterSSDID != ctEntry.getSubSystemDeviceID()
                                        && ctEntry.getSubSystemDeviceID() != 0xffff))
                                {
                                    bFoundMatch = false;
                                }
                                if(bFoundMatch)
                                {
                                    break;
                                }
                            }
                        }
                        // When the header has no entry list or an empty one, bFoundMatch keeps its
                        // earlier value, which is still true at this point, so the region passes.
                        if(!bFoundMatch)
                        {
                            return false;
                        }
                    }
                    else
                    {
                        Trace.warn("could not find the specified card type header to check!");
                        return false;
                    }
                }
                else
                {
                    Trace.warn("could not find the specified region to check!");
                    return false;
                }
            }
        }
        else
        {
            return false;
        }

        return true;
    }

    //------------------------------------------------------------------------
    //Method:  foundMatch()
    //Objective:
    //------------------------------------------------------------------------
    private boolean foundMatch(int region, int iFCDid, int iETHDid, int adapterSSVID, int adapterSSDID,
    Vector cardtypeHeaderVector, Vector cardtypeVector)
    {
        // Tries each candidate header paired with the card type at the same index of
        // cardtypeVector. It returns true at the first header holding an entry whose device ID
        // equals either DID and whose subsystem IDs match or are 0xffff.
        boolean bFoundMatch = true;
        for(int k = 0; k < cardtypeHeaderVector.size(); k++)
        {
            ILTCTEntryHeader ctEntryHeader = (ILTCTEntryHeader) cardtypeHeaderVector.elementAt(k);
            // The two vectors are filled in step by checkAllRegionsEthernet, so index k in each
            // refers to the same pairing.
            Integer swapCardTypeInteger = (Integer) cardtypeVector.elementAt(k);

            Vector ctEntryVector = (Vector) ctEntryHashMap.get(ctEntryHeader);
            for(int j = 0; ctEntryVector != null && j < ctEntryVector.size(); j++)
            {
                bFoundMatch = true;
                ILTCTEntry ctEntry = (ILTCTEntry) ctEntryVector.elementAt(j);

                // A DID left at 0 because its marker was absent lets an entry with device ID 0
                // qualify.
                if(iFCDid != ctEntry.getDeviceID() && iETHDid != ctEntry.getDeviceID())
                {
                    bFoundMatch = false;
                }
                if((adapterSSVID != ctEntry.getSubSystemVendorID()
                        && ctEntry.getSubSystemVendorID() != 0xffff))
                {
                    bFoundMatch = false;
                }
                if((adapterSSDID != ctEntry.getSubSystemDeviceID()
                        && ctEntry.getSubSystemDeviceID() != 0xffff))
                {
                    bFoundMatch = false;
                }
                if(bFoundMatch)
                {
                    // update the mpi card type:
                    if(region == 64)
                    {
                        // Side effect: records which card type matched, so the MPI build methods
                        // can pick the entry with that card type later.
                        iMPICardType = swapCardTypeInteger.intValue();
                    }
                    // update the mpi config card type:
                    if(region == 65)
                    {
                        iMPIConfigCardType = swapCardTypeInteger.intValue();
                    }
                    break;
                }
            }
            // A header with no entry list or an empty one leaves bFoundMatch unchanged, so if it
            // is the first header the method returns true without recording a card type.
            if(bFoundMatch)
            {
                return bFoundMatch;
            }

        }
        // Reached only when no header returned early; the value is then the result of the last
        // entry tested, or true if no entries were tested at all.
        return bFoundMatch;
    }

    //------------------------------------------------------------------------
    //Method:  checkAllRegionsEthernet()
    //Objective:
    //------------------------------------------------------------------------
    private boolean checkAllRegionsEthernet(int[] regions, int iFCDid, int iETHDid, int adapterSSVID, int adapterSSDID)
    {
        for(int i = 0; i < regions.length; i++)
        {
            // A region with more than 32 entries would index past this array and throw
            // ArrayIndexOutOfBoundsException.
            int[] iSwapCardTypeArray = new int[32]; // there can only be at most this many per region!
            int iSwapCardTypeIndex = 0;

            boolean bFound = false;
            for(int j = 0; j < entryVector.size(); j++)
            {
                ILTEntry entry = (ILTEntry) entryVector.elementAt(j);

                if(entry.getRegionType() == regions[i])
                {
                    bFound = true;
                    // collect all card types of this region:
                    iSwapCardTypeArray[iSwapCardTypeIndex] = entry.getSwapAndCardType();
                    iSwapCardTypeIndex++;
                }
            }
            if(bFound)
            {
                boolean bFoundCTHeader = false;

                Vector cardtypeHeaderVector = new Vector();
                Vector cardtypeVector = new Vector();

                for(int j = 0; j < ctEntryHeaderVector.size(); j++)
                {
                    ILTCTEntryHeader ctEntryHeader = (ILTCTEntryHeader) ctEntryHeaderVector.elementAt(j);

                    for(int n = 0; n < iSwapCardTypeIndex; n++)
                    {
                        // A header pairs with a card type on an exact match, or when the card type
                        // shares a bit with the low three bits of the header type. Example: card
                        // type 0x05 and header type 0x0C give 0x0C & 7 = 4 and 5 & 4 = 4, so they
                        // pair. A header can be added more than once, once for each card type it
                        // pairs with.
                        int iSwapCardType = iSwapCardTypeArray[n];

                        // found match:
                        if(iSwapCardType == ctEntryHeader.getListForCardType())
                        {
                            bFoundCTHeader = true;
                            cardtypeHeaderVector.add(ctEntryHeader);
                            cardtypeVector.add(new Integer(iSwapCardType));
                        }
                        // check for variant match:
                        else if((iSwapCardType & (ctEntryHeader.getListForCardType() & 0x00000007)) > 0)
                        {
                            bFoundCTHeader = true;
                            cardtypeHeaderVector.add(ctEntryHeader);
                            cardtypeVector.add(new Integer(iSwapCardType));
                        }
                    }
                }
                if(bFoundCTHeader)
                {
                    // Only a failed match ends the scan early; a match moves on to the next
                    // region.
                    boolean bFoundMatch = foundMatch(regions[i], iFCDid, iETHDid, adapterSSVID, adapterSSDID,
                    cardtypeHeaderVector, cardtypeVector);

                    // return if we did NOT get a match:
                    if(!bFoundMatch)
                    {
                        return bFoundMatch;
                    }
                }
                else
                {
                    Trace.warn("could not find the specified card type header to check!");
                    return false;
                }
            }
            else // weve made it through the list without getting any matches:
            {
                // regions 46 and 65 may be missing from the list:
                if(regions[i] != 46
                        && regions[i] != 65)
                {
                    // Every region other than 46 and 65 must have at least one entry.
                    Trace.warn("could not find the specified region to check!  Region:  " + regions[i] + ".");
                    return false;
                }
            }
        }
        return true;
    }

    //------------------------------------------------------------------------
    //Method:  validateEthernetAdapter(AdapterReportEntry adapter)
    //Objective:
    //------------------------------------------------------------------------
    public boolean validateEthernetAdapter(AdapterReportEntry adapter)
    {
        // Passes when the ISP string holds an FC or Ethernet DID and every listed region passes
        // checkAllRegionsEthernet; region 69 is checked only for adapters that report EDC update
        // support.
        int adapterSSVID = adapter.iSSVID;
        int adapterSSDID = adapter.iSSDID;
        int iFCDid = 0;
        int iETHDid = 0;

        // flag to see if we found the DID:
        boolean bFoundDid = false;

        // go thru the ETH entries in the list and find the ETH code:
        int[] regions = null;

        // find the VID/DID combination that is in the list of know IDs:
        AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.iSSDID, adapter.iSSVID);
        // With no known subsystem ID, regions stays null but bFoundDid stays false, so
        // checkAllRegionsEthernet is never called with null.
        if(adapterSubSystemID != null)
        {
            if(adapterSubSystemID.isEDCUpdateSupported())
            {
                regions = new int[4];
                regions[0] = 46;
                regions[1] = 64;
                regions[2] = 65;
                regions[3] = 69;
            }
            else
            {
                regions = new int[3];
                regions[0] = 46;
                regions[1] = 64;
                regions[2] = 65;
            }

            // get the FC DID:
            String ISPString = adapterSubSystemID.getISP();
            if(ISPString.indexOf("8001") != -1)
            {
                int iStartIndex = ISPString.indexOf("8001");
                String DIDString = ISPString.substring(iStartIndex, ISPString.length());
                iFCDid = Integer.parseInt(DIDString, 16);
                bFoundDid = true;
            }

            // get the ETH DID:
            ISPString = adapterSubSystemID.getISP();
            // Parsed like the FC DID, as hex from the first "8000" to the end of the string.
            // Example: a string ending in "8000" gives 0x8000, which is 32768.
            if(ISPString.indexOf("8000") != -1)
            {
                int iStartIndex = ISPString.indexOf("8000");
                String DIDString = ISPString.substring(iStartIndex, ISPString.length());
                iETHDid = Integer.parseInt(DIDString, 16);
                bFoundDid = true;
            }
        }
        // found at least one adapter DID:
        boolean valid = false;
        // Either DID alone is enough to run the region checks; foundMatch accepts an entry
        // matching either one.
        if(bFoundDid)
        {
            // check that we have ALL regions first!!
            valid = checkAllRegionsEthernet(regions, iFCDid, iETHDid, adapterSSVID, adapterSSDID);
        }

        return valid;
    }

    //------------------------------------------------------------------------
    //Method:  calculateChecksum(byte[] data, int byteBufLen)
    //Objective:
    //------------------------------------------------------------------------
    public int calculateChecksum(byte[] data, int byteBufLen)
    {
        // The result is the 16-bit two's complement of the word sum, so adding it to the sum of
        // the words it covers gives 0 modulo 0x10000.
        int j;
        int checksum, iValue;

        // add up the little-endian 16-bit words, skipping the last one:
        checksum = 0;
        for(j = 0; j < byteBufLen - 2; j += 2)
        {
            // Little-endian: bytes 0x34 then 0x12 form the word 0x1234.
            iValue = (data[j] & 0x000000FF) |
            ((data[j + 1] & 0x000000FF) << 8);
            checksum +=  (iValue & 0x0000ffff);
        }

        // Only the low 16 bits are kept; int overflow in the running sum cannot disturb them,
        // since each addition is at most 0xFFFF and int wraparound is modulo 2^32.
        int realchecksum = (checksum & 0x0000ffff);
        // Calculate two's complement.
        realchecksum = (~realchecksum) + 1;

        // Example: words 0x0001 and 0x0002 sum to 3; ~3 + 1 is -3, -3 & 0xFFFF is 0xFFFD, and 3 +
        // 0xFFFD = 0x10000, whose low 16 bits are 0.
        realchecksum = realchecksum & 0x0000ffff;

        Trace.warn("The calculated checksum is:  0x" + Long.toHexString(realchecksum) + ".");

        return realchecksum;
    }

    //------------------------------------------------------------------------
    //Method:  validateChecksum(byte[] data, int byteBufLen)
    //Objective:
    //------------------------------------------------------------------------
    public boolean validateChecksum(byte[] data, int byteBufLen)
    {
        // Sums every little-endian 16-bit word in the range, including the last, and traces the
        // low 16 bits of the total.
        int j;
        int checksum, iValue;
        checksum = 0;
        // Each step reads data[j + 1], so an odd byteBufLen needs the array to hold one byte past
        // the range.
        for(j = 0; j < byteBufLen; j += 2)
        {
            iValue = (data[j] & 0x000000FF) |
            ((data[j + 1] & 0x000000FF) << 8);

            if((j + 2) < byteBufLen)
            {
                checksum +=  (iValue & 0x0000FFFF);
            }
            else
            {
                checksum +=  (iValue & 0x0000FFFF);
            }
        }

        int realchecksum = (checksum & 0x0000FFFF);

        Trace.warn("The current checksum is:  0x" + Integer.toHexString(realchecksum) + ".");

        return true;
    }
}
