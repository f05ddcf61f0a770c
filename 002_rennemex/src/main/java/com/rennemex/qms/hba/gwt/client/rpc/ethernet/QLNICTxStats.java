/*
 * Transmit-side statistics block laid out like QLNICRxStats, with a structure version, fourteen
 * named 8-byte counters and ten reserved 8-byte slots. The blank lines group frame counts, byte
 * counts, ok/error/average values, then call, total-byte, DMA-map and xmitOn/xmitOff counters.
 * Each array is allocated per instance and holds raw bytes with no conversion.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class QLNICTxStats implements IsSerializable {
	public int s_version;
	public byte[] txFramesUcast = new byte[8];
	public byte[] txFramesMcast = new byte[8];
	public byte[] txFramesBcast = new byte[8];

	public byte[] txBytesUcast = new byte[8];
	public byte[] txBytesMcast = new byte[8];
	public byte[] txBytesBcast = new byte[8];

	public byte[] txOk = new byte[8];
	public byte[] txErrorCnt = new byte[8];
	public byte[] AvgTxBF = new byte[8];

	public byte[] txCalled = new byte[8];
	public byte[] txBytes = new byte[8];
	public byte[] txDmaMapError = new byte[8];
	public byte[] xmitOn = new byte[8];
	public byte[] xmitOff = new byte[8];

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
