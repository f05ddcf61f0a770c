/*
 * Parses an Ethernet adapter option ROM file into its component images and writes edits back into
 * the combined boot code. The constructor stores the raw bytes and runs init, which checks them as
 * an ILT image and pulls out the boot code, MPI, MPI config and EDC regions. It then walks the
 * chain of PCI images inside the boot code, copying each PXE (up to eight slots), FCode and EFI
 * image into its own buffer wrapped in a typed object. syncImages later copies those buffers back
 * to their raw offsets, runs validateImages and releases the per-image state, so the fields act as
 * shared state between these steps.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

public class EthernetOptionROMFile extends OptionROMFile {
	
	public static final int FW_START_OFFSET = 0x80000; // 512K
	/**
	 * 1 MiB (1,048,576 bytes), twice FW_START_OFFSET.
	 */
	public static final int FULL_1MB_IMAGE_SIZE = 0x100000;
	
	/**
	 * Raw file bytes as passed to the constructor; init parses them from offset 0.
	 */
	Adapter m_Adapter = null;
	byte[] m_Data = null;
	
	/**
	 * When true, the constructor validates all images right after init and prints the outcome.
	 */
	private static boolean bTest = false;
	  
	static final int MPI_CONFIG_TO_FILE_NO_ERROR = 0;
	  
	/**
	 * Combined boot code region extracted by init; the PCI image walk reads from it, and
	 * syncImages and populateMetaDataImages write into it.
	 */
	byte realBootcodeData[];
	byte realPXEData0[];
	byte realPXEData1[];
	byte realPXEData2[];
	byte realPXEData3[];
	byte realPXEData4[];
	byte realPXEData5[];
	byte realPXEData6[];
	byte realPXEData7[];
	byte realFcodeData[];
	byte realEFIData[];
	byte realMPIData[];
	byte realMPIConfigData[];
	byte realEDCData[];
	/**
	 * Next free PXE slot, advanced once for each PXE image found, so discovery order decides which
	 * of the slots 0 to 7 an image lands in.
	 */
	int pxeIndex=0;
	/**
	 * Parallel arrays indexed by PXE slot: the header, the PCI data structure and the wrapping PXE
	 * object of the same image share one index.
	 */
	PCIHeader headerPXE[] = new PCIHeader[8];
	PCIData imagePXE[] = new PCIData[8];
	PCIHeader headerFCode=null;
	PCIData imageFcode=null;
	PCIHeader headerEFI=null;		
	PCIData imageEFI = null;
	PXE pxe[] = new PXE[8];
	EFI efi = null;
	FCode fcode = null;
	MPI mpi = null;
	CNAMPIConfigByteToFile mpiConfig = null;
	EDC edc = null;
	
	
	ILTImage m_Image = null;
	
	private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance(); 	
	
	/**
	 * The data array must be non-null, since its length is read before parsing; init has finished
	 * before the optional self-test runs.
	 */
	public EthernetOptionROMFile(Adapter adapter, byte[] data)
	{
	  super(adapter);
	  m_Adapter = adapter;
	  m_Data = data;
	  iSize = data.length;
	  pxeIndex = 0;
	  init();
	  if (bTest)
		  runTest();
	}
	
	@Override
	public void init()
	{
		// The whole file is read as an ILT image starting at offset 0; if it is not valid, init
		// returns early and every extracted buffer and image object stays null.
		ILTImage image = new ILTImage(m_Adapter, m_Data, 0); 
		m_Image = image;
		
		if(!image.isValid())
			return;
		
		// Dummy FLTDS image, placed in front of the ILT data as metadata
		FLTDS fltds = new FLTDS();
		// These bytes are later placed ahead of the ILT data to form the metadata block written
		// after the last option ROM image.
		byte []fltdsdata = fltds.buildDummySchultzImage();
		
		if (image.updateImage()) {
			byte[] iltdata = image.buildILTImage();
			
			//
			// Extract the real bootcode image out of this
			//
			realBootcodeData= image.buildNICBootImage();
			// Only boot code gets the PCI image walk; the MPI and EDC regions below are built
			// whether or not it exists.
			if (realBootcodeData != null) {
				PCIHeader header;
				PCIData image1;
				int iStart, iMode;
				iMode = 0;
				
				iStart = 0;
				header = new PCIHeader();
				image1 = new PCIData();
				// The first PCI image starts at offset 0 of the boot code; iMode counts images and
				// is passed to each PrintDataStructure call.
				GetFileImageHeader(header,image1,iStart);
				image1.PrintDataStructure(iMode);
				iMode++;
				// Walk the chained PCI images until the last one
				while(true)
				{
					if(image1.IsLastImage()) break;
					int iCombo = image1.GetImageLength();
					
					iStart += iCombo;
					
					header = new PCIHeader();
					image1 = new PCIData();
					if(!GetFileImageHeader(header,image1,iStart)) break;
					image1.PrintDataStructure(iMode);
					iMode++;
				}
			}
			realMPIData = image.buildNICMPIImage();
			mpi = new MPI(m_Adapter, realMPIData);
			realMPIConfigData = image.buildNICMPIConfigImage();
			realEDCData = image.buildNICEDCImage();
			edc = new EDC(m_Adapter, realEDCData);
			
			// Metadata is FLTDS bytes followed by ILT bytes, so its length is the sum of both; it
			// is only placed when there is boot code to hold it.
			if (realBootcodeData != null && fltdsdata != null) 	{
					byte metadata[] = new byte[fltdsdata.length+iltdata.length];
					GeneralUtils.ArrayCopy(fltdsdata, 0, metadata, 0, fltdsdata.length);
					GeneralUtils.ArrayCopy(iltdata, 0, metadata, fltdsdata.length, iltdata.length);
					populateMetaDataImages(metadata, fltdsdata.length+iltdata.length);
			}
	   }
	}
	
	public byte[] getRealBootcodeData() {
		return realBootcodeData;
	}
	
	public byte[] getRealMPIData() {
		return realMPIData;
	}
	
	public byte[] getRealMPIConfigData() {
		return realMPIConfigData;
	}
	
	/**
	 * Returns the EDC bytes only when the adapter's subsystem device and vendor IDs map to a known
	 * entry that supports EDC updates; otherwise null, even if EDC data was extracted.
	 */
	public byte[] realEDCData() {

		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_Adapter.getSubSystemDeviceID(), m_Adapter.getSubSystemVendorID());
		if (adapterSubSystemID != null) {
			return adapterSubSystemID.isEDCUpdateSupported() ? realEDCData : null;
		}
		return null;
	}
	
	/**
	 * Reads the PCI header at start and the PCI data structure at start plus the header's data
	 * offset; both signatures must match for a true result. On success a PXE, FCode or EFI image
	 * is copied out of the boot code into its own buffer and wrapped; an image of another type
	 * still returns true, so the caller's walk goes on, but nothing is stored.
	 */
	boolean GetFileImageHeader(PCIHeader header, PCIData data, int start)
	{
		boolean status = false;
		
		header.populateData(realBootcodeData, start);
			if(header.CompareSignature())
			{
			int offset = header.GetDataOffset();
			data.populateData(realBootcodeData, start+ offset);
				if(data.CompareSignature())
						status = true;
				else
					System.out.println("Failed to recognize data signature\n");
			}
			else
				System.out.println("Failed to recognize header signature\n");
				
		if(status)
		{
			// Each PXE branch below differs only in which slot buffer it fills; the copy takes
			// GetImageLength bytes starting at the header's raw offset.
			if(data.IsPXEImage())
			{
				headerPXE[pxeIndex] = header;
				imagePXE[pxeIndex] = data;
				
					int iSize = data.GetImageLength();
					if (pxeIndex == 0)
					{
						realPXEData0 = new byte[iSize];
						for (int i=0; i < iSize; i++)
						{
							realPXEData0[i] = realBootcodeData[header.getRawOffset()+i];
						}
						pxe[pxeIndex] = new PXE(m_Adapter, realPXEData0, headerPXE[pxeIndex].GetDataOffset());
					}
					else if (pxeIndex == 1)
					{
						realPXEData1 = new byte[iSize];
						for (int i=0; i < iSize; i++)
						{
							realPXEData1[i] = realBootcodeData[header.getRawOffset()+i];
						}
						pxe[pxeIndex] = new PXE(m_Adapter, realPXEData1, headerPXE[pxeIndex].GetDataOffset());
					}
					else if (pxeIndex == 2)
					{
						realPXEData2 = new byte[iSize];
						for (int i=0; i < iSize; i++)
						{
							realPXEData2[i] = realBootcodeData[header.getRawOffset()+i];
						}
						pxe[pxeIndex] = new PXE(m_Adapter, realPXEData2, headerPXE[pxeIndex].GetDataOffset());
					}
					else if (pxeIndex == 3)
					{
						realPXEData3 = new byte[iSize];
						for (int i=0; i < iSize; i++)
						{
							realPXEData3[i] = realBootcodeData[header.getRawOffset()+i];
						}
						pxe[pxeIndex] = new PXE(m_Adapter, realPXEData3, headerPXE[pxeIndex].GetDataOffset());
					}
					else if (pxeIndex == 4)
					{
						realPXEData4 = new byte[iSize];
						for (int i=0; i < iSize; i++)
						{
							realPXEData4[i] = realBootcodeData[header.getRawOffset()+i];
						}
						pxe[pxeIndex] = new PXE(m_Adapter, realPXEData4, headerPXE[pxeIndex].GetDataOffset());
					}
					else if (pxeIndex == 5)
					{
						realPXEData5 = new byte[iSize];
						for (int i=0; i < iSize; i++)
						{
							realPXEData5[i] = realBootcodeData[header.getRawOffset()+i];
						}
						pxe[pxeIndex] = new PXE(m_Adapter, realPXEData5, headerPXE[pxeIndex].GetDataOffset());
					}
					else if (pxeIndex == 6)
					{
						realPXEData6 = new byte[iSize];
						for (int i=0; i < iSize; i++)
						{
							realPXEData6[i] = realBootcodeData[header.getRawOffset()+i];
						}
						pxe[pxeIndex] = new PXE(m_Adapter, realPXEData6, headerPXE[pxeIndex].GetDataOffset());
					}
					else if (pxeIndex == 7)
					{
						realPXEData7 = new byte[iSize];
						for (int i=0; i < iSize; i++)
						{
							realPXEData7[i] = realBootcodeData[header.getRawOffset()+i];
						}
						pxe[pxeIndex] = new PXE(m_Adapter, realPXEData7, headerPXE[pxeIndex].GetDataOffset());
					}
			  // A PXE image is only updated after it validates; a nonzero result from either step
			  // is reported as a warning and the slot is kept either way.
			  if (pxe[pxeIndex].validate() == 0) {
				  if (pxe[pxeIndex].updateImage() != 0)
				    MainEntryPoint.getService().warn("Unable to update PXE image:  " + pxeIndex + ".", CallBackUtil.callBackTrace);
			  }
			  else
				  MainEntryPoint.getService().warn("Unable to validate PXE image:  " + pxeIndex + ".", CallBackUtil.callBackTrace);
				
				// Advanced after every PXE image, valid or not, so the next PXE image goes to the
				// following slot.
				pxeIndex++;
			}
			else if(data.IsFcodeImage())
			{
				// Only one FCode slot exists; a later FCode image in the chain replaces the
				// earlier one.
				headerFCode = header;
				imageFcode = data;
			
				int iSize = data.GetImageLength();
				
				realFcodeData =  new byte[iSize];
				for (int i=0; i < iSize; i++)
				{
					realFcodeData[i] = realBootcodeData[header.getRawOffset()+i];
				}
				
				fcode = new FCode(m_Adapter, realFcodeData, true);
				//remember, it could be a multi-processor FCode
				if (fcode.isCommonFcodeImage()) {
					if (fcode.validate() == 0) {
						if (fcode.updateImage() != 0)
							MainEntryPoint.getService().warn("Unable to update FCode image", CallBackUtil.callBackTrace);
					}
					else 
						MainEntryPoint.getService().warn("Unable to validate FCode image", CallBackUtil.callBackTrace);
				}
			}
			else if(data.IsEfiImage())
			{
				// As with FCode, a single EFI slot is kept and a later EFI image replaces it.
				headerEFI = header;
				imageEFI = data;
			
				int iSize = data.GetImageLength();
				
				realEFIData =  new byte[iSize];
				for (int i=0; i < iSize; i++)
				{
					realEFIData[i] = realBootcodeData[header.getRawOffset()+i];
				}
				
				efi = new EFI(m_Adapter, realEFIData, true);
				//remember, it could be a multi-processor EFI
				if (efi.isCommonEFIImage()) {					
					if (efi.validate() == 0) {
						if (efi.updateImage() != 0)
							MainEntryPoint.getService().warn("Unable to update EFI image", CallBackUtil.callBackTrace);
					}
					else 
						MainEntryPoint.getService().warn("Unable to validate EFI image", CallBackUtil.callBackTrace);
				}
			}
		}
		
		return status;
	}
	
	@Override
	public boolean populateMetaDataImages(byte metadata[], int metaLength) {
		int iOffset=0, iLength=0;
		
		if (pxe[0] != null) {
			if(iOffset < headerPXE[0].getRawOffset())
				iOffset = headerPXE[0].getRawOffset();
			if (iOffset == headerPXE[0].getRawOffset()) iLength = realPXEData0.length;
		}
		if (pxe[1] != null) {
			if(iOffset < headerPXE[1].getRawOffset())
				iOffset = headerPXE[1].getRawOffset();
			if (iOffset == headerPXE[1].getRawOffset()) iLength = realPXEData1.length;
		}
		if (pxe[2] != null) {
			if(iOffset < headerPXE[2].getRawOffset())
				iOffset = headerPXE[2].getRawOffset();
			if (iOffset == headerPXE[2].getRawOffset()) iLength = realPXEData2.length;
		}
		if (pxe[3] != null) {
			if(iOffset < headerPXE[3].getRawOffset())
				iOffset = headerPXE[3].getRawOffset();
			if (iOffset == headerPXE[3].getRawOffset()) iLength = realPXEData3.length;
		}
		if (pxe[4] != null) {
			if(iOffset < headerPXE[4].getRawOffset())
				iOffset = headerPXE[4].getRawOffset();
			if (iOffset == headerPXE[4].getRawOffset()) iLength = realPXEData4.length;
		}
		if (pxe[5] != null) {
			if(iOffset < headerPXE[5].getRawOffset())
				iOffset = headerPXE[5].getRawOffset();
			if (iOffset == headerPXE[5].getRawOffset()) iLength = realPXEData5.length;
		}
		if (pxe[6] != null) {
			if(iOffset < headerPXE[6].getRawOffset())
				iOffset = headerPXE[6].getRawOffset();
			if (iOffset == headerPXE[6].getRawOffset()) iLength = realPXEData6.length;
		}
		if (pxe[7] != null) {
			if(iOffset < headerPXE[7].getRawOffset())
				iOffset = headerPXE[7].getRawOffset();
			if (iOffset == headerPXE[7].getRawOffset()) iLength = realPXEData7.length;
		}
		if (fcode != null) {
			if(iOffset < headerFCode.getRawOffset())
				iOffset = headerFCode.getRawOffset();
			if (iOffset == headerFCode.getRawOffset()) iLength = realFcodeData.length;
		}
		if (efi != null) {
			if(iOffset < headerEFI.getRawOffset())
				iOffset = headerEFI.getRawOffset();
			if (iOffset == headerEFI.getRawOffset()) iLength = realEFIData.length;
		}
		
    	// The write starts at iOffset plus iLength in the boot code and covers metaLength bytes of
    	// metadata.
    	GeneralUtils.ArrayCopy(metadata, 0, realBootcodeData, iOffset + iLength, metaLength);

    	return true;
    }
	
	@Override
	public boolean syncImages() {
		if (getRealBootcodeData() != null)
		{
			if (pxe[0] != null) {
				int iOffset = headerPXE[0].getRawOffset();
				int iLength = realPXEData0.length;
				GeneralUtils.ArrayCopy(realPXEData0, 0, realBootcodeData, iOffset, iLength);
			}
			if (pxe[1] != null) {
				int iOffset = headerPXE[1].getRawOffset();
				int iLength = realPXEData1.length;
				GeneralUtils.ArrayCopy(realPXEData1, 0, realBootcodeData, iOffset, iLength);
			}
			if (pxe[2] != null) {
				int iOffset = headerPXE[2].getRawOffset();
				int iLength = realPXEData2.length;
				GeneralUtils.ArrayCopy(realPXEData2, 0, realBootcodeData, iOffset, iLength);
			}
			if (pxe[3] != null) {
				int iOffset = headerPXE[3].getRawOffset();
				int iLength = realPXEData3.length;
				GeneralUtils.ArrayCopy(realPXEData3, 0, realBootcodeData, iOffset, iLength);
			}
			if (pxe[4] != null) {
				int iOffset = headerPXE[4].getRawOffset();
				int iLength = realPXEData4.length;
				GeneralUtils.ArrayCopy(realPXEData4, 0, realBootcodeData, iOffset, iLength);
			}
			if (pxe[5] != null) {
				int iOffset = headerPXE[5].getRawOffset();
				int iLength = realPXEData5.length;
				GeneralUtils.ArrayCopy(realPXEData5, 0, realBootcodeData, iOffset, iLength);
			}
			if (pxe[6] != null) {
				int iOffset = headerPXE[6].getRawOffset();
				int iLength = realPXEData6.length;
				GeneralUtils.ArrayCopy(realPXEData6, 0, realBootcodeData, iOffset, iLength);
			}
			if (pxe[7] != null) {
				int iOffset = headerPXE[7].getRawOffset();
				int iLength = realPXEData7.length;
				GeneralUtils.ArrayCopy(realPXEData7, 0, realBootcodeData, iOffset, iLength);
			}
			if (fcode != null) {
				int iOffset = headerFCode.getRawOffset();
				int iLength = realFcodeData.length;
				GeneralUtils.ArrayCopy(realFcodeData, 0, realBootcodeData, iOffset, iLength);
			}
			if (efi != null) {
				int iOffset = headerEFI.getRawOffset();
				int iLength = realEFIData.length;
				GeneralUtils.ArrayCopy(realEFIData, 0, realBootcodeData, iOffset, iLength);
			}
				
			// pxeIndex is reset so that a later parse fills PXE slots 0 to 7 again.
			pxeIndex=0;
		}
		// Validation runs on the synced images. The per-image buffers are released
		// afterwards, so edits must be made before the next sync.
		boolean bStatus =  validateImages();
		syncClearBuffers();
		return bStatus;
	}
	
	
	@Override
	public boolean validateImages() {
		boolean bValid = true;
		
		if (getRealBootcodeData() != null) 
		{
		  if (pxe[0] != null)
		  {
			if (pxe[0].validate() != 0)  {
					MainEntryPoint.getService().warn("The PXE 0 image is invalid", callBackTrace);
					bValid = false;
			}
			else {
					MainEntryPoint.getService().warn("The PXE 0 image is valid", callBackTrace);
			}
		  }
			if (pxe[1] != null)
			{
				if (pxe[1].validate() != 0)  {
					MainEntryPoint.getService().warn("The PXE 1 image is invalid", callBackTrace);
					bValid = false;
				}
				else {
					MainEntryPoint.getService().warn("The PXE 1 image is valid", callBackTrace);
				}
			}
			  if (pxe[2] != null)
			  {
				  if (pxe[2].validate() != 0)  {
						MainEntryPoint.getService().warn("The PXE 2 image is invalid", callBackTrace);
						bValid = false;
				  }
				  else {
					    MainEntryPoint.getService().warn("The PXE 2 image is valid", callBackTrace);
				  }
			  }
			  if (pxe[3] != null)
			  {
				  if (pxe[3].validate() != 0)  {
					MainEntryPoint.getService().warn("The PXE 3 image is invalid", callBackTrace);
					bValid = false;
				  }
				  else {
					    MainEntryPoint.getService().warn("The PXE 3 image is valid", callBackTrace);
				  }
			  }
			  if (pxe[4] != null)
			  {
				  if (pxe[4].validate() != 0)  {
					MainEntryPoint.getService().warn("The PXE 4 image is invalid", callBackTrace);
					bValid = false;
				  }
				  else {
					  MainEntryPoint.getService().warn("The PXE 4 image is valid", callBackTrace);
				  }
			  }
			  if (pxe[5] != null)
			  {
				  if (pxe[5].validate() != 0)  {
					MainEntryPoint.getService().warn("The PXE 5 image is invalid", callBackTrace);
					bValid = false;
				  }
				  else {
					  MainEntryPoint.getService().warn("The PXE 5 image is valid", callBackTrace);
				  }
			  }
			  if (pxe[6] != null)
			  {
				  if (pxe[6].validate() != 0)  {
					MainEntryPoint.getService().warn("The PXE 6 image is invalid", callBackTrace);
					bValid = false;
				  }
				  else {
					  MainEntryPoint.getService().warn("The PXE 6 image is valid", callBackTrace);
				  }
			  }
			  if (pxe[7] != null)				
			  {
				  if (pxe[7].validate() != 0)  {
					MainEntryPoint.getService().warn("The PXE 7 image is invalid", callBackTrace);
					bValid = false;
				  }
				  else {
					  MainEntryPoint.getService().warn("The PXE 7 image is valid", callBackTrace);
				  }
			  }
			  if (fcode != null) {				  
				  if (fcode.validate() != 0)  {
					MainEntryPoint.getService().warn("The fcode image is invalid", callBackTrace);
					bValid = false;
				  }
				  else {
					  MainEntryPoint.getService().warn("The fcode image is valid", callBackTrace);
				  }
			  }
			  if (efi != null)
			  {
				  if (efi.validate() != 0)  {
					  MainEntryPoint.getService().warn("The EFI image is invalid", callBackTrace);
					  bValid = false;
				  }
				  else {
					  MainEntryPoint.getService().warn("The EFI image is valid", callBackTrace);
				  }
			  }
		}
		if (mpi != null) {
			if (mpi.validate() != 0)  {
				  MainEntryPoint.getService().warn("The MPI image is invalid", callBackTrace);
				  bValid = false;
			  }
			  else {
					  MainEntryPoint.getService().warn("The MPI image is valid", callBackTrace);
			  }		  			
		}
		// EDC is validated only for adapters whose subsystem IDs map to an entry that supports EDC
		// updates, matching what realEDCData returns.
		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_Adapter.getSubSystemDeviceID(), m_Adapter.getSubSystemVendorID());
		if (edc != null && adapterSubSystemID != null && adapterSubSystemID.isEDCUpdateSupported()) {
			if (edc.validate() != 0)  {
				  MainEntryPoint.getService().warn("The EDC image is invalid", callBackTrace);
				  bValid = false;
			  }
			  else {
					  MainEntryPoint.getService().warn("The EDC image is valid", callBackTrace);
			  }		  			
		}

		return bValid;
	}
	
	public byte[] getImageVersion() {
		return m_Image.getImageVersion();
	}
	
	public ILTImage getImage() {
		return m_Image;
	}
	
	/**
	 * Drops the per-image buffers, headers and image objects while keeping the boot code, MPI and
	 * EDC byte arrays and the slot arrays themselves, so a later parse can refill slots.
	 */
	public void syncClearBuffers() {
		realPXEData0 = null;
		realPXEData1 = null;
		realPXEData2 = null;
		realPXEData3 = null;
		realPXEData4 = null;
		realPXEData6 = null;
		realPXEData7 = null;
		realFcodeData = null;
		realEFIData = null;
		headerPXE[0] = null;
		headerPXE[1] = null;
		headerPXE[2] = null;
		headerPXE[3] = null;
		headerPXE[4] = null;
		headerPXE[5] = null;
		headerPXE[6] = null;
		headerPXE[7] = null;
		imagePXE[0] = null;
		imagePXE[1] = null;
		imagePXE[2] = null;
		imagePXE[3] = null;
		imagePXE[4] = null;
		imagePXE[5] = null;
		imagePXE[6] = null;
		imagePXE[7] = null;
		headerFCode = null;
		imageFcode = null;
		headerEFI = null;		
		imageEFI = null;
		pxe[0] = null;
		pxe[1] = null;
		pxe[2] = null;
		pxe[3] = null;
		pxe[4] = null;
		pxe[5] = null;
		pxe[6] = null;
		pxe[7] = null;
		efi = null;
		fcode = null;
		mpi = null;
		mpiConfig = null;
		edc = null;
	}
	
	@Override
	public void clearBuffers() {
		m_Data = null;
		realBootcodeData = null;
		realPXEData0 = null;
		realPXEData1 = null;
		realPXEData2 = null;
		realPXEData3 = null;
		realPXEData4 = null;
		realPXEData6 = null;
		realPXEData7 = null;
		realFcodeData = null;
		realEFIData = null;
		realMPIData = null;
		realMPIConfigData = null;
		realEDCData = null;
		headerPXE = null;
		imagePXE = null;
		headerFCode = null;
		imageFcode = null;
		headerEFI = null;		
		imageEFI = null;
		pxe = null;
		efi = null;
		fcode = null;
		mpi = null;
		mpiConfig = null;
		edc = null;
		super.clearBuffers();
	}
	
	/**
	 * Returns -1 and prints a failure line when any image fails validation, otherwise prints
	 * success and returns 0.
	 */
	private int runTest()
	{
	
		if (!validateImages())
		{
			System.out.println("The Image Validation Failed!");
			return(-1);
		}
		System.out.println("The Image Validation Passed!");
		return(0);
	}
}
