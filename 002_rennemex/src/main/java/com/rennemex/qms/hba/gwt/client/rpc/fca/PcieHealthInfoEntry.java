/*
 * Holds PCIe link details for one port as public fields for GWT RPC and Java serialization;
 * entries chain through next, with null ending the list.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fca;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

/**
 * 	Common Pcie Health information .
 * 
 */
public class PcieHealthInfoEntry implements IsSerializable, Serializable{
    
    /**
     * Attributes of PcieHealth object
     */
    public long pciePortNumber;
    public String pcieLinkStatus;
    public String pcieVendorId;
    public String pcieDeviceId;
    public String pcieBusSpeed;
    public String pcieBusWidth;
    
    public PcieHealthInfoEntry next;
}
