/*
 * Reads and decodes the 32-byte PCI data structure, marked by the "PCIR" signature, that sits
 * inside each option ROM image. populateData copies the fields from a byte array at a given offset
 * and remembers that array and offset. The query methods then decode the code type, the last-image
 * flag and the image length, which the boot code walker in this package uses to find and dispatch
 * each image. Multi-byte values are little-endian and are decoded with swapShort, and
 * PrintDataStructure logs the decoded fields through the warn service.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

public class PCIData{
 
        /**
         * CODE_PXE shares 0 with CODE_X86PC, so the code type byte alone cannot tell a PXE image
         * from a BIOS image.
         */
        public static final int CODE_X86PC = 0x00;
        public static final int CODE_FCODE = 0x01;
        public static final int CODE_HPPA = 0x02;
        public static final int CODE_EFI = 0x03;
 
        public static final int CODE_PXE = CODE_X86PC;
 
        /**
         * GetImageLength multiplies the stored sector count by this to get bytes.
         */
        public static final int SECTOR_SIZE = 512;
 
        public static final String PCI_DATASTRUCT = "PCIR";
 
        /**
         * Bit 7 of the indicator byte marks the final image in the chain.
         */
        public static final int INDICATOR_LAST_IMAGE = 0x80;
 
        public byte[] signature = new byte[4]; // PCI signature byte 0..3
        public byte[] vid = new byte[2]; // Vendor ID byte 4..5
        public byte[] did = new byte[2]; // Device ID byte 6..7
        public byte[] reserved0 = new byte[2]; // Reserved byte 8..9
        public byte[] pcidatalen = new byte[2]; // PCI data len byte 10..11
        public byte pcidatarev; // PCI data Rev byte 12
        public byte[] classcode = new byte[3]; // Class code byte 13..15
        /**
         * Held as a signed short, so a count of 0x8000 or more turns negative and GetImageLength
         * then returns a negative byte count; bytes 0x40 0x00 give 64 sectors, 32768 bytes.
         */
        public short imagelength; // Image Length (in 512 bytes) 16..17
        public byte[] revisionlevel = new byte[2]; // Revision Level 18..19
        public byte[] codetype = new byte[1]; // Code Type 20
        public byte[] indicator = new byte[1]; // Indicator 21
        public byte[] reserved1 = new byte[2]; // reserved 22..23
        public byte[] pad = new byte[8]; // 24..31 
        /**
         * The array and offset last passed to populateData; the array is kept by reference, not
         * copied.
         */
        public byte[] rawData = null;
        public int rawOffset = 0;
        	
        public PCIData() {
      
        }    
 
        /**
         * Reads 32 bytes in field order starting at iDataOffset, so data must hold at least
         * iDataOffset + 32 bytes, or an ArrayIndexOutOfBoundsException is thrown partway through
         * with the earlier fields already filled. Only the image length is converted; the other
         * fields keep their raw byte order.
         */
        public void populateData(byte[] data, int iDataOffset)
        {
                int iOffset = 0;
 
                rawData = data;
                rawOffset = iDataOffset;
 
                // fill signature
                for(int i=0; i<4; i++)
                {
                        signature[i] = data[iDataOffset + iOffset];
                        iOffset++;
                }
 
                // fill Vendor ID
                for(int i=0; i<2; i++)
                {
                        vid[i] = data[iDataOffset + iOffset];
                        iOffset++;
                }
 
                // fill Device ID
                for(int i=0; i<2; i++)
                {
                        did[i] = data[iDataOffset + iOffset];
                        iOffset++;
                }
 
                // fill Reserved0
                for(int i=0; i<2; i++)
                {
                        reserved0[i] = data[iDataOffset + iOffset];
                        iOffset++;
                }
 
                // PCI data len
                for(int i=0; i<2; i++)
                {
                        pcidatalen[i] = data[iDataOffset + iOffset];
                        iOffset++;
                }
 
                // rev
                pcidatarev = data[iDataOffset + iOffset];
                iOffset++;
 
                // class code
                for(int i=0; i<3; i++)
                {
                        classcode[i] = data[iDataOffset + iOffset];
                        iOffset++;
                }
 
                byte[] cShort = new byte[2];
                // image length 512 byte multiples
                for(int i=0; i<2; i++)
                {
                        cShort[i] = data[iDataOffset + iOffset];
                        iOffset++;
                }
                imagelength = swapShort(cShort);
 
 
                // revision level
                for(int i=0; i<2; i++)
                {
                        revisionlevel[i] = data[iDataOffset + iOffset];
                        iOffset++;
                }
 
                // code type
                for(int i=0; i<1; i++)
                {
                        codetype[i] = data[iDataOffset + iOffset];
                        iOffset++;
                }
 
                // indicator
                for(int i=0; i<1; i++)
                {
                        indicator[i] = data[iDataOffset + iOffset];
                        iOffset++;
                }
 
 
                // reserved
                for(int i=0; i<2; i++)
                {
                        reserved1[i] = data[iDataOffset + iOffset];
                        iOffset++;
                }
 
                // pad
                for(int i=0; i<8; i++)
                {
                        pad[i] = data[iDataOffset + iOffset];
                        iOffset++;
                }
        }  	       
       
       
        public byte[] getRawData()
        {
                return rawData ;
        }
       
        public int getRawOffset()
        {
                return rawOffset;
        }
 
        /**
         * Decodes the little-endian length field as a signed value.
         */
        public int GetDataLength()
        {
                return swapShort(pcidatalen);
        } 
        /**
         * Narrows each char to its low 8 bits, which leaves ASCII text such as the signature
         * unchanged.
         */
        public byte[] getBytes(String s) {
        	char[] chars = s.toCharArray();
        	byte[] ret = new byte[s.length()];
        	
        	for(int i=0; i<chars.length; i++) {
        		ret[i] = (byte)chars[i];
        	}
        	
        	return ret;
        }
       
        /**
         * Compares the four signature bytes with "PCIR" in order; an unpopulated object holds
         * zeros and fails.
         */
        public boolean CompareSignature()
        {
           boolean boolCompare = true;
           
           byte[] orisig =  getBytes(PCI_DATASTRUCT);
 	
           for(int i=0; i < signature.length; i++){
        	   if(orisig[i] != signature[i]){
        		   boolCompare = false;
        		   break;   	   
           }	
        } return boolCompare; 
        }
       
        public int GetImageLength()
        {
                return imagelength * SECTOR_SIZE;
        }
       
        /**
         * Compares the little-endian vendor ID with 0x1077.
         */
        public boolean IsVendorImage()
        {
        short nvid = swapShort(vid);
        return nvid == 0x1077 ? true : false;
        }
 
        /**
         * True for any device ID other than 1, 2 or 3, the three IDs that IdentityString labels.
         */
        public boolean IsDriverImage()
        {
                short ndid = swapShort(did);
                return ndid != 1 && ndid != 2 && ndid != 3 ? true : false;
        }
 
        public boolean IsBiosImage()
        {
                return codetype[0] == CODE_PXE;
        }
 
        public boolean IsFcodeImage()
        {
                return codetype[0] == CODE_FCODE;
        }
 
        /**
         * Unlike IsBiosImage, this also accepts code type 2.
         */
        public boolean IsPXEImage()
        {
                return codetype[0] == CODE_X86PC || codetype[0] == CODE_HPPA;
        }
       
        public boolean IsEfiImage()
        {
                return codetype[0] == CODE_EFI;
        }
       
        /**
         * Only the top bit is tested, so the other indicator bits do not matter.
         */
        public boolean IsLastImage()
        {
                return (indicator[0] & INDICATOR_LAST_IMAGE) != 0 ? true : false;
        }
 
        /**
         * data[0] is the low byte, so {0x34, 0x12} yields 0x1234; results above 0x7FFF come back
         * negative.
         */
        private short swapShort(byte[] data)
        {
                int value = (((data[1] & 0x00ff) << 8) |
                                         (data[0] & 0x00ff));
 
                return (short)value;
        }
       
        public String IdentityString(short did)
        {
                String[] identity = new String[5];
                identity[0] = "";               
                identity[1] = "(VPD data)";
                identity[2] = "(2200 firmware)";
                identity[3] = "(2300 firmware)";
                identity[4] = "";
                // The 0xffff mask treats the short as unsigned, so a negative ID falls to the
                // empty label instead of indexing below 0.
                return (did & 0xffff) < 4 ? identity[did & 0xffff] :  identity[4];
        }
       
        public String TypeString(byte code)
        {
                String[] type = new String[5];
                type[0] = "(BIOS/PXE:  Intel X86 PC compatible)";
                type[1] = "(FCode:  PCI Open firmware)";
                type[2] = "(HP PA RISC)";
                type[3] = "(EFI driver)";
                type[4] = "";
 
                // The mask keeps a negative code byte (0x80 and above) from indexing below 0.
                return (code & 0xff) <  4 ? type[code & 0xff] :  type[4];
        }
 
        /**
         * Integer.toHexString receives the short or byte sign-extended, so a vendor ID of 0xC000
         * prints as ffffc000 and a code type byte 0x80 as ffffff80. The revision prints high byte
         * first, each as a signed decimal.
         */
        public void PrintDataStructure(int iImage)
        {
                short nvid = swapShort(vid);
                short ndid = swapShort(did);
                String ImageStatus;
               
                if (IsLastImage() == true)
                {
                        ImageStatus = "(Last)";
                }
                else
                {
                        ImageStatus = "(More)";
                }
 
                MainEntryPoint.getService().warn("Image " + iImage + "  " + ImageStatus + "\n",CallBackUtil.callBackTrace);
                MainEntryPoint.getService().warn("  Signature "+ (char)signature[0] + (char)signature[1] + (char)signature[2] +  (char)signature[3] +"\n",CallBackUtil.callBackTrace);
                MainEntryPoint.getService().warn("  Vendor Id 0x" + Integer.toHexString(nvid) +"\n",CallBackUtil.callBackTrace);
                MainEntryPoint.getService().warn("  Device Id 0x" + Integer.toHexString(ndid) + " " + IdentityString(ndid) + "\n",CallBackUtil.callBackTrace);
                MainEntryPoint.getService().warn("  Revision  " + revisionlevel[1] + "." + revisionlevel[0] +"\n",CallBackUtil.callBackTrace);
                MainEntryPoint.getService().warn("  Length    " + GetImageLength() + " bytes\n",CallBackUtil.callBackTrace);
                MainEntryPoint.getService().warn("  Code Type " + Integer.toHexString(codetype[0]) + " " + TypeString(codetype[0]) + "\n",CallBackUtil.callBackTrace);
        }

}
