/*
 * Runs a firmware flash update of a P3P Ethernet adapter as a chain of asynchronous RPC calls,
 * with one flash region per call. Each issue method cuts a region image from the option ROM file
 * into linked OptionROMData nodes. It records the request in issueRequestMap under the shared
 * callback and sends it through SetOptionROMEx2. The callback works out which region the reply
 * belongs to, stores the adapter's new flash sequence number, and on success sends the next
 * region, ending with the IssueFinalRequest given through setFinalRequest. Failures OR bits into
 * m_Status and append text that getStatus and getStatusString report, while the VPD path reads
 * region 129, updates its version and checksum, and writes it back.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.FlashUpdateOwner;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FlashSequence;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMData;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMResponse;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Security;
import com.rennemex.qms.hba.gwt.client.ui.events.AuditLogUtilities;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.util.HashMap;

/**
 * Send requests to set the buried flash, Get the responses, and display the
 * resulting status.
 */
public class ComTrackerP3PFlashUpdate {
	
	// Flash region codes
	
	public final static int ETHERNET_FLASH_BOOT_CODE_REGION 			= 120;
	/**
	 * FC boot code region for most adapters. issueFCBootCodeUpdate uses 162 instead when the
	 * subsystem IDs identify a Helga FCoE HBA, and the response callback accepts either code as an
	 * FC boot code reply.
	 */
	public final static int ETHERNET_FLASH_FC_BOOT_CODE_REGION 			= 7;
	public final static int ETHERNET_FLASH_HELGA_FC_BOOT_CODE_REGION	= 162;
	public final static int ETHERNET_FLASH_ISCSI_BOOT_CODE_REGION 		= 79;
	public final static int ETHERNET_FLASH_NIC_BOOT_CODE_REGION 		= 46;
	public final static int ETHERNET_FLASH_CRBINIT_REGION 				= 112;
	public final static int ETHERNET_FLASH_BOOTLOADER_REGION 			= 114;
    public final static int ETHERNET_FLASH_PEGTUNE_REGION 				= 115;
    public final static int ETHERNET_FLASH_MINIDUMP_TEMPLATE_REGION		= 163;
    public final static int ETHERNET_FLASH_RESET_SEQUENCE_REGION 		= 177;
    
    public final static int ETHERNET_FLASH_SIGNATURE_REGION				= 158;
    
    /**
     * Region read by issueGetVPD and the fallback region in getVPDAsync when no request is mapped.
     * When this is the region being rewritten, the sequence offset passed to issueVPDUpdate is 2
     * instead of 1.
     */
    public final static int P3P_FLASH_VPD_REGION 						= 129;

    /**
     * Zero means success. The error codes are bit flags OR'd into m_Status, so failures of several
     * regions combine: a CRBInit failure (4) followed by a PEGTune failure (16) leaves 20.
     */
    public final static int ETHERNET_FLASH_UPDATE_SUCCESS				= 0;
    public final static int ETHERNET_FLASH_UPDATE__ERROR				= 1;		
    public final static int ETHERNET_BOOT_CODE_UPDATE_ERROR				= 2;		
    public final static int ETHERNET_CRBINIT_UPDATE_ERROR				= 4;
    public final static int ETHERNET_BOOTLOADER_UPDATE_ERROR			= 8;
    public final static int ETHERNET_PEGTUNE_UPDATE_ERROR				= 16;
    /**
     * 17 is 16 | 1, so getStatus tests that both bits are set.
     */
    public final static int ETHERNET_FLASH_UPDATE_INVALID_PASSWORD_ERROR= 17;
    public final static int ETHERNET_FLASH_UPDATE_VPD_ERROR				= 32;
    public final static int ETHERNET_FLASH_UPDATE_UNKNOWN_ERROR			= 64;
    
	/**
	 * Accumulated result bits, 0 until an error is recorded. A later successful reply sets it back
	 * to 0, so it shows the state after the most recent reply; getStatus and getStatusString both
	 * read it.
	 */
	private int					m_Status				= 0;
	private String				m_StatusStringSuccess	= "Ethernet Flash Update Succeeded.\n";
	/**
	 * Grows by one sentence per failed reply, so it lists every failure in the order received; it
	 * is shown in the failure alert and returned by getStatusString.
	 */
	private String				m_StatusStringError		= "";
	private Host				m_Host					= null;
	private Adapter				m_Adapter				= null;
	/**
	 * Source of every region image. Each constructor casts the supplied OptionROMFile to this
	 * type, so any other subtype throws ClassCastException at construction.
	 */
	private P3PEthernetOptionROMFile	m_EthernetOptionROMFile	= null;
	/**
	 * Called at the end of the chain and after an invalid-password reply. It must be set through
	 * setFinalRequest before either point is reached, because the callback calls it without a null
	 * check.
	 */
	private IssueFinalRequest	m_FinalRequest			= null;
	private Security			m_Security				= null;
	/**
	 * Region images cached from the option ROM file by computeRequests, issueOptionROMUpdate and
	 * the response callback. Each issue method reads its array directly, so the matching field
	 * must be loaded first or reading its length throws NullPointerException.
	 */
	private byte[]				m_BootCodeData			= null;
	private byte[]				m_FCBootCodeData 		= null;
	private byte[] 				m_iSCSIBootCodeData 	= null;
	private byte[] 				m_NicBootCodeData 		= null;
	private byte[]				m_CRBInitData			= null;
	private byte[]				m_BootLoaderData		= null;
	private byte[]				m_PEGTuneData			= null;
    private byte[]				m_MiniDumpTemplateData	= null;
	private byte[]				m_ResetSequenceData		= null;
	private byte[] 				m_SignatureData 		= null;

	/**
	 * Most recent request built for each region; clearBuffers drops five of these references.
	 */
	private OptionROMRequest	optionROMRequestSignature = null;	
	private OptionROMRequest	optionROMRequestBootCode = null;
	private OptionROMRequest	optionROMRequestCRBInit  = null;
	private OptionROMRequest	optionROMRequestBootloader=null;
	private OptionROMRequest	optionROMRequestPEGTune  = null;
	private OptionROMRequest	optionROMRequestMiniDump = null;
	private OptionROMRequest	optionROMRequestReset    = null;
	/**
	 * Lookup used to decide whether the adapter is a Helga FCoE HBA, which picks the FC boot
	 * region code and decides whether MiniDump and Reset Sequence follow PEGTune.
	 */
	private AdapterSubSystemIDs	m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
	
	/**
	 * When true, the chain ends after the boot loader instead of going on to CRBInit, PEGTune and
	 * the later regions, and computeRequests counts only boot images.
	 */
	private boolean             m_bOnlyBoot = false;
	
	/**
	 * Raised by each flash issue method and lowered by each reply in the callback. With one region
	 * in flight it returns to 0 between steps, and a final step sets it to -1 when everything
	 * succeeded.
	 */
	private int					m_iFlashRequests = 0;
	/**
	 * Reset to 0 when an update starts and set to 1 by each final step just before the completion
	 * check.
	 */
	private int					m_iInitialRequests = 0;
	/**
	 * Counts VPD writes: issueVPDUpdate raises it and the callback lowers it for replies it
	 * classifies as VPD.
	 */
	private int					m_iVPDRequests = 0;
	
	/**
	 * Optional progress and cleanup target. Every use is null-checked, so objects built without an
	 * owner skip status updates and the failure cleanup.
	 */
	FlashUpdateOwner flashUpdateOwner = null;

	/**
	 * Maps a callback object to the request sent with it so a reply can be matched to its region.
	 * All flash regions use callbackIssueOptEx2Update as the key, so each put replaces the
	 * previous entry and a lookup yields the most recently issued request, which is why regions
	 * are sent one after another. getVPDAsync builds a new callback per read, so each VPD read has
	 * its own entry.
	 */
	HashMap issueRequestMap = new HashMap();  

	/**
	 * Create with a Host and Adapter to communicate with during the flash
	 * update.
	 * 
	 * @param host             The Host
	 * @param adapter          The Adapter
	 * @param ethernetOptionROMFile Option ROM file structure, has data to update.
	 * @param security         Security to be sent to the agent (have password).
	 */
	public ComTrackerP3PFlashUpdate(Host host, Adapter adapter,
			OptionROMFile ethernetOptionROMFile, Security security, FlashUpdateOwner owner) {
		// The four constructors differ only in whether an owner and the boot-only flag are
		// supplied; anything not passed keeps its default of null or false.
		m_Host = host;
		m_Adapter = adapter;
		m_EthernetOptionROMFile = (P3PEthernetOptionROMFile) ethernetOptionROMFile;
		m_Security = security;
		flashUpdateOwner = owner;
	}

	/**
	 * Create with a Host and Adapter to communicate with during the flash
	 * update.
	 * 
	 * @param host             The Host
	 * @param adapter          The Adapter
	 * @param ethernetOptionROMFile Option ROM file structure, has data to update.
	 * @param security         Security to be sent to the agent (have password).
	 */
	public ComTrackerP3PFlashUpdate(Host host, Adapter adapter,
			OptionROMFile ethernetOptionROMFile, Security security) {
		m_Host = host;
		m_Adapter = adapter;
		m_EthernetOptionROMFile = (P3PEthernetOptionROMFile) ethernetOptionROMFile;
		m_Security = security;
	}

	public ComTrackerP3PFlashUpdate(Host host, Adapter adapter,
			OptionROMFile ethernetOptionROMFile, Security security,boolean bOnlyBoot, FlashUpdateOwner owner) {
		m_Host = host;
		m_Adapter = adapter;
		m_EthernetOptionROMFile = (P3PEthernetOptionROMFile) ethernetOptionROMFile;
		m_Security = security;
		m_bOnlyBoot = bOnlyBoot;
		flashUpdateOwner = owner;
	}

	public ComTrackerP3PFlashUpdate(Host host, Adapter adapter,
			OptionROMFile ethernetOptionROMFile, Security security,boolean bOnlyBoot) {
		m_Host = host;
		m_Adapter = adapter;
		m_EthernetOptionROMFile = (P3PEthernetOptionROMFile) ethernetOptionROMFile;
		m_Security = security;
		m_bOnlyBoot = bOnlyBoot;
	}
	
	/**
	 * Releases the option ROM file's buffers and drops the request references held in five of the
	 * request fields. issueRequestMap still keeps its latest entries.
	 */
	public void clearBuffers() {
		m_EthernetOptionROMFile.clearBuffers();
		optionROMRequestBootCode = null;
		optionROMRequestCRBInit = null;
		optionROMRequestBootloader = null;
		optionROMRequestPEGTune = null;
		optionROMRequestSignature = null;
	}
	
	public void setSecurity(Security security) {
		m_Security = security;
	}
	
	public void setFinalRequest(IssueFinalRequest ifr) {
		m_FinalRequest = ifr;
	}

	/**
	 * Issue the flash Update, starting with the Signature if there is one.
	 */
	public void issueOptionROMUpdate() {
		// Cleared so that the final-step checks in the callback only see 1 once this run has
		// issued its final request.
		m_iInitialRequests = 0;
		// The first step is the signature region when the file has one, otherwise FC boot code,
		// otherwise CRBInit; the callback continues the chain from whichever region is sent here.
		m_SignatureData = m_EthernetOptionROMFile.getRealSignatureData();
		if (m_SignatureData != null) {
			issueSignatureUpdate();
		}
		else {
			m_FCBootCodeData = m_EthernetOptionROMFile.getRealFCBootCodeData();
			if (m_FCBootCodeData != null) {
				issueFCBootCodeUpdate();
			}
			else {
				 // With no signature and no FC boot code, the chain starts at CRBInit, and iSCSI,
				 // NIC and boot loader are never reached. m_CRBInitData is not loaded here, so
				 // computeRequests must already have filled it.
				 issueCRBInitUpdate();
			}
		}
	}

	/**
	 * Return the number of flash update async requests that will
	 * be performed.
	 * 
	 * @return the number of requests that this object would 
	 *         send to control flashing, if done.
	 */
	public int computeRequests() {
		// Counts one request per boot image the file provides, plus five fixed regions unless in
		// boot-only mode. For example, FC and NIC images without boot-only give 2 + 5 = 7, and
		// boot-only with all three boot images gives 3. Signature and VPD requests are not
		// counted, and as a side effect every image is cached into the data fields that the issue
		// methods later read.
		int iRequests = 0;
		m_FCBootCodeData = m_EthernetOptionROMFile.getRealFCBootCodeData();
		if (m_FCBootCodeData != null) {
		    iRequests++;	
		}
		m_iSCSIBootCodeData = m_EthernetOptionROMFile.getRealiSCSIBootCodeData();
		if (m_iSCSIBootCodeData != null) {
		    iRequests++;	
	    }
		m_NicBootCodeData = m_EthernetOptionROMFile.getRealNicBootCodeData();
		if (m_NicBootCodeData != null) {
		    iRequests++;	
	    }
		
		// These five regions are counted whether or not the file returns data for them.
		if (!m_bOnlyBoot) {	
	        m_CRBInitData = m_EthernetOptionROMFile.getRealCRBInitData();
	        iRequests ++;
            m_BootLoaderData = m_EthernetOptionROMFile.getRealBootLoaderData();
            iRequests ++;
            m_PEGTuneData = m_EthernetOptionROMFile.getRealPEGTuneData();
            iRequests ++;
            m_MiniDumpTemplateData = m_EthernetOptionROMFile.getRealMiniDumpTemplateData();
            iRequests ++;
            m_ResetSequenceData = m_EthernetOptionROMFile.getRealResetSequenceData();
            iRequests ++;
		}
		
		return iRequests;
	}
	
	/**
	 * Builds a new callback on every call, so each VPD read gets its own key in issueRequestMap
	 * and its lookup finds its own request.
	 */
	public AsyncCallback getVPDAsync() {
		// Reads the VPD region, updates its flash version and checksum, then writes it back
	    AsyncCallback callbackIssueGetVPD = new AsyncCallback() {
	        public void onSuccess(Object result) {
	            int regionCode;
	            OptionROMResponse response = (OptionROMResponse) result;
	            // The read request carries its region code in iReserved; when no entry is found,
	            // the region defaults to 129.
	            OptionROMRequest request = (OptionROMRequest) issueRequestMap.get(this);  
	            if (request != null) {
	                regionCode = request.iReserved;
	            }
	            else {
	                regionCode = P3P_FLASH_VPD_REGION;
	            }
	            if (response != null && response.status != null &&
	                    response.status.iStatus == 0) {
	                // Only the first 1024 bytes of the reply are used. If the reply has no data
	                // node, the VPD is built from a freshly allocated, zero-filled array.
	                byte[] VPD1 = new byte[1024];
	                OptionROMData data = response.OptionROMData;
	                if (data != null) {
	                    GeneralUtils.ArrayCopy(data.data, 0, VPD1, 0, 1024);
	                }
	                VPD vpd = new VPD(VPD1);
	                byte[] imageVersion = m_EthernetOptionROMFile.getImageVersion();
	                StringBuffer sb = vpd.PrintVpd();
	                if (sb != null) {
	                    MainEntryPoint.getService().warn("Got VPD Region:  " + regionCode + ":  '" + sb.toString() + "'.", callBackTrace);
	                }
	                Adapter adapter = m_Adapter;
	                // A bad checksum on the VPD as read is only logged; the update still goes
	                // ahead.
	                if (vpd.VerifyVpdChecksum() != 0) {
	                    MainEntryPoint.getService().warn("The current VPD checksum is incorrect, region:  " + regionCode + ".", callBackTrace);
	                }
	                // Puts the image version from the option ROM file into the VPD. A null result
	                // skips the write and is logged in the else branch below.
	                String versionString = vpd.UpdateVpdFlashVersionNumber(imageVersion);             
	                if (versionString != null) {
	                    // The checksum is recomputed after the version change. A non-zero result
	                    // abandons the write, while a failed re-verification afterwards is only
	                    // logged and the write still goes out.
	                    if (vpd.CalculateVpdChecksum() != 0) {
	                        MainEntryPoint.getService().warn("The current VPD checksum can't be changed, region:  " + regionCode + ".", callBackTrace);
	                    }
	                    else {
    	                    if (vpd.VerifyVpdChecksum() != 0) {
    	                        MainEntryPoint.getService().warn("The new VPD checksum is incorrect, region:  " + regionCode + ".", callBackTrace);
    	                    }
    	                    // Offset added to the adapter's flash sequence number in
    	                    // issueVPDUpdate: 1 normally and 2 for region 129. For example, a
    	                    // current number of 10 sends 12 for region 129 and 11 otherwise.
    	                    int iSequence = 1;
    	                    if (regionCode == P3P_FLASH_VPD_REGION) {
    	                        iSequence ++;
    	                    }
    	                    issueVPDUpdate(adapter, vpd, regionCode, iSequence);
	                    }
	                }
	                else {

	                    MainEntryPoint.getService().warn("Unable to find or update image version, skipping VPD udpate, region:  " + regionCode + ".", callBackTrace);
	                }
	            }
	            else {
                    // A failed or empty read alerts the user and writes nothing; the same alert is
                    // used when the RPC itself fails.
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
	 * Issue the boot code flash image.
	 */
	public void issueBootCodeUpdate() {
		// Builds the request: the head node and each appended node carry the region type, and the
		// request's iSize holds the full image length.
		optionROMRequestBootCode = new OptionROMRequest();
		int iOffset = 0;
		OptionROMData data = optionROMRequestBootCode.OptionROMData = new OptionROMData();
		byte[] fullBuffer = m_BootCodeData;
		// Integer division gives the number of whole 64 KiB blocks. For example, 196608 bytes give
		// three nodes copied from offsets 0, 65536 and 131072.
		int iBuffers = fullBuffer.length / 65536;
		// The response callback has no branch for type 120, so a reply to this request falls into
		// its final else and is handled as a VPD reply.
		optionROMRequestBootCode.OptionROMData.iType = ETHERNET_FLASH_BOOT_CODE_REGION;
		optionROMRequestBootCode.iSize = fullBuffer.length;
		for (int i = 0; i < iBuffers; i++) {
			data.iSize = 65536;
			GeneralUtils.ArrayCopy(fullBuffer, iOffset, data.data, 0, 65536);
			iOffset += 65536;
			// No node is appended after the last block, so the list ends with next unset.
			if (i + 1 != iBuffers) {
				data.next = new OptionROMData();
				data.next.iType = ETHERNET_FLASH_BOOT_CODE_REGION;
				data = data.next;
			}
		}
		optionROMRequestBootCode.iAdapter = m_Adapter.getAdapterNumber();
		// Carries the sequence number stored from the previous reply. The callback replaces it
		// before the next region is sent, which is another reason regions are sent one at a time.
		optionROMRequestBootCode.iSequenceNumber = ((FibreAdapter) m_Adapter).getFlashSequenceNumber();
		optionROMRequestBootCode.security = m_Security;
		// For flash writes, iReserved carries the adapter's reset-disabled value; the VPD read
		// uses the same field for the region code instead.
		optionROMRequestBootCode.iReserved = ((FibreAdapter) m_Adapter).isResetDisabled();
		AsyncCallback back = callbackIssueOptEx2Update;
		// Replaces the shared callback's map entry, so the reply is classified by this request.
		issueRequestMap.put(back, optionROMRequestBootCode); 
		MainEntryPoint.getService().SetOptionROMEx2(m_Host.getHostName(), optionROMRequestBootCode, back);
        if (flashUpdateOwner != null) {
            flashUpdateOwner.updateStatus("Flashing boot code region", new Integer(ETHERNET_FLASH_BOOT_CODE_REGION));
        }
		AuditLogUtilities.createEntry(m_Host, m_Adapter, "Updating Adapter flash Boot Code.");
		m_iFlashRequests++;
	} // issueBootCodeUpdate()
	
	
	/**
	 * Issue the FC boot code flash image.
	 */
	public void issueFCBootCodeUpdate() {
		optionROMRequestBootCode = new OptionROMRequest();
		int iOffset = 0;
		OptionROMData data = optionROMRequestBootCode.OptionROMData = new OptionROMData();
		byte[] fullBuffer = m_FCBootCodeData;
		int iBuffers = fullBuffer.length / 65536;
		// 7 by default and 162 when the subsystem IDs match a Helga FCoE HBA. The chosen code goes
		// on the head node and on every appended node, and the callback treats both codes as FC
		// boot code.
		int iRegion = 7;
		AdapterSubSystemID adapterSubSystemID =
		    m_AdapterSubSystemIDs.findAdapterSubSystemID(m_Adapter.getSubSystemDeviceID(), m_Adapter.getSubSystemVendorID());
		if (adapterSubSystemID != null && adapterSubSystemID.isHelgaFCoEHBA()) {
		    iRegion = ETHERNET_FLASH_HELGA_FC_BOOT_CODE_REGION;
		}
		optionROMRequestBootCode.OptionROMData.iType = iRegion;
		optionROMRequestBootCode.iSize = fullBuffer.length;
		for (int i = 0; i < iBuffers; i++) {
			data.iSize = 65536;
			GeneralUtils.ArrayCopy(fullBuffer, iOffset, data.data, 0, 65536);
			iOffset += 65536;
			if (i + 1 != iBuffers) {
				data.next = new OptionROMData();
				data.next.iType = iRegion;
				data = data.next;
			}
		}
		optionROMRequestBootCode.iAdapter = m_Adapter.getAdapterNumber();
		optionROMRequestBootCode.iSequenceNumber = ((FibreAdapter) m_Adapter).getFlashSequenceNumber();
		optionROMRequestBootCode.security = m_Security;
        optionROMRequestBootCode.iReserved = ((FibreAdapter) m_Adapter).isResetDisabled();
		AsyncCallback back = callbackIssueOptEx2Update;
        issueRequestMap.put(back, optionROMRequestBootCode); 
		MainEntryPoint.getService().SetOptionROMEx2(m_Host.getHostName(), optionROMRequestBootCode, back);
	    if (flashUpdateOwner != null) {
	        flashUpdateOwner.updateStatus("Flashing FC boot code region", new Integer(ETHERNET_FLASH_FC_BOOT_CODE_REGION));
	    }
		AuditLogUtilities.createEntry(m_Host, m_Adapter, "Updating Adapter flash FC Boot Code.");
		m_iFlashRequests++;
	} // issueFCBootCodeUpdate()
	
	
	/**
	 * Issue the iSCSI boot code flash image.
	 */
	public void issueiSCSIBootCodeUpdate() {
		// Uses the same layout as the other boot code methods and reuses optionROMRequestBootCode,
		// so that field only refers to the latest boot code request.
		optionROMRequestBootCode = new OptionROMRequest();
		int iOffset = 0;
		OptionROMData data = optionROMRequestBootCode.OptionROMData = new OptionROMData();
		byte[] fullBuffer = m_iSCSIBootCodeData;
		int iBuffers = fullBuffer.length / 65536;
		optionROMRequestBootCode.OptionROMData.iType = ETHERNET_FLASH_ISCSI_BOOT_CODE_REGION;
		optionROMRequestBootCode.iSize = fullBuffer.length;
		for (int i = 0; i < iBuffers; i++) {
			data.iSize = 65536;
			GeneralUtils.ArrayCopy(fullBuffer, iOffset, data.data, 0, 65536);
			iOffset += 65536;
			if (i + 1 != iBuffers) {
				data.next = new OptionROMData();
				data.next.iType = ETHERNET_FLASH_ISCSI_BOOT_CODE_REGION;
				data = data.next;
			}
		}
		optionROMRequestBootCode.iAdapter = m_Adapter.getAdapterNumber();
		optionROMRequestBootCode.iSequenceNumber = ((FibreAdapter) m_Adapter).getFlashSequenceNumber();
		optionROMRequestBootCode.security = m_Security;
        optionROMRequestBootCode.iReserved = ((FibreAdapter) m_Adapter).isResetDisabled();
		AsyncCallback back = callbackIssueOptEx2Update;
        issueRequestMap.put(back, optionROMRequestBootCode); 
		MainEntryPoint.getService().SetOptionROMEx2(m_Host.getHostName(), optionROMRequestBootCode, back);
	    if (flashUpdateOwner != null) {
	        flashUpdateOwner.updateStatus("Flashing iSCSI boot code region", new Integer(ETHERNET_FLASH_ISCSI_BOOT_CODE_REGION));
	    }
		AuditLogUtilities.createEntry(m_Host, m_Adapter, "Updating Adapter flash iSCSI Boot Code.");
		m_iFlashRequests++;
	} // issueiSCSIBootCodeUpdate()


	
	
	/**
	 * Issue the NIC boot code flash image.
	 */
	public void issueNicBootCodeUpdate() {
		optionROMRequestBootCode = new OptionROMRequest();
		int iOffset = 0;
		OptionROMData data = optionROMRequestBootCode.OptionROMData = new OptionROMData();
		byte[] fullBuffer = m_NicBootCodeData;
		int iBuffers = fullBuffer.length / 65536;
		optionROMRequestBootCode.OptionROMData.iType = ETHERNET_FLASH_NIC_BOOT_CODE_REGION;
		optionROMRequestBootCode.iSize = fullBuffer.length;
		for (int i = 0; i < iBuffers; i++) {
			data.iSize = 65536;
			GeneralUtils.ArrayCopy(fullBuffer, iOffset, data.data, 0, 65536);
			iOffset += 65536;
			if (i + 1 != iBuffers) {
				data.next = new OptionROMData();
				data.next.iType = ETHERNET_FLASH_NIC_BOOT_CODE_REGION;
				data = data.next;
			}
		}
		optionROMRequestBootCode.iAdapter = m_Adapter.getAdapterNumber();
		optionROMRequestBootCode.iSequenceNumber = ((FibreAdapter) m_Adapter).getFlashSequenceNumber();
		optionROMRequestBootCode.security = m_Security;
        optionROMRequestBootCode.iReserved = ((FibreAdapter) m_Adapter).isResetDisabled();
		AsyncCallback back = callbackIssueOptEx2Update;
        issueRequestMap.put(back, optionROMRequestBootCode); 
		MainEntryPoint.getService().SetOptionROMEx2(m_Host.getHostName(), optionROMRequestBootCode, back);
	    if (flashUpdateOwner != null) {
	        flashUpdateOwner.updateStatus("Flashing NIC boot code region", new Integer(ETHERNET_FLASH_NIC_BOOT_CODE_REGION));
	    }
		AuditLogUtilities.createEntry(m_Host, m_Adapter, "Updating Adapter flash NIC Boot Code.");
		m_iFlashRequests++;
	} // issueNicBootCodeUpdate()




	
	/**
	 * Issue the CRBInit code flash image.
	 */
	public void issueCRBInitUpdate() {
		optionROMRequestCRBInit = new OptionROMRequest();
		int iOffset = 0;
		OptionROMData data = optionROMRequestCRBInit.OptionROMData = new OptionROMData();
		byte[] fullBuffer = m_CRBInitData;
		// CRBInit is not split into 64 KiB blocks. Raising iBuffers to at least 1 sends an image
		// under 64 KiB as a single node; for example, 4000 bytes give 0, then 1 pass, and one node
		// of 4000 bytes.
		int iBuffers = fullBuffer.length / 65536;
		if (iBuffers == 0) {
			iBuffers++;
		}
		optionROMRequestCRBInit.OptionROMData.iType = ETHERNET_FLASH_CRBINIT_REGION;
		optionROMRequestCRBInit.iSize = fullBuffer.length;
		for (int i = 0; i < iBuffers; i++) {
			// Each node records the whole image length rather than 65536, and the copy covers the
			// whole buffer.
			data.iSize = fullBuffer.length;
			GeneralUtils.ArrayCopy(fullBuffer, iOffset, data.data, 0, fullBuffer.length);
			iOffset += fullBuffer.length;
			if (i + 1 != iBuffers) {
				data.next = new OptionROMData();
				data.next.iType = ETHERNET_FLASH_CRBINIT_REGION;
				data = data.next;
			}
		}
		optionROMRequestCRBInit.iAdapter = m_Adapter.getAdapterNumber();
		optionROMRequestCRBInit.iSequenceNumber = ((FibreAdapter) m_Adapter).getFlashSequenceNumber();
		optionROMRequestCRBInit.security = m_Security;
        optionROMRequestCRBInit.iReserved = ((FibreAdapter) m_Adapter).isResetDisabled();
		AsyncCallback back = callbackIssueOptEx2Update;
        issueRequestMap.put(back, optionROMRequestCRBInit); 
		MainEntryPoint.getService().SetOptionROMEx2(m_Host.getHostName(), optionROMRequestCRBInit, back);
        if (flashUpdateOwner != null) {
            flashUpdateOwner.updateStatus("Flashing CRB init region", new Integer(ETHERNET_FLASH_CRBINIT_REGION));
        }
		AuditLogUtilities.createEntry(m_Host, m_Adapter, "Updating Adapter flash CBRInit.");
		m_iFlashRequests++;
	} // issueCRBInitUpdate()

	/**
	 * Issue the Signature code flash image.
	 */
	public void issueSignatureUpdate() {
		// Sent first when the file has a signature image; its success hands over to FC boot code
		// or, failing that, to CRBInit.
		optionROMRequestSignature = new OptionROMRequest();
		int iOffset = 0;
		OptionROMData data = optionROMRequestSignature.OptionROMData = new OptionROMData();
		byte[] fullBuffer = m_SignatureData;
		int iBuffers = fullBuffer.length / 65536;
		int iRegion = ETHERNET_FLASH_SIGNATURE_REGION;
		optionROMRequestSignature.OptionROMData.iType = iRegion;
		optionROMRequestSignature.iSize = fullBuffer.length;
		for (int i = 0; i < iBuffers; i++) {
			data.iSize = 65536;
			GeneralUtils.ArrayCopy(fullBuffer, iOffset, data.data, 0, 65536);
			iOffset += 65536;
			if (i + 1 != iBuffers) {
				data.next = new OptionROMData();
				data.next.iType = iRegion;
				data = data.next;
			}
		}
		optionROMRequestSignature.iAdapter = m_Adapter.getAdapterNumber();
		optionROMRequestSignature.iSequenceNumber = ((FibreAdapter) m_Adapter).getFlashSequenceNumber();
		optionROMRequestSignature.security = m_Security;
      optionROMRequestSignature.iReserved = ((FibreAdapter) m_Adapter).isResetDisabled();
		AsyncCallback back = callbackIssueOptEx2Update;
      issueRequestMap.put(back, optionROMRequestSignature); 
		MainEntryPoint.getService().SetOptionROMEx2(m_Host.getHostName(), optionROMRequestSignature, back);
	   if (flashUpdateOwner != null) {
	   	flashUpdateOwner.updateStatus("Flashing Signature region", new Integer(ETHERNET_FLASH_SIGNATURE_REGION));
	   }
		AuditLogUtilities.createEntry(m_Host, m_Adapter, "Updating Adapter flash Signature.");
		m_iFlashRequests++;
	} // issueSignatureUpdate()

	/**
	 * Issue the get VPD request.
	 */
	public void issueGetVPD(Adapter adapter) {
		// A read rather than a write: it goes through GetOptionROMEx with the region code in
		// iReserved, which getVPDAsync reads back to know which region to rewrite. It does not
		// raise either request counter.
		OptionROMRequest optionROMRequestVPD = new OptionROMRequest();
		int iRegion = P3P_FLASH_VPD_REGION;
		optionROMRequestVPD.iAdapter = adapter.getAdapterNumber();
		optionROMRequestVPD.iSequenceNumber = ((FibreAdapter) adapter).getFlashSequenceNumber();
      optionROMRequestVPD.iReserved = iRegion;
        optionROMRequestVPD.security = m_Security;
      AsyncCallback back = getVPDAsync();
      issueRequestMap.put(back, optionROMRequestVPD); 
		MainEntryPoint.getService().GetOptionROMEx(m_Host.getHostName(), optionROMRequestVPD, back);
	   if (flashUpdateOwner != null) {
	   	flashUpdateOwner.updateStatus("Get VPD");
	   }
		AuditLogUtilities.createEntry(m_Host, m_Adapter, "Updating Adapter flash NIC VPD.");
	} // issueGetVPD()

	/**
	 * Follows NIC boot code success; m_BootLoaderData is loaded by the callback, or by
	 * computeRequests, before this runs.
	 */
	public void issueBootLoaderUpdate() {
	    optionROMRequestBootloader = new OptionROMRequest();
		int iOffset = 0;
		OptionROMData data = optionROMRequestBootloader.OptionROMData = new OptionROMData();
		byte[] fullBuffer = m_BootLoaderData;
		int iBuffers = fullBuffer.length / 65536;
		optionROMRequestBootloader.OptionROMData.iType = ETHERNET_FLASH_BOOTLOADER_REGION;
		optionROMRequestBootloader.iSize = fullBuffer.length;
		for (int i = 0; i < iBuffers; i++) {
			data.iSize = 65536;
			GeneralUtils.ArrayCopy(fullBuffer, iOffset, data.data, 0, 65536);
			iOffset += 65536;
			if (i + 1 != iBuffers) {
				data.next = new OptionROMData();
				data.next.iType = ETHERNET_FLASH_BOOTLOADER_REGION;
				data = data.next;
			}
		}
		optionROMRequestBootloader.iAdapter = m_Adapter.getAdapterNumber();
		optionROMRequestBootloader.iSequenceNumber = ((FibreAdapter) m_Adapter).getFlashSequenceNumber();
		optionROMRequestBootloader.security = m_Security;
        optionROMRequestBootloader.iReserved = ((FibreAdapter) m_Adapter).isResetDisabled();
		AsyncCallback back = callbackIssueOptEx2Update;
        issueRequestMap.put(back, optionROMRequestBootloader); 
		MainEntryPoint.getService().SetOptionROMEx2(m_Host.getHostName(), optionROMRequestBootloader, back);
        if (flashUpdateOwner != null) {
            flashUpdateOwner.updateStatus("Flashing boot loader region", new Integer(ETHERNET_FLASH_BOOTLOADER_REGION));
        }
		AuditLogUtilities.createEntry(m_Host, m_Adapter, "Updating Adapter flash BootLoader.");
		m_iFlashRequests++;
	} // issueBootLoaderUpdate()

	/**
	 * Follows CRBInit success; its own success leads to MiniDump on a Helga FCoE HBA or to the
	 * final request on other adapters.
	 */
	public void issuePEGTuneUpdate() {
	    optionROMRequestPEGTune = new OptionROMRequest();
		int iOffset = 0;
		OptionROMData data = optionROMRequestPEGTune.OptionROMData = new OptionROMData();
		byte[] fullBuffer = m_PEGTuneData;
		int iBuffers = fullBuffer.length / 65536;
		optionROMRequestPEGTune.OptionROMData.iType = ETHERNET_FLASH_PEGTUNE_REGION;
		optionROMRequestPEGTune.iSize = fullBuffer.length;
		for (int i = 0; i < iBuffers; i++) {
			data.iSize = 65536;
			GeneralUtils.ArrayCopy(fullBuffer, iOffset, data.data, 0, 65536);
			iOffset += 65536;
			if (i + 1 != iBuffers) {
				data.next = new OptionROMData();
				data.next.iType = ETHERNET_FLASH_PEGTUNE_REGION;
				data = data.next;
			}
		}
		optionROMRequestPEGTune.iAdapter = m_Adapter.getAdapterNumber();
		optionROMRequestPEGTune.iSequenceNumber = ((FibreAdapter) m_Adapter).getFlashSequenceNumber();
		optionROMRequestPEGTune.security = m_Security;
        optionROMRequestPEGTune.iReserved = ((FibreAdapter) m_Adapter).isResetDisabled();
		AsyncCallback back = callbackIssueOptEx2Update;
        issueRequestMap.put(back, optionROMRequestPEGTune); 
		MainEntryPoint.getService().SetOptionROMEx2(m_Host.getHostName(), optionROMRequestPEGTune, back);
        if (flashUpdateOwner != null) {
            flashUpdateOwner.updateStatus("Flashing PEG Tune region", new Integer(ETHERNET_FLASH_PEGTUNE_REGION));
        }
		AuditLogUtilities.createEntry(m_Host, m_Adapter, "Updating Adapter flash PEGTune.");
        m_iFlashRequests++;
	} // issuePEGTuneUpdate()

	/**
	 * Sent only for a Helga FCoE HBA after PEGTune. Unlike the earlier regions, no audit entry is
	 * written before sending.
	 */
	public void issueMiniDumpTemplateUpdate() {
	    optionROMRequestMiniDump = new OptionROMRequest();
        int iOffset = 0;
        OptionROMData data = optionROMRequestMiniDump.OptionROMData = new OptionROMData();
        byte[] fullBuffer = m_MiniDumpTemplateData;
        int iBuffers = fullBuffer.length / 65536;
        optionROMRequestMiniDump.OptionROMData.iType = ETHERNET_FLASH_MINIDUMP_TEMPLATE_REGION;
        optionROMRequestMiniDump.iSize = fullBuffer.length;
        for (int i = 0; i < iBuffers; i++) {
            data.iSize = 65536;
            GeneralUtils.ArrayCopy(fullBuffer, iOffset, data.data, 0, 65536);
            iOffset += 65536;
            if (i + 1 != iBuffers) {
                data.next = new OptionROMData();
                data.next.iType = ETHERNET_FLASH_MINIDUMP_TEMPLATE_REGION;
                data = data.next;
            }
        }
		optionROMRequestMiniDump.iAdapter = m_Adapter.getAdapterNumber();
		optionROMRequestMiniDump.iSequenceNumber = ((FibreAdapter) m_Adapter).getFlashSequenceNumber();
		optionROMRequestMiniDump.security = m_Security;
		AsyncCallback back = callbackIssueOptEx2Update;
        issueRequestMap.put(back, optionROMRequestMiniDump); 
		MainEntryPoint.getService().SetOptionROMEx2(m_Host.getHostName(), optionROMRequestMiniDump, back);
        if (flashUpdateOwner != null) {
            flashUpdateOwner.updateStatus("Flashing MiniDump Template region", new Integer(ETHERNET_FLASH_MINIDUMP_TEMPLATE_REGION));
        }
        m_iFlashRequests++;
	} // issueMiniDumpTemplateUpdate()

	/**
	 * Last region on a Helga FCoE HBA; its success issues the final request.
	 */
	public void issueResetSequenceUpdate() {
	    optionROMRequestReset = new OptionROMRequest();
        int iOffset = 0;
        OptionROMData data = optionROMRequestReset.OptionROMData = new OptionROMData();
        byte[] fullBuffer = m_ResetSequenceData;
        int iBuffers = fullBuffer.length / 65536;
        optionROMRequestReset.OptionROMData.iType = ETHERNET_FLASH_RESET_SEQUENCE_REGION;
        optionROMRequestReset.iSize = fullBuffer.length;
        for (int i = 0; i < iBuffers; i++) {
            data.iSize = 65536;
            GeneralUtils.ArrayCopy(fullBuffer, iOffset, data.data, 0, 65536);
            iOffset += 65536;
            if (i + 1 != iBuffers) {
                data.next = new OptionROMData();
                data.next.iType = ETHERNET_FLASH_RESET_SEQUENCE_REGION;
                data = data.next;
            }
        }
        optionROMRequestReset.iAdapter = m_Adapter.getAdapterNumber();
        optionROMRequestReset.iSequenceNumber = ((FibreAdapter) m_Adapter).getFlashSequenceNumber();
        optionROMRequestReset.security = m_Security;  
        AsyncCallback back = callbackIssueOptEx2Update;
        issueRequestMap.put(back, optionROMRequestReset); 
        MainEntryPoint.getService().SetOptionROMEx2(m_Host.getHostName(), optionROMRequestReset, back);
        if (flashUpdateOwner != null) {
            flashUpdateOwner.updateStatus("Flashing Reset Sequence region", new Integer(ETHERNET_FLASH_RESET_SEQUENCE_REGION));
        }
        m_iFlashRequests++;
	} // issueResetSequenceUpdate()


	/**
	 * Writes the prepared VPD back as a single 1024-byte node, while the request's iSize holds the
	 * full buffer length. The sequence number is the adapter's current value plus iSequence, and
	 * the write is counted in m_iVPDRequests rather than m_iFlashRequests.
	 */
	public void issueVPDUpdate(Adapter adapter, VPD vpd, int iUpdateRegion, int iSequence) {
		OptionROMRequest optionROMRequestVPD = new OptionROMRequest();
		int iOffset = 0;
		OptionROMData data = optionROMRequestVPD.OptionROMData = new OptionROMData();
		byte[] fullBuffer = vpd.getRealData();
		int iBuffers = 1;
		int iRegion = iUpdateRegion;
		optionROMRequestVPD.OptionROMData.iType = iRegion;
		optionROMRequestVPD.iSize = fullBuffer.length;
		for (int i = 0; i < iBuffers; i++) {
			data.iSize = 1024;
			GeneralUtils.ArrayCopy(fullBuffer, iOffset, data.data, 0, 1024);
			iOffset += 1024;
			if (i + 1 != iBuffers) {
				data.next = new OptionROMData();
				data.next.iType = iRegion;
				data = data.next;
			}
		}
		optionROMRequestVPD.iAdapter = adapter.getAdapterNumber();
		optionROMRequestVPD.iSequenceNumber = ((FibreAdapter) adapter).getFlashSequenceNumber() + iSequence;
		optionROMRequestVPD.security = m_Security;
		optionROMRequestVPD.iReserved = ((FibreAdapter) m_Adapter).isResetDisabled();
		AsyncCallback back = callbackIssueOptEx2Update;
        issueRequestMap.put(back, optionROMRequestVPD); 
		MainEntryPoint.getService().SetOptionROMEx2(m_Host.getHostName(), optionROMRequestVPD, back);
	    if (flashUpdateOwner != null) {
	        flashUpdateOwner.updateStatus("Flashing VPD Region", new Integer(P3P_FLASH_VPD_REGION));
	    }
		AuditLogUtilities.createEntry(m_Host, m_Adapter, "Updating Adapter flash VPD.");
		m_iVPDRequests++;
	} // issueVPDUpdate()

    /**
     * Shared callback for the warn logging calls: a success is ignored and a failure only prints
     * the stack trace.
     */
    static final AsyncCallback callBackTrace = new AsyncCallback() {

        public void onSuccess(Object result) {
        }

        public void onFailure(Throwable caught) {
            caught.printStackTrace();
        }
    };

	/**
	 * This method processes the return of each flash region update request,
	 * records the status and issues the update of the next region.
	 */
	final AsyncCallback callbackIssueOptEx2Update = new AsyncCallback() {

		public void onSuccess(Object result) {
			// These values will help decide what failed, if failure.
			FlashSequence fSequence = (FlashSequence) result;
			// Lowered for every reply, VPD writes included, even though issueVPDUpdate raises
			// m_iVPDRequests instead.
			m_iFlashRequests --;
			// Returns the request last stored under this shared callback. A null result leaves
			// every flag false, so a success ends in the unknown-type warning and a failure sets
			// the unknown-error bit.
			OptionROMRequest optionROM = (OptionROMRequest) issueRequestMap.get(this);  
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
			
			// Decide what was just done
			AdapterSubSystemID adapterSubSystemID =
			    m_AdapterSubSystemIDs.findAdapterSubSystemID(m_Adapter.getSubSystemDeviceID(), m_Adapter.getSubSystemVendorID());
            // Each reply is classified by the data type of its request's head node; FC boot code
            // matches both 7 and 162.
            if (optionROM != null) {
    			if (optionROM.OptionROMData.iType == ETHERNET_FLASH_FC_BOOT_CODE_REGION ||
    			        optionROM.OptionROMData.iType == ETHERNET_FLASH_HELGA_FC_BOOT_CODE_REGION) {
    				bFCBootCodeUpdate = true;    
    			}
    			else if (optionROM.OptionROMData.iType == ETHERNET_FLASH_ISCSI_BOOT_CODE_REGION) {
                    biSCSIBootCodeUpdate = true;    
                }
    			else if (optionROM.OptionROMData.iType == ETHERNET_FLASH_NIC_BOOT_CODE_REGION) {
                    bNicBootCodeUpdate = true;    
                }
    			else if (optionROM.OptionROMData.iType == ETHERNET_FLASH_CRBINIT_REGION) {
    				bCRBInitUpdate = true;    
    			}
    			else if (optionROM.OptionROMData.iType == ETHERNET_FLASH_BOOTLOADER_REGION) {
    				bBootloaderUpdate = true;    
    			}
    			else if (optionROM.OptionROMData.iType == ETHERNET_FLASH_PEGTUNE_REGION) {
    				bPEGTuneUpdate = true;    
    			}
    			else if (optionROM.OptionROMData.iType == ETHERNET_FLASH_MINIDUMP_TEMPLATE_REGION) {
    				bMiniDumpTemplateUpdate = true;    
    			}
    			else if (optionROM.OptionROMData.iType == ETHERNET_FLASH_RESET_SEQUENCE_REGION) {
    				bResetSequenceUpdate = true;    
    			}
    			else if (optionROM.OptionROMData.iType == ETHERNET_FLASH_SIGNATURE_REGION) {
    				bSignatureUpdate = true;
    			}
    			else {
    				// Any type not listed ends up here, including VPD writes to region 129 and the
    				// type-120 boot code request, and it lowers the VPD counter.
    				bVPDUpdate = true;  
   			        m_iVPDRequests --;
				}
            } // if asynch parm non null
            
			// A null FlashSequence changes nothing beyond the counters, and no further region is
			// sent.
			if (fSequence != null) {
				if (fSequence.status.iStatus == 0) {
					// Success!
					Adapter adapter = m_Adapter;
					// Resets m_Status to 0, dropping any earlier error bits. Then the adapter's
					// sequence number is replaced by the returned one, which the next issue method
					// sends.
					m_Status = ETHERNET_FLASH_UPDATE_SUCCESS;
					((FibreAdapter) adapter).setFlashSequenceNumber(fSequence.iSequenceNumber);
					
					// Success chain: signature goes to FC boot or CRBInit, FC boot to iSCSI or
					// NIC, iSCSI to NIC, NIC to boot loader, and boot loader to CRBInit or the
					// final request. CRBInit then goes to PEGTune, PEGTune to MiniDump (Helga) or
					// the final request, MiniDump to Reset Sequence (Helga), and Reset Sequence to
					// the final request; each step reloads its image from the file first.
					if (bSignatureUpdate) {
						MainEntryPoint.getService().warn("Signature update completed.", callBackTrace);	
						AuditLogUtilities.createEntry(m_Host, adapter, "Updated Adapter flash Signature.");
	                    m_FCBootCodeData = m_EthernetOptionROMFile.getRealFCBootCodeData();
	                    if (m_FCBootCodeData != null) {
	                        issueFCBootCodeUpdate();
	                    }
	                    else {
                            issueCRBInitUpdate();
	                    }
					}
					else {
						if (bFCBootCodeUpdate) {
							MainEntryPoint.getService().warn("FC Boot Code update completed.", callBackTrace);	
							AuditLogUtilities.createEntry(m_Host, adapter, "Updated Adapter flash FC Boot Code.");
			                // If the file has neither iSCSI nor NIC boot code, nothing further is
			                // sent from here, not even the final request.
			                m_iSCSIBootCodeData = m_EthernetOptionROMFile.getRealiSCSIBootCodeData();
			                if (m_iSCSIBootCodeData != null) {
			                    issueiSCSIBootCodeUpdate();
			                }
			                else {
                                m_NicBootCodeData = m_EthernetOptionROMFile.getRealNicBootCodeData();
                                if (m_NicBootCodeData != null) {
                                    issueNicBootCodeUpdate();
                                }
			                }

						}
                        else if (biSCSIBootCodeUpdate) {
							MainEntryPoint.getService().warn("iSCSI Boot Code update completed.", callBackTrace);	
							// The iSCSI image is released once it has been written.
							m_EthernetOptionROMFile.cleariSCSIBuffers();
							AuditLogUtilities.createEntry(m_Host, m_Adapter, "Updated Adapter flash iSCSI Boot Code.");
			                m_NicBootCodeData = m_EthernetOptionROMFile.getRealNicBootCodeData();
			                if (m_NicBootCodeData != null) {
			                    issueNicBootCodeUpdate();
			                }
                        }
                        else if (bNicBootCodeUpdate) {
							MainEntryPoint.getService().warn("NIC Boot Code update completed.", callBackTrace);	
							AuditLogUtilities.createEntry(m_Host, m_Adapter, "NIC Boot Code update completed.");
			                m_BootLoaderData = m_EthernetOptionROMFile.getRealBootLoaderData();
			                issueBootLoaderUpdate();
						}
						else if (bBootloaderUpdate) {
							MainEntryPoint.getService().warn("BootLoader Update completed.", callBackTrace);	
							AuditLogUtilities.createEntry(m_Host, m_Adapter, "Updated Adapter flash BootLoader.");
							// In boot-only mode the boot loader is the last region, so the final
							// request is issued here.
							if (!m_bOnlyBoot) {
								m_CRBInitData = m_EthernetOptionROMFile.getRealCRBInitData();
								issueCRBInitUpdate();
							}
							else {
							   // After the final request, the counter check below marks completion
							   // only when no flash reply is outstanding and no error bit is set.
							   m_FinalRequest.issueFinalRequest();
							   m_iInitialRequests = 1;
							   if (m_iFlashRequests == 0 && getStatus() == ETHERNET_FLASH_UPDATE_SUCCESS
							       && m_iInitialRequests == 1) {
							       // Mark the flash phase as finished
							       m_iFlashRequests = -1;
							   }
							}
						}
						else if (bCRBInitUpdate) {
							MainEntryPoint.getService().warn("CRBInit update completed.", callBackTrace);	
							AuditLogUtilities.createEntry(m_Host, m_Adapter, "Updated Adapter flash CRBInit.");
							m_PEGTuneData = m_EthernetOptionROMFile.getRealPEGTuneData();
							issuePEGTuneUpdate();
						}
						else if (bPEGTuneUpdate) {
							MainEntryPoint.getService().warn("PEGTune Update completed.", callBackTrace);	
							AuditLogUtilities.createEntry(m_Host, m_Adapter, HBAConstants.getString("EVENT_LOG_PROTOCOL_ETHERNET"), "Updated Adapter flash PEGTune.");
   		                     // MiniDump and Reset Sequence are written only on a Helga FCoE HBA;
   		                     // other adapters finish after PEGTune.
   		                     if (adapterSubSystemID != null &&
   		                             adapterSubSystemID.isHelgaFCoEHBA()) {
					    	    m_MiniDumpTemplateData = m_EthernetOptionROMFile.getRealMiniDumpTemplateData();
							    issueMiniDumpTemplateUpdate();
   		                     }
   		                     else {
   		                         m_FinalRequest.issueFinalRequest();
   		                         m_iInitialRequests = 1;
   		                         if (m_iFlashRequests == 0 && getStatus() == ETHERNET_FLASH_UPDATE_SUCCESS
   		                                 && m_iInitialRequests == 1) {
   		                             // Mark the flash phase as finished
   		                             m_iFlashRequests = -1;
   		                         }
   		                     }
						}
						else if (bMiniDumpTemplateUpdate) {
							MainEntryPoint.getService().warn("MiniDump Template Update completed.", callBackTrace);
							AuditLogUtilities.createEntry(m_Host, m_Adapter, HBAConstants.getString("EVENT_LOG_PROTOCOL_ETHERNET"), "Updated Adapter flash MiniDump Template.");
   		                     if (adapterSubSystemID != null &&
   		                             adapterSubSystemID.isHelgaFCoEHBA()) {
					    	    m_ResetSequenceData = m_EthernetOptionROMFile.getRealResetSequenceData();
							    issueResetSequenceUpdate();
   		                     }
						}
						else if (bResetSequenceUpdate) {
							MainEntryPoint.getService().warn("Reset Sequence completed.", callBackTrace);
							AuditLogUtilities.createEntry(m_Host, m_Adapter, HBAConstants.getString("EVENT_LOG_PROTOCOL_ETHERNET"), "Updated Adapter flash Reset Sequence.");
					    	// Completes the Helga sequence the same way the other final steps do.
					    	m_FinalRequest.issueFinalRequest();
					    	m_iInitialRequests = 1;
                            if (m_iFlashRequests == 0 && getStatus() == ETHERNET_FLASH_UPDATE_SUCCESS
                                    && m_iInitialRequests == 1) {
                                // Mark the flash phase as finished
                                m_iFlashRequests = -1;
                            }
						}
						else if (bVPDUpdate) {
							MainEntryPoint.getService().warn("VPD Update completed.", callBackTrace);           
							AuditLogUtilities.createEntry(m_Host, m_Adapter, "Updated Adapter flash VPD.");
						}
						else {
							// Reached when the request lookup returned null.
							MainEntryPoint.getService().warn("Unknown iType in response method!", callBackTrace);           
						}
					}
				}
				else if (fSequence.status.iStatus == -3) {
					// Invalid password
					m_Host.setSecurityContext(null);
					// Status -3 clears the host's security context and sets bits 1 and 16, which
					// getStatus reports as -3. The chain stops here.
					m_Status = m_Status | ETHERNET_FLASH_UPDATE_INVALID_PASSWORD_ERROR;
					m_StatusStringError = m_StatusStringError + "Ethernet Flash Update Failed. Invalid Password.  ";
					MainEntryPoint.getService().warn("Invalid Passwrd:  " + m_StatusStringError + ".", callBackTrace);
					AuditLogUtilities.createEntry(m_Host, m_Adapter, "Update of Adapter flash Failed Invalid Password.");
					// VPD replies do not trigger the final request; every other region does.
					if (!bVPDUpdate) {
					   m_FinalRequest.issueFinalRequest();
					}
				}
				else {
					// Some other failure
					if (bFCBootCodeUpdate) {
						// Each region sets its own bit and appends its text, and the three boot
						// code regions share bit 2. Signature, MiniDump and Reset Sequence
						// failures have no branch of their own and fall into the unknown-error
						// case, which sets bit 64.
						m_Status = m_Status | ETHERNET_BOOT_CODE_UPDATE_ERROR;
						m_StatusStringError = m_StatusStringError + "FC Bootcode Update Failed.  ";
						MainEntryPoint.getService().warn("FC Bootcode update failed:  " + m_StatusStringError + ".", callBackTrace);
						AuditLogUtilities.createEntry(m_Host, m_Adapter, "FC Bootcode update failed:  " + m_StatusStringError + ".");
					}
					else if (biSCSIBootCodeUpdate) {
						m_Status = m_Status | ETHERNET_BOOT_CODE_UPDATE_ERROR;
						m_StatusStringError = m_StatusStringError + "iSCSI Bootcode Update Failed.  ";
						MainEntryPoint.getService().warn("iSCSI Bootcode update failed:  " + m_StatusStringError + ".", callBackTrace);		                        
						AuditLogUtilities.createEntry(m_Host, m_Adapter, "Update of Adapter flash iSCSI Boot Code Failed.");
					}
					else if (bNicBootCodeUpdate) {
						m_Status = m_Status | ETHERNET_BOOT_CODE_UPDATE_ERROR;
						m_StatusStringError = m_StatusStringError + "NIC Bootcode Update Failed.  ";
						MainEntryPoint.getService().warn("Ethernet Bootcode update failed:  " + m_StatusStringError + ".", callBackTrace);                        
						AuditLogUtilities.createEntry(m_Host, m_Adapter, "Update of Adapter flash NIC Boot Code Failed.");
					}
					else if (bCRBInitUpdate) {
						m_Status = m_Status | ETHERNET_CRBINIT_UPDATE_ERROR;
						m_StatusStringError = m_StatusStringError + "Ethernet CRBInit Firmware Update Failed.  ";
						MainEntryPoint.getService().warn("Ethernet CBRInit update failed:  " + m_StatusStringError + ".", callBackTrace);		                        
						AuditLogUtilities.createEntry(m_Host, m_Adapter, "Update of Adapter flash CRBInit Failed.");
					}
					else if (bBootloaderUpdate) {
						m_Status = m_Status | ETHERNET_BOOTLOADER_UPDATE_ERROR;
						m_StatusStringError = m_StatusStringError + "Ethernet BootLoader Firmware Update Failed.  ";
						MainEntryPoint.getService().warn("Ethernet BootLoader update failed:  " + m_StatusStringError + ".", callBackTrace);		                        
						AuditLogUtilities.createEntry(m_Host, m_Adapter, "Update of Adapter flash Boot Loader Failed.");
					}
					else if (bPEGTuneUpdate) {
						m_Status = m_Status | ETHERNET_PEGTUNE_UPDATE_ERROR;
						m_StatusStringError = m_StatusStringError + "Ethernet PEG Tune Firmware Update Failed.  ";
						MainEntryPoint.getService().warn("Ethernet Peg Tune update failed:  " + m_StatusStringError + ".", callBackTrace);		                        
						AuditLogUtilities.createEntry(m_Host, m_Adapter, HBAConstants.getString("EVENT_LOG_PROTOCOL_ETHERNET"), "Update of Adapter flash PEG Tune Failed.");
					}
					else if (bVPDUpdate) {
						m_Status = m_Status | ETHERNET_FLASH_UPDATE_VPD_ERROR;
						m_StatusStringError = m_StatusStringError + "FC/Ethernet VPD Update Failed.  ";
						MainEntryPoint.getService().warn("VPD update failed:  " + m_StatusStringError + ".", callBackTrace);		                        
						AuditLogUtilities.createEntry(m_Host, m_Adapter, "Update of Adapter flash VPD Failed.");
					}
					else {
                        m_Status = m_Status | ETHERNET_FLASH_UPDATE_UNKNOWN_ERROR;
                        m_StatusStringError = m_StatusStringError + "Ethernet Flash Update: Unknown Error.  ";
						AuditLogUtilities.createEntry(m_Host, m_Adapter, "Update of Adapter flash Failed.");
					}

					// Status -2 also asks the server for the current flash sequence, using the
					// adapter's own callback to store it.
					if (fSequence.status.iStatus == -2) {
						MainEntryPoint.getService().GetFlashSequence(m_Host.getHostName(), new Integer(m_Adapter.getAdapterNumber()),
								((FibreAdapter)m_Adapter).callbackGetFlashSequence);                        
					}
					if (fSequence.status.iStatus == 0) {
						if (!bVPDUpdate) {
  					           m_FinalRequest.issueFinalRequest();
						}
					}
					else {
                        // Alerts the user with the accumulated error text, then stops the owner's
                        // monitor, re-enables the FC handler panel, fires the finish event with
                        // the adapter's serial number and flushes paused alarms. No further region
                        // is sent after a failed reply.
                        Window.alert(HBAConstants.getString("Unable_to_update") + m_StatusStringError);
                        if (flashUpdateOwner != null) {
                            flashUpdateOwner.stopMonitor();
                            FCFlashUpdateHandler fcHandler = flashUpdateOwner.getFCHandler();
                            if (fcHandler != null) {
                                fcHandler.enablePanel(true);
                                fcHandler.flashUpdatePanel.m_Host.fireFlashUpdateFinish(
                                        fcHandler.flashUpdatePanel.m_Adapter.getSerialNumber());
                                fcHandler.flushPausedAlarms();                        
                            }
                        }
					}
				}
			}
		}

		// A transport failure only alerts the user: the counters are left as they are, no status
		// bit is set and the chain does not continue.
		public void onFailure(Throwable caught) {
	        Window.alert(HBAConstants.getString("Unable_to_update"));
		}
	};
		
	/**
	 * get the internal status value
	 * 
	 * @return -3 on a password error, -1 on any other error, 0 otherwise
	 */
	public int getStatus() {
		// Examples: m_Status 16 gives 16 & 17 = 16, which is not 17, so the result is -1; m_Status
		// 21 (17 | 4) gives 21 & 17 = 17, so the result is -3; 0 gives 0.
		int iStatus = 0;
		
		// If we have a password error, return that as status
		if ((m_Status & ETHERNET_FLASH_UPDATE_INVALID_PASSWORD_ERROR) == ETHERNET_FLASH_UPDATE_INVALID_PASSWORD_ERROR) {
			iStatus = -3;
		}
		else {
			// Otherwise if there is any error at all, return FAILED
			if (m_Status != 0) {
				iStatus = -1;
			}

		}
		return iStatus;
	}
	
	/**
	 * Get the status string, for the text area.
	 * 
	 * @return  the status string
	 */
	public String getStatusString() {
		// m_Status only ever receives positive bits, so any recorded error selects the accumulated
		// error text, and 0 selects the success text.
		if (m_Status > 0) {
			return m_StatusStringError;
		}
		return m_StatusStringSuccess;
	}
}
