/*
 * Parses an adapter flash image held in one byte array into its parts and keeps those parts in
 * step with it. init walks the chain of PCI option-ROM images from offset 0, copies each BIOS,
 * FCode or EFI image into its own array and wraps it in a handler. It then takes the firmware part
 * either from FW_START_OFFSET or, for P3P FCoE, 16G and 32G adapters, as the whole buffer. The
 * handlers edit their own copies, so syncImages must run to write them back into realData, and it
 * then revalidates everything. The metadata methods place a block just past the farthest image,
 * using the same recorded offsets and lengths.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.util.HashMap;
import java.util.Vector;

public class OptionROMFile {
    /**
     * Byte offset where the firmware section starts for adapters outside the P3P FCoE, 16G and 32G
     * families; example: in a 0x100000-byte file the firmware is the upper 0x80000 bytes.
     */
    public static final int FW_START_OFFSET = 0x80000;
    public static final int FULL_1MB_IMAGE_SIZE = 0x100000;
    /**
     * The whole flash buffer. Every image array below is copied out of it at that image's raw
     * header offset, except realFWData for P3P FCoE, 16G and 32G adapters, which is this same
     * array.
     */
    byte[] realData = null;
    byte[] realFcodeData;
    byte[] realEFIData;
    byte[] realFWData;
    /**
     * Header and data structure of the FCode image; if the chain holds a second FCode image, the
     * later one replaces the earlier. The EFI pair below follows the same rule.
     */
    PCIHeader headerFCode = null;
    PCIData imageFcode = null;
    PCIHeader headerEFI = null;
    PCIData imageEFI = null;
    Vector biosVector = new Vector();							// List of BIOS Images
    /**
     * All three maps are keyed by the BIOS handler stored in biosVector, so element i of
     * biosVector leads to that image's copied bytes, header and data structure.
     */
    HashMap biosDataHashMap = new HashMap();			// BIOS Object to BIOS Data Hash Map
    HashMap biosHeaderHashMap = new HashMap();			// BIOS Object to BIOS Header Hash Map
    HashMap biosImageHashMap = new HashMap();			// BIOS Object to BIOS Image Hash Map
    FCode fcode = null;
    EFI efi = null;
    FW fw = null;
    /**
     * Length of realData, set together with it; the iSize declared inside init is a separate
     * local.
     */
    int iSize = 0;
    Adapter m_Adapter = null;
    /**
     * Static and false, so runTest runs only if this value is changed.
     */
    private static boolean bTest = false;
    private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();

    /**
     * Leaves realData null, so init does nothing until setRealData supplies a buffer.
     */
    public OptionROMFile(Adapter adapter) {
        m_Adapter = adapter;
    }

    /**
     * Parses the buffer straight away; data must not be null, since its length is read before
     * init.
     */
    public OptionROMFile(Adapter adapter, byte[] data) {
        m_Adapter = adapter;
        realData = data;
        iSize = data.length;
        init();
        if (bTest) {
            runTest();
        }
    }

    /**
     * Used for the log calls in validateImages; success is ignored and a failure only prints a
     * stack trace.
     */
    final static AsyncCallback callBackTrace = new AsyncCallback() {
        public void onSuccess(Object result) {
            // Do nothing
        }

        public void onFailure(Throwable caught) {
            caught.printStackTrace();
        }
    };

    /**
     * Does not reparse: init must be called afterwards, or the image fields still describe the
     * previous buffer.
     */
    public void setRealData(byte[] data) {
        realData = data;
        iSize = data.length;
    }

    public byte[] getRealData() {
        return realData;
    }

    /**
     * Rebuilds the parsed state from realData, so it can be called again after setRealData; it
     * first clears the BIOS list and maps and drops the FCode, EFI and FW handlers.
     */
    public void init() {
        if (realData != null) {
            int iMode = 0;
            int iStart = 0;
            PCIHeader header = new PCIHeader();
            PCIData image = new PCIData();
            if (biosVector != null)
                biosVector.clear();
            if (biosDataHashMap != null)
                biosDataHashMap.clear();
            if (biosHeaderHashMap != null)
                biosHeaderHashMap.clear();
            if (biosImageHashMap != null)
                biosImageHashMap.clear();
            fcode = null;
            efi = null;
            fw = null;
            // The adapter type is looked up from its subsystem device and vendor IDs, in that
            // order; a null result means the adapter is unknown and skips the PCI image walk.
            AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_Adapter.getSubSystemDeviceID(), m_Adapter.getSubSystemVendorID());
            // The PCI image chain is parsed only for known adapters outside the P3P FCoE, 16G and
            // 32G families; for those three families the buffer is handled only as firmware,
            // further down.
            if ((adapterSubSystemID != null) && !adapterSubSystemID.isP3PFcOEHBA()
                    && !adapterSubSystemID.is16GHBA() && !adapterSubSystemID.is32GHBA()) {
                getFileImageHeader(header, image, iStart);
                // iMode counts the images parsed so far and is passed to PrintDataStructure.
                image.PrintDataStructure(iMode);
                iMode++;
                // Each image's length gives the start of the next one; example: a first image of
                // length 0x10000 moves the next read to offset 0x10000. The walk ends at the image
                // flagged as last, or at the first position whose header or data signature does
                // not match.
                while (!image.IsLastImage()) {
                    int iCombo = image.GetImageLength();
                    iStart += iCombo;
                    header = new PCIHeader();
                    image = new PCIData();
                    if (!getFileImageHeader(header, image, iStart))
                        break;
                    image.PrintDataStructure(iMode);
                    iMode++;
                }
            }
            // Firmware is looked for only when the buffer is longer than 0x80000 bytes, whatever
            // the adapter type.
            if (realData != null)
                if (realData.length > FW_START_OFFSET) {
                    // Example: a 0x100000-byte buffer gives 0x80000, and a 0x90000-byte buffer
                    // gives 0x10000.
                    int iSize = Math.min(FW_START_OFFSET, realData.length - FW_START_OFFSET);
                    if ((adapterSubSystemID != null) && (adapterSubSystemID.isP3PFcOEHBA() || adapterSubSystemID.is16GHBA() || adapterSubSystemID.is32GHBA())) {
                        // P3P FCoE, 16G and 32G adapters use the whole buffer as firmware, with no
                        // offset.
                        iSize = realData.length;
                        // realFWData now refers to the same array as realData rather than a copy
                        // of it.
                        realFWData = realData;
                    }
                    if ((adapterSubSystemID != null) && (adapterSubSystemID.isP3PFcOEHBA() || adapterSubSystemID.is16GHBA() || adapterSubSystemID.is32GHBA())) {
                        fw = new P3PFW(m_Adapter, realFWData);
                    } else {
                        // Copies iSize bytes starting at FW_START_OFFSET. iSize is at most 0x80000
                        // and never more than the bytes left in the buffer past that offset.
                        realFWData = new byte[iSize];
                        for (int i = 0; i < iSize; i++)
                            realFWData[i] = realData[FW_START_OFFSET + i];
                        fw = new FW(m_Adapter, realFWData);
                    }
                    // Because && binds tighter than ||, a failed firmware validation drops fw when
                    // the adapter is unknown, is neither 4G nor 8G, or is P3P FCoE, 16G or 32G.
                    // Only known 4G or 8G adapters outside those three families keep a firmware
                    // image that failed validation.
                    if ((fw.validate() != 0) && ((adapterSubSystemID == null) || (!adapterSubSystemID.is4GHBA()) && !adapterSubSystemID.is8GHBA() || (adapterSubSystemID.isP3PFcOEHBA() || adapterSubSystemID.is16GHBA() || adapterSubSystemID.is32GHBA()))) {
                        fw = null;
                        realFWData = null;
                    }
                }
        }
    }

    /**
     * Drops every buffer, collection and the adapter reference. Afterwards the metadata, sync and
     * validate methods throw NullPointerException, because they call biosVector.size() without a
     * null check.
     */
    public void clearBuffers() {
        realData = null;
        realFcodeData = null;
        realEFIData = null;
        realFWData = null;
        if (biosVector != null)
            biosVector.clear();
        biosVector = null;
        if (biosDataHashMap != null)
            biosDataHashMap.clear();
        biosDataHashMap = null;
        if (biosHeaderHashMap != null)
            biosHeaderHashMap.clear();
        biosHeaderHashMap = null;
        if (biosImageHashMap != null)
            biosImageHashMap.clear();
        biosImageHashMap = null;
        fcode = null;
        efi = null;
        fw = null;
        m_Adapter = null;
    }

    /**
     * Reads one PCI option-ROM image at start. The header found there points, through its data
     * offset, to the data structure, and both signatures must match for true; a mismatch logs a
     * warning and returns false with nothing stored.
     */
    boolean getFileImageHeader(PCIHeader header, PCIData data, int start) {
        boolean status = false;
        header.populateData(realData, start);
        if (header.CompareSignature()) {
            int offset = header.GetDataOffset();
            data.populateData(realData, start + offset);
            if (data.CompareSignature()) {
                status = true;
            } else
                MainEntryPoint.getService().warn("Failed to recognize data signature.", CallBackUtil.callBackTrace);
        } else
            MainEntryPoint.getService().warn("Failed to recognize header signature.", CallBackUtil.callBackTrace);
        if (status) {
            // Each copy starts at header.getRawOffset() and runs GetImageLength() bytes, so each
            // handler works on its own array until syncImages writes it back. Several BIOS images
            // may be kept, and each one is added to the list and to all three maps.
            if (data.IsBiosImage()) {
                PCIHeader headerBios = header;
                PCIData imageBios = data;
                int iSize = data.GetImageLength();
                byte[] realBiosData = new byte[iSize];
                for (int i = 0; i < iSize; i++)
                    realBiosData[i] = realData[header.getRawOffset() + i];
                BIOS bios = new BIOS(m_Adapter, realBiosData);
                if (biosVector != null)
                    biosVector.add(bios);
                if (biosDataHashMap != null)
                    biosDataHashMap.put(bios, realBiosData);
                if (biosHeaderHashMap != null)
                    biosHeaderHashMap.put(bios, headerBios);
                if (biosImageHashMap != null)
                    biosImageHashMap.put(bios, imageBios);
                // Only common BIOS images are updated, and the checksum is recomputed only when
                // updateImage returns 0.
                if (bios.isCommonBIOSImage()) {
                    if (bios.updateImage() == 0)
                        bios.computeChecksum(true);
                }
            } else if (data.IsFcodeImage()) {
                headerFCode = header;
                imageFcode = data;
                int iSize = data.GetImageLength();
                realFcodeData = new byte[iSize];
                for (int i = 0; i < iSize; i++)
                    realFcodeData[i] = realData[header.getRawOffset() + i];
                fcode = new FCode(m_Adapter, realFcodeData);
                // A common FCode image is updated only after validate returns 0; a non-zero result
                // from either call is logged, and fcode is still kept.
                if (fcode.isCommonFcodeImage()) {
                    if (fcode.validate() == 0) {
                        if (fcode.updateImage() != 0)
                            MainEntryPoint.getService().warn("Unable to update FCode image", CallBackUtil.callBackTrace);
                    } else
                        MainEntryPoint.getService().warn("Unable to validate FCode image", CallBackUtil.callBackTrace);
                }
            } else if (data.IsEfiImage()) {
                headerEFI = header;
                imageEFI = data;
                int iSize = data.GetImageLength();
                realEFIData = new byte[iSize];
                for (int i = 0; i < iSize; i++)
                    realEFIData[i] = realData[header.getRawOffset() + i];
                efi = new EFI(m_Adapter, realEFIData);
                // Same rule as for FCode: update only after validate returns 0, and log any
                // non-zero result.
                if (efi.isCommonEFIImage()) {
                    if (efi.validate() == 0) {
                        if (efi.updateImage() != 0)
                            MainEntryPoint.getService().warn("Unable to update EFI image", CallBackUtil.callBackTrace);
                    } else
                        MainEntryPoint.getService().warn("Unable to validate EFI image", CallBackUtil.callBackTrace);
                }
            }
        }
        return status;
    }

    /**
     * Called from the data constructor only when bTest is set; it prints the overall result of
     * validateImages.
     */
    private int runTest() {
        if (!validateImages()) {
            System.out.println("The Image Validation Failed!");
            return (-1);
        } else
            System.out.println("The Image Validation Passed!");
        return 0;
    }

    /**
     * Finds the metadata block past the images, checking them in the order BIOS list, FCode, EFI.
     * iOffset becomes the largest raw offset and iLength the largest image length, but each offset
     * and each length must be strictly greater than the running value, which starts at 0, or the
     * copy is refused. Example: FCode at 0x10000 with length 0x8000, then EFI at 0x20000 with
     * length 0xA000, puts the block at 0x2A000. With no images, both values stay 0 and the block
     * sits at offset 0.
     */
    public boolean populateMetaDataImages(byte[] metadata, int metaLength) {
        int iOffset = 0;
        int iLength = 0;
        boolean bError = false;
        if (biosVector.size() > 0) {
            for (int i = 0; i < biosVector.size(); i++) {
                BIOS bios = (BIOS) biosVector.elementAt(i);
                PCIHeader headerBios = (PCIHeader) biosHeaderHashMap.get(bios);
                byte[] realBiosData = (byte[]) biosDataHashMap.get(bios);
                if ((headerBios != null) && (iOffset < headerBios.getRawOffset()))
                    iOffset = headerBios.getRawOffset();
                else
                    bError = true;
                if ((realBiosData != null) && (iLength < realBiosData.length))
                    iLength = realBiosData.length;
                else
                    bError = true;
            }
        }
        if (fcode != null) {
            if ((headerFCode != null) && (iOffset < headerFCode.getRawOffset()))
                iOffset = headerFCode.getRawOffset();
            else
                bError = true;
            if ((realFcodeData != null) && (iLength < realFcodeData.length))
                iLength = realFcodeData.length;
            else
                bError = true;
        }
        if (efi != null) {
            if ((headerEFI != null) && (iOffset < headerEFI.getRawOffset()))
                iOffset = headerEFI.getRawOffset();
            else
                bError = true;
            if ((realEFIData != null) && (iLength < realEFIData.length))
                iLength = realEFIData.length;
            else
                bError = true;
        }
        // The copy pairs metadata from index 0 with realData at iOffset + iLength, for metaLength
        // bytes; nothing is copied if any check failed or realData is null.
        if ((bError == false) && (realData != null))
            GeneralUtils.ArrayCopy(metadata, 0, realData, iOffset + iLength, metaLength);
        else
            bError = true;
        return (!bError);
    }

    /**
     * Uses the same position rules, in the same order, as populateMetaDataImages, so both methods
     * agree on where the block sits; unlike that method, this one does not check realData for
     * null.
     */
    public boolean extractMetaDataImages(byte[] metadata, int metaLength) {
        int iOffset = 0;
        int iLength = 0;
        boolean bError = false;
        if (biosVector.size() > 0) {
            for (int i = 0; i < biosVector.size(); i++) {
                BIOS bios = (BIOS) biosVector.elementAt(i);
                PCIHeader headerBios = (PCIHeader) biosHeaderHashMap.get(bios);
                byte[] realBiosData = (byte[]) biosDataHashMap.get(bios);
                if ((headerBios != null) && (iOffset < headerBios.getRawOffset()))
                    iOffset = headerBios.getRawOffset();
                else
                    bError = true;
                if ((realBiosData != null) && (iLength < realBiosData.length))
                    iLength = realBiosData.length;
                else
                    bError = true;
            }
        }
        if (fcode != null) {
            if ((headerFCode != null) && (iOffset < headerFCode.getRawOffset()))
                iOffset = headerFCode.getRawOffset();
            else
                bError = true;
            if ((realFcodeData != null) && (iLength < realFcodeData.length))
                iLength = realFcodeData.length;
            else
                bError = true;
        }
        if (efi != null) {
            if ((headerEFI != null) && (iOffset < headerEFI.getRawOffset()))
                iOffset = headerEFI.getRawOffset();
            else
                bError = true;
            if ((realEFIData != null) && (iLength < realEFIData.length))
                iLength = realEFIData.length;
            else
                bError = true;
        }
        if (bError == false)
            GeneralUtils.ArrayCopy(realData, iOffset + iLength, metadata, 0, metaLength);
        return (!bError);
    }

    /**
     * Writes each image copy back into realData at its raw header offset, skipping any image whose
     * header or copy is missing; the firmware copy is not written back here. The return value
     * comes only from validateImages.
     */
    public boolean syncImages() {
        if (biosVector.size() > 0) {
            for (int i = 0; i < biosVector.size(); i++) {
                BIOS bios = (BIOS) biosVector.elementAt(i);
                PCIHeader headerBios = (PCIHeader) biosHeaderHashMap.get(bios);
                byte[] realBiosData = (byte[]) biosDataHashMap.get(bios);
                boolean bError = false;
                int iOffset = 0;
                int iLength = 0;
                if (headerBios != null)
                    iOffset = headerBios.getRawOffset();
                else
                    bError = true;
                if (realBiosData != null)
                    iLength = realBiosData.length;
                else
                    bError = true;
                if ((bError == false) && (realData != null))
                    GeneralUtils.ArrayCopy(realBiosData, 0, realData, iOffset, iLength);
            }
        }
        if (fcode != null) {
            boolean bError = false;
            int iOffset = 0;
            int iLength = 0;
            if (headerFCode != null)
                iOffset = headerFCode.getRawOffset();
            else
                bError = true;
            if (realFcodeData != null)
                iLength = realFcodeData.length;
            else
                bError = true;
            if ((bError == false) && (realData != null))
                GeneralUtils.ArrayCopy(realFcodeData, 0, realData, iOffset, iLength);
        }
        if (efi != null) {
            boolean bError = false;
            int iOffset = 0;
            int iLength = 0;
            if (headerEFI != null)
                iOffset = headerEFI.getRawOffset();
            else
                bError = true;
            if (realEFIData != null)
                iLength = realEFIData.length;
            else
                bError = true;
            if ((bError == false) && (realData != null))
                GeneralUtils.ArrayCopy(realEFIData, 0, realData, iOffset, iLength);
        }
        return (validateImages());
    }

    /**
     * Checks every image without stopping at the first failure, so each result is logged, and
     * returns false if any check fails.
     */
    public boolean validateImages() {
        boolean bValid = true;
        if (biosVector.size() > 0) {
            for (int i = 0; i < biosVector.size(); i++) {
                BIOS bios = (BIOS) biosVector.elementAt(i);
                if (bios.validate() != 0) {
                    MainEntryPoint.getService().warn("The BIOS image " + i + " is invalid", callBackTrace);
                    bValid = false;
                } else
                    MainEntryPoint.getService().warn("The BIOS image " + i + " is valid", callBackTrace);
            }
        }
        if (fcode != null) {
            if (fcode.validate() != 0) {
                MainEntryPoint.getService().warn("The FCode image is invalid", callBackTrace);
                bValid = false;
            } else
                MainEntryPoint.getService().warn("The FCode image is valid", callBackTrace);
        }
        if (efi != null) {
            if (efi.validate() != 0) {
                MainEntryPoint.getService().warn("The EFI image is invalid", callBackTrace);
                bValid = false;
            } else
                MainEntryPoint.getService().warn("The EFI image is valid", callBackTrace);
        }
        AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_Adapter.getSubSystemDeviceID(), m_Adapter.getSubSystemVendorID());
        // A firmware image that is present counts as invalid when the adapter is unknown or is a
        // 2G model with 1MB support; otherwise fw.validate() decides.
        if (fw != null) {
            if (adapterSubSystemID != null) {
                if (adapterSubSystemID.is2G1MBSupported()) {
                    MainEntryPoint.getService().warn("You should no have FW Firmware on 236x/210 cards!", callBackTrace);
                    MainEntryPoint.getService().warn("The FW image is invalid", callBackTrace);
                    bValid = false;
                } else if (fw.validate() != 0) {
                    MainEntryPoint.getService().warn("The FW image is invalid, fails validate", callBackTrace);
                    bValid = false;
                } else
                    MainEntryPoint.getService().warn("The FW image is valid", callBackTrace);
            } else
                bValid = false;
        } else {
            // A missing firmware image fails only for known adapters other than 16G FC-only
            // models; an unknown adapter without firmware still passes.
            if ((adapterSubSystemID != null) && !adapterSubSystemID.is16GFCOnlyHBA()) {
                MainEntryPoint.getService().warn("The FW image is invalid, null", callBackTrace);
                bValid = false;
            }
        }
        return (bValid);
    }
}
