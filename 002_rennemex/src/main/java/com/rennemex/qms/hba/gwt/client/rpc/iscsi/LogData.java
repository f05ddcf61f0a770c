package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Fixed-size log block: the data array always travels as 3000 ints, whatever iLogSize holds.
 */
public class LogData implements IsSerializable {

    public int iLogSize;
    public int iLogType;
    public int[] data;
    public Status status;
    public char[] acReserved;
    public int iReserved;
    
    public LogData() {
        // Arrays and status are created here, so no field of a fresh LogData is null.
        data = new int[3000];
        status = new Status();
        acReserved = new char[64];
    }

}
