/*
 * Holds the client-side model of one Fibre Channel or FCoE adapter port: its WWNN, WWPN and port
 * ID as raw bytes, plus the QoS, virtual-port and chip fields unpacked from the constructor's
 * attribute block. Data arrives through chains of asynchronous RPC calls. updateNVRAM starts the
 * main chain, and its NVRAM reply triggers PCI info, VPD, flash sequence, option ROM, DMI, FCoE,
 * personality and per-target link speed requests, each handled by its own callback field that
 * updates state and notifies the registered listeners. The last VPD reply on a host groups that
 * host's adapters by serial number and draws them. QoS value and type are edited through a staged
 * pending value that the apply or cancel methods settle.
 */
package com.rennemex.qms.hba.gwt.client;

import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FCoERequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FCoEResponse;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FeatureGetEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FeatureGetList;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FeatureGetRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FibreNVRAM;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FlashSequence;
import com.rennemex.qms.hba.gwt.client.rpc.fc.NVRAMRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMData;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMVersionData;
import com.rennemex.qms.hba.gwt.client.rpc.fc.PersonalityResponse;
import com.rennemex.qms.hba.gwt.client.rpc.fc.REMOTE_PCI_INFO;
import com.rennemex.qms.hba.gwt.client.rpc.fc.REMOTE_TARGET_PORT_LINK_SPEED;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RPCString;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RawDMIReply;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RawFibreNVRAMExReply;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RawVPDReply;
import com.rennemex.qms.hba.gwt.client.ui.HyperVFCReportModel;
import com.rennemex.qms.hba.gwt.client.ui.IssueRequest;
import com.rennemex.qms.hba.gwt.client.ui.QoSCalc;
import com.rennemex.qms.hba.gwt.client.ui.UpdateFeatures;
import com.rennemex.qms.hba.gwt.client.ui.UpdateFibreNVRAM;
import com.rennemex.qms.hba.gwt.client.ui.UpdatePersonality;
import com.rennemex.qms.hba.gwt.client.ui.UpdatedFCoE;
import com.rennemex.qms.hba.gwt.client.ui.UpdatedQoS;
import com.rennemex.qms.hba.gwt.client.ui.UpdatevSAN;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Extends Adapter with Fibre-specific state. The transient fields (listener lists, callbacks,
 * timers, the VFC list) are left out of serialization, so only the adapter data travels over RPC.
 */
public class FibreAdapter extends Adapter implements Serializable, IsSerializable 
{
	static final long serialVersionUID = 1148094938962700110L;

	/**
	 * Sentinel in m_iNewQoS meaning nothing is staged. Because the sentinel is 0xFF, a staged QoS
	 * value of 255 cannot be told apart from "no pending value".
	 */
	public final static short PORT_NO_NEW_QOS			= (short) 0xFF;	
	/**
	 * Same sentinel role for m_iNewQoSType.
	 */
	public final static short PORT_NO_NEW_QOS_TYPE		= (short) 0xFF;
	/**
	 * With QOS_TYPE_BANDWIDTH, setQoS and getQoS convert between percentages and stored values
	 * through QoSCalc. With QOS_TYPE_PRIORITY the value is stored as given.
	 */
	public final static short QOS_TYPE_PRIORITY		= 0;
	public final static short QOS_TYPE_BANDWIDTH		= 1;
	
	/**
	 * -1 marks the virtual-port and storage-function counts as unknown. The main constructor
	 * overwrites them with 16-bit values from 0 to 65535, so only a default-constructed adapter
	 * keeps -1.
	 */
	final static int INVALID_VIRTUAL_PORT_ID		= -1;

	/**
	 * The WWNN and WWPN hold eight chars each and the port ID holds three. Each char carries one
	 * byte, and the string getters mask it with 0xFF and format it as hex.
	 */
	char[]		m_NodeName = null;
	char[]		m_PortName = null;
	char[]		m_PortID = null;
	/**
	 * Set by setNVRAM from the callbackGetNVRAM and callbackGetNVRAMLight replies. It stays null
	 * until the first reply arrives.
	 */
	FibreNVRAM	nvram = null;

    /**
     * One listener list per kind of update. The register methods add a client only once. clients
     * is handed the new NVRAM at the end of every full NVRAM reply.
     */
    transient Vector clients = new Vector();
    transient Vector featureClients = new Vector();
    transient Vector flashClients = new Vector();
    transient Vector vSANClients = new Vector();
    transient Vector vpdClients = new Vector();
    transient Vector FCoEClients = new Vector();
    transient Vector QoSClients = new Vector();

	/**
	 * These flags are recomputed from status bits by translateStatus and translateStatusString.
	 * Until a status is translated, the link reads as up and an SFP as attached.
	 */
	boolean     bLoopUp = true;
	boolean		bSBus = false;
	/**
	 * m_iFlashSequenceNumber is filled in by callbackGetFlashSequence. The LB sequence number is
	 * only changed by its setter.
	 */
	int			m_iFlashSequenceNumber = 0;
    int         m_iLBSequenceNumber = 0;
    /**
     * Feature-list results: persist-new mode 0, 1 or 2, and the bind-WWN flag. They count as valid
     * once m_bInitialValues is true, which callbackGetFeatureList or the fallback in isPersistNew
     * and isBindWWN sets.
     */
    int     	m_iInitialPersistNew = 0;
    boolean 	m_bInitialBindWWN = true;
    boolean 	m_bInitialValues = false;
    	
    /**
     * Option ROM version strings set by setOptionROMVersions. Each holds the stripped version, or
     * the "n_a" string when the version is marked invalid or no version data was given.
     */
    String m_OptionROMFirmwareVersionjString = null;
    String m_OptionROMBIOSVersionjString = null;
    String m_OptionROMFCODEVersionjString = null;
    String m_OptionoptionROMEFIVersionjString = null;
	byte[] m_VPDData = null;
	
    private String m_HBAAlias = null;
    private String m_PortAlias = null;
    /**
     * Virtual port ID and maximum virtual port count, unpacked from the attribute block.
     * isVirtualAdapter, isVFCAdapter and getMaxVirtualPort read them.
     */
    private int    m_iVirtual = INVALID_VIRTUAL_PORT_ID;
    private int    m_iMaxVirtual = INVALID_VIRTUAL_PORT_ID;
    /**
     * Storage virtual-function counts. getMaxStorageActVF reads the active one and maps the
     * invalid markers to -1.
     */
    private int    m_iMaxConfStorageVF = INVALID_VIRTUAL_PORT_ID;
    private int    m_iMaxActStorageVF = INVALID_VIRTUAL_PORT_ID;
    private byte[] m_RawDMIData = null;
    /**
     * FCoE data copied in by setFCoEParams. The version arrays start as three zero chars, so
     * getMPIVersion and getEDCVersion format zeros before any FCoE reply arrives.
     */
    char[]         m_VNPortMAC = null;
    char[]         m_MPIVersion = new char[3];
    char[]         m_EDCVersion = new char[3];
    int            m_iVLANID = 0;
    int            m_iAddressing = 0;
	private byte[] rawNVRAM = null;
	/**
	 * Points at this adapter, so anonymous callbacks can hand the outer instance to code that
	 * needs it, such as the target-link-speed requests and MainEntryPoint.isCNAAdapter.
	 */
	FibreAdapter m_Adapter = this;

    boolean bSFPAttached = true;
    boolean bSFP4InvalidAttached = false;
    boolean bSFP8InvalidAttached = false;
    boolean bSFPInvalidAttached = false;
	private AdapterSubSystemIDs m_AdapterSubSystemIDs = null;
	
	/**
	 * PCI link fields filled by the PCI info callbacks: four-bit speed codes and six-bit widths
	 * taken from the link capability and status words.
	 */
	int m_iLinkStatWidthNeg = 0;
	int m_iLinkStatSpeed = 0;
	int m_iLinkCapWidthMax = 0;
	int m_iLinkCapSpeed = 0;
	private int m_iChipVersion = 0;
	/**
	 * Diagnostics flag. Setting it true takes effect at once; clearing it is delayed by
	 * DiagAlarmTimer.
	 */
	private boolean m_isDiagRunning = false;
	
	/**
	 * The committed QoS value and type, each paired with a staged value that holds PORT_NO_NEW_QOS
	 * or PORT_NO_NEW_QOS_TYPE while nothing is pending. The getters prefer the staged value.
	 */
	private int	m_iNewQoS    = PORT_NO_NEW_QOS;  
	private int	m_iQoS       = 0;  
	private int	m_iNewQoSType = PORT_NO_NEW_QOS_TYPE;
	private int	m_iQoSType    = QOS_TYPE_PRIORITY;
	
	/**
	 * The most recently scheduled timer for clearing the diagnostics flag, kept so that setting
	 * the flag true can cancel it.
	 */
	transient DiagAlarmTimer diagTimer;
	
	/**
	 * Stays null until callbackGetHildaPersonalityData stores a reply. Until then
	 * isHildaPersonalityChangeSupported returns false.
	 */
	HildaPersonalityData hildaPersonalityData;
	transient List<UpdatePersonality> updatePersonalityClients = new ArrayList<UpdatePersonality>();
	
	//Hildabrand
	private String offlineTLVDetails;
	private String offlineTLVDetailsRaw;
	private OptionROMData offlineDCBData;
	private byte[] offlineTLVData;
	
	/**
	 * Created on the first call to addVFC. It is transient, so it is never serialized with the
	 * adapter.
	 */
	private transient List<HyperVFCReportModel> vfcList = null;
	
	/**
	 * No-argument constructor used by serialization. It leaves every field at its initializer
	 * value, so virtual and storage counts stay at INVALID_VIRTUAL_PORT_ID and no feature request
	 * is sent.
	 */
	public FibreAdapter()
	{
	}

	/******************************************************************************/
	/**
	 * FibreAdapter:
	 * 
	 * This constructor sets up the members of this class.
	 *
	 * @param (iAdapterNumber, int)  Index of this adapter.
	 * @param (iInterruptLevel, int) IRQ of this adapter.     
	 * @param (iBusCount, int) Bus Count of this adapter. 
	 * @param (SCSIID, int) SCSI ID of this adapter.             
	 * @param (HardwareType, String) Hardware identifier of this adapter.
	 * @param (SerialNumber, String) Serial number of this adapter. 
	 * @param (FirmwareVersion, String) Firmware version of this adapter. 
	 * @param (BIOSVersion, String) BIOS version of this adapter.      
	 * @param (DeviceDriverVersion, String) Device driver version of this adapter.     
	 * @param (portID, char[]) Port ID of this adapter.
	 */
	/******************************************************************************/
	public FibreAdapter(
	Host	host,		
	char[]	NodeName,
	char[]	PortName,
	int     iHandle,
	int 	iAdapterNumber,
	int     iPortNumber,
	int		iInterruptLevel,
	int		iBusCount,
	int		iDeviceCount,
	int		SCSIID,
	String	HardwareType,
	String	SerialNumber,
	String	FirmwareVersion,
	String	BIOSVersion,
	String	DeviceDriverVersion,
	char[]	portID,
	int		iSbus,
	int		iBeaconControl,
	int     iBusMode,
	char[]  virtual)
	{
		// The shared adapter fields go to Adapter first. The rest of the constructor then unpacks
		// the Fibre-specific attribute block passed in virtual, which must hold at least 64 chars.
		super(
			iHandle,
			iAdapterNumber,
			iPortNumber,
			iInterruptLevel,
			iBusCount,
			iDeviceCount,
			SCSIID,
			HardwareType,
			SerialNumber,
			FirmwareVersion,
			BIOSVersion,
			DeviceDriverVersion,
			iBeaconControl,
			iBusMode);

		// Shared lookup table of subsystem IDs. Later calls use it to classify the adapter (4G,
		// 8G, 16G and so on) from the IDs that setNVRAM stores.
		m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
		m_Host  = host;
		m_NodeName = NodeName;
		m_PortName = PortName;
		m_PortID = portID;
		
		// QoS, virtual port and chip data from the attribute block
		m_iQoS       = ((int)virtual[16]  & 0xFF);
		m_iQoSType   = ((int)virtual[17]  & 0xFF);
		
		// Each count is a big-endian 16-bit value spread over two chars. For example,
		// virtual[62]=0x01 and virtual[63]=0x02 give m_iVirtual = 0x0100 | 0x02 = 258. The & 0xFF
		// keeps only the low byte of each char.
		m_iVirtual    = ((int)virtual[62]  & 0xFF) << 8;
		m_iVirtual   |= ((int)virtual[63] & 0xFF);
		m_iMaxVirtual = ((int)virtual[60] & 0xFF) << 8;
		m_iMaxVirtual |= ((int)virtual[61] & 0xFF);
		// STORAGE types
		m_iMaxActStorageVF = ((int)virtual[56] & 0xFF) << 8 | ((int)virtual[57] & 0xFF);
		// Same two-char big-endian packing as above, taken from positions 58 and 59.
		m_iMaxConfStorageVF = ((int)virtual[58] & 0xFF) << 8 | ((int)virtual[59] & 0xFF);

		// Single byte, so the chip version is always in the range 0 to 255.
		m_iChipVersion = (int)virtual[20]  & 0xFF;
		
		// Any iSbus value other than 1 leaves bSBus false.
		if (iSbus == 1)
			bSBus = true;

		// This must run after m_iVirtual is set, because requestFeatureUpdate calls
		// isVirtualAdapter to skip virtual ports.
		requestFeatureUpdate();
	}


	/**
	 * Callback used only for the fire-and-forget warn logging calls. Success is ignored and a
	 * failure's stack trace is printed.
	 */
	final transient AsyncCallback callBackTrace = new AsyncCallback()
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
	 * Adds the NVRAM listener unless it is already present. Nothing happens while the vector is
	 * null, which finalize causes.
	 */
	public void register(UpdateFibreNVRAM update)
	{
		if (clients != null)
			if (!clients.contains(update))
				clients.add(update);
	}

	/**
	 * Removes the listener if present. An unknown or repeated deregistration does nothing.
	 */
	public void deregister(UpdateFibreNVRAM update)
	{
		if (clients != null)
			if (clients.contains(update))
				clients.remove(update);
	}
	
	/*
	 *  vSAN register / deregister
	 */
	public void registerForvSANUpdates(UpdatevSAN update)
	{
		if (vSANClients != null)
			if (!vSANClients.contains(update))
				vSANClients.add(update);
	}
	
	public void deregisterForvSANUpdates(UpdatevSAN update)
	{
		if (vSANClients != null)
			if (vSANClients.contains(update))
				vSANClients.remove(update);
	}
	
	public void registerForFeatureUpdates(UpdateFeatures update)
	{
		if (featureClients != null)
			if (!featureClients.contains(update))
				featureClients.add(update);
	}
	
	public void deregisterForFeatureUpdates(UpdateFeatures update)
	{
		if (featureClients != null)
			if (featureClients.contains(update))
				featureClients.remove(update);
	}

	/**
	 * Notifies every feature listener with this adapter's number. Iterating over a toArray
	 * snapshot lets a listener deregister during the call without disturbing the loop.
	 */
	public void fireUpdatedFeatures()
	{
		Object[] listeners = featureClients.toArray();
		for (int i = 0; i < listeners.length; i++)
		{
			((UpdateFeatures)listeners[i]).updateFeature(getAdapterNumber());
		}
	}

	/**
	 * Builds a feature request for this adapter number. For a physical port it sends the request
	 * through GetFeatureListIssueRequest, whose reply lands in callbackGetFeatureList.
	 */
	public void requestFeatureUpdate()
	{
		/*
		 * Virtual ports are skipped to avoid unnecessary API calls to the agent.
		 */
		FeatureGetRequest	featureFequest;
		featureFequest = new FeatureGetRequest();
		featureFequest.iAdapter = getAdapterNumber();

		if ( isVirtualAdapter() == false)
		{
			GetFeatureListIssueRequest featureListReq = new GetFeatureListIssueRequest(featureFequest, callbackGetFeatureList);			
			featureListReq.issueRequest();
		}
	}

	/**
	 * Snapshots the FCoE listeners and passes each the host and this adapter.
	 * callbackGetFCoEParams calls this after storing the new FCoE parameters.
	 */
	public void fireUpdatedFCoE()
	{
		Object[] listeners = FCoEClients.toArray();
		for (int i = 0; i < listeners.length; i++)
		{
			((UpdatedFCoE)listeners[i]).UpdatedFCoE(m_Host, this);
		}
	}

	public void registerForFCoEUpdates(UpdatedFCoE update)
	{
		if (FCoEClients != null)
			if (!FCoEClients.contains(update))
				FCoEClients.add(update);
	}

	public void deregisterForFCoEUpdates(UpdatedFCoE update)
	{
		if (FCoEClients != null)
			if (FCoEClients.contains(update))
				FCoEClients.remove(update);
	}

	public void registerForQoSUpdates(UpdatedQoS update)
	{
		if (QoSClients != null)
			if (!QoSClients.contains(update))
				QoSClients.add(update);
	}

	public void deregisterForQoSUpdates(UpdatedQoS update)
	{
		if (QoSClients != null)
			if (QoSClients.contains(update))
				QoSClients.remove(update);
	}

	/**
	 * Passes the type/value pair and the QoS settings through to every QoS listener unchanged,
	 * working from a snapshot of the list.
	 */
	public void fireUpdatedQoS(
		int iType,
		int iTypeValue,
		int iQoS,
		int iQoSType)
	{
		Object[] listeners = QoSClients.toArray();
		for (int i = 0; i < listeners.length; i++)
		{
			((UpdatedQoS)listeners[i]).updatedQoS(m_Host, this, iType, iTypeValue, iQoS, iQoSType);
		}
	}

	public boolean isSFPAttached()
	{
		return(bSFPAttached);
	}

	
	public boolean isInvalid4GAttached()
	{
		return(bSFP4InvalidAttached);
	}
	public boolean isInvalid8GAttached()
	{
		return(bSFP8InvalidAttached); // Fibre_Adapter_Status_SFP8_Invalid
	}
	
	
	
	public boolean isInvalidAttached()
	{
		return(bSFPInvalidAttached);
	}
	
	/**
	 * iType picks the event: 0 creates a vPort, 1 deletes a vPort, 2 creates a vSAN, 3 deletes a
	 * vSAN, 4 binds a vPort to a vSAN and 5 unbinds it. Any other value notifies no one. Arguments
	 * that the chosen event does not use are ignored.
	 */
	public void fireUpdatevSAN(int iType, int ivSAN, int ivPort, char[] wwnn, char[] wwpn)
	{
		Object[] listeners = vSANClients.toArray();
		for (int i = 0; i < listeners.length; i++)
		{
			switch (iType)
			{
				case 0:
				{
					((UpdatevSAN)listeners[i]).createvPort(getAdapterNumber(), ivPort, wwnn, wwpn);
					break;
				}
				case 1:
				{
					((UpdatevSAN)listeners[i]).deletevPort(getAdapterNumber(), ivPort);
					break;
				}
				case 2:
				{
					((UpdatevSAN)listeners[i]).createvSAN(getAdapterNumber(), ivSAN);
					break;
				}
				case 3:
				{
					((UpdatevSAN)listeners[i]).deletevSAN(getAdapterNumber(), ivSAN);
					break;
				}
				case 4:
				{
					((UpdatevSAN)listeners[i]).bindvSAN(getAdapterNumber(), ivSAN, ivPort);
					break;
				}
				case 5:
				{
					((UpdatevSAN)listeners[i]).unbindvSAN(getAdapterNumber(), ivSAN, ivPort);
					break;
				}
			}
		}
	}

	/**
	 * Returns a new three-char copy, so callers cannot change m_PortID through it.
	 */
	public char[] getRawPortID()
	{
		char[] pid = new char[3];
		System.arraycopy (m_PortID, 0, pid, 0, 3);
		return pid;
	}

	/**
	 * A virtual port never reports beacon support, whatever the base class says.
	 */
	public boolean isBeaconSupported()
	{
		boolean bSupported = super.isBeaconSupported();
		
		if (isVirtualAdapter() == true)
			bSupported = false;
		return(bSupported);
	}
	
	public boolean isDiagRunning()
	{
		return(m_isDiagRunning);
	}
	
	/**
	 * Setting the flag true cancels any pending clear and applies at once. Setting it false
	 * creates a new timer that clears the flag 120000 ms (2 × 60 × 1000) later. The delay ends
	 * early only if a later true call cancels diagTimer.
	 */
	public void setDiagRunning(boolean bDiagRunnning)
	{
		// set timer to false as fail safe
		// This is to make sure the alarm timer is not pending
		if (bDiagRunnning == false)
		{
			diagTimer = new DiagAlarmTimer();
			diagTimer.setValue(bDiagRunnning);
			// 2 minutes
			diagTimer.schedule(2 * 60 * 1000);
		}
		else
		{
			if (diagTimer != null)
			{
				diagTimer.cancel();
			}
			m_isDiagRunning = bDiagRunnning;
		}
	}
	
	/**
	 * One-shot timer that writes its stored value into the outer adapter's m_isDiagRunning when it
	 * fires.
	 */
	private class DiagAlarmTimer extends Timer 
	{
		boolean m_bSet = false;

		DiagAlarmTimer()
		{
			
		}
		
		public void run()
		{
			m_isDiagRunning = m_bSet;
		}
		
		public void setValue(boolean bSet)
		{
			m_bSet = bSet;
		}
	}

	public int getChipVersion()
	{
		return(m_iChipVersion);
	}
	
	/**
	 * Reads the inherited m_iBusCount field under the connection-mode name; getTruePortSpeed does
	 * the same with m_iBusMode.
	 */
	public int getTrueConnectionMode()
	{
		return(m_iBusCount);
	}
	
	public int getTruePortSpeed()
	{
		return(m_iBusMode);
	}
	
	public int getPCIInfoLinkCapWidthMax()
	{
		return(m_iLinkCapWidthMax);
	}

	public int getPCIInfoLinkCapSpeed()
	{
		return(m_iLinkCapSpeed);
	}
	
	public int getPCIInfoLinkStatSpeed()
	{
		return(m_iLinkStatSpeed);
	}
	
	public int getPCIInfoLinkStatNegWidth()
	{
		return(m_iLinkStatWidthNeg);
	}
	
	public boolean isSBus()
	{
		return (bSBus);
	}

	/**
	 * Two Fibre adapters match when their formatted WWNN and WWPN strings are equal ignoring case.
	 * A non-Fibre adapter never matches.
	 */
	public boolean basicEquals(Adapter adapter)
	{
		if(adapter.isFibreAdapter())
		{
			FibreAdapter fibreAdapter = (FibreAdapter)adapter;
			if(this.getNodeName().equalsIgnoreCase(fibreAdapter.getNodeName()))
				if(this.getPortName().equalsIgnoreCase(fibreAdapter.getPortName()))
					return(true);
			return(false);
		}
		else
			return(false);
	}
	
	/**
	 * Besides the WWNN and WWPN, this compares serial number, driver, BIOS and firmware versions,
	 * and port ID, all ignoring case. obj must be a non-null Adapter, or the cast and the
	 * isFibreAdapter call throw.
	 */
	public boolean equals(Object obj)
	{
		if(((Adapter)obj).isFibreAdapter())
		{
			FibreAdapter fibreAdapter = (FibreAdapter)obj;
			if(this.getNodeName().equalsIgnoreCase(fibreAdapter.getNodeName()))
				if(this.getPortName().equalsIgnoreCase(fibreAdapter.getPortName()))
					if(this.getSerialNumber().equalsIgnoreCase(fibreAdapter.getSerialNumber()))
						if(this.getDeviceDriverVersion().equalsIgnoreCase(fibreAdapter.getDeviceDriverVersion()))
							if(this.getBIOSVersion().equalsIgnoreCase(fibreAdapter.getBIOSVersion()))
								if(this.getFirmwareVersion().equalsIgnoreCase(fibreAdapter.getFirmwareVersion()))
									if(this.getPortID().equalsIgnoreCase(fibreAdapter.getPortID()))
										return(true);
			return(false);
		}
		else
		{
			System.out.println("Not a fibre adapter");
			return(false);
		}
				
	}

	public int getSubSystemDeviceID()
	{
		return(m_iSubSystemDeviceID);
	}

	public int getSubSystemVendorID()
	{
		return(m_iSubSystemVendorID);
	}
	
	/**
	 * Drops references to the name arrays, NVRAM, host and the NVRAM listener list before
	 * deferring to the base finalizer.
	 */
	protected void finalize()throws Throwable
	{
		m_NodeName = null;
		m_PortName = null;
		m_PortID = null;
		nvram = null;

		m_Host = null;
		clients  = null;
		super.finalize();
	};





	/******************************************************************************/
	/**
	 * updateFlash:
	 *
	 * Does nothing for this adapter type.
	 */
	/******************************************************************************/

	public void updateFlash()
	{
	}

	/******************************************************************************/
	/**
	 * updateNVRAM:
	 * 
	 * This method requests the nvram contents of the adapter from the agent.
	 */
	/******************************************************************************/

	public void updateNVRAM()
	{
		// Sends the request with iMode 1. The reply goes to callbackGetNVRAM, which then issues
		// the remaining queries for this adapter.
		NVRAMRequest request = new NVRAMRequest();
		request.iAdapterNumber = getAdapterNumber();
		request.iMode = 1;

		MainEntryPoint.getService().GetNVRAM(m_Host.getHostName(), request, callbackGetNVRAM);
	}




	/******************************************************************************/
	/**
	 * setNVRAM:
	 * 
	 * Stores the nvram and takes the subsystem IDs from it.
	 *
	 * @param FibreNVRAM newNVRAM
	 */
	/******************************************************************************/

	public void setNVRAM(FibreNVRAM newNVRAM)
	{
		// The subsystem device and vendor IDs come from reserved fields of the NVRAM's risc and
		// host blocks. Every later findAdapterSubSystemID lookup depends on this step, and a null
		// NVRAM throws here.
		nvram = newNVRAM;
		m_iSubSystemDeviceID = nvram.risc.iReserved;
		m_iSubSystemVendorID = nvram.host.iReserved;
	}

	/**
	 * The addressing mode and VLAN ID are always copied. How the MAC and version bytes are taken
	 * depends on the host type.
	 */
	public void setFCoEParams(FCoEResponse fcoeReply)
	{
		m_iAddressing = fcoeReply.fcoeData.iAddressType;
		m_iVLANID = fcoeReply.fcoeData.iVLANID;
		
		if ((m_Host.isLinuxHost() == true) ||
			(m_Host.isSolarisHost() == true))
		{
			int j = 0;
			m_VNPortMAC = new char[6];

			// Reverses the MAC byte order on Linux and Solaris hosts. For example, reply bytes
			// {0x0E,0xFC,0x00,0x01,0x02,0x03} are stored as {0x03,0x02,0x01,0x00,0xFC,0x0E}.
			for (int i = 5; i >= 0; i--)
			{
				m_VNPortMAC[j] = fcoeReply.fcoeData.acVNPortMAC[i];
				j++;
			}
			m_MPIVersion[0] = fcoeReply.fcoeData.acReserved[0];
			m_MPIVersion[1] = fcoeReply.fcoeData.acReserved[1];
			m_MPIVersion[2] = fcoeReply.fcoeData.acReserved[2];
			m_EDCVersion[0] = fcoeReply.fcoeData.acReserved1[0];
			m_EDCVersion[1] = fcoeReply.fcoeData.acReserved1[1];
			m_EDCVersion[2] = fcoeReply.fcoeData.acReserved1[2];
		}
		else
		{
			// Other hosts keep the reply's MAC array itself. Their second version byte comes from
			// index 3 of the reserved arrays instead of index 1.
			m_VNPortMAC = fcoeReply.fcoeData.acVNPortMAC;
			m_MPIVersion[0] = fcoeReply.fcoeData.acReserved[0];
			m_MPIVersion[1] = fcoeReply.fcoeData.acReserved[3];
			m_MPIVersion[2] = fcoeReply.fcoeData.acReserved[2];
			m_EDCVersion[0] = fcoeReply.fcoeData.acReserved1[0];
			m_EDCVersion[1] = fcoeReply.fcoeData.acReserved1[3];
			m_EDCVersion[2] = fcoeReply.fcoeData.acReserved1[2];
		}
	}
	/******************************************************************************/
	/**
	 * getNVRAM:
	 * 
	 * retrns the nvram
	 *
	 * @param none
	 */
	/******************************************************************************/

	public FibreNVRAM getNVRAM()
	{
		return(nvram);
	}

	public int getFlashSequenceNumber()
	{
		return(m_iFlashSequenceNumber);
	}

    public byte[] getVPDData()
    {
     return(m_VPDData);
    }

	public void setFlashSequenceNumber(int iFlashSequenceNumber)
	{
		m_iFlashSequenceNumber = iFlashSequenceNumber;
	}

    public int getLBSequenceNumber()
    {
        return(m_iLBSequenceNumber);
    }
    
    public void setLBSequenceNumber(int iLBSequenceNumber)
	{
		m_iLBSequenceNumber = iLBSequenceNumber;
	}
    
 


	/**
	 * Formats eight byte-valued chars as hex pairs joined by the "Dash" string, then uppercases
	 * the result. A one-digit byte such as 0x5 is first prefixed with the "Zero" string. The array
	 * must hold at least eight elements.
	 */
	public static String getWWNString(char[] packedWWN)
	{
		String formattedString = null;

		String index0 = Integer.toHexString(packedWWN[0] & 0xFF);
		String index1 = Integer.toHexString(packedWWN[1] & 0xFF);
		String index2 = Integer.toHexString(packedWWN[2] & 0xFF);
		String index3 = Integer.toHexString(packedWWN[3] & 0xFF);
		String index4 = Integer.toHexString(packedWWN[4] & 0xFF);
		String index5 = Integer.toHexString(packedWWN[5] & 0xFF);
		String index6 = Integer.toHexString(packedWWN[6] & 0xFF);
		String index7 = Integer.toHexString(packedWWN[7] & 0xFF);
		if (index0.length() == 1)
			index0 = HBAConstants.getString("Zero") + index0;
		if (index1.length() == 1)
			index1 = HBAConstants.getString("Zero") + index1;
		if (index2.length() == 1)
			index2 = HBAConstants.getString("Zero") + index2;
		if (index3.length() == 1)
			index3 = HBAConstants.getString("Zero") + index3;
		if (index4.length() == 1)
			index4 = HBAConstants.getString("Zero") + index4;
		if (index5.length() == 1)
			index5 = HBAConstants.getString("Zero") + index5;
		if (index6.length() == 1)
			index6 = HBAConstants.getString("Zero") + index6;
		if (index7.length() == 1)
			index7 = HBAConstants.getString("Zero") + index7;
		formattedString   = index0 + HBAConstants.getString("Dash") +
							index1 + HBAConstants.getString("Dash") +
							index2 + HBAConstants.getString("Dash") +
							index3 + HBAConstants.getString("Dash") +
							index4 + HBAConstants.getString("Dash") +
							index5 + HBAConstants.getString("Dash") +
							index6 + HBAConstants.getString("Dash") +
							index7;
		formattedString = formattedString.toUpperCase();
		return(formattedString);
	}

	/**
	 * Reverses getWWNString. The text is split on the "Dash" string and each token is parsed as
	 * hex into one char. A null string gives eight zero chars. Fewer than eight tokens make
	 * nextToken throw, and a non-hex token makes parseInt throw.
	 */
	public static char[] getPackedWWN(String WWNString)
	{
		char[] packedWWN = new char[8];
		String delims = HBAConstants.getString("Dash");
		
		if(WWNString == null)
			return(packedWWN);
		
		StringTokenizer tokenizer = new StringTokenizer(WWNString, delims);
		for(int i = 0; i < 8; i++)
		{
			String digit = tokenizer.nextToken(delims);
			packedWWN[i] = (char)Integer.parseInt(digit, 16);
		}
		return(packedWWN);
	}

	/**
	 * Like getWWNString, but for six bytes joined by the "Colon" string.
	 */
	public static String getMACString(char[] MACString)
	{
		String formattedString = null;

		String index0 = Integer.toHexString(MACString[0] & 0xFF);
		String index1 = Integer.toHexString(MACString[1] & 0xFF);
		String index2 = Integer.toHexString(MACString[2] & 0xFF);
		String index3 = Integer.toHexString(MACString[3] & 0xFF);
		String index4 = Integer.toHexString(MACString[4] & 0xFF);
		String index5 = Integer.toHexString(MACString[5] & 0xFF);
		if (index0.length() == 1)
			index0 = HBAConstants.getString("Zero") + index0;
		if (index1.length() == 1)
			index1 = HBAConstants.getString("Zero") + index1;
		if (index2.length() == 1)
			index2 = HBAConstants.getString("Zero") + index2;
		if (index3.length() == 1)
			index3 = HBAConstants.getString("Zero") + index3;
		if (index4.length() == 1)
			index4 = HBAConstants.getString("Zero") + index4;
		if (index5.length() == 1)
			index5 = HBAConstants.getString("Zero") + index5;
		formattedString   = index0 + HBAConstants.getString("Colon") +
							index1 + HBAConstants.getString("Colon") +
							index2 + HBAConstants.getString("Colon") +
							index3 + HBAConstants.getString("Colon") +
							index4 + HBAConstants.getString("Colon") +
							index5;
		formattedString = formattedString.toUpperCase();
		return(formattedString);
	}

	/**
	 * Three-byte form of the same hex formatting, applied to m_PortID.
	 */
	public String getPortID()
	{
		String formattedString = null;

		String index0 = Integer.toHexString(m_PortID[0] & 0xFF);
		String index1 = Integer.toHexString(m_PortID[1] & 0xFF);
		String index2 = Integer.toHexString(m_PortID[2] & 0xFF);
		if (index0.length() == 1)
			index0 = HBAConstants.getString("Zero") + index0;
		if (index1.length() == 1)
			index1 = HBAConstants.getString("Zero") + index1;
		if (index2.length() == 1)
			index2 = HBAConstants.getString("Zero") + index2;
		formattedString   = index0 + HBAConstants.getString("Dash") +
							index1 + HBAConstants.getString("Dash") +
							index2;
		formattedString = formattedString.toUpperCase();
		return(formattedString);
	}

	/**
	 * Same hex formatting as getWWNString, applied to m_NodeName. equals, basicEquals and the
	 * alias keys rely on this string.
	 */
	public String getNodeName()
	{
		String formattedString = null;

		String index0 = Integer.toHexString(m_NodeName[0] & 0xFF);
		String index1 = Integer.toHexString(m_NodeName[1] & 0xFF);
		String index2 = Integer.toHexString(m_NodeName[2] & 0xFF);
		String index3 = Integer.toHexString(m_NodeName[3] & 0xFF);
		String index4 = Integer.toHexString(m_NodeName[4] & 0xFF);
		String index5 = Integer.toHexString(m_NodeName[5] & 0xFF);
		String index6 = Integer.toHexString(m_NodeName[6] & 0xFF);
		String index7 = Integer.toHexString(m_NodeName[7] & 0xFF);
		if (index0.length() == 1)
			index0 = HBAConstants.getString("Zero") + index0;
		if (index1.length() == 1)
			index1 = HBAConstants.getString("Zero") + index1;
		if (index2.length() == 1)
			index2 = HBAConstants.getString("Zero") + index2;
		if (index3.length() == 1)
			index3 = HBAConstants.getString("Zero") + index3;
		if (index4.length() == 1)
			index4 = HBAConstants.getString("Zero") + index4;
		if (index5.length() == 1)
			index5 = HBAConstants.getString("Zero") + index5;
		if (index6.length() == 1)
			index6 = HBAConstants.getString("Zero") + index6;
		if (index7.length() == 1)
			index7 = HBAConstants.getString("Zero") + index7;
		formattedString   = index0 + HBAConstants.getString("Dash") +
							index1 + HBAConstants.getString("Dash") +
							index2 + HBAConstants.getString("Dash") +
							index3 + HBAConstants.getString("Dash") +
							index4 + HBAConstants.getString("Dash") +
							index5 + HBAConstants.getString("Dash") +
							index6 + HBAConstants.getString("Dash") +
							index7;
		formattedString = formattedString.toUpperCase();
		return(formattedString);
	}

	/**
	 * Same formatting for m_PortName. getUniqueID and target matching in
	 * callbackGetTargetLinkSpeed use this string.
	 */
	public String getPortName()
	{
		String formattedString = null;

		String index0 = Integer.toHexString(m_PortName[0] & 0xFF);
		String index1 = Integer.toHexString(m_PortName[1] & 0xFF);
		String index2 = Integer.toHexString(m_PortName[2] & 0xFF);
		String index3 = Integer.toHexString(m_PortName[3] & 0xFF);
		String index4 = Integer.toHexString(m_PortName[4] & 0xFF);
		String index5 = Integer.toHexString(m_PortName[5] & 0xFF);
		String index6 = Integer.toHexString(m_PortName[6] & 0xFF);
		String index7 = Integer.toHexString(m_PortName[7] & 0xFF);
		if (index0.length() == 1)
			index0 = HBAConstants.getString("Zero") + index0;
		if (index1.length() == 1)
			index1 = HBAConstants.getString("Zero") + index1;
		if (index2.length() == 1)
			index2 = HBAConstants.getString("Zero") + index2;
		if (index3.length() == 1)
			index3 = HBAConstants.getString("Zero") + index3;
		if (index4.length() == 1)
			index4 = HBAConstants.getString("Zero") + index4;
		if (index5.length() == 1)
			index5 = HBAConstants.getString("Zero") + index5;
		if (index6.length() == 1)
			index6 = HBAConstants.getString("Zero") + index6;
		if (index7.length() == 1)
			index7 = HBAConstants.getString("Zero") + index7;
		formattedString   = index0 + HBAConstants.getString("Dash") +
							index1 + HBAConstants.getString("Dash") +
							index2 + HBAConstants.getString("Dash") +
							index3 + HBAConstants.getString("Dash") +
							index4 + HBAConstants.getString("Dash") +
							index5 + HBAConstants.getString("Dash") +
							index6 + HBAConstants.getString("Dash") +
							index7;
		formattedString = formattedString.toUpperCase();
		return(formattedString);
	}

	/**
	 * Copies the first eight chars into a new array, so the caller's changes cannot reach
	 * m_PortName.
	 */
	public char[] getRawPortName()
	{
		char[] portName = new char[8];
		for (int i = 0; i < 8; i++)
			portName[i] = m_PortName[i];

		return(portName);
	}

	public char[] getRawNodeName()
	{
		char[] nodeName = new char[8];
		for (int i = 0; i < 8; i++)
			nodeName[i] = m_NodeName[i];

		return(nodeName);
	}

	public boolean isLoopUp()
	{
		return(bLoopUp);
	}

	/**
	 * Updates the loop and SFP flags and reduces the status word to 0, 1, 2 or the default 3. Bit
	 * 0x8000 keeps the loop marked up even when bit 0x0001 is set.
	 */
	public int translateStatus(int iStatus)
	{
		int iNewStatus = 3;

		if ((iStatus & 0x8000) > 0)
			bLoopUp = true;
		else if ((iStatus & 0x0001) > 0)
		{
			bLoopUp = false;
		}
		else
			bLoopUp = true;

		if ((iStatus & 0x0020) > 0)
		{
			bSFPAttached = false;
		}
		else
			bSFPAttached = true;
		
		
		//Fibre_Adapter_Status_SFP4_Invalid
		if ((iStatus & 0x0040) > 0)
		{
			bSFP4InvalidAttached = true;
		}
		else
			bSFP4InvalidAttached = false;
		
		
		
		
		//Fibre_Adapter_Status_SFP8_Invalid
		if ((iStatus & 0x0080) > 0)
		{
			bSFP8InvalidAttached = true;
		}
		else
			bSFP8InvalidAttached = false;
		
		
		
		
		
		
		//Fibre_Adapter_Status_SFP_Invalid
		if ((iStatus & 0x0100) > 0)
		{
			bSFPInvalidAttached = true;
		}
		else
			bSFPInvalidAttached = false;
		
		
		
		
		
		// The checks below run in a fixed order and later matches override earlier ones, so the
		// order sets the priority. For example, 0x0009 gives 2 from bit 0x0008, then 1 from bit
		// 0x0001. Any status with bit 0x4000 ends at 0. A status such as 0x0020 matches no rule
		// and stays 3.
		if (iStatus == 0)
		{
			iNewStatus = 2;
		}
		else
		{
			if ((iStatus & 0x8000) > 0)
				iNewStatus = 2;

			if ((iStatus & 0x1000) > 0)
				iNewStatus = 2;

			if ((iStatus & 0x2000) > 0)
				iNewStatus = 1;

			if ((iStatus & 0x0010) > 0)
				iNewStatus = 1;

			if ((iStatus & 0x0008) > 0)
				iNewStatus = 2;  // loop up

			if ((iStatus & 0x0004) > 0)
				iNewStatus = 1; // lip

			if ((iStatus & 0x0001) > 0)
				iNewStatus = 1; // loop down

			if ((iStatus & 0x0002) > 0)
				iNewStatus = 0;  // system error

			if ((iStatus & 0x4000) > 0)
				iNewStatus = 0;  // adapter disabled
		}
		return(iNewStatus);
	}

	/**
	 * Updates the same flags as translateStatus through the two helpers, then builds a text from
	 * the resource strings keyed by the status bits.
	 */
	public String translateStatusString(int iStatus)
	{
		String statusString = null;
		
		translateLinkStatus(iStatus);
		translateSFPStatus(iStatus);
		
		// Maps each bit to a resource key. Bits 0x0040, 0x0080 and 0x0100 share "SFP_INVALID", so
		// several of them set at once repeat that text. Bits 0x8000 and 0x1000 are not in the map
		// and only contribute "Good_Status".
		Map<Integer,String> statusMap = new HashMap<Integer, String> ();
		statusMap.put(Integer.valueOf(0x4000), "Adapter_Disabled");
		statusMap.put(Integer.valueOf(0x2000), "Fibre_Adapter_Status_Alt_WWN_Active");
		statusMap.put(Integer.valueOf(0x0020), "Fibre_Adapter_Status_SFP_Removed");
		statusMap.put(Integer.valueOf(0x0040), "SFP_INVALID");
		statusMap.put(Integer.valueOf(0x0080), "SFP_INVALID");
		statusMap.put(Integer.valueOf(0x0100), "SFP_INVALID");
		statusMap.put(Integer.valueOf(0x0010), "Fibre_Adapter_Status_Port_Update");
		statusMap.put(Integer.valueOf(0x0008), "Fibre_Adapter_Status_Loop_Up");
		statusMap.put(Integer.valueOf(0x0004), "Fibre_Adapter_Status_Lip_Detected");
		statusMap.put(Integer.valueOf(0x0002), "Fibre_Adapter_Status_System_Error");
		statusMap.put(Integer.valueOf(0x0001), "Fibre_Adapter_Status_Loop_Down");
		
        if (iStatus == 0)
        {
        	statusString = HBAConstants.getString("Good_Status");
        }
        else
        {
            if ((iStatus & 0x8000) > 0)
            {
            	statusString = HBAConstants.getString("Good_Status");
            }

            if ((iStatus & 0x1000) > 0)
            {
            	statusString = HBAConstants.getString("Good_Status");
            }
            
            // The first matching name becomes the string, and each later one is looked up as
            // "Space_" plus its key and appended. Names follow the HashMap's iteration order, not
            // bit order. For example, 0x8004 gives "Good_Status" followed by the Space_ form of
            // the lip-detected key.
            Iterator<Integer> itr = statusMap.keySet().iterator();
            while (itr.hasNext())
            {
            	Integer value = itr.next();
            	String status = statusMap.get(value);
            	if ((iStatus & value.intValue()) > 0)
            	{
            		if (statusString == null)
            			statusString = HBAConstants.getString(status);
            		else
            			statusString += HBAConstants.getString("Space_" + status);
            	}            	
            }

            // A nonzero status whose bits match nothing in the map, and not 0x8000 or 0x1000,
            // reports the unknown-status text.
            if (statusString == null)
            {
            	statusString = HBAConstants.getString("Fibre_Adapter_Status_Unknown");
            }
        }
        return(statusString);
	}
	
	/**
	 * Same loop-up rule as translateStatus, so both status paths leave bLoopUp in the same state.
	 */
	private void translateLinkStatus(int iStatus)
	{
	    if ((iStatus & 0x8000) > 0)
        {
            bLoopUp = true;
        }
        else if ((iStatus & 0x0001) > 0)
        {
            bLoopUp = false;
        }
        else
        {
        	bLoopUp = true;
        }
	}
	
	/**
	 * Same SFP flag rules as translateStatus: bit 0x0020 clears bSFPAttached, and bits 0x0040,
	 * 0x0080 and 0x0100 set the three invalid flags.
	 */
	private void translateSFPStatus(int iStatus)
	{
		if ((iStatus & 0x0020) > 0)
        {
            bSFPAttached = false;
        }
        else
        {
        	bSFPAttached = true;
        }
		
		if ((iStatus & 0x0040) > 0)
		{                                            
			bSFP4InvalidAttached = true;             
		}                                            
		else                                         
			bSFP4InvalidAttached = false;            
		                                             
		if ((iStatus & 0x0080) > 0)                  
		{                                            
			bSFP8InvalidAttached = true;
		}
		else
			bSFP8InvalidAttached = false;

		if ((iStatus & 0x0100) > 0)
		{
			bSFPInvalidAttached = true;
		}
		else
			bSFPInvalidAttached = false;
	}
	
	/**
	 * Substring test against the resource string for the 81xx hardware type. isP3PFCoEAdapter does
	 * the same with the 82xx and 84xx strings.
	 */
	public boolean isSchultzFCoEAdapter()
	{
		boolean bSchultz = false;
		
		if (getHardwareType().indexOf(HBAConstants.getString("Adapter_Hardware_Type_81xx_Full")) != -1)
		{
			bSchultz = true;
		}
		return(bSchultz);
	}
	
	public boolean isP3PFCoEAdapter()
	{
		boolean bP3P = false;
		
		if ((getHardwareType().indexOf(HBAConstants.getString("Adapter_Hardware_Type_82xx_Full")) != -1) || (getHardwareType().indexOf(HBAConstants.getString("Adapter_Hardware_Type_84xx_Full")) != -1))
		{
			bP3P = true;
		}
		return(bP3P);
	}
	
	/**
	 * True only when the subsystem IDs stored by setNVRAM resolve to an entry flagged
	 * is16GCNAOnlyHBA. It gives false when the lookup finds nothing.
	 */
	public boolean isHildaFCoEAdapter()
	{
		boolean bHilda = false;
		
		if (m_AdapterSubSystemIDs != null)
		{
		    AdapterSubSystemID adapterSubSystemID = 
		        m_AdapterSubSystemIDs.findAdapterSubSystemID(getSubSystemDeviceID(), getSubSystemVendorID());
		    if (adapterSubSystemID != null)
		    {
		        if (adapterSubSystemID.is16GCNAOnlyHBA() == true)
		        {
		            bHilda = true;
		        }
		    }
		}

		return(bHilda);
	}
	
	public int getVLANID()
	{
		return(m_iVLANID);
	}

	/**
	 * Bit 0x8000 of the addressing type from the FCoE reply decides the result. For example,
	 * 0x8001 gives true and 0x0001 gives false.
	 */
	public boolean isFPMA()
	{
		boolean bFPMA = true;

		if ((m_iAddressing & 0x8000) == 0)
			bFPMA = false;
		return(bFPMA);
	}
	
	public char[] getRawVNPortMAC()
	{
		return(m_VNPortMAC);
	}
	
	/**
	 * Without FCoE data this returns a fixed all-zero string. Otherwise it formats like
	 * getMACString.
	 */
	public String getVNPortMAC()
	{
		String formattedString = null;

		if (m_VNPortMAC == null)
		{
			return("00-00-00-00-00-00");
		}
		String index0 = Integer.toHexString(m_VNPortMAC[0] & 0xFF);
		String index1 = Integer.toHexString(m_VNPortMAC[1] & 0xFF);
		String index2 = Integer.toHexString(m_VNPortMAC[2] & 0xFF);
		String index3 = Integer.toHexString(m_VNPortMAC[3] & 0xFF);
		String index4 = Integer.toHexString(m_VNPortMAC[4] & 0xFF);
		String index5 = Integer.toHexString(m_VNPortMAC[5] & 0xFF);
		if (index0.length() == 1)
			index0 = HBAConstants.getString("Zero") + index0;
		if (index1.length() == 1)
			index1 = HBAConstants.getString("Zero") + index1;
		if (index2.length() == 1)
			index2 = HBAConstants.getString("Zero") + index2;
		if (index3.length() == 1)
			index3 = HBAConstants.getString("Zero") + index3;
		if (index4.length() == 1)
			index4 = HBAConstants.getString("Zero") + index4;
		if (index5.length() == 1)
			index5 = HBAConstants.getString("Zero") + index5;
		formattedString   = index0 + HBAConstants.getString("Colon") +
							index1 + HBAConstants.getString("Colon") +
							index2 + HBAConstants.getString("Colon") +
							index3 + HBAConstants.getString("Colon") +
							index4 + HBAConstants.getString("Colon") +
							index5;
		formattedString = formattedString.toUpperCase();
		return(formattedString);
	}

	public char[] getRawMPIVersion()
	{
		return(m_MPIVersion);
	}

	/**
	 * Formats the three bytes in decimal, not hex, padding one-digit values with the "Zero" string
	 * and joining them with the "period" string. For example, {1, 2, 34} gives 01, 02 and 34
	 * joined by periods.
	 */
	public String getMPIVersion()
	{
		String formattedString = null;

		String index0 = Integer.toString(m_MPIVersion[0] & 0xFF);
		String index1 = Integer.toString(m_MPIVersion[1] & 0xFF);
		String index2 = Integer.toString(m_MPIVersion[2] & 0xFF);
		if (index0.length() == 1)
			index0 = HBAConstants.getString("Zero") + index0;
		if (index1.length() == 1)
			index1 = HBAConstants.getString("Zero") + index1;
		if (index2.length() == 1)
			index2 = HBAConstants.getString("Zero") + index2;
		formattedString   = index0 + HBAConstants.getString("period") +
							index1 + HBAConstants.getString("period") +
							index2;
		formattedString = formattedString.toUpperCase();
		return(formattedString);
	}	

	public char[] getRawEDCVersion()
	{
		return(m_EDCVersion);
	}

	/**
	 * Same decimal formatting as getMPIVersion, applied to the EDC bytes.
	 */
	public String getEDCVersion()
	{
		String formattedString = null;

		String index0 = Integer.toString(m_EDCVersion[0] & 0xFF);
		String index1 = Integer.toString(m_EDCVersion[1] & 0xFF);
		String index2 = Integer.toString(m_EDCVersion[2] & 0xFF);
		if (index0.length() == 1)
			index0 = HBAConstants.getString("Zero") + index0;
		if (index1.length() == 1)
			index1 = HBAConstants.getString("Zero") + index1;
		if (index2.length() == 1)
			index2 = HBAConstants.getString("Zero") + index2;
		formattedString   = index0 + HBAConstants.getString("period") +
							index1 + HBAConstants.getString("period") +
							index2;
		formattedString = formattedString.toUpperCase();
		return(formattedString);
	}	
	
	/**
	 * Values 0xFFFF and 0xFF, and the -1 default, mean a physical port. Every other value,
	 * including 0, marks the port as virtual.
	 */
	public boolean isVirtualAdapter()
	{
		boolean bVirtual = false;

		if ((m_iVirtual != INVALID_VIRTUAL_PORT_ID) && (m_iVirtual != 0xFFFF) && (m_iVirtual != 0xFF))
			bVirtual = true;
		return(bVirtual);
	}
	
	/**
	 * A virtual port counts as VFC only when the driver version passes the Windows 64 NPIV check,
	 * the host is not Windows 2003, and its ID is in the upper half of getMaxVirtualPort. For
	 * example, a raw maximum of 64 on a non-2008 host gives 32, so IDs 16 and up qualify.
	 */
	public boolean isVFCAdapter()
	{
		boolean isVFC = false;
		
		// Check to see if this adapter is virtual.
		if (isVirtualAdapter() == false)
		{
			return(isVFC);
		}
		
		if ((SupportedVersions.isWindows64NPIVDriverVersion(true, getDeviceDriverVersion()) == true) && (getHost().isWindows2003Host() == false))
		{ 
			if (getVirtualAdapterID() >= (getMaxVirtualPort()/2))
				isVFC = true;
		}

		return(isVFC);
	}
	
	/**
	 * Scans the host's adapters for any Fibre adapter with the same adapter number that reports
	 * isVFCAdapter, and stops at the first hit.
	 */
	public boolean hasVFCAdapter()
	{
		boolean isVFC = false;
		
		Adapter[] adapters = getHost().getAdapterList();

		
		for (int i = 0; i < adapters.length; i++)
		{
			if (adapters[i].isFibreAdapter() && (adapters[i].getAdapterNumber() == getAdapterNumber()) && ((FibreAdapter)adapters[i]).isVFCAdapter())
			{
				isVFC = true;
				return(isVFC);
			}
		}
		return(isVFC);
	}
	
	public int getVirtualAdapterID()
	{
		return m_iVirtual;
	}

	/**
	 * Returns -1 for the invalid markers (-1, 0xFFFF or 0). Other values are halved unless the
	 * host is Windows 2008, so a raw 64 gives 32 there and 64 on Windows 2008 hosts.
	 */
	public int getMaxVirtualPort()
	{
		int iMaxVirtual = m_iMaxVirtual;

		if ((iMaxVirtual == INVALID_VIRTUAL_PORT_ID) || (iMaxVirtual == 0xFFFF) || (iMaxVirtual == 0))
			iMaxVirtual = -1;
		else
			if (m_Host.isWindows2008Host() == false)
				iMaxVirtual = iMaxVirtual / 2;
		return (iMaxVirtual);
	}
	/**
	 * Maps the same invalid markers to -1 but, unlike getMaxVirtualPort, never halves the value.
	 */
	public int getMaxStorageActVF()
	{
		int iMaxActVF = m_iMaxActStorageVF;

		if ((iMaxActVF == INVALID_VIRTUAL_PORT_ID) || (iMaxActVF == 0xFFFF) || (iMaxActVF == 0))
			iMaxActVF = -1;
		return(iMaxActVF);
	}
	public boolean isFibreAdapter()
	{
		return(true);
	}

	/**
	 * Reports a fabric only when at least one device is listed and the first device in
	 * getDeviceList is not the local port. With no devices it returns false.
	 */
	public boolean isOnFabric()
	{
		boolean bOnFabric = false;

	    if (getDeviceCount() > 0)
        {
            if (m_iDeviceCount > 0)
            {
                Device[] devices = getDeviceList();	        
                if ((devices != null) && (devices.length > 0))
                {
                    if (devices[0].isLocalPort() == false)
                        bOnFabric = true;
                }
            }
            else
                bOnFabric = false;
        }

	    return(bOnFabric);
	}

	public boolean isiSCSIAdapter()
	{
		return(false);
	}

	public boolean isEthernetAdapter()
	{
		return(false);
	}

	/**
	 * This adapter type has no bus mode query. It logs and returns -1 whatever the argument.
	 */
	public int getBusMode(int iBusMode)
	{
		System.out.println("Invalid call for Fibre Channel Adapter!");
		return(-1);
	}

	/**
	 * Loops up to 480 times while the feature list has not arrived, logging each pass. If the
	 * values are still missing afterwards, it sets persist-new to 0 and bind-WWN to true and marks
	 * them initialized, so later calls return at once.
	 */
	public int isPersistNew()
	{
		int iRetry = 0;

        while ((m_bInitialValues == false) && (iRetry < 480))
        {
            try
            {
                long lSleep = 256 * 2;
                
                System.out.println("PersistNew:  Adapter:  " + getAdapterNameString() + " Sleeping for:  " + lSleep + " Features, Retry:  " + iRetry + ".");
                iRetry++;
            }
            catch (Exception ex)
            {
                System.out.println("Interrupted Sleep.  Exception:  " + ex.toString() + ".");
            }
        }

        if (m_bInitialValues == false)
        {
            System.out.println("Unable to get the feature list.");
            m_bInitialBindWWN = true;
            m_iInitialPersistNew = 0;
            m_bInitialValues = true;
        }
        
		return(m_iInitialPersistNew);
	}
    
    /**
     * Same wait-and-fallback as isPersistNew, returning the bind-WWN flag instead.
     */
    public boolean isBindWWN()
    {
        int iRetry = 0;

        while ((m_bInitialValues == false) && (iRetry < 480))
        {
            try
            {
                long lSleep = 256 * 2;
                
                System.out.println("BindWWN:  Adapter:  " + getAdapterNameString() + " Sleeping for:  " + lSleep + " Features, Retry:  " + iRetry + ".");
                iRetry++;
            }
            catch (Exception ex)
            {
                System.out.println("Interrupted Sleep.  Exception:  " + ex.toString() + ".");
            }
        }

        if (m_bInitialValues == false)
        {
            System.out.println("Unable to get the feature list.");
            m_bInitialBindWWN = true;
            m_iInitialPersistNew = 0;
            m_bInitialValues = true;
        }
        
        return(m_bInitialBindWWN);
    }


	public void setPersistNew(int iPersistNew)
	{
		m_iInitialPersistNew = iPersistNew;
	}

    public void updateFeature(int iAdapter)
    {
		{
			FeatureGetRequest	request;
			request = new FeatureGetRequest();
			request.iAdapter = getAdapterNumber();
		}
    }

    public void setBindWWN(boolean bBindWWNNew)
    {
        m_bInitialBindWWN = bBindWWNNew;
    }

    private int m_iReset = 0;
	/**
	 * The stored value is inverted: true stores 0 and false stores 1. isResetDisabled returns that
	 * int, not a boolean.
	 */
	public void setResetDisabled (boolean bReset)
	{
		if (bReset == true)
		{
			m_iReset = 0;
		}
		else
		{
			m_iReset = 1;
		}
	}

	public int isResetDisabled ()
	{
		return(m_iReset);
	}

	/**
	 * Handles BIOS, FCode, EFI and firmware versions in turn. Each is stripped with
	 * GeneralUtils.stripChars and turned into the "n_a" string when it matches either invalid
	 * marker. FCode and EFI can then override m_BIOSVersion on some hosts, and they run after
	 * setBIOSVersion so their values win.
	 */
	public void setOptionROMVersions (OptionROMVersionData version)
	{
		// Without version data every option ROM version is n/a.
		if (version != null)
		{
			String Version = new String(version.acBIOSVersion);
			Version = GeneralUtils.stripChars(Version);
			setBIOSVersion(Version);
			if (((Version != null) && (Version.equalsIgnoreCase(HBAConstants.getString("invalid_bios_fcode_version")) == true)) ||
				((Version != null) && (Version.equalsIgnoreCase(HBAConstants.getString("invalid_bios_fcode_version_double")) == true)))
					m_OptionROMBIOSVersionjString = HBAConstants.getString("n_a");
			else
				m_OptionROMBIOSVersionjString = Version;

			Version = new String(version.acFCodeVersion);
			Version = GeneralUtils.stripChars(Version);
            // Keeps only the first two dot-separated parts of the FCode version. For example,
            // "2.00.05" becomes "2.00", while a string with fewer than two parts stays unchanged.
            StringTokenizer tokenizer = new StringTokenizer(Version, ".");
            if (tokenizer.countTokens() >= 2)
                Version = tokenizer.nextToken() + "." + tokenizer.nextToken();
			// This lookup can return null, and every use below checks for that.
			AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(getSubSystemDeviceID(), getSubSystemVendorID());
			if (((Version != null) && (Version.equalsIgnoreCase(HBAConstants.getString("invalid_bios_fcode_version")) == true)) ||
			    ((Version != null) && (Version.equalsIgnoreCase(HBAConstants.getString("invalid_bios_fcode_version_double")) == true)))
					m_OptionROMFCODEVersionjString = HBAConstants.getString("n_a");
			else
			{
				m_OptionROMFCODEVersionjString = Version;

				// On Solaris SPARC, Linux PPC and Mac OS X PPC hosts, a valid FCode version of a
				// 4G or 8G adapter replaces the BIOS version.
				if ((adapterSubSystemID != null) && ((adapterSubSystemID.is4GHBA() == true) || (adapterSubSystemID.is8GHBA() == true)) && ((m_Host.isSolarisSparcHost() == true) || (m_Host.isLinuxPPCHost() == true) || (m_Host.isMacOSXPPCHost() == true)))
					m_BIOSVersion = Version;
			}

			Version = new String(version.acEFIVersion);
			Version = GeneralUtils.stripChars(Version);
			if (((Version != null) && (Version.equalsIgnoreCase(HBAConstants.getString("invalid_bios_fcode_version")) == true)) ||
				((Version != null) && (Version.equalsIgnoreCase(HBAConstants.getString("invalid_bios_fcode_version_double")) == true)))
					m_OptionoptionROMEFIVersionjString = HBAConstants.getString("n_a");
			else
			{
				m_OptionoptionROMEFIVersionjString = Version;
				// A valid EFI version replaces the BIOS version on IA64 hosts, and for 4G or 8G
				// adapters on Mac OS X Intel hosts.
				if (m_Host.isIA64Host() == true)
					m_BIOSVersion = Version;
				if (adapterSubSystemID != null)
				{
					if (((adapterSubSystemID.is4GHBA() == true) || (adapterSubSystemID.is8GHBA() == true)) && 
						(m_Host.isMacOSXIntelHost() == true))
						m_BIOSVersion = Version;
				}
			}

			Version = new String(version.acFirmwareVersion);
			Version = GeneralUtils.stripChars(Version);
			if (((Version != null) && (Version.equalsIgnoreCase(HBAConstants.getString("invalid_bios_fcode_version")) == true)) ||
				((Version != null) && (Version.equalsIgnoreCase(HBAConstants.getString("invalid_bios_fcode_version_double")) == true)))
					m_OptionROMFirmwareVersionjString = HBAConstants.getString("n_a");
			else
				m_OptionROMFirmwareVersionjString = Version;
		}
		else
		{
			m_OptionROMBIOSVersionjString = HBAConstants.getString("n_a");
			m_OptionROMFCODEVersionjString = HBAConstants.getString("n_a");
			m_OptionoptionROMEFIVersionjString = HBAConstants.getString("n_a");
			m_OptionROMFirmwareVersionjString = HBAConstants.getString("n_a");
		}
	}

	public String getOptionBIOSVersion()
	{
        return(m_OptionROMBIOSVersionjString);
	}
	public String getOptionFCodeVersion()
	{
        return(m_OptionROMFCODEVersionjString);
	}
    public String getOptionEFIVersion()
    {
        return(m_OptionoptionROMEFIVersionjString);
    }
	public String getOptionFWVersion()
	{
        return(m_OptionROMFirmwareVersionjString);
	}
	
	/**
	 * Accepts the two-character keyword "SN" in any case, and logs when it is found.
	 */
	private boolean isSerialNumber(String code)
	{
		boolean isSerialNumber = false;
		
		if (code.equalsIgnoreCase("SN"))
		{
			System.out.println("Found the Serial Number");
			isSerialNumber = true;
		}
		return(isSerialNumber);
	}
	/**
	 * Reads a two-char keyword at opcodeoffset. Only when it is "SN" does it copy len_value bytes
	 * from offset into the returned string; otherwise it returns null. The caller must ensure both
	 * ranges lie inside vpd.
	 */
	private String FindSerialNumberField(byte[] vpd,int opcodeoffset, int offset, int len_value)
	{
		String rwvalue;
		char[] buffer1 = new char[2];
		char[] buffer2;
		String serialNumber = null;
		for (int i =0 ; i < 2; i++)
		{
	    buffer1[i] = (char)vpd[opcodeoffset + i];
		}
		rwvalue = new String(buffer1);
		
		if (this.isSerialNumber (rwvalue) == true)
		{
			buffer2 = new char[len_value];
			
		for (int i = 0; i < len_value; i++)
			{
	    buffer2[i] = (char)vpd[offset + i];
			}
		serialNumber = new String(buffer2);
		}
		return(serialNumber);
    }

    /**
     * Keeps the raw VPD for getVPDData and logs the parsed serial through warn. Only a found
     * serial replaces m_SerialNumber, which later drives HBA grouping and the alias key.
     */
    public void setVPD(byte[] vpd)
    {

        m_VPDData = vpd;
        String vpdSerial = ParseVpdSerialNumber(vpd);
        MainEntryPoint.getService().warn("Got VPD Serial Number:  " + vpdSerial + " for adapter:  " + getAdapterNumber() + ".", callBackTrace);
        if (vpdSerial != null)
        {
            m_SerialNumber = vpdSerial;
        }
    }

    /**
     * Walks the VPD as entries with a three-byte header, stopping at the first serial number
     * found. It returns null if the walk ends without one.
     */
    private String ParseVpdSerialNumber(byte[] vpd)
    {
        String serialNumber = null; 
        int len_value;
        // Each pass moves on by 3 + len_value bytes. The loop stops when fewer than three bytes
        // remain.
        for (int i=0 ; (i + 2) < vpd.length;i=i+3+len_value)
		{
		// Entries starting with byte 120, 144 or 145 count as zero-length. Byte 130 takes a
		// two-byte length.
		if (((vpd[i] & 0xFF) == 120 ))
		{	
			len_value = 0;
			
		}
		else if ((vpd[i] & 0xFF ) == 144 || (vpd[i] & 0xFF ) == 145)
		{	
			len_value =0;
		}
		else if ((vpd[i] & 0xFF) == 130)
		{	
			len_value = (vpd[1] & 0xFF) + (vpd[2] & 0xFF) * 256;
		}
		else
		{
			// Any other entry is a keyword field: the length byte sits at i+2 and the data at i+3.
			// For example, bytes 'S','N',5 followed by "ABCDE" give the serial "ABCDE".
			len_value = (vpd[i+2] & 0xFF) ; 
			serialNumber = this.FindSerialNumberField(vpd, i,i+3, len_value);
		}
            if (serialNumber != null)
                   break;
		}
        return (serialNumber);
}

	public void setHBAAlias(String str)
	{
		m_HBAAlias = str;
	}
	public String getHBAAlias()
	{
		return(m_HBAAlias);
	}
	public void setPortAlias(String str)
	{
		m_PortAlias = str;
	}
	public String getPortAlias()
	{
		return(m_PortAlias);
	}
	public void setRawDMI(byte[] rawDMIData)
	{
		m_RawDMIData = rawDMIData;
	}
	
	public byte[] getRawDMI()
	{
		return(m_RawDMIData);
	}

	/**
	 * Handles both alias lookups issued from callbackGetVPD. The key text echoed in acReserved
	 * decides whether the reply is the port alias or the HBA alias, and the host's matching change
	 * event is fired.
	 */
	final transient AsyncCallback callbackGetString = new AsyncCallback()
	{
		public void onSuccess(Object result)
		{
			RPCString string = (RPCString)result;
			if(string == null)
			{
				MainEntryPoint.getService().warn("Get String from Properties Communication failed", callBackTrace);
			}
			else
			{
				Host host = m_Host;
				boolean bWWPN = false;
				String checkString = new String(string.acReserved);
				// Only the port alias key contains ".wwpn.". The HBA alias key form does not, so
				// its reply falls to the else branch.
				if (checkString.indexOf(".wwpn.") != -1)
					bWWPN = true;

				if (bWWPN == true)
				{
					setPortAlias(GeneralUtils.stripChars(new String(string.Name)));
					host.firePortAliasChange(getAdapterNumber());
				}
				else
				{
					setHBAAlias(GeneralUtils.stripChars(new String(string.Name)));
					host.fireAliasChange(getAdapterNumber());
				}
			}
		}

		public void onFailure(Throwable caught)
		{
			MainEntryPoint.getService().warn("Get String from Properties Communication failed", callBackTrace);
			caught.printStackTrace();
		}
	};




	/**
	 * Null or failed replies only log a warning, so the option ROM strings keep their previous
	 * values.
	 */
	final transient AsyncCallback callbackGetOptionROMVersions = new AsyncCallback()
	{
		public void onSuccess(Object result)
		{
			OptionROMVersionData   versions = (OptionROMVersionData)result;
			if(versions == null)
			{
				MainEntryPoint.getService().warn("Get OptionROM Versions Communication failed", callBackTrace);
			}
			else
			{
				setOptionROMVersions(versions);
			}
		}

		public void onFailure(Throwable caught)
		{
			MainEntryPoint.getService().warn("Get OptionROM Versions Communication failed", callBackTrace);
			caught.printStackTrace();
		}
	};

    /**
     * Public so that callers outside this class can request FCoE parameters with it. Each good
     * reply stores the data, then notifies the FCoE listeners.
     */
    public final transient AsyncCallback callbackGetFCoEParams = new AsyncCallback()
    {
        public void onSuccess(Object result)
        {
			FCoEResponse fcoeInfo = (FCoEResponse)result;
            if(fcoeInfo == null)
            {
                MainEntryPoint.getService().warn("Get FCoE Info Communication failed", callBackTrace);
            }
            else
            {
            	setFCoEParams(fcoeInfo);
				fireUpdatedFCoE();
            }
        }

        public void onFailure(Throwable caught)
        {   
            MainEntryPoint.getService().warn("Get FCoE Info Communication failed", callBackTrace);
            caught.printStackTrace();
        }
    };

	/**
	 * Reads bytes 64 to 69 of the raw NVRAM as the MAC. Before callbackGetRawNVRAM has stored
	 * data, the six chars stay zero and still get formatted.
	 */
	public String getFCoEMAC()
	{
		char[] mac = new char[6];
		int j = 0;
		
		if (rawNVRAM != null)
		{
			for (int i = 64; i < 70; i++)
			{
				mac[j] = (char) rawNVRAM[i];
				j++;
			}
		}
		return(FibreAdapter.getMACString(mac));
	}

	
	public byte[] getRawNVRAM()
    {
        return(rawNVRAM);
    }


    /**
     * Builds a 0x200-byte (512-byte) image: 256 bytes of dataA0 followed by 256 bytes of dataA2.
     * It is stored only when the reply status is 0.
     */
    final transient AsyncCallback callbackGetDMIData = new AsyncCallback()
    {
        public void onSuccess(Object result)
        {
            RawDMIReply dmiReply = (RawDMIReply)result;
            byte[] rawData = new byte[0x200];
            if (dmiReply.status.iStatus == 0)
            {
	            for (int i=0; i<256; i++)
	            {
					rawData[i] = (byte)(dmiReply.DMIData.dataA0[i] &0xFF);
	            }
	            
	            for (int i=0; i<256; i++)
	            {
					rawData[i+256] = (byte)(dmiReply.DMIData.dataA2[i] &0xFF);
	            }
	        setRawDMI(rawData);
            }
            else
            {
                MainEntryPoint.getService().warn("Get DMI Communication failed", callBackTrace);
            }
        }

        public void onFailure(Throwable caught)
        {
            MainEntryPoint.getService().warn("Get DMI Communication failed", callBackTrace);
            caught.printStackTrace();
        }
    };


	/**
	 * Main data chain. The PCI request (whose reply also fetches VPD and aliases) is sent first.
	 * setNVRAM follows, so the subsystem ID lookups below see this reply's IDs. Then flash
	 * sequence, option ROM, DMI, FCoE, personality and target link speed requests go out, and the
	 * NVRAM listeners are notified last.
	 */
	final transient AsyncCallback callbackGetNVRAM = new AsyncCallback()
	{
		public void onSuccess(Object result)
		{
			FibreNVRAM nvram = (FibreNVRAM)result;
			if(nvram == null)
			{
				MainEntryPoint.getService().warn("Get NVRAM Communication failed", callBackTrace);
			}
			else
			{
				MainEntryPoint.getService().GetPCIInfo(m_Host.getHostName(), new Integer(getAdapterNumber()), callbackGetPCIInfoAndVPD);

				setNVRAM(nvram);

				MainEntryPoint.getService().GetFlashSequence(m_Host.getHostName(), new Integer(getAdapterNumber()), callbackGetFlashSequence);

				
				// Classifies the adapter from the IDs just stored. A null result skips every
				// type-specific request below and passes null to updatePersonality.
				AdapterSubSystemID adapterid = m_AdapterSubSystemIDs.findAdapterSubSystemID(getSubSystemDeviceID(), getSubSystemVendorID());

				// Option ROM versions are fetched only for the 4G, 8G, 16G, 32G and the two FCoE
				// subsystem types.
				if ((adapterid != null) && 
					((adapterid.is4GHBA() == true) || 
					(adapterid.is8GHBA() == true) || 
					(adapterid.isSchultzFcOEHBA() == true) || 
					(adapterid.isP3PFcOEHBA() == true)  || 
					(adapterid.is16GHBA() == true) ||
                    (adapterid.is32GHBA() == true)))
				{
					MainEntryPoint.getService().GetOptionROMVersions(m_Host.getHostName(), new Integer(getAdapterNumber()), callbackGetOptionROMVersions);
				}
				/*
				Mezzanine cards are skipped for the DMI data.
				*/
				
				
				if ((adapterid != null) && 
					((adapterid.is4GHBA() == true) || 
					(adapterid.is8GHBA() == true) || 
					(adapterid.isSchultzFcOEHBA() == true) || 
					(adapterid.isP3PFcOEHBA() == true)  || 
					(adapterid.is16GHBA() == true) ||
					(adapterid.is32GHBA() == true)) && 
				    (adapterid.is4GMezzCard() == false) && (adapterid.is8GMezzCard() == false))

				{
					// The DMI request goes to the same adapter types, less the 4G and 8G mezzanine
					// cards.
					MainEntryPoint.getService().GetDMIData(m_Host.getHostName(), new Integer(getAdapterNumber()), callbackGetDMIData);
				}
					
				 // FCoE parameters are fetched for the two FCoE types and the 16G CNA-only type. A
				 // virtual port passes its virtual ID in iReserved, and a physical port passes -1.
				 if ((adapterid != null) 
                        && ((adapterid.isSchultzFcOEHBA() == true) 
							|| (adapterid.isP3PFcOEHBA() == true)
							|| (adapterid.is16GCNAOnlyHBA() == true)))
                {
                    FCoERequest fcoeRequest;
                    fcoeRequest = new FCoERequest();
                    fcoeRequest.iAdapter = getAdapterNumber();
                    
                    if (isVirtualAdapter())
                    {
                    	fcoeRequest.iReserved = getVirtualAdapterID();
                    }
                    else
                    {
                    	fcoeRequest.iReserved = INVALID_VIRTUAL_PORT_ID;
                    }
                    
                    System.out.println("Making FCoE Params call.");

                    MainEntryPoint.getService().GetFCoEParams(m_Host.getHostName(), fcoeRequest, callbackGetFCoEParams);
                }
				// Only fetches personality data for a non-virtual 16G adapter.
				updatePersonality(adapterid);
				
				// Sends one link speed request per real device, each carrying that device's WWNN
				// and WWPN, when the agent version supports it and the adapter is 4G, 8G, 16G or
				// 32G and not P3P FCoE.
				if ((adapterid != null) && 
						(adapterid.isP3PFcOEHBA() == false))
				{
					Vector deviceVector = getRealDeviceList();
	
					for (int i = 0; i < deviceVector.size(); i++)
					{
						Device device = (Device)deviceVector.elementAt(i);
			
						REMOTE_TARGET_PORT_LINK_SPEED linkFequest = new REMOTE_TARGET_PORT_LINK_SPEED();
						{
							linkFequest.iAdapter = m_Adapter.getAdapterNumber();
							System.arraycopy(device.getRawNodeName(), 0, linkFequest.acNodeName, 0, 8);
							System.arraycopy(device.getRawPortName(), 0, linkFequest.acPortName, 0, 8);

							AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(getSubSystemDeviceID(), getSubSystemVendorID());

							if (adapterSubSystemID != null)
							{
								if ((SupportedAgentVersions.checkTargetLinkSpeedVersion(m_Host) == true) && 
									((adapterSubSystemID.is4GHBA() == true) || 
									(adapterSubSystemID.is8GHBA() == true) || 
									(adapterSubSystemID.is16GHBA() == true) ||
                                    (adapterSubSystemID.is32GHBA() == true)) &&
									(adapterSubSystemID.isP3PFcOEHBA() == false))
								{
									MainEntryPoint.getService().GetTargetLinkSpeed(m_Host.getHostName(), linkFequest, callbackGetTargetLinkSpeed);
								}
							}
						}		
					}
				}
				
				// The listeners receive the same NVRAM object that setNVRAM stored.
				for(int i = 0; i < clients.size(); i++)
				{
					((UpdateFibreNVRAM)clients.elementAt(i)).update(nvram);
				}
			}
		}

		public void onFailure(Throwable caught)
		{
			MainEntryPoint.getService().warn("Get NVRAM Communication failed", callBackTrace);
			caught.printStackTrace();
		}
	};

	/**
	 * Reduced form of callbackGetNVRAM: it stores the NVRAM and refreshes the PCI link data
	 * through callbackGetPCIInfo. No VPD, alias, FCoE or listener updates follow.
	 */
	final transient AsyncCallback callbackGetNVRAMLight = new AsyncCallback()
	{
		public void onSuccess(Object result)
		{
			FibreNVRAM nvram = (FibreNVRAM)result;
			if(nvram == null)
			{
				MainEntryPoint.getService().warn("Get NVRAM Communication failed", callBackTrace);
			}
			else
			{
				MainEntryPoint.getService().GetPCIInfo(m_Host.getHostName(), new Integer(getAdapterNumber()), callbackGetPCIInfo);

				setNVRAM(nvram);
			}
		}

		public void onFailure(Throwable caught)
		{
			MainEntryPoint.getService().warn("Get NVRAM Communication failed", callBackTrace);
			caught.printStackTrace();
		}
	};

	/**
	 * Deferred request that sets a target's link speed. The reply is handled by
	 * callbackGetTargetLinkSpeed, the same handler used for reads.
	 */
	private class getTargetLinkSpeedIssueRequest implements IssueRequest
	{
		Device m_Device = null;
		REMOTE_TARGET_PORT_LINK_SPEED m_iiDMA = null;
		AsyncCallback m_Async = null;
		
		getTargetLinkSpeedIssueRequest(Device device, REMOTE_TARGET_PORT_LINK_SPEED iidma, AsyncCallback async)
		{
			m_Device = device;	
			m_iiDMA = iidma;
			m_Async = async;
		}

		public void issueRequest()
		{
			MainEntryPoint.getService().SetTargetLinkSpeed(m_Host.getHostName(), m_iiDMA, callbackGetTargetLinkSpeed);
		}
	}

	/**
	 * Deferred feature list request for this adapter's host. The reply always goes to
	 * callbackGetFeatureList.
	 */
	public class GetFeatureListIssueRequest implements IssueRequest
	{
		FeatureGetRequest m_Request = null;
		AsyncCallback m_Async = null;
		
		GetFeatureListIssueRequest(FeatureGetRequest request, AsyncCallback async)
		{
			m_Request = request;
			m_Async = async;
		}

		public void issueRequest()
		{
			MainEntryPoint.getService().GetFeatures(m_Host.getHostName(), m_Request, callbackGetFeatureList);
		}
	}

	/**
	 * Walks the linked list of feature entries. Each entry matches at most one branch, and later
	 * entries override earlier ones. When the list holds data, the values are marked initialized
	 * and the feature listeners are notified. An empty list only logs, leaving m_bInitialValues
	 * false.
	 */
	final transient AsyncCallback callbackGetFeatureList = new AsyncCallback()
	{
        public void onSuccess(Object result)
        {
            FeatureGetList list = (FeatureGetList)result;
            if (list.value != null)
            {
                // Persist-new becomes 0 for an active feature 2, 1 for feature 1, and 2 for
                // feature 16 on Linux hosts only. An inactive entry leaves the value as it was.
                // Feature 4 sets bind-WWN from whether it is active.
                for (FeatureGetEntry entry = list.value; entry != null; entry = entry.pNextEntry)
                {
                    if (entry.iFeature == 2)
                    {
                        if (entry.iCurrent == 1)
                        {
                        	m_iInitialPersistNew = 0;
                        }
                    }
                    else 
                    if (entry.iFeature == 1)
                    {
                        if (entry.iCurrent == 1)
                        {
                        	m_iInitialPersistNew = 1;
                        }
                    }
					else
					if ((m_Host.isLinuxHost() == true) && (entry.iFeature == 16))
					{                    	
						if (entry.iCurrent == 1)
						{                        	
							m_iInitialPersistNew = 2;
						}
					}
                   else 
               		if (entry.iFeature == 4) //Bind WWn
                     {
                         if (entry.iCurrent == 1)
                         	m_bInitialBindWWN = true;
                         else 
                        	 m_bInitialBindWWN = false;
                     }
                }

				m_bInitialValues = true;
				fireUpdatedFeatures();
            }
            else 
            {
                MainEntryPoint.getService().warn("Get Feature List failed. No data returned.", callBackTrace);
            } //if (list.value != null)
        } //public void onSuccess(Object result)

        // On failure, the defaults that isPersistNew also falls back to are applied and marked
        // initialized, so waiting callers stop. Feature listeners are not notified.
        public void onFailure(Throwable caught)
        {
            m_bInitialBindWWN = true;
            m_iInitialPersistNew = 0;

            m_bInitialValues = true;
            MainEntryPoint.getService().warn("Get Feature List failed", callBackTrace);
            caught.printStackTrace();
        }
    };

	/**
	 * One-shot retry: after its delay it re-sends the stored link speed entry, retry count
	 * included, to GetTargetLinkSpeed.
	 */
	private class iiDMARetryTimer extends Timer
	{
		REMOTE_TARGET_PORT_LINK_SPEED m_LinkEntry = null;
		
		iiDMARetryTimer(REMOTE_TARGET_PORT_LINK_SPEED linkEntry)
		{
			m_LinkEntry = linkEntry;
		}

		public void run()
		{
			MainEntryPoint.getService().GetTargetLinkSpeed(m_Host.getHostName(), m_LinkEntry, callbackGetTargetLinkSpeed);
			cancel();
		}
	}

	/**
	 * Finds the device whose formatted WWPN matches the reply. Status 0 applies the link value to
	 * that device and fires the host's iiDMA change. A missing device skips both steps.
	 */
	final transient AsyncCallback callbackGetTargetLinkSpeed = new AsyncCallback()
	{
		public void onSuccess(Object result)
		{
			REMOTE_TARGET_PORT_LINK_SPEED   linkEntry = (REMOTE_TARGET_PORT_LINK_SPEED)result;
			Device requestedDevice = null;
			Vector deviceVector = getRealDeviceList();

			for (int i = 0; i < deviceVector.size(); i++)
			{
				Device device = (Device)deviceVector.elementAt(i);
				if (device.getPortName().equalsIgnoreCase(FibreAdapter.getWWNString(linkEntry.acPortName)) == true)
				{
					requestedDevice = device;
					break;
				}
			}
			MainEntryPoint.getService().warn("Get Target Link Speed:  WWPN:  " + FibreAdapter.getWWNString(linkEntry.acPortName) + ", Status:  " + linkEntry.status.iStatus + ".", callBackTrace);

			if (linkEntry.status.iStatus == 0)
			{
				if (requestedDevice != null)
					requestedDevice.setiiDMA(linkEntry.iLink, true);
				if (requestedDevice != null)
					m_Host.fireiiDMAChange(linkEntry.iAdapter, requestedDevice.getNodeName(), requestedDevice.getPortName(), linkEntry.iLink);
			}
			else
			if (linkEntry.status.iStatus == 0x20000067) // BUSY
			{
				linkEntry.status.iReserved++;

				MainEntryPoint.getService().warn("Get Target Link Speed:  retrying request:  " + linkEntry.status.iReserved + ".", callBackTrace);
				
				if (linkEntry.status.iReserved < 10)
				{
					iiDMARetryTimer retryTimer = new iiDMARetryTimer(linkEntry);
					
					retryTimer.schedule(5000);
				}
				else
				{
					MainEntryPoint.getService().warn("Get Target Link Speed:  No more retries to try.", callBackTrace);
				}
			}
		}

		public void onFailure(Throwable caught)
		{
			MainEntryPoint.getService().warn("Com request GetTargetLinkSpeed Failed.", callBackTrace);
		}
	};

	/**
	 * Stores the raw NVRAM bytes that getFCoEMAC reads. A null reply only logs, keeping the
	 * earlier data.
	 */
	final transient AsyncCallback callbackGetRawNVRAM =	new AsyncCallback()
	{
		public void onSuccess(Object result)
		{
			RawFibreNVRAMExReply nvram = (RawFibreNVRAMExReply)result;
			if (nvram == null)
			{
			    MainEntryPoint.getService().warn("Get NVRAM Communication failed", callBackTrace);
			}
			else
			{
				rawNVRAM = nvram.data;
			}
		}

		public void onFailure(Throwable caught)
		{
		    MainEntryPoint.getService().warn("Get NVRAM Communication failed", callBackTrace);
			caught.printStackTrace();
		}
	};

	/**
	 * Public so that other code can refresh the flash sequence number with it. The number is
	 * stored and logged.
	 */
	public final transient AsyncCallback callbackGetFlashSequence =
		new AsyncCallback()
	{
		public void onSuccess(Object result)
		{
			FlashSequence   sequence = (FlashSequence)result;
			if(sequence == null)
			{
			    MainEntryPoint.getService().warn("Get Flash Sequence Communication failed", callBackTrace);
			}
			else
			{
				m_iFlashSequenceNumber = sequence.iSequenceNumber;
			    MainEntryPoint.getService().warn("Get Flash Sequence number:  " + m_iFlashSequenceNumber + ".", callBackTrace);
			}
		}

		public void onFailure(Throwable caught)
		{
			MainEntryPoint.getService().warn("Get Flash Sequence  Communication failed",	callBackTrace);
			caught.printStackTrace();
		}
	};


    /**
     * Reverses the four bytes of an int. For example, 0x11223344 becomes 0x44332211. The masks
     * drop the sign bits that >> spreads.
     */
    private static int swap_dword_byte(int iswap)
    {
        return (
        (iswap >> 24) & 0x000000FF |
        (iswap << 24) & 0xFF000000 |
        (iswap >>  8) & 0x0000FF00 |
        (iswap <<  8) & 0x00FF0000
        );
    }
    
	/**
	 * Fills the PCI link fields without byte swapping, then asks for VPD, so VPD and aliases
	 * follow every full NVRAM reply. A null reply stops the chain there.
	 */
	public final transient AsyncCallback callbackGetPCIInfoAndVPD = new AsyncCallback()
	{
		public void onSuccess(Object result)
		{
			REMOTE_PCI_INFO pciInfo = (REMOTE_PCI_INFO) result;
			if (pciInfo == null)
			{
				MainEntryPoint.getService().warn("Get PCI Info Communication failed", callBackTrace);
			}
			else
			{
				int iLinkCap = pciInfo.iLinkCap;
				int iLinkStat = pciInfo.iLinkStat;
				
				// The low four bits give the speed and bits 4 to 9 the width. For example, a link
				// word of 0x0081 gives speed 1 and width 8.
				m_iLinkCapSpeed = iLinkCap & 0xF;
				m_iLinkCapWidthMax =  (iLinkCap  & 0x03F0) >> 4;  // Fix me - double check 
				m_iLinkStatSpeed = iLinkStat & 0xF;
				m_iLinkStatWidthNeg = (iLinkStat & 0x03F0) >> 4;
				m_iRealPortNumber = pciInfo.iReserved1;
				
				MainEntryPoint.getService().GetVPD(m_Host.getHostName(),
						  new Integer(getAdapterNumber()),
						  callbackGetVPD);
				
			}
		}
			  	public void onFailure(Throwable caught)
				{
				MainEntryPoint.getService().warn("Get PCI Info Communication failed", callBackTrace);
				caught.printStackTrace();
				}
			};


	/**
	 * Used by callbackGetNVRAMLight. Unlike the VPD variant, it byte-swaps both link words on
	 * Solaris SPARC and Linux PPC hosts before extracting the same fields.
	 */
	public final transient AsyncCallback callbackGetPCIInfo = new AsyncCallback()
	{
		public void onSuccess(Object result)
		{
			REMOTE_PCI_INFO  pciInfo = (REMOTE_PCI_INFO)result;
			if(pciInfo == null)
			{
				MainEntryPoint.getService().warn("Get PCI Info Communication failed", callBackTrace);
			}
			else
			{
				int iLinkCap = pciInfo.iLinkCap;
				int iLinkStat = pciInfo.iLinkStat;
                if ((m_Host.isSolarisSparcHost() == true) || (m_Host.isLinuxPPCHost() == true))
                {
                    iLinkCap = swap_dword_byte(iLinkCap);
                    iLinkStat = swap_dword_byte(iLinkStat);
                }
				
				m_iLinkCapSpeed = iLinkCap & 0xF;
				m_iLinkCapWidthMax =  (iLinkCap  & 0x03F0) >> 4;  // Fix me - double check 
				m_iLinkStatSpeed = iLinkStat & 0xF;
				m_iLinkStatWidthNeg = (iLinkStat & 0x03F0) >> 4;
				m_iRealPortNumber = pciInfo.iReserved1;
			}
		}
		
		public void onFailure(Throwable caught)
		{
			MainEntryPoint.getService().warn("Get PCI Info Communication failed", callBackTrace);
			caught.printStackTrace();
		}
	};


	
	
// VPD
	
	
	final transient AsyncCallback callbackGetVPD = new AsyncCallback()
	{
		// Every reply, good or null, decrements the host's outstanding VPD count. The reply that
		// brings it to zero sorts the host's adapters and draws each HBA group. The two alias
		// lookups are then always sent, keyed by serial number and by WWNN/WWPN.
		public void onSuccess(Object result)
		{
		    RawVPDReply vpd = (RawVPDReply)result;
			Host m_Host = FibreAdapter.this.m_Host;
		    // Captured before the decrement, so the check further down sees the count as it was
		    // when this reply arrived.
		    Integer iVPDCount = m_Host.iVPDCount;
		    m_Host.iVPDCount --;
		    
		    Adapter[] adapters = FibreAdapter.this.m_Host.getAdapterList();
		    if(vpd == null)
		    {
		        MainEntryPoint.getService().warn("Get VPD Communication failed", callBackTrace);
		    }
		    else
		    {
		        setVPD(vpd.VPDData.data);
		        
		        if(m_Host.iVPDCount == 0)
		        {
					Arrays.sort(adapters, new AdapterComparator());
					for (int i = 0; i < adapters.length; i++)
					{
						// Holds at most 128 ports per group, filled in sorted order.
						Adapter[] adapterPorts = new Adapter[128];
						
						Adapter adapter = adapters[i];

						String serialString = adapter.getSerialNumber();
						
						int iPort = 0;
						int iSkipped = 0;

						// Groups adjacent sorted entries that share this serial number. Fibre ones
						// join the group, non-Fibre ones are counted as skipped, and the first
						// different serial ends the group. For example, [fc S1, fc S1, other S1,
						// fc S2] gives two ports and one skip for S1.
						for (int j = i; j < adapters.length; j++)
						{
							Adapter checkAdapter = adapters[j];

							if ((checkAdapter.isFibreAdapter() == true) && (checkAdapter.getSerialNumber().equalsIgnoreCase(serialString) == true))
							{
								if (adapter.isFibreAdapter() == false)
									adapter = checkAdapter;
								
								adapterPorts[iPort] = checkAdapter;

								iPort++;
							}
							else
							{
								if (checkAdapter.getSerialNumber().equalsIgnoreCase(serialString) == true)
								{
									iSkipped++;
								}
								else
								{
									break;
								}
							}
						}
						// Moves i to the group's last entry so the loop's i++ lands on the next
						// serial. In the example above, i goes from 0 to 2, then 3.
						i += iPort + iSkipped - 1;
						if (adapter.isFibreAdapter() == true)
						{
				            // Orders the group's ports, draws the HBA with the first Fibre adapter
				            // as its head, and then fires the protocol update for the group.
				            adapterPorts = AdapterSort.sort(m_Host, adapterPorts);

							MainEntryPoint.instance().drawHBA(m_Host, adapter, adapterPorts);
				            
				            m_Host.fireAdapterProtocolUpdate(adapterPorts);
				        }
				    }
				}
				// Only adapters with a non-empty serial number are counted, as a vPort, FCoE
				// function or FC function, keyed by serial number; and only for a reply the host's
				// set-up waits for (an NVRAM change re-reads the NVRAM through here as well).
				if (iVPDCount > 0 && FibreAdapter.this.m_SerialNumber != null)
				{
					if (FibreAdapter.this.m_SerialNumber.length() != 0)
					{
						if(FibreAdapter.this.isVirtualAdapter() == true)
							FibreAdapter.this.m_Host.incrementVPortCount(FibreAdapter.this.getSerialNumber());
						else
						if (MainEntryPoint.isCNAAdapter(FibreAdapter.this.m_Adapter) == true)
							FibreAdapter.this.m_Host.incrementFCoEFunctionCount(FibreAdapter.this.getSerialNumber());
						else
							FibreAdapter.this.m_Host.incrementFCFunctionCount(FibreAdapter.this.getSerialNumber());

						FibreAdapter.this.m_Host.fireHostInfoFCUpdate();

					}
				}
			}
			RPCString hbaAliasKey = new RPCString();
			// HBA alias key built from the serial number, which setVPD may just have replaced with
			// the VPD serial. Its chars are copied into the fixed Name buffer.
			char[] charHBAAlias = ("host." + FibreAdapter.this.getSerialNumber() + ".hba.alias").toCharArray();
			for(int i = 0; i < charHBAAlias.length; i++) // should check for valid length
			{
				hbaAliasKey.Name[i] = charHBAAlias[i];
			}
								
			hbaAliasKey.iReserved = FibreAdapter.this.getAdapterNumber();

			MainEntryPoint.getService().GetStringFromPropertiesFile(FibreAdapter.this.m_Host.getHostName(), hbaAliasKey, callbackGetString);

			RPCString portAliasKey = new RPCString();
			// The port alias key contains ".wwpn.", which lets callbackGetString send its reply to
			// setPortAlias.
			char[] charPortAlias = ("adapter.wwnn." + FibreAdapter.this.getNodeName() + ".wwpn." + FibreAdapter.this.getPortName() + ".name").toCharArray();
			for(int i = 0; i < charPortAlias.length; i++) // should check for valid length
			{
				portAliasKey.Name[i] = charPortAlias[i];
			}
								
			portAliasKey.iReserved = FibreAdapter.this.getAdapterNumber();
			MainEntryPoint.getService().GetStringFromPropertiesFile(FibreAdapter.this.m_Host.getHostName(), portAliasKey, callbackGetString);
		}

		// A failed VPD call still counts down the host's VPD total and, as the last one, draws the
		// HBA groups, but fires no protocol update and counts no functions.
		public void onFailure(Throwable caught)
		{
			MainEntryPoint.getService().warn("Get VPD Communication failed", callBackTrace);
			Host m_Host = FibreAdapter.this.m_Host;
		    Integer iVPDCount = m_Host.iVPDCount;
		    m_Host.iVPDCount --;

		    if(m_Host.iVPDCount == 0)
		    {
		        Adapter[] adapters = FibreAdapter.this.m_Host.getAdapterList();
				Arrays.sort(adapters, new AdapterComparator());
				for (int i = 0; i < adapters.length; i++)
				{
					Adapter[] adapterPorts = new Adapter[128];
					
					Adapter adapter = adapters[i];

					String serialString = adapter.getSerialNumber();
					
					int iPort = 0;
					int iSkipped = 0;

					for (int j = i; j < adapters.length; j++)
					{
						Adapter checkAdapter = adapters[j];

						if ((checkAdapter.isFibreAdapter() == true) && (checkAdapter.getSerialNumber().equalsIgnoreCase(serialString) == true))
						{
							if (adapter.isFibreAdapter() == false)
								adapter = checkAdapter;
							
							adapterPorts[iPort] = checkAdapter;

							iPort++;
						}
						else
						{
							if (checkAdapter.getSerialNumber().equalsIgnoreCase(serialString) == true)
							{
								iSkipped++;
							}
							else
							{
								break;
							}
						}
					}
					i += iPort + iSkipped - 1;
					if (adapter.isFibreAdapter() == true)
					{
			            adapterPorts = AdapterSort.sort(m_Host, adapterPorts);

						MainEntryPoint.instance().drawHBA(m_Host, adapter, adapterPorts);
					}
				}
		    }
			caught.printStackTrace();
			
			RPCString hbaAliasKey = new RPCString();
			// Without VPD, the HBA alias key uses the WWNN form instead of the serial number. It
			// lacks ".wwpn.", so its reply still sets the HBA alias.
			char[] charHBAAlias = ("adapter.wwnn." + FibreAdapter.this.getNodeName() + ".name").toCharArray();
			for(int i = 0; i < charHBAAlias.length; i++) // should check for valid length
			{
				hbaAliasKey.Name[i] = charHBAAlias[i];
			}
								
			hbaAliasKey.iReserved = FibreAdapter.this.getAdapterNumber();

			MainEntryPoint.getService().GetStringFromPropertiesFile(FibreAdapter.this.m_Host.getHostName(), hbaAliasKey, callbackGetString);

			RPCString portAliasKey = new RPCString();
			char[] charPortAlias = ("adapter.wwnn." + FibreAdapter.this.getNodeName() + ".wwpn." + FibreAdapter.this.getPortName() + ".name").toCharArray();
			for(int i = 0; i < charPortAlias.length; i++) // should check for valid length
			{
				portAliasKey.Name[i] = charPortAlias[i];
			}
								
			portAliasKey.iReserved = FibreAdapter.this.getAdapterNumber();
			MainEntryPoint.getService().GetStringFromPropertiesFile(FibreAdapter.this.m_Host.getHostName(), portAliasKey, callbackGetString);
		}
	};


 /**
  * Discards the staged QoS value. The committed one is unchanged.
  */
 public void cancelQoS()
 {
 	m_iNewQoS = PORT_NO_NEW_QOS;
 }
 /**
  * Commits the staged value, if any, and clears the staging slot.
  */
 public void applyQoS()
 {
 	if (m_iNewQoS != PORT_NO_NEW_QOS)
 	{
		m_iQoS = m_iNewQoS;
 		m_iNewQoS = PORT_NO_NEW_QOS;
 	}
 }
 /**
  * Stages a value without conversion. A value equal to the committed one is ignored only when
  * nothing is staged. For example, committed 5: setRawQoS(5) stages nothing, setRawQoS(7) stages
  * 7, and a later setRawQoS(5) then stages 5.
  */
 public void setRawQoS(int iQoS)
 {
 	if ((iQoS != m_iQoS) || (m_iNewQoS != PORT_NO_NEW_QOS))
 		m_iNewQoS = iQoS;
 }
 /**
  * Bandwidth values arrive as percentages and are converted to stored values before staging.
  * Because getQoSType prefers the staged type, a pending type change decides the conversion.
  */
 public void setQoS(int iQoS)
 {
 	QoSCalc calc = new QoSCalc(this);
 	
 	if (getQoSType() == FibreAdapter.QOS_TYPE_BANDWIDTH)
 		iQoS = (int)calc.convertPercentageToActual(iQoS);
 	
 	if ((iQoS != m_iQoS) || (m_iNewQoS != PORT_NO_NEW_QOS))
 		m_iNewQoS = iQoS;
 }


 /**
  * Returns the staged value when present, otherwise the committed one, with no conversion.
  */
 public int getRawQoS()
 {
 	int iQoS;
 	
 	if (m_iNewQoS == PORT_NO_NEW_QOS)
 		iQoS = m_iQoS;
 	else
 		iQoS = m_iNewQoS;
 	return(iQoS);
 }

 public boolean hasNewQoS()
 {
 	boolean bNew = false;
 	
 	if (m_iNewQoS != PORT_NO_NEW_QOS)
 		bNew = true;
 	return(bNew);
 }
 

 /**
  * Same choice as getRawQoS, converted back to a percentage when the effective type is bandwidth.
  */
 public int getQoS()
 {
 	int iQoS;
 	QoSCalc calc = new QoSCalc(this);
 	
 	if (m_iNewQoS == PORT_NO_NEW_QOS)
 		iQoS = m_iQoS;
 	else
 		iQoS = m_iNewQoS;

 	if (getQoSType() == FibreAdapter.QOS_TYPE_BANDWIDTH)
 		iQoS = (int)calc.convertActualToPercentage(iQoS);
 	
 	return(iQoS);
 }

 public void cancelQoSType()
 {
 	m_iNewQoSType = PORT_NO_NEW_QOS_TYPE;
 }
 /**
  * Commits the staged QoS type, if any. Like applyQoS, it must be called to make an edit
  * permanent.
  */
 public void applyQoSType()
 {
 	if (m_iNewQoSType != PORT_NO_NEW_QOS_TYPE)
 	{
		m_iQoSType = m_iNewQoSType;
 		m_iNewQoSType = PORT_NO_NEW_QOS_TYPE;
 	}
 }
 
 /**
  * Same staging rule as setRawQoS, applied to the type.
  */
 public void setQoSType(int iQoSType)
 {
 	if ((iQoSType != m_iQoSType) || (m_iNewQoSType != PORT_NO_NEW_QOS_TYPE))
 		m_iNewQoSType = iQoSType;
 }
 
 public boolean hasNewQoSType()
 {
 	boolean bNew = false;
 	
 	if (m_iNewQoSType != PORT_NO_NEW_QOS_TYPE)
 		bNew = true;
 	return(bNew);
 }
 
 /**
  * Effective type: the staged one if present, otherwise the committed one.
  */
 public int getQoSType()
 {
 	int iQoSType;
 	
 	if (m_iNewQoSType == PORT_NO_NEW_QOS_TYPE)
 		iQoSType = m_iQoSType;
 	else
 		iQoSType = m_iNewQoSType;
 	return(iQoSType);
 }
 /*****************************************/


public boolean portEquals(Adapter adapter) 
{ 
    // Matches two Fibre adapters on their raw WWPN bytes, ignoring the second byte. For example,
    // 20-00-… and 20-01-… with otherwise equal bytes count as the same port.
    if(adapter.isFibreAdapter())
    {
    	FibreAdapter fibreAdapter = (FibreAdapter)adapter;
		char[] raw_wwpn = getRawPortName();
		char[] other_raw_wwpn = fibreAdapter.getRawPortName();
		
		for(int i = 0; i < raw_wwpn.length; i++)
		{
			if(i != 1)	// exclude 2nd byte
				if(raw_wwpn[i] != other_raw_wwpn[i])
					return(false);
		}
		return(true);
    }
   else
    	return(false);
}
         
/**
 * Stores a non-null reply as new personality data and notifies the personality listeners. A null
 * reply or failure only logs, keeping any earlier data.
 */
final transient AsyncCallback<PersonalityResponse> callbackGetHildaPersonalityData = new AsyncCallback<PersonalityResponse>() 
{ 
	public void onSuccess(PersonalityResponse response) 
	{ 
		if (response != null) 
		{ 
			hildaPersonalityData = new HildaPersonalityData(response); 
			firePersonalityUpdate(); 
		} 
		else 
		{ 
			MainEntryPoint.getService().warn("Error GetHildaPersonalityData, null response", CallBackUtil.callBackTrace); 
		} 
	} 
	
	public void onFailure(Throwable arg0) 
	{ 
		MainEntryPoint.getService().warn("Error GetHildaPersonalityData,  onFailure", CallBackUtil.callBackTrace); 
		
	} 
}; 

public boolean isHildaPersonalityChangeSupported() 
{ 
	return hildaPersonalityData != null && hildaPersonalityData.isPersonalityChangeSupported(); 

} 
public HildaPersonalityData getHildaPersonality() 
{ 
	return hildaPersonalityData; 
} 
/**
 * Adds the client only once. There is no null guard, because this list is not cleared by finalize.
 */
public void registerForPersonalityUpdates(UpdatePersonality client) 
{ 
	if (!updatePersonalityClients.contains(client)) 
	{ 
		updatePersonalityClients.add(client); 
	} 
} 
/**
 * Iterates the live list, so a client must not register during its callback or the iterator
 * throws.
 */
public void firePersonalityUpdate() 
{ 
	Iterator<UpdatePersonality> listItr = updatePersonalityClients.iterator(); 
	while (listItr.hasNext()) 
	{ 
		UpdatePersonality client = listItr.next(); 
		client.updatePersonality(getHildaPersonality()); 
	}
}

/**
 * Requests personality data only for a non-virtual 16G adapter. A null adapter ID does nothing.
 */
public void  updatePersonality(AdapterSubSystemID adapterid)
{
	if ((adapterid != null) )
	{
		if ((adapterid.is16GHBA() == true) && (isVirtualAdapter() == false))
	    {
			MainEntryPoint.getService().getPersonalityData(m_Host.getHostName(), getAdapterNumber(), callbackGetHildaPersonalityData);
	    } 	
	}
    
}

//Hildabrand
public String getOfflineTLVDetails() 
{
	// When no offline TLV details are set, a fixed placeholder text is returned.
	// getOfflineTLVDetailsRaw behaves the same way.
	if (offlineTLVDetails == null)
	{
		return "DCBX TLV Information unavailable";
	}
	return offlineTLVDetails;
}

/**
 * @param offlineTLVDetails the offlineTLVDetails to set
 */
public void setOfflineTLVDetails(String offlineTLVDetails) 
{
	this.offlineTLVDetails = offlineTLVDetails;
}

/**
 * @return the offlineTLVDetailsRaw
 */
public String getOfflineTLVDetailsRaw() 
{
	if (offlineTLVDetailsRaw == null)
	{
		return "DCBX TLV Information unavailable";
	}
	return offlineTLVDetailsRaw;
}

/**
 * @param offlineTLVDetailsRaw the offlineTLVDetailsRaw to set
 */
public void setOfflineTLVDetailsRaw(String offlineTLVDetailsRaw)
{
	this.offlineTLVDetailsRaw = offlineTLVDetailsRaw;
}

/**
 * Stores the caller's array as given. getOfflineTLV returns that same array.
 */
public void setOfflineTLV(byte[] offlineTLVData)
{
	this.offlineTLVData = offlineTLVData;
}

public byte[] getOfflineTLV()
{
	return offlineTLVData;
}

public OptionROMData getOfflineDCBData()
{
	return offlineDCBData;
}

public void setOfflineDCBData(OptionROMData offlineDCBData) 
{
	this.offlineDCBData = offlineDCBData;
}

/**
 * Maps a nominal data rate to a fixed value, for example 8 to 8.5 and 16 to 14.025. Any rate not
 * listed gives 0.0.
 */
public static double lineRate(int dataRate) {
	switch (dataRate) {
	case 1:
		return 1.0625;
	case 2:
		return 2.125;
	case 4:
		return 4.25;
	case 8:
		return 8.5;
	case 10:
		return 10.52;
	case 16:
		return 14.025;
	case 20:
		return 21.04;
	default:
		return 0.0;
	}
}

    /**
     * First stores the given version, or "n_a" for an invalid marker. It then lets
     * SupportedVersions.hasSingleBIOSChip choose which adapter's BIOS version this adapter shows.
     * Results 0 and 4 keep its own version, 1 and 2 borrow another's, and other results leave the
     * first assignment.
     */
    private void setBIOSVersion(String Version)
    {

        if (((Version != null) && (Version.equalsIgnoreCase(HBAConstants.getString("invalid_bios_fcode_version")) == true)) ||
            ((Version != null) && (Version.equalsIgnoreCase(HBAConstants.getString("invalid_bios_fcode_version_double")) == true)))
            m_BIOSVersion = HBAConstants.getString("n_a");
        else
            m_BIOSVersion = Version;

        int iDisable = SupportedVersions.hasSingleBIOSChip(this);
        if ((iDisable == 0) || (iDisable == 4))
        {
            String tempVersion = getBIOSVersion();

            if (((tempVersion != null) && (tempVersion.equalsIgnoreCase(HBAConstants.getString("invalid_bios_fcode_version")) == true)) ||
                ((tempVersion != null) && (tempVersion.equalsIgnoreCase(HBAConstants.getString("invalid_bios_fcode_version_double")) == true)))
                m_BIOSVersion = HBAConstants.getString("n_a");
            else
                m_BIOSVersion = getBIOSVersion();
        }
        else
        if (iDisable == 1)
        {
        	// Mode 1 copies the BIOS version of the real adapter numbered 0. If none is found, it
        	// falls back to this adapter.
        	Adapter tempAdapter  = this;
        	Vector adapterVector = m_Host.getRealAdapterList();
        	                        
        	for (int i = 0; i < adapterVector.size (); i++) 
        	{
        		Adapter adapterNumber = (Adapter)adapterVector.elementAt (i);
            
        		if (adapterNumber.getAdapterNumber() == 0)
        		{
        			tempAdapter = adapterNumber;
            	
        			break;
        		}
            
        	}
        	
            String tempVersion = tempAdapter.getBIOSVersion();

            if (((tempVersion != null) && (tempVersion.equalsIgnoreCase(HBAConstants.getString("invalid_bios_fcode_version")) == true)) ||
                ((tempVersion != null) && (tempVersion.equalsIgnoreCase(HBAConstants.getString("invalid_bios_fcode_version_double")) == true)))
                m_BIOSVersion = HBAConstants.getString("n_a");
            else
                m_BIOSVersion = tempAdapter.getBIOSVersion();
        }
        else
        if (iDisable == 2)
        {
        	// Mode 2: only the adapter numbered as the first disabled instance borrows, taking the
        	// version of the next adapter number. All others keep their own.
        	int iLowestInstance = SupportedVersions.findFirstDisabledInstance(this);
        	Adapter tempAdapter; 
        	
        	if (getAdapterNumber() == iLowestInstance)
        	{
        		tempAdapter = this;
        	                        
        		Vector adapterVector = m_Host.getRealAdapterList();
        	                        
        		for (int i = 0; i < adapterVector.size (); i++) 
        		{
        			Adapter adapterNumber = (Adapter)adapterVector.elementAt (i);
            
        			if (adapterNumber.getAdapterNumber() == (iLowestInstance + 1))
        			{
        				tempAdapter = adapterNumber;
            	
        				break;
        			}
            
        		}
        	}
        	else
        		tempAdapter = this;
            
            String tempVersion = tempAdapter.getBIOSVersion();

            if (((tempVersion != null) && (tempVersion.equalsIgnoreCase(HBAConstants.getString("invalid_bios_fcode_version")) == true)) ||
                ((tempVersion != null) && (tempVersion.equalsIgnoreCase(HBAConstants.getString("invalid_bios_fcode_version_double")) == true)))
                m_BIOSVersion = HBAConstants.getString("n_a");
            else
                m_BIOSVersion = tempAdapter.getBIOSVersion();
        }
    }

	@Override
	public boolean isFCAAdapter() {
		return false;
	}

	/**
	 * The formatted WWPN serves as this adapter's unique key.
	 */
	@Override
	public String getUniqueID() {
		return getPortName();
	}
	
	public List<HyperVFCReportModel> getVfcList() {
		return vfcList;
	}

	public void setVfcList(List<HyperVFCReportModel> vfcList) {
		this.vfcList = vfcList;
	}
	
	/**
	 * Creates the list on first use, then appends. Duplicates are kept.
	 */
	public void addVFC(HyperVFCReportModel model){
		if(vfcList==null)
			vfcList=new ArrayList<HyperVFCReportModel>();
		vfcList.add(model);
	}
}
