/*
 * Wraps a FibreNVRAM record (adapter configuration held in risc, host and ext sections plus
 * security, status and reserved fields) and puts a helper view over each of the three sections.
 * The many typed and string getters and setters all forward to one of those helpers, and several
 * pairs with different names reach the same helper value. A typical cycle builds the wrapper from
 * a raw record, edits values through the setters, and calls saveData to write the helpers' values
 * back into the sections. getFibreNVRAM then yields a plain record, and isEqualRaw checks it
 * against another raw record.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.qms.hba.gwt.client.rpc.fc.ExtendedNVRAM;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FibreNVRAM;
import com.rennemex.qms.hba.gwt.client.rpc.fc.HostNVRAM;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RiscNVRAM;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Security;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Status;

public class FibreNVRAMGUI extends FibreNVRAM implements IsSerializable{
	
	private static final long serialVersionUID = -2919564266907900640L;
	/**
	 * The helpers are created only in the constructors, each over the section object this instance
	 * holds at that moment.
	 */
	ExtendedNVRAMGUI extGUI = null;
	HostNVRAMGUI hostGUI = null;
	RiscNVRAMGUI riscGUI = null;

	/**
	 * Wraps whatever ext, host and risc sections the superclass constructor left in place.
	 */
	public FibreNVRAMGUI(){
		super();
		extGUI = new ExtendedNVRAMGUI(ext);
		hostGUI = new HostNVRAMGUI(host);
		riscGUI = new RiscNVRAMGUI(risc);
	}
	
	/**
	 * Builds new section objects from rawNVRAM's risc, host and ext through their copy
	 * constructors, but takes security and status by reference. The acReserved loop runs over
	 * rawNVRAM's array length, so this.acReserved must be at least as long or an
	 * ArrayIndexOutOfBoundsException follows.
	 */
	public FibreNVRAMGUI(FibreNVRAM rawNVRAM) {
		super();
		this.iSequenceNumber = rawNVRAM.iSequenceNumber;
		this.iAdapterNumber = rawNVRAM.iAdapterNumber;
		this.risc = new RiscNVRAM(rawNVRAM.risc);
		this.host = new HostNVRAM(rawNVRAM.host);
		this.ext = new ExtendedNVRAM(rawNVRAM.ext);
		this.security = rawNVRAM.security;
		this.status = rawNVRAM.status;
		for(int i=0 ; i<rawNVRAM.acReserved.length ; i++) {
			this.acReserved[i] = rawNVRAM.acReserved[i];
		}
		this.iReserved = rawNVRAM.iReserved;

		// The helpers are made after the copies so that they wrap the new sections, not
		// rawNVRAM's.
		extGUI = new ExtendedNVRAMGUI(this.ext);
		hostGUI = new HostNVRAMGUI(this.host);
		riscGUI = new RiscNVRAMGUI(this.risc);
	}

	/**
	 * Puts this object's own section, security and status references into a fresh record; only
	 * acReserved is copied element by element. Helper edits reach risc, host and ext only through
	 * saveData, so call it first if the result must carry them.
	 */
	public FibreNVRAM getFibreNVRAM(){
		FibreNVRAM rawNVRAM = new FibreNVRAM();
		rawNVRAM.iSequenceNumber = iSequenceNumber;
		rawNVRAM.iAdapterNumber =iAdapterNumber; 
		rawNVRAM.risc = this.risc;
		rawNVRAM.host = this.host;
		rawNVRAM.ext = this.ext;		
		rawNVRAM.security = this.security;
		rawNVRAM.status = this.status;
		for(int i=0 ; i<rawNVRAM.acReserved.length ; i++) {
			rawNVRAM.acReserved[i] = this.acReserved[i];
		}
		rawNVRAM.iReserved = this.iReserved;
		return rawNVRAM ;
	}
	
	/**
	 * Checks fields in a fixed order and returns false at the first mismatch. The three sections
	 * are judged by the helpers, and security and status field by field here. For example, two
	 * records that differ only in status.iStatus pass every earlier check and fail at the iStatus
	 * test. A null argument gives false, but a null security or status on either side throws.
	 */
	public boolean isEqualRaw(FibreNVRAM rawNVRAM){
		if (rawNVRAM == null) return false;
		if(rawNVRAM.iSequenceNumber != this.iSequenceNumber) 
			return false;
		if(rawNVRAM.iAdapterNumber != this.iAdapterNumber) 
			return false;
		if(riscGUI.isEqualRaw(rawNVRAM.risc) == false) 
			return false;
		if(hostGUI.isEqualRaw(rawNVRAM.host) == false) 
			return false;
		if(extGUI.isEqualRaw(rawNVRAM.ext) == false) 
			return false;
		// Each array loop runs to rawNVRAM's length, so a shorter array on this side throws
		// instead of returning false.
		for(int i=0 ; i<rawNVRAM.security.acReserved.length ; i++) {
			if(rawNVRAM.security.acReserved[i] != this.security.acReserved[i])
				return false;
		}
		for(int i=0 ; i<rawNVRAM.security.acPassword.length ; i++) {
			if(rawNVRAM.security.acPassword[i] != this.security.acPassword[i])
				return false;
		}
		if(rawNVRAM.security.iReserved != this.security.iReserved)
			return false;
		// status
		for(int i=0 ; i<rawNVRAM.status.acReserved.length ; i++) {
			if(rawNVRAM.status.acReserved[i] != this.status.acReserved[i])
				return false;
		}
		for(int i=0 ; i<rawNVRAM.status.acStatus.length ; i++) {
			if(rawNVRAM.status.acStatus[i] != this.status.acStatus[i])
				return false;
		}
		if(rawNVRAM.status.iStatus != this.status.iStatus)
			return false;
		if(rawNVRAM.status.iReserved != this.status.iReserved)
			return false;
		for(int i=0 ; i<rawNVRAM.acReserved.length ; i++) {
			if(rawNVRAM.acReserved[i] != this.acReserved[i])
				return false;
		}

		if(rawNVRAM.iReserved != this.iReserved) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * Replaces each section with what its helper's copy method returns, so later reads of risc,
	 * ext and host reflect the values set through this class.
	 */
	public void saveData(){
		risc = riscGUI.CopyData(this.risc);
		ext = extGUI.copyData(this.ext);
		host = hostGUI.copyData(this.host);
	}

	/**
	 * The string form comes from getP2P through the helper's lookup, while the int form below
	 * reads getConnection.
	 */
	public String getConnectionType(){
		return extGUI.getConnectionType(extGUI.getP2P());
	}
	
	public int getConnectionTypeInt(){
		return extGUI.getConnection();
	}
	
	public int getConnectionTypeByString(String type){
		return extGUI.getConnectionType(type);
	}

	public void setConnectionType(String value){
		extGUI.setConnection(value);
	}

	public void setConnectionType(int value){
		extGUI.setConnection(value);
	}
	
	public String getDataRateType() {
		return extGUI.getDataRateType(extGUI.getDataRate());
	}

	public int getDataRateTypeInt() {
		return extGUI.getDataRate();
	}

	public int getDataRateTypeByString(String value) {
		return extGUI.getDataRateType(value);
	}

	public void setDataRate(String value){
		extGUI.setDataRate(value);		
	}

	public void setDataRate(int value){
		extGUI.setDataRate(value);		
	}
	
	public int getMaxFrameLengh() {
		return riscGUI.getMaxFrameLength();
	}

	public void setMaxFrameLengh(int value) {
		riscGUI.setMaxFrameLength(value);		
	}

	/**
	 * Returns the same helper value as getMaxFrameLengh, but setFrameSize writes through the
	 * helper's setFrameSize, not setMaxFrameLength.
	 */
	public int getFrameSize() {
		return riscGUI.getMaxFrameLength();
	}

	public void setFrameSize(int value) {
		riscGUI.setFrameSize(value);		
	}

	public int getFrameSize(String value) {
		return riscGUI.getFrameSize(value);		
	}

	/**
	 * The text is trimmed before the helper sees it; a null value throws NullPointerException.
	 */
	public void setFrameSize(String value) {
		riscGUI.setFrameSize(value.trim());		
	}

	public boolean getEnableHardLoopId() {
		return riscGUI.getEnableHardLoopID();		
	}

	public void setEnableHardLoopId(boolean value) {
		riscGUI.setEnableHardLoopID(value);		
	}

	public int getHardLoopId() {
		return riscGUI.getAdapterHardLoopID();		
	}

	public void setHardLoopId(int value) {
		riscGUI.setAdapterHardLoopID(value);		
	}

	/**
	 * Trims and then parses, so " 3 " becomes 3. Text that is not a number throws
	 * NumberFormatException, and the string setters below behave the same way.
	 */
	public void setHardLoopId(String value) {
		riscGUI.setAdapterHardLoopID(Integer.parseInt(value.trim()));		
	}

	public int getResetDelay() {
		return hostGUI.getResetDelay();		
	}

	public void setResetDelay(int value) {
		hostGUI.setResetDelay(value);		
	}

	/**
	 * Loop reset delay is the same helper value as getResetDelay and setResetDelay.
	 */
	public int getLoopResetDelay() {
		return hostGUI.getResetDelay();		
	}

	public void setLoopResetDelay(int value) {
		hostGUI.setResetDelay(value);		
	}

	public void setLoopResetDelay(String value) {
		hostGUI.setResetDelay(Integer.parseInt(value.trim()));		
	}

	public boolean getEnableBios() {
		return hostGUI.getEnableBios();		
	}

	public void setEnableBios(boolean value) {
		hostGUI.setEnableBios(value);		
	}

	public boolean getDisableBios() {
		return hostGUI.getDisableBios();		
	}

	public void setDisableBios(boolean value) {
		hostGUI.setDisableBios(value);		
	}

	public boolean getEnableFCTape() {
		return extGUI.getEnableFCTape();		
	}

	public void setEnableFCTape(boolean value) {
		extGUI.setEnableFCTape(value);		
	}

	public String getOperationType() {
		return extGUI.getOperationType(extGUI.getTimerOperationMode());		
	}

	public int getOperationTypeInt() {
		return extGUI.getTimerOperationMode();		
	}

	public void setOperationType(int value) {
		extGUI.setOperationMode(value);		
	}

	/**
	 * Trims the label before lookup, unlike setOperationType(String), which passes it through
	 * untrimmed.
	 */
	public int getOperationTypeInt(String value) {
		return extGUI.getOperationType(value.trim());		
	}

	/**
	 * Converts the label to its int code through the helper and then stores that code as the
	 * operation mode.
	 */
	public void setOperationType(String value) {
		//TODO decide and use correct function of the options
		extGUI.setOperationMode(extGUI.getOperationType(value));		
	}

	public int getInterruptDelay() {
		return extGUI.getInterruptDelay();		
	}

	public void setInterruptDelay(int value) {
		extGUI.setInterruptDelay(value);		
	}

	public void setInterruptDelay(String value) {
		extGUI.setInterruptDelay(Integer.parseInt(value.trim()));		
	}

	public boolean getEnableExtendedLogging() {
		return hostGUI.getEnableExtendedLogging();		
	}

	public void setEnableExtendedLogging(boolean value) {
		hostGUI.setEnableExtendedLogging(value);		
	}

	/**
	 * Extended error logging reads and writes the same helper flag as extended logging.
	 */
	public boolean getEnableExtendedErrorLogging() {
		return hostGUI.getEnableExtendedLogging();		
	}

	public void setEnableExtendedErrorLogging(boolean value) {
		hostGUI.setEnableExtendedLogging(value);		
	}

	public boolean getEnableLipReset() {
		return hostGUI.getEnableLipReset();		
	}

	public void setEnableLipReset(boolean value) {
		hostGUI.setEnableLipReset(value);		
	}

	public boolean getEnableLipFullLogin() {
		return hostGUI.getEnableLipFullLogin();		
	}

	public void setEnableLipFullLogin(boolean value) {
		hostGUI.setEnableLipFullLogin(value);		
	}

	public boolean getEnableTargetReset() {
		return hostGUI.getEnableTargetReset();		
	}

	public void setEnableTargetReset(boolean value) {
		hostGUI.setEnableTargetReset(value);		
	}

	public int getExecutionThrottle() {
		return (riscGUI.getExecutionThrottle());		
	}

	public void setExecutionThrottle(int value) {
		riscGUI.setExecutionThrottle(value);		
	}

	public void setExecutionThrottle(String value) {
		riscGUI.setExecutionThrottle(Integer.parseInt(value.trim()));		
	}

	public int getRetryCount() {
		return(riscGUI.getRetryCount());		
	}

	public void setRetryCount(int value) {
		riscGUI.setRetryCount(value);		
	}

	/**
	 * Login retry count is the same helper value as getRetryCount and setRetryCount.
	 */
	public int getLoginRetryCount() {
		return(riscGUI.getRetryCount());		
	}

	public void setLoginRetryCount(int value) {
		riscGUI.setRetryCount(value);		
	}

	public void setLoginRetryCount(String value) {
		riscGUI.setRetryCount(Integer.parseInt(value.trim()));		
	}

	public int getPortDownRetryCount() {
		return hostGUI.getPortDownRetryCount();		
	}

	public void setPortDownRetryCount(int value) {
		hostGUI.setPortDownRetryCount(value);		
	}

	public void setPortDownRetryCount(String value) {
		hostGUI.setPortDownRetryCount(Integer.parseInt(value.trim()));		
	}

	public int getMaxLunsPerTarget() {
		return (hostGUI.getMaxLunsPerTarget());		
	}

	public void setMaxLunsPerTarget(int value) {
		hostGUI.setMaxLunsPerTarget(value);		
	}

	/**
	 * Luns per target maps to the same helper value as max luns per target.
	 */
	public int getLunsPerTarget() {
		return (hostGUI.getMaxLunsPerTarget());		
	}

	public void setLunsPerTarget(int value) {
		hostGUI.setMaxLunsPerTarget(value);		
	}

	public void setLunsPerTarget(String value) {
		hostGUI.setMaxLunsPerTarget(Integer.parseInt(value.trim()));		
	}

	public boolean getEnableDatabaseUpdates() {
		return hostGUI.getEnableDatabaseUpdates();		
	}

	public void setEnableDatabaseUpdates(boolean value) {
		hostGUI.setEnableDatabaseUpdates(value);		
	}

	/**
	 * Fast error reporting reads and writes the helper's database-updates flag.
	 */
	public boolean getFastErrorReporting() {
		return hostGUI.getEnableDatabaseUpdates();		
	}

	public void setFastErrorReporting(boolean value) {
		hostGUI.setEnableDatabaseUpdates(value);		
	}
	
	public boolean getEnableDatabaseLoad() {
		return hostGUI.getEnableDatabaseLoad();		
	}

	public void setEnableDatabaseLoad(boolean value) {
		hostGUI.setEnableDatabaseLoad(value);		
	}

	/**
	 * Link down error reads and writes the helper's database-load flag.
	 */
	public boolean getLinkDownError() {
		return hostGUI.getEnableDatabaseLoad();		
	}

	public void setLinkDownError(boolean value) {
		hostGUI.setEnableDatabaseLoad(value);		
	}

	public boolean getNoLogoOnLinkDown() {
		return extGUI.getNoLogoOnLinkDown();
	}

	public void setNoLogoOnLinkDown(boolean value) {
		extGUI.setNoLogoOnLinkDown(value);		
	}

	/**
	 * Out-of-order frame reassembly reads and writes the same helper flag as NoLogoOnLinkDown.
	 */
	public boolean getEnableOutOfOrderFrameReassembly() {
		return extGUI.getNoLogoOnLinkDown();
	}

	public void setEnableOutOfOrderFrameReassembly(boolean value) {
		extGUI.setNoLogoOnLinkDown(value);		
	}

	public boolean getEnableFairness() {
		return riscGUI.getEnableFairness();		
	}

	public void setEnableFairness(boolean value) {
		riscGUI.setEnableFairness(value);		
	}

	/**
	 * LR reads and writes the same helper flag as fairness.
	 */
	public boolean getEnableLR() {
		return riscGUI.getEnableFairness();		
	}

	public void setEnableLR(boolean value) {
		riscGUI.setEnableFairness(value);		
	}

	public int getSequenceNumber() {
		return iSequenceNumber;
	}

	public void setSequenceNumber(int seqNum) {
		this.iSequenceNumber = seqNum;
	}

	public int getAdapterNumber() {
		return iAdapterNumber;
	}

	public void setAdapterNumber(int adapterNum) {
		this.iAdapterNumber = adapterNum;
	}

	/**
	 * The section setters below swap the stored reference only; the helper built in the
	 * constructor keeps the section it was given.
	 */
	public RiscNVRAM getRiscNVRAM() {
		return risc;
	}

	public void setRiscNVRAM(RiscNVRAM riscNVRAM) {
		this.risc = riscNVRAM;
	}

	/**
	 * Returns the host section held by this object, not a copy.
	 */
	public HostNVRAM gerHostNVRAM() {
		return host;
	}

	public void setHostNVRAM(HostNVRAM hostNVRAM) {
		this.host = hostNVRAM;
	}

	public ExtendedNVRAM getExtNVRAM() {
		return ext;
	}

	public void setExtNVRAM(ExtendedNVRAM extNVRAM) {
		this.ext = extNVRAM;
	}

	public Security getSecurity() {
		return security;
	}

	public void setSecurity(Security security) {
		this.security = security;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	/**
	 * Returns a new array, so changes by the caller do not reach this object's acReserved.
	 */
	public char[] getAcReserved() {
		int length = acReserved.length;
		char[] outChars = new char[length];			
		for(int i=0 ; i<length; i++) {
			outChars[i] = acReserved[i];
		}
		return outChars;
	}

	/**
	 * Copies exactly this.acReserved.length elements. A longer argument has its extra elements
	 * ignored, and a shorter one throws ArrayIndexOutOfBoundsException partway through, after some
	 * elements are already copied.
	 */
	public void setAcReserved(char[] acReserved) {
		int length = this.acReserved.length;		
		for(int i=0 ; i<length; i++) {
			this.acReserved[i] = acReserved[i];
		}
	}

	public int getReserved() {
		return iReserved;
	}

	public void setReserved(int reserved) {
		this.iReserved = reserved;
	}

	
	public int getExtReserved() {
		return extGUI.getReserved();
	}

	public void setExtReserved(int value) {
		extGUI.setReserved(value);		
	}

	/**
	 * Link down timeout is stored in the extended helper's reserved value, the same one
	 * getExtReserved and setExtReserved use.
	 */
	public int getLinkDownTimeout() {
		return extGUI.getReserved();
	}

	public void setLinkDownTimeout(int value) {
		extGUI.setReserved(value);		
	}

	/**
	 * Trims and parses as the other string setters do, then stores the result in the extended
	 * reserved value.
	 */
	public void setLinkDownTimeout(String value) {
		extGUI.setReserved(Integer.parseInt(value.trim()));		
	}
}
