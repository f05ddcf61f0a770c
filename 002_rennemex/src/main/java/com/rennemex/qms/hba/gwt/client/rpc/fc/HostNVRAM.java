/*
 * Holds host NVRAM settings as int flags and counts plus an 8-char boot node name; the class is
 * serializable by GWT RPC and by standard Java serialization. The copy constructor builds an
 * independent copy: it allocates fresh arrays through this() and then copies values into them, so
 * the copy shares no mutable state with the original.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

public class HostNVRAM implements IsSerializable, Serializable{

	/**
	 * Fixed so that Java-serialized streams stay readable; changing the value makes earlier
	 * streams fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 7641045238194930090L;
	public int iDisableBios;
	public int iDisableLuns;
	public int iEnableSelectableBoot;
	public int iDisableRiscCodeLoad;
	public int iSetCacheLineSizeOne;
	public int iEnableClearPciSysErr;
	public int iEnableExtendedLogging;
	public int iEnable64BitAddressing;
	public int iEnableLipReset;
	public int iEnableLipFullLogin;
	public int iEnableTargetReset;
	public int iEnableDatabaseUpdates;
	public int iEnableReadFlushCache;
	public int iDisableDatabaseLoad;
	public int iAltWWN;
	public char[] acBootNodeName;
	public int iBootLunNumber;
	public int iResetDelay;
	public int iPortDownRetryCount;
	public int iMaxLunsPerTarget;
	public char[] acReserved;
	public int iReserved;

	public HostNVRAM()
	{
		acBootNodeName = new char[8];
		acReserved = new char[64];
	}
	
	/**
	 * A null orig gives the same state as the no-argument constructor: zero ints and zero-filled
	 * arrays. The loops run over orig's array lengths, so orig.acBootNodeName must have at most 8
	 * elements and orig.acReserved at most 64, or ArrayIndexOutOfBoundsException is thrown; a null
	 * array in orig throws NullPointerException.
	 */
	public HostNVRAM(HostNVRAM orig)
	{
		// Must run first, because the copy loops write into the arrays it allocates.
		this();
		if (orig != null)
		{
			// Copy the simple fields
			iDisableBios = orig.iDisableBios;
			iDisableLuns = orig.iDisableLuns;
			iEnableSelectableBoot = orig.iEnableSelectableBoot;
			iDisableRiscCodeLoad = orig.iDisableRiscCodeLoad;
			iSetCacheLineSizeOne = orig.iSetCacheLineSizeOne;
			iEnableClearPciSysErr = orig.iEnableClearPciSysErr;
			iEnableExtendedLogging = orig.iEnableExtendedLogging;
			iEnable64BitAddressing = orig.iEnable64BitAddressing;
			iEnableLipReset = orig.iEnableLipReset;
			iEnableLipFullLogin = orig.iEnableLipFullLogin;
			iEnableTargetReset = orig.iEnableTargetReset;
			iEnableDatabaseUpdates = orig.iEnableDatabaseUpdates;
			iEnableReadFlushCache = orig.iEnableReadFlushCache;
			iDisableDatabaseLoad = orig.iDisableDatabaseLoad;
			iAltWWN = orig.iAltWWN;

			// Copy the array contents element by element
			for (int i = 0; i < orig.acBootNodeName.length; i++)
			{
				acBootNodeName[i] = orig.acBootNodeName[i];
			}

			iBootLunNumber = orig.iBootLunNumber;
			iResetDelay = orig.iResetDelay;
			iPortDownRetryCount = orig.iPortDownRetryCount;
			iMaxLunsPerTarget = orig.iMaxLunsPerTarget;

			for (int i = 0; i < orig.acReserved.length; i++)
			{
				acReserved[i] = orig.acReserved[i];
			}
			iReserved = orig.iReserved;
		}
	}
}
