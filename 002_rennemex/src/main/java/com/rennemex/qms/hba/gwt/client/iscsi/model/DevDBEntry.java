package com.rennemex.qms.hba.gwt.client.iscsi.model;

import com.google.gwt.widgetideas.graphics.client.Color;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.iUtils;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.DeviceEntryV3;

import java.io.Serializable;

/**
 * This Class implements the Structure for a one Dynamic Device Database
 * Entry. This DevDBEntry provide the following functions for the DDB
 * Entry Data : copy(DevDBEntry db) - copy all fields in.
 * compareEquals(DevDBEntry) - compares the FW meaningful fields to the
 * passed in db and return true is all the fields are equal else return
 * false. equals(DevDBEntry) -
 * compare the passed in db to this db entries, if all fields are equal then
 * return true else false. toString() - description string of this object.
 */
public class DevDBEntry implements Serializable, Comparable<DevDBEntry> {
	
	static final long serialVersionUID = 1827296393539303716L;

	/**
	 * -1 is used as the "no target assigned" ID.
	 */
	public static int DEFAULT_TARGETID = -1; // An ID not used by FW
	public static int REINDEX_TARGETID = 0x200; // An ID not used by FW after a
												// flash erase

	public int MAX_TARGET_ISCSI_NAME_LENGTH = 256 - 23;

	public static byte DDB_CTL_OWNNERSHIP = (byte) 0xC0; // Control[7:6]
	public static byte DDB_CTL_OWNNERSHIP_SHIFT = 4;
	public static byte DDB_CTL_RESERVED = (byte) 0x20;
	public static byte DDB_CTL_RESERVED_SHIFT = 7;
	public static byte DDB_CTL_SESSION_RECOVER = (byte) 0x10; // Control[4]
	public static byte DDB_CTL_TRANSMITTING = (byte) 0x08; // Control[3]
	public static byte DDB_CTL_LINKED2TX = (byte) 0x04; // Control[2]
	public static byte DDB_CTL_QAABORTED = (byte) 0x02; // Control[1]
	public static byte DDB_CTL_LOGGEDIN = (byte) 0x01; // Control[0]
	public static byte DDB_OPTS_RESERVED = (byte) 0xF0;
	public static byte DDB_OPTS_RESERVED_SHIFT = 6;
	public static byte DDB_OPTS_NOT_ACTIVE = (byte) 0x08; // Options[3]
	public static byte DDB_OPTS_ACCESS = (byte) 0x04; // Options[2]
	public static byte DDB_OPTS_TARGET = (byte) 0x02; // Options[1]
	public static byte DDB_OPTS_INITIATOR = (byte) 0x01; // Options[0]

	public static int NOT_BOOTABLE = -1;
	public static int BOOTABLE_PRIMARY = 0x01;
	public static int BOOTABLE_SECONDARY = 0x02;
	public static int BIDI_PRIMARY = 0x03;
	public static int BIDI_SECONDARY = 0x04;
	public static int BOOTABLE_BOTH = 0x05;

	public static int IS_EDITABLE = 0x00;
	public static int NOT_EDITABLE_BOOT_ENABLED = 0x01;
	public static int NOT_EDITABLE_FW_NVRAM = 0x02;
	public static int NOT_EDITABLE_RESERVED = 0x04;
	public static int NOT_EDITABLE_FW_BIOS = 0x08;
	
	public static int REDIRECTED_NONE = 0;
	public static int REDIRECTED_TEMP = 1;
	public static int REDIRECTED_PERM = 2;
	public static int REDIRECTED_BOTH = 3;

	public static long MAX_INTERACTIVE_WAIT_MILLISEC = 2000;

	public static String DDB_NOT_SAVED_STATE = "Not Saved";

	private int m_Index;
	private short m_Options;
	private transient byte m_Control;
	private short[] m_InitiatorSessionID;
	private int m_TargetID;
	private int m_MaxTxDataSegmentLen;
	private int m_DDBLink;
	private boolean m_Bind;
	private DevEntry m_DeviceEntry;
	private NodeInfo m_NodeInfo;
	private transient int m_ExeCount;
	private transient int m_State;
	private transient int m_ReservedFlags;
	private transient String m_AccessID = " ";
	private transient int m_TargetSessionID;
	private transient int m_TargetPortalGroupID;
	private int m_ChapIndex;
	/**
	 * Starts at -1, meaning there is no paired boot target.
	 */
	private transient int m_OtherTargetID = -1; // If Primary ID then store the
												// Secondary ID, If Secondary ID
												// then store the Primary ID
	private IPAddr m_IPv6SourceIPAddress;
	private int m_IPv6SourceIPAddressID;
	private int m_IPv6SourceTCPPortNumber;
	private IPAddr m_RedirectedIP;
	private int m_RedirectState;
	private String m_GUIChapName;

	/** With Automatic Save ChapTable Stuff */
	private transient int m_ChapTableIndex;
	private transient boolean m_hasChapDataChanged = false;

	/** Stuff for GroupBoxes */

	private int m_StatusChangeBitMap;
	public static byte DDB_CHANGE_NONE = 0x00;
	public static byte DDB_CHANGE_BIT_NEW = 0x01;
	public static byte DDB_CHANGE_BIT_MODIFIED = 0x02;
	public static byte DDB_CHANGE_BIT_DELETED = 0x04;

	/************** NON-FW CACHED DDB INFORMATION FIELDS *****************/
	/** Missing Fields that are used in the GUI */

	private String m_SourceAddressString = "";
	private String m_SourceAddressAlias = "";
	private boolean m_DDB_RAM_ONLY_Flag = false;

	/* Store the color and string of the state */
	private transient String m_StateStr = "";
	private transient Color m_StateColor = Color.BLUE;

	/************** Fields for the Multiple Lun Discovery feature ***********/

	private transient boolean m_DiscovTargetEntry = false;
	private transient boolean m_TargetSettingsSelected = false;
	private transient boolean m_DiscovTargetSelected = false;
	private transient boolean m_DiscovTargetPersistSelected = false;
	private transient boolean m_DiscovTargetConfigured = true;

	private transient int m_Editable;

	private transient HBA m_HBA;

	private transient boolean m_Is_TempISNS_Entry = false;

	/**
	 * Method: Constructor Purpose: This structure is allocated in the parent
	 * class and passed in to get its fields loaded with device settings.
	 */
	public DevDBEntry() {
		m_NodeInfo = new NodeInfo();
		m_DeviceEntry = new DevEntry();
		// The source address is created with type 1, i.e. IPv6.
		m_IPv6SourceIPAddress = new IPAddr(1);
		// The ISID is held as six unsigned bytes, each stored in a short.
		m_InitiatorSessionID = new short[6];
		m_Editable = IS_EDITABLE;
		m_ChapTableIndex = -1;
		m_RedirectedIP = new IPAddr();
		m_GUIChapName = "";
		m_StatusChangeBitMap = DDB_CHANGE_NONE;
	}

	/**
	 * Copies persisted fields and most transient UI state. The target-settings and temporary iSNS
	 * flags are not copied. A null source leaves this entry unchanged.
	 */
	public void copy(DevDBEntry db) {
		if (db != null) {
			m_Control = db.getControl();
			m_Options = db.getOptions();
			m_ExeCount = db.getExeCount();
			m_Index = db.getIndex();
			m_State = db.getState();
			m_TargetID = db.getTargetID();
			m_OtherTargetID = db.getOtherTargetID();
			m_AccessID = db.getAccessID();
			m_TargetSessionID = db.getTargetSessionID();
			m_TargetPortalGroupID = db.getTargetPortalGroupID();
			m_ReservedFlags = db.getReservedFlags();
			m_StateStr = db.getStateString();
			// A fresh Color is built from the source colour's text form, so this entry never
			// shares the source's Color object.
			m_StateColor = new Color(db.getColorState().toString());
			m_ChapIndex = db.getChapIndex();
			m_DDBLink = db.getDDBLink();
			m_Bind = db.getBind();
			m_Editable = db.getEditable();
			m_MaxTxDataSegmentLen = db.getMaxTxDataSegmentLen();
			m_StatusChangeBitMap = db.getChangeBitMap();
			m_DDB_RAM_ONLY_Flag = db.is_DDB_RAM_Only_Flag();

			m_DeviceEntry.copy(db.getDeviceEntry());
			m_NodeInfo.copy(db.getNodeInfo());
			// The source array is copied into this entry's own six-element array, so the two
			// entries do not share it. A source array shorter than six throws.
			if (db.getInitiatorSessionID() != null)
				System.arraycopy(db.getInitiatorSessionID(), 0,
						getInitiatorSessionID(), 0, m_InitiatorSessionID.length);
			m_ChapTableIndex = db.getChapTableIndex();

			m_IPv6SourceIPAddress.copy(db.getIPv6SourceIPAddress());
			m_IPv6SourceIPAddressID = db.getIPv6SourceIPAddressID();
			setIPv6SourceTCPPortNumber(db.getIPv6SourceTCPPortNumber());

			// The redirected address is copied into this entry's own IPAddr, while the HBA
			// reference below is shared.
			setRedirectedIP(db.getRedirectedIP());
			m_RedirectState = db.getRedirectState();

			m_DiscovTargetPersistSelected = db
					.isDiscovTargetPersistSelected();
			m_DiscovTargetSelected = db.isDiscovTargetSelected();
			m_DiscovTargetEntry = db.isDiscovTargetEntry();
			m_DiscovTargetConfigured = db.isDiscovTargetConfigured();

			m_GUIChapName = db.getGUIChapName();

			m_SourceAddressString = db.getSourceAddressString();
			m_SourceAddressAlias = db.getSourceAddressAlias();

			m_HBA = db.getHBA();
		}
	}

	/**
	 * This method is used to compare a primary or initial entry with a New one
	 * before it is configured.
	 * 
	 * @param db
	 *            - DevDBEntry to compare to
	 * @return true if tgt devices match else return false
	 */
	public boolean basicEquals(DevDBEntry db) {
		// Matches on iSCSI name, node IP address and target ID only.
		if ((db != null)
				&& (getNodeInfo().getiSCSIName().equals(db.getNodeInfo()
						.getiSCSIName()))
				&& (getNodeInfo().getIPAddress().equals(db.getNodeInfo()
						.getIPAddress())) && (getTargetID() == db.getTargetID()))
			return true;
		else
			return false;
	}

	/**
	 * The IPv6 flag must be correct before this call, because the device entry fix-up depends on
	 * it.
	 */
	public void fixISDMAPIGetOperation(boolean isJNI) {
		m_DeviceEntry.fixISDMAPIGetOperation(isIPv6DDB(), isJNI);
	}

	public void fixISDMAPISetOperation() {
		m_DeviceEntry.fixISDMAPISetOperation(isIPv6DDB());
	}


	/**
	 * This method is compare all fields and return true if they are the same.
	 * @param db
	 *            - DevDBEntry to compare to
	 * @return true if devices match else return false
	 */
	public boolean equals(DevDBEntry db) {
		boolean returnValue = false;

		if (db != null) {
			if ((m_Control == db.getControl())
					&& (m_Options == db.getOptions())
					&& (m_ExeCount == db.getExeCount())
					&& (m_Index == db.getIndex())
					&& (m_State == db.getState())
					&& (m_ChapTableIndex == db.getChapTableIndex())) {

				boolean stateAndDeviceMatch = (m_StateStr.equals(db
						.getStateString())
						&& m_StateColor.equals(db.getColorState())
						&& m_ChapIndex == db.getChapIndex()
						&& m_DDBLink == db.getDDBLink()
						&& m_Bind == db.getBind()
						&& m_MaxTxDataSegmentLen == db.getMaxTxDataSegmentLen()
						&& m_StatusChangeBitMap == db.getChangeBitMap()
						&& m_DeviceEntry.equals(db.getDeviceEntry())
						&& m_NodeInfo.equals(db.getNodeInfo())
						&& iUtils.shortArrayEquals(m_InitiatorSessionID,
								db.getInitiatorSessionID())
						&& m_IPv6SourceIPAddress.equals(db
								.getIPv6SourceIPAddress())
						&& m_IPv6SourceIPAddressID == db
								.getIPv6SourceIPAddressID()
						&& m_IPv6SourceTCPPortNumber == db
								.getIPv6SourceTCPPortNumber());

				boolean sessionMatch = m_TargetID == db.getTargetID()
						&& m_OtherTargetID == db.getOtherTargetID()
						&& m_AccessID != null
						&& m_AccessID.equals(db.getAccessID())
						&& m_TargetSessionID == db.getTargetSessionID()
						&& m_TargetPortalGroupID == db
								.getTargetPortalGroupID()
						&& m_ReservedFlags == db.getReservedFlags();

				boolean addressMatch = m_DiscovTargetPersistSelected == db
						.isDiscovTargetPersistSelected()
						&& m_DiscovTargetSelected == db
								.isDiscovTargetSelected()
						&& m_GUIChapName.equals(db.getGUIChapName())
						&& m_SourceAddressString.equals(db
								.getSourceAddressString())
						&& m_SourceAddressAlias.equals(db
								.getSourceAddressAlias())
						&& getISID() == db.getISID();

				returnValue = stateAndDeviceMatch && sessionMatch
						&& addressMatch;
			}
		}
		return returnValue;
	}

	/**
	 * This method is to compare all FW meaningful fields to determine if the
	 * DB Entry Changed. The GUI only and state messages will be ignored.
	 * 
	 * @param db
	 *            - Passed in DevDBEntry that is the entry that is used for
	 *            Compare.
	 * @return true or false
	 */
	public boolean compareEquals(DevDBEntry db) {
		boolean returnValue = false;
		// Ignores state, control, options, execution count and GUI fields, so an entry that only
		// changed status still compares equal. A null argument throws.
		if ((m_TargetID == db.getTargetID())
				&& (m_ChapIndex == db.getChapIndex())
				&& (m_DDBLink == db.getDDBLink())
				&& (m_Bind == db.getBind())
				&& (m_MaxTxDataSegmentLen == db.getMaxTxDataSegmentLen())
				&& m_DeviceEntry.equals(db.getDeviceEntry())
				&& m_NodeInfo.equals(db.getNodeInfo())
				&& m_IPv6SourceIPAddress
						.equals(db.getIPv6SourceIPAddress())
				&& m_IPv6SourceIPAddressID == db.getIPv6SourceIPAddressID()
				&& m_IPv6SourceTCPPortNumber == db.getIPv6SourceTCPPortNumber()
				&& m_ChapIndex == db.getChapIndex()
				&& getISID() == db.getISID()) {
			returnValue = true;
		}
		return returnValue;
	}

	/**
	 * MethodName: compareTo Purpose: This method is called by the Sort command
	 * to sort the DDB based on the RULES provided here.
	 * 
	 * @param entry
	 *            - Entry to compare to
	 */
	@Override
	public int compareTo(DevDBEntry entry) {
		/**
		 * Return values for compareTo() are as follows: 0 if this == that,
		 * -2 if that == null, -1 if this < that, 1 if this > that
		 */
		int returnValue = -2;

		if (entry != null) {
			// When only one of the two entries is a discovery entry, the result depends on which
			// side calls compareTo, so the order is not symmetric for mixed lists.
			DevDBEntry dbEntry = entry;
			int tempCompare = 0;
			// Discovery entries sort by iSCSI name, then TPGT (with negative values last), then
			// address type, then full address text, then ISID. This keeps all sessions of one
			// target portal together. Other entries sort by target ID only.
			if (isDiscovTargetEntry()) {
				tempCompare = getNodeInfo().getiSCSIName().compareTo(
						dbEntry.getNodeInfo().getiSCSIName());
				if (tempCompare != 0)
					return tempCompare;

				/**
				 * NOTE: entries without a TPGT (TPGT < 0) sort after the
				 * entries that have one.
				 */
				if ((getTargetPortalGroupID() < 0)
						&& (dbEntry.getTargetPortalGroupID() >= 0)) {
					return 1;
				}
				if ((getTargetPortalGroupID() >= 0)
						&& (dbEntry.getTargetPortalGroupID() < 0)) {
					return -1;
				}

				if (getTargetPortalGroupID() < dbEntry.getTargetPortalGroupID())
					return -1;
				if (getTargetPortalGroupID() > dbEntry.getTargetPortalGroupID())
					return 1;

				if (getNodeInfo().getTargetIPAddress().getType() < dbEntry
						.getNodeInfo().getTargetIPAddress().getType()) {
					return -1;
				}
				if (getNodeInfo().getTargetIPAddress().getType() > dbEntry
						.getNodeInfo().getTargetIPAddress().getType()) {
					return 1;
				}

				tempCompare = getNodeInfo().getTargetIPAddress()
						.toFullString().compareTo(
								dbEntry.getNodeInfo().getTargetIPAddress()
										.toFullString());
				if (tempCompare != 0)
					return tempCompare;
				
				/***** Add ISID so always sorted together */
				if (getISID() < dbEntry.getISID()) {
					return -1;
				}
				if (getISID() > dbEntry.getISID()) {
					return 1;
				}		
				return 0;
			} else { // Otherwise sort by target ID
				if (getTargetID() < dbEntry.getTargetID())
					return -1;
				if (getTargetID() > dbEntry.getTargetID())
					return 1;
				return 0;
			}
		}
		return returnValue;
	}

	/**
	 * getBind get method for member m_Bind
	 */
	public boolean getBind() {
		return m_Bind;
	}

	/**
	 * setBind set method for member m_Bind
	 * 
	 * @param b
	 *            - boolean
	 */
	public void setBind(boolean b) {
		m_Bind = b;
	}

	public int getChangeBitMap() {
		return m_StatusChangeBitMap;
	}

	public void setChangeBitMap(int map) {
		m_StatusChangeBitMap = map;
	}

	public void setChangeBitMap(int bit, boolean setBitTo) {
		if (setBitTo == true) {
			m_StatusChangeBitMap |= bit;
		} else {
			m_StatusChangeBitMap &= ~bit;
		}
	}

	/**
	 * getDDBLink get method for member m_DDBLink
	 */
	public int getDDBLink() {
		return m_DDBLink;
	}

	/**
	 * setDDBLink set method for member m_DDBLink
	 * 
	 * @param link
	 *            - int
	 */
	public void setDDBLink(int link) {
		m_DDBLink = link;
	}

	/**
	 * getChapIndex get method for member m_ChapIndex
	 */
	public int getChapIndex() {
		return m_ChapIndex;
	}

	/**
	 * setChapIndex set method for member m_ChapIndex
	 * 
	 * @param index
	 *            - int
	 */
	public void setChapIndex(int index) {
		// Only a real change marks the CHAP data dirty. The flag is never cleared in this class.
		if (m_ChapIndex != index) {
			// New Value
			m_hasChapDataChanged = true;
		}
		m_ChapIndex = index;
	}

	/**
	 * getMaxTxDataSegmentLen get method for member m_MaxTxDataSegmentLen
	 */
	public int getMaxTxDataSegmentLen() {
		return m_MaxTxDataSegmentLen;
	}

	/**
	 * setMaxTxDataSegmentLen set method for member m_MaxTxDataSegmentLen
	 * 
	 * @param max
	 *            - int
	 */
	public void setMaxTxDataSegmentLen(int max) {
		m_MaxTxDataSegmentLen = max;
	}

	/**
	 * getControl get method for member m_Control
	 */
	public byte getControl() {
		return m_Control;
	}

	/**
	 * setControl set method for member m_Control
	 * 
	 * @param control
	 *            - byte
	 */
	public void setControl(byte control) {
		m_Control = control;
	}

	/**
	 * getOptions get method for member m_Options
	 */
	public short getOptions() {
		return m_Options;
	}

	/**
	 * setOptions set method for member m_Options
	 * 
	 * @param options
	 *            - short
	 */
	public void setOptions(short options) {
		m_Options = options;
	}

	/**
	 * getDeviceEntry get method for member m_DeviceEntry
	 */
	public DevEntry getDeviceEntry() {
		return m_DeviceEntry;
	}

	/**
	 * setDeviceEntry set method for member m_DeviceEntry
	 * 
	 * @param deviceEntry
	 *            - DevEntry
	 */
	public void setDeviceEntry(DevEntry deviceEntry) {
		m_DeviceEntry = deviceEntry;
	}

	/**
	 * getExeCount get method for member m_ExeCount
	 */
	public int getExeCount() {
		return m_ExeCount;
	}

	/**
	 * setExeCount set method for member m_ExeCount
	 * 
	 * @param exeCount
	 *            - int
	 */
	public void setExeCount(int exeCount) {
		m_ExeCount = exeCount;
	}

	/**
	 * getInitiatorSessionID get method for member m_InitiatorSessionID
	 */
	public short[] getInitiatorSessionID() {
		return m_InitiatorSessionID;
	}

	/**
	 * setInitiatorSessionID set method for member m_InitiatorSessionID
	 * 
	 * @param id
	 *            - short[]
	 */
	public void setInitiatorSessionID(short[] id) {
		if (id != null) {
			// An array of any length other than six is ignored silently, leaving the old session
			// ID in place.
			if (id.length == m_InitiatorSessionID.length) {
				for (int i = 0; i < id.length; i++) {
					m_InitiatorSessionID[i] = id[i];
				}
			}
		}
	}

	/**
	 * getIndex get method for member m_Index
	 */
	public int getIndex() {
		return m_Index;
	}

	/**
	 * setIndex set method for member m_Index
	 * 
	 * @param index
	 *            - int
	 */
	public void setIndex(int index) {
		m_Index = index;
	}

	public void set_DDB_RAM_Only_Flag(boolean DDB_RAM_ONLY_Flag) {
		m_DDB_RAM_ONLY_Flag = DDB_RAM_ONLY_Flag;
	}

	public boolean is_Input_RAM_DDB() {
		boolean calcDynamic = false;
		// Link values 0xFFEE and 0xFFFF mark an entry that is not RAM-only. Any other link value,
		// including 0, counts as RAM-only. isTgtSettingsDynamic applies the same rule.
		if (getDDBLink() == 0xFFEE) {
			calcDynamic = false;
		} else if (getDDBLink() == 0xFFFF) {
			calcDynamic = false;
		} else {
			calcDynamic = true;
		}
		return calcDynamic;
	}

	public boolean isTgtSettingsDynamic() {
		boolean retValue = false;
		if (getDDBLink() == 0xFFEE) {
			retValue = false;
		} else if (getDDBLink() == 0xFFFF) {
			retValue = false;
		} else {
			retValue = true;
		}
		
		return retValue;
	}

	public boolean is_DDB_RAM_Only_Flag() {
		return m_DDB_RAM_ONLY_Flag;
	}

	/** Determine DDB entries that are only in RAM and not psersisted in FLASH */
	public boolean isDynamicOnlyDDB(HBA inputHBA) {
		HBA thisHBA = inputHBA;
		int maxSaveToFlashDDBs = 64;
		boolean isPSeries = false;

		if (thisHBA == null)
			thisHBA = MainEntryPoint.getSelectedHBA();
		if (thisHBA != null) {
			maxSaveToFlashDDBs = HBA.getMaxFlashDDBs(thisHBA);
			isPSeries = thisHBA.isPSeries();
		}
		boolean isDynamic = false;
		// Off P-Series cards, a target ID at or past the flash DDB limit is taken as RAM-only
		// without any lookup. The fallback limit of 64 is used when no HBA can be resolved.
		if (isPSeries == false && getTargetID() >= maxSaveToFlashDDBs) {
			isDynamic = true; /* Indexes >=64 by default are dynamic */
		} else if (thisHBA != null) {
			/*** Dynamic if not found in the HBA flash DDB database */
			DevDBEntry flashDDBEntry = thisHBA.findCardFlashDataBaseEntry(
					getTargetID(), getNodeInfo().getiSCSIName(), getISID(),
					getNodeInfo().getTargetIPAddress());
			isDynamic = flashDDBEntry == null;
		} else {
			// Reached only with no HBA. It falls back to the stored RAM-only flag or to a DDB link
			// that is neither 0xFFEE nor 0xFFFF.
			isDynamic = is_DDB_RAM_Only_Flag() || is_Input_RAM_DDB();
		}
		return isDynamic;
	}

	/** Determine DDB entries that are only in RAM and not psersisted in FLASH */
	public static boolean isDynamicOnlyRpcDDB(HBA inputHBA, DeviceEntryV3 thisRpcDDB) {
		HBA thisHBA = inputHBA;
		int maxSaveToFlashDDBs = 64;
		boolean isPSeries = false;

		if (thisHBA == null)
			thisHBA = MainEntryPoint.getSelectedHBA();
		if (thisHBA != null) {
			maxSaveToFlashDDBs = HBA.getMaxFlashDDBs(thisHBA);
			isPSeries = thisHBA.isPSeries();
		}
		boolean isDynamic = false;
		// Unlike isDynamicOnlyDDB, this has no flash lookup. On P-Series the DDB link decides, and
		// off P-Series an ID below the limit is never dynamic. thisRpcDDB must not be null.
		if (isPSeries == false && thisRpcDDB.iTargetID >= maxSaveToFlashDDBs) {
			isDynamic = true; /* Indexes >=64 by default are dynamic */
		} else if (isPSeries == true && thisRpcDDB.iDDBLink != 0xFFEE && thisRpcDDB.iDDBLink != 0xFFFF) {
			isDynamic = true;
		}
		return isDynamic;
	}

	public int isBootableDevice() {

		/*
		 * Use the HBA port selected in the path, otherwise the primary HBA of
		 * the selected super HBA.
		 */
		BootInfo bootInfo = null;
		// The port selected in the path takes precedence over the super HBA's primary port. When
		// neither resolves, the result is NOT_BOOTABLE.
		HBA hbaPort = MainEntryPoint.instance().getSelectedHBAPortInPath();
		SuperHBA hba = MainEntryPoint.getSelectedSuperHBAinPath();
		if (hbaPort != null) {
			bootInfo = hbaPort.getBootInfo();
		} else if (hba != null) {
			HBA primeHBA = hba.getPrimaryHBA();
			if (primeHBA != null) {
				bootInfo = primeHBA.getBootInfo();
			}
		}

		return isBootableDevice(bootInfo);
	}

	public int isBootableDevice(BootInfo binfo) {
		int returnValue = DevDBEntry.NOT_BOOTABLE;
		if (binfo != null) {
			int priTgt = binfo.getPri_Tgt();
			boolean priValid = binfo.getPri_valid();
			int secTgt = binfo.getSec_Tgt();
			boolean secValid = binfo.getSec_valid();

			// Both boot slots must name this target and be valid to return BOOTABLE_BOTH.
			// Otherwise the primary slot is checked before the secondary. The BIDI values are
			// never returned here.
			if (m_TargetID == priTgt && priValid == true && m_TargetID == secTgt
					&& secValid == true)
				returnValue = DevDBEntry.BOOTABLE_BOTH;
			else if (m_TargetID == priTgt && priValid == true)
				returnValue = DevDBEntry.BOOTABLE_PRIMARY;
			else if (m_TargetID == secTgt && secValid == true)
				returnValue = DevDBEntry.BOOTABLE_SECONDARY;
		}
		return returnValue;
	}

	/**
	 * getState get method for member m_State
	 */
	public int getState() {
		return m_State;
	}

	/**
	 * getColorState get method for member m_StateColor
	 */
	public Color getColorState() {
		return m_StateColor;
	}

	/**
	 * setState set method for member m_State
	 * 
	 * @param state
	 *            - int
	 */
	public void setState(int state) {
		// LIGHT_BLUE is the default colour, so only states 0, 4, 6 and 0xFFF override it. Cases
		// that only set the text keep this colour.
		m_StateColor = iSCSIConstants.LIGHT_BLUE_COLOR;

		m_State = state;
		switch (m_State) {
		case 0:
			m_StateStr = "Unassigned";
			m_StateColor = Color.YELLOW;
			break;
		case 1:
			m_StateStr = "No Connection Active";
			break;
		case 2:
			m_StateStr = "Discovery";
			break;
		case 3:
			m_StateStr = "No Session Active";
			break;
		case 4:
			m_StateStr = "Session Active";
			m_StateColor = Color.GREEN;
			break;
		case 5:
			m_StateStr = "Logging Out";
			break;
		case 6:
			m_StateColor = Color.RED;
			m_StateStr = "Session Failed";
			break;
		case 4103:
			m_StateStr = "Offline";
			break;
		case 0xFFF: // DDB not saved
			m_StateStr = DDB_NOT_SAVED_STATE; 
			m_StateColor = Color.YELLOW;
			break;
		default:
			m_StateStr = "Unknown";
			break;
		}

		// This runs for every state, so any setState call overwrites a value set earlier by
		// setDiscovTargetConfigured. Only state 3 marks the entry as not configured.
		m_DiscovTargetConfigured = (m_State != 3);
	}

	/**
	 * getTargetID get method for member m_TargetID
	 */
	public int getTargetID() {
		return m_TargetID;
	}

	/**
	 * setTargetID set method for member m_TargetID
	 * 
	 * @param targetID
	 *            - int
	 */
	public void setTargetID(int targetID) {
		m_TargetID = targetID;
	}

	/*
	 * get m_OtherTargetID for member m_OtherTargetID
	 */
	public int getOtherTargetID() {
		return m_OtherTargetID;
	}

	/*
	 * set m_OtherTargetID for member m_OtherTargetID
	 * @param otherTargetID - int
	 */
	public void setOtherTargetID(int otherTargetID) {
		m_OtherTargetID = otherTargetID;
	}

	/**
	 * getNodeInfo get method for member m_NodeInfo
	 */
	public NodeInfo getNodeInfo() {
		return m_NodeInfo;
	}

	/**
	 * setNodeInfo set method for member m_NodeInfo
	 * 
	 * @param nodeInfo
	 *            - NodeInfo
	 */
	public void setNodeInfo(NodeInfo nodeInfo) {
		m_NodeInfo = nodeInfo;
	}

	/**
	 * getAccessID get method for member m_AccessID
	 */
	public String getAccessID() {
		return m_AccessID;
	}

	/**
	 * setAccessID set method for member m_AccessID
	 * 
	 * @param accessID
	 *            - String
	 */
	public void setAccessID(String accessID) {
		m_AccessID = accessID;
	}

	/**
	 * toString MethodName: toString Purpose: this class is useful for
	 * debugging purpose. Describes the target ID, target IP address, port
	 * and alias of this entry.
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("TID=");
		buffer.append(getTargetID());
		buffer.append(", ");
		buffer.append(getNodeInfo().getTargetIPAddress().toString());
		buffer.append(',');
		buffer.append(getDeviceEntry().getPortNumber());
		buffer.append(',');
		buffer.append(getNodeInfo().getAlias());
		return buffer.toString();
	}

	/* Alias (or target ID if no alias), target IP address and port */
	public String toStringforChap() {
		StringBuffer buffer = new StringBuffer();
		String aliasString;

		if (getNodeInfo().getAlias() != null
				&& getNodeInfo().getAlias().length() != 0) {
			aliasString = "  " + getNodeInfo().getAlias();
		} else {
			aliasString = "  TID = " + m_TargetID;
		}
		buffer.append(aliasString);
		buffer.append(", ");
		buffer.append(getNodeInfo().getTargetIPAddress().toString());
		buffer.append(':');
		buffer.append(getDeviceEntry().getPortNumber());
		return buffer.toString();
	}

	/**
	 * getTargetSessionID get method for member m_TargetSessionID
	 */
	public int getTargetSessionID() {
		return m_TargetSessionID;
	}

	/**
	 * setTargetSessionID set method for member m_TargetSessionID
	 * 
	 * @param id
	 *            - int
	 */
	public void setTargetSessionID(int id) {
		m_TargetSessionID = id;
	}

	/**
	 * getTargetPortalGroupID get method for member m_TargetPortalGroupID
	 */
	public int getTargetPortalGroupID() {
		return m_TargetPortalGroupID;
	}

	/**
	 * setTargetPortalGroupID set method for member m_TargetPortalGroupID
	 * 
	 * @param id
	 *            - int
	 */
	public void setTargetPortalGroupID(int id) {
		m_TargetPortalGroupID = id;
	}

	/**
	 * getReservedFlags get method for member m_ReservedFlags
	 */
	public int getReservedFlags() {
		return m_ReservedFlags;
	}

	/**
	 * setReservedFlags set method for member m_ReservedFlags
	 * 
	 * @param flags
	 *            - int
	 */
	public void setReservedFlags(int flags) {
		m_ReservedFlags = flags;
	}

	/**
	 * getStateString get method for member m_StateStr
	 */
	public String getStateString() {
		return m_StateStr;
	}

	/**
	 * setNotConfigured - set the DDB Entry to be not configured, Used to tell
	 * the user that this FW slot is empty
	 */
	public void setNotConfigured() {
		m_StateStr = DDB_NOT_SAVED_STATE;
		setDiscovTargetConfigured(false);
	}

	/**
	 * setNotApplicatble - set the DDB Entry to be not configurable. Used to
	 * tell the user that this FW slot is being used by FW
	 */
	public void setNotApplicatble() {
		m_StateStr = iSCSIConstants.getExtString("iscsi.hba.targetreserved", "Fast!UTIL Reserved");
	}

	/**
	 * getEditable get method for member m_Editable
	 */
	public int getEditable() {
		return m_Editable;
	}

	/**
	 * getEditable get method for member m_Editable to see if a specific bit was
	 * set
	 * 
	 * @param ed
	 *            - 0x1, 0x2, 0x4, 0x8
	 * @return true if bit is set else false
	 */
	public boolean getEditable(int ed) {
		if ((m_Editable & ed) == 0)
			return false;
		return true;
	}

	/**
	 * setEditable set method for member m_Editable
	 * 
	 * @param ed
	 *            - int
	 */
	public void setEditable(int ed) {
		m_Editable = ed;
	}

	/**
	 * setEditable set method for member m_Editable to set a specific bit
	 * 
	 * @param ed
	 *            - int
	 * @param set
	 *            - true or false
	 */
	public void setEditable(int ed, boolean set) {
		if (set == true) {
			m_Editable |= ed;
		} else {
			m_Editable &= ~ed;
		}
	}

	/**
	 * getChapTableIndex get method for member m_ChapTableIndex
	 */
	public int getChapTableIndex() {
		return m_ChapTableIndex;
	}

	/**
	 * setChapTableIndex set method for member m_ChapTableIndex
	 * 
	 * @param index
	 *            - int
	 */
	public void setChapTableIndex(int index) {
		if (m_ChapTableIndex != index) {
			m_hasChapDataChanged = true;
		}
		m_ChapTableIndex = index;
	}

	/**
	 * getHasChapDataChanged - true only if the CHAP data or the device entry
	 * has changed
	 */
	public boolean getHasChapDataChanged() {
		return (m_hasChapDataChanged || m_DeviceEntry.getHasChanged());
	}

	public void setChapEnable(boolean enableOnTarget) {
		int options = getDeviceEntry().getiSCSIOptions();
		if (enableOnTarget == true) {
			// Bit 0x80 of the device entry's iSCSI options turns CHAP on. Other option bits are
			// preserved.
			options |= 0x80;
		} else {
			options &= ~0x80;
		}
		getDeviceEntry().setiSCSIOptions(options);
	}

	public void setBIDIChapEnable(boolean enableOnTarget) {
		int options = getDeviceEntry().getiSCSIOptions();
		if (enableOnTarget == true) {
			// Bit 0x10 of the device entry's iSCSI options turns bidirectional CHAP on. Other
			// option bits are preserved.
			options |= 0x10;
		} else {
			options &= ~0x10;
		}
		getDeviceEntry().setiSCSIOptions(options);
	}

	/***********************************************************************************************
	 * setIPv6SourceIPAddressID set method for member m_IPv6SourceIPAddressID
	 */
	public void setIPv6SourceIPAddressID(int IPv6SourceIPAddressID, HBA thisHBA) {
		if (thisHBA != null)
			m_HBA = thisHBA;
		m_IPv6SourceIPAddressID = IPv6SourceIPAddressID;
		// The display string and alias are recomputed from the new ID, so a later
		// setSourceAddressString can make them disagree.
		m_SourceAddressString = SourceAddress.srcAddrString(
				IPv6SourceIPAddressID, thisHBA);
		m_SourceAddressAlias = SourceAddress.getSrcAddrAlias(
				IPv6SourceIPAddressID, thisHBA);
	}

	public int getIPv6SourceIPAddressID() {
		// The ID is resolved lazily from the source IP on the first get. That only happens when
		// the ID is still 0, the address is set and an HBA has been attached. Once resolved, the
		// ID and both display strings are cached in this entry.
		if (m_IPv6SourceIPAddressID == 0 && !m_IPv6SourceIPAddress.isUninitialized()) {
			/*** Source IP Address ID not set, so look it up from the source IP */
			if (m_HBA != null) {
				m_IPv6SourceIPAddressID = SourceAddress
						.getSrcAddrIdFromSrcIP(m_HBA, m_IPv6SourceIPAddress);
				m_SourceAddressString = SourceAddress.srcAddrString(m_IPv6SourceIPAddressID, m_HBA);
				m_SourceAddressAlias = SourceAddress.getSrcAddrAlias(m_IPv6SourceIPAddressID, m_HBA);
			}
		}
		return m_IPv6SourceIPAddressID;
	}

	public void setIPv6SourceTCPPortNumber(int IPv6SourceTCPPortNumber) {
		m_IPv6SourceTCPPortNumber = IPv6SourceTCPPortNumber;
	}

	public int getIPv6SourceTCPPortNumber() {
		return m_IPv6SourceTCPPortNumber;
	}

	/**
	 * setISID set method for member m_InitiatorSessionID
	 * 
	 * @param ISID
	 *            - long
	 */
	public void setISID(long ISID) {
		int bits = 0;
		// A zero ISID leaves the stored bytes untouched rather than clearing them, so setISID(0)
		// is not the inverse of getISID() == 0.
		if (ISID != 0) {
			for (int i = m_InitiatorSessionID.length - 1; i >= 0; i--) {
				// Byte i is bits (5-i)*8..(5-i)*8+7 of the 48-bit ISID, so index 0 holds the most
				// significant byte. For example 0x0102030405 stores
				// {0x00,0x01,0x02,0x03,0x04,0x05}. Bits above 48 are dropped.
				m_InitiatorSessionID[i] = (short) ((ISID >> ((5 - i) * 8)) & 0xFF);
				bits++;
			}
		}
	}

	/** Helper Method - Fetch all 48bits of the ISID */
	public long getISID() {
		long thisISID = 0x0;
		int bits = 0;
		if (m_InitiatorSessionID != null) {
			for (int i = 0; i < m_InitiatorSessionID.length; i++) {
				// Setters and copy write into the same six-element array and never replace it, so
				// the null check only matters for a deserialized instance.
				long tempLong = m_InitiatorSessionID[i];
				// This is the inverse of setISID: element 0 lands in bits 40..47. Each element is
				// widened from short with its sign, so only values 0..0xFF, as setISID writes
				// them, give a correct 48-bit result.
				thisISID |= (tempLong << ((5 - i) * 8));
				bits++;
			}
		}
		return thisISID;
	}

	public String getISIDHexString() {
		return Long.toHexString(getISID());
	}

	/***********************************************************************************************
	 * setIPv6SourceIPAddress set method for member m_IPv6SourceIPAddress
	 */
	public void setIPv6SourceIPAddress(IPAddr IPv6SourceIPAddress) {
		setIPv6SourceIPAddress(IPv6SourceIPAddress, null);
	}

	public void setIPv6SourceIPAddress(IPAddr IPv6SourceIPAddress, HBA thisHBA) {
		m_IPv6SourceIPAddress.copy(IPv6SourceIPAddress);
		if (thisHBA != null)
			m_HBA = thisHBA;
		// Unlike the lazy lookup in the getter, this only uses the HBA passed in here. An HBA
		// attached earlier is ignored, so a call without an HBA defers the lookup to
		// getIPv6SourceIPAddressID.
		if (m_IPv6SourceIPAddressID == 0 && !m_IPv6SourceIPAddress.isUninitialized()) {
			/*** Source IP Address ID not set, so look it up from the source IP */
			if (thisHBA != null) {
				m_IPv6SourceIPAddressID = SourceAddress
						.getSrcAddrIdFromSrcIP(thisHBA, m_IPv6SourceIPAddress);
				m_SourceAddressString = SourceAddress.srcAddrString(m_IPv6SourceIPAddressID, thisHBA);
				m_SourceAddressAlias = SourceAddress.getSrcAddrAlias(m_IPv6SourceIPAddressID, thisHBA);
			}
		}
	}

	/**
	 * getIPv6SourceIPAddress get method for member m_IPv6SourceIPAddress
	 */
	public IPAddr getIPv6SourceIPAddress() {
		return m_IPv6SourceIPAddress;
	}

	public String getIPv6SourceAddressString() {
		return SourceAddress.getSrcAddrAlias(m_IPv6SourceIPAddressID, m_HBA);
	}

	/***********************************************************************************************
	 * setRedirectedIP set method for member m_RedirectedIP
	 */

	public void setRedirectedIP(IPAddr RedirectedIP) {
		m_RedirectedIP.copy(RedirectedIP);
	}

	/**
	 * getRedirectedIP get method for member m_RedirectedIP
	 */
	public IPAddr getRedirectedIP() {
		return m_RedirectedIP;
	}

	/**
	 * getRedirectedIPString get method for member m_RedirectedIP
	 */
	public String getRedirectedIPString() {
		return m_RedirectedIP.toString();
	}

	/***********************************************************************************************
	 * setRedirectState set method for member m_RedirectState
	 */
	public void setRedirectState(int RedirectState) {
		m_RedirectState = RedirectState;
	}

	public int getRedirectState() {
		return m_RedirectState;
	}
	
	public void setRedirectStateFromDDBOptions(int DDBOptions) {
		// Options bit 0x200 (512) is temporary redirect and 0x400 (1024) is permanent redirect.
		// When both are set the result is REDIRECTED_BOTH.
		boolean isTempSet = iSCSIConstants.isBitSet(DDBOptions, 512);
		boolean isPermSet = iSCSIConstants.isBitSet(DDBOptions, 1024);

		if (isTempSet && isPermSet) {
			m_RedirectState = REDIRECTED_BOTH;
		} else if (isPermSet) {
			m_RedirectState = REDIRECTED_PERM;
		} else if (isTempSet) {
			m_RedirectState = REDIRECTED_TEMP;
		} else {
			m_RedirectState = REDIRECTED_NONE;
		}
	}

	public String getRedirectStateString() {
		String returnValue = "Not Redirected";
		if (m_RedirectState == REDIRECTED_TEMP)
			returnValue = "Temporary Redirect";
		else if (m_RedirectState == REDIRECTED_PERM)
			returnValue = "Permanent Redirect";
		else if (m_RedirectState == REDIRECTED_BOTH)
			returnValue = "Perm & Temp Redirect";
		return returnValue;
	}

	public void setIsTargetIPv6(boolean isIPv6) {
		if (isIPv6) {
			// Address type 1 means IPv6 and 0 means IPv4, matching the 0x100 options bit that
			// isIPv6DDB also reads.
			m_NodeInfo.getTargetIPAddress().setType(1);
			m_NodeInfo.setIPV6Only();
			/* Turn On the DDB OPTIONS IPv6 bit */
			m_Options = iSCSIConstants.setBitsOn(m_Options, (short) 256);
		} else {
			m_NodeInfo.getTargetIPAddress().setType(0);
			m_NodeInfo.setIPV4Only();
			/* Turn Off the DDB OPTIONS IPv6 bit */
			m_Options = iSCSIConstants.setBitsOff(m_Options, (short) 256);
		}
	}

	public boolean isIPv6DDB() {
		// An entry counts as IPv6 if either the target address type is 1 or options bit 0x100 is
		// set. setIsTargetIPv6 keeps both in step, but setOptions can change one alone.
		return (m_NodeInfo.getTargetIPAddress().getType() == 1) || ((m_Options & 0x100) != 0);
	}
	
	/***********************************************************************************************
	 * setMaxSegmentSize set method for the max segment size of the device entry
	 */
	public void setMaxSegmentSize(int maxSegmentSize) {
		m_DeviceEntry.setMaxSegmentSize(maxSegmentSize);
	}

	/**
	 * getMaxSegmentSize get method for the max segment size of the device entry
	 */
	public int getMaxSegmentSize() {
		return m_DeviceEntry.getMaxSegmentSize();
	}

	/*************************** Helper methods for the Device Database Entries *********/
	public void setDiscovTargetSelected(boolean DiscovTargetSelected) {
		m_DiscovTargetSelected = DiscovTargetSelected;
	}

	public boolean isDiscovTargetSelected() {
		return m_DiscovTargetSelected;
	}

	public Boolean isDiscovTargetSelected2() {
		return m_DiscovTargetSelected;
	}

	public void setTargetSettingsSelected(boolean DiscovTargetSelected) {
		m_TargetSettingsSelected = DiscovTargetSelected;
	}

	public boolean isTargetSettingsSelected() {
		return m_TargetSettingsSelected;
	}

	public void setDiscovTargetPersistSelected(boolean DiscovTargetPersistSelected) {
		m_DiscovTargetPersistSelected = DiscovTargetPersistSelected;
	}

	public boolean isDiscovTargetPersistSelected() {
		return m_DiscovTargetPersistSelected;
	}
	
	/**
	 * This method is to compare if the Discover Target of this DevDBEntry is equal to the other
	 * If IQN, IPAdrress and ISID are the same then return true else false
	 * @param other DevDBEntry to compare to
	 * @return true if IQN, IPAdress and ISID are the same
	 */
	public boolean equalsDiscoveredTgtDevDDB(DevDBEntry other) {
		// The other entry must not be null, and both must have a name and an address.
		boolean returnValue = false;
		if (getNodeInfo().getiSCSIName().equals(other.getNodeInfo().getiSCSIName())
			&& getNodeInfo().getTargetIPAddress().equals(other.getNodeInfo().getTargetIPAddress())
			&& getISID() == other.getISID() ) {
			returnValue = true;
		}
		return returnValue;
	}
	
	public boolean equalsDiscoveredTgtDevDDBSkipISID(DevDBEntry other) {
		boolean returnValue = false;
		if (getNodeInfo().getiSCSIName().equals(other.getNodeInfo().getiSCSIName())
				&& getNodeInfo().getTargetIPAddress().equals(other.getNodeInfo().getTargetIPAddress())) {
				returnValue = true;
			}
		return returnValue;
	}
	

	/** Special Flag to identify a Discover Target Mode DevDBEntry **/
	public void setDiscovTargetEntry(boolean DiscovTargetEntry) {
		m_DiscovTargetEntry = DiscovTargetEntry;
	}

	public boolean isDiscovTargetEntry() {
		return m_DiscovTargetEntry;
	}

	public void setGUIChapName(String GUIChapName) {
		// Null becomes an empty string, so equals can call equals on the name without a null
		// check.
		if (GUIChapName == null)
			m_GUIChapName = "";
		else {
			m_GUIChapName = GUIChapName;
		}
	}

	/** Fetches name from CHAP as GUIChapName of CHAPTable number ID* */
	public String getGUIChapName() {
		return m_GUIChapName;
	}

	/** Find the CHAP table entry matching this entry's CHAP index and take its index and name */
	public boolean findChapTableIndexAndString(CHAPTableEntry[] entries) {
		boolean foundIt = false;
		// Chap Table - look for matching entry
		for (int j = 0; j < entries.length; j++) {
			CHAPTableEntry thisChapEntry = entries[j];
			int thisChapEntryFlashIndex = thisChapEntry.getFlashIndex();
			if ( thisChapEntryFlashIndex == getChapIndex()) {
				setChapTableIndex(j);
				setGUIChapName(thisChapEntry.getChapName());
				foundIt = true;
				break;
			}
		}
		return foundIt;
	}
	
	/** Functions to set and get SourceAddressString and SourceAddressAlias */
	public void setSourceAddressString(String SourceAddressString) {
		m_SourceAddressString = SourceAddressString;
	}

	public String getSourceAddressString() {
		return m_SourceAddressString;
	}

	public void setSourceAddressAlias(String SourceAddressAlias) {
		m_SourceAddressAlias = SourceAddressAlias;
	}

	public String getSourceAddressAlias() {
		return m_SourceAddressAlias;
	}

	/**
	 * @param m_HBA the m_HBA to set
	 */
	public void setHBA(HBA m_HBA) {
		this.m_HBA = m_HBA;
	}

	/**
	 * @return the m_HBA
	 */
	public HBA getHBA() {
		return m_HBA;
	}

	/**
	 * @return the m_Is_TempISNS_Entry
	 */
	public boolean is_TempISNS_Entry() {
		return m_Is_TempISNS_Entry;
	}

	/**
	 * @param mIsTempISNSEntry the m_Is_TempISNS_Entry to set
	 */
	public void set_TempISNS_Entry(boolean mIsTempISNSEntry) {
		m_Is_TempISNS_Entry = mIsTempISNSEntry;
	}

	/**
	 * @return the m_DiscovTargetConfigured
	 */
	public boolean isDiscovTargetConfigured() {
		return m_DiscovTargetConfigured;
	}

	/**
	 * @param mDiscovTargetConfigured the m_DiscovTargetConfigured to set
	 */
	public void setDiscovTargetConfigured(boolean mDiscovTargetConfigured) {
		m_DiscovTargetConfigured = mDiscovTargetConfigured;
	}

}
