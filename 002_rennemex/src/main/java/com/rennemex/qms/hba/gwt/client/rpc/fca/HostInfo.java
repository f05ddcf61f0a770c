/*
 * Carries one host's identity, connection settings, agent versions and a set of I/O statistics as
 * a GWT RPC payload. Identity and connection data sit in public fields that callers read and write
 * directly. The statistics are private ints reached only through paired get/set accessors, which
 * store and return values unchanged. Because the class implements IsSerializable and has only the
 * implicit no-argument constructor, GWT RPC can rebuild it on the client, and its non-transient
 * fields travel with it, private ones included. Nothing here computes the statistics, so each
 * holds whatever a caller last set, or 0.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fca;

import com.google.gwt.user.client.rpc.IsSerializable;

public class HostInfo implements IsSerializable{
	
	/**
	 * Identity strings start null rather than empty, so readers must handle null until a caller
	 * fills them.
	 */
	public String	nodeName = null;
	public String	domainName = null;
	public String	machine = null;
	public String	release = null;
	public String	sysName = null;
	public String	version = null;
	/**
	 * There is no initializer, so hostType is 0 until set, and hostIP below starts null.
	 */
	public int	hostType;
	/*! @brief IP address of host	*/
	public String	hostIP;
	
        /*! @brief Status from host */
	public Status	status = new Status();
	
	/**
	 * Starts null, and nothing in this class assigns it, so it stays null unless a caller sets it.
	 */
	public String	retValue = null;
	
	public String	driverVersion = null;
        
        /**
         * connectionGroup starts at -1 rather than 0, so a stored 0 can't be mistaken for the
         * unset default; the two connection strings start null.
         */
        public String   connectionHostSerial = null;
        public int   connectionGroup = -1;
        public String   connectionValue = null;
	
        /*! @brief Version of the agent directly managing this host. */
	public String	agentVersion = null;
	/*! @brief Highest version of agent used to communicate with agent on host.	*/
	public String	agentUsedToConnect = null;
	
	/**
	 * Statistics fields, all int and all initially 0; each holds at most 2,147,483,647, so a byte
	 * count above about 2 GiB cannot be stored here.
	 */
	private int m_readDiffTime = 0;
	private int m_writeDiffTime = 0;
	private int m_readIOCount = 0;
	private int m_readBytesCount = 0;
	private int m_writeIOCount = 0;
	private int m_writeBytesCount = 0;
	private int m_avgReadIOsPerSec = 0;
	private int m_minReadIOSizeBytes = 0;
	private int m_maxReadIOSizeBytes = 0;
	private int m_avgReadIOSizeBytes = 0;
	private int m_avgReadBndwthBytes = 0;
	/**
	 * readIODelaySumOvrfl, like its write-side counterpart, is a plain int with no link to any
	 * other field in this class.
	 */
	private int m_readIODelaySumOvrfl = 0;
	private int m_minReadIOLtncy = 0;
	private int m_maxReadIOLtncy = 0;
	private int m_avgReadIOLtncy = 0;
	private int m_curReadIOOutstd = 0;
	/**
	 * The write-side fields mirror the read-side block above one for one, in the same order, from
	 * IOs per second through the outstanding count.
	 */
	private int m_avgWriteIOsPerSec = 0;
	private int m_minWriteIOSizeBytes = 0;
	private int m_maxWriteIOSizeBytes = 0;
	private int m_avgWriteIOSizeBytes = 0;
	private int m_avgWriteBndwthBytes = 0;
	private int m_writeIODelaySumOvrfl = 0;
	private int m_minWriteIOLtncy = 0;
	private int m_maxWriteIOLtncy = 0;
	private int m_avgWriteIOLtncy = 0;
	private int m_curWriteIOOutstd = 0;
	/**
	 * Each accessor pair below reads or replaces exactly one field with no validation, so negative
	 * or inconsistent values, such as a minimum above its maximum, are kept as given. The setters
	 * are the only way to change these fields from outside the class.
	 */
	public int getM_readDiffTime() {
		return m_readDiffTime;
	}
	public void setM_readDiffTime(int m_readDiffTime) {
		this.m_readDiffTime = m_readDiffTime;
	}
	public int getM_writeDiffTime() {
		return m_writeDiffTime;
	}
	public void setM_writeDiffTime(int m_writeDiffTime) {
		this.m_writeDiffTime = m_writeDiffTime;
	}
	public int getM_readIOCount() {
		return m_readIOCount;
	}
	public void setM_readIOCount(int m_readIOCount) {
		this.m_readIOCount = m_readIOCount;
	}
	public int getM_readBytesCount() {
		return m_readBytesCount;
	}
	public void setM_readBytesCount(int m_readBytesCount) {
		this.m_readBytesCount = m_readBytesCount;
	}
	public int getM_writeIOCount() {
		return m_writeIOCount;
	}
	public void setM_writeIOCount(int m_writeIOCount) {
		this.m_writeIOCount = m_writeIOCount;
	}
	public int getM_writeBytesCount() {
		return m_writeBytesCount;
	}
	public void setM_writeBytesCount(int m_writeBytesCount) {
		this.m_writeBytesCount = m_writeBytesCount;
	}
	public int getM_avgReadIOsPerSec() {
		return m_avgReadIOsPerSec;
	}
	public void setM_avgReadIOsPerSec(int m_avgReadIOsPerSec) {
		this.m_avgReadIOsPerSec = m_avgReadIOsPerSec;
	}
	public int getM_minReadIOSizeBytes() {
		return m_minReadIOSizeBytes;
	}
	public void setM_minReadIOSizeBytes(int m_minReadIOSizeBytes) {
		this.m_minReadIOSizeBytes = m_minReadIOSizeBytes;
	}
	public int getM_maxReadIOSizeBytes() {
		return m_maxReadIOSizeBytes;
	}
	public void setM_maxReadIOSizeBytes(int m_maxReadIOSizeBytes) {
		this.m_maxReadIOSizeBytes = m_maxReadIOSizeBytes;
	}
	public int getM_avgReadIOSizeBytes() {
		return m_avgReadIOSizeBytes;
	}
	public void setM_avgReadIOSizeBytes(int m_avgReadIOSizeBytes) {
		this.m_avgReadIOSizeBytes = m_avgReadIOSizeBytes;
	}
	public int getM_avgReadBndwthBytes() {
		return m_avgReadBndwthBytes;
	}
	public void setM_avgReadBndwthBytes(int m_avgReadBndwthBytes) {
		this.m_avgReadBndwthBytes = m_avgReadBndwthBytes;
	}
	public int getM_readIODelaySumOvrfl() {
		return m_readIODelaySumOvrfl;
	}
	public void setM_readIODelaySumOvrfl(int m_readIODelaySumOvrfl) {
		this.m_readIODelaySumOvrfl = m_readIODelaySumOvrfl;
	}
	public int getM_minReadIOLtncy() {
		return m_minReadIOLtncy;
	}
	public void setM_minReadIOLtncy(int m_minReadIOLtncy) {
		this.m_minReadIOLtncy = m_minReadIOLtncy;
	}
	public int getM_maxReadIOLtncy() {
		return m_maxReadIOLtncy;
	}
	public void setM_maxReadIOLtncy(int m_maxReadIOLtncy) {
		this.m_maxReadIOLtncy = m_maxReadIOLtncy;
	}
	public int getM_avgReadIOLtncy() {
		return m_avgReadIOLtncy;
	}
	public void setM_avgReadIOLtncy(int m_avgReadIOLtncy) {
		this.m_avgReadIOLtncy = m_avgReadIOLtncy;
	}
	public int getM_curReadIOOutstd() {
		return m_curReadIOOutstd;
	}
	public void setM_curReadIOOutstd(int m_curReadIOOutstd) {
		this.m_curReadIOOutstd = m_curReadIOOutstd;
	}
	public int getM_avgWriteIOsPerSec() {
		return m_avgWriteIOsPerSec;
	}
	public void setM_avgWriteIOsPerSec(int m_avgWriteIOsPerSec) {
		this.m_avgWriteIOsPerSec = m_avgWriteIOsPerSec;
	}
	public int getM_minWriteIOSizeBytes() {
		return m_minWriteIOSizeBytes;
	}
	public void setM_minWriteIOSizeBytes(int m_minWriteIOSizeBytes) {
		this.m_minWriteIOSizeBytes = m_minWriteIOSizeBytes;
	}
	public int getM_maxWriteIOSizeBytes() {
		return m_maxWriteIOSizeBytes;
	}
	public void setM_maxWriteIOSizeBytes(int m_maxWriteIOSizeBytes) {
		this.m_maxWriteIOSizeBytes = m_maxWriteIOSizeBytes;
	}
	public int getM_avgWriteIOSizeBytes() {
		return m_avgWriteIOSizeBytes;
	}
	public void setM_avgWriteIOSizeBytes(int m_avgWriteIOSizeBytes) {
		this.m_avgWriteIOSizeBytes = m_avgWriteIOSizeBytes;
	}
	public int getM_avgWriteBndwthBytes() {
		return m_avgWriteBndwthBytes;
	}
	public void setM_avgWriteBndwthBytes(int m_avgWriteBndwthBytes) {
		this.m_avgWriteBndwthBytes = m_avgWriteBndwthBytes;
	}
	public int getM_writeIODelaySumOvrfl() {
		return m_writeIODelaySumOvrfl;
	}
	public void setM_writeIODelaySumOvrfl(int m_writeIODelaySumOvrfl) {
		this.m_writeIODelaySumOvrfl = m_writeIODelaySumOvrfl;
	}
	public int getM_minWriteIOLtncy() {
		return m_minWriteIOLtncy;
	}
	public void setM_minWriteIOLtncy(int m_minWriteIOLtncy) {
		this.m_minWriteIOLtncy = m_minWriteIOLtncy;
	}
	public int getM_maxWriteIOLtncy() {
		return m_maxWriteIOLtncy;
	}
	public void setM_maxWriteIOLtncy(int m_maxWriteIOLtncy) {
		this.m_maxWriteIOLtncy = m_maxWriteIOLtncy;
	}
	public int getM_avgWriteIOLtncy() {
		return m_avgWriteIOLtncy;
	}
	public void setM_avgWriteIOLtncy(int m_avgWriteIOLtncy) {
		this.m_avgWriteIOLtncy = m_avgWriteIOLtncy;
	}
	public int getM_curWriteIOOutstd() {
		return m_curWriteIOOutstd;
	}
	public void setM_curWriteIOOutstd(int m_curWriteIOOutstd) {
		this.m_curWriteIOOutstd = m_curWriteIOOutstd;
	}
	
	
}
