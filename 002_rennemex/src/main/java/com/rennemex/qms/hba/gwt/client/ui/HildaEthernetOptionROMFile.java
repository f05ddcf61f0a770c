/*
 * Splits an ILT-format adapter image into its sections for Ethernet use: bootloader, NIC boot
 * code, CRB init, PEG tune, FCoE and FC firmware, and a signature. It then walks the PCI
 * expansion-ROM images inside the NIC boot code, storing up to eight PXE images plus FCode and EFI
 * copies in inherited fields. The iSCSI and FCoE boot code is handled by companion
 * HildaiSCSIOptionROMFile and HildaFCoEOptionROMFile objects built from the same ILT image. FC
 * boot code comes from a HildaCNAOptionROMFile passed in by the caller. syncImages() writes the
 * edited copies back into the NIC boot code, syncs the companions, validates, and releases
 * buffers, while clearBuffers() releases this object's buffers and those of all three companions.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

public class HildaEthernetOptionROMFile extends EthernetOptionROMFile
{
   private static boolean bTest = false;

   /**
    * The section buffers are filled only by init(), and only when the ILT image is valid and
    * updateImage() succeeds; otherwise they stay null and the getters return null.
    */
   byte[] realNicBootcodeData;
   byte[] realCRBInitData;
   byte[] realBootloaderData;
   byte[] realPEGTuneData;
   byte[] realFCPEGTuneData;
   byte[] realFCoEFWData;
   byte[] realFCFWData;
   byte[] realSignatureData;

   HildaiSCSIOptionROMFile iSCSIOptFile = null;
   HildaFCoEOptionROMFile FCoEOptFile = null;
   HildaCNAOptionROMFile FCOptFile = null;
   /**
    * image is set only in init(). Because this field has no initializer, a value assigned before
    * super() returns is kept, whereas the three fields above are set to null by their initializers
    * after super() returns.
    */
   HildaILTImage image;

   /**
    * The companions are built only when image has been set by the time super() returns, and they
    * share both the data array and that image object. fcOptFile is stored only as a reference, so
    * clearBuffers() here also clears that caller-owned object.
    */
   public HildaEthernetOptionROMFile(Adapter adapter, final byte[] data, final HildaCNAOptionROMFile fcOptFile)
   {
      super(adapter, data);

      if( image != null)
      {
         // Only create iSCSI, FCoE BootCode data for ILT images.
         iSCSIOptFile = new HildaiSCSIOptionROMFile(adapter, data, image);
         FCoEOptFile = new HildaFCoEOptionROMFile(adapter, data, image);
      }

      FCOptFile = fcOptFile;

      if (bTest)
      {
         runTest();
      }
   }

   public void init()
   {
      // m_Image receives the same object, so the superclass and this class see one parsed ILT
      // image.
      image = new HildaILTImage(m_Adapter, m_Data, 0);
      m_Image = image;
      if( image.isValid() && image.updateImage())
      {
         // Each build call pulls one section out of the ILT image; the NIC boot-code section is
         // the only one parsed further here.
         realBootloaderData = image.buildBootLoaderImage();
         realNicBootcodeData = image.buildNicBootCodeImage();
         realCRBInitData = image.buildCRBInitImage();
         realPEGTuneData = image.buildPEGTuneImage();
         realFCoEFWData = image.buildFCoEFWImage();
         realFCFWData = image.buildFCFWImage();
         realSignatureData = image.buildSignatureImage();

         if( realNicBootcodeData != null)
         {
            // Get first PCI header
            int iMode = 0;
            // iStart is the byte offset of the current PCI header inside realNicBootcodeData, and
            // iMode is only a running index for PrintDataStructure.
            int iStart = 0;
            PCIHeader pciheader = new PCIHeader();
            PCIData pciimage = new PCIData();

            // Use unmodified realNicBootcodeData in offset calcs
            realBootcodeData = realNicBootcodeData;

            // The result of the first parse is not checked; the loop below still relies on
            // pciimage.IsLastImage() for this first image.
            GetNicFileImageHeader(pciheader, pciimage, iStart);
            pciimage.PrintDataStructure(iMode);
            iMode++;

            // Get subsequent PCI headers
            while (pciimage.IsLastImage() == false)
            {
               // The next header starts one image length further on; for example, a first image of
               // 65536 bytes puts the second header at 65536. The walk stops at the image marked
               // last or at the first signature that does not match.
               int iCombo = pciimage.GetImageLength();
               iStart += iCombo;
               pciheader = new PCIHeader();
               pciimage = new PCIData();
               if (!GetNicFileImageHeader(pciheader, pciimage, iStart))
               {
                  break;
               }
               pciimage.PrintDataStructure(iMode);
               iMode++;
            }
         }
      }
   }

   /**
    * Parses one PCI image at byte offset start in realNicBootcodeData and returns true only if
    * both the header and data-structure signatures match. On success it copies the image out by
    * type: PXE images fill slots by pxeIndex, only the first FCode image is kept, and each EFI
    * image replaces the previous one.
    */
   boolean GetNicFileImageHeader(PCIHeader header, PCIData data, int start)
   {
      boolean status = false;
      // Parse stream to get image header info

      header.populateData(realNicBootcodeData, start);
      if (header.CompareSignature())
      {
         int offset = header.GetDataOffset();
         data.populateData(realNicBootcodeData, start + offset);
         if (data.CompareSignature())
         {
            // Got it !!!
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

      if (status)
      {
         // pxeIndex selects both the slot in the headerPXE, imagePXE and pxe arrays and which
         // realPXEData0..7 field receives the copy. Only indexes 0 to 7 have a buffer field, and
         // syncImages writes back exactly those eight slots.
         if (data.IsPXEImage())
         {
            headerPXE[pxeIndex] = header;
            imagePXE[pxeIndex] = data;
            int iSize = data.GetImageLength();

            if (pxeIndex == 0)
            {
               realPXEData0 = new byte[iSize];

               // Copy to new buffer
               for( int i = 0; i < iSize; i ++)
               {
                 // The copy reads GetImageLength() bytes from header.getRawOffset(), the same
                 // range syncImages writes back to, so those two offsets must stay consistent.
                 realPXEData0[i] = realNicBootcodeData[ header.getRawOffset() + i];
               }

               // The header's data offset is passed along so the PXE object can find its PCI data
               // structure inside the copied buffer.
               pxe[pxeIndex] = new HildaPXE(m_Adapter, realPXEData0, headerPXE[pxeIndex].GetDataOffset());
            }
            else if (pxeIndex == 1)
            {
               realPXEData1 = new byte[iSize];

               // Copy to new buffer
               for( int i = 0; i < iSize; i ++)
               {
                 realPXEData1[i] = realNicBootcodeData[ header.getRawOffset() + i];
               }

               pxe[pxeIndex] = new HildaPXE(m_Adapter, realPXEData1, headerPXE[pxeIndex].GetDataOffset());
            }
            else if (pxeIndex == 2)
            {
               realPXEData2 = new byte[iSize];

               // Copy to new buffer
               for( int i = 0; i < iSize; i ++)
               {
                 realPXEData2[i] = realNicBootcodeData[ header.getRawOffset() + i];
               }

               pxe[pxeIndex] = new HildaPXE(m_Adapter, realPXEData2, headerPXE[pxeIndex].GetDataOffset());
            }
            else if (pxeIndex == 3)
            {
               realPXEData3 = new byte[iSize];

               // Copy to new buffer
               for( int i = 0; i < iSize; i ++)
               {
                 realPXEData3[i] = realNicBootcodeData[ header.getRawOffset() + i];
               }

               pxe[pxeIndex] = new HildaPXE(m_Adapter, realPXEData3, headerPXE[pxeIndex].GetDataOffset());
            }
            else if (pxeIndex == 4)
            {
               realPXEData4 = new byte[iSize];

               // Copy to new buffer
               for( int i = 0; i < iSize; i ++)
               {
                 realPXEData4[i] = realNicBootcodeData[ header.getRawOffset() + i];
               }

               pxe[pxeIndex] = new HildaPXE(m_Adapter, realPXEData4, headerPXE[pxeIndex].GetDataOffset());
            }
            else if (pxeIndex == 5)
            {
               realPXEData5 = new byte[iSize];

               // Copy to new buffer
               for( int i = 0; i < iSize; i ++)
               {
                 realPXEData5[i] = realNicBootcodeData[ header.getRawOffset() + i];
               }

               pxe[pxeIndex] = new HildaPXE(m_Adapter, realPXEData5, headerPXE[pxeIndex].GetDataOffset());
            }
            else if (pxeIndex == 6)
            {
               realPXEData6 = new byte[iSize];

               // Copy to new buffer
               for( int i = 0; i < iSize; i ++)
               {
                 realPXEData6[i] = realNicBootcodeData[ header.getRawOffset() + i];
               }

               pxe[pxeIndex] = new HildaPXE(m_Adapter, realPXEData6, headerPXE[pxeIndex].GetDataOffset());
            }
            else if (pxeIndex == 7)
            {
               realPXEData7 = new byte[iSize];

               // Copy to new buffer
               for( int i = 0; i < iSize; i ++)
               {
                 realPXEData7[i] = realNicBootcodeData[ header.getRawOffset() + i];
               }

               pxe[pxeIndex] = new HildaPXE(m_Adapter, realPXEData7, headerPXE[pxeIndex].GetDataOffset());
            }

            // Validate the base image
            if (pxe[pxeIndex].validate() == 0)
            {
                if( pxe[pxeIndex].updateImage() != 0)
                {
                    MainEntryPoint.getService().warn("Unable to update PXE image:  " + pxeIndex + ".", CallBackUtil.callBackTrace);
                }
            }
            else
            {
               MainEntryPoint.getService().warn("Unable to validate PXE image:  " + pxeIndex + ".", CallBackUtil.callBackTrace);
            }
            // pxeIndex is advanced even after a failed validation, so each PXE image keeps its
            // position in the chain.
            pxeIndex++;
         }
         else if( data.IsFcodeImage() && (realFcodeData == null))
         {
            headerFCode = header;
            imageFcode = data;
            int iSize = data.GetImageLength();
            realFcodeData = new byte[iSize];
            
            // Copy to new buffer
            for( int i = 0; i < iSize; i ++)
            {
              realFcodeData[i] = realNicBootcodeData[ header.getRawOffset() + i];
            }

            fcode = new FCode(m_Adapter, realFcodeData, true);
            
            if (fcode.isCommonFcodeImage())
            {
                if (fcode.validate() == 0)
                {
                    if( fcode.updateImage() != 0)
                    {
                       MainEntryPoint.getService().warn("Unable to update FCode image", CallBackUtil.callBackTrace);
                    }
                }
                else
                {
                    MainEntryPoint.getService().warn("Unable to validate FCode image", CallBackUtil.callBackTrace);
                }
            }
         }
         else if( data.IsEfiImage())
         {
            headerEFI = header;
            imageEFI = data;
            int iSize = data.GetImageLength();
            realEFIData = new byte[iSize];
            
            // Copy to new buffer
            for( int i = 0; i < iSize; i ++)
            {
              realEFIData[i] = realNicBootcodeData[ header.getRawOffset() + i];
            }

            efi = new EFI(m_Adapter, realEFIData, true);
            
            if (efi.isCommonEFIImage())
            {
                if (efi.validate() == 0)
                {
                    if( efi.updateImage() != 0)
                    {
                       MainEntryPoint.getService().warn("Unable to update EFI image", CallBackUtil.callBackTrace);
                    }
                }
                else
                {
                    MainEntryPoint.getService().warn("Unable to validate EFI image", CallBackUtil.callBackTrace);
                }
            }
         }
      }

      return status;
   }

   /**
    * Writes every captured PXE, FCode and EFI buffer back into realNicBootcodeData at its header's
    * raw offset. It then syncs the iSCSI and FCoE companions and validates. syncClearBuffers()
    * runs whatever the outcome, so buffers should be read before this call, not after it.
    */
   public boolean syncImages()
   {
      // Sync expansion ROM images if they were created.
      //
      if( getRealNicBootCodeData() != null)
      {
         // A slot is written back only if its PXE object was created; the header and buffer for
         // that slot come from the same GetNicFileImageHeader call.
         if( pxe[0] != null)
         {
            // Do array copy.
            int iOffset = headerPXE[0].getRawOffset();
            int iLength = realPXEData0.length;
            GeneralUtils.ArrayCopy( realPXEData0, 0, realNicBootcodeData, iOffset, iLength);
         }

         if( pxe[1] != null)
         {
            // Do array copy.
            int iOffset = headerPXE[1].getRawOffset();
            int iLength = realPXEData1.length;
            GeneralUtils.ArrayCopy( realPXEData1, 0, realNicBootcodeData, iOffset, iLength);
         }

         if( pxe[2] != null)
         {
            // Do array copy.
            int iOffset = headerPXE[2].getRawOffset();
            int iLength = realPXEData2.length;
            GeneralUtils.ArrayCopy( realPXEData2, 0, realNicBootcodeData, iOffset, iLength);
         }

         if( pxe[3] != null)
         {
            // Do array copy.
            int iOffset = headerPXE[3].getRawOffset();
            int iLength = realPXEData3.length;
            GeneralUtils.ArrayCopy( realPXEData3, 0, realNicBootcodeData, iOffset, iLength);
         }

         if( pxe[4] != null)
         {
            // Do array copy.
            int iOffset = headerPXE[4].getRawOffset();
            int iLength = realPXEData4.length;
            GeneralUtils.ArrayCopy( realPXEData4, 0, realNicBootcodeData, iOffset, iLength);
         }

         if( pxe[5] != null)
         {
            // Do array copy.
            int iOffset = headerPXE[5].getRawOffset();
            int iLength = realPXEData5.length;
            GeneralUtils.ArrayCopy( realPXEData5, 0, realNicBootcodeData, iOffset, iLength);
         }

         if( pxe[6] != null)
         {
            // Do array copy.
            int iOffset = headerPXE[6].getRawOffset();
            int iLength = realPXEData6.length;
            GeneralUtils.ArrayCopy( realPXEData6, 0, realNicBootcodeData, iOffset, iLength);
         }

         if( pxe[7] != null)
         {
            // Do array copy.
            int iOffset = headerPXE[7].getRawOffset();
            int iLength = realPXEData7.length;
            GeneralUtils.ArrayCopy( realPXEData7, 0, realNicBootcodeData, iOffset, iLength);
         }

         if( fcode  != null)
         {
             // Do array copy.
             int iOffset = headerFCode.getRawOffset();
             int iLength = realFcodeData.length;
             GeneralUtils.ArrayCopy( realFcodeData, 0, realNicBootcodeData, iOffset, iLength);
          }

          if( efi  != null)
          {
              // Do array copy.
              int iOffset = headerEFI.getRawOffset();
              int iLength = realEFIData.length;
              GeneralUtils.ArrayCopy( realEFIData, 0, realNicBootcodeData, iOffset, iLength);
           }

         // Reset pxeIndex, prep for resync.
         pxeIndex = 0;
      }

      // The FCoE companion is synced only if the iSCSI sync succeeds, and validation only if both
      // succeed.
      boolean bStatus = iSCSIOptFile.syncImages();

      if( bStatus)
         bStatus = FCoEOptFile.syncImages();

      if( bStatus)
      {
         // With an ILT image, the image's own isValid() must also pass.
         if( image != null)
            bStatus = validateImages() && image.isValid();
         else
            bStatus = validateImages();
      }

      syncClearBuffers();
      return bStatus;
   }

   public byte[] getRealCRBInitData()
   {
      return realCRBInitData;
   }

   public byte[] getRealBootLoaderData()
   {
      return realBootloaderData;
   }

   public byte[] getRealPEGTuneData()
   {
      return realPEGTuneData;
   }

   public byte[] getRealFCoEFWData()
   {
      return realFCoEFWData;
   }

   public byte[] getRealFCFWData()
   {
      return realFCFWData;
   }

   /**
    * This is the array init() assigned to realBootcodeData, which is the same array as the NIC
    * boot code, so the write-backs in syncImages are visible here too.
    */
   public byte[] getRealBootCode0Data()
   {
      return realBootcodeData;
   }

   public byte[] getRealNicBootCodeData()
   {
      return realNicBootcodeData;
   }

   /**
    * These getters forward to the companions, so they fail with a null pointer if the companion
    * objects were not created in the constructor.
    */
   public byte[] getRealFCoEBootCodeData()
   {
      return FCoEOptFile.getRealFCoEBootCodeData();
   }

   public byte[] getRealiSCSIBootCodeData()
   {
      return iSCSIOptFile.getRealiSCSIBootCodeData();
   }

   /**
    * The FC boot code comes from the caller-supplied CNA option-ROM file, not from this object's
    * own ILT parse.
    */
   public byte[] getRealFCBootCodeData()
   {
      return FCOptFile.getRealFCBootCodeData();
   }

   // Overide this but return null - no mpi update supported in this code currently.
   public byte[] getRealMPIData()
   {
      return null;
   }

   // Overide this but return null - no EDC update supported in this code.
   public byte[] realEDCData()
   {
      return null;
   }

   public byte[] getRealSignatureData()
   {
      return realSignatureData;
   }

   /**
    * Also clears the three companion files, including the FC file passed in by the caller, before
    * the superclass clears its own buffers.
    */
   public void clearBuffers()
   {
      realNicBootcodeData = null;
      realCRBInitData = null;
      realBootloaderData = null;
      realPEGTuneData = null;
      realFCPEGTuneData = null;
      realFCoEFWData = null;
      realFCFWData = null;
      realSignatureData = null;

      if( iSCSIOptFile != null)
         iSCSIOptFile.clearBuffers();

      if( FCoEOptFile != null)
         FCoEOptFile.clearBuffers();

      if( FCOptFile != null)
         FCOptFile.clearBuffers();

      super.clearBuffers();
   }

   /**
    * Clears only the iSCSI companion; the NIC sections and the other companions stay intact.
    */
   public void cleariSCSIBuffers()
   {
      if( iSCSIOptFile != null)
         iSCSIOptFile.clearBuffers();
   }

   public void clearFCoEBuffers()
   {
      if( FCoEOptFile != null)
         FCoEOptFile.clearBuffers();
   }

   /**
    * Returns 0 if validateImages() passes and -1 if it fails; the outcome is only printed.
    */
   private int runTest()
   {
       // This will trigger image validation.
       if (validateImages() == false)
       {
          System.out.println("The Image Validation Failed!");
          return (-1);
       }

       System.out.println("The Image Validation Passed!");
       return (0);
   }
}
