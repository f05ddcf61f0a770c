package com.rennemex.qms.hba.gwt.client;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.qms.hba.gwt.client.rpc.fca.LunEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.LunPath;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * This class manages all the information related to a LUN. The caller has to
 * instantiate this class.
 * */

public class LUN implements Serializable, IsSerializable {
    /** This uniquely identifies your current version of this class */
    static final long serialVersionUID = 1148094938962700300L;
    /** Used to represent a disk number if a LUN is not a Disk. */
    public static final int INVALID_DISK_NUMBER = -1;

    public static final int OLD_WWULN_LENGTH = 8;

    /**
     * The LUN of the drive that is represented by this class.
     * */
    int m_iLun = 0;

    /**
     * The currently selected path for multi path, if no path is selected, this
     * is zero.
     * */
    int m_iCurrentPath = 0;

    /**
     * The LUN type which represents qualifier and device type.
     * */
    int m_iType = 0;

    /**
     * This is the returned vendor string from the driver.
     * */
    String m_VendorIdString = null;

    /**
     * This is the returned product identification from the driver.
     * */
    String m_ProductIdString = null;

    /**
     * This is the returned product revision from the driver.
     * */
    String m_ProductRevisionString = null;

    String m_SsdLunMirrorType = null;

    /**
     * LUN Type Primary, Remote
     * */
    String m_LunType = null;
    /**
     * This is the returned device information about this LUN.
     * */
    Device m_Device = null;

    /**
     * The current multi path control value.
     * */
    char m_cMultipathControl = (char) 0;

    /**
     * opens for altering in the GUI, should it be altered, this value is used
     * otherwise the original value is considered valid. 0xFF means no pending
     * change.
     * */
    char m_cNewMultipathControl = (char) 0xFF;

    /**
     * This is default name is used if one is not specified by the driver.
     * */
    private String m_WWUniqueLUNName = HBAConstants.getString("n_a");

    /**
     * Size of LUN.
     * */
    private int m_Size = 0;

    /**
     * Disk Number to be used for MPIO Path Taged (Partition0)
     * */
    private int m_DiskNumber = 0;

    /**
     * RaidLevel of LUN, used for MPIO Path Taged (Partition0)
     * */
    private int m_RaidLevel = 0;

    /**
     * Contains device name.
     * */
    String m_OSDeviceNameString = null;

    /** Contains the collection of Persistent binding names. */
    public Set m_PersistentNames = null;

    private boolean m_isFCALUN = false;

    private BigInteger m_SsdLunPeerIsaHbaId;

    private boolean m_isOnline;

    private String m_NodeName;

    private String m_SerialNumber;

    private String m_PortName;

    private String m_PortId;

    private String m_CacheState;

    private String m_ClusterCacheAdapter;

    private long m_MaxCache;

    private String m_CacheProfileType;

    private long m_MaxReadSizeToBeCached;

    private long m_MaxWriteSizeToBeCached;

    private long m_MinReadSizeToBeCached;

    private long m_MinWriteSizeToBeCached;

    private double m_pctCacheHitFromReadLoad;

    private double m_pctCacheHitFromWriteLoad;

    public BigInteger m_totalCacheCapacityUsed;

    public Double m_pctTotalCacheCapacityUsed;

    public BigInteger m_totalCacheHits;

    public Double m_pctTotalCacheHits;

    public BigInteger m_cacheHitFromReadLoad;

    public BigInteger m_cacheHitFromWriteLoad;

    public BigInteger m_cacheReadIo;

    private LunPath m_LunPath;

    private boolean m_isSanLun;

    private boolean m_isLunCached;

    private long m_defaultMaxReadSizeToBeCached;

    private long m_defaultMinReadSizeToBeCached;

    private long m_defaultMaxWriteSizeToBeCached;

    private long m_defaultMinWriteSizeToBeCached;

    private BigInteger m_ssdLunSize;

    private BigInteger m_ssdPeerFcaHbaId;

    private boolean m_ssdReadOnly;

    private String m_ssdLunMirrorType;

    private String m_ssdSymbolicName;

    private boolean m_isSSDLun;

    private boolean m_showLun = true;

    private boolean m_isNonRotatingMedium = false;

    private String m_eMirrorState;

    private boolean m_isCacheSynchronizing = false;

    private String m_mirrorCacheAdapter;

    private boolean m_isExternalCacheStoreLun = false;

    /** Default constructor creates empty class. */
    public LUN() {
        // Do nothing.
    }

    /**
     * This constructor builds a LUN class.
     */
    public LUN(int iLun, int iType, String VendorIdString, String ProductIdString,
            String ProductRevisionString, char cMultipathControl,
            char cNewMultipathControl, int iCurrentPath, char wwuln[],
            int size, int diskNumber, int raidLevel, int iWWULNLength,
            char[] osdevicename) {
        // set all our handed values
        m_iLun = iLun;
        // The type byte packs the peripheral qualifier in its upper 3 bits and the device type in
        // its lower 5 bits. It is loaded from raidLevel here, and isManaged() further down reads
        // it, so this assignment must stay ahead of that check.
        m_iType = raidLevel;
        m_VendorIdString = GeneralUtils.stripChars(VendorIdString);
        m_ProductIdString = GeneralUtils.stripChars(ProductIdString);
        m_ProductRevisionString = GeneralUtils.stripChars(ProductRevisionString);
        // Masking with 0xFF keeps the control value in byte range. The layout is bit 0x80 enabled,
        // 0x40 preferred and 0x20 override.
        m_cMultipathControl = (char) (cMultipathControl & 0xFF);
        // 0xFF is the sentinel for "no pending change". Every pending-change test in this class
        // compares against it.
        m_cNewMultipathControl = (char) 0xFF;
        m_iCurrentPath = iCurrentPath;

        // osdevicename must not be null. For the virtual case below it must hold at least three
        // elements.
        m_OSDeviceNameString = new String(osdevicename);
        m_OSDeviceNameString = GeneralUtils.stripChars(m_OSDeviceNameString);

        // Change the device name for virtual adapters.
        if ((m_VendorIdString != null)
                && (m_VendorIdString.equals("Virtual"))
                && (m_ProductIdString != null)
                && (m_ProductIdString.equals("Virtual"))) {
            // For a virtual/virtual LUN the first three chars are read as numbers rather than
            // text. For example {2, 5, 1} becomes "Bus Number 2, Target ID 5, LUN 1.".
            m_OSDeviceNameString = "Bus Number " + (int) osdevicename[0] //$NON-NLS-1$
                    + ", Target ID " + (int) osdevicename[1] + ", LUN " //$NON-NLS-1$
                    + (int) osdevicename[2] + "."; //$NON-NLS-1$
        }

        // Only this constructor creates the set. With the other constructors the field stays null,
        // so the persistent-name methods need this constructor or an assigned set.
        m_PersistentNames = new HashSet();

        m_Size = size;
        m_DiskNumber = diskNumber;
        m_RaidLevel = raidLevel;

        int count = 0;
        int i = 0;

        // handle OLD world-wide unique luns;
        if (iWWULNLength == 0) {
            // A length of zero means the older fixed 8-byte name. wwuln must then hold at least 8
            // elements, and in general at least iWWULNLength, or the loops below index past the
            // array.
            iWWULNLength = OLD_WWULN_LENGTH;
        }

        // get 0's count
        for (i = 0; i < iWWULNLength; i++) {
            // All bytes are counted as zero or not before anything is built. An all-zero name
            // keeps the default "n_a" text instead of becoming a string of zeros.
            if (wwuln[i] == 0) {
                count++;
            }
        }

        // The name is built only when at least one byte is non-zero.
        if (count < iWWULNLength) {
            // build a WWULN string
            StringBuffer buffer = new StringBuffer();
            String chunk;

            for (i = 0; i < iWWULNLength; i++) {
                // Only the low byte of each char is used. For example 0x0A gives "a", which is one
                // digit long and so gets the "Zero" prefix; the result is uppercased at the end.
                chunk = Integer.toHexString(wwuln[i] & 0xFF);
                if (chunk.length() < 2) {
                    buffer.append(HBAConstants.getString("Zero")); //$NON-NLS-1$
                }
                buffer.append(chunk);

                // The separator goes between bytes only, never after the last one, so N bytes give
                // N-1 separators.
                if (i < iWWULNLength - 1) {
                    buffer.append(HBAConstants.getString("Dash")); //$NON-NLS-1$
                }
            }
            m_WWUniqueLUNName = buffer.toString().toUpperCase();
        }

        // if this device is managed, ensure that it's enabled
        if (isManaged()) {
            // A managed LUN (device type 12) starts with a pending change that has bit 0x80 set.
            // This is why a freshly built managed LUN reports isLUNMaskChanged() as true.
            setEnabled(true);
        }

        // Set to false as this LUN was not built from an FCA LunEntry
        m_isFCALUN = false;

    }

    /**
     * This constructor builds a LUN from a FCA LUN object.
     */
    public LUN(LunEntry le) {
        // Marks the LUN as built from a LunEntry. The FCA getters below are filled only on this
        // path; the other constructor leaves them at their defaults.
        m_isFCALUN = true;

        m_iLun = le.getM_lunNumber();
        m_VendorIdString = GeneralUtils.stripChars(le.getM_acVendorId());
        m_ProductIdString = GeneralUtils.stripChars(le.getM_acProductId());
        m_ProductRevisionString = GeneralUtils.stripChars(le.getM_acProductRevision());
        // This mirror type is stripped, while m_ssdLunMirrorType below takes the same source
        // unstripped. The two getters can therefore return different text.
        m_SsdLunMirrorType = GeneralUtils.stripChars(le.getM_eSsdLunMirrorType());
        m_WWUniqueLUNName = GeneralUtils.stripChars(le
                .getM_acWwuln());

        m_LunType = GeneralUtils.stripChars(le.getM_eLunType());
        // This is the same source as m_ssdPeerFcaHbaId below. The two peer-ID fields start equal
        // and diverge only through their separate setters.
        m_SsdLunPeerIsaHbaId = le.getM_peerIsaHbaId();

        m_isOnline = le.isM_isOnline();
        m_isSanLun = le.isM_isSanLun();
        m_isLunCached = le.isM_isLunCached();

        m_NodeName = GeneralUtils.stripChars(le.getM_acWwnn());
        m_PortName = GeneralUtils.stripChars(le.getM_acWwpn());
        m_SerialNumber = GeneralUtils.stripChars(le.getM_acLunPage80SerialNumber());
        m_PortId = GeneralUtils.stripChars(le.getM_acPortId());
        m_CacheState = GeneralUtils.stripChars(le.getM_eCacheState());
        m_ClusterCacheAdapter = GeneralUtils.stripChars(le.getM_clusterCacheAdapter());
        m_MaxCache = le.getM_ui64MaxCacheBytes();
        m_CacheProfileType = GeneralUtils.stripChars(le.getM_cacheProfileType());
        m_MaxReadSizeToBeCached = le.getM_maxReadSizeToBeCached();
        m_MaxWriteSizeToBeCached = le.getM_maxWriteSizeToBeCached();
        m_MinReadSizeToBeCached = le.getM_minReadSizeToBeCached();
        m_MinWriteSizeToBeCached = le.getM_minWriteSizeToBeCached();
        m_pctCacheHitFromReadLoad = le.getM_pctCacheHitFromReadLoad();
        m_pctCacheHitFromWriteLoad = le.getM_pctCacheHitFromWriteLoad();
        m_totalCacheCapacityUsed = le.getM_totalCacheCapacityUsed();
        m_pctTotalCacheCapacityUsed = le
                .getM_pctTotalCacheCapacityUsed();
        m_totalCacheHits = le.getM_totalCacheHits();
        m_pctTotalCacheHits = le.getM_pctTotalCacheHits();
        m_cacheHitFromReadLoad = le.getM_cacheHitFromReadLoad();
        m_cacheHitFromWriteLoad = le.getM_cacheHitFromWriteLoad();
        m_cacheReadIo = le.getM_cacheReadIo();
        // The narrowing cast keeps only the low 32 bits of the size. Values above
        // Integer.MAX_VALUE wrap, and the wrapped size is what equals() compares.
        m_Size = (int)le.getM_lunSize();
        m_defaultMaxReadSizeToBeCached = le.getM_defaultMaxReadSizeToBeCached();
        m_defaultMinReadSizeToBeCached = le.getM_defaultMinReadSizeToBeCached();
        m_defaultMaxWriteSizeToBeCached = le.getM_defaultMaxWriteSizeToBeCached();
        m_defaultMinWriteSizeToBeCached = le.getM_defaultMinWriteSizeToBeCached();
        m_isNonRotatingMedium = le.isM_isNonRotatingMedium();
        m_eMirrorState = le.getM_eMirrorState();
        m_isCacheSynchronizing = le.isM_isCacheSynchronizing();
        m_mirrorCacheAdapter = le.getM_mirrorCacheAdapter();
        m_isExternalCacheStoreLun = le.isM_isExternalCacheStoreLun();

        m_ssdLunSize = le
                .getM_ui64SsdLunSize();
        m_ssdPeerFcaHbaId = le.getM_peerIsaHbaId();
        m_ssdReadOnly = le.isM_isReadOnly();
        m_ssdLunMirrorType = le
                .getM_eSsdLunMirrorType();
        m_ssdSymbolicName = le.getM_acSymbolicName();

        m_isSSDLun = le.isM_isSSDLun();

        m_showLun = le.isM_showLun();
        // The path object is shared with the LunEntry, not copied.
        m_LunPath = le.LunPathList;
    }

    /**
     * Compares only the LUN number and the World Wide Unique LUN name
     * (case-insensitive).
     */
    public boolean basicEquals(LUN lun) {
        // Compares the LUN number plus a case-insensitive name. Unlike equals(), vendor, product,
        // revision and size are ignored. A null name on either side gives false.
        String otherWWULN = lun.getWorldWideUniqueLUNName();
        String WWULN = this.getWorldWideUniqueLUNName();

        if (this.getLun() == lun.getLun() && WWULN != null
                && otherWWULN != null
                && WWULN.equalsIgnoreCase(otherWWULN)) {
            return true;
        }
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Combines the LUN number with the stripped name. When the name is null, only the LUN
        // number contributes.
        int hash = 1;
        String WWULN = this.getWorldWideUniqueLUNName();
        hash = hash * 17 + m_iLun;

        if (WWULN != null) {
            hash = hash * 31 + WWULN.hashCode();
        }

        return hash;
    }

    public Set getPersistentNames() {
        // Read-only view of the live set, so later edits through this class show through it.
        return Collections.unmodifiableSet(m_PersistentNames);
    }

    public void deletePersistentName(String name) {
        m_PersistentNames.remove(name);
    }

    public void addPersistentName(String strNameList) {

        if (strNameList != null) {
            /* Strip some more characters that aren't expected. */
            strNameList = GeneralUtils.stripChars(strNameList);
            // Splits on single spaces only. Two spaces in a row yield an empty-string entry, and
            // duplicate names collapse in the set.
            String[] names = strNameList.trim().split(" "); //$NON-NLS-1$

            // clear the set so we can repopulate it
            m_PersistentNames.clear();

            // setPersistentNames clears again before adding, so the earlier clear has no extra
            // effect. The input replaces the set rather than adding to it.
            setPersistentNames(Arrays.asList(names));
        }
    }

    /**
     * This routine will determine if this LUN has changed during processing.
     * 
     * @return Returns true if we have changed this LUN's MPIO settings various
     *         ways (including changing any MPIO setting).
     * */
    public boolean isLUNMaskChanged() {
        boolean bChanged = false;

        // Any pending new value counts as a change.
        if (this.getRawNewMultiPath() != (char) 0xFF) {
            bChanged = true;
        }
        return bChanged;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        LUN lun = null;

        // The cast throws ClassCastException for a non-LUN argument and NullPointerException for
        // null. Vendor, product and revision must be non-null on this object.
        lun = (LUN) obj;
        String otherWWULN = lun.getWorldWideUniqueLUNName();
        String WWULN = this.getWorldWideUniqueLUNName();

        // Stricter than basicEquals(): identity fields plus size must all match, with string
        // comparisons ignoring case.
        if (this.getLun() == lun.getLun() && WWULN != null
                && otherWWULN != null
                && WWULN.equalsIgnoreCase(otherWWULN)
                && this.getProductId().equalsIgnoreCase(lun.getProductId())
                && this.getVendorId().equalsIgnoreCase(lun.getVendorId())
                && this.getProductRevision().equalsIgnoreCase(lun.getProductRevision())
                && this.getSize() == lun.getSize()) {
            return true;
        }
        return false;
    }

    /**
     * Callback that prints the stack trace on failure.
     */
    static final AsyncCallback callBackTrace = new AsyncCallback()
    {
        // Success is ignored. Failures are only printed, with no further handling.
        public void onSuccess(Object result) {};

        public void onFailure(Throwable caught)
        {
            caught.printStackTrace();
        };
    };

    public void setPersistentNames(Collection nameSet) {
        m_PersistentNames.clear();
        m_PersistentNames.addAll(nameSet);
    }

    public void clearPersistentNames() {
        m_PersistentNames.clear();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#finalize()
     */
    @Override
    protected void finalize() throws Throwable {
        // Clears references before delegating to Object's finalizer. None of these values are
        // needed once the object is being collected.
        m_VendorIdString = null;
        m_ProductIdString = null;
        m_ProductRevisionString = null;
        m_Device = null;
        m_WWUniqueLUNName = null;

        super.finalize();
    }

    /**
     * This function will return true if we currently have a Current Path for
     * this LUN.
     * 
     * @return true when a current path exists.
     * */
    public boolean hasCurrentPath() {
        // Path 0 is reserved to mean "no path selected", so a real path number must be non-zero.
        if (m_iCurrentPath == 0) {
            return false;
        }
        return true;
    }

    /**
     * Sets the current path directly. Passing 0 clears it as far as hasCurrentPath() is concerned.
     */
    public void setCurrrentPath(int iCurrentPath) {
        m_iCurrentPath = iCurrentPath;
    }

    /**
     * This function will return the current specified multi path value and
     * completely ignore any possible change
     * 
     * @return returns the raw multipath value unaltered
     * */
    public char getRawMultiPath() {
        return m_cMultipathControl;
    }

    /**
     * This function will return the new specified multi path value and
     * completely ignore the current multi path value where unaltered.
     * 
     * @return returns the raw multipath value unaltered
     * */
    public char getRawNewMultiPath() {
        return m_cNewMultipathControl;
    }

    /**
     * This routine will return the latest changes on this LUN.
     * 
     * @return The currently configured MPIO setting regardless if it is a change
     *         or not.
     * */
    public char getLatestMultiPath() {
        // If we've got a change, use it.
        if (isMultiPathChanged()) {
            // The pending value is used only when it differs from the current one, so 0xFF never
            // leaks out as a control value.
            return m_cNewMultipathControl;
        }

        return m_cMultipathControl;
    }

    /**
     * This function will return the World Wide ULN for this LUN.
     * 
     * @return String representing the found World Wide ULN for this LUN.
     * */
    public String getWorldWideUniqueLUNName() {
        // Must strip because of how we are currently building the string.
        m_WWUniqueLUNName = GeneralUtils.stripChars(m_WWUniqueLUNName);
        return m_WWUniqueLUNName;
    }

    /**
     * Method will set the World Wide Unique LUN name.
     * 
     * @param WWUniqueLUNName
     * */
    public void setWorldWideUniqueLUNName(String WWUniqueLUNName) {
        m_WWUniqueLUNName = WWUniqueLUNName;
    }

    /**
     * This function will return the OS Device Name for this LUN.
     * 
     * @return String representing the found OS device name for this LUN.
     * */
    public String getOSDeviceName() {
        return m_OSDeviceNameString;
    }

    /**
     * This routines accepts the World Wide Unique LUN name and compares it to
     * this LUN's World Wide Unique LUN name.
     * 
     * @param lun
     *        class to match WorldWideUniqueLUN's.
     * @return true if we have matching WorldWideUniqueLUNName's.
     * */
    public boolean hasMatchingWWULN(LUN lun) {

        String otherWWULN = lun.getWorldWideUniqueLUNName();
        String thisWWULN = this.getWorldWideUniqueLUNName();

        if ((thisWWULN != null) && (otherWWULN != null)) {
            // Case-sensitive, unlike basicEquals() and equals(), so "0a" and "0A" match there but
            // not here.
            return thisWWULN.equals(otherWWULN);
        }

        return false;
    }

    /**
     * This function will return true if we have a new multi path value.
     * 
     * @return true if we have a new multi path value.
     * */
    public boolean hasNewMultiPath() {
        // Counts a pending value equal to the current one as "new". isMultiPathChanged() does not.
        if (m_cNewMultipathControl == (char) 0xFF) {
            return false;
        }
        return true;
    }

    /**
     * This function will return true if this LUN is enabled for multi path
     * 
     * @return true if the current LUN is enabled for multi path.
     * */
    public boolean isEnabled() {
        if (isMultiPathChanged()) {
            // Bit 0x80 is the enabled flag. A pending change takes precedence over the current
            // value.
            return ((m_cNewMultipathControl & 0x80) > 0);
        }
        return ((m_cMultipathControl & 0x80) > 0);
    }

    /**
     * This function will return true if this LUN has multi path programmed
     * incorrectly, i.e. bits outside the valid control mask are set.
     * 
     * @return true is the LUN has invalid multi path control codes.
     * */
    public boolean isInvalid() {
        // 0xE0 covers the three defined flags (enabled, preferred, override). Any lower bit makes
        // the control invalid.
        char tempMask = 0xE0;

        // If we have managed path then I consider it valid.
        if (isManaged()) {
            return false;
        }

        // For example 0xA1 has bit 0x01 outside the mask and is reported invalid, while 0xA0 is
        // not. Only the current value is checked, not the pending one.
        if ((m_cMultipathControl & (~tempMask)) > 0) {
            return true;
        }
        return false;
    }

    /**
     * This function will return true if this LUN is managed.
     * 
     * @return true if the current LUN is managed for multi path.
     * */
    public boolean isManaged() {
        boolean ret = false;

        // Device type 12 in the low 5 bits is the storage array controller entry in
        // getDeviceTypeString().
        if (this.getDeviceType() == 12) {
            ret = true;
        }
        return ret;
    }

    /**
     * This function will enable override of requested non-managed disk devices
     * for MPIO
     * 
     * @param enable
     *        Pass true to enable Override feature.
     * */
    public void enableOverride(boolean enable) {
        if (enable) {
            // Bit 0x20 is the override flag. It is written to the current value directly, not to
            // the pending one, and is not blocked for managed LUNs.
            m_cMultipathControl |= 0x20;
        } else {
            m_cMultipathControl &= ~0x20;
        }
    }

    /**
     * This function will return true if the LUN is preferred for multi path.
     * 
     * @return true if the LUN is preferred.
     * */
    public boolean isPreferred() {
        // Bit 0x40 is the preferred flag. The pending value wins when it differs from the current
        // one.
        if (isMultiPathChanged()) {
            return ((m_cNewMultipathControl & 0x40) > 0);
        }
        return ((m_cMultipathControl & 0x40) > 0);
    }

    public boolean isUnConfigured() {
        // Requires a Device to have been set through setDevice(). The field starts null.
        return (m_Device.isUnconfigured());
    }

    /**
     * This function will set the the multi path setting for the current LUN.
     * 
     * @param bEnabled
     *        if the pending LUN value should be enabled or disabled.
     * */
    public void setEnabled(boolean bEnabled) {
        // Seeds the pending value from the current one first. Otherwise the bit operation would
        // act on the 0xFF sentinel and turn on every flag.
        if (!isMultiPathChanged()) {
            m_cNewMultipathControl = m_cMultipathControl;
        }

        if (bEnabled) {
            m_cNewMultipathControl |= 0x80;
        } else {
            // Clearing 0x80 from 0xFF-seeded values is avoided by the seeding step above.
            m_cNewMultipathControl &= ~0x80;
        }
    }

    /**
     * This function will undo the pending LUN configuration by setting the new
     * multi path value back to 0xFF.
     */
    public void cancelLunConfiguration() {
        // Restoring the sentinel discards the pending value. The current value is left untouched.
        setRawNewMultiPathControl((char) 0xFF);
    }

    public void setRawMultiPathControl(char multiPathControl) {
        // Keeps the stored control within 0..0xFF, the range every bit test here assumes.
        m_cMultipathControl = (char) (multiPathControl & 0xFF);
    }

    public void setRawNewMultiPathControl(char newMultiPathControl) {
        // Passing 0xFF is the same as cancelLunConfiguration().
        m_cNewMultipathControl = (char) (newMultiPathControl & 0xFF);
    }

    /**
     * This function will set the the multi path setting for the current LUN.
     * 
     * @param control
     *        multi path control flags to be set or unset
     * @param enable
     *        boolean to decide whether to set or unset the flags.
     * */
    public void setMultiPathControl(char control, boolean enable) {
        // If we're managed then we should not be allowed to change the
        // multiPathControl
        if (isManaged()) {
            return;
        }

        char validControl = (char) 0xE0;

        // Returns without change when control has none of bits 0xE0 set. Bits outside 0xE0 that
        // come with a valid bit are still applied.
        if ((control & validControl) == 0) {
            return;
        }

        // if we've not got a change, then let's setup a change.
        if (!isMultiPathChanged()) {
            // A pending copy of the current value is set up before it is edited. After this
            // method the pending and current values can differ by the applied bits.
            m_cNewMultipathControl = m_cMultipathControl;
        }

        if (enable) {
            // This edits the pending value, which applyNewMultiPathControl() makes current.
            m_cNewMultipathControl |= control;
        } else {
            m_cNewMultipathControl &= ~control;
        }
    }

    /**
     * This function will set the the multi path setting for the current LUN.
     * 
     * @param control
     *        multi path control flags to be set or unset
     * @param enable
     *        boolean to decide whether to set or unset the flags.
     * */
    public void setNewMultiPathControl(char control, boolean enable) {
        // If we're managed then we should not be allowed to change the
        // multiPathControl
        if (isManaged()) {
            return;
        }

        char validControl = (char) 0xE0;

        // For example control 0x10 is ignored, while 0x50 is applied in full, including its 0x10
        // bit.
        if ((control & validControl) == 0) {
            return;
        }

        // if we've not got a change, then let's setup a change.
        if (!isMultiPathChanged()) {
            m_cNewMultipathControl = m_cMultipathControl;
        }

        if (enable) {
            m_cNewMultipathControl |= control;
        } else {
            m_cNewMultipathControl &= ~control;
        }
    }

    /**
     * Check if multi path mask has changed
     * 
     * @return boolean - true if changed else false
     */
    public boolean isMultiPathChanged() {
        // if unchanged
        if (m_cNewMultipathControl == (char) 0xFF) {
            return false;
        }

        if (m_cMultipathControl == m_cNewMultipathControl) {
            return false;
        }

        return true;
    }

    /**
     * This routine will apply a change to the standard multi-path
     */
    public void applyNewMultiPathControl() {
        // When the pending value equals the current one, nothing happens and the pending value
        // stays set rather than being reset to 0xFF.
        if (isMultiPathChanged()) {
            m_cMultipathControl = m_cNewMultipathControl;
            m_cNewMultipathControl = (char) 0xFF;
        }
    }

    /**
     * This function will return the LUN assigned to the current LUN.
     * 
     * @return The LUN assigned to the current LUN.
     * */
    public int getLun() {
        return m_iLun;
    }

    /**
     * function to return Peripheral qualifier, this is the upper 3 bits in
     * 'Type'
     * 
     * @return returns an integer based on the upper 3 bits in 'Type'
     */
    public int getPerQualType() {
        // Upper 3 bits of the type byte. For example type 0x6C gives qualifier 3 and device type
        // 12.
        return ((m_iType & 0xE0) >> 5);
    }

    /**
     * function return device type, this is the lower 5 bits in Type
     * 
     * @return returns the device type using the lower 5 bits of type
     */
    public int getDeviceType() {
        // Lower 5 bits, so the result ranges from 0 to 31. isManaged() and getDeviceTypeString()
        // use this same field.
        return (m_iType & 31);
    }

    /**
     * This function will return the requested LUN Type
     * 
     * @return The type found based on the device type.
     * */
    public String getDeviceTypeString() {
        String deviceTypeString;
        // Codes 18 through 31 fall through to "Unknown".
        int iType = m_iType & 0x1f;

        switch (iType) {
            case 0:
                deviceTypeString = "SBC-2 Direct access block device (e.g., magnetic disk)"; //$NON-NLS-1$
                break;
            case 1:
                deviceTypeString = "SSC-2 Sequential-access device (e.g., magnetic tape)"; //$NON-NLS-1$
                break;
            case 2:
                deviceTypeString = "SSC Printer device"; //$NON-NLS-1$
                break;
            case 3:
                deviceTypeString = "PC-2 Processor device"; //$NON-NLS-1$
                break;
            case 4:
                deviceTypeString = "SBC Write-once device (e.g., some optical disks)"; //$NON-NLS-1$
                break;
            case 5:
                deviceTypeString = "MMC-4 CD/DVD device"; //$NON-NLS-1$
                break;
            case 6:
                deviceTypeString = "Scanner device (obsolete)"; //$NON-NLS-1$
                break;
            case 7:
                deviceTypeString = "SBC Optical memory device (e.g., some optical disks)"; //$NON-NLS-1$
                break;
            case 8:
                deviceTypeString = "SMC-2 Medium changer device (e.g., jukeboxes)"; //$NON-NLS-1$
                break;
            case 9:
                deviceTypeString = "Communications device (obsolete)"; //$NON-NLS-1$
                break;
            case 10:
            case 11:
                deviceTypeString = "Obsolete"; //$NON-NLS-1$
                break;
            case 12:
                deviceTypeString = "SCC-2 Storage array controller device (e.g., RAID)"; //$NON-NLS-1$
                break;
            case 13:
                deviceTypeString = "SES Enclosure services device"; //$NON-NLS-1$
                break;
            case 14:
                deviceTypeString = "RBC Simplified direct-access device (e.g., magnetic disk)"; //$NON-NLS-1$
                break;
            case 15:
                deviceTypeString = "OCRW Optical card reader/writer device"; //$NON-NLS-1$
                break;
            case 16:
                deviceTypeString = "BCC Bridge Controller Commands"; //$NON-NLS-1$
                break;
            case 17:
                deviceTypeString = "OSD Object-based Storage Device"; //$NON-NLS-1$
                break;
            default:
                deviceTypeString = "Unknown"; //$NON-NLS-1$
                break;
        }
        return deviceTypeString;
    }

    /**
     * This function will return the requested product identification string
     * 
     * @return The requested product identification string
     * */
    public String getProductId() {
        return m_ProductIdString;
    }

    /**
     * This function will return the requested vendor identification string
     * 
     * @return The requested vendor identification string
     * */
    public String getVendorId() {
        return m_VendorIdString;
    }

    /**
     * This function will return the requested product revision string
     * 
     * @return The requested product revision string
     * */
    public String getProductRevision() {
        return m_ProductRevisionString;
    }

    /**
     * This function will return the requested device object
     * 
     * @return The associated device for this object.
     * */
    public Device getDevice() {
        return m_Device;
    }

    /**
     * 
     * @param device
     *        device to be set.
     */
    public void setDevice(Device device) {
        m_Device = device;
    }

    /**
     * This function will set the MPIO path to default
     */
    public void setPathToDefault() {
        // Resets only the current value. Any pending change is kept, and it counts as changed
        // against the new zero value unless it is 0xFF or 0.
        this.m_cMultipathControl = (char) 0;
    }

    /**
     * This function will get the size associated to this LUN.
     * 
     * @return The size of this LUN.
     * */
    public int getSize() {
        // Truncated to int for LUNs built from a LunEntry.
        return m_Size;
    }

    /**
     * This function will get the disk number associated to this LUN.
     * 
     * @return The disk number for this LUN for use with MPIO Path Taged
     *         (Partition0)
     * */
    public int getDiskNumber() {
        return m_DiskNumber;
    }

    /**
     * This function will get the raid level associated to this LUN.
     * 
     * @return The raid level for this LUN for use with MPIO Path Taged
     *         (Partition0)
     * */
    public int getRaidLevel() {
        return m_RaidLevel;
    }

    public boolean isFCALUN() {
        return m_isFCALUN;
    }

    public String getSsdLunMirrorType() {
        return m_SsdLunMirrorType;
    }

    public String getLunType() {
        return m_LunType;
    }

    public BigInteger getSsdLunPeerIsaHbaId() {
        // Holds the same value as getM_peerFcaHbaId() unless one of them has been set separately.
        return m_SsdLunPeerIsaHbaId;
    }

    public boolean isOnline() {
        return m_isOnline;
    }

    public String getNodeName() {
        return m_NodeName;
    }

    public String getPortName() {
        return m_PortName;
    }

    public String getSerialNumber() {
        return m_SerialNumber;
    }

    public String getPortId() {
        return m_PortId;
    }

    /**
     * @return the m_ClusterCacheAdapter
     */
    public String getM_ClusterCacheAdapter() {
        return m_ClusterCacheAdapter;
    }

    /**
     * @param m_ClusterCacheAdapter
     *        the m_ClusterCacheAdapter to set
     */
    public void setM_ClusterCacheAdapter(String m_ClusterCacheAdapter) {
        this.m_ClusterCacheAdapter = m_ClusterCacheAdapter;
    }

    /**
     * @return the m_CacheState
     */
    public String getM_CacheState() {
        return m_CacheState;
    }

    /**
     * @param m_CacheState
     *        the m_CacheState to set
     */
    public void setM_CacheState(String m_CacheState) {
        this.m_CacheState = m_CacheState;
    }

    /**
     * @return the m_MaxCache
     */
    public long getM_MaxCache() {
        return m_MaxCache;
    }

    /**
     * @param m_MaxCache
     *        the m_MaxCache to set
     */
    public void setM_MaxCache(long m_MaxCache) {
        this.m_MaxCache = m_MaxCache;
    }

    /**
     * @return the m_CacheProfileType
     */
    public String getM_CacheProfileType() {
        return m_CacheProfileType;
    }

    /**
     * @param m_CacheProfileType
     *        the m_CacheProfileType to set
     */
    public void setM_CacheProfileType(String m_CacheProfileType) {
        this.m_CacheProfileType = m_CacheProfileType;
    }

    /**
     * @return the m_MaxReadSizeToBeCached
     */
    public long getM_MaxReadSizeToBeCached() {
        return m_MaxReadSizeToBeCached;
    }

    /**
     * @param m_MaxReadSizeToBeCached
     *        the m_MaxReadSizeToBeCached to set
     */
    public void setM_MaxReadSizeToBeCached(long m_MaxReadSizeToBeCached) {
        this.m_MaxReadSizeToBeCached = m_MaxReadSizeToBeCached;
    }

    /**
     * @return the m_MaxWriteSizeToBeCached
     */
    public long getM_MaxWriteSizeToBeCached() {
        return m_MaxWriteSizeToBeCached;
    }

    /**
     * @param m_MaxWriteSizeToBeCached
     *        the m_MaxWriteSizeToBeCached to set
     */
    public void setM_MaxWriteSizeToBeCached(long m_MaxWriteSizeToBeCached) {
        this.m_MaxWriteSizeToBeCached = m_MaxWriteSizeToBeCached;
    }

    /**
     * @return the m_MinReadSizeToBeCached
     */
    public long getM_MinReadSizeToBeCached() {
        return m_MinReadSizeToBeCached;
    }

    /**
     * @param m_MinReadSizeToBeCached
     *        the m_MinReadSizeToBeCached to set
     */
    public void setM_MinReadSizeToBeCached(long m_MinReadSizeToBeCached) {
        this.m_MinReadSizeToBeCached = m_MinReadSizeToBeCached;
    }

    /**
     * @return the m_MinWriteSizeToBeCached
     */
    public long getM_MinWriteSizeToBeCached() {
        return m_MinWriteSizeToBeCached;
    }

    /**
     * @param m_MinWriteSizeToBeCached
     *        the m_MinWriteSizeToBeCached to set
     */
    public void setM_MinWriteSizeToBeCached(long m_MinWriteSizeToBeCached) {
        this.m_MinWriteSizeToBeCached = m_MinWriteSizeToBeCached;
    }

    /**
     * @return the m_pctCacheHitFromReadLoad
     */
    public double getM_pctCacheHitFromReadLoad() {
        return m_pctCacheHitFromReadLoad;
    }

    /**
     * @param m_pctCacheHitFromReadLoad
     *        the m_pctCacheHitFromReadLoad to set
     */
    public void setM_pctCacheHitFromReadLoad(double m_pctCacheHitFromReadLoad) {
        this.m_pctCacheHitFromReadLoad = m_pctCacheHitFromReadLoad;
    }

    /**
     * @return the m_pctCacheHitFromWriteLoad
     */
    public double getM_pctCacheHitFromWriteLoad() {
        return m_pctCacheHitFromWriteLoad;
    }

    /**
     * @param m_pctCacheHitFromWriteLoad
     *        the m_pctCacheHitFromWriteLoad to set
     */
    public void setM_pctCacheHitFromWriteLoad(double m_pctCacheHitFromWriteLoad) {
        this.m_pctCacheHitFromWriteLoad = m_pctCacheHitFromWriteLoad;
    }

    /**
     * @return the m_LunPath
     */
    public LunPath getM_LunPath() {
        return m_LunPath;
    }

    /**
     * @param m_LunPath
     *        the m_LunPath to set
     */
    public void setM_LunPath(LunPath m_LunPath) {
        this.m_LunPath = m_LunPath;
    }

    /**
     * @return the m_isSanLun
     */
    public boolean isM_isSanLun() {
        return m_isSanLun;
    }

    /**
     * @param m_isSanLun
     *        the m_isSanLun to set
     */
    public void setM_isSanLun(boolean m_isSanLun) {
        this.m_isSanLun = m_isSanLun;
    }

    /**
     * @return the m_isLunCached
     */
    public boolean isM_isLunCached() {
        return m_isLunCached;
    }

    /**
     * @param m_isLunCached
     *        the m_isLunCached to set
     */
    public void setM_isLunCached(boolean m_isLunCached) {
        this.m_isLunCached = m_isLunCached;
    }

    /**
     * @return the m_defaultMaxReadSizeToBeCached
     */
    public long getM_defaultMaxReadSizeToBeCached() {
        return m_defaultMaxReadSizeToBeCached;
    }

    /**
     * @param m_defaultMaxReadSizeToBeCached
     *        the m_defaultMaxReadSizeToBeCached to set
     */
    public void setM_defaultMaxReadSizeToBeCached(long m_defaultMaxReadSizeToBeCached) {
        this.m_defaultMaxReadSizeToBeCached = m_defaultMaxReadSizeToBeCached;
    }

    /**
     * @return the m_defaultMinReadSizeToBeCached
     */
    public long getM_defaultMinReadSizeToBeCached() {
        return m_defaultMinReadSizeToBeCached;
    }

    /**
     * @param m_defaultMinReadSizeToBeCached
     *        the m_defaultMinReadSizeToBeCached to set
     */
    public void setM_defaultMinReadSizeToBeCached(long m_defaultMinReadSizeToBeCached) {
        this.m_defaultMinReadSizeToBeCached = m_defaultMinReadSizeToBeCached;
    }

    /**
     * @return the m_defaultMaxWriteSizeToBeCached
     */
    public long getM_defaultMaxWriteSizeToBeCached() {
        return m_defaultMaxWriteSizeToBeCached;
    }

    /**
     * @param m_defaultMaxWriteSizeToBeCached
     *        the m_defaultMaxWriteSizeToBeCached to set
     */
    public void setM_defaultMaxWriteSizeToBeCached(long m_defaultMaxWriteSizeToBeCached) {
        this.m_defaultMaxWriteSizeToBeCached = m_defaultMaxWriteSizeToBeCached;
    }

    /**
     * @return the m_defaultMinWriteSizeToBeCached
     */
    public long getM_defaultMinWriteSizeToBeCached() {
        return m_defaultMinWriteSizeToBeCached;
    }

    /**
     * @param m_defaultMinWriteSizeToBeCached
     *        the m_defaultMinWriteSizeToBeCached to set
     */
    public void setM_defaultMinWriteSizeToBeCached(long m_defaultMinWriteSizeToBeCached) {
        this.m_defaultMinWriteSizeToBeCached = m_defaultMinWriteSizeToBeCached;
    }

    /**
     * @return the m_totalCacheCapacityUsed
     */
    public BigInteger getM_totalCacheCapacityUsed() {
        return m_totalCacheCapacityUsed;
    }

    /**
     * @param m_totalCacheCapacityUsed
     *        the m_totalCacheCapacityUsed to set
     */
    public void setM_totalCacheCapacityUsed(BigInteger m_totalCacheCapacityUsed) {
        this.m_totalCacheCapacityUsed = m_totalCacheCapacityUsed;
    }

    /**
     * @return the m_pctTotalCacheCapacityUsed
     */
    public Double getM_pctTotalCacheCapacityUsed() {
        return m_pctTotalCacheCapacityUsed;
    }

    /**
     * @param m_pctTotalCacheCapacityUsed
     *        the m_pctTotalCacheCapacityUsed to set
     */
    public void setM_pctTotalCacheCapacityUsed(Double m_pctTotalCacheCapacityUsed) {
        this.m_pctTotalCacheCapacityUsed = m_pctTotalCacheCapacityUsed;
    }

    /**
     * @return the m_totalCacheHits
     */
    public BigInteger getM_totalCacheHits() {
        return m_totalCacheHits;
    }

    /**
     * @param m_totalCacheHits
     *        the m_totalCacheHits to set
     */
    public void setM_totalCacheHits(BigInteger m_totalCacheHits) {
        this.m_totalCacheHits = m_totalCacheHits;
    }

    /**
     * @return the m_pctTotalCacheHits
     */
    public Double getM_pctTotalCacheHits() {
        return m_pctTotalCacheHits;
    }

    /**
     * @param m_pctTotalCacheHits
     *        the m_pctTotalCacheHits to set
     */
    public void setM_pctTotalCacheHits(Double m_pctTotalCacheHits) {
        this.m_pctTotalCacheHits = m_pctTotalCacheHits;
    }

    /**
     * @return the m_cacheHitFromReadLoad
     */
    public BigInteger getM_cacheHitFromReadLoad() {
        return m_cacheHitFromReadLoad;
    }

    /**
     * @param m_cacheHitFromReadLoad
     *        the m_cacheHitFromReadLoad to set
     */
    public void setM_cacheHitFromReadLoad(BigInteger m_cacheHitFromReadLoad) {
        this.m_cacheHitFromReadLoad = m_cacheHitFromReadLoad;
    }

    /**
     * @return the m_cacheHitFromWriteLoad
     */
    public BigInteger getM_cacheHitFromWriteLoad() {
        return m_cacheHitFromWriteLoad;
    }

    /**
     * @param m_cacheHitFromWriteLoad
     *        the m_cacheHitFromWriteLoad to set
     */
    public void setM_cacheHitFromWriteLoad(BigInteger m_cacheHitFromWriteLoad) {
        this.m_cacheHitFromWriteLoad = m_cacheHitFromWriteLoad;
    }

    /**
     * @return the m_cacheReadIo
     */
    public BigInteger getM_cacheReadIo() {
        return m_cacheReadIo;
    }

    /**
     * @param m_cacheReadIo
     *        the m_cacheReadIo to set
     */
    public void setM_cacheReadIo(BigInteger m_cacheReadIo) {
        this.m_cacheReadIo = m_cacheReadIo;
    }

    /**
     * @return the m_isSSDLun
     */
    public boolean isM_isSSDLun() {
        return m_isSSDLun;
    }

    /**
     * @param m_isSSDLun
     *        the m_isSSDLun to set
     */
    public void setM_isSSDLun(boolean m_isSSDLun) {
        this.m_isSSDLun = m_isSSDLun;
    }

    /**
     * @return the m_SsdLunMirrorType
     */
    public String getM_SsdLunMirrorType() {
        return m_SsdLunMirrorType;
    }

    /**
     * @param m_SsdLunMirrorType
     *        the m_SsdLunMirrorType to set
     */
    public void setM_SsdLunMirrorType(String m_SsdLunMirrorType) {
        this.m_SsdLunMirrorType = m_SsdLunMirrorType;
    }

    /**
     * @return the m_SsdLunPeerIsaHbaId
     */
    public BigInteger getM_SsdLunPeerIsaHbaId() {
        return m_SsdLunPeerIsaHbaId;
    }

    /**
     * @param m_SsdLunPeerIsaHbaId
     *        the m_SsdLunPeerIsaHbaId to set
     */
    public void setM_SsdLunPeerIsaHbaId(BigInteger m_SsdLunPeerIsaHbaId) {
        this.m_SsdLunPeerIsaHbaId = m_SsdLunPeerIsaHbaId;
    }

    /**
     * @return the m_ssdLunSize
     */
    public BigInteger getM_ssdLunSize() {
        return m_ssdLunSize;
    }

    /**
     * @param m_ssdLunSize
     *        the m_ssdLunSize to set
     */
    public void setM_ssdLunSize(BigInteger m_ssdLunSize) {
        this.m_ssdLunSize = m_ssdLunSize;
    }

    /**
     * @return the m_ssdLunMirrorType
     */
    public String getM_ssdLunMirrorType() {
        // Holds the unstripped mirror type. getSsdLunMirrorType() returns the stripped one.
        return m_ssdLunMirrorType;
    }

    /**
     * @param m_ssdLunMirrorType
     *        the m_ssdLunMirrorType to set
     */
    public void setM_ssdLunMirrorType(String m_ssdLunMirrorType) {
        this.m_ssdLunMirrorType = m_ssdLunMirrorType;
    }

    /**
     * @return m_ssdSymbolicName
     */
    public String getM_ssdSymbolicName() {
        return m_ssdSymbolicName;
    }

    /**
     * set symbolic name
     * 
     * @param m_symbolicName
     */
    public void setM_ssdSymbolicName(String m_symbolicName) {
        this.m_ssdSymbolicName = m_symbolicName;
    }

    /**
     * @return m_ssdPeerFcaHbaId
     */
    public BigInteger getM_peerFcaHbaId() {
        // Starts as the same peer ID returned by getSsdLunPeerIsaHbaId().
        return m_ssdPeerFcaHbaId;
    }

    /**
     * set peer FCA HBA ID
     * 
     * @param m_peerFcaHbaId
     */
    public void setM_ssdPeerFcaHbaId(BigInteger m_peerFcaHbaId) {
        this.m_ssdPeerFcaHbaId = m_peerFcaHbaId;
    }

    /**
     * @return the m_ssdReadOnly
     */
    public boolean isM_ssdReadOnly() {
        return m_ssdReadOnly;
    }

    /**
     * @param m_readOnly
     *        the m_readonly to set
     */
    public void setM_ssdReadOnly(boolean m_readOnly) {
        this.m_ssdReadOnly = m_readOnly;
    }

    public boolean isM_showLun() {
        // Defaults to true when the LUN is not built from a LunEntry.
        return m_showLun;
    }

    public void setM_showLun(boolean m_showLun) {
        this.m_showLun = m_showLun;
    }

    /**
     * @return the m_isNonRotatingMedium
     */
    public boolean isM_isNonRotatingMedium() {
        return m_isNonRotatingMedium;
    }

    /**
     * @param m_isNonRotatingMedium
     *        the m_isNonRotatingMedium to set
     */
    public void setM_isNonRotatingMedium(boolean m_isNonRotatingMedium) {
        this.m_isNonRotatingMedium = m_isNonRotatingMedium;
    }

    /**
     * @return the m_eMirrorState
     */
    public String getM_eMirrorState() {
        return m_eMirrorState;
    }

    /**
     * @param m_eMirrorState
     *        the m_eMirrorState to set
     */
    public void setM_eMirrorState(String m_eMirrorState) {
        this.m_eMirrorState = m_eMirrorState;
    }

    /**
     * @return the m_isCacheSynchronizing
     */
    public boolean isM_isCacheSynchronizing() {
        return m_isCacheSynchronizing;
    }

    /**
     * @param m_isCacheSynchronizing
     *        the m_isCacheSynchronizing to set
     */
    public void setM_isCacheSynchronizing(boolean m_isCacheSynchronizing) {
        this.m_isCacheSynchronizing = m_isCacheSynchronizing;
    }

    /**
     * @return name of the mirror cache adapter
     */
    public String getM_mirrorCacheAdapter() {
        return m_mirrorCacheAdapter;
    }

    /**
     * @param m_mirrorCacheAdapter
     *        name of the mirror cache adapter
     */
    public void setM_mirrorCacheAdapter(String m_mirrorCacheAdapter) {
        this.m_mirrorCacheAdapter = m_mirrorCacheAdapter;
    }

    /**
     * @return true if this lun is an external cache store lun
     */
    public boolean isM_isExternalCacheStoreLun() {
        return m_isExternalCacheStoreLun;
    }

    /**
     * @param m_isExternalCacheStoreLun
     *        the m_isExternalCacheStoreLun to set
     */
    public void setM_isExternalCacheStoreLun(boolean m_isExternalCacheStoreLun) {
        this.m_isExternalCacheStoreLun = m_isExternalCacheStoreLun;
    }
}
