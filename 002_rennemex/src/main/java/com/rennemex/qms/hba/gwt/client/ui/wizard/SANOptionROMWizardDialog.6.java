package com.rennemex.qms.hba.gwt.client.ui.wizard;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.DockPanel;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMData;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMRequest;
import com.rennemex.qms.hba.gwt.client.ui.CNAOptionROMFile;
import com.rennemex.qms.hba.gwt.client.ui.ComparableCheckBox;
import com.rennemex.qms.hba.gwt.client.ui.EthernetOptionROMFile;
import com.rennemex.qms.hba.gwt.client.ui.HildaCNAOptionROMFile;
import com.rennemex.qms.hba.gwt.client.ui.HildaEthernetOptionROMFile;
import com.rennemex.qms.hba.gwt.client.ui.OptionROMFile;
import com.rennemex.qms.hba.gwt.client.ui.P3PCNAOptionROMFile;
import com.rennemex.qms.hba.gwt.client.ui.P3PEthernetOptionROMFile;
import com.rennemex.qms.hba.gwt.client.ui.ProgressPanel;
import com.rennemex.qms.hba.gwt.client.ui.QSortableTableV2;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import gwtupload.client.IUploadStatus;
import gwtupload.client.IUploader;
import gwtupload.client.SingleUploader;
import java.util.HashMap;
import java.util.Map;

/**
 * This is the Option ROM Flash Wizard.
 */
public class SANOptionROMWizardDialog extends WizardBaseVPanel {


	private FlashWizardAdapter wizardAdapter = null;


	// Map to hold the selected file name for the particular mac in the table
	private Map<FlashWizardAdapter, String> m_SelectedImageFileHashMap = new HashMap<FlashWizardAdapter, String>();
	//Map to hold the selected full file name for the particular mac in the table
	private Map<FlashWizardAdapter, String> m_SelectedFullFileHashMap = new HashMap<FlashWizardAdapter, String>();
	//Map to hold Image bytes for the particular mac within its table
	private Map<FlashWizardAdapter, byte[]> m_SelectedImageFileByteHashMap = new HashMap<FlashWizardAdapter, byte[]>();

	private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();


	private boolean m_fileUploading = false;
	ProgressPanel m_ProgressPanel = new ProgressPanel();

	/**
	 * This is the User Interface used for Option ROM Flash Wizard
	 */
	public class ConfigWizardFileSelectionPanel extends VerticalPanel implements WizardClickLocationInterface, WizardCancel {

		QSortableTableV2 m_FileTable = new QSortableTableV2(this);

		private DialogBox m_UploadDialogBox = null;

		private String m_OrigFileName = null;

		private String m_OptionROMName = null;
		/**
		 * This is the upload handler for the flash file.
		 */
		private IUploader.OnFinishUploaderHandler onFinishFlashUploaderHandler = new IUploader.OnFinishUploaderHandler() {
			public void onFinish(IUploader uploader) {
				if (uploader.getStatus() == IUploadStatus.Status.SUCCESS) {
					m_ProgressPanel.setVisible(true);
					m_UploadDialogBox.hide();
					IUploader.UploadedInfo info = uploader.getServerInfo();

					// Response is "<original file name>;<temporary file name>"
					String msg = info.message;
					if (msg != null) {
						// The server reply must contain a ';'. The original name is the text
						// before the first ';' and the temporary name is everything after it, so
						// "a.bin;up123.tmp" gives "a.bin" and "up123.tmp".
						String origFileName = msg.substring(0, msg.indexOf(";"));
						String tempFileName = msg.substring(msg.indexOf(";") + 1, msg.length());
						m_OptionROMName = tempFileName;
						m_OrigFileName = origFileName;
						// The temporary name is stored under the adapter currently held in
						// wizardAdapter, not under one tied to this upload, so that field must be
						// set before the upload finishes.
						m_SelectedFullFileHashMap.put(wizardAdapter, tempFileName);
						// The progress panel stays visible here, and m_fileUploading stays true,
						// until the size callback runs.
						MainEntryPoint.getService().getFileUploadSize(tempFileName,
								callbackGetFlashFileUploadSize);
					}
					else {
						m_fileUploading = false;
						Window.alert("Invalid upload response, try again later.");
						// The panel's visibility follows m_fileUploading, which is false at this
						// point.
						m_ProgressPanel.setVisible(SANOptionROMWizardDialog.this.m_fileUploading);    // disable and reset the progress panel animation
					}

					// Resetting only after a successful upload lets the same uploader accept
					// another file.
					uploader.reset();

				} else {
					// Any status other than SUCCESS ends the upload state and hides the progress
					// panel.
					m_fileUploading = false;
					m_ProgressPanel.setVisible(SANOptionROMWizardDialog.this.m_fileUploading);    // disable and reset the progress panel animation

				}
			}
		};

		/**
		 * This is called when the user adapter has been selected for Flash Update.
		 * This brings up the file selection to select the file.
		 */
		void updateOptionROM_Continue() {

			m_UploadDialogBox = new DialogBox();
			m_UploadDialogBox.setStyleName("gwtsolutions-FlexTable");
			m_UploadDialogBox.setText("File upload");

			DockPanel uploadPanel = new DockPanel();
			m_UploadDialogBox.add(uploadPanel);

			SingleUploader defaultUploader;
			defaultUploader = new SingleUploader();
			// The timeout is set through a static method, so it applies to every SingleUploader;
			// 240000 ms is 4 minutes.
			SingleUploader.setUploadTimeout(240000);	// 4 min time for slow connection.


			defaultUploader.addOnFinishUploadHandler(onFinishFlashUploaderHandler);
			defaultUploader.setServletPath(MainEntryPoint.appName + "/com.rennemex.qms.hba.gwt.Main/RenneMexUpload2Servlet");

			SANsurferButton cancelButton = new SANsurferButton("Cancel");
			cancelButton.addClickHandler ( new ClickHandler() {
				public void onClick(ClickEvent event) {
					canceljButton_actionPerformed();
					// The dialog is hidden first; then the upload state and the progress panel are
					// reset together.
					m_fileUploading = false;
					m_ProgressPanel.setVisible(SANOptionROMWizardDialog.this.m_fileUploading);    // disable and reset the progress panel animation

				}});
			uploadPanel.add(cancelButton, DockPanel.SOUTH);

			uploadPanel.add(defaultUploader, DockPanel.CENTER);

			uploadPanel.setCellHorizontalAlignment(cancelButton, HasHorizontalAlignment.ALIGN_RIGHT);

			m_UploadDialogBox.setGlassEnabled(true);
			m_UploadDialogBox.center();

			// The flag is raised only after the dialog is shown. Cancel and failed uploads lower
			// it again.
			m_fileUploading = true;
		}

		/**
		 * User clicked cancel on the file selection.
		 */
		void canceljButton_actionPerformed() {
			m_UploadDialogBox.hide();
		}

		/**
		 * Validates the image for the FC or NIC request of the adapter.
		 * @param data - binary image
		 * @param flashWizardHandler - adapter in question
		 * @param type - 0 shows alerts on failure
		 * @return - true if OK.
		 */
		public boolean validateImage(byte[] data, FlashWizardAdapter flashWizardHandler, int type) {

			// FC is checked before NIC. A handler that is neither skips validation and counts as
			// valid.
			if (flashWizardHandler.isFCRequest() == true) {
				return validateImageFC(data, flashWizardHandler, type);
			}
			else if (flashWizardHandler.isNICRequest() == true) {
				return validateImageNIC(data, flashWizardHandler, type);
			}	
			return true;
		}
		
		
		private void setFCOptionROMData(FlashWizardAdapter flashWizardHandler, 
				OptionROMData optdata, OptionROMRequest optionROM, OptionROMFile optionRomEthernet, OptionROMFile optionRom) {
			
			((FCRequestMapper) flashWizardHandler.getRequestMapper()).setOptionROMData(optdata);
			((FCRequestMapper) flashWizardHandler.getRequestMapper()).setRequest(optionROM);
			((FCRequestMapper) flashWizardHandler.getRequestMapper()).setEthernetOptionROMFile(optionRomEthernet);
			((FCRequestMapper) flashWizardHandler.getRequestMapper()).setFCOptionROMFile(optionRom);
		}
			
			
		
		private void cleanupFCData(OptionROMRequest optionROM) {
			if (optionROM != null) {
				if (optionROM.OptionROMData != null) {
					OptionROMData thisOne = optionROM.OptionROMData;
					OptionROMData next = thisOne.next;
					thisOne = null;

					while (next != null) {						
						thisOne = next;
						next = thisOne.next;
						thisOne = null;
					}
				}
				optionROM = null;
			}
			
		}
			
		public boolean validateImageFC(byte[] data, FlashWizardAdapter flashWizardHandler, int type) {

			FibreAdapter adapter = flashWizardHandler.getFibreAdapter();

			boolean bChecked 			 = true;
			boolean bValidImageEthernet  = true;
			OptionROMFile optionRomEthernet = null;
			boolean bSchultz 		= false;
			boolean bP3P 		    = false;
			boolean bHilda 			= false;
			boolean bHelga 			= false;

			// Send whole thing also to 1G mate
			byte[] ethFullBuffer = data;

			AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
			if (adapterSubSystemID != null) {

				if (adapterSubSystemID.isSchultzFcOEHBA() == true) {
					bSchultz = true;
				}
				if (adapterSubSystemID.isP3PFcOEHBA() == true) {
					bP3P = true;
				}
				// 32G FC-only adapters take the same Hilda path as Hilda FCoE adapters.
				if (adapterSubSystemID.isHildaFcOEHBA() == true || adapterSubSystemID.is32GFCOnlyHBA() == true) {
					bHilda = true;
				}
				if (adapterSubSystemID.isHelgaFCoEHBA() == true) {
					bHelga = true;
				}
			}

			OptionROMRequest optionROM = new OptionROMRequest();
			
			OptionROMFile optionRom;
			try {
				// Only one image family is built. When several flags are set, Schultz wins over
				// P3P, and P3P wins over Hilda. Other adapters get a plain OptionROMFile and no
				// Ethernet file.
				if (bSchultz) {
					optionRom = new CNAOptionROMFile(adapter, data);
					optionRomEthernet = new EthernetOptionROMFile(adapter, ethFullBuffer);
				}
				else
				    if (bP3P) {
				    	optionRom = new P3PCNAOptionROMFile(adapter, data);
				    	optionRomEthernet = new P3PEthernetOptionROMFile(adapter, ethFullBuffer, (P3PCNAOptionROMFile) optionRom);
				    }
				    else
					        if (bHilda) {
					            optionRom = new HildaCNAOptionROMFile(adapter, data);
					            optionRomEthernet = new HildaEthernetOptionROMFile(adapter, ethFullBuffer, (HildaCNAOptionROMFile) optionRom);
					        }
					        else {
					        	optionRom = new OptionROMFile(adapter, data);
					        }
			} catch (Exception ex) {
				return bChecked;
			}

			// Validate the Ethernet first for the Hybrid
			if (bSchultz || bP3P || bHilda) {
				if (optionRomEthernet != null) {
					bValidImageEthernet = optionRomEthernet.syncImages();
				}
				if (bValidImageEthernet == false) {
					// Alerts are shown only when type is 0; other callers get just the boolean.
					if (type == 0) {
						Window.alert ( HBAConstants.getString("IncorrectBIOSFileError"));
					}
					bChecked = false;
				}
			}

			//
			// No need to continue the FC wizard.        
			if (bChecked == false) {
				return bChecked;
			}

			try {
				// validateImages runs only after syncImages has succeeded.
				boolean bValidImage = optionRom.syncImages();
				MainEntryPoint.getService().warn("Sync Images:  " + bValidImage  + "." , CallBackUtil.callBackTrace);
				if (bValidImage == false) {
					if (type == 0) {
						Window.alert ( "Sync Images:  " + HBAConstants.getString("IncorrectBIOSFileError"));
					}
					bChecked = false;
				} else {
					bValidImage = optionRom.validateImages();
					MainEntryPoint.getService().warn("Base Valid:  " + bValidImage  + "." , CallBackUtil.callBackTrace);	
					if (bValidImage == false) {
						if (type == 0) {
							Window.alert ("Base Valid:  " +  HBAConstants.getString("IncorrectBIOSFileError"));
						}
						bChecked = false;		
					}
				}
			} catch (Exception ex) {
				// Any exception during sync or validation counts as an invalid image.
				bChecked = false;
				return bChecked;
			}
			//
			// No need to continue
			if (bChecked == false) {
				return bChecked;
			}

			int iOffset = 0;

			// Only supporting one OptionROM in chain now. 
			OptionROMData optdata = optionROM.OptionROMData = new OptionROMData();

			byte[] fullBuffer = optionRom.getRealData();

			if (fullBuffer != null) {

				//
				// Split the buffer up into the 64k pieces.
				int iBuffers = fullBuffer.length / (64 * 1024);

				optionROM.OptionROMData.iType = getRegionCode(adapter, bP3P, bHilda, bHelga);

				optionROM.iSize = fullBuffer.length;
				for (int i = 0; i < iBuffers; i++) {

					optdata.iSize = 64 * 1024;

					GeneralUtils.ArrayCopy(fullBuffer, iOffset, optdata.data,0, 64 * 1024);

					iOffset += (64 * 1024);

					// A new node is appended only between pieces, so the chain has exactly
					// iBuffers nodes and no empty tail.
					if (i + 1 != iBuffers) {

						optdata.next = new OptionROMData();

						optionROM.OptionROMData.iType = getRegionCode(adapter, bP3P, bHilda, bHelga);
						optdata = optdata.next;
					}
				}
			}
			
			// optdata now refers to the last node of the chain, not the head. The head is reached
			// through optionROM.OptionROMData.
			setFCOptionROMData(flashWizardHandler, optdata, optionROM, optionRomEthernet, optionRom);

			cleanupFCData(optionROM);
			
			//cleanup
			ethFullBuffer = null;
			fullBuffer = null;

			return bChecked;	
		}

		
		private int getRegionCode(Adapter adapter, boolean bP3P, boolean bHilda, boolean bHelga) {
			// If neither P3P nor Hilda is set, the code is 0xFF. P3P gives 0x74, or 0x97 when the
			// chip version is above 0x54 or the adapter is Helga. Hilda alone gives 0x97, and P3P
			// wins over Hilda.
			int regionCode = 255;
			
			if ( (!bP3P) && (!bHilda) ) {
				regionCode = 0xFF; 
			}
			else {
				if (bP3P) {
					regionCode = 0x74;

					// Without an adapter, the chip-version check is skipped and P3P keeps 0x74.
					if (adapter != null) {
						if (adapter.getChipVersion() > 0x54 || bHelga) {
							regionCode = 0x97;
						}
					}
				} else
					if (bHilda) {
						regionCode = 0x97;
					}
			}
			
			return regionCode;
		}
		
		private void setEthernetOptionROMData(FlashWizardAdapter flashWizardHandler, 
				com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMData optdata, com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMRequest optionROM, OptionROMFile optionRomEthernet) {
			
			((EthernetRequestMapper) flashWizardHandler.getRequestMapper()).setOptionROMData(optdata);
			((EthernetRequestMapper) flashWizardHandler.getRequestMapper()).setRequest(optionROM);
			((EthernetRequestMapper) flashWizardHandler.getRequestMapper()).setEthernetOptionROMFile(optionRomEthernet);
		}
			
		/**
		 * Checks the value of the File selected for adapters within the specific server node.
		 * @param data - binary image
		 * @return - true if OK.
		 */
		public boolean validateImageNIC(byte[] data, FlashWizardAdapter flashWizardHandler, int type) {

			EthernetAdapter adapter = flashWizardHandler.getEthernetAdapter();
			// Without an Ethernet adapter, an event at error level 3 is raised and the image is
			// rejected.
			if (adapter == null) {
				// 3 is the error event level
				MainEntryPoint.instance().updateApplicationEvents(HBAConstants.getString("FATAL_WIZARD_ERROR_RETRY"), 3);
				return false;				
			}
			
			boolean bChecked 			 = true;
			boolean bValidImageEthernet  = true;
			OptionROMFile optionRomEthernet = null;
			boolean bP3P 		    = false;
			boolean bHilda 			= false;
			boolean bHelga 			= false;

			// Send whole thing also to 1G mate
			byte[] ethFullBuffer = data;

			AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
			if (adapterSubSystemID != null) {

				if (adapterSubSystemID.isP3PFcOEHBA() == true) {
					bP3P = true;
				}
				if (adapterSubSystemID.isHildaFcOEHBA() == true) {
					bHilda = true;
				}
				if (adapterSubSystemID.isHelgaFCoEHBA() == true) {
					bHelga = true;
				}
			}

			com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMRequest optionROM = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMRequest();

			OptionROMFile optionRom;

			// The NIC path has no Schultz case; P3P wins over Hilda here as well.
			if (bP3P) {
				optionRom = new P3PCNAOptionROMFile(adapter, data);
				optionRomEthernet = new P3PEthernetOptionROMFile(adapter, ethFullBuffer, (P3PCNAOptionROMFile) optionRom);
			}
			else
				if (bHilda) {
					optionRom = new HildaCNAOptionROMFile(adapter, data);
					optionRomEthernet = new HildaEthernetOptionROMFile(adapter, ethFullBuffer, (HildaCNAOptionROMFile) optionRom);
				}
				else {
					optionRom = new OptionROMFile(adapter, data);
				}

			// Validate the Ethernet first for the Hybrid
			if (bP3P || bHilda) {
				if (optionRomEthernet != null) {
					bValidImageEthernet = optionRomEthernet.syncImages();
				}
				if (bValidImageEthernet == false) {
					bChecked = false;
				}
			}


			// On the NIC path the sync result is only logged. validateImages runs regardless, and
			// its result replaces it.
			boolean bValidImage = optionRom.syncImages();
			MainEntryPoint.getService().warn("Sync Images:  " + bValidImage  + "." , CallBackUtil.callBackTrace);

			bValidImage = optionRom.validateImages();

			int iOffset = 0;

			// Only supporting one OptionROM in chain now. 
			com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMData optdata = optionROM.OptionROMData = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMData();

			byte[] fullBuffer = optionRom.getRealData();

			if (fullBuffer != null) {

				//
				// Split the buffer up into the 64k pieces.
				int iBuffers = fullBuffer.length / (64 * 1024);

				optionROM.OptionROMData.iType = getRegionCode(adapter, bP3P, bHilda, bHelga);

				optionROM.iSize = fullBuffer.length;
				for (int i = 0; i < iBuffers; i++) {

					optdata.iSize = 64 * 1024;

					GeneralUtils.ArrayCopy(fullBuffer, iOffset, optdata.data,0, 64 * 1024);

					iOffset += (64 * 1024);

					if (i + 1 != iBuffers) {

						optdata.next = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMData();

						optionROM.OptionROMData.iType = getRegionCode(adapter, bP3P, bHilda, bHelga);
						optdata = optdata.next;
					}
				}
			} else {
				// With no real data, the request carries no chain. optdata is still the fresh node
				// created above.
				optionROM.OptionROMData = null;
			}

			// The mapper receives the request before the validity check below, so it is filled
			// even when the image is rejected.
			setEthernetOptionROMData(flashWizardHandler, optdata, optionROM, optionRomEthernet);

			// Either a base failure or an Ethernet failure rejects the image, and a single
			// "Ethernet" alert is shown when type is 0.
			if (bValidImage == false || bValidImageEthernet == false) {
				if (type == 0) {
					Window.alert ( "Ethernet : " + HBAConstants.getString("IncorrectBIOSFileError"));
				}
				bChecked = false;
			}

			ethFullBuffer = null;

			return bChecked;
		}

		/**
		 * Since we have unchecked the check box, we should not have any files specified.
		 * So we clear up the selected HashMap for the adapter.
		 * @param fwAdapter - Adapter in question
		 */
		private void clearImageFile(FlashWizardAdapter fwAdapter) {

			// A null adapter leaves the maps and the Next button unchanged.
			if (fwAdapter == null) {
				return;
			}			
			// Lets remove the file from our selected File HashMap
			if (m_SelectedImageFileHashMap.containsKey(fwAdapter)) {
				m_SelectedImageFileHashMap.remove(fwAdapter);
			}

			// Lets remove the full file from our selected File HashMap
			if (m_SelectedFullFileHashMap.containsKey(fwAdapter)) {
				m_SelectedFullFileHashMap.remove(fwAdapter);
			}
			// Lets remove the image
			if (m_SelectedImageFileByteHashMap.containsKey(fwAdapter)) {
				m_SelectedImageFileByteHashMap.remove(fwAdapter);
			}

			// Removing a file may leave no checked row, so the Next button is re-evaluated.
			checkNextButton();

		}

		/**
		 * Enables the Next button if any row is checked.  
		 * If all are clear, then disable it.
		 */
		private void checkNextButton() {

			boolean hasChecked = false;
			// Row 0 is the header. Column 6 holds the checkbox, and a checked but disabled box
			// does not enable Next.
			for (int i = 1; i < m_FileTable.getRowCount(); i++) {
				ComparableCheckBox checkbox = (ComparableCheckBox) m_FileTable.getWidget(i, 6);
				if (checkbox != null && checkbox.getValue() && checkbox.isEnabled()) {
					hasChecked = true;
					break;
				}
			}

			wizardPanel.getNextButton().setEnabled(hasChecked);

		}

		@Override
		public void enableNextButton(boolean bEnable) {
			wizardPanel.getNextButton().setEnabled(bEnable);
		}

		/**
		 * Finds the table row whose unique id column matches the adapter.
		 * @return - row number, or -1 if not found.
		 */
		private int findRowNumber(FlashWizardAdapter fwAdapter) {
			int row = -1;
			// A null or empty unique ID never matches a row and gives -1.
			String wwpn_mac = fwAdapter.getUniqueID();
			if (wwpn_mac != null && !wwpn_mac.isEmpty()) {
				for (int i = 0; m_FileTable != null && i < m_FileTable.getRowCount(); i++) {
					// Column 2 holds the unique ID, compared without regard to case. Row 0 is
					// scanned too.
					if (wwpn_mac.equalsIgnoreCase(m_FileTable.getText(i, 2))) {
						row = i;
						return row;
					}
				}
				return row;
			}
			return row;
		}
		
		@Override
		public void cancelOperation(FlashWizardAdapter fwAdapter) {
			
			if (fwAdapter == null) {
				return;
			}
			
			int rowToDeselect = findRowNumber(fwAdapter);
		
			// Only an adapter that has a row gets its column 4 cleared and its stored file data
			// dropped.
			if (rowToDeselect != -1) {
				// The file column is cleared before the maps, and clearImageFile then re-evaluates
				// Next.
				m_FileTable.setValue(rowToDeselect, 4, "" );
				
				clearImageFile(fwAdapter);
			}	
		}

	} 
}
