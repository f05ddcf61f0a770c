/*
 * Wraps the head of a DeviceEntryV3 chain for XDR as a presence flag followed by the whole chain
 * encoded from its head, or just the flag when value is null; on decode, a false flag leaves value
 * null.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class DeviceListV3 implements XDRType
{
    public DeviceEntryV3 value;

    public void xdr_encode(final XDRStream stream) {
        stream.xdr_encode_boolean(this.value != null);
        if (this.value != null) {
            this.value.xdr_encode(stream);
        }
    }

    public void xdr_decode(final XDRStream stream) throws RPCError {
        this.value = null;
        if (stream.xdr_decode_boolean()) {
            this.value = new DeviceEntryV3();
            this.value.xdr_decode(stream);
        }
    }
}
