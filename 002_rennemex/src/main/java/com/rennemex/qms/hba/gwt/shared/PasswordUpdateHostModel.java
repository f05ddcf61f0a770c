/*
 * Holds one host row of a password-update form: host name, remote login credentials, old, new and
 * verify application passwords, log level, OS and protocol type, and a selection flag. It acts as
 * a checkbox cell through IsCheckBoxCell. It copies its form input onto another model with copy
 * and wipes that input with cleanUp. The int constants name validation outcomes, with GOOD_INFO as
 * 0.
 */
package com.rennemex.qms.hba.gwt.shared;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.qms.hba.gwt.client.ui.IsCheckBoxCell;

import java.io.Serializable;

public class PasswordUpdateHostModel implements IsSerializable, Serializable, IsCheckBoxCell {
	public  static int ENTER_ALL_DETAILS=1;
	public static int SAME_OLD_NEW_PASSWORD=2;
	public static int PASSWORD_MISMATCH=3;
	public static int GOOD_INFO=0;
	private String hostName;
	/**
	 * Credential and password fields start as empty strings rather than null, and cleanUp returns
	 * them to that state.
	 */
	private String remoteUserName = "";
	private String remotePassword = "";
	public static String NIC = "NIC";
	public static String FC ="FC/FCoE";
	public static String ISCSI = "ISCSI"; 
	public static String FCA ="FabricCache"; 
	String protocolType = "";
	private String oldAppPassword = "";
	private String newAppPassword = "";
	private String verifyNewAppPassword = "";
	private int logLevel = 0;
	private String osType;
	private boolean isSelected = false;

	public String getProtocolType() {
		return protocolType;
	}

	public void setProtocolType(String protocolType) {
		this.protocolType = protocolType;
	}

	public String getOldAppPassword() {
		return oldAppPassword;
	}

	public void setOldAppPassword(String oldAppPassword) {
		this.oldAppPassword = oldAppPassword;
	}

	public String getNewAppPassword() {
		return newAppPassword;
	}

	public void setNewAppPassword(String newAppPassword) {
		this.newAppPassword = newAppPassword;
	}

	public String getVerifyNewAppPassword() {
		return verifyNewAppPassword;
	}

	public void setVerifyNewAppPassword(String verifyNewAppPassword) {
		this.verifyNewAppPassword = verifyNewAppPassword;
	}

	public PasswordUpdateHostModel() {
	}

	public PasswordUpdateHostModel(String hostName) {
		this.hostName = hostName;
	}

	/**
	 * @return the remoteUserName
	 */
	public String getRemoteUserName() {
		return remoteUserName;
	}

	/**
	 * @param remoteUserName
	 *            the remoteUserName to set
	 */
	public void setRemoteUserName(String remoteUserName) {
		this.remoteUserName = remoteUserName;
	}

	/**
	 * @return the remotePassword
	 */
	public String getRemotePassword() {
		return remotePassword;
	}

	/**
	 * @param remotePassword
	 *            the remotePassword to set
	 */
	public void setRemotePassword(String remotePassword) {
		this.remotePassword = remotePassword;
	}

	/**
	 * @return the isSelected
	 */
	public boolean isSelected() {
		return isSelected;
	}

	/**
	 * @param isSelected
	 *            the isSelected to set
	 */
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	/**
	 * @return the hostName
	 */
	public String getHostName() {
		return hostName;
	}

	/**
	 * @param hostName
	 *            the hostName to set
	 */
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	/**
	 * Every checkbox index gets the same answer, the row's selection flag.
	 */
	@Override
	public boolean isChecked(int whichCheckBox) {
		return isSelected;
	}

	/**
	 * Reports every checkbox of this row as enabled, whatever the index.
	 */
	@Override
	public boolean isDisabled(int whichCheckBox) {
		return false;
	}
	public int getLogLevel() {
		return logLevel;
	}

	public void setLogLevel(int logLevel) {
		this.logLevel = logLevel;
	}

	/**
	 * @return the osType
	 */
	public String getOsType() {
		return osType;
	}

	/**
	 * @param osType the osType to set
	 */
	public void setOsType(String osType) {
		this.osType = osType;
	}
	
	/**
	 * Copies form input from this model into functionModel: remote user name and password, the
	 * three application passwords and the selection flag. The target's hostName, protocolType,
	 * logLevel and osType stay as they were.
	 */
	public void copy(PasswordUpdateHostModel functionModel) {
		functionModel.setRemoteUserName(this.getRemoteUserName());
		functionModel.setRemotePassword(this.getRemotePassword());
		functionModel.setOldAppPassword(this.getOldAppPassword());
		functionModel.setSelected(this.isSelected());
		functionModel.setNewAppPassword(this.getNewAppPassword());
		functionModel.setVerifyNewAppPassword(this.getVerifyNewAppPassword());
	}
	
	/**
	 * Resets the form input and deselects the row. logLevel goes to GOOD_INFO, which is 0, the
	 * same as its initial value. hostName, osType and protocolType are kept.
	 */
	public void cleanUp(){
		setRemotePassword("");
		setRemoteUserName("");
		setNewAppPassword("");
		setOldAppPassword("");
		setVerifyNewAppPassword("");
		setLogLevel(GOOD_INFO);
		setSelected(false);
	}

}
