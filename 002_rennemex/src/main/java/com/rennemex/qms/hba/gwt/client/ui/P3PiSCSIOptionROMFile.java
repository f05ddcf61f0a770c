/*
 * Parses an adapter firmware file into an iSCSI boot code buffer, splits that buffer into its
 * chained PCI option ROM images, and keeps a working copy of each image that can be written back.
 * The constructor runs init, which builds the ILT image and the boot code, walks the images with
 * GetiSCSIFileImageHeader, and then appends the ILT metadata after the FCode or EFI image via
 * populateMetaDataImages. The BIOS, FCode and EFI state lives in inherited fields that
 * GetiSCSIFileImageHeader fills. syncImages copies those working arrays back over the boot code at
 * their header offsets and then checks them through validateImages.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

public class P3PiSCSIOptionROMFile extends OptionROMFile
{
	P3PILTImage image;
	
	private static boolean bTest = false;

	// Real (binary) firmware representation
	byte[] realiSCSIBootcodeData;


	public P3PiSCSIOptionROMFile(Adapter adapter, byte[] data, P3PILTImage perilt)
	{
		super(adapter);

		image = perilt;

		// init replaces the image passed to the constructor with one it parses itself from data at
		// offset 0.
		init(data);
		if(bTest) runTest();
	}

	public void init(byte[] data)
	{
		image = new P3PILTImage(m_Adapter, data, 0);
		if (!image.isValid())
		{
		}
		else
		{
			FLTDS fltds = new FLTDS();

			if(image.updateImage())
			{
				byte[] iltdata = image.buildILTImage();

				realiSCSIBootcodeData = image.buildiSCSIBootCodeImage();

				if(this.realiSCSIBootcodeData != null)
				{
					//get iSCSI FILE headers

					PCIHeader pciheader;
					PCIData pciimage;

					// iMode numbers the images in the log; iStart is the byte offset of the
					// current image within the boot code.
					int iMode = 0;
					int iStart = 0;
					pciheader = new PCIHeader();
					pciimage = new PCIData();
					// The result of this first parse is not checked: if the header signature
					// fails, the fresh PCIData keeps a zero indicator and zero length, so the loop
					// retries offset 0, fails again and breaks.
					GetiSCSIFileImageHeader(pciheader, pciimage, iStart, true);
					pciimage.PrintDataStructure(iMode);
					iMode++;

					while (pciimage.IsLastImage() == false)
					{
						// Images are packed back to back, so the next header starts this image's
						// byte length further on; a first image of 64 sectors puts the second
						// header at 32768.
						int iCombo = pciimage.GetImageLength();
						iStart += iCombo;
						pciheader = new PCIHeader();
						pciimage = new PCIData();
						if (GetiSCSIFileImageHeader(pciheader, pciimage, iStart,true) == false)
							break;

						pciimage.PrintDataStructure(iMode);
						iMode++;
					}
				}

				//append ILT metadata
				if(this.realiSCSIBootcodeData!= null)
				{
					// The metadata is appended only after the walk, because its placement reads
					// the FCode and EFI offsets and lengths that the walk records.
					this.populateMetaDataImages(iltdata, iltdata.length, fltds);
				}
			}
		}
	}

	// Copies the metadata behind the FCode/EFI image, after room for the FLTDS
	public boolean populateMetaDataImages(byte[] metadata, int metaLength, FLTDS fltds)
	{
		// The metadata goes after whichever of the FCode and EFI images has the larger raw offset,
		// past a gap of fltds.getSize() bytes. With FCode at 0x10000 of 0x8000 bytes and EFI at
		// 0x20000 of 0x4000 bytes, iOffset ends at 0x20000 and iLength at 0x4000, so the copy
		// starts at 0x24000 plus the FLTDS size; with neither image present it starts at the FLTDS
		// size.
		int iOffset = 0;
		int iLength = 0;

		if(fcode != null)
		{
			if(	iOffset < headerFCode.getRawOffset())
			{
				iOffset = headerFCode.getRawOffset();
			}
			if(iOffset == headerFCode.getRawOffset())
			{
				iLength = realFcodeData.length;
			}
		}

		if(efi != null)
		{
			if(	iOffset < headerEFI.getRawOffset())
			{
				iOffset = headerEFI.getRawOffset();
			}
			if(iOffset == headerEFI.getRawOffset())
			{
				iLength = realEFIData.length;
			}
		}

		// The whole metadata must fit inside the existing boot code array, which this method does
		// not grow.
		if(realiSCSIBootcodeData != null && iOffset + iLength + fltds.getSize() + metaLength > realiSCSIBootcodeData.length)
		{
			//we can't append.
			MainEntryPoint.getService().warn("Unable to add ILT at the end of the iSCSI bootcode, too large.", CallBackUtil.callBackTrace);
		}else
		{
			if(this.realiSCSIBootcodeData != null)
			{
				GeneralUtils.ArrayCopy(metadata,0,realiSCSIBootcodeData,iOffset + iLength + fltds.getSize(),metaLength);
			}else
			{
				MainEntryPoint.getService().warn("Unable to add ILT at the end of the iSCSI bootcode, no bootcode.", CallBackUtil.callBackTrace);
			}
		}

		// Returns true even after a warning when nothing was copied, so the result does not tell
		// whether the metadata was added.
		return true;
	}

	/**
	 * Parses the option ROM header at start and the PCI data structure at start plus the header's
	 * data offset, returning true only if both signatures match. On success it copies as many
	 * bytes as the PCIR length gives, from the header's offset into a new array, and hands them to
	 * a BIOS, FCode or EFI object by code type; a length running past the end of the boot code
	 * throws ArrayIndexOutOfBoundsException.
	 */
	boolean GetiSCSIFileImageHeader(PCIHeader header, PCIData data, int start, boolean biSCSI)
	{
			PCIHeader pciheader = header;
			PCIData pciimage = data;
			int nstart = start;
			boolean bStatus = false;
			int iSize = 0;

			pciheader.populateData(realiSCSIBootcodeData, nstart);

			if (pciheader.CompareSignature())
			{
				int offset = pciheader.GetDataOffset();

				pciimage.populateData(realiSCSIBootcodeData, start + offset);

				if (pciimage.CompareSignature())
				{
					bStatus = true;
				}
				else
				{
					System.out.println("Failed to recognize data signature" + "\n");
				}
			}
			else
			{
				System.out.println("Failed to recognize header signature" + "\n");

			}

			if (bStatus == true)
			{
				// Code type 0 images accumulate: each BIOS is added to biosVector and to the three
				// maps keyed by the BIOS object, while a later FCode or EFI image replaces the
				// fields of an earlier one.
				if (pciimage.IsBiosImage())
				{
					PCIHeader headerBios = header;
					PCIData imageBios = data;

					iSize = data.GetImageLength(); //get real size
					byte[] realBiosData = new byte[iSize];
					for(int i=0; i<iSize; i++) realBiosData[i] = realiSCSIBootcodeData[header.getRawOffset() + i];
					BIOS bios = new BIOS(m_Adapter,realBiosData);
					biosVector.add(bios);
					biosDataHashMap.put(bios, realBiosData);
					biosHeaderHashMap.put(bios, headerBios);
					biosImageHashMap.put(bios, imageBios);
					// Only a common BIOS image is updated, and its checksum is recomputed only
					// when updateImage returns 0.
					if(bios.isCommonBIOSImage())
					{
						if(bios.updateImage(biSCSI)==0)
						{
							bios.computeChecksum(true);
						}
					}
				}
				else if (pciimage.IsFcodeImage())
				{
					headerFCode = header;
					imageFcode = data;

					iSize = data.GetImageLength(); //get real size
					realFcodeData = new byte[iSize];
					for(int i=0; i<iSize; i++) realFcodeData[i] = realiSCSIBootcodeData[header.getRawOffset() + i];
					fcode = new FCode(this.m_Adapter,realFcodeData,false, biSCSI);
					// A common FCode image is updated only after validate returns 0; either
					// failure just logs a warning and the parse still returns true.
					if(fcode.isCommonFcodeImage())
					{
						if(fcode.validate()==0)
						{
							if(fcode. updateImage()!=0)
							{
								MainEntryPoint.getService().warn("Unable to update FCode image",CallBackUtil.callBackTrace);
							}
						}else
						{
							MainEntryPoint.getService().warn("Unable to update FCode image", CallBackUtil.callBackTrace);
						}
					}
				}
				else if (pciimage.IsEfiImage())
				{
					headerEFI = header;
					imageEFI = data;

					iSize = data.GetImageLength(); //get real size
					realEFIData = new byte[iSize];
					for(int i=0; i<iSize; i++) realEFIData[i] = realiSCSIBootcodeData[header.getRawOffset() + i];
					efi = new EFI(this.m_Adapter,realEFIData,false, biSCSI);
					if(efi.isCommonEFIImage())
					{
						if(efi.validate()==0)
						{
							if(efi.updateImage()!=0)
							{
								MainEntryPoint.getService().warn("Unable to update EFI image",CallBackUtil.callBackTrace);
							}
						}else
						{
							MainEntryPoint.getService().warn("Unable to update EFI image", CallBackUtil.callBackTrace);
						}
					}
				}
			}
	 	return bStatus;
	}

    @Override
    public boolean syncImages()
    {
    	// Each working image is written back at the raw offset its header was parsed from, so
    	// edits to the BIOS, FCode or EFI arrays reach the buffer returned by
    	// getRealiSCSIBootCodeData. A BIOS entry whose header or data is missing from the maps is
    	// skipped.
    	if(this.getRealiSCSIBootCodeData() != null)
    	{
	        // BIOS if we have it
	        if(biosVector.size()>0)
	        {
	        	for(int i=0; i<biosVector.size(); i++)
	        	{
		        	BIOS bios = (BIOS)biosVector.elementAt(i);

	        		PCIHeader headerBios = (PCIHeader)biosHeaderHashMap.get(bios);
	        		byte[] realBiosData = (byte[])biosDataHashMap.get(bios);
	         		boolean bError = false;
	         		int iOffset = 0;
	                int iLength = 0;
	        		if(headerBios != null)
	        		{
	        			iOffset = headerBios.getRawOffset();
	        		}else
	        		{
	        			bError = true;
	        		}
	        		if(realBiosData != null)
	        		{
	        			iLength = realBiosData.length;
	        		}else
	        		{
	        			bError = true;
	        		}
	        		if(bError == false)
	        		{
	        			GeneralUtils.ArrayCopy(realBiosData,0,realiSCSIBootcodeData,iOffset,iLength);
	        		}
	        	}
	        }
	        if(fcode != null)
	        {
	        	int iOffset = headerFCode.getRawOffset();
	            int iLength = realFcodeData.length;
	        	GeneralUtils.ArrayCopy(realFcodeData,0,realiSCSIBootcodeData,iOffset,iLength);
	        }
	        if(efi != null)
	        {
	        	int iOffset = headerEFI.getRawOffset();
	            int iLength = realEFIData.length;
	        	GeneralUtils.ArrayCopy(realEFIData,0,realiSCSIBootcodeData,iOffset,iLength);
	        }
    	}
        // Validation runs even when there is no boot code. Only the superclass buffers are cleared
        // here, so realiSCSIBootcodeData stays set, unlike with this class's clearBuffers.
        boolean bStatus = validateImages();
        super.clearBuffers();

        return bStatus;
    }

    @Override
    public boolean validateImages()
    {
        // Checks each BIOS image and the FCode and EFI images if present, logging every result
        // through warn whether valid or not; returns false if any fails and true when there are no
        // images.
        boolean bValid = true;

        if(biosVector.size()>0)
        {
        	for(int i=0; i<biosVector.size(); i++)
        	{
        		BIOS bios = (BIOS)biosVector.elementAt(i);
        		if(bios.validate() != 0)
        		{
                    MainEntryPoint.getService().warn("The BIOS image " + i + " is invalid", callBackTrace);
        			bValid = false;
        		}
        		else{
         			MainEntryPoint.getService().warn("The BIOS image " + i + " is valid", callBackTrace);
        		}
        	}
        }

        if(fcode != null)
        {
        	if(fcode.validate() != 0)
        	{
                MainEntryPoint.getService().warn("The FCode image is invalid", callBackTrace);
        		bValid = false;
        	}
        	else{
         		 MainEntryPoint.getService().warn("The FCode image is valid",callBackTrace);
        	}
        }

        if(efi != null)
        {
        	if(efi.validate() != 0)
        	{
                MainEntryPoint.getService().warn("The EFI image is invalid",callBackTrace);
        		bValid = false;
        	}
        	else{
         		 MainEntryPoint.getService().warn("The EFI image is valid",callBackTrace);
        	}
    	}
        return bValid;
    }

	/**
	 * This file type carries only iSCSI boot code, so the boot code 0, MPI and EDC accessors
	 * return null.
	 */
	public byte[] getRealBootCode0Data()
	{
		return null;
	}

	public byte[] getRealiSCSIBootCodeData()
	{
		return this.realiSCSIBootcodeData;
	}

	public byte[] getRealMPIData()
	{
		return null;
	}

	public byte[] realEDCData()
	{
		return null;
	}

	/**
	 * Drops this class's boot code reference, then lets the superclass release its own buffers.
	 */
	@Override
	public void clearBuffers()
    {
        //just let the garbage collector handle

        realiSCSIBootcodeData = null;

        super.clearBuffers();
    }

    //for testing only
    private int runTest()
    {
    	// Returns -1 when validation fails and 0 otherwise; the constructor ignores the value.
    	int exitCode = 0;

    	if(!validateImages())
    	{
    		exitCode = -1;
    		System.out.println("The Image Validation Failed!");
    	}
    	else
    	{
    		System.out.println("The Image Validation Passed!");
    	}
    	return exitCode;
    }
}
