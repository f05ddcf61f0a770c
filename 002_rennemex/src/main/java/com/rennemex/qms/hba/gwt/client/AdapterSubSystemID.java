/*
 * Describes one adapter model by its subsystem device ID, subsystem vendor ID, ISP family string,
 * description and two flags, and answers yes/no questions about it. The six-argument constructor
 * sets every field and no method changes them afterwards, so each query depends only on those
 * stored values. Most queries decide by exact device/vendor pairs, by a substring search of the
 * ISP string with indexOf, or by both. A few build on others: is1MBFlashSupported calls
 * isSUN1MBSupported, and isP3PFcOEHBA calls isHelgaFCoEHBA. The class implements both Serializable
 * and GWT's IsSerializable so instances can be passed through GWT RPC.
 */
package com.rennemex.qms.hba.gwt.client;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

public class AdapterSubSystemID implements Serializable, IsSerializable {

	/**
	 * QLA2362 Ids
	 */
	public static final int ISP_2322_210_FIBRE_LITE_DEVICE_ID = 0x12f;
	public static final int ISP_2322_210_SUN_FIBRE_LITE_DEVICE_ID = 0x132;
	
	/**
	 * QLE2462 ids
	 */
	public static final int ISP_5432_210_PCIE_FIBRE_LITE_DEVICE_ID = 0x13e;
	/**
	 * The 0x13e and 0x13f values reappear as bare literals in is1MBFlashSupported, and both
	 * constants are also in the ID list of isFibreLiteAdapter.
	 */
	public static final int ISP_5432_220_PCIE_FIBRE_LITE_DEVICE_ID = 0x13f;
	public static final int ISP_5432_220_PCIE_FIBRE_LITE_DEVICE_ID_SUN = 0x14E;
	public static final int ISP_5432_220_PCIE_FIBRE_LITE_DEVICE_ID_1 = 0x155;
	public static final int ISP_5432_220_PCIE_FIBRE_LITE_DEVICE_ID_2 = 0x156;

	/**
	 * ISP_2322_FIBRE_LITE_DEVICE_ID and ISP_2312_FIBRE_LITE_DEVICE_ID share 0x119, and the two _P
	 * constants share 0x11c, so a device ID alone cannot tell either pair apart;
	 * isFibreLiteAdapter tests all four names, but only two distinct values.
	 */
	public static final int ISP_2322_FIBRE_LITE_DEVICE_ID = 0x119;
	public static final int ISP_2312_FIBRE_LITE_DEVICE_ID = 0x119;
	public static final int ISP_2322_FIBRE_LITE_P_DEVICE_ID = 0x11c;
	public static final int ISP_2312_FIBRE_LITE_P_DEVICE_ID = 0x11c;
	/**
	 * ISP_FIBRE_LITE_VENDOR_ID and ISP_RENNEMEX_VENDOR_ID are both 0x1077; the checks below
	 * compare against ISP_RENNEMEX_VENDOR_ID.
	 */
	public static final int ISP_FIBRE_LITE_VENDOR_ID = 0x1077;
	
	/**
	 * These four IDs, 0x0140 to 0x0143, are the whole device list that isSUN1MBSupported checks.
	 */
	public static final int ISP_2422_SUN_SINGLE_DEVICE_ID = 0x0140;
	public static final int ISP_2422_SUN_DUAL_DEVICE_ID = 0x0141;
	public static final int ISP_2432_SUN_SINGLE_DEVICE_ID = 0x0142;
	public static final int ISP_2432_SUN_DUAL_DEVICE_ID = 0x0143;
	
	public static final int ISP_RENNEMEX_VENDOR_ID     = 0x1077;
	public static final int ISP_2312_TYPHOON_DEVICE_ID         = 0x103;
	public static final int ISP_2312_BLADED_SERVER_DEVICE_ID   = 0x105;

	/**
	 * ISP_HP_VENDOR_ID is 0x0E11, which differs from the literal 0x103C used by isHPAdapter,
	 * isSpyderAdapter and several pairs in is8GMezzCard; isTyphoonAdapter and the 0x109 clauses
	 * use this constant instead.
	 */
	public static final int ISP_HP_VENDOR_ID = 0x0E11;

	public static final int ISP_2312_HS_20_DEVICE_ID = 0x027D;
	public static final int ISP_2312_JS_20_DEVICE_ID = 0x02FB;
	public static final int ISP_IBM_VENDOR_ID = 0x1014;

	/**
	 * QLA2362 ids
	 */
	public static final int ISP_2322_QLOGIC_1_MB_SUPPORT_QLA2360_VENDOR_ID = 0x115;
	/**
	 * Despite the _VENDOR_ID suffix, these constants and the ones below through the QMC entries
	 * are compared with the subsystem device ID, never with the vendor ID.
	 */
	public static final int ISP_2322_QLOGIC_1_MB_SUPPORT_QLA2362_VENDOR_ID = 0x116;

	/**
	 * QLE2362 ids
	 */
	public static final int ISP_2322_QLOGIC_1_MB_SUPPORT_QLE2360_VENDOR_ID = 0x117;
	public static final int ISP_2322_QLOGIC_1_MB_SUPPORT_QLE2362_VENDOR_ID = 0x118;

	public static final int ISP_2322_DELL_1_MB_SUPPORT_QLA2322_VENDOR_ID = 0x170;

	/**
	 * QLE2462 ids
	 */
	public static final int ISP_2422_QLOGIC_1_MB_SUPPORT_QLE2460_VENDOR_ID = 0x0118;
	/**
	 * The QLE2460 constant on the line above is 0x0118, equal to
	 * ISP_2322_QLOGIC_1_MB_SUPPORT_QLE2362_VENDOR_ID; is1MBFlashSupported names only the latter,
	 * but the equal value means a 0x118 device passes either way.
	 */
	public static final int ISP_2422_QLOGIC_1_MB_SUPPORT_QLA2460_VENDOR_ID = 0x0133;
	public static final int ISP_2422_QLOGIC_1_MB_SUPPORT_QLA2462_VENDOR_ID = 0x0134;
	/**
	 * QLE2462 ids for mezz card
	 */
	public static final int ISP_2432_QLOGIC_1_MB_SUPPORT_QLE2460_VENDOR_ID = 0x0137;
	public static final int ISP_2432_QLOGIC_1_MB_SUPPORT_QLE2462_VENDOR_ID = 0x0138;
	/**
	 * Both QMC constants also appear in is4GMezzCard, so a board with one of these device IDs
	 * under ISP_RENNEMEX_VENDOR_ID satisfies that check as well as is1MBFlashSupported.
	 */
	public static final int ISP_2432_IBM_1_MB_SUPPORT_QMC2460_VENDOR_ID = 0x0135;
	public static final int ISP_2432_IBM_1_MB_SUPPORT_QMC2462_VENDOR_ID = 0x0136;

	/**
	 * Written in decimal, unlike the other IDs; the 0x170 clause of is1MBFlashSupported and the
	 * 0x1F64 and 0x45F pairs of is8GMezzCard compare against it.
	 */
	public static final int ISP_DELL_VENDOR_ID = 4136;
	
	/**
	 * Sentinel for an unset ID. Both ID fields start at this value, so an instance built with the
	 * no-argument constructor matches only the pair (-1, -1) in isMatch.
	 */
	public static final int INVALID_ID = -1;

	private int m_iSubSystemDeviceID = INVALID_ID;
	private int m_iSubSystemVendorID = INVALID_ID;
	/**
	 * ISP family text that most queries search with indexOf. It stays null unless the six-argument
	 * constructor sets it, so those queries need an instance built with a non-null string;
	 * getISP().indexOf on null throws NullPointerException.
	 */
	private String m_ISPString = null;
	/**
	 * Backs both getDisplayName and getDescription.
	 */
	private String m_DescriptionString = null;
	private boolean m_bEnable = false;
	private boolean m_bNativeVI = false;
	
	/**
	 * No-argument constructor, which GWT RPC needs to deserialize an IsSerializable type; it
	 * leaves the IDs at INVALID_ID, both strings null and both flags false.
	 */
	public AdapterSubSystemID(){
		
	}

	/**
	 * Sets every field in one call; there are no setters, so these values stay fixed after
	 * construction.
	 */
	public AdapterSubSystemID( int iSubSystemDeviceID, int iSubSystemVendorID,
			String ispString, String descriptionString, boolean bEnable, boolean bNativeVI )
	{
		m_iSubSystemDeviceID = iSubSystemDeviceID;
		m_iSubSystemVendorID = iSubSystemVendorID;
		m_ISPString = ispString;
		m_DescriptionString = descriptionString;
		m_bEnable = bEnable;
		m_bNativeVI = bNativeVI;
	}

	/**
	 * Returns whether this adapter is enabled.
	 */
	public boolean isEnabled(){
		return m_bEnable;
	}

	public boolean isMatch( int iSubSystemDeviceID, int iSubSystemVendorID ){
		boolean bMatch = false;

		// True only when both IDs equal the stored ones exactly; for example (0x139, 0x1077)
		// matches an instance built with those values, while (0x139, 0x1028) does not.
		if( (iSubSystemDeviceID == m_iSubSystemDeviceID) &&
			(iSubSystemVendorID == m_iSubSystemVendorID) )
			bMatch = true;

		return bMatch;
	}

	/**
	 * Returns the display name of this adapter.
	 */
	public String getDisplayName(){
		// Returns the same field as getDescription; no separate display name is stored.
		return m_DescriptionString;
	}

	/**
	 * Returns the description of this adapter.
	 */
	public String getDescription(){
		return m_DescriptionString;
	}

	/**
	 * Returns the ISP family .
	 */
	public String getISP(){
		return m_ISPString;
	}
	
	public boolean nativeVISupport() {
		return m_bNativeVI;
	}
	
	/**
	 * methods to identify the HBA for firmware updates
	 */
	public boolean isEDCUpdateSupported() {
		boolean bEDCUpdateSupport = false;
		// Both conditions must hold: the device ID is one of 0x017B to 0x017E under
		// ISP_RENNEMEX_VENDOR_ID, and the ISP string contains 8000 or 8001. A listed ID whose ISP
		// string is 'ISP8020' still gives false.
		if( ((m_iSubSystemDeviceID == 0x017B) || (m_iSubSystemDeviceID == 0x017C) || 
					(m_iSubSystemDeviceID == 0x017D) || (m_iSubSystemDeviceID == 0x017E) ) && 
				(m_iSubSystemVendorID == ISP_RENNEMEX_VENDOR_ID) ){
			if(getISP().indexOf("8000") != -1 || getISP().indexOf("8001") != -1)
				bEDCUpdateSupport = true;
		} 
		return bEDCUpdateSupport;
	}

	public boolean isBeaconSupported(){
		// Starts true and is cleared only by a listed exception, so any adapter not named in the
		// condition reports beacon support.
		boolean bBeaconSupport = true;

		// IBM blade adapters, some RenneMex mezz cards and ISP80xx adapters do not support beacon.
		if((((m_iSubSystemDeviceID == ISP_2312_HS_20_DEVICE_ID) || 
				(m_iSubSystemDeviceID == ISP_2312_JS_20_DEVICE_ID)) &&
					(m_iSubSystemVendorID == ISP_IBM_VENDOR_ID) ) ||
				(((m_iSubSystemDeviceID == 0x014C) || (m_iSubSystemDeviceID == 0x014D) || 
						(m_iSubSystemDeviceID == 0x015B)) && 
						(m_iSubSystemVendorID == ISP_RENNEMEX_VENDOR_ID)) || 
				(getISP().indexOf("8000") != -1 || getISP().indexOf("8001") != -1) || 
				(getISP().indexOf("8020") != -1 || getISP().indexOf("8021") != -1) || (getISP().indexOf("8022") != -1))
			bBeaconSupport = false;

		return bBeaconSupport;
	}

	public boolean isSBUSHBA(){
		boolean bSbus = false;
		// Device 0x105 equals ISP_2312_BLADED_SERVER_DEVICE_ID; 0x0104 and 0x4085 have no
		// constant. All three need ISP_RENNEMEX_VENDOR_ID.
		if(((m_iSubSystemDeviceID == 0x0104) || (m_iSubSystemDeviceID == 0x105) || 
				(m_iSubSystemDeviceID == 0x4085)) && (m_iSubSystemVendorID == ISP_RENNEMEX_VENDOR_ID))
			bSbus = true;

		return bSbus;
	}

	public boolean isSUN4GSupported(){
		boolean bSUN4GSupport = false;

		return bSUN4GSupport;
	}
	
	public boolean is2G1MBSupported(){
		boolean b2G1MBSupport = false;
		// Substring match anywhere in the ISP string: 'ISP2322' gives indexOf 3, so true. The IDs
		// play no part.
		if(getISP().indexOf("2322") != -1)
			b2G1MBSupport = true;
		return b2G1MBSupport;
	}

	public boolean isSUN1MBSupported(){
		boolean bSUN4GSupport = false;

		// The four device IDs are the ISP_2422_SUN_* and ISP_2432_SUN_* constants, and each must
		// come with ISP_RENNEMEX_VENDOR_ID.
		if(((m_iSubSystemDeviceID == ISP_2422_SUN_SINGLE_DEVICE_ID) ||
				(m_iSubSystemDeviceID == ISP_2422_SUN_DUAL_DEVICE_ID)  ||
				(m_iSubSystemDeviceID == ISP_2432_SUN_SINGLE_DEVICE_ID) ||
				(m_iSubSystemDeviceID == ISP_2432_SUN_DUAL_DEVICE_ID)) && 
				(m_iSubSystemVendorID == ISP_RENNEMEX_VENDOR_ID))
			bSUN4GSupport = true;
		return bSUN4GSupport;
	}

	public boolean is1MBFlashSupported(){
		// The test is one long OR, so any single clause is enough: a listed device ID under
		// ISP_RENNEMEX_VENDOR_ID, one of the fixed pairs under 0x1033, ISP_HP_VENDOR_ID or 0x103C,
		// a true isSUN1MBSupported, or an ISP string containing any listed family number. Example:
		// device 0x999, vendor 0x1234 and ISP string 'ISP2532' gives true through the 2532
		// substring alone.
		boolean b1MBFlashSupport = false;

		// The Dell clause needs device 0x170 with vendor 4136 (0x1028). The same device ID under
		// RenneMex does not count.
		if(((m_iSubSystemDeviceID == ISP_2322_DELL_1_MB_SUPPORT_QLA2322_VENDOR_ID) && (m_iSubSystemVendorID == ISP_DELL_VENDOR_ID))
				|| (((m_iSubSystemDeviceID == ISP_2322_QLOGIC_1_MB_SUPPORT_QLA2360_VENDOR_ID) ||
						(m_iSubSystemDeviceID == ISP_2322_QLOGIC_1_MB_SUPPORT_QLA2362_VENDOR_ID) ||
						(m_iSubSystemDeviceID == ISP_2322_QLOGIC_1_MB_SUPPORT_QLE2360_VENDOR_ID) ||
						(m_iSubSystemDeviceID == ISP_2322_QLOGIC_1_MB_SUPPORT_QLE2362_VENDOR_ID) ||						 
						(m_iSubSystemDeviceID == ISP_2422_QLOGIC_1_MB_SUPPORT_QLA2460_VENDOR_ID) ||
						(m_iSubSystemDeviceID == ISP_2422_QLOGIC_1_MB_SUPPORT_QLA2462_VENDOR_ID) ||
						(m_iSubSystemDeviceID == ISP_2432_QLOGIC_1_MB_SUPPORT_QLE2460_VENDOR_ID) ||
						(m_iSubSystemDeviceID == ISP_2432_QLOGIC_1_MB_SUPPORT_QLE2462_VENDOR_ID) ||
						(m_iSubSystemDeviceID == ISP_2432_IBM_1_MB_SUPPORT_QMC2460_VENDOR_ID) ||
						(m_iSubSystemDeviceID == ISP_2432_IBM_1_MB_SUPPORT_QMC2462_VENDOR_ID) ||
						(m_iSubSystemDeviceID == 0x139) || (m_iSubSystemDeviceID == 0x144) || 
						(m_iSubSystemDeviceID == 0x145) || (m_iSubSystemDeviceID == 0x146) || 
						(m_iSubSystemDeviceID == 0x147) || (m_iSubSystemDeviceID == 0x148) || (m_iSubSystemDeviceID == 0x13a) || 
						(m_iSubSystemDeviceID == 0x13b) || (m_iSubSystemDeviceID == 0x13c) || (m_iSubSystemDeviceID == 0x13d) ||
						(m_iSubSystemDeviceID == 0x13e) || (m_iSubSystemDeviceID == 0x13f))
						&& (m_iSubSystemVendorID == ISP_RENNEMEX_VENDOR_ID))
						|| ((m_iSubSystemDeviceID == 0x82BF) && (m_iSubSystemVendorID == 0x1033))
						|| ((m_iSubSystemDeviceID == 0x109) && (m_iSubSystemVendorID == ISP_HP_VENDOR_ID)) ||
										(((m_iSubSystemDeviceID == 0x12D6) || (m_iSubSystemDeviceID == 0x12D7) || (m_iSubSystemDeviceID == 0x13DD) || 
												(m_iSubSystemDeviceID == 0x7041) || (m_iSubSystemDeviceID == 0x7040) || (m_iSubSystemDeviceID == 0x1705))
												&& (m_iSubSystemVendorID == 0x103C))|| isSUN1MBSupported() ||
												getISP().indexOf("2422") != -1 || getISP().indexOf("2432") != -1
												|| getISP().indexOf("2322") != -1 || getISP().indexOf("8432") != -1	
																|| getISP().indexOf("5432") != -1 || 
																getISP().indexOf("5422") != -1 || getISP().indexOf("2322") != -1 ||
																( getISP().indexOf("2532") != -1 || getISP().indexOf("5532") != -1) ||
																getISP().indexOf("8000") != -1 || getISP().indexOf("8001") != -1 ||
																getISP().indexOf("8020") != -1 || getISP().indexOf("8021") != -1 || (getISP().indexOf("8022") != -1) ||(getISP().indexOf("8023") != -1) || 
																getISP().indexOf("8030") != -1 || getISP().indexOf("8031") != -1 || (getISP().indexOf("8032") != -1) ||(getISP().indexOf("8033") != -1) || 
																getISP().indexOf("8040") != -1 || getISP().indexOf("8041") != -1 || (getISP().indexOf("8042") != -1) ||(getISP().indexOf("8044") != -1) ||
																getISP().indexOf("2031") != -1 || getISP().indexOf("2071") != -1)
			b1MBFlashSupport = true;
		return b1MBFlashSupport;
	}

	public boolean is4GMezzCard(){
		// Three clauses: a listed device ID under ISP_RENNEMEX_VENDOR_ID, device 0x109 under
		// ISP_HP_VENDOR_ID, or 0x1705 under 0x103C. The ISP string is never read, so this check
		// also works on an instance whose ISP string is null.
		boolean b4GMezzCard = false;

		if( (((m_iSubSystemDeviceID == ISP_2432_IBM_1_MB_SUPPORT_QMC2460_VENDOR_ID) ||
				(m_iSubSystemDeviceID == ISP_2432_IBM_1_MB_SUPPORT_QMC2462_VENDOR_ID) ||
				(m_iSubSystemDeviceID == 0x139) ||
				(m_iSubSystemDeviceID == 0x144) || (m_iSubSystemDeviceID == 0x14c) ||
				(m_iSubSystemDeviceID == 0x14d) || (m_iSubSystemDeviceID == 0x152) || 
				(m_iSubSystemDeviceID == 0x153) ||
				(m_iSubSystemDeviceID == 0x15b)) &&
				(m_iSubSystemVendorID == ISP_RENNEMEX_VENDOR_ID  ) ) ||
						((m_iSubSystemDeviceID == 0x109) && (m_iSubSystemVendorID == ISP_HP_VENDOR_ID)) ||
						((m_iSubSystemDeviceID == 0x1705) && (m_iSubSystemVendorID == 0x103C) )
								)
			b4GMezzCard = true;
		return b4GMezzCard;
	}

	public boolean is8GOnlyHBA() {
		// Example: 'ISP5532' with device 0x166 gives true; the same string with device 0x165 and
		// vendor 0x1077 gives false.
		boolean b8GSupportOnly = false;
			// 0x165 under RenneMex is excluded here and in is8GHBA. is4GHBA instead treats it as 4G,
			// even though its ISP string is 2532 or 5532.
			if(getISP().indexOf("2532") != -1 || getISP().indexOf("5532") != -1)
				if(!((m_iSubSystemDeviceID == 0x165) && (m_iSubSystemVendorID == ISP_RENNEMEX_VENDOR_ID)))
					b8GSupportOnly = true;
			
		return b8GSupportOnly;
	}
	
	public boolean is8GMezzCard(){
		// Example: device 0x3261 with vendor 0x103C gives true through its own clause, while
		// device 0x165 with vendor 0x103C gives false, because 0x165 counts only under
		// ISP_RENNEMEX_VENDOR_ID. The ISP string is never read.
		boolean b8GMezzCard = false;

		// Java's && binds tighter than ||. Each unparenthesised device/vendor pair below is
		// therefore its own clause, and only the first grouped list needs the RenneMex vendor.
		if((((m_iSubSystemDeviceID == 0x165) /*3BL_8GB_CU*/ ||
				(m_iSubSystemDeviceID == 0x166) /*3BL_8GB_SFP*/ ||
				 (m_iSubSystemDeviceID == 0x167) /*3BL_DUAL_8GB_SFP_mezz*/ ||
				 (m_iSubSystemDeviceID == 0x168) /*3BL_DUAL_8GB_CU_mezz*/ ||
				 (m_iSubSystemDeviceID == 0x17F) /*2BL_8GB_SFP*/ ||
				 (m_iSubSystemDeviceID == 0x175) /*2BL_SFP*/ ||
				 (m_iSubSystemDeviceID == 0x176) ||
				 (m_iSubSystemDeviceID == 0x191) ||
				 (m_iSubSystemDeviceID == 0x210) || (m_iSubSystemDeviceID == 0x211) ||
				 (m_iSubSystemDeviceID == 0x212) || (m_iSubSystemDeviceID == 0x213) ||
				 (m_iSubSystemDeviceID == 0x216) || (m_iSubSystemDeviceID == 0x234) ||
				 (m_iSubSystemDeviceID == 0x20D) || (m_iSubSystemDeviceID == 0x20E) ||
				 (m_iSubSystemDeviceID == 0x234) || (m_iSubSystemDeviceID == 0x255) ||
				 (m_iSubSystemDeviceID == 0x240) || 
				 (m_iSubSystemDeviceID == 0x25D)) &&
				(m_iSubSystemVendorID == ISP_RENNEMEX_VENDOR_ID)) || 
				 (m_iSubSystemDeviceID == 0x3261) && 
				 (m_iSubSystemVendorID == 0x103C) ||
				 (m_iSubSystemDeviceID == 0x69) && (m_iSubSystemVendorID == 0x1137) ||
				 (m_iSubSystemDeviceID == 0x336F) && (m_iSubSystemVendorID == 0x103C) ||
				 (m_iSubSystemDeviceID == 0x338E) && (m_iSubSystemVendorID == 0x103C) ||
				 (m_iSubSystemDeviceID == 0x337D) && (m_iSubSystemVendorID == 0x103C) ||
				 (m_iSubSystemDeviceID == 0x337E) && (m_iSubSystemVendorID == 0x103C) ||
				 (m_iSubSystemDeviceID == 0x3377) && (m_iSubSystemVendorID == 0x103C) ||
				 (m_iSubSystemDeviceID == 0x1F64) && (m_iSubSystemVendorID == ISP_DELL_VENDOR_ID) ||
				 (m_iSubSystemDeviceID == 0x75) && (m_iSubSystemVendorID == 0x1137) ||
				 (m_iSubSystemDeviceID == 0x45F) && (m_iSubSystemVendorID == ISP_DELL_VENDOR_ID) ||
				 (m_iSubSystemDeviceID == 0x1939) && (m_iSubSystemVendorID == 0x103C)
			)
			b8GMezzCard = true;
		return b8GMezzCard;
	}

	public boolean isDellQEM4G()
	{
		// Device 0x139 is also in the RenneMex lists of is4GMezzCard and is1MBFlashSupported, so a
		// board passing this check passes those too.
		boolean bDellQEM4G = false;
		if((m_iSubSystemDeviceID == 0x139) && (m_iSubSystemVendorID == ISP_RENNEMEX_VENDOR_ID))
			bDellQEM4G = true;
		return bDellQEM4G;

	}
	
	public boolean isDellNeelixCard()
	{
		// Needs one of 0x228, 0x229, 0x230 or 0x231 together with ISP_RENNEMEX_VENDOR_ID; the ISP
		// string is not read.
		boolean bDellNeelix = false;
				if(((m_iSubSystemDeviceID == 0x228) || (m_iSubSystemDeviceID == 0x229) || 
						(m_iSubSystemDeviceID == 0x230) || (m_iSubSystemDeviceID == 0x231)) && 
						(m_iSubSystemVendorID == ISP_RENNEMEX_VENDOR_ID))
					bDellNeelix = true;
		return bDellNeelix;
	}
	
	public boolean is4GHBA() {
		// Example: 'ISP2532' with device 0x165 under 0x1077 gives true here, while is8GHBA and
		// is8GOnlyHBA give false; for that pair only the 4G check holds.
		boolean b4GSupport = false;
		// The last clause reads as (device 0x165 AND RenneMex vendor), because && binds tighter than
		// ||. The ISP-string clauses need no ID match.
		if(getISP().indexOf("2422") != -1 || getISP().indexOf("2432") != -1 || 
				getISP().indexOf("5422") != -1 || getISP().indexOf("5432") != -1 ||
				(getISP().indexOf("8432") != -1) || 

					(m_iSubSystemDeviceID == 0x165) && 
				(m_iSubSystemVendorID == ISP_RENNEMEX_VENDOR_ID) )
			b4GSupport = true;
		return b4GSupport;
	}
	
	public boolean isFcOEHBA() {
		boolean bFcOESupport = false;
		// 8432 is also a family accepted by is4GHBA and is4PCIeGHBA, so an adapter passing this
		// check passes those too.
		if((getISP().indexOf("8432") != -1))
			bFcOESupport = true;
		return bFcOESupport;
	}
	
	
	public boolean isSchultzFcOEHBA() {
		boolean bFcOESupport = false;
		// 8000 and 8001 are the same families that isEDCUpdateSupported requires in its ISP
		// string.
		if((getISP().indexOf("8000") != -1 || getISP().indexOf("8001") != -1))
			bFcOESupport = true;
		return bFcOESupport;
	}
	
	public boolean isP3PFcOEHBA() {
		boolean bFcOESupport = false;
		// Also true for every ISP string that isHelgaFCoEHBA accepts, which are 8040, 8041, 8042
		// and 8044.
		if((getISP().indexOf("8020") != -1 || getISP().indexOf("8021") != -1) || 
				getISP().indexOf("8022") != -1 || isHelgaFCoEHBA())
			bFcOESupport = true;
		return bFcOESupport;
	}

	/**
	 * 8001 and 8020/8021 count as 8G here. 8000 and 8022 do not. 0x165 under RenneMex is excluded,
	 * as in is8GOnlyHBA.
	 */
	public boolean is8GHBA() {
		// The 0x165 exclusion is tested only after an ISP substring has matched, because the
		// nested if is the whole body of the outer one.
		boolean b8GSupport = false;
		if(getISP().indexOf("2532") != -1 || getISP().indexOf("5532") != -1 ||
				( (getISP().indexOf("8001") != -1 ) || 
						 (getISP().indexOf("8020") != -1 || getISP().indexOf("8021") != -1) ))
			if(!((m_iSubSystemDeviceID == 0x165) && (m_iSubSystemVendorID == ISP_RENNEMEX_VENDOR_ID)))
			b8GSupport = true;
		return b8GSupport;
	}
	
	public boolean isHildaFcOEHBA() {
		boolean bHildaSupport = false;
		// Accepts exactly the same four substrings as is16GHBA, so the two methods always agree.
		if(getISP().indexOf("2031") != -1 ||
				getISP().indexOf("8030") != -1 || getISP().indexOf("8031") != -1 || (getISP().indexOf("8032") != -1) )
			bHildaSupport = true;
		
		return bHildaSupport;
	}
	
	public boolean isHelgaFCoEHBA() {
		boolean bHelgaSupport = false;
		if( getISP().indexOf("8040") != -1 || getISP().indexOf("8041") != -1 || (getISP().indexOf("8042") != -1) ||
				(getISP().indexOf("8044") != -1))
			bHelgaSupport = true;
		
		return bHelgaSupport;
	}
	
	public boolean is16GHBA() {
		boolean b16GSupport = false;
		// The union of is16GFCOnlyHBA (2031) and is16GCNAOnlyHBA (8030 to 8032); the 8040 family
		// counted by is16PCIeGHBA is not included.
		if(getISP().indexOf("2031") != -1 ||
				getISP().indexOf("8030") != -1 || getISP().indexOf("8031") != -1 || (getISP().indexOf("8032") != -1))
			b16GSupport = true;
		return b16GSupport;
	}
	
	public boolean is32GHBA() {
		boolean b32GSupport = false;
		// Same four substrings as is32GFCOnlyHBA; isOnly16Gon32GFCOnlyHBA picks out the 2171 and
		// 2371 subset, and is32PCIeGHBA only 2071.
		if( getISP().indexOf("2071") != -1 || getISP().indexOf("2171") != -1 || getISP().indexOf("2271") != -1 || 
				getISP().indexOf("2371") != -1 )
			b32GSupport = true;
		return b32GSupport;
	}
	
	public boolean is16GFCOnlyHBA() {
		boolean b16GFCSupport = false;
		if((getISP().indexOf("2031") != -1))
				b16GFCSupport = true;
		return b16GFCSupport;
	}
	
	public boolean is32GFCOnlyHBA() {
		boolean b32GFCSupport = false;
		if(getISP().indexOf("2071") != -1 || getISP().indexOf("2171") != -1 || getISP().indexOf("2271") != -1 || 
				getISP().indexOf("2371") != -1 )
				b32GFCSupport = true;
		return b32GFCSupport;
	}
	
	public boolean isOnly16Gon32GFCOnlyHBA() {
		boolean bOnly16on32GFCSupport = false;
		// Example: 'ISP2171' gives true here and in is32GHBA, while 'ISP2071' gives true only in
		// is32GHBA.
		if(getISP().indexOf("2171") != -1 || getISP().indexOf("2371") != -1 )
			bOnly16on32GFCSupport = true;
		return bOnly16on32GFCSupport;
	}
	
	public boolean is16GCNAOnlyHBA() {
		boolean b16GCNASupport = false;
		
		// Covers 8030, 8031 and 8032, but not 8033, which is1MBFlashSupported does list.
		if((getISP().indexOf("8030") != -1) || (getISP().indexOf("8031") != -1) || (getISP().indexOf("8032") != -1))
			b16GCNASupport = true;
		return b16GCNASupport;
	}
	
	public boolean is16GP2POnlyHBA() {
		boolean b16GP2POnlySupport = false;
		// All three must hold: an ISP string containing 2031, and device 0x1939 under vendor
		// 0x103C. Every adapter passing this also passes is16GN4FCOnlyHBA, whose second pair is
		// the same.
		if((getISP().indexOf("2031") != -1) &&(m_iSubSystemDeviceID == 0x1939) && 
				(m_iSubSystemVendorID == 0x103C))
				b16GP2POnlySupport = true;
		return b16GP2POnlySupport;
	}
	
	public boolean is16GN4FCOnlyHBA() {
		boolean b16GFCN4Support = false;
		
			// The 2031 substring is required in both cases, and the IDs must then be 0x255 under
			// ISP_RENNEMEX_VENDOR_ID or 0x1939 under 0x103C. Example: 'ISP2031' with device 0x255
			// and vendor 0x103C gives false.
			if((getISP().indexOf("2031") != -1) && (((m_iSubSystemDeviceID == 0x255) && 
					(m_iSubSystemVendorID == ISP_RENNEMEX_VENDOR_ID)) || 
					((m_iSubSystemDeviceID == 0x1939) && (m_iSubSystemVendorID == 0x103C))))
				b16GFCN4Support = true;
		return b16GFCN4Support;
	}
	
	public boolean is4PCIeGHBA() {
		boolean b4GPCIeSupport = false;
		// 2422 and 5422 are left out here and are counted by is4PCIxGHBA instead.
		if((getISP().indexOf("2432") != -1 || getISP().indexOf("5432") != -1 || 
				getISP().indexOf("8432") != -1)) 
			b4GPCIeSupport = true;
		return b4GPCIeSupport;
	}
	
	public boolean is8PCIeGHBA() {
		boolean b8GPCIeSupport = false;
		// Unlike is8GHBA, this list has no 5532, so 'ISP5532' gives true there and false here.
		if(getISP().indexOf("2532") != -1 || (getISP().indexOf("8001") != -1) ||
					(getISP().indexOf("8020") != -1) || (getISP().indexOf("8021") != -1))
			b8GPCIeSupport = true;
		return b8GPCIeSupport;
	}
	
	public boolean is16PCIeGHBA() {
		boolean b16GPCIeSupport = false;
		// The is16GHBA set plus the 8040, 8041, 8042 and 8044 families that isHelgaFCoEHBA
		// accepts.
		if(getISP().indexOf("2031") != -1 ||
				getISP().indexOf("8030") != -1 || getISP().indexOf("8031") != -1 || (getISP().indexOf("8032") != -1) ||
					(getISP().indexOf("8040") != -1) || (getISP().indexOf("8041") != -1) ||
					(getISP().indexOf("8044") != -1) || (getISP().indexOf("8042") != -1))
					
			b16GPCIeSupport = true;
		return b16GPCIeSupport;
	}
	
	public boolean is32PCIeGHBA() {
		boolean b32GPCIeSupport = false;
		// Only 2071; the 2171, 2271 and 2371 families that is32GHBA accepts give false here.
		if( getISP().indexOf("2071") != -1 )
			b32GPCIeSupport = true;
		return b32GPCIeSupport;
	}

	public boolean is4PCIxGHBA() {
		boolean b4GPCIxSupport = false;
		if(getISP().indexOf("2422") != -1 || getISP().indexOf("5422") != -1 )
			b4GPCIxSupport = true;
		return b4GPCIxSupport;
	}

	public boolean is2GAdapter() {
		// Besides the 2312 and 2322 named below, the 2300, 2310, 6312 and 6322 families also
		// count.
		boolean b2G = false;
		/***
 		 * to identify whether the adapter is - 2G - adapter or not
		 * 2312 and 2322 are 2G adapters
		 */
		if((getISP().indexOf("2312") != -1) || (getISP().indexOf("2322") != -1) ||
				(getISP().indexOf("2300") != -1) || (getISP().indexOf("2310") != -1) ||
				(getISP().indexOf("6312") != -1) || (getISP().indexOf("6322") != -1))
			
			b2G = true;
		return b2G;
	}
	

	public boolean isFibreLiteAdapter() {
		// Because && binds tighter than ||, the ID list needs ISP_RENNEMEX_VENDOR_ID, but each of
		// the three ISP substrings 5432, 5422 and 5532 gives true on its own. The -1L literals
		// widen the int result to long, which does not change the comparison.
		boolean bFibreLiteAdapter = false;
		/***
		 * identify whether the adapter is fibre lite adapter or not.
		 */
		if(((m_iSubSystemDeviceID == ISP_2322_FIBRE_LITE_DEVICE_ID) || 
				(m_iSubSystemDeviceID == ISP_2312_FIBRE_LITE_DEVICE_ID) ||
				(m_iSubSystemDeviceID == ISP_2322_FIBRE_LITE_P_DEVICE_ID) || 
				(m_iSubSystemDeviceID == ISP_2312_FIBRE_LITE_P_DEVICE_ID) ||
				(m_iSubSystemDeviceID == ISP_2322_210_FIBRE_LITE_DEVICE_ID) || 
				(m_iSubSystemDeviceID == ISP_2322_210_SUN_FIBRE_LITE_DEVICE_ID) ||
				(m_iSubSystemDeviceID == ISP_5432_210_PCIE_FIBRE_LITE_DEVICE_ID) ||
				(m_iSubSystemDeviceID == ISP_5432_220_PCIE_FIBRE_LITE_DEVICE_ID)) &&
				(m_iSubSystemVendorID == ISP_RENNEMEX_VENDOR_ID) ||
				(getISP().indexOf("5432") != -1) || (getISP().indexOf("5422") != -1L) || (getISP().indexOf("5532") != -1))
			bFibreLiteAdapter = true;
		return bFibreLiteAdapter;
	}
	
	public boolean isFibreLiteSelectableDataRateAdapter() {
		boolean bFLSelectableAdap = false;
		return bFLSelectableAdap;
	}
	
	public boolean is1MBFibreLiteAdapter() {
		boolean b1MBFibreLiteAdapter = false;
		
		// These are exactly the substring clauses of isFibreLiteAdapter, so a true result here
		// implies true there; the reverse does not hold for a board matched only by its IDs.
		if(getISP().indexOf("5432") != -1 || (getISP().indexOf("5422") != -1L) || 
				(getISP().indexOf("5532") != -1))
			b1MBFibreLiteAdapter = true;
		return b1MBFibreLiteAdapter;
	}

	public boolean isTyphoonAdapter()
	{
		boolean bTyphoonAdapter = false;
		// Matches device 0x103 against ISP_HP_VENDOR_ID (0x0E11), not the 0x103C that isHPAdapter
		// tests, so a board passing this check does not satisfy isHPAdapter.
		if((m_iSubSystemDeviceID == ISP_2312_TYPHOON_DEVICE_ID) && 
				(m_iSubSystemVendorID == ISP_HP_VENDOR_ID))
			bTyphoonAdapter = true;
		return bTyphoonAdapter;

	}

	
	public boolean isHPAdapter() {
		boolean bHPAdapter = false;
		// Tests the vendor alone, so any device ID under 0x103C counts, including the boards
		// accepted by isSpyderAdapter and isQueenAdapter.
		if((m_iSubSystemVendorID == 0x103C))
			bHPAdapter = true;
		return bHPAdapter;
	}
	
	
	public boolean isSpyderAdapter() {
		boolean bSpyderAdapter = false;
		if(((m_iSubSystemDeviceID == 0x3346) && (m_iSubSystemVendorID == 0x103C)))
			bSpyderAdapter = true;
		return bSpyderAdapter;
	}
	
    public boolean isDublinAdapter() {
		boolean bSpyderAdapter = false;
		// Device 0x0074 under vendor 0x1137; the nearby 0x69 and 0x75 under the same vendor are 8G
		// mezz pairs in is8GMezzCard instead.
		if(((m_iSubSystemDeviceID == 0x0074) && (m_iSubSystemVendorID == 0x1137)))
			bSpyderAdapter = true;
		
		return bSpyderAdapter;
	}
	
	public boolean isQueenAdapter() {
		boolean bQueenAdapter = false;
		if(((m_iSubSystemDeviceID == 0x336D) && (m_iSubSystemVendorID == 0x103C)))
			bQueenAdapter = true;
		return bQueenAdapter;
	}

	public boolean isFC() {
		boolean bFC = false;
		
		// Each branch only sets true, so the chain acts as one OR over all its substrings. 5532,
		// 5422 and the 8xxx families are absent, so 'ISP8021' gives false.
		if(getISP().indexOf("2532") != -1) {
			bFC = true;
		}else if(getISP().indexOf("2031") != -1) {
			bFC = true;
		}else if((getISP().indexOf("2422") != -1) || (getISP().indexOf("2432") != -1) ||
				(getISP().indexOf("5432") != -1) || (getISP().indexOf("6422") != -1)) {
			bFC = true;
		}
		else if((getISP().indexOf("2200") != -1) || 
			  (getISP().indexOf("2300") != -1) ||
			  (getISP().indexOf("2310") != -1) ||
			  (getISP().indexOf("2312") != -1) ||
			  (getISP().indexOf("2322") != -1) ||
			  (getISP().indexOf("6312") != -1) ||
			  (getISP().indexOf("6322") != -1)) {
			bFC = true;
		}
		else if((getISP().indexOf("2100") != -1)) {
			bFC = true;
		}
		
		return bFC;
	}


	public boolean isMetropolisAdapter(){
		// Needs both a listed device ID and the RenneMex vendor.
		if(((m_iSubSystemDeviceID == 0x23B) || (m_iSubSystemDeviceID == 0x023C) ||
		   (m_iSubSystemDeviceID == 0x023D)) && (m_iSubSystemVendorID == ISP_RENNEMEX_VENDOR_ID))
			return true;
		return false;
	}
	
	public boolean isSmallVilleAdapter(){
		// 0x25D here also appears in the RenneMex list of is8GMezzCard, so such a board satisfies
		// both checks.
		if(((m_iSubSystemDeviceID == 0x258) || (m_iSubSystemDeviceID == 0x259) || 
		   (m_iSubSystemDeviceID == 0x25a) || (m_iSubSystemDeviceID == 0x25c) || 
		   (m_iSubSystemDeviceID == 0x25d) || (m_iSubSystemDeviceID == 0x25e)) &&
		   (m_iSubSystemVendorID == ISP_RENNEMEX_VENDOR_ID))
			return true;
		return false;
	}
	
	public boolean isFCA(){
		boolean bFCASupport = false;
		// True when the ISP string contains 10000 anywhere, for example 'ISP10000', where indexOf
		// returns 3.
		if(getISP().indexOf("10000") != -1)
			bFCASupport = true;		
		return bFCASupport;
	}
}
