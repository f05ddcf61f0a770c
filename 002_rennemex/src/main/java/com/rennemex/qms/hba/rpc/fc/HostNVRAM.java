/*
 * Holds adapter NVRAM settings as a flat XDR record. The record is fifteen int settings, an 8-char
 * boot node name, four int values, 64 reserved chars and a reserved int, which makes 20 ints and
 * 72 chars in all. xdr_encode and xdr_decode walk the fields in that same order, which is the wire
 * layout. clone gives a field-by-field copy of the whole record.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class HostNVRAM implements XDRType, Cloneable {
    public int iDisableBios;
    public int iDisableLuns;
    public int iEnableSelectableBoot;
    public int iDisableRiscCodeLoad;
    public int iSetCacheLineSizeOne;
    public int iEnableClearPciSysErr;
    public int iEnableExtendedLogging;
    public int iEnable64BitAddressing;
    public int iEnableLipReset;
    public int iEnableLipFullLogin;
    public int iEnableTargetReset;
    public int iEnableDatabaseUpdates;
    public int iEnableReadFlushCache;
    public int iDisableDatabaseLoad;
    public int iAltWWN;

    /**
     * The class implements Cloneable, so super.clone does not throw here and the catch is not
     * reached. The copy is shallow: the clone shares acBootNodeName and acReserved with the
     * original, so writing clone.acBootNodeName[0] changes both. A later xdr_decode on either one
     * gives that object new arrays and separates them.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    public char[] acBootNodeName = new char[ 8 ];
    public int iBootLunNumber;
    public int iResetDelay;
    public int iPortDownRetryCount;
    public int iMaxLunsPerTarget;
    public char[] acReserved = new char[ 64 ];
    public int iReserved;


    /**
     * The fields declared after clone are still part of the record and follow iAltWWN on the wire.
     * acBootNodeName needs at least 8 chars and acReserved at least 64, or encoding throws after
     * the earlier ints are written.
     */
    public void xdr_encode(XDRStream xdrs) {
        xdrs.xdr_encode_int(iDisableBios);
        xdrs.xdr_encode_int(iDisableLuns);
        xdrs.xdr_encode_int(iEnableSelectableBoot);
        xdrs.xdr_encode_int(iDisableRiscCodeLoad);
        xdrs.xdr_encode_int(iSetCacheLineSizeOne);
        xdrs.xdr_encode_int(iEnableClearPciSysErr);
        xdrs.xdr_encode_int(iEnableExtendedLogging);
        xdrs.xdr_encode_int(iEnable64BitAddressing);
        xdrs.xdr_encode_int(iEnableLipReset);
        xdrs.xdr_encode_int(iEnableLipFullLogin);
        xdrs.xdr_encode_int(iEnableTargetReset);
        xdrs.xdr_encode_int(iEnableDatabaseUpdates);
        xdrs.xdr_encode_int(iEnableReadFlushCache);
        xdrs.xdr_encode_int(iDisableDatabaseLoad);
        xdrs.xdr_encode_int(iAltWWN);
        for (int i = 0; i < 8; i++)
            xdrs.xdr_encode_char(acBootNodeName[i]);
        xdrs.xdr_encode_int(iBootLunNumber);
        xdrs.xdr_encode_int(iResetDelay);
        xdrs.xdr_encode_int(iPortDownRetryCount);
        xdrs.xdr_encode_int(iMaxLunsPerTarget);
        for (int i = 0; i < 64; i++)
            xdrs.xdr_encode_char(acReserved[i]);
        xdrs.xdr_encode_int(iReserved);
    }

    /**
     * Arrays are newly allocated before filling. An RPCError partway through leaves the object
     * mixing new and old values, since each field is assigned as soon as it is read.
     */
    public void xdr_decode(XDRStream xdrs)
    throws RPCError {
        iDisableBios = xdrs.xdr_decode_int();
        iDisableLuns = xdrs.xdr_decode_int();
        iEnableSelectableBoot = xdrs.xdr_decode_int();
        iDisableRiscCodeLoad = xdrs.xdr_decode_int();
        iSetCacheLineSizeOne = xdrs.xdr_decode_int();
        iEnableClearPciSysErr = xdrs.xdr_decode_int();
        iEnableExtendedLogging = xdrs.xdr_decode_int();
        iEnable64BitAddressing = xdrs.xdr_decode_int();
        iEnableLipReset = xdrs.xdr_decode_int();
        iEnableLipFullLogin = xdrs.xdr_decode_int();
        iEnableTargetReset = xdrs.xdr_decode_int();
        iEnableDatabaseUpdates = xdrs.xdr_decode_int();
        iEnableReadFlushCache = xdrs.xdr_decode_int();
        iDisableDatabaseLoad = xdrs.xdr_decode_int();
        iAltWWN = xdrs.xdr_decode_int();
        acBootNodeName = new char[ 8 ];
        for (int i = 0; i < 8; i++)
            acBootNodeName[i] = xdrs.xdr_decode_char();
        iBootLunNumber = xdrs.xdr_decode_int();
        iResetDelay = xdrs.xdr_decode_int();
        iPortDownRetryCount = xdrs.xdr_decode_int();
        iMaxLunsPerTarget = xdrs.xdr_decode_int();
        acReserved = new char[ 64 ];
        for (int i = 0; i < 64; i++)
            acReserved[i] = xdrs.xdr_decode_char();
        iReserved = xdrs.xdr_decode_int();
    }

}
