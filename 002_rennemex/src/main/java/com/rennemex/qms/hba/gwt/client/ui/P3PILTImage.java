/*
 * Extracts typed regions from an image held in the inherited m_Data buffer and checks whether that
 * image suits a given adapter. Each build method scans entryVector for the first entry of one
 * region type, sometimes also requiring a chip revision of 0 or equal to the adapter's. It
 * bounds-checks that entry with regionFits, copies it into a fixed-size zero-filled buffer, and
 * for the CRB init, PEG tune, boot loader and signature regions returns null when the matching
 * validator reports nonzero. The two validate methods parse device IDs from the subsystem entry's
 * ISP string and match them against the card-type lists in ctEntryHeaderVector and ctEntryHashMap.
 * validateEthernetAdapter also stores the card type that buildCRBInitImage filters on, so it must
 * succeed first or that filter stays 0.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.util.Vector;

/**
 * Per-instance state is the chip revision cached at construction and the CRB init card type
 * learned during Ethernet validation; everything else comes from ILTImage fields.
 */
public class P3PILTImage extends ILTImage {
    /**
     * Stays 0 when the adapter is neither a FibreAdapter nor an EthernetAdapter; the
     * revision-filtered builders then accept only entries whose chip revision is 0.
     */
    int m_ChipRevision = 0x0;
    /**
     * Swap-and-card-type value that buildCRBInitImage requires of a 0x70 entry; written only by
     * validateEthernetAdapter when its 0x70 pass finds a match, and 0 until then.
     */
    int iCRBInitCardType = 0;

    /**
     * Caches the chip version of the adapter given here; later builders use this cached value, not
     * the version of any adapter passed to them afterwards.
     */
    public P3PILTImage(Adapter adapter, byte[] data, int iDataOffset) {
        super(adapter, data, iDataOffset);

        if (adapter instanceof FibreAdapter) {
            FibreAdapter fcAdapter = (FibreAdapter) adapter;
            m_ChipRevision = fcAdapter.getChipVersion();
        } else if (adapter instanceof EthernetAdapter) {
            EthernetAdapter ethAdapter = (EthernetAdapter) adapter;
            m_ChipRevision = ethAdapter.getChipVersion();
        }

    }
	
    /**
     * Static, so one callback instance is shared by every image; success is ignored and failure
     * only prints the stack trace.
     */
    static final AsyncCallback callBackTrace = new AsyncCallback() {
        public void onSuccess(Object result) {
        }

        public void onFailure(Throwable caught) {
        	caught.printStackTrace();
        }
    };
	
	

    /**
     * Accepts any table version of 2 or lower, so 0, 1 and 2 pass and 3 fails; nothing else in the
     * header is checked.
     */
    public boolean validateSupportedITLVersion(ILTHeader header) {
        if (header.getTableVersion() <= 2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only when the whole range from iOffset for iLength bytes lies inside m_Data and the
     * length fits dest. Subtracting from m_Data.length instead of adding iOffset + iLength avoids
     * int overflow: with 1000 data bytes, offset 900 and length 200 the test 900 <= 800 fails. A
     * null m_Data or a negative offset or length also gives false, so callers return null instead
     * of throwing during the copy.
     */
    private boolean regionFits(int iOffset, int iLength, byte[] dest) {
        return (m_Data != null) && (iOffset >= 0) && (iLength >= 0)
                && (iOffset <= m_Data.length - iLength)
                && (iLength <= dest.length);
    }

    /**
     * Returns a buffer of 2,621,440 bytes (1024*1280*2) for a Helga FCoE adapter, else 2,097,152
     * bytes, with the firmware region copied to offset 0 and the rest left zero. Returns null when
     * no entry qualifies or the region does not fit; no validator is run on the result.
     */
    public byte[] buildFWImage(Adapter adapter) {
        byte[] fwImage;

        // Helga FCoE adapters need a larger firmware buffer
        AdapterSubSystemID adapterSubSystemID = null;
        // Looked up from the adapter argument's subsystem device and vendor IDs; a null result is
        // treated as a non-Helga adapter throughout.
        adapterSubSystemID = m_AdapterSubSystemIDs
                .findAdapterSubSystemID(adapter.getSubSystemDeviceID(), adapter
                        .getSubSystemVendorID());
        if ((adapterSubSystemID != null)
                && (adapterSubSystemID.isHelgaFCoEHBA())) {
            fwImage = new byte[1024 * 1280 * 2];
        } else {
            fwImage = new byte[1024 * 1024 * 2];
        }
        // Region type is 0x74 by default and becomes 0x97 when the cached chip revision exceeds
        // 0x54 or the adapter is a Helga FCoE HBA; for example revision 0x55 selects 0x97.
        int[] regions = { 0x74 };
        if (m_ChipRevision > 0x54) {
            regions[0] = 0x97;
        }
        if ((adapterSubSystemID != null)
                && (adapterSubSystemID.isHelgaFCoEHBA())) {
            regions[0] = 0x97;
        }
        for (int i = 0; i < regions.length; i++) {
            boolean bFound = false;
            int iOffset = 0;
            int iLength = 0;
            // The first entry in vector order with the wanted type and a chip revision of 0 (any
            // revision) or equal to m_ChipRevision wins; later entries of the same type are
            // ignored.
            for (int j = 0; j < entryVector.size(); j++) {
                ILTEntry entry = (ILTEntry) entryVector.elementAt(j);
                if (entry.getRegionType() == regions[i]) {
                    if ((entry.getChipRevision() == 0)
                            || (entry.getChipRevision() == m_ChipRevision)) {
                        bFound = true;
                        iLength = entry.getRegionSize();
                        iOffset = entry.getRegionOffset();
                        break;
                    }
                }
            }
            if (!bFound) {
                return null;
            }
            // Guards the copy against offsets or lengths taken from the table that would read past
            // m_Data or overrun the destination.
            if (!regionFits(iOffset, iLength, fwImage)) {
                return null;
            }
            // The region always lands at the start of the buffer; bytes past iLength keep their
            // zero value.
            GeneralUtils.ArrayCopy(m_Data, iOffset, fwImage, 0, iLength);
        }
        return fwImage;
    }

    /**
     * Needs iCRBInitCardType from a prior successful validateEthernetAdapter; the region is copied
     * into a 16,384-byte (0x4000) buffer and the whole buffer, padding included, goes to
     * P3PCRBInit for validation.
     */
    public byte[] buildCRBInitImage() {
        P3PCRBInit crbInit;
        byte[] crbImage = new byte[0x4000];
        int[] regions = { 0x70 };
        for (int i = 0; i < regions.length; i++) {
            boolean bFound = false;
            int iOffset = 0;
            int iLength = 0;
            for (int j = 0; j < entryVector.size(); j++) {
                ILTEntry entry = (ILTEntry) entryVector.elementAt(j);
                if (entry.getRegionType() == regions[i]) {
                    if ((entry.getChipRevision() == 0)
                            || (entry.getChipRevision() == m_ChipRevision)) {
                        // Extra filter beyond type and revision: the entry's swap-and-card-type
                        // must equal the stored field, so with the field still 0 only entries
                        // carrying card type 0 qualify.
                        if (iCRBInitCardType == entry.getSwapAndCardType()) {
                            bFound = true;
                            iLength = entry.getRegionSize();
                            iOffset = entry.getRegionOffset();
                            break;
                        }
                    }
                }
            }
            if (!bFound) {
                return null;
            }

            // With a single region type this test always holds; it ties the bounds check and copy
            // to the 0x70 region.
            if (regions[i] == 0x70) {
                if (!regionFits(iOffset, iLength, crbImage)) {
                    return null;
                }
                GeneralUtils.ArrayCopy(m_Data, iOffset, crbImage, 0, iLength);
            }
        }
        crbInit = new P3PCRBInit(m_Adapter, crbImage);
        // Any nonzero result from validate discards the image and the method returns null.
        if (crbInit.validate() != 0) {
            crbImage = null;
        }
        return crbImage;

    }

    /**
     * Uses m_Adapter rather than a parameter; the buffer is 458,752 bytes (1024*448) for a Helga
     * FCoE adapter, else 131,072 bytes, and the region type is 0x73 in both cases.
     */
    public byte[] buildPEGTuneImage() {
        P3PPEGTune pegTune;
        HildaPEGTune pegTune1;
        byte[] pegTuneImage;

        AdapterSubSystemID adapterSubSystemID = null;
        adapterSubSystemID = m_AdapterSubSystemIDs
                .findAdapterSubSystemID(m_Adapter.getSubSystemDeviceID(),
                        m_Adapter.getSubSystemVendorID());
        if ((adapterSubSystemID != null)
                && (adapterSubSystemID.isHelgaFCoEHBA())) {
            pegTuneImage = new byte[1024 * 448];
        } else {
            pegTuneImage = new byte[1024 * 128];
        }

        int[] regions = { 0x73 };
        for (int i = 0; i < regions.length; i++) {
            boolean bFound = false;
            int iOffset = 0;
            int iLength = 0;
            for (int j = 0; j < entryVector.size(); j++) {
                ILTEntry entry = (ILTEntry) entryVector.elementAt(j);
                if (entry.getRegionType() == regions[i]) {
                    // Same revision rule as the firmware builder: chip revision 0 in the entry
                    // matches any adapter.
                    if ((entry.getChipRevision() == 0)
                            || (entry.getChipRevision() == m_ChipRevision)) {
                        bFound = true;
                        iLength = entry.getRegionSize();
                        iOffset = entry.getRegionOffset();
                        break;
                    }
                }
            }

            if (!bFound) {
                return null;
            }
            if (regions[i] == 0x73) {
                if (!regionFits(iOffset, iLength, pegTuneImage)) {
                    return null;
                }
                GeneralUtils.ArrayCopy(m_Data, iOffset, pegTuneImage, 0,
                        iLength);
            }
        }
        // Helga FCoE adapters validate the region as a Hilda PEG tune
        if ((adapterSubSystemID != null)
                && (adapterSubSystemID.isHelgaFCoEHBA())) {
            pegTune1 = new HildaPEGTune(m_Adapter, pegTuneImage);
            if (pegTune1.validate() != 0) {
                pegTuneImage = null;;
            }
        } else {
            pegTune = new P3PPEGTune(m_Adapter, pegTuneImage);
            if (pegTune.validate() != 0) {
                pegTuneImage = null;;
            }
        }
        // Null when the chosen validator returns nonzero, otherwise the padded buffer.
        return pegTuneImage;
    }

    /**
     * Unlike the other builders, the returned size depends on the adapter: a Helga FCoE adapter
     * gets an array exactly the region's length, others the 131,072-byte zero-padded buffer.
     * Returns null when no 0x72 entry qualifies, the region does not fit, or P3PBootLoader
     * validation fails.
     */
    public byte[] buildBootLoaderImage() {
        byte[] tmpBootLoaderImage = null;
        P3PBootLoader pegBootLoader;
        byte[] bootLoaderImage = new byte[1024 * 128];
        int[] regions = { 0x72 };
        int bootLoaderLength = 0;
        int bootLoaderOffset = 0;
        for (int i = 0; i < regions.length; i++) {
            boolean bFound = false;
            int iOffset = 0;
            int iLength = 0;
            for (int j = 0; j < entryVector.size(); j++) {
                ILTEntry entry = (ILTEntry) entryVector.elementAt(j);
                if (entry.getRegionType() == regions[i]) {
                    if ((entry.getChipRevision() == 0)
                            || (entry.getChipRevision() == m_ChipRevision)) {
                        bFound = true;
                        iLength = entry.getRegionSize();
                        iOffset = entry.getRegionOffset();
                        // Offset and length are kept outside the loop so the Helga branch can copy
                        // the region a second time after the loop ends.
                        bootLoaderOffset = iOffset;
                        bootLoaderLength = iLength;
                        break;
                    }
                }
            }
            if (!bFound) {
                // Only this builder reports a missing region, sending a warning through the
                // service before returning null; the shared CallBackUtil callback handles the
                // reply.
                MainEntryPoint.getService().warn("buildBootLoaderImage: regions[i] == 0x72 not found ", CallBackUtil.callBackTrace);
                return null;
            }
            if (regions[i] == 0x72) {
                // Checked against the 128K buffer, so a region longer than 131,072 bytes is
                // rejected even on the Helga path, which copies into an exact-size array.
                if (!regionFits(iOffset, iLength, bootLoaderImage)) {
                    return null;
                }
                GeneralUtils.ArrayCopy(m_Data, iOffset, bootLoaderImage, 0,
                        iLength);
            }
        }
        AdapterSubSystemID adapterSubSystemID = null;
        adapterSubSystemID = m_AdapterSubSystemIDs
                .findAdapterSubSystemID(m_Adapter.getSubSystemDeviceID(),
                        m_Adapter.getSubSystemVendorID());

        if ((adapterSubSystemID != null)
                && (adapterSubSystemID.isHelgaFCoEHBA())) {
            // Because regionFits already passed for the same offset and length, this second read
            // stays inside m_Data; the validator then sees only the region bytes, without zero
            // padding.
            tmpBootLoaderImage = new byte[bootLoaderLength];
            GeneralUtils.ArrayCopy(m_Data, bootLoaderOffset, tmpBootLoaderImage, 0,
                    bootLoaderLength);

            pegBootLoader = new P3PBootLoader(m_Adapter, tmpBootLoaderImage);

        }
        else {
            pegBootLoader = new P3PBootLoader(m_Adapter, bootLoaderImage);
        }

        // Validation runs on whichever array was built above, and that same array is what gets
        // returned.
        if (pegBootLoader.validate() != 0) {
            return null;
        }
        if ((adapterSubSystemID != null)
                && (adapterSubSystemID.isHelgaFCoEHBA())) {
            return tmpBootLoaderImage;
        } else {
            return bootLoaderImage;
        }	
    }

    /**
     * No chip revision filter here: the first 0x78 entry of any revision is used, copied into a
     * 65,536-byte buffer, and returned without validation.
     */
    public byte[] buildBootCode0Image() {
        byte[] bootCode0Image = new byte[1024 * 64];
        int[] regions = { 0x78 };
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
            if (!bFound) {
                return null;
            }
            if (regions[i] == 0x78) {
                if (!regionFits(iOffset, iLength, bootCode0Image)) {
                    return null;
                }
                GeneralUtils.ArrayCopy(m_Data, iOffset, bootCode0Image, 0,
                        iLength);
            }
        }
        return bootCode0Image;
    }

    /**
     * Region type is 0xa2 for a Helga FCoE adapter and 0x07 otherwise; the first entry of that
     * type, of any chip revision, is copied into a 262,144-byte buffer.
     */
    public byte[] buildFCBootCodeImage() {
        byte[] fcBootCodeImage = new byte[1024 * 256];
        // The 0 is always overwritten before the loop; iRegion is set alongside so the later
        // equality test matches the chosen type.
        int[] regions = { 0 };
        int iRegion = 0;
        AdapterSubSystemID adapterSubSystemID = null;
        adapterSubSystemID = m_AdapterSubSystemIDs
                .findAdapterSubSystemID(m_Adapter.getSubSystemDeviceID(),
                        m_Adapter.getSubSystemVendorID());
        if ((adapterSubSystemID != null)
                && (adapterSubSystemID.isHelgaFCoEHBA())) {
            regions[0] = 0xa2;
            iRegion = 0xa2;
        } else {
            regions[0] = 0x07;
            iRegion = 0x07;
        }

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
            if (!bFound) {
                return null;
            }
            // Always true, since regions[0] and iRegion receive the same value in both branches
            // above.
            if (regions[i] == iRegion) {
                if (!regionFits(iOffset, iLength, fcBootCodeImage)) {
                    return null;
                }
                GeneralUtils
                        .ArrayCopy(m_Data, iOffset, fcBootCodeImage, 0, iLength);
            }
        }
        return fcBootCodeImage;
    }

    /**
     * Takes the first 0x4f entry of any chip revision into a 262,144-byte buffer; returns null
     * only when the entry is missing or does not fit.
     */
    public byte[] buildiSCSIBootCodeImage() {
        byte[] iSCSIBootCodeImage;
        iSCSIBootCodeImage = new byte[1024 * 256];

        int[] regions = { 0x4f };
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
            if (!bFound) {
                return null;
            }
            if (regions[i] == 0x4f) {
                if (!regionFits(iOffset, iLength, iSCSIBootCodeImage)) {
                    return null;
                }
                GeneralUtils.ArrayCopy(m_Data, iOffset, iSCSIBootCodeImage, 0,
                        iLength);
            }
        }
        return iSCSIBootCodeImage;
    }

    /**
     * Same pattern for region type 0x2e: first entry of any revision, 262,144-byte buffer, no
     * validator.
     */
    public byte[] buildNicBootCodeImage() {
        byte[] nicBootCodeImage;
        nicBootCodeImage = new byte[1024 * 256];

        int[] regions = { 0x2e };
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
            if (!bFound) {
                return null;
            }
            if (regions[i] == 0x2e) {
                if (!regionFits(iOffset, iLength, nicBootCodeImage)) {
                    return null;
                }
                GeneralUtils.ArrayCopy(m_Data, iOffset, nicBootCodeImage, 0,
                        iLength);
            }
        }
        return nicBootCodeImage;
    }

    /**
     * Region type 0xa3 into a 131,072-byte buffer; first entry of any revision, no validation
     * step.
     */
    public byte[] buildMiniDumpTemplateImage() {
        byte[] miniDumpImage = new byte[1024 * 128];
        int[] regions = { 0xa3 };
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
            if (!bFound) {
                return null;
            }
            if (regions[i] == 0xa3) {
                if (!regionFits(iOffset, iLength, miniDumpImage)) {
                    return null;
                }
                GeneralUtils.ArrayCopy(m_Data, iOffset, miniDumpImage, 0,
                        iLength);
            }
        }
        return miniDumpImage;
    }

    /**
     * Region type 0xb1 into a 65,536-byte buffer; the chip revision of the entry is not consulted.
     */
    public byte[] buildResetSequenceImage() {
        byte[] resetImage = new byte[1024 * 64];
        int[] regions = { 0xb1 };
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
            if (!bFound) {
                return null;
            }
            if (regions[i] == 0xb1) {
                if (!regionFits(iOffset, iLength, resetImage)) {
                    return null;
                }
                GeneralUtils.ArrayCopy(m_Data, iOffset, resetImage, 0, iLength);
            }
        }
        return resetImage;
    }

    /**
     * Region type 0x9e with the usual revision rule, copied into a 131,072-byte buffer; a nonzero
     * SignatureRegion validation result turns the return value into null.
     */
    public byte[] buildSignatureImage() {
        SignatureRegion signature;
        byte[] sigImage = new byte[1024 * 128];
        int[] regions = { 0x9e };
        for (int i = 0; i < regions.length; i++) {
            boolean bFound = false;
            int iOffset = 0;
            int iLength = 0;
            for (int j = 0; j < entryVector.size(); j++) {
                ILTEntry entry = (ILTEntry) entryVector.elementAt(j);
                if (entry.getRegionType() == regions[i]) {
                    if ((entry.getChipRevision() == 0)
                            || (entry.getChipRevision() == m_ChipRevision)) {
                        bFound = true;
                        iLength = entry.getRegionSize();
                        iOffset = entry.getRegionOffset();
                        break;
                    }
                }
            }
            if (!bFound) {
                return null;
            }
            if (regions[i] == 0x9e) {
                if (!regionFits(iOffset, iLength, sigImage)) {
                    return null;
                }
                GeneralUtils.ArrayCopy(m_Data, iOffset, sigImage, 0, iLength);
			}
        }
        signature = new SignatureRegion(m_Adapter, sigImage);
        if (signature.validate() != 0) {
            sigImage = null;
        }
        return sigImage;
    }

    /**
     * Checks the single firmware region for the adapter argument: parses a device ID from the ISP
     * string, takes the card type of the first qualifying firmware entry, finds the card-type
     * header with exactly that type, and requires one entry in that header's list to match the
     * device and subsystem IDs. Returns false when no subsystem entry or no device ID is found, or
     * at any failed step.
     */
    public boolean validateFCAdapter(Adapter adapter) {
        int adapterSSVID = adapter.getSubSystemVendorID();
        int adapterSSDID = adapter.getSubSystemDeviceID();
        int iDid = 0;
        int iETHDid = 0;

        int iSwapCardType = 0;

        boolean bFound = false;
        boolean bFoundDid = false;
        boolean bFoundCTHeader = false;
        boolean bFoundMatch = true;

        int chipRevision = 0;
        int[] regions = { 0x74 };
        // Chip version comes from the argument, not the cached m_ChipRevision, so this check can
        // be run against a different adapter than the one used at construction.
        if (adapter instanceof FibreAdapter) {
            FibreAdapter fcAdapter = (FibreAdapter) adapter;
            chipRevision = fcAdapter.getChipVersion();
        } else if (adapter instanceof EthernetAdapter) {
            EthernetAdapter ethAdapter = (EthernetAdapter) adapter;
            chipRevision = ethAdapter.getChipVersion();
        }

        // Same 0x74/0x97 selection as buildFWImage, but driven by this local chipRevision.
        if (chipRevision > 0x54) {
            regions[0] = 0x97;
        }

        AdapterSubSystemID adapterSubSystemID = null;
        adapterSubSystemID = m_AdapterSubSystemIDs
                .findAdapterSubSystemID(adapter.getSubSystemDeviceID(), adapter
                        .getSubSystemVendorID());
        if ((adapterSubSystemID != null)
                && (adapterSubSystemID.isHelgaFCoEHBA())) {
            regions[0] = 0x97;
        }

        // With no subsystem entry bFoundDid stays false and the method falls through to return
        // false.
        if (adapterSubSystemID != null) {
            String ISPString = adapterSubSystemID.getISP();
            // "8021", "8041" and "8044" are checked in that order and a later hit overwrites iDid.
            // The substring runs to the end of the string, so "ISP8044" yields "8044", parsed as
            // hex 0x8044; any non-hex character after the digits makes Integer.parseInt throw
            // NumberFormatException out of this method.
            if (ISPString.indexOf("8021") != -1) {
                int iStartIndex = ISPString.indexOf("8021");
                String DIDString = ISPString.substring(iStartIndex, ISPString
                        .length());
                iDid = Integer.parseInt(DIDString, 16);
                bFoundDid = true;
            }
            if (ISPString.indexOf("8041") != -1) {
                int iStartIndex = ISPString.indexOf("8041");
                String DIDString = ISPString.substring(iStartIndex, ISPString
                        .length());
                iDid = Integer.parseInt(DIDString, 16);
                bFoundDid = true;
            }
            if (ISPString.indexOf("8044") != -1) {
                int iStartIndex = ISPString.indexOf("8044");
                String DIDString = ISPString.substring(iStartIndex, ISPString
                        .length());
                iDid = Integer.parseInt(DIDString, 16);
                bFoundDid = true;
            }

            // Only when none of the three was found are "8020" and then "8040" tried, filling
            // iETHDid instead; "8040" is reached only if "8020" is absent.
            if (!bFoundDid) {
                ISPString = adapterSubSystemID.getISP();
                if (ISPString.indexOf("8020") != -1) {
                    int iStartIndex = ISPString.indexOf("8020");
                    String DIDString = ISPString.substring(iStartIndex,
                            ISPString.length());
                    iETHDid = Integer.parseInt(DIDString, 16);
                    bFoundDid = true;
                }
            }
            if (!bFoundDid) {
                ISPString = adapterSubSystemID.getISP();
                if (ISPString.indexOf("8040") != -1) {
                    int iStartIndex = ISPString.indexOf("8040");
                    String DIDString = ISPString.substring(iStartIndex,
                            ISPString.length());
                    iETHDid = Integer.parseInt(DIDString, 16);
                    bFoundDid = true;
                }
            }

        }
        if (bFoundDid) {
            for (int i = 0; i < regions.length; i++) {
                bFound = false;
                for (int j = 0; j < entryVector.size(); j++) {
                    ILTEntry entry = (ILTEntry) entryVector.elementAt(j);
                    if (entry.getRegionType() == regions[i]) {
                        if ((entry.getChipRevision() == 0)
                                || (entry.getChipRevision() == chipRevision)) {
                            bFound = true;
                            // The card type of the first qualifying entry is the only one
                            // considered, unlike the Ethernet check, which collects all of them.
                            iSwapCardType = entry.getSwapAndCardType();
                            break;
                        }
                    }
                }

                if (!bFound) {
                    return false;
                }

                ILTCTEntryHeader ctEntryHeader1 = null;
                bFoundCTHeader = false;

                for (int j = 0; j < ctEntryHeaderVector.size(); j++) {
                    ctEntryHeader1 = (ILTCTEntryHeader) ctEntryHeaderVector
                            .elementAt(j);
                    // Exact equality is required here; the Ethernet check also accepts a bitwise
                    // overlap.
                    if (iSwapCardType == ctEntryHeader1.getListForCardType()) {
                        bFoundCTHeader = true;
                        break;
                    }
                }

                if (!bFoundCTHeader) {
                    return false;
                }

                // The header object found above is the key into ctEntryHashMap for its list of
                // device entries.
                Vector ctEntryVector1 = (Vector) ctEntryHashMap
                        .get(ctEntryHeader1);
                // A missing list skips the comparison, and bFoundMatch keeps its initial true, so
                // the region passes.
                if (ctEntryVector1 != null) {
                    for (int j = 0; j < ctEntryVector1.size(); j++) {
                        // Reset for each entry; the loop stops at the first entry that passes all
                        // three tests, otherwise bFoundMatch ends false from the last entry
                        // compared.
                        bFoundMatch = true;
                        ILTCTEntry ctEntry = (ILTCTEntry) ctEntryVector1
                                .elementAt(j);
                        // The entry's device ID must equal one of the two parsed IDs; the one not
                        // parsed stays 0.
                        if ((iDid != ctEntry.getDeviceID())
                                && (iETHDid != ctEntry.getDeviceID())) {
                            bFoundMatch = false;
                        }
                        // 0xffff matches any subsystem ID
                        if ((adapterSSVID != ctEntry.getSubSystemVendorID())
                                && (ctEntry.getSubSystemVendorID() != 0xffff)) {
                            bFoundMatch = false;
                        }
                        // Example: an entry with vendor 0xffff and device 0x1234 matches any
                        // vendor whose subsystem device ID is 0x1234.
                        if ((adapterSSDID != ctEntry.getSubSystemDeviceID())
                                && (ctEntry.getSubSystemDeviceID() != 0xffff)) {
                            bFoundMatch = false;
                        }
                        if (bFoundMatch) {
                            break;
                        }
                    }
                }
                if (!bFoundMatch) {
                    return false;
                }

            }
            return true;
        }
        return false;
    }

    /**
     * Checks four regions in order: boot loader 0x72, firmware 0x74 or 0x97, PEG tune 0x73 and CRB
     * init 0x70, the same types the build methods read. For each region it collects the card types
     * of all qualifying entries, pairs them with compatible card-type headers, and needs one pair
     * whose list holds a matching device entry. On success the CRB init card type is stored for
     * buildCRBInitImage.
     */
    public boolean validateEthernetAdapter(Adapter adapter) {
        int adapterSSVID = adapter.getSubSystemVendorID();
        int adapterSSDID = adapter.getSubSystemDeviceID();
        int iFCDid = 0;
        int iETHDid = 0;

        int iSwapCardType = 0;
        int[] iSwapCardTypeArray = null;

        int iSwapCardTypeIndex = 0;
        boolean bFound = false;
        boolean bFoundDid = false;
        boolean bFoundCTHeader = false;
        boolean bFoundMatch = true;
        int[] regions = null;
        int chipRevision = 0;

        AdapterSubSystemID adapterSubSystemID = null;
        adapterSubSystemID = m_AdapterSubSystemIDs
                .findAdapterSubSystemID(adapter.getSubSystemDeviceID(), adapter
                        .getSubSystemVendorID());

        if (adapter instanceof FibreAdapter) {
            FibreAdapter fcAdapter = (FibreAdapter) adapter;
            chipRevision = fcAdapter.getChipVersion();
        } else if (adapter instanceof EthernetAdapter) {
            EthernetAdapter ethAdapter = (EthernetAdapter) adapter;
            chipRevision = ethAdapter.getChipVersion();
        }

        // regions stays null without a subsystem entry; bFoundDid then also stays false, so the
        // loop that reads regions is never reached.
        if (adapterSubSystemID != null) {
            regions = new int[4];
            regions[0] = 0x72;
            regions[1] = 0x74;
            regions[2] = 0x73;
            regions[3] = 0x70;

            // Firmware slot switches to 0x97 above chip revision 0x54 or for a Helga FCoE HBA, as
            // in buildFWImage.
            if (chipRevision > 0x54) {
                regions[1] = 0x97;
            }

            if ((adapterSubSystemID != null)
                    && (adapterSubSystemID.isHelgaFCoEHBA())) {
                regions[1] = 0x97;
            }

            // Same ISP parsing as validateFCAdapter, with the FC device ID stored in iFCDid.
            String ISPString = adapterSubSystemID.getISP();
            if (ISPString.indexOf("8021") != -1) {
                int iStartIndex = ISPString.indexOf("8021");
                String DIDString = ISPString.substring(iStartIndex, ISPString
                        .length());
                iFCDid = Integer.parseInt(DIDString, 16);
                bFoundDid = true;
            }
            if (ISPString.indexOf("8041") != -1) {
                int iStartIndex = ISPString.indexOf("8041");
                String DIDString = ISPString.substring(iStartIndex, ISPString
                        .length());
                iFCDid = Integer.parseInt(DIDString, 16);
                bFoundDid = true;
            }
            if (ISPString.indexOf("8044") != -1) {
                int iStartIndex = ISPString.indexOf("8044");
                String DIDString = ISPString.substring(iStartIndex, ISPString
                        .length());
                iFCDid = Integer.parseInt(DIDString, 16);
                bFoundDid = true;
            }

            if (!bFoundDid) {
                ISPString = adapterSubSystemID.getISP();
                if (ISPString.indexOf("8020") != -1) {
                    int iStartIndex = ISPString.indexOf("8020");
                    String DIDString = ISPString.substring(iStartIndex,
                            ISPString.length());
                    iETHDid = Integer.parseInt(DIDString, 16);
                    bFoundDid = true;
                }
            }
            if (!bFoundDid) {
                ISPString = adapterSubSystemID.getISP();
                if (ISPString.indexOf("8040") != -1) {
                    int iStartIndex = ISPString.indexOf("8040");
                    String DIDString = ISPString.substring(iStartIndex,
                            ISPString.length());
                    iETHDid = Integer.parseInt(DIDString, 16);
                    bFoundDid = true;
                }
            }

        }
        if (bFoundDid) {
            for (int i = 0; i < regions.length; i++) {
                // A fresh array per region holds up to 32 card types; further qualifying entries
                // still set bFound but their card types are dropped.
                iSwapCardTypeArray = new int[32];
                iSwapCardTypeIndex = 0;
                bFound = false;
                for (int j = 0; j < entryVector.size(); j++) {
                    ILTEntry entry = (ILTEntry) entryVector.elementAt(j);
                    if (entry.getRegionType() == regions[i]) {
                        if ((entry.getChipRevision() == 0)
                                || (entry.getChipRevision() == chipRevision)) {
                            bFound = true;
                            iSwapCardType = entry.getSwapAndCardType();
                            if (iSwapCardTypeIndex < iSwapCardTypeArray.length) {
                                iSwapCardTypeArray[iSwapCardTypeIndex] = entry
                                        .getSwapAndCardType();
                                iSwapCardTypeIndex += 1;
                            }
                        }
                    }
                }
                if (!bFound) {
                    return false;
                }

                bFoundCTHeader = false;
                Vector cardtypeHeaderVector = new Vector();
                Vector cardtypeVector = new Vector();

                // Records every header and card type pair that matches exactly or shares a bit in
                // the header type's low three bits. Example: card type 0x5 and header type 0x0C
                // give 0x0C & 7 = 4 and 5 & 4 = 4 > 0, a match; header type 0x08 masks to 0, so
                // only exact equality can match it. Duplicate card types produce duplicate pairs,
                // which only repeat a search.
                for (int j = 0; j < ctEntryHeaderVector.size(); j++) {
                    ILTCTEntryHeader ctEntryHeader = (ILTCTEntryHeader) ctEntryHeaderVector
                            .elementAt(j);
                    for (int n = 0; n < iSwapCardTypeIndex; n++) {
                        iSwapCardType = iSwapCardTypeArray[n];
                        if ((iSwapCardType == ctEntryHeader.getListForCardType())
                                || (iSwapCardType & (ctEntryHeader
                                        .getListForCardType() & 7)) > 0) {
                            bFoundCTHeader = true;
                            cardtypeHeaderVector.add(ctEntryHeader);
                            cardtypeVector
                                    .add(new Integer(iSwapCardType));
                        }
                    }
                }

                if (!bFoundCTHeader) {
                    return false;
                }

                // Pairs are tried in the order recorded, and the first pair whose list holds a
                // matching entry ends the search for this region.
                for (int k = 0; k < cardtypeHeaderVector.size(); k++) {
                    ILTCTEntryHeader ctEntryHeader1 = (ILTCTEntryHeader) cardtypeHeaderVector
                            .elementAt(k);
                    Integer swapCardTypeInteger = (Integer) cardtypeVector
                            .elementAt(k);

                    Vector ctEntryVector1 = (Vector) ctEntryHashMap
                            .get(ctEntryHeader1);
                    // A pair with no list in the map compares nothing and leaves bFoundMatch at
                    // whatever value it already had.
                    if (ctEntryVector1 != null) {
                        for (int j = 0; j < ctEntryVector1.size(); j++) {
                            bFoundMatch = true;
                            ILTCTEntry ctEntry = (ILTCTEntry) ctEntryVector1
                                    .elementAt(j);
                            if ((iFCDid != ctEntry.getDeviceID())
                                    && (iETHDid != ctEntry.getDeviceID())) {
                                bFoundMatch = false;
                            }
                            if ((adapterSSVID != ctEntry
                                    .getSubSystemVendorID())
                                    && (ctEntry.getSubSystemVendorID() != 0xffff)) {
                                bFoundMatch = false;
                            }
                            if ((adapterSSDID != ctEntry
                                    .getSubSystemDeviceID())
                                    && (ctEntry.getSubSystemDeviceID() != 0xffff)) {
                                bFoundMatch = false;
                            }
                            if (bFoundMatch) {
                                // remember the card type used later to pick the CRB init region
                                if (regions[i] == 0x70) {
                                    // The Integer is unboxed into the field; since 0x70 is the
                                    // last region checked, this store is the final step before a
                                    // true result.
                                    iCRBInitCardType = swapCardTypeInteger;
                                }
                                break;
                            }
                        }
                    }
                    // Leaves the pair loop as soon as one pair's list produced a match.
                    if (bFoundMatch) {
                        break;
                    }
                }

                // Every recorded pair was tried without a match, so the whole check fails on this
                // region.
                if (!bFoundMatch) {
                    return false;
                }

            }
            // All four regions found a qualifying entry, a compatible header and a matching device
            // entry.
            return true;
        }
        return false;
    }

}
