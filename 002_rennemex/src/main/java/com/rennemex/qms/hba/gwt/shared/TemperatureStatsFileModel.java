/*
 * Holds one temperature statistics file's contents for GWT RPC transfer: the host name, adapter
 * names, timestamps, and one map per data point from a string key to a TemperatureModel. It also
 * records the point count, extension, file name and an append flag. The class only stores these
 * values; the getters hand back the stored list references, so callers that edit a returned list
 * change this model.
 */
package com.rennemex.qms.hba.gwt.shared;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TemperatureStatsFileModel implements IsSerializable{

	String hostName;
	List<String> adapterNames;
	List<String> timeStampList;
	List<Map<String,TemperatureModel>> dataPointList;
	int numberOfDataPoints;
	String extension;
	/**
	 * Starts false, so a model is treated as not appending unless setAppend(true) is called.
	 */
	boolean isAppend=false;
	String fileName;
	
	
	public TemperatureStatsFileModel(){
		// Only adapterNames and dataPointList are created here; timeStampList stays null until
		// setTimeStampList is called.
		adapterNames=new ArrayList<String>();
		dataPointList=new ArrayList<Map<String,TemperatureModel>>();
	}
	
	public String getHostName() {
		return hostName;
	}
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}
	public List<String> getAdapterNames() {
		return adapterNames;
	}
	public void setAdapterNames(List<String> adapterNames) {
		this.adapterNames = adapterNames;
	}
	
	public List<Map<String, TemperatureModel>> getDataPointList() {
		return dataPointList;
	}

	/**
	 * Replaces the list created in the constructor rather than copying into it, so passing null
	 * leaves the field null.
	 */
	public void setDataPointList(List<Map<String, TemperatureModel>> dataPointList) {
		this.dataPointList = dataPointList;
	}

	/**
	 * Set separately from dataPointList and not derived from its size, so the two can disagree.
	 */
	public int getNumberOfDataPoints() {
		return numberOfDataPoints;
	}
	public void setNumberOfDataPoints(int numberOfDataPoints) {
		this.numberOfDataPoints = numberOfDataPoints;
	}
	public String getExtension() {
		return extension;
	}
	public void setExtension(String extension) {
		this.extension = extension;
	}

	public List<String> getTimeStampList() {
		return timeStampList;
	}

	public void setTimeStampList(List<String> timeStampList) {
		this.timeStampList = timeStampList;
	}

	public boolean isAppend() {
		return isAppend;
	}

	public void setAppend(boolean isAppend) {
		this.isAppend = isAppend;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	
	
}
