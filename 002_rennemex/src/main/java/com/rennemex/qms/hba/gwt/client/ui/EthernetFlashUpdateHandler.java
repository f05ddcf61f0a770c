/*
 * Runs the Ethernet and CNA option ROM flash update for one adapter panel, plus minidump capture
 * and saving and restoring NIC parameters through files. A finished upload triggers an RPC for the
 * file size, then repeated RPCs that pull the file bytes into the panel's buffer. The image is
 * parsed into option ROM file objects chosen by the adapter's subsystem IDs and split into a
 * linked chain of 64K blocks. After a version popup, continueAfterVersionCheck builds a tracker
 * and an issue-request, asks for a reset choice or a password, and callbackSetOptionROMEx reports
 * the result. State is shared through the panel's fields, the optionROM request, the stored
 * issue-request objects, the reset flags and the paused-alarm collections, and assignOwner must
 * run before any upload finishes.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.ConnectionManager;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.FlashUpdateOwner;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.PauseAlarm;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.FlashSequence;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.MiniDumpRequest;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMData;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMRequest;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PSequenceNumbers;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.SetPortParametersRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Status;
import com.rennemex.qms.hba.gwt.client.ui.events.AuditLogUtilities;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;
import com.rennemex.qms.hba.gwt.client.util.Utilities;

import gwtupload.client.IUploadStatus;
import gwtupload.client.IUploader;
import gwtupload.client.SingleUploader;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class EthernetFlashUpdateHandler implements FlashUpdateHandler, PauseAlarm {

  SetOptionROMExIssueRequest						m_OptExIR = null;
  /**
   * Issue-request objects for the CNA families, assigned in continueAfterVersionCheck.
   * callbackSetOptionROMEx checks the P3P one first, so whichever is non-null decides which
   * tracker and request the result is matched against.
   */
  SetP3POptionROMExIssueRequest					m_P3POptExIR = null;
  SetHildaOptionROMExIssueRequest				m_HildaOptExIR = null;
  
  /**
   * flashOwner is set only through assignOwner. The upload handlers and callbacks use it without a
   * null check.
   */
  FlashUpdatePanel 							flashUpdatePanel = null; // Parent
  FlashUpdateOwner 							flashOwner = null;  
  /**
   * Holds this instance so that popups created inside anonymous callbacks can be handed the outer
   * handler.
   */
  EthernetFlashUpdateHandler 				handler = null;
  
  /**
   * Request built fresh for each uploaded image in callbackGetFlashFileUploadData. It is filled by
   * CopyTimer, completed in continueAfterVersionCheck and sent by the issue-request objects.
   */
  OptionROMRequest 							optionROM = null;
  /**
   * Reset flags copied into iReserved of the final flash request. Bit 0 chooses between the two
   * completion messages, and the no-reset path stores the adapter number shifted left by one.
   */
  private int								reset = 0;
  private String minidumpFileName			= null;
  /**
   * Time stamp pattern for minidump file names, giving month, day and two-digit year, an
   * underscore, then hours, minutes and seconds.
   */
  private DateTimeFormat m_DateFormatter	= DateTimeFormat.getFormat("MMddyy_HHmmss");
  
  /**
   * Chip version read once in the constructor. It stays 0 for adapters that are neither Fibre nor
   * Ethernet, and CopyTimer compares it when choosing block types for P3P images.
   */
  int m_ChipRevision						= 0;
  /**
   * Set when a final request comes back with -3. The next checkPassword shows the dialog's warning
   * label once and clears the flag.
   */
  boolean invalidPassword					= false;
  
  /**
   * Hosts whose alarms arrived during a flash, keyed by host name so each host is queued at most
   * once. flushPausedAlarms later offers each of them a refresh.
   */
  public Map<String, Host> pausedAlarms		= new HashMap<String, Host>();
  /**
   * Every host registered by registerPauseAlarmClients, kept so that deregisterPauseAlarmClients
   * can undo the registration.
   */
  public List<Host> pauseAlarmClients		= new ArrayList<Host>();
  
  /*
   * Public constructor
   */
  public EthernetFlashUpdateHandler(FlashUpdatePanel panel) {
    // The panel must already hold its adapter and host, because the constructor and every later
    // callback read them through this reference.
    flashUpdatePanel 				= panel;
    handler							= this;
    
    // Both adapter kinds report their chip version the same way, and any other adapter type leaves
    // the revision at 0.
    if (flashUpdatePanel.m_Adapter instanceof FibreAdapter) {
    	m_ChipRevision = flashUpdatePanel.m_Adapter.getChipVersion();
    }
    else if (flashUpdatePanel.m_Adapter instanceof EthernetAdapter) {
    	m_ChipRevision = flashUpdatePanel.m_Adapter.getChipVersion();
    }    
    
    // start with the progress panel hidden.
    flashUpdatePanel.showProgressPanel(false);
  }

  // Implement IFlashUpdateHandler interface
  
  // update Option ROM Steps

  public void handleOptionROMUpdate(SingleUploader defaultUploader) {  

    // The timeout is a static gwtupload setting, so it applies to every SingleUploader and not
    // just this one.
    SingleUploader.setUploadTimeout(240000);
    // Hands the uploader to onFinishFlashUploaderHandler, which starts the whole flash pipeline
    // once the file reaches the server.
    defaultUploader.addOnFinishUploadHandler(onFinishFlashUploaderHandler);
    // The servlet path is the application name followed by the module path of the upload servlet.
    defaultUploader.setServletPath(MainEntryPoint.appName + "/com.rennemex.qms.hba.gwt.Main/RenneMexUploadServlet");			
  }

  /**
   * Flash update uploader finish handler implementation
   */
  private IUploader.OnFinishUploaderHandler onFinishFlashUploaderHandler = new IUploader.OnFinishUploaderHandler() {
    // Runs when the upload ends. Only the SUCCESS status starts the flash pipeline, and any other
    // status leaves the panel unchanged.
    public void onFinish(IUploader uploader) {

      if (uploader.getStatus() == IUploadStatus.Status.SUCCESS) {
	        // The progress panel is shown and the upload dialog hidden before the RPC chain
	        // starts. The failure paths of the chain re-enable the panel afterwards.
	        flashUpdatePanel.showProgressPanel(true);
	    	flashUpdatePanel.m_UploadDialogBox.hide();
		    // Uses the owner's adapter rather than the panel's. The owner's step count is set from
		    // fixed values only for the P3P family, with a separate value when the adapter is also
		    // Helga.
		    AdapterSubSystemID adapterSubSystemID = 
		            AdapterSubSystemIDs.instance().findAdapterSubSystemID(flashOwner.getAdapter().getSubSystemDeviceID(), flashOwner.getAdapter().getSubSystemVendorID());

				if ((adapterSubSystemID != null) && adapterSubSystemID.isP3PFcOEHBA()) {
					if (adapterSubSystemID.isHelgaFCoEHBA()) {
						flashOwner.showStatus(13);
					}
					else { 
						flashOwner.showStatus(11);						
					}
				}
		    
	    	// The server's reply message is the name under which the uploaded file was stored.
	    	// Later RPCs use it as the key for the file's size and bytes.
	    	String response = uploader.getServerInfo().message;
	    	flashUpdatePanel.m_OptionROMName = response;
	    	// The next step runs in callbackGetFlashFileUploadSize.
	    	MainEntryPoint.getService().getFileUploadSize(response, callbackGetFlashFileUploadSize);
	    	
	    	// Resets the widget so the same uploader can be used for another file.
	    	uploader.reset();
      }
    }
  };

  /**
   * Second step of the upload pipeline. A null size is treated as 0, which aborts with an alert
   * instead of starting the byte reads.
   */
  final AsyncCallback callbackGetFlashFileUploadSize = new AsyncCallback() {
		
		@Override
		public void onSuccess(Object result) {
	      	// Example: a reply of 150000 sets the size to 150000, while a null reply sets it to 0
	      	// and takes the alert branch below.
	      	flashUpdatePanel.m_OptionROMSize = (result != null) ? (Integer)result : 0;
	    	MainEntryPoint.getService().warn("Got uploaded file size:  " + flashUpdatePanel.m_OptionROMSize + ".", FlashUpdatePanel.callBackTrace);
	    	// The read offset restarts at 0 for every upload, so the chunk loop always starts from
	    	// the beginning of the file.
	    	flashUpdatePanel.m_OptionROMOffset = 0;
	    	// The existing buffer is reused only when it is at least as large as the new file.
	    	// Otherwise, for a positive size, a new buffer of exactly the reported size is allocated.
	    	if (flashUpdatePanel.m_OptionROMSize > 0 && (flashUpdatePanel.m_OptionROMData == null || flashUpdatePanel.m_OptionROMData.length < flashUpdatePanel.m_OptionROMSize)) {
	    		// Allocates the buffer that callbackGetFlashFileUploadDataOffset fills chunk by
	    		// chunk.
	    		flashUpdatePanel.m_OptionROMData = new byte[flashUpdatePanel.m_OptionROMSize];
	    	}
	    	// The first chunk is requested from offset 0, and each reply drives the next request.
	    	if (flashUpdatePanel.m_OptionROMSize > 0) {		    	
	    		MainEntryPoint.getService().getFileUploadBytes(flashUpdatePanel.m_OptionROMName, flashUpdatePanel.m_OptionROMOffset, callbackGetFlashFileUploadDataOffset);
	    	}
	    	else {
	    		// Size 0 stops the monitor and fires the finish event so the host no longer treats
	    		// the adapter as busy.
	    		Window.alert("Unable to get the uploaded file size, check the file and retry.");
		    	enablePanel(true);
		    	flashOwner.stopMonitor();
		    	flashUpdatePanel.m_Host.fireFlashUpdateFinish(flashUpdatePanel.m_Adapter.getSerialNumber());
	    	}
		}
		
		@Override
		public void onFailure(Throwable caught) {
	    	// An RPC failure re-enables the panel and fires the finish event, but leaves the
	    	// monitor running.
	    	MainEntryPoint.getService().warn("Unable to get uploaded file size:  " + caught.getMessage() + ".", callBackTrace);
	    	Window.alert("Unable to get uploaded file size:  " + caught.getMessage() + ".");
	    	enablePanel(true);
	    	flashUpdatePanel.m_Host.fireFlashUpdateFinish(flashUpdatePanel.m_Adapter.getSerialNumber());
		}
	};

	/**
	 * Shared sink for fire-and-forget logging RPCs. Success is ignored and failures only print a
	 * stack trace.
	 */
	static final AsyncCallback callBackTrace = new AsyncCallback() {
		
		@Override
		public void onSuccess(Object result) {			
		}
		
		@Override
		public void onFailure(Throwable caught) {
			caught.printStackTrace();
		}
	};
  
  /**
   * Reads the uploaded file piece by piece. Each reply is appended at the current offset and
   * another request is sent until the offset reaches the reported size, with the chunk size set by
   * the server.
   */
  final AsyncCallback callbackGetFlashFileUploadDataOffset = new AsyncCallback() {
		
		@Override
		public void onSuccess(Object result) {
			// Example: if each reply held 65536 bytes of a 150000-byte file, offsets would go 0,
			// 65536, 131072, and the third reply of 18464 bytes ends the loop at 150000.
			byte[] data = (byte[])result;
			// A null chunk aborts the whole read with an alert and re-enables the panel.
			if (data != null) {
				MainEntryPoint.getService().warn("Got OptionROM data length:  " + data.length + ".", callBackTrace);
				// Copies into the panel buffer at the running offset, so the buffer must be at
				// least as large as the reported size, which the size callback arranges.
				GeneralUtils.ArrayCopy(data, 0, flashUpdatePanel.m_OptionROMData, flashUpdatePanel.m_OptionROMOffset, data.length);
				flashUpdatePanel.m_OptionROMOffset += data.length;
				// The recursion ends only when the offset reaches or passes the size reported
				// earlier.
				if (flashUpdatePanel.m_OptionROMOffset < flashUpdatePanel.m_OptionROMSize) {
					MainEntryPoint.getService().getFileUploadBytes(flashUpdatePanel.m_OptionROMName, flashUpdatePanel.m_OptionROMOffset, callbackGetFlashFileUploadDataOffset);
				}
				else {
					// A copy of exactly the reported size is passed on. The field is cleared afterwards
					// so the next upload allocates its own buffer.
					byte[] image = new byte[flashUpdatePanel.m_OptionROMSize];
					// Trims the possibly larger reused buffer to exactly the file length.
					GeneralUtils.ArrayCopy(flashUpdatePanel.m_OptionROMData, 0, image, 0, image.length);
					// Called directly rather than through an RPC, so the image is parsed
					// synchronously within this callback.
					callbackGetFlashFileUploadData.onSuccess(image);
					// Clearing the buffer forces the next upload to allocate one of its own size.
					flashUpdatePanel.m_OptionROMData = null;
					flashUpdatePanel.showProgressPanel(false);
				}
			}
			else {
		    	// A null chunk re-enables the panel and fires the finish event without stopping
		    	// the monitor.
		    	Window.alert("Unable to get file data.  Retry operation.");
		    	enablePanel(true);
		    	flashUpdatePanel.m_Host.fireFlashUpdateFinish(flashUpdatePanel.m_Adapter.getSerialNumber());
			}
		}
		
		@Override
		public void onFailure(Throwable caught) {
	    	MainEntryPoint.getService().warn("Unable to get uploaded file size:  " + caught.getMessage() + ".", callBackTrace);
	    	Window.alert("Unable to get uploaded file size:  " + caught.getMessage() + ".");
	    	enablePanel(true);
	    	flashUpdatePanel.m_Host.fireFlashUpdateFinish(flashUpdatePanel.m_Adapter.getSerialNumber());
		}
	};

	// update Option ROM Steps
  
	final AsyncCallback callbackGetFlashFileUploadData = new AsyncCallback() {
		
		// Parses the complete image, builds the block chain and validates it. For CNA adapters it
		// also compares versions through VPD and opens the version popup, while any failure ends
		// the update with an alert.
		@Override
		public void onSuccess(Object result) {
		    byte[] data = (byte[])result;

			// The owner gets the raw bytes before any parsing, so it keeps the data even when
			// validation later fails.
			flashOwner.setOptionROMData(data);
			boolean bChecked = true, bValidImage = true, bValidImageEthernet = true;
			OptionROMFile optionRom = null;
			OptionROMFile optionRomEthernet = null;
			boolean bP3P = false, bHilda = false, bHelga = false;
			int nAdapterType = 0;
		    
		    // check ssid to see which CNA family the adapter belongs to
			AdapterSubSystemID adapterSubSystemID = 
				flashUpdatePanel.m_AdapterSubSystemIDs.findAdapterSubSystemID(flashUpdatePanel.m_Adapter.getSubSystemDeviceID(), flashUpdatePanel.m_Adapter.getSubSystemVendorID());			
			// Family flags come from the panel's subsystem ID lookup. Helga only changes the block
			// type chosen in CopyTimer, while P3P and Hilda decide which file classes are built.
			if ((adapterSubSystemID != null) && (adapterSubSystemID.isP3PFcOEHBA()))
				bP3P = true;
			if ((adapterSubSystemID != null) && (adapterSubSystemID.isHildaFcOEHBA()))
				bHilda = true;
			if ((adapterSubSystemID != null) && (adapterSubSystemID.isHelgaFCoEHBA()))
				bHelga = true;

			// A new request is created for each image, replacing any earlier one that the shared
			// optionROM field held.
			optionROM = new OptionROMRequest();
	  		//determine option rom type here.
			FlashUpdateOwner.debugTrace("setting up OptionROM files.");
			// For P3P and Hilda the same bytes back both a CNA file and an Ethernet file, and the
			// Ethernet file is given the CNA file object. Other adapters get a single plain
			// OptionROMFile.
			if (bP3P) {
				flashUpdatePanel.ethFullBuffer = data;
				optionRom = new P3PCNAOptionROMFile(flashUpdatePanel.m_Adapter, data);
				FlashUpdateOwner.debugTrace("created P3PCNAOptionROMFile.");
				optionRomEthernet = new P3PEthernetOptionROMFile(flashUpdatePanel.m_Adapter,
						flashUpdatePanel.ethFullBuffer, (P3PCNAOptionROMFile) optionRom);
				
			} else if (bHilda) {
				flashUpdatePanel.ethFullBuffer = data;
				optionRom = new HildaCNAOptionROMFile(flashUpdatePanel.m_Adapter, data);
				FlashUpdateOwner.debugTrace("created HildaCNAOptionROMFile.");
				optionRomEthernet = new HildaEthernetOptionROMFile(
						flashUpdatePanel.m_Adapter,
						flashUpdatePanel.ethFullBuffer,
						(HildaCNAOptionROMFile) optionRom);

			} else {
				optionRom = new OptionROMFile(flashUpdatePanel.m_Adapter, data);
			}
			
			// Only CNA images have an Ethernet part to sync. A failed sync marks the image
			// unchecked and ends the panel session here, but processing continues and the check
			// further down raises the alert.
			if (bP3P || bHilda) {
				if (optionRomEthernet != null)
					bValidImageEthernet = optionRomEthernet.syncImages();
				else
					bValidImageEthernet = false;
				if (!bValidImageEthernet) {
					bChecked = false;
					enablePanel(true);
					flashUpdatePanel.m_Host.fireFlashUpdateFinish(flashUpdatePanel.m_Adapter.getSerialNumber());
				}
			}				
			
			try {
				// The sync result is only traced, because bValidImage is overwritten by
				// validateImages on the next step.
				bValidImage = optionRom.syncImages();
				FlashUpdateOwner.debugTrace("Base Valid:  " + bValidImage + ".");
				bValidImage = optionRom.validateImages();
				FlashUpdateOwner.debugTrace("Base Valid:  " + bValidImage + ".");
			}
			catch(Exception e) {
				// Any exception from syncing or validating counts as an invalid image and skips
				// the version step.
				bValidImage = false;
				bChecked = false;
			}

			// The head block is attached to the request before being filled, so CopyTimer fills
			// the request's chain in place.
			OptionROMData optdata = optionROM.OptionROMData = new OptionROMData();
			FlashUpdateOwner.debugTrace("building buffer from OptionROM files.");
			// getRealData builds the bytes that are actually flashed. A null result leaves the
			// request without data.
			byte[] fullBuffer = optionRom.getRealData();
			
			if (fullBuffer != null) {
				// Splits the image into a chain of 64K OptionROMData blocks.
				class CopyTimer extends Timer{
					/**
					 * Fields holding the values captured by the constructor.
					 */
					byte[] fullBuffer;
					boolean bP3P;
					boolean bHilda;
					boolean bHelga;
					OptionROMData optdata;
					public CopyTimer(byte[] fullBuffer, boolean bP3P, boolean bHilda, boolean bHelga, OptionROMData optdata){
						this.fullBuffer = fullBuffer;
						this.bP3P = bP3P;
						this.bHilda = bHilda;
						this.bHelga = bHelga;
						this.optdata = optdata;
					}
					@Override
					public void run(){
						// A final partial block is counted too. For example, a 196608-byte image
						// gives 3 blocks, copied at offsets 0, 65536 and 131072.
						int iBuffers = (fullBuffer.length + 65535) / 65536; 
						int iOffset = 0;
						// P3P blocks get type 116, or 151 when the chip revision is above 84 or
						// the adapter is Helga. Hilda blocks get 151 and all other adapters get
						// 255. The same rule is repeated for each new block below.
						if (bP3P || bHilda) {
							if (bP3P) {
								optdata.iType = 116;
								if ((m_ChipRevision > 84) || (bHelga)) {
									optdata.iType = 151;
								}
							}
							else if (bHilda) {
								optdata.iType = 151;
							}
						}
						else {
							optdata.iType = 255;
						}
						
						// The request size is the full image length, which the blocks together
						// cover.
						optionROM.iSize = fullBuffer.length;
						
						// Each pass fills the current block and, unless it is the last, links a
						// fresh block and moves to it.
						for (int i = 0; i < iBuffers; i++) {
							// The last block holds only the remainder. Example: for 150000 bytes
							// the sizes are 65536, 65536 and 18928.
							int iChunk = Math.min(65536, fullBuffer.length - iOffset);
							optdata.iSize = iChunk;
							FlashUpdateOwner.debugTrace("processing buffer " + i + ".");
							// Copies the slice to the start of the block's own data array, so each
							// block's iSize states how much of that array is used.
							GeneralUtils.ArrayCopy(fullBuffer, iOffset, optdata.data, 0, iChunk);
							iOffset += iChunk;
							// A next block is created only while blocks remain, so the chain has
							// exactly iBuffers entries.
							if ( (i+1) != iBuffers) {
								optdata.next = new OptionROMData();
								if (bP3P || bHilda) {
									if (bP3P) {
										optdata.next.iType = 116;
										if ((m_ChipRevision > 84) || (bHelga)) {
											optdata.next.iType = 151;
										}
									}
									else if (bHilda) {
										optdata.next.iType = 151;
									}
								}
								else {
									optdata.next.iType = 255;
								}
								// Moves the local cursor only. The request still points at the
								// head block created before the loop.
								optdata = optdata.next;
							}
						}
					}
				}
				// For CNA adapters the chain is filled 500 ms later by a GWT Timer, so it is
				// completed after this callback returns while the version popup may already be
				// open. Other adapters fill it synchronously here.
				CopyTimer timer = new CopyTimer(fullBuffer, bP3P, bHilda, bHelga, optdata);
				if (bP3P || bHilda){
					// CNA adapters: copy after a half second delay.
					timer.schedule(500);				
				}
				else {
					// Calling run directly uses the Timer only as a Runnable, with no scheduling.
					timer.run();				
				}
			}
			else {
				// With no image bytes the request carries no data. The Hilda final request handles
				// this case by passing a synthesized result straight to the result callback.
				optionROM.OptionROMData = null;
			}
			
			// For non-CNA adapters only the base image result is checked, and a valid image leads
			// to no further step in this callback.
			if (!bP3P && !bHilda) {
				FlashUpdateOwner.debugTrace("Buffer Invalid.");
		      	// An invalid image stops the monitor, re-enables the panel and fires the finish
		      	// event.
		      	if (!bValidImage) {
		    		Window.alert(HBAConstants.getString("IncorrectBIOSFileError"));
		          	bChecked = false;
		          	flashOwner.updateStatus("Flash Update Failed");
		          	flashOwner.stopMonitor();
		          	enablePanel(true);
		          	flashUpdatePanel.m_Host.fireFlashUpdateFinish(flashUpdatePanel.m_Adapter.getSerialNumber());
		      	}				
			}
			else {
				MainEntryPoint.getService().warn("Buffer valid.", callBackTrace);
		      	// For CNA adapters both the base and the Ethernet results must be valid, which can
		      	// repeat the finish steps already taken after a failed Ethernet sync.
		      	if (!bValidImage || !bValidImageEthernet) {
		    		Window.alert(HBAConstants.getString("IncorrectBIOSFileError"));
		          	bChecked = false;
		          	flashOwner.updateStatus("Flash Update Failed");
		          	flashOwner.stopMonitor();
		          	enablePanel(true);
		          	flashUpdatePanel.m_Host.fireFlashUpdateFinish(flashUpdatePanel.m_Adapter.getSerialNumber());
		      	}
			}

			// Only a checked CNA image goes on to the version comparison and the popup.
			if ((bP3P || bHilda) && bChecked) {
				// getVPDData returns null for adapters that are neither Ethernet nor Fibre, which
				// leads to the "Invalid VPD" failure below.
				byte[] vpdData = getVPDData(flashUpdatePanel.m_Adapter);
				if (vpdData != null && optionRomEthernet != null) {
					FlashUpdateOwner.debugTrace("got VPD data...");
					// The adapter's current flash version is read from VPD and compared with the
					// version inside the Ethernet image. The comparison result and both version
					// strings are handed to the popup.
					VPD vpd = new VPD(vpdData);
					byte[] newVersion = ((EthernetOptionROMFile)optionRomEthernet).getImageVersion();
					int iValue = vpd.CompareVpdFlashVersionNumber(newVersion);
					String currentVersionString = vpd.ParseVpdFlashVersionNumber();
					String newVersionString = vpd.buildVersionString(newVersion);
					// Encodes the family for the popup and back into continueAfterVersionCheck:
					// bit 1 means P3P and bit 2 means Hilda, so P3P gives 2 and Hilda gives 4.
					if (bP3P) {
						nAdapterType = nAdapterType | 0x02;  // BIT 1
					} else if (bHilda) {
						nAdapterType = nAdapterType | 0x04;  // BIT 2
					}
					// The popup receives this handler and the adapter-type bits that
					// continueAfterVersionCheck decodes.
					FlashUpdateVersionPopup versionPopup = new FlashUpdateVersionPopup(nAdapterType,
							optionRomEthernet, optionRom, iValue, currentVersionString,
							newVersionString, handler);
					versionPopup.showPopup();
				} else {
					Window.alert("Flash Update Failed. Invalid VPD");
					flashOwner.updateStatus("Flash Update Failed");
					flashOwner.stopMonitor();
					enablePanel(true);
					flashUpdatePanel.m_Host.fireFlashUpdateFinish(flashUpdatePanel.m_Adapter.getSerialNumber());
				}
				FlashUpdateOwner.debugTrace("end...");
			}
		}

		@Override
		public void onFailure(Throwable caught) {
			FlashUpdateOwner.debugTrace("Unable to get uploaded file content:  " + caught.getMessage() + ".");
			Window.alert("Unable to get uploaded file content:  " + caught.getMessage() + ".");
			enablePanel(true);
	    	flashUpdatePanel.m_Host.fireFlashUpdateFinish(flashUpdatePanel.m_Adapter.getSerialNumber());			
		}
  };
  
  /**
   * Called with the popup's decision. When proceed is true it builds the tracker and issue-request
   * for the family, then asks for a reset choice or goes straight to the password. When false it
   * ends the update.
   */
  @Override
  public void continueAfterVersionCheck(int nAdapterType,
		OptionROMFile optionRomEthernet, OptionROMFile optionRom, boolean proceed) {
	  // Decodes the bits set before the popup. Example: 2 gives P3P only, 4 gives Hilda only, and
	  // 0 gives neither, which leaves nothing to issue.
	  boolean bP3P = (nAdapterType & 0x02) == 0x02;
	  boolean bHilda = (nAdapterType & 0x04) == 0x04;

	  if (proceed) {
			FlashUpdateOwner.debugTrace("getting password.");

			// The request is addressed by adapter number. Ethernet adapters also put their
			// interface name into acGuid.
			optionROM.iAdapter = flashUpdatePanel.m_Adapter.getAdapterNumber();
		if (flashUpdatePanel.m_Adapter.isEthernetAdapter()) {
			setIFNameOptionROMRequest(optionROM);
		}
		ComTrackerEthernetP3PFlashUpdate p3pComTracker = null;
		ComTrackerEthernetHildaFlashUpdate hildaComTracker = null;
		SetP3POptionROMExIssueRequest p3pIr = null;
		SetHildaOptionROMExIssueRequest hildaIr = null;

		// The tracker gets the Ethernet image and the request's current security value. Storing
		// the issue-request in m_P3POptExIR lets callbackSetOptionROMEx find this tracker, and
		// setFinalRequest tells the tracker what to send last.
		if (bP3P) {
			// create a com tracker here.
			p3pComTracker = new ComTrackerEthernetP3PFlashUpdate(
					flashUpdatePanel.m_Host, flashUpdatePanel.m_Adapter,
					optionRomEthernet, optionROM.security, flashOwner);

			// The result of the final request goes to callbackSetOptionROMEx.
			p3pIr = new SetP3POptionROMExIssueRequest(optionROM, p3pComTracker,
					callbackSetOptionROMEx);
			m_P3POptExIR = p3pIr;
			// The final request's sequence number is the adapter's current one plus the tracker's
			// request count. Example: current sequence 10 and 3 tracker requests give 13.
			p3pComTracker.setFinalRequest(p3pIr);
			// get the next sequence number.. and set it into the optionROM structure
			optionROM.iSequenceNumber = ((EthernetAdapter) flashUpdatePanel.m_Adapter)
					.getFlashSequenceNumber()
					+ p3pComTracker.computeRequests();
		} else if (bHilda) {
			// create a com tracker here.
			hildaComTracker = new ComTrackerEthernetHildaFlashUpdate(
					flashUpdatePanel.m_Host, flashUpdatePanel.m_Adapter,
					optionRomEthernet, optionROM.security, flashOwner);
			// Same arrangement as the P3P branch, using the Hilda tracker and m_HildaOptExIR.
			hildaIr = new SetHildaOptionROMExIssueRequest(optionROM, hildaComTracker,
					callbackSetOptionROMEx);
			m_HildaOptExIR = hildaIr;
			hildaComTracker.setFinalRequest(hildaIr);
			// get the next sequence number.. and set it into the optionROM structure
			optionROM.iSequenceNumber = ((EthernetAdapter) flashUpdatePanel.m_Adapter)
					.getFlashSequenceNumber()
					+ hildaComTracker.computeRequests();
			// The step total is the tracker's request count plus a fixed 7. Example: 3 tracker
			// requests show 10 steps.
			flashOwner.showStatus( 1
					+ hildaComTracker.computeRequests() 
					+ 4
					+ 1 
					+ 1);
		}

		// Reset stays allowed on other host types. On Windows, Linux and Solaris it needs the
		// matching property to read true and the adapter must not hold the host's boot device, and
		// Boolean.parseBoolean turns a missing property into false.
		boolean isResetSupported = true; // property
		    // Property based setting whether QLMS should handle NIC reset or not.
			// No reset if the host boots from this adapter.
		if (flashUpdatePanel.m_Host.isWindowsHost()) {
			isResetSupported = Boolean.parseBoolean(Utilities.getProperty("flashupdate.reset.windows.enable"))
								&& !flashUpdatePanel.m_Host.hasBootDevice(flashUpdatePanel.m_Adapter);
		} else if (flashUpdatePanel.m_Host.isLinuxHost()) {
			isResetSupported = Boolean.parseBoolean(Utilities.getProperty("flashupdate.reset.linux.enable"))
								&& !flashUpdatePanel.m_Host.hasBootDevice(flashUpdatePanel.m_Adapter);
		} else if (flashUpdatePanel.m_Host.isSolarisHost()) {
			isResetSupported = Boolean.parseBoolean(Utilities.getProperty("flashupdate.reset.solaris.enable"))
								&& !flashUpdatePanel.m_Host.hasBootDevice(flashUpdatePanel.m_Adapter);
		}

		// With reset allowed, a popup takes over the flow and the panel is disabled meanwhile.
		// Otherwise reset is the adapter number shifted left one bit: adapter 2 gives 4, bit 0
		// stays clear, and the NIC completion message is shown.
		if(bP3P) {
			if(isResetSupported) {
				FlashUpdateAdapterResetPopup popup = new FlashUpdateAdapterResetPopup(true, p3pIr, optionROM, p3pComTracker, handler);
				popup.setGlassEnabled(true);
				popup.center();
				FlashUpdateOwner.debugTrace("disabling panel.");
				enablePanel(false);
			} else {
				// Adapter reset is not supported; reset flags come from the adapter number.
				setReset(((EthernetAdapter)flashUpdatePanel.m_Adapter).getPortParameters().iAdapterNumber << 1);
			    // Goes straight to the password step, which issues the first tracker request.
			    checkPassword(p3pIr, optionROM, p3pComTracker);
			}
		} else if (bHilda) {
			// Same decision for Hilda, using its own reset popup and checkPassword overload.
			if(isResetSupported) {
				HildaFlashUpdateAdapterResetPopup popup = new HildaFlashUpdateAdapterResetPopup(true, hildaIr, optionROM, hildaComTracker, handler);
				popup.setGlassEnabled(true);
				popup.center();
				FlashUpdateOwner.debugTrace("disabling panel.");
				enablePanel(false);
			} else {
				// Adapter reset is not supported; reset flags come from the adapter number.
				setReset(((EthernetAdapter)flashUpdatePanel.m_Adapter).getPortParameters().iAdapterNumber << 1);
			    checkPassword(hildaIr, optionROM, hildaComTracker);
			}
		}
	  } else {
			 // A declined update stops the monitor, re-enables the panel and fires the finish
			 // event, leaving the request unsent.
			 flashOwner.stopMonitor();
			 enablePanel(true);
			 flashUpdatePanel.m_Host.fireFlashUpdateFinish(flashUpdatePanel.m_Adapter.getSerialNumber());  
	  }

  }
  
  // Check Password and issues first request.
  public void checkPassword(SetP3POptionROMExIssueRequest p3pIr, OptionROMRequest optionROM, ComTrackerEthernetP3PFlashUpdate p3pComTracker){
		// Uses the security context saved in the host session if there is one. Otherwise it opens
		// a password dialog that is handed the issue-request. Either way the P3P tracker starts
		// only through p3pIr.
		FlashUpdateOwner.debugTrace("displaying password.");
		if (flashUpdatePanel.m_Host.getEthernetSecurityContext() == null){
			// need to get password
			EthernetPasswordDialog passDlg = new EthernetPasswordDialog(p3pIr,
					flashUpdatePanel.m_Host,
					HBAConstants.getString("secure_check_title"), true, optionROM.security, false);
			flashOwner.updateStatus("Verify Password");
			// The warning appears once after a -3 result and the flag is cleared, so a later
			// dialog shows no warning.
			if (invalidPassword){
				passDlg.getM_WarningLabel().setVisible(true);
				invalidPassword = false;
			}
			passDlg.setGlassEnabled(true);
			passDlg.center();
			
		}
		else {
			flashOwner.updateStatus("Using password saved in session.");
			// The session context goes into both the request and the tracker, so the tracker's
			// requests and the final request carry the same security.
			optionROM.security = flashUpdatePanel.m_Host.getEthernetSecurityContext();
			if (p3pComTracker != null) 
				p3pComTracker.setSecurity(flashUpdatePanel.m_Host.getEthernetSecurityContext());
			FlashUpdateOwner.debugTrace("issuing p3p/hilda request.");
		    // Starts the tracker's request chain, which ends with the final request.
		    p3pIr.issueRequest();
		}
  }  

  // Check Password and issues first request.
  public void checkPassword(SetHildaOptionROMExIssueRequest hildaIr, OptionROMRequest optionROM, ComTrackerEthernetHildaFlashUpdate hildaComTracker){
		// Hilda version of the password step, with the same session-context and warning-label
		// rules as the P3P overload.
		FlashUpdateOwner.debugTrace("displaying password.");
		if (flashUpdatePanel.m_Host.getEthernetSecurityContext() == null){
			// need to get password
			EthernetPasswordDialog passDlg = new EthernetPasswordDialog(hildaIr,
					flashUpdatePanel.m_Host,
					HBAConstants.getString("secure_check_title"), true, optionROM.security, false);
			flashOwner.updateStatus("Verify Password");
			if (invalidPassword){
				passDlg.getM_WarningLabel().setVisible(true);
				invalidPassword = false;
			}
			passDlg.setGlassEnabled(true);
			passDlg.center();
			
		}
		else {
			flashOwner.updateStatus("Using password saved in session.");
			optionROM.security = flashUpdatePanel.m_Host.getEthernetSecurityContext();
			if (hildaComTracker != null) 
				hildaComTracker.setSecurity(flashUpdatePanel.m_Host.getEthernetSecurityContext());
			FlashUpdateOwner.debugTrace("issuing p3p/hilda request.");
		    hildaIr.issueRequest();
		}
  }  
  
  /**
  * Link Firmware bundle enable/disable UI components.
  * @param enable A boolean indicating update components should be enabled or disabled
  */
  public void enablePanel(boolean enable) {
	  
	  // Enabling also hides the progress panel. Disabling leaves it as it is.
	  if (enable)
		  flashUpdatePanel.showProgressPanel(false);
	  
	  // Novell hosts: flash update and minidump stay unavailable.
	  if(flashUpdatePanel.m_Host.isNovellHost()) {
	      // On Novell hosts the flash and minidump buttons stay disabled whatever enable says, and
	      // the parameter buttons are not changed.
	      flashUpdatePanel.updateOptionROMjButton.setEnabled(false); // make button unavailable, but leave visible.
	      flashUpdatePanel.saveMiniDumpButton.setEnabled(false);
	  } else {
		  flashUpdatePanel.updateOptionROMjButton.setEnabled(enable); // make button available
		  flashUpdatePanel.saveMiniDumpButton.setEnabled(enable); // make button available
		  // Include the update parameters button to be disabled while Flash Update is in progress.
		  flashUpdatePanel.updateParamsButton.setEnabled(enable);
		  flashUpdatePanel.saveParamsToFileButton.setEnabled(enable);
	  }
	  
	  // Unknown or disabled devices are kept out of the flash update process.
	  AdapterSubSystemID adapterSubSystemID = 
	            flashUpdatePanel.m_AdapterSubSystemIDs.findAdapterSubSystemID(flashUpdatePanel.m_Adapter.getSubSystemDeviceID(), flashUpdatePanel.m_Adapter.getSubSystemVendorID());
	  
	  // Runs last, so an adapter with an unknown or disabled subsystem ID never gets the flash
	  // button back, even when enable is true.
	  if(adapterSubSystemID == null || !adapterSubSystemID.isEnabled()) {
	      flashUpdatePanel.updateOptionROMjButton.setEnabled(false); // do not make it available
	  }
  } // enablePanel

  /**
   * Result of the FC refresh sent after a successful flash on Windows hosts. A null or non-zero
   * status is only traced.
   */
  final AsyncCallback callBackFCRefresh = new AsyncCallback() {
		
		@Override
		public void onSuccess(Object result) {
			Status status = (Status)result;
			// A null result counts as a failure, the same as a non-zero iStatus.
			if (status == null || status.iStatus != 0) {
				FlashUpdateOwner.debugTrace("FC Refresh/Resync failed.");
			}
		}
		@Override
		public void onFailure(Throwable caught) {
			caught.printStackTrace();
		}
	};

  /**
   * Handles the result of the final flash request for both CNA families. It merges the primary
   * status with the tracker's, reads VPD back on success, asks for the password again on -3,
   * re-reads the sequence on -2, and otherwise ends the flash session.
   */
  final AsyncCallback callbackSetOptionROMEx = new AsyncCallback() {
		
		@Override
		public void onSuccess(Object result) {

			// Result of the final request, or the synthesized result from the Hilda final request
			// when it had no data.
			FlashSequence fSequence = (FlashSequence)result;
			OptionROMRequest optionROM = null;
		    String message;
			Host host;
			ComTrackerEthernetP3PFlashUpdate p3ptracker = null;
			ComTrackerEthernetHildaFlashUpdate hildatracker = null;

			host = flashOwner.getHost();

			// The P3P request is checked first, so when both fields are set the Hilda tracker is
			// not consulted.
			if (m_P3POptExIR != null) {
				FlashUpdateOwner.debugTrace("Found P3P previous requests.");
				optionROM = m_P3POptExIR.m_OptEx;
				p3ptracker = m_P3POptExIR.m_Tracker;
			}
			else if (m_HildaOptExIR != null) {
				FlashUpdateOwner.debugTrace("Found Hilda previous requests.");
				optionROM = m_HildaOptExIR.m_OptEx;
				hildatracker = m_HildaOptExIR.m_Tracker;
			}
			
			// A failed sub-request is traced together with the primary status, and the primary
			// status decides the branch below.
			if (p3ptracker != null && fSequence != null) {				
				FlashUpdateOwner.debugTrace("status= " + p3ptracker.getStatus());
				if (p3ptracker.getStatus() != 0) {
					FlashUpdateOwner.debugTrace("P3P Flash sub request failed:  " + p3ptracker.getStatusString() + ".");
					FlashUpdateOwner.debugTrace("P3P Flash pri request status:  " + fSequence.status.iStatus + ".");
				}
				// When the primary request succeeded, the overall status becomes the tracker's
				// status, so any failed sub-request turns the whole flash into a failure.
				if (fSequence.status.iStatus == 0) {
					FlashUpdateOwner.debugTrace("Updated P3P Adapter FW.");
					// Check both the primary status and the tracker status.
					fSequence.status.iStatus = p3ptracker.getStatus();
					
					// On full success the VPD of each adapter in the update list is read back
					// through the tracker.
					if (fSequence.status.iStatus == 0) {
						// If success, read back the VPD of the updated adapters.
						FlashUpdateOwner.debugTrace("getUpdateVPDAdapterList");
						// The list holds only the panel's adapter.
						Vector updateAdapterListVector = getUpdateVPDAdapterList();
						for(int i=0; i<updateAdapterListVector.size(); i++) {
							Adapter checkAdapter = (Adapter)updateAdapterListVector.elementAt(i);
							p3ptracker.issueGetVPD(checkAdapter);
						}
					}
				} else {
					FlashUpdateOwner.debugTrace("Update P3P Adapter FW Failed.");
					AuditLogUtilities.createEntry(flashUpdatePanel.m_Host, -1, "Update of Adapter FC Boot Code and/or FW Failed.");  
					flashOwner.updateStatus("Flash update Failed");
				}
			}
			else if (hildatracker != null && fSequence != null) {
					// Hilda version of the status merge. Its VPD reads pass an extra argument of
					// 20 to the tracker.
					FlashUpdateOwner.debugTrace("status= " + hildatracker.getStatus());
					if (hildatracker.getStatus() != 0) {
						FlashUpdateOwner.debugTrace("Hilda Flash sub request failed:  " + hildatracker.getStatusString() + ".");
						FlashUpdateOwner.debugTrace("Hilda Flash pri request status:  " + fSequence.status.iStatus + ".");
					}
					if (fSequence.status.iStatus == 0) {
						FlashUpdateOwner.debugTrace("Updated Hilda Adapter FW.");
						// Check both the primary status and the tracker status.
						fSequence.status.iStatus = hildatracker.getStatus();
						
						if (fSequence.status.iStatus == 0) {
							// If success, read back the VPD of the updated adapters.
							FlashUpdateOwner.debugTrace("getUpdateVPDAdapterList");
							Vector updateAdapterListVector = getUpdateVPDAdapterList();
							for(int i=0; i<updateAdapterListVector.size(); i++) {
								Adapter checkAdapter = (Adapter)updateAdapterListVector.elementAt(i);
								hildatracker.issueGetVPD(checkAdapter, 20);
							}
						}
					} else {
						FlashUpdateOwner.debugTrace("Update Hilda Adapter FW Failed.");
						AuditLogUtilities.createEntry(flashUpdatePanel.m_Host, -1, "Update of Adapter FC Boot Code and/or FW Failed.");  
						flashOwner.updateStatus("Flash update Failed");
					}
				}

			// The type of the head block chooses the failure message. Types 1, 7 and 64 select the
			// firmware, boot code and MPI messages, and any other type gets the generic one.
			boolean bFWUpdate = false;
            boolean bMPIUpdate = false;
            boolean bBootCodeUpdate = false;

            if (optionROM != null && optionROM.OptionROMData != null) {
                if (optionROM.OptionROMData.iType == 1) {
                    bFWUpdate = true;
                } else if (optionROM.OptionROMData.iType == 7) {
                    bBootCodeUpdate = true;
				} else if (optionROM.OptionROMData.iType == 64) {
					bMPIUpdate = true;
				}
            }
			// Final copies of the three flags.
			final boolean fFWUpdate = bFWUpdate;
			final boolean fMPIUpdate = bMPIUpdate;
			final boolean fBootCodeUpdate = bBootCodeUpdate;

			// Generic for both P3P and Hilda.
			if (fSequence != null) {
				// Status 0 here means both the primary request and the tracker succeeded, after
				// the merge above.
				if (fSequence.status.iStatus == 0) {
					// set the sequence number
					if (fSequence.iSequenceNumber != 0) {
						((EthernetAdapter)flashUpdatePanel.m_Adapter).setFlashSequenceNumber(fSequence.iSequenceNumber);
					}
					
					// FC refresh is requested only on Windows hosts that report an FC protocol
					// preset, and its result is only traced.
					if (host != null && host.isWindowsHost() && 
							host.hasFCProtocolPreset() ) 
						MainEntryPoint.getService().refreshFC(host.getHostName() + ":REFRESH", callBackFCRefresh);
					
					// Message depends on whether the reset flag is set.
					if ((reset & 1) > 0) {
						// Bit 0 of reset selects the plain completion message, and a clear bit
						// selects the NIC message.
						Window.alert(HBAConstants.getString("Flash_update_complete"));
					}else{
						Window.alert(HBAConstants.getString("Flash_update_complete_NIC"));
					}
				}
				else {
					// invalid password
					if (fSequence.status.iStatus == -3) {
						// A -3 result drops the saved password, flags the warning, resets the
						// owner to step 1 and restarts at the password step with the stored
						// issue-request.
						flashUpdatePanel.m_Host.setEthernetSecurityContext(null);
						invalidPassword = true;
						flashOwner.setStepNumber(1);
						flashOwner.setDefaultValues();
						if (m_P3POptExIR != null && optionROM != null)
							checkPassword(m_P3POptExIR, optionROM, p3ptracker);
						else if (m_HildaOptExIR!= null && optionROM != null)
							checkPassword(m_HildaOptExIR, optionROM, hildatracker);
						// Returning early skips the common tail, so the monitor keeps running, the
						// panel stays disabled and paused alarms stay queued for the retried
						// request.
						return;
					}
					else {
						// Any other non-zero status shows the failure message chosen from the head
						// block's type.
						if (fFWUpdate) {
							message = HBAConstants.getString("Unable_to_update_fw");                                                    
						}
						else if (fMPIUpdate) {
							message = HBAConstants.getString("Unable_to_update_mpi");
						}
						else if (fBootCodeUpdate) {
							message = HBAConstants.getString("Unable_to_update_boot");
						}
						else {
							message = HBAConstants.getString("Unable_to_update");
						}

						flashOwner.updateStatus("Flash update Failed");
					  Window.alert(message);

					  // If we get an Invalid sequence
					  // we should query back to get current 
					  // Flash sequence number.
					  if (fSequence.status.iStatus == -2) {
						// A -2 result re-reads the adapter's flash sequence number through the
						// adapter's own callback, so the next attempt starts from the current
						// sequence.
						flashOwner.updateStatus("Flash update Failed");
					  	MainEntryPoint.getService().GetEthernetFlashSequence(
							  flashUpdatePanel.m_Host.getHostName(), 
							  flashUpdatePanel.m_Adapter.getAdapterNumber(), 
							  ((EthernetAdapter)flashUpdatePanel.m_Adapter).callbackGetFlashSequence);
					  }

					  // Failed updates release the tracker's buffers. A P3P tracker takes
					  // precedence when both exist.
					  if (p3ptracker != null)
						  p3ptracker.clearBuffers();
					  else if (hildatracker != null)
						  hildatracker.clearBuffers();
					}						
				}				
			}
			else {
				// A null result is reported as a failure, and no status merge takes place.
				Window.alert("Failed with no data returned");
				FlashUpdateOwner.debugTrace("Com request 25 Failed with no data returned.");	
				flashOwner.updateStatus("Flash update Failed");
			}

		  // Common tail for success and non-password failures: stop the monitor, re-enable the
		  // panel, fire the finish event, then offer a refresh to hosts whose alarms were paused.
		  flashOwner.stopMonitor();
		  enablePanel(true);
		  flashUpdatePanel.m_Host.fireFlashUpdateFinish(flashUpdatePanel.m_Adapter.getSerialNumber());
		  flushPausedAlarms();
		}
		
		@Override
		public void onFailure(Throwable caught) {
			// An RPC failure of the final request ends the session the same way as the common
			// tail.
			FlashUpdateOwner.debugTrace("onFailure SetOptionROMIssueRequest failed:  " + caught.getMessage() + ".");
		  Window.alert(HBAConstants.getString("Unable_to_update"));
		  flashOwner.stopMonitor();
		  enablePanel(true);
		  flashUpdatePanel.m_Host.fireFlashUpdateFinish(flashUpdatePanel.m_Adapter.getSerialNumber());
		  flushPausedAlarms();
		}
	};

	/**
	 * Adapters whose VPD is read back after a successful flash. Only the panel's adapter is added.
	 */
	public Vector getUpdateVPDAdapterList() {
    	Vector newAdapterListVector = new Vector();
    	
    	newAdapterListVector.add(flashUpdatePanel.m_Adapter);
    	
    	return newAdapterListVector;
    }
	// Implement IssueRequest and IssueFinalRequest interfaces
	private class SetOptionROMExIssueRequest implements IssueRequest, IssueFinalRequest, RestorePanel {
		
		public OptionROMRequest m_OptEx = null;
		public ComTrackerSchultzFlashUpdate m_Tracker = null;
		AsyncCallback m_Async = null;
		
		SetOptionROMExIssueRequest(OptionROMRequest optEx, ComTrackerSchultzFlashUpdate tracker, AsyncCallback async) {
			m_OptEx = optEx;
			m_Tracker = tracker;
			m_Async = async;
		}
		
		/*
	     * Starts the update.
	     */	    
	    public void issueRequest() {	  
			//does pause alarms.
			registerPauseAlarmClients();
	    	if (m_Tracker != null)
	    		m_Tracker.issueOptionROMUpdate(); //does com request 1
	    	else 
	    		MainEntryPoint.getService().SetEthernetOptionROMEx(flashUpdatePanel.m_Host.getHostName(), m_OptEx, m_Async);	    		    	
	    }
	    
		/*
		 * Final request issued, no coms involved.
		 */
		public void issueFinalRequest() {	    		
			flashOwner.updateStatus("Flashing Fw region", m_OptEx.OptionROMData.iType);
			MainEntryPoint.getService().SetEthernetOptionROMEx(flashUpdatePanel.m_Host.getHostName(), m_OptEx, m_Async);
		}

	    // Nav back to the right panel upon failure
	    public void onFailure(Throwable caught) {
			FlashUpdateOwner.debugTrace("SetOptionROMExIssueRequest failed:  " + caught.getMessage() + ".");
	      	Window.alert(HBAConstants.getString("Unable_to_update"));
	      	enablePanel(true);
	      	flashUpdatePanel.m_Host.fireFlashUpdateFinish(flashUpdatePanel.m_Adapter.getSerialNumber());
	    }

		@Override
		public void cleanUp() {
         	enablePanel(true);
         	flashOwner.stopMonitor();
         	flashUpdatePanel.m_Host.fireFlashUpdateFinish(flashUpdatePanel.m_Adapter.getSerialNumber());			
		}
	}	
		
	// Implement IssueRequest and IssueFinalRequest interfaces
	public class SetP3POptionROMExIssueRequest implements IssueRequest, IssueFinalRequest, RestorePanel {
		
		/**
		 * The request to flash, the tracker that runs the preceding requests, and the callback for
		 * the final request's result, which continueAfterVersionCheck sets to
		 * callbackSetOptionROMEx.
		 */
		public OptionROMRequest m_OptEx = null;
		public ComTrackerEthernetP3PFlashUpdate m_Tracker = null;
		AsyncCallback m_Async = null;
		
		SetP3POptionROMExIssueRequest(OptionROMRequest optEx, ComTrackerEthernetP3PFlashUpdate tracker, AsyncCallback async) {
			m_OptEx = optEx;
			m_Tracker = tracker;
			m_Async = async;
		}
		
		/*
	     * Starts the update.
	     */	    
	    public void issueRequest() {	    	
			//does pause alarms.
	    	if (m_Tracker != null) {
				// Alarm pausing starts only when there is a tracker, and with no tracker this
				// method does nothing. Each connected host registers this handler, and the handler
				// is released in flushPausedAlarms.
				registerPauseAlarmClients();
	    		m_Tracker.issueOptionROMUpdate(); //does com request 1
	    	}
	    }
	    
		/*
		 * Final request issued, no coms involved.
		 */
		public void issueFinalRequest() {	    		
			// Called as the tracker's final request. The reset flags are copied into iReserved
			// just before sending, so a choice made after the request was built still applies.
			FlashUpdateOwner.debugTrace("issuing final request:  ");
			flashOwner.updateStatus("Flashing Fw region");
			m_OptEx.iReserved = getReset();
			MainEntryPoint.getService().SetEthernetOptionROMEx(flashUpdatePanel.m_Host.getHostName(), m_OptEx, m_Async);
		}

	    // Nav back to the right panel upon failure
	    public void onFailure(Throwable caught) {
	      	Window.alert(HBAConstants.getString("Unable_to_update"));
	      	enablePanel(true);
	      	flashUpdatePanel.m_Host.fireFlashUpdateFinish(flashUpdatePanel.m_Adapter.getSerialNumber());
	      	// A failure re-enables the panel, fires the finish event and stops the monitor,
	      	// leaving the tracker buffers as they are.
	      	flashOwner.stopMonitor();
	    }
	    
		public void cleanUp() {
         	// Unlike onFailure, cleanUp also releases the tracker's buffers.
         	enablePanel(true);
         	flashOwner.stopMonitor();
         	flashUpdatePanel.m_Host.fireFlashUpdateFinish(flashUpdatePanel.m_Adapter.getSerialNumber());
         	if (m_Tracker != null){
         		m_Tracker.clearBuffers();
         	}
		}
	}

	// Implement IssueRequest and IssueFinalRequest interfaces
	public class SetHildaOptionROMExIssueRequest implements IssueRequest, IssueFinalRequest, RestorePanel {
		
		/**
		 * Hilda counterpart of the P3P issue-request, with the same fields and roles.
		 */
		public OptionROMRequest m_OptEx = null;
		public ComTrackerEthernetHildaFlashUpdate m_Tracker = null; 
		AsyncCallback m_Async = null;
		
		SetHildaOptionROMExIssueRequest(OptionROMRequest optEx, ComTrackerEthernetHildaFlashUpdate tracker, AsyncCallback async) {
			m_OptEx = optEx;
			m_Tracker = tracker;
			m_Async = async;
		}
		
		/*
	     * Starts the update.
	     */	    
	    public void issueRequest() {	    	
			//does pause alarms.
	    	if (m_Tracker != null) {
				registerPauseAlarmClients();
	    		m_Tracker.issueOptionROMUpdate(); //does com request 1
	    	}
	    }
	    
		/*
		 * Final request issued, no coms involved.
		 */
		public void issueFinalRequest() {	    		
			// With block data present it sends the request with the reset flags. Without data it
			// builds an empty FlashSequence with a new Status and passes it straight to the result
			// callback, which judges it by that status and the tracker's.
			FlashUpdateOwner.debugTrace("issuing final request:  ");
			if(m_OptEx.OptionROMData != null){
			flashOwner.updateStatus("Flashing Fw region");
			m_OptEx.iReserved = getReset();
			MainEntryPoint.getService().SetEthernetOptionROMEx(flashUpdatePanel.m_Host.getHostName(), m_OptEx, m_Async);
			}
			else {
				FlashSequence fs = new FlashSequence();
				fs.status = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.Status();
				m_Async.onSuccess(fs);
			}
		}

	    // Nav back to the right panel upon failure
	    public void onFailure(Throwable caught) {
	      	Window.alert(HBAConstants.getString("Unable_to_update"));
	      	enablePanel(true);
	      	flashUpdatePanel.m_Host.fireFlashUpdateFinish(flashUpdatePanel.m_Adapter.getSerialNumber());
	      	flashOwner.stopMonitor();
	    }
	    
		public void cleanUp() {
         	enablePanel(true);
         	flashOwner.stopMonitor();
         	flashUpdatePanel.m_Host.fireFlashUpdateFinish(flashUpdatePanel.m_Adapter.getSerialNumber());
         	if (m_Tracker != null){
         		m_Tracker.clearBuffers();
         	}
		}
	}
	
	/**
	 * Copies the adapter's interface name into acGuid. When the adapter has no port parameters,
	 * acGuid keeps its earlier value.
	 */
	public void setIFNameOptionROMRequest(OptionROMRequest request) {
		EthernetAdapter adapter = (EthernetAdapter)flashUpdatePanel.m_Adapter;
		if(adapter.getPortParameters() != null) {
			request.acGuid = adapter.getPortParameters().acIFName;
		}
	}

	/**
	 * Reads VPD from the concrete adapter type. Any other type gives null, which the version step
	 * treats as invalid VPD.
	 */
	public byte[] getVPDData(Adapter adapter) {
		if (adapter.isEthernetAdapter())
			return ((EthernetAdapter)adapter).getVPDData();
		if (adapter.isFibreAdapter())
			return ((FibreAdapter)adapter).getVPDData();
		return null;
	}

    public void startTemplateSaveRawNVRAMExReply() {
    	// not used on ethernet adapters
    }

    public void startTemplateSaveRawNVRAMReply() {
    	// not used on ethernet adapters
    }

    public void handleNVRAMUpdate(SingleUploader defaultUploader) {
    	// not used on ethernet adapters            	
    }

	public void restart(FlashUpdateOwner owner) {
	}

	/**
	 * Must be called before an upload completes, since the upload callbacks use flashOwner
	 * directly.
	 */
	public void assignOwner(FlashUpdateOwner owner) {
		flashOwner = owner;    	
	}

	public int getReset() {
		return reset;
	}

	/**
	 * Overwrites the whole flag word, as used by the no-reset path in continueAfterVersionCheck.
	 */
	public void setReset(int reset) {
		this.reset = reset;
	}
	
	/**
	 * Starts a minidump capture. A forced request sets bit 0 of iReserved and a normal one leaves
	 * all bits clear, and the password is taken from the session or asked for before the request
	 * is issued.
	 */
	@Override
	public void generateMiniDump(boolean force) {
		MiniDumpRequest miniDumpRequest= new MiniDumpRequest();
		if(force){
			miniDumpRequest.iReserved = 0x00000001;
		}else{
			miniDumpRequest.iReserved = 0x00000000;
		}
		// The issue-request wraps the request, so the password dialog can send it once a password
		// is entered.
		GenerateMiniDumpRequest request =  new GenerateMiniDumpRequest(miniDumpRequest);
		if (flashUpdatePanel.m_Host.getEthernetSecurityContext() == null){
			// need to get password
			EthernetPasswordDialog passDlg = new EthernetPasswordDialog(request,
					flashUpdatePanel.m_Host,
					HBAConstants.getString("secure_check_title"), true, miniDumpRequest.security, false);
			passDlg.setGlassEnabled(true);
			passDlg.center();
		}
		else {
			// The session context is read through the adapter's host and copied into the request
			// before it is sent.
			request.request.security = flashUpdatePanel.m_Adapter.getHost().getEthernetSecurityContext();
			request.issueRequest();
		}
	}

	/**
	 * Fills in the minidump request and sends it. The server reply is handled by
	 * callbackGenerateMiniDump.
	 */
	public class GenerateMiniDumpRequest implements IssueRequest, RestorePanel  {
		
		MiniDumpRequest request;

		public GenerateMiniDumpRequest(MiniDumpRequest request) {
			this.request = request;
		}

		@Override
		public void cleanUp() {
			enablePanel(true);
			
		}
		@Override
		public void issueRequest() {
			
			// The adapter is cast to EthernetAdapter and its port parameters are read without a
			// null check.
			EthernetAdapter adapter = (EthernetAdapter)flashUpdatePanel.m_Adapter;
			request.acGuid = adapter.getPortParameters().acIFName;
			request.iAdapter = adapter.getAdapterNumber();
			request.iSequenceNumber = adapter.getFlashSequenceNumber();
			
			// The name is "minidump_", the trimmed serial number, "_nic_", the current time in the
			// MMddyy_HHmmss pattern and ".bin". It is stored in a field shared by all minidump
			// requests from this handler.
			minidumpFileName = "minidump_"  
				+ GeneralUtils.trimRequestParameter( adapter.getSerialNumber() ) 
				+ "_nic_"
				+ m_DateFormatter.format(new Date())
				+ ".bin";   
			
			// The server writes the dump under the given file name, and the reply lists a status,
			// a sequence number and a file name.
			MainEntryPoint.getService().
			GetEthernetMiniDump(
					adapter.getHost().getHostName(), 
					request, 
					minidumpFileName, 
					callbackGenerateMiniDump);
		}

	}

	/**
	 * Reads a three-element reply: status and sequence number as decimal strings, then the file
	 * name. Integer.parseInt throws NumberFormatException if either string is not a number.
	 */
	AsyncCallback<String[]> callbackGenerateMiniDump = new AsyncCallback<String[]>() {

		@Override
		public void onSuccess(String[] result) {
			if (result != null) {
				int status = Integer.parseInt(result[0]);
				int sequence = Integer.parseInt(result[1]);
				String fileName = result[2];

				// Status 0 downloads the file from the minidump folder under the base directory
				// and stores the returned sequence number.
				if(status == 0){
					QFileDownloader downloader = new QFileDownloader();
					downloader.addRequestParameter("file",
							fileName);
					downloader.addRequestParameter("folder",
							MainEntryPoint.baseDir+"minidump");

					downloader.download();
					((EthernetAdapter)flashUpdatePanel.m_Adapter).setFlashSequenceNumber(sequence);
				}
				else if (status == -2){
					// Status -2 re-reads the flash sequence number so the next attempt can
					// succeed.
					Window.alert("Unable to generate minidump. Invalid Sequence");
					// Get the Flash Sequence Number
					MainEntryPoint.getService().GetEthernetFlashSequence(
							flashUpdatePanel.m_Adapter.getHost().getHostName(), 
							flashUpdatePanel.m_Adapter.getAdapterNumber(), 
							((EthernetAdapter)flashUpdatePanel.m_Adapter).callbackGetFlashSequence);
				}
				else if (status == -3){
					// Status -3 clears the saved password so the next request asks for it again.
					flashUpdatePanel.m_Adapter.getHost().setEthernetSecurityContext(null);
					Window.alert("Unable to generate minidump. Invalid Password");
				}
				else if (status == 2){
					// Status 2 still stores the returned sequence number and logs the status.
					Window.alert("Minidump not available.");
					((EthernetAdapter)flashUpdatePanel.m_Adapter).setFlashSequenceNumber(sequence);
					MainEntryPoint.getService().warn("Minidump not available. Status= " + result[0], CallBackUtil.callBackTrace);
				}
				else {
					// Any other status is logged with the raw status string.
					Window.alert("Unable to generate minidump");
					MainEntryPoint.getService().warn("Unable to generate minidump. Status= " + result[0], CallBackUtil.callBackTrace);
				}
				// The panel is re-enabled for every non-null reply, whatever the status.
				enablePanel(true);
			}
			else {
				Window.alert("Unable to generate minidump. Invalid response");
				enablePanel(true);
			}
		}

		@Override
		public void onFailure(Throwable caught) {
			caught.printStackTrace();
			Window.alert("Minidump generation failed!");
			enablePanel(true);
		}
	}; 

	AsyncCallback<Integer> callbackSaveMinidumpFileOnServer = new AsyncCallback<Integer>() {

		@Override
		public void onSuccess(Integer result) {
			if (result == null || result.intValue() != 0) {
				Window.alert("Minidump generation failed. Could not save file on server!");
				enablePanel(true);
			}
		}

		@Override
		public void onFailure(Throwable caught) {
			Window.alert("Minidump generation failed. Could not save file on server!");
			enablePanel(true);
		}
	};

	/**
	 * Queues a host whose alarm arrived while a flash was running. Only the first Host object
	 * stored under a given host name is kept.
	 */
	@Override
	public void handleAlarm(Host host) {
		//saves the host in hash, so that we can display the dialog box for it at the end of an operation.
		if (!pausedAlarms.containsKey(host.getHostName()))
			pausedAlarms.put(host.getHostName(), host);
	}
	
	public void saveParamsToFile() {
		EthernetAdapter adapter = (EthernetAdapter)flashUpdatePanel.m_Adapter;
		// Saving needs a known subsystem ID, because the file header ends with that ID's ISP
		// string.
		AdapterSubSystemID adapterSubSystemID = 
			flashUpdatePanel.m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
		
		if (adapterSubSystemID != null) {
			NICParameters nicParameters = new NICParameters();
			nicParameters.setNicParams(adapter.getPortParameters().DeviceInfo.NicParams);
			int supportedMask = adapter.getPortParameters().DeviceInfo.NicParams.iReserved;

			// mask out the interface before sending it over to server!!!
			supportedMask = supportedMask & ~(1);
			// Bit 0 of the supported mask is cleared before sending. Example: a mask of 0x0F is
			// sent as 0x0E.
			nicParameters.setSupportedMask(supportedMask );
			// The header is the OS tag followed by the ISP string, for example "LINUX" plus the
			// ISP. Loading a file later requires the same header on the target host.
			String header = getOSTypeForHeader(adapter.getHost())
					+ adapterSubSystemID.getISP();
			nicParameters.setHeader(header );
			
			// Saved on the server under the collect folder of the base directory, named by host
			// name, adapter name string and ".DAT".
			String path = MainEntryPoint.baseDir+"collect";
			String fileName = adapter.getHost().getHostName() + adapter.getAdapterNameString() + ".DAT";
			
			MainEntryPoint.getService().saveNICParamsToFile(
					path, 
					fileName, 
					nicParameters, 
					callbackSaveNICParamsToFile);	
		}
		else {
			Window.alert("Save NIC parameters failed. Invalid SSID");
		}
	}

	AsyncCallback<String> callbackSaveNICParamsToFile = new AsyncCallback<String>() {

		@Override
		public void onSuccess(String fileName) {
			// The server returns the name of the saved file, which is then downloaded from the
			// same collect folder. A null name means the save failed.
			if (fileName != null) {
				QFileDownloader downloader = new QFileDownloader();
				downloader.addRequestParameter("file", fileName);
				downloader.addRequestParameter("folder", MainEntryPoint.baseDir+"collect");
				downloader.download();
			}
			else {
				Window.alert("Save NIC parameters failed.");
			}			
		}

		@Override
		public void onFailure(Throwable caught) {
			Window.alert("Save NIC parameters failed.");
		}
	};	

	public void updateParametersFromFile(SingleUploader uploader) {
		// Uses the same global upload timeout and servlet path as the flash upload, but a
		// different finish handler.
		SingleUploader.setUploadTimeout(240000);
		uploader.addOnFinishUploadHandler(onFinishNICParamsUploaderHandler);
		uploader.setServletPath(MainEntryPoint.appName + "/com.rennemex.qms.hba.gwt.Main/RenneMexUploadServlet");
	}
	
	/* Update parameters upload handler */
	private IUploader.OnFinishUploaderHandler onFinishNICParamsUploaderHandler = new IUploader.OnFinishUploaderHandler() {
		public void onFinish(IUploader uploader) {
			// On success the server's reply message names the uploaded file, which is read back as
			// NIC parameters. Any other status only hides the progress panel.
			if (uploader.getStatus() == IUploadStatus.Status.SUCCESS) {
				flashUpdatePanel.showProgressPanel(true);
				flashUpdatePanel.m_UploadDialogBox.hide();
				String response = uploader.getServerInfo().message;
				MainEntryPoint.getService().readNICParametersFromFile(response,callbackUpdateParamsFile);
				uploader.reset();				
			}
			else {
				flashUpdatePanel.showProgressPanel(false);
			}
		}
	};
	
	/* Update the Parameters returned back from the Server */
	AsyncCallback<NICParameters> callbackUpdateParamsFile = new AsyncCallback<NICParameters>() {

		@Override
		public void onFailure(Throwable caught) {
			Window.alert("Upadate NIC Parameters Failed");
			enablePanel(true);
		}

		@Override
		public void onSuccess(NICParameters nicParameters) {
			// A null result means the server could not read parameters from the file.
			if (nicParameters != null) {
				EthernetAdapter adapter = (EthernetAdapter)flashUpdatePanel.m_Adapter;
				AdapterSubSystemID adapterSubSystemID = 
						flashUpdatePanel.m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
				String header = nicParameters.getHeader();

				// The file's header must equal this host's OS tag plus the adapter's ISP string. A
				// file saved on a host with another OS tag or another ISP is refused.
				if ((adapterSubSystemID != null) && (header != null) && (header.equals(getOSTypeForHeader(adapter.getHost())+adapterSubSystemID.getISP()))) {
					
					// The request combines the adapter's current port parameters with the NIC
					// parameters from the file and the supported mask stored in that file.
					SetPortParametersRequest request = new SetPortParametersRequest();
					request.parametersData = adapter.getPortParameters();
					request.NicparamsData = nicParameters.getNicParams();
					request.acGuid = adapter.getPortParameters().acIFName;
					request.iAdapter = adapter.getAdapterNumber();
					request.iReserved3 = nicParameters.getSupportedMask();
					// The request carries the adapter's current flash sequence number, so a stale
					// number comes back as -2 in callbackSetParameters.
					request.iSequenceNumber = adapter.getFlashSequenceNumber();
					
					MainEntryPoint.getService().warn("Parameters mask= " + nicParameters.getSupportedMask(), callBackTrace);					
				
					// The issue-request lets the password dialog send the request later. The
					// result goes to callbackSetParameters.
					PortParamtersIssueRequest ir = new PortParamtersIssueRequest(request, callbackSetParameters);
					// Uses the session password when one is saved. Otherwise a dialog asks for it.
					if (adapter.getHost().getEthernetSecurityContext() == null) {
						// ask the user for the password
						EthernetPasswordDialog dlg = new EthernetPasswordDialog(ir, adapter.getHost(), 
								HBAConstants.getString("secure_check_title"), true, request.security, false);
						dlg.setGlassEnabled(true);
						dlg.center();
					}
					else {
						request.security = adapter.getHost().getEthernetSecurityContext();
						ir.issueRequest();						
					}				
				}
				else {
					// A mismatched header hides the progress panel, alerts and re-enables the
					// panel, without sending anything to the adapter.
					flashUpdatePanel.showProgressPanel(false);
					Window.alert("The selected file does not match the Operating system or device.");
					enablePanel(true);
				}
			}
			else {
				flashUpdatePanel.showProgressPanel(false);
				Window.alert("Invalid File Detected.");
				enablePanel(true);
			}
		}
	};

	/* Save the Parameters to the device. */
	private class PortParamtersIssueRequest implements IssueRequest, RestorePanel {

		/**
		 * The parameters request to send and the callback that receives the resulting sequence
		 * numbers.
		 */
		SetPortParametersRequest parametersRequest = null;
		AsyncCallback<PSequenceNumbers> asyncCallback = null;
		
		PortParamtersIssueRequest(SetPortParametersRequest request, AsyncCallback<PSequenceNumbers> callback) {
			this.parametersRequest = request;
			// The constructor overwrites acGuid with the adapter's interface name, even when the
			// caller already set it.
			this.parametersRequest.acGuid = ((EthernetAdapter)flashUpdatePanel.m_Adapter).getPortParameters().acIFName;
			this.asyncCallback = callback;
		}
		@Override
		public void issueRequest() {
			// Sends the parameters to the adapter's host. Its result goes to
			// callbackSetParameters.
			MainEntryPoint.getService().
			SetParameters(
					flashUpdatePanel.m_Adapter.getHost().getHostName(), 
					this.parametersRequest,	
					this.asyncCallback);	
		}

		@Override
		public void cleanUp() {
        	enablePanel(true);			
		}
	}
	
	/* Handler to save the parameters. */
	final AsyncCallback<PSequenceNumbers> callbackSetParameters = new AsyncCallback<PSequenceNumbers>() {
	  public void onFailure(Throwable caught) {
		  	enablePanel(true);
	    	MainEntryPoint.getService().warn("Unable to save Ethernet Parameters:  " + caught.getMessage() + ".", callBackTrace);
		    Window.alert("Save parameters failed unexpectedly !! (See application logs for more details)");
		    	  
	  }

	  public void onSuccess(PSequenceNumbers result) {
	  	// The panel is re-enabled before the reply is checked, so it comes back for every outcome,
	  	// including a null reply.
	  	enablePanel(true);
	  	PSequenceNumbers sequence = result;
	    if (sequence != null) { 				
	    	EthernetAdapter adapter = (EthernetAdapter)flashUpdatePanel.m_Adapter;
			// Statuses 1 and 0 both mean the save worked and both store the returned sequence
			// number. Status 1 also tells the user a reboot is needed.
			if(sequence.value.status.iStatus == 1){
				adapter.setFlashSequenceNumber((sequence.value.iStoredSeqNum));
				Window.alert("Parameters saved successfully. System reboot required");
			}
			else if(sequence.value.status.iStatus == 0){
				adapter.setFlashSequenceNumber((sequence.value.iStoredSeqNum));
				Window.alert("Parameters saved successfully");
	    	}
			else if(sequence.value.status.iStatus == -3){
				// Status -3 clears the saved password so the next save asks for it again.
				adapter.getHost().setEthernetSecurityContext(null);
				Window.alert("Unable to save ethernet parameters. Invalid Password");
			}
			else if(sequence.value.status.iStatus == -2){
				Window.alert("Unable to save ethernet parameters. Invalid Sequence");
				// Status -2 re-reads the flash sequence number through the adapter's callback.
				MainEntryPoint.getService().GetEthernetFlashSequence(
						adapter.getHost().getHostName(),
						adapter.getAdapterNumber(), 
						adapter.callbackGetFlashSequence);
			}
			else {
				Window.alert("Unable to save ethernet parameters.");
			}
	    } else {
	      Window.alert("Unable to save ethernet parameters, missing returned data.");
	      return;
	    }
	  }
	};
	
	/**
	 * Returns the OS tag used in NIC parameter file headers. Checks run in order and the first
	 * match wins, and hosts matching none of them get "UNKNOWN".
	 */
	public static String getOSTypeForHeader(Host host) {
		// Determine which OS the host is using.
		
		if (host.isWindows2003Host())
			return "W2K3";
		// Windows 2003 is checked before 2008, and Windows 8 only after Linux and Solaris.
		if (host.isWindows2008Host())
			return "W2K8";
		if (host.isLinuxHost())
			return "LINUX";
		if (host.isSolarisHost())
			return "SOLARIS";
		if (host.isWindows8Host())
			return "WIN8";
		
		// All unmatched hosts share the "UNKNOWN" tag, so their files pass the header check
		// against each other when the ISP string matches.
		return "UNKNOWN";
	}
	
	public void flushPausedAlarms() {
		// let's display each host that's in the paused alarms data structure.
		MainEntryPoint entryPoint = MainEntryPoint.instance();
		
		// Asks once for each host queued by handleAlarm, and disconnects each host the user
		// confirms.
		for (Iterator<String> keySetItr = pausedAlarms.keySet().iterator(); keySetItr.hasNext();){
			Host host = pausedAlarms.get((Object)keySetItr.next());
			
			boolean refresh = Window.confirm("Would you like to refresh Host:  " + host.getHostName() + ".");
			if (refresh){
				entryPoint.disconnect(host);
			}

		}
		
		// After the prompts every host registered at the start of the flash drops this handler as
		// a pause-alarm client.
		deregisterPauseAlarmClients();
	}
	
	public void registerPauseAlarmClients(){
		// Registers this handler with every host in the connection manager's list. A null list
		// registers nothing.
		Host connectedHosts[] = ConnectionManager.instance().getHostList();
		if (connectedHosts != null){
			for (int i = 0; i < connectedHosts.length; i += 1){
				Host host = connectedHosts[i];
				// Each registered host is also recorded so that deregisterPauseAlarmClients can
				// reach it later.
				host.registerPauseAlarmClient(this);
				pauseAlarmClients.add(host);
			}
		}
	}	
	
	/**
	 * Removes this handler from each host recorded by registerPauseAlarmClients.
	 */
	public void deregisterPauseAlarmClients(){
		for (Iterator<Host> listItr = pauseAlarmClients.iterator(); listItr.hasNext();){
			Host host = listItr.next();
			host.deregisterPauseAlarmClients(this);
		}
	}

	final AsyncCallback callBackGetPropertyFlashButtonEnable = new AsyncCallback() {
		
		@Override
		public void onSuccess(Object result) {}
		@Override
		public void onFailure(Throwable caught) {
			caught.printStackTrace();
		}
	};

	final AsyncCallback callBackGetPropertyFlashButtonInv = new AsyncCallback() {
		
		@Override
		public void onSuccess(Object result) {}
		@Override
		public void onFailure(Throwable caught) {
			caught.printStackTrace();
		}
	};
	
	final AsyncCallback callBackGetPropertyRestoreDefaultsEnable = new AsyncCallback() {
		
		@Override
		public void onSuccess(Object result) {}
		@Override
		public void onFailure(Throwable caught) {
			caught.printStackTrace();
		}
	};

	final AsyncCallback callBackGetPropertyRestoreMPIEnable = new AsyncCallback() {
		
		@Override
		public void onSuccess(Object result) {}
		@Override
		public void onFailure(Throwable caught) {
			caught.printStackTrace();
		}
	};

	final AsyncCallback callBackGetPropertyRestoreFWEnable = new AsyncCallback() {
		
		@Override
		public void onSuccess(Object result) {}
		@Override
		public void onFailure(Throwable caught) {
			caught.printStackTrace();
		}
	};

	final AsyncCallback callBackGetPropertyRestoreBootCodeEnable = new AsyncCallback() {
		
		@Override
		public void onSuccess(Object result) {}
		@Override
		public void onFailure(Throwable caught) {
			caught.printStackTrace();
		}
	};
}
