/*
 * Describes a remembered host by name, OS type, OS version and a counter, and turns it into and
 * out of one semicolon-separated text line. updateStatus counts steps toward a save: when status
 * reaches TOTAL_FILEDS, it marks the model saved and passes it to the service's saveHostModel with
 * MainEntryPoint.baseDir. getBytes joins the lines of a whole map, and getObject parses one line
 * back into a model.
 */
package com.rennemex.qms.hba.gwt.shared;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.util.Iterator;
import java.util.Map;

public class HostShortModel implements IsSerializable {
	private final int TOTAL_FILEDS = 3; 
	public static final String QUICK_LAUNCH_FOLDER="quickLaunch";
	public static final String QUICK_LAUNCH_FILE="hosts.txt";
	
	private int status;
	private String osType;
	private String hostName;
	private String osVersion;
	private boolean isSaved;
	private int counter;
	
	public HostShortModel() {
		status = 0;
		counter=1;
	}
	/**
	 * Counts as the first step, taking status from 0 to 1, so two more updateStatus calls trigger
	 * the save; the no-argument constructor needs three.
	 */
	public HostShortModel(String hostName) {
		status = 0;
		counter=1;
		this.hostName =hostName;	
		updateStatus();
	}
	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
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
	 * @return the osVersion
	 */
	public String getOsVersion() {
		return osVersion;
	}
	/**
	 * @param osVersion the osVersion to set
	 */
	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}
	public void updateStatus() {
		status++;
		// The save fires once, on the call that moves status from 2 to 3; later calls pass 3
		// without saving unless setStatus lowers it.
		if(status == TOTAL_FILEDS) {
			isSaved = true;
			// Write to be file !
			MainEntryPoint.getService().saveHostModel(this, MainEntryPoint.baseDir, CallBackUtil.callBackTrace);
		}
	}
	/**
	 * @return the hostName
	 */
	public String getHostName() {
		return hostName;
	}
	/**
	 * @param hostName the hostName to set
	 */
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}
	/**
	 * @return the isSaved
	 */
	public boolean isSaved() {
		return isSaved;
	}
	/**
	 * @param isSaved the isSaved to set
	 */
	public void setSaved(boolean isSaved) {
		this.isSaved = isSaved;
	}
	
	/**
	 * Example: host h1, OS Linux, version 7 and counter 2 give "h1;Linux;7;2\n"; a null field is
	 * written as the text null.
	 */
	public String getBuffer() {
		StringBuffer hostModelBuffer = new StringBuffer();
		hostModelBuffer.append(getHostName());
		hostModelBuffer.append(";");
		hostModelBuffer.append(getOsType());
		hostModelBuffer.append(";");
		hostModelBuffer.append(getOsVersion());
		hostModelBuffer.append(";");
		hostModelBuffer.append(getCounter());
		hostModelBuffer.append("\n");
		return hostModelBuffer.toString();
	}
	
	public int getCounter() {
		return counter;
	}
	public void setCounter(int counter) {
		this.counter = counter;
	}
	
	public void incrCounter() {
		counter++;
	}
	
	/**
	 * Line order follows the map's key iteration, and String.getBytes uses the platform default
	 * charset.
	 */
	public byte[] getBytes(Map<String,HostShortModel> hostShortModelMap) {
		Iterator<String> itr =hostShortModelMap.keySet().iterator();
		HostShortModel model = null;
		StringBuffer buffer = new StringBuffer();
		while(itr.hasNext()) {
			String key =itr.next();
			model = hostShortModelMap.get(key);
			buffer.append(model.getBuffer());
		}
		return buffer.toString().getBytes();
	}
	/**
	 * Returns null unless the line splits into exactly four fields, as when a host name contains
	 * ';'; a non-numeric fourth field throws NumberFormatException.
	 */
	public static HostShortModel getObject(String line){
		String[] data = line.split(";");
		if(data.length ==4) {
			HostShortModel model = new HostShortModel();
			model.setHostName(data[0]);
			model.setOsType(data[1]);
			model.setOsVersion(data[2]);
			model.setCounter(Integer.parseInt(data[3]));
			return model;
		} else
			return null;
	}
}
