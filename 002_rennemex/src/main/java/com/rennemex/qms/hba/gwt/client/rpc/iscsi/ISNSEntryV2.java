package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * GWT-serializable copy of rpc/iscsi/ISNSEntryV2: the same fields, without the XDR methods.
 */
public class ISNSEntryV2 implements IsSerializable {

    public char[] aciSCSIName = new char[256];
    public char[] acAlias = new char[32];
    /**
     * Created per entry, so entries never share an address object.
     */
    public IPAddr iSNSServerIPAddr = new IPAddr();
    public int iIPPort;
    public int iTargetPortalGroupID;
    public boolean bHasValidPGID;
	public boolean bReserved1;
	public boolean bReserved2;
	public boolean bReserved3;
	public short wReserved1;
	public short wReserved2;
	public short wReserved3;
	public int iReserved1;
	public int iReserved2;
	public int iReserved3;
    /**
     * next chains only ISNSEntryV2 entries and is null on a fresh one.
     */
    public ISNSEntryV2 next;

}
