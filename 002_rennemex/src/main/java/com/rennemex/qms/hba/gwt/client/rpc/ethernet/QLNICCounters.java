/*
 * Driver counter block with a structure version and fourteen 8-byte fields: four named counters
 * followed by ten reserved slots. Each counter is kept as raw bytes rather than a long, and this
 * class does no byte-order conversion, so any reader must decode the 8 bytes itself.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class QLNICCounters implements IsSerializable {
	public int s_version;
	public byte[] lroSessions = new byte[8];
	public byte[] lsoTxOk = new byte[8];
	public byte[] skbAllocFailure = new byte[8];
	public byte[] csummed = new byte[8];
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
