/*
 * Splits an ILT-format adapter image into its normal firmware image and its FC boot-code section.
 * The firmware part goes to the inherited CNA option-ROM parsing, and the chain of PCI
 * expansion-ROM images inside the FC boot code is then walked. init() drives that walk, calling
 * GetFileImageHeader once per image, which copies each BIOS, FCode or EFI image into its own
 * buffer and records it in the inherited vector, maps and fields. syncImages() is the reverse
 * step: it writes those per-image buffers back into realFCBootcodeData at the offsets their
 * headers recorded, then runs the inherited validation, so it depends on init() having run first.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.util.Vector;

public class HildaCNAOptionROMFile extends CNAOptionROMFile
{
   /**
    * runTest() is called from the constructor only while this flag is true; it is a static, so it
    * applies to every instance.
    */
   private static boolean bTest = false;

   /**
    * FC boot-code section taken from the ILT image; GetFileImageHeader copies images out of it and
    * syncImages copies them back in, so it must stay non-null between those two calls.
    */
   byte[] realFCBootcodeData;

   /**
    * The false flag is passed straight to the CNA superclass; init() is then called explicitly so
    * the ILT split and FC boot-code walk happen before any optional self-test.
    */
   public HildaCNAOptionROMFile(Adapter adapter, final byte[] data)
   {
      super(adapter, data, false);
      init();

      if (bTest)
      {
         runTest();
      }
   }

   public void init()
   {
      // Each collection is emptied only if it already exists, so a repeated init() does not keep
      // BIOS entries from a previous parse.
      if (biosVector != null)
         biosVector.clear();

      if (biosDataHashMap != null)
         biosDataHashMap.clear();

      if (biosHeaderHashMap != null)
         biosHeaderHashMap.clear();

      if (biosImageHashMap != null)
         biosImageHashMap.clear();

      // Offset 0 means the ILT image is read from the start of m_Data; nothing is parsed unless it
      // is valid and updateImage() succeeds.
      HildaILTImage image = new HildaILTImage(m_Adapter, m_Data, 0);
      if( image.isValid() && image.updateImage())
      {
         // Get 'normal' FW image.
         byte[] updateData = image.buildFWImage();

         // Get FC BootCode section.
         realFCBootcodeData = image.buildFCBootCodeImage();

         if( updateData != null)
         {
            // The extracted firmware image replaces the raw ILT bytes as the data the superclass
            // parses, so superInit() must follow setRealData, not precede it.
            setRealData(updateData);
            superInit();
         }
         else
         {
            // Warn GUI about missing FW image.
            MainEntryPoint.getService().warn("Hilda:  Unable to get FW image.", CallBackUtil.callBackTrace);
         }
      
         //  Process FC BootCode
         if( realFCBootcodeData != null)
         {
            // iMode is only a running image index handed to PrintDataStructure, and iStart is the
            // byte offset of the current PCI header within realFCBootcodeData.
            int iMode = 0;
            int iStart = 0;
            PCIHeader header = new PCIHeader();
            PCIData pciimage = new PCIData();
            // A new vector is created after superInit(), so biosVector holds only BIOS images
            // found in this FC boot-code walk; GetFileImageHeader appends to it and syncImages
            // iterates it.
            biosVector = new Vector<BIOS>();

            // The result of the first parse is not checked; the loop below still relies on
            // pciimage.IsLastImage() for this first image.
            GetFileImageHeader(header, pciimage, iStart);
            pciimage.PrintDataStructure(iMode);
            iMode++;

            while (pciimage.IsLastImage() == false)
            {
               // Images sit back to back, so the next header starts one image length further on;
               // for example, with lengths 32768 and 16384, headers are read at 0, 32768 and
               // 49152. The loop ends at the image marked last, or at the first header or data
               // structure whose signature does not match.
               int iCombo = pciimage.GetImageLength();
               iStart += iCombo;
               header = new PCIHeader();
               pciimage = new PCIData();

               if (GetFileImageHeader(header, pciimage, iStart) == false)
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
    * Parses one PCI option-ROM image starting at byte offset start in realFCBootcodeData and
    * returns true only when both the header signature and the data-structure signature match. On
    * success it copies the image into its own buffer by type: every BIOS image is added to
    * biosVector and the maps, only the first FCode image is kept, and each EFI image replaces the
    * previous one.
    */
   boolean GetFileImageHeader(PCIHeader header, PCIData data, int start)
   {
      boolean status = false;

      // Parse stream to get image header info
      if( realFCBootcodeData != null)
      {
         // The data structure is found at start plus the header's data offset; for example, a
         // header at 32768 with data offset 28 gives a data structure read at 32796.
         header.populateData(realFCBootcodeData, start);
         if (header.CompareSignature())
         {
            int offset = header.GetDataOffset();
            data.populateData(realFCBootcodeData, start + offset);
            if (data.CompareSignature())
            {
               status = true; // got it !!!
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
      }

      if (status)
      {
         // Each copy takes GetImageLength() bytes starting at header.getRawOffset(); syncImages
         // later writes the buffer back to that same raw offset, so the two must stay consistent.
         if (data.IsBiosImage())
         {
            PCIHeader headerBios = header;
            PCIData imageBios = data;
            int iSize = data.GetImageLength();
            byte[] realBiosData = new byte[iSize];
            
            // Copy to new buffer
            for( int i = 0; i < iSize; i ++)
            {
              realBiosData[i] = realFCBootcodeData[ header.getRawOffset() + i];
            }

            // The BIOS object serves as the key in all three maps, so syncImages can find this
            // image's header and buffer from the vector entry alone.
            BIOS bios = new BIOS(m_Adapter, realBiosData);
            biosVector.add(bios);

            // The maps may be null, in which case only the vector records the image.
            if (biosDataHashMap != null)
               biosDataHashMap.put(bios, realBiosData);

            if (biosHeaderHashMap != null)
               biosHeaderHashMap.put(bios, headerBios);

            if (biosImageHashMap != null)
               biosImageHashMap.put(bios, imageBios);

            // The checksum is recomputed only when the BIOS reports a common image and
            // updateImage() returns 0.
            if (bios.isCommonBIOSImage() && bios.updateImage() == 0)
               bios.computeChecksum(true);
         }
         else if( data.IsFcodeImage() && (realFcodeData == null))
         {
            // The realFcodeData == null test means only the first FCode image in the chain is
            // captured; later ones are parsed but left untouched.
            headerFCode = header;
            imageFcode = data;
            int iSize = data.GetImageLength();
            realFcodeData = new byte[iSize];
            
            // Copy to new buffer
            for( int i = 0; i < iSize; i ++)
            {
              realFcodeData[i] = realFCBootcodeData[ header.getRawOffset() + i];
            }

            // Any result other than 0 from validate() or updateImage() is reported as a GUI
            // warning, but the status returned by this method stays true.
            fcode = new FCode(m_Adapter, realFcodeData);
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
            // There is no null test for EFI, so a second EFI image overwrites the header, data and
            // buffer kept for the first.
            headerEFI = header;
            imageEFI = data;
            int iSize = data.GetImageLength();
            realEFIData = new byte[iSize];

            // Copy to new buffer
            for( int i = 0; i < iSize; i ++)
            {
              realEFIData[i] = realFCBootcodeData[ header.getRawOffset() + i];
            }

            efi = new EFI(m_Adapter, realEFIData);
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
    * Writes the edited BIOS, FCode and EFI buffers back into realFCBootcodeData, then returns the
    * inherited validateImages() result.
    */
   public boolean syncImages()
   {
      // Copy BIOS images back into the FC BootCode buffer.
      if( biosVector.size() > 0)
      {
         // An image whose header or data buffer is missing from the maps is skipped, not written
         // back.
         for(int i = 0; i <  biosVector.size(); i ++)
         {
            BIOS bios = (BIOS) biosVector.elementAt(i);

            PCIHeader headerBios = (PCIHeader) biosHeaderHashMap.get(bios);
            byte[] realBiosData = (byte[]) biosDataHashMap.get(bios);

            boolean bError = false;
            int iOffset = 0;
            int iLength = 0;

            if( headerBios != null)
            {
               iOffset = headerBios.getRawOffset();
            }
            else
            {
               bError = true;
            }

            if( realBiosData != null)
            {
               iLength = realBiosData.length;
            }
            else
            {
               bError = true;
            }


            // The copy writes iLength bytes at the header's raw offset, which is the same range
            // GetFileImageHeader read from.
            if( bError == false)
            {
               // Do array copy.
               GeneralUtils.ArrayCopy( realBiosData, 0, realFCBootcodeData, iOffset, iLength);
            }
         }
      }

      // fcode and efi are set only when GetFileImageHeader found such an image, so a null skips
      // that write-back; a missing header or buffer skips it too.
      if( fcode  != null)
      {
         boolean bError = false;
         int iOffset = 0;
         int iLength = 0;

         if( headerFCode != null)
         {
            iOffset = headerFCode.getRawOffset();
         }
         else
         {
            bError = true;
         }

         if( realFcodeData != null)
         {
            iLength = realFcodeData.length;
         }
         else
         {
            bError = true;
         }


         if( bError == false)
         {
            // Do array copy.
            GeneralUtils.ArrayCopy( realFcodeData, 0, realFCBootcodeData, iOffset, iLength);
         }
      }

      if( efi  != null)
      {
         boolean bError = false;
         int iOffset = 0;
         int iLength = 0;

         if( headerEFI != null)
         {
            iOffset = headerEFI.getRawOffset();
         }
         else
         {
            bError = true;
         }

         if( realEFIData != null)
         {
            iLength = realEFIData.length;
         }
         else
         {
            bError = true;
         }


         if( bError == false)
         {
            // Do array copy.
            GeneralUtils.ArrayCopy( realEFIData, 0, realFCBootcodeData, iOffset, iLength);
         }
      }

      // The result depends only on validateImages(); the copies above report no status of their
      // own.
      return validateImages();
   }

   public byte[] getRealFCBootCodeData()
   {
      return realFCBootcodeData;
   }


   /**
    * The boot-code reference is dropped before the superclass clears its own buffers; syncImages
    * needs init() to run again afterwards.
    */
   public void clearBuffers()
   {
      realFCBootcodeData = null;
      super.clearBuffers();
   }

   /**
    * Returns 0 when validateImages() passes and -1 when it fails; the result is only printed.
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
