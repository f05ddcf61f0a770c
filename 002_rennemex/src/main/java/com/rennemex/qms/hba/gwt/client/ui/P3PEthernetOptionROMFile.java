/*
 * Splits an Ethernet option ROM buffer into its parts and writes edits back. init() parses the ILT
 * image from the start of the data and asks it for each component image. It then walks the chain
 * of PCI option ROM images inside the NIC bootcode, copying each PXE, FCode or EFI image into its
 * own working buffer and running that image's validate and update steps. Finally it copies the ILT
 * bytes into the bootcode after the last image. syncImages() copies the working buffers back at
 * their recorded offsets, syncs the iSCSI part and validates, so it relies on init() having run
 * first.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

public class P3PEthernetOptionROMFile extends EthernetOptionROMFile {
	/**
	 * When true, the constructor calls runTest() right after setup, which prints whether
	 * validateImages() passed.
	 */
	private static boolean				bTest				= false;

	/**
	 * These buffers are filled by init() from the ILT image builders. Each stays null until init()
	 * sees a valid image whose updateImage() returns true, and clearBuffers() sets them back to
	 * null.
	 */
	byte[]								realNicBootcodeData;

	byte[]								realCRBInitData;

	byte[]								realBootloaderData;

	byte[]								realPEGTuneData;

	byte[]								realMiniDumpTemplateData;

	byte[]								realResetSequenceData;

	byte[]								realSignatureData;

	P3PiSCSIOptionROMFile				iSCSIOptFile		= null;

	P3PCNAOptionROMFile					FCOptFile			= null;

	/**
	 * Set by init() and also stored in the inherited m_Image; syncImages() checks its isValid()
	 * only when it is non-null.
	 */
	P3PILTImage							image;

	/**
	 * CNAOptFile is kept as given and later serves getRealFCBootCodeData() and clearBuffers(); the
	 * iSCSI part is built over the same data buffer.
	 */
	public P3PEthernetOptionROMFile(Adapter adapter, byte[] data, P3PCNAOptionROMFile CNAOptFile) {
		super(adapter, data);
		iSCSIOptFile = new P3PiSCSIOptionROMFile(adapter, data, image);
		FCOptFile = CNAOptFile;

		if (bTest) {
			runTest();
		}
	}

	@Override
	public void init() {
		byte[] iltdata = null;
		// The ILT image is read from offset zero of the whole buffer.
		image = new P3PILTImage(m_Adapter, m_Data, 0);
		m_Image = image;
		if (image.isValid()) {
			FLTDS fltds = new FLTDS();

			/*
			 * If there is P3PILTImage then populate the binary file data with
			 * the edit.
			 */
			if (image.updateImage()) {
				iltdata = image.buildILTImage();
				realBootloaderData = image.buildBootLoaderImage();
				realNicBootcodeData = image.buildNicBootCodeImage();
				realCRBInitData = image.buildCRBInitImage();
				realPEGTuneData = image.buildPEGTuneImage();
				realMiniDumpTemplateData = image.buildMiniDumpTemplateImage();
				realResetSequenceData = image.buildResetSequenceImage();
				realSignatureData = image.buildSignatureImage();

				if (realNicBootcodeData != null) {
					int iMode = 0;
					int iStart = 0;

					PCIHeader pciheader = new PCIHeader();
					PCIData pciimage = new PCIData();

					// Both fields now name the same array, so the later ILT copy and every
					// syncImages() write land in the NIC bootcode buffer.
					realBootcodeData = realNicBootcodeData; // no need to
					// duplicate
					// memory

					GetNicFileImageHeader(pciheader, pciimage, iStart);
					pciimage.PrintDataStructure(iMode);
					iMode++;

					// Each next header sits at the previous start plus that image's length: images
					// of 0x8000 and 0x10000 bytes put the third header at 0x18000. The walk stops
					// at the image flagged as last, or at the first header whose signatures fail.
					while (!pciimage.IsLastImage()) {
						int iCombo = pciimage.GetImageLength();
						iStart += iCombo;
						pciheader = new PCIHeader();
						pciimage = new PCIData();
						if (!GetNicFileImageHeader(pciheader, pciimage, iStart))
							break;
						pciimage.PrintDataStructure(iMode);
						iMode++;
					}
				}
				/*
				 * Don't care about spaces used by unused images. All images
				 * will have to be in real data files before the ILT and meta
				 * data. So use realBootCode0Data for the length and account for
				 * each and every image and the Metadata.
				 */

				if (realNicBootcodeData != null) {
					// The whole ILT byte array is the metadata, so its full length must fit after
					// the last image and the FLTDS-sized gap.
					populateMetaDataImages(iltdata, iltdata.length, fltds);
				}
			}
		}
	}

	/**
	 * This places the ILT metadata right after the last parsed image plus an FLTDS-sized gap. It
	 * uses the highest raw offset seen, and the length of the image at that offset. It returns
	 * true even when it only warns.
	 */
	public boolean populateMetaDataImages(byte[] metadata, int metaLength, FLTDS fltds) {
		// Of all present images, the one with the largest raw offset decides where the metadata
		// starts. An image whose offset equals the current maximum replaces the length, and one
		// with a smaller offset changes nothing. Example: PXE slot 0 at 0x0 with length 0x8000 and
		// EFI at 0x8000 with length 0x4000 give 0x8000 + 0x4000 = 0xC000, so with an FLTDS size of
		// S the copy starts at 0xC000 + S.
		int iOffset = 0;
		int iLength = 0;

		if (pxe[0] != null) {
			if (iOffset < headerPXE[0].getRawOffset()) {
				iOffset = headerPXE[0].getRawOffset();
			}
			if (iOffset == headerPXE[0].getRawOffset()) {
				iLength = realPXEData0.length;
			}
		}

		if (pxe[1] != null) {
			if (iOffset < headerPXE[1].getRawOffset()) {
				iOffset = headerPXE[1].getRawOffset();
			}
			if (iOffset == headerPXE[1].getRawOffset()) {
				iLength = realPXEData1.length;
			}
		}

		if (pxe[2] != null) {
			if (iOffset < headerPXE[2].getRawOffset()) {
				iOffset = headerPXE[2].getRawOffset();
			}
			if (iOffset == headerPXE[2].getRawOffset()) {
				iLength = realPXEData2.length;
			}
		}

		if (pxe[3] != null) {
			if (iOffset < headerPXE[3].getRawOffset()) {
				iOffset = headerPXE[3].getRawOffset();
			}
			if (iOffset == headerPXE[3].getRawOffset()) {
				iLength = realPXEData3.length;
			}
		}

		if (pxe[4] != null) {
			if (iOffset < headerPXE[4].getRawOffset()) {
				iOffset = headerPXE[4].getRawOffset();
			}
			if (iOffset == headerPXE[4].getRawOffset()) {
				iLength = realPXEData4.length;
			}
		}

		if (pxe[5] != null) {
			if (iOffset < headerPXE[5].getRawOffset()) {
				iOffset = headerPXE[5].getRawOffset();
			}
			if (iOffset == headerPXE[5].getRawOffset()) {
				iLength = realPXEData5.length;
			}
		}

		if (pxe[6] != null) {
			if (iOffset < headerPXE[6].getRawOffset()) {
				iOffset = headerPXE[6].getRawOffset();
			}
			if (iOffset == headerPXE[6].getRawOffset()) {
				iLength = realPXEData6.length;
			}
		}

		if (pxe[7] != null) {
			if (iOffset < headerPXE[7].getRawOffset()) {
				iOffset = headerPXE[7].getRawOffset();
			}
			if (iOffset == headerPXE[7].getRawOffset()) {
				iLength = realPXEData7.length;
			}
		}

		// FCode and EFI are checked after the eight PXE slots, so when offsets are equal their
		// length wins.
		if (fcode != null) {
			if (iOffset < headerFCode.getRawOffset()) {
				iOffset = headerFCode.getRawOffset();
			}
			if (iOffset == headerFCode.getRawOffset()) {
				iLength = realFcodeData.length;
			}
		}

		if (efi != null) {
			if (iOffset < headerEFI.getRawOffset()) {
				iOffset = headerEFI.getRawOffset();
			}
			if (iOffset == headerEFI.getRawOffset()) {
				iLength = realEFIData.length;
			}
		}

		// Requires realBootcodeData to be set, since its length is read here; init() calls this
		// only after pointing it at the NIC bootcode. An oversized result only warns and leaves
		// the buffer unchanged.
		if ((iOffset + iLength + fltds.getSize() + metaLength) > realBootcodeData.length) {
			MainEntryPoint.getService().warn(
					"Unable to add ILT at the end of Ethernet bootcode, too large.", CallBackUtil.callBackTrace);
		} else {

			if (realBootcodeData != null) {
				GeneralUtils.ArrayCopy(metadata, 0, realBootcodeData, iOffset + iLength + fltds.getSize(),
						metaLength);
			} else {
				MainEntryPoint.getService().warn(
						"Unable to add ILT at the end of the Ethernet bootcode, no bootcode.",
						CallBackUtil.callBackTrace);
			}
		}

		return true;
	}

	/**
	 * Reads one PCI option ROM header at start, and its data structure at start plus the header's
	 * data offset; both signatures must match for a true result. On success the image is copied
	 * out of the NIC bootcode into a buffer sized by the data structure's image length and handed
	 * to the handler for its type. Validation or update failures only warn and do not change the
	 * result.
	 */
	boolean GetNicFileImageHeader(PCIHeader header, PCIData data, int start) {
		boolean status = false;

		header.populateData(realNicBootcodeData, start);

		if (header.CompareSignature() == true) {
			int offset = header.GetDataOffset();
			data.populateData(realNicBootcodeData, start + offset);
			if (data.CompareSignature() == true)
				status = true;
			else
				System.out.println("Failed to recognize data signature\n");
		} else
			System.out.println("Failed to recognize header signature\n");

		if (status) {
			if (data.IsPXEImage()) {
				// PXE images fill slots in arrival order through pxeIndex, which moves up after
				// each one and is reset to 0 only by syncImages(). Slot n always pairs
				// headerPXE[n], imagePXE[n], realPXEDatan and pxe[n].
				headerPXE[pxeIndex] = header;
				imagePXE[pxeIndex] = data;

				int iSize = data.GetImageLength();
				if (pxeIndex == 0)
					realPXEData0 = new byte[iSize];
				else if (pxeIndex == 1)
					realPXEData1 = new byte[iSize];
				else if (pxeIndex == 2)
					realPXEData2 = new byte[iSize];
				else if (pxeIndex == 3)
					realPXEData3 = new byte[iSize];
				else if (pxeIndex == 4)
					realPXEData4 = new byte[iSize];
				else if (pxeIndex == 5)
					realPXEData5 = new byte[iSize];
				else if (pxeIndex == 6)
					realPXEData6 = new byte[iSize];
				else if (pxeIndex == 7)
					realPXEData7 = new byte[iSize];

				// The iSize bytes are taken from the header's raw offset, not from start.
				for (int i = 0; i < iSize; i++) {
					if (pxeIndex == 0)
						realPXEData0[i] = realNicBootcodeData[header.getRawOffset() + i];
					else if (pxeIndex == 1)
						realPXEData1[i] = realNicBootcodeData[header.getRawOffset() + i];
					else if (pxeIndex == 2)
						realPXEData2[i] = realNicBootcodeData[header.getRawOffset() + i];
					else if (pxeIndex == 3)
						realPXEData3[i] = realNicBootcodeData[header.getRawOffset() + i];
					else if (pxeIndex == 4)
						realPXEData4[i] = realNicBootcodeData[header.getRawOffset() + i];
					else if (pxeIndex == 5)
						realPXEData5[i] = realNicBootcodeData[header.getRawOffset() + i];
					else if (pxeIndex == 6)
						realPXEData6[i] = realNicBootcodeData[header.getRawOffset() + i];
					else if (pxeIndex == 7)
						realPXEData7[i] = realNicBootcodeData[header.getRawOffset() + i];
				}

				if (pxeIndex == 0)
					pxe[pxeIndex] = new PXE(m_Adapter, realPXEData0, headerPXE[pxeIndex].GetDataOffset());
				else if (pxeIndex == 1)
					pxe[pxeIndex] = new PXE(m_Adapter, realPXEData1, headerPXE[pxeIndex].GetDataOffset());
				else if (pxeIndex == 2)
					pxe[pxeIndex] = new PXE(m_Adapter, realPXEData2, headerPXE[pxeIndex].GetDataOffset());
				else if (pxeIndex == 3)
					pxe[pxeIndex] = new PXE(m_Adapter, realPXEData3, headerPXE[pxeIndex].GetDataOffset());
				else if (pxeIndex == 4)
					pxe[pxeIndex] = new PXE(m_Adapter, realPXEData4, headerPXE[pxeIndex].GetDataOffset());
				else if (pxeIndex == 5)
					pxe[pxeIndex] = new PXE(m_Adapter, realPXEData5, headerPXE[pxeIndex].GetDataOffset());
				else if (pxeIndex == 6)
					pxe[pxeIndex] = new PXE(m_Adapter, realPXEData6, headerPXE[pxeIndex].GetDataOffset());
				else if (pxeIndex == 7)
					pxe[pxeIndex] = new PXE(m_Adapter, realPXEData7, headerPXE[pxeIndex].GetDataOffset());

				// A validate() result of 0 means accepted; only then is updateImage() run, and any
				// nonzero result from it counts as a failure.
				if (pxe[pxeIndex].validate() == 0) {
					if (pxe[pxeIndex].updateImage() != 0) {
						MainEntryPoint.getService().warn(
								"Unable to update PXE image:  " + pxeIndex + ".",
								CallBackUtil.callBackTrace);
					}
				} else {
					MainEntryPoint.getService().warn(
							"Unable to validate PXE image:  " + pxeIndex + ".",
							CallBackUtil.callBackTrace);
				}

				pxeIndex++;
			} else if (data.IsFcodeImage()) {
				// There is a single FCode slot, so a second FCode image in the chain replaces the
				// first.
				headerFCode = header;
				imageFcode = data;

				int iSize = data.GetImageLength();
				realFcodeData = new byte[iSize];

				for (int i = 0; i < iSize; i++) {
					realFcodeData[i] = realNicBootcodeData[header.getRawOffset() + i];
				}

				fcode = new FCode(m_Adapter, realFcodeData, true);
				// Validation and update run only for images that report themselves as common
				// FCode; other FCode images are still kept and later written back by syncImages().
				if (fcode.isCommonFcodeImage()) {
					if (fcode.validate() == 0) {
						if (fcode.updateImage() != 0) {
							MainEntryPoint.getService().warn("Unable to update FCode image",
									CallBackUtil.callBackTrace);
						}
					} else {
						MainEntryPoint.getService().warn("Unable to validate FCode image",
								CallBackUtil.callBackTrace);
					}
				}
			} else if (data.IsEfiImage()) {
				// As with FCode, there is one slot, and a later EFI image replaces an earlier one.
				headerEFI = header;
				imageEFI = data;

				int iSize = data.GetImageLength();
				realEFIData = new byte[iSize];

				for (int i = 0; i < iSize; i++) {
					realEFIData[i] = realNicBootcodeData[header.getRawOffset() + i];
				}

				efi = new EFI(m_Adapter, realEFIData, true);
				if (efi.isCommonEFIImage()) {
					if (efi.validate() == 0) {
						if (efi.updateImage() != 0) {
							MainEntryPoint.getService().warn("Unable to update EFI image",
									CallBackUtil.callBackTrace);
						}
					} else {
						MainEntryPoint.getService().warn("Unable to validate EFI image",
								CallBackUtil.callBackTrace);
					}
				}
			}
		}

		return status;
	}

	/**
	 * Writes every present working buffer back into the NIC bootcode at its header's raw offset.
	 * The result is true only if the iSCSI part syncs and validateImages() passes, and, when an
	 * ILT image exists, that image is still valid. syncClearBuffers() runs on every path, after
	 * the result is computed.
	 */
	@Override
	public boolean syncImages() {
		boolean bStatus;

	    if (getRealNicBootCodeData() != null) {
	        int iOffset;
	        int iLength;

	        /*
			 * Copy the PXE images from their realXXXX data to the realBootcode
			 * data.
			 */
	        if (pxe[0] != null) {
	            iOffset = headerPXE[0].getRawOffset();
	            iLength = realPXEData0.length;
	            GeneralUtils.ArrayCopy(realPXEData0, 0, realNicBootcodeData, iOffset, iLength);
	        }
	        if (pxe[1] != null) {
	            iOffset = headerPXE[1].getRawOffset();
	            iLength = realPXEData1.length;
	            GeneralUtils.ArrayCopy(realPXEData1, 0, realNicBootcodeData, iOffset, iLength);
	        }
	        if (pxe[2] != null) {
	            iOffset = headerPXE[2].getRawOffset();
	            iLength = realPXEData2.length;
	            GeneralUtils.ArrayCopy(realPXEData2, 0, realNicBootcodeData, iOffset, iLength);
	        }
	        if (pxe[3] != null) {
	            iOffset = headerPXE[3].getRawOffset();
	            iLength = realPXEData3.length;
				GeneralUtils.ArrayCopy(realPXEData3, 0, realNicBootcodeData, iOffset, iLength);
	        }
	        if (pxe[4] != null) {
	            iOffset = headerPXE[4].getRawOffset();
	            iLength = realPXEData4.length;
	            GeneralUtils.ArrayCopy(realPXEData4, 0, realNicBootcodeData, iOffset, iLength);
	        }
	        if (pxe[5] != null) {
	            iOffset = headerPXE[5].getRawOffset();
	            iLength = realPXEData5.length;
	            GeneralUtils.ArrayCopy(realPXEData5, 0, realNicBootcodeData, iOffset, iLength);
	        }
	        if (pxe[6] != null) {
	            iOffset = headerPXE[6].getRawOffset();
	            iLength = realPXEData6.length;
	            GeneralUtils.ArrayCopy(realPXEData6, 0, realNicBootcodeData, iOffset, iLength);
	        }
	        if (pxe[7] != null) {
	            iOffset = headerPXE[7].getRawOffset();
	            iLength = realPXEData7.length;
	            GeneralUtils.ArrayCopy(realPXEData7, 0, realNicBootcodeData, iOffset, iLength);
	        }
	        /*
			 * Copy the FCode image from its realXXXX data to the realBootcode
			 * data.
			 */
	        if (fcode != null) {
	            iOffset = headerFCode.getRawOffset();
	            iLength = realFcodeData.length;
				GeneralUtils.ArrayCopy(realFcodeData, 0, realNicBootcodeData, iOffset, iLength);
	        }
	        /*
			 * Copy the EFI image from its realXXXX data to the realBootcode
			 * data.
			 */
	        if (efi != null) {
	            iOffset = headerEFI.getRawOffset();
	            iLength = realEFIData.length;
				GeneralUtils.ArrayCopy(realEFIData, 0, realNicBootcodeData, iOffset, iLength);
	        }

	        // Resetting here lets a later parse refill the PXE slots from 0 instead of continuing
	        // past the last slot used.
	        pxeIndex = 0;
	    }

		// Runs even when there is no NIC bootcode, so the iSCSI part is always synced.
		bStatus = iSCSIOptFile.syncImages();
		if (bStatus) {
			if (image != null) {
				bStatus = validateImages() && image.isValid();
			} else
				bStatus = validateImages();
		}
		syncClearBuffers();
		return bStatus;
	}

	public byte[ ] getRealCRBInitData() {
		return realCRBInitData;
	}

	public byte[ ] getRealBootLoaderData() {
		return realBootloaderData;
	}

	public byte[ ] getRealMiniDumpTemplateData() {
		return realMiniDumpTemplateData;
	}

	public byte[ ] getRealResetSequenceData() {
		return realResetSequenceData;
	}

	public byte[ ] getRealPEGTuneData() {
		return realPEGTuneData;
	}

	public byte[ ] getRealSignatureData() {
		return realSignatureData;
	}

	/**
	 * Once init() has parsed the bootcode, this returns the same array as
	 * getRealNicBootCodeData(), because the two fields are aliased.
	 */
	public byte[ ] getRealBootCode0Data() {
		return realBootcodeData;
	}

	public byte[ ] getRealNicBootCodeData() {
		return realNicBootcodeData;
	}

	public byte[ ] getRealiSCSIBootCodeData() {
		return iSCSIOptFile.getRealiSCSIBootCodeData();
	}

	/**
	 * Relies on a non-null CNA file having been passed to the constructor.
	 */
	public byte[ ] getRealFCBootCodeData() {
		return FCOptFile.getRealFCBootCodeData();
	}

	/**
	 * Always null for this file type, so callers must handle a missing MPI buffer.
	 */
	@Override
	public byte[ ] getRealMPIData() {
		return null;
	}

	/**
	 * Always null, so callers must handle a missing EDC buffer.
	 */
	@Override
	public byte[ ] realEDCData() {
		return null;
	}

	/**
	 * Drops the component buffers, then the buffers of the iSCSI and CNA parts, then the inherited
	 * ones. Getters for the fields nulled here return null until init() fills them again.
	 */
	@Override
	public void clearBuffers() {
		realNicBootcodeData = null;
		realCRBInitData = null;
		realBootloaderData = null;
		realPEGTuneData = null;
		realMiniDumpTemplateData = null;
		realResetSequenceData = null;
		realSignatureData = null;

		if (iSCSIOptFile != null) {
			iSCSIOptFile.clearBuffers();
		}

		if (FCOptFile != null) {
			FCOptFile.clearBuffers();
		}

		super.clearBuffers();
	}

	/**
	 * Clears only the iSCSI part and leaves the Ethernet and CNA buffers intact.
	 */
	public void cleariSCSIBuffers() {
		if (iSCSIOptFile != null) {
			iSCSIOptFile.clearBuffers();
		}
	}

	/**
	 * Returns -1 when validateImages() fails and 0 otherwise; the constructor ignores the value.
	 */
	private int runTest() {
		if (validateImages() == false) {
			System.out.println("The Image Validation Failed!");
			return -1;
		} else
			System.out.println("The Image Validation Passed!");
		return 0;
	}

}
