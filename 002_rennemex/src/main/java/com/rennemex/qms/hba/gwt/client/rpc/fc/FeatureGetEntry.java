/*
 * Describes one adapter feature for GWT RPC: identifiers, minimum, maximum, default and current
 * values, attribute and operation codes, a 16-char brief description and a Status. pNextEntry
 * chains further features.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class FeatureGetEntry implements IsSerializable {

	public FeatureGetEntry() {
	}
	
	public int iVersion;
	public int iSize;
	public int iFeature;
	public int iGroup;
	public int iMinimum;
	public int iMaximum;
	public int iDefault;
	public int iCurrent;
	public int iAttribute;
	public int iOperation;
	public char[] acBriefDesc = new char[16];
	public char[] acReserved = new char[64];
	public int iReserved;
	public Status status = new Status();
	public FeatureGetEntry pNextEntry;
}
