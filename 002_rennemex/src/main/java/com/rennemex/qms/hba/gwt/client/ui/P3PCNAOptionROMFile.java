package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.util.Vector;

/**
 * The P3PCNAOptionROMFile type extends CNAOptionROMFile.
 */
public class P3PCNAOptionROMFile extends CNAOptionROMFile {

	private static boolean bTest = false;

	byte[] realFCBootcodeData;

  /**
   * Instantiates a new CNA option rom file.
   * 
   * @param adapter
   *            the adapter
   * @param data
   *            the data
   */
	public P3PCNAOptionROMFile(Adapter adapter, byte[] data) {
		// The false flag passes to the parent constructor; init is then run here so the subclass
		// fields are in place before the images are parsed.
		super(adapter, data, false);
		init();
		if (bTest) {
			runTest();
		}
	}

  /**
   * The init method MAY have altered the real data, so we make sure that
   * realData is updated by calling setRealData.
   */
	@Override
	public void init() {

		// now populate the internal images of the option rom file
		boolean status = true;
		// first, let's clear hash map
		if (biosVector != null) {
			biosVector.clear();
		}
		if (biosDataHashMap != null) {
			biosDataHashMap.clear();
		}
		if (biosHeaderHashMap != null) {
			biosHeaderHashMap.clear();
		}
		if (biosImageHashMap != null) {
			biosImageHashMap.clear();
		}

		P3PILTImage iltimage = new P3PILTImage(m_Adapter, m_Data, 0);
		// An invalid ILT image leaves every image collection empty and realFCBootcodeData
		// untouched.
		if (!iltimage.isValid()) {
			return;
		}

		FLTDS fltds = new FLTDS();
		status = iltimage.updateImage();

		byte[] iltdata = null;
		byte[] updateData = null;

		if (status) {
			iltdata = iltimage.buildILTImage();
			updateData = iltimage.buildFWImage(m_Adapter);
			realFCBootcodeData = iltimage.buildFCBootCodeImage();
			if (updateData != null) {
				// The rebuilt firmware image replaces the real data before superInit, so the
				// parent parses the updated bytes.
				setRealData(updateData);
				superInit();
			}
		} else
			return;

		// Without FC boot code there is nothing to walk, so BIOS, FCode and EFI stay unset.
		if (realFCBootcodeData == null) {
			return;
		}

		int iMode = 0;
		int iStart = 0;

		PCIHeader header = new PCIHeader();
		PCIData image = new PCIData();

		biosVector = new Vector<BIOS>();
		status = getFileImageHeader(header, image, iStart);
		image.PrintDataStructure(iMode);
		iMode++;
		// Each PCI image starts where the previous one ends: with lengths 0x8000 and 0x4000 the
		// third header is read at offset 0xC000. The walk stops at the image marked last or at the
		// first unrecognized header.
		while (!image.IsLastImage()) {
			int iCombo = image.GetImageLength();
			iStart += iCombo;
			header = new PCIHeader();
			image = new PCIData();

			status = getFileImageHeader(header, image, iStart);
			if (!status) {
				break;
			}
			image.PrintDataStructure(iMode);
			iMode++;
		}

		// The ILT metadata is placed after the last image found by the walk.
		if (realFCBootcodeData != null) {
			populateMetaDataImages(iltdata, iltdata.length, fltds);
		}
	}

  /**
   * Combines the meta data (FLTDS, ILT, MBI) with the images. (bios, fcode,
   * efi)
   * 
   * @param metadata
   *            the meta data
   * @param metaLength
   *            the meta length
   * @param fltds
   *            the fltds
   * @return true, if successful
   */
	public boolean populateMetaDataImages(byte[] metadata, int metaLength, FLTDS fltds) {
		PCIHeader header = null;
		byte[] data = null;
		int iOffset = 0;
		int iLength = 0;
		boolean bError = false;

		// The copy position is the end of the image with the highest raw offset; the first image
		// may sit at offset 0. The error flag is set whenever an offset goes down or an image has
		// no data, so such values report failure while the copy still goes ahead.
		if (biosVector.size() > 0) {
			for (int i = 0; i < biosVector.size(); i++) {
				BIOS bios = (BIOS) biosVector.elementAt(i);
				header = (PCIHeader) biosHeaderHashMap.get(bios);
				data = (byte[]) biosDataHashMap.get(bios);

				if (header != null && iOffset <= header.getRawOffset()) {
					iOffset = header.getRawOffset();
					iLength = (data != null) ? data.length : 0;
				} else {
					bError = true;
				}

				if (data == null) {
					bError = true;
				}
			}
		}

		if (fcode != null) {
			if (headerFCode != null && iOffset <= headerFCode.getRawOffset()) {
				iOffset = headerFCode.getRawOffset();
				iLength = (realFcodeData != null) ? realFcodeData.length : 0;
			} else {
				bError = true;
			}

			if (realFcodeData == null) {
				bError = true;
			}
		}

		if (efi != null) {
			if (headerEFI != null && iOffset <= headerEFI.getRawOffset()) {
				iOffset = headerEFI.getRawOffset();
				iLength = (realEFIData != null) ? realEFIData.length : 0;
			} else {
				bError = true;
			}

			if (realEFIData == null) {
				bError = true;
			}
		}

		// Example: offset 0x10000, length 0x8000, FLTDS size 0x20 and 0x100 bytes of metadata need
		// at least 0x18120 bytes of boot code. If they do not fit, only a warning is given and the
		// metadata is not written.
		if ((iOffset + iLength + fltds.getSize() + metaLength) > realFCBootcodeData.length) {
			MainEntryPoint.getService().warn("Unable to add ILT at the end of the FC bootcode, too large.",
					CallBackUtil.callBackTrace);
		} else {
			if (realFCBootcodeData != null) {
				GeneralUtils.ArrayCopy(metadata, 0, realFCBootcodeData, (iOffset + iLength + fltds.getSize()),
						metaLength);
			} else {
				MainEntryPoint.getService().warn("Unable to add ILT at the end of the FC bootcode, no bootcode.",
						CallBackUtil.callBackTrace);
			}
		}

		return !bError;
	}

	private void pupulateBIOSImage(PCIHeader header, PCIData data) {
		PCIHeader headerBios;
		byte[] realBiosData;
		PCIData image = null;

		// subsequenct image is also a bios
		// we may have multiple bios images
		headerBios = header;
		image = data;
		// The image bytes are copied out of the boot code at the header's raw offset, so offset
		// plus length must lie within realFCBootcodeData.
		int iSize = image.GetImageLength();
		realBiosData = new byte[iSize];
		for (int i = 0; i < iSize; i++) {
			realBiosData[i] = realFCBootcodeData[(header.getRawOffset() + i)];
		}

		BIOS bios = new BIOS(m_Adapter, realBiosData);
		biosVector.add(bios);
		if (biosDataHashMap != null) {
			biosDataHashMap.put(bios, realBiosData);
		}

		if (biosHeaderHashMap != null) {
			biosHeaderHashMap.put(bios, headerBios);
		}

		if (biosImageHashMap != null) {
			biosImageHashMap.put(bios, image);
		}

		// Only common BIOS images are updated, and the checksum is recomputed only when that
		// update returns 0.
		if (bios.isCommonBIOSImage()) {
			int ret = bios.updateImage();
			if (ret == 0) {
				bios.computeChecksum(true);
			}
		}
	}

	private void populateFCodeImage(PCIHeader header, PCIData data) {
		PCIData imageFcode;
		imageFcode = data;

		int iSize = imageFcode.GetImageLength();

		realFcodeData = new byte[iSize];
		for (int i = 0; i < iSize; i++) {
			realFcodeData[i] = realFCBootcodeData[(header.getRawOffset() + i)];
		}

		fcode = new FCode(m_Adapter, realFcodeData);
		if (fcode.isCommonFcodeImage()) {
			if (fcode.validate() == 0) {
				if (fcode.updateImage() != 0) {
					MainEntryPoint.getService().warn("Unable to update FCode image", CallBackUtil.callBackTrace);
				}
			} else {
				MainEntryPoint.getService().warn("Unable to validate FCode image", CallBackUtil.callBackTrace);
			}
		}
	}

	private void polulateEFIImage(PCIHeader header, PCIData data) {
		PCIData imageEFI = null;

		imageEFI = data;

		int iSize = imageEFI.GetImageLength();

		realEFIData = new byte[iSize];
		for (int i = 0; i < iSize; i++) {
			realEFIData[i] = realFCBootcodeData[(header.getRawOffset() + i)];
		}

		efi = new EFI(m_Adapter, realEFIData);
		if (efi.isCommonEFIImage()) {
			if (efi.validate() == 0) {
				if (efi.updateImage() != 0) {
					MainEntryPoint.getService().warn("Unable to update EFI image", CallBackUtil.callBackTrace);
				}
			} else {
				MainEntryPoint.getService().warn("Unable to validate EFI image", CallBackUtil.callBackTrace);
			}
		}
	}

	@Override
	boolean getFileImageHeader(PCIHeader header, PCIData data, int start) {
		boolean status = false;
		PCIData image = data;

		if (realFCBootcodeData == null) {
			return status;
		}

		// The PCI data structure sits at the data offset read from the header, measured from the
		// start of that image.
		header.populateData(realFCBootcodeData, start);

		if (header.CompareSignature()) {

			int offset = header.GetDataOffset();

			image.populateData(realFCBootcodeData, start + offset);

			if (image.CompareSignature()) {
				status = true;
			} else {
				MainEntryPoint.getService().warn(" Failed to recognize data signature.", CallBackUtil.callBackTrace);
			}

		} else {
			MainEntryPoint.getService().warn(" Failed to recognize header signature.", CallBackUtil.callBackTrace);
		}

		// An image that is not BIOS, FCode or EFI still counts as recognized and the walk
		// continues past it. A later FCode or EFI image replaces an earlier one of the same kind.
		if (status) {
			if (image.IsBiosImage()) {
				pupulateBIOSImage(header, image);
			} else if (image.IsFcodeImage()) {
				headerFCode = header;
				imageFcode = image;
				populateFCodeImage(header, image);
			} else if (image.IsEfiImage()) {
				headerEFI = header;
				imageEFI = image;
				polulateEFIImage(header, image);
			}
		}
		return status;
	}

  /**
   * Copies the BIOS, FCode and EFI images back into the FC boot code data and
   * validates the images.
   */
	@Override
	public boolean syncImages() {
		PCIHeader header = null;
		byte[] data = null;

		// Each edited image is written back at its original raw offset. An image missing its
		// header or data is skipped without any error being reported.
		if (biosVector.size() > 0) {
			for (int i = 0; i < biosVector.size(); i++) {
				BIOS bios = (BIOS) biosVector.elementAt(i);
				header = (PCIHeader) biosHeaderHashMap.get(bios);
				data = (byte[]) biosDataHashMap.get(bios);

				boolean bError = false;
				int iOffset = 0;
				int iLength = 0;

				if (header != null) {
					iOffset = header.getRawOffset();
				} else {
					bError = true;
				}

				if (data != null) {
					iLength = data.length;
				} else {
					bError = true;
				}

				if (!bError) {
					GeneralUtils.ArrayCopy(data, 0, realFCBootcodeData, iOffset, iLength);
				}
			}
		}

		if (fcode != null) {
			boolean bError = false;
			int iOffset = 0;
			int iLength = 0;

			if (headerFCode != null) {
				iOffset = headerFCode.getRawOffset();
			} else {
				bError = true;
			}

			if (realFcodeData != null) {
				iLength = realFcodeData.length;
			} else {
				bError = true;
			}

			if (!bError) {
				GeneralUtils.ArrayCopy(realFcodeData, 0, realFCBootcodeData, iOffset, iLength);
			}
		}

		if (efi != null) {
			boolean bError = false;
			int iOffset = 0;
			int iLength = 0;

			if (headerEFI != null) {
				iOffset = headerEFI.getRawOffset();
			} else {
				bError = true;
			}

			if (realEFIData != null) {
				iLength = realEFIData.length;
			} else {
				bError = true;
			}

			if (!bError) {
				GeneralUtils.ArrayCopy(realEFIData, 0, realFCBootcodeData, iOffset, iLength);
			}
		}

		// The result depends only on validation, not on whether the copies took place.
		return validateImages();
	}

  /**
   * Returns the FC boot code data.
   **/
	public byte[] getRealFCBootCodeData() {
		return realFCBootcodeData;
	}

  /**
   * This overrides the default parent class method and also clears the FC
   * boot code data.
   */
	@Override
	public void clearBuffers() {

		// The boot code is released before the parent buffers.
		realFCBootcodeData = null;
		super.clearBuffers();
	}

  /**
   * run test method
   */
	private int runTest() {
		boolean bResult = validateImages();
		if (bResult == false) {
			System.out.println("The Image Validation Failed!");
			return -1;
		} else {
			System.out.println("The Image Validation Passed!");
		}
		return 0;
	}
}
