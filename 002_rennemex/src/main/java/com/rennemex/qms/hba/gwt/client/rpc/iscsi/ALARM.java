package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * GWT-serializable copy of rpc/iscsi/ALARM: the same fields, without the XDR methods.
 */
public class ALARM implements IsSerializable {
   /**
    * The arrays are created at full size, so an unfilled ALARM still holds 64 and 256 zero chars.
    */
   public char[] host = new char[64];
   public char[] param = new char[256];
   public int iAdapterNumber;
   public int iType;
   public int iParam;
   public short[] wAgentIPAddress = new short[16];
   public short wType;
   
	public ALARM() {
	}

}
