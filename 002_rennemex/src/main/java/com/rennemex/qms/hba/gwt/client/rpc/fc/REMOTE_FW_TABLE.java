/*
 * GWT-serializable record carrying adapter number, size, security and status alongside an option
 * ROM data reference.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public
class REMOTE_FW_TABLE implements IsSerializable{
    public   int iAdapter;
    public   int iSize;
    /**
     * Security and Status are created eagerly; OptionROMData below stays null until assigned.
     */
    public   Security security=new Security();
    public   Status status=new Status();
    public   char[]acReserved=new char[64];
    public   int iReserved;
    public OptionROMData OptionROMData;
}
