/*
 * Builds a composite FCoE boot-code buffer from a HildaILTImage and splits it into its chained PCI
 * option-ROM images, which become BIOS, FCode and EFI objects held in inherited fields and maps.
 * The constructor sets the image, then init walks the chain: each header is parsed and its data
 * structure gives the length that locates the next header. syncImages copies each sub-image's
 * bytes back into the composite buffer at the raw offset recorded during parsing, validates every
 * part and clears the sub-image buffers. syncImages therefore depends on the headers and byte
 * arrays that init stored.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

public class HildaFCoEOptionROMFile extends OptionROMFile{
    /**
     * When set, the constructor validates every parsed image right after init and prints the
     * outcome.
     */
    private static boolean bTest = false;

    byte[] realFCoEBootcodeData;
    HildaILTImage image;

    public HildaFCoEOptionROMFile(Adapter adapter, byte[] data, HildaILTImage image)
    {
        super(adapter);
        this.image = image;
        // The image field must be assigned before this call, because init reads it.
        init(data);
        if(bTest)
            runTest();
    }

    /**
     *     1. Get the real FCoE BootCode image data from the HildaILTImage
     */
    public void init(byte[] data)
    {
        // If the image is invalid or its update fails, realFCoEBootcodeData stays null and no
        // sub-images are parsed, so syncImages later skips the copy-back.
        if(image.isValid() && image.updateImage()) {
            realFCoEBootcodeData = image.buildFCoEBootCodeImage();

            if(realFCoEBootcodeData != null) {
                //now build the bios, fcode, efi objects out of the first part of the image
                int iMode = 0;
                int iStart = 0;
                PCIHeader pciheader = new PCIHeader();
                PCIData pciimage = new PCIData();
                // The first option-ROM header is expected at offset zero of the composite buffer.
                GetFCoEFileImageHeader(pciheader, pciimage, iStart, true);
                pciimage.PrintDataStructure(iMode);
                iMode++;

                //build the bios, fcode, efi objects out of the remaining image data
                while(!pciimage.IsLastImage())
                {
                    int iCombo = pciimage.GetImageLength();
                    // Each header sits directly after the previous image, so starts accumulate:
                    // with image lengths 1000 and 2000, headers are read at 0, 1000 and 3000.
                    iStart = iStart + iCombo;
                    pciheader = new PCIHeader();
                    pciimage = new PCIData();
                    // Parsing stops at the first header or data structure whose signature fails,
                    // and the images already parsed are kept.
                    if (!GetFCoEFileImageHeader(pciheader, pciimage, iStart, true))
                        return;
                    pciimage.PrintDataStructure(iMode);
                    iMode++;
                }
            }
        }
    }

    /**
     * Parses the header at start and follows its data offset to the PCI data structure. Both
     * signatures must match, and only then are the image bytes copied out by type into a BIOS,
     * FCode or EFI object. The return value reflects only the signature checks; failed sub-image
     * updates only produce warnings.
     */
    boolean GetFCoEFileImageHeader(PCIHeader header, PCIData data, int start, boolean bFCoE) {
        boolean status = false;

        header.populateData(realFCoEBootcodeData, start);
        // Verify that header is of correct type
        if(header.CompareSignature())
        {
            // Move to first image's data structure
            int offset = header.GetDataOffset();
            // The data-structure offset is relative to this image's start, not to the buffer.
            data.populateData(realFCoEBootcodeData, (start + offset));

            if(data.CompareSignature())
            {
                status = true;
            }
            else
            {
                System.out.println("Failed to recognize data signature\n");
            }
        }
        else
        {
            System.out.println("Failed to recognize header signature\n");
        }
        if(status) {
            // Several BIOS images can be kept, each keyed by its BIOS object in the maps, whereas
            // a later FCode or EFI image replaces the single field held for that type.
            if(data.IsBiosImage()) {
                PCIHeader headerBios = header;
                PCIData imageBios = data;

                //get the BIOS data
                int iSize = data.GetImageLength();
                // The copy begins at the header's raw offset and takes the length the data
                // structure reports.
                byte[] realBiosData = new byte[iSize];
                for(int i = 0; i < iSize; i++)
                    realBiosData[i] = realFCoEBootcodeData[header.getRawOffset()+i];

                BIOS bios = new BIOS(m_Adapter, realBiosData);
                biosVector.add(bios);
                biosDataHashMap.put(bios, realBiosData);
                biosHeaderHashMap.put(bios, headerBios);
                biosImageHashMap.put(bios, imageBios);
                if(bios.isCommonBIOSImage()) {
                    // Only common BIOS images are updated, and the checksum is recomputed only
                    // when updateImage returns zero.
                    if(bios.updateImage(false, bFCoE) == 0) {
                        bios.computeChecksum(true);
                    }
                }
            } else if(data.IsFcodeImage()) {
                headerFCode = header;
                imageFcode = data;

                //get the FCODE data
                int iSize = data.GetImageLength();
                realFcodeData = new byte[iSize];
                for(int i = 0; i < iSize; i++) {
                    realFcodeData[i] = realFCoEBootcodeData[header.getRawOffset()+i];
                }

                fcode = new FCode(m_Adapter, realFcodeData, false, false, bFCoE);
                if(fcode.isCommonFcodeImage()) {
                    // The FCode image is updated only after it validates, and a failure in either
                    // step only logs a warning.
                    if(fcode.validate() == 0) {
                        if(fcode.updateImage() != 0)
                            MainEntryPoint.getService().warn("Unable to update FCode image", CallBackUtil.callBackTrace);
                    }
                    else
                        MainEntryPoint.getService().warn("Unable to update FCode image", CallBackUtil.callBackTrace);
                }
            } else if (data.IsEfiImage()) {
                headerEFI = header;
                imageEFI = data;

                //get the EFI data
                int iSize = data.GetImageLength();
                realEFIData = new byte[iSize];
                for(int i = 0; i < iSize; i++) {
                    realEFIData[i] = realFCoEBootcodeData[header.getRawOffset()+i];
                }

                efi = new EFI(m_Adapter, realEFIData, false, false, bFCoE);
                if(efi.isCommonEFIImage()) {
                    // As with FCode, the EFI update runs only after validation returns zero, and a
                    // failure only logs a warning.
                    if(efi.validate() == 0) {
                        if(efi.updateImage() != 0)
                            MainEntryPoint.getService().warn("Unable to update EFI image", CallBackUtil.callBackTrace);
                    }
                    else
                        MainEntryPoint.getService().warn("Unable to update EFI image", CallBackUtil.callBackTrace);
                }
            }
        }
        return status;
    }


    /**
     * Writes each sub-image back over its original slot, then validates and frees the buffers.
     * Because super.clearBuffers is called rather than the override, realFCoEBootcodeData itself
     * is kept.
     */
    @Override
    public boolean syncImages()
    {
        //Push all the Hilda Images (bios. fcode and efi) into the composite image
        //if the image contains a bios
        if(getRealFCoEBootCodeData()!=null) {
            if(biosVector.size() > 0)
            {
                for (int i = 0; i < biosVector.size(); i++)
                {
                    BIOS bios = (BIOS)biosVector.elementAt(i);
                    PCIHeader headerBios = (PCIHeader)this.biosHeaderHashMap.get(bios);
                    byte[] realBiosData = (byte[])this.biosDataHashMap.get(bios);
                    boolean bError = false; int iOffset = 0; int iLength = 0;
                    // A BIOS entry missing either its header or its data is skipped rather than
                    // copied.
                    if (headerBios != null)
                        iOffset = headerBios.getRawOffset();
                    else
                        bError = true;
                    if (realBiosData != null)
                        iLength = realBiosData.length;
                    else
                        bError = true;
                    if(!bError)//replace the 1st part of the BootCode with the new Bios image data
                        GeneralUtils.ArrayCopy(realBiosData, 0, realFCoEBootcodeData, iOffset, iLength);
                }
            }
            if(fcode != null)
            {
                // headerFCode is assigned together with fcode during parsing, so it is available
                // whenever fcode is non-null.
                int iOffset = headerFCode.getRawOffset();
                int iLength = realFcodeData.length;

                //replace the 2nd part of the BootCode with the new Fcode image data
                GeneralUtils.ArrayCopy(realFcodeData, 0, realFCoEBootcodeData, iOffset, iLength);
            }
            if(efi != null)
            {
                int iOffset = headerEFI.getRawOffset();
                int iLength = realEFIData.length;

                //replace the 3rd part of the BootCode with the new EFI image data
                GeneralUtils.ArrayCopy(realEFIData, 0, realFCoEBootcodeData, iOffset, iLength);
            }
        }

        //VALIDATE IMAGES
        boolean bStatus = validateImages();

        //superclass method
        super.clearBuffers();
        return bStatus;
    }

    @Override
    public boolean validateImages() {
        // Every image is validated even after one fails, so each result is logged, and any nonzero
        // validate result makes the whole call return false.
        boolean bValid = true;
        if(biosVector.size() > 0) {
            for (int i = 0; i < biosVector.size(); i++) {
                BIOS bios = (BIOS)biosVector.elementAt(i);

                //validate BIOS images
                if(bios.validate() != 0) {
                    MainEntryPoint.getService().warn("The BIOS image "+i+" is invalid", callBackTrace);
                    bValid = false;
                }
                else
                    MainEntryPoint.getService().warn("The BIOS image "+i+" is valid", callBackTrace);
            }
        }
        if(fcode != null) {
            if(fcode.validate() != 0) {
                MainEntryPoint.getService().warn("The FCode image is invalid", callBackTrace);
                bValid = false;
            }
            else
                MainEntryPoint.getService().warn("The FCode image is valid", callBackTrace);
        }
        if(efi != null) {
            if(efi.validate() != 0) {
                MainEntryPoint.getService().warn("The EFI image is invalid", callBackTrace);
                bValid = false;
            }
            else
                MainEntryPoint.getService().warn("The EFI image is valid", callBackTrace);
        }
        //NOTE: still need to validate EDC images (Legacy and EFI)
        return bValid;
    }

    public byte[] getRealBootCode0Data(){
        return null;
    }

    public byte[] getRealFCoEBootCodeData(){
        return realFCoEBootcodeData;
    }

    public byte[] getRealMPIData(){
        return null;
    }

    public byte[] realEDCData(){
        return null;
    }

    @Override
    public void clearBuffers()
    {
        // Drops the composite buffer before delegating to the superclass's clearing.
        realFCoEBootcodeData = null;
        super.clearBuffers();
    }

    /**
     * Returns -1 on validation failure and 0 otherwise, and the constructor ignores this value.
     */
    private int runTest() {
        if(!validateImages()) {
            System.out.println("The Image Validation Failed!");
            return -1;
        }
        else
            System.out.println("The Image Validation Passed!");
        return 0;
    }
}
