/*
 * Models one FCA port of a host for the GWT client and turns its raw hardware values (packed WWNs,
 * port ID, MAC and version bytes, status bit masks, VPD bytes) into display strings and flags. The
 * constructor fills the identity fields from an AdapterEntry and then asks the service for the
 * custom port alias; callbackGetString and callbackGetVPD push their results back into this object
 * and its Host. Several listener lists (vSAN, feature, FCoE, QoS) are filled by
 * register/deregister calls and notified by the fire methods. QoS value and type each keep a
 * committed value and a pending value, where 0xFF means nothing pending, so edits can be staged
 * and then applied or cancelled. translateStatus and translateStatusString both refresh the
 * loop-up flag from a status mask, and the string version also refreshes the SFP flags.
 */
package com.rennemex.qms.hba.gwt.client;

import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.RPCString;
import com.rennemex.qms.hba.gwt.client.rpc.fca.RawVPDReply;
import com.rennemex.qms.hba.gwt.client.ui.QoSCalc;
import com.rennemex.qms.hba.gwt.client.ui.UpdateFeatures;
import com.rennemex.qms.hba.gwt.client.ui.UpdatePersonality;
import com.rennemex.qms.hba.gwt.client.ui.UpdatedFCoE;
import com.rennemex.qms.hba.gwt.client.ui.UpdatedQoS;
import com.rennemex.qms.hba.gwt.client.ui.UpdatevSAN;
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
 * This class represents a Fabric Cache Adapter (FCA) port of a host.
 *
 * @see Host
 * @see FibreAdapter
 */
public class FCAAdapter extends Adapter implements Serializable, IsSerializable {
	private static final long serialVersionUID = 8540498873701502164L;

    /**
     * Reference to the enclosing adapter, reachable from the anonymous callbacks where a bare this
     * means the callback; callbackGetVPD passes it to MainEntryPoint.isCNAAdapter.
     */
    FCAAdapter m_Adapter = this;

    /**
     * Sentinel for m_iNewQoS: 0xFF (255) means no pending QoS change, so a pending value of 255
     * cannot be told apart from "none pending". The int fields are compared with these short
     * constants after widening, so 0xFF matches 255.
     */
    public static final short PORT_NO_NEW_QOS = (short)0xFF;
    public static final short PORT_NO_NEW_QOS_TYPE = (short)0xFF;
    /**
     * QoS type codes; getQoS and setQoS convert through QoSCalc only when the effective type
     * equals QOS_TYPE_BANDWIDTH.
     */
    public static final short QOS_TYPE_PRIORITY = (short)0;
    public static final short QOS_TYPE_BANDWIDTH = (short)1;

    /**
     * Default for m_iVirtual; isVirtualAdapter treats this value and 0xFF both as a physical port.
     */
    static final int INVALID_VIRTUAL_PORT_ID = -1;

    /**
     *  The WWNN of the adapter associated with the class.
     */
    char[] m_NodeName = null;

    /**
     *  The WWPN of the adapter associated with the class.
     */
    char[] m_PortName = null;

    /**
     *  The port ID of the adapter associated with the class.
     */
    char[] m_PortID = null;

    /**
     * Listener lists. Being transient, they are not serialized, and after standard Java
     * deserialization their initializers do not run, so they come back null; the register and
     * deregister methods check for null for this reason.
     */
    transient Vector clients = new Vector();
    transient Vector featureClients = new Vector();
    transient Vector flashClients = new Vector();
    transient Vector vSANClients = new Vector();
    transient Vector vpdClients = new Vector();
    transient Vector FCoEClients = new Vector();					// For FCoE updates.
    transient Vector QoSClients = new Vector();					// For Quality of Service (QoS) updates.

    /**
     * True means the link is up and false means the link is down.
     */
    boolean bLoopUp = true;

    /**
     * This is set if a HBA is a SBus adapter.
     */
    boolean bSBus = false;

    /**
     * Latest flash sequence number received which allows for easy differentiation
     * between old and new flash updates received.
     */
    int m_iFlashSequenceNumber = 0;

    /**
     * Latest loopback sequence number received which allows for easy differentiation
     * between old and new loopback updates received.
     */
    int m_iLBSequenceNumber = 0;

    /**
     * Feature values returned by isPersistNew and isBindWWN; m_bInitialValues gates whether they
     * count as loaded, and those methods store the defaults here (0, true) when it is still false.
     */
    int m_iInitialPersistNew = 0;
    boolean m_bInitialBindWWN = true;
    boolean m_bInitialValues = false;

    /**
     * Option ROM version strings; they stay null until assigned, and the getters return them as
     * they are.
     */
    String m_OptionROMFirmwareVersionjString = null;
    String m_OptionROMBIOSVersionjString = null;
    String m_OptionROMFCODEVersionjString = null;
    String m_OptionoptionROMEFIVersionjString = null;

    /**
     * Vital Product Data for the HBA.
     */
    byte[] m_VPDData = null;


    private String m_HBAAlias = null;

    private String m_PortAlias = null;

    /**
     * Virtual port number; any value other than -1 or 0xFF makes isVirtualAdapter true, which then
     * makes isBeaconSupported false.
     */
    private int m_iVirtual = INVALID_VIRTUAL_PORT_ID;

    /**
     * Raw SFP data taken from the AdapterEntry in the constructor; stored and returned by
     * reference, not copied.
     */
    private byte[] m_RawDMIData = null;

    /**
     * m_VNPortMAC may be null, and getVNPortMAC then returns a fixed placeholder. The two version
     * arrays hold three bytes each and are formatted as decimal, not hex, by their getters.
     */
    char[] m_VNPortMAC = null;
    char[] m_MPIVersion = new char[3];
    char[] m_EDCVersion = new char[3];
    int m_iVLANID = 0;
    /**
     * Only bit 0x8000 of this value is read, by isFPMA.
     */
    int m_iAddressing = 0;

    /**
     * getFCoEMAC reads bytes 0x40 to 0x45 from this array when it is set, so a set array must be
     * at least 0x46 (70) bytes long.
     */
    private byte[] rawNVRAM = null;

    /**
     * The four SFP flags are overwritten on each translateStatusString call; bSFPAttached also
     * takes its first value in the constructor.
     */
    boolean bSFPAttached = true;
    boolean bSFP4InvalidAttached = false;
    boolean bSFP8InvalidAttached = false;
    boolean bSFPInvalidAttached = false;

    // One global collection of AdapterSubSystemID's
    private AdapterSubSystemIDs m_AdapterSubSystemIDs = null;

    // Link Status AND Link Capabilities Information...
    int m_iLinkStatWidthNeg = 0;
    /**
     * Link status and link capability values, returned as they are by the getPCIInfo getters.
     */
    int m_iLinkStatSpeed = 0;
    int m_iLinkCapWidthMax = 0;
    int m_iLinkCapSpeed = 0;

    private int m_iChipVersion = 0;

    /**
     * Set to true at once by setDiagRunning(true), and set back to false only by DiagAlarmTimer
     * when it fires.
     */
    private boolean m_isDiagRunning = false;



    // Start QoS Support...
    private int m_iNewQoS = 0xFF;
    /**
     * Committed QoS value and type; the m_iNew fields beside them hold the pending edits until
     * applyQoS or applyQoSType copies them over.
     */
    private int m_iQoS = 0;
    private int m_iNewQoSType = 0xFF;
    private int m_iQoSType = 0;
    // End QoS Support...

    transient DiagAlarmTimer diagTimer;

    transient HildaPersonalityData hildaPersonalityData;
    transient List<UpdatePersonality> updatePersonalityClients = new ArrayList<UpdatePersonality>();

    /**
     * Stored inverted: setResetDisabled(true) stores 0 and false stores 1, and isResetDisabled
     * returns this int.
     */
    private int m_iReset = 0;

    /**
     * Free-form DCBX TLV text; when it is null, the getters return a fixed "unavailable" message
     * instead.
     */
    private String offlineTLVDetails;
    private String offlineTLVDetailsRaw;


    /**
     * Creates a new default FCA adapter object.
     */
    public FCAAdapter() {
        // Leaves the WWN arrays, the port ID and the subsystem table null, so getNodeName,
        // getPortName, getPortID, equals and basicEquals throw on such an instance until these
        // fields are filled; isHildaFCoEAdapter returns false.
        super();
    }

    /**
     * Creates a new FCA adapter object with the host/adapter relationship
     * specified.
     *
     * @param host Link to host object providing the host/adapter relationship.
     * @param ae The physical object implementation of this device in data structures.
     */
    public FCAAdapter(final Host host, AdapterEntry ae) {
        // ae and ae.FcPortList must be non-null, since both are dereferenced below.
        super(ae);

        // Shared subsystem ID table, consulted later by isHildaFCoEAdapter together with the two
        // IDs set just below.
        m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();

        // Fixed subsystem IDs, applied to every port built by this constructor, whatever the
        // AdapterEntry holds.
        this.m_iSubSystemDeviceID = 644;
        this.m_iSubSystemVendorID = 4215;

        // Initial SFP presence; the next translateStatusString call replaces it with the value
        // taken from the status bits.
        this.bSFPAttached = ae.FcPortList.sfpAttached;
        this.setRawDMI(ae.FcPortList.sfpRawData);


        // m_Host must be set before the alias request below, because callbackGetString reads
        // m_Host when the reply arrives.
        m_Host = host;

        // The string-to-array conversions must run before the alias key is built, because
        // getNodeName and getPortName format these arrays and would throw while they are null.
        m_PortName = MainEntryPoint.wwnStringToArray(ae.FcPortList.wwpn);
        m_NodeName = MainEntryPoint.wwnStringToArray(ae.FcPortList.wwnn);
        m_PortID = MainEntryPoint.portIdStringToArray(ae.FcPortList.portId);

        // Request the custom port alias
        String charPortAlias = "adapter.wwnn." + this.getNodeName() + ".wwpn." + this.getPortName() + ".name";
        // Asynchronous call: the alias arrives later through callbackGetString, which is already
        // initialized here because field initializers run before the rest of the constructor body.
        MainEntryPoint.getService().getFCAProperty(charPortAlias, callbackGetString);
    }

    /**
     * Shared callback for the warn logging calls; it ignores success and prints the stack trace of
     * any failure.
     */
    final transient AsyncCallback callBackTrace = new AsyncCallback() {
        public void onSuccess(Object result) {}
        public void onFailure(Throwable caught) { caught.printStackTrace(); }
    };

    /**
     * Adds the listener only when it is absent (Vector.contains uses equals), so registering twice
     * still gives a single notification.
     */
    public void registerForvSANUpdates(UpdatevSAN update) {
        if (vSANClients != null && !vSANClients.contains(update)) {
            vSANClients.add(update);
        }
    }

    /**
     * Removes the listener only when present; an unknown listener is ignored.
     */
    public void deregisterForvSANUpdates(UpdatevSAN update) {
        if (vSANClients != null && vSANClients.contains(update)) {
            vSANClients.remove(update);
        }
    }

    /**
     * Same no-duplicate rule as the vSAN list, applied to feature listeners.
     */
    public void registerForFeatureUpdates(final UpdateFeatures update) {
        if (featureClients != null && !featureClients.contains(update)) {
            featureClients.addElement(update);
        }
    }

    public void deregisterForFeatureUpdates(final UpdateFeatures update) {
        if (featureClients != null && featureClients.contains(update)) {
            featureClients.remove(update);
        }
    }

    /**
     * Copies the list to an array first, so a listener that registers or deregisters during its
     * callback does not disturb this loop; each listener gets this port's adapter number.
     */
    public void fireUpdatedFeatures() {
        Object[] listeners = featureClients.toArray();

        for (int i = 0; i < listeners.length; i++) {
            ((UpdateFeatures)listeners[i]).updateFeature(getAdapterNumber());
        }
    }


    /**
     * Uses the same snapshot iteration, passing the owning host and this port to each FCoE
     * listener.
     */
    public void fireUpdatedFCoE() {
        Object[] listeners = FCoEClients.toArray();

        for (int i = 0; i < listeners.length; i++) {
            ((UpdatedFCoE)listeners[i]).UpdatedFCoE(m_Host, this);
        }
    }

    /**
     * No-duplicate registration for FCoE listeners; fireUpdatedFCoE reaches each one once.
     */
    public void registerForFCoEUpdates(final UpdatedFCoE  update) {
        if (FCoEClients != null && !FCoEClients.contains(update)) {
            FCoEClients.addElement(update);
        }
    }

    public void deregisterForFCoEUpdates(final UpdatedFCoE  update) {
        if (FCoEClients != null && FCoEClients.contains(update)) {
            FCoEClients.remove(update);
        }
    }

    /**
     * No-duplicate registration for QoS listeners; fireUpdatedQoS reaches each one once.
     */
    public void registerForQoSUpdates(final UpdatedQoS  update) {
        if (QoSClients != null && !QoSClients.contains(update)) {
            QoSClients.addElement(update);
        }
    }

    public void deregisterForQoSUpdates(final UpdatedQoS  update) {
        if (QoSClients != null && QoSClients.contains(update)) {
            QoSClients.remove(update);
        }
    }

    /**
     * Passes the four values through unchanged, together with the host and this port; no QoS field
     * of this adapter is read or changed here.
     */
    public void fireUpdatedQoS(int iType, int iTypeValue, int iQoS, int iQoSType) {
        Object[] listeners = QoSClients.toArray();

        for (int i = 0; i < listeners.length; i++) {
            ((UpdatedQoS)listeners[i]).updatedQoS(m_Host, this, iType, iTypeValue, iQoS, iQoSType);
        }
    }

    /**
     * These four SFP getters report what the last translateStatusString call decoded, or the
     * constructor value if that call has not yet happened.
     */
    public boolean isSFPAttached() {
        return bSFPAttached;
    }

    public boolean isInvalid4GAttached() {
        return bSFP4InvalidAttached;
    }

    public boolean isInvalid8GAttached() {
        return bSFP8InvalidAttached;
    }

    public boolean isInvalidAttached() {
        return bSFPInvalidAttached;
    }

    /**
     * Sends one vSAN event to each listener, chosen by iType: 0 creates a vPort (uses ivPort,
     * wwnn, wwpn), 1 deletes a vPort, 2 and 3 create or delete a vSAN (ivSAN only), and 4 and 5
     * bind or unbind ivPort to ivSAN. Any other iType notifies no one.
     */
    public void fireUpdatevSAN(final int iType, final int ivSAN, final int ivPort, final char[] wwnn, final char[] wwpn) {
        Object[] listeners = vSANClients.toArray();

        for (int i = 0; i < listeners.length; i++) {
            switch (iType) {
                case 0:
                    ((UpdatevSAN)listeners[i]).createvPort(getAdapterNumber(), ivPort, wwnn, wwpn);
                    break;
                case 1:
                    ((UpdatevSAN)listeners[i]).deletevPort(getAdapterNumber(), ivPort);
                    break;
                case 2:
                    ((UpdatevSAN)listeners[i]).createvSAN(getAdapterNumber(), ivSAN);
                    break;
                case 3:
                    ((UpdatevSAN)listeners[i]).deletevSAN(getAdapterNumber(), ivSAN);
                    break;
                case 4:
                    ((UpdatevSAN)listeners[i]).bindvSAN(getAdapterNumber(), ivSAN, ivPort);
                    break;
                case 5:
                    ((UpdatevSAN)listeners[i]).unbindvSAN(getAdapterNumber(), ivSAN, ivPort);
                    break;
            }
        }
    }

    /**
     * Returns a fresh 3-element copy, so callers can change it without touching m_PortID; m_PortID
     * must hold at least three elements.
     */
    public char[] getRawPortID() {
        char[] pid = new char[3];

        System.arraycopy(this.m_PortID, 0, pid, 0, 3);

        return pid;
    }

    /**
     * Starts from the superclass answer but forces false for a virtual port; e.g. m_iVirtual 2
     * gives false even when the base class supports beaconing.
     */
    public boolean isBeaconSupported() {
        boolean bSupported = super.isBeaconSupported();
        if (this.isVirtualAdapter()) {
            bSupported = false;
        }
        return bSupported;
    }

    public boolean isDiagRunning() {
        return this.m_isDiagRunning;
    }

    /**
     * The two cases are not symmetric. true cancels any pending timer and sets the flag at once.
     * false does not clear the flag; it schedules a DiagAlarmTimer that clears it after 120000 ms
     * (two minutes), so isDiagRunning stays true during that delay.
     */
    public void setDiagRunning(boolean bDiagRunnning) {
        if (!bDiagRunnning) {
            diagTimer = new DiagAlarmTimer();
            diagTimer.setValue(bDiagRunnning);
            diagTimer.schedule(120000);
        } else {
            if (diagTimer != null) {
                diagTimer.cancel();
            }
            this.m_isDiagRunning = bDiagRunnning;
        }
    }


    /**
     * Inner GWT Timer that writes its stored value into the enclosing adapter's m_isDiagRunning
     * when it fires.
     */
    private class DiagAlarmTimer extends Timer {
        DiagAlarmTimer() {
        }

        boolean m_bSet = false;
        public void run() {
            m_isDiagRunning = m_bSet;
        }
        public void setValue(boolean bSet) {
            m_bSet = bSet;
        }
    }

    public int getChipVersion() {
        return m_iChipVersion;
    }



    /**
     * Returns the inherited m_iBusCount field as it stands.
     */
    public int getTrueConnectionMode() {
        return this.m_iBusCount;
    }

    /**
     * Returns the inherited m_iBusMode field as it stands.
     */
    public int getTruePortSpeed() {
        return this.m_iBusMode;
    }

    // Get PCI Information from the Link Capabilites Register...
    public int getPCIInfoLinkCapWidthMax() {
        return m_iLinkCapWidthMax;
    }
    public int getPCIInfoLinkCapSpeed() {
        return m_iLinkCapSpeed;
    }

    // Get PCI Information from the Link Status Register...
    public int getPCIInfoLinkStatSpeed() {
        return m_iLinkStatSpeed;
    }
    public int getPCIInfoLinkStatNegWidth() {
        return m_iLinkStatWidthNeg;
    }


    public boolean isSBus() {
        return bSBus;
    }

    /**
     * Matches on identity only: formatted WWNN and WWPN compared ignoring case, with driver,
     * firmware, serial and port ID left out. Non-FCA adapters never match.
     */
    public boolean basicEquals(Adapter adapter) {
        if (adapter.isFCAAdapter()) {
            FCAAdapter fcaAdapter = (FCAAdapter)adapter;

            if (this.getNodeName().equalsIgnoreCase(fcaAdapter.getNodeName()) &&this.getPortName().equalsIgnoreCase(fcaAdapter.getPortName())  ) {
                    return true;
            }
            return false;
        } else {
            return false;
        }
    }


    /**
     * Stricter than basicEquals: WWNN, WWPN, serial number, driver version, firmware version and
     * port ID must all match ignoring case. obj must be an Adapter, because it is cast before the
     * type check, and each compared getter of this object must return non-null.
     */
    public boolean equals(Object obj) {
        if (((Adapter)obj).isFCAAdapter()) {
            FCAAdapter fcaAdapter = (FCAAdapter)obj;

            if (this.getNodeName().equalsIgnoreCase(fcaAdapter.getNodeName()) &&
                this.getPortName().equalsIgnoreCase(fcaAdapter.getPortName()) &&
                this.getSerialNumber().equalsIgnoreCase(fcaAdapter.getSerialNumber()) &&
                this.getDeviceDriverVersion().equalsIgnoreCase(fcaAdapter.getDeviceDriverVersion()) &&
                this.getFirmwareVersion().equalsIgnoreCase(fcaAdapter.getFirmwareVersion()) &&
                this.getPortID().equalsIgnoreCase(fcaAdapter.getPortID())) {
                    return true;
            }
            return false;
        } else {
            System.out.println("Not a FabricCache Adapter");
            return false;
        }
    }

    public int getSubSystemDeviceID() {
        return m_iSubSystemDeviceID;
    }

    public int getSubSystemVendorID() {
        return m_iSubSystemVendorID;
    }

    /**
     * Drops references to the arrays, the host and the main listener list before the superclass
     * finalizer runs.
     */
    protected void finalize() throws Throwable {
        m_NodeName = null;
        m_PortName = null;
        m_PortID = null;
        m_Host = null;
        clients = null;
        super.finalize();
    }

    public void updateFlash() {
    }

    /**
     * The sequence number getters and setters only store and return values; callers compare them
     * to tell newer flash or loopback updates from older ones.
     */
    public int getFlashSequenceNumber() {
        return m_iFlashSequenceNumber;
    }

    public byte[] getVPDData() {
        return m_VPDData;
    }

    public void setFlashSequenceNumber(int iFlashSequenceNumber) {
        m_iFlashSequenceNumber = iFlashSequenceNumber;
    }

    public int getLBSequenceNumber() {
        return m_iLBSequenceNumber;
    }

    public void setLBSequenceNumber(int iLBSequenceNumber) {
        m_iLBSequenceNumber = iLBSequenceNumber;
    }

    /**
     * Formats the first eight elements as two-digit hex groups joined by the Dash string and
     * upper-cased. Each element is masked to its low byte; a one-digit group such as 0x0E ("e")
     * gets the Zero string in front, and the final toUpperCase then makes it "E". The array must
     * hold at least eight elements.
     */
    public static String getWWNString(char[] packedWWN) {
        String index0 = Integer.toHexString(packedWWN[0] & 0xFF);
        String index1 = Integer.toHexString(packedWWN[1] & 0xFF);
        String index2 = Integer.toHexString(packedWWN[2] & 0xFF);
        String index3 = Integer.toHexString(packedWWN[3] & 0xFF);
        String index4 = Integer.toHexString(packedWWN[4] & 0xFF);
        String index5 = Integer.toHexString(packedWWN[5] & 0xFF);
        String index6 = Integer.toHexString(packedWWN[6] & 0xFF);
        String index7 = Integer.toHexString(packedWWN[7] & 0xFF);

        if (index0.length() == 1) { index0 = HBAConstants.getString("Zero") + index0; }
        if (index1.length() == 1) { index1 = HBAConstants.getString("Zero") + index1; }
        if (index2.length() == 1) { index2 = HBAConstants.getString("Zero") + index2; }
        if (index3.length() == 1) { index3 = HBAConstants.getString("Zero") + index3; }
        if (index4.length() == 1) { index4 = HBAConstants.getString("Zero") + index4; }
        if (index5.length() == 1) { index5 = HBAConstants.getString("Zero") + index5; }
        if (index6.length() == 1) { index6 = HBAConstants.getString("Zero") + index6; }
        if (index7.length() == 1) { index7 = HBAConstants.getString("Zero") + index7; }

        String formattedString = index0 + HBAConstants.getString("Dash") + index1 + HBAConstants.getString("Dash") + index2 + HBAConstants.getString("Dash") + index3 + HBAConstants.getString("Dash") + index4 + HBAConstants.getString("Dash") + index5 + HBAConstants.getString("Dash") + index6 + HBAConstants.getString("Dash") + index7;
        formattedString = formattedString.toUpperCase();

        return formattedString;
    }

    /**
     * Same formatting as getWWNString, applied to the three port ID elements, so m_PortID must be
     * non-null with at least three elements.
     */
    public String getPortID() {
        String index0 = Integer.toHexString(m_PortID[0] & 0xFF);
        String index1 = Integer.toHexString(m_PortID[1] & 0xFF);
        String index2 = Integer.toHexString(m_PortID[2] & 0xFF);

        if (index0.length() == 1) { index0 = HBAConstants.getString("Zero") + index0; }
        if (index1.length() == 1) { index1 = HBAConstants.getString("Zero") + index1; }
        if (index2.length() == 1) { index2 = HBAConstants.getString("Zero") + index2; }

        String formattedString = index0 + HBAConstants.getString("Dash") + index1 + HBAConstants.getString("Dash") + index2;
        formattedString = formattedString.toUpperCase();

        return formattedString;
    }


    /**
     * Same eight-group hex formatting as getWWNString, applied to m_NodeName; used by equals,
     * basicEquals and the alias keys.
     */
    public String getNodeName() {
        String index0 = Integer.toHexString(m_NodeName[0] & 0xFF);
        String index1 = Integer.toHexString(m_NodeName[1] & 0xFF);
        String index2 = Integer.toHexString(m_NodeName[2] & 0xFF);
        String index3 = Integer.toHexString(m_NodeName[3] & 0xFF);
        String index4 = Integer.toHexString(m_NodeName[4] & 0xFF);
        String index5 = Integer.toHexString(m_NodeName[5] & 0xFF);
        String index6 = Integer.toHexString(m_NodeName[6] & 0xFF);
        String index7 = Integer.toHexString(m_NodeName[7] & 0xFF);

        if (index0.length() == 1) { index0 = HBAConstants.getString("Zero") + index0; }
        if (index1.length() == 1) { index1 = HBAConstants.getString("Zero") + index1; }
        if (index2.length() == 1) { index2 = HBAConstants.getString("Zero") + index2; }
        if (index3.length() == 1) { index3 = HBAConstants.getString("Zero") + index3; }
        if (index4.length() == 1) { index4 = HBAConstants.getString("Zero") + index4; }
        if (index5.length() == 1) { index5 = HBAConstants.getString("Zero") + index5; }
        if (index6.length() == 1) { index6 = HBAConstants.getString("Zero") + index6; }
        if (index7.length() == 1) { index7 = HBAConstants.getString("Zero") + index7; }

        String formattedString = index0 + HBAConstants.getString("Dash") + index1 + HBAConstants.getString("Dash") + index2 + HBAConstants.getString("Dash") + index3 + HBAConstants.getString("Dash") + index4 + HBAConstants.getString("Dash") + index5 + HBAConstants.getString("Dash") + index6 + HBAConstants.getString("Dash") + index7;
        formattedString = formattedString.toUpperCase();

        return formattedString;
    }

    /**
     * Same formatting, applied to m_PortName; getUniqueID and the port alias key both depend on
     * this exact text.
     */
    public String getPortName() {
        String index0 = Integer.toHexString(m_PortName[0] & 0xFF);
        String index1 = Integer.toHexString(m_PortName[1] & 0xFF);
        String index2 = Integer.toHexString(m_PortName[2] & 0xFF);
        String index3 = Integer.toHexString(m_PortName[3] & 0xFF);
        String index4 = Integer.toHexString(m_PortName[4] & 0xFF);
        String index5 = Integer.toHexString(m_PortName[5] & 0xFF);
        String index6 = Integer.toHexString(m_PortName[6] & 0xFF);
        String index7 = Integer.toHexString(m_PortName[7] & 0xFF);

        if (index0.length() == 1) { index0 = HBAConstants.getString("Zero") + index0; }
        if (index1.length() == 1) { index1 = HBAConstants.getString("Zero") + index1; }
        if (index2.length() == 1) { index2 = HBAConstants.getString("Zero") + index2; }
        if (index3.length() == 1) { index3 = HBAConstants.getString("Zero") + index3; }
        if (index4.length() == 1) { index4 = HBAConstants.getString("Zero") + index4; }
        if (index5.length() == 1) { index5 = HBAConstants.getString("Zero") + index5; }
        if (index6.length() == 1) { index6 = HBAConstants.getString("Zero") + index6; }
        if (index7.length() == 1) { index7 = HBAConstants.getString("Zero") + index7; }

        String formattedString = index0 + HBAConstants.getString("Dash") + index1 + HBAConstants.getString("Dash") + index2 + HBAConstants.getString("Dash") + index3 + HBAConstants.getString("Dash") + index4 + HBAConstants.getString("Dash") + index5 + HBAConstants.getString("Dash") + index6 + HBAConstants.getString("Dash") + index7;
        formattedString = formattedString.toUpperCase();

        return formattedString;
    }

    /**
     * Returns a fresh 8-element copy, so callers cannot change the stored WWPN through it.
     */
    public char[] getRawPortName() {
        char[] portName = new char[8];
        for (int i = 0; i < 8; i++) {
            portName[i] = this.m_PortName[i];
        }
        return portName;
    }

    /**
     * Returns a fresh 8-element copy of the stored WWNN.
     */
    public char[] getRawNodeName() {
        char[] nodeName = new char[8];
        for (int i = 0; i < 8; i++) {
            nodeName[i] = this.m_NodeName[i];
        }
        return nodeName;
    }

    public boolean isLoopUp() {
        return bLoopUp;
    }


    /**
     * Sets bLoopUp as a side effect (0x8000 means up and wins over 0x0001, which means down; all
     * other masks default to up) and returns a code from 0 to 3. The checks run in order, so the
     * last matching bit decides.
     */
    public int translateStatus(int iStatus) {
        int iNewStatus = 3;

        if ((iStatus & 0x8000) > 0) {
            bLoopUp = true;
        } else if ((iStatus & 0x0001) > 0) {
            bLoopUp = false;
        } else {
            // Assume loop is up by default...
            bLoopUp = true;
        }


        // Zero status and the 0x8000, 0x1000 and 0x0008 bits give 2; 0x2000, 0x0010, 0x0004 and
        // 0x0001 give 1; 0x0002 and 0x4000 give 0; 3 remains only when no tested bit is set, e.g.
        // 0x0020 alone.
        if (iStatus == 0) {
            iNewStatus = 2;
        } else {
            if ((iStatus & 0x8000) > 0) {
                iNewStatus = 2;
            }
            if ((iStatus & 0x1000) > 0) {
                iNewStatus = 2;
            }
            if ((iStatus & 0x2000) > 0) {
                iNewStatus = 1;
            }
            if ((iStatus & 0x0010) > 0) {
                iNewStatus = 1;
            }
            if ((iStatus & 0x0008) > 0) {
                iNewStatus = 2;
            }
            if ((iStatus & 0x0004) > 0) {
                iNewStatus = 1;
            }
            if ((iStatus & 0x0001) > 0) {
                iNewStatus = 1;
            }
            // These two bits are tested last, so they override everything else; e.g. 0x8003:
            // 0x8000 gives 2, 0x0001 gives 1, 0x0002 gives 0, and the result is 0.
            if ((iStatus & 0x0002) > 0) {
                iNewStatus = 0;
            }
            if ((iStatus & 0x4000) > 0) {
                iNewStatus = 0;
            }
        }

        return iNewStatus;
    }







    /**
     * Builds a display text from the status bits and also refreshes bLoopUp and the four SFP
     * flags, so the SFP getters are only current after this method has run.
     */
    public String translateStatusString(int iStatus) {
        StringBuffer statusString = new StringBuffer("");

        translateLinkStatus(iStatus);
        translateSFPStatus(iStatus);

        // Maps single status bits to message keys; 0x40, 0x80 and 0x100 all map to the same SFP
        // key. The map is rebuilt on each call.
        Map<Integer, String> statusMap = new HashMap<Integer, String>();
        statusMap.put(new Integer(16384), "Adapter_Disabled");
        statusMap.put(new Integer(8192), "Fibre_Adapter_Status_Alt_WWN_Active");
        statusMap.put(new Integer(32), "Fibre_Adapter_Status_SFP_Removed");
        statusMap.put(new Integer(64), "SFP_INVALID");
        statusMap.put(new Integer(128), "SFP_INVALID");
        statusMap.put(new Integer(256), "SFP_INVALID");
        statusMap.put(new Integer(16), "Fibre_Adapter_Status_Port_Update");
        statusMap.put(new Integer(8), "Fibre_Adapter_Status_Loop_Up");
        statusMap.put(new Integer(4), "Fibre_Adapter_Status_Lip_Detected");
        statusMap.put(new Integer(2), "Fibre_Adapter_Status_System_Error");
        statusMap.put(new Integer(1), "Fibre_Adapter_Status_Loop_Down");


        if (iStatus == 0) {
            statusString.append(HBAConstants.getString("Good_Status"));

        } else {

            // Bits 0x8000 and 0x1000 each add the good-status text before any mapped message.
            if ((iStatus & 0x8000) > 0) {
                statusString.append(HBAConstants.getString("Good_Status"));
            }
            if ((iStatus & 0x1000) > 0) {
                statusString.append(HBAConstants.getString("Good_Status"));
            }

            // HashMap iteration order decides the order of the messages. The first message written
            // uses its plain key and every later one uses the "Space_" form of the key; e.g.
            // 0x8008 gives the good-status text followed by the Space_ form of the loop-up
            // message.
            Iterator<Integer> itr = statusMap.keySet().iterator();
           while (itr.hasNext()) {
               Integer value = itr.next();
               String status = statusMap.get(value);
               if ( (value.intValue() & iStatus) > 0) {
                   if (statusString.length()<1) {
                       statusString.append(HBAConstants.getString(status));
                   } else {
                       statusString.append(HBAConstants.getString("Space_" + status));
                   }
               }
           }

            // Reached for a non-zero status that set no tested bit, e.g. 0x0200 alone, which
            // yields the unknown-status text.
            if (statusString.length() < 1) {
                statusString.append(HBAConstants.getString("Fibre_Adapter_Status_Unknown"));
            }
        }
        return statusString.toString();
    }

    /**
     * Same loop rule as translateStatus: 0x8000 means up even when 0x0001 is also set.
     */
    private void translateLinkStatus(int iStatus) {
        if ((iStatus & 0x8000) > 0) {
            bLoopUp = true;
        } else if ((iStatus & 0x0001) > 0) {
            bLoopUp = false;
        } else {
            // unless it's proven not to be up, assume it is.
            bLoopUp = true;
        }
    }

    /**
     * Each SFP flag follows one bit directly: 0x20 clears bSFPAttached, and 0x40, 0x80 and 0x100
     * set the three invalid flags; a bit that is clear resets its flag.
     */
    private void translateSFPStatus(int iStatus) {
        if ((iStatus & 0x0020) > 0) {
            bSFPAttached = false;
        } else {
            bSFPAttached = true;
        }

        if ((iStatus & 0x0040) > 0) {
            bSFP4InvalidAttached = true;
        } else {
            bSFP4InvalidAttached = false;
        }

        if ((iStatus & 0x0080) > 0) {
            bSFP8InvalidAttached = true;
        } else {
            bSFP8InvalidAttached = false;
        }

        if ((iStatus & 0x0100) > 0) {
            bSFPInvalidAttached = true;
        } else {
            bSFPInvalidAttached = false;
        }
    }

    /**
     * Substring match of the hardware type against a constant text from HBAConstants;
     * getHardwareType must not return null.
     */
    public boolean isSchultzFCoEAdapter() {
        boolean bSchultz = false;
        if(getHardwareType().indexOf(HBAConstants.getString("Adapter_Hardware_Type_81xx_Full")) != -1) {
            bSchultz = true;
        }
        return bSchultz;
    }
    /**
     * Same substring test as isSchultzFCoEAdapter, using a different constant from HBAConstants.
     */
    public boolean isP3PFCoEAdapter() {
        boolean bP3P = false;
        if(getHardwareType().indexOf(HBAConstants.getString("Adapter_Hardware_Type_82xx_Full")) != -1) {
            bP3P = true;
        }
        return bP3P;
    }
    /**
     * Looks up the subsystem device/vendor pair in the shared table and returns that entry's
     * is16GCNAOnlyHBA answer; a missing table or a missing entry gives false.
     */
    public boolean isHildaFCoEAdapter() {
        boolean bHilda = false;
        if (m_AdapterSubSystemIDs != null) {
            AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(this.getSubSystemDeviceID(), this.getSubSystemVendorID());
            if (adapterSubSystemID != null) {
                if (adapterSubSystemID.is16GCNAOnlyHBA()) {
                    bHilda = true;
                }
            }
        }
        return bHilda;
    }

    public int getVLANID() {
        return m_iVLANID;
    }

    /**
     * True only when bit 0x8000 of m_iAddressing is set; e.g. 0x8001 gives true and 0x0001 gives
     * false.
     */
    public boolean isFPMA() {
        boolean bFPMA = true;

        if ((m_iAddressing & 0x8000) == 0) {
            bFPMA = false;
        }

        return bFPMA;
    }

    public char[] getRawVNPortMAC() {
        return m_VNPortMAC;
    }

    /**
     * Six hex groups joined by the Colon string, with the same padding as getWWNString. A null MAC
     * returns a fixed literal with dash separators rather than going through the Colon formatting.
     */
    public String getVNPortMAC()  {
        if(m_VNPortMAC == null) {
            return "00-00-00-00-00-00";
        }
        String index0 = Integer.toHexString(m_VNPortMAC[0] & 0xFF);
        String index1 = Integer.toHexString(m_VNPortMAC[1] & 0xFF);
        String index2 = Integer.toHexString(m_VNPortMAC[2] & 0xFF);
        String index3 = Integer.toHexString(m_VNPortMAC[3] & 0xFF);
        String index4 = Integer.toHexString(m_VNPortMAC[4] & 0xFF);
        String index5 = Integer.toHexString(m_VNPortMAC[5] & 0xFF);

        if (index0.length() == 1) { index0 = HBAConstants.getString("Zero") + index0; }
        if (index1.length() == 1) { index1 = HBAConstants.getString("Zero") + index1; }
        if (index2.length() == 1) { index2 = HBAConstants.getString("Zero") + index2; }
        if (index3.length() == 1) { index3 = HBAConstants.getString("Zero") + index3; }
        if (index4.length() == 1) { index4 = HBAConstants.getString("Zero") + index4; }
        if (index5.length() == 1) { index5 = HBAConstants.getString("Zero") + index5; }

        String formattedString = index0 + HBAConstants.getString("Colon") + index1 + HBAConstants.getString("Colon") + index2 + HBAConstants.getString("Colon") + index3 + HBAConstants.getString("Colon") + index4 + HBAConstants.getString("Colon") + index5;
        formattedString = formattedString.toUpperCase();

        return formattedString;
    }

    public char[] getRawMPIVersion() {
        return m_MPIVersion;
    }

    /**
     * Decimal, not hex: each byte is padded to at least two digits, so 3 becomes the Zero string
     * plus "3", while 12 and 255 stay as they are; the groups are joined with the period string.
     */
    public String getMPIVersion()  {
        String index0 = Integer.toString(m_MPIVersion[0] & 0xFF);
        String index1 = Integer.toString(m_MPIVersion[1] & 0xFF);
        String index2 = Integer.toString(m_MPIVersion[2] & 0xFF);

        if (index0.length() == 1) { index0 = HBAConstants.getString("Zero") + index0; }
        if (index1.length() == 1) { index1 = HBAConstants.getString("Zero") + index1; }
        if (index2.length() == 1) { index2 = HBAConstants.getString("Zero") + index2; }

        String formattedString = index0 + HBAConstants.getString("period") + index1 + HBAConstants.getString("period") + index2;
        formattedString = formattedString.toUpperCase();

        return formattedString;
    }

    public char[] getRawEDCVersion() {
        return m_EDCVersion;
    }

    /**
     * Same decimal formatting as getMPIVersion, applied to the EDC version bytes.
     */
    public String getEDCVersion()  {
        String index0 = Integer.toString(m_EDCVersion[0] & 0xFF);
        String index1 = Integer.toString(m_EDCVersion[1] & 0xFF);
        String index2 = Integer.toString(m_EDCVersion[2] & 0xFF);

        if (index0.length() == 1) { index0 = HBAConstants.getString("Zero") + index0; }
        if (index1.length() == 1) { index1 = HBAConstants.getString("Zero") + index1; }
        if (index2.length() == 1) { index2 = HBAConstants.getString("Zero") + index2; }

        String formattedString = index0 + HBAConstants.getString("period") + index1 + HBAConstants.getString("period") + index2;
        formattedString = formattedString.toUpperCase();

        return formattedString;
    }


    /**
     * Virtual means m_iVirtual holds any value other than -1 or 0xFF; e.g. 0 or 3 gives true.
     */
    public boolean isVirtualAdapter()  {
        boolean bVirtual = false;

        if((m_iVirtual != INVALID_VIRTUAL_PORT_ID) && (m_iVirtual != 0xFF)) {
            bVirtual = true;
        }

        return bVirtual;
    }

    public int getVirtualAdapterID()  {
        return m_iVirtual;
    }


    /**
     * Reports false even though this class is an adapter; portEquals relies on this, so two FCA
     * ports never match each other there.
     */
    public boolean isFibreAdapter()  {
        return false;
    }

    /**
     * Needs both the getDeviceCount result and the m_iDeviceCount field to be positive; then only
     * the first device is checked, and the port counts as on a fabric when that device is not a
     * local port.
     */
    public boolean isOnFabric() {
        boolean bOnFabric = false;

        if (this.getDeviceCount() > 0) {
            if (m_iDeviceCount > 0) {
                Device[] devices = this.getDeviceList();
                if ((devices != null) && (devices.length > 0)) {
                    if (!devices[0].isLocalPort()) {
                        bOnFabric = true;
                    }
                }
            }
        }

        return bOnFabric;
    }

    public boolean isiSCSIAdapter()  {
        return false;
    }

    public boolean isEthernetAdapter()  {
        return false;
    }

    /**
     * Returns -1 for every argument and prints a message; the argument is not used.
     */
    public int getBusMode(int iBusMode) {
        System.out.println("Invalid call for ISA Adapter!");
        return -1;
    }

    /**
     * Returns the stored persist-new value once the feature values count as loaded. While they do
     * not, each pass only writes one log line (the appended delay figure is 4*128 = 512) and
     * increments the counter, stopping after 480 passes.
     */
    public int isPersistNew() {
        StringBuffer logMessage;

        int iRetry = 0;

        while ((m_bInitialValues == false) && (iRetry < (480))) {
            try {
                logMessage = new StringBuffer("");
                logMessage.append("PersistNew:  Adapter:  ");
                logMessage.append(this.getAdapterNameString());
                logMessage.append(" Sleeping for:  ");
                logMessage.append(((4 * 128)));
                logMessage.append(" Features, Retry:  ");
                logMessage.append(iRetry);
                logMessage.append(".");

                System.out.println(logMessage.toString());
                iRetry++;
            } catch (Exception ex) {
                System.out.println("Interrupted Sleep.  Exception:  " + ex.toString() + ".");
            }
        }

        // Fallback after the retries: store the defaults (bind WWN true, persist-new 0) and mark
        // the values loaded, so later calls skip the retry loop.
        if (m_bInitialValues == false) {
            // Something happened with getting the feature list...
            // Fall back to the default values...
            System.out.println("Unable to get the feature list.");
            m_bInitialValues = true;
            m_bInitialBindWWN = true;
            m_iInitialPersistNew = 0;

            if (m_bInitialValues == false) {
                // Something happened with getting the feature list...
                // Fall back to the default values...
                System.out.println("Unable to get the feature list.");
                m_bInitialBindWWN = true;
                m_iInitialPersistNew = 0;
                m_bInitialValues = true;
            }
        }

        return m_iInitialPersistNew;
    }

    /**
     * Same retry and fallback as isPersistNew, returning the bind-WWN flag instead; either
     * method's fallback satisfies both, because they share m_bInitialValues.
     */
    public boolean isBindWWN() {
        StringBuffer logMessage;

        int iRetry = 0;

        while ((m_bInitialValues == false) && (iRetry < (480))) {
            try {
                logMessage = new StringBuffer("");
                logMessage.append("BindWWN:  Adapter:  ");
                logMessage.append(this.getAdapterNameString());
                logMessage.append(" Sleeping for:  ");
                logMessage.append(((4 * 128)));
                logMessage.append(" Features, Retry:  ");
                logMessage.append(iRetry);
                logMessage.append(".");

                System.out.println(logMessage.toString());
                iRetry++;
            } catch (Exception ex) {
                System.out.println("Interrupted Sleep.  Exception:  " + ex.toString() + ".");
            }
        }

        if (m_bInitialValues == false) {
            // Something happened with getting the feature list...
            // Fall back to the default values...
            System.out.println("Unable to get the feature list.");
            m_bInitialBindWWN = true;
            m_iInitialPersistNew = 0;
            m_bInitialValues = true;
        }

        return m_bInitialBindWWN;
    }

    /**
     * The two setters store values without touching m_bInitialValues, so the getters still run
     * their retry and fallback once unless something else marks the values as loaded.
     */
    public void setPersistNew(int iPersistNew) {
        m_iInitialPersistNew = iPersistNew;
    }
    public void setBindWWN(boolean bBindWWNNew) {
        m_bInitialBindWWN = bBindWWNNew;
    }


    /**
     * Inverted encoding: true stores 0, false stores 1.
     */
    public void setResetDisabled(boolean bReset) {
        if (bReset) {
            m_iReset = 0;
        } else {
            m_iReset = 1;
        }
    }

    public int isResetDisabled() {
        return m_iReset;
    }



    public String getOptionBIOSVersion() {
        return m_OptionROMBIOSVersionjString;
    }
    public String getOptionFCodeVersion() {
        return m_OptionROMFCODEVersionjString;
    }
    public String getOptionEFIVersion() {
        return m_OptionoptionROMEFIVersionjString;
    }
    public String getOptionFWVersion() {
        return m_OptionROMFirmwareVersionjString;
    }

    /**
     * Case-insensitive match of a two-character VPD keyword against "SN"; a match is also printed
     * to the console.
     */
    private boolean isSerialNumber(String code) {
        boolean isSerialNumber = false;
        if (code.equalsIgnoreCase("SN")) {
            System.out.println("Found the Serial Number");
            isSerialNumber = true;
        }
        return isSerialNumber;
    }

    /**
     * Reads the two keyword bytes at opcodeoffset and, when they match "SN" and offset to
     * offset+len_value lies inside vpd, copies that many bytes into a String, one char per byte.
     * Otherwise it returns null, and ParseVpdSerialNumber keeps scanning.
     */
    private String FindSerialNumberField(byte[] vpd,int opcodeoffset,int offset, int len_value) {
        char[] buffer1;
        buffer1 = new char[2];
        String serialNumber = null;

        for(int i = 0; i< 2;i++) {
            buffer1[i] = (char)vpd[opcodeoffset+i];
        }
        String rwvalue = new String(buffer1);

        // The bounds test keeps the copy inside vpd; e.g. length 20 with offset 10 and len_value
        // 12 fails (22 > 20), and null is returned instead of an exception.
        if(isSerialNumber(rwvalue) && offset >= 0 && len_value >= 0 && offset + len_value <= vpd.length) {
            char[] buffer2;
            buffer2 = new char[len_value];

            for(int i = 0; i< len_value;i++) {
                buffer2[i] = (char)vpd[offset+i];
            }
            serialNumber = new String(buffer2);
        }
        return serialNumber;
    }

    /**
     * Keeps the raw bytes by reference, logs the parsed serial through the service, and replaces
     * m_SerialNumber only when a serial was found, so the existing serial survives VPD data
     * without an "SN" field. vpd must be non-null, because the parser reads its length.
     */
    public void setVPD(byte[] vpd) {
        m_VPDData = vpd;
        String vpdSerial = ParseVpdSerialNumber(vpd);

        MainEntryPoint.getService().warn("Got VPD Serial Number:  " + vpdSerial + " for adapter:  " + getAdapterNumber() + ".", callBackTrace);

        if (vpdSerial != null) {
            this.m_SerialNumber = vpdSerial;
      	}
    }

    /**
     * Walks 3-byte record headers until an "SN" field is found or fewer than three bytes remain,
     * then returns that field's text, or null if none is found.
     */
    private String ParseVpdSerialNumber(byte[] vpd) {
        String serialNumber = null;

        int i = 0;
        int len_value;


        // The condition keeps i, i+1 and i+2 inside the array, so the header reads below and the
        // keyword reads in FindSerialNumberField cannot overrun.
        while ((i + 2) < vpd.length){

            // Zero-length steps move i by exactly 3, e.g. from 0 to 3.
            if((vpd[i] & 0xff)== 0x78) {
                // end of the list
                len_value = 0;
            } else if (((vpd[i] & 0xff)== 0x90) || ((vpd[i] & 0xff)== 0x91)){
                /* 'large resource data' item: step over its 3 byte header
                only, so that its fields are scanned next */
                len_value = 0;
            } else if ((vpd[i] & 0xff) == 0x82) {
                /* 0x82 is the identifier string; its length is taken from
                bytes 1 and 2 */
                len_value = (vpd[1] & 0xff) + ((vpd[2] & 0xff) * 0x100);
            } else {
                /* this record is a field with a 2 byte keyword and a
                1 byte length, followed by its data */
                len_value = vpd[i + 2] & 0xff;
                // Example: at i = 10 the bytes 'S','N',5 make this copy vpd[13] to vpd[17] as the
                // serial; any other keyword returns null, and i moves to 10+3+5 = 18.
                serialNumber = FindSerialNumberField(vpd, i, i + 3, len_value); /* skip over the header*/
            }

            if(serialNumber != null) {
                break;
            }
            // Increment the position.
            i = i+3+len_value;
        }
        return serialNumber;
    }

    public void setHBAAlias(String str) {
        this.m_HBAAlias = str;
    }

    public String getHBAAlias() {
        return this.m_HBAAlias;
    }

    public void setPortAlias(String str) {
        this.m_PortAlias = str;
    }

    public String getPortAlias() {
        return this.m_PortAlias;
    }

    public void setRawDMI(byte[] rawDMIData) {
        this.m_RawDMIData = rawDMIData;
    }

    public byte[] getRawDMI() {
        return this.m_RawDMIData;
    }

     /**
      * Handles the port alias reply requested by the constructor; a null result is logged like a
      * failed call, and the alias stays unchanged.
      */
     final transient AsyncCallback callbackGetString = new AsyncCallback() {
           public void onSuccess(Object result) {
                String string = (String)result;

                if (string == null) {
                    MainEntryPoint.getService().warn("Get String from Properties Communication failed", callBackTrace);
                } else {
                    Host host = m_Host;
                    // The alias is filtered through GeneralUtils.stripChars before it is stored,
                    // and the host's listeners are then told which adapter number changed.
                    setPortAlias( GeneralUtils.stripChars(string) );
                    host.firePortAliasChange(getAdapterNumber());
                }
           }
           public void onFailure(Throwable caught) {
                MainEntryPoint.getService().warn("Get String from Properties Communication failed", callBackTrace);
                caught.printStackTrace();
           }
        };

        /**
         * Same hex formatting as getVNPortMAC but for any array, with no null check; each element
         * is masked to its low byte, which also drops the high bits that come from casting
         * negative bytes to char.
         */
        public static String getMACString(char[] packedMAC) {
        String index0 = Integer.toHexString(packedMAC[0] & 0xFF);
        String index1 = Integer.toHexString(packedMAC[1] & 0xFF);
        String index2 = Integer.toHexString(packedMAC[2] & 0xFF);
        String index3 = Integer.toHexString(packedMAC[3] & 0xFF);
        String index4 = Integer.toHexString(packedMAC[4] & 0xFF);
        String index5 = Integer.toHexString(packedMAC[5] & 0xFF);

        if (index0.length() == 1) { index0 = HBAConstants.getString("Zero") + index0; }
        if (index1.length() == 1) { index1 = HBAConstants.getString("Zero") + index1; }
        if (index2.length() == 1) { index2 = HBAConstants.getString("Zero") + index2; }
        if (index3.length() == 1) { index3 = HBAConstants.getString("Zero") + index3; }
        if (index4.length() == 1) { index4 = HBAConstants.getString("Zero") + index4; }
        if (index5.length() == 1) { index5 = HBAConstants.getString("Zero") + index5; }

        String formattedString = index0 + HBAConstants.getString("Colon") + index1 + HBAConstants.getString("Colon") + index2 + HBAConstants.getString("Colon") + index3 + HBAConstants.getString("Colon") + index4 + HBAConstants.getString("Colon") + index5;
        formattedString = formattedString.toUpperCase();

        return formattedString;
    }

    /**
     * Reads six NVRAM bytes starting at 0x40; the masking in getMACString turns sign-extended
     * chars from negative bytes back into 0x00-0xFF. Without NVRAM data the six chars keep their
     * default value.
     */
    public String getFCoEMAC() {
        char[] mac = new char[6];

        if(rawNVRAM != null) {
            int j = 0;
            for(int i = 0x40; i< 0x46;i++) {
                mac[j] = (char)rawNVRAM[i];
                j++;
            }
        }

        return getMACString(mac);
    }

    /**
     * Handles one VPD reply. Each reply, success or failure, decrements the host's outstanding VPD
     * count, and the reply that brings it to zero runs the pass over all the host's adapters.
     */
    final transient AsyncCallback callbackGetVPD = new AsyncCallback() {
        public void onSuccess(Object result) {
            RawVPDReply vpd = (RawVPDReply)result;
            Host m_Host = FCAAdapter.this.m_Host;
            m_Host.iVPDCount--;

            Adapter[] adapters = m_Host.getAdapterList();


            if (vpd == null) {
                 MainEntryPoint.getService().warn("Get VPD Communication failed", callBackTrace);
            } else {

               // Only the last outstanding reply does this, so the pass runs once per batch, with
               // the data of every earlier reply already stored.
               if (m_Host.iVPDCount == 0) {
                   Arrays.sort(adapters, new AdapterComparator());

                   int iPort;
                   int iSkipped;
                   // Each pass covers all ports sharing one serial number.
                   for (int i = 0; i < adapters.length; i += iPort + iSkipped) {
                        // Holds the FCA ports of one serial number group, at most 128; a larger
                        // group would overflow this array.
                        Adapter[] adapterPorts = new Adapter[128];
                        Adapter adapter = adapters[i];
                        String serialString = adapter.getSerialNumber();

                        iPort = 0;
                        iSkipped = 0;
                        // Scans forward from the group start: FCA ports with the same serial count
                        // as iPort, other adapters with the same serial count as iSkipped, and the
                        // first different serial ends the scan. Since adapters[i] always matches
                        // its own serial, each pass advances by at least one; e.g. serials A, A, B
                        // give groups of 2 and 1. Serial numbers must be non-null.
                        for (int j = i; j < adapters.length; j++) {
                            Adapter checkAdapter = adapters[j];

                            if (checkAdapter.isFCAAdapter() && checkAdapter.getSerialNumber().equalsIgnoreCase(serialString)) {
                                if (!adapter.isFCAAdapter()) {
                                    // Just grab the first FCA adapter to display...
                                    adapter = checkAdapter;
                                }
                                adapterPorts[iPort++] = checkAdapter;
                            } else if (checkAdapter.getSerialNumber().equalsIgnoreCase(serialString)) {
                                iSkipped++;
                            } else {
                                // Jumping j to the end stops the inner scan, so a group only
                                // covers a contiguous run of equal serials in the sorted array.
                                j = adapters.length;
                            }
                        }
                   }
               }


                // Only ports with a non-empty serial are counted in the host, as a virtual port,
                // an FCoE function or an FCA function, followed by a host update event; a null
                // reply skips this step.
                if (FCAAdapter.this.m_SerialNumber != null) {
                    if (FCAAdapter.this.m_SerialNumber.length() != 0) {
                        // Add this adapter to the host's adapter/port count...
                        if (FCAAdapter.this.isVirtualAdapter()) {
                            FCAAdapter.this.m_Host.incrementVPortCount(FCAAdapter.this.getSerialNumber());
                        } else {
                            // Real Adapter/Function...
                            if (MainEntryPoint.isCNAAdapter(m_Adapter)) {
                                FCAAdapter.this.m_Host.incrementFCoEFunctionCount(FCAAdapter.this.getSerialNumber());
                            } else {
                                FCAAdapter.this.m_Host.incrementFCAFunctionCount(FCAAdapter.this.getSerialNumber());
                            }
                        }
                        // Update the Host ...
                        FCAAdapter.this.m_Host.fireHostInfoFCAUpdate();
                    }
                }
            }

            // Build the custom HBA alias key
            RPCString hbaAliasKey = new RPCString();

            String strHBAAlias = "adapter.wwnn." + getNodeName() + ".name";
            char[] charHBAAlias = strHBAAlias.toCharArray();

            for (int i=0; i<charHBAAlias.length; i++) {
                hbaAliasKey.Name[i] = (char)charHBAAlias[i];
            }
            hbaAliasKey.iReserved = getAdapterNumber();



            // Build the custom port alias key
            RPCString portAliasKey = new RPCString();

            String strPortAlias = "adapter.wwnn." + getNodeName() + ".wwpn." + getPortName() + ".name";
            char[] charPortAlias = strPortAlias.toCharArray();

            for (int i=0; i<charPortAlias.length; i++) {
                portAliasKey.Name[i] = (char)charPortAlias[i];
            }
            portAliasKey.iReserved = getAdapterNumber();
       }

       // Failure path: it still decrements the host's VPD count and runs the same grouping pass
       // when it reaches zero, so one failed port does not block the batch, but nothing is added
       // to the host's counts.
       public void onFailure(Throwable caught) {
            MainEntryPoint.getService().warn("Get VPD Communication failed", callBackTrace);
            Host m_Host = FCAAdapter.this.m_Host;
            m_Host.iVPDCount--;
            if (m_Host.iVPDCount == 0) {

                Adapter[] adapters = m_Host.getAdapterList();
                Arrays.sort(adapters, new AdapterComparator());

                int iPort;
                int iSkipped;
                // Each pass covers all ports sharing one serial number.
                for (int i = 0; i < adapters.length; i += iPort + iSkipped) {
                    Adapter[] adapterPorts = new Adapter[128];
                    Adapter adapter = adapters[i];
                    String serialString = adapter.getSerialNumber();

                    iPort = 0;
                    iSkipped = 0;
                    for (int j = i; j < adapters.length; j++) {
                        Adapter checkAdapter = adapters[j];

                        if (checkAdapter.isFCAAdapter() && checkAdapter.getSerialNumber().equalsIgnoreCase(serialString)) {
                            if (!adapter.isFCAAdapter()) {
                                // Just grab the first FCA adapter to display...
                                adapter = checkAdapter;
                            }
                            adapterPorts[iPort++] = checkAdapter;
                        } else if (checkAdapter.getSerialNumber().equalsIgnoreCase(serialString)) {
                            iSkipped++;
                        } else {
                            j = adapters.length;
                        }
                    }
                }
            }

            caught.printStackTrace();

            // Build the custom HBA alias key
            RPCString hbaAliasKey = new RPCString();

            String strHBAAlias = "adapter.wwnn." + getNodeName() + ".name";
            char[] charHBAAlias = strHBAAlias.toCharArray();

            for (int i=0; i<charHBAAlias.length; i++) {
                hbaAliasKey.Name[i] = (char)charHBAAlias[i];
            }
            hbaAliasKey.iReserved = getAdapterNumber();


            // Build the custom port alias key
            RPCString portAliasKey = new RPCString();

            String strPortAlias = "adapter.wwnn." + getNodeName() + ".wwpn." + getPortName() + ".name";
            char[] charPortAlias = strPortAlias.toCharArray();

            for (int i=0; i<charPortAlias.length; i++) {
                portAliasKey.Name[i] = (char)charPortAlias[i];
            }
            portAliasKey.iReserved = getAdapterNumber();
       }
    };

    /*
     * QoS Support.
     */
    public void cancelQoS() {
        // Drops any pending QoS value; the committed value stays.
        m_iNewQoS = PORT_NO_NEW_QOS;
    }
    /**
     * Commits the pending value and clears it; with nothing pending this does nothing.
     */
    public void applyQoS() {
        if (m_iNewQoS != PORT_NO_NEW_QOS) {
            m_iQoS = m_iNewQoS;
            m_iNewQoS = PORT_NO_NEW_QOS;
        }
    }
    /**
     * Stages a raw value only when it differs from the committed one or a change is already
     * pending. Example: committed 5 with nothing pending ignores 5 and stages 7; a later 5 then
     * replaces the pending 7, and hasNewQoS stays true.
     */
    public void setRawQoS(int iQoS) {
        if ((iQoS != m_iQoS) || (m_iNewQoS != PORT_NO_NEW_QOS)) {
            m_iNewQoS = iQoS;
        }
    }
    /**
     * Same staging as setRawQoS, but under the bandwidth type it first converts the percentage
     * through QoSCalc; the type used is the effective one, pending type included.
     */
    public void setQoS(int iQoS) {
          QoSCalc calc = new QoSCalc(this);

          if (this.getQoSType() == QOS_TYPE_BANDWIDTH) {
              iQoS = (int)calc.convertPercentageToActual(iQoS);
          }
        if ((iQoS != m_iQoS) || (m_iNewQoS != PORT_NO_NEW_QOS)) {
            m_iNewQoS = iQoS;
        }
    }
    /**
     * Returns the pending value when one exists, otherwise the committed one, without any
     * conversion.
     */
    public int getRawQoS() {
        int iQoS;

        if (m_iNewQoS == PORT_NO_NEW_QOS) {
            iQoS = m_iQoS;
        } else {
            iQoS = m_iNewQoS;
        }

        return iQoS;
    }
    public boolean hasNewQoS() {
        boolean bNew = false;

        if (m_iNewQoS != PORT_NO_NEW_QOS) {
            bNew = true;
        }

        return bNew;
    }
    /**
     * Same choice as getRawQoS, converted back to a percentage under the bandwidth type, so setQoS
     * and getQoS both work in percentages for that type.
     */
    public int getQoS() {
        QoSCalc calc = new QoSCalc(this);

        int iQoS;

        if (m_iNewQoS == PORT_NO_NEW_QOS) {
            iQoS = m_iQoS;
        } else {
            iQoS = m_iNewQoS;
        }

        if (this.getQoSType() == QOS_TYPE_BANDWIDTH) {
            iQoS = (int)calc.convertActualToPercentage(iQoS);
        }

        return iQoS;
    }

    /**
     * Drops any pending QoS type.
     */
    public void cancelQoSType() {
        m_iNewQoSType = PORT_NO_NEW_QOS_TYPE;
    }
    /**
     * Commits the pending type and clears it. QoS values already staged are not converted again,
     * even though later getQoS/setQoS calls use the new type.
     */
    public void applyQoSType() {
        if (m_iNewQoSType != PORT_NO_NEW_QOS_TYPE) {
            m_iQoSType = m_iNewQoSType;
            m_iNewQoSType = PORT_NO_NEW_QOS_TYPE;
        }
    }
    /**
     * Same staging rule as setRawQoS, applied to the type.
     */
    public void setQoSType(int iQoSType) {
        if ((iQoSType != m_iQoSType) || (m_iNewQoSType != PORT_NO_NEW_QOS_TYPE)) {
            m_iNewQoSType = iQoSType;
        }
    }
    public boolean hasNewQoSType() {
        boolean bNew = false;

        if (m_iNewQoSType != PORT_NO_NEW_QOS_TYPE) {
            bNew = true;
        }

        return bNew;
    }
    /**
     * Effective type: the pending type when one is staged, otherwise the committed type.
     */
    public int getQoSType() {
        int iQoSType;

        if (m_iNewQoSType == PORT_NO_NEW_QOS_TYPE) {
            iQoSType = m_iQoSType;
        } else {
            iQoSType = m_iNewQoSType;
        }

        return iQoSType;
    }

    /**
     * Compares the WWPN of this port with the WWPN of the given fibre
     * adapter, ignoring the second byte, and returns true if they match.
     *
     * This method is used to see if two ports share the same HBA.
     */
    public boolean portEquals(Adapter adapter) {
        // Only FibreAdapter arguments can match; both raw WWPNs are compared on all eight
        // positions except index 1, e.g. two names differing only in their second byte count as
        // equal.
        if (adapter.isFibreAdapter()) {
            FibreAdapter fibreAdapter = (FibreAdapter)adapter;

            char[] raw_wwpn = this.getRawPortName();
            char[] otherWwpn = fibreAdapter.getRawPortName();

            for(int i=0 ; i < raw_wwpn.length; i++) {
                if(i != 1) {
                    // ignore the second byte.
                    if(raw_wwpn[i] != otherWwpn[i]) {
                        return false;
                    }
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns a fixed "unavailable" message instead of null, so callers can display the result
     * directly.
     */
    public String getOfflineTLVDetails() {
        if (offlineTLVDetails == null) {
            return "DCBX TLV Information unavailable";
        }

        return offlineTLVDetails;
    }

    public void setOfflineTLVDetails(String offlineTLVDetails) {
        this.offlineTLVDetails = offlineTLVDetails;
    }

    public String getOfflineTLVDetailsRaw() {
        if (offlineTLVDetailsRaw == null) {
            return "DCBX TLV Information unavailable";
        }

        return offlineTLVDetailsRaw;
    }

    public void setOfflineTLVDetailsRaw(String offlineTLVDetailsRaw) {
        this.offlineTLVDetailsRaw = offlineTLVDetailsRaw;
    }

	
	@Override
	public int hashCode() {
		// A constant hash keeps equal objects on equal hash codes whatever fields equals compares,
		// at the cost of putting every adapter in the same hash bucket.
		return 0;
	}

	@Override
	public boolean isFCAAdapter() {
		return true;
	}
	
	@Override
	public String getUniqueID() {
		// The formatted WWPN serves as this port's unique ID, so two ports with the same WWPN
		// share an ID.
		return getPortName();
	}
}
