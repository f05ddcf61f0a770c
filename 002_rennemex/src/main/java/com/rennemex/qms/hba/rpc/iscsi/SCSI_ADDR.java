package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Fields travel as four XDR chars in declaration order; xdr_encode and xdr_decode must list them
 * in the same sequence, or the peer will read every later value into the wrong field.
 */
public class SCSI_ADDR implements XDRType
{
	/**
	 * SCSI address of a target device on this HBA
	 */
    public char PortNumber;
    public char ScsiPathId;
    public char TargetId;
    public char Lun;
    
    public SCSI_ADDR()
    {
    }
	/**
	 * XDR encoding of the object onto the xdr stream
	 */
    public void xdr_encode(XDRStream xdrs)
    {
        xdrs.xdr_encode_char(PortNumber);
        xdrs.xdr_encode_char(ScsiPathId);
        xdrs.xdr_encode_char(TargetId);
        xdrs.xdr_encode_char(Lun);
    }
	/**
	 * XDR decoding of the object from the xdr stream
	 * @throws RPCError 
	 */
    public void xdr_decode(XDRStream xdrs) throws RPCError
    {
        PortNumber = xdrs.xdr_decode_char();
        ScsiPathId = xdrs.xdr_decode_char();
        TargetId = xdrs.xdr_decode_char();
        Lun = xdrs.xdr_decode_char();
    }
}
