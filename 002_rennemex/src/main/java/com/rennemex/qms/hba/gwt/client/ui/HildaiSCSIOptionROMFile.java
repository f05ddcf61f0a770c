/*
 * Parses a generated iSCSI boot-code buffer into its chained PCI option-ROM images and keeps each
 * BIOS, FCode or EFI part as its own object and byte copy. The constructor calls init, which asks
 * the HildaILTImage to build the buffer and then walks its images one header at a time through
 * GetiSCSIFileImageHeader. That method sorts each image by type and stores it in the inherited
 * BIOS list and maps or in the FCode and EFI fields. syncImages later copies those per-image byte
 * arrays back into the buffer at their raw offsets, then validates them and clears the inherited
 * buffers.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

public class HildaiSCSIOptionROMFile extends OptionROMFile
{
	/**
	 * Constructor runs runTest only while this flag is set.
	 */
	private static boolean bTest = false;
	
	/**
	 * Whole boot-code buffer; every sub-image offset below is an index into it, and it is null
	 * until init builds it.
	 */
	byte[] realiSCSIBootcodeData;
	HildaILTImage image;

	public HildaiSCSIOptionROMFile(Adapter adapter,byte[] data, HildaILTImage image)
	{
		super(adapter);
		this.image = image;
		// The image must be assigned before init, which reads it first.
		init(data);
		if ( bTest )
			runTest();
	}

	/**
	 * Does nothing unless the image is valid, updates, and builds a non-null buffer; data itself
	 * is not read.
	 */
	public void init( byte[] data )
	{
		if ( image.isValid() )
		{
			if ( image.updateImage() )
			{
				realiSCSIBootcodeData = image.buildiSCSIBootCodeImage();

				if ( realiSCSIBootcodeData != null )
				{
					int iMode = 0;
					int		iStart = 0;
					PCIHeader pciheader = new PCIHeader();
					PCIData pciimage = new PCIData();		

					// Walk starts at offset 0; iMode only numbers the images for
					// PrintDataStructure.
					GetiSCSIFileImageHeader(pciheader, pciimage, iStart,true);
					pciimage.PrintDataStructure(iMode);

					iMode++;

					// Each image's length is added to the start offset to find the next header,
					// e.g. a first image of length 32768 puts the next header at 32768; the loop
					// ends at the last-image flag or on a bad signature.
					while ( pciimage.IsLastImage() == false )
					{
						int iCombo = pciimage.GetImageLength();
								
						iStart += iCombo;

						pciheader = new PCIHeader();
						pciimage = new PCIData();

						if ( GetiSCSIFileImageHeader(pciheader, pciimage, iStart,true) != true )
							return;

						pciimage.PrintDataStructure(iMode);

						iMode++;
					}
				}
			}
		}
	}

	/**
	 * Returns true only when both the PCI header and the data-structure signatures match, and only
	 * then classifies and copies the image; on failure nothing is stored.
	 */
	boolean GetiSCSIFileImageHeader( PCIHeader header, PCIData data, int start,boolean biSCSI )
	{
		boolean status = false;

		header.populateData(realiSCSIBootcodeData,start);

		if(header.CompareSignature() == true)
		{
			int offset = header.GetDataOffset();
			// The data-structure offset in the header is relative to this image's start, not to
			// the buffer.
			data.populateData(realiSCSIBootcodeData, start + offset);
			if (data.CompareSignature()	== true)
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

		if ( status )
		{
			// determine what type of object this is and instantiate it 
			if ( data.IsBiosImage() )
			{
				PCIHeader headerBios = header;
				PCIData imageBios = data;
				int iSize = data.GetImageLength();
				byte[] realBiosData = new byte[iSize];
				for(int i=0; i<iSize; i++)
				{
					// Bytes are copied from the header's raw offset, so the BIOS object edits its
					// own array and the buffer changes only when syncImages copies the array back.
					realBiosData[i] = realiSCSIBootcodeData[header.getRawOffset() + i];
				}
				BIOS	bios = new BIOS(m_Adapter,realBiosData);

				// BIOS images accumulate, and the three maps key on the BIOS object so syncImages
				// can find its bytes and offset later.
				biosVector.add(bios);
				biosDataHashMap.put(bios, realBiosData);
				biosHeaderHashMap.put(bios, headerBios);
				biosImageHashMap.put(bios, imageBios);

				if ( (bios.isCommonBIOSImage() == true) && (bios.updateImage(biSCSI) == 0) )
				{
					bios.computeChecksum(true);
				}
			}
			else if ( data.IsFcodeImage() )
			{
				// FCode and EFI are single fields, so a second image of the same type would
				// replace the first.
				headerFCode = header;
				imageFcode = data;
				int iSize = data.GetImageLength();
				realFcodeData = new byte[iSize];
				for(int i=0; i<iSize; i++)
				{
					realFcodeData[i] = realiSCSIBootcodeData[header.getRawOffset() + i];
				}
				fcode = new FCode(m_Adapter, realFcodeData,false,biSCSI);

				// If this is a common FCode Image, update its data
				if ( fcode.isCommonFcodeImage() == true )
				{
					if ( fcode.validate() == 0 )
					{
						if ( fcode.updateImage() != 0 )
							MainEntryPoint.getService().warn("Unable to update FCode image", CallBackUtil.callBackTrace);
					}
					else
						MainEntryPoint.getService().warn("Unable to update FCode image", CallBackUtil.callBackTrace);
				}
			}
			else if ( data.IsEfiImage() )
			{
				headerEFI = header;
				imageEFI = data;
				int iSize = data.GetImageLength();
				realEFIData = new byte[iSize];
				for(int i=0; i<iSize; i++)
				{
					realEFIData[i] = realiSCSIBootcodeData[header.getRawOffset() + i];
				}
				efi = new EFI(m_Adapter, realEFIData, false, biSCSI);

				if ( efi.isCommonEFIImage() == true )
				{
					if ( efi.validate() == 0 )
					{
						if ( efi.updateImage() != 0)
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
	 * Copies each edited sub-image back into the buffer at its raw offset; BIOS entries without a
	 * header or byte array in the maps are skipped.
	 */
	public boolean syncImages()
	{
		if ( getRealiSCSIBootCodeData() != null )
		{
			// sync BIOS
			if ( biosVector.size() > 0 )
			{
				for ( int i = 0; i< biosVector.size(); i++ )
				{
					BIOS bios = (BIOS) biosVector.elementAt(i);

					PCIHeader headerBios = (PCIHeader) biosHeaderHashMap.get(bios);
					byte[] realBiosData = (byte[]) biosDataHashMap.get(bios);

					boolean bError = false;
					int iOffset = 0;
					int iLength = 0;

					if ( headerBios != null )
						iOffset = headerBios.getRawOffset();
					else
						bError = true;

					if ( realBiosData != null )
						iLength = realBiosData.length;
					else
						bError = true;

					if ( bError == false )
					{
						GeneralUtils.ArrayCopy(realBiosData,0,realiSCSIBootcodeData,iOffset,iLength);
					}
				}
			}

			// sync FCode
			if ( fcode != null )
			{
				int iOffset = headerFCode.getRawOffset();
				int iLength = realFcodeData.length;

				GeneralUtils.ArrayCopy(realFcodeData,0,realiSCSIBootcodeData,iOffset,iLength);
			}

			// sync EFI
			if ( efi != null )
			{
				int iOffset = headerEFI.getRawOffset();
				int iLength = realEFIData.length;

				GeneralUtils.ArrayCopy(realEFIData,0,realiSCSIBootcodeData,iOffset,iLength);
			}
		}

		// Validation runs even when the buffer is null, against whatever image objects exist.
		boolean bStatus = validateImages();

		// Calls the parent's clearBuffers rather than this class's override, so the rebuilt iSCSI
		// buffer survives for getRealiSCSIBootCodeData.
		super.clearBuffers();
		
		return bStatus;
	}

	/**
	 * Checks every image without stopping at the first failure and reports each result, valid or
	 * not, through warn; returns false if any validate call is nonzero.
	 */
	public boolean validateImages()
	{
		boolean bValid = true;

		if ( biosVector.size() > 0 )
		{
			for( int i = 0; i < biosVector.size(); i++ ) 
			{
				BIOS bios = (BIOS) biosVector.elementAt(i);

				if ( bios.validate() != 0 )
				{
					MainEntryPoint.getService().warn("The BIOS image " + i + " is invalid", callBackTrace);
					bValid = false;
				}
				else
					MainEntryPoint.getService().warn("The BIOS image " + i + " is valid", callBackTrace);
			}
		}

		if ( fcode != null )
		{
			if ( fcode.validate() != 0 )
			{
				MainEntryPoint.getService().warn("The FCode image is invalid", callBackTrace);
				bValid = false;
			}
			else
				MainEntryPoint.getService().warn("The FCode image is valid", callBackTrace);
		}

		if ( efi != null )
		{
			if ( efi.validate() != 0 )
			{
				MainEntryPoint.getService().warn("The EFI image is invalid", callBackTrace);
				bValid = false;
			}
			else
				MainEntryPoint.getService().warn("The EFI image is valid", callBackTrace);
		}

		return bValid;
	}


	/**
	 * This file type carries only iSCSI boot code, so the other buffer getters return null.
	 */
	public byte[] getRealBootCode0Data() {
		return null;
	}

	public byte[] getRealiSCSIBootCodeData() {
		return realiSCSIBootcodeData;
	}

	public byte[] getRealMPIData() {
		return null;
	}

	public byte[] realEDCData() {
		return null;
	}

	/**
	 * Drops the iSCSI buffer as well as the parent's buffers.
	 */
	public void clearBuffers() {
		realiSCSIBootcodeData = null;
		super.clearBuffers();
	}

	private int runTest()
	{
		if ( validateImages() == false )
		{
			System.out.println("The Image Validation Failed!");
			return -1;
		}
		else
			System.out.println("The Image Validation Passed!");

		return 0;
	}
}
