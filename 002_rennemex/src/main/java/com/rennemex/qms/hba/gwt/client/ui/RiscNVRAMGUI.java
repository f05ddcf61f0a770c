/*
 * Holds the NVRAM settings record for the UI. It copies the fields in from a RiscNVRAM, exposes
 * them through getters and setters, checks whether it still matches a raw record, and writes its
 * values back out. The methods fit a round trip: construct from a raw record, edit through the
 * setters, test with isEqualRaw, then CopyData into a record. Char arrays are copied element by
 * element by the constructor, CopyData and the array accessors, so no array object is handed out
 * or taken in.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RiscNVRAM;

public class RiscNVRAMGUI extends RiscNVRAM implements IsSerializable {

	/**
	 * GWT RPC needs a no-argument constructor for IsSerializable types. The fields keep whatever
	 * RiscNVRAM gives them.
	 */
	public RiscNVRAMGUI(){
		
	}
	/**
	 * A null argument leaves every field at its inherited default. Each loop is bounded by the
	 * argument's array length, so this object's arrays must be at least that long or an
	 * ArrayIndexOutOfBoundsException is thrown.
	 */
	public RiscNVRAMGUI(RiscNVRAM rawRiscNVRAM) {
		if (rawRiscNVRAM != null) {
			for (int i = 0; i < rawRiscNVRAM.acNodeName.length; i++)
				acNodeName[i] = rawRiscNVRAM.acNodeName[i];

			for (int i = 0; i < rawRiscNVRAM.acReserved.length; i++)
				acReserved[i] = rawRiscNVRAM.acReserved[i];

			for (int i = 0; i < rawRiscNVRAM.acVersion.length; i++)
				acVersion[i] = rawRiscNVRAM.acVersion[i];

			// Scalars are copied one by one. A field added to RiscNVRAM must also be added here,
			// in isEqualRaw and in CopyData, or the three drift apart.
			iAdapterHardLoopID = rawRiscNVRAM.iAdapterHardLoopID;
			iDisableInitiatorMode = rawRiscNVRAM.iDisableInitiatorMode;
			iEnableAddressDiscovery = rawRiscNVRAM.iEnableAddressDiscovery;
			iEnableFairness = rawRiscNVRAM.iEnableFairness;
			iEnableFastPosting = rawRiscNVRAM.iEnableFastPosting;
			iEnableFullDuplex = rawRiscNVRAM.iEnableFullDuplex;
			iEnableFullLoginOnLip = rawRiscNVRAM.iEnableFullLoginOnLip;
			iEnableHardLoopID = rawRiscNVRAM.iEnableHardLoopID;
			iEnableLunResponse = rawRiscNVRAM.iEnableLunResponse;
			iEnablePortUpdateEvent = rawRiscNVRAM.iEnablePortUpdateEvent;
			iEnableTargetMode = rawRiscNVRAM.iEnableTargetMode;
			iExecutionThrottle = rawRiscNVRAM.iExecutionThrottle;
			iExpandedIFWCB = rawRiscNVRAM.iExpandedIFWCB;
			iLoginTimeout = rawRiscNVRAM.iLoginTimeout;
			iLunNotPresentResponse = rawRiscNVRAM.iLunNotPresentResponse;
			iMaxFrameLength = rawRiscNVRAM.iMaxFrameLength;
			iMaxIocbAllocation = rawRiscNVRAM.iMaxIocbAllocation;
			iReserved = rawRiscNVRAM.iReserved;
			iRetryCount = rawRiscNVRAM.iRetryCount;
			iRetryDelay = rawRiscNVRAM.iRetryDelay;
		}
	}

	/**
	 * Returns true only when every array element and every scalar matches; a null argument gives
	 * false. Arrays are walked over the argument's lengths, so trailing elements in a longer local
	 * array are not compared. For example, if acNodeName differs at index 3, the method returns
	 * false at once and never reaches acReserved or the scalars.
	 */
	public boolean isEqualRaw(RiscNVRAM rawRiscNVRAM) {
		boolean flag = false;
		if (rawRiscNVRAM == null)
			return false;
		else {

			for (int i = 0; i < rawRiscNVRAM.acNodeName.length; i++) {
				if (rawRiscNVRAM.acNodeName[i] != (acNodeName[i])) {
					return false;
				}
			}
			for (int i = 0; i < rawRiscNVRAM.acReserved.length; i++) {
				if (rawRiscNVRAM.acReserved[i] != (acReserved[i])) {
					return false;
				}
			}
			for (int i = 0; i < rawRiscNVRAM.acVersion.length; i++) {
				if (rawRiscNVRAM.acVersion[i] != (acVersion[i])) {
					return false;
				}
			}
			// The && chain stops at the first mismatching field.
			flag = ((iAdapterHardLoopID == rawRiscNVRAM.iAdapterHardLoopID)
					&& (iDisableInitiatorMode == rawRiscNVRAM.iDisableInitiatorMode)
					&& (iEnableAddressDiscovery == rawRiscNVRAM.iEnableAddressDiscovery)
					&& (iEnableFairness == rawRiscNVRAM.iEnableFairness)
					&& (iEnableFastPosting == rawRiscNVRAM.iEnableFastPosting)
					&& (iEnableFullDuplex == rawRiscNVRAM.iEnableFullDuplex)
					&& (iEnableFullLoginOnLip == rawRiscNVRAM.iEnableFullLoginOnLip)
					&& (iEnableHardLoopID == rawRiscNVRAM.iEnableHardLoopID)
					&& (iEnableLunResponse == rawRiscNVRAM.iEnableLunResponse)
					&& (iEnablePortUpdateEvent == rawRiscNVRAM.iEnablePortUpdateEvent)
					&& (iEnableTargetMode == rawRiscNVRAM.iEnableTargetMode)
					&& (iExecutionThrottle == rawRiscNVRAM.iExecutionThrottle)
					&& (iExpandedIFWCB == rawRiscNVRAM.iExpandedIFWCB)
					&& (iLoginTimeout == rawRiscNVRAM.iLoginTimeout)
					&& (iLunNotPresentResponse == rawRiscNVRAM.iLunNotPresentResponse)
					&& (iMaxFrameLength == rawRiscNVRAM.iMaxFrameLength)
					&& (iMaxIocbAllocation == rawRiscNVRAM.iMaxIocbAllocation)
					&& (iReserved == rawRiscNVRAM.iReserved)
					&& (iRetryCount == rawRiscNVRAM.iRetryCount) && (iRetryDelay == rawRiscNVRAM.iRetryDelay));
			return flag;
		}
	}

	/**
	 * Runs the constructor's copy in reverse. It writes this object's values into the argument,
	 * mutates it in place and returns that same object. A null argument is returned as null.
	 */
	public RiscNVRAM CopyData(RiscNVRAM rawRiscNVRAM) {
		if (rawRiscNVRAM != null) {
			for (int i = 0; i < rawRiscNVRAM.acNodeName.length; i++)
				rawRiscNVRAM.acNodeName[i] = acNodeName[i];

			for (int i = 0; i < rawRiscNVRAM.acReserved.length; i++)
				rawRiscNVRAM.acReserved[i] = acReserved[i];

			for (int i = 0; i < rawRiscNVRAM.acVersion.length; i++)
				rawRiscNVRAM.acVersion[i] = acVersion[i];


			rawRiscNVRAM.iAdapterHardLoopID = iAdapterHardLoopID;
			rawRiscNVRAM.iDisableInitiatorMode = iDisableInitiatorMode;
			rawRiscNVRAM.iEnableAddressDiscovery = iEnableAddressDiscovery;
			rawRiscNVRAM.iEnableFairness = iEnableFairness;
			rawRiscNVRAM.iEnableFastPosting = iEnableFastPosting;
			rawRiscNVRAM.iEnableFullDuplex = iEnableFullDuplex;
			rawRiscNVRAM.iEnableFullLoginOnLip = iEnableFullLoginOnLip;
			rawRiscNVRAM.iEnableHardLoopID = iEnableHardLoopID;
			rawRiscNVRAM.iEnableLunResponse = iEnableLunResponse;
			rawRiscNVRAM.iEnablePortUpdateEvent = iEnablePortUpdateEvent;
			rawRiscNVRAM.iEnableTargetMode = iEnableTargetMode;
			rawRiscNVRAM.iExecutionThrottle = iExecutionThrottle;
			rawRiscNVRAM.iExpandedIFWCB = iExpandedIFWCB;
			rawRiscNVRAM.iLoginTimeout = iLoginTimeout;
			rawRiscNVRAM.iLunNotPresentResponse = iLunNotPresentResponse;
			rawRiscNVRAM.iMaxFrameLength = iMaxFrameLength;
			rawRiscNVRAM.iMaxIocbAllocation = iMaxIocbAllocation;
			rawRiscNVRAM.iReserved = iReserved;
			rawRiscNVRAM.iRetryCount = iRetryCount;
			rawRiscNVRAM.iRetryDelay = iRetryDelay;
		}
		return rawRiscNVRAM;
	}

	public String toString() {
		return "acNodeName: " + acNodeName + ", acReserved: " + acReserved
				+ ", iMaxFrameLength: " + iMaxFrameLength;
	}

	/**
	 * Returns a new array, so changes the caller makes do not reach the stored acVersion.
	 */
	public char[] getAcVersion() {
		int length = acVersion.length;
		char[] outChars = new char[length];
		for (int i = 0; i < length; i++) {
			outChars[i] = acVersion[i];
		}
		return outChars;
	}

	/**
	 * Copies into the existing acVersion over that array's length, whatever the input's length.
	 * For example, with acVersion of length 8, an input of length 10 has its last 2 chars ignored,
	 * while an input of length 6 throws ArrayIndexOutOfBoundsException.
	 */
	public void setAcVersion(char[] acReserved) {
		int length = acVersion.length;
		for (int i = 0; i < length; i++) {
			acVersion[i] = acReserved[i];
		}
	}

	/**
	 * Only a stored 1 reads as true; 0, 2 or -1 all read as false. The matching setter writes only
	 * 0 or 1.
	 */
	public boolean getEnableHardLoopID() {
		return (iEnableHardLoopID == 1) ? true : false;
	}

	public void setEnableHardLoopID(boolean value) {
		iEnableHardLoopID = value ? 1 : 0;
	}

	public boolean getEnableFairness() {
		return (iEnableFairness == 1) ? true : false;
	}

	public void setEnableFairness(boolean value) {
		iEnableFairness = value ? 1 : 0;
	}

	/**
	 * Unlike hard loop ID and fairness, this flag and the ones below are exposed as raw ints with
	 * no boolean mapping.
	 */
	public int getEnableFullDuplex() {
		return iEnableFullDuplex;
	}

	public void setEnableFullDuplex(int value) {
		iEnableFullDuplex = value;
	}

	public int getEnableTargetMode() {
		return iEnableTargetMode;
	}

	public void setEnableTargetMode(int value) {
		iEnableTargetMode = value;
	}

	public int getDisableInitiatorMode() {
		return iDisableInitiatorMode;
	}

	public void setDisableInitiatorMode(int value) {
		iDisableInitiatorMode = value;
	}

	public int getEnableAddressDiscovery() {
		return iEnableAddressDiscovery;
	}

	public void setEnableAddressDiscovery(int value) {
		iEnableAddressDiscovery = value;
	}

	public int getEnableLunResponse() {
		return iEnableLunResponse;
	}

	public void setEnableLunResponse(int value) {
		iEnableLunResponse = value;
	}

	public int getEnablePortUpdateEvent() {
		return iEnablePortUpdateEvent;
	}

	public void setEnablePortUpdateEvent(int value) {
		iEnablePortUpdateEvent = value;
	}

	public int getEnableFullLoginOnLip() {
		return iEnableFullLoginOnLip;
	}

	public void setEnableFullLoginOnLip(int value) {
		iEnableFullLoginOnLip = value;
	}

	public int getMaxFrameLength() {
		return iMaxFrameLength;
	}

	public void setMaxFrameLength(int value) {
		iMaxFrameLength = value;
	}

	/**
	 * Writes the same field as setMaxFrameLength.
	 */
	public void setFrameSize(int value) {
		iMaxFrameLength = value;
	}

	/**
	 * Reads no state and only parses the trimmed text, e.g. " 2048 " gives 2048. A null value
	 * throws NullPointerException at trim, and non-numeric text throws NumberFormatException.
	 */
	public int getFrameSize(String value) {
		int toReturn;
		String newVal = value.trim();
		toReturn = Integer.parseInt(newVal);
		return toReturn;

	}

	/**
	 * If parsing throws, the assignment never happens and iMaxFrameLength keeps its old value.
	 */
	public void setFrameSize(String value) {
		iMaxFrameLength = getFrameSize(value);
	}

	public int getMaxIocbAllocation() {
		return iMaxIocbAllocation;
	}

	public void setMaxIocbAllocation(int value) {
		iMaxIocbAllocation = value;
	}

	public int getExecutionThrottle() {
		return iExecutionThrottle;
	}

	public void setExecutionThrottle(int value) {
		iExecutionThrottle = value;
	}

	public int getRetryCount() {
		return iRetryCount;
	}

	public void setRetryCount(int value) {
		iRetryCount = value;
	}

	public int getRetryDelay() {
		return iRetryDelay;
	}

	public void setRetryDelay(int value) {
		iRetryDelay = value;
	}

	/**
	 * Returns a copy, as getAcVersion does.
	 */
	public char[] getAcNodeName() {
		int length = acNodeName.length;
		char[] outChars = new char[length];
		for (int i = 0; i < length; i++) {
			outChars[i] = acNodeName[i];
		}
		return outChars;
	}

	/**
	 * Follows the same length rule as setAcVersion, bounded by acNodeName's length.
	 */
	public void setAcNodeName(char[] acReserved) {
		int length = acNodeName.length;
		for (int i = 0; i < length; i++) {
			acNodeName[i] = acReserved[i];
		}
	}

	public int getAdapterHardLoopID() {
		return iAdapterHardLoopID;
	}

	public void setAdapterHardLoopID(int value) {
		iAdapterHardLoopID = value;
	}

	public int getLunNotPresentResponse() {
		return iLunNotPresentResponse;
	}

	public void setLunNotPresentResponse(int value) {
		iLunNotPresentResponse = value;
	}

	public int getLoginTimeout() {
		return iLoginTimeout;
	}

	public void setLoginTimeout(int value) {
		iLoginTimeout = value;
	}

	public int getExpandedIFWCB() {
		return iExpandedIFWCB;
	}

	public void setExpandedIFWCB(int value) {
		iExpandedIFWCB = value;
	}

	public char[] getAcReserved() {
		int length = acReserved.length;
		char[] outChars = new char[length];
		for (int i = 0; i < length; i++) {
			outChars[i] = acReserved[i];
		}
		return outChars;
	}

	/**
	 * The parameter shadows the field, so this.acReserved is the destination.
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

	/**
	 * Looked up through HBAConstants once, when the class initialises. The fields are static but
	 * not final, so any code can reassign them.
	 */
	public static String FRAME_SIZE_STRING_512_BYTES = HBAConstants.getString("512_bytes");
	public static String FRAME_SIZE_STRING_1024_BYTES = HBAConstants.getString("1024_bytes");
	public static String FRAME_SIZE_STRING_2048_BYTES = HBAConstants.getString("2048_bytes");

}
