/*
 * Holds one adapter's settings as sequence and adapter numbers, three nested setting blocks,
 * Security and Status blocks, and reserved fields, sent as a single XDR record in a fixed order.
 * clone gives a copy whose three setting blocks come from their own clone methods, while decode
 * rebuilds every nested object before reading into it.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

// Structures for NVRAM settings
public class FibreNVRAM implements XDRType, Cloneable {

    public int iSequenceNumber;
    public int iAdapterNumber;
    public RiscNVRAM risc = new RiscNVRAM();
    public HostNVRAM host = new HostNVRAM();
    public ExtendedNVRAM ext = new ExtendedNVRAM();
    public Security security = new Security();
    public Status status = new Status();
    public char []acReserved = new char[64];
    public int iReserved;

    /**
     * super.clone copies field references, so the copy shares security, status and acReserved with
     * this object; only ext, host and risc are replaced with the results of their own clone calls.
     */
    @Override
    public Object clone() {
        try {
            FibreNVRAM cloned = (FibreNVRAM) super.clone();
            cloned.ext = (ExtendedNVRAM) ext.clone();
            cloned.host = (HostNVRAM) host.clone();
            cloned.risc = (RiscNVRAM) risc.clone();
            return cloned;
        } catch (CloneNotSupportedException e) {
            // Since this class implements Cloneable, super.clone is not expected to throw here, so
            // the checked exception is rethrown as an unchecked error.
            throw new InternalError(e.toString());
        }
    }

    public void xdr_encode(XDRStream stream) {
        stream.xdr_encode_int(iSequenceNumber);
        stream.xdr_encode_int(iAdapterNumber);
        risc.xdr_encode(stream);
        host.xdr_encode(stream);
        ext.xdr_encode(stream);
        security.xdr_encode(stream);
        status.xdr_encode(stream);
        {
            for (int COUNT=0; COUNT < 64; COUNT++)
                stream.xdr_encode_char(acReserved[COUNT]);
        };
        stream.xdr_encode_int(iReserved);
    }

    public void xdr_decode(XDRStream stream) throws RPCError {
        iSequenceNumber = stream.xdr_decode_int();
        iAdapterNumber = stream.xdr_decode_int();
        // New nested objects are assigned before decoding, so decoding never writes into objects
        // that a clone may still share.
        risc = new RiscNVRAM();
        risc.xdr_decode(stream);
        host = new HostNVRAM();
        host.xdr_decode(stream);
        ext = new ExtendedNVRAM();
        ext.xdr_decode(stream);
        security = new Security();
        security.xdr_decode(stream);
        status = new Status();
        status.xdr_decode(stream);
        {
            acReserved = new char[64];
            for (int COUNT=0; COUNT < 64; COUNT++)
                acReserved[COUNT] = stream.xdr_decode_char();
        };
        iReserved = stream.xdr_decode_int();
    }

}
