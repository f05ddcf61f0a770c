/*
 * Runs a chained firmware flash of one Ethernet adapter. Each issue method slices one image from
 * the P3PEthernetOptionROMFile into linked OptionROMData chunks, stores the request in
 * issueRequestMap under its callback, and sends it through SetEthernetOptionROMEx. The shared
 * callbackIssueOptEx2Update reads which region answered, stores the returned flash sequence number
 * on the adapter and issues the next region. The chain ends with the IssueFinalRequest given to
 * setFinalRequest. Failures set bits in m_Status and extend m_StatusStringError, which getStatus
 * and getStatusString read back. VPD has its own path: issueGetVPD reads it, getVPDAsync's
 * callback stamps the image version, and issueVPDUpdate writes it back.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.FlashUpdateOwner;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.FlashSequence;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMData;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMRequest;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMResponse;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.Security;
import com.rennemex.qms.hba.gwt.client.ui.events.AuditLogUtilities;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.util.HashMap;

/**
 * Iterates through the entire cycle of processing one flash update -- creating
 * the requests and their async callbacks, and then kicking off the initial request in the 
 * chain.  This class contains the basic skeleton of the flow for P3P flash update.
 */
public class ComTrackerEthernetP3PFlashUpdate
{
	/**
	 * Region codes sent as OptionROMData.iType. The response callback maps a returned request's
	 * iType back to the region that finished. Codes with no branch there, such as 120 and 129, are
	 * handled as VPD updates.
	 */
	public final static int ETHERNET_FLASH_BOOT_CODE_REGION        = 120;
	public final static int ETHERNET_FLASH_FC_BOOT_CODE_REGION     = 7;
	public final static int ETHERNET_FLASH_HELGA_FC_BOOT_CODE_REGION = 162;
	public final static int ETHERNET_FLASH_ISCSI_BOOT_CODE_REGION  = 79;
    public final static int ETHERNET_FLASH_NIC_BOOT_CODE_REGION    = 46;
	public final static int ETHERNET_FLASH_CRBINIT_REGION          = 112;
	public final static int ETHERNET_FLASH_BOOTLOADER_REGION       = 114;
	public final static int ETHERNET_FLASH_PEGTUNE_REGION          = 115;
	public final static int ETHERNET_FLASH_SIGNATURE_REGION        = 158;
	public final static int ETHERNET_FLASH_MINIDUMP_TEMPLATE_REGION = 163;
	public final static int ETHERNET_FLASH_RESET_SEQUENCE_REGION    = 177;
	public final static int P3P_FLASH_VPD_REGION = 129;

	/**
	 * Bit values ORed into m_Status, so several failures can be recorded at once. For example, a
	 * CRBInit failure after a failed boot code region leaves 0x02 | 0x04 = 0x06. Zero means no
	 * failure is recorded.
	 */
	public final static int ETHERNET_FLASH_UPDATE_SUCCESS 			= 0;
	public final static int ETHERNET_FLASH_UPDATE__ERROR         	= 0x01;
	public final static int ETHERNET_BOOT_CODE_UPDATE_ERROR      	= 0x02;
	public final static int ETHERNET_CRBINIT_UPDATE_ERROR      	 	= 0x04;
	public final static int ETHERNET_BOOTLOADER_UPDATE_ERROR      	= 0x08;
	public final static int ETHERNET_PEGTUNE_UPDATE_ERROR      		= 0x10;
 	public final static int ETHERNET_FLASH_UPDATE_INVALID_PASSWORD_ERROR = 0x11;
	public final static int ETHERNET_FLASH_UPDATE_VPD_ERROR             = 0x20;
	public final static int ETHERNET_FLASH_UPDATE_UNKNOWN_ERROR         = 0x40;
	
	/**
	 * Bitmask of recorded failures. It starts at success, and every successful region response
	 * assigns ETHERNET_FLASH_UPDATE_SUCCESS to it again.
	 */
	private int    m_Status = ETHERNET_FLASH_UPDATE_SUCCESS;
	/**
	 * getStatusString returns this text while m_Status is zero. m_StatusStringError collects one
	 * sentence per failed region, each ending in two spaces, and this class only ever appends to
	 * it.
	 */
	private String m_StatusStringSuccess = "Ethernet Flash Update Succeeded.\n";
	private String m_StatusStringError = "";
	/**
	 * Target host and adapter. The response callback does nothing unless both are non-null. Most
	 * issue methods cast m_Adapter to EthernetAdapter.
	 */
	private Host            m_Host = null;
	private Adapter         m_Adapter = null;
    /**
     * Source of every image slice. The constructors cast the given OptionROMFile to
     * P3PEthernetOptionROMFile, so any other subtype fails with ClassCastException at
     * construction.
     */
    private P3PEthernetOptionROMFile m_EthernetOptionROMFile = null;
    /**
     * Set through setFinalRequest. It is called when the last region of the chain succeeds, and
     * also after a rejected password, so it must be set before the chain starts.
     */
    private IssueFinalRequest m_FinalRequest = null;
    // this might change and we may need to set it
    private Security        m_Security = null;
    
    /**
     * Image bytes for each region, read from m_EthernetOptionROMFile by the chain or by
     * computeRequests. Each issue method reads the length of its array, so the array must be
     * non-null when that method runs.
     */
    private byte[]          m_BootCodeData = null;
    private byte[]			m_FCBootCodeData = null;
	private byte[]			m_iSCSIBootCodeData = null;
	private byte[] 			m_NicBootCodeData = null;
    private byte[]          m_CRBInitData = null;
    private byte[]          m_BootLoaderData = null;
    private byte[]          m_PEGTuneData = null;
    private byte[]			m_MiniDumpTemplateData = null;
    private byte[]          m_ResetSequenceData = null;
    private byte[]          m_SignatureData = null;

    // the requests are kept as class members so that they stay available
    // after a flash request has been issued
    private OptionROMRequest optionROMRequestSignature = null; 
    /**
     * optionROMRequestBootCode is reused by the plain, FC, iSCSI and NIC boot code methods, so it
     * holds only the last of those requests.
     */
    private OptionROMRequest optionROMRequestBootCode = null;
    private OptionROMRequest optionROMRequestCRBInit = null;
    private OptionROMRequest optionROMRequestBootloader = null;
    private OptionROMRequest optionROMRequestPEGTune = null;
    private OptionROMRequest optionROMRequestMiniDump = null;
    private OptionROMRequest optionROMRequestReset = null;

    /**
     * Lookup table of subsystem IDs. The isHelgaFCoEHBA answer for this adapter picks the FC boot
     * code region and adds the MiniDump template and reset sequence steps.
     */
    private AdapterSubSystemIDs  m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();

	
	/**
	 * When true, the chain stops after the NIC boot code step, and computeRequests counts only
	 * boot code regions.
	 */
	private boolean  m_bOnlyBoot = false;

    /**
     * Flash responses still expected. Each flash issue method adds one, and every response to
     * callbackIssueOptEx2Update, VPD ones included, takes one away. After the final request it
     * becomes -1 if it was zero and no failure was recorded.
     */
    private int                 m_iFlashRequests = 0;
    /**
     * Reset to 0 by issueOptionROMUpdate and set to 1 just before a final request is issued after
     * a successful last region.
     */
    private int                 m_iInitialRequests = 0;
    /**
     * Raised by issueVPDUpdate and lowered when the response callback classifies a reply as a VPD
     * update.
     */
    private int					m_iVPDRequests = 0;

    /**
     * Maps a callback to the request sent with it, so the shared callback can read the region from
     * the request's iType. All flash regions and VPD writes use the same callback key, so the map
     * keeps only the newest of them; only one such request can be matched at a time.
     */
    HashMap issueRequestMap = new HashMap();
    /**
     * Receives progress text and is told to stop monitoring after a failure. It stays null when a
     * constructor without an owner was used.
     */
    FlashUpdateOwner m_Owner = null;
    
    /**
     * Callback for the warn() log calls. Success is ignored, and a failure only prints its stack
     * trace.
     */
    static final AsyncCallback callBackTrace = new AsyncCallback()
	{
	  public void onSuccess(Object result)
	  {
	  }

	  public void onFailure(Throwable caught)
	  {
		  caught.printStackTrace();
	  }
	};
	
    /**
     * Single handler for every SetEthernetOptionROMEx response. It classifies the answered request
     * by iType. On status 0 it logs the region and issues the next one. On -3 it treats the
     * password as rejected. On any other status it records the region's error bit and shows the
     * failure to the user.
     */
    final AsyncCallback callbackIssueOptEx2Update = new AsyncCallback() {
		public void onSuccess(Object result) {
			boolean bSignatureUpdate = false;
			boolean bFCBootCodeUpdate = false;
			boolean biSCSIBootCodeUpdate = false;
			boolean bNicBootCodeUpdate = false;
			boolean bCRBInitUpdate = false;
			boolean bBootloaderUpdate = false;
			boolean bPEGTuneUpdate = false;
			boolean bMiniDumpTemplateUpdate = false;
			boolean bResetSequenceUpdate = false;
			boolean bVPDUpdate = false;

			// A null result skips all status handling below; only the counter is decremented.
			FlashSequence fSequence = (FlashSequence) result;
			m_iFlashRequests--;
			// The lookup returns the last request stored under this shared callback. If none is
			// found, every flag stays false, and a success falls through to the unknown-iType
			// branch.
			OptionROMRequest optionROM = (OptionROMRequest) issueRequestMap.get(this);
			if (optionROM != null) {
				// Both FC boot code region codes count as an FC boot code update, whichever one
				// issueFCBootCodeUpdate chose.
				if ((optionROM.OptionROMData.iType == ETHERNET_FLASH_FC_BOOT_CODE_REGION) || (optionROM.OptionROMData.iType == ETHERNET_FLASH_HELGA_FC_BOOT_CODE_REGION))
					bFCBootCodeUpdate = true;
				else if (optionROM.OptionROMData.iType == ETHERNET_FLASH_ISCSI_BOOT_CODE_REGION)
					biSCSIBootCodeUpdate = true;
				else if (optionROM.OptionROMData.iType == ETHERNET_FLASH_NIC_BOOT_CODE_REGION)
					bNicBootCodeUpdate = true;
				else if (optionROM.OptionROMData.iType == ETHERNET_FLASH_CRBINIT_REGION)
					bCRBInitUpdate = true;
				else if (optionROM.OptionROMData.iType == ETHERNET_FLASH_BOOTLOADER_REGION)
					bBootloaderUpdate = true;
				else if (optionROM.OptionROMData.iType == ETHERNET_FLASH_PEGTUNE_REGION)
					bPEGTuneUpdate = true;
				else if (optionROM.OptionROMData.iType == ETHERNET_FLASH_MINIDUMP_TEMPLATE_REGION)
					bMiniDumpTemplateUpdate = true;
				else if (optionROM.OptionROMData.iType == ETHERNET_FLASH_RESET_SEQUENCE_REGION)
					bResetSequenceUpdate = true;
				else if (optionROM.OptionROMData.iType == ETHERNET_FLASH_SIGNATURE_REGION)
					bSignatureUpdate = true;
				else {
					// Any iType not named above, region 129 included, is taken as a VPD response,
					// which also lowers the VPD counter.
					bVPDUpdate = true;
					m_iVPDRequests--;
				}
			}
			if (m_Host != null && m_Adapter != null) {
				final String hostname = m_Host.getHostName();
				final String adapterUniqueID = m_Adapter.getUniqueID();
				if (fSequence != null) {
					// On status 0 the adapter's new flash sequence number is stored first, because
					// the next issue method copies it into its request's iSequenceNumber.
					if (fSequence.status.iStatus == 0) {
						m_Status = ETHERNET_FLASH_UPDATE_SUCCESS;
						Adapter adapter = m_Adapter;
						setFlashSequenceNumber(fSequence.iSequenceNumber, adapter);
						((EthernetAdapter) adapter).setFlashSequenceNumber(fSequence.iSequenceNumber);
						// After the signature, FC boot code comes next when the image has it;
						// otherwise the chain goes straight to CRBInit, the same choice
						// issueOptionROMUpdate makes.
						if (bSignatureUpdate) {
							MainEntryPoint.getService().warn("Signature update completed.", callBackTrace);
							AuditLogUtilities.createEntry(hostname, adapterUniqueID, 
									HBAConstants.getString("EVENT_LOG_PROTOCOL_ETHERNET"), 
									"Updated Adapter flash Signature.");
							m_FCBootCodeData = m_EthernetOptionROMFile.getRealFCBootCodeData();
							if (m_FCBootCodeData != null) {
								issueFCBootCodeUpdate();
							}
							else {
								issueCRBInitUpdate();
							}
						}
						else if (bFCBootCodeUpdate) {
							MainEntryPoint.getService().warn("FC Boot Code update completed.", callBackTrace);
							AuditLogUtilities.createEntry(hostname, 
									adapterUniqueID, 
									HBAConstants.getString("EVENT_LOG_PROTOCOL_ETHERNET"), 
									"Updated Adapter flash FC Boot Code.");
							// After FC boot code, iSCSI comes next if present, else NIC if
							// present. With neither, no further request is issued from here.
							m_iSCSIBootCodeData = m_EthernetOptionROMFile.getRealiSCSIBootCodeData();
							if(m_iSCSIBootCodeData != null){
								issueiSCSIBootCodeUpdate();
							}
							else {
								m_NicBootCodeData = m_EthernetOptionROMFile.getRealNicBootCodeData();
								if(m_NicBootCodeData != null){
									issueNicBootCodeUpdate();
								}
							}
						}
						else if (biSCSIBootCodeUpdate) {
							MainEntryPoint.getService().warn("iSCSI Boot Code update completed.", callBackTrace);
							// The iSCSI buffers inside the option ROM file are released once that
							// region is written, before moving on to NIC boot code.
							m_EthernetOptionROMFile.cleariSCSIBuffers();
							AuditLogUtilities.createEntry(hostname, 
									adapterUniqueID, 
									HBAConstants.getString("EVENT_LOG_PROTOCOL_ETHERNET"), 
									"Updated Adapter flash iSCSI Boot Code.");
							m_NicBootCodeData = m_EthernetOptionROMFile.getRealNicBootCodeData();
							if(m_NicBootCodeData != null){
								issueNicBootCodeUpdate();
							}
						}
						else if (bNicBootCodeUpdate) {
							MainEntryPoint.getService().warn("NIC Boot Code update completed.", callBackTrace);
							AuditLogUtilities.createEntry(hostname, 
									adapterUniqueID, 
									HBAConstants.getString("EVENT_LOG_PROTOCOL_ETHERNET"), 
									"Updated Adapter flash NIC Boot Code.");
							// With m_bOnlyBoot the chain ends after NIC boot code and the final
							// request is sent. Otherwise the firmware regions start with CRBInit.
							if (!m_bOnlyBoot) {
								m_CRBInitData = m_EthernetOptionROMFile.getRealCRBInitData();
								issueCRBInitUpdate();
							}
							else {
								m_FinalRequest.issueFinalRequest();
								m_iInitialRequests = 1;
								// With nothing outstanding and no failure recorded, the counter
								// becomes -1. For example, count 0 and status 0 give -1, while a
								// count of 1 is left as it is.
								if ((m_iFlashRequests == 0) && (getStatus() == ETHERNET_FLASH_UPDATE_SUCCESS) && (m_iInitialRequests == 1)) {
									m_iFlashRequests = -1;
								}
							}
						}
						else if (bCRBInitUpdate) {
							MainEntryPoint.getService().warn("CRBInit update completed.", callBackTrace);
							AuditLogUtilities.createEntry(hostname, 
									adapterUniqueID, 
									HBAConstants.getString("EVENT_LOG_PROTOCOL_ETHERNET"), 
									"Updated Adapter flash CRBInit.");
							// CRBInit, BootLoader and PEGTune always follow one another. Their
							// images are read without a null check, so the file must supply them.
							m_BootLoaderData = m_EthernetOptionROMFile.getRealBootLoaderData();
							issueBootLoaderUpdate();
						}
						else if (bBootloaderUpdate) {
							MainEntryPoint.getService().warn("BootLoader Update completed.", callBackTrace);
							AuditLogUtilities.createEntry(hostname, 
									adapterUniqueID, 
									HBAConstants.getString("EVENT_LOG_PROTOCOL_ETHERNET"), 
									"Updated Adapter flash BootLoader.");
							m_PEGTuneData = m_EthernetOptionROMFile.getRealPEGTuneData();
							issuePEGTuneUpdate();
						}
						else if (bPEGTuneUpdate) {
							MainEntryPoint.getService().warn("PEGTune Update completed.", callBackTrace);
							AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_Adapter.getSubSystemDeviceID(), m_Adapter.getSubSystemVendorID());
							AuditLogUtilities.createEntry(hostname, 
									adapterUniqueID, 
									HBAConstants.getString("EVENT_LOG_PROTOCOL_ETHERNET"), 
									"Updated Adapter flash PEGTune.");
							// After PEGTune, adapters for which isHelgaFCoEHBA() is true go on to
							// the MiniDump template and then the reset sequence. Any other adapter
							// ends the chain here with the final request.
							if (adapterSubSystemID != null && adapterSubSystemID.isHelgaFCoEHBA()) {
								m_MiniDumpTemplateData = m_EthernetOptionROMFile.getRealMiniDumpTemplateData();
								issueMiniDumpTemplateUpdate();
							}
							else {
								m_FinalRequest.issueFinalRequest();
								m_iInitialRequests = 1;
								if ((m_iFlashRequests == 0) && (getStatus() == ETHERNET_FLASH_UPDATE_SUCCESS) && (m_iInitialRequests == 1)) {
									m_iFlashRequests = -1;
								}
							}
						}
						else if (bMiniDumpTemplateUpdate) {
							MainEntryPoint.getService().warn("MiniDump Template Update completed.", callBackTrace);
							AuditLogUtilities.createEntry(hostname, 
									adapterUniqueID, 
									HBAConstants.getString("EVENT_LOG_PROTOCOL_ETHERNET"), 
									"Updated Adapter flash MiniDump Template.");
							// The subsystem check is repeated here. If it does not pass, the chain
							// stops without issuing a final request.
							AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_Adapter.getSubSystemDeviceID(), m_Adapter.getSubSystemVendorID());
							if (adapterSubSystemID != null && adapterSubSystemID.isHelgaFCoEHBA()) {
								m_ResetSequenceData = m_EthernetOptionROMFile.getRealResetSequenceData();
								issueResetSequenceUpdate();
							}
						}
						else if (bResetSequenceUpdate) {
							MainEntryPoint.getService().warn("Reset Sequence completed.", callBackTrace);
							AuditLogUtilities.createEntry(hostname, 
									adapterUniqueID, 
									HBAConstants.getString("EVENT_LOG_PROTOCOL_ETHERNET"), 
									"Updated Adapter flash Reset Sequence.");
							// The reset sequence is the last region for isHelgaFCoEHBA adapters,
							// so the final request follows it.
							m_FinalRequest.issueFinalRequest();
							m_iInitialRequests = 1;
							if ((m_iFlashRequests == 0) && (getStatus() == ETHERNET_FLASH_UPDATE_SUCCESS) && (m_iInitialRequests == 1)) {
								m_iFlashRequests = -1;
							}
						}
						else if (bVPDUpdate) {
							// A VPD write ends here: the flash chain is not advanced and no final
							// request is issued.
							MainEntryPoint.getService().warn("VPD Update completed.", callBackTrace);
							String str = "Updated Adapter flash VPD.";
							AuditLogUtilities.createEntry(hostname, 
									adapterUniqueID, 
									HBAConstants.getString("EVENT_LOG_PROTOCOL_ETHERNET"), 
									str);
						}
						else {
							// Reached when the request lookup failed or the region has no branch
							// above. The entry is logged with the extra argument 1 that the
							// failure entries use, and the chain stops.
							MainEntryPoint.getService().warn("Unknown iType in response method!", callBackTrace);
							AuditLogUtilities.createEntry(hostname, 
									adapterUniqueID, 
									HBAConstants.getString("EVENT_LOG_PROTOCOL_ETHERNET"), 
									"Unknown iType in response method!", 
									1);
						}
					}
					else if (fSequence.status.iStatus == -3) {
						// Status -3 clears the host's security context. The chain ends with the
						// final request unless the rejected request was a VPD write.
						m_Host.setSecurityContext(null);
						// getStatus maps this value back to -3 for the caller.
						m_Status |= ETHERNET_FLASH_UPDATE_INVALID_PASSWORD_ERROR;
						m_StatusStringError += "Ethernet Flash Update Failed. Invalid Password.  ";
						MainEntryPoint.getService().warn("Invalid Passwrd:  " + m_StatusStringError + ".", callBackTrace);
						AuditLogUtilities.createEntry(hostname, 
								adapterUniqueID, 
								HBAConstants.getString("EVENT_LOG_PROTOCOL_ETHERNET"), 
								"Update of Adapter flash Failed Invalid Password.", 
								1);
						if (!bVPDUpdate) {
							m_FinalRequest.issueFinalRequest();
						}
					}
					else {
						// Any other non-zero status records the failing region's bit and message.
						// Signature, MiniDump template and reset sequence failures have no branch
						// of their own, so they end in the final else with
						// ETHERNET_FLASH_UPDATE_UNKNOWN_ERROR.
						if (bFCBootCodeUpdate) {
							m_Status |= ETHERNET_BOOT_CODE_UPDATE_ERROR;
							m_StatusStringError += "FC Bootcode Update Failed.  ";
							MainEntryPoint.getService().warn("FC Bootcode update failed:  " + m_StatusStringError + ".", callBackTrace);
							AuditLogUtilities.createEntry(hostname, 
									adapterUniqueID, 
									HBAConstants.getString("EVENT_LOG_PROTOCOL_ETHERNET"), 
									"Update of Adapter flash FC Boot Code Failed.", 
									1);
						}
						else if (biSCSIBootCodeUpdate) {
							// FC, iSCSI and NIC failures share ETHERNET_BOOT_CODE_UPDATE_ERROR, so
							// the bit alone does not tell which boot code region failed; the
							// appended text does.
							m_Status |= ETHERNET_BOOT_CODE_UPDATE_ERROR;
							m_StatusStringError += "iSCSI Bootcode Update Failed.  ";
							MainEntryPoint.getService().warn("iSCSI Bootcode update failed:  " + m_StatusStringError + ".", callBackTrace);
							AuditLogUtilities.createEntry(hostname, 
									adapterUniqueID, 
									HBAConstants.getString("EVENT_LOG_PROTOCOL_ETHERNET"), 
									"Update of Adapter flash iSCSI Boot Code Failed.", 
									1);
						}
						else if (bNicBootCodeUpdate) {
							m_Status |= ETHERNET_BOOT_CODE_UPDATE_ERROR;
							m_StatusStringError += "NIC Bootcode Update Failed.  ";
							MainEntryPoint.getService().warn("Ethernet Bootcode update failed:  " + m_StatusStringError + ".", callBackTrace);
							AuditLogUtilities.createEntry(hostname, 
									adapterUniqueID, 
									HBAConstants.getString("EVENT_LOG_PROTOCOL_ETHERNET"), 
									"Update of Adapter flash NIC Boot Code Failed.", 
									1);
						}
						else if (bCRBInitUpdate) {
							m_Status |= ETHERNET_CRBINIT_UPDATE_ERROR;
							m_StatusStringError += "Ethernet CRBInit Firmware Update Failed.  ";
							MainEntryPoint.getService().warn("Ethernet CBRInit update failed:  " + m_StatusStringError + ".", callBackTrace);
							AuditLogUtilities.createEntry(hostname, 
									adapterUniqueID, 
									HBAConstants.getString("EVENT_LOG_PROTOCOL_ETHERNET"), 
									"Update of Adapter flash CRBInit Failed.", 
									1);
						}
						else if (bBootloaderUpdate) {
							m_Status |= ETHERNET_BOOTLOADER_UPDATE_ERROR;
							m_StatusStringError += "Ethernet BootLoader Firmware Update Failed.  ";
							MainEntryPoint.getService().warn("Ethernet BootLoader update failed:  " + m_StatusStringError + ".", callBackTrace);
							AuditLogUtilities.createEntry(hostname, 
									adapterUniqueID, 
									HBAConstants.getString("EVENT_LOG_PROTOCOL_ETHERNET"), 
									"Update of Adapter flash Boot Loader Failed.", 
									1);
						}
						else if (bPEGTuneUpdate) {
							m_Status |= ETHERNET_PEGTUNE_UPDATE_ERROR;
							m_StatusStringError += "Ethernet PEG Tune Firmware Update Failed.  ";
							MainEntryPoint.getService().warn("Ethernet Peg Tune update failed:  " + m_StatusStringError + ".", callBackTrace);
							AuditLogUtilities.createEntry(hostname, 
									adapterUniqueID, 
									HBAConstants.getString("EVENT_LOG_PROTOCOL_ETHERNET"), 
									"Update of Adapter flash PEG Tune Failed.", 
									1);
						}
						else if (bVPDUpdate) {
							m_Status |= ETHERNET_FLASH_UPDATE_VPD_ERROR;
							m_StatusStringError += "FC/Ethernet VPD Update Failed.  ";
							MainEntryPoint.getService().warn("VPD update failed:  " + m_StatusStringError + ".", callBackTrace);
							String str = "Update of Adapter flash VPD Failed.";
							AuditLogUtilities.createEntry(hostname, adapterUniqueID, 
									HBAConstants.getString("EVENT_LOG_PROTOCOL_ETHERNET"), 
									str, 
									1);
						}
						else {
							m_Status |= ETHERNET_FLASH_UPDATE_UNKNOWN_ERROR;
							m_StatusStringError += "Ethernet Flash Update: Unknown Error.  ";
							AuditLogUtilities.createEntry(hostname, 
									adapterUniqueID, 
									HBAConstants.getString("EVENT_LOG_PROTOCOL_ETHERNET"), 
									"Update of Adapter flash Failed.", 
									1);
						}
						// Status -2 also asks the server for the adapter's current flash sequence
						// number; the reply goes to the adapter's callbackGetFlashSequence.
						if (fSequence.status.iStatus == -2) {
							MainEntryPoint.getService().GetEthernetFlashSequence(
										m_Host.getHostName(), 
										new Integer(m_Adapter.getAdapterNumber()), 
										((EthernetAdapter) m_Adapter).callbackGetFlashSequence);
						}
						if (fSequence.status.iStatus == 0) {
							if (!bVPDUpdate) {
								m_FinalRequest.issueFinalRequest();
							}
						}
						else {
							// The alert shows every error text collected so far. Monitoring then
							// stops, and the update handler re-enables its panel, fires the finish
							// event for the adapter's serial number and flushes its paused alarms.
							Window.alert(HBAConstants.getString("Unable_to_update") + m_StatusStringError);
							m_Owner.stopMonitor();
							EthernetFlashUpdateHandler updateHandler = m_Owner.getEthernetHandler();
							if (updateHandler != null) {
								updateHandler.enablePanel(true);
								updateHandler.flashUpdatePanel.m_Host.fireFlashUpdateFinish(updateHandler.flashUpdatePanel.m_Adapter.getSerialNumber());
								updateHandler.flushPausedAlarms();
							}
						}
					}
				}
			}
		}

		// A transport failure only shows an alert. Counters, m_Status and the owner's monitor are
		// left as they are, and no further region is issued.
		public void onFailure(Throwable caught) {
			Window.alert(HBAConstants.getString("Unable_to_update"));
		}
	};

	/**
	 * The constructors differ only in whether m_bOnlyBoot and m_Owner are given; an omitted one
	 * keeps false or null.
	 */
	public ComTrackerEthernetP3PFlashUpdate(Host host, Adapter adapter, OptionROMFile ethernetOptionROMFile, Security security, FlashUpdateOwner owner)
	{
        m_Host = host;
        m_Adapter = adapter;
        m_EthernetOptionROMFile = (P3PEthernetOptionROMFile) ethernetOptionROMFile;
        m_Security = security;
        m_Owner = owner;
	}

	public ComTrackerEthernetP3PFlashUpdate(Host host, Adapter adapter, OptionROMFile ethernetOptionROMFile, Security security, boolean bOnlyBoot, FlashUpdateOwner owner)
	{
        m_Host = host;
        m_Adapter = adapter;
        m_EthernetOptionROMFile = (P3PEthernetOptionROMFile) ethernetOptionROMFile;
        m_Security = security;
		m_bOnlyBoot = bOnlyBoot;
		m_Owner = owner;
	}
	
	/**
	 * Without an owner, the progress updates in the issue methods are skipped by their null
	 * checks.
	 */
	public ComTrackerEthernetP3PFlashUpdate(Host host, Adapter adapter, OptionROMFile ethernetOptionROMFile, Security security)
	{
        m_Host = host;
        m_Adapter = adapter;
        m_EthernetOptionROMFile = (P3PEthernetOptionROMFile) ethernetOptionROMFile;
        m_Security = security;
	}

	public ComTrackerEthernetP3PFlashUpdate(Host host, Adapter adapter, OptionROMFile ethernetOptionROMFile, Security security, boolean bOnlyBoot)
	{
        m_Host = host;
        m_Adapter = adapter;
        m_EthernetOptionROMFile = (P3PEthernetOptionROMFile) ethernetOptionROMFile;
        m_Security = security;
		m_bOnlyBoot = bOnlyBoot;
	}
	
	/**
	 * Drops the region arrays and requests, including the buffers inside the option ROM file, so
	 * the image data can be garbage collected. Call it only when the chain is done, because later
	 * issue methods read these arrays.
	 */
	public void clearBuffers()
	{
	    m_EthernetOptionROMFile.clearBuffers();
	    m_BootCodeData = null;
	    m_FCBootCodeData = null;
	    m_iSCSIBootCodeData = null;
	    m_NicBootCodeData = null;
	    m_CRBInitData = null;
	    m_BootLoaderData = null;
	    m_PEGTuneData = null;
	    m_SignatureData = null;
	    optionROMRequestBootCode = null;
	    optionROMRequestCRBInit = null;
	    optionROMRequestBootloader = null;
	    optionROMRequestPEGTune = null;
	    optionROMRequestSignature = null;
	}

	/**
	 * Requests built after this call carry the new Security. Requests already built keep the
	 * reference they were given.
	 */
	public void setSecurity(Security security)
	{
		m_Security = security;
	}

	/**
	 * Must be called before issueOptionROMUpdate, since the chain's last step calls
	 * issueFinalRequest on this object.
	 */
	public void setFinalRequest(IssueFinalRequest ifr)
	{
		m_FinalRequest = ifr;
	}
	
	/**
	 * Starts the chain with the signature region when the file has one, else FC boot code, else
	 * CRBInit. iSCSI and NIC boot code are reached only from the FC step's response.
	 */
	public void issueOptionROMUpdate()
	{
	    m_iInitialRequests = 0;
	    
	        m_SignatureData = m_EthernetOptionROMFile.getRealSignatureData();
	        if (m_SignatureData != null)
	        {
	            issueSignatureUpdate();
	        }
            else
            {
                m_FCBootCodeData = m_EthernetOptionROMFile.getRealFCBootCodeData();
                if (m_FCBootCodeData != null)
                {
                    issueFCBootCodeUpdate();
                }
                else
                {
                    issueCRBInitUpdate();
                }
            }
	}
	
	/**
	 * Counts the flash requests the chain should send and loads the matching arrays as it goes.
	 * Boot code regions count only when present. CRBInit, BootLoader and PEGTune count whenever
	 * m_bOnlyBoot is false, and isHelgaFCoEHBA adapters add two more. Example: FC and NIC present,
	 * not boot-only, other adapter gives 2 + 3 = 5; the same image on an isHelgaFCoEHBA adapter
	 * gives 7. The signature region is not counted.
	 */
	public int  computeRequests()
	{
	    int iRequests = 0;
	    
	    m_FCBootCodeData = m_EthernetOptionROMFile.getRealFCBootCodeData();
	    if (m_FCBootCodeData != null)
	    {
	        iRequests++;
	    }
	    m_iSCSIBootCodeData = m_EthernetOptionROMFile.getRealiSCSIBootCodeData();
	    if (m_iSCSIBootCodeData != null)
	    {
	        iRequests++;
	    }
	    m_NicBootCodeData = m_EthernetOptionROMFile.getRealNicBootCodeData();
	    if (m_NicBootCodeData != null)
	    {
	        iRequests++;
	    }

		if (!m_bOnlyBoot)
	    {
	        m_CRBInitData = m_EthernetOptionROMFile.getRealCRBInitData();
            iRequests++;
            m_BootLoaderData = m_EthernetOptionROMFile.getRealBootLoaderData();
            iRequests++;
            m_PEGTuneData = m_EthernetOptionROMFile.getRealPEGTuneData();
            iRequests++;

            AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_Adapter.getSubSystemDeviceID(), m_Adapter.getSubSystemVendorID());
            if (adapterSubSystemID != null && adapterSubSystemID.isHelgaFCoEHBA()) {
            	m_MiniDumpTemplateData = m_EthernetOptionROMFile.getRealMiniDumpTemplateData();
            	iRequests++;
            	m_ResetSequenceData = m_EthernetOptionROMFile.getRealResetSequenceData();
            	iRequests++;
            }
            
		}
	    
	    return iRequests;
	}
	
	/**
	 * Builds a new callback for each VPD read, so unlike the flash callback each read has its own
	 * key in issueRequestMap. On success it copies the response into a 1024-byte VPD, writes the
	 * image version into it, recomputes the checksum and sends it back through issueVPDUpdate.
	 */
	public AsyncCallback getVPDAsync()
	{
		AsyncCallback callbackIssueGetVPD = new AsyncCallback() {
			public void onSuccess(Object result) {
				OptionROMResponse response = (OptionROMResponse) result;
				OptionROMRequest request = 
					(OptionROMRequest) issueRequestMap.get(this);

				int regionCode;
				
				// issueGetVPD stores the region in iReserved. Without a stored request, region 129
				// is assumed.
				if (request != null) {
					regionCode = request.iReserved;
				} else {
					regionCode = P3P_FLASH_VPD_REGION;
				}
				
				if (response.status.iStatus == 0) {

					// The VPD buffer is 1024 bytes, the same size issueVPDUpdate sends back as a
					// single node.
					byte [] VPD1 = new byte[1024];
					OptionROMData data = response.OptionROMData;
					
					if (data != null) {
						GeneralUtils.ArrayCopy(data.data, 0, VPD1, 0, 
							1024);
					}
					
					VPD vpd = new VPD(VPD1);
					byte[] imageVersion = m_EthernetOptionROMFile.getImageVersion();

					// The parsed VPD text is logged only when PrintVpd returns something.
					StringBuffer sb = vpd.PrintVpd();
					
					if(sb != null) { 
						MainEntryPoint.getService().warn(
							"Got VPD Region:  " + regionCode + ":  '" 
							+ sb.toString() + "'.", callBackTrace );
					}

					Adapter adapter = m_Adapter;
					
					// A wrong checksum in the current VPD is only logged;
					// the update goes on.
					
					if (vpd.VerifyVpdChecksum() != 0) {
						MainEntryPoint.getService().warn(
							"The current VPD checksum is incorrect, region:  " + 
							regionCode + ".", callBackTrace );
					}				
					
					// A null result means the version field could not be found or updated; then
					// nothing is written.
					String versionString = vpd.UpdateVpdFlashVersionNumber(
						imageVersion);

					if (versionString != null) {
					
						// recalculate the VPD checksum after the version
						// string has changed; if this fails, no VPD update is issued
					
						if (vpd.CalculateVpdChecksum() != 0) {
							
							MainEntryPoint.getService().warn(
								"The current VPD checksum can't be changed, region:  " + 
								regionCode + ".", callBackTrace );

						} else { 
							
							// a wrong new checksum is only logged as well
							
							if (vpd.VerifyVpdChecksum() != 0) {
								MainEntryPoint.getService().warn(
									"The new VPD checksum is incorrect, region:  " + 
									regionCode + ".", callBackTrace );
							}				

							// The sequence argument starts at 1 and becomes 2 for region 129.
							// Since issueGetVPD always asks for region 129, it is 2 here.
							int iSequence = 1;
							
							if (regionCode == P3P_FLASH_VPD_REGION) {
								iSequence++;
							}
							
							issueVPDUpdate(adapter, vpd, regionCode, iSequence);
						}
						
					} else {
						MainEntryPoint.getService().warn(
							"Unable to find or update image version, skipping VPD udpate, region:  " + 
							regionCode + ".", 
							callBackTrace );
					}
				} else {
					// A non-zero read status is logged with its value and reported to the user,
					// and no VPD write is issued.
					MainEntryPoint.getService().warn("getVPD failed  with status=" 
						+ response.status.iStatus
						+ ".", callBackTrace);
						
					Window.alert(HBAConstants.getString("vpd_update_fail_unable_to_find_data"));
				}
			}

			public void onFailure(Throwable caught) {
				Window.alert(HBAConstants.getString("vpd_update_fail_unable_to_find_data"));
			}
		};
		
		return callbackIssueGetVPD;
	}

	/**
	 * Every region writer follows this pattern. It builds a linked list of OptionROMData nodes,
	 * one per whole 65536-byte chunk, each tagged with the region's iType, while the request's
	 * iSize carries the full image length. Example: a 196608-byte image gives iBuffers = 3 nodes,
	 * copied from offsets 0, 65536 and 131072, with next set on the first two.
	 */
	public void issueBootCodeUpdate()
	{

		optionROMRequestBootCode = new OptionROMRequest();

		int iOffset = 0;
		
		optionROMRequestBootCode.OptionROMData = new OptionROMData();

		OptionROMData data = optionROMRequestBootCode.OptionROMData;
	
		byte [] fullBuffer = m_BootCodeData;
		
		int iBuffers = fullBuffer.length / 65536;
		
		optionROMRequestBootCode.OptionROMData.iType   = ETHERNET_FLASH_BOOT_CODE_REGION;
		optionROMRequestBootCode.iSize  = fullBuffer.length;
		
		for(int i = 0; i < iBuffers; i++) {

			data.iSize = 65536;
			
			GeneralUtils.ArrayCopy(fullBuffer, iOffset, data.data, 0,
					65536);
			
			iOffset += 65536;
			 
			// Only chunks that have a successor get a new node, so the list ends at the last
			// chunk.
			if ( (i + 1) != iBuffers) {
				
				data.next = new OptionROMData();
				         
				data.next.iType   = ETHERNET_FLASH_BOOT_CODE_REGION;
		         
				data = data.next;
			}
		}
		
		// The adapter number, the sequence number stored by the previous response, the security
		// context and the port's acIFName (as acGuid) are copied into the request.
		optionROMRequestBootCode.iAdapter = m_Adapter.getAdapterNumber();
// for p3p
		optionROMRequestBootCode.iSequenceNumber =
				((EthernetAdapter) m_Adapter).getFlashSequenceNumber();

		optionROMRequestBootCode.security = m_Security;

		// new field for p3p:
		optionROMRequestBootCode.acGuid = ((EthernetAdapter) m_Adapter).getPortParameters().acIFName;

		// The request is stored under the shared callback before the call so that the response
		// handler can find it.
		AsyncCallback back = callbackIssueOptEx2Update;
		issueRequestMap.put(back, optionROMRequestBootCode);
		
		MainEntryPoint.getService().SetEthernetOptionROMEx(
				m_Host.getHostName(),
				optionROMRequestBootCode,
				back);
		
		if (m_Owner != null) m_Owner.updateStatus("Flashing Boot code region", Integer.valueOf(ETHERNET_FLASH_BOOT_CODE_REGION));
		// Counted after sending; callbackIssueOptEx2Update decrements it when the reply arrives.
		m_iFlashRequests++;
	}

    /**
     * Same chunking as issueBootCodeUpdate. The region code is 162 for isHelgaFCoEHBA adapters and
     * 7 otherwise, though the progress update always reports 7.
     */
    public void issueFCBootCodeUpdate()
    {

        optionROMRequestBootCode = new OptionROMRequest();

        int iOffset = 0;
		int iRegion = ETHERNET_FLASH_FC_BOOT_CODE_REGION;
		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_Adapter.getSubSystemDeviceID(), m_Adapter.getSubSystemVendorID());
		if (adapterSubSystemID != null && adapterSubSystemID.isHelgaFCoEHBA()) {
			iRegion = ETHERNET_FLASH_HELGA_FC_BOOT_CODE_REGION;
		}
        
        optionROMRequestBootCode.OptionROMData = new OptionROMData();

        OptionROMData data = optionROMRequestBootCode.OptionROMData;
    
        byte [] fullBuffer = m_FCBootCodeData;
        
        int iBuffers = fullBuffer.length / 65536;
        
        optionROMRequestBootCode.OptionROMData.iType   = iRegion;
        optionROMRequestBootCode.iSize  = fullBuffer.length;
        
        for(int i = 0; i < iBuffers; i++) {

            data.iSize = 65536;
            
            GeneralUtils.ArrayCopy(fullBuffer, iOffset, data.data, 0,
                    65536);
            
            iOffset += 65536;
             
            if ( (i + 1) != iBuffers) {
                
                data.next = new OptionROMData();
                         
                data.next.iType   = iRegion;
                         
                data = data.next;
            }
        }
        
        optionROMRequestBootCode.iAdapter = m_Adapter.getAdapterNumber();
// for p3p
        optionROMRequestBootCode.iSequenceNumber =
                ((EthernetAdapter) m_Adapter).getFlashSequenceNumber();

        optionROMRequestBootCode.security = m_Security;

        // new field for p3p:
        optionROMRequestBootCode.acGuid = ((EthernetAdapter) m_Adapter).getPortParameters().acIFName;

        AsyncCallback back = callbackIssueOptEx2Update;
        issueRequestMap.put(back, optionROMRequestBootCode);
        
        MainEntryPoint.getService().SetEthernetOptionROMEx(
                m_Host.getHostName(),
                optionROMRequestBootCode,
                back);
        
        if (m_Owner != null) m_Owner.updateStatus("Flashing FC boot code region", Integer.valueOf(ETHERNET_FLASH_FC_BOOT_CODE_REGION));
		AuditLogUtilities.createEntry( m_Adapter.getHost(), 
									   m_Adapter,
			 						   HBAConstants.getString("EVENT_LOG_PROTOCOL_ETHERNET"), 
			 						   "Flashing FC boot code region.");        
        m_iFlashRequests++;
    }

    /**
     * Same chunking for the iSCSI image. m_iSCSIBootCodeData must already be loaded, as the FC
     * step's response does.
     */
    public void issueiSCSIBootCodeUpdate()
    {

        optionROMRequestBootCode = new OptionROMRequest();

        int iOffset = 0;
        
        optionROMRequestBootCode.OptionROMData = new OptionROMData();

        OptionROMData data = optionROMRequestBootCode.OptionROMData;
    
        byte [] fullBuffer = m_iSCSIBootCodeData;
        
        int iBuffers = fullBuffer.length / 65536;
        
        optionROMRequestBootCode.OptionROMData.iType   = ETHERNET_FLASH_ISCSI_BOOT_CODE_REGION;
        optionROMRequestBootCode.iSize  = fullBuffer.length;
        
        for(int i = 0; i < iBuffers; i++) {

            data.iSize = 65536;
            
            GeneralUtils.ArrayCopy(fullBuffer, iOffset, data.data, 0,
                    65536);
            
            iOffset += 65536;
             
            if ( (i + 1) != iBuffers) {
                
                data.next = new OptionROMData();
                         
                data.next.iType   = ETHERNET_FLASH_ISCSI_BOOT_CODE_REGION;
                         
                data = data.next;
            }
        }
        
        optionROMRequestBootCode.iAdapter = m_Adapter.getAdapterNumber();
// for p3p
        optionROMRequestBootCode.iSequenceNumber =
                ((EthernetAdapter) m_Adapter).getFlashSequenceNumber();

        optionROMRequestBootCode.security = m_Security;

        // new field for p3p:
        optionROMRequestBootCode.acGuid = ((EthernetAdapter) m_Adapter).getPortParameters().acIFName;

        AsyncCallback back = callbackIssueOptEx2Update;
        issueRequestMap.put(back, optionROMRequestBootCode);
        
        MainEntryPoint.getService().SetEthernetOptionROMEx(
                m_Host.getHostName(),
                optionROMRequestBootCode,
                back);
        
        if (m_Owner != null) m_Owner.updateStatus("Flashing iSCSI boot code region", Integer.valueOf(ETHERNET_FLASH_ISCSI_BOOT_CODE_REGION));
		AuditLogUtilities.createEntry( m_Adapter.getHost(), 
									   m_Adapter, 
									   HBAConstants.getString("EVENT_LOG_PROTOCOL_ETHERNET"), 
									   "Flashing iSCSI boot code region.");
        m_iFlashRequests++;
    }

    /**
     * Same chunking for the NIC boot code. Its response either continues with CRBInit or, with
     * m_bOnlyBoot, ends the chain.
     */
    public void issueNicBootCodeUpdate()
    {

        optionROMRequestBootCode = new OptionROMRequest();

        int iOffset = 0;
        
        optionROMRequestBootCode.OptionROMData = new OptionROMData();

        OptionROMData data = optionROMRequestBootCode.OptionROMData;
    
        byte [] fullBuffer = m_NicBootCodeData;
		
        int iBuffers = fullBuffer.length / 65536;
        
        optionROMRequestBootCode.OptionROMData.iType   = ETHERNET_FLASH_NIC_BOOT_CODE_REGION;
        
        optionROMRequestBootCode.iSize  = fullBuffer.length;
        
        for(int i = 0; i < iBuffers; i++) {

            data.iSize = 65536;
            
            GeneralUtils.ArrayCopy(fullBuffer, iOffset, data.data, 0,
                    65536);
            
            iOffset += 65536;
             
            if ( (i + 1) != iBuffers) {
                
                data.next = new OptionROMData();
                         
                data.next.iType   = ETHERNET_FLASH_NIC_BOOT_CODE_REGION;
                         
                data = data.next;
            }
        }
        
        optionROMRequestBootCode.iAdapter = m_Adapter.getAdapterNumber();
// for p3p
        optionROMRequestBootCode.iSequenceNumber =
                ((EthernetAdapter) m_Adapter).getFlashSequenceNumber();

        optionROMRequestBootCode.security = m_Security;

        optionROMRequestBootCode.acGuid = ((EthernetAdapter) m_Adapter).getPortParameters().acIFName;

        AsyncCallback back = callbackIssueOptEx2Update;
        issueRequestMap.put(back, optionROMRequestBootCode);
        
        MainEntryPoint.getService().SetEthernetOptionROMEx(
                m_Host.getHostName(),
                optionROMRequestBootCode,
                back);
        
        if (m_Owner != null) m_Owner.updateStatus("Flashing NIC boot code region", Integer.valueOf(ETHERNET_FLASH_NIC_BOOT_CODE_REGION));
		AuditLogUtilities.createEntry( m_Adapter.getHost(), 
									   m_Adapter, 
									   HBAConstants.getString("EVENT_LOG_PROTOCOL_ETHERNET"), 
									   "Flashing NIC boot code region.");
        m_iFlashRequests++;
    }

	/**
	 * Unlike the other writers, CRBInit puts the whole image into each node and always sends at
	 * least one node. Example: a 4096-byte image gives 4096 / 65536 = 0, raised to 1, so one node
	 * with iSize 4096.
	 */
	public void issueCRBInitUpdate()
	{
        optionROMRequestCRBInit = new OptionROMRequest();

        int iOffset = 0;
        
        optionROMRequestCRBInit.OptionROMData = new OptionROMData();

        OptionROMData data = optionROMRequestCRBInit.OptionROMData;
    
        byte [] fullBuffer = m_CRBInitData;
        
        int iBuffers = fullBuffer.length / 65536;
        if (iBuffers == 0)
        {
            iBuffers++;
        }
        
        optionROMRequestCRBInit.OptionROMData.iType   = ETHERNET_FLASH_CRBINIT_REGION;
        optionROMRequestCRBInit.iSize  = fullBuffer.length;
        
        for(int i = 0; i < iBuffers; i++) {

            // the CRB init image is sent whole in each buffer
            data.iSize = fullBuffer.length;
                        
            GeneralUtils.ArrayCopy(fullBuffer, iOffset, data.data, 0,
                    data.iSize);
            
            iOffset += data.iSize;
             
            if ( (i + 1) != iBuffers) {
                
                data.next = new OptionROMData();
                         
                data.next.iType   = ETHERNET_FLASH_CRBINIT_REGION;
                         
                data = data.next;
            }
        }
        
        optionROMRequestCRBInit.iAdapter = m_Adapter.getAdapterNumber();
// for P3P
    	optionROMRequestCRBInit.iSequenceNumber =
            ((EthernetAdapter) m_Adapter).getFlashSequenceNumber();

        optionROMRequestCRBInit.security = m_Security;
        
        // new field for p3p:
        optionROMRequestCRBInit.acGuid = ((EthernetAdapter) m_Adapter).getPortParameters().acIFName;

        AsyncCallback back = callbackIssueOptEx2Update;
        issueRequestMap.put(back, optionROMRequestCRBInit);
        
        MainEntryPoint.getService().SetEthernetOptionROMEx(
                m_Host.getHostName(),
                optionROMRequestCRBInit,
                back);
        
        if (m_Owner != null) m_Owner.updateStatus("Flashing CRB Init region", Integer.valueOf(ETHERNET_FLASH_CRBINIT_REGION));
		AuditLogUtilities.createEntry( m_Adapter.getHost(), 
									   m_Adapter, 
									   HBAConstants.getString("EVENT_LOG_PROTOCOL_ETHERNET"), 
									   "Flashing CRB Init region.");
        m_iFlashRequests++;
	}
	
	/**
	 * Chunking matches the other regions. The sequence number and iReserved (the adapter's
	 * isResetDisabled value) come from the adapter viewed as FibreAdapter, and no acGuid is set.
	 */
	public void issueSignatureUpdate()
	{
		optionROMRequestSignature = new OptionROMRequest();

        int iOffset = 0;
        
        optionROMRequestSignature.OptionROMData = new OptionROMData();

        OptionROMData data = optionROMRequestSignature.OptionROMData;
    
        byte [] fullBuffer = m_SignatureData;
        
        int iBuffers = fullBuffer.length / 65536;
        
        optionROMRequestSignature.OptionROMData.iType   = ETHERNET_FLASH_SIGNATURE_REGION;
        optionROMRequestSignature.iSize  = fullBuffer.length;
        
        for(int i = 0; i < iBuffers; i++) {

            data.iSize = 65536;
            
            GeneralUtils.ArrayCopy(fullBuffer, iOffset, data.data, 0,
                    65536);
            
            iOffset += 65536;
             
            if ( (i + 1) != iBuffers) {
                
                data.next = new OptionROMData();
                         
                data.next.iType   = ETHERNET_FLASH_SIGNATURE_REGION;
                         
                data = data.next;
            }
        }
        
        optionROMRequestSignature.iAdapter = m_Adapter.getAdapterNumber();
        optionROMRequestSignature.iSequenceNumber =
            ((FibreAdapter) m_Adapter).getFlashSequenceNumber();

        optionROMRequestSignature.security = m_Security;
        // iReserved carries the reset setting here, whereas VPD requests use the same field for
        // the region code.
        optionROMRequestSignature.iReserved =
            ((FibreAdapter) m_Adapter).isResetDisabled();
        
        AsyncCallback back = callbackIssueOptEx2Update;
        issueRequestMap.put(back, optionROMRequestSignature);
        
        MainEntryPoint.getService().SetEthernetOptionROMEx(
                m_Host.getHostName(),
                optionROMRequestSignature,
                back);
        
        if (m_Owner != null) m_Owner.updateStatus("Flashing Signature region", Integer.valueOf(ETHERNET_FLASH_SIGNATURE_REGION));
		AuditLogUtilities.createEntry( m_Adapter.getHost(), 
									   m_Adapter, 
									   HBAConstants.getString("EVENT_LOG_PROTOCOL_ETHERNET"), 
									   "Flashing Signature region.");
        m_iFlashRequests++;
	}
    /**
     * Reads the VPD region with GetEthernetOptionROMEx. The request carries no data payload, and
     * its reply goes to a fresh callback from getVPDAsync, which then writes the updated VPD.
     */
    public void issueGetVPD(Adapter adapter)
    {
        OptionROMRequest optionROMRequestVPD = new OptionROMRequest();

        MainEntryPoint.getService().warn("Before issue VPD", callBackTrace);
        int iRegion = P3P_FLASH_VPD_REGION;
        
        optionROMRequestVPD.iAdapter = adapter.getAdapterNumber();

        optionROMRequestVPD.iSequenceNumber =
                ((EthernetAdapter) adapter).getFlashSequenceNumber();

        // iReserved carries the requested VPD region, so that the
        // response callback knows which region was read.

        optionROMRequestVPD.iReserved = iRegion;
        
        optionROMRequestVPD.security = m_Security;

        // new field for p3p:
        optionROMRequestVPD.acGuid = ((EthernetAdapter) adapter).getPortParameters().acIFName;
        
        // The fresh callback is the map key, so the reply finds this request and its iReserved
        // region.
        AsyncCallback back = getVPDAsync();
        issueRequestMap.put(back, optionROMRequestVPD);
       
        if (m_Owner != null) m_Owner.updateStatus("Get VPD");
		AuditLogUtilities.createEntry( m_Adapter.getHost(), 
									   m_Adapter, 
									   HBAConstants.getString("EVENT_LOG_PROTOCOL_ETHERNET"), 
									   "Get VPD");

        MainEntryPoint.getService().GetEthernetOptionROMEx(
                m_Host.getHostName(),
                optionROMRequestVPD,
                back);
    }

	/**
	 * Same chunking for the bootloader image; its success response issues PEGTune next.
	 */
	public void issueBootLoaderUpdate()
	{
        optionROMRequestBootloader = new OptionROMRequest();

        int iOffset = 0;
        
        optionROMRequestBootloader.OptionROMData = new OptionROMData();

        OptionROMData data = optionROMRequestBootloader.OptionROMData;
    
        byte [] fullBuffer = m_BootLoaderData;
        
        int iBuffers = fullBuffer.length / 65536;
        
        optionROMRequestBootloader.OptionROMData.iType   = ETHERNET_FLASH_BOOTLOADER_REGION;
        optionROMRequestBootloader.iSize  = fullBuffer.length;
        
        for(int i = 0; i < iBuffers; i++) {

            data.iSize = 65536;
            
            GeneralUtils.ArrayCopy(fullBuffer, iOffset, data.data, 0,
                    65536);
            
            iOffset += 65536;
             
            if ( (i + 1) != iBuffers) {
                
                data.next = new OptionROMData();
                         
                data.next.iType   = ETHERNET_FLASH_BOOTLOADER_REGION;
                         
                data = data.next;
            }
        }
        
        optionROMRequestBootloader.iAdapter = m_Adapter.getAdapterNumber();
// for p3p
        optionROMRequestBootloader.iSequenceNumber =
                ((EthernetAdapter) m_Adapter).getFlashSequenceNumber();

        optionROMRequestBootloader.security = m_Security;

        // new field for p3p:
        optionROMRequestBootloader.acGuid = ((EthernetAdapter) m_Adapter).getPortParameters().acIFName;
        
        AsyncCallback back = callbackIssueOptEx2Update;
        issueRequestMap.put(back, optionROMRequestBootloader);
        
        MainEntryPoint.getService().SetEthernetOptionROMEx(
                m_Host.getHostName(),
                optionROMRequestBootloader,
                back);
        
        if (m_Owner != null) m_Owner.updateStatus("Flashing Boot loader image", Integer.valueOf(ETHERNET_FLASH_BOOTLOADER_REGION));
		AuditLogUtilities.createEntry( m_Adapter.getHost(), 
									   m_Adapter, 
									   HBAConstants.getString("EVENT_LOG_PROTOCOL_ETHERNET"), 
									   "Flashing Boot loader image.");
        m_iFlashRequests++;
	}

	/**
	 * PEGTune region; its success response either moves to the MiniDump template or sends the
	 * final request.
	 */
	public void issuePEGTuneUpdate()
	{
        optionROMRequestPEGTune = new OptionROMRequest();

        int iOffset = 0;
        
        optionROMRequestPEGTune.OptionROMData = new OptionROMData();

        OptionROMData data = optionROMRequestPEGTune.OptionROMData;
    
        byte [] fullBuffer = m_PEGTuneData;
        
        int iBuffers = fullBuffer.length / 65536;
        
        optionROMRequestPEGTune.OptionROMData.iType   = ETHERNET_FLASH_PEGTUNE_REGION;
        optionROMRequestPEGTune.iSize  = fullBuffer.length;
        
        for(int i = 0; i < iBuffers; i++) {

            data.iSize = 65536;
            
            GeneralUtils.ArrayCopy(fullBuffer, iOffset, data.data, 0,
                    65536);
            
            iOffset += 65536;
             
            if ( (i + 1) != iBuffers) {
                
                data.next = new OptionROMData();
                         
                data.next.iType   = ETHERNET_FLASH_PEGTUNE_REGION;
                         
                data = data.next;
            }
        }
        
        optionROMRequestPEGTune.iAdapter = m_Adapter.getAdapterNumber();
// for p3p
        optionROMRequestPEGTune.iSequenceNumber =
                ((EthernetAdapter) m_Adapter).getFlashSequenceNumber();

        optionROMRequestPEGTune.security = m_Security;

        // new field for p3p:
        optionROMRequestPEGTune.acGuid = ((EthernetAdapter) m_Adapter).getPortParameters().acIFName;
        
        AsyncCallback back = callbackIssueOptEx2Update;
        issueRequestMap.put(back, optionROMRequestPEGTune);
        
        MainEntryPoint.getService().SetEthernetOptionROMEx(
                m_Host.getHostName(),
                optionROMRequestPEGTune,
                back);
        
        if (m_Owner != null) m_Owner.updateStatus("Flashing PEG Tune region", Integer.valueOf(ETHERNET_FLASH_PEGTUNE_REGION));
		AuditLogUtilities.createEntry( m_Adapter.getHost(), 
									   m_Adapter, 
									   HBAConstants.getString("EVENT_LOG_PROTOCOL_ETHERNET"), 
									   "Flashing PEG Tune region.");
        m_iFlashRequests++;
	}

	/**
	 * MiniDump template region, reached from the PEGTune response only for isHelgaFCoEHBA
	 * adapters; the reset sequence follows it.
	 */
	public void issueMiniDumpTemplateUpdate()
	{
        optionROMRequestMiniDump = new OptionROMRequest();

        int iOffset = 0;
        
        optionROMRequestMiniDump.OptionROMData = new OptionROMData();

        OptionROMData data = optionROMRequestMiniDump.OptionROMData;
    
        byte [] fullBuffer = m_MiniDumpTemplateData;
        
        int iBuffers = fullBuffer.length / 65536;
        
        optionROMRequestMiniDump.OptionROMData.iType   = ETHERNET_FLASH_MINIDUMP_TEMPLATE_REGION;
        optionROMRequestMiniDump.iSize  = fullBuffer.length;
        
        for(int i = 0; i < iBuffers; i++) {

            data.iSize = 65536;
            
            GeneralUtils.ArrayCopy(fullBuffer, iOffset, data.data, 0,
                    65536);
            
            iOffset += 65536;
             
            if ( (i + 1) != iBuffers) {
                
                data.next = new OptionROMData();
                         
                data.next.iType   = ETHERNET_FLASH_MINIDUMP_TEMPLATE_REGION;
                         
                data = data.next;
            }
        }
        
        optionROMRequestMiniDump.iAdapter = m_Adapter.getAdapterNumber();
// for p3p
        optionROMRequestMiniDump.iSequenceNumber =
                ((EthernetAdapter) m_Adapter).getFlashSequenceNumber();

        optionROMRequestMiniDump.security = m_Security;

        // new field for p3p:
        optionROMRequestMiniDump.acGuid = ((EthernetAdapter) m_Adapter).getPortParameters().acIFName;
        
        AsyncCallback back = callbackIssueOptEx2Update;
        issueRequestMap.put(back, optionROMRequestMiniDump);
        
        MainEntryPoint.getService().SetEthernetOptionROMEx(
                m_Host.getHostName(),
                optionROMRequestMiniDump,
                back);
        
        if (m_Owner != null) m_Owner.updateStatus("Flashing MiniDump Templateregion", Integer.valueOf(ETHERNET_FLASH_MINIDUMP_TEMPLATE_REGION));
		AuditLogUtilities.createEntry( m_Adapter.getHost(), 
									   m_Adapter, 
									   HBAConstants.getString("EVENT_LOG_PROTOCOL_ETHERNET"), 
									   "Flashing MiniDump Template region.");
        m_iFlashRequests++;
	}

	/**
	 * Reset sequence region, the last region of the chain for isHelgaFCoEHBA adapters.
	 */
	public void issueResetSequenceUpdate()
	{
        optionROMRequestReset = new OptionROMRequest();

        int iOffset = 0;
        
        optionROMRequestReset.OptionROMData = new OptionROMData();

        OptionROMData data = optionROMRequestReset.OptionROMData;
    
        byte [] fullBuffer = m_ResetSequenceData;
        
        int iBuffers = fullBuffer.length / 65536;
        
        optionROMRequestReset.OptionROMData.iType   = ETHERNET_FLASH_RESET_SEQUENCE_REGION;
        optionROMRequestReset.iSize  = fullBuffer.length;
        
        for(int i = 0; i < iBuffers; i++) {

            data.iSize = 65536;
            
            GeneralUtils.ArrayCopy(fullBuffer, iOffset, data.data, 0,
                    65536);
            
            iOffset += 65536;
             
            if ( (i + 1) != iBuffers) {
                
                data.next = new OptionROMData();
                         
                data.next.iType   = ETHERNET_FLASH_RESET_SEQUENCE_REGION;
                         
                data = data.next;
            }
        }
        
        optionROMRequestReset.iAdapter = m_Adapter.getAdapterNumber();
// for p3p
        optionROMRequestReset.iSequenceNumber =
                ((EthernetAdapter) m_Adapter).getFlashSequenceNumber();

        optionROMRequestReset.security = m_Security;

        // new field for p3p:
        optionROMRequestReset.acGuid = ((EthernetAdapter) m_Adapter).getPortParameters().acIFName;
        
        AsyncCallback back = callbackIssueOptEx2Update;
        issueRequestMap.put(back, optionROMRequestReset);
        
        MainEntryPoint.getService().SetEthernetOptionROMEx(
                m_Host.getHostName(),
                optionROMRequestReset,
                back);
        
        if (m_Owner != null) m_Owner.updateStatus("Flashing Reset Sequence region", Integer.valueOf(ETHERNET_FLASH_RESET_SEQUENCE_REGION));
		AuditLogUtilities.createEntry( m_Adapter.getHost(), 
									   m_Adapter, 
									   HBAConstants.getString("EVENT_LOG_PROTOCOL_ETHERNET"), 
									   "Flashing Reset Sequence region.");
        m_iFlashRequests++;
	}

    /**
     * Writes one 1024-byte node of the VPD data to region iUpdateRegion, while the request's iSize
     * is the full length returned by getRealData. It raises m_iVPDRequests rather than
     * m_iFlashRequests. For region 129, callbackIssueOptEx2Update treats the reply as a VPD
     * update.
     */
    public void issueVPDUpdate(Adapter adapter, VPD vpd, int iUpdateRegion, int iSequence)
    {
        OptionROMRequest optionROMRequestVPD = new OptionROMRequest();

        int iOffset = 0;
        
        optionROMRequestVPD.OptionROMData = new OptionROMData();

        OptionROMData data = optionROMRequestVPD.OptionROMData;
    
        byte [] fullBuffer = vpd.getRealData();
        
        final int VPD_BUFFER_SIZE = 1024;
        
        // the VPD is always sent in a single buffer
        int iBuffers = 1;
        
        int iRegion;
        
        iRegion = iUpdateRegion;
        
        optionROMRequestVPD.OptionROMData.iType   = iRegion;
        optionROMRequestVPD.iSize  = fullBuffer.length;
        
        for(int i = 0; i < iBuffers; i++) {

            data.iSize = VPD_BUFFER_SIZE;
            
            GeneralUtils.ArrayCopy(fullBuffer, iOffset, data.data, 0,
                VPD_BUFFER_SIZE);
            
            iOffset += VPD_BUFFER_SIZE;
             
            if ( (i + 1) != iBuffers)  {
                
                data.next = new OptionROMData();
                         
                data.next.iType   = iRegion;
                         
                data = data.next;
            }
        }

        optionROMRequestVPD.iAdapter = adapter.getAdapterNumber();
        optionROMRequestVPD.iSequenceNumber =
                 ((EthernetAdapter) adapter).getFlashSequenceNumber();
        optionROMRequestVPD.security = m_Security;
        optionROMRequestVPD.acGuid = ((EthernetAdapter) m_Adapter).getPortParameters().acIFName;
        
        AsyncCallback back = callbackIssueOptEx2Update;
        issueRequestMap.put(back, optionROMRequestVPD);
        
        MainEntryPoint.getService().SetEthernetOptionROMEx(
                m_Host.getHostName(),
                optionROMRequestVPD,
                back);
                
		// Two audit entries are written for the VPD flash, one before and one after the progress
		// update.
		AuditLogUtilities.createEntry( m_Adapter.getHost(), 
									   m_Adapter, 
									   HBAConstants.getString("EVENT_LOG_PROTOCOL_ETHERNET"), 
									   "Flashing VPD region");      
        if (m_Owner != null) m_Owner.updateStatus("Flashing VPD region", Integer.valueOf(P3P_FLASH_VPD_REGION));
		AuditLogUtilities.createEntry( m_Adapter.getHost(), 
									   m_Adapter, 
									   HBAConstants.getString("EVENT_LOG_PROTOCOL_ETHERNET"), 
									   "Flashing VPD region.");
        m_iVPDRequests++;
    }

    
    /**
     * Turns the bitmask into the server-style codes: -3 when all bits of the invalid-password
     * value are set, -1 for any other recorded failure, and 0 otherwise. Example: m_Status 0x04
     * from a CRBInit failure gives -1.
     */
    public int getStatus()
	{
	    int iStatus = 0;

	    if ((m_Status & ETHERNET_FLASH_UPDATE_INVALID_PASSWORD_ERROR) == ETHERNET_FLASH_UPDATE_INVALID_PASSWORD_ERROR)
	    {
	    	iStatus = -3;
	    }
	    else if (m_Status != ETHERNET_FLASH_UPDATE_SUCCESS)
	    {
	    	iStatus = -1;
	    }
	    
	    return iStatus;
	}
	
    /**
     * Any positive bitmask selects the collected error text; zero selects the success message.
     */
    public String getStatusString()
	{
	    if (m_Status > 0) {
	    	return m_StatusStringError;
	    } else {
	    	return m_StatusStringSuccess;
	    }
	}

	/**
	 * Stores the sequence number returned by the server on the adapter's matching subtype so the
	 * next request carries it. An adapter that is neither Ethernet nor Fibre is left unchanged.
	 */
	public void setFlashSequenceNumber(int sequenceNr, Adapter adapter)
	{
		if (adapter.isEthernetAdapter())
		{
			((EthernetAdapter) adapter).setFlashSequenceNumber(sequenceNr);
		}
		else if (adapter.isFibreAdapter())
		{
			((FibreAdapter) adapter).setFlashSequenceNumber(sequenceNr);
		}
	}
}
