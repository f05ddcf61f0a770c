package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Request to reset the adapter chosen by iAdapterNumber. security is created at construction, so
 * it is never null on a new instance.
 */
public class ResetAdapterRequest implements IsSerializable {
    /** The Host adapter Index */
    public int iAdapterNumber;
    /** The sequence number. */
    public int iSequenceNumber;
    /** The security data structure. */
    public Security security = new Security();
    /** Reserved for future use. */
    public char acReserved[] = new char[64];
    /** Reserved for future use. */
    public int iReserved;
}
