/*
 * Answers yes/no capability questions about an adapter by looking up its subsystem device and
 * vendor id pair in the shared AdapterSubSystemIDs table and reading flags off the matching
 * AdapterSubSystemID entry. Every method does its own lookup. When no entry matches, the answer is
 * false, and that includes the time while the table is still empty because its asynchronous load
 * has not finished. Some methods combine several entry flags, and isEnvironmentInfoSupported also
 * checks the entry's ISP string and specific id values.
 */
package com.rennemex.qms.hba.gwt.client;

/**
 * Centralizes feature support decisions that depend on an adapter's subsystem
 * device id and subsystem vendor id, so callers do not need to know the values
 * used for those decisions.
 * All methods are static and look up the adapter in the shared
 * AdapterSubSystemIDs instance.
 */
public class AdapterSubSystemIDUtils {
	/**
	 * Fetched once when the class is initialized; calling instance() here starts the table load if
	 * nothing else has, so each answer reflects whatever entries have been parsed by the time the
	 * method runs.
	 */
	private static AdapterSubSystemIDs m_AdapterSubSystemIDs =
		AdapterSubSystemIDs.instance();
	
	/**
	 * Precondition for every method here: adapter must not be null, because its ids are read
	 * before anything is checked. Returns true only when a matching entry exists and that entry
	 * reports the 4G flag.
	 */
	public static boolean is4GAdapter(Adapter adapter){
		boolean b4G = false;
		AdapterSubSystemID adapterSubSystemID = 
			m_AdapterSubSystemIDs.findAdapterSubSystemID(
					adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
		if (adapterSubSystemID != null && adapterSubSystemID.is4GHBA())
			b4G = true;
		return b4G;
	}
	
	public static boolean is8GAdapter(Adapter adapter){
		boolean b8G = false;
		AdapterSubSystemID adapterSubSystemID = 
			m_AdapterSubSystemIDs.findAdapterSubSystemID(
					adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
		if (adapterSubSystemID != null && adapterSubSystemID.is8GHBA())
			b8G = true;
		return b8G;
	}
	
	public static boolean is16GAdapter(Adapter adapter){
		boolean b16G = false;
		AdapterSubSystemID adapterSubSystemID = 
			m_AdapterSubSystemIDs.findAdapterSubSystemID(
					adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
		if (adapterSubSystemID != null && adapterSubSystemID.is16GHBA())
			b16G = true;
		return b16G;
	}
	
	/**
	 * Only the entry's 16G point-to-point-only flag is read; other 16G flags play no part in this
	 * answer.
	 */
	public static boolean is16GP2POnlyHBA(Adapter adapter){
		boolean b16GP2POnlySupport = false;
		AdapterSubSystemID adapterSubSystemID = 
			m_AdapterSubSystemIDs.findAdapterSubSystemID(
					adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
		if (adapterSubSystemID != null && adapterSubSystemID.is16GP2POnlyHBA())
			b16GP2POnlySupport = true;
		return b16GP2POnlySupport;
	}
	
	public static boolean is16GN4FCOnlyHBA(Adapter adapter){
		boolean b16GFCN4Support = false;
		AdapterSubSystemID adapterSubSystemID = 
			m_AdapterSubSystemIDs.findAdapterSubSystemID(
					adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
		if (adapterSubSystemID != null && adapterSubSystemID.is16GN4FCOnlyHBA())
			b16GFCN4Support = true;
		return b16GFCN4Support;
	}

	public static boolean isFibreLiteSelectableDataRateAdapter(Adapter adapter){
		boolean bFibreLiteSelectableDataRate = false;
		AdapterSubSystemID adapterSubSystemID = 
			m_AdapterSubSystemIDs.findAdapterSubSystemID(
					adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
		if (adapterSubSystemID != null && adapterSubSystemID.isFibreLiteSelectableDataRateAdapter())
			bFibreLiteSelectableDataRate = true;
		return bFibreLiteSelectableDataRate;
	}
	
	public static boolean isDellQEM4GNonSelecableDataRateAdapter(Adapter adapter){
		boolean bDellQEM4GNonSelectableDataRate = false;
		AdapterSubSystemID adapterSubSystemID = 
			m_AdapterSubSystemIDs.findAdapterSubSystemID(
					adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
		if (adapterSubSystemID != null && adapterSubSystemID.isDellQEM4G())
			bDellQEM4GNonSelectableDataRate = true;
		return bDellQEM4GNonSelectableDataRate;
	}
	
	public static boolean isFCoEAdapter(Adapter adapter){
		boolean bFCoE = false;
		AdapterSubSystemID adapterSubSystemID = 
			m_AdapterSubSystemIDs.findAdapterSubSystemID(
					adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
		// Any one of four entry flags makes the adapter count as FCoE. So every adapter for which
		// isSchultzCNAAdapter or isHildaCNAAdapter returns true also returns true here.
		if (adapterSubSystemID != null && 
				(adapterSubSystemID.isFcOEHBA() ||
					 adapterSubSystemID.isSchultzFcOEHBA() ||
					 adapterSubSystemID.isP3PFcOEHBA() ||
					 adapterSubSystemID.is16GCNAOnlyHBA())){
			bFCoE = true;
		}

		return bFCoE;
	}


	public static boolean isSchultzCNAAdapter(Adapter adapter){
		boolean bSchultzFCoE = false;
		AdapterSubSystemID adapterSubSystemID = 
			m_AdapterSubSystemIDs.findAdapterSubSystemID(
					adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
		// Narrower than isFCoEAdapter: only the Schultz and P3P FCoE flags count.
		if (adapterSubSystemID != null && 
				(adapterSubSystemID.isSchultzFcOEHBA() ||
				adapterSubSystemID.isP3PFcOEHBA())){
			bSchultzFCoE = true;
		}
		return bSchultzFCoE;
	}


	public static boolean isHildaCNAAdapter(Adapter adapter){
		boolean bHildaFCoE = false;
		AdapterSubSystemID adapterSubSystemID = 
			m_AdapterSubSystemIDs.findAdapterSubSystemID(
					adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
		// Uses the 16G CNA-only flag, the same one isFCoEAdapter accepts.
		if (adapterSubSystemID != null && 
				adapterSubSystemID.is16GCNAOnlyHBA()){
			bHildaFCoE = true;
		}
		return bHildaFCoE;
	}


	public static boolean isHelgaCNAAdapter(Adapter adapter){
		boolean bHelgaFCoE = false;
		AdapterSubSystemID adapterSubSystemID = 
			m_AdapterSubSystemIDs.findAdapterSubSystemID(
					adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
		if (adapterSubSystemID != null && 
				adapterSubSystemID.isHelgaFCoEHBA()){
			bHelgaFCoE = true;
		}
		return bHelgaFCoE;
	}


	public static boolean isHildaFCAdapter(Adapter adapter){
		boolean bHildaFC = false;
		AdapterSubSystemID adapterSubSystemID = 
			m_AdapterSubSystemIDs.findAdapterSubSystemID(
					adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
		// Uses the 16G FC-only flag, which is a different flag from the one is16GN4FCOnlyHBA
		// reads.
		if (adapterSubSystemID != null && 
				adapterSubSystemID.is16GFCOnlyHBA()){
			bHildaFC = true;
		}
		return bHildaFC;
	}

	
	public static boolean isBakerFCAdapter(Adapter adapter){
		boolean bBakerFC = false;
		AdapterSubSystemID adapterSubSystemID = 
			m_AdapterSubSystemIDs.findAdapterSubSystemID(
					adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
		// Reads the 32G FC-only flag. is16GOnlyBakerFCAdapter below reads a separate flag,
		// isOnly16Gon32GFCOnlyHBA.
		if (adapterSubSystemID != null && 
				adapterSubSystemID.is32GFCOnlyHBA()){
			bBakerFC = true;
		}
		return bBakerFC;
	}


	public static boolean is16GOnlyBakerFCAdapter(Adapter adapter){
		boolean b16GOnlyBakerFC = false;
		AdapterSubSystemID adapterSubSystemID = 
			m_AdapterSubSystemIDs.findAdapterSubSystemID(
					adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
		if (adapterSubSystemID != null && 
				adapterSubSystemID.isOnly16Gon32GFCOnlyHBA()){
			b16GOnlyBakerFC = true;
		}
		return b16GOnlyBakerFC;
	}
	
	public static boolean isEnvironmentInfoSupported(Adapter adapter){
		boolean isSupported = false;
		AdapterSubSystemID adapterSubSystemID = 
			m_AdapterSubSystemIDs.findAdapterSubSystemID(
					adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
		// Without a matching entry the answer stays false even for adapters with the ids tested
		// below, because the ISP string comes from the entry. Example: an entry whose ISP contains
		// "2532" yields true for device id 373 or 374 with vendor id 4215, compared as decimal
		// ints, and false for device id 375; an ISP without "2532" and neither 16G flag gives
		// false.
		if (adapterSubSystemID != null){
			// Each of these helpers repeats the table lookup; either of the two 16G flags is
			// enough on its own.
			if (isHildaFCAdapter(adapter) || isHildaCNAAdapter(adapter))
				isSupported = true;
			else if (adapterSubSystemID.getISP().indexOf("2532") != -1){
				// handle 2532 adapters with specific subsystem ids
				if( (adapter.getSubSystemDeviceID() == 373 || adapter.getSubSystemDeviceID() == 374) &&
						adapter.getSubSystemVendorID() == 4215)
					isSupported = true;
			}
		}
		return isSupported;
	}
}
