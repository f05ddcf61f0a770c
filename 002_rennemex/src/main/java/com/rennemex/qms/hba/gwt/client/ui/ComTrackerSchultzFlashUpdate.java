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
import java.util.Vector;

public class ComTrackerSchultzFlashUpdate
{
	/**
	 * Region identifiers sent as OptionROMData.iType. The update callback uses them to tell which
	 * region a completed request wrote.
	 */
	public static final int ETHERNET_FLASH_BOOT_CODE_REGION			= 0x002e;  // 46 decimal.
	public static final int ETHERNET_FLASH_MPI_REGION					= 0x0040;  //	64 decimal.
	public static final int ETHERNET_FLASH_MPI_CONFIG_REGION			= 0x0041;  //	65 decimal.
	public static final int ETHERNET_FLASH_EDC_REGION					= 0x0045;  //	69 decimal.
	public static final int ETHERNET_FLASH_VPD0_REGION			    	= 0x002c;  //	44 decimal.
	public static final int ETHERNET_FLASH_VPD1_REGION			    	= 0x002d;  //	45 decimal.
	public static final int FC_FLASH_VPD0_REGION 						= 0x0014;  //	20 decimal.
	public static final int FC_FLASH_VPD1_REGION 						= 0x0016;  //	22 decimal.
	/**
	 * The error values are single bits so several failures can be ORed into m_Status. For example,
	 * a boot code failure followed by a VPD failure leaves 0x0022.
	 */
	public static final int ETHERNET_FLASH_UPDATE_SUCCESS				= 0x0000;
	public static final int ETHERNET_FLASH_UPDATE__ERROR				= 0x0001;
	public static final int ETHERNET_BOOT_CODE_UPDATE_ERROR				= 0x0002;
	public static final int ETHERNET_MPI_UPDATE_ERROR					= 0x0004;
	public static final int ETHERNET_EDC_UPDATE_ERROR					= 0x0008;
	public static final int ETHERNET_FLASH_UPDATE_INVALID_PASSWORD_ERROR= 0x0010;
	public static final int ETHERNET_FLASH_UPDATE_VPD_ERROR				= 0x0020;
	public static final int ETHERNET_FLASH_UPDATE_MPI_CONFIG_ERROR		= 0x0040;
	public static final int ETHERNET_FLASH_UPDATE_UNKNOWN_ERROR			= 0x0080;
	
	private int m_Status 										= ETHERNET_FLASH_UPDATE_SUCCESS;
	private String m_StatusStringSuccess 						= "Ethernet Flash Update Succeeded.\n";
	private String m_StatusStringError 							= "";

	private Host m_Host 										= null;
	private Adapter m_Adapter 									= null;
	private EthernetOptionROMFile m_EthernetOptionROMFile 		= null;
	private CNAOptionROMFile m_CNAOptionROMFile 				= null;
	private IssueFinalRequest m_FinalRequest					= null;
	private Security m_Security									= null;
	private byte[] m_BootCodeData								= null;
	private byte[] m_MPIData									= null;
	private byte[] m_MPIConfigData							    = null;
	private byte[] m_EDCData									= null;
	private OptionROMRequest optionROMRequestBootCode			= null;
	private OptionROMRequest optionROMRequestMPI				= null;
	private OptionROMRequest optionROMRequestMPIConfig			= null;
	private OptionROMRequest optionROMRequestEDC				= null;
	private AdapterSubSystemIDs m_AdapterSubSystemIDs			= AdapterSubSystemIDs.instance();
	private boolean m_bOnlyBoot									= false;
	/**
	 * Goes up by one for each SetOptionROMEx2 issued for boot code, MPI, MPI config or EDC, and
	 * down by one for each successful response. It is set to -1 once the last firmware step
	 * succeeds with nothing else outstanding.
	 */
	private int m_iFlashRequests								= 0;
	/**
	 * Set to 1 only after the final request has been handed to m_FinalRequest. It is reset to 0
	 * when a new update starts.
	 */
	private int m_iInitialRequests								= 0;
	/**
	 * Counts VPD writes. issueVPDUpdate adds one and each VPD response takes one away. It is kept
	 * apart from m_iFlashRequests so VPD traffic does not affect the -1 completion marker.
	 */
	private int m_iVPDRequests									= 0;
	private int m_iSeqNumber									= 0;
	
	FlashUpdateOwner flashUpdateOwner							= null;
	
    /**
     * Maps each callback instance to the request it was issued with. Every issue method creates a
     * fresh callback, so a callback can find its own request by looking up `this`. Reusing one
     * callback for two requests would mix up their regions.
     */
    HashMap issueRequestMap										= new HashMap();

	/**
	 * Shared callback for the fire-and-forget warn() log calls. Failures are only printed and
	 * never affect the update.
	 */
	static final AsyncCallback callBackTrace					= new AsyncCallback() {
		public void onSuccess(Object result) {}
		public void onFailure(Throwable caught) {
			caught.printStackTrace();
		}
	};
	
   	/**
	 * This is the constructor for building a firmware update.  This builds the whole enchilada
	 * of firmware, i.e. boot code, MPI, MPI config, EDC and VPD.
	 * @param oHost The host that is being updated.
	 * @param oAdapter The base adapter for the update.
	 * @param oEthernetOptionROMFile The ethernet portion of the ROM file.
	 * @param oCNAOptionROMFile The CNA portion of the ROM file.
	 * @param oSecurity The security context for this update.
	 * @param _flashUpdateOwner The flashUpdateOwner for updating status messages.
	 */
	public ComTrackerSchultzFlashUpdate(Host oHost,Adapter oAdapter,OptionROMFile oEthernetOptionROMFile,OptionROMFile oCNAOptionROMFile,Security oSecurity,FlashUpdateOwner _flashUpdateOwner)
	{
		// This constructor also keeps the owner. Only an update built here reports progress and
		// stops the monitor on failure, because the other constructors leave flashUpdateOwner
		// null.
		m_Host = oHost;
		m_Adapter = oAdapter;
		// The casts mean callers must pass the Ethernet and CNA subclasses. Any other
		// OptionROMFile type throws ClassCastException here.
		m_EthernetOptionROMFile = (EthernetOptionROMFile)oEthernetOptionROMFile;
		m_CNAOptionROMFile = (CNAOptionROMFile)oCNAOptionROMFile;
		m_Security = oSecurity;
		flashUpdateOwner = _flashUpdateOwner;
	}

	/**
	 * This is the constructor for building a firmware update.  This builds the whole enchilada
	 * of firmware, i.e. boot code, MPI, MPI config, EDC and VPD.
	 * @param oHost The host that is being updated.
	 * @param oAdapter The base adapter for the update.
	 * @param oEthernetOptionROMFile The ethernet portion of the ROM file.
	 * @param oCNAOptionROMFile The CNA portion of the ROM file.
	 * @param oSecurity The security context for this update.
	 */
	public ComTrackerSchultzFlashUpdate(Host oHost,Adapter oAdapter,OptionROMFile oEthernetOptionROMFile,OptionROMFile oCNAOptionROMFile,Security oSecurity)
	{
		m_Host = oHost;
		m_Adapter = oAdapter;
		m_EthernetOptionROMFile = (EthernetOptionROMFile)oEthernetOptionROMFile;
		m_CNAOptionROMFile = (CNAOptionROMFile)oCNAOptionROMFile;
		m_Security = oSecurity;
	}

	/**
	 * This constructor builds an update based on whether we are only doing a boot code update
	 * as opposed to the default of doing the entire ROM file.
	 * @param oHost The host to be updated.
	 * @param oAdapter The base adapter to be updated.
	 * @param oEthernetOptionROMFile The ethernet portion of the ROM file.
	 * @param oCNAOptionROMFile The CNA portion of the ROM file.
	 * @param oSecurity The security context for this update.
	 * @param bOnlyBoot Whether it's only the boot code we're going to update.
	 */
	public ComTrackerSchultzFlashUpdate(Host oHost,Adapter oAdapter,OptionROMFile oEthernetOptionROMFile,OptionROMFile oCNAOptionROMFile,Security oSecurity,boolean bOnlyBoot)
	{
		m_Host = oHost;
		m_Adapter = oAdapter;
		m_EthernetOptionROMFile = (EthernetOptionROMFile)oEthernetOptionROMFile;
		m_CNAOptionROMFile = (CNAOptionROMFile)oCNAOptionROMFile;
		m_Security = oSecurity;
		// When true, the boot code success path goes straight to the final request and skips MPI
		// config, EDC and MPI.
		m_bOnlyBoot = bOnlyBoot;
	}

	/**
	 * This clears out any buffers from the options that have been opened.
	 */
	public void clearBuffers()
	{
		// m_EthernetOptionROMFile must be non-null here. The request fields are dropped too, so
		// their 64K chunk chains can be released.
		m_EthernetOptionROMFile.clearBuffers();
		m_BootCodeData = null;
		m_MPIData = null;
		m_MPIConfigData = null;
		m_EDCData = null;
		optionROMRequestBootCode = null;
		optionROMRequestMPI = null;
		optionROMRequestMPIConfig = null;
		optionROMRequestEDC = null;
	}
	
	/**
	 * This sets who the final request should go through to complete the request.
	 * @param ifr The final request to be issued to complete the update.
	 */
	public void setFinalRequest(IssueFinalRequest ifr)
	{
		// Must be set before any update is issued. Every terminal success path and the
		// invalid-password path call m_FinalRequest without a null check.
		m_FinalRequest = ifr;
	}
	
	/**
	 * This sets the security context for the upcoming update.
	 * @param security The security context for the upcoming update.
	 */
	public void setSecurity(Security security)
	{
		m_Security = security;
	}

	/**
	 * This issues an update request for all of the firmware involved, starting with the
	 * boot code; the remaining regions are issued from the callbacks.  This requires the
	 * entire option ROM file to be passed down in the client.
	 */
	public void issueOptionROMUpdate()
	{
		m_iInitialRequests = 0;
		// Boot code always goes first. If the file has no boot code image, nothing is issued and
		// no callback will ever run, so the rest of the chain never starts.
		m_BootCodeData = m_EthernetOptionROMFile.getRealBootcodeData();
		if (m_BootCodeData != null)
		{
			issueBootCodeUpdate();
		}
	}
	
	/**
	 * This routine determines the number of requests required for this update.
	 * @return The total number of requests required for an entire update.
	 */
	public int computeRequests()
	{
		int iRequests = 0;
		
		// Reads the same data the update chain later reads, so the count matches what will
		// actually be issued. It does not include VPD requests.
		m_BootCodeData = m_EthernetOptionROMFile.getRealBootcodeData();
		if (m_BootCodeData != null)
		{
			iRequests++;
		}
		if (!m_bOnlyBoot)
		{
			m_MPIConfigData = m_EthernetOptionROMFile.getRealMPIConfigData();
			if (m_MPIConfigData != null)
			{
				iRequests++;
			}
			m_MPIData = m_EthernetOptionROMFile.getRealMPIData();
			// MPI is counted whenever this is not a boot-only update, even if getRealMPIData
			// returns null. The success chain likewise always issues MPI in full updates.
			iRequests++;

			AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_Adapter.getSubSystemDeviceID(),m_Adapter.getSubSystemVendorID());
			// EDC is counted only for a known, enabled subsystem ID that supports EDC updates.
			// This is the same test the MPI config callback uses before it issues EDC.
			if ((adapterSubSystemID != null) && adapterSubSystemID.isEnabled() && adapterSubSystemID.isEDCUpdateSupported())
			{
				m_EDCData = m_EthernetOptionROMFile.realEDCData();
				iRequests++;
			}
		}
		return iRequests;
	}
	
	/**
	 * This routine creates the callback routine for the issueOptEx2Update calls for the
	 * ComTrackerSchultz updates.
	 */
	public AsyncCallback issueOptEx2UpdateAsync()
	{
		// One callback instance is built per request. The order it drives is boot code, then MPI
		// config if present, then EDC if supported, then MPI, then the final request. Without MPI
		// config the order is boot code, MPI, final.
		AsyncCallback callbackIssueOptEx2Update = new AsyncCallback()
		{
			public void onSuccess(Object result)
			{
				FlashSequence fSequence = (FlashSequence)result;
				// Decremented before the region is checked, so VPD responses also lower this
				// counter even though issueVPDUpdate never raised it.
				m_iFlashRequests--;

				OptionROMRequest optionROM = (OptionROMRequest)issueRequestMap.get(this);
				boolean bBootCodeUpdate = false;
				boolean bMPIUpdate = false;
				boolean bMPIConfigUpdate = false;
				boolean bEDCUpdate = false;
				boolean bVPDUpdate = false;
				// A null lookup leaves every flag false. A success then falls through to the
				// "Unknown iType" branch, and a failure is recorded as
				// ETHERNET_FLASH_UPDATE_UNKNOWN_ERROR.
				if (optionROM != null)
				{
					if (optionROM.OptionROMData.iType == ETHERNET_FLASH_BOOT_CODE_REGION)
					{
						bBootCodeUpdate = true;
					}
					else if (optionROM.OptionROMData.iType == ETHERNET_FLASH_MPI_REGION)
					{
						bMPIUpdate = true;
					}
					else if (optionROM.OptionROMData.iType == ETHERNET_FLASH_EDC_REGION)
					{
						bEDCUpdate = true;
					}
					else if (optionROM.OptionROMData.iType == ETHERNET_FLASH_MPI_CONFIG_REGION)
					{
						bMPIConfigUpdate = true;
					}
					else
					{
						bVPDUpdate = true;
						// Any iType that is not one of the four firmware regions is treated as
						// VPD.
						m_iVPDRequests--;
					}
				}
				final boolean bBootCodeUpdateFinal = bBootCodeUpdate;
				final boolean bMPIUpdateFinal = bMPIUpdate;
				final boolean bMPIConfigUpdateFinal = bMPIConfigUpdate;
				final boolean bEDCUpdateFinal = bEDCUpdate;
				final boolean bVPDUpdateFinal = bVPDUpdate;
				if (fSequence != null)
				{
					AdapterSubSystemID adapterSubSystemID;
					// Zero means success. -3 means a bad password and -2 means a stale sequence
					// number. Any other value is treated as a generic region failure.
					if (fSequence.status.iStatus == 0)
					{
						Adapter adapter = m_Adapter;
						m_Status |= ComTrackerSchultzFlashUpdate.ETHERNET_FLASH_UPDATE_SUCCESS;
						((FibreAdapter)adapter).setFlashSequenceNumber(fSequence.iSequenceNumber);
						if (bBootCodeUpdateFinal)
						{
							MainEntryPoint.getService().warn("Boot code update completed.",callBackTrace);
							AuditLogUtilities.createEntry(m_Adapter,"Updated Adapter flash NIC Boot Code.");
							if (!m_bOnlyBoot)
							{
								// MPI config must be written before EDC and MPI, because EDC is
								// only issued from the MPI config completion.
								m_MPIConfigData = m_EthernetOptionROMFile.getRealMPIConfigData();
								if (m_MPIConfigData != null)
								{
									issueMPIConfigUpdate();
								}
								else
								{
									m_MPIData = m_EthernetOptionROMFile.getRealMPIData();
									issueMPIUpdate();
								}
							}
							else
							{
								m_FinalRequest.issueFinalRequest();
    							m_iInitialRequests = 1;
    							// A status of 0 with no outstanding requests marks the chain
    							// complete with -1.
    							if ((m_iFlashRequests == 0) && (getStatus() == ComTrackerSchultzFlashUpdate.ETHERNET_FLASH_UPDATE_SUCCESS) && (m_iInitialRequests == 1))
    							{
    								m_iFlashRequests = -1;
    							}
							}
						}
						else if (bMPIUpdateFinal)
						{
							MainEntryPoint.getService().warn("MPI update completed.",callBackTrace);
							AuditLogUtilities.createEntry(m_Adapter,"Updated Adapter flash NIC MPI FW.");
							// The EDC completion is logged together with the MPI completion.
							AuditLogUtilities.createEntry(m_Adapter,"Updated Adapter flash NIC EDC FW.");
							// MPI is always the last firmware region, whether it followed boot
							// code, MPI config or EDC, so its success ends the chain.
							m_FinalRequest.issueFinalRequest();
	    					m_iInitialRequests = 1;
	    					if ((m_iFlashRequests == 0) && (getStatus() == ComTrackerSchultzFlashUpdate.ETHERNET_FLASH_UPDATE_SUCCESS) && (m_iInitialRequests == 1))
	    					{
	    						m_iFlashRequests = -1;
	    					}
						} 
						else if (bMPIConfigUpdateFinal)
						{
							MainEntryPoint.getService().warn("MPI config update completed.",callBackTrace);
							AuditLogUtilities.createEntry(m_Adapter,"Updated Adapter flash NIC MPI Config.");
							adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_Adapter.getSubSystemDeviceID(),m_Adapter.getSubSystemVendorID());
							// An unknown or disabled subsystem ID never gets EDC and goes straight
							// to MPI. This matches the counting in computeRequests.
							if ((adapterSubSystemID == null) || !(adapterSubSystemID.isEnabled()))
							{
								m_MPIData = m_EthernetOptionROMFile.getRealMPIData();
								issueMPIUpdate();
							}
							else if (adapterSubSystemID.isEDCUpdateSupported())
							{
								if (m_EthernetOptionROMFile != null)
								{
									m_EDCData = m_EthernetOptionROMFile.realEDCData();
									issueEDCUpdate();
								}
							}
							else
							{
								m_MPIData = m_EthernetOptionROMFile.getRealMPIData();
								issueMPIUpdate();
							}
						}
						else if (bEDCUpdateFinal)
						{
							MainEntryPoint.getService().warn("EDC Update completed.",callBackTrace);
							m_MPIData = m_EthernetOptionROMFile.getRealMPIData();
							// EDC is always followed by MPI. The MPI data is reloaded here because
							// computeRequests may not have been called.
							issueMPIUpdate();
						}
						else if (bVPDUpdateFinal)
						{
							if (optionROM.OptionROMData.iType == FC_FLASH_VPD0_REGION)
							{
								MainEntryPoint.getService().warn("FC VPD 0 Update completed.",callBackTrace);
								AuditLogUtilities.createEntry(m_Adapter,"Updated Adapter flash FC VPD 0.");
								// Writing FC VPD 0 starts the read of the second VPD pair, with FC
								// region 1 and NIC region 1. The chain of VPD updates is driven
								// from here.
								issueGetVPD(m_Adapter,FC_FLASH_VPD1_REGION,ETHERNET_FLASH_VPD1_REGION);
							}
							else if (optionROM.OptionROMData.iType == FC_FLASH_VPD1_REGION)
							{
								MainEntryPoint.getService().warn("FC VPD 1 Update completed.",callBackTrace);
								AuditLogUtilities.createEntry(m_Adapter,"Updated Adapter flash FC VPD 1.");
							}
							else if (optionROM.OptionROMData.iType == ETHERNET_FLASH_VPD0_REGION)
							{
								MainEntryPoint.getService().warn("NIC VPD 0 Update completed.",callBackTrace);
								AuditLogUtilities.createEntry(m_Adapter,"Updated Adapter flash NIC VPD 0.");
							}
							else if (optionROM.OptionROMData.iType == ETHERNET_FLASH_VPD1_REGION)
							{
								MainEntryPoint.getService().warn("NIC VPD 1 Update completed.",callBackTrace);
								AuditLogUtilities.createEntry(m_Adapter,"Updated Adapter flash NIC VPD 1.");
							}
						}
						else
						{
							MainEntryPoint.getService().warn("Unknown iType in response method!",callBackTrace);
							AuditLogUtilities.createEntry(m_Adapter,"Unknown iType in response method!");
						}
					}
					else if (fSequence.status.iStatus == -3)
					{
						// The stored security context is dropped so the next attempt has to supply
						// fresh credentials. This error bit makes getStatus return -3.
						m_Host.setSecurityContext(null);
						m_Status |= ComTrackerSchultzFlashUpdate.ETHERNET_FLASH_UPDATE_INVALID_PASSWORD_ERROR;
						m_StatusStringError += "Ethernet Flash Update Failed. Invalid Password.  ";
						AuditLogUtilities.createEntry(m_Adapter,"Update of Adapter flash Failed Invalid Password.",1);
						// A VPD write never calls the final request, so a password failure there
						// does not end the firmware chain.
						if (!bVPDUpdateFinal)
						{
						    m_FinalRequest.issueFinalRequest();
						}
					}
					else
					{
						if (bBootCodeUpdateFinal)
						{
							m_Status |= ComTrackerSchultzFlashUpdate.ETHERNET_BOOT_CODE_UPDATE_ERROR;
							m_StatusStringError += "Ethernet Bootcode Update Failed.  ";
							AuditLogUtilities.createEntry(m_Adapter,"Update of Adapter flash NIC Boot Code Failed.",1);
						}
						else if (bMPIUpdateFinal)
						{
							m_Status |= ComTrackerSchultzFlashUpdate.ETHERNET_MPI_UPDATE_ERROR;
							m_StatusStringError += "Ethernet MPI Firmware Update Failed.  ";
							AuditLogUtilities.createEntry(m_Adapter,"Update of Adapter flash NIC MPI FW Failed.",1);
						} 
						else if (bMPIConfigUpdateFinal)
						{
							m_Status |= ComTrackerSchultzFlashUpdate.ETHERNET_FLASH_UPDATE_MPI_CONFIG_ERROR;
							m_StatusStringError += "Ethernet MPI Config Update Failed.  ";
							AuditLogUtilities.createEntry(m_Adapter,"Update of Adapter flash NIC MPI Config Failed.",1);
						}
						else if (bEDCUpdateFinal)
						{
							m_Status |= ComTrackerSchultzFlashUpdate.ETHERNET_EDC_UPDATE_ERROR;
							m_StatusStringError += "Ethernet EDC Firmware Update Failed.  ";
							AuditLogUtilities.createEntry(m_Adapter,"Update of Adapter flash NIC EDC FW Failed.",1);
						}
						else if (bVPDUpdateFinal)
						{
							m_Status |= ComTrackerSchultzFlashUpdate.ETHERNET_FLASH_UPDATE_VPD_ERROR;
							m_StatusStringError += "FC/Ethernet VPD Update Failed.  ";
							AuditLogUtilities.createEntry(m_Adapter,"Update of Adapter flash VPD Failed..",1);
						}
						else
						{
							m_Status |= ComTrackerSchultzFlashUpdate.ETHERNET_FLASH_UPDATE_UNKNOWN_ERROR;
							m_StatusStringError += "Ethernet Flash Update: Unknown Error.  ";
							AuditLogUtilities.createEntry(m_Adapter,"Update of Adapter flash Failed.",1);
						}

						// -2 means the sequence number is stale. The adapter's sequence number is
						// fetched again so a retry uses the current value.
						if (fSequence.status.iStatus == -2)
						{
					        MainEntryPoint.getService().warn("Invalid Sequence Number for Type:  " + m_StatusStringError + ".",callBackTrace);
					        MainEntryPoint.getService().GetFlashSequence(m_Host.getHostName(),new Integer(m_Adapter.getAdapterNumber()),((FibreAdapter)m_Adapter).callbackGetFlashSequence);
						}
						else
					        MainEntryPoint.getService().warn("Flash update failed message:  " + m_StatusStringError + ".",callBackTrace);
						if (fSequence.status.iStatus == 0)
						{
							if (!bVPDUpdateFinal)
							{
								m_FinalRequest.issueFinalRequest();
							}
						}
						else
						{
							// Any non-zero status stops the chain. No further region is issued,
							// and the owner's panel is re-enabled so the user can try again.
							Window.alert(HBAConstants.getString("Unable_to_update") + m_StatusStringError);
							if (flashUpdateOwner != null)
							{
								flashUpdateOwner.stopMonitor();
								FCFlashUpdateHandler fcHandler = flashUpdateOwner.getFCHandler();
								if (fcHandler != null) {
									fcHandler.enablePanel(true);
									fcHandler.flashUpdatePanel.m_Host.fireFlashUpdateFinish(fcHandler.flashUpdatePanel.m_Adapter.getSerialNumber());
									fcHandler.flushPausedAlarms();
								}
							}
						}
					}
				}
		    } // end onSuccess
			
		    public void onFailure(Throwable caught)
		    {
				// A transport failure only shows an alert. It neither updates m_Status nor changes
				// the request counters.
				Window.alert(HBAConstants.getString("Unable_to_update"));
		    } // end onFailure
		};
		return callbackIssueOptEx2Update;
	}
	
	/**
	 * This routine issues the callback routine for the GetOptEx call for the VPD regions of the cards.
	 */
	public AsyncCallback getVPDAsync()
	{
		AsyncCallback callbackIssueGetVPD = new AsyncCallback()
		{
			public void onSuccess(Object result)
			{
				OptionROMResponse response = (OptionROMResponse)result;
				OptionROMRequest request = (OptionROMRequest)issueRequestMap.get(this);
				// A read only counts when the response and its status are present and the status
				// is 0. Anything else alerts and writes nothing.
				if ((response != null) && (response.status != null) && (response.status.iStatus == 0))
				{
					// VPD regions are handled as fixed 512-byte images. If the response has no
					// data, a zero-filled buffer is used.
					byte VPD1[] = new byte[512];
					OptionROMData data = response.OptionROMData;
					if (data != null)
					{
						GeneralUtils.ArrayCopy(data.data,0,VPD1,0,512);
					}
					VPD vpd = new VPD(VPD1);
					// The VPD is rewritten to carry the Ethernet image version. The FC regions
					// also get the CNA firmware, BIOS, EFI and FCode versions.
					byte imageVersion[] = m_EthernetOptionROMFile.getImageVersion();
					StringBuffer sb = vpd.PrintVpd();
					if ((sb != null) && (request != null))
					{
				        MainEntryPoint.getService().warn("Got VPD Region:  " + request.iReserved + ":  '" + sb.toString() + "'.",callBackTrace);
					}
					Adapter adapter = m_Adapter;
					if ((vpd.VerifyVpdChecksum() != 0) && (request != null))
					{
						MainEntryPoint.getService().warn("The current VPD checksum is incorrect, region:  " + request.iReserved + ".",callBackTrace);
					}
					String versionString = vpd.UpdateVpdFlashVersionNumber(imageVersion);
					// getVPDAsync stores the region number in iReserved, so iReserved tells the FC
					// regions apart from the NIC regions.
					if ((request != null) && ((request.iReserved == FC_FLASH_VPD0_REGION) || (request.iReserved == FC_FLASH_VPD1_REGION)) && (m_CNAOptionROMFile != null))
					{
						String fwString = vpd.UpdateVpdFWVersionNumber(m_CNAOptionROMFile.getFWVersion());
						MainEntryPoint.getService().warn("Got FW Version:  " + request.iReserved + ":  '" + fwString + "'.",callBackTrace);
						String biosString = vpd.UpdateVpdBIOSVersionNumber(m_CNAOptionROMFile.getBIOSVersion());
						MainEntryPoint.getService().warn("Got BIOS Version:  " + request.iReserved + ":  '" + biosString + "'.",callBackTrace);
						String efiString = vpd.UpdateVpdEFIVersionNumber(m_CNAOptionROMFile.getEFIVersion());
						MainEntryPoint.getService().warn("Got EFI Version:  " + request.iReserved + ":  '" + efiString + "'.",callBackTrace);
						String fcodeString = vpd.UpdateVpdFCODEVersionNumber(m_CNAOptionROMFile.getFCODEVersion());
						MainEntryPoint.getService().warn("Got FCode Version:  " + request.iReserved + ":  '" + fcodeString + "'.",callBackTrace);
					}

					// A null versionString means the image version could not be placed in the VPD,
					// and that region is left unwritten.
					if ((versionString != null) && (request != null))
					{
						// Calculate the new checksum and flash it.
						if (vpd.CalculateVpdChecksum() != 0)
						{
							MainEntryPoint.getService().warn("The current VPD checksum can't be changed, region:  " + request.iReserved + ".",callBackTrace);
						}
						else
						{
							if (vpd.VerifyVpdChecksum() != 0)
							{
								MainEntryPoint.getService().warn("The new VPD checksum is incorrect, region:  " + request.iReserved + ".",callBackTrace);
							}
							// The write uses the adapter's sequence number plus this offset, which
							// is 1 for NIC and 2 for FC. issueGetVPD issues the NIC read before
							// the FC read, and the offsets follow that order. For example, with
							// sequence number 10 the NIC write uses 11 and the FC write uses 12.
							int iSequence = 1;
							if ((request.iReserved == FC_FLASH_VPD0_REGION) || (request.iReserved == FC_FLASH_VPD1_REGION))
							{
								// FC VPD regions take one extra sequence step.
								iSequence++;
							}
							if (sb != null)
							{
								MainEntryPoint.getService().warn("Issuing Update VPD Region:  " + request.iReserved + ":  '" + sb.toString() + "'.",callBackTrace);
							}
							issueVPDUpdate(adapter,vpd,request.iReserved,iSequence);
						}
					}
					else if (request != null)
					{ 
						MainEntryPoint.getService().warn("Unable to find or update image version, skipping VPD update, region:  " + request.iReserved + ".",callBackTrace);
					}
				}
			    else
			    {
					Window.alert(HBAConstants.getString("vpd_update_fail_unable_to_find_data"));
			    }
			} // end onSuccess
			
		    public void onFailure(Throwable caught)
		    {
		    	Window.alert(HBAConstants.getString("vpd_update_fail_unable_to_find_data"));
		    } // end onFailure
		};
		return callbackIssueGetVPD;
	}
	
	/**
	 * This begins the boot code update.
	 */
	public void issueBootCodeUpdate()
	{
		optionROMRequestBootCode = new OptionROMRequest();
		int iOffset = 0;
		optionROMRequestBootCode.OptionROMData = new OptionROMData();

		byte fullBuffer[] = m_BootCodeData;
		// Only whole 64K chunks are counted. For example, 200000 bytes gives 3 chunks covering
		// 196608 bytes, while iSize keeps the full 200000.
		int iBuffers = fullBuffer.length / 65536;	// number of whole 64K buffers
		optionROMRequestBootCode.OptionROMData.iType = ETHERNET_FLASH_BOOT_CODE_REGION;
		optionROMRequestBootCode.iSize = fullBuffer.length;

		OptionROMData data = optionROMRequestBootCode.OptionROMData;
		// Builds a linked list of 64K OptionROMData chunks, each tagged with the region type. The
		// last chunk's next is left unset.
		for (int i=0;i<iBuffers;i++)
		{
			data.iSize = 65536;
			GeneralUtils.ArrayCopy(fullBuffer,iOffset,data.data,0,65536);
			iOffset += 65536;
			if ((i+1) != iBuffers)
			{
				data.next = new OptionROMData();
				data.next.iType = ETHERNET_FLASH_BOOT_CODE_REGION;
				data = data.next;
			}
		}
			
		optionROMRequestBootCode.iAdapter = m_Adapter.getAdapterNumber();
		// The current flash sequence number must match the adapter's, or the response comes back
		// with status -2.
		optionROMRequestBootCode.iSequenceNumber = ((FibreAdapter)m_Adapter).getFlashSequenceNumber();
		optionROMRequestBootCode.security = m_Security;
		optionROMRequestBootCode.iReserved = ((FibreAdapter)m_Adapter).isResetDisabled();
		
		// Update Boot Code Memory.
		AsyncCallback back = issueOptEx2UpdateAsync();
		// The request is registered before the call is sent, so the callback can always find its
		// request.
		issueRequestMap.put(back,optionROMRequestBootCode);
        MainEntryPoint.getService().SetOptionROMEx2(m_Host.getHostName(),optionROMRequestBootCode,back);

        if (flashUpdateOwner != null) {
        	flashUpdateOwner.updateStatus("Flashing boot code region", Integer.valueOf(ETHERNET_FLASH_BOOT_CODE_REGION));
        }

        AuditLogUtilities.createEntry(m_Adapter,"Updating Adapter flash NIC Boot Code.");
        // Counted after issuing. GWT callbacks run on the same single thread, so the response
        // cannot arrive before this increment.
        m_iFlashRequests++;
	}

	/**
	 * This updates the MPI firmware of a card.  This assumes we've already got a MPI FW update image
	 * available to it.
	 */
	public void issueMPIUpdate()
	{
		optionROMRequestMPI = new OptionROMRequest();
		int iOffset = 0;
		optionROMRequestMPI.OptionROMData = new OptionROMData();

		byte fullBuffer[] = m_MPIData;
		// Uses the same 64K chunking as the boot code. For example, 131072 bytes gives exactly 2
		// chunks.
		int iBuffers = fullBuffer.length / 65536;	// number of whole 64K buffers
		optionROMRequestMPI.OptionROMData.iType = ETHERNET_FLASH_MPI_REGION;
		optionROMRequestMPI.iSize = fullBuffer.length;

		OptionROMData data = optionROMRequestMPI.OptionROMData;
		for (int i=0;i<iBuffers;i++)
		{
			data.iSize = 65536;
			GeneralUtils.ArrayCopy(fullBuffer,iOffset,data.data,0,65536);
			iOffset += 65536;
			if ((i+1) != iBuffers)
			{
				data.next = new OptionROMData();
				data.next.iType = ETHERNET_FLASH_MPI_REGION;
				data = data.next;
			}
		}
			
		optionROMRequestMPI.iAdapter = m_Adapter.getAdapterNumber();
		optionROMRequestMPI.iSequenceNumber = ((FibreAdapter)m_Adapter).getFlashSequenceNumber();
		optionROMRequestMPI.security = m_Security;
		optionROMRequestMPI.iReserved = ((FibreAdapter)m_Adapter).isResetDisabled();
		
		// Update MPI Memory.
		AsyncCallback back = issueOptEx2UpdateAsync();
		issueRequestMap.put(back,optionROMRequestMPI);
        MainEntryPoint.getService().SetOptionROMEx2(m_Host.getHostName(),optionROMRequestMPI,back);

        if (flashUpdateOwner != null) {
        	flashUpdateOwner.updateStatus("Flashing MPI region", Integer.valueOf(ETHERNET_FLASH_MPI_REGION));
        }

        AuditLogUtilities.createEntry(m_Adapter,"Updating Adapter flash NIC MPI FW.");
        m_iFlashRequests++;
	}

	/**
	 * This updates the MPI config of the card.  This assumes there is a configuration file
	 * available to upload in the client.
	 */
	public void issueMPIConfigUpdate()
	{
		optionROMRequestMPIConfig = new OptionROMRequest();
		int iOffset = 0;
		optionROMRequestMPIConfig.OptionROMData = new OptionROMData();

		byte fullBuffer[] = m_MPIConfigData;
		// Uses the same 64K chunking as the boot code, so a config smaller than 65536 bytes gives
		// a single empty head chunk.
		int iBuffers = fullBuffer.length / 65536;	// number of whole 64K buffers
		optionROMRequestMPIConfig.OptionROMData.iType = ETHERNET_FLASH_MPI_CONFIG_REGION;
		optionROMRequestMPIConfig.iSize = fullBuffer.length;

		OptionROMData data = optionROMRequestMPIConfig.OptionROMData;
		for (int i=0;i<iBuffers;i++)
		{
			data.iSize = 65536;
			GeneralUtils.ArrayCopy(fullBuffer,iOffset,data.data,0,65536);
			iOffset += 65536;
			if ((i+1) != iBuffers)
			{
				data.next = new OptionROMData();
				data.next.iType = ETHERNET_FLASH_MPI_CONFIG_REGION;
				data = data.next;
			}
		}
			
		optionROMRequestMPIConfig.iAdapter = m_Adapter.getAdapterNumber();
		optionROMRequestMPIConfig.iSequenceNumber = ((FibreAdapter)m_Adapter).getFlashSequenceNumber();
		optionROMRequestMPIConfig.security = m_Security;
		optionROMRequestMPIConfig.iReserved = ((FibreAdapter)m_Adapter).isResetDisabled();
	
		// Update MPI Config Memory.
		AsyncCallback back = issueOptEx2UpdateAsync();
		issueRequestMap.put(back,optionROMRequestMPIConfig);
        MainEntryPoint.getService().SetOptionROMEx2(m_Host.getHostName(),optionROMRequestMPIConfig,back);

        if (flashUpdateOwner != null) {
        	flashUpdateOwner.updateStatus("Flashing MPI Config region", Integer.valueOf(ETHERNET_FLASH_MPI_CONFIG_REGION));
        }

        AuditLogUtilities.createEntry(m_Adapter,"Updating Adapter flash NIC MPI Config.");
        m_iFlashRequests++;
	}

	/**
	 * This issues the requests to the adapter to read the VPD regions of the card.
	 * The callbacks then update them as necessary.
	 * @param adapter The base adapter for the update.
	 * @param iFCRegion The region number of the FC VPD area.
	 * @param iEthRegion The region number of the Ethernet VPD area.
	 */
	public void issueGetVPD(Adapter adapter,int iFCRegion,int iEthRegion)
	{
		// This is a read request, so iReserved holds the VPD region number rather than the reset
		// flag. getVPDAsync depends on that when it picks the region to write back.
		OptionROMRequest optionROMRequestVPD = new OptionROMRequest();

		optionROMRequestVPD.iAdapter = adapter.getAdapterNumber();
		optionROMRequestVPD.iSequenceNumber = ((FibreAdapter)adapter).getFlashSequenceNumber();
		optionROMRequestVPD.iReserved = iEthRegion;
		optionROMRequestVPD.security = m_Security;
	
		// Get EthernetVPD Memory.
		AsyncCallback back = getVPDAsync();
		issueRequestMap.put(back,optionROMRequestVPD);
		MainEntryPoint.getService().GetOptionROMEx(m_Host.getHostName(),optionROMRequestVPD,back);

		if (iEthRegion == ETHERNET_FLASH_VPD0_REGION )
		{
			AuditLogUtilities.createEntry(m_Adapter,"Updating Adapter flash NIC VPD 0.");
		}
		else
		{
			AuditLogUtilities.createEntry(m_Adapter,"Updating Adapter flash NIC VPD 1.");
		}

		// The FC read is issued second. Its write then takes sequence offset 2, after the NIC
		// write at offset 1.
		OptionROMRequest optionROMRequestFCVPD = new OptionROMRequest();
		optionROMRequestFCVPD.iAdapter = adapter.getAdapterNumber();
		optionROMRequestFCVPD.iSequenceNumber = ((FibreAdapter)adapter).getFlashSequenceNumber();
		optionROMRequestFCVPD.iReserved = iFCRegion;
		optionROMRequestFCVPD.security = m_Security;

		// Get FCVPD Memory.
		AsyncCallback fcBack = getVPDAsync();
		issueRequestMap.put(fcBack,optionROMRequestFCVPD);
		MainEntryPoint.getService().GetOptionROMEx(m_Host.getHostName(),optionROMRequestFCVPD,fcBack);

        if (flashUpdateOwner != null) {
        	flashUpdateOwner.updateStatus("Get VPD", Integer.valueOf(ETHERNET_FLASH_VPD0_REGION));
        }

        if (iFCRegion == FC_FLASH_VPD0_REGION)
		{
			AuditLogUtilities.createEntry(m_Adapter,"Updating Adapter flash FC VPD 0.");
		}
		else
		{
			AuditLogUtilities.createEntry(m_Adapter,"Updating Adapter flash FC VPD 1.");
		}
	}

	/**
	 * This is the routine which updates the EDC area of the card.  Again, this assumes
	 * we have an EDC image available to upload into the card.
	 */
	public void issueEDCUpdate()
	{
		optionROMRequestEDC = new OptionROMRequest();
		int iOffset = 0;
		optionROMRequestEDC.OptionROMData = new OptionROMData();

		// Null EDC data issues nothing and does not raise the counter, so the chain stops after
		// MPI config without reaching MPI.
		if (m_EDCData != null)
		{
			byte fullBuffer[] = m_EDCData;
			int iBuffers = fullBuffer.length / 65536;	// number of whole 64K buffers
			optionROMRequestEDC.OptionROMData.iType = ETHERNET_FLASH_EDC_REGION;
			optionROMRequestEDC.iSize = fullBuffer.length;
	
			OptionROMData data = optionROMRequestEDC.OptionROMData;
			for (int i=0;i<iBuffers;i++)
			{
				data.iSize = 65536;
				GeneralUtils.ArrayCopy(fullBuffer,iOffset,data.data,0,65536);
				iOffset += 65536;
				if ((i+1) != iBuffers)
				{
					data.next = new OptionROMData();
					data.next.iType = ETHERNET_FLASH_EDC_REGION;
					data = data.next;
				}
			}
				
			optionROMRequestEDC.iAdapter = m_Adapter.getAdapterNumber();
			optionROMRequestEDC.iSequenceNumber = ((FibreAdapter)m_Adapter).getFlashSequenceNumber();
			optionROMRequestEDC.security = m_Security;
			optionROMRequestEDC.iReserved = ((FibreAdapter)m_Adapter).isResetDisabled();
			
			// Update EDC Memory.
			AsyncCallback back = issueOptEx2UpdateAsync();
			issueRequestMap.put(back,optionROMRequestEDC);
			MainEntryPoint.getService().SetOptionROMEx2(m_Host.getHostName(),optionROMRequestEDC,back);

			if (flashUpdateOwner != null) {
	        	flashUpdateOwner.updateStatus("Flashing EDC Region", Integer.valueOf(ETHERNET_FLASH_EDC_REGION));
			}

			AuditLogUtilities.createEntry(m_Adapter,"Updating Adapter flash NIC EDC FW.");
			m_iFlashRequests++;
		}
	}
	
	/**
	 * This retrieves the current sequence number for the update for the VPD regions of the card.
	 */
	public int getCurrentSeqNumber()
	{
		return m_iSeqNumber;
	}

	/**
	 * This is the routine that builds the update for the VPD regions of the card.  This
	 * flashes the VPD region rebuilt to include the version number of this ROM file.
	 * @param adapter The base adapter of the update.
	 * @param vpd The actual VPD information object which is being updated.
	 * @param iUpdateRegion The region number of the current VPD area being updated.
	 * @param iSequence The offset added to the adapter's flash sequence number.
	 */
	public void issueVPDUpdate(Adapter adapter,VPD vpd,int iUpdateRegion,int iSequence)
	{
		OptionROMRequest optionROMRequestVPD = new OptionROMRequest();
		int iOffset = 0;
		optionROMRequestVPD.OptionROMData = new OptionROMData();

		byte fullBuffer[] = vpd.getRealData();
		// A VPD image is a single 512-byte chunk. getRealData must return at least 512 bytes for
		// the copy.
		int iBuffers = 1;
		int iRegion = iUpdateRegion;
		optionROMRequestVPD.OptionROMData.iType = iRegion;
		optionROMRequestVPD.iSize = fullBuffer.length;

		OptionROMData data = optionROMRequestVPD.OptionROMData;
		for (int i=0;i<iBuffers;i++)
		{
			data.iSize = 512;
			GeneralUtils.ArrayCopy(fullBuffer,iOffset,data.data,0,512);
			iOffset += 512;
			if ((i+1) != iBuffers)
			{
				data.next = new OptionROMData();
				data.next.iType = iRegion;
				data = data.next;
			}
		}
			
		optionROMRequestVPD.iAdapter = adapter.getAdapterNumber();
		// The offset places this write after any writes already in flight. See the NIC and FC
		// ordering set in getVPDAsync.
		optionROMRequestVPD.iSequenceNumber = ((FibreAdapter)adapter).getFlashSequenceNumber() + iSequence;
		optionROMRequestVPD.security = m_Security;
		optionROMRequestVPD.iReserved = ((FibreAdapter)m_Adapter).isResetDisabled();
		
		// Update VPD Memory.
		AsyncCallback back = issueOptEx2UpdateAsync();
		issueRequestMap.put(back,optionROMRequestVPD);
        MainEntryPoint.getService().SetOptionROMEx2(m_Host.getHostName(),optionROMRequestVPD,back);

        if (flashUpdateOwner != null) {
        	flashUpdateOwner.updateStatus("Flashing VPD Region", Integer.valueOf(iUpdateRegion));
        }

        AuditLogUtilities.createEntry(m_Adapter,"Updating Adapter flash VPD.");
        m_iVPDRequests++;
	}
	
	/**
	 * This is a routine to gather a list of the updatable adapters in the system, starting
	 * with the current adapter.  An updatable adapter is a non-virtual one whose serial number
	 * matches the current adapter and whose port is the partner port (1 with 2, 3 with 4).
	 * @return A vector of all the adapters that could be updated with this VPD.
	 */
	public Vector getUpdateVPDAdapterList()
	{
		Vector newAdapterListVector = new Vector();

		Vector adapterListVector = m_Host.getRealAdapterList();
		newAdapterListVector.add(m_Adapter);
		for (int i=0;i<adapterListVector.size();i++)
		{
			Adapter adapter = (Adapter)adapterListVector.elementAt(i);
			// A partner must have the same serial number and a different device list, must not be
			// virtual, and must sit on the paired port: 1 with 2, or 3 with 4. The current adapter
			// is always the first element.
			if ( m_Adapter.getSerialNumber().equalsIgnoreCase(adapter.getSerialNumber()) && 
						!m_Adapter.getRealDeviceList().equals(adapter.getRealDeviceList()) && 
						!((FibreAdapter)adapter).isVirtualAdapter() &&
						((m_Adapter.getRealPortNumber() == 1 && adapter.getRealPortNumber() == 2) ||
						(m_Adapter.getRealPortNumber() == 3 && adapter.getRealPortNumber() == 4)))
			{
				newAdapterListVector.add(adapter);
			}
		}
		return newAdapterListVector;
	}

	/**
	 * This is a routine to retrieve the current status of the flash update.
	 */
	public int getStatus()
	{
		int iStatus = 0;
		// A password failure takes precedence. If it is combined with other error bits, the result
		// is still -3. Any other non-zero bitmask gives -1, and 0 means success.
		if ((m_Status & ComTrackerSchultzFlashUpdate.ETHERNET_FLASH_UPDATE_INVALID_PASSWORD_ERROR) > 0)
		{
			iStatus = -3;
		}
		else if (m_Status != ComTrackerSchultzFlashUpdate.ETHERNET_FLASH_UPDATE_SUCCESS)
		{
			iStatus = -1;
		}
		return iStatus;
	}	

	/**
	 * This is a routine to retrieve the status message of the flash update.
	 */
	public String getStatusString()
	{
		// All error bits are positive, so any recorded failure returns the accumulated error text.
		if (m_Status > 0)
		{
			return m_StatusStringError;
		}
		return m_StatusStringSuccess;
	}
}
