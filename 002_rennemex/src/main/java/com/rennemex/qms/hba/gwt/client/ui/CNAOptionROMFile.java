/*
 * Wraps a CNA option ROM byte image in the OptionROMFile model. The two-argument constructor runs
 * init, which parses an ILT image at offset 0 and swaps in a rebuilt FC image as the real data. It
 * then runs base initialization and passes a combined FLTDS-plus-ILT buffer to
 * populateMetaDataImages. The version getters read what that initialization fills in (realFWData,
 * biosVector, imageEFI, imageFcode) and return zero-filled arrays when those are absent.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

public class CNAOptionROMFile extends OptionROMFile {
	
	public static final int FW_START_OFFSET  = 0x80000; // Firmware Offset (512KB)
	public static final int FULL_1MB_IMAGE_SIZE = 0x100000;	// 1MB
	
	byte[] m_Data = null;
	/**
	 * When true, the two-argument constructor runs runTest right after init and prints whether
	 * validateImages passed.
	 */
	private static boolean bTest = false;
	private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();

	/**
	 * Unlike the two-argument constructor, this one does not call init, so the caller must run
	 * init or superInit later.
	 */
	public CNAOptionROMFile(Adapter pAdapter, byte[] data, boolean bInit) {
		super(pAdapter);
		m_Adapter = pAdapter;
		m_Data = data;
		iSize = data.length;
	}

	public CNAOptionROMFile(Adapter pAdapter, byte[] data) {
		super(pAdapter);
		m_Adapter = pAdapter;
		m_Data = data;
		iSize = data.length;
		init();
		if (bTest)
			runTest();
	}
	
	/**
	 * Runs only the base initialization, skipping the ILT parsing and the FC rebuild done in init.
	 */
	public void superInit(){
		super.init();
	}

	@Override
	public void init() {
		int iStartOffset = 0;
		ILTImage image = new ILTImage(m_Adapter, m_Data, iStartOffset);
		if (image.isValid()) {
			FLTDS fltds = new FLTDS();
			byte[] fltdsdata = fltds.buildDummySchultzImage();
			if (image.updateImage()) {
				byte[] iltdata = image.buildILTImage();
				byte[] updateData = image.buildFCImage();
				if (updateData != null) {
					setRealData(updateData);
				}
				
				// super.init runs after setRealData, so a rebuilt FC image is already in place
				// when base initialization runs; if buildFCImage returned null, the original data
				// stays.
				super.init();
				if(fltdsdata != null && iltdata != null){
					// Metadata is FLTDS first, then ILT: with 100 and 200 bytes, the buffer is 300
					// bytes and the ILT part starts at index 100.
					byte[] metadata = new byte[fltdsdata.length + iltdata.length];
					GeneralUtils.ArrayCopy(fltdsdata, 0, metadata, 0, fltdsdata.length);
					GeneralUtils.ArrayCopy(iltdata, 0, metadata, fltdsdata.length, iltdata.length);
					populateMetaDataImages(metadata, fltdsdata.length + iltdata.length);
				}
			}
		}
	}

	@Override
	public void clearBuffers() {
		m_Data = null;
		super.clearBuffers();
	}
	
	private int runTest() 
	{
		if (!validateImages()) {
			System.out.println("The Image Validation Failed!");
			return -1;
		}
		System.out.println("The Image Validation Passed!");
		return 0;
		
	}

	/*
	 * Function to get Firmware Image version from the data image 
	 */
	public byte[] getFWVersion()  {
		byte [] version = new byte[3];
		if (realFWData != null) {
			// The cast to byte keeps only the low eight bits, and every shifted byte lands above
			// bit 7, so version[0], [1] and [2] equal realFWData[19], [23] and [27].
			version[0] =  (byte) (realFWData[22] << 24 |
						   	realFWData[21] << 16 |
							realFWData[20] << 8 |
							 realFWData[19]);
			version [1] = (byte) (realFWData[26] << 24 |
								    realFWData[25] << 16 |
									realFWData[24] << 8 |
									realFWData[23]);
			version [2] = (byte) (realFWData[30] << 24 |
									realFWData[29] << 16 |
									realFWData[28] << 8 |
									realFWData[27]);
		}
		return (version);
	}
	/*
	 * Function to get BIOS Image Version
	 */
	public byte[] getBIOSVersion() {
		byte [] version = new byte[2];
		// Only the first BIOS entry is used, and an empty biosVector makes elementAt(0) throw.
		BIOS bios = (BIOS) biosVector.elementAt(0);
		if (bios != null)
		{
			PCIData imageBIOS = (PCIData) biosImageHashMap.get(bios);
			if(imageBIOS!= null){
				// revisionlevel holds the minor version at index 0 and the major at index 1, so
				// the result is reordered major-first.
				version[0] = imageBIOS.revisionlevel[1]; // Major Version
				version[1] = imageBIOS.revisionlevel[0]; // Minor Version
			}
		}
		return (version);
	}

	/*
	 * Function to get EFI Image Version
	 */
	public byte[] getEFIVersion()  {
		byte [] version = new byte[2];
		if (imageEFI != null) {
			version[0] = imageEFI.revisionlevel[1];
			version[1] = imageEFI.revisionlevel[0];
		}
		return (version);
	}
	
	/*
	 * Function to get FCODE Image Version 
	 */
	public byte[] getFCODEVersion() {
		byte [] version = new byte[2];
		if (imageFcode != null) {
			version[0] = imageFcode.revisionlevel[1];
			version[1] = imageFcode.revisionlevel[0];
		}
		return (version);
	}

		
}
