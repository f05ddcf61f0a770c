/*
 * Models one managed server on the client side of a GWT application: it holds the host's OS and
 * agent details, a live list of adapter objects and many listener registries, and it turns agent
 * replies into Adapter, Device, LUN and SSD objects. Four adapter-list callbacks (FC, FCA, iSCSI,
 * Ethernet) walk the reply's linked lists, add adapters to the host and issue follow-up RPCs such
 * as NVRAM, VPD and flash-sequence reads. They then report success or failure to MainEntryPoint
 * and ConnectionManager, and disconnect the host when the checked protocol flags are all clear.
 * Lighter callbacks do a smaller walk for a HostGroupManager and signal it through
 * fireRPCCompletion, while per-host counters gathered during the walks are pushed to
 * UpdateHostInfo listeners. The callbacks act on m_Host, which starts as this object but can be
 * repointed by the FCA walk to another Host from ConnectionManager.
 */
package com.rennemex.qms.hba.gwt.client;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.iscsi.host.FullHost;
import com.rennemex.qms.hba.gwt.client.iscsi.host.RpcDataTranforms;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.model.Target;
import com.rennemex.qms.hba.gwt.client.iscsi.model.WWUniqueLunNumber;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PortParameters;
import com.rennemex.qms.hba.gwt.client.rpc.fc.AdapterEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fc.AdapterList;
import com.rennemex.qms.hba.gwt.client.rpc.fc.DeviceEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fc.LUNEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fc.NVRAMRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RawAdapterRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RawVPDReply;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Security;
import com.rennemex.qms.hba.gwt.client.rpc.fca.HostInfo;
import com.rennemex.qms.hba.gwt.client.rpc.fca.LunEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.SsdDriveEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.AdapterEntryV4;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.AdapterListV4;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.DeviceEntryV3;
import com.rennemex.qms.hba.gwt.client.ui.HostStatusPopUpPanel;
import com.rennemex.qms.hba.gwt.client.ui.StatusListener;
import com.rennemex.qms.hba.gwt.client.ui.UpdateAlias;
import com.rennemex.qms.hba.gwt.client.ui.UpdateFeatures;
import com.rennemex.qms.hba.gwt.client.ui.UpdateLUN;
import com.rennemex.qms.hba.gwt.client.ui.UpdateProtocolAdded;
import com.rennemex.qms.hba.gwt.client.ui.UpdateProtocolRemoved;
import com.rennemex.qms.hba.gwt.client.ui.wizard.HostGroupManager;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Equality and hashing use only the host name, so two Host objects for the same name are
 * interchangeable in collections and in Vector.remove. Fields marked transient (listener
 * registries, security contexts, callbacks, sequence numbers) are left out of serialization, while
 * names, versions, flags, counters and the adapter list are serialized.
 */
public class Host implements StatusElement, Serializable {

    /**
     * Version tag for Java serialization; changing it makes instances serialized under the old
     * value fail to deserialize.
     */
    static final long serialVersionUID = 1148094938962700000L;
    String m_hostIpAddress = null;
    String m_hostNameString = null;
    String m_rawHostNameString = null;
    /**
     * Live list of adapters of any protocol (FibreAdapter, FCAAdapter, iSCSIAdapter,
     * EthernetAdapter); only the three-argument constructor creates it, so a host made with the
     * no-argument constructor starts with a null list.
     */
    Vector m_adapterList = null;
    transient Vector m_configListeners = null;
    transient Vector m_currentListeners = null;
    /**
     * Listeners reached by fireiiDMAChange; both constructors create this Vector.
     */
    transient Vector m_iiDMAListeners = null;
    String m_OS_Type = null;
    String m_OS_Version = null;
    String m_RealHostName = null;
    String m_FC_Agent_Version = null;
    String m_iSCSI_Agent_Version = null;
    String m_Eth_Agent_Version = null;
    String m_FCA_Agent_Version = null;
    String m_FCA_Connection_Agent_version = null;

    boolean m_bQLDirectPresent = false;

    /**
     * Value returned by getStatus for StatusElement; it starts at 2, has no setter here, and as a
     * transient field it is not carried through serialization.
     */
    transient int m_iStatus = 2;

    /**
     * Cached registry of adapter subsystem IDs, fetched lazily from AdapterSubSystemIDs.instance()
     * on first use by supportsSelectableReset or hasBootDevice.
     */
    private transient AdapterSubSystemIDs m_AdapterSubSystemIDs;

    boolean m_bViewByPortName = false;
    String m_QLdirectVersionString = null;

    private boolean m_HasNewManagedLuns = false;

    boolean m_Ping = false;
    boolean m_StorageCPresent = false;

    boolean m_bVISupported = false;
    boolean m_bVISupportedKnown = false;
    boolean m_bIsLocalHost = false;
    boolean m_bIsRunning = false;

    boolean isFCAgentUpdateInProgress = false;
    boolean isNICAgentUpdateInProgress = false;

    /**
     * Listener registries; the register methods skip a listener already present (Vector.contains,
     * so equals decides), and the register and deregister methods check the registry for null
     * first, which matters because transient fields are not carried through Java serialization.
     */
    transient Vector featureClients = new Vector();
    transient Vector featureAliasClients = new Vector();
    transient Vector featurePortAliasClients = new Vector();
    transient Vector featureLunClients = new Vector();
    transient Vector adapterProtoClients = new Vector();

    /**
     * Security contexts for the FC and Ethernet agent services, kept only in memory.
     */
    transient Security m_Security = null;
    transient com.rennemex.qms.hba.gwt.client.rpc.ethernet.Security m_EthernetSecurity = null;
    transient boolean m_SaveContext = true;
    /**
     * Client-side iSCSI model rebuilt from scratch on every non-null iSCSI adapter-list reply; the
     * iSCSIAdapter objects are linked to the HBA objects it holds.
     */
    private transient FullHost m_iSCSIFullHost = null;
    /**
     * Host the callbacks treat as their target: both constructors point it at this object, but
     * buildHost and the FCA callback reassign it to a Host found in or added to ConnectionManager,
     * after which disconnectHost and later callbacks act on that other host.
     */
    transient Host m_Host = null;

    /**
     * Last sequence numbers per agent protocol, stored and returned as plain values.
     */
    transient long m_lFCSequence = 0;
    transient long m_liSCSISequence = 0;
    transient long m_lEthSequence = 0;
    transient long m_lFCASequence = 0;

    /**
     * Only the three-argument constructor creates this Vector; addStatusListener,
     * removeStatusListener and fireStatusChange all need it non-null.
     */
    transient Vector m_statusListeners = null;
    boolean isFCAgentStarted = false;
    boolean isNICAgentStarted = false;
    boolean isiSCIAgentStarted = false;
    /**
     * Protocol flags set by a successful adapter walk and cleared on failure or by
     * fireProtocolDisconnect; the failure paths read them to decide whether any protocol still
     * reaches the host before calling disconnectHost.
     */
    boolean bHasFC = false;
    boolean bHasiSCSI = false;
    boolean bHasNIC = false;
    boolean bHasFCA = false;
    /**
     * Written only through setHostAliveStatus and read by isHostAlive; starts true.
     */
    boolean bHostAlive = true;

    // OS types
    public static final int HOST_WIN2K3 = 1;
    public static final int HOST_WIN2K8 = 2;
    public static final int HOST_WIN2K8R2 = 3;
    public static final int HOST_LINUX = 4;
    public static final int HOST_SOLARIS_I386 = 5;
    public static final int HOST_SOLARIS_SPARC = 6;

    // Hypervisor types
    public static final int HOST_VMVARE = 1;
    public static final int HOST_XEN = 2;
    public static final int HOST_HYPERV = 3;
    public static final int HOST_KVM = 4;

    /**
     * Hypervisor code compared by isXENHost, isESXHost, isHYPERVHost and isKVMHost against
     * HOST_VMVARE through HOST_KVM; 0 matches none of them. The OS-type constants reuse the values
     * 1 to 4, so a value only has meaning against the set its field is checked with.
     */
    private Integer hostOSBareMetal = 0;
    private Integer hostOSVirtualMachine = 0;

    /**
     * Count of pending adapter requests: each FC adapter walked raises it, and the lightweight FC
     * callback's GetVPD replies lower it and call fireRPCCompletion when it reaches zero. As a
     * boxed Integer, ++ and -- replace the object each time.
     */
    public Integer iVPDCount = new Integer(0);

    /**
     * Host-wide counters fed by the increment methods during the walks; adapterCount counts
     * distinct serial numbers through adapterHash, while the function and target counters count
     * calls.
     */
    private Integer adapterCount = 0;
    private Integer physicalPortCount = 0;
    private Integer nicFunctionCount = 0;
    private Integer fcFunctionCount = 0;
    private Integer fcaFunctionCount = 0;
    private Integer fcoeFunctionCount = 0;
    private Integer fcTargetCount = 0;
    private Integer fcaTargetCount = 0;
    private Integer vportCount = 0;
    private Integer iscsiFunctionCount = 0;
    private Integer iscsiTargetCount = 0;
    transient Vector<UpdateHostInfo> adapterInfoClients = new Vector<UpdateHostInfo>();

    /**
     * Used as a set of serial numbers already counted by incrementAdapterCount; key and value are
     * the same string.
     */
    Map<String, String> adapterHash = new HashMap<String, String>();
    /**
     * Serials already credited with two physical ports by incrementPhyPortCountP3P.
     */
    Map<String, Integer> phyPortCount = new HashMap<String, Integer>();
    /**
     * Keys are the serial number with the real port number appended as text, so each serial and
     * port pair is counted once by incrementPhyPortCount.
     */
    Map<String, Integer> phyPortCountByRealPort = new HashMap<String, Integer>();
    /**
     * MAC addresses of NIC partitions gathered from Ethernet adapters whose NPAR configuration is
     * present; sortAndDrawEthernetAdapters marks any Ethernet adapter whose MAC is a key here as a
     * NIC partition.
     */
    Map<String, String> nparMACAddresses = new HashMap<String, String>();

    /**
     * Flash listeners grouped by adapter serial; flashBusyClients holds the serials whose flash
     * update has started and not yet finished.
     */
    transient Map<String, List<UpdateFlash>> flashUpdateClients = new HashMap<String, List<UpdateFlash>>();
    transient Map<String, String> flashBusyClients = new HashMap<String, String>();
    transient List<PauseAlarm> pauseAlarmClients = new ArrayList<PauseAlarm>();
    transient List<UpdateTLV> tlvUpdateClients = new ArrayList<UpdateTLV>();
    transient List<UpdateProtocolRemoved> protoDisconnectListeners = new ArrayList<UpdateProtocolRemoved>();

    /**
     * Target of fireRPCCompletion in the lightweight FC, Ethernet and iSCSI callbacks;
     * registerHostGroupManager must run before any of them completes.
     */
    transient HostGroupManager groupManager;

    /**
     * Per-protocol busy flags, each paired with a poll counter; the is...RequestInProgess getters
     * count polls and clear the flag themselves after EVENT_TIME_OUT_COUNT polls without a new set
     * call.
     */
    private boolean m_FCRequestInProgess = false;
    private int m_FCEventRequestCount = 0;
    private boolean m_EthernetRequestInProgess = false;
    private int m_EthernetEventRequestCount = 0;
    private boolean m_iSCSIRequestInProgess = false;
    private int m_ISCSIEventRequestCount = 0;
    private boolean m_FCARequestInProgess = false;
    private int m_FCAEventRequestCount = 0;
    /**
     * Poll limit for the busy flags: after a set call resets the counter to 0, the next ten polls
     * return the flag as set and the eleventh clears it and returns false.
     */
    public static final int EVENT_TIME_OUT_COUNT = 10;

    /**
     * Connection details for FCA hosts: the serial of the adapter used to connect, the host
     * holding it, whether this host is that connection host, its group, and the client address
     * recorded by buildHost and buildNextHost.
     */
    String connectionHostSerial = null;
    Host connectionAdapterHost = null;
    boolean connectionHost = false;
    int connectionGroup = -1;
    boolean refreshFCAHost = false;
    String m_connectionClientIP = null;

    /**
     * Agent architecture codes compared against the AGENT_TYPE constants; -1 means none has been
     * set, and then both the 32-bit and 64-bit checks answer false.
     */
    private int ethAgentArchType = -1;
    private int fcAgentArchType = -1;

    private final int AGENT_TYPE_DEFAULT = 0;
    private final int AGENT_TYPE_x86 = 1;
    private final int AGENT_TYPE_X64 = 2;

    /**
     * I/O statistics copied as a block from the agent's HostInfo by setHostStatistics; none of
     * them is computed here.
     */
    private int m_readDiffTime = 0;
    private int m_writeDiffTime = 0;
    private int m_readIOCount = 0;
    private int m_readBytesCount = 0;
    private int m_writeIOCount = 0;
    private int m_writeBytesCount = 0;

    private int m_avgReadIOsPerSec = 0;
    private int m_minReadIOSizeBytes = 0;
    private int m_maxReadIOSizeBytes = 0;
    private int m_avgReadIOSizeBytes = 0;
    private int m_avgReadBndwthBytes = 0;
    private int m_readIODelaySumOvrfl = 0;
    private int m_minReadIOLtncy = 0;
    private int m_maxReadIOLtncy = 0;
    private int m_avgReadIOLtncy = 0;
    private int m_curReadIOOutstd = 0;

    private int m_avgWriteIOsPerSec = 0;
    private int m_minWriteIOSizeBytes = 0;
    private int m_maxWriteIOSizeBytes = 0;
    private int m_avgWriteIOSizeBytes = 0;
    private int m_avgWriteBndwthBytes = 0;
    private int m_writeIODelaySumOvrfl = 0;
    private int m_minWriteIOLtncy = 0;
    private int m_maxWriteIOLtncy = 0;
    private int m_avgWriteIOLtncy = 0;
    private int m_curWriteIOOutstd = 0;

    /**
     * Sets only the self reference and the iiDMA listener list; the adapter list and status
     * listener list stay null, unlike with the three-argument constructor.
     */
    public Host() {
        m_Host = this;
        m_iiDMAListeners = new Vector();
    }

    /**
     * Each string goes through GeneralUtils.stripChars before it is stored, and the adapter and
     * status listener lists are created here.
     */
    public Host(String hostNameString, String hostType, String hostVer) {
        this.m_hostNameString = GeneralUtils.stripChars(hostNameString);
        this.m_OS_Type = GeneralUtils.stripChars(hostType);
        this.m_OS_Version = GeneralUtils.stripChars(hostVer);
        this.m_adapterList = new Vector();

        m_Host = this;
        m_iiDMAListeners = new Vector();
        m_statusListeners = new Vector();
    }

    public void addStatusListener(StatusListener listener) {
        m_statusListeners.addElement(listener);
    }

    public void removeStatusListener(StatusListener listener) {
        m_statusListeners.removeElement(listener);
    }

    /**
     * Notifies over an array copy of the listeners, so a listener that adds or removes listeners
     * inside statusChanged does not change who is notified in this round.
     */
    public void fireStatusChange(Adapter adapter) {
        Object[] listeners = m_statusListeners.toArray();

        // Loop through the listeners and notify them.

        for (int i = 0; i < listeners.length; i++) {
            ((StatusListener) listeners[i]).statusChanged(adapter);
        }
    }

    /**
     * Both alias registries share this pattern: a null registry is ignored and a listener already
     * present is not added twice.
     */
    public void registerAliasFeatures(UpdateAlias update) {
        // add object to the collection
        if (featureAliasClients != null) {
            if (!featureAliasClients.contains(update)) {
                featureAliasClients.add(update);
            }
        }
    }

    public void registerPortAliasFeatures(UpdateAlias update) {
        // add object to the collection
        if (featurePortAliasClients != null) {
            if (!featurePortAliasClients.contains(update)) {
                featurePortAliasClients.add(update);
            }
        }
    }

    /**
     * Deregistering a listener that is not registered does nothing.
     */
    public void deregisterAliasFeatures(UpdateAlias update) {
        if (featureAliasClients != null) {
            if (featureAliasClients.contains(update)) {
                featureAliasClients.remove(update);
            }
        }
    }

    public void deregisterPortAliasFeatures(UpdateAlias update) {
        if (featurePortAliasClients != null) {
            if (featurePortAliasClients.contains(update)) {
                featurePortAliasClients.remove(update);
            }
        }
    }

    public void registerLunFeatures(UpdateLUN update) {
        if (featureLunClients != null) {
            if (!featureLunClients.contains(update)) {
                featureLunClients.add(update);

            }
        }

    }

    public void deregisterLunFeatures(UpdateLUN update) {

        if (featureLunClients != null) {
            if (featureLunClients.contains(update)) {
                featureLunClients.remove(update);
            }
        }
    }

    public void registerFeatures(UpdateFeatures update) {
        if (featureClients != null) {
            if (!featureClients.contains(update)) {
                featureClients.add(update);
            }
        }
    }

    public void deregisterFeatures(UpdateFeatures update) {
        if (featureClients != null) {
            if (featureClients.contains(update)) {
                featureClients.remove(update);
            }
        }
    }

    /**
     * Every feature client receives the adapter number with no filtering by adapter; clients are
     * read by index from the live Vector.
     */
    public void fireFeatureChange(int iAdapter) {

        for (int i = 0; i < featureClients.size(); i++) {
            ((UpdateFeatures) featureClients.elementAt(i)).getUpdateFeature(iAdapter);
        }
    }

    /**
     * Only LUN clients whose adapter number, target ID and LUN all match are told; for example a
     * change for (1, 3, 0) reaches a client on adapter 1, target 3, LUN 0 but not one on LUN 1.
     */
    public void fireLunPersistentNameChange(int iAdapter, int iTarget, int iLUN) {

        for (int i = 0; i < featureLunClients.size(); i++) {
            UpdateLUN updateLUN = (UpdateLUN) featureLunClients.elementAt(i);
            if ((updateLUN.getAdapterNumber() == iAdapter) && (updateLUN.getTargetID() == iTarget) && (updateLUN.getLun() == iLUN)) {
                updateLUN.updatePersistentNames(iAdapter, iTarget, iLUN);
            }
        }
    }

    public void registerAdapterProtoUpdate(UpdateProtocolAdded update) {
        // add object to the collection
        if (adapterProtoClients != null) {
            if (!adapterProtoClients.contains(update)) {
                adapterProtoClients.add(update);
            }
        }
    }

    public void deregisterAdapterProtocolUpdate(UpdateProtocolAdded update) {
        if (adapterProtoClients != null) {
            if (adapterProtoClients.contains(update)) {
                adapterProtoClients.remove(update);
            }
        }
    }

    /**
     * Hands the same port array to every registered protocol client; the sort-and-draw passes call
     * this once per drawn adapter group.
     */
    public void fireAdapterProtocolUpdate(Adapter[] adapters) {

        for (int i = 0; i < adapterProtoClients.size(); i++) {
            UpdateProtocolAdded updateProto = (UpdateProtocolAdded) adapterProtoClients.elementAt(i);
            updateProto.updateProtocol(adapters);
        }
    }

    /**
     * Only alias clients on the given adapter number are updated; port alias clients live in their
     * own registry and are reached only through firePortAliasChange.
     */
    public void fireAliasChange(int iAdapter) {

        for (int i = 0; i < featureAliasClients.size(); i++) {
            if (((UpdateAlias) featureAliasClients.elementAt(i)).getAdapterNumber() == iAdapter) {
                ((UpdateAlias) featureAliasClients.elementAt(i)).updateAlias(iAdapter);
            }
        }

    }

    public void firePortAliasChange(int iAdapter) {

        for (int i = 0; i < featurePortAliasClients.size(); i++) {
            if (((UpdateAlias) featurePortAliasClients.elementAt(i)).getAdapterNumber() == iAdapter) {
                ((UpdateAlias) featurePortAliasClients.elementAt(i)).updateAlias(iAdapter);
            }
        }

    }

    /**
     * The sequence getters and setters only store and return the values; nothing in this class
     * compares them.
     */
    public long getFCSequence() {
        return m_lFCSequence;
    }

    public long getiSCSISequence() {
        return m_liSCSISequence;
    }

    public long getEthSequence() {
        return m_lEthSequence;
    }

    public long getFCASequence() {
        return m_lFCASequence;
    }

    public void setFCSequence(long lNewSequence) {
        m_lFCSequence = lNewSequence;
    }

    public void setiSCSISequence(long lNewSequence) {
        m_liSCSISequence = lNewSequence;
    }

    public void setEthSequence(long lNewSequence) {
        m_lEthSequence = lNewSequence;
    }

    public void setFCASequence(long lNewSequence) {
        m_lFCASequence = lNewSequence;
    }

    public boolean isLocalHost() {
        return m_bIsLocalHost;
    }

    /**
     * Returns true as soon as one FibreAdapter reports it is not bound by WWN; other adapter types
     * are ignored, and a host with no FC adapters returns false.
     */
    public boolean isBindByPortIDInHost() {
        Vector adapterList = getRealAdapterList();
        boolean bBindPID = false;
        for (int i = 0; i < adapterList.size(); i++) {
            Adapter adapter = (Adapter) adapterList.elementAt(i);
            if (adapter instanceof FibreAdapter) {
                FibreAdapter fAdapter = (FibreAdapter) adapter;
                if (!fAdapter.isBindWWN()) {
                    bBindPID = true;
                    break;
                }
            }
        }
        return bBindPID;
    }

    public boolean isPing() {
        return m_Ping;
    }

    public boolean isStorageCPresent() {
        return m_StorageCPresent;
    }

    public void setPing(boolean bPing) {
        m_Ping = bPing;
    }

    /**
     * Agent versions pass through GeneralUtils.stripChars like the host name and OS strings.
     */
    public void setFCAgentVersion(final String newAgentVersion) {
        m_FC_Agent_Version = GeneralUtils.stripChars(newAgentVersion);
    }

    public void setiSCSIAgentVersion(final String newAgentVersion) {
        m_iSCSI_Agent_Version = GeneralUtils.stripChars(newAgentVersion);
    }

    public void setEthAgentVersion(final String newAgentVersion) {
        m_Eth_Agent_Version = GeneralUtils.stripChars(newAgentVersion);
    }

    public void setFCAAgentVersion(final String newAgentVersion) {
        m_FCA_Agent_Version = GeneralUtils.stripChars(newAgentVersion);
    }

    /**
     * getSecurityContext
     *
     * @return Security
     */
    public Security getSecurityContext() {
        return m_Security;
    }

    /**
     * setEthernetSecurityContext
     *
     * @param security com.rennemex.qms.hba.gwt.client.rpc.ethernet.Security
     */
    public void setEthernetSecurityContext(com.rennemex.qms.hba.gwt.client.rpc.ethernet.Security security) {
        m_EthernetSecurity = security;
    }

    /**
     * getEthernetSecurityContext
     *
     * @return com.rennemex.qms.hba.gwt.client.rpc.ethernet.Security
     */
    public com.rennemex.qms.hba.gwt.client.rpc.ethernet.Security getEthernetSecurityContext() {
        return m_EthernetSecurity;
    }

    /**
     * setSecurityContext
     *
     * @param security Security
     */
    public void setSecurityContext(Security security) {
        m_Security = security;
    }

    /**
     * getSaveContext
     *
     * @return boolean
     */
    public boolean getSaveContext() {
        return m_SaveContext;
    }

    /**
     * setSaveContext
     *
     * @param saveContext boolean
     */
    public void setSaveContext(boolean saveContext) {
        m_SaveContext = saveContext;
    }

    /**
     * getStatus
     *
     * @return int
     */
    @Override
    public int getStatus() {
        return m_iStatus;
    }

    /**
     * Two hosts are equal when their host names match exactly (case-sensitive String.equals);
     * getHostName() must be non-null on this object or the call throws NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj instanceof Host) {
            return this.getHostName().equals(((Host) obj).getHostName());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int hash = 1;
        // Consistent with equals because only the host name is hashed: a name whose hashCode is h
        // gives 1 * 31 + h, that is 31 + h, wrapping like any int sum.
        hash = hash * 31 + this.getHostName().hashCode();
        return hash;
    }

    /**
     * isRunning
     *
     * @return boolean
     */
    public boolean isRunning() {
        return m_bIsRunning;
    }

    /**
     * isIA64Host
     *
     * @return boolean
     */
    public boolean isIA64Host() {
        // The OS-type checks are substring tests on getOSType() against strings from HBAConstants,
        // so they need a non-null OS type and are case-sensitive except where both a lower and an
        // upper variant are tried.
        if ((this.getOSType().indexOf(HBAConstants.getString("IA64_lower")) != -1)
                || (this.getOSType().indexOf(HBAConstants.getString("IA64_upper")) != -1)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * isx64Host
     *
     * @return boolean
     */
    public boolean isx64Host() {
        // Matches any of six markers: two keyed x64 strings, the literals "64 bit" and "64-bit",
        // and two keyed AMD64 strings.
        if ((this.getOSType().indexOf(HBAConstants.getString("x64_lower")) != -1)
                || (this.getOSType().indexOf(HBAConstants.getString("x64_upper")) != -1)
                || (this.getOSType().indexOf("64 bit") != -1)
                || (this.getOSType().indexOf("64-bit") != -1)
                || (this.getOSType().indexOf(HBAConstants.getString("AMD64_lower")) != -1)
                || (this.getOSType().indexOf(HBAConstants.getString("AMD64_upper")) != -1)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * isLinuxHost
     *
     * @return boolean
     */
    public boolean isLinuxHost() {
        if (this.getOSType().indexOf(HBAConstants.getString("Linux_Name")) != -1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * isXENHost
     *
     * @return boolean
     */
    public boolean isXENHost() {
        // The hypervisor checks compare hostOSVirtualMachine, unboxed by getHostOSVirtualMachine,
        // against the HOST_ hypervisor constants.
        return (HOST_XEN == getHostOSVirtualMachine());
    }

    /**
     * isESXHost
     *
     * @return boolean
     */
    public boolean isESXHost() {
        return (HOST_VMVARE == getHostOSVirtualMachine());
    }

    /**
     * isHYPERVHost
     *
     * @return boolean
     */
    public boolean isHYPERVHost() {
        return (HOST_HYPERV == getHostOSVirtualMachine());
    }

    /**
     * isKVMHost
     *
     * @return boolean
     */
    public boolean isKVMHost() {
        return (HOST_KVM == getHostOSVirtualMachine());
    }

    /**
     * The subsystem ID decides whether the adapter counts as FCoE for the Windows driver-version
     * check; SupportedAgentVersions.checkResetVersion(this) then decides the result.
     */
    public boolean supportsSelectableReset(Adapter adapter) {
        boolean supportsSelectableReset = false;
        boolean bFCOE = false;
        // Lazy fetch of the shared registry; later calls reuse the cached reference.
        if (m_AdapterSubSystemIDs == null) {
            m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
        }
        // A null lookup leaves bFCOE false, so an adapter with unknown subsystem IDs is checked as
        // non-FCoE.
        AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
        if (adapterSubSystemID != null) {
            bFCOE = adapterSubSystemID.isSchultzFcOEHBA() || adapterSubSystemID.isP3PFcOEHBA() || adapterSubSystemID.is16GCNAOnlyHBA();
        }

        if (SupportedVersions.isWindowsSelectiveResetDriverVersion(isWindowsHost(), bFCOE, adapter.getDeviceDriverVersion())) {
            if (SupportedAgentVersions.checkResetVersion(this)) {
                supportsSelectableReset = true;
            }
        } else if (SupportedAgentVersions.checkResetVersion(this)) {
            supportsSelectableReset = true;
        }
        return supportsSelectableReset;
    }

    /*
     * This is a predicate function which determines
     * whether the input adapter has a boot device or not
     * @param adapter to find whether it has a boot device
     * @return true, if the adapter has a boot device
     *         false, if the adapter does not have a boot device
     */
    public boolean hasiSCSIBootDevice(Adapter adapter) {
        // Matches by serial number, ignoring case, across every iSCSI adapter on the host, so any
        // port of the same card can supply the boot flags; the matching adapter must have an HBA
        // with boot and super-HBA info.
        boolean bBootDevice = false;

        Vector adapters = getRealAdapterList();
        for (int i = 0; i < adapters.size(); i++) {
            Adapter checkAdapter = (Adapter) adapters.elementAt(i);

            if (checkAdapter instanceof iSCSIAdapter) {
                if (adapter.getSerialNumber().equalsIgnoreCase(checkAdapter.getSerialNumber())) {
                    if (((iSCSIAdapter) checkAdapter).getHBA().getBootInfo().getResetProtectBootCodeRequired() || ((iSCSIAdapter) checkAdapter).getHBA().getSuperHBA().getResetProtectBiosRequired()) {
                        bBootDevice = true;
                        break;
                    }
                }
            }
        }

        return bBootDevice;
    }

    /*
     * This is a predicate function which determines
     * whether the input adapter has a boot device or not
     * @param adapter to find whether it has a boot device
     * @param bPersist passed on to the device boot check
     *
     * @return true, if the adapter has a boot device
     *         false, if the adapter does not have a boot device
     */
    public boolean hasFCBootDevice(Adapter adapter, boolean bPersist) {
        // Any FC port sharing the adapter's serial (ignoring case) counts: one with a positive
        // maximum of active storage VFs is enough, otherwise each of its devices is asked
        // isBootDevice(bPersist).
        boolean bBootDevice = false;

        Vector adapters = getRealAdapterList();
        for (int i = 0; i < adapters.size(); i++) {
            Adapter checkAdapter = (Adapter) adapters.elementAt(i);
            if (checkAdapter instanceof FibreAdapter) {
                if (adapter.getSerialNumber().equalsIgnoreCase(checkAdapter.getSerialNumber())) {
                    if (((FibreAdapter) checkAdapter).getMaxStorageActVF() > 0) {
                        bBootDevice = true;
                        break;
                    }
                    Vector devices = checkAdapter.getRealDeviceList();
                    for (int j = 0; j < devices.size(); j++) {
                        Device device = (Device) devices.elementAt(j);
                        // This break leaves only the device loop; the outer loop goes on to later
                        // ports, but bBootDevice stays true once set.
                        if (device.isBootDevice(bPersist)) {
                            bBootDevice = true;
                            break;
                        }
                    }
                }
            }
        }

        return bBootDevice;
    }

    public boolean hasBootDevice(Adapter adapter) {
        // Checks run in a fixed order and stop at the first hit: adapters whose subsystem entry
        // answers is16GCNAOnlyHBA or isHelgaFCoEHBA count without looking at devices, isP3PFcOEHBA
        // counts only on a Windows host, and then FC devices (non-persistent check), Ethernet
        // boot-from-SAN flags and iSCSI boot flags are tried.
        boolean bBootDevice = false;

        if (m_AdapterSubSystemIDs == null) {
            m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
        }
        AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
        if (adapterSubSystemID != null && (adapterSubSystemID.is16GCNAOnlyHBA() || adapterSubSystemID.isHelgaFCoEHBA())) {
            bBootDevice = true;
        } else if (adapterSubSystemID != null && isWindowsHost() && (adapterSubSystemID.isP3PFcOEHBA())) {
            bBootDevice = true;
        } else if (hasFCBootDevice(adapter, false)) {
            bBootDevice = true;
        } else if (hasEthernetBootDevice(adapter)) {
            bBootDevice = true;
        } else if (hasiSCSIBootDevice(adapter)) {
            bBootDevice = true;
        }
        return bBootDevice;

    }

    /**
     * Looks for an Ethernet adapter with the same serial (ignoring case) whose boot-from-SAN flag
     * was set from the agent's iState during the Ethernet walk.
     */
    public boolean hasEthernetBootDevice(Adapter adapter) {
        boolean bBootDevice = false;

        Vector adapters = getRealAdapterList();
        for (int i = 0; i < adapters.size(); i++) {
            Adapter checkAdapter = (Adapter) adapters.elementAt(i);
            if (checkAdapter instanceof EthernetAdapter) {
                if (adapter.getSerialNumber().equalsIgnoreCase(checkAdapter.getSerialNumber())) {
                    if (((EthernetAdapter) checkAdapter).isBFSConfig() == true) {
                        bBootDevice = true;
                        break;
                    }
                }
            }
        }

        return bBootDevice;
    }

    /**
     * The four protocol checks test adapter classes in a fresh copy from getAdapterList and stop
     * at the first match; a host with no adapters gives false for each.
     */
    public boolean hasFCProtocolPreset() {
        boolean bFCFound = false;
        for (int i = 0; i < this.getAdapterList().length; i++) {
            Adapter adapter = this.getAdapterList()[i];
            if (adapter instanceof FibreAdapter) {
                bFCFound = true;
                break;
            }
        }
        return bFCFound;
    }

    public boolean hasFCAProtocolPreset() {
        boolean bFCAFound = false;
        for (int i = 0; i < this.getAdapterList().length; i++) {
            Adapter adapter = this.getAdapterList()[i];
            if (adapter instanceof FCAAdapter) {
                bFCAFound = true;
                break;
            }
        }
        return bFCAFound;
    }

    public boolean hasiSCSIProtocolPreset() {
        boolean biSCSIFound = false;
        for (int i = 0; i < this.getAdapterList().length; i++) {
            Adapter adapter = this.getAdapterList()[i];
            if (adapter instanceof iSCSIAdapter) {
                biSCSIFound = true;
                break;
            }
        }
        return biSCSIFound;
    }

    public boolean hasEthProtocolPreset() {
        boolean bEthFound = false;
        for (int i = 0; i < this.getAdapterList().length; i++) {
            Adapter adapter = this.getAdapterList()[i];
            if (adapter instanceof EthernetAdapter) {
                bEthFound = true;
                break;
            }
        }
        return bEthFound;
    }

    // True for Linux hosts whose kernel version is not 2.4
    public boolean isLinux26Host() {
        // Only reached for Linux OS types, where getOSVersion() must be non-null; any version
        // string not starting with the Linux_Kernel_24 prefix counts, recognised or not.
        if ((this.getOSType().indexOf(HBAConstants.getString("Linux_Name")) != -1)) {
            if (this.getOSVersion().startsWith(HBAConstants.getString("Linux_Kernel_24"))) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * True only when the OS version starts with the string under Linux_Kernel_2632; a Linux OS
     * type is required first.
     */
    public boolean isLinux2632Host() {
        if ((this.getOSType().indexOf(HBAConstants.getString("Linux_Name")) != -1)) {
            if (this.getOSVersion().startsWith(HBAConstants.getString("Linux_Kernel_2632"))) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Needs both the Linux_Name key and the Linux_RH_Name key in the OS type.
     */
    public boolean isLinuxRHHost() {
        if ((this.getOSType().indexOf(HBAConstants.getString("Linux_Name")) != -1)
                && (this.getOSType().indexOf(HBAConstants.getString("Linux_RH_Name")) != -1)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks only the XenServer_Name key, with no Linux test, and is separate from isXENHost,
     * which reads the hypervisor code instead.
     */
    public boolean isLinuxCitrixHost() {
        if (this.getOSType().indexOf(HBAConstants.getString("XenServer_Name")) != -1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Needs the Linux key and the literal "x86_64" in the OS type; the keyed x64 strings used by
     * isx64Host are not consulted.
     */
    public boolean isLinux64BitHost() {
        if ((this.getOSType().indexOf(HBAConstants.getString("Linux_Name")) != -1)) {
            if (this.getOSType().indexOf("x86_64") != -1) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Either the Windows_Name or the Microsoft_Name key in the OS type marks a Windows host; the
     * version checks below add a year or release substring on top.
     */
    public boolean isWindowsHost() {
        if ((this.getOSType().indexOf(HBAConstants.getString("Windows_Name")) != -1)
                || (this.getOSType().indexOf(HBAConstants.getString("Microsoft_Name")) != -1)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same Windows test with "2003" also required in the OS type.
     */
    public boolean isWindows2003Host() {
        if (((this.getOSType().indexOf(HBAConstants.getString("Windows_Name")) != -1) || (this.getOSType().indexOf(HBAConstants.getString("Microsoft_Name")) != -1))
                && (this.getOSType().indexOf("2003") != -1)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Needs "2012" anywhere in the OS type; isWindows8Host also accepts "Server 2012", so such a
     * type satisfies both.
     */
    public boolean isWindows2012Host() {
        if (((this.getOSType().indexOf(HBAConstants.getString("Windows_Name")) != -1) || (this.getOSType().indexOf(HBAConstants.getString("Microsoft_Name")) != -1))
                && (this.getOSType().indexOf("2012") != -1)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A plain substring test, so an OS type containing "2008 R2" passes here too.
     */
    public boolean isWindows2008Host() {
        if (((this.getOSType().indexOf(HBAConstants.getString("Windows_Name")) != -1) || (this.getOSType().indexOf(HBAConstants.getString("Microsoft_Name")) != -1))
                && (this.getOSType().indexOf("2008") != -1)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isNovellHost() {
        if ((this.getOSType().indexOf(HBAConstants.getString("Novell_Name")) != -1)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Needs the Linux key and the PPC key in the OS type.
     */
    public boolean isLinuxPPCHost() {
        if ((this.getOSType().indexOf(HBAConstants.getString("Linux_Name")) != -1)) {
            if (this.getOSType().indexOf(HBAConstants.getString("PPC")) != -1) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Either Mac OS X key matches; the two following methods test each key alone.
     */
    public boolean isMacOSXHost() {
        if ((this.getOSType().indexOf(HBAConstants.getString("Darwin_Power_Macintosh")) != -1)
                || (this.getOSType().indexOf(HBAConstants.getString("i386_Macintosh")) != -1)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isMacOSXPPCHost() {
        if ((this.getOSType().indexOf(HBAConstants.getString("Darwin_Power_Macintosh")) != -1)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isMacOSXIntelHost() {
        if ((this.getOSType().indexOf(HBAConstants.getString("i386_Macintosh")) != -1)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when either the SPARC or the x86 variant matches; both share the SunOS or Solaris name
     * test.
     */
    public boolean isSolarisHost() {
        if (isSolarisSparcHost() || isSolarisx86Host()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A SunOS or Solaris OS type containing neither "i86" nor "x86" is taken as SPARC; for example
     * "SunOS sparc" is SPARC while "SunOS i86pc" is not.
     */
    public boolean isSolarisSparcHost() {
        if ((this.getOSType().indexOf("SunOS") == -1) && (this.getOSType().indexOf("Solaris") == -1)) {
            return false;
        } else if ((this.getOSType().indexOf("i86") != -1) || (this.getOSType().indexOf("x86") != -1)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Mirror of isSolarisSparcHost: the same name test, with "i86" or "x86" making it x86.
     */
    public boolean isSolarisx86Host() {
        if ((this.getOSType().indexOf("SunOS") == -1) && (this.getOSType().indexOf("Solaris") == -1)) {
            return false;
        } else if ((this.getOSType().indexOf("i86") != -1) || (this.getOSType().indexOf("x86") != -1)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * getRealAdapterList
     *
     * @return Vector
     */
    public Vector getRealAdapterList() {
        // Returns the live Vector, so changes through it change the host; getAdapterList returns a
        // copy instead.
        return m_adapterList;
    }

    public void addiiDMAListener(iiDMAListener listener) {
        m_iiDMAListeners.addElement(listener);
    }

    public void removeiiDMAListener(iiDMAListener listener) {
        m_iiDMAListeners.removeElement(listener);
    }

    /**
     * Same array-copy notification as fireStatusChange, for iiDMA listeners.
     */
    public void fireiiDMAChange(int iAdapter, String NodeName, String PortName, int iLink) {
        Object[] listeners = m_iiDMAListeners.toArray();

        // Loop through the listeners and notify them.
        for (int i = 0; i < listeners.length; i++) {
            ((iiDMAListener) listeners[i]).iiDMAChanged(iAdapter, NodeName, PortName, iLink);
        }
    }

    /**
     * Copies the live Vector into a new array; reordering the array, as the sort-and-draw passes
     * do, leaves the host's list untouched, though the Adapter objects are shared.
     */
    public Adapter[] getAdapterList() {
        Adapter[] adapters = new Adapter[m_adapterList.size()];
        m_adapterList.copyInto(adapters);
        return adapters;
    }

    /**
     * Appends to the end of the live list, so the list keeps insertion order; the sorted views are
     * built from copies.
     */
    public void addAdapter(Adapter adapter) {
        boolean bFound = false;

        for (int i = 0; i < m_adapterList.size(); i++) {
        }

        if (!bFound) {
            m_adapterList.add(adapter);
        }
    }

    public String getHostName() {
        return m_hostNameString;
    }

    public String getRawHostName() {
        return m_rawHostNameString;
    }

    public String getIpAddress() {
        return m_hostIpAddress;
    }

    public void setIpAddress(final String ipAddress) {
        m_hostIpAddress = ipAddress;
    }

    public void setRawHostName(final String rawHostName) {
        m_rawHostNameString = GeneralUtils.stripChars(rawHostName);
    }

    /**
     * getOSType
     *
     * @return String
     */
    public String getOSType() {
        return m_OS_Type;
    }

    /**
     * setOSType
     *
     * @param newOS_Type String
     */
    public void setOSType(String newOS_Type) {
        m_OS_Type = GeneralUtils.stripChars(newOS_Type);
    }

    /**
     * getOSVersion
     *
     * @return String
     */
    public String getOSVersion() {
        return m_OS_Version;
    }

    public void setOSVersion(String newOS_Version) {
        m_OS_Version = GeneralUtils.stripChars(newOS_Version);
    }

    /**
     * getFCAgentVersion
     *
     * @return String
     */
    public String getFCAgentVersion() {
        return m_FC_Agent_Version;
    }

    /**
     * getiSCSIAgentVersion
     *
     * @return String
     */
    public String getiSCSIAgentVersion() {
        return m_iSCSI_Agent_Version;
    }

    /**
     * getEthAgentVersion
     *
     * @return a String.
     */
    public String getEthAgentVersion() {
        return m_Eth_Agent_Version;
    }

    public String getFCAAgentVersion() {
        return m_FCA_Agent_Version;
    }

    public String getQLdirectVersion() {
        return m_QLdirectVersionString;
    }

    /**
     * removeAdapter
     *
     * @param adapter Adapter
     * @return boolean
     */
    public boolean removeAdapter(Adapter adapter) {
        // Vector.remove(Object) drops the first element equal to the argument and reports whether
        // one was found.
        return m_adapterList.remove(adapter);
    }

    /**
     * removeAllAdapters
     *
     */
    public void removeAllAdapters() {
        m_adapterList.removeAllElements();
    }

    /**
     * isQLDirectPresent
     *
     * @return boolean
     */
    public boolean isQLDirectPresent() {
        return m_bQLDirectPresent;
    }

    /**
     * isViewByPortName
     *
     * @return boolean
     */
    public boolean isViewByPortName() {
        return m_bViewByPortName;
    }

    /**
     * acknowledgeAlarms
     */
    @Override
    public void acknowledgeAlarms() {
    }

    /**
     * newAlarmsExist
     *
     * @return boolean
     */
    @Override
    public boolean newAlarmsExist() {
        // Host keeps no alarms of its own, so this answers false and acknowledgeAlarms above does
        // nothing.
        return false;
    }

    /**
     * hasOldMiniportVersion.
     *
     * @return boolean
     */
    public boolean hasOldMiniportVersion() {
        // Answers false in every case.
        boolean bExists = false;
        return bExists;
    }

    /**
     * finalize
     *
     * @throws Throwable
     */
    @Override
    protected void finalize() throws Throwable {
        m_adapterList.removeAllElements();
        m_currentListeners.removeAllElements();
        m_configListeners.removeAllElements();
        m_configListeners = null;
        m_currentListeners = null;

        m_hostNameString = null;
        m_adapterList = null;
        m_OS_Type = null;
        m_OS_Version = null;
        m_FC_Agent_Version = null;
        m_iSCSI_Agent_Version = null;
        m_Eth_Agent_Version = null;
        m_QLdirectVersionString = null;

        super.finalize();
    }

    /**
     * hasNewManagedLUNs
     *
     * @return a boolean.
     */
    public boolean hasNewManagedLUNs() {
        return m_HasNewManagedLuns;
    }

    /**
     * setHasNewManagedLUNs
     *
     * @param has boolean.
     */
    public void setHasNewManagedLUNs(boolean has) {
        m_HasNewManagedLuns = has;
    }

    /**
     * getAdapterByNumber
     *
     * @param nNumber int.
     * @return a Adapter.
     */
    public Adapter getAdapterByNumber(int nNumber) {
        // Scans the live list in order and returns the first non-null adapter with that number;
        // null when none matches or the list is empty.
        Vector adapters = this.getRealAdapterList();
        for (int i = 0; i < adapters.size(); i++) {
            Adapter adapter = (Adapter) adapters.elementAt(i);
            if (adapter != null) {
                if (adapter.getAdapterNumber() == nNumber) {
                    return adapter;
                }
            }
        }
        return null;
    }

    /**
     * Shared no-op callback for MainEntryPoint.getService().warn calls; a failed warn only prints
     * its stack trace.
     */
    final transient AsyncCallback callBackTrace = new AsyncCallback() {
        public void onSuccess(final Object result) {

        }

        public void onFailure(final Throwable caught) {
            caught.printStackTrace();
        }
    };

    /**
     * Scratch field written by the FC buildAdapter, buildAdapterForRequest, buildNextAdapter and
     * the lightweight FC walk; only the value from the latest call is kept.
     */
    int iStatus = -1;

    /**
     * Copies one agent AdapterEntry into a FibreAdapter, turning the char-array fields into
     * Strings; the agent's status code goes through translateStatus before setStatus.
     */
    private FibreAdapter buildAdapter(Host host, AdapterEntry ae) {
        FibreAdapter adapter = new FibreAdapter(
                host,
                ae.acNodeName,
                ae.acPortName,
                ae.iHANDLE,
                ae.iAdapterNumber,
                ae.iPortNumber,
                ae.InterruptLevel,
                ae.iBusCount,
                ae.iDeviceCount,
                ae.iTarget,
                new String(ae.acHardwareType),
                new String(ae.acSerialnumber),
                new String(ae.acFirmwareVersion),
                new String(ae.acBIOSVersion),
                new String(ae.acDeviceDriverVersion),
                ae.acReserved,
                ae.iReserved,
                ae.iControl,
                ae.iBusMode,
                ae.acReserved);

        adapter.setHost(host);
        iStatus = adapter.translateStatus(ae.status.iStatus);
        adapter.setStatus(iStatus);
        return adapter;
    }

    /**
     * Chooses the device's target number: off Windows it keeps the agent's target, or the boot
     * target in the Solaris SPARC case, and on Windows it takes the caller's bound or unbound
     * running counter.
     */
    private Device buildDevice(Adapter adapter, DeviceEntry de, int iCurrentBindTargetID, int iCurrentTargetID) {
        Device device = new Device(
                de.iBus,
                de.iTarget,
                de.iLun,
                de.iLoopId,
                de.iType,
                new String(de.acVendorId),
                new String(de.acProductId),
                new String(de.acProductRevision),
                de.acPortId,
                de.acNodeName,
                de.acPortName,
                de.cMultipathControl,
                de.cNewMultipathControl,
                de.wFlags,
                de.lDeviceFlags,
                de.iReserved,
                de.wBaseLunNumber,
                de.acReserved);
        if (!isWindowsHost()) {
            // Solaris SPARC boot devices whose adapter reports a driver version that
            // isQLCDriverVersion rejects take their target from getBootDeviceTargetID; all other
            // non-Windows devices keep de.iTarget.
            if (isSolarisSparcHost() && device.isBootDevice(false) && adapter.getDeviceDriverVersion() != null
                    && !SupportedVersions.isQLCDriverVersion(true, adapter.getDeviceDriverVersion())) {
                device.setTargetID(device.getBootDeviceTargetID());
                device.setTarget(device.getBootDeviceTargetID());
            } else {
                device.setTargetID(de.iTarget);
                device.setTarget(de.iTarget);
            }
        } else {
            // Example: with the bind counter at 0 and the plain counter at 2, a bound device gets
            // target 0 and an unbound one target 2; the caller advances the counters afterwards.
            if (device.isBound()) {
                device.setTargetID(iCurrentBindTargetID);
                device.setTarget(iCurrentBindTargetID);
            } else {
                device.setTargetID(iCurrentTargetID);
                device.setTarget(iCurrentTargetID);
            }
        }

// Ok, now set the device to belong to this adapter
        device.setAdapter(adapter);
        return device;
    }

    /**
     * Builds a LUN from an FC LUNEntry; the vendor and product strings are stripped only for the
     * test below, and the LUN receives the raw strings.
     */
    private LUN buildLUN(LUNEntry le, int deType, Device device) {
        String vendorID = GeneralUtils.stripChars(new String(le.acVendorId));
        String productID = GeneralUtils.stripChars(new String(le.acProductId));
        if (productID != null && vendorID != null) {
            // For a Windows LUN whose vendor and product both read "Virtual", the first three
            // drive-letter slots are overwritten from acReserved in the agent's LUNEntry itself
            // before it is copied.
            if (isWindowsHost() && vendorID.equals("Virtual") && productID.equals("Virtual")) {
                le.acDriveLetterList[0] = le.acReserved[0];
                le.acDriveLetterList[1] = le.acReserved[1];
                le.acDriveLetterList[2] = le.acReserved[2];
            }
        }
        LUN lun = new LUN(
                le.iLun,
                deType,
                new String(le.acVendorId),
                new String(le.acProductId),
                new String(le.acProductRevision),
                le.cMultipathControl,
                le.cNewMultipathControl,
                le.iCurrentPath,
                le.acWWLUNName,
                le.iSize,
                le.iDiskNumber,
                le.iRaidLevel,
                le.iReserved,
                le.acDriveLetterList
        );

        lun.setDevice(device);
        return lun;
    }

    /**
     * Same field copy as buildAdapter, but the host link is not set here; the caller sets it after
     * issuing the NVRAM calls.
     */
    private FibreAdapter buildAdapterForRequest(Host host, AdapterEntry tempAE) {
        FibreAdapter nextAdapter = new FibreAdapter(
                host,
                tempAE.acNodeName,
                tempAE.acPortName,
                tempAE.iHANDLE,
                tempAE.iAdapterNumber,
                tempAE.iPortNumber,
                tempAE.InterruptLevel,
                tempAE.iBusCount,
                tempAE.iDeviceCount,
                tempAE.iTarget,
                new String(tempAE.acHardwareType),
                new String(tempAE.acSerialnumber),
                new String(tempAE.acFirmwareVersion),
                new String(tempAE.acBIOSVersion),
                new String(tempAE.acDeviceDriverVersion),
                tempAE.acReserved,
                tempAE.iReserved,
                tempAE.iControl,
                tempAE.iBusMode,
                tempAE.acReserved
        );

        iStatus = nextAdapter.translateStatus(tempAE.status.iStatus);
        nextAdapter.setStatus(iStatus);
        return nextAdapter;
    }

    /**
     * Extra-port devices keep the agent's target number with no Windows renumbering, and the
     * caller attaches the adapter.
     */
    private Device buildDeviceForRequest(DeviceEntry tempDE) {
        Device device = new Device(tempDE.iBus,
                tempDE.iTarget,
                tempDE.iLun,
                tempDE.iLoopId,
                tempDE.iType,
                new String(tempDE.acVendorId),
                new String(tempDE.acProductId),
                new String(tempDE.acProductRevision),
                tempDE.acPortId,
                tempDE.acNodeName,
                tempDE.acPortName,
                tempDE.cMultipathControl,
                tempDE.cNewMultipathControl,
                tempDE.wFlags,
                tempDE.lDeviceFlags,
                tempDE.iReserved,
                tempDE.wBaseLunNumber,
                tempDE.acReserved
        );

        device.setTarget(tempDE.iTarget);
        device.setTargetID(tempDE.iTarget);
        return device;
    }

    final transient AsyncCallback callbackAdapterList = new AsyncCallback() {
        public void onSuccess(final Object result) {

            AdapterList list = (AdapterList) result;

            // A null reply counts as failure: the FC flag is cleared and the host is disconnected
            // unless NIC or iSCSI is still flagged; FCA is not considered on this path.
            if (list == null) {
                MainEntryPoint.getService().warn("Get FC Adapters Communication failed", callBackTrace);
                MainEntryPoint.instance().updateStatus(getHostName(), "Failed", "FC");
                bHasFC = false;
                if (!hasNIC() && !hasiSCSI()) {
                    disconnectHost();
                }
            } else {
                // Snapshot of m_Host for this walk; adapters are added to it and it is drawn on
                // success, while status lines use this object's host name.
                Host host = m_Host;
                int iAdapterCount = 0;
                AdapterEntry ae = list.value;
                int iPort = 0;
                String serialString = "";

// Find the first adapter.
                String hwString = null;
                // The walk starts at the first entry whose hardware type strips to something
                // non-empty; leading blank entries are skipped by the loop below.
                if (ae != null) {
                    hwString = new String(ae.acHardwareType);
                    hwString = GeneralUtils.stripChars(hwString);
                }

                while (ae != null && (hwString == null || hwString.length() == 0)) {
                    ae = ae.next;
                    if (ae != null) {
                        hwString = new String(ae.acHardwareType);
                        hwString = GeneralUtils.stripChars(hwString);
                    }
                }

                // Each pass handles one head entry: its adapter, devices and LUNs, then its NVRAM
                // reads, then the following port entries, and it ends with the next head in ae.
                while (ae != null && hwString != null && hwString.length() > 0) {
                    FibreAdapter adapter = buildAdapter(host, ae);
                    host.addAdapter(adapter);

// Add Devices to this adapter, if any
                    DeviceEntry de = ae.DeviceList;

// if no bindings count is 0
                    int iCurrentBindTargetID = 0;
                    int iCurrentTargetID = 0;
                    int iBoundCount = 0;
                    for (; de != null; de = de.next) {
                        if (de.iReserved == 1) {
                            iBoundCount++;
                        }
                    }

                    // Second pass over the same device list builds the devices; the Windows target
                    // counters start at 0 for each head adapter.
                    for (de = ae.DeviceList; de != null; de = de.next) {
                        Device device = buildDevice(adapter, de,
                                iCurrentBindTargetID, iCurrentTargetID);

                        // Each counter advances for its own kind of visible device. buildDevice
                        // uses the bound counter for bound devices and the other for the rest.
                        if (isWindowsHost()
                                && device.isVisible()) {
                            if (device.isBound()) {
                                iCurrentBindTargetID++;
                            } else {
                                iCurrentTargetID++;
                            }
                        }

                        // Every device, visible or not, is added and counted toward the FC target
                        // count.
                        adapter.addDevice(device);
                        incrementFCTargetCount();
                        // LUNs are built with the device's type and linked back to it.
                        for (LUNEntry le = de.LUNList; le != null; le = le.next) {
                            LUN lun = buildLUN(le, de.iType, device);
                            device.addLUN(lun);
                        }
                    }

                    // NVRAM is read in mode 1 for this adapter; iVPDCount is raised once per
                    // adapter whose NVRAM is requested.
                    NVRAMRequest request = new NVRAMRequest();
                    request.iAdapterNumber = ae.iAdapterNumber;
                    request.iMode = 1;

                    host.iVPDCount++;
// Ok, now actually make the RPC call. Use our callback call to handle
// the return.
                    MainEntryPoint.getService().GetNVRAM(getHostName(), request, adapter.callbackGetNVRAM);

                    RawAdapterRequest rawRequest = new RawAdapterRequest();
                    rawRequest.iAdapterNumber = ae.iAdapterNumber;
                    // A second, raw NVRAM read goes to a separate callback on the same adapter.
                    MainEntryPoint.getService().GetRawNVRAM(getHostName(), rawRequest, adapter.callbackGetRawNVRAM);

                    // Go through the adapter and find the extra ports for each adapter.
                    AdapterEntry tempAE = ae.next;
                    // Entries after the head count as further ports while their trimmed serial
                    // equals serialString; the first that differs ends the port loop and becomes
                    // the next head.
                    AdapterEntry nextAE = null;

// Check if there are any more ports on this adapter
                    for (; tempAE != null; tempAE = tempAE.next) {
                        if (!new String(tempAE.acSerialnumber).trim().equalsIgnoreCase(serialString)) {
                            nextAE = tempAE;
                            break;
                        }

                        // Extra-port adapters get the same NVRAM and raw NVRAM reads before their
                        // host link is set and they are added.
                        FibreAdapter nextAdapter = buildAdapterForRequest(host, tempAE);

                        NVRAMRequest tempRequest = new NVRAMRequest();
                        tempRequest.iAdapterNumber = tempAE.iAdapterNumber;
                        tempRequest.iMode = 1;

                        host.iVPDCount++;
// Ok, now actually make the RPC call. Use our callback call to handle
// the return.

                        MainEntryPoint.getService().GetNVRAM(getHostName(), tempRequest, nextAdapter.callbackGetNVRAM);

                        RawAdapterRequest rawTempRequest = new RawAdapterRequest();
                        rawTempRequest.iAdapterNumber = tempAE.iAdapterNumber;
                        MainEntryPoint.getService().GetRawNVRAM(getHostName(), rawTempRequest, nextAdapter.callbackGetRawNVRAM);

                        nextAdapter.setHost(host);
                        host.addAdapter(nextAdapter);
                        iPort++;

// Add Devices to this adapter, if any
                        for (DeviceEntry tempDE = tempAE.DeviceList; tempDE != null; tempDE = tempDE.next) {
                            // Extra-port devices go through buildDeviceForRequest, so they keep
                            // the agent's target numbers, and they are counted like head devices.
                            Device device = buildDeviceForRequest(tempDE);
                            nextAdapter.addDevice(device);
                            device.setAdapter(nextAdapter);
                            incrementFCTargetCount();

                            for (LUNEntry tempLE = tempDE.LUNList; tempLE != null; tempLE = tempLE.next) {
                                LUN lun = buildLUN(tempLE, tempDE.iType, device);
                                device.addLUN(lun);
                            }
                        }
                    } // For list of FC adapters
// We are done with list of adapter entries, get the next 'head' adapter entry
// if non-zero.
                    iAdapterCount++;
                    // A null nextAE, meaning no differing entry was left, ends the outer loop.
                    ae = nextAE;
                    System.out.println("The port count is:  " + iPort + ".");
                } // while list is not null

                // Success requires at least one head adapter: the walked host gets the FC flag, is
                // registered as connected and drawn, the event is logged at level 2, and this
                // object's FC counters are pushed to its host info listeners.
                if (iAdapterCount > 0) {
                    host.bHasFC = true;
                    ConnectionManager.instance().addConnected(m_Host);
                    MainEntryPoint.instance().updateStatus(getHostName(), "Success", "FC");
                    MainEntryPoint.instance().drawHost(host);
                    MainEntryPoint.instance().updateApplicationEvents(HBAConstants.getString("FC_GET_HOST_INFO_COMM_SUCCESS")
                            + " " + getHostName(), 2);

                    fireHostInfoFCUpdate();

                } else {
                    // No adapter built: logged as failure at level 3, and the host is disconnected
                    // unless NIC or iSCSI is flagged.
                    MainEntryPoint.instance().updateStatus(getHostName(), "Failed", "FC");
                    MainEntryPoint.instance().updateApplicationEvents(HBAConstants.getString("FC_GET_HOST_INFO_COMM_FAILED")
                            + " " + getHostName(), 3);

                    bHasFC = false;

                    if (!hasNIC() && !hasiSCSI()) {
                        disconnectHost();
                    }
                }
            } // if we have a new list
        } // onSuccess()

        // A failed call follows the same path as an empty reply, except that the event text
        // carries no host name.
        public void onFailure(final Throwable caught) {
            MainEntryPoint.getService().warn("Get FC Adapters Communication failed", callBackTrace);
            caught.printStackTrace();
            MainEntryPoint.instance().updateStatus(getHostName(), "Failed", "FC");
            MainEntryPoint.instance().updateApplicationEvents(HBAConstants.getString("FC_GET_HOST_INFO_COMM_FAILED"), 3);

            bHasFC = false;

            if (!hasNIC() && !hasiSCSI()) {
                disconnectHost();
            }

        }
    };

    /**
     * Finds the host for an FCA entry: first by connection value, then by trimmed node name, and
     * only when both miss creates one named by the connection value, with trimmed OS type and
     * version, and registers it. The result, found or new, becomes m_Host and receives this
     * entry's agent versions, connection group, client address, FCA flag and statistics.
     */
    private Host buildHost(com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry ae) {
        Host host = ConnectionManager.instance().existsConnectedHost(ae.HostList.connectionValue);
        if (host == null) {
            String m_RawConnectHostName = ae.HostList.nodeName.trim();
            host = ConnectionManager.instance().existsConnectedHost(m_RawConnectHostName);
            if (host == null) {
                host = new Host(ae.HostList.connectionValue, ae.HostList.sysName.trim(),
                        ae.HostList.version.trim());
                host.setRawHostName(ae.HostList.nodeName);
                ConnectionManager.instance().addConnected(host);
            }
        }

        m_Host = host;
        host.setFCAAgentVersion(ae.HostList.agentVersion);
        host.setM_FCA_Connection_Agent_version(ae.HostList.agentUsedToConnect);
        host.setConnectionGroup(ae.HostList.connectionGroup);
        host.setM_connectionClientIP(ae.HostList.connectionValue);
        host.bHasFCA = true;
        host.setConnectionAdapterHost(MainEntryPoint.getConnectionHostAdapter());

        host.setHostStatistics(ae.HostList);
        return host;
    }

    /**
     * Closes out the current host before switching: registers it, draws it and sorts and draws its
     * FCA adapters, then finds or creates the host for this entry's node name. Unlike buildHost,
     * the lookup uses the untrimmed node name and a new host is named by the node name, not the
     * connection value.
     */
    private Host buildNextHost(Host host, com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry ae) {

        ConnectionManager.instance().addConnected(host);
        MainEntryPoint.instance().drawHost(host);
        sortAndDrawFCAAdapters(host);

        Host tempHost = ConnectionManager.instance().existsConnectedHost(ae.HostList.nodeName);
        if (tempHost == null) {

            MainEntryPoint.getService().warn("Creating New Host: " + ae.HostList.nodeName, callBackTrace);
            tempHost = new Host(ae.HostList.nodeName, ae.HostList.sysName.trim(),
                    ae.HostList.version.trim());
            tempHost.setRawHostName(ae.HostList.nodeName);
            ConnectionManager.instance().addConnected(tempHost);
        }

        tempHost.setConnectionGroup(ae.HostList.connectionGroup);
        tempHost.setFCAAgentVersion(ae.HostList.agentVersion);
        tempHost.setM_FCA_Connection_Agent_version(ae.HostList.agentUsedToConnect);
        tempHost.setM_connectionClientIP(ae.HostList.connectionValue);
        tempHost.bHasFCA = true;
        tempHost.setConnectionAdapterHost(MainEntryPoint.getConnectionHostAdapter());

        tempHost.setHostStatistics(ae.HostList);

        return tempHost;
    }

    /**
     * Builds the FCA adapter straight from the agent entry; if this object is not yet marked as
     * the connection host and its connection serial equals the adapter's serial (ignoring case),
     * the target host is marked. That test calls equalsIgnoreCase on getConnectionAdapter(), so
     * the connection serial must be set while this host is unmarked.
     */
    private FCAAdapter buildAdapter(Host host, com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry ae) {
        FCAAdapter adapter = new FCAAdapter(
                host, ae
        );

        if (!isConnectionHost()) {
            if (getConnectionAdapter().equalsIgnoreCase(adapter.getSerialNumber())) {
                host.setConnectionHost(true);
            }
        }

        adapter.setHost(host);
        // A local iStatus here leaves the shared iStatus field untouched.
        int iStatus = adapter.translateStatus(ae.status.iStatus);
        adapter.setStatus(iStatus);

        return adapter;
    }

    /**
     * Extra-port variant: the status goes through the shared iStatus field and the host link is
     * set here.
     */
    private FCAAdapter buildNextAdapter(Host host, com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry tempAE) {

        FCAAdapter adapter = new FCAAdapter(
                host, tempAE
        );
        iStatus = adapter.translateStatus(tempAE.status.iStatus);
        adapter.setStatus(iStatus);
        adapter.setHost(host);
        return adapter;
    }

    final transient AsyncCallback callbackFCAAdapterList = new AsyncCallback() {
        public void onSuccess(final Object result) {

            com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterList list = (com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterList) result;

            if (list == null) {
                MainEntryPoint.getService().warn("Get FCA Adapters Communication failed", callBackTrace);
                MainEntryPoint.instance().updateStatus(getHostName(), "Failed", HostStatusPopUpPanel.FCA);
                bHasFCA = false;
                // On a null FCA list the host is kept while NIC, iSCSI, Ethernet or FC remains.
                // hasEthernet is the same as hasNIC.
                if (!hasNIC() && !hasiSCSI() && !hasEthernet() && !hasFC()) {
                    disconnectHost();
                }
            } else {
                int iAdapterCount = 0;
                com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry ae = list.value;
                int iPort = 0;
                String serialString = "";

// Find the first adapter.
                String hwString = null;
                // Only the first entry's product name is read; later head entries enter the loop
                // whatever their product name.
                if (ae != null) {
                    hwString = ae.getM_acProductName();
                    hwString = GeneralUtils.stripChars(hwString);
                }

                Host host = null;
                // A host is resolved only when the first entry has a product name; otherwise the
                // loop below does not run and the walk ends as a failure.
                if (ae != null && hwString != null && hwString.length() > 0) {
                    host = buildHost(ae);
                }

                while (ae != null && hwString != null && hwString.length() > 0) {

                    if (host != null) {
                        MainEntryPoint.getService().warn("Raw Host Name: " + host.getRawHostName() + ", Node Name: " + ae.HostList.nodeName, callBackTrace);
                    }

                    // Entries are grouped by host: whenever a head entry's node name differs from
                    // the current host's raw name (ignoring case), the current host is finished
                    // and the host for that node takes over. For entries on nodes A, A, B, host A
                    // is drawn when the B entry arrives and B's adapters go to host B.
                    if (host != null && !host.getRawHostName().equalsIgnoreCase(ae.HostList.nodeName)) {
                        host = buildNextHost(host, ae);
                    }

                    // Keeping m_Host on the current host means sortAndDrawFCAAdapters and
                    // disconnectHost, which work through m_Host, act on it.
                    m_Host = host;

                    if (host == null) {
                        continue;
                    }

                    FCAAdapter adapter = buildAdapter(host, ae);

                    host.addAdapter(adapter);
// Add Devices to this adapter, if any
                    com.rennemex.qms.hba.gwt.client.rpc.fca.DeviceEntry de = ae.DeviceList;
                    // Devices are read until the list ends or an entry has no WWPN; each counts
                    // toward the host's FCA target total, and LUNs without a port name are left
                    // out.
                    while (de != null && de.acWwpn != null) {
                        Device de1 = new Device(de);
                        de1.setAdapter(adapter);
                        adapter.addDevice(de1);
                        host.incrementFCATargetCount();
                        for (LunEntry le = de.LunList; le != null; le = le.next) {
                            LUN l = new LUN(le);
                            if (l.getPortName() != null) {
                                l.setDevice(de1);
                                de1.addLUN(l);
                            }
                        }
                        de = de.next;
                    }

                    //SsdDriveEntry
                    SsdDriveEntry se = ae.SsdDriveList;
                    // SSDs are read until the list ends or an entry has no drive ID, each linked
                    // to this adapter.
                    while (se != null && se.driveId != null) {
                        SSD s = new SSD(se);
                        s.setM_Adapter(adapter);
                        adapter.addSSD(s);
                        se = se.next;
                    }

                    com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry tempAE = ae.next;
                    com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry nextAE = null;

                    // Further port entries follow while their serial, trimmed and ignoring case,
                    // equals serialString; the first that differs becomes the next head.
                    while (tempAE != null && tempAE.getM_acSerialNumber() != null) {
                        if (!tempAE.getM_acSerialNumber().trim().equalsIgnoreCase(serialString)) {
                            nextAE = tempAE;
                            break;
                        }

                        FCAAdapter nextAdapter = buildNextAdapter(host, tempAE);

// Add Devices to this adapter, if any
                        for (com.rennemex.qms.hba.gwt.client.rpc.fca.DeviceEntry tempDE = tempAE.DeviceList; tempDE != null && tempDE.acWwpn != null; tempDE = tempDE.next) {
                            // On these extra ports devices are not counted toward the target
                            // total, and LUNs are kept whatever their port name.
                            Device de2 = new Device(tempDE);

                            nextAdapter.addDevice(de2);
                            de2.setAdapter(nextAdapter);

                            for (LunEntry tempLE = tempDE.LunList; tempLE != null; tempLE = tempLE.next) {
                                LUN l = new LUN(tempLE);
                                l.setDevice(de2);
                                de2.addLUN(l);
                            }
                        }
                        tempAE = tempAE.next;
                    }

                    iAdapterCount++;
                    ae = nextAE;
                    MainEntryPoint.instance().updateApplicationEvents("The port count is:  " + iPort + ".", 2);
                } // while list is not null

                // Success needs at least one head adapter; the last host walked is registered and
                // drawn, the status line uses this object's host name, and this object's FCA host
                // info listeners are fired.
                if (iAdapterCount > 0) {
                    bHasFCA = true;
                    ConnectionManager.instance().addConnected(host);
                    MainEntryPoint.instance().updateStatus(getHostName(), "Success", HostStatusPopUpPanel.FCA);
                    MainEntryPoint.instance().drawHost(host);
                    MainEntryPoint.instance().updateApplicationEvents(HBAConstants.getString("FCA_GET_HOST_INFO_COMM_SUCCESS"), 2);
                    fireHostInfoFCAUpdate();
                } else {
                    MainEntryPoint.instance().updateStatus(getHostName(), "Failed", HostStatusPopUpPanel.FCA);
                    MainEntryPoint.instance().updateApplicationEvents(HBAConstants.getString("FCA_GET_HOST_INFO_COMM_FAILED"), 3);

                    bHasFCA = false;

                    // With no adapters built the host is disconnected unless NIC, iSCSI or FC is
                    // flagged.
                    if (!hasNIC() && !hasiSCSI() && !hasFC()) {
                        disconnectHost();
                    }
                }

                // The final host's adapters are sorted and drawn in both outcomes of a non-null
                // reply; earlier hosts were drawn by buildNextHost.
                if (host != null) {
                    sortAndDrawFCAAdapters(host);
                }

            } // if we have a new list
        } // onSuccess()

        // Same flag and disconnect rule as a null reply.
        public void onFailure(final Throwable caught) {
            MainEntryPoint.getService().warn("Get FabricCache Adapters Communication failed", callBackTrace);
            caught.printStackTrace();
            MainEntryPoint.instance().updateStatus(getHostName(), "Failed", HostStatusPopUpPanel.FCA);
            MainEntryPoint.instance().updateApplicationEvents(HBAConstants.getString("FCA_GET_HOST_INFO_COMM_FAILED"), 3);

            bHasFCA = false;

            if (!hasNIC() && !hasiSCSI() && !hasEthernet() && !hasFC()) {
                disconnectHost();
            }

        }
    };

    final transient AsyncCallback callbackiSCSIAdapterList = new AsyncCallback() {
        public void onSuccess(final Object result) {

            AdapterListV4 list = (AdapterListV4) result;
            // A null reply clears the iSCSI flag and disconnects unless NIC or FC is flagged; FCA
            // is not considered on this path.
            if (list == null) {
                MainEntryPoint.getService().warn("Get iSCSI Adapters Communication failed", callBackTrace);
                MainEntryPoint.instance().updateStatus(getHostName(), "Failed", "ISCSI");
                bHasiSCSI = false;

                if (!hasNIC() && !hasFC()) {
                    disconnectHost();
                }
            } else {
                Host host = m_Host;

                // The whole reply is first fed to a new FullHost, so HBA and target objects exist
                // before adapters are matched to them by adapter number below.
                if (m_Host != null) {
                    m_iSCSIFullHost = new FullHost(m_Host.getHostName());

                    m_iSCSIFullHost.getRpcHost().processAdapterListV4(list, null, null, true);
                }

                int iAdapterCount = 0;
                AdapterEntryV4 ae = list.value;
                int iPort = 0;
                String iSCSINameString = "";
                // Unlike the FC walk, the loop ends at the first entry whose initiator iSCSI name
                // strips to empty; blank entries are not skipped.
                if (ae != null) {
                    iSCSINameString = new String(ae.initFW.aciSCSIName);
                    iSCSINameString = GeneralUtils.stripChars(iSCSINameString);
                }
                while (ae != null && iSCSINameString != null && iSCSINameString.length() > 0) {

                    // Each entry is converted to an HBA only to test it: unsupported board models
                    // and software initiators are passed over without counting, and the walk moves
                    // on.
                    HBA testHBA = m_iSCSIFullHost.getRpcHost().xformRPC_AdapterEntryV42HBA(ae);

// added condition to check the supported HBA Models and don't add to tree
// if the hba is not supported.
                    if (iSCSIConstants.isHBAModelSupported(testHBA.getBoardModelID()) && !testHBA.is_SW_INITIATOR()) {
                        iAdapterCount++;
                        iSCSIAdapter adapter = new iSCSIAdapter(
                                host,
                                iSCSINameString,
                                ae.iHANDLE,
                                ae.iAdapterNumber,
                                ae.iAdapterNumber,/* iPortNumber*/

                                 ae.InterruptLevel,
                                ae.iDeviceCount,
                                ae.iDeviceCount, /* For real iTarget*/

                                new String(ae.acReserved1),
                                new String(ae.acSerialnumber),
                                new String(ae.acFirmwareVersion),
                                new String(ae.acOptRomVersion),
                                new String(ae.acDeviceDriverVersion),
                                0
                        );

                        adapter.setHost(host);
                        // The HBA built by processAdapterListV4 for this adapter number is linked
                        // both ways when found; without it the devices get no HBA or target links.
                        HBA tempHBA = m_iSCSIFullHost.getHost().findHBA(ae.iAdapterNumber);
                        if (tempHBA != null) {
                            adapter.setHBA(tempHBA);
                            tempHBA.setiSCSIAdapter(adapter);
                        }

                        host.addAdapter(adapter);

                        // Counts the adapter as an iSCSI function and, once per serial, as an
                        // adapter.
                        incrementIscsiFunctionCount(adapter.getSerialNumber());

                        // get VPD
                        MainEntryPoint.getService().iSCSIGetVPD(getHostName(), new Integer(adapter.getAdapterNumber()), adapter.callbackGetVPD);

                        // Add Devices to this adapter, if any
                        for (DeviceEntryV3 de = ae.OperationalDeviceList; de != null; de = de.next) {
                            // Each operational device is linked to its iSCSI target by logical
                            // index; the target count rises once per device whose target is found,
                            // so two devices on one target add two.
                            iSCSIDevice device = new iSCSIDevice(
                                    de.iBus,
                                    de.iTarget,
                                    de.iLun,
                                    0,
                                    0,
                                    new String(de.acVendorId),
                                    new String(de.acProductId),
                                    new String(de.acProductRevision),
                                    new String(de.aciSCSIName),
                                    de.cMultipathControl,
                                    de.cNewMultipathControl,
                                    (short) 0, // wFlags
                                    (short) 0, // lDeviceFlags
                                    0,
                                    de.wBaseLunNumber,
                                    de.acReserved
                            );

                            device.setAdapter(adapter);
                            adapter.addDevice(device);
                            if (tempHBA != null) {
                                device.set_iSCSIHBA(tempHBA);

                                // Find the target that this LUN/Device belongs to
                                Target thisTarget = tempHBA.findTargetEntry(de.iLogicalIndex);
                                if (thisTarget != null) {
                                    device.set_iSCSITarget(thisTarget);
                                    incrementIscsiTargetCount();
                                }
                            }

                            for (com.rennemex.qms.hba.gwt.client.rpc.iscsi.LUNEntry le = de.LUNList; le != null; le = le.next) {
                                WWUniqueLunNumber WWULNObject = new WWUniqueLunNumber();
                                // The 32-entry WWULN is converted to shorts, and its string form
                                // is set as the LUN's world-wide unique name after construction.
                                short[] WWULN = new short[32];
                                RpcDataTranforms.unSignedCharArray2ShortArray(WWULN, le.acWWULN);
                                WWULNObject.set(WWULN);

                                LUN lun = new LUN(
                                        le.iLun,
                                        0,
                                        new String(le.acVendorId),
                                        new String(le.acProductId),
                                        new String(le.acProductRevision),
                                        le.cMultipathControl,
                                        le.cNewMultipathControl,
                                        le.iCurrentPath,
                                        le.acWWULN, // the array
                                        le.iLogicalBlockAddress,
                                        le.iDiskNumber,
                                        le.iRaidLevel,
                                        32,
                                        le.acDriveLetterList
                                );

                                lun.setWorldWideUniqueLUNName(WWULNObject.toString());
                                lun.setDevice(device);
                                device.addLUN(lun);
                            }
                        }
                        System.out.println("The port count is:  " + iPort + ".");
                    } // if (iSCSIConstants.isHBAModelSupported(testHBA.getBoardModelID()))
                    ae = ae.next;
                    if (ae != null) {
                        iSCSINameString = new String(ae.initFW.aciSCSIName);
                        iSCSINameString = GeneralUtils.stripChars(iSCSINameString);
                    }
                }

                // At least one supported adapter is needed for success; the walked host gets the
                // iSCSI flag and is registered, drawn and logged.
                if (iAdapterCount > 0) {
                    host.bHasiSCSI = true;
                    ConnectionManager.instance().addConnected(m_Host);
                    MainEntryPoint.instance().updateStatus(getHostName(), "Success", "ISCSI");
                    MainEntryPoint.instance().drawHost(host);
                    MainEntryPoint.instance().updateApplicationEvents(HBAConstants.getString("ISCSI_GET_HOST_INFO_COMM_SUCCESS") + " " + getHostName(), 2);
                } else {
                    MainEntryPoint.instance().updateStatus(getHostName(), "Failed", "ISCSI");
                    MainEntryPoint.instance().updateApplicationEvents(HBAConstants.getString("ISCSI_GET_HOST_INFO_COMM_FAILED") + " " + getHostName(), 3);

                    bHasiSCSI = false;
                    if (!hasNIC() && !hasFC()) {
                        disconnectHost();
                    }
                }

                // Sorting and drawing runs after both outcomes of a non-null reply, including
                // after a disconnect.
                sortAndDrawIscsiAdapters(host);
            } // if we have a list

        }

        // Same flag and disconnect rule as a null reply.
        public void onFailure(final Throwable caught) {
            MainEntryPoint.getService().warn("Get iSCSI Adapters Communication failed", callBackTrace);
            caught.printStackTrace();
            MainEntryPoint.instance().updateStatus(getHostName(), "Failed", "ISCSI");
            MainEntryPoint.instance().updateApplicationEvents(HBAConstants.getString("ISCSI_GET_HOST_INFO_COMM_FAILED") + " " + getHostName(), 3);

            bHasiSCSI = false;
            if (!hasNIC() && !hasFC()) {
                disconnectHost();
            }

        }
    };

    /**
     * getiSCSIFullHost
     *
     * @return FullHost
     */
    public FullHost getiSCSIFullHost() {
        return m_iSCSIFullHost;
    }

    /**
     * setiSCSIFullHost
     *
     * @param mISCSIFullHost FullHost
     */
    public void setiSCSIFullHost(FullHost mISCSIFullHost) {
        m_iSCSIFullHost = mISCSIFullHost;
    }

    // Copies up to length chars, padding with zeros.
    public short[] charArray2ShortArray(char[] charArray, int length) {

        // Example: chars 'A', 'B' with length 4 give {65, 66, 0, 0}; a null array gives all zeros,
        // and a negative length throws NegativeArraySizeException.
        short[] returnShortArray = new short[length];

        for (int ii = 0; ii < length; ii++) {
            if (charArray != null) {
                if (ii < charArray.length) {
                    returnShortArray[ii] = (short) charArray[ii];
                } else {
                    returnShortArray[ii] = (short) 0;
                }
            } else {
                returnShortArray[ii] = (short) 0;
            }
        }
        return returnShortArray;
    }

    public char[] shortArray2CharArray(short[] shortArray, int length) {

        char[] returnCharArray = new char[length];

        for (int ii = 0; ii < length; ii++) {
            if (shortArray != null) {
                if (ii < shortArray.length) {
                    returnCharArray[ii] = (char) shortArray[ii];
                } else {
                    returnCharArray[ii] = (char) 0;
                }
            } else {
                returnCharArray[ii] = (char) 0;
            }
        }
        return returnCharArray;
    }

    final transient AsyncCallback callbackEthernetAdapterList = new AsyncCallback() {
        public void onSuccess(final Object result) {
            com.rennemex.qms.hba.gwt.client.rpc.ethernet.AdapterList list = (com.rennemex.qms.hba.gwt.client.rpc.ethernet.AdapterList) result;
            // A null reply clears the NIC flag and disconnects unless FC or iSCSI is flagged.
            if (list == null) {
                MainEntryPoint.getService().warn("Get Ethernet Adapters Communication failed", callBackTrace);
                MainEntryPoint.instance().updateStatus(getHostName(), "Failed", "NIC");
                bHasNIC = false;

                if (!hasFC() && !hasiSCSI()) {
                    disconnectHost();
                }
            } else {
                Host host = m_Host;

                int iAdapterCount = 0;
                com.rennemex.qms.hba.gwt.client.rpc.ethernet.AdapterEntry ae = list.value;
                int iPort = 0;
                String serialString = "";

                // The walk is keyed on the first entry's first-port MAC; an empty string is
                // replaced by a fixed non-empty value so a blank MAC does not end the walk, and
                // the value is not read again for later entries.
                if (ae != null) {
                    String MACAddressString = "";
                    MACAddressString = new String(ae.PortInfo.PortIPProperties.IPv4Addr.PhysicalMACAddress.acMacAddress);
                    MACAddressString = GeneralUtils.stripChars(MACAddressString);

                    String acBoardString = "";

                    if (MACAddressString != null && MACAddressString.length() == 0) {
                        MACAddressString = "00-00-00-00-00";
                    }
                    while (ae != null && MACAddressString != null && MACAddressString.length() > 0) {
                        // Ports of one adapter entry form a PortParameters list; each flagged port
                        // starts an adapter and its following ports are picked up by the inner
                        // loop.
                        PortParameters tempAE = ae.PortInfo;

                        while (tempAE != null) {
                            // The board name comes from the entry, not the port; a blank name
                            // becomes a fixed default model name and a null one becomes empty.
                            acBoardString = GeneralUtils.stripChars(new String(ae.acBoardType));
                            if (acBoardString != null && acBoardString.length() == 0) {
                                acBoardString = "QLE8242";
                            }
                            if (acBoardString == null) {
                                acBoardString = "";
                            }
                            // Only ports whose PortParameters flag is set become adapters and
                            // count toward iAdapterCount; other ports are stepped over.
                            if (tempAE.bIsRenneMex == true) {
                                iAdapterCount++;

                                // The port number is iPort + 1, tempAE.iHANDLE is passed twice,
                                // and the interrupt level and the two counts after it are zero.
                                EthernetAdapter adapter = new EthernetAdapter(
                                        host,
                                        charArray2ShortArray(tempAE.PortIPProperties.IPv4Addr.PhysicalMACAddress.acMacAddress, tempAE.PortIPProperties.IPv4Addr.PhysicalMACAddress.acMacAddress.length),
                                        tempAE.iHANDLE,
                                        tempAE.iHANDLE,
                                        iPort + 1,        /* iPortNumber*/

                                        0,            /*  NIC polling does not get the iInterruptLevel*/

                                        0,
                                        0,
                                        acBoardString,
                                        new String(ae.acSerialnumber),
                                        new String(ae.acFirmwareVersion),
                                        new String(ae.acPXEBootVersion),
                                        new String(ae.acDeviceDriverVersion),
                                        tempAE.DeviceInfo.iBeaconStatus,
                                        tempAE.PortIPProperties.IPv4Addr.PortIPAddr.wIPAddress,
                                        tempAE.PortIPProperties.IPv6LinkLocal.PortIPAddr.wIPAddress,
                                        tempAE.PortIPProperties.SubnetMask.wIPAddress,
                                        tempAE.PortIPProperties.Gateway.wIPAddress,
                                        ae.iMediaType,
                                        tempAE.DeviceInfo.iLinkDuplex,
                                        tempAE.DeviceInfo.NicParams.bLinkFlowControlEnabled,
                                        tempAE.DeviceInfo.iLinkSpeed,
                                        tempAE.DeviceInfo.iLinkStatus,
                                        tempAE,
                                        ae.wChipVersion,
                                        ae.acDeviceDriverName
                                );

                                adapter.setHost(host);
                                // The agent's iState becomes the boot-from-SAN flag that
                                // hasEthernetBootDevice reads.
                                adapter.setBFSConfig(ae.iState);
                                host.addAdapter(adapter);
                                adapter.setSSDeviceVendorIDs(ae.iSubSystemDeviceID, ae.iSubSystemVendorId);
                                adapter.setHBAAlias(GeneralUtils.stripChars(new String(ae.acReserved1)));
                                adapter.setPortAlias(GeneralUtils.stripChars(new String(tempAE.acPortAlias)));
                                adapter.setOptionFWVersion(ae.acReserved3);
                                if (tempAE.PortIPProperties.DHCPServerList != null) {
                                    adapter.setDHCPServer(tempAE.PortIPProperties.DHCPServerList.wIPAddress);
                                }

                                // NPAR settings are derived after the aliases and versions are
                                // set; when present, their MAC addresses join nparMACAddresses for
                                // the partition marking in sortAndDrawEthernetAdapters.
                                adapter.setNparConfig();

                                if (adapter.getNparConfig() != null) {
                                    nparMACAddresses.putAll(adapter.getNparMACAddresses());
                                }

                                // The port list advances before the inner loop, so that loop
                                // starts at the next port.
                                tempAE = tempAE.next;

                                incrementNICFunctionCount(adapter.getSerialNumber());

                                // Each head adapter asks for its flash sequence and issues its
                                // SR-IOV read.
                                MainEntryPoint.getService().GetEthernetFlashSequence(getHostName(), adapter.getAdapterNumber(), adapter.callbackGetFlashSequence);

                                adapter.issueSriovGetRequest();

                                // Further ports are built while the entry's serial, trimmed and
                                // ignoring case, equals serialString; they share the entry's
                                // board, serial, firmware and chip data and take their own MAC,
                                // addresses, link state and alias.
                                while (tempAE != null) {
                                    if (tempAE != null && MACAddressString != null && MACAddressString.length() > 0 && new String(ae.acSerialnumber).trim().equalsIgnoreCase(serialString)) {

                                    } else {
                                        break;
                                    }

                                    short[] wMacAddress = new short[6];
                                    for (int i = 0; i < 6; i++) {
                                        wMacAddress[i] = (short) tempAE.PortIPProperties.IPv4Addr.PhysicalMACAddress.acMacAddress[i];
                                    }
                                    EthernetAdapter nextAdapter = new EthernetAdapter(
                                            host,
                                            charArray2ShortArray(tempAE.PortIPProperties.IPv4Addr.PhysicalMACAddress.acMacAddress, tempAE.PortIPProperties.IPv4Addr.PhysicalMACAddress.acMacAddress.length),
                                            tempAE.iHANDLE,
                                            tempAE.iHANDLE,
                                            iPort + 1,        /* iPortNumber*/

                                            0,            /*  NIC polling does not get the iInterruptLevel*/

                                            0,
                                            0,
                                            acBoardString,
                                            new String(ae.acSerialnumber),
                                            new String(ae.acFirmwareVersion),
                                            new String(ae.acPXEBootVersion),
                                            new String(ae.acDeviceDriverVersion),
                                            tempAE.DeviceInfo.iBeaconStatus,
                                            tempAE.PortIPProperties.IPv4Addr.PortIPAddr.wIPAddress,
                                            tempAE.PortIPProperties.IPv6LinkLocal.PortIPAddr.wIPAddress,
                                            tempAE.PortIPProperties.SubnetMask.wIPAddress,
                                            tempAE.PortIPProperties.Gateway.wIPAddress,
                                            ae.iMediaType,
                                            tempAE.DeviceInfo.iLinkDuplex,
                                            tempAE.DeviceInfo.NicParams.bLinkFlowControlEnabled,
                                            tempAE.DeviceInfo.iLinkSpeed,
                                            tempAE.DeviceInfo.iLinkStatus,
                                            tempAE,
                                            ae.wChipVersion,
                                            ae.acDeviceDriverName
                                    );

                                    nextAdapter.setHost(host);
                                    nextAdapter.setBFSConfig(ae.iState);
                                    nextAdapter.setSSDeviceVendorIDs(ae.iSubSystemDeviceID, ae.iSubSystemVendorId);
                                    adapter.setHBAAlias(GeneralUtils.stripChars(new String(ae.acReserved1)));
                                    nextAdapter.setPortAlias(GeneralUtils.stripChars(new String(tempAE.acPortAlias)));
                                    nextAdapter.setOptionFWVersion(ae.acReserved3);

                                    if (tempAE.PortIPProperties.DHCPServerList != null) {
                                        nextAdapter.setDHCPServer(tempAE.PortIPProperties.DHCPServerList.wIPAddress);
                                    }

                                    nextAdapter.setNparConfig();

                                    MainEntryPoint.getService().GetEthernetFlashSequence(getHostName(), adapter.getAdapterNumber(), adapter.callbackGetFlashSequence);

                                    adapter.issueSriovGetRequest();

                                    if (nextAdapter.getNparConfig() != null) {
                                        nparMACAddresses.putAll(nextAdapter.getNparMACAddresses());
                                    }

                                    host.addAdapter(nextAdapter);
                                    iPort++;

                                    tempAE = tempAE.next;

                                }

                                System.out.println("The port count is:  " + iPort + ".");

                            } else {
                                // Skip ports that are not RenneMex ports
                                tempAE = tempAE.next;
                            }
                        } // For each port
                        // Moves to the next adapter entry once all of this entry's ports are used.
                        ae = ae.next;
                    } /* While list is not null */
                } // ae != null
                // Success needs at least one flagged port turned into an adapter.
                if (iAdapterCount > 0) {
                    host.bHasNIC = true;
                    ConnectionManager.instance().addConnected(m_Host);
                    MainEntryPoint.instance().updateStatus(getHostName(), "Success", "NIC");
                    MainEntryPoint.instance().drawHost(host);
                    MainEntryPoint.instance().updateApplicationEvents(HBAConstants.getString("ETHERNET_GET_HOST_INFO_COMM_SUCCESS") + " " + getHostName(), 2);

                } else {
                    MainEntryPoint.instance().updateStatus(getHostName(), "Failed", "NIC");
                    MainEntryPoint.instance().updateApplicationEvents(HBAConstants.getString("ETHERNET_GET_HOST_INFO_COMM_FAILED") + " " + getHostName(), 3);

                    bHasNIC = false;

                    if (!hasFC() && !hasiSCSI()) {
                        disconnectHost();
                    }
                }

                // Sorting and drawing, and with it the NIC host info update, runs for both
                // outcomes of a non-null reply.
                sortAndDrawEthernetAdapters(host);

            } // if there is data in the list

        } // onSuccess

        // Same flag and disconnect rule as a null reply.
        public void onFailure(final Throwable caught) {
            MainEntryPoint.getService().warn("Get Ethernet Adapters Communication failed", callBackTrace);
            caught.printStackTrace();
            MainEntryPoint.instance().updateStatus(getHostName(), "Failed", "NIC");
            MainEntryPoint.instance().updateApplicationEvents(HBAConstants.getString("ETHERNET_GET_HOST_INFO_COMM_FAILED") + " " + getHostName(), 3);
            bHasNIC = false;

            if (!hasFC() && !hasiSCSI()) {
                disconnectHost();
            }

        }
    };

    /**
     * @return a boolean.
     */
    public boolean isFCAgentStarted() {
        return isFCAgentStarted;
    }

    /**
     * setFCAgentStarted
     *
     * @param isFCAgentStarted boolean.
     */
    public void setFCAgentStarted(boolean isFCAgentStarted) {
        this.isFCAgentStarted = isFCAgentStarted;
    }

    /**
     * @return a boolean.
     */
    public boolean isNICAgentStarted() {
        return isNICAgentStarted;
    }

    /**
     * setNICAgentStarted.
     *
     * @param isNICAgentStarted boolean.
     */
    public void setNICAgentStarted(boolean isNICAgentStarted) {
        this.isNICAgentStarted = isNICAgentStarted;
    }

    /**
     * setiSCIAgentStarted.
     *
     * @param isiSCIAgentStarted boolean.
     */
    public void setiSCIAgentStarted(boolean isiSCIAgentStarted) {
        this.isiSCIAgentStarted = isiSCIAgentStarted;
    }

    /**
     * Only writer of bHostAlive; isHostAlive reads it.
     */
    public void setHostAliveStatus(boolean bStatus) {
        bHostAlive = bStatus;
    }

    /**
     * @return a boolean.
     */
    public boolean isiSCSIAgentStarted() {
        return isiSCIAgentStarted;
    }

    /**
     * @return a int
     */
    public int getHostOSBareMetal() {
        // Unboxes the Integer; it starts at 0 and the int setter cannot make it null.
        return hostOSBareMetal;
    }

    /**
     * setHostOSBareMetal
     *
     * @param hostOSBareMetal int
     */
    public void setHostOSBareMetal(int hostOSBareMetal) {
        this.hostOSBareMetal = hostOSBareMetal;
    }

    /**
     * @return a int
     */
    public int getHostOSVirtualMachine() {
        return hostOSVirtualMachine;
    }

    /**
     * setHostOSVirtualMachine
     *
     * @param hostOSVirtualMachine int
     */
    public void setHostOSVirtualMachine(int hostOSVirtualMachine) {
        this.hostOSVirtualMachine = hostOSVirtualMachine;
    }

    /**
     * Returns only MACs present as keys of macList, each mapped to the Ethernet adapter's location
     * string, or to "N/A" for an FC adapter's FCoE MAC or an iSCSI HBA's MAC. The scan stops once
     * every requested MAC has an entry. Example: asking for {m1, m2}, where m1 is an Ethernet port
     * and m2 an iSCSI HBA, gives {m1: location, m2: "N/A"}.
     */
    public Map<String, String> findLocationByMAC(Map<String, String> macList) {
        Map<String, String> locationsByMAC = new HashMap<String, String>();
        Adapter[] adapters = getAdapterList();
        for (int i = 0; i < adapters.length; i++) {
            Adapter adapter = adapters[i];
            if (adapter.isEthernetAdapter()) {
                String mac = ((EthernetAdapter) adapter).getMACAddress();
                if (macList.containsKey(mac)) {
                    locationsByMAC.put(mac, ((EthernetAdapter) adapter).getLocationString());
                    if (locationsByMAC.size() == macList.size()) {
                        break;
                    }
                }
            } else if (adapter.isFibreAdapter()) {
                String mac = ((FibreAdapter) adapter).getFCoEMAC();
                if (macList.containsKey(mac)) {
                    locationsByMAC.put(mac, "N/A");
                    if (locationsByMAC.size() == macList.size()) {
                        break;
                    }
                }
            } else if (adapter.isiSCSIAdapter() && ((iSCSIAdapter) adapter).getHBA() != null) {
                String mac = ((iSCSIAdapter) adapter).getHBA().getNodeInfo().getMACAddress().toString();
                if (macList.containsKey(mac)) {
                    locationsByMAC.put(mac, "N/A");
                    if (locationsByMAC.size() == macList.size()) {
                        break;
                    }
                }
            }
        }
        return locationsByMAC;
    }

    /**
     * Counts each serial once: calls with serials A, A, B raise adapterCount by 2.
     */
    private void incrementAdapterCount(String serialNumber) {
        if (!adapterHash.containsKey(serialNumber)) {
            adapterHash.put(serialNumber, serialNumber);
            adapterCount++;
        }
    }

    /**
     * Credits two physical ports to a serial the first time it is seen; later calls for the same
     * serial add nothing.
     */
    public void incrementPhyPortCountP3P(String serialNumber) {
        if (!phyPortCount.containsKey(serialNumber)) {
            phyPortCount.put(serialNumber, 2);
            physicalPortCount = physicalPortCount + 2;
        }
    }

    /**
     * Counts one physical port per serial and real port pair; serial "S" with ports 0 and 1 adds
     * 2, and repeating port 1 adds nothing.
     */
    public void incrementPhyPortCount(String serialNumber, int realPort) {
        if (!phyPortCountByRealPort.containsKey(serialNumber + realPort)) {
            phyPortCountByRealPort.put(serialNumber + realPort, 1);
            physicalPortCount++;
        }
    }

    /**
     * Each function counter counts every call and also credits the serial to the distinct adapter
     * count.
     */
    public void incrementNICFunctionCount(String serialNumber) {
        nicFunctionCount++;
        incrementAdapterCount(serialNumber);
    }

    public void incrementFCFunctionCount(String serialNumber) {
        fcFunctionCount++;
        incrementAdapterCount(serialNumber);
    }

    public void incrementFCAFunctionCount(String serialNumber) {
        fcaFunctionCount++;
        incrementAdapterCount(serialNumber);
    }

    public void incrementFCoEFunctionCount(String serialNumber) {
        fcoeFunctionCount++;
        incrementAdapterCount(serialNumber);
    }

    /**
     * incrementFCTargetCount and incrementFCATargetCount add one per call, or the given amount in
     * their int overloads.
     */
    public void incrementFCTargetCount() {
        fcTargetCount++;
    }

    public void incrementFCATargetCount(int count) {
        fcaTargetCount = fcaTargetCount + count;
    }

    public void incrementFCATargetCount() {
        fcaTargetCount++;
    }

    public void incrementFCTargetCount(int count) {
        fcTargetCount = fcTargetCount + count;
    }

    /**
     * Virtual ports count like functions: one per call plus the adapter credit for the serial.
     */
    public void incrementVPortCount(String serialNumber) {
        vportCount++;
        incrementAdapterCount(serialNumber);
    }

    public void incrementIscsiFunctionCount(String serialNumber) {
        iscsiFunctionCount++;
        incrementAdapterCount(serialNumber);
    }

    public void incrementIscsiTargetCount() {
        iscsiTargetCount++;
    }

    public void incrementIscsiTargetCount(int count) {
        iscsiTargetCount++;
    }

    /**
     * Host info listeners are stored once each; a null registry is ignored.
     */
    public void registerHostInfoUpdate(UpdateHostInfo update) {
        // add object to the collection
        if (adapterInfoClients != null) {
            if (!adapterInfoClients.contains(update)) {
                adapterInfoClients.add(update);
            }
        }
    }

    public void deregisterHostInfoUpdate(UpdateHostInfo update) {
        if (adapterInfoClients != null) {
            if (adapterInfoClients.contains(update)) {
                adapterInfoClients.remove(update);
            }
        }
    }

    /**
     * Each fire method pushes the current host-wide counters for one protocol to every host info
     * listener; the values are read at call time, so they include every walk done so far.
     */
    public void fireHostInfoNICUpdate() {

        for (int i = 0; i < adapterInfoClients.size(); i++) {
            UpdateHostInfo updateProto = (UpdateHostInfo) adapterInfoClients.elementAt(i);
            updateProto.updateNICAsync(adapterCount, physicalPortCount, nicFunctionCount);
        }
    }

    public void fireHostInfoFCUpdate() {

        for (int i = 0; i < adapterInfoClients.size(); i++) {
            UpdateHostInfo updateProto = (UpdateHostInfo) adapterInfoClients.elementAt(i);
            updateProto.updateFCAsync(adapterCount, physicalPortCount, fcFunctionCount, fcoeFunctionCount, fcTargetCount, vportCount);
        }
    }

    /**
     * The FCA update goes through updateIsaAsync with the FCA function and target counts.
     */
    public void fireHostInfoFCAUpdate() {

        for (int i = 0; i < adapterInfoClients.size(); i++) {
            UpdateHostInfo updateProto = (UpdateHostInfo) adapterInfoClients.elementAt(i);
            updateProto.updateIsaAsync(adapterCount, physicalPortCount, fcaFunctionCount, fcaTargetCount, vportCount);
        }
    }

    public void fireHostInfoIscsiUpdate() {

        for (int i = 0; i < adapterInfoClients.size(); i++) {
            UpdateHostInfo updateProto = (UpdateHostInfo) adapterInfoClients.elementAt(i);
            updateProto.updateIscsiAsync(adapterCount, physicalPortCount, iscsiFunctionCount, iscsiTargetCount);
        }
    }

    public int getAdapterCount() {
        return adapterCount;
    }

    public int getPhysicalPortCount() {
        return physicalPortCount;
    }

    public int getNicFunctionCount() {
        return nicFunctionCount;
    }

    public int getFcFunctionCount() {
        return fcFunctionCount;
    }

    public int getFcoeFunctionCount() {
        return fcoeFunctionCount;
    }

    public int getFcTargetCount() {
        return fcTargetCount;
    }

    public int getVportCount() {
        return vportCount;
    }

    public int getIscsiFunctionCount() {
        return iscsiFunctionCount;
    }

    public int getIscsiTargetCount() {
        return iscsiTargetCount;
    }

    /**
     * @return the fcaFunctionCount
     */
    public int getFCAFunctionCount() {
        return fcaFunctionCount;
    }

    /**
     * @return the fcaTargetCount
     */
    public int getFCATargetCount() {
        return fcaTargetCount;
    }

    public boolean isHostAlive() {
        return bHostAlive;
    }

    /**
     * The protocol flags set by the walks; hasEthernet below is another name for hasNIC.
     */
    public boolean hasFC() {
        return bHasFC;
    }

    public boolean hasiSCSI() {
        return bHasiSCSI;
    }

    public boolean hasNIC() {
        return bHasNIC;
    }

    public boolean hasFCA() {
        return bHasFCA;
    }

    public boolean hasEthernet() {
        return hasNIC();
    }

    /**
     * Listeners are grouped by the adapter's serial, so all ports of one card share one list, and
     * the same listener can be added twice.
     */
    public void registerFlashUpdateClients(Adapter adapter, UpdateFlash updateFlash) {
        if (flashUpdateClients.containsKey(adapter.getSerialNumber())) {
            List<UpdateFlash> clients = flashUpdateClients.get(adapter.getSerialNumber());
            clients.add(updateFlash);
        } else {
            List<UpdateFlash> clients = new ArrayList<UpdateFlash>();
            clients.add(updateFlash);
            flashUpdateClients.put(adapter.getSerialNumber(), clients);
        }
    }

    /**
     * The serial is marked busy before the listeners are told to disable flashing, so
     * isFlashInProgress already reports true while they react.
     */
    public void fireFlashUpdateStart(String adapterSerial) {
        flashBusyClients.put(adapterSerial, adapterSerial);
        if (flashUpdateClients.containsKey(adapterSerial)) {
            List<UpdateFlash> clients = flashUpdateClients.get(adapterSerial);
            Iterator<UpdateFlash> listItr = clients.iterator();
            while (listItr.hasNext()) {
                UpdateFlash client = listItr.next();
                client.disableFlash();
            }
        }
    }

    /**
     * Clears the busy mark first, then re-enables every listener for that serial; an unknown
     * serial only clears the mark.
     */
    public void fireFlashUpdateFinish(String adapterSerial) {
        flashBusyClients.remove(adapterSerial);
        if (flashUpdateClients.containsKey(adapterSerial)) {
            List<UpdateFlash> clients = flashUpdateClients.get(adapterSerial);
            Iterator<UpdateFlash> listItr = clients.iterator();
            while (listItr.hasNext()) {
                UpdateFlash client = listItr.next();
                client.enableFlash();
            }
        }
    }

    public boolean isFlashInProgress(String adapterSerial) {
        return flashBusyClients.containsKey(adapterSerial);
    }

    public void registerPauseAlarmClient(PauseAlarm pauseAlarmClient) {
        if (pauseAlarmClients != null) {
            if (!pauseAlarmClients.contains(pauseAlarmClient)) {
                pauseAlarmClients.add(pauseAlarmClient);
            }
        }
    }

    /**
     * Every registered pause client handles the alarm with this host as argument, in registration
     * order.
     */
    public void pauseAlarm() {

        for (int i = 0; i < pauseAlarmClients.size(); i++) {
            PauseAlarm pauseAlarmClient = pauseAlarmClients.get(i);
            pauseAlarmClient.handleAlarm(this);
        }
    }

    public void deregisterPauseAlarmClients(PauseAlarm pauseAlarmClient) {
        if (pauseAlarmClients != null) {
            if (pauseAlarmClients.contains(pauseAlarmClient)) {
                pauseAlarmClients.remove(pauseAlarmClient);
            }
        }
    }

    /**
     * True when at least one pause client is registered; a null registry counts as none.
     */
    public boolean isPauseAlarmRegistered() {
        return ((pauseAlarmClients != null) && (pauseAlarmClients.size() > 0));
    }

    /**
     * Lighter FC walk used with a HostGroupManager: every head entry becomes an adapter with
     * devices but no LUNs, and completion is signalled when the last pending VPD reply arrives.
     */
    public final transient AsyncCallback callbackAdapterListLightWeight = new AsyncCallback() {
        public void onSuccess(final Object result) {

            AdapterList list = (AdapterList) result;
            // A null reply signals completion at once and leaves the FC flag unchanged.
            if (list == null) {
                groupManager.fireRPCCompletion();
                MainEntryPoint.getService().warn("Get FC Adapters Communication failed", callBackTrace);
            } else {
                Host host = m_Host;
                // Any non-null reply sets the FC flag, even one with no entries.
                host.bHasFC = true;
                AdapterEntry ae = list.value;
                int iPort = 0;
                String serialString = "";
                // With no entries no VPD call is made, so completion is signalled here.
                if (ae == null) {
                    groupManager.fireRPCCompletion();
                }
                while (ae != null) {

                    FibreAdapter adapter = new FibreAdapter(
                            host, ae.acNodeName, ae.acPortName, ae.iHANDLE, ae.iAdapterNumber, ae.iPortNumber, ae.InterruptLevel, ae.iBusCount,
                            ae.iDeviceCount, ae.iTarget, new String(ae.acHardwareType), new String(ae.acSerialnumber), new String(ae.acFirmwareVersion),
                            new String(ae.acBIOSVersion), new String(ae.acDeviceDriverVersion), ae.acReserved, ae.iReserved, ae.iControl, ae.iBusMode, ae.acReserved);

                    adapter.setHost(host);
                    int iStatus = adapter.translateStatus(ae.status.iStatus);
                    adapter.setStatus(iStatus);
                    host.addAdapter(adapter);

                    DeviceEntry de = ae.DeviceList;
                    // Windows target counters restart at 0 for each head adapter, as in the full
                    // walk.
                    int iCurrentBindTargetID = 0;
                    int iCurrentTargetID = 0;
                    int iBoundCount = 0;
                    for (; de != null; de = de.next) {
                        if (de.iReserved == 1) {
                            iBoundCount++;
                        }
                    }
                    for (de = ae.DeviceList; de != null; de = de.next) {
                        Device device = new Device(
                                de.iBus,
                                de.iTarget,
                                de.iLun,
                                de.iLoopId,
                                de.iType,
                                new String(de.acVendorId),
                                new String(de.acProductId),
                                new String(de.acProductRevision),
                                de.acPortId,
                                de.acNodeName,
                                de.acPortName,
                                de.cMultipathControl,
                                de.cNewMultipathControl,
                                de.wFlags,
                                de.lDeviceFlags,
                                de.iReserved,
                                de.wBaseLunNumber,
                                de.acReserved);

                        // Same target numbering as buildDevice, with the Windows counters advanced
                        // inline for visible devices.
                        if (!isWindowsHost()) {
                            if (isSolarisSparcHost() && device.isBootDevice(false)
                                    && adapter.getDeviceDriverVersion() != null
                                    && !SupportedVersions.isQLCDriverVersion(true, adapter.getDeviceDriverVersion())) {
                                device.setTargetID(device.getBootDeviceTargetID());
                                device.setTarget(device.getBootDeviceTargetID());
                            } else {
                                device.setTargetID(de.iTarget);
                                device.setTarget(de.iTarget);
                            }
                        } else {
                            if (device.isBound()) {
                                device.setTargetID(iCurrentBindTargetID);
                                device.setTarget(iCurrentBindTargetID);
                                if (device.isVisible()) {
                                    iCurrentBindTargetID++;
                                }
                            } else {
                                device.setTargetID(iCurrentTargetID);
                                device.setTarget(iCurrentTargetID);
                                if (device.isVisible()) {
                                    iCurrentTargetID++;
                                }
                            }
                        }

// Ok, now set the device to belong to this adapter
                        device.setAdapter(adapter);
                        adapter.addDevice(device);
                        incrementFCTargetCount();
                    }

                    NVRAMRequest request = new NVRAMRequest();
                    request.iAdapterNumber = ae.iAdapterNumber;
                    request.iMode = 1;

                    // iVPDCount rises before each GetVPD call and both callback methods lower it;
                    // completion fires when it returns to zero. With two adapters it reaches 2,
                    // the first reply lowers it to 1 and the second to 0, which fires once.
                    m_Host.iVPDCount++;

                    MainEntryPoint.getService().GetFlashSequence(
                            m_Host.getHostName(),
                            new Integer(adapter.getAdapterNumber()),
                            adapter.callbackGetFlashSequence);

                    // Ok, now actually make the RPC call. Use our callback call to handle
                    // the return.
                    MainEntryPoint.getService().GetNVRAM(getHostName(), request, adapter.callbackGetNVRAMLight);
                    // The VPD callback keeps a reference to this adapter and stores the VPD data
                    // only when the reply is non-null.
                    MainEntryPoint.getService().GetVPD(m_Host.getHostName(), new Integer(adapter.getAdapterNumber()), new AsyncCallback<RawVPDReply>() {
                        public void onFailure(Throwable arg0) {
                            m_Host.iVPDCount--;
                            if (m_Host.iVPDCount == 0) {
                                groupManager.fireRPCCompletion();
                            }
                        }

                        public void onSuccess(RawVPDReply rawVPDReply) {
                            m_Host.iVPDCount--;
                            if (m_Host.iVPDCount == 0) {
                                groupManager.fireRPCCompletion();
                            }

                            if (rawVPDReply != null) {
                                adapter.setVPD(rawVPDReply.VPDData.data);
                            }
                        }
                    });

                    AdapterEntry tempAE = ae.next;
// Check if there are any more ports on this adapter
                    AdapterEntry nextAE = null;
                    // Further port entries with a matching serial become extra adapters with their
                    // own devices; each adds one to iVPDCount and issues a GetVPD call whose
                    // replies lower it in the same way.
                    for (; tempAE != null; tempAE = tempAE.next) {
                        if (!new String(tempAE.acSerialnumber).trim().equalsIgnoreCase(serialString)) {
                            nextAE = tempAE;
                            break;
                        }

                        FibreAdapter nextAdapter = new FibreAdapter(
                                host, tempAE.acNodeName, tempAE.acPortName, tempAE.iHANDLE, tempAE.iAdapterNumber, tempAE.iPortNumber, tempAE.InterruptLevel, tempAE.iBusCount,
                                tempAE.iDeviceCount, tempAE.iTarget, new String(tempAE.acHardwareType), new String(tempAE.acSerialnumber), new String(tempAE.acFirmwareVersion),
                                new String(tempAE.acBIOSVersion), new String(tempAE.acDeviceDriverVersion), tempAE.acReserved, tempAE.iReserved, tempAE.iControl, tempAE.iBusMode, tempAE.acReserved);

// Add Devices to this adapter, if any
                        for (DeviceEntry tempDE = tempAE.DeviceList; tempDE != null; tempDE = tempDE.next) {
                            Device device = new Device(
                                    tempDE.iBus,
                                    tempDE.iTarget,
                                    tempDE.iLun,
                                    tempDE.iLoopId,
                                    tempDE.iType,
                                    new String(tempDE.acVendorId),
                                    new String(tempDE.acProductId),
                                    new String(tempDE.acProductRevision),
                                    tempDE.acPortId,
                                    tempDE.acNodeName,
                                    tempDE.acPortName,
                                    tempDE.cMultipathControl,
                                    tempDE.cNewMultipathControl,
                                    tempDE.wFlags,
                                    tempDE.lDeviceFlags,
                                    tempDE.iReserved,
                                    tempDE.wBaseLunNumber,
                                    tempDE.acReserved);

                            device.setTarget(tempDE.iTarget);
                            device.setTargetID(tempDE.iTarget);
                            nextAdapter.addDevice(device);
                            device.setAdapter(nextAdapter);
                            incrementFCTargetCount();
                        }

                        NVRAMRequest tempRequest = new NVRAMRequest();
                        tempRequest.iAdapterNumber = tempAE.iAdapterNumber;
                        tempRequest.iMode = 1;
                        iStatus = nextAdapter.translateStatus(tempAE.status.iStatus);
                        nextAdapter.setStatus(iStatus);
                        m_Host.iVPDCount++;

                        // Ok, now actually make the RPC call. Use our callback call to handle
                        // the return.
                        MainEntryPoint.getService().GetNVRAM(getHostName(), request, adapter.callbackGetNVRAMLight);
                        MainEntryPoint.getService().GetFlashSequence(
                                m_Host.getHostName(),
                                new Integer(adapter.getAdapterNumber()),
                                adapter.callbackGetFlashSequence);
                        MainEntryPoint.getService().GetVPD(m_Host.getHostName(), new Integer(adapter.getAdapterNumber()), new AsyncCallback<RawVPDReply>() {
                            public void onFailure(Throwable arg0) {
                                m_Host.iVPDCount--;
                                if (m_Host.iVPDCount == 0) {
                                    groupManager.fireRPCCompletion();
                                }

                            }

                            public void onSuccess(RawVPDReply rawVPDReply) {
                                m_Host.iVPDCount--;
                                if (m_Host.iVPDCount == 0) {
                                    groupManager.fireRPCCompletion();
                                }

                                if (rawVPDReply != null) {
                                    adapter.setVPD(rawVPDReply.VPDData.data);
                                }
                            }
                        });
                        nextAdapter.setHost(host);
                        host.addAdapter(nextAdapter);
                        iPort++;
                    } // For list of FC adapters
                    // We are done with list of adapter entries, get the next 'head' adapter entry
                    // if non-zero.
                    ae = nextAE;
                    System.out.println("The port count is:  " + iPort + ".");
                } // while list is not null
            }
        }

        // A failed list call signals completion straight away.
        public void onFailure(final Throwable caught) {
            groupManager.fireRPCCompletion();
            MainEntryPoint.getService().warn("Get FC Adapters Communication failed", callBackTrace);
            caught.printStackTrace();

        }
    };

    /**
     * Lighter Ethernet walk: adapters are built as in the full walk but without SR-IOV reads or
     * success handling, and completion is signalled once at the end of onSuccess, for a null reply
     * as well.
     */
    public final transient AsyncCallback callbackEthernetAdapterListLightWeight = new AsyncCallback() {
        public void onSuccess(final Object result) {
            com.rennemex.qms.hba.gwt.client.rpc.ethernet.AdapterList list = (com.rennemex.qms.hba.gwt.client.rpc.ethernet.AdapterList) result;
            if (list == null) {
                MainEntryPoint.getService().warn("Get Ethernet Adapters Communication failed", callBackTrace);
            } else {
                Host host = m_Host;
                // The NIC flag is set for any non-null reply, even one with no entries.
                host.bHasNIC = true;
                com.rennemex.qms.hba.gwt.client.rpc.ethernet.AdapterEntry ae = list.value;
                int iPort = 0;
                String serialString = "";
                String MACAddressString = "";
                if (ae != null) {
                    MACAddressString = new String(ae.PortInfo.PortIPProperties.IPv4Addr.PhysicalMACAddress.acMacAddress);
                    MACAddressString = GeneralUtils.stripChars(MACAddressString);
                }
                String acBoardString = "";
                if (MACAddressString != null && MACAddressString.length() == 0) {
                    MACAddressString = "00-00-00-00-00";
                }
                // Same entry and port grouping as the full Ethernet walk.
                while (ae != null && MACAddressString != null && MACAddressString.length() > 0) {
                    PortParameters tempAE = ae.PortInfo;
                    while (tempAE != null) {
                        acBoardString = GeneralUtils.stripChars(new String(ae.acBoardType));
                        if (acBoardString != null && acBoardString.length() == 0) {
                            acBoardString = "QLE8242";
                        }
                        if (acBoardString == null) {
                            acBoardString = "";
                        }
                        if (tempAE.bIsRenneMex == true) {
                            EthernetAdapter adapter = new EthernetAdapter(
                                    host,
                                    charArray2ShortArray(tempAE.PortIPProperties.IPv4Addr.PhysicalMACAddress.acMacAddress, tempAE.PortIPProperties.IPv4Addr.PhysicalMACAddress.acMacAddress.length),
                                    tempAE.iHANDLE,
                                    tempAE.iHANDLE,
                                    iPort + 1,        /* iPortNumber*/

                                    0,            /*  NIC polling does not get the iInterruptLevel*/

                                    0,
                                    0,
                                    acBoardString,
                                    new String(ae.acSerialnumber),
                                    new String(ae.acFirmwareVersion),
                                    new String(ae.acPXEBootVersion),
                                    new String(ae.acDeviceDriverVersion),
                                    tempAE.DeviceInfo.iBeaconStatus,
                                    tempAE.PortIPProperties.IPv4Addr.PortIPAddr.wIPAddress,
                                    tempAE.PortIPProperties.IPv6LinkLocal.PortIPAddr.wIPAddress,
                                    tempAE.PortIPProperties.SubnetMask.wIPAddress,
                                    tempAE.PortIPProperties.Gateway.wIPAddress,
                                    ae.iMediaType,
                                    tempAE.DeviceInfo.iLinkDuplex,
                                    tempAE.DeviceInfo.NicParams.bLinkFlowControlEnabled,
                                    tempAE.DeviceInfo.iLinkSpeed,
                                    tempAE.DeviceInfo.iLinkStatus,
                                    tempAE,
                                    ae.wChipVersion,
                                    ae.acDeviceDriverName
                            );

                            if (adapter.getNparConfig() != null) {
                                nparMACAddresses.putAll(adapter.getNparMACAddresses());
                            }

                            adapter.setHost(host);
                            adapter.setBFSConfig(ae.iState);
                            host.addAdapter(adapter);
                            adapter.setSSDeviceVendorIDs(ae.iSubSystemDeviceID, ae.iSubSystemVendorId);
                            adapter.setHBAAlias(GeneralUtils.stripChars(new String(ae.acReserved1)));
                            adapter.setPortAlias(GeneralUtils.stripChars(new String(tempAE.acPortAlias)));
                            adapter.setOptionFWVersion(ae.acReserved3);
                            adapter.setNparConfig();
                            tempAE = tempAE.next;
                            incrementNICFunctionCount(adapter.getSerialNumber());

                            MainEntryPoint.getService().GetEthernetFlashSequence(getHostName(), adapter.getAdapterNumber(), adapter.callbackGetFlashSequence);

                            while (tempAE != null) {
                                if (tempAE != null && MACAddressString != null && MACAddressString.length() > 0 && new String(ae.acSerialnumber).trim().equalsIgnoreCase(serialString)) {

                                } else {
                                    break;
                                }
                                short[] wMacAddress = new short[6];
                                for (int i = 0; i < 6; i++) {
                                    wMacAddress[i] = (short) tempAE.PortIPProperties.IPv4Addr.PhysicalMACAddress.acMacAddress[i];
                                }
                                EthernetAdapter nextAdapter = new EthernetAdapter(
                                        host,
                                        charArray2ShortArray(tempAE.PortIPProperties.IPv4Addr.PhysicalMACAddress.acMacAddress, tempAE.PortIPProperties.IPv4Addr.PhysicalMACAddress.acMacAddress.length),
                                        tempAE.iHANDLE,
                                        tempAE.iHANDLE,
                                        iPort + 1,        /* iPortNumber*/

                                        0,            /*  NIC polling does not get the iInterruptLevel*/

                                        0,
                                        0,
                                        acBoardString,
                                        new String(ae.acSerialnumber),
                                        new String(ae.acFirmwareVersion),
                                        new String(ae.acPXEBootVersion),
                                        new String(ae.acDeviceDriverVersion),
                                        0,
                                        tempAE.PortIPProperties.IPv4Addr.PortIPAddr.wIPAddress,
                                        tempAE.PortIPProperties.IPv6LinkLocal.PortIPAddr.wIPAddress,
                                        tempAE.PortIPProperties.SubnetMask.wIPAddress,
                                        tempAE.PortIPProperties.Gateway.wIPAddress,
                                        ae.iMediaType,
                                        tempAE.DeviceInfo.iLinkDuplex,
                                        tempAE.DeviceInfo.NicParams.bLinkFlowControlEnabled,
                                        tempAE.DeviceInfo.iLinkSpeed,
                                        tempAE.DeviceInfo.iLinkStatus,
                                        tempAE,
                                        ae.wChipVersion,
                                        ae.acDeviceDriverName
                                );

                                nextAdapter.setHost(host);
                                nextAdapter.setBFSConfig(ae.iState);

                                nextAdapter.setSSDeviceVendorIDs(ae.iSubSystemDeviceID, ae.iSubSystemVendorId);
                                adapter.setHBAAlias(GeneralUtils.stripChars(new String(ae.acReserved1)));
                                nextAdapter.setPortAlias(GeneralUtils.stripChars(new String(tempAE.acPortAlias)));
                                nextAdapter.setOptionFWVersion(ae.acReserved3);

                                nextAdapter.setNparConfig();

                                MainEntryPoint.getService().GetEthernetFlashSequence(getHostName(), adapter.getAdapterNumber(), adapter.callbackGetFlashSequence);

                                if (nextAdapter.getNparConfig() != null) {
                                    nparMACAddresses.putAll(nextAdapter.getNparMACAddresses());
                                }

                                host.addAdapter(nextAdapter);

                                iPort++;
                                tempAE = tempAE.next;

                            }
                            System.out.println("The port count is:  " + iPort + ".");
                        } else {
                            // Skip ports that are not RenneMex ports
                            tempAE = tempAE.next;
                        }
                    } // For each port
                    ae = ae.next;
                } // While list is not null
            } //list != empty
            // Completion is not tied to the flash-sequence replies; it fires as soon as the walk
            // finishes.
            groupManager.fireRPCCompletion();

        } // onSuccess

        // A failed call still signals completion.
        public void onFailure(final Throwable caught) {
            groupManager.fireRPCCompletion();
            MainEntryPoint.getService().warn("Get Ethernet Adapters Communication failed", callBackTrace);
            caught.printStackTrace();
        }
    };

    /**
     * Lighter iSCSI walk: supported adapters are built and linked to their HBAs, with VPD
     * requested, but devices and LUNs are not read; completion is signalled once after the walk,
     * null reply included.
     */
    public final transient AsyncCallback callbackiSCSIAdapterListLightWeight = new AsyncCallback() {
        public void onSuccess(final Object result) {

            AdapterListV4 list = (AdapterListV4) result;

            if (list == null) {
                MainEntryPoint.getService().warn("Get iSCSI Adapters Communication failed", callBackTrace);
            } else {
                Host host = m_Host;
                // Any non-null reply sets the iSCSI flag.
                host.bHasiSCSI = true;

                if (m_Host != null) {
                    m_iSCSIFullHost = new FullHost(m_Host.getHostName());
                    m_iSCSIFullHost.getRpcHost().processAdapterListV4(list, null, null, true);
                }

                AdapterEntryV4 ae = list.value;
                int iPort = 0;
                String iSCSINameString = "";
                if (ae != null) {
                    iSCSINameString = new String(ae.initFW.aciSCSIName);
                    iSCSINameString = GeneralUtils.stripChars(iSCSINameString);
                }
                while (ae != null && iSCSINameString != null && iSCSINameString.length() > 0) {

                    HBA testHBA = m_iSCSIFullHost.getRpcHost().xformRPC_AdapterEntryV42HBA(ae);

// added condition to check the supported HBA Models and don't add to tree
// if the hba is not supported.
                    if (iSCSIConstants.isHBAModelSupported(testHBA.getBoardModelID()) && !testHBA.is_SW_INITIATOR()) {
                        iSCSIAdapter adapter = new iSCSIAdapter(
                                host,
                                iSCSINameString,
                                ae.iHANDLE,
                                ae.iAdapterNumber,
                                ae.iAdapterNumber,/* iPortNumber*/

                                ae.InterruptLevel,
                                ae.iDeviceCount,
                                ae.iDeviceCount, /* For real iTarget*/

                                new String(ae.acReserved1),
                                new String(ae.acSerialnumber),
                                new String(ae.acFirmwareVersion),
                                new String(ae.acOptRomVersion),
                                new String(ae.acDeviceDriverVersion),
                                0
                        );
                        adapter.setHost(host);
                        HBA tempHBA = m_iSCSIFullHost.getHost().findHBA(ae.iAdapterNumber);
                        if (tempHBA != null) {
                            adapter.setHBA(tempHBA);
                            tempHBA.setiSCSIAdapter(adapter);
                        }

                        host.addAdapter(adapter);
                        incrementIscsiFunctionCount(adapter.getSerialNumber());

                        // get VPD
                        MainEntryPoint.getService().iSCSIGetVPD(getHostName(), new Integer(adapter.getAdapterNumber()), adapter.callbackGetVPD);

                        System.out.println("The port count is:  " + iPort + ".");
                    } // if (iSCSIConstants.isHBAModelSupported(testHBA.getBoardModelID()))
                    ae = ae.next;
                    if (ae != null) {
                        iSCSINameString = new String(ae.initFW.aciSCSIName);
                        iSCSINameString = GeneralUtils.stripChars(iSCSINameString);
                    }

                }
            } // if we have a list

            groupManager.fireRPCCompletion();
        }

        public void onFailure(final Throwable caught) {
            groupManager.fireRPCCompletion();
            MainEntryPoint.getService().warn("Get iSCSI Adapters Communication failed", callBackTrace);
            caught.printStackTrace();
        }
    };

    /**
     * Neither method does anything, so no completion is signalled through this callback.
     */
    public final transient AsyncCallback callbackFCAAdapterListLightWeight = new AsyncCallback() {
        public void onSuccess(final Object result) {
        }

        public void onFailure(final Throwable caught) {
        }
    };

    /**
     * Register the HGM for this Host.
     *
     * @param groupManager {@link HostGroupManager}.
     */
    public void registerHostGroupManager(HostGroupManager groupManager) {
        // Must be set before the lightweight FC, Ethernet or iSCSI callbacks complete, since they
        // call fireRPCCompletion on it.
        this.groupManager = groupManager;
    }

    /**
     * @param client {@link UpdateTLV}.
     */
    public void registerTLVUpdate(UpdateTLV client) {
        if (tlvUpdateClients != null) {
            if (!tlvUpdateClients.contains(client)) {
                tlvUpdateClients.add(client);
            }
        }
    }

    /**
     * @param bandwidthAllocation {@link BandwidthAllocation}.
     */
    public void fireUpdateTLV(BandwidthAllocation bandwidthAllocation) {
        // Clients are iterated from the live ArrayList, so a client must not register another from
        // inside updateSANBandwidthPercentage; that would throw ConcurrentModificationException.
        Iterator<UpdateTLV> listItr = tlvUpdateClients.iterator();
        while (listItr.hasNext()) {
            UpdateTLV client = listItr.next();
            client.updateSANBandwidthPercentage(bandwidthAllocation);
        }
    }

    /**
     * @return a boolean
     */
    public boolean isWindows8Host() {
        // Needs a Windows key plus "Server 8" or "Server 2012"; isWindows2012Host accepts any
        // "2012".
        if (((this.getOSType().indexOf(HBAConstants.getString("Windows_Name")) != -1) || (this.getOSType().indexOf(HBAConstants.getString("Microsoft_Name")) != -1))
                && (this.getOSType().indexOf("Server 8") != -1 || this.getOSType().indexOf("Server 2012") != -1)) {
            return true;
        }
        return false;
    }

    /**
     * Works on m_Host, which may differ from this after an FCA walk: the host leaves the connected
     * set, is recorded as deleted and is taken out of its host group, in that order.
     */
    public void disconnectHost() {
        ConnectionManager.instance().removeConnected(m_Host);

// Here we add to the deleted list
        ConnectionManager.instance().addDeleted(m_Host);
        MainEntryPoint.instance().removeFromHostGroup(m_Host);
    }

    public boolean isFCAgentUpdateInProgress() {
        return isFCAgentUpdateInProgress;
    }

    public void setFCAgentUpdateInProgress(boolean isFCAgentUpdateInProgress) {
        this.isFCAgentUpdateInProgress = isFCAgentUpdateInProgress;
    }

    /**
     * Sorts a copy of the adapter list with AdapterComparator, then walks it in runs of equal
     * serial numbers (ignoring case); within a run Ethernet adapters are collected as ports and
     * others counted as skipped, and i jumps past the run. Example: sorted E(A), F(A), E(A), E(B)
     * gives run A with two ports and one skip, i = 0 + 2 + 1 - 1 = 2, and the loop's i++ starts
     * run B at index 3.
     */
    private void sortAndDrawEthernetAdapters(Host host) {
        Adapter adapters[] = host.getAdapterList();
        Arrays.sort(adapters, new AdapterComparator());
        for (int i = 0; i < adapters.length; i++) {
            Adapter adapter = adapters[i];
            List<Adapter> adapterPortsList = new ArrayList<Adapter>();

            String serialString = adapter.getSerialNumber();

            int iPort = 0;
            int iSkipped = 0;
            // Since j starts at i, the run's first adapter always matches its own serial, so i
            // always advances by at least one.
            for (int j = i; j < adapters.length; j++) {
                Adapter checkAdapter = adapters[j];
                if (checkAdapter.isEthernetAdapter() && checkAdapter.getSerialNumber().equalsIgnoreCase(serialString)) {
                    // If the run starts with a non-Ethernet adapter, the first Ethernet port found
                    // becomes the one drawn as the card.
                    if (!adapter.isEthernetAdapter()) {
                        adapter = checkAdapter;
                    }

                    // An Ethernet port whose MAC was gathered from some adapter's NPAR
                    // configuration is marked as a NIC partition before drawing.
                    if (nparMACAddresses.containsKey(((EthernetAdapter) checkAdapter).getMACAddress())) {
                        ((EthernetAdapter) checkAdapter).setNICPartition(true);
                    }

                    adapterPortsList.add(checkAdapter);
                    iPort++;
                } else if (!checkAdapter.getSerialNumber().equalsIgnoreCase(serialString)) {
                    // Only adjacent equal serials form a run, so the grouping depends on
                    // AdapterComparator placing them together.
                    break;
                } else {
                    iSkipped++;
                }
            }
            i = i + iPort + iSkipped - 1;

            // Runs with no Ethernet adapter are not drawn; each drawn run is ordered by
            // AdapterSort and sent to the protocol listeners through m_Host.
            if (adapter.isEthernetAdapter()) {
                Adapter[] adapterPorts = adapterPortsList.toArray(new Adapter[adapterPortsList.size()]);
                adapterPorts = AdapterSort.sort(host, adapterPorts);
                MainEntryPoint.instance().drawHBA(host, adapter, adapterPorts);
                m_Host.fireAdapterProtocolUpdate(adapterPorts);
            }
        } // for adapter
        // NIC host info listeners are updated once, after every run.
        fireHostInfoNICUpdate();

    }

    /**
     * Same run walk for iSCSI adapters, but ports go into a fixed array of eight slots, so a run
     * holds at most eight iSCSI ports and unused slots stay null when handed to AdapterSort.sort.
     */
    private void sortAndDrawIscsiAdapters(Host host) {
        Adapter adapters[] = host.getAdapterList();
        Arrays.sort(adapters, new AdapterComparator());
        for (int i = 0; i < adapters.length; i++) {
            Adapter adapter = adapters[i];
            Adapter[] adapterPorts = new Adapter[8];

            String serialString = adapter.getSerialNumber();

            int iPort = 0;
            int iSkipped = 0;
            for (int j = i; j < adapters.length; j++) {
                Adapter checkAdapter = adapters[j];
                if (checkAdapter.isiSCSIAdapter() && checkAdapter.getSerialNumber().equalsIgnoreCase(serialString)) {
                    if (!adapter.isiSCSIAdapter()) {
                        adapter = checkAdapter;
                    }
                    adapterPorts[iPort] = checkAdapter;
                    iPort++;
                } else if (!checkAdapter.getSerialNumber().equalsIgnoreCase(serialString)) {
                    break;
                } else {
                    iSkipped++;
                }
            }
            i = i + iPort + iSkipped - 1;

            if (adapter.isiSCSIAdapter()) {
                adapterPorts = AdapterSort.sort(host, adapterPorts);
                MainEntryPoint.instance().drawHBA(host, adapter, adapterPorts);
                if (m_Host != null) {
                    m_Host.fireAdapterProtocolUpdate(adapterPorts);
                }
            }
        } // for adapter
        // iSCSI host info listeners are updated once, after all runs.
        fireHostInfoIscsiUpdate();

    }

    public void setNICAgentUpdateInProgress(boolean isNICAgentUpdateInProgress) {
        this.isNICAgentUpdateInProgress = isNICAgentUpdateInProgress;
    }

    public boolean isNICAgentUpdateInProgress() {
        return isNICAgentUpdateInProgress;
    }

    /**
     * True while either the FC or the NIC agent update flag is set; iSCSI and FCA have no such
     * flag here.
     */
    public boolean isAgentUpdateInProgress() {
        return isFCAgentUpdateInProgress || isNICAgentUpdateInProgress;
    }

    /**
     * A listener is added once; removing one that is absent does nothing.
     */
    public void registerProtoDisconnectListeners(UpdateProtocolRemoved listener) {
        if (!protoDisconnectListeners.contains(listener)) {
            protoDisconnectListeners.add(listener);
        }
    }

    public void deRegisterProtoDisconnectListeners(UpdateProtocolRemoved listener) {
        protoDisconnectListeners.remove(listener);
    }

    /**
     * Codes 5, 4, 6 and 31 clear this object's FC, NIC, iSCSI and FCA flags respectively; any
     * other code clears none. The listeners are told in every case, with the host given by the
     * caller.
     */
    public void fireProtocolDisconnect(Host host, int proto) {

        if (proto == 5) {
            bHasFC = false;
        } else if (proto == 4) {
            bHasNIC = false;
        } else if (proto == 6) {
            bHasiSCSI = false;
        } else if (proto == 31) {
            bHasFCA = false;
        }

        Iterator<UpdateProtocolRemoved> itr = protoDisconnectListeners.iterator();
        while (itr.hasNext()) {
            itr.next().onProtocolDisconnect(host, proto);
        }
    }

    /**
     * @return the m_FCRequestInProgess
     */
    public boolean isFCRequestInProgess() {
        // Every call counts as a poll: the counter is read and then incremented, and once it had
        // reached EVENT_TIME_OUT_COUNT the flag is cleared and the counter reset.
        if (m_FCEventRequestCount++ >= EVENT_TIME_OUT_COUNT) {
            m_FCRequestInProgess = false;
            m_FCEventRequestCount = 0;
        }

        return m_FCRequestInProgess;
    }

    /**
     * @param m_FCRequestInProgess the m_FCRequestInProgess to set
     */
    public void setFCRequestInProgess(boolean m_FCRequestInProgess) {
        // Resets the poll counter, so setting the flag again restarts the ten-poll window.
        m_FCEventRequestCount = 0;
        this.m_FCRequestInProgess = m_FCRequestInProgess;
    }

    /**
     * @return the m_EthernetRequestInProgess
     */
    public boolean isEthernetRequestInProgess() {
        // The Ethernet, iSCSI and FCA busy flags follow the same polling timeout as the FC flag,
        // each with its own counter.
        if (m_EthernetEventRequestCount++ >= EVENT_TIME_OUT_COUNT) {
            m_EthernetRequestInProgess = false;
            m_EthernetEventRequestCount = 0;
        }

        return m_EthernetRequestInProgess;
    }

    /**
     * @param m_EthernetRequestInProgess the m_EthernetRequestInProgess to set
     */
    public void setEthernetRequestInProgess(boolean m_EthernetRequestInProgess) {
        m_EthernetEventRequestCount = 0;
        this.m_EthernetRequestInProgess = m_EthernetRequestInProgess;
    }

    /**
     * @return the m_iSCSIRequestInProgess
     */
    public boolean isiSCSIRequestInProgess() {
        if (m_ISCSIEventRequestCount++ >= EVENT_TIME_OUT_COUNT) {
            m_iSCSIRequestInProgess = false;
            m_ISCSIEventRequestCount = 0;
        }

        return m_iSCSIRequestInProgess;
    }

    /**
     * @param m_iSCSIRequestInProgess the m_iSCSIRequestInProgess to set
     */
    public void setiSCSIRequestInProgess(boolean m_iSCSIRequestInProgess) {
        m_ISCSIEventRequestCount = 0;
        this.m_iSCSIRequestInProgess = m_iSCSIRequestInProgess;
    }

    /**
     * @return the m_FCARequestInProgess
     */
    public boolean isFCARequestInProgess() {
        if (m_FCAEventRequestCount++ >= EVENT_TIME_OUT_COUNT) {
            m_FCARequestInProgess = false;
            m_FCAEventRequestCount = 0;
        }

        return m_FCARequestInProgess;
    }

    /**
     * @param m_FCARequestInProgess the m_FCARequestInProgess to set
     */
    public void setFCARequestInProgess(boolean m_FCARequestInProgess) {
        m_FCAEventRequestCount = 0;
        this.m_FCARequestInProgess = m_FCARequestInProgess;
    }

    /**
     * Same run walk for FCA adapters with the eight-slot port array; each FCA port found adds one
     * FCA function through m_Host, and a drawn run goes to both drawFCA and drawClusterTree.
     */
    private void sortAndDrawFCAAdapters(Host host) {
        Adapter adapters[] = host.getAdapterList();
        Arrays.sort(adapters, new AdapterComparator());
        for (int i = 0; i < adapters.length; i++) {
            Adapter adapter = adapters[i];
            Adapter[] adapterPorts = new Adapter[8];

            String serialString = adapter.getSerialNumber();

            int iPort = 0;
            int iSkipped = 0;
            for (int j = i; j < adapters.length; j++) {
                Adapter checkAdapter = adapters[j];
                if (checkAdapter.isFCAAdapter() && checkAdapter.getSerialNumber().equalsIgnoreCase(serialString)) {
                    if (!adapter.isFCAAdapter()) {
                        adapter = checkAdapter;
                    }
                    adapterPorts[iPort] = checkAdapter;

                    // The function count is not reset by this pass, and the pass runs from
                    // buildNextHost and from the end of the FCA walk.
                    m_Host.incrementFCAFunctionCount(adapter.getSerialNumber());

                    iPort++;
                } else if (!checkAdapter.getSerialNumber().equalsIgnoreCase(serialString)) {
                    break;
                } else {
                    iSkipped++;
                }
            }
            i = i + iPort + iSkipped - 1;

            if (adapter.isFCAAdapter()) {
                adapterPorts = AdapterSort.sort(host, adapterPorts);

                MainEntryPoint.instance().drawFCA(host, adapter, adapterPorts);
                MainEntryPoint.instance().drawClusterTree(host, adapter, adapterPorts);
                m_Host.fireAdapterProtocolUpdate(adapterPorts);
            }
        }
        // This object's FCA host info listeners are updated once, after all runs.
        fireHostInfoFCAUpdate();
    }

    /**
     * @return the m_RealHostName
     */
    public String getRealHostName() {
        return m_RealHostName;
    }

    /**
     * @return the connectionAdapter
     */
    public String getConnectionAdapter() {
        // The connection serial that the FCA buildAdapter compares with each adapter's serial.
        return connectionHostSerial;
    }

    /**
     * @param connectedHostSerial the connectionAdapter to set
     */
    public void setConnectionAdapter(String connectedHostSerial) {
        this.connectionHostSerial = connectedHostSerial;
    }

    /**
     * @return the connectionAdapterHost
     */
    public Host getConnectionAdapterHost() {
        return connectionAdapterHost;
    }

    /**
     * @param connectionAdapterHost the connectionAdapterHost to set
     */
    public void setConnectionAdapterHost(Host connectionAdapterHost) {
        this.connectionAdapterHost = connectionAdapterHost;
    }

    /**
     * @return the connectionHost
     */
    public boolean isConnectionHost() {
        // Set by the FCA buildAdapter when a walked adapter's serial equals the connection serial.
        return connectionHost;
    }

    /**
     * @param connectionHost the connectionHost to set
     */
    public void setConnectionHost(boolean connectionHost) {
        this.connectionHost = connectionHost;
    }

    /**
     * @return the connectionGroup
     */
    public int getConnectionGroup() {
        // Stays -1 until buildHost or buildNextHost copies the group from an FCA entry.
        return connectionGroup;
    }

    /**
     * @param connectionGroup the connectionGroup to set
     */
    public void setConnectionGroup(int connectionGroup) {
        this.connectionGroup = connectionGroup;
    }

    /**
     * @return the refreshFCAHost
     */
    public boolean isRefreshFCAHost() {
        return refreshFCAHost;
    }

    /**
     * @param refreshFCAHost the refreshFCAHost to set
     */
    public void setRefreshFCAHost(boolean refreshFCAHost) {
        this.refreshFCAHost = refreshFCAHost;
    }

    /**
     * @return the ethAgentType
     */
    public int getEthAgentArchType() {
        return ethAgentArchType;
    }

    /**
     * @param ethAgentType the ethAgentType to set
     */
    public void setEthAgentArchType(int ethAgentType) {
        this.ethAgentArchType = ethAgentType;
    }

    /**
     * @return the fcAgentType
     */
    public int getFcAgentArchType() {
        return fcAgentArchType;
    }

    /**
     * @param fcAgentType the fcAgentType to set
     */
    public void setFcAgentArchType(int fcAgentType) {
        this.fcAgentArchType = fcAgentType;
    }

    /**
     * Codes 0 and 1 count as 32-bit and 2 as 64-bit; the initial -1 answers false to both checks.
     */
    public boolean is32BitFCAgent() {
        if ((fcAgentArchType == AGENT_TYPE_x86) || (fcAgentArchType == AGENT_TYPE_DEFAULT)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean is64BitFCAgent() {
        if (fcAgentArchType == AGENT_TYPE_X64) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same code mapping for the Ethernet agent.
     */
    public boolean is32BitEthernetAgent() {
        if ((ethAgentArchType == AGENT_TYPE_x86) || (ethAgentArchType == AGENT_TYPE_DEFAULT)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean is64BitEthernetAgent() {
        if (ethAgentArchType == AGENT_TYPE_X64) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @return the m_connectionClientIP
     */
    public String getM_connectionClientIP() {
        return m_connectionClientIP;
    }

    /**
     * @param m_connectionClientIP the m_connectionClientIP to set
     */
    public void setM_connectionClientIP(String m_connectionClientIP) {
        this.m_connectionClientIP = m_connectionClientIP;
    }

    /**
     * @return the m_FCA_Connection_Agent_version
     */
    public String getM_FCA_Connection_Agent_version() {
        return m_FCA_Connection_Agent_version;
    }

    /**
     * @param m_FCA_Connection_Agent_version the m_FCA_Connection_Agent_version
     * to set
     */
    public void setM_FCA_Connection_Agent_version(String m_FCA_Connection_Agent_version) {
        this.m_FCA_Connection_Agent_version = m_FCA_Connection_Agent_version;
    }

    /**
     * @return the m_readDiffTime
     */
    public int getM_readDiffTime() {
        // The statistics accessors read and write single fields; setHostStatistics overwrites all
        // of them whenever buildHost or buildNextHost handles an FCA entry for this host.
        return m_readDiffTime;
    }

    /**
     * @param m_readDiffTime the m_readDiffTime to set
     */
    public void setM_readDiffTime(int m_readDiffTime) {
        this.m_readDiffTime = m_readDiffTime;
    }

    /**
     * @return the m_writeDiffTime
     */
    public int getM_writeDiffTime() {
        return m_writeDiffTime;
    }

    /**
     * @param m_writeDiffTime the m_writeDiffTime to set
     */
    public void setM_writeDiffTime(int m_writeDiffTime) {
        this.m_writeDiffTime = m_writeDiffTime;
    }

    /**
     * @return the m_readIOCount
     */
    public int getM_readIOCount() {
        return m_readIOCount;
    }

    /**
     * @param m_readIOCount the m_readIOCount to set
     */
    public void setM_readIOCount(int m_readIOCount) {
        this.m_readIOCount = m_readIOCount;
    }

    /**
     * @return the m_readBytesCount
     */
    public int getM_readBytesCount() {
        return m_readBytesCount;
    }

    /**
     * @param m_readBytesCount the m_readBytesCount to set
     */
    public void setM_readBytesCount(int m_readBytesCount) {
        this.m_readBytesCount = m_readBytesCount;
    }

    /**
     * @return the m_writeIOCount
     */
    public int getM_writeIOCount() {
        return m_writeIOCount;
    }

    /**
     * @param m_writeIOCount the m_writeIOCount to set
     */
    public void setM_writeIOCount(int m_writeIOCount) {
        this.m_writeIOCount = m_writeIOCount;
    }

    /**
     * @return the m_writeBytesCount
     */
    public int getM_writeBytesCount() {
        return m_writeBytesCount;
    }

    /**
     * @param m_writeBytesCount the m_writeBytesCount to set
     */
    public void setM_writeBytesCount(int m_writeBytesCount) {
        this.m_writeBytesCount = m_writeBytesCount;
    }

    /**
     * @return the m_avgReadIOsPerSec
     */
    public int getM_avgReadIOsPerSec() {
        return m_avgReadIOsPerSec;
    }

    /**
     * @param m_avgReadIOsPerSec the m_avgReadIOsPerSec to set
     */
    public void setM_avgReadIOsPerSec(int m_avgReadIOsPerSec) {
        this.m_avgReadIOsPerSec = m_avgReadIOsPerSec;
    }

    /**
     * @return the m_minReadIOSizeBytes
     */
    public int getM_minReadIOSizeBytes() {
        return m_minReadIOSizeBytes;
    }

    /**
     * @param m_minReadIOSizeBytes the m_minReadIOSizeBytes to set
     */
    public void setM_minReadIOSizeBytes(int m_minReadIOSizeBytes) {
        this.m_minReadIOSizeBytes = m_minReadIOSizeBytes;
    }

    /**
     * @return the m_maxReadIOSizeBytes
     */
    public int getM_maxReadIOSizeBytes() {
        return m_maxReadIOSizeBytes;
    }

    /**
     * @param m_maxReadIOSizeBytes the m_maxReadIOSizeBytes to set
     */
    public void setM_maxReadIOSizeBytes(int m_maxReadIOSizeBytes) {
        this.m_maxReadIOSizeBytes = m_maxReadIOSizeBytes;
    }

    /**
     * @return the m_avgReadIOSizeBytes
     */
    public int getM_avgReadIOSizeBytes() {
        return m_avgReadIOSizeBytes;
    }

    /**
     * @param m_avgReadIOSizeBytes the m_avgReadIOSizeBytes to set
     */
    public void setM_avgReadIOSizeBytes(int m_avgReadIOSizeBytes) {
        this.m_avgReadIOSizeBytes = m_avgReadIOSizeBytes;
    }

    /**
     * @return the m_avgReadBndwthBytes
     */
    public int getM_avgReadBndwthBytes() {
        return m_avgReadBndwthBytes;
    }

    /**
     * @param m_avgReadBndwthBytes the m_avgReadBndwthBytes to set
     */
    public void setM_avgReadBndwthBytes(int m_avgReadBndwthBytes) {
        this.m_avgReadBndwthBytes = m_avgReadBndwthBytes;
    }

    /**
     * @return the m_readIODelaySumOvrfl
     */
    public int getM_readIODelaySumOvrfl() {
        return m_readIODelaySumOvrfl;
    }

    /**
     * @param m_readIODelaySumOvrfl the m_readIODelaySumOvrfl to set
     */
    public void setM_readIODelaySumOvrfl(int m_readIODelaySumOvrfl) {
        this.m_readIODelaySumOvrfl = m_readIODelaySumOvrfl;
    }

    /**
     * @return the m_minReadIOLtncy
     */
    public int getM_minReadIOLtncy() {
        return m_minReadIOLtncy;
    }

    /**
     * @param m_minReadIOLtncy the m_minReadIOLtncy to set
     */
    public void setM_minReadIOLtncy(int m_minReadIOLtncy) {
        this.m_minReadIOLtncy = m_minReadIOLtncy;
    }

    /**
     * @return the m_maxReadIOLtncy
     */
    public int getM_maxReadIOLtncy() {
        return m_maxReadIOLtncy;
    }

    /**
     * @param m_maxReadIOLtncy the m_maxReadIOLtncy to set
     */
    public void setM_maxReadIOLtncy(int m_maxReadIOLtncy) {
        this.m_maxReadIOLtncy = m_maxReadIOLtncy;
    }

    /**
     * @return the m_avgReadIOLtncy
     */
    public int getM_avgReadIOLtncy() {
        return m_avgReadIOLtncy;
    }

    /**
     * @param m_avgReadIOLtncy the m_avgReadIOLtncy to set
     */
    public void setM_avgReadIOLtncy(int m_avgReadIOLtncy) {
        this.m_avgReadIOLtncy = m_avgReadIOLtncy;
    }

    /**
     * @return the m_curReadIOOutstd
     */
    public int getM_curReadIOOutstd() {
        return m_curReadIOOutstd;
    }

    /**
     * @param m_curReadIOOutstd the m_curReadIOOutstd to set
     */
    public void setM_curReadIOOutstd(int m_curReadIOOutstd) {
        this.m_curReadIOOutstd = m_curReadIOOutstd;
    }

    /**
     * @return the m_avgWriteIOsPerSec
     */
    public int getM_avgWriteIOsPerSec() {
        return m_avgWriteIOsPerSec;
    }

    /**
     * @param m_avgWriteIOsPerSec the m_avgWriteIOsPerSec to set
     */
    public void setM_avgWriteIOsPerSec(int m_avgWriteIOsPerSec) {
        this.m_avgWriteIOsPerSec = m_avgWriteIOsPerSec;
    }

    /**
     * @return the m_minWriteIOSizeBytes
     */
    public int getM_minWriteIOSizeBytes() {
        return m_minWriteIOSizeBytes;
    }

    /**
     * @param m_minWriteIOSizeBytes the m_minWriteIOSizeBytes to set
     */
    public void setM_minWriteIOSizeBytes(int m_minWriteIOSizeBytes) {
        this.m_minWriteIOSizeBytes = m_minWriteIOSizeBytes;
    }

    /**
     * @return the m_maxWriteIOSizeBytes
     */
    public int getM_maxWriteIOSizeBytes() {
        return m_maxWriteIOSizeBytes;
    }

    /**
     * @param m_maxWriteIOSizeBytes the m_maxWriteIOSizeBytes to set
     */
    public void setM_maxWriteIOSizeBytes(int m_maxWriteIOSizeBytes) {
        this.m_maxWriteIOSizeBytes = m_maxWriteIOSizeBytes;
    }

    /**
     * @return the m_avgWriteIOSizeBytes
     */
    public int getM_avgWriteIOSizeBytes() {
        return m_avgWriteIOSizeBytes;
    }

    /**
     * @param m_avgWriteIOSizeBytes the m_avgWriteIOSizeBytes to set
     */
    public void setM_avgWriteIOSizeBytes(int m_avgWriteIOSizeBytes) {
        this.m_avgWriteIOSizeBytes = m_avgWriteIOSizeBytes;
    }

    /**
     * @return the m_avgWriteBndwthBytes
     */
    public int getM_avgWriteBndwthBytes() {
        return m_avgWriteBndwthBytes;
    }

    /**
     * @param m_avgWriteBndwthBytes the m_avgWriteBndwthBytes to set
     */
    public void setM_avgWriteBndwthBytes(int m_avgWriteBndwthBytes) {
        this.m_avgWriteBndwthBytes = m_avgWriteBndwthBytes;
    }

    /**
     * @return the m_writeIODelaySumOvrfl
     */
    public int getM_writeIODelaySumOvrfl() {
        return m_writeIODelaySumOvrfl;
    }

    /**
     * @param m_writeIODelaySumOvrfl the m_writeIODelaySumOvrfl to set
     */
    public void setM_writeIODelaySumOvrfl(int m_writeIODelaySumOvrfl) {
        this.m_writeIODelaySumOvrfl = m_writeIODelaySumOvrfl;
    }

    /**
     * @return the m_minWriteIOLtncy
     */
    public int getM_minWriteIOLtncy() {
        return m_minWriteIOLtncy;
    }

    /**
     * @param m_minWriteIOLtncy the m_minWriteIOLtncy to set
     */
    public void setM_minWriteIOLtncy(int m_minWriteIOLtncy) {
        this.m_minWriteIOLtncy = m_minWriteIOLtncy;
    }

    /**
     * @return the m_maxWriteIOLtncy
     */
    public int getM_maxWriteIOLtncy() {
        return m_maxWriteIOLtncy;
    }

    /**
     * @param m_maxWriteIOLtncy the m_maxWriteIOLtncy to set
     */
    public void setM_maxWriteIOLtncy(int m_maxWriteIOLtncy) {
        this.m_maxWriteIOLtncy = m_maxWriteIOLtncy;
    }

    /**
     * @return the m_avgWriteIOLtncy
     */
    public int getM_avgWriteIOLtncy() {
        return m_avgWriteIOLtncy;
    }

    /**
     * @param m_avgWriteIOLtncy the m_avgWriteIOLtncy to set
     */
    public void setM_avgWriteIOLtncy(int m_avgWriteIOLtncy) {
        this.m_avgWriteIOLtncy = m_avgWriteIOLtncy;
    }

    /**
     * @return the m_curWriteIOOutstd
     */
    public int getM_curWriteIOOutstd() {
        return m_curWriteIOOutstd;
    }

    /**
     * @param m_curWriteIOOutstd the m_curWriteIOOutstd to set
     */
    public void setM_curWriteIOOutstd(int m_curWriteIOOutstd) {
        this.m_curWriteIOOutstd = m_curWriteIOOutstd;
    }

    /**
     * Copies all twenty-six statistics from the agent's HostInfo in one step, with no unit
     * conversion; hostInfo must be non-null.
     */
    public void setHostStatistics(HostInfo hostInfo) {
        this.m_avgReadBndwthBytes = hostInfo.getM_avgReadBndwthBytes();
        this.m_avgReadIOLtncy = hostInfo.getM_avgReadIOLtncy();
        this.m_avgReadIOSizeBytes = hostInfo.getM_avgReadIOSizeBytes();
        this.m_avgReadIOsPerSec = hostInfo.getM_avgReadIOsPerSec();
        this.m_avgWriteBndwthBytes = hostInfo.getM_avgWriteBndwthBytes();
        this.m_avgWriteIOLtncy = hostInfo.getM_avgWriteIOLtncy();
        this.m_avgWriteIOSizeBytes = hostInfo.getM_avgWriteIOSizeBytes();
        this.m_avgWriteIOsPerSec = hostInfo.getM_avgWriteIOsPerSec();
        this.m_curReadIOOutstd = hostInfo.getM_curReadIOOutstd();
        this.m_curWriteIOOutstd = hostInfo.getM_curWriteIOOutstd();
        this.m_maxReadIOLtncy = hostInfo.getM_maxReadIOLtncy();
        this.m_maxReadIOSizeBytes = hostInfo.getM_maxReadIOSizeBytes();
        this.m_maxWriteIOLtncy = hostInfo.getM_maxWriteIOLtncy();
        this.m_maxWriteIOSizeBytes = hostInfo.getM_maxWriteIOSizeBytes();
        this.m_minReadIOLtncy = hostInfo.getM_minReadIOLtncy();
        this.m_minReadIOSizeBytes = hostInfo.getM_minReadIOSizeBytes();
        this.m_minWriteIOLtncy = hostInfo.getM_minWriteIOLtncy();
        this.m_minWriteIOSizeBytes = hostInfo.getM_minWriteIOSizeBytes();
        this.m_readBytesCount = hostInfo.getM_readBytesCount();
        this.m_readDiffTime = hostInfo.getM_readDiffTime();
        this.m_readIOCount = hostInfo.getM_readIOCount();
        this.m_readIODelaySumOvrfl = hostInfo.getM_readIODelaySumOvrfl();
        this.m_writeBytesCount = hostInfo.getM_writeBytesCount();
        this.m_writeDiffTime = hostInfo.getM_writeDiffTime();
        this.m_writeIOCount = hostInfo.getM_writeIOCount();
        this.m_writeIODelaySumOvrfl = hostInfo.getM_writeIODelaySumOvrfl();
    }
}
