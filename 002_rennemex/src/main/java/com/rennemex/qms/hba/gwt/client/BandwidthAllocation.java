/*
 * Holds one physical port's bandwidth split in percent as two separate pairs. LAN and SAN shares
 * leave an unallocated remainder. FCoE and iSCSI shares, which the add methods accumulate, leave a
 * NIC remainder.
 */
package com.rennemex.qms.hba.gwt.client;

public class BandwidthAllocation
{
	private String adapterSerial;
	private int phyPort;
	private int lanBWPercentage = 0;
	private int sanBWPercentage = 0;
	private int fcoeBW = 0;
	private int iscsiBW = 0;
	private boolean isAppTLVSupported = false;
	
	public boolean isAppTLVSupported() {
		return isAppTLVSupported;
	}
	public void setAppTLVSupported(boolean isAppTLVSupported) {
		this.isAppTLVSupported = isAppTLVSupported;
	}
	public String getAdapterSerial()
	{
		return adapterSerial;
	}
	public void setAdapterSerial(String adapterSerial)
	{
		this.adapterSerial = adapterSerial;
	}
	public int getPhyPort()
	{
		return phyPort;
	}
	public void setPhyPort(int phyPort)
	{
		this.phyPort = phyPort;
	}
	
	public int getSanBWPercentage()
	{
		return sanBWPercentage;
	}
	public void setSanBWPercentage(int sanBWPercentage)
	{
		this.sanBWPercentage = sanBWPercentage;
	}
	public int getFcoeBW()
	{
		return fcoeBW;
	}
	public void setFcoeBW(int fcoeBW)
	{
		this.fcoeBW = fcoeBW;
	}
	public int getIscsiBW()
	{
		return iscsiBW;
	}
	public void setIscsiBW(int iscsiBW)
	{
		this.iscsiBW = iscsiBW;
	}
	public void addFCoEBW(int bw)
	{
		fcoeBW += bw;
	}
	public void addiSCSIBW(int bw)
	{
		iscsiBW += bw;
	}
	/**
	 * FCoE 30 and iSCSI 20 leave 50. Nothing caps the inputs, so totals above 100 give a negative
	 * result.
	 */
	public int getNicBW()
	{
		return 100 - (getFcoeBW() + getIscsiBW());
	}
	
	public int getLanBWPercentage()
	{
		return lanBWPercentage;
	}
	public void setLanBWPercentage(int lanBWPercentage)
	{
		this.lanBWPercentage = lanBWPercentage;
	}
	
	/**
	 * Same remainder rule: SAN 60 and LAN 25 leave 15.
	 */
	public int getUABandwidth()
	{
		return 100 - (getSanBWPercentage() + getLanBWPercentage());
	}
	
	/**
	 * Resets only the four shares; serial, port and the AppTLV flag are kept.
	 */
	public void clear()
	{
		lanBWPercentage = 0;
		sanBWPercentage = 0;
		fcoeBW = 0;
		iscsiBW = 0;
	}
}
