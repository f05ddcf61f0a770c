/*
 * Holds a client-side copy of host NVRAM settings and exposes them as bean-style properties, with
 * the on/off settings shown as booleans over integer fields inherited from HostNVRAM. The copy
 * constructor loads every field from a HostNVRAM. The setters then change this copy, copyData
 * writes all fields back into a target HostNVRAM, and isEqualRaw compares the two field by field.
 * IsSerializable marks the class for GWT RPC transfer. The two char arrays are always copied
 * element by element into arrays that already exist, never assigned by reference.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.qms.hba.gwt.client.rpc.fc.HostNVRAM;

public class HostNVRAMGUI extends HostNVRAM implements IsSerializable {

	public HostNVRAMGUI() {
	}

	/**
	 * A null argument leaves every field at its default. Each array loop runs to the source
	 * array's length and writes into this object's own array, so the source arrays must not be
	 * longer than this object's.
	 */
	public HostNVRAMGUI(HostNVRAM hostNVRAM) {
		if (hostNVRAM != null) {
			iDisableBios = hostNVRAM.iDisableBios;
			iDisableLuns = hostNVRAM.iDisableLuns;
			iEnableSelectableBoot = hostNVRAM.iEnableSelectableBoot;
			iDisableRiscCodeLoad = hostNVRAM.iDisableRiscCodeLoad;
			iSetCacheLineSizeOne = hostNVRAM.iSetCacheLineSizeOne;
			iEnableClearPciSysErr = hostNVRAM.iEnableClearPciSysErr;
			iEnableExtendedLogging = hostNVRAM.iEnableExtendedLogging;
			iEnable64BitAddressing = hostNVRAM.iEnable64BitAddressing;
			iEnableLipReset = hostNVRAM.iEnableLipReset;
			iEnableLipFullLogin = hostNVRAM.iEnableLipFullLogin;
			iEnableTargetReset = hostNVRAM.iEnableTargetReset;
			iEnableDatabaseUpdates = hostNVRAM.iEnableDatabaseUpdates;
			iEnableReadFlushCache = hostNVRAM.iEnableReadFlushCache;
			iDisableDatabaseLoad = hostNVRAM.iDisableDatabaseLoad;
			iAltWWN = hostNVRAM.iAltWWN;
			for (int i = 0; i < hostNVRAM.acBootNodeName.length; i++) {
				acBootNodeName[i] = hostNVRAM.acBootNodeName[i];
			}
			iBootLunNumber = hostNVRAM.iBootLunNumber;
			iResetDelay = hostNVRAM.iResetDelay;
			iPortDownRetryCount = hostNVRAM.iPortDownRetryCount;
			iMaxLunsPerTarget = hostNVRAM.iMaxLunsPerTarget;
			for (int i = 0; i < hostNVRAM.acReserved.length; i++) {
				acReserved[i] = hostNVRAM.acReserved[i];
			}
			iReserved = hostNVRAM.iReserved;
		}
	}

	/**
	 * Writes this object's values into the given object in place and returns that same object. A
	 * null argument is returned as null and nothing is written. The array loops run to the
	 * target's length, so this object's arrays must be at least that long.
	 */
	public HostNVRAM copyData(HostNVRAM hostNVRAM) {
		if (hostNVRAM != null) {
			hostNVRAM.iDisableBios = iDisableBios;
			hostNVRAM.iDisableLuns = iDisableLuns;
			hostNVRAM.iEnableSelectableBoot = iEnableSelectableBoot;
			hostNVRAM.iDisableRiscCodeLoad = iDisableRiscCodeLoad;
			hostNVRAM.iSetCacheLineSizeOne = iSetCacheLineSizeOne;
			hostNVRAM.iEnableClearPciSysErr = iEnableClearPciSysErr;
			hostNVRAM.iEnableExtendedLogging = iEnableExtendedLogging;
			hostNVRAM.iEnable64BitAddressing = iEnable64BitAddressing;
			hostNVRAM.iEnableLipReset = iEnableLipReset;
			hostNVRAM.iEnableLipFullLogin = iEnableLipFullLogin;
			hostNVRAM.iEnableTargetReset = iEnableTargetReset;
			hostNVRAM.iEnableDatabaseUpdates = iEnableDatabaseUpdates;
			hostNVRAM.iEnableReadFlushCache = iEnableReadFlushCache;
			hostNVRAM.iDisableDatabaseLoad = iDisableDatabaseLoad;
			hostNVRAM.iAltWWN = iAltWWN;
			for (int i = 0; i < hostNVRAM.acBootNodeName.length; i++) {
				hostNVRAM.acBootNodeName[i] = acBootNodeName[i];
			}
			hostNVRAM.iBootLunNumber = iBootLunNumber;
			hostNVRAM.iResetDelay = iResetDelay;
			hostNVRAM.iPortDownRetryCount = iPortDownRetryCount;
			hostNVRAM.iMaxLunsPerTarget = iMaxLunsPerTarget;
			for (int i = 0; i < hostNVRAM.acReserved.length; i++) {
				hostNVRAM.acReserved[i] = acReserved[i];
			}
			hostNVRAM.iReserved = iReserved;
		}
		return hostNVRAM;
	}

	/**
	 * Compares the scalar fields first, then the arrays element by element over the argument's
	 * lengths. Any array mismatch returns false at once; otherwise the scalar result decides. A
	 * null argument is never equal.
	 */
	public boolean isEqualRaw(HostNVRAM hostNVRAM) {
		if (hostNVRAM == null)
			return false;
		boolean flag = (hostNVRAM.iDisableBios == iDisableBios)
				&& (hostNVRAM.iDisableLuns == iDisableLuns)
				&& (hostNVRAM.iEnableSelectableBoot == iEnableSelectableBoot)
				&& (hostNVRAM.iDisableRiscCodeLoad == iDisableRiscCodeLoad)
				&& (hostNVRAM.iSetCacheLineSizeOne == iSetCacheLineSizeOne)
				&& (hostNVRAM.iEnableClearPciSysErr == iEnableClearPciSysErr)
				&& (hostNVRAM.iEnableExtendedLogging == iEnableExtendedLogging)
				&& (hostNVRAM.iEnable64BitAddressing == iEnable64BitAddressing)
				&& (hostNVRAM.iEnableLipReset == iEnableLipReset)
				&& (hostNVRAM.iEnableLipFullLogin == iEnableLipFullLogin)
				&& (hostNVRAM.iEnableTargetReset == iEnableTargetReset)
				&& (hostNVRAM.iEnableDatabaseUpdates == iEnableDatabaseUpdates)
				&& (hostNVRAM.iEnableReadFlushCache == iEnableReadFlushCache)
				&& (hostNVRAM.iDisableDatabaseLoad == iDisableDatabaseLoad)
				&& (hostNVRAM.iAltWWN == iAltWWN)
				&& (hostNVRAM.iBootLunNumber == iBootLunNumber)
				&& (hostNVRAM.iResetDelay == iResetDelay)
				&& (hostNVRAM.iPortDownRetryCount == iPortDownRetryCount)
				&& (hostNVRAM.iMaxLunsPerTarget == iMaxLunsPerTarget)
				&& (hostNVRAM.iReserved == iReserved);
		for (int i = 0; i < hostNVRAM.acBootNodeName.length; i++) {
			if (hostNVRAM.acBootNodeName[i] != acBootNodeName[i]) {
				return false;
			}
		}
		for (int i = 0; i < hostNVRAM.acReserved.length; i++) {
			if (hostNVRAM.acReserved[i] != acReserved[i]) {
				return false;
			}
		}
		return flag;
	}

	/**
	 * Only the exact value 1 reads as true, so a stored 2 makes this return false. The boolean
	 * setters only ever store 0 or 1.
	 */
	public boolean getDisableBios() {
		return (iDisableBios == 1);
	}

	public void setDisableBios(boolean value) {
		iDisableBios = (value) ? 1 : 0;
	}

	/**
	 * Reads the same field as getDisableBios, inverted: iDisableBios 1 gives false, and 0 or any
	 * other value gives true.
	 */
	public boolean getEnableBios() {
		return (iDisableBios != 1);
	}

	/**
	 * Shares iDisableBios with setDisableBios, so setEnableBios(true) stores 0 and undoes an
	 * earlier setDisableBios(true).
	 */
	public void setEnableBios(boolean value) {
		iDisableBios = (value) ? 0 : 1;
	}

	public boolean getDisableLuns() {
		return (iDisableLuns == 1);
	}

	public void setDisableLuns(boolean value) {
		iDisableLuns = (value) ? 1 : 0;
	}

	/**
	 * Gives the same inverted view of iDisableLuns that getEnableBios gives of iDisableBios.
	 */
	public boolean getEnableLuns() {
		return (iDisableLuns != 1);
	}

	public void setEnableLuns(boolean value) {
		iDisableLuns = (value) ? 0 : 1;
	}

	public boolean getEnableSelectableBoot() {
		return (iEnableSelectableBoot == 1);
	}

	public void setEnableSelectableBoot(boolean value) {
		iEnableSelectableBoot = (value) ? 1 : 0;
	}

	public boolean getDisableRiscCodeLoad() {
		return (iDisableRiscCodeLoad == 1);
	}

	public void setDisableRiscCodeLoad(boolean value) {
		iDisableRiscCodeLoad = (value) ? 1 : 0;
	}

	/**
	 * Unlike the flag getters, this passes the raw int through, so values other than 0 and 1
	 * survive a get/set round trip.
	 */
	public int getSetCacheLineSizeOne() {
		return iSetCacheLineSizeOne;
	}

	public void setCacheLineSizeOne(int value) {
		iSetCacheLineSizeOne = value;
	}

	public boolean getEnableClearPciSysErr() {
		return (iEnableClearPciSysErr == 1);
	}

	public void setEnableClearPciSysErr(boolean value) {
		iEnableClearPciSysErr = (value) ? 1 : 0;
	}

	public boolean getEnableExtendedLogging() {
		return (iEnableExtendedLogging == 1);
	}

	public void setEnableExtendedLogging(boolean value) {
		iEnableExtendedLogging = (value) ? 1 : 0;
	}

	/**
	 * Raw int, not a boolean, like the cache line size property.
	 */
	public int getEnable64BitAddressing() {
		return iEnable64BitAddressing;
	}

	public void setEnable64BitAddressing(int value) {
		iEnable64BitAddressing = value;
	}

	public boolean getEnableLipReset() {
		return (iEnableLipReset == 1);
	}

	public void setEnableLipReset(boolean value) {
		iEnableLipReset = (value) ? 1 : 0;
	}

	public boolean getEnableLipFullLogin() {
		return (iEnableLipFullLogin == 1);
	}

	public void setEnableLipFullLogin(boolean value) {
		iEnableLipFullLogin = (value) ? 1 : 0;
	}

	public boolean getEnableTargetReset() {
		return (iEnableTargetReset == 1);
	}

	public void setEnableTargetReset(boolean value) {
		iEnableTargetReset = (value) ? 1 : 0;
	}

	public boolean getEnableDatabaseUpdates() {
		return (iEnableDatabaseUpdates == 1);
	}

	public void setEnableDatabaseUpdates(boolean value) {
		iEnableDatabaseUpdates = (value) ? 1 : 0;
	}

	public boolean getEnableReadFlushCache() {
		return (iEnableReadFlushCache == 1);
	}

	public void setEnableReadFlushCache(boolean value) {
		iEnableReadFlushCache = (value) ? 1 : 0;
	}

	public boolean getDisableDatabaseLoad() {
		return (iDisableDatabaseLoad == 1);
	}

	public void setDisableDatabaseLoad(boolean value) {
		iDisableDatabaseLoad = (value) ? 1 : 0;
	}

	/**
	 * Inverted view of iDisableDatabaseLoad; setEnableDatabaseLoad(false) stores 1.
	 */
	public boolean getEnableDatabaseLoad() {
		return (iDisableDatabaseLoad != 1);
	}

	public void setEnableDatabaseLoad(boolean value) {
		iDisableDatabaseLoad = (value) ? 0 : 1;
	}

	public int getAltWWN() {
		return iAltWWN;
	}

	public void setAltWWN(int value) {
		iAltWWN = value;
	}

	/**
	 * Returns a fresh copy, so changing the returned array does not alter this object.
	 */
	public char[] getACBootNodeName() {
		char[] outChars;
		int length = acBootNodeName.length;
		outChars = new char[length];
		for (int i = 0; i < length; i++) {
			outChars[i] = acBootNodeName[i];
		}
		return outChars;
	}

	/**
	 * The parameter named acReserved fills acBootNodeName, not the reserved field. It must hold at
	 * least as many chars as acBootNodeName, and any extra chars are ignored.
	 */
	public void setACBootNodeName(char[] acReserved) {
		int length = acBootNodeName.length;
		for (int i = 0; i < length; i++) {
			acBootNodeName[i] = acReserved[i];
		}
	}

	public int getBootLunNumber() {
		return iBootLunNumber;
	}

	public void setBootLunNumber(final int value) {
		iBootLunNumber = value;
	}

	public int getResetDelay() {
		return iResetDelay;
	}

	public void setResetDelay(int value) {
		iResetDelay = value;
	}

	public int getPortDownRetryCount() {
		return iPortDownRetryCount;
	}

	public void setPortDownRetryCount(final int value) {
		iPortDownRetryCount = value;
	}

	public int getMaxLunsPerTarget() {
		return iMaxLunsPerTarget;
	}

	public void setMaxLunsPerTarget(int value) {
		iMaxLunsPerTarget = value;
	}

	/**
	 * Returns a fresh copy, the same way getACBootNodeName does.
	 */
	public char[] getAcReserved() {
		char[] outChars;
		int length = acReserved.length;
		outChars = new char[length];
		for (int i = 0; i < length; i++) {
			outChars[i] = acReserved[i];
		}
		return outChars;
	}

	/**
	 * this.acReserved is needed because the parameter shadows the field. The argument must be at
	 * least as long as the field's array, and any extra chars are ignored.
	 */
	public void setAcReserved(char[] acReserved) {
		int length = this.acReserved.length;
		for (int i = 0; i < length; i++) {
			this.acReserved[i] = acReserved[i];
		}
	}

	public int getReserved() {
		return iReserved;
	}

	public void setReserved(int value) {
		iReserved = value;
	}
}
