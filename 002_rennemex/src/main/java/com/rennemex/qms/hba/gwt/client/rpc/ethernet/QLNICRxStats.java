/*
 * Receive-side statistics block with a structure version, sixteen named 8-byte counters and ten
 * reserved 8-byte slots. Frame and byte counts are split into unicast, multicast and broadcast,
 * followed by totals, error, rxLro, DMA-map and null-buffer counters. Every array is created per
 * instance at length 8, so filling one record never changes another, and the raw bytes are not
 * interpreted here.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class QLNICRxStats implements IsSerializable {
	public int s_version;
	public byte[] rxFramesUcast = new byte[8];
	public byte[] rxFramesMcast = new byte[8];
	public byte[] rxFramesBcast = new byte[8];
	public byte[] rxBytesUcast = new byte[8];
	public byte[] rxBytesMcast = new byte[8];
	public byte[] rxBytesBcast = new byte[8];
	public byte[] rxOk = new byte[8];
	public byte[] rxErrorCnt = new byte[8];
	/**
	 * Stored as 8 raw bytes like the plain counts; this class computes nothing from the other
	 * fields.
	 */
	public byte[] AvgRxBF = new byte[8];
	public byte[] rxErrorResource = new byte[8];
	public byte[] rxLroFrames = new byte[8];
	public byte[] rxLroBytes = new byte[8];
	public byte[] AvgLroBF = new byte[8];
	public byte[] rxBytes = new byte[8];
	public byte[] rxDmaMapError = new byte[8];
	public byte[] nullRxBuf = new byte[8];
	public byte[] reserved = new byte[8];
	public byte[] reserved1 = new byte[8];
	public byte[] reserved2 = new byte[8];
	public byte[] reserved3 = new byte[8];
	public byte[] reserved4 = new byte[8];
	public byte[] reserved5 = new byte[8];
	public byte[] reserved6 = new byte[8];
	public byte[] reserved7 = new byte[8];
	public byte[] reserved8 = new byte[8];
	public byte[] reserved9 = new byte[8];

}
